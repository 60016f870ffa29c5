/*
 * Modal SWT dialog that creates or edits one LIN signal of an LDFModel and hands back the entered
 * values as a freshly built Signal object. The constructor picks the mode, then open builds the
 * widgets in createContents, fills them from the model (and, in edit mode, from the given signal)
 * and runs the event loop until the shell is disposed. Every edit re-runs the matching validator,
 * which also repaints a ControlDecoration on the field, and updateAvails keeps the
 * available-subscriber combo in step with the publisher and current subscriber list. Ok re-runs
 * all validators and builds the result only when none fails; Cancel or closing the window leaves
 * the result null.
 */
package com.elnerix.ncftool.editors.forms.ldfdialog;

import com.elnerix.ncftool.NCFConfigs;
import com.elnerix.ncftool.editors.utils.DecorationUtils;
import com.elnerix.ncftool.editors.utils.StringUtils;
import com.elnerix.ncftool.editors.validation.ErrorMessage;
import com.elnerix.ncftool.editors.validation.GroupLINFormError;
import com.elnerix.ncftool.editors.validation.LINFormError;
import com.elnerix.ncftool.editors.validation.Validation;
import com.elnerix.ncftool.newmodel.ldf.LDFModel;
import com.elnerix.ncftool.newmodel.ldf.Node;
import com.elnerix.ncftool.newmodel.ldf.Signal;
import com.elnerix.ncftool.newmodel.ldf.SignalArray;
import com.elnerix.ncftool.newmodel.ldf.SignalScalar;
import com.elnerix.ncftool.newmodel.ldf.SlaveNode;
import com.elnerix.ncftool.test.CreateModel;

import java.util.ArrayList;
import java.util.Locale;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Holds the dialog state between open and close; the widget fields are only non-null after
 * createContents has run inside open.
 */
public class SignalDialog extends Dialog {
	public static final int MODE_NEW = 0;
	public static final int MODE_EDIT = 1;
	/**
	 * Signal returned by open; stays null unless Ok passes validation, so callers treat null as
	 * cancelled.
	 */
	protected Signal result = null;
	/**
	 * Signal being edited; used only in MODE_EDIT to prefill the form and to exclude its own entry
	 * from the duplicate-name check. It is never modified, because Ok builds a new object instead.
	 */
	protected Signal signal = null;
	protected Shell shlSignalDialog;
	private Text txtName;
	private Text txtInitValue;
	private Combo cboPublisher;
	private Button btnOk;
	private Button btnCancel;
	private Combo cboSize;
	private Button btnArray;
	private Button btnScalar;
	private Group grpType;
	private Combo cboAvailSub;
	private Label lblAvailable;
	private Label lblCurrent;
	private List lstSubscribers;
	private Button btnRemoveSub;
	private Button btnAddSub;
	private Label lblTitle;
	/**
	 * Chooses between the "New signal" and "Edit signal" paths in createContents and between the
	 * two duplicate-name strategies in validateName.
	 */
	private int mode = MODE_NEW;
	private LDFModel ldfModel = null;
	private ControlDecoration decoName;
	private ControlDecoration decoInitValue;
	private ControlDecoration decoSubscriber;

	/**
	 * Leaves ldfModel null, so the node combos stay unfilled.
	 */
	public SignalDialog(Shell parent, int style) {
		super(parent, style);
		setText("New signal");
		mode = MODE_NEW;
	}
	
	/**
	 * New-signal constructor; the model supplies node names for the publisher and subscriber lists
	 * and the existing signals for the duplicate-name check.
	 */
	public SignalDialog(Shell parent, LDFModel ldfModel) {
		super(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		this.ldfModel = ldfModel;
		mode = MODE_NEW;
		signal = null;
	}
	
	/**
	 * Edit constructor; the given signal prefills every field, and validateName skips its own
	 * index in the model's signal list so keeping the same name is not reported as a duplicate.
	 */
	public SignalDialog(Shell parent, Signal signal, LDFModel ldfModel) {
		super(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		this.ldfModel = ldfModel;
		mode = MODE_EDIT;
		this.signal = signal;
	}

	/**
	 * Open the dialog.
	 * @return the result
	 */
	public Signal open() {
		// Widgets are built on every call, so each open starts from a freshly prefilled form.
		createContents();
		shlSignalDialog.open();
		shlSignalDialog.layout();
		Display display = getParent().getDisplay();
		// Blocks in a standard SWT event loop until Ok or Cancel closes the shell; result is read
		// only after that.
		while (!shlSignalDialog.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		return result;
	}
	

	/**
	 * Create contents of the dialog.
	 */
	private void createContents() {
		// The shell uses the style given to the constructor, which is modal dialog trim for the
		// model-based constructors.
		shlSignalDialog = new Shell(getParent(), getStyle());
		shlSignalDialog.setSize(470, 317);
		shlSignalDialog.setText("New signal");
		shlSignalDialog.setLayout(new FormLayout());
		
		Composite compForm = new Composite(shlSignalDialog, SWT.NONE);
		compForm.setFont(NCFConfigs.CONTENT_FONT);
		compForm.setLayout(new FormLayout());
		FormData fd_compForm = new FormData();
		fd_compForm.bottom = new FormAttachment(100);
		fd_compForm.right = new FormAttachment(100);
		fd_compForm.top = new FormAttachment(0);
		fd_compForm.left = new FormAttachment(0);
		compForm.setLayoutData(fd_compForm);
		
		lblTitle = new Label(compForm, SWT.NONE);
		FormData fd_lblTitle = new FormData();
		fd_lblTitle.right = new FormAttachment(0, 434);
		fd_lblTitle.top = new FormAttachment(0, 10);
		fd_lblTitle.left = new FormAttachment(0, 10);
		lblTitle.setLayoutData(fd_lblTitle);
		lblTitle.setForeground(NCFConfigs.TITLE_COLOR);
		lblTitle.setFont(NCFConfigs.TITLE_FONT);
		lblTitle.setAlignment(SWT.CENTER);
		lblTitle.setText("New signal");

		Label lblName = new Label(compForm, SWT.NONE);
		FormData fd_lblName = new FormData();
		fd_lblName.right = new FormAttachment(0, 80);
		fd_lblName.top = new FormAttachment(lblTitle, 10);
		fd_lblName.left = new FormAttachment(0, 10);
		lblName.setLayoutData(fd_lblName);
		lblName.setFont(NCFConfigs.CONTENT_FONT);
		lblName.setText("Name:");

		txtName = new Text(compForm, SWT.BORDER);
		txtName.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				txtName.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
			public void focusGained(FocusEvent e) {
				txtName.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}
		});
		// Validates on every keystroke, so the name decoration is always current.
		txtName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				txtNameValueChanged();
			}
		});
		txtName.setToolTipText("Name of signal. Must be string, have at least 2 characters, contains character, digit and _.");
		txtName.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtName = new FormData();
		fd_txtName.right = new FormAttachment(0, 210);
		fd_txtName.left = new FormAttachment(lblName, 25);
		fd_txtName.top = new FormAttachment(0, 35);
		txtName.setLayoutData(fd_txtName);
		
		// Radio pair choosing scalar or byte-array signals; rdTypeChanged reloads the size choices
		// and the default initial value whenever either button changes.
		grpType = new Group(compForm, SWT.NONE);
		grpType.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_grpType = new FormData();
		fd_grpType.top = new FormAttachment(txtName, 6);
		fd_grpType.left = new FormAttachment(0, 10);
		fd_grpType.bottom = new FormAttachment(0, 103);
		fd_grpType.right = new FormAttachment(0, 210);
		grpType.setLayoutData(fd_grpType);
		grpType.setText("Type:");
		grpType.setLayout(new RowLayout(SWT.HORIZONTAL));
		
		btnScalar = new Button(grpType, SWT.RADIO);
		btnScalar.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				rdTypeChanged();
			}
		});
		btnScalar.setFont(NCFConfigs.CONTENT_FONT);
		btnScalar.setToolTipText("Scalar signal");
		btnScalar.setSelection(true);
		btnScalar.setText("Scalar");
		
		btnArray = new Button(grpType, SWT.RADIO);
		btnArray.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				rdTypeChanged();
			}
		});
		btnArray.setFont(NCFConfigs.CONTENT_FONT);
		btnArray.setToolTipText("Byte array signal");
		btnArray.setText("Array");

		Label lblSize = new Label(compForm, SWT.NONE);
		lblSize.setFont(NCFConfigs.CONTENT_FONT);
		lblSize.setText("Size:");
		FormData fd_lblSize = new FormData();
		fd_lblSize.left = new FormAttachment(lblTitle, 0, SWT.LEFT);
		fd_lblSize.right = new FormAttachment(0, 80);
		lblSize.setLayoutData(fd_lblSize);
		
		// Read-only so the size can only be a listed value. This keeps the Integer.parseInt calls
		// on the selected item from seeing free text.
		cboSize = new Combo(compForm, SWT.READ_ONLY);
		cboSize.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				cboSizeSelectionChanged();
			}
		});
		cboSize.setFont(NCFConfigs.CONTENT_FONT);
		fd_lblSize.top = new FormAttachment(cboSize, 3, SWT.TOP);
		cboSize.setToolTipText(ErrorMessage.getErrorDesc("init.ldf.signal.sizescalar"));
		// Scalar sizes are bit counts from 1 to 16; rdTypeChanged swaps in multiples of 8 for
		// arrays.
		cboSize.setItems(new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16" });
		FormData fd_cboSize = new FormData();
		fd_cboSize.right = new FormAttachment(0, 150);
		fd_cboSize.left = new FormAttachment(lblSize, 25);
		fd_cboSize.top = new FormAttachment(grpType, 6);
		cboSize.setLayoutData(fd_cboSize);
		cboSize.select(0);
		
		// Default "0" matches the scalar type selected above; arrays use the brace form written by
		// rdTypeChanged.
		txtInitValue = new Text(compForm, SWT.BORDER);
		txtInitValue.setText("0");
		txtInitValue.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				txtInitValueChanged();
			}
		});
		// The argument 1 is the largest value of a 1-bit scalar (2^1 - 1), matching the first size
		// item selected just above.
		txtInitValue.setToolTipText(String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("init.ldf.signal.initscalar"), 1));
		txtInitValue.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtInitValue = new FormData();
		fd_txtInitValue.left = new FormAttachment(0, 105);
		fd_txtInitValue.top = new FormAttachment(cboSize, 6);
		fd_txtInitValue.right = new FormAttachment(0, 210);
		txtInitValue.setLayoutData(fd_txtInitValue);
		txtInitValue.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				txtInitValue.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
			public void focusGained(FocusEvent e) {
				txtInitValue.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}
		});

		Label lblInitialValue = new Label(compForm, SWT.NONE);
		lblInitialValue.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblInitialValue = new FormData();
		fd_lblInitialValue.top = new FormAttachment(txtInitValue, 3, SWT.TOP);
		fd_lblInitialValue.left = new FormAttachment(lblTitle, 0, SWT.LEFT);
		fd_lblInitialValue.right = new FormAttachment(0, 80);
		lblInitialValue.setLayoutData(fd_lblInitialValue);
		lblInitialValue.setText("Initial value:");

		Label lblPublisher = new Label(compForm, SWT.NONE);
		lblPublisher.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblPublisher = new FormData();
		fd_lblPublisher.right = new FormAttachment(0, 310);
		fd_lblPublisher.left = new FormAttachment(0, 230);
		fd_lblPublisher.top = new FormAttachment(lblName, 0, SWT.TOP);
		lblPublisher.setLayoutData(fd_lblPublisher);
		lblPublisher.setText("Publisher:");

		cboPublisher = new Combo(compForm, SWT.READ_ONLY);
		// Changing the publisher only rebuilds the available list, which drops the new publisher.
		// A subscriber already in the list that equals the publisher is still reported by
		// validateSubscribers on Ok.
		cboPublisher.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				updateAvails();
			}
		});
		cboPublisher.setToolTipText("Publisher of this signal.");
		cboPublisher.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_cboPublisher = new FormData();
		fd_cboPublisher.right = new FormAttachment(100, -21);
		fd_cboPublisher.top = new FormAttachment(lblTitle, 6);
		cboPublisher.setLayoutData(fd_cboPublisher);

		btnCancel = new Button(compForm, SWT.NONE);
		// Clearing result before closing makes open return null.
		btnCancel.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				result = null;
				shlSignalDialog.close();
			}
		});
		btnCancel.setToolTipText("Close this dialog and cancel all operations.");
		btnCancel.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_btnCancel = new FormData();
		btnCancel.setLayoutData(fd_btnCancel);
		btnCancel.setText("Cancel");

		btnOk = new Button(compForm, SWT.NONE);
		btnOk.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				btnOkClicked();
			}
		});
		// Set here rather than with the other publisher layout data; btnOk's left edge is attached
		// to the publisher combo on the next lines.
		fd_cboPublisher.left = new FormAttachment(0, 325);
		btnOk.setToolTipText("Finish signal operations");
		btnOk.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_btnOk = new FormData();
		fd_btnOk.left = new FormAttachment(cboPublisher, 32, SWT.LEFT);
		fd_btnOk.top = new FormAttachment(btnCancel, 0, SWT.TOP);
		btnOk.setLayoutData(fd_btnOk);
		btnOk.setText("Ok");
		
		Group grpSubscribers = new Group(compForm, SWT.NONE);
		fd_btnOk.right = new FormAttachment(grpSubscribers, -52, SWT.RIGHT);
		grpSubscribers.setFont(NCFConfigs.CONTENT_FONT);
		fd_btnCancel.top = new FormAttachment(grpSubscribers, 6);
		fd_btnCancel.right = new FormAttachment(grpSubscribers, 0, SWT.RIGHT);
        grpSubscribers.setText("Subscriber(s):");
		grpSubscribers.setLayout(new FormLayout());
		FormData fd_grpSubscribers = new FormData();
		fd_grpSubscribers.bottom = new FormAttachment(100, -40);
		fd_grpSubscribers.top = new FormAttachment(cboPublisher, 4);
		fd_grpSubscribers.left = new FormAttachment(lblPublisher, 0, SWT.LEFT);
		fd_grpSubscribers.right = new FormAttachment(100, -10);
		grpSubscribers.setLayoutData(fd_grpSubscribers);
		
		cboAvailSub = new Combo(grpSubscribers, SWT.READ_ONLY);
		FormData fd_cboAvailSub = new FormData();
		fd_cboAvailSub.right = new FormAttachment(0, 211);
		fd_cboAvailSub.top = new FormAttachment(0, 5);
		fd_cboAvailSub.left = new FormAttachment(0, 92);
		cboAvailSub.setLayoutData(fd_cboAvailSub);
		cboAvailSub.setToolTipText("Available subscriber node.");
		cboAvailSub.setFont(NCFConfigs.CONTENT_FONT);
		
		lblAvailable = new Label(grpSubscribers, SWT.NONE);
		FormData fd_lblAvailable = new FormData();
		fd_lblAvailable.right = new FormAttachment(0, 80);
		fd_lblAvailable.top = new FormAttachment(0, 8);
		fd_lblAvailable.left = new FormAttachment(0, 7);
		lblAvailable.setLayoutData(fd_lblAvailable);
		lblAvailable.setText("Available:");
		lblAvailable.setFont(NCFConfigs.CONTENT_FONT);
		
		lblCurrent = new Label(grpSubscribers, SWT.NONE);
		FormData fd_lblCurrent = new FormData();
		fd_lblCurrent.right = new FormAttachment(0, 70);
		fd_lblCurrent.top = new FormAttachment(0, 68);
		fd_lblCurrent.left = new FormAttachment(0, 7);
		lblCurrent.setLayoutData(fd_lblCurrent);
		lblCurrent.setText("Current:");
		lblCurrent.setFont(NCFConfigs.CONTENT_FONT);
		
		// Holds node names, not Node objects; updateSignal resolves them back through
		// ldfModel.getNode.
		lstSubscribers = new List(grpSubscribers, SWT.BORDER);
		lstSubscribers.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				lstCurrentSelectionChanged();
			}
		});
		FormData fd_lstSubscribers = new FormData();
		fd_lstSubscribers.bottom = new FormAttachment(0, 163);
		fd_lstSubscribers.right = new FormAttachment(0, 211);
		fd_lstSubscribers.top = new FormAttachment(0, 64);
		fd_lstSubscribers.left = new FormAttachment(0, 92);
		lstSubscribers.setLayoutData(fd_lstSubscribers);
		lstSubscribers.setToolTipText("Current subscriber(s) of this signal.");
		lstSubscribers.setFont(NCFConfigs.CONTENT_FONT);
		
		btnRemoveSub = new Button(grpSubscribers, SWT.NONE);
		btnRemoveSub.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				btnRemoveCurrentClicked();
			}
		});
		btnRemoveSub.setToolTipText("Remove current selected subscriber and add to available.");
		// Starts disabled because nothing in the list is selected yet; lstCurrentSelectionChanged
		// enables it.
		btnRemoveSub.setEnabled(false);
		FormData fd_btnRemoveSub = new FormData();
		fd_btnRemoveSub.bottom = new FormAttachment(0, 58);
		fd_btnRemoveSub.top = new FormAttachment(0, 33);
		fd_btnRemoveSub.left = new FormAttachment(0, 120);
		btnRemoveSub.setLayoutData(fd_btnRemoveSub);
		btnRemoveSub.setImage(NCFConfigs.UP_IMG);
		
		btnAddSub = new Button(grpSubscribers, SWT.NONE);
		btnAddSub.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				btnAddCurentClicked();
			}
		});
		btnAddSub.setToolTipText("Add selected subscriber from available to current.");
		FormData fd_btnAddSub = new FormData();
		fd_btnAddSub.bottom = new FormAttachment(0, 58);
		fd_btnAddSub.top = new FormAttachment(0, 33);
		fd_btnAddSub.left = new FormAttachment(0, 154);
		btnAddSub.setLayoutData(fd_btnAddSub);
		btnAddSub.setImage(NCFConfigs.DOWN_IMG);

		// Publisher choices are the master node first, then each slave in model order, so index 0
		// is the master.
		if (ldfModel != null) {
			cboPublisher.removeAll();
			cboPublisher.add(ldfModel.getMasterNode().getName());
			for(SlaveNode n : ldfModel.getLstSlaveNode() ) {
				cboPublisher.add(n.getName());
			}
		}
		
		// In new mode the available list is prefilled with every node here, but updateAvails at
		// the end rebuilds it without the selected publisher.
		if (mode == MODE_NEW) {
			setTitle("New signal");
			signal = null;
			cboAvailSub.removeAll();
			lstSubscribers.removeAll();
			if (ldfModel != null) {
				cboAvailSub.add(ldfModel.getMasterNode().getName());
				for(SlaveNode n : ldfModel.getLstSlaveNode() ) {
					cboAvailSub.add(n.getName());
				}
			}
			cboPublisher.select(0);
			cboAvailSub.select(0);
		} else {
			// Without a publisher the combo keeps no selection; cboSetSelect finds the entry by
			// name.
			if (signal.getPublisher() != null) {
				cboSetSelect(cboPublisher, signal.getPublisher());
			}
			setTitle("Edit signal: " + signal.getName());
			txtName.setText(signal.getName());
			// rdTypeChanged runs before the values are written because it resets the size list and
			// overwrites the initial-value text with a default.
			if (signal instanceof SignalScalar) {
				btnScalar.setSelection(true);
				btnArray.setSelection(false);
				rdTypeChanged();
				
				SignalScalar ss = (SignalScalar) signal;
				// Scalar size is the bit count and items start at "1", so the index is size - 1; a
				// 5-bit signal selects index 4, item "5".
				cboSize.select(ss.getSize() - 1);
				txtInitValue.setText(ss.getInitValue() + "");
			} else if (signal instanceof SignalArray) {
				btnArray.setSelection(true);
				btnScalar.setSelection(false);
				rdTypeChanged();
				
				SignalArray sa = (SignalArray) signal;
				// Array size is in bits and items are 8, 16, ... 64, so a 32-bit array gives 32 /
				// 8 - 1 = 3, item "32".
				cboSize.select((sa.getSize() / 8) - 1);
				String initStr = "";
				// Joins the byte values with commas and wraps them in braces, so init values [1,
				// 2] become "{1,2}", the format validateInitValue parses.
				initStr += sa.getInitValues().get(0).toString();
				for(int i = 1; i < sa.getInitValues().size(); i++) {
					initStr += "," + sa.getInitValues().get(i).toString();
				}
				txtInitValue.setText("{" + initStr + "}");
			}
			// Copies the signal's subscribers by name into the current list before updateAvails,
			// so those nodes are left out of the available combo.
			if (ldfModel != null) {
				lstSubscribers.removeAll();
				for(Node n :signal.getSubscribers()) {
					lstSubscribers.add(n.getName());
				}
				ArrayList<Node>avail = new ArrayList<Node>();
				boolean found = false;
				for (Node n : signal.getSubscribers()) {
					if (n.getName().equals(ldfModel.getMasterNode().getName())) {
						found = true;
						break;
					}
				}
				if (!found) {
					avail.add(ldfModel.getMasterNode());
				}
				for (Node n : ldfModel.getLstSlaveNode()) {
					found = false;
					for (Node an : signal.getSubscribers()) {
						if (n.getName().equals(an.getName())) {
							found = true;
						}
					}
					if (!found) {
						avail.add(n);
					}
				}
				updateAvails();
			}
			
		}

		// Runs after setSize so the centring uses the final dialog size.
		makeCenter();
		// Decorations must exist before validateAll, because each validator repaints its
		// decoration.
		initDecoration();
		updateAvails();
		// The returned errors are not used here; the call only paints the decorations for the
		// prefilled or default values.
		validateAll();
		// Enter in a text field triggers Ok.
		shlSignalDialog.setDefaultButton(btnOk);
		
		Label lblBit = new Label(compForm, SWT.NONE);
		FormData fd_lblBit = new FormData();
		fd_lblBit.bottom = new FormAttachment(lblSize, 0, SWT.BOTTOM);
		fd_lblBit.left = new FormAttachment(cboSize, 6);
		lblBit.setLayoutData(fd_lblBit);
		lblBit.setText("bit");
	}

	/**
	 * Rebuilds the available-subscriber combo from ldfModel.getAllNode, skipping the selected
	 * publisher and every name already in the current list. With nodes Master, S1 and S2,
	 * publisher S1 and current [S2], only Master remains. The first entry is selected, and the add
	 * button is enabled only when something is left.
	 */
	private void updateAvails() {
		cboAvailSub.removeAll();
		String pub = "";
		// No selection leaves pub empty, and the pub.length check below then skips no node.
		if (cboPublisher.getSelectionIndex() >= 0)
			pub = cboPublisher.getItem(cboPublisher.getSelectionIndex());
		for(Node n : ldfModel.getAllNode()) {
			if (pub.length() > 0 && n.getName().equals(pub)) {
				continue;
			}
			boolean isCon = false;
			for(String s : lstSubscribers.getItems()) {
				if(s.equals(n.getName())) {
					isCon = true;
					break;
				}
			}
			if (!isCon)
				cboAvailSub.add(n.getName());
		}
		if (cboAvailSub.getItemCount() > 0)
			cboAvailSub.select(0);
		btnAddSub.setEnabled(cboAvailSub.getItemCount() > 0);
	}

	/**
	 * Creates one decoration each for name, initial value and subscriber list. The validators
	 * later swap their image and text between ok and error.
	 */
	private void initDecoration() {
		decoName = DecorationUtils.createDecoration(txtName, NCFConfigs.STRING_ERR_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.signal.name"), NCFConfigs.LINE_LENGTH));
		// Reuses the tooltip set on txtInitValue during layout as the first hover text.
		decoInitValue = DecorationUtils.createDecoration(txtInitValue, NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(txtInitValue.getToolTipText(), NCFConfigs.LINE_LENGTH));
		decoSubscriber = DecorationUtils.createDecoration(lstSubscribers, NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.signal.subscriber"), NCFConfigs.LINE_LENGTH));
	}

	private void cboSetSelect(Combo cbo, String name) {
		cbo.select(getNodeIndex(cbo, name));
	}
	
	private void cboSetSelect(Combo cbo, Node node) {
		cbo.select(getNodeIndex(cbo, node));
	}
	
	private int getNodeIndex(Combo cbo, Node node) {
		return getNodeIndex(cbo, node.getName());
	}
	
	/**
	 * Returns the index of the first item equal to name, or -1 when there is none; name must not
	 * be null because equals is called on it.
	 */
	private int getNodeIndex(Combo cbo, String name) {
		int index = -1;
		for(int i = 0; i < cbo.getItemCount(); i ++) {
			if (name.equals(cbo.getItem(i))) {
				index = i;
				break;
			}
		}
		return index;
	}
	
	/**
	 * Runs every validator, not just the first failing one, so all decorations are refreshed and
	 * Ok can list every problem at once.
	 */
	private GroupLINFormError validateAll() {
		GroupLINFormError errs = new GroupLINFormError();
		errs.addError(validateName());
		errs.addError(validateSubscribers());
		errs.addError(validateInitValue());
		return errs;
	}

	
	/**
	 * For scalars the text must be an integer from 0 to 2^size - 1. For arrays it must pass the
	 * array format check and hold 1 to size/8 comma-separated integers, each 0 to 255. The
	 * decoration shows the default hint on success and the message otherwise.
	 */
	private LINFormError validateInitValue() {
		LINFormError err = null;
		String errMsg = "";
		String value = txtInitValue.getText();
		if (btnScalar.getSelection()) {
			if (!Validation.validateInteger(value)) {
				errMsg = String.format(Locale.ENGLISH,ErrorMessage.getErrorDesc("err.common.invalidinteger"), "Initial value");
				err = new LINFormError(txtInitValue, errMsg, decoInitValue);
			} else {
				// Largest value that fits the selected bit count; with size 8 this is 2^8 - 1 =
				// 255, so 300 is rejected and 255 accepted.
				int max = (int) (Math.pow(2, Integer.parseInt(cboSize.getItem(cboSize.getSelectionIndex()))) - 1);
				int init = Integer.parseInt(value);
				if (init < 0 || init > max) {
					errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.outofrange"), 
							"Initial value", 0, max);
					err = new LINFormError(txtInitValue, errMsg, decoInitValue);
				}
			}
		} else {
			if (!Validation.validateArrayInitFormat(value)) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.signal.initarray"), Integer.parseInt(cboSize.getItem(cboSize.getSelectionIndex())) / 8);
				err = new LINFormError(txtInitValue, errMsg, decoInitValue);
			} else {
				// Drops the first and last characters, the braces around the list, before
				// splitting on commas.
				String str = value.substring(1, value.length() - 1);
				String[] ar = str.split(",");
				int size = Integer.parseInt(cboSize.getItem(cboSize.getSelectionIndex())) / 8;
				// The count is in bytes; size 24 allows 24 / 8 = 3 values, so "{1,2,3}" passes and
				// "{1,2,3,4}" fails.
				if (ar.length > size || ar.length <= 0) {
					errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.signal.initarray"), Integer.parseInt(cboSize.getItem(cboSize.getSelectionIndex())) / 8);
					err = new LINFormError(txtInitValue, errMsg, decoInitValue);
				} else {
					// The loop does not stop at a failure, so when several members are bad, err
					// and errMsg describe the last one.
					for(int i = 0; i < ar.length; i++) {
						if (!Validation.validateInteger(ar[i])) {
							errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.signal.arraymembernotint"), i);
							err = new LINFormError(txtInitValue, errMsg, decoInitValue);
						} else {
							int v = Integer.parseInt(ar[i]);
							if (v < 0 || v > 255) {
								errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.signal.arraymemberoutrange"), i);
								err = new LINFormError(txtInitValue, errMsg, decoInitValue);
							}
						}
					}
				}
			}
			
		}
		if (err == null) {
			DecorationUtils.updateDecoration(decoInitValue, 
					NCFConfigs.NUMBER_OK_IMG, 
					StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.signal.init"), NCFConfigs.LINE_LENGTH));
		} else {
			DecorationUtils.updateDecoration(decoInitValue, 
					NCFConfigs.NUMBER_ERR_IMG, 
					StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
		}
		return err;
	}
	
	/**
	 * Fails when the current list is empty or when it contains the selected publisher's name. The
	 * name comparison is exact, and the first matching entry stops the scan.
	 */
	private LINFormError validateSubscribers() {
		LINFormError err = null;
		String errMsg = "";
		if (lstSubscribers.getItemCount() > 0) {
			String pubName = "";
			if (cboPublisher.getSelectionIndex() >= 0)
				pubName = cboPublisher.getItem(cboPublisher.getSelectionIndex());
			for(String sub : lstSubscribers.getItems()) {
				if (sub.equals(pubName)) {
					errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.signal.pubsubident"), sub);
					err = new LINFormError(lstSubscribers, errMsg, decoSubscriber);
					break;
				}
			}
		} else {
			errMsg = ErrorMessage.getErrorDesc("err.ldf.signal.subscriberempty");
			err = new LINFormError(lstSubscribers, errMsg, decoSubscriber);
		}
		if (err == null) {
			DecorationUtils.updateDecoration(decoSubscriber, 
					NCFConfigs.STRING_OK_IMG, 
					StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.signal.subscriber"), NCFConfigs.LINE_LENGTH));
		} else {
			DecorationUtils.updateDecoration(decoSubscriber, 
					NCFConfigs.STRING_ERR_IMG, 
					StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
		}
		
		return err;
	}
	
	/**
	 * Runs the general object-name check first and only checks for duplicates if it passes. New
	 * signals may not reuse any existing signal name; edited signals skip their own entry in the
	 * list of their own kind, but are compared against every signal of the other kind.
	 */
	private LINFormError validateName() {
		LINFormError err = null;
		String errMsg = "";
		err = Validation.validateObjectName(txtName.getText(), "Signal name", txtName, decoName, true);
		if (err == null) {
			if (mode == MODE_NEW) {
				for(Signal s : ldfModel.getAllSignal()) {
					if (s.getName().equals(txtName.getText())){
						errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.nameduplicate"), "'" + txtName.getText() + "'");
						err = new LINFormError(txtName, errMsg, decoName);
						break;
					}
				}
			} else {
				if (ldfModel != null) {
					if (signal instanceof SignalScalar) {
						// The index of the edited signal's original name in the scalar list; that
						// entry is skipped so an unchanged name passes.
						int idx = ldfModel.getScalarIndex(signal.getName());
						for (int i = 0; i < ldfModel.getScalarSignals().size(); i++){
							if (i == idx) continue;
							SignalScalar ss = ldfModel.getScalarSignals().get(i);
							if (ss.getName().equals(txtName.getText())){
								errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.nameduplicate"), "'" + txtName.getText() + "'");
								err = new LINFormError(txtName, errMsg, decoName);
								break;
							}
						}
						for(SignalArray sa : ldfModel.getArraySignals()) {
							if (sa.getName().equals(txtName.getText())){
								errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.nameduplicate"), "'" + txtName.getText() + "'");
								err = new LINFormError(txtName, errMsg, decoName);
								break;
							}
						}
					} else {
						int idx = ldfModel.getArrayIndex(signal.getName());
						for (int i = 0; i < ldfModel.getArraySignals().size(); i++) {
							if (i == idx) continue;
							SignalArray sa = ldfModel.getArraySignals().get(i);
							if (sa.getName().equals(txtName.getText())){
								errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.nameduplicate"), "'" + txtName.getText() + "'");
								err = new LINFormError(txtName, errMsg, decoName);
								break;
							}
						}
						for(SignalScalar ss : ldfModel.getScalarSignals() ) {
							if (ss.getName().equals(txtName.getText())){
								errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.nameduplicate"), "'" + txtName.getText() + "'");
								err = new LINFormError(txtName, errMsg, decoName);
								break;
							}
						}
					}
				}
			}
		} else {
			// Takes the message from the general name check so the decoration below shows it.
			errMsg = err.getErrMsg();
		}
		if (err == null) {
			DecorationUtils.updateDecoration(decoName, 
					NCFConfigs.STRING_OK_IMG, 
					StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.signal.name"), NCFConfigs.LINE_LENGTH));
		} else {
			DecorationUtils.updateDecoration(decoName, 
					NCFConfigs.STRING_ERR_IMG, 
					StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
		}
		return err;
	}
	
	
	private void lstCurrentSelectionChanged() {
		// Remove is possible only while an entry in the current list is selected.
		btnRemoveSub.setEnabled(lstSubscribers.getSelectionCount() > 0);
	}
	
	/**
	 * Moves the selected available node into the current list, re-validates, and then rebuilds the
	 * available combo from the model so it stays consistent with the publisher.
	 */
	private void btnAddCurentClicked() {
		int avIndex = cboAvailSub.getSelectionIndex();
		// nothing available to add
		if (avIndex < 0) {
			return;
		}
		lstSubscribers.add(cboAvailSub.getItem(avIndex));
		cboAvailSub.remove(avIndex);
		if (cboAvailSub.getItemCount() <= 0) {
			btnAddSub.setEnabled(false);
		}
		cboAvailSub.select(0);
		validateSubscribers();
		updateAvails();
	}
	
	/**
	 * Moves the selected current subscriber back to the available combo and clears the list
	 * selection, which leaves remove disabled until a new pick. updateAvails then rebuilds the
	 * combo from the model, dropping the publisher again.
	 */
	private void btnRemoveCurrentClicked() {
		if (lstSubscribers.getSelectionCount()  > 0) {
			int index = lstSubscribers.getSelectionIndex();
			cboAvailSub.add(lstSubscribers.getItem(index));
			cboAvailSub.select(0);
			btnAddSub.setEnabled(true);
			lstSubscribers.remove(index);
			lstSubscribers.select(-1);
			btnRemoveSub.setEnabled(false);
			if (lstSubscribers.getItemCount() <= 0) {
				btnRemoveSub.setEnabled(false);
			}
		} else {
			btnRemoveSub.setEnabled(false);
		}
		validateSubscribers();
		updateAvails();
	}
	
	/**
	 * Closes the dialog with a result only when validateAll reports no error; otherwise it shows
	 * one "- message" line per failure and leaves the dialog open.
	 */
	private void btnOkClicked() {
		GroupLINFormError errs = validateAll();
		if (errs.hasError()) {
			String errStr = "";
			for(LINFormError  err : errs.getErrors()) {
				errStr += "- " + err.getErrMsg() + "\n"; 
			}
			MessageDialog.openError(shlSignalDialog, "Error", errStr);
		} else {
			result = updateSignal();
			shlSignalDialog.close();
		}
	}
	
	/**
	 * Builds a new SignalScalar or SignalArray from the widgets and does not touch the signal
	 * field. Publisher and subscribers are looked up by name in the model. It relies on
	 * validateAll having passed, since the parseInt calls assume validated text.
	 */
	private Signal updateSignal() {
		Signal sig = null;
		if (btnScalar.getSelection()) {
			SignalScalar ss = new SignalScalar();
			ss.setName(txtName.getText());
			// Stores the size exactly as listed, so it is the bit count for scalars and for arrays
			// alike (e.g. 24 for a 3-byte array).
			ss.setSize(Integer.parseInt(cboSize.getItem(cboSize.getSelectionIndex())));
			ss.setPublisher(ldfModel.getNode(cboPublisher.getText()));
			ArrayList<Node> subs = new ArrayList<Node>();
			for(String s : lstSubscribers.getItems()) {
				subs.add(ldfModel.getNode(s));
			}
			ss.setSubscribers(subs);
			ss.setInitValue(Integer.parseInt(txtInitValue.getText()));
			sig = ss;
		} else {
			SignalArray sa = new SignalArray();
			sa.setName(txtName.getText());
			sa.setSize(Integer.parseInt(cboSize.getItem(cboSize.getSelectionIndex())));
			sa.setPublisher(ldfModel.getNode(cboPublisher.getText()));
			ArrayList<Node> subs = new ArrayList<Node>();
			for(String s : lstSubscribers.getItems()) {
				subs.add(ldfModel.getNode(s));
			}
			sa.setSubscribers(subs);
			// Strips the braces and parses each comma-separated byte; "{4,5}" yields init values
			// [4, 5].
			String s = txtInitValue.getText().substring(1, txtInitValue.getText().length() - 1);
			String[] arrs = s.split(",");
			ArrayList<Integer> inits = new ArrayList<Integer>();
			for(String str : arrs) {
				inits.add(Integer.parseInt(str));
			}
			sa.setInitValues(inits);
			sig = sa;
		}
		
		return sig;
	}
	
	/**
	 * Resets the size list and initial value for the chosen type. Scalar gets 1 to 16 bits with
	 * init "0"; array gets 8 to 64 bits with init "{0}", matching the first size of 8 bits, which
	 * is one byte.
	 */
	private void rdTypeChanged() {
		if (btnScalar.getSelection()) {
			cboSize.removeAll();
			for(int i = 1; i <= 16; i++) {
				cboSize.add(i + "");
			}
			cboSize.select(0);
			cboSize.setToolTipText(ErrorMessage.getErrorDesc("init.ldf.signal.sizescalar"));
			// With size 1 selected the hint shows 2^1 - 1 = 1 as the largest scalar value.
			txtInitValue.setToolTipText(String.format(Locale.ENGLISH, 
					ErrorMessage.getErrorDesc("init.ldf.signal.initscalar"),
					(int) Math.pow(2, Integer.parseInt(cboSize.getItem(cboSize.getSelectionIndex()))) - 1));
			txtInitValue.setText("0");
		} else {
			cboSize.removeAll();
			for(int i = 1; i <= 8; i++) {
				cboSize.add((i * 8) + "");
			}
			cboSize.select(0);
			cboSize.setToolTipText(ErrorMessage.getErrorDesc("init.ldf.signal.sizearray"));
			txtInitValue.setToolTipText(String.format(Locale.ENGLISH, 
					ErrorMessage.getErrorDesc("init.ldf.signal.initarray"),
					Integer.parseInt(cboSize.getItem(cboSize.getSelectionIndex())) / 8));
			txtInitValue.setText("{0}");
		}
	}

	/**
	 * Resets the initial value to zeros that fit the new size, then re-validates. An array of 24
	 * bits gets "0," three times, the trailing comma is cut, giving "{0,0,0}"; scalars go back to
	 * "0".
	 */
	private void cboSizeSelectionChanged() {
		if (!btnScalar.getSelection()) {
			txtInitValue.setToolTipText(String.format(Locale.ENGLISH, 
					ErrorMessage.getErrorDesc("init.ldf.signal.initarray"),
					Integer.parseInt(cboSize.getItem(cboSize.getSelectionIndex())) / 8));
			String str = "";
			for(int i = 0; i < Integer.parseInt(cboSize.getItem(cboSize.getSelectionIndex())) / 8; i++){
				str += "0,";
			}
			// At least one "0," is always appended because the smallest array size is 8 bits, so
			// the substring never runs on an empty string.
			txtInitValue.setText("{" + str.substring(0, str.length() - 1) + "}");
		} else {
			txtInitValue.setToolTipText(String.format(Locale.ENGLISH, 
					ErrorMessage.getErrorDesc("init.ldf.signal.initscalar"),
					(int) Math.pow(2, Integer.parseInt(cboSize.getItem(cboSize.getSelectionIndex()))) - 1));
			txtInitValue.setText("0");
		}
		validateInitValue();
		updateAvails();
	}

	private void txtNameValueChanged() {
		validateName();
	}
	
	private void txtInitValueChanged() {
		validateInitValue();
	}
	
	/**
	 * Keeps the window caption and the large heading label showing the same text.
	 */
	private void setTitle(String title) {
		shlSignalDialog.setText(title);
		lblTitle.setText(title);
	}
	
	protected Text getTxtName() {
		return txtName;
	}
	
	protected Combo getCboPublisher() {
		return cboPublisher;
	}
	
	protected List getLstSubscribers() {
		return lstSubscribers;
	}
	
	protected Text getTxtInitValue() {
		return txtInitValue;
	}
	
	protected Button getBtnOk() {
		return btnOk;
	}
	
	protected Button getBtnCancel() {
		return btnCancel;
	}
	
	protected Combo getCboSize() {
		return cboSize;
	}
	
	protected Button getBtnArray() {
		return btnArray;
	}
	
	protected Button getBtnScalar() {
		return btnScalar;
	}
	
	protected Group getGrpType() {
		return grpType;
	}
	
	/**
	 * Returns the available-subscriber combo.
	 */
	protected Combo getCombo() {
		return cboAvailSub;
	}
	
	protected Button getBtnRemoveSub(){
		return btnRemoveSub;
	}
	
	/**
	 * Returns the button that moves an available node into the current list.
	 */
	protected Button getButton() {
		return btnAddSub;
	}
	
	/**
	 * Opens the dialog in new-signal mode on a sample model from CreateModel.
	 */
	public static void main(String[] args) {
		Display d = new Display();
		Shell s = new Shell(d);
		LDFModel model = CreateModel.createLDFModel();
		SignalDialog dlg = new SignalDialog(s, model);
		dlg.open();
	}
	
	protected Label getLblTitle() {
		return lblTitle;
	}
	
	/**
	 * Centres the dialog over its parent. With a parent 800x600 at (100, 50) and the 470x317
	 * dialog, the location is ((800-470)/2+100, (600-317)/2+50) = (265, 191), with integer
	 * division.
	 */
	private void makeCenter() {
		if (getParent() != null) {
			Rectangle curSize = shlSignalDialog.getBounds();
			Rectangle parSize = getParent().getBounds();
			int lx = (parSize.width - curSize.width) / 2 + parSize.x;
			int ly = (parSize.height - curSize.height) / 2 + parSize.y;
			shlSignalDialog.setLocation(lx, ly);
		}
	}
}
