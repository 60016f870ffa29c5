/*
 * Provides an SWT form for creating or editing a schedule item whose command assigns a frame ID,
 * with a slave node, a frame and a delay in ms. updateForm sets the mode and the item being
 * edited, refills both combos from the LDF model, then validates. Each validator refreshes its own
 * field decoration and returns an error or null. validate gathers them, together with a protocol
 * check, into one group. getScheduleItem builds a fresh item from the widgets only when that group
 * has no error.
 */
package com.elnerix.ncftool.editors.forms.ldfdialog;

import com.elnerix.ncftool.NCFConfigs;
import com.elnerix.ncftool.editors.utils.DecorationUtils;
import com.elnerix.ncftool.editors.utils.StringUtils;
import com.elnerix.ncftool.editors.validation.ErrorMessage;
import com.elnerix.ncftool.editors.validation.GroupLINFormError;
import com.elnerix.ncftool.editors.validation.LINFormError;
import com.elnerix.ncftool.editors.validation.Validation;
import com.elnerix.ncftool.newmodel.ldf.AssignFrameIDCommand;
import com.elnerix.ncftool.newmodel.ldf.Frame;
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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The mode and schItem fields set by updateForm are read by updateNode and updateFrame to choose
 * which combo entry to preselect.
 */
public class AssignFrameIDDetail extends Composite implements
		IScheduleItemComponent {
	/**
	 * MODE_NEW starts from a blank item; MODE_EDIT preselects the node and frame of the item
	 * passed to updateForm.
	 */
	private static final int MODE_NEW = 0;
	private static final int MODE_EDIT = 1;
	protected int mode = MODE_NEW;
	
	/**
	 * Holds the item passed to updateForm, or a new empty one in new mode; the form reads it but
	 * never writes to it.
	 */
	protected ScheduleItem schItem;
	protected LDFModel ldfModel;

	private Text txtDelay;

	protected ControlDecoration decoDelay;

	private Combo cboNode;
	private Combo cboFrame;

	private ControlDecoration decoNode;
	private ControlDecoration decoFrame;

	/**
	 * ldfModel must be assigned before createContents, because createContents ends in
	 * updateForm(null), which fills the combos from the model.
	 */
	public AssignFrameIDDetail(Composite parent, LDFModel ldfModel) {
		super(parent, SWT.NONE);
		this.ldfModel = ldfModel;
		mode = MODE_NEW;
		schItem = new ScheduleItem();
		createContents();
	}

	@Override
	public void updateForm(ScheduleItem schItem) {
		if (schItem == null) {
			mode = MODE_NEW;
			this.schItem = new ScheduleItem();
			txtDelay.setText("");
		} else {
			this.schItem = schItem;
			mode = MODE_EDIT;
			txtDelay.setText(String.format(Locale.ENGLISH, "%.1f", schItem.getDelay()));
		}

		updateFrame();
		updateNode();
		validate();
	}

	/**
	 * Builds the labels, combos and delay field with FormLayout attachments, wires the listeners
	 * that revalidate on each change, attaches the decorations, and finally puts the form into new
	 * mode.
	 */
	protected void createContents() {
		setFont(NCFConfigs.CONTENT_FONT);
		setLayout(new FormLayout());

		Label lblNode = new Label(this, SWT.NONE);
		lblNode.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblNode = new FormData();
		fd_lblNode.top = new FormAttachment(0, 13);
		fd_lblNode.left = new FormAttachment(0, 10);
		fd_lblNode.right = new FormAttachment(0, 47);
		lblNode.setLayoutData(fd_lblNode);
		lblNode.setText("Node");

		cboNode = new Combo(this, SWT.READ_ONLY);
		cboNode.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_cboNode = new FormData();
		fd_cboNode.right = new FormAttachment(lblNode, 182, SWT.RIGHT);
		fd_cboNode.left = new FormAttachment(lblNode, 29);
		cboNode.setLayoutData(fd_cboNode);

		Label lblFrame = new Label(this, SWT.NONE);
		lblFrame.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblFrame = new FormData();
		fd_lblFrame.top = new FormAttachment(lblNode, 0, SWT.TOP);
		fd_lblFrame.left = new FormAttachment(cboNode, 26);
		lblFrame.setLayoutData(fd_lblFrame);
		lblFrame.setText("Frame");

		cboFrame = new Combo(this, SWT.READ_ONLY);
		cboFrame.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_cboFrame = new FormData();
		fd_cboFrame.right = new FormAttachment(lblFrame, 233);
		fd_cboFrame.top = new FormAttachment(lblNode, -3, SWT.TOP);
		fd_cboFrame.left = new FormAttachment(lblFrame, 47);
		cboFrame.setLayoutData(fd_cboFrame);

		Label lblDelay = new Label(this, SWT.NONE);
		lblDelay.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblDelay = new FormData();
		fd_lblDelay.left = new FormAttachment(lblNode, 0, SWT.LEFT);
		lblDelay.setLayoutData(fd_lblDelay);
		lblDelay.setText("Delay");

		txtDelay = new Text(this, SWT.BORDER);
		txtDelay.setFont(NCFConfigs.CONTENT_FONT);
		// These attachments refer to txtDelay, so they can only be set once it exists.
		fd_cboNode.bottom = new FormAttachment(txtDelay, -6);
		fd_lblDelay.top = new FormAttachment(txtDelay, 3, SWT.TOP);
		FormData fd_txtDelay = new FormData();
		fd_txtDelay.top = new FormAttachment(0, 39);
		fd_txtDelay.left = new FormAttachment(lblDelay, 37);
		txtDelay.setLayoutData(fd_txtDelay);
		txtDelay.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				txtDelay.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}

			@Override
			public void focusLost(FocusEvent e) {
				txtDelay.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
		});
		// Every keystroke revalidates the delay, so its decoration tracks the text as it is typed.
		txtDelay.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				validateDelay();
			}
		});
		
		// event 
		cboNode.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				validateNode();
			}
		});
		
		cboFrame.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				validateFrame();
			}
		});
		
		Label lblMs = new Label(this, SWT.NONE);
		lblMs.setFont(NCFConfigs.CONTENT_FONT);
		fd_txtDelay.right = new FormAttachment(100, -429);
		FormData fd_lblMs = new FormData();
		fd_lblMs.top = new FormAttachment(lblDelay, 0, SWT.TOP);
		fd_lblMs.left = new FormAttachment(txtDelay, 6);
		lblMs.setLayoutData(fd_lblMs);
		lblMs.setText("ms");

		// decoration
		decoDelay = DecorationUtils.createDecoration(txtDelay,
				NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.delay"), NCFConfigs.LINE_LENGTH));
		decoNode = DecorationUtils.createDecoration(cboNode,
				NCFConfigs.STRING_ERR_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.node"), NCFConfigs.LINE_LENGTH));
		decoFrame = DecorationUtils.createDecoration(cboFrame,
				NCFConfigs.STRING_ERR_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.frame"), NCFConfigs.LINE_LENGTH));

		// Runs after the decorations exist, so the first validation can update them for the empty
		// form.
		updateForm(null);

	}
	
	/**
	 * Rebuilds the node list from the model's slave nodes. idx records the position of the last
	 * name that matches the edited command's node. With no match it stays 0, and with no model the
	 * combo stays empty and unselected, which validateNode reports as undefined.
	 */
	private void updateNode() {
		int idx = 0;
		int i = 0;
		cboNode.removeAll();
		if (ldfModel != null) {
			for (SlaveNode n : ldfModel.getLstSlaveNode()) {
				// A node is preselected only when the item's command is an
				// AssignFrameIDCommand; any other command leaves index 0 selected.
				if (mode == MODE_EDIT) {
					IScheduleCommand cmd = schItem.getCommand();
					if (cmd instanceof AssignFrameIDCommand){
						Node node = ((AssignFrameIDCommand)cmd).getNode();
						if (node.getName().equals(n.getName())){
							idx = i;
						}
					}
				}
				i++;
				cboNode.add(n.getName());
			}
		}
		if (cboNode.getItemCount() > 0) {
			cboNode.select(idx);
		}
	}

	/**
	 * Lists every frame in the model and, in edit mode, preselects the one whose name matches the
	 * frame of the item's command, read as an AssignFrameIDCommand. Otherwise index 0 is selected
	 * when the list is not empty.
	 */
	public void updateFrame() {
		int idx = 0;
		int i = 0;
		cboFrame.removeAll();
		if (ldfModel != null) {
			for (Frame f : ldfModel.getAllFrames()) {
				if (mode == MODE_EDIT) {
					if (f.getName().equals(((AssignFrameIDCommand)schItem.getCommand()).getFrame().getName())){
						idx = i;
					}
				}
				i++;
				cboFrame.add(f.getName());
			}
		}
		if (cboFrame.getItemCount() > 0) {
			cboFrame.select(idx);
		}
	}

	

	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	public Combo getCboNode() {
		return cboNode;
	}

	public Combo getCboFrame() {
		return cboFrame;
	}

	public Text getTxtDelay() {
		return txtDelay;
	}

	/**
	 * No selection gives an empty name and the "not defined" error. A name the model cannot
	 * resolve gives the "not exist" error, with the name formatted into it. A valid frame shows
	 * the OK image with the hint text and returns null.
	 */
	public LINFormError validateFrame() {
		LINFormError err = null;
		String errMsg = "";

		String name = "";
		if (cboFrame.getSelectionIndex() >= 0) {
			name = cboFrame.getItem(cboFrame.getSelectionIndex());
		}

		if (name.length() == 0) {
			errMsg = ErrorMessage.getErrorDesc("err.ldf.sch.framenotdefine");
			err = new LINFormError(cboFrame, errMsg, decoFrame);

		} else if (ldfModel.getFrame(name) == null) {
			errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.sch.framenotexist"), name);
			err = new LINFormError(cboFrame, errMsg, decoFrame);
		}

		if (decoFrame != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoFrame,
						NCFConfigs.STRING_OK_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.frame"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoFrame,
						NCFConfigs.STRING_ERR_IMG, StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}
		return err;
	}

	public LINFormError validateDelay() {
		LINFormError err = null;

		String value = txtDelay.getText();
		
		cboFrame.getText();
		// The frame size is fixed at 8 bytes, so delayMin does not depend on which frame is
		// selected.
		int frameSize = 8;
		float baudrate = ldfModel.getBaudrate();
		float jitter = ldfModel.getMasterNode().getJitter();
		// With the 8-byte size this is jitter + 1.4 * 124 / baudrate, e.g. jitter 0 and baudrate
		// 19.2 kbps give about 9.04 ms. A baudrate of 0 makes the float division infinite.
		float delayMin = (float) (jitter + 1.4 * (34 + 10 * (frameSize + 1)) * (1.0f / baudrate));
		
		// The entered text and the computed minimum go to Validation.validateDelay; the message of
		// any error it returns is shown on the delay decoration.
		err = Validation.validateDelay(txtDelay, decoDelay, value, delayMin);

		if (decoDelay != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoDelay,
						NCFConfigs.NUMBER_OK_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.delay"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoDelay,
						NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(err.getErrMsg(), NCFConfigs.LINE_LENGTH));
			}
		}
		return err;
	}

	
	/**
	 * Follows validateFrame, but the lookup is getSlaveNode, so a name passes only if the model
	 * resolves it as a slave node.
	 */
	public LINFormError validateNode() {
		LINFormError err = null;
		String errMsg = "";

		String nodeName = "";
		if (cboNode.getSelectionIndex() >= 0) {
			nodeName = cboNode.getItem(cboNode.getSelectionIndex());
		}

		if (nodeName.length() == 0) {
			errMsg = ErrorMessage.getErrorDesc("err.ldf.sch.nodenotdefine");
			err = new LINFormError(cboNode, errMsg, decoNode);
		} else if (ldfModel.getSlaveNode(nodeName) == null) {
			errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.sch.nodenotexist"), nodeName);
			err = new LINFormError(cboNode, errMsg, decoNode);
		}

		if (decoNode != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoNode,
						NCFConfigs.STRING_OK_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.node"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoNode,
						NCFConfigs.STRING_ERR_IMG, StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}
		return err;
	}
	
	/**
	 * The match is exact, so any version string other than "2.0", such as "2.1", produces the
	 * error. A missing model produces none. This error is not bound to a control or decoration.
	 */
	private LINFormError validateProto() {
		if (ldfModel == null) {
			return null;
		}
		String proto = ldfModel.getProtocolVersion();
		if (proto == null || !proto.equals("2.0")) {
			return new LINFormError("AssignFrameID is only supported by LIN 2.0 protocol.");
		}
		return null;
	}
	
	@Override
	public GroupLINFormError validate() {
		GroupLINFormError errs = new GroupLINFormError();
		// diagnostic frame supported by LDF 2.0 only
		errs.addError(validateProto());
		errs.addError(validateNode());
		errs.addError(validateFrame());
		errs.addError(validateDelay());
		return errs;
	}

	@Override
	public ScheduleItem getScheduleItem() {
		if (validate().hasError()) {
			return null;
		}
		ScheduleItem item = new ScheduleItem();
		
		item.setDelay(Double.parseDouble(txtDelay.getText()));
		Node n = ldfModel.getNode(cboNode.getItem(cboNode.getSelectionIndex()));
		Frame f = ldfModel.getFrame(cboFrame.getItem(cboFrame.getSelectionIndex()));
		AssignFrameIDCommand cmd = new AssignFrameIDCommand(n, f);
		item.setCommand(cmd);
		return item;
	}

	@Override
	public ScheduleItem getOldItem() {
		return schItem;
	}
}
