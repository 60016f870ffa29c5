/*
 * Builds the SWT editor form for an NPF node configuration: a title row with expand and collapse
 * icons, then an expand bar with global settings, a hardware table and a network table. Widget
 * listeners call handler methods that validate the input, write it into the shared npfModel, push
 * a clone of the model to hisMan as a history entry, and call updateTextEditor. The MCU list comes
 * from ParserUtils.parseMCU converted by ModelConverter, and mcuSelectionChanged prunes hardware
 * and networks that no longer fit the chosen MCU. updateAllView rebuilds every widget from the
 * model, and validateAll gathers every check into one GroupLINFormError.
 */
package com.elnerix.ncftool.editors.forms;

import com.elnerix.ncftool.NCFConfigs;
import com.elnerix.ncftool.NCFTool;
import com.elnerix.ncftool.editors.forms.npfdialog.HardwareDialog;
import com.elnerix.ncftool.editors.forms.npfdialog.NetworkDialog;
import com.elnerix.ncftool.editors.forms.savehis.SaveHisUtils;
import com.elnerix.ncftool.editors.utils.DecorationUtils;
import com.elnerix.ncftool.editors.utils.StringUtils;
import com.elnerix.ncftool.editors.validation.ErrorMessage;
import com.elnerix.ncftool.editors.validation.GroupLINFormError;
import com.elnerix.ncftool.editors.validation.LINFormError;
import com.elnerix.ncftool.editors.validation.Validation;
import com.elnerix.ncftool.newmodel.ModelConverter;
import com.elnerix.ncftool.newmodel.ParserUtils;
import com.elnerix.ncftool.newmodel.ldf.LDFModel;
import com.elnerix.ncftool.newmodel.ldf.MasterNode;
import com.elnerix.ncftool.newmodel.ldf.Node;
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
import com.elnerix.ncftool.newmodel.npf.SLICHardware;
import com.elnerix.ncftool.newmodel.npf.SupportSID;
import com.elnerix.ncftool.newmodel.npf.UARTHardware;
import com.elnerix.ncftools.models.error.LINError;
import com.elnerix.ncftools.models.ldf.LDFScript;
import com.elnerix.ncftools.models.mcu.MCUScript;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ExpandBar;
import org.eclipse.swt.widgets.ExpandItem;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * This class is used to display information of NPF file.
 */
public class NewNpfMainForm extends NpfMainForm {
	/**
	 * Holds the three ExpandItems (global, hardware, network) in that order; returned by
	 * getExpandBar.
	 */
	private ExpandBar expandBar;
	private Composite compGlobal;
	private Composite compHardware;
	private Composite compNetwork;
	private ExpandItem epiGlobal;
	private ExpandItem epiHardware;
	private ExpandItem epiNetwork;
	private Label lblMcuName;
	private Label lblBusClock;
	private Label lblXgateSupport;
	private Text txtClock;
	private Table tblHardware;
	private Text txtTimeout;
	private Button btnAddHardware;
	private Button btnEditHardware;
	private Button btnDeleteHardware;
	private Button btnAddNetwork;
	private Button btnEditNetwork;
	private Button btnDeleteNetwork;
	/**
	 * Starts disabled; mcuSelectionChanged enables it only when the chosen MCU is an MCUSCIInfo
	 * whose supportXGATE() is true, and clears the model flag otherwise.
	 */
	private Button ckXGATE;
	/**
	 * Read-only list of MCU names. When the MCU file parses, item 0 is an empty entry meaning no
	 * MCU, followed by each distinct MCU name once; several handlers call
	 * getItem(getSelectionIndex()) on it, so a selection is expected to exist.
	 */
	private Combo cboMCU;
	/**
	 * Its items are rewritten by updateDiagnosticClass: only "0" for a GPIO MCU, otherwise "1",
	 * "2", "3", so in the non-GPIO case the selection index is the class minus one.
	 */
	private Combo cboDiagnosticClass;
	private Label lblTimeoutUnit;
	private Label lblResynchronization;
	/**
	 * Enabled only while the selected MCU name appears in NCFConfigs.RESYNC_SUPPORT; see
	 * calculateResync.
	 */
	private Button ckbResyn;
	private TableColumn tblclmnTimer;
	private TableColumn tblclmnDevice;
	private Label lblMultiTimer;
	/**
	 * Enabled and disabled together with the XGATE checkbox in mcuSelectionChanged;
	 * checkMultiTimerSupport keeps it checked only when it is enabled and the model flag is set.
	 */
	private Button ckbMultimer;

	/**
	 * The live model every handler reads and writes; history entries are clones of it, so edits
	 * after addModel do not go into an already stored entry unless addModel runs again.
	 */
	private NPFModel npfModel = null;
	private Label lblAutobaudSupport;
	private Button ckbAutobaud;
	private Label lblMessageLength;
	/**
	 * Forced to "0" and disabled for diagnostic class 0, to "6" and disabled for class 1, and
	 * editable for classes 2 and 3 (see diagnosticChanged).
	 */
	private Text txtMessageLength;
	private TableColumn tblclmnSID;
	/**
	 * Services that checkSID adds to every network for diagnostic class 1; the names are
	 * upper-cased when stored and compared, so case here does not matter.
	 */
	private String[] ServiceMandatoryClass1 = new String[] {
			"Read_By_Identifier", "Assign_Frame_Id_Range" };

	/**
	 * Services that class 1 may keep but does not add: checkSID removes any SID of a network whose
	 * name is in neither this list nor the mandatory one.
	 */
	private String[] ServiceOptionalClass1 = new String[] { "Assign_NAD",
			"Conditional_Change_NAD", "Save_Configuration" };

	/**
	 * Paired by position with ServiceMandatoryClass1: checkSID builds SupportSID(name[idx],
	 * id[idx]), so both arrays must have the same length and order.
	 */
	private int[] SIDMandatoryClass1 = new int[] { 0xB2, // Read_By_Identifier
			0xB7 // Assign_Frame_Id_Range
	};
	/**
	 * Mandatory services for class 2; its ids sit at the same positions in SIDMandatoryClass2.
	 */
	private String[] ServiceMandatoryClass2 = new String[] {
			"Read_By_Identifier", "Assign_Frame_Id_Range",
			"Read_Data_By_Identifier" };

	private int[] SIDMandatoryClass2 = new int[] { 0xB2, // Read_By_Identifier
			0xB7, // Assign_Frame_Id_Range
			0x22 // Read_Data_By_Identifier
	};
	/**
	 * Services class 2 keeps when already present but does not add on its own.
	 */
	private String[] ServiceOptionalClass2 = new String[] { "Assign_NAD",
			"Assign_Frame_Identifier", "Conditional_Change_NAD", "Data_Dump",
			"Save_Configuration", "Write_Data_By_Identifier"

	};

	/**
	 * Mandatory services for class 3, nine names paired by position with the nine ids in
	 * SIDMandatoryClass3.
	 */
	private String[] ServiceMandatoryClass3 = new String[] {
			"Assign_Frame_Identifier", "Read_By_Identifier",
			"Save_Configuration", "Assign_Frame_Id_Range",
			"Read_Data_By_Identifier", "Session_Control",
			"IO_Control_By_Identifier", "Fault_Memory_Read",
			"Fault_Memory_Clear" };

	private int[] SIDMandatoryClass3 = new int[] { 0xB1, // Assign_Frame_Identifier
			0xB2, // Read_By_Identifier
			0xB6, // Save_Configuration
			0xB7, // Assign_Frame_Id_Range
			0x22, // Read_Data_By_Identifier
			0x10, // Session_Control
			0x2F, // IO_Control_By_Identifier
			0x19, // Fault_Memory_Read
			0x14 // Fault_Memory_Clear
	};
	/**
	 * Optional list for class 3; checkSID removes nothing for class 3, so no code in this form
	 * reads it.
	 */
	private String[] ServiceOptionalClass3 = new String[] { "Assign_NAD",
			"Conditional_Change_NAD", "Data_Dump", "Write_Data_By_Identifier" };
	

	public NPFModel getNpfModel() {
		return npfModel;
	}

	/**
	 * Replaces the live model. When the incoming model has no MCU model, the MCU file is parsed
	 * again and attached, so later calls to getMcuModel on it work; on a parse error the user sees
	 * a dialog and the model keeps a null MCU model.
	 */
	public void setNpfModel(NPFModel npfModel) {
		this.npfModel = npfModel;
		if(npfModel != null && npfModel.getMcuModel() == null)
		{
			MCUScript mcuScript = ParserUtils.parseMCU();
			if (mcuScript.getValidationError().hasErrors()) {
				NCFTool.printMessage("Have error while parsing MCU file.");
				MessageDialog.openError(getShell(), "Error",
						"Have error while parsing MCU file.");
			} else
			{
				mcuModel = ModelConverter.mcuOldToNew(mcuScript);
				npfModel.setMcuModel(mcuModel);
			}
			// save old model
			try {
				// Seeds history only when it is empty, so the first entry is the model as loaded
				// and undo has a base state; any exception from clone or add is dropped.
				if(hisMan.count() <= 0) hisMan.add(npfModel.clone());
			} catch (Exception ex) {
				
			}
		}
	}

	/**
	 * Builds every widget, then fills the MCU combo from the parsed MCU file, then runs the
	 * initial diagnostic, resync, autobaud and decoration setup. Any exception only prints a
	 * message, so a failure midway leaves a partly built form.
	 */
	public NewNpfMainForm(Composite parent, int style) {
		super(parent, style);
		try {

			this.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			this.setFont(NCFConfigs.CONTENT_FONT);
			setLayout(new FormLayout());
			this.setSize(640, 530);

			// A title strip fixed at 25 pixels high across the full width; the expand bar below
			// attaches 6 pixels under it.
			Composite compTitle = new Composite(this, SWT.NONE);
			compTitle.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			compTitle.setFont(NCFConfigs.CONTENT_FONT);
			compTitle.setLayout(new FormLayout());
			FormData fd_compTitle = new FormData();
			fd_compTitle.bottom = new FormAttachment(0, 25);
			fd_compTitle.top = new FormAttachment(0);
			fd_compTitle.left = new FormAttachment(0);
			fd_compTitle.right = new FormAttachment(100);
			compTitle.setLayoutData(fd_compTitle);

			Label lblNode = new Label(compTitle, SWT.NONE);
			lblNode.setAlignment(SWT.CENTER);
			lblNode.setForeground(NCFConfigs.TITLE_COLOR);
			lblNode.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			lblNode.setFont(NCFConfigs.TITLE_FONT);
			FormData fd_lblNode = new FormData();
			fd_lblNode.right = new FormAttachment(100, -55);
			fd_lblNode.top = new FormAttachment(0, 2);
			fd_lblNode.left = new FormAttachment(0, 10);
			lblNode.setLayoutData(fd_lblNode);
			lblNode.setText("LIN Node Configuration File - NPF");

			Label lbExpand = new Label(compTitle, SWT.CENTER);
			lbExpand.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseUp(MouseEvent e) {
					expandAll();
				}
			});
			lbExpand.setFont(NCFConfigs.CONTENT_FONT);
			lbExpand.setToolTipText("Expand all items");
			lbExpand.setImage(NCFConfigs.EXPANDALL_IMG);
			lbExpand.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			FormData fd_lbExpand = new FormData();
			fd_lbExpand.top = new FormAttachment(lblNode, 1, SWT.TOP);
			fd_lbExpand.left = new FormAttachment(lblNode, 6);
			lbExpand.setLayoutData(fd_lbExpand);

			Label lbCollapse = new Label(compTitle, SWT.CENTER);
			lbCollapse.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseUp(MouseEvent e) {
					collapseAll();
				}
			});
			FormData fd_lbCollapse = new FormData();
			fd_lbCollapse.left = new FormAttachment(lbExpand, 4);
			fd_lbCollapse.top = new FormAttachment(lblNode, 0, SWT.TOP);
			lbCollapse.setLayoutData(fd_lbCollapse);
			lbCollapse.setToolTipText("Collapse all items");
			lbCollapse.setImage(NCFConfigs.COLLAPSEALL_IMG);
			lbCollapse.setBackground(NCFConfigs.DEFAULT_BACKGROUND);

			// V_SCROLL lets the three sections scroll when expanded content is taller than the
			// form; the increment of 10 sets the scroll step.
			expandBar = new ExpandBar(this, SWT.V_SCROLL);
			expandBar.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			expandBar.setFont(NCFConfigs.EXPANDBAR_FONT);
			FormData fd_expandBar = new FormData();
			fd_expandBar.right = new FormAttachment(compTitle, 0, SWT.RIGHT);
			fd_expandBar.bottom = new FormAttachment(100);
			fd_expandBar.left = new FormAttachment(0);
			fd_expandBar.top = new FormAttachment(compTitle, 6);
			expandBar.setLayoutData(fd_expandBar);
			expandBar.getVerticalBar().setIncrement(10);

			epiGlobal = new ExpandItem(expandBar, SWT.NONE);
			epiGlobal.setExpanded(true);
			epiGlobal.setText("Global definition");

			compGlobal = new Composite(expandBar, SWT.NONE);
			compGlobal.setFont(NCFConfigs.CONTENT_FONT);
			compGlobal.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			epiGlobal.setControl(compGlobal);
			compGlobal.setLayout(new FormLayout());

			lblMcuName = new Label(compGlobal, SWT.NONE);
			lblMcuName.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			lblMcuName.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_lblMcuName = new FormData();
			fd_lblMcuName.top = new FormAttachment(0, 13);
			fd_lblMcuName.left = new FormAttachment(0, 10);
			lblMcuName.setLayoutData(fd_lblMcuName);
			lblMcuName.setText("MCU name:");

			lblBusClock = new Label(compGlobal, SWT.NONE);
			lblBusClock.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			lblBusClock.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_lblBusClock = new FormData();
			fd_lblBusClock.left = new FormAttachment(0, 10);
			lblBusClock.setLayoutData(fd_lblBusClock);
			lblBusClock.setText("BUS clock:");

			lblXgateSupport = new Label(compGlobal, SWT.NONE);
			// The bus clock label is placed by its bottom edge 14 pixels above the XGATE label,
			// which is itself pinned 10 pixels above the bottom of the global section.
			fd_lblBusClock.bottom = new FormAttachment(lblXgateSupport, -14);
			lblXgateSupport.setEnabled(false);
			lblXgateSupport.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			lblXgateSupport.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_lblXgateSupport = new FormData();
			fd_lblXgateSupport.bottom = new FormAttachment(100, -10);
			fd_lblXgateSupport.left = new FormAttachment(lblMcuName, 0,
					SWT.LEFT);
			lblXgateSupport.setLayoutData(fd_lblXgateSupport);
			lblXgateSupport.setText("XGATE support:");

			cboMCU = new Combo(compGlobal, SWT.READ_ONLY);
			cboMCU.setToolTipText("Name of MCU.");
			// Order matters: mcuSelectionChanged first stores the new MCU in the model, then
			// calculateResync and calculateAutobaud read the new combo text, and the check below
			// reads the MCU just stored.
			cboMCU.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					mcuSelectionChanged();
					calculateResync();
					calculateAutobaud();
					
					// For SLIC or GPIO MCUs the add button is turned off here; for other MCUs the
					// hardware table is enabled.
					if( (npfModel.getMcu() instanceof MCUSLICInfo) || (npfModel.getMcu() instanceof MCUGPIOInfo)){
						btnAddHardware.setEnabled(false);
					} else{
						tblHardware.setEnabled(true);
						
					}
					
				}
			});
			cboMCU.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_cboMCU = new FormData();
			fd_cboMCU.left = new FormAttachment(lblMcuName, 42);
			cboMCU.setLayoutData(fd_cboMCU);
			cboMCU.setVisibleItemCount(10);

			txtClock = new Text(compGlobal, SWT.BORDER);
			fd_cboMCU.right = new FormAttachment(txtClock, 0, SWT.RIGHT);
			// Focus only changes the background and, on loss, may add a history entry; the model
			// itself is written on every keystroke by the modify listener below.
			txtClock.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					txtClock.setBackground(NCFConfigs.FOCUS_BACKGROUND);
				}

				@Override
				public void focusLost(FocusEvent e) {
					txtClock.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
					txtClockFocusLost();
				}
			});
			txtClock.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					txtClockValueChanged();
				}
			});

		     
			// Creates a model when none is set yet, so the listeners and init calls below have an
			// object to write into.
			if(npfModel == null)npfModel = new NPFModel();
			MCUScript mcuScript = ParserUtils.parseMCU();
			if (!mcuScript.getValidationError().hasErrors()) {

				mcuModel = ModelConverter.mcuOldToNew(mcuScript);
				npfModel.setMcuModel(mcuModel);
				// Several MCU entries can share one name, for example an SCI and a UART entry; the
				// combo shows the name once and getMCU(name) later returns every entry with it.
				ArrayList<String> mcuNames = new ArrayList<String>();
				cboMCU.removeAll();
				cboMCU.add("");
				for (MCUInfo m : mcuModel.getAllMcu()) {
					if (mcuNames.contains(m.getName()))
						continue;
					mcuNames.add(m.getName());
					cboMCU.add(m.getName());
				}
				// A new form starts on the empty entry with no MCU set in the model.
				cboMCU.select(0);
				npfModel.setMcu(null);
			} else {
				NCFTool.printMessage("Have error while parsing MCU file.");
				MessageDialog.openError(getShell(), "Error",
						"Have error while parsing MCU file.");
			}

			txtClock.setToolTipText("MCU system clock.");
			fd_cboMCU.bottom = new FormAttachment(txtClock, -7);
			txtClock.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_txtClock = new FormData();
			fd_txtClock.left = new FormAttachment(lblBusClock, 47);
			fd_txtClock.top = new FormAttachment(0, 39);
			txtClock.setLayoutData(fd_txtClock);

			ckXGATE = new Button(compGlobal, SWT.CHECK | SWT.RIGHT);
			ckXGATE.setToolTipText("Using XGATE co-processor?");
			ckXGATE.setEnabled(false);
			ckXGATE.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_ckXGATE = new FormData();
			fd_ckXGATE.left = new FormAttachment(lblXgateSupport, 16);
			fd_ckXGATE.top = new FormAttachment(lblXgateSupport, -1, SWT.TOP);
			ckXGATE.setLayoutData(fd_ckXGATE);
			ckXGATE.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					xgateSupportChanged();
				}
			});


			
			Label lbClockUnit = new Label(compGlobal, SWT.NONE);
			fd_txtClock.right = new FormAttachment(lbClockUnit, -10);
			lbClockUnit.setFont(NCFConfigs.CONTENT_FONT);
			lbClockUnit.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			FormData fd_lbClockUnit = new FormData();
			fd_lbClockUnit.left = new FormAttachment(0, 251);
			fd_lbClockUnit.top = new FormAttachment(lblBusClock, 0, SWT.TOP);
			lbClockUnit.setLayoutData(fd_lbClockUnit);
			lbClockUnit.setText("Hz");

			// Each keystroke revalidates the timeout and writes it into the model when valid; the
			// history entry is added only on focus loss by txtTimeoutFocusLost.
			txtTimeout = new Text(compGlobal, SWT.BORDER);
			txtTimeout.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					timeoutValueChanged();
				}
			});
			txtTimeout.setToolTipText("Idle timeout. If no LIN operation occur during this time, LIN node will go into sleep mode.");
			txtTimeout.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_txtTimeout = new FormData();
			fd_txtTimeout.top = new FormAttachment(lblMcuName, -3, SWT.TOP);
			txtTimeout.setLayoutData(fd_txtTimeout);
			txtTimeout.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					txtTimeout.setBackground(NCFConfigs.FOCUS_BACKGROUND);
				}

				@Override
				public void focusLost(FocusEvent e) {
					txtTimeout.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
					txtTimeoutFocusLost();
				}
			});

			Label lblIdleTimeout = new Label(compGlobal, SWT.NONE);
			fd_txtTimeout.left = new FormAttachment(lblIdleTimeout, 45);
			lblIdleTimeout.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			lblIdleTimeout.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_lblIdleTimeout = new FormData();
			fd_lblIdleTimeout.top = new FormAttachment(lblMcuName, 0, SWT.TOP);
			lblIdleTimeout.setLayoutData(fd_lblIdleTimeout);
			lblIdleTimeout.setText("Idle timeout:");

			lblTimeoutUnit = new Label(compGlobal, SWT.NONE);
			fd_txtTimeout.right = new FormAttachment(lblTimeoutUnit, -2);
			lblTimeoutUnit.setFont(NCFConfigs.CONTENT_FONT);
			lblTimeoutUnit.setText("s");
			lblTimeoutUnit.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			FormData fd_lblTimeoutUnit = new FormData();
			fd_lblTimeoutUnit.top = new FormAttachment(lblMcuName, 0, SWT.TOP);
			fd_lblTimeoutUnit.left = new FormAttachment(0, 594);
			fd_lblTimeoutUnit.right = new FormAttachment(100, -23);
			lblTimeoutUnit.setLayoutData(fd_lblTimeoutUnit);

			Label lblDiagnosticClass = new Label(compGlobal, SWT.NONE);
			lblDiagnosticClass.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			lblDiagnosticClass.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_lblDiagnosticClass = new FormData();
			fd_lblDiagnosticClass.top = new FormAttachment(lblBusClock, 0,
					SWT.TOP);
			lblDiagnosticClass.setLayoutData(fd_lblDiagnosticClass);
			lblDiagnosticClass.setText("Diagnostic class:");

			cboDiagnosticClass = new Combo(compGlobal, SWT.READ_ONLY);
			fd_lblDiagnosticClass.right = new FormAttachment(cboDiagnosticClass, -29);
			cboDiagnosticClass.setToolTipText("Diagnostic class selection.");
			cboDiagnosticClass.setItems(new String[] {"0",
					"1", "2", "3" });
			cboDiagnosticClass.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_cboDiagnosticClass = new FormData();
			fd_cboDiagnosticClass.right = new FormAttachment(0, 592);
			fd_cboDiagnosticClass.top = new FormAttachment(lblBusClock, -3,
					SWT.TOP);
			fd_cboDiagnosticClass.left = new FormAttachment(0, 547);
			cboDiagnosticClass.setLayoutData(fd_cboDiagnosticClass);
			// Selects class "0" of the initial four items; updateDiagnosticClass later replaces
			// the items for the chosen MCU.
			cboDiagnosticClass.select(0);
			cboDiagnosticClass.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					diagnosticChanged();
				}
			});

			lblResynchronization = new Label(compGlobal, SWT.NONE);
			lblResynchronization.setAlignment(SWT.CENTER);
			lblResynchronization.setFont(NCFConfigs.CONTENT_FONT);
			lblResynchronization.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			FormData fd_lblResynchronization = new FormData();
			fd_lblResynchronization.right = new FormAttachment(cboMCU, 139, SWT.RIGHT);
			fd_lblResynchronization.left = new FormAttachment(cboMCU, 42);
			fd_lblResynchronization.top = new FormAttachment(lblMcuName, 0,
					SWT.TOP);
			lblResynchronization.setLayoutData(fd_lblResynchronization);
			lblResynchronization.setText("Resynchronization");

			// Toggling calls resynchChanged, which stores the flag and records history;
			// calculateResync can also clear it when the MCU does not support resynchronization.
			ckbResyn = new Button(compGlobal, SWT.CHECK | SWT.RIGHT);
			fd_lblIdleTimeout.right = new FormAttachment(ckbResyn, 89, SWT.RIGHT);
			fd_lblIdleTimeout.left = new FormAttachment(ckbResyn, 18);
			ckbResyn.setAlignment(SWT.CENTER);
			ckbResyn.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					resynchChanged();
				}
			});
			ckbResyn.setToolTipText("Resynchronization support?");
			ckbResyn.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_ckbResyn = new FormData();
			fd_ckbResyn.left = new FormAttachment(0, 400);
			fd_ckbResyn.top = new FormAttachment(lblMcuName, -1, SWT.TOP);
			ckbResyn.setLayoutData(fd_ckbResyn);
			
			lblMultiTimer = new Label(compGlobal, SWT.NONE);
			lblMultiTimer.setEnabled(false);
			lblMultiTimer.setText("Multi-timer channel");
			lblMultiTimer.setFont(NCFConfigs.CONTENT_FONT);
			lblMultiTimer.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			FormData fd_lblMultiTimer = new FormData();
			fd_lblMultiTimer.top = new FormAttachment(lblBusClock, 0, SWT.TOP);
			fd_lblMultiTimer.left = new FormAttachment(lblResynchronization, 0,
					SWT.LEFT);
			lblMultiTimer.setLayoutData(fd_lblMultiTimer);
			
			ckbMultimer = new Button(compGlobal, SWT.CHECK | SWT.RIGHT);
			fd_lblDiagnosticClass.left = new FormAttachment(ckbMultimer, 18);
			fd_lblMultiTimer.right = new FormAttachment(ckbMultimer, -14);
			ckbMultimer.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					multiTimerChanged();
				}
			});
			ckbMultimer.setToolTipText("Multi timer channel support?");
			ckbMultimer.setEnabled(false);
			ckbMultimer.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_ckbMultimer = new FormData();
			fd_ckbMultimer.top = new FormAttachment(lblBusClock, -1, SWT.TOP);
			fd_ckbMultimer.right = new FormAttachment(ckbResyn, 0, SWT.RIGHT);
			ckbMultimer.setLayoutData(fd_ckbMultimer);
			
			lblAutobaudSupport = new Label(compGlobal, SWT.NONE);
			lblAutobaudSupport.setEnabled(false);
			lblAutobaudSupport.setText("Autobaud support");
			lblAutobaudSupport.setFont(NCFConfigs.CONTENT_FONT);
			lblAutobaudSupport.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			lblAutobaudSupport.setAlignment(SWT.CENTER);
			FormData fd_lblAutobaudSupport = new FormData();
			fd_lblAutobaudSupport.top = new FormAttachment(lblXgateSupport, 0,
					SWT.TOP);
			fd_lblAutobaudSupport.left = new FormAttachment(
					lblResynchronization, 0, SWT.LEFT);
			lblAutobaudSupport.setLayoutData(fd_lblAutobaudSupport);
			
			ckbAutobaud = new Button(compGlobal, SWT.CHECK | SWT.RIGHT);
			ckbAutobaud.setEnabled(false);
			ckbAutobaud.setToolTipText("Auto baudrate support?");
			ckbAutobaud.setFont(NCFConfigs.CONTENT_FONT);
			ckbAutobaud.setAlignment(SWT.CENTER);
			FormData fd_ckbAutobaud = new FormData();
			fd_ckbAutobaud.top = new FormAttachment(lblXgateSupport, 0, SWT.TOP);
			fd_ckbAutobaud.left = new FormAttachment(ckbResyn, 0, SWT.LEFT);
			ckbAutobaud.setLayoutData(fd_ckbAutobaud);
			
			lblMessageLength = new Label(compGlobal, SWT.NONE);
			FormData fd_lblMessageLength = new FormData();
			fd_lblMessageLength.top = new FormAttachment(lblXgateSupport, 0, SWT.TOP);
			fd_lblMessageLength.left = new FormAttachment(lblIdleTimeout, 0, SWT.LEFT);
			lblMessageLength.setLayoutData(fd_lblMessageLength);
			lblMessageLength.setText("Message length:");
			
			// Each change runs MessageLengthValueChanged, which writes the value into the model
			// only when validateMessageLength returns null.
			txtMessageLength = new Text(compGlobal, SWT.BORDER);
			txtMessageLength.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					MessageLengthValueChanged();
				}
			});
			txtMessageLength.setToolTipText("Maximum length of a diagnostic message in byte (optimal value of 6 for class 1)");
			txtMessageLength.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_txtMessageLength = new FormData();
			fd_txtMessageLength.left = new FormAttachment(lblMessageLength, 29);
			fd_txtMessageLength.top = new FormAttachment(lblXgateSupport, -3, SWT.TOP);
			txtMessageLength.setLayoutData(fd_txtMessageLength);

			Label lblBytesUnit = new Label(compGlobal, SWT.NONE);
			fd_txtMessageLength.right = new FormAttachment(lblBytesUnit, -3);
			lblBytesUnit.setText("bytes");
			lblBytesUnit.setFont(NCFConfigs.CONTENT_FONT);
			lblBytesUnit.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			FormData fd_lblBytesUnit = new FormData();
			fd_lblBytesUnit.top = new FormAttachment(lblXgateSupport, 0, SWT.TOP);
			fd_lblBytesUnit.left = new FormAttachment(lblTimeoutUnit, 0, SWT.LEFT);
			lblBytesUnit.setLayoutData(fd_lblBytesUnit);
			ckbAutobaud.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					autobaudSupportChanged();
					
				}
			});

			// Fixed pixel heights for the three sections; the content does not resize them.
			epiGlobal.setHeight(95);

			epiHardware = new ExpandItem(expandBar, SWT.NONE);
			epiHardware.setExpanded(true);
			epiHardware.setText("Hardware definition");

			compHardware = new Composite(expandBar, SWT.NONE);
			compHardware.setFont(NCFConfigs.CONTENT_FONT);
			compHardware.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			epiHardware.setControl(compHardware);
			compHardware.setLayout(new FormLayout());

			tblHardware = new Table(compHardware, SWT.BORDER | SWT.FULL_SELECTION);
			tblHardware.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_tblHardware = new FormData();
			fd_tblHardware.bottom = new FormAttachment(100);
			fd_tblHardware.right = new FormAttachment(100, -48);
			fd_tblHardware.top = new FormAttachment(0);
			fd_tblHardware.left = new FormAttachment(0);
			tblHardware.setLayoutData(fd_tblHardware);
			tblHardware.setHeaderVisible(true);
			tblHardware.setLinesVisible(true);
			// Edit and delete are enabled only while a hardware row is selected;
			// refreshHardwareTable clears the selection and disables both again.
			tblHardware.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					btnEditHardware
							.setEnabled(tblHardware.getSelectionCount() > 0);
					btnDeleteHardware
							.setEnabled(tblHardware.getSelectionCount() > 0);
				}
			});
			// Double-click opens the same edit dialog as the edit button, but only when a row is
			// selected.
			tblHardware.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseDoubleClick(MouseEvent e) {
					if (tblHardware.getSelectionCount() > 0) {
						editHardware();
					}
				}
			});

			TableColumn tblclmnHwName = new TableColumn(tblHardware, SWT.NONE);
			tblclmnHwName
					.setToolTipText("Name of hardware definition. E.x: s12_sci1");
			tblclmnHwName.setWidth(212);
			tblclmnHwName.setText("Name");

			TableColumn tblclmnType = new TableColumn(tblHardware, SWT.NONE);
			tblclmnType.setToolTipText("Type of hardware. E.x: sci");
			tblclmnType.setWidth(92);
			tblclmnType.setText("Type");

			TableColumn tblclmnChannel = new TableColumn(tblHardware, SWT.NONE);
			tblclmnChannel
					.setToolTipText("Channel of hardware. This value only used for SCI hardware.");
			tblclmnChannel.setWidth(96);
			tblclmnChannel.setText("Channel");
			
			tblclmnTimer = new TableColumn(tblHardware, SWT.NONE);
			tblclmnTimer
					.setToolTipText("Multi Timer support");
			tblclmnTimer.setWidth(109);
			tblclmnTimer.setText("Timer Channel");

			// Its enabled state is recomputed from checkHardwareAvailable by refreshHardwareTable
			// and updateNetwork, so the true set here holds only until the first refresh.
			btnAddHardware = new Button(compHardware, SWT.NONE);
			btnAddHardware.setToolTipText("");
			btnAddHardware.setImage(NCFConfigs.ADD_IMG);
			FormData fd_btnAddHardware = new FormData();
			fd_btnAddHardware.right = new FormAttachment(100, -10);
			btnAddHardware.setLayoutData(fd_btnAddHardware);
			fd_btnAddHardware.bottom = new FormAttachment(100, -73);
			btnAddHardware.setEnabled(true);
			btnAddHardware.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					addHardware();
				}
			});

			btnEditHardware = new Button(compHardware, SWT.NONE);
			btnEditHardware.setToolTipText("Edit selected hardware definition");
			FormData fd_btnEditHardware = new FormData();
			fd_btnEditHardware.top = new FormAttachment(btnAddHardware, 6);
			fd_btnEditHardware.right = new FormAttachment(btnAddHardware, 0, SWT.RIGHT);
			btnEditHardware.setLayoutData(fd_btnEditHardware);
			btnEditHardware.setImage(NCFConfigs.EDIT_IMG);
			btnEditHardware.setEnabled(false);
			btnEditHardware.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					editHardware();
				}
			});

			btnDeleteHardware = new Button(compHardware, SWT.NONE);
			btnDeleteHardware
					.setToolTipText("Delete selected hardware definition");
			FormData fd_btnDeleteHardware = new FormData();
			fd_btnDeleteHardware.top = new FormAttachment(btnEditHardware, 5);
			fd_btnDeleteHardware.right = new FormAttachment(btnAddHardware, 0, SWT.RIGHT);
			btnDeleteHardware.setLayoutData(fd_btnDeleteHardware);
			btnDeleteHardware.setImage(NCFConfigs.DELETE_IMG);
			btnDeleteHardware.setEnabled(false);
			btnDeleteHardware.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					deleteHardware();
				}
			});

			epiHardware.setHeight(110);

			epiNetwork = new ExpandItem(expandBar, SWT.NONE);
			epiNetwork.setExpanded(true);
			epiNetwork.setText("Network definition");

			compNetwork = new Composite(expandBar, SWT.NONE);
			compNetwork.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			compNetwork.setFont(NCFConfigs.CONTENT_FONT);
			epiNetwork.setControl(compNetwork);
			compNetwork.setLayout(new FormLayout());

			btnAddNetwork = new Button(compNetwork, SWT.NONE);
			btnAddNetwork.setToolTipText("Add new network definition.");
			btnAddNetwork.setFont(NCFConfigs.CONTENT_FONT);
			btnAddNetwork.setImage(NCFConfigs.ADD_IMG);
			FormData fd_btnAddNetwork = new FormData();
			fd_btnAddNetwork.right = new FormAttachment(100, -10);
			fd_btnAddNetwork.top = new FormAttachment(0, 10);
			btnAddNetwork.setLayoutData(fd_btnAddNetwork);
			btnAddNetwork.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					addNewNetwork();
				}
			});

			btnEditNetwork = new Button(compNetwork, SWT.NONE);
			btnEditNetwork.setToolTipText("Edit selected network definition.");
			btnEditNetwork.setFont(NCFConfigs.CONTENT_FONT);
			btnEditNetwork.setImage(NCFConfigs.EDIT_IMG);
			btnEditNetwork.setEnabled(false);
			FormData fd_btnEditNetwork = new FormData();
			fd_btnEditNetwork.top = new FormAttachment(btnAddNetwork, 6);
			fd_btnEditNetwork.left = new FormAttachment(btnAddNetwork, 0, SWT.LEFT);
			btnEditNetwork.setLayoutData(fd_btnEditNetwork);
			btnEditNetwork.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					editNetwork();
				}
			});

			btnDeleteNetwork = new Button(compNetwork, SWT.NONE);
			btnDeleteNetwork
					.setToolTipText("Delete selected network definition.");
			btnDeleteNetwork.setFont(NCFConfigs.CONTENT_FONT);
			btnDeleteNetwork.setImage(NCFConfigs.DELETE_IMG);
			btnDeleteNetwork.setEnabled(false);
			FormData fd_btnDeleteNetwork = new FormData();
			fd_btnDeleteNetwork.top = new FormAttachment(btnEditNetwork, 5);
			fd_btnDeleteNetwork.right = new FormAttachment(btnAddNetwork, 0, SWT.RIGHT);
			btnDeleteNetwork.setLayoutData(fd_btnDeleteNetwork);
			btnDeleteNetwork.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					deleteNetwork();
				}
			});

			// Each row's data is the Network object itself, which editNetwork and deleteNetwork
			// read back from the selected item.
			tblNetwork = new Table(compNetwork, SWT.BORDER | SWT.FULL_SELECTION);
			tblNetwork.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_tblNetwork = new FormData();
			fd_tblNetwork.top = new FormAttachment(0);
			fd_tblNetwork.left = new FormAttachment(0);
			fd_tblNetwork.bottom = new FormAttachment(100);
			fd_tblNetwork.right = new FormAttachment(100, -45);
			tblNetwork.setLayoutData(fd_tblNetwork);
			tblNetwork.setHeaderVisible(true);
			tblNetwork.setLinesVisible(true);

			TableColumn tblclmnNwName = new TableColumn(tblNetwork, SWT.NONE);
			tblclmnNwName.setToolTipText("Name of network.");
			tblclmnNwName.setWidth(65);
			tblclmnNwName.setText("Name");

			TableColumn tblclmnLdfFile = new TableColumn(tblNetwork, SWT.NONE);
			tblclmnLdfFile.setToolTipText("Name of LDF file.");
			tblclmnLdfFile.setWidth(156);
			tblclmnLdfFile.setText("LDF file");

			TableColumn tblclmnNode = new TableColumn(tblNetwork, SWT.NONE);
			tblclmnNode.setToolTipText("Name of node that defined in LDF file.");
			tblclmnNode.setWidth(87);
			tblclmnNode.setText("Node");

			tblclmnDevice = new TableColumn(tblNetwork, SWT.NONE);
			tblclmnDevice.setWidth(113);
			tblclmnDevice.setText("Device");
			
			tblclmnSID = new TableColumn(tblNetwork, SWT.NONE);
			tblclmnSID.setWidth(160);
			tblclmnSID.setText("SID");


			epiNetwork.setHeight(110);
			// Edit and delete follow the network selection the same way as in the hardware table.
			tblNetwork.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					boolean isEn = tblNetwork.getSelectionCount() > 0;
					btnEditNetwork.setEnabled(isEn);
					btnDeleteNetwork.setEnabled(isEn);
				}
			});
			tblNetwork.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseDoubleClick(MouseEvent e) {
					// A double click with the right button opens the LDF file. A double click
					// with any other button edits the network.
					if (e.button == 3) {
						openLDFFile();
					} else {
						editNetwork();
					}
				}
				
				@Override
				public void mouseUp(MouseEvent e) {
					// Opens the LDF file when the event's state mask equals SWT.BUTTON2 alone.
					if (e.stateMask == SWT.BUTTON2) {
						openLDFFile();
					}
				}
				
				
			});

		    
			// Initial sync: updateDiagnosticClass fills the class combo for the selected MCU,
			// diagnosticChanged applies the class to message length and SIDs, and the resync and
			// autobaud checks disable their checkboxes for the empty MCU entry unless that name is
			// listed. initDecoration must run before validateClock and validateTimeout, since
			// those skip decoration updates while the decorations are null.
			updateDiagnosticClass();
			diagnosticChanged();
			calculateResync();
			calculateAutobaud();
			initDecoration();
			
			validateClock();
			validateTimeout();

		} catch (Exception ex) {
			NCFTool.printMessage("Have error when create NPF main form. Details: "
					+ ex.getMessage());
		}
	}
	
	/**
	 * Returns null when the text is a valid integer and, while the field is enabled, greater than
	 * zero. A disabled field with "0" (class 0) passes; an enabled field with "0" fails with the
	 * greater-than message. The decoration shows either the help text or the error text.
	 */
	protected LINFormError validateMessageLength() {
		LINFormError err = null;
		String errMsg = "";
		String value = txtMessageLength.getText();

		if (!Validation.validateInteger(value)) {
			errMsg = String.format(Locale.ENGLISH, ErrorMessage
					.getErrorDesc("err.common.invalidinteger"),
					"Message Length");
			err = new LINFormError(txtMessageLength, errMsg, decoMessageLength);
		} else {
			// Parsing is reached only after validateInteger accepted the text.
			int messageLength = Integer.parseInt(txtMessageLength.getText());
			if (messageLength <= 0 && txtMessageLength.getEnabled()) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage
						.getErrorDesc("err.common.greaterthan"),
						"Message Length", "0");
				err = new LINFormError(txtMessageLength, errMsg, decoMessageLength);
			}
		}
		
		// Null before initDecoration has run, which happens when this is called during
		// construction.
		if (decoMessageLength != null) {
			if (err == null) {
				DecorationUtils
						.updateDecoration(
								decoMessageLength,
								NCFConfigs.NUMBER_OK_IMG,
								StringUtils.insertNewLine(ErrorMessage
										.getErrorDesc("init.npf.messagelength"),
										NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoMessageLength,
						NCFConfigs.NUMBER_ERR_IMG,
						StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}

		return err;
	}
	
	/**
	 * Writes the message length into the model only when it validates, but always refreshes the
	 * text editor; no history entry is added here.
	 */
	protected void MessageLengthValueChanged() {
		if (validateMessageLength() == null) {
			npfModel.setMessageLength(Integer.parseInt(txtMessageLength
					.getText()));
		}
		updateTextEditor();
	}
	/**
	 * Creates the three field decorations with the error image; the validate methods swap to the
	 * OK image and help text once a field is valid.
	 */
	@Override
	protected void initDecoration() {
		decoClock = DecorationUtils.createDecoration(txtClock,
				NCFConfigs.NUMBER_ERR_IMG,
				StringUtils.insertNewLine(ErrorMessage
						.getErrorDesc("init.npf.busclock"), NCFConfigs.LINE_LENGTH));

		decoIdle = DecorationUtils.createDecoration(txtTimeout,
				NCFConfigs.NUMBER_ERR_IMG,
				StringUtils.insertNewLine(ErrorMessage
						.getErrorDesc("init.npf.idle"), NCFConfigs.LINE_LENGTH));
		decoMessageLength = DecorationUtils.createDecoration(txtMessageLength, NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.npf.messagelength"), NCFConfigs.LINE_LENGTH));
	}

	/**
	 * Enables the resynchronization checkbox when the selected MCU name is in
	 * NCFConfigs.RESYNC_SUPPORT. Otherwise it clears the model flag and the checkbox and disables
	 * both widgets, so an unsupported MCU can never keep resynchronization on.
	 */
	private void calculateResync() {
		boolean found = false;
		for (String name : NCFConfigs.RESYNC_SUPPORT) {
			if (cboMCU.getItem(cboMCU.getSelectionIndex()).equals(name)) {
				found = true;
				ckbResyn.setEnabled(true);
				lblResynchronization.setEnabled(true);
				break;
			}
		}
		if (!found) {
			npfModel.setResynch(false);
			ckbResyn.setSelection(false);
			ckbResyn.setEnabled(false);
			lblResynchronization.setEnabled(false);
		}
	}
	

	/**
	 * Same rule as calculateResync, using NCFConfigs.AUTOBAUD_SUPPORT and the autobaud flag.
	 */
	private void calculateAutobaud() {
		boolean found = false;
		for (String name : NCFConfigs.AUTOBAUD_SUPPORT) {
			if (cboMCU.getItem(cboMCU.getSelectionIndex()).equals(name)) {
				found = true;
				ckbAutobaud.setEnabled(true);
				lblAutobaudSupport.setEnabled(true);
				break;
			}
		}
		if (!found) {
			npfModel.setAutobaud(false);
			ckbAutobaud.setSelection(false);
			ckbAutobaud.setEnabled(false);
			lblAutobaudSupport.setEnabled(false);
		}
	}

	/**
	 * Keeps multi-timer only when its checkbox is enabled and the model flag is already on.
	 * Otherwise it clears the flag and sets the timer of every SCI hardware to -1, the no-timer
	 * value that validateHardwares lets repeat.
	 */
	private void checkMultiTimerSupport() {
		boolean support = false;
		if (ckbMultimer.getEnabled() && npfModel.getMultiTimer()) {
			support = true;
		}
		ckbMultimer.setSelection(support);
		if (!support) {
			npfModel.setMultiTimer(false);

			if(npfModel.getHardwares().size()>0) {
				for (Hardware hw : npfModel.getHardwares()) {
					if (hw instanceof SCIHardware) {
						((SCIHardware) hw).setTimer(-1);
					}
				}
			}
		}
	}
	
	/**
	 * Runs every check and collects all results; one failing check does not stop the others. Null
	 * results from single-field checks are passed to addError as they come.
	 */
	@Override
	public GroupLINFormError validateAll() 
	{
		GroupLINFormError errs = new GroupLINFormError();
		errs.addError(validateClock());
		errs.addError(validateTimeout());
		errs.addError(validateDiagnostic());
		errs.addError(validateMessageLength());
		errs.addErrors(validateHardwares().getErrors());
		errs.addErrors(validateNetworks().getErrors());

		return errs;
	}

	/**
	 * Adds a history entry when the clock is valid and differs from the current history entry, or
	 * when history is empty. The model already holds the new value from txtClockValueChanged, so
	 * the clone records it. Example: current entry 8000000, field 16000000 gives one new entry;
	 * tabbing out again with 16000000 adds none.
	 */
	private void txtClockFocusLost() {

		String clk = txtClock.getText();
		LINFormError err = validateClock();
		try {
			if (err == null) {
				if (hisMan.count() <= 0) {
					addModel();
				} else {
					NPFModel mod = (NPFModel) hisMan.getCurrent();
					int old = mod.getClock();
					int cur = Integer.parseInt(clk);

					if (old != cur) {
						addModel();
					}
				}

			}
		} catch (Exception e) {
		}
	}

	/**
	 * Same rule as txtClockFocusLost, comparing the idle timeout with the current history entry.
	 */
	private void txtTimeoutFocusLost() {
		String timeout = txtTimeout.getText();
		LINFormError err = validateTimeout();
		try {
			if (err == null) {

				if (hisMan.count() <= 0) {
					addModel();
				} else {
					NPFModel mod = (NPFModel) hisMan.getCurrent();
					int old = mod.getIdleTimeout();
					int cur = Integer.parseInt(timeout);

					if (old != cur) {
						addModel();
					}
				}

			}
		} catch (Exception e) {
		}
	}

	/**
	 * Checks every hardware entry; an empty or missing list yields no errors. Names must be valid
	 * and unique, all entries must share the first entry's class, and SCI and UART channels must
	 * be in range and unique.
	 */
	@Override
	protected GroupLINFormError validateHardwares() {
		GroupLINFormError errs = new GroupLINFormError();
		if (npfModel == null || npfModel.getHardwares().size() <= 0)
			;
		else {
			List<String> names = new ArrayList<String>();
			Map<String, String> channels = new HashMap<String, String>();
			Map<String, String> timers = new HashMap<String, String>();
			Hardware firstHw = npfModel.getHardwares().get(0);

			for (Hardware hw : npfModel.getHardwares()) {
				LINFormError err = null;

				if (!Validation.validateObjectName(hw.getName(), true)) {
					err = new LINFormError(tblHardware, String.format(
							Locale.ENGLISH,
							ErrorMessage
									.getErrorDesc("err.common.invalidname"),
							"Hardware name"));
					errs.addError(err);
				} else if (names.contains(hw.getName())) {
					err = new LINFormError(tblHardware, String.format(
							Locale.ENGLISH, ErrorMessage
									.getErrorDesc("err.npf.hw.nameduplicate"), hw
									.getName()));
					errs.addError(err);
				}
				// Every name is recorded, valid or not, so a later entry with the same name is
				// reported as a duplicate.
				names.add(hw.getName());

				String fullclsname1 = firstHw.getClass().toString();
				String fullclsname2 = hw.getClass().toString();

				// Comparing class names detects mixed types; the loop stops at the first mismatch.
				// Example: [SCI, UART] reports one multi-type error at the UART entry and checks
				// nothing after it.
				if (!fullclsname1.equals(fullclsname2)) {
					err = new LINFormError(
							tblHardware,
							ErrorMessage
									.getErrorDesc("err.npf.hw.multitypehardware"));
					errs.addError(err);
					break;
				}

				if (hw instanceof SCIHardware) {
					SCIHardware sciHw = (SCIHardware) hw;
					boolean isSciOk = true;
					// With no SCI MCU to check against, only a negative channel is rejected.
					if (npfModel.getMcu() == null
							|| !(npfModel.getMcu() instanceof MCUSCIInfo)) {
						if (sciHw.getChannel() < 0) {
							isSciOk = false;
							err = new LINFormError(
									tblHardware,
									String.format(
											Locale.ENGLISH,
											ErrorMessage
													.getErrorDesc("err.common.greaterthanequal"),
											"SCI channel", "0"));
							errs.addError(err);
						}
					} else {
						MCUSCIInfo sciMcu = (MCUSCIInfo) npfModel.getMcu();
						// Valid channels are 0 up to but not including getNumberOfSCI(). Example:
						// an MCU with 2 SCI channels accepts 0 and 1 and rejects 2.
						if (sciHw.getChannel() < 0
								|| sciHw.getChannel() >= sciMcu
										.getNumberOfSCI()) {
							isSciOk = false;
							err = new LINFormError(
									tblHardware,
									String.format(
											Locale.ENGLISH,
											ErrorMessage
													.getErrorDesc("err.common.invalidintrange"),
											"SCI channel", 0, sciMcu
													.getNumberOfSCI()));
							errs.addError(err);
						}

						// With multi-timer on, each SCI hardware needs a timer channel of 0 or
						// more.
						if (npfModel.getMultiTimer() && sciHw.getTimer() < 0) {
							isSciOk = false;
							err = new LINFormError(
									tblHardware,
									String.format(
											Locale.ENGLISH,
											ErrorMessage
													.getErrorDesc("err.npf.hw.invalidtimerchannel")));
							errs.addError(err);
						}
					}

					// Duplicate checks run only for entries that passed the range checks, so one
					// bad channel does not also count as a duplicate.
					if (isSciOk) {
						if (channels.containsKey(sciHw.getChannel() + ""))
						{
							err = new LINFormError(
									tblHardware,
									String.format(
											Locale.ENGLISH,
											ErrorMessage
													.getErrorDesc("err.npf.hw.scichannelduplicate"),
											sciHw.getChannel() + ""));
							errs.addError(err);
						}
						channels.put(sciHw.getChannel() + "", "");
						// -1, no timer, may stand on any number of entries.
						if (sciHw.getTimer() >= 0 && timers.containsKey(sciHw.getTimer() + ""))
						{
							err = new LINFormError(
									tblHardware,
									String.format(
											Locale.ENGLISH,
											ErrorMessage
													.getErrorDesc("err.npf.hw.timerchanneldupplicate"),
											sciHw.getTimer() + ""));
							errs.addError(err);
						}
						// The timer key is recorded even for -1; the containsKey check above skips
						// -1, so many entries can have no timer.
						timers.put(sciHw.getTimer() + "", "");

					}

				} else if (hw instanceof UARTHardware) {
					UARTHardware uartHw = (UARTHardware) hw;
					boolean isUartOk = true;
					if (npfModel.getMcu() == null
							|| !(npfModel.getMcu() instanceof MCUUARTInfo)) {
						if (uartHw.getChannel() < 0) {
							isUartOk = false;
							err = new LINFormError(
									tblHardware,
									String.format(
											Locale.ENGLISH,
											ErrorMessage
													.getErrorDesc("err.common.greaterthanequal"),
											"UART channel", "0"));
							errs.addError(err);
						}
					} else {
						MCUUARTInfo uartMcu = (MCUUARTInfo) npfModel.getMcu();
						if (uartHw.getChannel() < 0
								|| uartHw.getChannel() >= uartMcu
										.getNumberOfUART()) {
							isUartOk = false;
							err = new LINFormError(
									tblHardware,
									String.format(
											Locale.ENGLISH,
											ErrorMessage
													.getErrorDesc("err.common.invalidintrange"),
											"UART channel", 0, uartMcu
													.getNumberOfUART()));
							errs.addError(err);
						}
					}

					// UART entries share the channels map with SCI, but the multi-type check keeps
					// the two from mixing in one list.
					if (isUartOk) {
						if (channels.containsKey(uartHw.getChannel() + ""))
						{
							err = new LINFormError(
									tblHardware,
									String.format(
											Locale.ENGLISH,
											ErrorMessage
													.getErrorDesc("err.npf.hw.uartchannelduplicate"),
											uartHw.getChannel() + ""));
							errs.addError(err);
						}
						channels.put(uartHw.getChannel() + "", "");

					}
				}

			}
		}
		return errs;
	}
	
	/**
	 * Validates each network's name, LDF file, node, device and protocol. A missing model or empty
	 * network list yields exactly one error asking for at least 1 network definition. As a side
	 * effect, each valid LDF file is parsed and stored in its network via setLdfModel.
	 */
	@Override
	protected GroupLINFormError validateNetworks() 
	{
		GroupLINFormError errs = new GroupLINFormError();
		if (npfModel == null || npfModel.getNetworks().size() <= 0)
			;
		else {
			// Check resynchronization in master mode
			boolean resyn_checked = false;
			Map<String, String> netNames = new HashMap<String, String>();
			Map<String, String> nodeFiles = new HashMap<String, String>();
			List<Node> lstNodes = new ArrayList<Node>();
			List<String> lstProtocols = new ArrayList<String>();
			String firstProtocol = null;
			boolean isProtocolDiff = false;
			// With more than one network, resynchronization on is reported once here, and
			// resyn_checked then skips the per-network master-node resync check below so the
			// message is not repeated.
			if (npfModel.getNetworks().size() > 1) {

				if (npfModel.getResynch()) {

					String errStr = String
							.format(Locale.ENGLISH,
									ErrorMessage
											.getErrorDesc("err.npf.nw.resyncMasterMode"));

					LINFormError err = new LINFormError(tblNetwork, errStr);
					errs.addError(err);

				}
				resyn_checked = true;
			}

			for (Network nw : npfModel.getNetworks()) {
				LINFormError err = null;

				if (!Validation.validateObjectName(nw.getName(), true)) {
					err = new LINFormError(tblNetwork, String.format(
							Locale.ENGLISH,
							ErrorMessage
									.getErrorDesc("err.common.invalidname"),
							"Network name"));
					errs.addError(err);
				} else if (netNames.containsKey(nw.getName())) {
					err = new LINFormError(
							tblNetwork,
							String.format(
									Locale.ENGLISH,
									ErrorMessage
											.getErrorDesc("err.npf.nw.nameduplicate"),
									nw.getName()));
					errs.addError(err);
				}
				netNames.put(nw.getName(), "");

				// The LDF path is taken relative to getParentDir; when that is null the file is
				// not checked at all.
				if (nw.getLdfFile() != null && nw.getLdfFile().length() > 0) {
					File dir = getParentDir();
					if (dir != null) {
						File ldfFile = new File(dir.getAbsolutePath() + "/"
								+ nw.getLdfFile());
						if (!ldfFile.exists()) {
							err = new LINFormError(
									tblNetwork,
									String.format(
											Locale.ENGLISH,
											ErrorMessage
													.getErrorDesc("err.npf.nw.ldfisnotexist"),
											nw.getLdfFile(), nw.getName()));
							errs.addError(err);
						} else {
							LDFScript ldfScript = ParserUtils.parseLDF(ldfFile,
									true);
							if (ldfScript.getValidationError().hasErrors()) {
								err = new LINFormError(
										tblNetwork,
										String
												.format(
														Locale.ENGLISH,
														ErrorMessage
																.getErrorDesc("err.npf.nw.ldfinvalid"),
														nw.getLdfFile(), nw
																.getName()));
								errs.addError(err);
								for (LINError error : ldfScript
										.getValidationError().getAllErrors()) {
									NCFTool.printMessage(error.toString());
								}
							} else {
								LDFModel ldfModel = ModelConverter
										.ldfOldToNew(ldfScript);
								nw.setLdfModel(ldfModel);
								
								// The diagnostic class comes from the combo. LDF files whose
								// protocol version starts with "J2602" or "2.0" need class 1; any
								// other class adds the matching error.
								String diag = cboDiagnosticClass
								.getItem(cboDiagnosticClass
										.getSelectionIndex());
								int diagint = Integer.parseInt(diag);
								
								if(diagint != 1 && ldfModel.getProtocolVersion().startsWith("J2602")){
									String diagMsg = String
											.format(
													ErrorMessage
															.getErrorDesc("err.npf.nw.j2602diagclass"),
													nw.getLdfFile());
									
									err = new LINFormError(tblNetwork, diagMsg);
									errs.addError(err);
								} else if(diagint != 1 && ldfModel.getProtocolVersion().startsWith("2.0")){
									String diagMsg = String
									.format(
											ErrorMessage
													.getErrorDesc("err.npf.nw.lin20diagclass"),
											nw.getLdfFile());
							
									err = new LINFormError(tblNetwork, diagMsg);
									errs.addError(err);
								}
								

							}
						}
					}
				} else {
					err = new LINFormError(
							tblNetwork,
							String.format(
									Locale.ENGLISH,
									ErrorMessage
											.getErrorDesc("err.npf.nw.ldfisnull"),
									nw.getName()));
					errs.addError(err);
				}

				if (nw.getNode() == null || nw.getNode().length() <= 0) {
					err = new LINFormError(
							tblNetwork,
							String.format(
									Locale.ENGLISH,
									ErrorMessage
											.getErrorDesc("err.npf.nw.nodeisnull"),
									nw.getName()));
					errs.addError(err);
				}

				// The protocol of the first parsed LDF becomes the reference; any later network
				// with another protocol sets isProtocolDiff, which adds one error after the loop.
				if (nw.getLdfModel() != null) {
					String protocol = nw.getLdfModel().getProtocolVersion();
					if (firstProtocol == null)
						firstProtocol = protocol;
					else if (!firstProtocol.equals(protocol)) {
						isProtocolDiff = true;
					}
					lstProtocols.add(protocol);
				}

				if (nw.getLdfModel() != null && nw.getNode() != null
						&& nw.getNode().length() > 0) {
					LDFModel ldfModel = nw.getLdfModel();
					Node ldfNode = ldfModel.getNode(nw.getNode());
					if (ldfNode == null) {
						err = new LINFormError(tblNetwork, String.format(Locale.ENGLISH,
								ErrorMessage.getErrorDesc("err.npf.nw.nodenotexist"),
								nw.getNode(), nw.getName()));
						errs.addError(err);
					}


					// The key is the node name followed by the LDF file name, so the same node in
					// the same file is reported as a duplicate. Example: node "N1" with "a.ldf"
					// twice gives key "N1a.ldf" both times.
					String fileKey = nw.getNode() + nw.getLdfFile();
					if (nodeFiles.containsKey(fileKey)) {
						err = new LINFormError(
								tblNetwork,
								String
										.format(
												Locale.ENGLISH,
												ErrorMessage
														.getErrorDesc("err.npf.nw.nodeLDFFileDuplicate"),
												nw.getNode(), nw.getLdfFile(),
												nw.getName()));
						errs.addError(err);
					} else {
						lstNodes.add(ldfNode);
					}
					nodeFiles.put(fileKey, "");
					

					if (ldfNode instanceof MasterNode && npfModel.getResynch()
							&& !resyn_checked) {
						err = new LINFormError(
								tblNetwork,
								String
										.format(
												Locale.ENGLISH,
												ErrorMessage
														.getErrorDesc("err.npf.nw.resyncMaster"),
												nw.getNode(), nw.getLdfFile()));
						errs.addError(err);
					}

				}

				// A network on the device named "gpio" or "slic" must use a slave node and must be
				// the only network; a master node gives one error, and a slave among several
				// networks gives another.
				if (nw.getDevice() != null) {
					if ((nw.getDevice().equals("gpio") || nw.getDevice()
							.equals("slic")) && nw.getLdfModel() != null) {
							
							Node n = nw.getLdfModel().getNode(nw.getNode());
							
							if (n instanceof MasterNode) {
							LINFormError err2 = new LINFormError(
									tblNetwork,
									String
											.format(
													Locale.ENGLISH,
													ErrorMessage
															.getErrorDesc("err.npf.nw.gpioslicmustbeslave")));
							errs.addError(err2);
							} else  {
								if(npfModel.getNetworks().size()>1){
								LINFormError err3 = new LINFormError(
										tblNetwork,
										String
												.format(
														Locale.ENGLISH,
														ErrorMessage
																.getErrorDesc("err.npf.nw.gpioslicmustbesingle")));
								errs.addError(err3);

								}
							}
						
					}
				}
			}
			
			if (isProtocolDiff) {
				LINFormError err = new LINFormError(
						tblNetwork,
						String
								.format(
										Locale.ENGLISH,
										ErrorMessage
												.getErrorDesc("err.npf.nw.ldfprotocoldiff")));
				errs.addError(err);
			}
			return errs;
		}
		
		LINFormError err = new LINFormError(
				tblNetwork,
				String
						.format(
								Locale.ENGLISH,
								ErrorMessage
										.getErrorDesc("err.npf.musthaveatleast"),1,"network definition"));
				errs.addError(err);
		return errs;

	}

	/**
	 * Reads the class from the combo, so the combo must have a selection.
	 */
	private LINFormError validateDiagnostic() {
		LINFormError err = null;
		String errMsg = "";
		int diag = Integer.parseInt(cboDiagnosticClass
				.getItem(cboDiagnosticClass.getSelectionIndex()));

		// This MCU name accepts only diagnostic class 1. The method reads the name from the
		// model's MCU, and the check is skipped while no MCU is set.
		if (npfModel.getMcu() != null && npfModel.getMcu().getName().equals("MC9S08SC4")) {
			if (diag != 1) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage
						.getErrorDesc("err.npf.onlysupportdiagclass"),
						"MC9S08SC4");
				err = new LINFormError(cboDiagnosticClass, errMsg);
			}
		}
		return err;
	}

	/**
	 * Same pattern as validateMessageLength for the bus clock, which must be an integer greater
	 * than zero; any exception is dropped and the result so far is returned.
	 */
	@Override
	protected LINFormError validateClock() {
		LINFormError err = null;
		String errMsg = "";
		String value = txtClock.getText();
		try {
			if (!Validation.validateInteger(value)) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage
						.getErrorDesc("err.common.invalidinteger"), "Bus clock");
				err = new LINFormError(txtClock, errMsg, decoClock);
			} else {
				int cl = Integer.parseInt(txtClock.getText());
				if (cl <= 0) {
					errMsg = String.format(ErrorMessage
							.getErrorDesc("err.common.greaterthan"),
							"Bus clock", "0");
					err = new LINFormError(txtClock, errMsg, decoClock);
				}
			}
			if (decoClock != null) {
				if (err == null) {
					DecorationUtils.updateDecoration(decoClock,
							NCFConfigs.NUMBER_OK_IMG,
							StringUtils.insertNewLine(ErrorMessage
									.getErrorDesc("init.npf.busclock"), NCFConfigs.LINE_LENGTH));
				} else {
					DecorationUtils.updateDecoration(decoClock,
							NCFConfigs.NUMBER_ERR_IMG, StringUtils
									.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
				}
			}
		} catch (Exception e) {
		}
		return err;
	}

	/**
	 * The idle timeout must be an integer greater than zero; the decoration then shows the help
	 * text, otherwise the error text.
	 */
	@Override
	protected LINFormError validateTimeout() {
		LINFormError err = null;
		String errMsg = "";
		String value = txtTimeout.getText();

		if (!Validation.validateInteger(value)) {
			errMsg = String.format(Locale.ENGLISH, ErrorMessage
					.getErrorDesc("err.common.invalidinteger"), "Timeout");
			err = new LINFormError(txtTimeout, errMsg, decoIdle);
		} else {
			int timeout = Integer.parseInt(txtTimeout.getText());
			if (timeout <= 0) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage
						.getErrorDesc("err.common.greaterthan"), "Timeout", "0");
				err = new LINFormError(txtTimeout, errMsg, decoIdle);
			}
		}
		if (decoIdle != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoIdle,
						NCFConfigs.NUMBER_OK_IMG, StringUtils.insertNewLine(
								ErrorMessage.getErrorDesc("init.npf.idle"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoIdle,
						NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(
								errMsg, NCFConfigs.LINE_LENGTH));
			}
		}
		return err;
	}

	/**
	 * Writes the timeout into the model when valid and always refreshes the text editor; history
	 * is handled on focus loss.
	 */
	@Override
	protected void timeoutValueChanged() {
		if (validateTimeout() == null) {
			npfModel.setIdleTimeout(Integer.parseInt(txtTimeout.getText()));
		}
		updateTextEditor();
	}

	@Override
	protected void txtClockValueChanged() {
		if (validateClock() == null) {
			npfModel.setClock(Integer.parseInt(txtClock.getText()));
		}
		updateTextEditor();
	}

	/**
	 * Rebuilds the class items for the selected MCU name. If any entry with that name is a GPIO
	 * MCU, only "0" is offered; otherwise "1" to "3", selecting the model's class. Example: class
	 * 3 selects index 2, "3"; class 0 selects index 0, "1". If no entry has the name, as for the
	 * empty item, the items stay unchanged.
	 */
	@Override
	protected void updateDiagnosticClass() {
		try {
			if (cboMCU.getItemCount() > 0
					&& cboMCU.getItem(cboMCU.getSelectionIndex()) != null) {
				List<MCUInfo> mcus = npfModel.getMcuModel().getMCU(
						cboMCU.getItem(cboMCU.getSelectionIndex()));
				if (mcus.size() > 0) {
					cboDiagnosticClass.removeAll();
					boolean isGPIO = false;
					for (MCUInfo m : mcus) {
						if (m instanceof MCUGPIOInfo) {
							isGPIO = true;
							break;
						}
					}

					if (isGPIO) {
						cboDiagnosticClass.add("0");
						cboDiagnosticClass.select(0);
					} else {
						cboDiagnosticClass.add("1");
						cboDiagnosticClass.add("2");
						cboDiagnosticClass.add("3");
						
						if (npfModel.getDiagnosticClass() - 1 < 0) {
							cboDiagnosticClass.select(0);
						} else {
							cboDiagnosticClass.select(npfModel
									.getDiagnosticClass() - 1);
						}
					}

					diagnosticChanged();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Clamps the combo selection into range, stores the class in the model, sets the message
	 * length for classes 0 and 1, rewrites each network's SIDs with checkSID, and then records
	 * history so the entry already holds the SID changes. updateNetwork then shows the new SID
	 * column. Any exception is dropped.
	 */
	@Override
	protected void diagnosticChanged() {
		try {
			
			int idx = cboDiagnosticClass.getSelectionIndex();
			if(idx >= cboDiagnosticClass.getItemCount())
				cboDiagnosticClass.select(cboDiagnosticClass.getItemCount() - 1);
			else if(idx <0)
				cboDiagnosticClass.select(0);

			npfModel.setDiagnosticClass(Integer
					.parseInt(cboDiagnosticClass.getItem(cboDiagnosticClass
							.getSelectionIndex())));

			updateTextEditor();

			// A history entry is added only when the class differs from the current entry's, so
			// the refresh after Undo or Redo does not drop the entries after the pointer.
			boolean changed = hisMan.count() <= 0 || npfModel.getDiagnosticClass()
					!= ((NPFModel) hisMan.getCurrent()).getDiagnosticClass();
			
			if(npfModel.getDiagnosticClass() == 0)
				{
					txtMessageLength.setText("0");
					txtMessageLength.setEnabled(false);
					npfModel.setMessageLength(0);
				}
		    else if(npfModel.getDiagnosticClass() == 1)
				{
					txtMessageLength.setText("6");
					txtMessageLength.setEnabled(false);
					npfModel.setMessageLength(6);	
				}
			else txtMessageLength.setEnabled(true);
			
			checkSID(npfModel.getDiagnosticClass());
			
			if (changed)
				addModel();
			
			updateNetwork();
		} catch (Exception e) {
		}

	}

	/**
	 * Stores the XGATE flag without adding a history entry.
	 */
	@Override
	protected void xgateSupportChanged() {
		if (npfModel == null)
			return;
		npfModel.setUseXGATE(ckXGATE.getSelection());
		updateTextEditor();
	}
/**
 * Seeds history with the state before the change when history is empty, then stores the flag and
 * adds the state after it, so the first undo has an earlier state to return to.
 */
public void resynchChanged() {

	if (npfModel == null)
		return;

	if(hisMan.count()<=0) addModel();

	npfModel.setResynch(ckbResyn.getSelection());
	
	addModel();
	
	updateTextEditor();
}


/**
 * Same history pattern as resynchChanged, for the autobaud flag.
 */
public void autobaudSupportChanged() {

	if (npfModel == null)
		return;

	if(hisMan.count()<=0) addModel();

	npfModel.setAutobaud(ckbAutobaud.getSelection());
	
	addModel();
	
	updateTextEditor();
}

/**
 * Same history pattern as resynchChanged, for the multi-timer flag; hardware timers are not
 * touched here.
 */
public void multiTimerChanged() {

	if (npfModel == null)
		return;

	if(hisMan.count()<=0) addModel();

	npfModel.setMultiTimer(ckbMultimer.getSelection());
	addModel();
	updateTextEditor();
}

	/**
	 * Copies the dialog result into the existing Network object instead of replacing it, so the
	 * model list and table data keep the same reference. The SID list is cleared and refilled from
	 * the dialog result. A null result means the dialog was cancelled and nothing changes.
	 */
	@Override
	protected void editNetwork() {
		if (tblNetwork.getSelectionCount() <= 0)
			return;

		try {
			TableItem item = tblNetwork.getItem(tblNetwork.getSelectionIndex());
			Network nw = (Network) item.getData();

			NetworkDialog dlg = new NetworkDialog(getShell(), nw, npfModel);
			Network newNw = dlg.open();
			if (newNw != null) {
				if(hisMan.count()<=0) addModel();

				nw.setName(newNw.getName());
				nw.setNode(newNw.getNode());
				nw.setLdfFile(newNw.getLdfFile());
				nw.setDevice(newNw.getDevice());

				// Copying to a separate list before removeAll avoids changing the list while
				// iterating over it.
				List<SupportSID> del = new ArrayList<SupportSID>();
				for (SupportSID ss : nw.getsupportSID()) {

					del.add(ss);
				}
				nw.getsupportSID().removeAll(del);
				if (newNw.getsupportSID() != null) {
					for (SupportSID s : newNw.getsupportSID()) {
						nw.addSupportSID(s);

					}
				}

				addModel();
				
				updateNetwork();
			}

		} catch (Exception ex) {
			ex.printStackTrace(NCFTool.getPrintWriter());
		}
		updateTextEditor();
	}

	/**
	 * History is seeded when empty before the confirm dialog, so it happens even when the user
	 * cancels.
	 */
	@Override
	protected void deleteNetwork() {
		if (tblNetwork.getSelectionCount() <= 0)
			return;

		TableItem item = tblNetwork.getItem(tblNetwork.getSelectionIndex());
		Network nw = (Network) item.getData();
		
		if(hisMan.count()<=0) addModel();


		if (MessageDialog.openConfirm(getShell(), "Confirm",
				"Do you really want to delete network '" + nw.getName() + "'?")) {
			// Removes the selected network object itself from the model.
			npfModel.getNetworks().remove(nw);
			
			addModel();
			
			updateNetwork();
		}

		updateTextEditor();
	}

	/**
	 * The dialog builds the new network; a null result means cancel. History gets a base entry if
	 * empty, then an entry after the add.
	 */
	@Override
	protected void addNewNetwork() {
		NetworkDialog dlg = new NetworkDialog(getShell(), npfModel);
		Network nw = dlg.open();
		if (nw != null) {
			if(hisMan.count()<=0) addModel();

			npfModel.getNetworks().add(nw);
			addModel();

			updateNetwork();
		}
		updateTextEditor();
	}

	/**
	 * Rebuilds all rows from the model with each Network as row data, clears the selection and
	 * disables edit and delete. The add buttons for both tables are recomputed because network and
	 * hardware counts limit each other.
	 */
	@Override
	protected void updateNetwork() {
		tblNetwork.removeAll();

		if (npfModel != null && npfModel.getNetworks().size() > 0) {
			for (Network nw : npfModel.getNetworks()) {
				TableItem item = new TableItem(tblNetwork, SWT.NONE);
				item.setData(nw);
				String[] strs = new String[] { nw.getName(), nw.getLdfFile(),
						nw.getNode(),nw.getDevice(), nw.getListSIDNumber()};

					item.setText(strs);
				
			}
		}
		tblNetwork.setSelection(-1);
		btnEditNetwork.setEnabled(false);
		btnDeleteNetwork.setEnabled(false);
		btnAddNetwork.setEnabled(checkNetworkAvailable());
		btnAddHardware.setEnabled(checkHardwareAvailable());
	}


	/**
	 * Rebuilds the global section, then the hardware table, then the network table; any exception
	 * is printed and shown in an error dialog.
	 */
	@Override
	public void updateAllView() {
		try {
			updateGlobalView();
			refreshHardwareTable();
			updateNetwork();
		} catch (Exception ex) {
			NCFTool.printMessage(SaveHisUtils.ExcepToString(ex));
			MessageDialog.openError(getShell(), "Error",
					"Has error when update NPF GUI form.");
		}
	}

	/**
	 * Resets every global widget, then fills it from the model. Each setText also fires its modify
	 * listener, so the matching ValueChanged handler runs. Order matters: mcuSelectionChanged sets
	 * which checkboxes are enabled, and the XGATE, resync and autobaud selections are applied only
	 * after that so a disabled checkbox stays unchecked.
	 */
	@Override
	public void updateGlobalView() {
		if(npfModel== null || npfModel.getMcuModel()==null)
		{cboMCU.select(0);
		}
		txtClock.setText("");
		ckXGATE.setSelection(false);

		txtTimeout.setText("");
		txtMessageLength.setText("");
		cboDiagnosticClass.select(0);

		ckbResyn.setSelection(false);
		
		ckbAutobaud.setSelection(false);

		// With no model, a new one with a freshly parsed MCU model is created and the widgets stay
		// blank.
		if (npfModel == null) {
			npfModel = new NPFModel();
			npfModel.setMcuModel(ModelConverter.mcuOldToNew(ParserUtils
					.parseMCU()));
			return;
		}
		if (npfModel.getMcu() != null) {
			// idx stays 0, the empty entry, when no combo item matches the model's MCU name.
			int idx = 0;
			for (int i = 0; i < cboMCU.getItemCount(); i++)
				if (cboMCU.getItem(i).equals(npfModel.getMcu().getName()))
					idx = i;
			cboMCU.select(idx);
		}

		mcuSelectionChanged();

		txtClock.setText(npfModel.getClock() + "");

		ckXGATE.setSelection(false);
		if (ckXGATE.getEnabled()) {
			ckXGATE.setSelection(npfModel.isUseXGATE());
		}

		calculateResync();
		ckbResyn.setSelection(npfModel.getResynch()
				&& ckbResyn.getEnabled());
		
		txtTimeout.setText(npfModel.getIdleTimeout() + "");
		txtMessageLength.setText(npfModel.getMessageLength() + "");

		updateDiagnosticClass();

		checkMultiTimerSupport();
		
		calculateAutobaud();
		ckbAutobaud.setSelection(npfModel.getAutobaud() && ckbAutobaud.getEnabled());

	}

	/**
	 * Finds the model entry by the selected row's name; after removal, cleanNetworkByHardware
	 * drops networks whose device no longer names a hardware entry.
	 */
	@Override
	protected void deleteHardware() {
		TableItem item = tblHardware.getItem(tblHardware.getSelectionIndex());
		Hardware hw = (Hardware) item.getData();
		if (MessageDialog
				.openConfirm(
						getShell(),
						"Confirm",
						"Do you really want to delete '"
								+ hw.getName()
								+ "' hardware definition? All definitions related to this hardware will be deleted.")) {
			int idx = npfModel.getHardwareIndex(hw.getName());
			if (idx >= 0) {
				if(hisMan.count()<=0) addModel();

				npfModel.getHardwares().remove(idx);
				cleanNetworkByHardware();
				
				addModel();


				refreshHardwareTable();
				updateNetwork();
			}
		}
		updateTextEditor();
		tblHardware.setFocus();
	}

	/**
	 * A null dialog result means cancel. After renaming, an SCI entry edited as SCI is updated in
	 * place; any other pair replaces the entry in the list. The index lookup uses the new name,
	 * which oldHw already carries. Example: renaming "sci0" to "sci1" as UART finds index by
	 * "sci1" and puts the new object there.
	 */
	@Override
	protected void editHardware() {
		if (tblHardware.getSelectionCount() < 1)
			return;

		TableItem item = tblHardware.getItem(tblHardware.getSelectionIndex());
		Hardware oldHw = (Hardware) item.getData();

		HardwareDialog dlg = new HardwareDialog(getShell(), oldHw, npfModel);
		Hardware hw = dlg.open();
		if (hw != null) {
			if(hisMan.count()<=0) addModel();

			// The networks on the hardware follow its new name, so the cleanup below keeps them.
			for (Network nw : npfModel.getNetworks())
				if (oldHw.getName().equals(nw.getDevice()))
					nw.setDevice(hw.getName());
			oldHw.setName(hw.getName());

			if (hw instanceof SCIHardware && oldHw instanceof SCIHardware) {
				((SCIHardware) oldHw).setChannel(((SCIHardware) hw)
						.getChannel());
				((SCIHardware) oldHw)
						.setTimer(((SCIHardware) hw).getTimer());
			} else {
				int idx = npfModel.getHardwareIndex(oldHw.getName());
				if (idx >= 0) {
					npfModel.getHardwares().set(idx, hw);

				}
			}
			
			cleanNetworkByHardware();
			addModel();

			refreshHardwareTable();
			updateNetwork();
		}

		updateTextEditor();
		tblHardware.setFocus();
	}

	/**
	 * After adding, the network add button is recomputed as well, since a new hardware entry can
	 * allow one more network.
	 */
	@Override
	protected void addHardware() {
		HardwareDialog dlg = new HardwareDialog(getShell(), npfModel);
		Hardware hw = dlg.open();
		if (hw != null) {
			if(hisMan.count()<=0) addModel();

			npfModel.getHardwares().add(hw);
			addModel();
			
			refreshHardwareTable();

		}
		updateTextEditor();
		tblHardware.setFocus();
		btnAddNetwork.setEnabled(checkNetworkAvailable());
	}

	/**
	 * Decides whether another hardware entry may be added. No MCU model, no MCU entry for the
	 * selected name, or a GPIO MCU gives false. With no hardware yet, adding is allowed only while
	 * there are no networks. Otherwise the count must stay below the channel count of the first
	 * MCU entry. Example: 3 SCI channels and 2 entries gives true, 3 entries gives false; an MCU
	 * that is neither SCI nor UART gives 0 channels and false.
	 */
	@Override
	protected boolean checkHardwareAvailable() {
		if (mcuModel == null)
			return false;

		List<MCUInfo> mcus = mcuModel.getMCU(cboMCU.getItem(cboMCU
				.getSelectionIndex()));

		if (mcus == null || mcus.size() == 0)
			return false;

		if(npfModel.getMcu() instanceof MCUGPIOInfo) return false;

		if (npfModel.getHardwares().size() <= 0) {
			if (npfModel.getNetworks().size() > 0) {
				return false;
			} else
				return true;
		}

		Hardware h = npfModel.getHardwares().get(0);
		if (h == null)
			return true;

		MCUInfo m = null;
		if (mcus.size() == 1) {
			m = mcus.get(0);
		} else {
			for (MCUInfo mcu : mcus) {
				m = mcu;
				break;
			}
		}

		int numChannel = 0;
		if(m instanceof  MCUSCIInfo) {
			MCUSCIInfo sci = (MCUSCIInfo) m;
			numChannel = sci.getNumberOfSCI();
		} else if (m instanceof MCUUARTInfo) {
			MCUUARTInfo uart = (MCUUARTInfo)m;
			numChannel = uart.getNumberOfUART();
		}
		if (npfModel.getHardwares().size() < numChannel)
			return true;
		else
			return false;
	}

	/**
	 * Decides whether another network may be added. With no MCU set, or no networks yet, it
	 * returns true. With networks but no hardware it returns false. Otherwise one network per
	 * hardware entry: 2 hardware entries and 1 network gives true, 2 and 2 gives false.
	 */
	@Override
	protected boolean checkNetworkAvailable() {
		if(npfModel.getMcu()!=null && npfModel.getMcuModel()!=null)
		{
		String mcuName = npfModel.getMcu().getName();
		
		MCUModel mcuModel = npfModel.getMcuModel();
		List<MCUInfo> mcus = mcuModel.getMCU(mcuName);
		if (npfModel.getNetworks().size() == 0)
			return true;

		if (npfModel.getHardwares().size() == 0) {
			if (npfModel.getNetworks().size() >= 1) {
				return false;
			} else {
				if (mcus.size() == 1) {
					if(npfModel.getMcu() instanceof MCUGPIOInfo) return true;
					else return false;
				} else
					return true;
			}

		}

		if (npfModel.getNetworks().size() < npfModel.getHardwares().size())
			return true;

		else
		{
		return false;}}
		else return true;
	}

	/**
	 * Rebuilds the rows: name, type, channel and timer. Types without a channel show "N/A", and an
	 * SCI entry without a timer shows "-1". The add button state set for SLIC is replaced by the
	 * checkHardwareAvailable result at the end.
	 */
	@Override
	protected void refreshHardwareTable() {
		tblHardware.removeAll();

		if (npfModel != null && npfModel.getHardwares().size() > 0) {
			for (Hardware hw : npfModel.getHardwares()) {
				String[] str = new String[] { hw.getName(), "N/A", "N/A", "" };
				if (hw instanceof SCIHardware) {
					str[1] = "SCI";
					str[2] = ((SCIHardware) hw).getChannel() + "";
					str[3] = ((SCIHardware) hw).getTimer() + "";
				} else if (hw instanceof SLICHardware) {
					str[1] = "SLIC";

					btnAddHardware.setEnabled(false);

				} else if (hw instanceof UARTHardware) {
					str[1] = "UART";
					str[2] = ((UARTHardware) hw).getChannel() + "";
				} else {
					str[1] = "ERROR";
				}
				TableItem item = new TableItem(tblHardware, SWT.NONE);
				item.setData(hw);
				item.setText(str);
			}
		}
		tblHardware.select(-1);
		btnEditHardware.setEnabled(false);
		btnDeleteHardware.setEnabled(false);
		btnAddHardware.setEnabled(checkHardwareAvailable());
	}

	/**
	 * Stores the first MCU entry for the selected name, enables or clears the XGATE and
	 * multi-timer options, refreshes the diagnostic class and message length, and then removes
	 * hardware and networks that the new MCU cannot hold. Finally it records history when the MCU
	 * name changed and refreshes both tables. Any exception is dropped.
	 */
	@Override
	protected void mcuSelectionChanged() {
		try {
			if (mcuModel != null) {
				if(hisMan.count()<=0) addModel();
				boolean xgate = false;
				// The first MCU entry with the selected name is used; a name with no entry, as
				// the leading empty item, leaves no MCU.
				List<MCUInfo> selMcus = mcuModel.getMCU(
						cboMCU.getItem(cboMCU.getSelectionIndex()));
				MCUInfo mcu = selMcus.isEmpty() ? null : selMcus.get(0);
				npfModel.setMcu(mcu);
				if (mcu != null && mcu instanceof MCUSCIInfo) {
					MCUSCIInfo s12sci = (MCUSCIInfo) mcu;

					if (s12sci.supportXGATE()) {
						xgate = true;
					} 
	
				} else {
	                xgate = false;
	                npfModel.setUseXGATE(false);
	                npfModel.setMultiTimer(false);
				}
				
	            lblXgateSupport.setEnabled(xgate);
	            ckXGATE.setEnabled(xgate);
	            
	            lblMultiTimer.setEnabled(xgate);
	            ckbMultimer.setEnabled(xgate);
	            if( (ckbMultimer.getSelection() && !xgate) ) {
	                ckbMultimer.setSelection(false);
	            }
				
	            updateDiagnosticClass();
	            MessageLengthValueChanged();
				// validate hw constraints connection
				
				if (npfModel.getHardwares().size() > 0) {
					List<MCUInfo> mcus = mcuModel.getMCU(cboMCU.getItem(cboMCU
							.getSelectionIndex()));
					if (mcus.size() != 1) {
						Hardware keep = null;
						MCUInfo keepMcu = null;
						for (MCUInfo m : mcus) {
							boolean has = false;
							for (int i = npfModel.getHardwares().size() - 1; i >= 0; i--) {
								Hardware h = npfModel.getHardwares().get(i);
								if (m instanceof MCUSCIInfo
										&& h instanceof SCIHardware) {
									has = true;
									keep = h;
									keepMcu = m;
									break;
								}else if (m instanceof MCUUARTInfo
										&& h instanceof UARTHardware) {
									has = true;
									keep = h;
									keepMcu = m;
									break;
								}
							}
							if (has) {
								break;
							}
						}

						if (keep != null && keepMcu != null) {
							// All removal loops run from the last index down, so removing an item
							// does not shift indexes still to be visited.
							for (int i = npfModel.getHardwares().size() - 1; i >= 0; i--) {
								Hardware h = npfModel.getHardwares().get(i);
								if ((keep instanceof SCIHardware && h instanceof SCIHardware) || (keep instanceof UARTHardware && h instanceof UARTHardware)) {
									
								} else {
									npfModel.getHardwares().remove(i);
								}
							}

							if (keep instanceof SCIHardware) {
								int n = ((MCUSCIInfo) keepMcu).getNumberOfSCI();
								for (int i = npfModel.getHardwares().size() - 1; i >= 0; i--) {
									if (((SCIHardware) npfModel.getHardwares()
											.get(i)).getChannel() >= n) {
										npfModel.getHardwares().remove(i);
									}
								}

							} else if (keep instanceof UARTHardware) {
								int n = ((MCUUARTInfo) keepMcu).getNumberOfUART();
								for (int i = npfModel.getHardwares().size() - 1; i >= 0; i--) {
									if (((UARTHardware) npfModel.getHardwares()
											.get(i)).getChannel() >= n) {
										npfModel.getHardwares().remove(i);
									}
								}

							}
						}

					} else {
						// With a single MCU entry, only hardware of its type with a channel below
						// its channel count stays; an MCU that is neither SCI nor UART removes
						// every hardware entry.
						mcu = mcus.get(0);
						if (mcu instanceof MCUSCIInfo) {

							for (int i = npfModel.getHardwares().size() - 1; i >= 0; i--) {
								Hardware hw = npfModel.getHardwares().get(i);
								if (!(hw instanceof SCIHardware))
									npfModel.getHardwares().remove(i);

							}
							int n = ((MCUSCIInfo) mcu).getNumberOfSCI();
							for (int i = npfModel.getHardwares().size() - 1; i >= 0; i--) {
								if (((SCIHardware) npfModel.getHardwares()
										.get(i)).getChannel() >= n) {
									npfModel.getHardwares().remove(i);
								}
							}

						} else if (mcu instanceof MCUUARTInfo) {

							for (int i = npfModel.getHardwares().size() - 1; i >= 0; i--) {
								Hardware hw = npfModel.getHardwares().get(i);
								if (!(hw instanceof UARTHardware))
									npfModel.getHardwares().remove(i);

							}
							int n = ((MCUUARTInfo) mcu).getNumberOfUART();
							for (int i = npfModel.getHardwares().size() - 1; i >= 0; i--) {
								if (((UARTHardware) npfModel.getHardwares()
										.get(i)).getChannel() >= n) {
									npfModel.getHardwares().remove(i);
								}
							}

						} else {
							if (npfModel.getHardwares().size() > 0) {
								for (int i = npfModel.getHardwares().size() - 1; i >= 0; i--) {
									npfModel.getHardwares().remove(i);
								}
							}

						}
					}
				}
				
				// Runs after pruning so networks that pointed at removed hardware are dropped in
				// the same step.
				cleanNetworkByHardware();
				
				
	            String cur = cboMCU.getItem(cboMCU.getSelectionIndex());
	    		NPFModel mod = (NPFModel) hisMan.getCurrent();
	    	
	    		String old = mod.getMcu() == null ? null : mod.getMcu().getName();
	    		
	    		// The empty entry compared with a history entry that has no MCU gives "" against
	    		// null, which counts as a change.
	    		if (!cur.equals(old)) {
			            addModel();

					}
	    		
	    		refreshHardwareTable();
	    		updateNetwork();		
				
			}
			


			updateTextEditor();
		} catch (Exception e) {

		}
	}


	/**
	 * Removes networks the current hardware cannot carry. Without hardware, one MCU entry of GPIO
	 * type keeps only the first "gpio" network, any other single MCU entry keeps none, and a name
	 * with several entries keeps only the first "slic" network. With hardware, each network must
	 * name an existing hardware entry, and each entry serves one network: two networks on "sci0"
	 * keep the first and drop the second.
	 */
	private void cleanNetworkByHardware() {
		try {
			List<Network> beDel = new ArrayList<Network>();
			if (npfModel.getHardwares().size() == 0) {
				List<MCUInfo> mcus = mcuModel.getMCU(cboMCU.getItem(cboMCU
						.getSelectionIndex()));
				if(mcus.size() == 1)
				{
					boolean found = false;
					for(Network nw : npfModel.getNetworks())
					{
						if(npfModel.getMcu() instanceof MCUGPIOInfo)
					    {
							if (!nw.getDevice().equalsIgnoreCase("gpio")) {
								beDel.add(nw);
							} else {
								if (!found) {
									found = true;
								} else
									beDel.add(nw);
							}
					    } else {
					    	beDel.add(nw);
					    }

					}

				} else
				{
					boolean found = false;
					for(Network nw : npfModel.getNetworks()){
						
						if (!nw.getDevice().equalsIgnoreCase("slic")) {
							beDel.add(nw);
						} else {
							if(!found){
								found = true;
							}else{
								beDel.add(nw);
							}
							
							
						}
					}
				}

			} else {
				Map<String, String> usedHw = new HashMap<String, String>();
				for (Network nw : npfModel.getNetworks()) {
					boolean found = false;
					for (Hardware hw : npfModel.getHardwares()) {
						if (!nw.getDevice().equals(hw.getName()))
							continue;
						if (!usedHw.containsKey(nw.getDevice())) {
							usedHw.put(nw.getDevice(), "");
							found = true;
						}
						break;
					}
					if (!found) {
						beDel.add(nw);
					}
				}
			}
			// Removal happens after the loops so the list is not changed while it is iterated; any
			// exception is dropped and leaves the list unchanged.
			if (beDel.size() > 0) {
				npfModel.getNetworks().removeAll(beDel);
			}
		} catch (Exception e) {

		}
	
	}

	/**
	 * Opens all three sections; called from the expand icon in the title row.
	 */
	@Override
	protected void expandAll() {
		epiGlobal.setExpanded(true);
		epiHardware.setExpanded(true);
		epiNetwork.setExpanded(true);
	}

	@Override
	protected void collapseAll() {
		epiGlobal.setExpanded(false);
		epiHardware.setExpanded(false);
		epiNetwork.setExpanded(false);
	}

	public static void main(String[] args) {
		showGUI();
	}

	/**
	 * Standalone launcher: the form is sized 640 by 530 in its constructor, so the else branch
	 * sizes the shell with trim around that; the event loop runs until the shell is disposed.
	 */
	public static void showGUI() {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		NewNpfMainForm inst = new NewNpfMainForm(shell, 67680);
		Point size = inst.getSize();
		shell.setLayout(new FillLayout());
		shell.layout();
		if (size.x == 0 && size.y == 0) {
			inst.pack();
			shell.pack();
		} else {
			Rectangle shellBounds = shell.computeTrim(0, 0, size.x, size.y);
			shell.setSize(shellBounds.width, shellBounds.height);
		}
		shell.open();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
	}

	

	/**
	 * Stores a clone of the live model as the newest history entry; on failure the user gets an
	 * error dialog and history is left as it was.
	 */
	@Override
	public void addModel() {
		try {
			hisMan.add(npfModel.clone());
		} catch (Exception e) {
			MessageDialog.openError(getShell(), "Error",
					"Can not store operation into history list.");

		}

	}
	
	/**
	 * Rewrites each network's SIDs for a diagnostic class. Classes 1 and 2 add their mandatory
	 * services and remove any SID whose name, ignoring case, is in neither the mandatory nor the
	 * optional list. Class 3 only adds, and any other class clears every SID. Example: a network
	 * with DATA_DUMP loses it under class 1 and keeps it under class 2.
	 */
	public void checkSID(int diagclass) {
		if(diagclass==1){
			for (Network nw : npfModel.getNetworks()) {
				
				for (int idx = 0; idx < ServiceMandatoryClass1.length; idx++) {
					SupportSID ss = new SupportSID(ServiceMandatoryClass1[idx].toUpperCase(),
							SIDMandatoryClass1[idx]);
					nw.addSupportSID(ss);
				}
				
				List<SupportSID> del = new ArrayList<SupportSID>();
				
				for (SupportSID ss : nw.getsupportSID()) {
					
					int ok = 0;
					for (int idx = 0; idx < ServiceMandatoryClass1.length; idx++) {
						
						if (ServiceMandatoryClass1[idx].toUpperCase().equals(ss.getServiceName().toUpperCase())) {
							ok = 1;
						}
					}
					for (int idx = 0; idx < ServiceOptionalClass1.length; idx++) {
						
						if (ServiceOptionalClass1[idx].toUpperCase().equals(ss.getServiceName().toUpperCase())) {
							ok = 1;
						}}
					
					if (ok == 0) {
						del.add(ss);
					}
				}
				nw.getsupportSID().removeAll(del);			
			}
		} else if(diagclass == 2) {

			for (Network nw : npfModel.getNetworks()){
				
				for (int idx = 0; idx < ServiceMandatoryClass2.length; idx++) {
					SupportSID ss = new SupportSID(ServiceMandatoryClass2[idx].toUpperCase(),
							SIDMandatoryClass2[idx]);
					nw.addSupportSID(ss);
				}
				
				List<SupportSID> del = new ArrayList<SupportSID>();
				
				for (SupportSID ss : nw.getsupportSID()) {
					
					int ok = 0;
					for (int idx = 0; idx < ServiceMandatoryClass2.length; idx++) {
						
						if (ServiceMandatoryClass2[idx].toUpperCase().equals(ss.getServiceName().toUpperCase())) {
							ok = 1;
						}
					}
					for (int idx = 0; idx < ServiceOptionalClass2.length; idx++) {
						
						if (ServiceOptionalClass2[idx].toUpperCase().equals(ss.getServiceName().toUpperCase())) {
							ok = 1;
						}}
					
					if (ok == 0) {
						del.add(ss);
					}
				}
				nw.getsupportSID().removeAll(del);}
		} else if (diagclass == 3) {
			
			for (Network nw : npfModel.getNetworks())
			{
				for (int idx = 0; idx < ServiceMandatoryClass3.length; idx++) {
					SupportSID ss = new SupportSID(ServiceMandatoryClass3[idx].toUpperCase(),
							SIDMandatoryClass3[idx]);
					nw.addSupportSID(ss);
				}}}
		else {
			for (Network nw : npfModel.getNetworks())
			{ 
				
				List<SupportSID> del = new ArrayList<SupportSID>();
				for (SupportSID ss : nw.getsupportSID()) {

					del.add(ss);
				}
				nw.getsupportSID().removeAll(del);
			}
		}
		// For classes above 0, each network's LDF file adds one protocol service: the version
		// string compared includes its quotes. If any network's LDF file is missing, the method
		// returns at that point, so later networks get no protocol service.
		if(diagclass>0){
			
			for (Network nw : npfModel.getNetworks()) {
				File dir = getParentDir();
				
				File ldfFile = new File(dir.getAbsolutePath() + "/"+ nw.getLdfFile());
				if (!ldfFile.exists()) {
					return;
				} else {
					// add the protocol-specific service of the LDF file
					LDFScript ldfScript = ParserUtils.parseLDF(ldfFile,		true);
					if(ldfScript != null) {
						if(ldfScript.getLinProtocolVersion().equals("\"2.0\"")){
							SupportSID ss = new SupportSID("Assign_Frame_Identifier".toUpperCase(), 0xB1);
							nw.addSupportSID(ss);
						} else if(ldfScript.getLinProtocolVersion().equals("\"J2602_1_1.0\"")){
							SupportSID ss = new SupportSID("Target_Reset".toUpperCase(), 0xB5);
							nw.addSupportSID(ss);
						}
					}
				}
			}}
	}
	/**
	 * Clears each network's SIDs, adds the mandatory list for the class, then adds the protocol
	 * service from its LDF file; a missing LDF file returns at once for all remaining networks.
	 */
	public void checkSIDold(int diagclass) {
		
		for (Network nw : npfModel.getNetworks())
		{ List<SupportSID> del = new ArrayList<SupportSID>();
		for (SupportSID ss : nw.getsupportSID()) {

			del.add(ss);
		}
		nw.getsupportSID().removeAll(del);
		if(diagclass==1){
			
			for (int idx = 0; idx < ServiceMandatoryClass1.length; idx++) {
				SupportSID ss = new SupportSID(ServiceMandatoryClass1[idx].toUpperCase(),
						SIDMandatoryClass1[idx]);
				
				nw.addSupportSID(ss);
			}}
		else if(diagclass ==2)
		{
			for (int idx = 0; idx < ServiceMandatoryClass2.length; idx++) {
				SupportSID ss = new SupportSID(ServiceMandatoryClass2[idx].toUpperCase(),
						SIDMandatoryClass2[idx]);
				nw.addSupportSID(ss);
			}
			
		} else if (diagclass == 3) {
			for (int idx = 0; idx < ServiceMandatoryClass3.length; idx++) {
				SupportSID ss = new SupportSID(ServiceMandatoryClass3[idx].toUpperCase(),
						SIDMandatoryClass3[idx]);
				nw.addSupportSID(ss);
			}
			}
		
		File dir = getParentDir();
		File ldfFile = new File(dir.getAbsolutePath() + "/"
				+ nw.getLdfFile());
		if (!ldfFile.exists()) {
			return;
		} else {
			LDFScript ldfScript = ParserUtils.parseLDF(ldfFile,		true);
			if(ldfScript != null) {
				if(ldfScript.getLinProtocolVersion().equals("\"2.0\"")){
					SupportSID ss = new SupportSID("Assign_Frame_Identifier".toUpperCase(), 0xB1);
					nw.addSupportSID(ss);
				} else if(ldfScript.getLinProtocolVersion().equals("\"J2602_1_1.0\"")){
					SupportSID ss = new SupportSID("Target_Reset".toUpperCase(), 0xB5);
					nw.addSupportSID(ss);
				}
			}
		}
		
	}}

	/**
	 * Exposes the resynchronization checkbox; callers get the live widget, so changing its
	 * selection bypasses resynchChanged unless they trigger it.
	 */
	public Button getckbResyn() {
		return ckbResyn;
	}
	public Button getckbMultimer(){
		return ckbMultimer;
	}
	
	
	@Override
	protected ExpandBar getExpandBar() {
		return expandBar;
	}

	@Override
	protected Composite getCompGlobal() {
		return compGlobal;
	}

	@Override
	protected Composite getCompHardware() {
		return compHardware;
	}

	/**
	 * Returns the network section composite, not the form itself.
	 */
	@Override
	public Composite getComposite() {
		return compNetwork;
	}

	public Button getckbAutobaud() {
		return ckbAutobaud;
	}
	
}
