/*
 * Modal SWT dialog that creates or edits one hardware entry (SCI, SLIC, GPIO or UART) of an
 * NPFModel and returns it from open(). createContents builds the widgets, enables type radios from
 * the MCU entries of the model's chosen MCU, picks the initial radio, then fills the channel and
 * timer combos through refreshChannel and refreshTimer, which run again whenever a radio is
 * selected. The name field is revalidated on each edit, with a ControlDecoration showing the error
 * or OK state. On OK, btnOkClicked revalidates, builds a fresh Hardware subclass from the radio
 * and combos, stores it in result and closes the shell, which ends the event loop in open().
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
import com.elnerix.ncftool.newmodel.mcu.MCUUARTInfo;
import com.elnerix.ncftool.newmodel.npf.GPIOHardware;
import com.elnerix.ncftool.newmodel.npf.Hardware;
import com.elnerix.ncftool.newmodel.npf.NPFModel;
import com.elnerix.ncftool.newmodel.npf.SCIHardware;
import com.elnerix.ncftool.newmodel.npf.SLICHardware;
import com.elnerix.ncftool.newmodel.npf.UARTHardware;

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

public class HardwareDialog extends Dialog {	
	/**
	 * The mode decides whether the dialog starts blank or from an existing entry, and whether used
	 * channels and timers are filtered out; only the constructor sets it.
	 */
	public static final int MODE_NEW = 0;
	public static final int MODE_EDIT = 1;

	/**
	 * Upper bound, inclusive, of the fallback channel list used when no MCU data is loaded: 0 to
	 * 10, eleven items.
	 */
	public static final int MAX_CHANNEL = 10;
	/**
	 * With a null model the timer list runs 0 to 8 inclusive; with a model the loop uses i <
	 * MAX_TIMER, giving 0 to 7.
	 */
	public static final int MAX_TIMER = 8;
	
	/**
	 * Returned by open(); stays null on Cancel or when the window is closed, and is set only after
	 * OK passes validation.
	 */
	protected Hardware result;
	/**
	 * Entry being edited, set only by the three-argument constructor; OK builds a new object
	 * instead of changing this one.
	 */
	protected Hardware hardware;
	protected NPFModel npfModel;
	protected int mode = MODE_NEW;

	protected Shell shlHardwareDialog;
	private Text txtName;
	private Label lblName;
	private Group grpType;
	private Combo cboChannel;
	private Button rdGpio;
	private Button rdSci;
	private Button rdSlic;
	private Button rdUart;
	private Label lblChannel;
	private Button btnCancel;
	private Button btnOk;
	private ControlDecoration decoName;
	private Label lblTimer;
	private Combo cbTimer;
	
	/**
	 * Create the dialog.
	 * @param parent
	 * @param style
	 */
	public HardwareDialog(Shell parent, int style) {
		// An empty NPFModel carries no MCU data, so all four radios stay enabled and channels fall
		// back to 0 to 10.
		super(parent, style);
		setText("SWT Dialog");
		npfModel = new NPFModel();
		mode = MODE_NEW;
	}
	
	/**
	 * @wbp.parser.constructor
	 */
	public HardwareDialog(Shell parent, NPFModel npfModel) {
		super(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		setText("SWT Dialog");
		this.npfModel = npfModel;
		mode = MODE_NEW;
	}
	
	/**
	 * Edit mode needs a non-null hardware, because createContents reads its name for the title and
	 * text field.
	 */
	public HardwareDialog(Shell parent, Hardware hardware, NPFModel npfModel) {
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
		// Blocks here, pumping events, until Cancel, OK or the window close disposes the shell.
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
		// Any exception while building the widgets is only reported through NCFTool.printMessage.
		try {
			shlHardwareDialog = new Shell(getParent(), getStyle());
			shlHardwareDialog.setText("Hardware Dialog");
			shlHardwareDialog.setSize(431, 223);
			shlHardwareDialog.setLayout(new FormLayout());
			lblName = new Label(shlHardwareDialog, SWT.NONE);
			lblName.setFont(NCFConfigs.CONTENT_FONT);
			final FormData fd_lblName = new FormData();
			fd_lblName.top = new FormAttachment(0, 22);
			fd_lblName.left = new FormAttachment(0, 12);
			lblName.setLayoutData(fd_lblName);
			lblName.setText("Name");

			txtName = new Text(shlHardwareDialog, SWT.BORDER);
			// Revalidates the name on every keystroke so the decoration follows the text live.
			txtName.addModifyListener(new ModifyListener() {
				@Override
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
			final FormData fd_txtName = new FormData();
			txtName.setLayoutData(fd_txtName);
			fd_txtName.top = new FormAttachment(0, 20);
			fd_txtName.right = new FormAttachment(0, 191);
			fd_txtName.left = new FormAttachment(0, 79);

			grpType = new Group(shlHardwareDialog, SWT.NONE);
			grpType.setFont(NCFConfigs.CONTENT_FONT);
			grpType.setText("Type");
			final FormData fd_grpType = new FormData();
			fd_grpType.top = new FormAttachment(txtName, 27);
			fd_grpType.left = new FormAttachment(0, 12);
			grpType.setLayoutData(fd_grpType);

			// Each type radio rebuilds the channel list first and then the timer list.
			rdSci = new Button(grpType, SWT.RADIO);
			rdSci.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					refreshChannel();	
					refreshTimer();
				}
			});
			rdSci.setFont(NCFConfigs.CONTENT_FONT);
			rdSci.setBounds(18, 50, 47, 16);
			rdSci.setText("SCI");

			rdSlic = new Button(grpType, SWT.RADIO);
			rdSlic.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					refreshChannel();
					refreshTimer();
				}
			});
			rdSlic.setFont(NCFConfigs.CONTENT_FONT);
			rdSlic.setBounds(111, 21, 55, 16);
			rdSlic.setText("SLIC");

			rdGpio = new Button(grpType, SWT.RADIO);
			rdGpio.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					refreshChannel();
					refreshTimer();
				}
			});
			rdGpio.setFont(NCFConfigs.CONTENT_FONT);
			rdGpio.setBounds(18, 21, 43, 16);
			rdGpio.setText("GPIO");

			rdUart = new Button(grpType, SWT.RADIO);
			rdUart.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					refreshChannel();
					refreshTimer();
				}
			});
			rdUart.setFont(NCFConfigs.CONTENT_FONT);
			rdUart.setBounds(111, 50, 50, 16);
			rdUart.setText("UART");

			lblChannel = new Label(shlHardwareDialog, SWT.NONE);
			// FormData is read at layout time, so fd_grpType can be attached to lblChannel here
			// even though it was passed to setLayoutData earlier.
			fd_grpType.right = new FormAttachment(lblChannel, -34);
			lblChannel.setFont(NCFConfigs.CONTENT_FONT);
			final FormData fd_lblChannel = new FormData();
			fd_lblChannel.left = new FormAttachment(0, 225);
			fd_lblChannel.top = new FormAttachment(0, 70);
			lblChannel.setLayoutData(fd_lblChannel);
			lblChannel.setText("SCI Channel");

			cboChannel = new Combo(shlHardwareDialog, SWT.READ_ONLY);
			cboChannel.setFont(NCFConfigs.CONTENT_FONT);
			final FormData fd_cboChannel = new FormData();
			fd_cboChannel.top = new FormAttachment(0, 67);
			fd_cboChannel.left = new FormAttachment(lblChannel, 30);
			fd_cboChannel.right = new FormAttachment(lblChannel, 75, SWT.RIGHT);
			cboChannel.setLayoutData(fd_cboChannel);

			btnCancel = new Button(shlHardwareDialog, SWT.NONE);
			btnCancel.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					result = null;					
					shlHardwareDialog.close();
				}
			});
			btnCancel.setFont(NCFConfigs.CONTENT_FONT);
			final FormData fd_btnCancel = new FormData();
			fd_btnCancel.right = new FormAttachment(100, -164);
			btnCancel.setLayoutData(fd_btnCancel);
			btnCancel.setText("Cancel");

			btnOk = new Button(shlHardwareDialog, SWT.NONE);
			// The group's bottom is anchored 18 pixels above the OK button, so the group stretches
			// to fill the space above the buttons.
			fd_grpType.bottom = new FormAttachment(btnOk, -18);
			fd_btnCancel.left = new FormAttachment(btnOk, 6);
			fd_btnCancel.top = new FormAttachment(btnOk, 0, SWT.TOP);
			btnOk.setFont(NCFConfigs.CONTENT_FONT);
			final FormData fd_btnOk = new FormData();
			fd_btnOk.bottom = new FormAttachment(100, -6);
			fd_btnOk.left = new FormAttachment(0, 149);
			fd_btnOk.right = new FormAttachment(100, -223);
			btnOk.setLayoutData(fd_btnOk);
			btnOk.setText("OK");
			btnOk.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					btnOkClicked();					
				}
			});
			
			lblTimer = new Label(shlHardwareDialog, SWT.NONE);
			final FormData fd_lblTimer = new FormData();
			fd_lblTimer.top = new FormAttachment(lblChannel, 23);
			fd_lblTimer.left = new FormAttachment(lblChannel, 0, SWT.LEFT);
			lblTimer.setLayoutData(fd_lblTimer);
			lblTimer.setEnabled(false);
			lblTimer.setFont(NCFConfigs.CONTENT_FONT);
			lblTimer.setText("Timer channel");
			
			cbTimer = new Combo(shlHardwareDialog, SWT.READ_ONLY);			
			final FormData fd_cbTimer = new FormData();
			fd_cbTimer.top = new FormAttachment(cboChannel, 10);
			fd_cbTimer.right = new FormAttachment(cboChannel, 0, SWT.RIGHT);
			fd_cbTimer.left = new FormAttachment(cboChannel, 0, SWT.LEFT);
			cbTimer.setLayoutData(fd_cbTimer);
			cbTimer.setFont(NCFConfigs.CONTENT_FONT);
			
			// For a new entry the timer combo is enabled only when an SCI entry supports XGATE
			// while the model has XGATE off and multi-timer on; each such entry overwrites the
			// flag, so the last one wins.
			boolean enableTimer = false;
			
			// With MCU data, all radios are first disabled and then re-enabled for each MCU entry
			// type found; without it, all four stay enabled.
			if (npfModel.getMcu() != null && npfModel.getMcuModel() != null) {
				String mcuName = npfModel.getMcu().getName();
				MCUModel mcuModel = npfModel.getMcuModel();
				List<MCUInfo> mcus = mcuModel.getMCU(mcuName);
				rdSci.setEnabled(false);
				rdSlic.setEnabled(false);
				rdGpio.setEnabled(false);
				rdUart.setEnabled(false);
				for (MCUInfo m : mcus) {
					if (m instanceof MCUSCIInfo) {
						rdSci.setEnabled(true);
						if (((MCUSCIInfo) m).supportXGATE() ) {
							if (!npfModel.isUseXGATE() && npfModel.getMultiTimer()) {
								enableTimer = true;
							} else {
								enableTimer = false;
							}
						}						
					} else if (m instanceof MCUSLICInfo) {
						rdSlic.setEnabled(true);
					} else if (m instanceof MCUGPIOInfo) {
						rdGpio.setEnabled(true);
					} else if (m instanceof MCUUARTInfo) {
						rdUart.setEnabled(true);
					}
				}
			}
			
			// Selects the first enabled radio in the order SCI, SLIC, GPIO, UART; if none is
			// enabled, no radio is selected.
			if (mode == MODE_NEW) {
				setTitle("New hardware");
				txtName.setText("");
				if (rdSci.getEnabled()) {
					rdSci.setSelection(true);
				} else if (rdSlic.getEnabled()){
					rdSlic.setSelection(true);
				} else if (rdGpio.getEnabled()){
					rdGpio.setSelection(true);
				} else if (rdUart.getEnabled()) {
					rdUart.setSelection(true);
				}
			} else {
				// In edit mode the radio follows the runtime type of hardware, whether or not that
				// radio was enabled above, and multi-timer alone enables the timer for SCI.
				setTitle("Edit: " + hardware.getName());
				txtName.setText(hardware.getName());
				if (hardware instanceof SCIHardware) {
					rdSci.setSelection(true);
					if (npfModel.getMultiTimer()) {
						enableTimer = true;
					}
				} else if (hardware instanceof SLICHardware) {
					rdSlic.setSelection(true);
				} else if (hardware instanceof GPIOHardware) {
					rdGpio.setSelection(true);
				} else if (hardware instanceof UARTHardware) {
					rdUart.setSelection(true);
				}
			}
					
			// Must come before refreshTimer, which only fills the timer combo when it is enabled.
			cbTimer.setEnabled(enableTimer);
			lblTimer.setEnabled(enableTimer);
			
			shlHardwareDialog.setDefaultButton(btnOk);
			// The earlier setText already fired the modify listener while decoName was null, which
			// is why validateName checks it; creating the decoration here lets validateAll below
			// set its real state.
			decoName = DecorationUtils.createDecoration(txtName, 
					NCFConfigs.STRING_ERR_IMG, 
					StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.npf.hw.name"), NCFConfigs.LINE_LENGTH)
					);
			
			refreshChannel();
			refreshTimer();
			
			validateAll();
			
			makeCenter();
			
		} catch (Exception ex) {
			NCFTool.printMessage("Have error when create hardware dialog. Details: " + ex.getMessage());
		}
	}
	
	/**
	 * Gathers the field errors into one group; the name is the only field checked.
	 */
	public GroupLINFormError validateAll() {
		GroupLINFormError errs = new GroupLINFormError();
		errs.addError(validateName());
		return errs;		
	}
	
	/**
	 * Returns null when the name is valid and unique, otherwise an error tied to txtName, and
	 * updates the decoration either way.
	 */
	private LINFormError validateName() {
		LINFormError err = null;
		String errMsg = "";
		
		String name = txtName.getText();
		if (!Validation.validateObjectName(name, true)) {
			errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.invalidname"), "Hardware name");
			err = new LINFormError(txtName, errMsg, decoName);
		} else {
			// Duplicate check is case-sensitive. In edit mode the entry's own index is skipped:
			// with hardware "a" and "b", editing "b" gives idx 1, so keeping "b" passes while
			// typing "a" matches index 0 and fails. In new mode idx stays -1 and every entry is
			// compared.
			if (npfModel != null && npfModel.getHardwares().size() > 0) {
				int idx = -1;
				if (mode == MODE_EDIT) {
					idx = npfModel.getHardwareIndex(hardware.getName());
				}
				for (int i = 0; i < npfModel.getHardwares().size(); i++) {
					if (i != idx) {
						if (name.equals(npfModel.getHardwares().get(i).getName())) {
							errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.npf.hw.nameduplicate"), name);
							err = new LINFormError(txtName, errMsg, decoName);
							break;
						}
					}					
				}
			}
		}
		
		if (decoName != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoName, NCFConfigs.STRING_OK_IMG, 
						StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.npf.hw.name"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoName, NCFConfigs.STRING_ERR_IMG, 
						StringUtils.insertNewLine(err.getErrMsg(), NCFConfigs.LINE_LENGTH));
			}
		}			
		
		return err;
	}
	
	/**
	 * Change handler, kept separate from the decoration logic in validateName.
	 */
	private void txtNameValueChanged() {
		validateName();
	}
	
	/**
	 * On errors, each message becomes a "- message" line in one error box and the dialog stays
	 * open with result unchanged.
	 */
	private void btnOkClicked() {
		GroupLINFormError errs = validateAll();
		
		if (errs.hasError()) {
			String msg = "";
			for (LINFormError err : errs.getErrors()) {
				msg += "- " + err.getErrMsg() + "\n";
			}
			MessageDialog.openError(getParent(), "Error", msg);
			return;
		}
		
		// Creating hardware
		Hardware hw = null;
		// The channel is parsed from the item text, not the index, because filtered lists can have
		// gaps: with SCI channel 1 taken, the items are "0","2","3" and index 1 means channel 2.
		if (rdSci.getSelection()) {
			hw = new SCIHardware();			
			((SCIHardware)hw).setChannel(Integer
					.parseInt(cboChannel.getItem(cboChannel.getSelectionIndex())));
			// Timer is -1 when multi-timer is off or no timer item is selected.
			if (npfModel.getMultiTimer() && cbTimer.getSelectionIndex() >= 0) {
				((SCIHardware)hw).setTimer(Integer
						.parseInt(cbTimer.getItem(cbTimer.getSelectionIndex())));				
			} else {
				((SCIHardware)hw).setTimer(-1);
			}
		} else if (rdSlic.getSelection()) {
			hw = new SLICHardware();
		} else if (rdGpio.getSelection()) {
			hw = new GPIOHardware();
		} else if (rdUart.getSelection()) {
			hw = new UARTHardware();
			((UARTHardware)hw).setChannel(Integer
					.parseInt(cboChannel.getItem(cboChannel.getSelectionIndex())));
		}		
		hw.setName(txtName.getText());		
				
		// Set result
		result = hw;
		shlHardwareDialog.close();
	}
	
	private void refreshChannel() {
		// The channel label and combo are live only for SCI and UART.
		lblChannel.setEnabled(rdSci.getSelection() || rdUart.getSelection());
		cboChannel.setEnabled(rdSci.getSelection() || rdUart.getSelection());
		
		// If no channel type is selected or no MCU model has been loaded.
		if (!(rdSci.getSelection() || rdUart.getSelection()) || npfModel == null 
				|| npfModel.getMcu() == null || npfModel.getMcuModel() == null) {
		
			// Fallback list where item i is the text of i, so selecting by the stored channel
			// picks that same channel.
			cboChannel.removeAll();
			for (int i = 0; i <= MAX_CHANNEL; i++) {
				cboChannel.add(i + "");
			}
			cboChannel.select(0);
			
			if (mode == MODE_EDIT && hardware instanceof SCIHardware) {
				cboChannel.select(((SCIHardware)hardware).getChannel());	
			}
			if (mode == MODE_EDIT && hardware instanceof UARTHardware) {
				cboChannel.select(((UARTHardware)hardware).getChannel());	
			}
			
			return;
		}	
		
		String mcuName = npfModel.getMcu().getName();		
		List<MCUInfo> mcus = npfModel.getMcuModel().getMCU(mcuName);
		// With one MCU entry the list comes from that entry's type, whichever radio is selected;
		// an entry that is neither SCI nor UART leaves the combo as it was.
		if (mcus.size() == 1 ) {
			MCUInfo mcu = mcus.get(0);
			if (mcu instanceof MCUSCIInfo) {
				cboChannel.removeAll();
				MCUSCIInfo sciMcu = (MCUSCIInfo)mcu;
				// In new mode, channels held by existing SCI hardware are skipped; in edit mode
				// all are listed, so select(channel) lands on the entry's own channel by index.
				for (int i = 0; i < sciMcu.getNumberOfSCI(); i++) {
					boolean isContinue = false;
					if (npfModel.getHardwares().size() > 0 && mode == MODE_NEW) {
						for (Hardware hw : npfModel.getHardwares()) {
							if (hw instanceof SCIHardware) {
								if (i == ((SCIHardware)hw).getChannel()) {
									isContinue = true;
									break;
								}
							}
						}
						if (isContinue) continue; 
						
					}					
					cboChannel.add(i + "");
				}
				if (mode == MODE_EDIT && hardware instanceof SCIHardware) {
					cboChannel.select(((SCIHardware)hardware).getChannel());	
				} else {
					cboChannel.select(0);
				}
			} else if (mcu instanceof MCUUARTInfo) {
				cboChannel.removeAll();
				MCUUARTInfo uartMcu = (MCUUARTInfo)mcu;
				// Same filtering as SCI, counted against existing UART hardware only.
				for (int i = 0; i < uartMcu.getNumberOfUART(); i++) {
					boolean isContinue = false;
					if (npfModel.getHardwares().size() > 0 && mode == MODE_NEW) {
						for (Hardware hw : npfModel.getHardwares()) {
							if (hw instanceof UARTHardware && i == ((UARTHardware)hw).getChannel()) {
								isContinue = true;
								break;
							}
						}
						if (isContinue) continue; 
						
					}
					
					cboChannel.add(i + "");
				}
				if (mode == MODE_EDIT && hardware instanceof UARTHardware) {
					cboChannel.select(((UARTHardware)hardware).getChannel());
				} else {
					cboChannel.select(0);
				}
			}
		} else if (mcus.size() > 1) {
			for (MCUInfo mcu : mcus) {
				if (mcu instanceof MCUSCIInfo && rdSci.getSelection()) {
					cboChannel.removeAll();
					MCUSCIInfo sciMcu = (MCUSCIInfo)mcu;
					for (int i = 0; i < sciMcu.getNumberOfSCI(); i++) {
						boolean isContinue = false;
						if (npfModel.getHardwares().size() > 0 && mode == MODE_NEW) {
							for (Hardware hw : npfModel.getHardwares()) {
								if (hw instanceof SCIHardware) {
									if (i == ((SCIHardware)hw).getChannel()) {
										isContinue = true;
										break;
									}
								}
							}
							if (isContinue) continue; 
							
						}
						
						cboChannel.add(i + "");
					}
					
					if (mode == MODE_EDIT && hardware instanceof SCIHardware) {
						cboChannel.select(((SCIHardware)hardware).getChannel());	
					} else {
						cboChannel.select(0);
					}
					
					// Stops at the first SCI entry. The UART branch has no break, so a later UART
					// entry rebuilds the list again.
					break;
				} else if (mcu instanceof MCUUARTInfo && rdUart.getSelection()) {
					cboChannel.removeAll();
					MCUUARTInfo uartMcu = (MCUUARTInfo)mcu;
					for (int i = 0; i < uartMcu.getNumberOfUART(); i++) {
						boolean isContinue = false;
						if (npfModel.getHardwares().size() > 0 && mode == MODE_NEW) {
							for (Hardware hw : npfModel.getHardwares()) {
								if (hw instanceof UARTHardware && i == ((UARTHardware)hw).getChannel()) {
									isContinue = true;
									break;
								}
							}
							
							if (isContinue) continue;
						}
						
						cboChannel.add(i + "");
					}
					
					if (mode == MODE_EDIT && hardware instanceof UARTHardware) {
						cboChannel.select(((UARTHardware)hardware).getChannel());
					} else {
						cboChannel.select(0);
					}
				}
			}
		} 
	}
	
	/**
	 * With a null model the timers 0 to 8 are always listed and the first is selected.
	 */
	private void refreshTimer() {
		if (npfModel == null) {
			cbTimer.removeAll();
			for (int i = 0; i <= MAX_TIMER; i++) {
				cbTimer.add(i + "");
			}
			cbTimer.select(0);
			if (mode == MODE_EDIT && hardware instanceof SCIHardware) {
				cboChannel.select(((SCIHardware)hardware).getChannel());
			}
		} else {
			// A disabled timer combo is not rebuilt, so it keeps its old items, which are none on
			// first build.
			if (cbTimer.getEnabled()) {
				cbTimer.removeAll();
				for (int i = 0; i < MAX_TIMER; i++) {
					// Every timer is listed while the model has no hardware.
					if (npfModel.getHardwares().isEmpty()) {
						cbTimer.add(i + "");
						continue;
					}
					if (npfModel.getHardwares().size() > 0) {
						// New mode skips timers already held by existing SCI hardware; for example
						// with timers 0 and 3 taken the items are "1","2","4","5","6","7".
						if (mode == MODE_NEW) {
							boolean isContinue = false;
							for (Hardware hw : npfModel.getHardwares()) {
								if (hw instanceof SCIHardware) {
									if (i == ((SCIHardware)hw).getTimer()) {
										isContinue = true;
										break;
									}
								}
							}
							if (isContinue) continue;
						}						
						cbTimer.add(i + "");
					}		
				}
				
				// Selection is by index, which matches the timer number only because edit mode
				// lists every timer unfiltered.
				if (mode == MODE_EDIT && hardware instanceof SCIHardware) {
					cbTimer.select(((SCIHardware)hardware).getTimer());	
				} else {
					cbTimer.select(0);
				}
			} 
		}
	}
	
	/**
	 * Updates both the visible shell title and the title stored by the SWT Dialog.
	 */
	private void setTitle(String title) {
		shlHardwareDialog.setText(title);
		super.setText(title);
	}
	
	/**
	 * Stand-alone launcher: loads MCU data through ParserUtils, picks the first entry of a named
	 * MCU and opens the dialog in edit mode on an SCI entry using channel 0.
	 */
	public static void main(String[] args) {
		Display d = new Display();
		Shell s = new Shell(d);
		NPFModel npfModel = new NPFModel();
		
		MCUModel mcuModel = ModelConverter.mcuOldToNew(ParserUtils.parseMCU());
		npfModel.setMcuModel(mcuModel);
		
		List<MCUInfo> mcus = mcuModel.getMCU("MC9S08EL32");
		npfModel.setMcu(mcus.get(0));
		
		Hardware hw = new SCIHardware("s08_sci1", 0);
		
		HardwareDialog dlg = new HardwareDialog(s, hw, npfModel);
		dlg.open();
	}

	/**
	 * @return the lblName
	 */
	public Label getLblName() {
		return lblName;
	}

	/**
	 * @return the grpType
	 */
	public Group getGrpType() {
		return grpType;
	}

	/**
	 * @return the cboChannel
	 */
	public Combo getCboChannel() {
		return cboChannel;
	}

	/**
	 * @return the rdGpio
	 */
	public Button getBtnGpio() {
		return rdGpio;
	}

	/**
	 * @return the rdSci
	 */
	public Button getBtnSci() {
		return rdSci;
	}

	/**
	 * @return the txtName
	 */
	public Text getName() {
		// Returns the name Text widget, not the name string.
		return txtName;
	}

	/**
	 * @return the rdSlic
	 */
	public Button getBtnSlic() {
		return rdSlic;
	}

	/**
	 * @return the rdUart
	 */
	public Button getBtnUart() {
		return rdUart;
	}

	/**
	 * @return the lblChannel
	 */
	public Label getLblChannel() {
		return lblChannel;
	}

	/**
	 * @return the btnCancel
	 */
	public Button getBtnCancel() {
		return btnCancel;
	}

	/**
	 * @return the btnOk
	 */
	public Button getBtnOk() {
		return btnOk;
	}

	/**
	 * Centers on the parent: with parent x=100, width 800 and dialog width 431, lx = (800-431)/2 +
	 * 100 = 184 + 100 = 284 using integer division; a dialog wider than its parent gets a position
	 * left of the parent's edge.
	 */
	private void makeCenter() {
		if (super.getParent() != null) {		
			Rectangle curSize = shlHardwareDialog.getBounds();
			Rectangle parSize = super.getParent().getBounds();
			
			int lx = curSize.width;
			int ly = curSize.height;
			lx = (parSize.width - lx) / 2 + parSize.x; 
			ly = (parSize.height - ly) / 2 + parSize.y;
			shlHardwareDialog.setLocation(lx, ly);
			
		}
	}
	
	/**
	 * @return the cbTimer
	 */
	public Combo getCbTimer() {
		return cbTimer;
	}
}
