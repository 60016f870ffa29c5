/*
 * Provides an SWT form for creating or editing one data-dump schedule entry: a read-only combo for
 * the target slave node, five text fields D1 to D5 and a delay field in milliseconds. Modify and
 * selection listeners validate each field as it changes and swap the field's decoration between OK
 * and error images with a wrapped message. updateForm loads an existing item or clears the form,
 * rebuilds the node list and validates everything. getScheduleItem validates again and builds a
 * new ScheduleItem holding a DataDumpCommand only when no field is in error. getOldItem hands back
 * whatever item updateForm last stored.
 */
package com.elnerix.ncftool.editors.forms.ldfdialog;

import com.elnerix.ncftool.NCFConfigs;
import com.elnerix.ncftool.editors.utils.DecorationUtils;
import com.elnerix.ncftool.editors.utils.StringUtils;
import com.elnerix.ncftool.editors.validation.ErrorMessage;
import com.elnerix.ncftool.editors.validation.GroupLINFormError;
import com.elnerix.ncftool.editors.validation.LINFormError;
import com.elnerix.ncftool.editors.validation.Validation;
import com.elnerix.ncftool.newmodel.ldf.DataDumpCommand;
import com.elnerix.ncftool.newmodel.ldf.IScheduleCommand;
import com.elnerix.ncftool.newmodel.ldf.LDFModel;
import com.elnerix.ncftool.newmodel.ldf.Node;
import com.elnerix.ncftool.newmodel.ldf.ScheduleItem;
import com.elnerix.ncftool.newmodel.ldf.SlaveNode;

import java.util.Locale;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class DataDumpDetail extends Composite implements IScheduleItemComponent {
	/**
	 * MODE_NEW and MODE_EDIT are the two values of mode; updateForm sets mode, and updateNode
	 * reads it to decide whether to look for a preselected node.
	 */
	private static final int MODE_NEW = 0;
	private static final int MODE_EDIT = 1;
	private int mode = MODE_NEW;

	/**
	 * Set by updateForm to the edited item in edit mode or to a fresh empty ScheduleItem
	 * otherwise, so after construction getOldItem does not return null.
	 */
	protected ScheduleItem schItem;
	/**
	 * Supplies the slave node list, the baud rate and the master jitter used by validation;
	 * updateNode tolerates null here, but validateNode and validateDelay dereference it directly.
	 */
	protected LDFModel ldfModel;

	/**
	 * Raw text of the five data values; they are parsed as int only in getScheduleItem, after
	 * validation has passed.
	 */
	private Text txtD1;
	private Text txtD2;
	private Text txtD3;
	private Text txtD4;
	private Text txtD5;
	private Text txtDelay;

	// Decorations
	private ControlDecoration decoD1;
	private ControlDecoration decoD2;
	private ControlDecoration decoD3;
	private ControlDecoration decoD4;
	private ControlDecoration decoD5;
	private ControlDecoration decoDelay;
	private ControlDecoration decoNode;

	private Combo cboNode;

	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	/**
	 * Create the composite
	 * @param parent
	 * @param ldfModel
	 */
	public DataDumpDetail(Composite parent, LDFModel ldfModel) {
		// Layout offsets below are pixel distances: FormAttachment(0, n) places an edge n pixels
		// from the parent's left or top, and FormAttachment(control, n) places it relative to
		// another widget.
		super(parent, SWT.NONE);
		setFont(NCFConfigs.CONTENT_FONT);
		this.ldfModel = ldfModel;
		setLayout(new FormLayout());

		Label lblNode = new Label(this, SWT.NONE);
		lblNode.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblNode = new FormData();
		fd_lblNode.right = new FormAttachment(0, 45);
		fd_lblNode.top = new FormAttachment(0, 13);
		fd_lblNode.left = new FormAttachment(0, 10);
		lblNode.setLayoutData(fd_lblNode);
		lblNode.setText("Node");

		cboNode = new Combo(this, SWT.READ_ONLY);
		cboNode.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_cboNode = new FormData();
		fd_cboNode.right = new FormAttachment(0, 166);
		fd_cboNode.top = new FormAttachment(0, 10);
		fd_cboNode.left = new FormAttachment(0, 68);
		cboNode.setLayoutData(fd_cboNode);

		Label lblD = new Label(this, SWT.NONE);
		lblD.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblD = new FormData();
		fd_lblD.right = new FormAttachment(0, 207);
		fd_lblD.top = new FormAttachment(0, 13);
		fd_lblD.left = new FormAttachment(0, 192);
		lblD.setLayoutData(fd_lblD);
		lblD.setText("D1");

		txtD1 = new Text(this, SWT.BORDER);
		txtD1.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtD1 = new FormData();
		fd_txtD1.top = new FormAttachment(0, 10);
		txtD1.setLayoutData(fd_txtD1);

		Label lblD_1 = new Label(this, SWT.NONE);
		// txtD1's right edge is attached to the D2 label before that label has its own layout
		// data; FormLayout resolves these references at layout time, so the order of assignment
		// does not matter.
		fd_txtD1.right = new FormAttachment(lblD_1, -23);
		lblD_1.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblD_1 = new FormData();
		fd_lblD_1.top = new FormAttachment(lblNode, 0, SWT.TOP);
		fd_lblD_1.left = new FormAttachment(0, 303);
		lblD_1.setLayoutData(fd_lblD_1);
		lblD_1.setText("D2");

		txtD2 = new Text(this, SWT.BORDER);
		txtD2.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtD2 = new FormData();
		fd_txtD2.right = new FormAttachment(lblD_1, 81, SWT.RIGHT);
		fd_txtD2.top = new FormAttachment(0, 10);
		fd_txtD2.left = new FormAttachment(lblD_1, 36);
		txtD2.setLayoutData(fd_txtD2);

		Label lblD_2 = new Label(this, SWT.NONE);
		lblD_2.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblD_2 = new FormData();
		fd_lblD_2.top = new FormAttachment(lblNode, 0, SWT.TOP);
		fd_lblD_2.left = new FormAttachment(txtD2, 26);
		lblD_2.setLayoutData(fd_lblD_2);
		lblD_2.setText("D3");

		txtD3 = new Text(this, SWT.BORDER);
		txtD3.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtD3 = new FormData();
		fd_txtD3.right = new FormAttachment(lblD_2, 94);
		fd_txtD3.top = new FormAttachment(lblNode, -3, SWT.TOP);
		fd_txtD3.left = new FormAttachment(lblD_2, 35);
		txtD3.setLayoutData(fd_txtD3);

		Label lblD_3 = new Label(this, SWT.NONE);
		lblD_3.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblD_3 = new FormData();
		fd_lblD_3.top = new FormAttachment(lblD, 14);
		lblD_3.setLayoutData(fd_lblD_3);
		lblD_3.setText("D4");

		txtD4 = new Text(this, SWT.BORDER);
		// Aligning D1's left edge with D4's keeps the two data columns lined up; D4 is positioned
		// from its label, which in turn is positioned from the "ms" label.
		fd_txtD1.left = new FormAttachment(txtD4, 0, SWT.LEFT);
		txtD4.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtD4 = new FormData();
		fd_txtD4.top = new FormAttachment(txtD1, 8);
		fd_txtD4.left = new FormAttachment(lblD_3, 29);
		txtD4.setLayoutData(fd_txtD4);

		Label lblD_4 = new Label(this, SWT.NONE);
		fd_txtD4.right = new FormAttachment(lblD_4, -23);
		lblD_4.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblD_4 = new FormData();
		fd_lblD_4.top = new FormAttachment(lblD_3, 0, SWT.TOP);
		fd_lblD_4.left = new FormAttachment(lblD_1, 0, SWT.LEFT);
		lblD_4.setLayoutData(fd_lblD_4);
		lblD_4.setText("D5");

		txtD5 = new Text(this, SWT.BORDER);
		txtD5.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtD5 = new FormData();
		fd_txtD5.right = new FormAttachment(lblD_4, 81, SWT.RIGHT);
		fd_txtD5.top = new FormAttachment(txtD2, 6);
		fd_txtD5.left = new FormAttachment(lblD_4, 36);
		txtD5.setLayoutData(fd_txtD5);

		Label lblDelay = new Label(this, SWT.NONE);
		lblDelay.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblDelay = new FormData();
		fd_lblDelay.top = new FormAttachment(lblD_3, 0, SWT.TOP);
		fd_lblDelay.left = new FormAttachment(lblNode, 0, SWT.LEFT);
		lblDelay.setLayoutData(fd_lblDelay);
		lblDelay.setText("Delay");

		txtDelay = new Text(this, SWT.BORDER);
		txtDelay.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtDelay = new FormData();
		fd_txtDelay.right = new FormAttachment(lblDelay, 74, SWT.RIGHT);
		fd_txtDelay.top = new FormAttachment(cboNode, 6);
		fd_txtDelay.left = new FormAttachment(lblDelay, 29);
		txtDelay.setLayoutData(fd_txtDelay);

		Label lblMs = new Label(this, SWT.NONE);
		// The D4 label is placed 58 pixels right of the "ms" unit label, so the second row's
		// spacing depends on the delay field's width.
		fd_lblD_3.left = new FormAttachment(lblMs, 58);
		lblMs.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblMs = new FormData();
		fd_lblMs.top = new FormAttachment(lblD_3, 0, SWT.TOP);
		fd_lblMs.left = new FormAttachment(txtDelay, 6);
		lblMs.setLayoutData(fd_lblMs);
		lblMs.setText("ms");

		// Tab order runs node, D1 to D5, then delay, regardless of where FormLayout puts the
		// widgets on screen.
		setTabList(new Control[]{cboNode, txtD1, txtD2, txtD3, txtD4, txtD5, txtDelay});


		// Every keystroke, and every setText from updateForm, reruns the byte check for that field
		// and refreshes its decoration.
		txtD1.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateD(txtD1, decoD1, "D1");
			}
		});
		// Focus only changes the background colour as a highlight; it does not trigger validation.
		txtD1.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				txtD1.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}

			public void focusGained(FocusEvent e) {
				txtD1.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}
		});

		txtD2.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateD(txtD2, decoD2, "D2");
			}
		});
		txtD2.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				txtD2.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}

			public void focusGained(FocusEvent e) {
				txtD2.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}
		});

		txtD3.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateD(txtD3, decoD3, "D3");
			}
		});
		txtD3.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				txtD3.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}

			public void focusGained(FocusEvent e) {
				txtD3.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}
		});

		txtD4.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateD(txtD4, decoD4, "D4");
			}
		});
		txtD4.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				txtD4.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}

			public void focusGained(FocusEvent e) {
				txtD4.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}
		});

		txtD5.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateD(txtD5, decoD5, "D5");
			}
		});
		txtD5.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				txtD5.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}

			public void focusGained(FocusEvent e) {
				txtD5.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}
		});

		txtDelay.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateDelay();
			}
		});
		txtDelay.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				txtDelay.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}

			public void focusGained(FocusEvent e) {
				txtDelay.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}
		});

		cboNode.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Selecting a node revalidates only the node; the other fields keep their current
				// decorations.
				validateNode();
			}
		});

		//Decorations
		decoD1 = DecorationUtils.createDecoration(txtD1, NCFConfigs.NUMBER_OK_IMG,
				StringUtils.insertNewLine(
						String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("init.ldf.sch.value"), "D1")
						, NCFConfigs.LINE_LENGTH));

		decoD2 = DecorationUtils.createDecoration(txtD2, NCFConfigs.NUMBER_OK_IMG,
				StringUtils.insertNewLine(
						String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("init.ldf.sch.value"), "D2")
						, NCFConfigs.LINE_LENGTH));

		decoD3 = DecorationUtils.createDecoration(txtD3, NCFConfigs.NUMBER_OK_IMG,
				StringUtils.insertNewLine(
						String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("init.ldf.sch.value"), "D3")
						, NCFConfigs.LINE_LENGTH));

		decoD4 = DecorationUtils.createDecoration(txtD4, NCFConfigs.NUMBER_OK_IMG,
				StringUtils.insertNewLine(
						String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("init.ldf.sch.value"), "D4")
						, NCFConfigs.LINE_LENGTH));

		decoD5 = DecorationUtils.createDecoration(txtD5, NCFConfigs.NUMBER_OK_IMG,
				StringUtils.insertNewLine(
					String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("init.ldf.sch.value"), "D5")
						, NCFConfigs.LINE_LENGTH));

		// D fields start with the OK image while delay and node start with the error image;
		// updateForm below immediately replaces all of these with the result of a real validation.
		decoDelay = DecorationUtils.createDecoration(txtDelay, NCFConfigs.NUMBER_ERR_IMG,
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.delay")
						, NCFConfigs.LINE_LENGTH));

		decoNode = DecorationUtils.createDecoration(cboNode, NCFConfigs.STRING_ERR_IMG,
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.node")
						, NCFConfigs.LINE_LENGTH));

		// Called last so that every text field, listener and decoration exists before setText
		// fires the modify listeners and validate updates the decorations.
		updateForm(null);
	}

	/**
	 * Validate Node
	 * @return null if no errors, otherwise return last error
	 */
	public LINFormError validateNode() {
		// At most one error is produced: an empty selection and an unknown node are mutually
		// exclusive branches.
		LINFormError err = null;
		String errMsg = "";
		String nodeName = "";
		// getSelectionIndex is -1 when nothing is selected, which happens when the model has no
		// slave nodes; nodeName then stays empty and the "not defined" error is raised.
		if (cboNode.getSelectionIndex() >= 0) {
			nodeName = cboNode.getItem(cboNode.getSelectionIndex());
		}
		//See if node is empty or not?
		if (nodeName.length() == 0) {
			errMsg = ErrorMessage.getErrorDesc("err.ldf.sch.nodenotdefine");
			err = new LINFormError(cboNode, errMsg, decoNode);
		} else if (ldfModel.getSlaveNode(nodeName) == null) {
			errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.sch.nodenotexist")
					, nodeName);
			err = new LINFormError(cboNode, errMsg, decoNode);
		}

		//Update decoration
		if (decoNode != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoNode, NCFConfigs.STRING_OK_IMG
						, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.node")
								, NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoNode, NCFConfigs.STRING_ERR_IMG
						, StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}
		return err;
	}

	/**
	 * Validate DataDump delay according to calculated delay
	 */
	public LINFormError validateDelay() {
		LINFormError err = null;
		String value = txtDelay.getText();

		// getMasterNode is dereferenced without a check, so the model must have a master node
		// before this form is validated.
		float baudrate = ldfModel.getBaudrate();
		float jitter = ldfModel.getMasterNode().getJitter();
		int frmSize = 8;
		// The minimum delay assumes a full 8-byte frame: 1.4 × (34 + 10 × 9) = 173.6 bit times,
		// divided by the baud rate in kbps and added to the master jitter. At 19.2 kbps with zero
		// jitter this gives about 9.04 ms. A baud rate of 0 makes the float division yield
		// Infinity, so every entered delay would then fall below the minimum.
		float delayMin = (float) (jitter + 1.4 * (34 + 10 * (frmSize + 1)) * (1.0F / baudrate));
		// Validation.validateDelay receives the computed minimum and decides whether the entered
		// text is acceptable; this method only maps its result onto the decoration.
		err = Validation.validateDelay(txtDelay, decoDelay, value, delayMin);

		//Update decoration
		if (decoDelay != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoDelay, NCFConfigs.NUMBER_OK_IMG
					, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.delay")
							, NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoDelay, NCFConfigs.NUMBER_ERR_IMG
						, StringUtils.insertNewLine(err.getErrMsg(), NCFConfigs.LINE_LENGTH));
			}
		}
		return err;
	}

	private LINFormError validateD(Text txt, ControlDecoration deco, String title) {
		LINFormError err = null;
		// The range and format rules for a data byte live in Validation.validateByte; title is
		// passed so error messages name the field, for example "D3".
		err = Validation.validateByte(txt, deco, txt.getText(), title);

		//Update decoration
		if (deco != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(deco, NCFConfigs.NUMBER_OK_IMG
						, StringUtils.insertNewLine(
							String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("init.ldf.sch.value"), title)
							, NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(deco, NCFConfigs.NUMBER_ERR_IMG
						, StringUtils.insertNewLine(err.getErrMsg(), NCFConfigs.LINE_LENGTH));
			}
		}

		return err;
	}

	@Override
	public GroupLINFormError validate() {
		GroupLINFormError errs = new GroupLINFormError();

		errs.addError(validateNode());
		errs.addError(validateD(txtD1, decoD1, "D1"));
		errs.addError(validateD(txtD2, decoD2, "D2"));
		errs.addError(validateD(txtD3, decoD3, "D3"));
		errs.addError(validateD(txtD4, decoD4, "D4"));
		errs.addError(validateD(txtD5, decoD5, "D5"));
		errs.addError(validateDelay());

		return errs;
	}

	@Override
	public ScheduleItem getScheduleItem() {
		// Returns null when any field is invalid, so callers must treat null as "form not
		// acceptable" rather than as an empty item.
		if (validate().hasError()) {
			return null;
		} else {
			ScheduleItem item = new ScheduleItem();
			// Parsing is reached only after validate reports no error, so these parse calls depend
			// on Validation accepting only text they can parse.
			item.setDelay(Double.parseDouble(txtDelay.getText()));
			int[] d = new int[8];
			d[0] = Integer.parseInt(txtD1.getText());
			d[1] = Integer.parseInt(txtD2.getText());
			d[2] = Integer.parseInt(txtD3.getText());
			d[3] = Integer.parseInt(txtD4.getText());
			d[4] = Integer.parseInt(txtD5.getText());
			// validateNode has already ensured a selection exists and names a slave node; the Node
			// itself is then fetched with getNode by that name.
			Node node = ldfModel.getNode(cboNode.getItem(cboNode.getSelectionIndex()));
			// The command carries the selected node and the five parsed values in D1 to D5 order.
			IScheduleCommand cmd = new DataDumpCommand(node, d[0], d[1], d[2], d[3], d[4]);
			item.setCommand(cmd);
			return item;
		}
	}

	private void updateNode() {
		// The combo is rebuilt from scratch on each call so it reflects the model's current slave
		// list.
		cboNode.removeAll();
		int idx = 0;
		int i = 0;
		if (ldfModel != null) {
			for (SlaveNode sn : ldfModel.getLstSlaveNode()) {
				// In edit mode the index of the slave whose name matches the command's node is
				// remembered; with duplicate names the last match wins, and with no match idx
				// stays 0.
				if (mode == MODE_EDIT && schItem.getCommand() instanceof DataDumpCommand) {
					DataDumpCommand cmd = (DataDumpCommand) schItem.getCommand();
					if (cmd.getNode().getName().equals(sn.getName())) {
						idx = i;
					}
				}
				i++;
				cboNode.add(sn.getName());
			}
		}
		if (cboNode.getItemCount() > 0) {
			// The first slave is selected by default in new mode, so a freshly opened form already
			// has a node; an empty list leaves the combo unselected.
			cboNode.select(idx);
		}
	}

	@Override
	public void updateForm(ScheduleItem item) {
		String d1 = "";
		String d2 = "";
		String d3 = "";
		String d4 = "";
		String d5 = "";
		String delay = "";
		// An item whose command is not a DataDumpCommand is treated like null: the form switches
		// to new mode and clears all fields.
		if (item != null && (item.getCommand() instanceof DataDumpCommand)) {
			mode = MODE_EDIT;
			schItem = item;
			// Locale.ENGLISH forces a '.' decimal separator and one fractional digit, so a delay
			// of 12.345 appears as "12.3".
			delay = String.format(Locale.ENGLISH, "%.1f", item.getDelay());
			DataDumpCommand cmd = (DataDumpCommand) item.getCommand();
			// Each value is shown in plain decimal form by string concatenation, for example 18
			// becomes "18".
			d1 = cmd.getD1() + "";
			d2 = cmd.getD2() + "";
			d3 = cmd.getD3() + "";
			d4 = cmd.getD4() + "";
			d5 = cmd.getD5() + "";
		} else {
			mode = MODE_NEW;
			// A fresh empty item is stored so getOldItem never returns null in new mode.
			schItem = new ScheduleItem();
		}
		txtD1.setText(d1);
		txtD2.setText(d2);
		txtD3.setText(d3);
		txtD4.setText(d4);
		txtD5.setText(d5);
		txtDelay.setText(delay);
		// updateNode must run after mode and schItem are set, because it reads both to preselect
		// the edited command's node.
		updateNode();
		// The modify listeners have already validated each text field during setText; this call
		// also checks the node and refreshes every decoration together.
		validate();
	}

	/* (non-Javadoc)
	 * @see com.elnerix.ncftool.editors.forms.ldfdialog.IScheduleItemComponent#getOldItem()
	 */
	@Override
	public ScheduleItem getOldItem() {
		// In edit mode this is the item passed to updateForm, not a copy; in new mode it is the
		// empty placeholder, not the item built by getScheduleItem.
		return schItem;
	}

	//Getters
	public Combo getCboNode() {
		return cboNode;
	}
	public Text getTxtD5() {
		return txtD5;
	}
	public Text getTxtDelay() {
		return txtDelay;
	}
	public Text getTxtD3() {
		return txtD3;
	}
	public Text getTxtD1() {
		return txtD1;
	}
	public Text getTxtD2() {
		return txtD2;
	}
	public Text getTxtD4() {
		return txtD4;
	}
}
