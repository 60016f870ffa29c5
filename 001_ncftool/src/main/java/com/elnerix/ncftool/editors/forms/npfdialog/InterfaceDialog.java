/*
 * Modal SWT dialog that creates or edits one Interface of an OldNPFModel by choosing a name and a
 * hardware device that no other interface uses. open() builds the widgets through createContents,
 * then runs an event loop until the shell is disposed and returns result, which only btnOkClicked
 * sets. Typing in the name box calls validateName, which refreshes the error decoration, and
 * picking a device fills the read-only type box through deviceChanged. The mode chosen by the
 * constructor decides whether ifc is read to prefill the name, device and checkbox and to exclude
 * it from the duplicate and device checks.
 */
package com.elnerix.ncftool.editors.forms.npfdialog;

import com.elnerix.ncftool.NCFConfigs;
import com.elnerix.ncftool.editors.utils.DecorationUtils;
import com.elnerix.ncftool.editors.utils.StringUtils;
import com.elnerix.ncftool.editors.validation.ErrorMessage;
import com.elnerix.ncftool.editors.validation.GroupLINFormError;
import com.elnerix.ncftool.editors.validation.LINFormError;
import com.elnerix.ncftool.editors.validation.Validation;
import com.elnerix.ncftool.newmodel.ModelConverter;
import com.elnerix.ncftool.newmodel.ParserUtils;
import com.elnerix.ncftool.newmodel.mcu.MCUInfo;
import com.elnerix.ncftool.newmodel.mcu.MCUModel;
import com.elnerix.ncftool.newmodel.oldnpf.Hardware;
import com.elnerix.ncftool.newmodel.oldnpf.Interface;
import com.elnerix.ncftool.newmodel.oldnpf.OldNPFModel;
import com.elnerix.ncftool.newmodel.oldnpf.SCIHardware;
import com.elnerix.ncftool.newmodel.oldnpf.SLICHardware;

import java.util.List;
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
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class InterfaceDialog extends Dialog {
	/**
	 * In MODE_EDIT, ifc must be non-null, because createContents and validateName dereference it
	 * without a check.
	 */
	protected int mode = MODE_NEW;

	/**
	 * Stays null after Cancel or a window close; even in edit mode, OK stores a new Interface here
	 * rather than changing ifc.
	 */
	protected Interface result;
	protected OldNPFModel npfModel;
	protected Interface ifc;

	protected Shell shlInterfaceDialog;
	private Text txtType;
	private Button btnOk;
	private Text txtName;
	private Combo cboDevice;
	private Button btnCancel;
	private ControlDecoration decoName;
	private Button ckResynch;
	private Label lblResychronizationSupport;

	public static final int MODE_NEW = 0;
	public static final int MODE_EDIT = 1;

	/**
	 * Create the dialog.
	 * 
	 * @param parent
	 * @param style
	 */
	public InterfaceDialog(Shell parent, int style) {
		// Leaves npfModel null, so createContents lists no devices and validateName skips the
		// duplicate check.
		super(parent, style);
		setText("SWT Dialog");
	}

	public InterfaceDialog(Shell parent, OldNPFModel npfModel) {
		super(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		setText("Inteface dialog");
		this.npfModel = npfModel;
		this.mode = MODE_NEW;
	}

	public InterfaceDialog(Shell parent, Interface ifc, OldNPFModel npfModel) {
		super(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		this.npfModel = npfModel;
		this.ifc = ifc;
		setText("Interface dialog");
		this.mode = MODE_EDIT;
	}

	/**
	 * Open the dialog.
	 * 
	 * @return the result
	 */
	public Interface open() {
		// Must run before the shell is used, since it is what creates shlInterfaceDialog.
		createContents();
		shlInterfaceDialog.open();
		shlInterfaceDialog.layout();
		Display display = getParent().getDisplay();
		// Blocks the caller until OK, Cancel or the window close disposes the shell.
		while (!shlInterfaceDialog.isDisposed()) {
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
		shlInterfaceDialog = new Shell(getParent(), getStyle());
		shlInterfaceDialog.setSize(279, 195);
		shlInterfaceDialog.setText("Interface dialog");
		shlInterfaceDialog.setLayout(new FormLayout());

		Label lblName = new Label(shlInterfaceDialog, SWT.NONE);
		lblName.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblName = new FormData();
		fd_lblName.left = new FormAttachment(0, 10);
		lblName.setLayoutData(fd_lblName);
		lblName.setText("Name:");

		txtName = new Text(shlInterfaceDialog, SWT.BORDER);
		txtName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				txtNameValueChanged();
			}
		});
		txtName.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				txtName.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}

			@Override
			public void focusLost(FocusEvent e) {
				txtName.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
		});
		txtName.setFont(NCFConfigs.CONTENT_FONT);
		// Aligns the label's bottom with the text box's bottom so both sit on one line.
		fd_lblName.bottom = new FormAttachment(txtName, 0, SWT.BOTTOM);
		FormData fd_txtName = new FormData();
		fd_txtName.top = new FormAttachment(0, 10);
		fd_txtName.right = new FormAttachment(0, 250);
		fd_txtName.left = new FormAttachment(lblName, 52);
		txtName.setLayoutData(fd_txtName);

		Label lblDevice = new Label(shlInterfaceDialog, SWT.NONE);
		lblDevice.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblDevice = new FormData();
		fd_lblDevice.left = new FormAttachment(lblName, 0, SWT.LEFT);
		lblDevice.setLayoutData(fd_lblDevice);
		lblDevice.setText("Device:");

		cboDevice = new Combo(shlInterfaceDialog, SWT.READ_ONLY);
		cboDevice.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				deviceChanged();
			}
		});
		cboDevice.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_cboDevice = new FormData();
		fd_cboDevice.left = new FormAttachment(txtName, 0, SWT.LEFT);
		fd_cboDevice.right = new FormAttachment(0, 250);
		fd_cboDevice.top = new FormAttachment(txtName, 6);
		cboDevice.setLayoutData(fd_cboDevice);

		Label lblType = new Label(shlInterfaceDialog, SWT.NONE);
		// A negative offset places the device label's bottom 14 pixels above the type label.
		fd_lblDevice.bottom = new FormAttachment(lblType, -14);
		lblType.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblType = new FormData();
		fd_lblType.left = new FormAttachment(0, 10);
		lblType.setLayoutData(fd_lblType);
		lblType.setText("Type:");

		txtType = new Text(shlInterfaceDialog, SWT.BORDER);
		txtType.setFont(NCFConfigs.CONTENT_FONT);
		fd_lblType.bottom = new FormAttachment(txtType, 0, SWT.BOTTOM);
		txtType.setEditable(false);
		FormData fd_txtType = new FormData();
		fd_txtType.top = new FormAttachment(cboDevice, 6);
		fd_txtType.right = new FormAttachment(txtName, 0, SWT.RIGHT);
		fd_txtType.left = new FormAttachment(txtName, 0, SWT.LEFT);
		txtType.setLayoutData(fd_txtType);

		btnCancel = new Button(shlInterfaceDialog, SWT.NONE);
		btnCancel.setFont(NCFConfigs.CONTENT_FONT);
		btnCancel.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				result = null;
				shlInterfaceDialog.close();
			}
		});
		FormData fd_btnCancel = new FormData();
		btnCancel.setLayoutData(fd_btnCancel);
		btnCancel.setText("Cancel");

		btnOk = new Button(shlInterfaceDialog, SWT.NONE);
		btnOk.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				btnOkClicked();
			}
		});
		fd_btnCancel.top = new FormAttachment(btnOk, 0, SWT.TOP);
		fd_btnCancel.left = new FormAttachment(btnOk, 6);
		btnOk.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_btnOk = new FormData();
		// OK spans from 155 pixels off the left edge to 63 pixels short of the right edge, 10
		// pixels above the bottom; Cancel takes its top and sits 6 pixels to its right.
		fd_btnOk.left = new FormAttachment(0, 155);
		fd_btnOk.right = new FormAttachment(100, -63);
		fd_btnOk.bottom = new FormAttachment(100, -10);
		btnOk.setLayoutData(fd_btnOk);
		btnOk.setText("Ok");

		lblResychronizationSupport = new Label(shlInterfaceDialog, SWT.NONE);
		FormData fd_lblResychronizationSupport = new FormData();
		fd_lblResychronizationSupport.top = new FormAttachment(lblType, 10);
		fd_lblResychronizationSupport.left = new FormAttachment(0, 10);
		lblResychronizationSupport.setLayoutData(fd_lblResychronizationSupport);
		lblResychronizationSupport.setText("Resychronization support:");

		ckResynch = new Button(shlInterfaceDialog, SWT.CHECK);
		ckResynch.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				resynchChanged();
			}
		});
		FormData fd_ckResynch = new FormData();
		fd_ckResynch.top = new FormAttachment(txtType, 10);
		fd_ckResynch.left = new FormAttachment(lblResychronizationSupport, 6);
		ckResynch.setLayoutData(fd_ckResynch);
		ckResynch.setSelection(false);

		if (mode == MODE_NEW)
			shlInterfaceDialog.setText("New interface");
		else {
			shlInterfaceDialog.setText("Edit interface: " + ifc.getName());
			txtName.setText(ifc.getName());
		}

		// Add devices
		if (npfModel != null && npfModel.getHardwares().size() > 0) {
			cboDevice.removeAll();
			int idx = -1;
			int k = 0;
			Hardware h;
			for (int i = 0; i < npfModel.getHardwares().size(); i++) {
				h = npfModel.getHardwares().get(i);
				boolean isCon = false;
				if (npfModel.getIntefaces().size() > 0) { // Check
					// whether
					// this
					// hardware
					// is
					// connected.
					Interface f;
					for (int j = 0; j < npfModel.getIntefaces().size(); j++) {
						f = npfModel.getIntefaces().get(j);
						// Matching by name works because validateName keeps interface names
						// unique.
						if ((mode == MODE_EDIT && f.getName().equals(ifc.getName())))
							continue;
						if (f.getDevice().getName().equals(h.getName())) {
							isCon = true;
							break;
						}

					}

				}
				if (isCon)
					continue;
				cboDevice.add(npfModel.getHardwares().get(i).getName());
				// Select current hardware.
				if (mode == MODE_EDIT && npfModel.getHardwares().get(i).getName().equals(ifc.getDevice().getName()))
					idx = k;
				k++;

			}

			// Falls back to the first entry in new mode or when the device is not found; if every
			// device is taken the combo is empty, SWT ignores select(0), and no selection exists.
			if (idx >= 0)
				cboDevice.select(idx);
			else
				cboDevice.select(0);
			
			// A programmatic select fires no selection event, so the type box is filled explicitly
			// here.
			deviceChanged();
		}

		// Created after the edit-mode setText; that setText fires the modify listener while
		// decoName is still null, which the null check in validateName tolerates.
		decoName = DecorationUtils.createDecoration(txtName, NCFConfigs.STRING_ERR_IMG,
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.npf.ifc.name"), NCFConfigs.LINE_LENGTH));
		if (mode == MODE_EDIT) {
			ckResynch.setSelection(ifc.isResynch());
		}
		shlInterfaceDialog.setDefaultButton(btnOk);
		// Runs once so the decoration matches the prefilled name before the user types.
		validateAll();
		// Done last so the shell's final bounds are used.
		makeCenter();

	}

	private void resynchChanged() {
	}

	// Click OK
	private void btnOkClicked() {
		// Validate
		GroupLINFormError errs = validateAll();
		if (errs.hasError()) {
			String msg = "";
			for (LINFormError err : errs.getErrors()) {
				msg = msg + "- " + err.getErrMsg() + "\n";
			}
			MessageDialog.openError(getParent(), "Error", msg);
			return;
		}
		// Catches an empty device list, where validation passes but nothing can be selected.
		if (cboDevice.getSelectionIndex() < 0) {
			MessageDialog.openError(getParent(), "Error", "- " + String.format(Locale.ENGLISH,
					ErrorMessage.getErrorDesc("err.npf.if.nodevice"), txtName.getText()) + "\n");
			return;
		}
		// The hardware is looked up again by the combo's text, so names in the combo must match
		// getHardware keys.
		Interface ifc = new Interface(txtName.getText(), npfModel.getHardware(cboDevice.getItem(cboDevice
				.getSelectionIndex())), ckResynch.getSelection());
		result = ifc;
		shlInterfaceDialog.close();
	}

	/**
	 * Returns null when the name is valid; otherwise returns an error and shows it on decoName.
	 * Syntax is checked first, and uniqueness only if the syntax passes. Example: editing "LIN1"
	 * with interfaces [LIN1, LIN2]: idx = 0, so keeping "LIN1" passes, while typing "LIN2" matches
	 * at i = 1 and fails.
	 */
	private LINFormError validateName() {
		LINFormError err = null;
		String errMsg = "";
		String name = txtName.getText();
		if (Validation.validateObjectName(name, true) == false) {
			errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.invalidname"), "Interface name");
			err = new LINFormError(txtName, errMsg, decoName);
		} else {
			// Check for name duplicate
			if (npfModel != null && npfModel.getIntefaces().size() > 0) {
				int idx = -1;
				// Finds the edited interface by its stored name, not the typed text, so its own
				// entry is never counted as a duplicate.
				if (mode == MODE_EDIT) {
					for (int i = 0; i < npfModel.getIntefaces().size(); i++) {

						if (ifc.getName().equals(npfModel.getIntefaces().get(i).getName())) {
							idx = i;
							break;
						}
					}
				}
				for (int i = 0; i < npfModel.getIntefaces().size(); i++) {
					if (i == idx)
						continue;
					if (name.equals(npfModel.getIntefaces().get(i).getName())) {
						errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.npf.if.nameduplicate"), name);
						err = new LINFormError(txtName, errMsg, decoName);
						break;
					}
				}
			}
		}

		// Null while createContents is still running, before the decoration exists.
		if (decoName != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoName, NCFConfigs.STRING_OK_IMG,
						StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.npf.ifc.name"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoName, NCFConfigs.STRING_ERR_IMG, StringUtils.insertNewLine(err.getErrMsg(), NCFConfigs.LINE_LENGTH));
			}
		}
		return err;
	}

	private GroupLINFormError validateAll() {
		// Only the name is checked here; the device is checked separately in btnOkClicked.
		GroupLINFormError errs = new GroupLINFormError();
		errs.addError(validateName());
		return errs;
	}

	// Device changed
	private void deviceChanged() {
		// Guards the empty combo, which has no selection.
		if (cboDevice.getSelectionIndex() < 0)
			return;
		Hardware hw = npfModel.getHardware(cboDevice.getItem(cboDevice.getSelectionIndex()));
		// Anything that is neither SCIHardware nor SLICHardware, including a null lookup, is shown
		// as GPIO.
		if (hw instanceof SCIHardware)
			txtType.setText("SCI");
		else if (hw instanceof SLICHardware) {
			txtType.setText("SLIC");
		} else
			txtType.setText("GPIO");
	}

	private void txtNameValueChanged() {
		validateName();
	}

	public Button getBtnOk() {
		return btnOk;
	}

	public Text getTxtName() {
		return txtName;
	}

	public Text getTxtType() {
		return txtType;
	}

	public Combo getCboDevice() {
		return cboDevice;
	}

	public Button getBtnCancel() {
		return btnCancel;
	}

	/**
	 * Manual test harness with three SCI devices; it needs parseMCU data containing the named MCU,
	 * because of get(0).
	 */
	public static void main(String[] args) {
		Display d = new Display();
		Shell s = new Shell(d);

		OldNPFModel npfModel = new OldNPFModel();
		MCUModel mcuModel = ModelConverter.mcuOldToNew(ParserUtils.parseMCU());
		npfModel.setMcuModel(mcuModel);
		List<MCUInfo> mcus = mcuModel.getMCU("MC9S12XEP100");
		npfModel.setMcu(mcus.get(0));
		npfModel.getHardwares().add(new SCIHardware("sciv5_1", 1));
		npfModel.getHardwares().add(new SCIHardware("sciv5_2", 3));
		npfModel.getHardwares().add(new SCIHardware("sciv5_3", 5));

		InterfaceDialog dlg = new InterfaceDialog(s, npfModel);
		dlg.open();
	}

	// Make center
	private void makeCenter() {
		if (super.getParent() != null) {
			Rectangle curSize = shlInterfaceDialog.getBounds();
			Rectangle parSize = super.getParent().getBounds();

			// Centers the dialog on the parent with integer division, e.g. a parent at x 100 and
			// width 800 with the dialog width 279 gives (800 - 279) / 2 + 100 = 360.
			int lx = (parSize.width - curSize.width) / 2 + parSize.x;
			int ly = (parSize.height - curSize.height) / 2 + parSize.y;

			shlInterfaceDialog.setLocation(lx, ly);
		}
	}

	public Button getCkResynch() {
		return ckResynch;
	}

	public Label getLblResychronizationSupport() {
		return lblResychronizationSupport;
	}
}
