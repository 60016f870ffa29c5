/*
 * A modal SWT dialog that creates or edits one old-NPF hardware entry of type SCI, SLIC or GPIO
 * and hands back a new Hardware object, or null when cancelled. The constructor picks the mode and
 * stores the model and, for editing, the entry being edited. open() builds the widgets through
 * createContents, then pumps the event loop until the shell is disposed and returns result.
 * createContents enables type radios from the MCU's peripheral list, selects a default, fills the
 * channel combo with refreshChannel and validates the name. Name edits revalidate live, and OK
 * revalidates, builds the Hardware and closes the shell.
 */
package com.elnerix.ncftool.editors.forms.npfdialog;

import com.elnerix.ncftool.NCFConfigs;
import com.elnerix.ncftool.NCFTool;
import com.elnerix.ncftool.editors.utils.DecorationUtils;
import com.elnerix.ncftool.editors.utils.StringUtils;
import com.elnerix.ncftool.editors.validation.ErrorMessage;
import com.elnerix.ncftool.editors.validation.GroupLINFormError;
import com.elnerix.ncftool.editors.validation.LINFormError;
import com.elnerix.ncftool.editors.validation.Validation;
import com.elnerix.ncftool.newmodel.ModelConverter;
import com.elnerix.ncftool.newmodel.ParserUtils;
import com.elnerix.ncftool.newmodel.mcu.MCUGPIOInfo;
import com.elnerix.ncftool.newmodel.mcu.MCUInfo;
import com.elnerix.ncftool.newmodel.mcu.MCUModel;
import com.elnerix.ncftool.newmodel.mcu.MCUSCIInfo;
import com.elnerix.ncftool.newmodel.mcu.MCUSLICInfo;
import com.elnerix.ncftool.newmodel.oldnpf.GPIOHardware;
import com.elnerix.ncftool.newmodel.oldnpf.Hardware;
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
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * The widget fields stay null until open() runs createContents, so the getters below return null
 * before that.
 */
public class OldHardwareDialog extends Dialog {
    public static final int MODE_NEW = 0;
    public static final int MODE_EDIT = 1;
    /**
     * Upper bound, inclusive, of the fallback channel list used when no SCI MCU data applies, so
     * that list holds the 11 items 0 to 10.
     */
    public static final int MAX_CHANNEL = 10;

    /**
     * Stays null unless btnOkClicked completes, so Cancel or closing the window from its frame
     * both make open() return null.
     */
    protected Hardware result;
    /**
     * Set only by the edit constructor; refreshChannel and validateName read it only in MODE_EDIT,
     * where it must be non-null.
     */
    protected Hardware hardware;
    protected OldNPFModel npfModel;
    /**
     * Decides the title and default values, whether existing SCI channels are filtered out of the
     * combo, and whether the edited entry is skipped in the duplicate-name check.
     */
    protected int mode = MODE_NEW;
    protected Shell shlHardwareDialog;
    private Text txtName;
    private Text txtRxPin;
    private Text txtTxPin;
    private Label lblPinAssign;
    private Label lblRxPin;
    private Label lblTxPin;
    private Button ckPinAssign;
    private Label lblName;
    private Group grpType;
    private Combo cboChannel;
    private Button rdGpio;
    private Button rdSci;
    private Button rdSlic;
    private Label lblChannel;
    private Button btnCancel;
    private Button btnOk;
    private ControlDecoration decoName;

    /**
     * Create the dialog.
     */
    public OldHardwareDialog(Shell parent, int style) {
        // Uses the caller's style and a fresh empty model, so the duplicate-name and used-channel
        // checks see no existing hardware.
        super(parent, style);
        setText("SWT Dialog");
        npfModel = new OldNPFModel();
        mode = MODE_NEW;
    }

    public OldHardwareDialog(Shell parent, OldNPFModel npfModel) {
        // New-entry mode against an existing model: names and SCI channels already in npfModel are
        // checked against.
        super(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
        setText("SWT Dialog");
        this.npfModel = npfModel;
        mode = MODE_NEW;
    }

    public OldHardwareDialog(Shell parent, Hardware hardware, OldNPFModel npfModel) {
        // Edit mode: hardware supplies the initial name, type and channel, and its own slot in the
        // model is skipped by validateName.
        super(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
        this.hardware = hardware;
        setText("SWT Dialog");
        this.npfModel = npfModel;
        mode = MODE_EDIT;
    }

    /**
     * Open the dialog.
     * @return the result
     */
    public Hardware open() {
        // Widgets must exist before the shell is opened and laid out.
        createContents();
        shlHardwareDialog.open();
        shlHardwareDialog.layout();
        Display display = getParent().getDisplay();
        // Blocks the caller until the shell is disposed by OK, Cancel or the window frame,
        // sleeping whenever no event is pending.
        while (!shlHardwareDialog.isDisposed()) {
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
        try {
            shlHardwareDialog = new Shell(getParent(), getStyle());
            // Fixed size; makeCenter later uses these bounds to place the shell over its parent.
            shlHardwareDialog.setSize(398, 170);
            shlHardwareDialog.setText("Hardware dialog");
            shlHardwareDialog.setLayout(new FormLayout());

            txtName = new Text(shlHardwareDialog, SWT.BORDER);
            txtName.addModifyListener(new ModifyListener() {
                public void modifyText(ModifyEvent e) {
                    txtNameValueChanged();
                }
            });
            // The background swap only marks which control has focus and has no effect on
            // validation.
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
            FormData fd_txtName = new FormData();
            fd_txtName.right = new FormAttachment(0, 200);
            txtName.setLayoutData(fd_txtName);

            lblName = new Label(shlHardwareDialog, SWT.NONE);
            lblName.setFont(NCFConfigs.CONTENT_FONT);
            // Attached here rather than with the other txtName data because lblName must exist
            // before it can be referenced; the text starts 43 pixels right of the label.
            fd_txtName.left = new FormAttachment(lblName, 43);
            FormData fd_lblName = new FormData();
            fd_lblName.top = new FormAttachment(0, 13);
            fd_lblName.left = new FormAttachment(0, 10);
            lblName.setLayoutData(fd_lblName);
            lblName.setText("Name:");

            grpType = new Group(shlHardwareDialog, SWT.NONE);
            // The name field's bottom sits 3 pixels above the type group, so its height follows
            // the group's position.
            fd_txtName.bottom = new FormAttachment(grpType, -3);
            grpType.setFont(NCFConfigs.CONTENT_FONT);
            grpType.setText("Type:");
            FormData fd_grpType = new FormData();
            fd_grpType.top = new FormAttachment(0, 34);
            fd_grpType.left = new FormAttachment(0, 10);
            fd_grpType.right = new FormAttachment(0, 200);
            grpType.setLayoutData(fd_grpType);

            // The group has no layout, so the three radios are placed with absolute bounds side by
            // side on the same row.
            rdSci = new Button(grpType, SWT.RADIO);
            rdSci.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    // SWT sends this event only on user clicks, which is why createContents also
                    // calls refreshChannel itself after setting the selection in code.
                    refreshChannel();
                }
            });
            rdSci.setFont(NCFConfigs.CONTENT_FONT);
            rdSci.setBounds(10, 21, 47, 16);
            rdSci.setText("SCI");

            rdSlic = new Button(grpType, SWT.RADIO);
            rdSlic.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    refreshChannel();
                }
            });
            rdSlic.setFont(NCFConfigs.CONTENT_FONT);
            rdSlic.setBounds(63, 21, 55, 16);
            rdSlic.setText("SLIC");

            rdGpio = new Button(grpType, SWT.RADIO);
            rdGpio.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    refreshChannel();
                }
            });
            rdGpio.setFont(NCFConfigs.CONTENT_FONT);
            rdGpio.setBounds(124, 21, 55, 16);
            rdGpio.setText("GPIO");

            lblChannel = new Label(shlHardwareDialog, SWT.NONE);
            lblChannel.setFont(NCFConfigs.CONTENT_FONT);
            FormData fd_lblChannel = new FormData();
            fd_lblChannel.top = new FormAttachment(grpType, 9);
            fd_lblChannel.left = new FormAttachment(lblName, 0, SWT.LEFT);
            lblChannel.setLayoutData(fd_lblChannel);
            lblChannel.setText("Channel:");

            cboChannel = new Combo(shlHardwareDialog, SWT.READ_ONLY);
            cboChannel.setFont(NCFConfigs.CONTENT_FONT);
            // Fixes the type group to the band from 34 to 75 pixels, which the channel row and the
            // name field are laid out against.
            fd_grpType.bottom = new FormAttachment(0, 75);
            FormData fd_cboChannel = new FormData();
            fd_cboChannel.top = new FormAttachment(grpType, 6);
            fd_cboChannel.right = new FormAttachment(lblChannel, 96, SWT.RIGHT);
            fd_cboChannel.left = new FormAttachment(lblChannel, 31);
            cboChannel.setLayoutData(fd_cboChannel);

            // The pin-assign checkbox, labels and rx/tx fields are all created disabled, and this
            // class never reads their values into the result.
            ckPinAssign = new Button(shlHardwareDialog, SWT.CHECK);
            ckPinAssign.setFont(NCFConfigs.CONTENT_FONT);
            ckPinAssign.setEnabled(false);
            FormData fd_ckPinAssign = new FormData();
            fd_ckPinAssign.top = new FormAttachment(txtName, 2, SWT.TOP);
            ckPinAssign.setLayoutData(fd_ckPinAssign);

            lblPinAssign = new Label(shlHardwareDialog, SWT.NONE);
            lblPinAssign.setFont(NCFConfigs.CONTENT_FONT);
            lblPinAssign.setEnabled(false);
            // Set after lblPinAssign exists so the checkbox can sit 24 pixels to its right.
            fd_ckPinAssign.left = new FormAttachment(lblPinAssign, 24);
            FormData fd_lblPinAssign = new FormData();
            fd_lblPinAssign.top = new FormAttachment(txtName, 3, SWT.TOP);
            fd_lblPinAssign.left = new FormAttachment(txtName, 32);
            lblPinAssign.setLayoutData(fd_lblPinAssign);
            lblPinAssign.setText("PIN assign:");

            txtRxPin = new Text(shlHardwareDialog, SWT.BORDER);
            txtRxPin.setFont(NCFConfigs.CONTENT_FONT);
            txtRxPin.setEnabled(false);
            FormData fd_txtRxPin = new FormData();
            fd_txtRxPin.left = new FormAttachment(ckPinAssign, 0, SWT.LEFT);
            fd_txtRxPin.top = new FormAttachment(ckPinAssign, 5);
            txtRxPin.setLayoutData(fd_txtRxPin);

            lblRxPin = new Label(shlHardwareDialog, SWT.NONE);
            fd_txtRxPin.right = new FormAttachment(lblRxPin, 150);
            lblRxPin.setFont(NCFConfigs.CONTENT_FONT);
            lblRxPin.setEnabled(false);
            FormData fd_lblRxPin = new FormData();
            fd_lblRxPin.top = new FormAttachment(lblPinAssign, 9);
            fd_lblRxPin.left = new FormAttachment(lblPinAssign, 0, SWT.LEFT);
            lblRxPin.setLayoutData(fd_lblRxPin);
            lblRxPin.setText("rx pin:");

            txtTxPin = new Text(shlHardwareDialog, SWT.BORDER);
            txtTxPin.setFont(NCFConfigs.CONTENT_FONT);
            txtTxPin.setEnabled(false);
            FormData fd_txtTxPin = new FormData();
            fd_txtTxPin.top = new FormAttachment(txtRxPin, 6);
            fd_txtTxPin.right = new FormAttachment(100, -10);
            txtTxPin.setLayoutData(fd_txtTxPin);

            lblTxPin = new Label(shlHardwareDialog, SWT.NONE);
            fd_txtTxPin.left = new FormAttachment(lblTxPin, 48);
            lblTxPin.setFont(NCFConfigs.CONTENT_FONT);
            lblTxPin.setEnabled(false);
            FormData fd_lblTxPin = new FormData();
            fd_lblTxPin.top = new FormAttachment(lblRxPin, 12);
            fd_lblTxPin.left = new FormAttachment(lblPinAssign, 0, SWT.LEFT);
            lblTxPin.setLayoutData(fd_lblTxPin);
            lblTxPin.setText("tx pin:");

            btnCancel = new Button(shlHardwareDialog, SWT.NONE);
            btnCancel.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    // Clears result explicitly before closing so open() returns null.
                    result = null;
                    shlHardwareDialog.close();
                }
            });
            btnCancel.setFont(NCFConfigs.CONTENT_FONT);
            FormData fd_btnCancel = new FormData();
            fd_btnCancel.left = new FormAttachment(100, -69);
            fd_btnCancel.bottom = new FormAttachment(100, -10);
            fd_btnCancel.right = new FormAttachment(100, -10);
            btnCancel.setLayoutData(fd_btnCancel);
            btnCancel.setText("Cancel");

            btnOk = new Button(shlHardwareDialog, SWT.NONE);
            btnOk.setFont(NCFConfigs.CONTENT_FONT);
            FormData fd_btnOk = new FormData();
            // OK is anchored to Cancel, which is pinned to the bottom-right corner, so both
            // buttons stay together when the shell is resized.
            fd_btnOk.left = new FormAttachment(btnCancel, -65, SWT.LEFT);
            fd_btnOk.top = new FormAttachment(btnCancel, -25);
            fd_btnOk.bottom = new FormAttachment(100, -10);
            fd_btnOk.right = new FormAttachment(btnCancel, -6);
            btnOk.setLayoutData(fd_btnOk);
            btnOk.setText("OK");
            btnOk.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    btnOkClicked();
                }
            });

            // Set available buttons
            if (npfModel.getMcu() != null && npfModel.getMcuModel() != null) {
                String mcuName = npfModel.getMcu().getName();
                MCUModel mcuModel = npfModel.getMcuModel();
                List<MCUInfo> mcus = mcuModel.getMCU(mcuName);
                rdSci.setEnabled(false);
                rdSlic.setEnabled(false);
                rdGpio.setEnabled(false);
                for (MCUInfo m : mcus) {
                    if (m instanceof MCUSCIInfo) {
                        rdSci.setEnabled(true);
                    } else if (m instanceof MCUSLICInfo) {
                        rdSlic.setEnabled(true);
                    } else if (m instanceof MCUGPIOInfo) {
                        rdGpio.setEnabled(true);
                    }
                }
            }

            // Set default value
            if (mode == MODE_NEW) {
                setTitle("New hardware");
                txtName.setText("");
                if (rdSci.getEnabled()) {
                    rdSci.setSelection(true);
                } else if (rdSlic.getEnabled()) {
                    rdSlic.setSelection(true);
                } else if (rdGpio.getEnabled()) {
                    rdGpio.setSelection(true);
                }
            } else {
                // Edit mode selects the radio matching the hardware subclass even if the MCU scan
                // above disabled that radio.
                setTitle("Edit: " + hardware.getName());
                txtName.setText(hardware.getName());
                if (hardware instanceof SCIHardware) {
                    rdSci.setSelection(true);
                } else if (hardware instanceof SLICHardware) {
                    rdSlic.setSelection(true);
                } else if (hardware instanceof GPIOHardware) {
                    rdGpio.setSelection(true);
                }
            }
            // Makes Enter trigger btnOkClicked.
            shlHardwareDialog.setDefaultButton(btnOk);

            // Decorators
            decoName = DecorationUtils.createDecoration(txtName, NCFConfigs.STRING_ERR_IMG,
                    StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.npf.hw.name"), NCFConfigs.LINE_LENGTH));
            // Must follow the default radio selection because refreshChannel reads rdSci to decide
            // whether to list SCI channels.
            refreshChannel();
            validateAll();
            makeCenter();
        } catch (Exception ex) {
            // Any failure while building is only reported through printMessage; open() then
            // continues with whatever was created.
            NCFTool.printMessage("Have error when create hardware dialog. Details: " + ex.getMessage());
        }
    }

    /**
     * Only the name is checked; btnOkClicked relies on this group to decide whether to close.
     */
    public GroupLINFormError validateAll() {
        GroupLINFormError errs = new GroupLINFormError();
        errs.addError(validateName());
        return errs;
    }

    /**
     * Checks the hardware name and updates its decoration.
     * @return the error, or null if the name is valid
     */
    private LINFormError validateName() {
        LINFormError err = null;
        String errMsg = "";
        String name = txtName.getText();

        // A name rejected by Validation.validateObjectName takes priority, so the duplicate check
        // runs only for well-formed names.
        if (!Validation.validateObjectName(name, true)) {
            errMsg = String.format(Locale.ENGLISH, ErrorMessage
                    .getErrorDesc("err.common.invalidname"), "Hardware name");
            err = new LINFormError(txtName, errMsg, decoName);
        } else if (npfModel != null && npfModel.getHardwares().size() > 0) {
            int idx = -1;
            // In edit mode the entry being edited is located by its original name, so keeping that
            // name does not count as a duplicate. For example, with hardware names [a, b] and b
            // being edited, idx is 1: typing b is skipped at index 1, while typing a matches index
            // 0 and fails.
            if (mode == MODE_EDIT) {
                idx = npfModel.getHardwareIndex(hardware.getName());
            }
            for (int i = 0; i < npfModel.getHardwares().size(); i++) {
                if (i == idx) {
                    continue;
                }
                // Exact, case-sensitive comparison; the first match stops the scan.
                if (name.equals(npfModel.getHardwares().get(i).getName())) {
                    errMsg = String.format(Locale.ENGLISH, ErrorMessage
                            .getErrorDesc("err.npf.hw.nameduplicate"), name);
                    err = new LINFormError(txtName, errMsg, decoName);
                    break;
                }
            }
        }
        // The decoration always shows either the OK icon with the field hint or the error icon
        // with the error text, each wrapped by insertNewLine at NCFConfigs.LINE_LENGTH.
        if (decoName != null) {
            if (err == null) {
                DecorationUtils.updateDecoration(decoName, NCFConfigs.STRING_OK_IMG, StringUtils
                        .insertNewLine(ErrorMessage.getErrorDesc("init.npf.hw.name"), NCFConfigs.LINE_LENGTH));

            } else {
                DecorationUtils.updateDecoration(decoName, NCFConfigs.STRING_ERR_IMG, StringUtils
                        .insertNewLine(err.getErrMsg(), NCFConfigs.LINE_LENGTH));
            }
        }
        return err;
    }

    /**
     * Called on every keystroke, so the decoration tracks the name live; the returned error is not
     * needed here.
     */
    private void txtNameValueChanged() {
        validateName();
    }

    private void btnOkClicked() {
        GroupLINFormError errs = validateAll();
        // Every error becomes one "- message" line in a single error box, and the dialog stays
        // open so the user can correct the input.
        if (errs.hasError()) {
            String msg = "";
            for (LINFormError err : errs.getErrors()) {
                msg += "- " + err.getErrMsg() + "\n";
            }
            MessageDialog.openError(getParent(), "Error", msg);
            return;
        }

        // A new object of the selected subtype is always built, in edit mode as well; the edited
        // hardware is not changed here, and the caller receives the new object from open().
        Hardware hw = null;
        if (rdSci.getSelection()) {
            // Combo items are the decimal channel numbers added by refreshChannel, so parsing the
            // selected item gives the channel; for example, item "2" sets channel 2. Only SCI
            // hardware carries a channel. With no channel listed it keeps -1, which the form's
            // Validate reports.
            hw = new SCIHardware();
            if (cboChannel.getSelectionIndex() >= 0) {
                ((SCIHardware) hw).setChannel(Integer.parseInt(cboChannel.getItem(cboChannel.getSelectionIndex())));
            }
        } else if (rdSlic.getSelection()) {
            hw = new SLICHardware();
        } else if (rdGpio.getSelection()) {
            hw = new GPIOHardware();
        }
        // The name is taken as typed; validateAll above has already accepted it.
        hw.setName(txtName.getText());
        result = hw;
        shlHardwareDialog.close();
    }

    /**
     * Fills the channel list. For new hardware on an SCI MCU, channels already
     * used by other SCI hardware are left out.
     */
    private void refreshChannel() {
        // The channel label and combo are enabled only while SCI is selected, but the combo is
        // still refilled in every branch.
        lblChannel.setEnabled(rdSci.getSelection());
        cboChannel.setEnabled(rdSci.getSelection());
        // SCI channels come from MCU data only when SCI is selected and both the MCU and the MCU
        // model are present; otherwise the else branch lists the generic 0 to MAX_CHANNEL range.
        if (rdSci.getSelection() && npfModel != null && npfModel.getMcu() != null && npfModel.getMcuModel() != null) {
            String mcuName = npfModel.getMcu().getName();
            List<MCUInfo> mcus = npfModel.getMcuModel().getMCU(mcuName);
            // With a single MCU info, the combo is rebuilt only if that info is an SCI one; for
            // any other type, the existing items are left as they are.
            if (mcus.size() == 1) {
                MCUInfo mcu = mcus.get(0);
                if (mcu instanceof MCUSCIInfo) {
                    cboChannel.removeAll();
                    MCUSCIInfo sciMcu = (MCUSCIInfo) mcu;
                    for (int i = 0; i < sciMcu.getNumberOfSCI(); i++) {
                        // Only new entries skip channels already taken by SCI hardware in the
                        // model. For example, with getNumberOfSCI() of 3 and an existing SCI on
                        // channel 1, the items are "0" and "2". If every channel is taken, the
                        // combo is empty and select(0) has no effect.
                        if (npfModel.getHardwares().size() > 0 && mode == MODE_NEW) {
                            boolean isContinue = false;
                            for (Hardware hw : npfModel.getHardwares()) {
                                if (hw instanceof SCIHardware && i == ((SCIHardware) hw).getChannel()) {
                                    isContinue = true;
                                    break;
                                }
                            }
                            if (isContinue) {
                                continue;
                            }
                        }
                        cboChannel.add(i + "");
                    }
                    // In edit mode nothing is filtered, so item index i holds channel i and
                    // selecting by the channel number picks the matching item; SWT ignores an
                    // index that is out of range, which leaves no selection.
                    if (mode == MODE_EDIT && hardware instanceof SCIHardware) {
                        cboChannel.select(((SCIHardware) hardware).getChannel());
                    } else {
                        cboChannel.select(0);
                    }
                }
            } else if (mcus.size() > 1) {
                // With several MCU infos, only the first SCI one fills the combo; the break stops
                // at it, and the filtering and selection rules are the same as above.
                for (MCUInfo mcu : mcus) {
                    if (mcu instanceof MCUSCIInfo) {
                        cboChannel.removeAll();
                        MCUSCIInfo sciMcu = (MCUSCIInfo) mcu;
                        for (int i = 0; i < sciMcu.getNumberOfSCI(); i++) {
                            if (npfModel.getHardwares().size() > 0 && mode == MODE_NEW) {
                                boolean isContinue = false;
                                for (Hardware hw : npfModel.getHardwares()) {
                                    if (hw instanceof SCIHardware && i == ((SCIHardware) hw).getChannel()) {
                                        isContinue = true;
                                        break;
                                    }
                                }
                                if (isContinue) {
                                    continue;
                                }
                            }
                            cboChannel.add(i + "");
                        }
                        if (mode == MODE_EDIT && hardware instanceof SCIHardware) {
                            cboChannel.select(((SCIHardware) hardware).getChannel());
                        } else {
                            cboChannel.select(0);
                        }
                        break;
                    }
                }
            }
        } else {
            // Fallback list 0 to MAX_CHANNEL inclusive, where index equals channel, so an edited
            // SCI entry's channel can be selected directly by its number.
            cboChannel.removeAll();
            for (int i = 0; i <= MAX_CHANNEL; i++) {
                cboChannel.add(i + "");
            }
            cboChannel.select(0);
            if (mode == MODE_EDIT && hardware instanceof SCIHardware) {
                cboChannel.select(((SCIHardware) hardware).getChannel());
            }
        }
    }

    /**
     * Sets both the shell title and the Dialog's own text so they stay the same.
     */
    private void setTitle(String title) {
        shlHardwareDialog.setText(title);
        super.setText(title);
    }

    /**
     * Demo entry point: it parses and converts the MCU definitions, uses the first info of one
     * named MCU, and opens the dialog in edit mode for an SCI entry on channel 0.
     */
    public static void main(String[] args) {
        Display d = new Display();
        Shell s = new Shell(d);
        OldNPFModel npfModel = new OldNPFModel();
        MCUModel mcuModel = ModelConverter.mcuOldToNew(ParserUtils.parseMCU());
        npfModel.setMcuModel(mcuModel);
        List<MCUInfo> mcus = mcuModel.getMCU("MC9S08EL32");
        npfModel.setMcu(mcus.get(0));
        Hardware hw = new SCIHardware("s08_sci1", 0);
        OldHardwareDialog dlg = new OldHardwareDialog(s, hw, npfModel);
        dlg.open();
    }

    public Text getTxtTxPin() {
        return txtTxPin;
    }

    public Text getTxtRxPin() {
        return txtRxPin;
    }

    public Label getLblPinAssign() {
        return lblPinAssign;
    }

    public Label getLblRxPin() {
        return lblRxPin;
    }

    public Label getLblTxPin() {
        return lblTxPin;
    }

    public Button getCkPinAssign() {
        return ckPinAssign;
    }

    public Label getLblName() {
        return lblName;
    }

    public Group getGrpType() {
        return grpType;
    }

    public Combo getCboChannel() {
        return cboChannel;
    }

    public Button getBtnGpio() {
        return rdGpio;
    }

    public Button getBtnSci() {
        return rdSci;
    }

    /**
     * Returns the name Text widget itself, not its string value.
     */
    public Text getName() {
        return txtName;
    }

    public Button getBtnSlic() {
        return rdSlic;
    }

    public Label getLblChannel() {
        return lblChannel;
    }

    public Button getBtnCancel() {
        return btnCancel;
    }

    public Button getBtnOk() {
        return btnOk;
    }

    private void makeCenter() {
        // Centres the dialog over the parent shell in screen coordinates. For example, with a
        // parent at x 100 and width 800 and this 398-wide shell, lx = (800 - 398) / 2 + 100 = 301;
        // the division is integer division, so odd differences round toward zero.
        Rectangle curSize = this.shlHardwareDialog.getBounds();
        Rectangle parSize = super.getParent().getBounds();
        int lx = (parSize.width - curSize.width) / 2 + parSize.x;
        int ly = (parSize.height - curSize.height) / 2 + parSize.y;
        this.shlHardwareDialog.setLocation(lx, ly);
    }
}
