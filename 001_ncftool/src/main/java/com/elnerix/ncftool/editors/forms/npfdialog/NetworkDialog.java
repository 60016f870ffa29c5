/*
 * Modal SWT dialog that builds a Network for an NPF model, either fresh or from an existing one: a
 * name, an LDF file from the folder of the NPF file open in the active editor, a node read from
 * that LDF file, a device from the model's hardware, and a list of supported services. The field
 * result is the working copy throughout: each check-box handler adds or removes one SupportSID in
 * it, the user-defined table shows its entries whose names are not built-in, and Ok writes the
 * text fields into it before closing. createContents builds the widgets, fills the file and node
 * lists, copies the edited network into result, then applies the model's diagnostic class, which
 * sets boxes and pushes their states back into result. open runs the event loop until the shell is
 * disposed and returns result, or null after Cancel.
 */
package com.elnerix.ncftool.editors.forms.npfdialog;

import com.elnerix.ncftool.NCFConfigs;
import com.elnerix.ncftool.editors.NPFEditor;
import com.elnerix.ncftool.editors.NPFMultiPageEditor;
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
import com.elnerix.ncftool.newmodel.npf.Hardware;
import com.elnerix.ncftool.newmodel.npf.NPFModel;
import com.elnerix.ncftool.newmodel.npf.Network;
import com.elnerix.ncftool.newmodel.npf.SCIHardware;
import com.elnerix.ncftool.newmodel.npf.SupportSID;
import com.elnerix.ncftools.models.ldf.LDFNodeMaster;
import com.elnerix.ncftools.models.ldf.LDFNodeSlaves;
import com.elnerix.ncftools.models.ldf.LDFScript;

import java.io.File;
import java.util.List;
import java.util.Locale;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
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
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

/**
 * A custom dialog for adding new network into NPF. This dialog allows entering
 * network name and selecting LDF file and node name.
 */
public class NetworkDialog extends Dialog {
	/**
	 * Chosen by the constructor used; mode decides the title, whether file, node and device are
	 * preselected from network, and whether the duplicate-name check skips the edited network.
	 */
	public static final int MODE_NEW = 0;
	public static final int MODE_EDIT = 1;
	protected int mode = MODE_NEW;
	/**
	 * Working copy returned by open. It exists from construction even in new mode, because the
	 * check-box handlers write into it while the dialog is built; Cancel replaces it with null.
	 */
	protected Network result = new Network();
	/**
	 * The network being edited; null in new mode and read only inside MODE_EDIT branches.
	 */
	protected Network network;
	/**
	 * Source of the existing networks for the duplicate-name check, of the MCU and hardware list
	 * for the device combo, and of the diagnostic class that enables and selects the service
	 * boxes.
	 */
	protected NPFModel npfModel;
	protected Shell shlNetwork;
	private Text txtNetworkName;
	private Button btnOk;
	private Button btnCancel;
	private Combo cboFileName;
	private Combo cboNodeName;

	private Button btnAddSID;
	private TableColumn tblclmnName;
	private TableColumn tblclmnSid;
	private Button btnEditSID;
	private Button btnDeleteSID;
	/**
	 * One check box per built-in service. Each box's handler adds or removes the matching
	 * SupportSID in result, and updateServiceSelectView sets the boxes back from result, so box
	 * state and result stay paired.
	 */
	private Button btnAssignNad;
	private Button btnAssignFrameIdentifier;
	private Button btnReadByIdentifier;
	private Button btnConditionalChangeNad;
	private Button btnDataDump;
	private Button btnSaveConfiguration;
	private Button btnAssignFrameIdentifierRange;
	private Button btnReadDataByIdentifier;
	private Button btnWriteDataByIdentifier;
	private Button btnSessionControl;
	private Button btnIOControlByIdentifier;
	private Button btnFaultMemoryRead;
	private Button btnFaultMemoryClear;
	private Button btnTargetResetService;

	/**
	 * Controls of the user-defined service editor; the detail fields and this OK button stay
	 * disabled until addDefineSID or editDefineSID enables them.
	 */
	private Button btnOkSID;
	private Group grpUserDefineSid;
	private Label lblDevice;
	private Combo cbDevice;
	private Table tblUserDefineSID;
	private Text txtServiceName;
	private Text txtSIDNumber;
	
	/**
	 * Created after the text fields exist, so validators can run while these are still null, which
	 * is why each validator checks them before updating.
	 */
	private ControlDecoration decoName;
	private ControlDecoration decoSIDNumber;
	private ControlDecoration decoServiceName;

	/**
	 * Name of the user service selected or being edited, or null when none is.
	 */
	protected String TxtOld;
	/**
	 * Built-in service names, matched by index to SID. Compared ignoring case, they keep built-in
	 * entries out of the user table and reject user names such as "assign_nad" that equal one of
	 * them.
	 */
	private String[] Service = { "Assign_NAD", "Assign_Frame_Identifier", "Read_By_Identifier", "Conditional_Change_NAD", "Data_Dump", "Save_Configuration", "Assign_Frame_Id_Range",
	"Read_Data_By_Identifier", "Write_Data_By_Identifier", "Session_Control", "IO_Control_By_Identifier", "Fault_Memory_Read", "Fault_Memory_Clear", "Target_Reset" };
	/**
	 * Numbers of the built-in services in the same order as Service, matching the check-box
	 * handlers; validateSIDNumber rejects any user SID found here, so 34 (0x22) or 180 (0xB4) is
	 * refused.
	 */
	private int[] SID = { 0xB0, 0xB1, 0xB2, 0xB3, 0xB4, 0xB6, 0xB7, 0x22, 0x2E, 0x10, 0x2F, 0x19, 0x14, 0xB5 };

	/**
	 * Creates new dialog for adding network
	 */
	public NetworkDialog(Shell parent, NPFModel npfModel) {
		// Application-modal, so the parent shell takes no input until this dialog closes.
		super(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		setText("New network");
		mode = MODE_NEW;
		this.npfModel = npfModel;
	}

	/**
	 * Creates new dialog for editing network
	 */
	public NetworkDialog(Shell parent, Network network, NPFModel npfModel) {
		super(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		// The title is replaced in createContents by "Edit network: " plus the network name, so
		// this text is not what the user sees in edit mode.
		setText("New network");
		mode = MODE_EDIT;
		this.npfModel = npfModel;
		this.network = network;
	}

	/**
	 * Open the dialog.
	 * 
	 * @return the result
	 */
	public Network open() {
		// Every widget field is null until this call, so open must come before any getter or
		// handler is used. The loop blocks the caller until Ok, Cancel or the window trim closes
		// the shell.
		createContents();
		shlNetwork.open();
		shlNetwork.layout();
		Display display = getParent().getDisplay();
		while (!shlNetwork.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		return result;
	}

	/**
	 * Places the dialog's centre on the parent's centre. With a parent at (100, 50) sized 1000x800
	 * and this 595x504 shell, lx = 405/2 + 100 = 302 and ly = 296/2 + 50 = 198; a dialog larger
	 * than its parent gets a position above or left of it.
	 */
	private void makeCenter() {
		if (super.getParent() != null) {
			// Center the dialog around the mainframe
			Rectangle curSize = shlNetwork.getBounds();
			Rectangle parSize = super.getParent().getBounds();
			int lx = ((parSize.width - curSize.width) / 2) + parSize.x;
			int ly = ((parSize.height - curSize.height) / 2) + parSize.y;
			shlNetwork.setLocation(lx, ly);
		}
	}

	/**
	 * Create contents of the dialog.
	 */
	private void createContents() {
		// Builds the shell with FormLayout for the top-level controls, while controls inside the
		// service groups use fixed bounds.
		shlNetwork = new Shell(getParent(), getStyle());
		shlNetwork.setToolTipText("Network Device");
		// Fixed size; makeCenter reads these bounds, so it has to run after this call.
		shlNetwork.setSize(595, 504);
		shlNetwork.setText(getText());
		shlNetwork.setLayout(new FormLayout());

		Label lblName = new Label(shlNetwork, SWT.NONE);
		lblName.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblName = new FormData();
		fd_lblName.top = new FormAttachment(0, 10);
		lblName.setLayoutData(fd_lblName);
		lblName.setText("Name:");

		txtNetworkName = new Text(shlNetwork, SWT.BORDER);
		// Fires on every keystroke and also on the programmatic setText calls further down, so the
		// name decoration tracks the text as it changes.
		txtNetworkName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				networkNameChanged();
			}
		});
		txtNetworkName.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				txtNetworkName.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}

			@Override
			public void focusLost(FocusEvent e) {
				txtNetworkName.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
		});
		txtNetworkName.setToolTipText("Name of network.");
		txtNetworkName.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtNetworkName = new FormData();
		fd_txtNetworkName.left = new FormAttachment(lblName, 76);
		fd_txtNetworkName.top = new FormAttachment(lblName, -3, SWT.TOP);
		txtNetworkName.setLayoutData(fd_txtNetworkName);

		Label lblLdfFile = new Label(shlNetwork, SWT.NONE);
		lblLdfFile.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblLdfFile = new FormData();
		fd_lblLdfFile.left = new FormAttachment(0, 13);
		fd_lblLdfFile.top = new FormAttachment(lblName, 14);
		lblLdfFile.setLayoutData(fd_lblLdfFile);
		lblLdfFile.setText("LDF file:");

		cboFileName = new Combo(shlNetwork, SWT.READ_ONLY);
		cboFileName.setToolTipText("Name of LDF file that use for this network. This LDF file must be in the same folder with NPF file.");
		cboFileName.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_cboFileName = new FormData();
		fd_cboFileName.top = new FormAttachment(txtNetworkName, 6);
		fd_cboFileName.right = new FormAttachment(txtNetworkName, 0, SWT.RIGHT);
		fd_cboFileName.left = new FormAttachment(0, 124);
		cboFileName.setLayoutData(fd_cboFileName);
		// Picking another LDF file reparses it to refill the node list and, through
		// setCheckButtonSelect, reapplies the boxes that depend on that file's protocol version.
		cboFileName.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateNodeList();
			}
		});

		Label lblNodeName = new Label(shlNetwork, SWT.NONE);
		// The name field's right edge is attached to a label created later; FormData can be filled
		// in after creation because the layout is computed when the shell is laid out.
		fd_txtNetworkName.right = new FormAttachment(lblNodeName, -80);
		lblNodeName.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblNodeName = new FormData();
		fd_lblNodeName.left = new FormAttachment(0, 336);
		fd_lblNodeName.top = new FormAttachment(lblName, 0, SWT.TOP);
		lblNodeName.setLayoutData(fd_lblNodeName);
		lblNodeName.setText("Node name:");

		cboNodeName = new Combo(shlNetwork, SWT.READ_ONLY);
		cboNodeName.setToolTipText("Node name.");
		cboNodeName.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_cboNodeName = new FormData();
		fd_cboNodeName.left = new FormAttachment(lblNodeName, 44);
		fd_cboNodeName.right = new FormAttachment(100, -10);
		cboNodeName.setLayoutData(fd_cboNodeName);

		btnCancel = new Button(shlNetwork, SWT.NONE);
		btnCancel.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// A null result tells the caller of open that nothing should be applied.
				result = null;
				shlNetwork.close();
			}
		});
		btnCancel.setToolTipText("Cancel all operations.");
		btnCancel.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_btnCancel = new FormData();
		fd_btnCancel.bottom = new FormAttachment(100, -10);
		fd_btnCancel.right = new FormAttachment(100, -181);
		btnCancel.setLayoutData(fd_btnCancel);
		btnCancel.setText("Cancel");

		btnOk = new Button(shlNetwork, SWT.NONE);
		fd_btnCancel.left = new FormAttachment(0, 308);
		btnOk.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				btnOkClicked();
			}
		});
		btnOk.setToolTipText("Validate and accept all operations if ok.");
		btnOk.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_btnOk = new FormData();
		fd_btnOk.top = new FormAttachment(btnCancel, 0, SWT.TOP);
		fd_btnOk.left = new FormAttachment(0, 188);
		fd_btnOk.right = new FormAttachment(btnCancel, -20);
		btnOk.setLayoutData(fd_btnOk);
		btnOk.setText("Ok");
		// Pressing Enter in the shell triggers btnOkClicked like a click on Ok.
		shlNetwork.setDefaultButton(btnOk);

		lblDevice = new Label(shlNetwork, SWT.NONE);
		fd_lblName.left = new FormAttachment(0, 13);
		lblDevice.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblDevice = new FormData();
		fd_lblDevice.left = new FormAttachment(0, 336);
		fd_lblDevice.top = new FormAttachment(lblLdfFile, 0, SWT.TOP);
		lblDevice.setLayoutData(fd_lblDevice);
		lblDevice.setText("Device:");

		cbDevice = new Combo(shlNetwork, SWT.READ_ONLY);
		fd_cboNodeName.bottom = new FormAttachment(cbDevice, -6);
		cbDevice.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				deviceChanged();
			}
		});
		cbDevice.setToolTipText("");
		cbDevice.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_cbDevice = new FormData();
		fd_cbDevice.top = new FormAttachment(0, 35);
		fd_cbDevice.left = new FormAttachment(lblDevice, 71);
		fd_cbDevice.right = new FormAttachment(100, -10);
		cbDevice.setLayoutData(fd_cbDevice);
		
		// The group gets no layout, so the fixed setBounds values of the boxes and the inner group
		// decide where they appear.
		Group grpSupportSid = new Group(shlNetwork, SWT.NONE);
		grpSupportSid.setText("Support SID");
		FormData fd_grpSupportSid = new FormData();
		fd_grpSupportSid.bottom = new FormAttachment(btnCancel, -6);
		fd_grpSupportSid.top = new FormAttachment(lblLdfFile, 6);
		fd_grpSupportSid.left = new FormAttachment(0, 10);
		fd_grpSupportSid.right = new FormAttachment(100, -10);
		grpSupportSid.setLayoutData(fd_grpSupportSid);

		// Selecting or clearing a box changes result at once, not when Ok is pressed.
		btnAssignNad = new Button(grpSupportSid, SWT.CHECK);
		btnAssignNad.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				AssignNadChanged();
			}
		});
		btnAssignNad.setToolTipText("Assign NAD service, SID = 0xB0");
		btnAssignNad.setBounds(10, 24, 244, 16);
		btnAssignNad.setText("Assign NAD (0xB0)");

		btnAssignFrameIdentifier = new Button(grpSupportSid, SWT.CHECK);
		btnAssignFrameIdentifier.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				AssignFrameIdentifierChanged();
			}
		});
		// setCheckButtonSelect selects this box by code when the chosen LDF file declares version
		// "2.0" and clears it for any other version.
		btnAssignFrameIdentifier.setToolTipText("Assign frame identifier service, SID = 0xB1 (only supported in LIN2.0 protocol)");
		btnAssignFrameIdentifier.setBounds(10, 46, 244, 16);
		btnAssignFrameIdentifier.setText("Assign frame identifier (0xB1)");

		btnReadByIdentifier = new Button(grpSupportSid, SWT.CHECK);
		btnReadByIdentifier.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				ReadByIdentifierChanged();
			}
		});
		btnReadByIdentifier.setToolTipText("Read by identifier service, SID = 0xB2");
		btnReadByIdentifier.setBounds(10, 68, 244, 16);
		btnReadByIdentifier.setText("Read by identifier (0xB2)");

		btnConditionalChangeNad = new Button(grpSupportSid, SWT.CHECK);
		btnConditionalChangeNad.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				ConditionalChangeNadChanged();
			}
		});
		btnConditionalChangeNad.setToolTipText("Conditional change NAD service, SID = 0xB3");
		btnConditionalChangeNad.setBounds(10, 90, 244, 16);
		btnConditionalChangeNad.setText("Conditional change NAD (0xB3)");

		btnDataDump = new Button(grpSupportSid, SWT.CHECK);
		btnDataDump.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				DataDumpChanged();
			}
		});
		btnDataDump.setToolTipText("Data dump service, SID = 0xB4");
		btnDataDump.setBounds(10, 112, 244, 16);
		btnDataDump.setText("Data dump (0xB4)");

		btnSaveConfiguration = new Button(grpSupportSid, SWT.CHECK);
		btnSaveConfiguration.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				SaveConfigurationChanged();
			}
		});
		btnSaveConfiguration.setToolTipText("Save configuration service, SID = 0xB6");
		btnSaveConfiguration.setBounds(10, 134, 244, 16);
		btnSaveConfiguration.setText("Save configuration (0xB6)");

		btnAssignFrameIdentifierRange = new Button(grpSupportSid, SWT.CHECK);
		btnAssignFrameIdentifierRange.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				AssignFrameIdentifierRangeChanged();
			}
		});
		btnAssignFrameIdentifierRange.setToolTipText("Assign frame identifier range service, SID = 0xB7");
		btnAssignFrameIdentifierRange.setBounds(10, 156, 244, 16);
		btnAssignFrameIdentifierRange.setText("Assign frame identifier range (0xB7)");

		btnReadDataByIdentifier = new Button(grpSupportSid, SWT.CHECK);
		btnReadDataByIdentifier.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				ReadDataByIdentifierChanged();
			}
		});
		btnReadDataByIdentifier.setToolTipText("Read data by identifier service, SID = 0x22");
		btnReadDataByIdentifier.setBounds(282, 24, 277, 16);
		btnReadDataByIdentifier.setText("Read data by identifier (0x22)");

		btnWriteDataByIdentifier = new Button(grpSupportSid, SWT.CHECK);
		btnWriteDataByIdentifier.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				WriteDataByIdentifierChanged();
			}
		});
		btnWriteDataByIdentifier.setToolTipText("Write data by identifier service, SID = 0x2E");
		btnWriteDataByIdentifier.setBounds(282, 46, 277, 16);
		btnWriteDataByIdentifier.setText("Write data by identifier (0x2E)");

		btnSessionControl = new Button(grpSupportSid, SWT.CHECK);
		btnSessionControl.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				SessionControlChanged();
			}
		});
		btnSessionControl.setToolTipText("Session control service, SID = 0x10");
		btnSessionControl.setBounds(282, 68, 277, 16);
		btnSessionControl.setText("Session control (0x10)");

		btnIOControlByIdentifier = new Button(grpSupportSid, SWT.CHECK);
		btnIOControlByIdentifier.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				IOControlByIdentifierChanged();
			}
		});
		btnIOControlByIdentifier.setToolTipText("I/O control by identifier service, SID = 0x2F");
		btnIOControlByIdentifier.setBounds(282, 90, 277, 16);
		btnIOControlByIdentifier.setText("I/O control by identifier (0x2F)");

		btnFaultMemoryRead = new Button(grpSupportSid, SWT.CHECK);
		btnFaultMemoryRead.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				FaultMemoryReadChanged();
			}
		});
		btnFaultMemoryRead.setToolTipText("Fault memory read service, SID = 0x19");
		btnFaultMemoryRead.setBounds(282, 112, 277, 16);
		btnFaultMemoryRead.setText("Fault memory read (0x19)");

		btnFaultMemoryClear = new Button(grpSupportSid, SWT.CHECK);
		btnFaultMemoryClear.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				FaultMemoryClearChanged();
			}
		});
		btnFaultMemoryClear.setToolTipText("Fault memory clear service, SID = 0x14");
		btnFaultMemoryClear.setBounds(282, 134, 277, 16);
		btnFaultMemoryClear.setText("Fault memory clear (0x14)");

		btnTargetResetService = new Button(grpSupportSid, SWT.CHECK);
		btnTargetResetService.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				TargetResetChanged();
			}
		});
		// setCheckButtonSelect selects this box by code when the chosen LDF file declares the
		// J2602 version and clears it otherwise.
		btnTargetResetService.setToolTipText("Target reset service, SID = 0xB5 (only supported in J2602 protocol)");
		btnTargetResetService.setBounds(282, 156, 277, 16);
		btnTargetResetService.setText("Target reset service (0xB5)");

		grpUserDefineSid = new Group(grpSupportSid, SWT.NONE);
		grpUserDefineSid.setText("User define service");
		grpUserDefineSid.setBounds(10, 178, 549, 190);

		tblUserDefineSID = new Table(grpUserDefineSid, SWT.FULL_SELECTION | SWT.BORDER);
		// Double-click opens the clicked row for editing, the same as the edit button.
		tblUserDefineSID.addMouseListener(new MouseAdapter() {
			public void mouseDoubleClick(MouseEvent e) {
				editDefineSID();
			}
		});
		tblUserDefineSID.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Edit must be enabled before userDefineSIDSelected fills the detail fields: their
				// modify listeners run the validators, which skip the row's own entry only while
				// btnEditSID is enabled, so its own name and number are not reported as
				// duplicates.
				btnDeleteSID.setEnabled(true);
				btnEditSID.setEnabled(true);
				userDefineSIDSelected();
			}
		});
		tblUserDefineSID.setBounds(10, 21, 488, 97);
		tblUserDefineSID.setHeaderVisible(true);
		tblUserDefineSID.setLinesVisible(true);

		// Column 0 holds the service name and column 1 the SID in decimal; DeleteSIDClick and
		// OkSIDClick read them back with Integer.parseInt, so column 1 must stay decimal.
		tblclmnName = new TableColumn(tblUserDefineSID, SWT.NONE);
		tblclmnName.setWidth(365);
		tblclmnName.setText("Name");

		tblclmnSid = new TableColumn(tblUserDefineSID, SWT.NONE);
		tblclmnSid.setWidth(87);
		tblclmnSid.setText("SID");

		// Enabled by row selection and disabled again after delete, add or OK.
		btnDeleteSID = new Button(grpUserDefineSid, SWT.NONE);
		btnDeleteSID.setBounds(511, 83, 28, 25);
		btnDeleteSID.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				DeleteSIDClick();
			}
		});
		btnDeleteSID.setEnabled(false);
		btnDeleteSID.setImage(NCFConfigs.DELETE_IMG);

		btnEditSID = new Button(grpUserDefineSid, SWT.NONE);
		btnEditSID.setBounds(511, 52, 28, 25);
		btnEditSID.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				editDefineSID();
			}
		});
		btnEditSID.setEnabled(false);
		btnEditSID.setImage(NCFConfigs.EDIT_IMG);

		btnAddSID = new Button(grpUserDefineSid, SWT.NONE);
		btnAddSID.setBounds(511, 21, 28, 25);
		btnAddSID.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				addDefineSID();
			}
		});
		btnAddSID.setImage(NCFConfigs.ADD_IMG);

		Group grpServiceDetail = new Group(grpUserDefineSid, SWT.NONE);
		grpServiceDetail.setText("Service detail");
		grpServiceDetail.setBounds(10, 124, 529, 56);

		Label lblServiceName = new Label(grpServiceDetail, SWT.NONE);
		lblServiceName.setBounds(10, 23, 83, 15);
		lblServiceName.setText("Service name:");

		txtServiceName = new Text(grpServiceDetail, SWT.BORDER);
		// Detail fields start disabled; addDefineSID enables them empty and editDefineSID enables
		// them filled from the selected row.
		txtServiceName.setEnabled(false);
		txtServiceName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateServiceName();
			}
		});
		txtServiceName.setBounds(116, 20, 180, 21);

		Label lblSidNumber = new Label(grpServiceDetail, SWT.NONE);
		lblSidNumber.setBounds(306, 23, 70, 15);
		lblSidNumber.setText("SID number:");

		txtSIDNumber = new Text(grpServiceDetail, SWT.BORDER);
		txtSIDNumber.setEnabled(false);
		txtSIDNumber.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateSIDNumber();
			}
		});
		txtSIDNumber.setBounds(398, 20, 38, 21);

		btnOkSID = new Button(grpServiceDetail, SWT.NONE);
		btnOkSID.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				OkSIDClick();
			}
		});
		btnOkSID.setEnabled(false);
		btnOkSID.setBounds(454, 18, 65, 25);
		btnOkSID.setText("OK");

		if (mode == MODE_NEW) {
			shlNetwork.setText("New network");
			txtNetworkName.setText("");
		} else {
			shlNetwork.setText("Edit network: " + network.getName());
			txtNetworkName.setText(network.getName());
		}
		// The name starts with an error image and the service fields with an OK image; the name's
		// state is corrected by validateAll at the end of this method.
		decoName = DecorationUtils.createDecoration(txtNetworkName, NCFConfigs.STRING_ERR_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.npf.nw.name"), NCFConfigs.LINE_LENGTH));
		decoServiceName = DecorationUtils.createDecoration(txtServiceName, NCFConfigs.STRING_OK_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.npf.nw.sid.name"), NCFConfigs.LINE_LENGTH));
		decoSIDNumber = DecorationUtils.createDecoration(txtSIDNumber, NCFConfigs.STRING_OK_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.npf.nw.sid.number"), NCFConfigs.LINE_LENGTH));

		// Read all the LDF file located in same directory
		File dir = getParentDir();
		if (dir != null) {
			// File.listFiles returns null when the path is not a readable directory, hence both
			// checks before the list is touched.
			File[] ldfFiles = dir.listFiles(new LDFFilter());
			if (ldfFiles != null && ldfFiles.length > 0) {
				cboFileName.removeAll();
				// The first file is selected by default. In edit mode the loop picks the file
				// whose name equals the network's LDF file; with files [a.ldf, b.ldf] and a stored
				// "b.ldf", idx becomes 1.
				int idx = 0;
				for (int i=0;i<ldfFiles.length;i++) {
					cboFileName.add(ldfFiles[i].getName());
					if (mode == MODE_EDIT && network.getLdfFile().equals(ldfFiles[i].getName())) {
						idx = i;
					}
				}
				// updateNodeList reads the combo's selection index, so selecting first is
				// required; without any LDF file neither step runs and the node list stays empty.
				cboFileName.select(idx);
				// This also runs setCheckButtonSelect, which writes the class defaults into result
				// before the edited network's services are copied below.
				updateNodeList();
			}
		}
	
		// Copy the edited network's values into the result
		if (mode == MODE_EDIT) {
			for (SupportSID ss : network.getsupportSID()) {
				result.addSupportSID(ss);
			}
			result.setName(network.getName());
			result.setLdfFile(network.getLdfFile());
			result.setNode(network.getNode());
			result.setDevice(network.getDevice());
		}
		// Needs the copied device name in edit mode to preselect it.
		updateDevice();
		// Sets the boxes from result and lists its non-built-in entries in the table before the
		// class rules run.
		updateServiceSelectView();
		updateServiceDefineView();
		// Enabling only decides what the user can click; setCheckButtonSelect below can still
		// check disabled boxes, which the user then cannot clear.
		setCheckButtonEnable(npfModel.getDiagnosticClass());
		// Overrides the boxes that the class fixes, then CheckButtonChanged writes all fourteen
		// box states back into result and redraws both views.
		setCheckButtonSelect(npfModel.getDiagnosticClass());
		makeCenter();
		// The returned errors are ignored here; the call only brings the name decoration up to
		// date for the initial text.
		validateAll();
	}
	/**
	 * Rebuilds a SupportSID from the row's name and decimal SID text and removes it from result,
	 * then returns the editor to its idle state: table enabled, edit, delete, fields and OK
	 * disabled, add enabled, and TxtOld cleared.
	 */
	protected void DeleteSIDClick() {
		if (tblUserDefineSID.getSelectionCount() < 1)
			return;
		TableItem item = tblUserDefineSID.getItem(tblUserDefineSID.getSelectionIndex());
		SupportSID ss = new SupportSID(item.getText(0), Integer.parseInt(item.getText(1)));
		result.removeSupportSID(ss);
		updateServiceDefineView();
		tblUserDefineSID.setEnabled(true);
		btnDeleteSID.setEnabled(false);
		btnEditSID.setEnabled(false);
		btnAddSID.setEnabled(true);
		txtServiceName.setEnabled(false);
		txtSIDNumber.setEnabled(false);
		btnOkSID.setEnabled(false);
		TxtOld = null;
	}
	/**
	 * With no row selected, as after addDefineSID, adds a new service from the detail fields. With
	 * a row selected, after editDefineSID it replaces the first result entry carrying the old name,
	 * in its place. A row that was only selected changes nothing.
	 */
	protected void OkSIDClick() {
		// The || stops at the first failure, so when the name is invalid the SID number is not
		// revalidated and its decoration is left as it was.
		if (validateServiceName() != null || validateSIDNumber() != null) {
			return;
		}
		// addDefineSID clears the table selection, so an empty selection here means a new service
		// is being added.
		if (tblUserDefineSID.getSelectionCount() < 1) {
			// validateSIDNumber has already parsed this text with Integer.parseInt, so the same
			// parse succeeds here.
			SupportSID ss = new SupportSID(txtServiceName.getText(), Integer.parseInt(txtSIDNumber.getText()));
			result.addSupportSID(ss);
		} else if (TxtOld != null) {
			// Writing at the found entry's index keeps the entry's position, so the table order
			// does not change; the loop stops right after the first match.
			for (SupportSID ss : result.getsupportSID()) {
				if (ss.getServiceName().equals(TxtOld)) {
					result.getsupportSID().set(result.getsupportSID().indexOf(ss), new SupportSID(txtServiceName.getText(), Integer.parseInt(txtSIDNumber.getText())));
					break;
				}
			}
		}
		// Returns to the idle state: table usable, edit and delete waiting for a new selection,
		// detail fields locked, TxtOld cleared.
		updateServiceDefineView();
		tblUserDefineSID.setEnabled(true);
		btnDeleteSID.setEnabled(false);
		btnEditSID.setEnabled(false);
		btnAddSID.setEnabled(true);
		txtServiceName.setEnabled(false);
		txtSIDNumber.setEnabled(false);
		btnOkSID.setEnabled(false);
		TxtOld = null;
	}
	/**
	 * Called on each table selection; it records the row's name in TxtOld and shows the row
	 * read-only, so OK stays disabled until edit is chosen.
	 */
	protected void userDefineSIDSelected() {
		TableItem item = tblUserDefineSID.getItem(tblUserDefineSID.getSelectionIndex());
		TxtOld = item.getText(0);
		txtServiceName.setText(item.getText(0));
		txtSIDNumber.setText(item.getText(1));
		txtServiceName.setEnabled(false);
		txtSIDNumber.setEnabled(false);
		btnOkSID.setEnabled(false);
	}
	/**
	 * Same filling as a selection but unlocks the fields and OK; because a row stays selected,
	 * OkSIDClick then takes its replace branch using TxtOld.
	 */
	protected void editDefineSID() {
		if (tblUserDefineSID.getSelectionCount() < 1)
			return;
		TableItem item = tblUserDefineSID.getItem(tblUserDefineSID.getSelectionIndex());
		TxtOld = item.getText(0);
		txtServiceName.setText(item.getText(0));
		txtSIDNumber.setText(item.getText(1));
		txtServiceName.setEnabled(true);
		txtSIDNumber.setEnabled(true);
		btnOkSID.setEnabled(true);
	}
	/**
	 * Disables the table and clears its selection so OkSIDClick takes its add branch; btnEditSID
	 * is disabled before the fields are cleared, so the validators triggered by setText compare
	 * against every entry in result.
	 */
	protected void addDefineSID() {
		tblUserDefineSID.setEnabled(false);
		tblUserDefineSID.setSelection(-1);
		btnDeleteSID.setEnabled(false);
		btnEditSID.setEnabled(false);
		btnAddSID.setEnabled(false);
		txtServiceName.setEnabled(true);
		txtSIDNumber.setEnabled(true);
		btnOkSID.setEnabled(true);
		txtServiceName.setText("");
		txtSIDNumber.setText("");
	}

	/**
	 * Returns null when the name is acceptable, otherwise an error, and sets the name decoration
	 * either way. Duplicates are matched case-sensitively, unlike service names.
	 */
	private LINFormError validateName() {
		LINFormError err = null;
		String errMsg = "";
		String name = txtNetworkName.getText();
		if (!Validation.validateObjectName(name, true)) {
			errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.invalidname"), "Network name");
			err = new LINFormError(txtNetworkName, errMsg, decoName);
		} else {
			// Check for duplicate network name
			if (npfModel != null && npfModel.getNetworks().size() > 0) {
				// Stays -1 in new mode, so no network is skipped.
				int idx = -1;
				// In edit mode the network being edited, found by its stored name, is skipped.
				if (mode == MODE_EDIT) {
					// The edited network is found by its stored name, not the typed text, so
					// keeping "LIN1" unchanged skips its own entry, while renaming it to another
					// network's name is still reported.
					for (int i=0;i<npfModel.getNetworks().size();i++) {
						if (network.getName().equals(npfModel.getNetworks().get(i).getName())) {
							idx = i;
							break;
						}
					}
				}
				for (int i=0;i<npfModel.getNetworks().size();i++) {
					if (i == idx) {
						continue;
					}
					if (name.equals(npfModel.getNetworks().get(i).getName())) {
						errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.npf.nw.nameduplicate"), name);
						err = new LINFormError(txtNetworkName, errMsg, decoName);
					}
				}
			}
		}
		if (decoName != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoName, NCFConfigs.STRING_OK_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.npf.nw.name"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoName, NCFConfigs.STRING_ERR_IMG, StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}
		return err;
	}

	/**
	 * Runs on every change of the service name. Both duplicate checks run only when result already
	 * holds services, and they compare against result ignoring case.
	 */
	private LINFormError validateServiceName() {
		LINFormError err = null;
		String errMsg = "";
		String name = txtServiceName.getText();
		if (!Validation.validateObjectName(name, true)) {
			errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.invalidname"), "Service name");
			err = new LINFormError(txtServiceName, errMsg, decoServiceName);
		} else {
			// Check for duplicate service name
			if (result != null && result.getsupportSID().size() > 0) {
				// Index of the result entry that is being edited; -1 skips nothing.
				int i = -1;
				// btnEditSID is enabled while a row is selected, which is when TxtOld names the
				// entry under edit.
				if (btnEditSID.getEnabled()) {
					for (int idx=0;idx<result.getsupportSID().size();idx++) {
						// The service being edited keeps its own name.
						if (result.getsupportSID().get(idx).getServiceName().equals(TxtOld)) {
							i = idx;
							break;
						}
					}
				}
				// Built-in names are checked before user entries; when both match, the later
				// loop's error is the one returned, with the same message.
				for (int idx=0;idx<Service.length;idx++) {
					if (Service[idx].toUpperCase().equals(name.toUpperCase())) {
						errMsg = String.format(ErrorMessage.getErrorDesc("err.npf.nw.sid.nameduplicate"), name);
						err = new LINFormError(txtServiceName, errMsg, decoServiceName);
					}
				}
				for (int idx=0;idx<result.getsupportSID().size();idx++) {
					if (idx == i) {
						continue;
					}
					if (name.equalsIgnoreCase(result.getsupportSID().get(idx).getServiceName())) {
						errMsg = String.format(ErrorMessage.getErrorDesc("err.npf.nw.sid.nameduplicate"), name);
						err = new LINFormError(txtServiceName, errMsg, decoServiceName);
					}
				}
			}
		}
		if (decoServiceName != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoServiceName, NCFConfigs.STRING_OK_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.npf.nw.sid.name"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoServiceName, NCFConfigs.STRING_ERR_IMG, StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}
		return err;
	}

	/**
	 * The SID must be an integer from 0 to 0xFF (255), must not be a built-in SID, and must be
	 * unique among the services in result.
	 */
	private LINFormError validateSIDNumber() {
		LINFormError err = null;
		String errMsg = "";
		String value = txtSIDNumber.getText();
		if (!Validation.validateInteger(value)) {
			errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.invalidinteger"), "SID number");
			err = new LINFormError(txtSIDNumber, errMsg, decoSIDNumber);
		} else {
			int cl = Integer.parseInt(value);
			// Range 0..255 inclusive: 255 passes, 256 or -1 gets the range error.
			if (cl > 0xFF || cl < 0) {
				errMsg = String.format(ErrorMessage.getErrorDesc("err.common.invalidintrange"), "SID number", 0, 0xFF);
				err = new LINFormError(txtSIDNumber, errMsg, decoSIDNumber);
			} else {
				int i = -1;
				// While editing, the service being edited is skipped, so the entry keeps its own
				// number.
				if (btnEditSID.getEnabled()) {
					for (int idx=0;idx<result.getsupportSID().size();idx++) {
						if (result.getsupportSID().get(idx).getServiceName().equals(TxtOld)) {
							i = idx;
							break;
						}
					}
				}
				// Rejects any number used by a built-in service, checked before the user entries
				// so a later user duplicate replaces this error with the same message.
				for (int idx=0;idx<SID.length;idx++) {
					if (cl == SID[idx]) {
						errMsg = String.format(ErrorMessage.getErrorDesc("err.npf.nw.sid.numberduplicate"), cl);
						err = new LINFormError(txtSIDNumber, errMsg, decoSIDNumber);
					}
				}
				// Compare against the services already in result
				if (result != null) {
					// Compares against every entry in result, including built-in ones, except the
					// entry being edited.
					for (int idx=0;idx<result.getsupportSID().size();idx++) {
						if (idx == i) {
							continue;
						}
						if (cl == result.getsupportSID().get(idx).getSIDNumber()) {
							errMsg = String.format(ErrorMessage.getErrorDesc("err.npf.nw.sid.numberduplicate"), cl);
							err = new LINFormError(txtSIDNumber, errMsg, decoSIDNumber);
						}
					}
				}
			}
		}
		if (decoSIDNumber != null) {
			if (err == null) {
				// Number fields use the NUMBER images, name fields the STRING ones.
				DecorationUtils.updateDecoration(decoSIDNumber, NCFConfigs.NUMBER_OK_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.npf.nw.sid.number"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoSIDNumber, NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}
		return err;
	}

	/**
	 * Validates only the network name; the service fields are checked by OkSIDClick when a service
	 * is added or replaced, so btnOkClicked can accept the dialog while a service edit is left
	 * unfinished.
	 */
	private GroupLINFormError validateAll() {
		GroupLINFormError errs = new GroupLINFormError();
		errs.addError(validateName());
		return errs;
	}

	/**
	 * Finds the NPF editor either directly or inside the multi-page editor and returns the folder
	 * of its file; the LDF list and node parsing both read from this folder.
	 */
	private File getParentDir() {
		File dir = null;
		NPFEditor npfEditor = null;
		if (PlatformUI.isWorkbenchRunning() && PlatformUI.getWorkbench() != null) {
			IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
			if (editor instanceof NPFMultiPageEditor) {
				npfEditor = ((NPFMultiPageEditor) editor).getNpfEditor();
			} else if (editor instanceof NPFEditor) {
				npfEditor = (NPFEditor) editor;
			}
			if (npfEditor != null) {
				dir = npfEditor.getAbsPath().toFile().getParentFile();
			}
		}
		return dir;
	}

	/**
	 * Clears the node list first, so a missing folder or file leaves it empty rather than showing
	 * nodes of the previous file.
	 */
	private void updateNodeList() {
		File dir = getParentDir();
		cboNodeName.removeAll();
		if (dir == null) {
			return;
		}
		// Requires a selected file; both callers run after a selection exists.
		File ldfFile = new File(dir.getAbsolutePath() + "/" + cboFileName.getItem(cboFileName.getSelectionIndex()));
		if (!ldfFile.exists()) {
			return;
		}
		// The master is added before the slaves, so with master M and slaves S1, S2 the list is
		// [M, S1, S2] and index 0 is the master.
		LDFScript ldfScript = ParserUtils.parseLDF(ldfFile, true);
		if (ldfScript.getNodes() != null) {
			LDFNodeMaster m = ldfScript.getNodes().getMaster();
			if (m != null && m.getMasterName() != null) {
				cboNodeName.add(m.getMasterName());
			}
			LDFNodeSlaves slaves = ldfScript.getNodes().getSlaves();
			if (slaves != null && slaves.size() > 0) {
				for (String s : slaves) {
					cboNodeName.add(s);
				}
			}
		}
		// Defaults to the first node; in edit mode it selects the stored node when present,
		// otherwise index 0 stays.
		if (cboNodeName.getItemCount() > 0) {
			int idx = 0;
			if (mode == MODE_EDIT) {
				for (int i=0;i<cboNodeName.getItemCount();i++) {
					if (network.getNode().equals(cboNodeName.getItem(i))) {
						idx = i;
					}
				}
			}
			cboNodeName.select(idx);
		}
		// The protocol version of the newly chosen file decides the 0xB1 and 0xB5 boxes, so they
		// are reapplied here.
		setCheckButtonSelect(npfModel.getDiagnosticClass());
	}

	/**
	 * Runs after a user selection and from updateDevice; with nothing selected it returns before
	 * the model lookup.
	 */
	private void deviceChanged() {
		if (cbDevice.getSelectionIndex() < 0) {
			return;
		}
		npfModel.getNetwork(cbDevice.getItem(cbDevice.getSelectionIndex()));
	}

	/**
	 * For each MCU entry under the model's MCU name: SCI or UART entries list all hardware names,
	 * SLIC adds "slic" and GPIO adds "gpio". The SCI/UART branch starts with removeAll, so it
	 * drops entries added for earlier list items.
	 */
	private void updateDevice() {
		if (npfModel == null || npfModel.getMcu() == null) {
			return;
		}
		String mcuName = npfModel.getMcu().getName();
		List<MCUInfo> mcus = npfModel.getMcuModel().getMCU(mcuName);
		for (MCUInfo obj : mcus) {
			if (obj instanceof MCUSCIInfo || obj instanceof MCUUARTInfo) {
				if (npfModel.getHardwares().size() > 0) {
					cbDevice.removeAll();
					int idx = -1;
					int k = 0;
					// With hardware sci1, sci2, sci3 and an edited device "sci2", idx ends as 1;
					// in new mode or with no match the first entry is selected.
					for (int i=0;i<npfModel.getHardwares().size();i++) {
						cbDevice.add(npfModel.getHardwares().get(i).getName());
						if (mode == MODE_EDIT && npfModel.getHardwares().get(i).getName().equals(network.getDevice())) {
							idx = k;
						}
						k++;
					}
					if (idx >= 0) {
						cbDevice.select(idx);
					} else {
						cbDevice.select(0);
					}
					deviceChanged();
				}
			} else if (obj instanceof MCUSLICInfo) {
				// Create "slic" device
				cbDevice.add("slic");
				cbDevice.select(0);
			} else if (obj instanceof MCUGPIOInfo) {
				// Create "gpio" device
				cbDevice.add("gpio");
				cbDevice.select(0);
			}
		}
	}
	/**
	 * On errors the messages are joined one per line, shown in an error box, and the dialog stays
	 * open; otherwise the fields go into result and the shell closes, ending the loop in open.
	 */
	private void btnOkClicked() {
		GroupLINFormError errs = validateAll();
		if (errs.hasError()) {
			String msg = "";
			for (LINFormError err : errs.getErrors()) {
				msg += "- " + err.getErrMsg() + "\n";
			}
			MessageDialog.openError(getParent(), "Error", msg);
		} else {
			// A read-only Combo's text is its selected item, or empty when the list is empty.
			result.setName(txtNetworkName.getText());
			// Without LDF files beside the NPF file both lists are empty, and the network gets
			// no LDF file and node, which the form's Validate reports.
			result.setLdfFile(cboFileName.getText());
			result.setNode(cboNodeName.getText());
			result.setDevice(cbDevice.getText());
			shlNetwork.close();
		}
	}
	private void networkNameChanged() {
		validateName();
	}
	
	/**
	 * Enables the service controls for a diagnostic class. Class 1 allows Assign NAD, Conditional
	 * change NAD and Save configuration; class 2 adds Data dump and Write data by identifier;
	 * class 3 allows Assign NAD, Conditional change NAD, Data dump, Write data by identifier and
	 * the user table, but not Save configuration; any other value disables all.
	 */
	public void setCheckButtonEnable(int diagclass) {
		if (diagclass == 1) {
			btnAssignNad.setEnabled(true);
			btnAssignFrameIdentifier.setEnabled(false);
			btnReadByIdentifier.setEnabled(false);
			btnConditionalChangeNad.setEnabled(true);
			btnDataDump.setEnabled(false);
			btnSaveConfiguration.setEnabled(true);
			btnAssignFrameIdentifierRange.setEnabled(false);
			btnReadDataByIdentifier.setEnabled(false);
			btnWriteDataByIdentifier.setEnabled(false);
			btnSessionControl.setEnabled(false);
			btnIOControlByIdentifier.setEnabled(false);
			btnFaultMemoryRead.setEnabled(false);
			btnFaultMemoryClear.setEnabled(false);
			btnTargetResetService.setEnabled(false);
			btnAddSID.setEnabled(false);
			tblUserDefineSID.setEnabled(false);
			// Empties the visible rows only; the user entries remain in result, and
			// updateServiceDefineView later lists them again in the disabled table.
			tblUserDefineSID.setItemCount(0);
		} else if (diagclass == 2) {
			btnAssignNad.setEnabled(true);
			btnAssignFrameIdentifier.setEnabled(false);
			btnReadByIdentifier.setEnabled(false);
			btnConditionalChangeNad.setEnabled(true);
			btnDataDump.setEnabled(true);
			btnSaveConfiguration.setEnabled(true);
			btnAssignFrameIdentifierRange.setEnabled(false);
			btnReadDataByIdentifier.setEnabled(false);
			btnWriteDataByIdentifier.setEnabled(true);
			btnSessionControl.setEnabled(false);
			btnIOControlByIdentifier.setEnabled(false);
			btnFaultMemoryRead.setEnabled(false);
			btnFaultMemoryClear.setEnabled(false);
			btnTargetResetService.setEnabled(false);
			btnAddSID.setEnabled(false);
			tblUserDefineSID.setEnabled(false);
			tblUserDefineSID.setItemCount(0);
		} else if (diagclass == 3) {
			btnAssignNad.setEnabled(true);
			btnAssignFrameIdentifier.setEnabled(false);
			btnReadByIdentifier.setEnabled(false);
			btnConditionalChangeNad.setEnabled(true);
			btnDataDump.setEnabled(true);
			btnSaveConfiguration.setEnabled(false);
			btnAssignFrameIdentifierRange.setEnabled(false);
			btnReadDataByIdentifier.setEnabled(false);
			btnWriteDataByIdentifier.setEnabled(true);
			btnSessionControl.setEnabled(false);
			btnIOControlByIdentifier.setEnabled(false);
			btnFaultMemoryRead.setEnabled(false);
			btnFaultMemoryClear.setEnabled(false);
			btnTargetResetService.setEnabled(false);
			btnAddSID.setEnabled(true);
			tblUserDefineSID.setEnabled(true);
		} else {
			btnAssignNad.setEnabled(false);
			btnAssignFrameIdentifier.setEnabled(false);
			btnReadByIdentifier.setEnabled(false);
			btnConditionalChangeNad.setEnabled(false);
			btnDataDump.setEnabled(false);
			btnSaveConfiguration.setEnabled(false);
			btnAssignFrameIdentifierRange.setEnabled(false);
			btnReadDataByIdentifier.setEnabled(false);
			btnWriteDataByIdentifier.setEnabled(false);
			btnSessionControl.setEnabled(false);
			btnIOControlByIdentifier.setEnabled(false);
			btnFaultMemoryRead.setEnabled(false);
			btnFaultMemoryClear.setEnabled(false);
			btnTargetResetService.setEnabled(false);
			btnAddSID.setEnabled(false);
			tblUserDefineSID.setEnabled(false);
			tblUserDefineSID.setItemCount(0);
		}
	}
	/**
	 * Sets the boxes that a diagnostic class fixes and leaves those the user may change in that
	 * class as they are; class 1, for instance, keeps Assign NAD, Conditional change NAD and Save
	 * configuration untouched and checks Read by identifier and Assign frame identifier range.
	 */
	public void setCheckButtonSelect(int diagclass) {
		if (diagclass == 1) {
			btnAssignFrameIdentifier.setSelection(false);
			btnReadByIdentifier.setSelection(true);
			btnDataDump.setSelection(false);
			btnAssignFrameIdentifierRange.setSelection(true);
			btnReadDataByIdentifier.setSelection(false);
			btnWriteDataByIdentifier.setSelection(false);
			btnSessionControl.setSelection(false);
			btnIOControlByIdentifier.setSelection(false);
			btnFaultMemoryRead.setSelection(false);
			btnFaultMemoryClear.setSelection(false);
			btnTargetResetService.setSelection(false);
		} else if (diagclass == 2) {
			btnReadByIdentifier.setSelection(true);
			btnAssignFrameIdentifierRange.setSelection(true);
			btnReadDataByIdentifier.setSelection(true);
			btnSessionControl.setSelection(false);
			btnIOControlByIdentifier.setSelection(false);
			btnFaultMemoryRead.setSelection(false);
			btnFaultMemoryClear.setSelection(false);
			btnTargetResetService.setSelection(false);
		} else if (diagclass == 3) {
			btnAssignFrameIdentifier.setSelection(false);
			btnReadByIdentifier.setSelection(true);
			btnSaveConfiguration.setSelection(true);
			btnAssignFrameIdentifierRange.setSelection(true);
			btnReadDataByIdentifier.setSelection(true);
			btnSessionControl.setSelection(true);
			btnIOControlByIdentifier.setSelection(true);
			btnFaultMemoryRead.setSelection(true);
			btnFaultMemoryClear.setSelection(true);
			btnTargetResetService.setSelection(false);
		} else {
			btnAssignNad.setSelection(false);
			btnAssignFrameIdentifier.setSelection(false);
			btnReadByIdentifier.setSelection(false);
			btnConditionalChangeNad.setSelection(false);
			btnDataDump.setSelection(false);
			btnSaveConfiguration.setSelection(false);
			btnAssignFrameIdentifierRange.setSelection(false);
			btnReadDataByIdentifier.setSelection(false);
			btnWriteDataByIdentifier.setSelection(false);
			btnSessionControl.setSelection(false);
			btnIOControlByIdentifier.setSelection(false);
			btnFaultMemoryRead.setSelection(false);
			btnFaultMemoryClear.setSelection(false);
			btnTargetResetService.setSelection(false);
		}
		if (diagclass > 0) {
			File dir = getParentDir();
			// Either early return still resyncs result with the boxes set above.
			if (dir == null || cboFileName.getSelectionIndex() < 0) {
				CheckButtonChanged();
				return;
			}
			File ldfFile = new File(dir.getAbsolutePath() + "/" + cboFileName.getItem(cboFileName.getSelectionIndex()));
			if (!ldfFile.exists()) {
				CheckButtonChanged();
				return;
			}
			LDFScript ldfScript = ParserUtils.parseLDF(ldfFile, true);
			if (ldfScript != null) {
				// The comparison expects the version text with its double quotes: "2.0" selects
				// 0xB1 and clears 0xB5, the J2602 string does the reverse, and any other version
				// clears both.
				if (ldfScript.getLinProtocolVersion().equals("\"2.0\"")) {
					btnTargetResetService.setSelection(false);
					btnAssignFrameIdentifier.setSelection(true);
				} else if (ldfScript.getLinProtocolVersion().equals("\"J2602_1_1.0\"")) {
					btnTargetResetService.setSelection(true);
					btnAssignFrameIdentifier.setSelection(false);
				} else {
					btnTargetResetService.setSelection(false);
					btnAssignFrameIdentifier.setSelection(false);
				}
			}
		}
		// Writes the final box states into result and redraws both views.
		CheckButtonChanged();
	}
	/**
	 * Pushes each of the fourteen box states into result, then reads result back into the boxes
	 * and rebuilds the user table; the fixed order makes result reflect the boxes before either
	 * view is refreshed.
	 */
	public void CheckButtonChanged() {
		AssignNadChanged();
		AssignFrameIdentifierChanged();
		ReadByIdentifierChanged();
		ConditionalChangeNadChanged();
		DataDumpChanged();
		SaveConfigurationChanged();
		AssignFrameIdentifierRangeChanged();
		ReadDataByIdentifierChanged();
		WriteDataByIdentifierChanged();
		SessionControlChanged();
		IOControlByIdentifierChanged();
		FaultMemoryReadChanged();
		FaultMemoryClearChanged();
		TargetResetChanged();
		updateServiceSelectView();
		updateServiceDefineView();
	}
	/**
	 * Each handler builds the SupportSID for its box with an upper-case name and its SID, then
	 * adds or removes it in result depending on the box. These names differ in case from the
	 * Service array, which is why the built-in checks compare in upper case.
	 */
	public void AssignNadChanged() {
		SupportSID ss = new SupportSID("ASSIGN_NAD",0xB0);
		if (btnAssignNad.getSelection()) {
			result.addSupportSID(ss);
		} else {
			result.removeSupportSID(ss);
		}
	}
	public void AssignFrameIdentifierChanged() {
		SupportSID ss = new SupportSID("ASSIGN_FRAME_IDENTIFIER",0xB1);
		if (btnAssignFrameIdentifier.getSelection()) {
			result.addSupportSID(ss);
		} else {
			result.removeSupportSID(ss);
		}
	}
	public void ReadByIdentifierChanged() {
		SupportSID ss = new SupportSID("READ_BY_IDENTIFIER",0xB2);
		if (btnReadByIdentifier.getSelection()) {
			result.addSupportSID(ss);
		} else {
			result.removeSupportSID(ss);
		}
	}
	public void ConditionalChangeNadChanged() {
		SupportSID ss = new SupportSID("CONDITIONAL_CHANGE_NAD",0xB3);
		if (btnConditionalChangeNad.getSelection()) {
			result.addSupportSID(ss);
		} else {
			result.removeSupportSID(ss);
		}
	}
	public void DataDumpChanged() {
		SupportSID ss = new SupportSID("DATA_DUMP",0xB4);
		if (btnDataDump.getSelection()) {
			result.addSupportSID(ss);
		} else {
			result.removeSupportSID(ss);
		}
	}
	public void SaveConfigurationChanged() {
		// Save configuration uses 0xB6 while 0xB5 belongs to TargetResetChanged; both are in SID,
		// so neither can be given to a user service.
		SupportSID ss = new SupportSID("SAVE_CONFIGURATION",0xB6);
		if (btnSaveConfiguration.getSelection()) {
			result.addSupportSID(ss);
		} else {
			result.removeSupportSID(ss);
		}
	}
	public void AssignFrameIdentifierRangeChanged() {
		SupportSID ss = new SupportSID("ASSIGN_FRAME_ID_RANGE",0xB7);
		if (btnAssignFrameIdentifierRange.getSelection()) {
			result.addSupportSID(ss);
		} else {
			result.removeSupportSID(ss);
		}
	}
	public void ReadDataByIdentifierChanged() {
		SupportSID ss = new SupportSID("READ_DATA_BY_IDENTIFIER",0x22);
		if (btnReadDataByIdentifier.getSelection()) {
			result.addSupportSID(ss);
		} else {
			result.removeSupportSID(ss);
		}
	}
	public void WriteDataByIdentifierChanged() {
		SupportSID ss = new SupportSID("WRITE_DATA_BY_IDENTIFIER",0x2E);
		if (btnWriteDataByIdentifier.getSelection()) {
			result.addSupportSID(ss);
		} else {
			result.removeSupportSID(ss);
		}
	}
	public void SessionControlChanged() {
		SupportSID ss = new SupportSID("SESSION_CONTROL",0x10);
		if (btnSessionControl.getSelection()) {
			result.addSupportSID(ss);
		} else {
			result.removeSupportSID(ss);
		}
	}
	public void IOControlByIdentifierChanged() {
		SupportSID ss = new SupportSID("IO_CONTROL_BY_IDENTIFIER",0x2F);
		if (btnIOControlByIdentifier.getSelection()) {
			result.addSupportSID(ss);
		} else {
			result.removeSupportSID(ss);
		}
	}
	public void FaultMemoryReadChanged() {
		SupportSID ss = new SupportSID("FAULT_MEMORY_READ",0x19);
		if (btnFaultMemoryRead.getSelection()) {
			result.addSupportSID(ss);
		} else {
			result.removeSupportSID(ss);
		}
	}
	public void FaultMemoryClearChanged() {
		SupportSID ss = new SupportSID("FAULT_MEMORY_CLEAR",0x14);
		if (btnFaultMemoryClear.getSelection()) {
			result.addSupportSID(ss);
		} else {
			result.removeSupportSID(ss);
		}
	}
	public void TargetResetChanged() {
		// Only selected by setCheckButtonSelect for a J2602 LDF, and disabled for the user in
		// every class.
		SupportSID ss = new SupportSID("TARGET_RESET",0xB5);
		if (btnTargetResetService.getSelection()) {
			result.addSupportSID(ss);
		} else {
			result.removeSupportSID(ss);
		}
	}
	/**
	 * Sets each box from whether result holds an entry under the name its handler uses; those
	 * names must stay identical in both places or a box would not show its own entry.
	 */
	public void updateServiceSelectView() {
		if (result.getsupportSID("ASSIGN_NAD") == null) {
			btnAssignNad.setSelection(false);
		} else {
			btnAssignNad.setSelection(true);
		}
		if (result.getsupportSID("ASSIGN_FRAME_IDENTIFIER") == null) {
			btnAssignFrameIdentifier.setSelection(false);
		} else {
			btnAssignFrameIdentifier.setSelection(true);
		}
		if (result.getsupportSID("READ_BY_IDENTIFIER") == null) {
			btnReadByIdentifier.setSelection(false);
		} else {
			btnReadByIdentifier.setSelection(true);
		}
		if (result.getsupportSID("CONDITIONAL_CHANGE_NAD") == null) {
			btnConditionalChangeNad.setSelection(false);
		} else {
			btnConditionalChangeNad.setSelection(true);
		}
		if (result.getsupportSID("DATA_DUMP") == null) {
			btnDataDump.setSelection(false);
		} else {
			btnDataDump.setSelection(true);
		}
		if (result.getsupportSID("SAVE_CONFIGURATION") == null) {
			btnSaveConfiguration.setSelection(false);
		} else {
			btnSaveConfiguration.setSelection(true);
		}
		if (result.getsupportSID("ASSIGN_FRAME_ID_RANGE") == null) {
			btnAssignFrameIdentifierRange.setSelection(false);
		} else {
			btnAssignFrameIdentifierRange.setSelection(true);
		}
		if (result.getsupportSID("READ_DATA_BY_IDENTIFIER") == null) {
			btnReadDataByIdentifier.setSelection(false);
		} else {
			btnReadDataByIdentifier.setSelection(true);
		}
		if (result.getsupportSID("WRITE_DATA_BY_IDENTIFIER") == null) {
			btnWriteDataByIdentifier.setSelection(false);
		} else {
			btnWriteDataByIdentifier.setSelection(true);
		}
		if (result.getsupportSID("SESSION_CONTROL") == null) {
			btnSessionControl.setSelection(false);
		} else {
			btnSessionControl.setSelection(true);
		}
		if (result.getsupportSID("IO_CONTROL_BY_IDENTIFIER") == null) {
			btnIOControlByIdentifier.setSelection(false);
		} else {
			btnIOControlByIdentifier.setSelection(true);
		}
		if (result.getsupportSID("FAULT_MEMORY_READ") == null) {
			btnFaultMemoryRead.setSelection(false);
		} else {
			btnFaultMemoryRead.setSelection(true);
		}
		if (result.getsupportSID("FAULT_MEMORY_CLEAR") == null) {
			btnFaultMemoryClear.setSelection(false);
		} else {
			btnFaultMemoryClear.setSelection(true);
		}
		if (result.getsupportSID("TARGET_RESET") == null) {
			btnTargetResetService.setSelection(false);
		} else {
			btnTargetResetService.setSelection(true);
		}
	}
	/**
	 * Rebuilds the table from result in list order, adding a row only for entries whose service
	 * name matches no built-in name ignoring case, so "READ_DATA_BY_IDENTIFIER" is hidden as
	 * Read_Data_By_Identifier. Each row keeps its SupportSID as item data, and the selection is
	 * cleared at the end.
	 */
	public void updateServiceDefineView() {
		tblUserDefineSID.removeAll();
		if (result != null && result.getsupportSID().size() > 0) {
			for (SupportSID ss : result.getsupportSID()) {
				boolean ok = false;
				for (int idx=0;idx<Service.length;idx++) {
					if (ss.getServiceName().toUpperCase().equals(Service[idx].toUpperCase())) {
						ok = true;
					}
				}
				if(ok == false) {
					TableItem item = new TableItem(tblUserDefineSID, SWT.NONE);
					item.setData(ss);
					// The SID is written in decimal, which DeleteSIDClick and OkSIDClick parse
					// back with Integer.parseInt.
					String[] strs = new String[] { ss.getName(), ss.getSIDNumber() + "" };
					item.setText(strs);
				}
			}
		}
		tblUserDefineSID.setSelection(-1);
	}

	/**
	 * <b>FOR TEST ONLY</b>
	 */
	public static void main(String[] args) {
		// Standalone run: loads the MCU data, uses the first entry for the MCU name given, adds
		// three SCI hardware entries and opens the dialog in new mode; without a workbench
		// getParentDir returns null, so no LDF files are listed.
		Display d = new Display();
		Shell s = new Shell(d);
		NPFModel npfModel = new NPFModel();
		MCUModel mcuModel = ModelConverter.mcuOldToNew(ParserUtils.parseMCU());
		npfModel.setMcuModel(mcuModel);
		List<MCUInfo> list = mcuModel.getMCU("MC9S12XEP100");
		npfModel.setMcu(list.get(0));
		Hardware hw1 = new SCIHardware("sci1", 1);
		Hardware hw2 = new SCIHardware("sci2", 3);
		Hardware hw3 = new SCIHardware("sci3", 5);
		npfModel.getHardwares().add(hw1);
		npfModel.getHardwares().add(hw2);
		npfModel.getHardwares().add(hw3);
		NetworkDialog dlg = new NetworkDialog(s, npfModel);
		dlg.open();
	}

	/**
	 * These getters return null until open has run createContents.
	 */
	public Text getTxtNetworkName() {
		return txtNetworkName;
	}
	public Button getBtnOk() {
		return btnOk;
	}
	public Button getBtnCancel() {
		return btnCancel;
	}
	public Combo getCboFileName() {
		return cboFileName;
	}
	public Combo getCboNodeName() {
		return cboNodeName;
	}
	public Shell getShlNetwork() {
		return shlNetwork;
	}
}
