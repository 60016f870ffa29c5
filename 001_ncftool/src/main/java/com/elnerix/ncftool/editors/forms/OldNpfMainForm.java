/*
 * Builds and runs an SWT editor form for an NPF node configuration: a title row with expand and
 * collapse icons sits above an ExpandBar with four sections, for global settings and for the
 * hardware, interface and network tables. Text and combo events check the input and write accepted
 * values into the OldNPFModel held in npfModel, then call updateTextEditor. Dialog edits change
 * the model in place and are saved as clones in the inherited history manager through addModel.
 * The tables form a chain: refreshHardwareTable calls updateInterface, which drops interfaces
 * whose device is gone and calls updateNetwork, which drops networks whose interface is gone.
 * validateAll collects the field checks and the per-table rules into one GroupLINFormError.
 */
package com.elnerix.ncftool.editors.forms;

import com.elnerix.ncftool.NCFConfigs;
import com.elnerix.ncftool.NCFTool;
import com.elnerix.ncftool.editors.forms.npfdialog.InterfaceDialog;
import com.elnerix.ncftool.editors.forms.npfdialog.OldHardwareDialog;
import com.elnerix.ncftool.editors.forms.npfdialog.OldNetworkDialog;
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
import com.elnerix.ncftool.newmodel.mcu.MCUSCIInfo;
import com.elnerix.ncftool.newmodel.mcu.MCUSLICInfo;
import com.elnerix.ncftool.newmodel.oldnpf.GPIOHardware;
import com.elnerix.ncftool.newmodel.oldnpf.Hardware;
import com.elnerix.ncftool.newmodel.oldnpf.Interface;
import com.elnerix.ncftool.newmodel.oldnpf.Network;
import com.elnerix.ncftool.newmodel.oldnpf.OldNPFModel;
import com.elnerix.ncftool.newmodel.oldnpf.SCIHardware;
import com.elnerix.ncftool.newmodel.oldnpf.SLICHardware;
import com.elnerix.ncftools.models.ldf.LDFScript;
import com.elnerix.ncftools.models.mcu.MCUScript;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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
 * <p>Old NPF main form. This class drawing form to add or edit NPF file.</p> 
 * 
 */
public class OldNpfMainForm extends NpfMainForm {
	
	/**
	 * Expand bar. This include 4 item: Global definition, hardware definition, 
	 * interface definition and network definition
	 */
	private ExpandBar expandBar;
	
	/**
	 * Global definition composite 
	 */
	private Composite compGlobal;
	
	/**
	 * Hardware definition composite
	 */
	private Composite compHardware;
	
	/**
	 * Network definition composite
	 */
	private Composite compNetwork;
	
	/**
	 * Global definition expand item
	 */
	private ExpandItem epiGlobal;
	
	/**
	 * Hardware definition expand item
	 */
	private ExpandItem epiHardware;
	
	/**
	 * Network definition expand item
	 */
	private ExpandItem epiNetwork;
	
	/**
	 * MCU name label
	 */
	private Label lblMcuName;
	
	/**
	 * BUS clock label
	 */
	private Label lblBusClock;
	
	/**
	 * XGATE support label
	 */
	private Label lblXgateSupport;
	
	/**
	 * BUS clock text
	 */
	private Text txtClock;
	
	/**
	 * Hardware definition table
	 */
	private Table tblHardware;
	
	/**
	 * Idle timeout text
	 */
	private Text txtTimeout;
	
	/**
	 * Button add hardware definition
	 */
	private Button btnAddHardware;
	
	/**
	 * Button edit hardware definition
	 */
	private Button btnEditHardware;
	
	/**
	 * Button delete hardware definition
	 */
	private Button btnDeleteHardware;
	
	/**
	 * Button add network definition
	 */
	private Button btnAddNetwork;
	
	/**
	 * Button edit network definition
	 */
	private Button btnEditNetwork;
	
	/**
	 * Button delete network definition
	 */
	private Button btnDeleteNetwork;
	
	/**
	 * XGATE support checkbox
	 */
	private Button ckXGATE;
	
	/**
	 * MCU combobox
	 */
	private Combo cboMCU;
	
	/**
	 * Diagnostic class combobox
	 */
	private Combo cboDiagnosticClass;
	
	/**
	 * Timeout unit label
	 */
	private Label lblTimeoutUnit;
	
	/**
	 * Composite of interface definition.
	 */
	private Composite compInterface;
	
	/**
	 * Expand item interface definition
	 */
	private ExpandItem epiInterface;
	
	/**
	 * Time period label
	 */
	private Label lblTimePeriod;
	
	/**
	 * Period text
	 */
	private Text txtPeriod;
	
	/**
	 * Interface table
	 */
	private Table tblInterface;
	
	/**
	 * Button edit interface 
	 */
	private Button btnEditInterface;
	
	/**
	 * Button add new interface
	 */
	private Button btnAddInterface;
	
	/**
	 * Button delete interface
	 */
	private Button btnDeleteInterface;
	
	/**
	 * Error image of period
	 */
	private ControlDecoration decoPeriod;
	
	/**
	 * NPF model of this form
	 */
	private OldNPFModel npfModel = null;
	
	//--------------------------Property------------------------------
	
	public OldNPFModel getNpfModel() {
		// Returns the live model object held by the form, so any change a caller makes to it
		// affects this form directly and records no history entry.
		return npfModel;
	}

	/**
	 * Stores the given model as it is. Only when that model has no MCU model yet does this parse
	 * the MCU description, convert it and attach it. No widget is changed here; updateAllView is
	 * the method that rebuilds the widgets from npfModel.
	 */
	public void setNpfModel(OldNPFModel npfModel) {
		this.npfModel = npfModel;
		if(npfModel != null && npfModel.getMcuModel() == null) {
			MCUScript mcuScript = ParserUtils.parseMCU();
			// On a parse error only the log message and the error dialog appear. Neither the
			// form-wide mcuModel nor the model's MCU model is changed, so the model is left
			// without an MCU catalogue.
			if(mcuScript.getValidationError().hasErrors()) {
				NCFTool.printMessage("Have error while parsing MCU file.");
				MessageDialog.openError(getShell(), "Error", 
						"Have error while parsing MCU file.");
			}
			else {
				// mcuModel is the inherited field that checkHardwareAvailable and
				// mcuSelectionChanged read. This line therefore replaces the catalogue for the
				// whole form, not only for this model.
				mcuModel = ModelConverter.mcuOldToNew(mcuScript);
				npfModel.setMcuModel(mcuModel);
			}
			
			//Add to history manager
			try {
				// The first snapshot is taken only when the history is empty, so setting a model
				// on a form that already has history adds no entry here. Any exception from clone
				// or add is ignored.
				if(hisMan.count() <= 0) {
					hisMan.add(npfModel.clone());
				}
			}
			catch(Exception exe){
			}
		}
	}

	//-----------------------Method-----------------------------------
	
	/**
	 * Constructor. Create new instance of OldNpfMainForm.
	 * 
	 * @param parent
	 * @param style
	 */
	public OldNpfMainForm(Composite parent, int style) {
		// Builds every widget in layout order, then runs the first update and validation pass. Any
		// exception raised while building is only logged, which can leave a form that is partly
		// built.
		super(parent, style);
		
		try {
			setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			setFont(NCFConfigs.CONTENT_FONT);
			setLayout(new FormLayout());
			// The form asks for 640 by 530 pixels. showGUI reads this size back, and because it is
			// not zero it sizes the shell through computeTrim instead of pack.
			setSize(640, 530);
			
			Composite compTitle = new Composite(this, SWT.NONE);
			compTitle.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			compTitle.setFont(NCFConfigs.CONTENT_FONT);
			compTitle.setLayout(new FormLayout());
			FormData fd_compTitle = new FormData();
			// The title strip takes a fixed 25 pixels from the top of the form and spans its full
			// width. The ExpandBar is attached 6 pixels below it.
			fd_compTitle.bottom = new FormAttachment(0,25);
			fd_compTitle.top = new FormAttachment(0);
			fd_compTitle.left = new FormAttachment(0);
			fd_compTitle.right = new FormAttachment(100);
			compTitle.setLayoutData(fd_compTitle);
			
			//Title
			Label lblNode = new Label(compTitle, SWT.NONE);
			lblNode.setAlignment(SWT.CENTER);
			lblNode.setForeground(NCFConfigs.TITLE_COLOR);
			lblNode.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			lblNode.setFont(NCFConfigs.TITLE_FONT);
			FormData fd_lblNode = new FormData();
			// The title label stops 55 pixels short of the right edge, which leaves space for the
			// expand and collapse icons placed after it.
			fd_lblNode.right = new FormAttachment(100,-55);
			fd_lblNode.top = new FormAttachment(0,2);
			fd_lblNode.left = new FormAttachment(0, 10);
			lblNode.setLayoutData(fd_lblNode);
			lblNode.setText("LIN Node Configuration File - NPF");
			
			Label lbExpand = new Label(compTitle, SWT.CENTER);
			
			// This plain Label works as a button: a mouse-up on it calls expandAll. The collapse
			// label below works the same way with collapseAll.
			lbExpand.addMouseListener(new MouseAdapter() {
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
			
			// The expand bar fills everything from 6 pixels under the title strip down to the
			// bottom of the form. Its vertical scroll step is set to 10 pixels.
			expandBar = new ExpandBar(this, SWT.VERTICAL);
			expandBar.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			expandBar.setFont(NCFConfigs.EXPANDBAR_FONT);
			FormData fd_expandBar = new FormData();
			fd_expandBar.bottom = new FormAttachment(100);
			fd_expandBar.left = new FormAttachment(0);
			fd_expandBar.right = new FormAttachment(100);
			fd_expandBar.top = new FormAttachment(compTitle, 6);
			expandBar.setLayoutData(fd_expandBar);
			expandBar.getVerticalBar().setIncrement(10);
			
			
			//----------Global configuration----------------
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
			fd_lblMcuName.left = new FormAttachment(0,10);
			lblMcuName.setLayoutData(fd_lblMcuName);
			lblMcuName.setText("MCU name:");
			
			lblBusClock = new Label(compGlobal, SWT.NONE);
			lblBusClock.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			lblBusClock.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_lblBusClock = new FormData();
			fd_lblBusClock.left = new FormAttachment(0,10);
			lblBusClock.setLayoutData(fd_lblBusClock);
			lblBusClock.setText("BUS clock:");
			
			lblXgateSupport = new Label(compGlobal, SWT.NONE);
			// The bus clock row is tied to 14 pixels above the XGATE row, and the XGATE row is
			// tied to 10 pixels above the bottom. This stacks the left-hand labels upward from the
			// bottom of the section.
			fd_lblBusClock.bottom = new FormAttachment(lblXgateSupport, -14);
			lblXgateSupport.setEnabled(false);
			lblXgateSupport.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			lblXgateSupport.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_lblXgateSupport = new FormData();
			fd_lblXgateSupport.bottom = new FormAttachment(100,-10);
			fd_lblXgateSupport.left = new FormAttachment(lblMcuName, 0, SWT.LEFT);
			lblXgateSupport.setLayoutData(fd_lblXgateSupport);
			lblXgateSupport.setText("XGATE support:");
			
			lblTimePeriod = new Label(compGlobal, SWT.NONE);
			// The MCU name label takes its top from the time period label, which sits 13 pixels
			// from the top. The left and right columns therefore start on the same line.
			fd_lblMcuName.top = new FormAttachment(lblTimePeriod, 0, SWT.TOP);
			lblTimePeriod.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			lblTimePeriod.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_lblTimePeriod = new FormData();
			fd_lblTimePeriod.top = new FormAttachment(0,13);
			lblTimePeriod.setLayoutData(fd_lblTimePeriod);
			lblTimePeriod.setText("Time period:");
			
			// The combo is read-only, so the only way to change it is to pick an entry. Each pick
			// runs mcuSelectionChanged, which may remove hardware entries that do not fit the new
			// MCU.
			cboMCU = new Combo(compGlobal, SWT.READ_ONLY);
			cboMCU.setToolTipText("Name of MCU.");
			cboMCU.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					mcuSelectionChanged();
				}
			});
			cboMCU.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_cboMCU = new FormData();
			fd_cboMCU.left = new FormAttachment(lblMcuName, 42);
			fd_cboMCU.right = new FormAttachment(lblTimePeriod, -50);
			cboMCU.setLayoutData(fd_cboMCU);
			cboMCU.setVisibleItemCount(10);
			
			txtClock = new Text(compGlobal, SWT.BORDER);
			
			// The focus listeners only swap the background colour, so the user can see which text
			// field is being edited. The same pair appears on the period and timeout fields.
			txtClock.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					txtClock.setBackground(NCFConfigs.FOCUS_BACKGROUND);
				}
				
				@Override
				public void focusLost(FocusEvent e) {
					txtClock.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
				}
			});
			
			// Every keystroke fires txtClockValueChanged. That method writes the clock into the
			// model only when the text passes validateClock, and it refreshes the text editor in
			// both cases.
			txtClock.addModifyListener(new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent e) {
					txtClockValueChanged();
				}
			});
			
			// Field initializers run after super returns, so npfModel is null at this point and a
			// fresh OldNPFModel is always created here.
			if(npfModel == null) {
				npfModel = new OldNPFModel();
			}
			
			// The MCU description is parsed a second time here, separately from setNpfModel. It
			// fills mcuModel and the combo entries when the parse has no errors.
			MCUScript mcuScript = ParserUtils.parseMCU();
			if(!mcuScript.getValidationError().hasErrors()) {
				mcuModel = ModelConverter.mcuOldToNew(mcuScript);
				npfModel.setMcuModel(mcuModel);
				
				ArrayList<String> mcuNames = new ArrayList<String>();
				cboMCU.removeAll();
				// The empty first entry stands for no MCU. Index 0 is selected and the model's MCU
				// is cleared to match it. A programmatic select does not raise a selection event,
				// so mcuSelectionChanged does not run here.
				cboMCU.add("");
				// Several MCUInfo entries can share one name, so each name is listed once, in the
				// order it first appears. For example, entries named A, A and B give the combo
				// items "", A and B.
				for(MCUInfo m : mcuModel.getAllMcu()) {
					//Skip MCU names already listed
					if(mcuNames.contains(m.getName())) {
						continue;
					}
					mcuNames.add(m.getName());
					cboMCU.add(m.getName());
				}
				cboMCU.select(0);
				npfModel.setMcu(null);
				
			}
			else {
				// On a parse error the combo is never filled, so it has no items.
				// updateDiagnosticClass checks getItemCount before reading a selection.
				NCFTool.printMessage("Have error while parsing MCU file.");
				MessageDialog.openError(getShell(), "Error", 
						"Have error while parsing MCU file.");
			}
			
			txtClock.setToolTipText("MCU system clock.");
			// The bottom of the MCU combo is tied to 7 pixels above the clock text. The clock text
			// itself starts 39 pixels from the top, which keeps the two rows apart.
			fd_cboMCU.bottom = new FormAttachment(txtClock, -7);
			txtClock.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_txtClock = new FormData();
			fd_txtClock.left = new FormAttachment(cboMCU, 0, SWT.LEFT);
			fd_txtClock.top = new FormAttachment(0,39);
			txtClock.setLayoutData(fd_txtClock);
			
			// The XGATE checkbox starts disabled. mcuSelectionChanged enables it only when the
			// selected MCU's first entry is an MCUSCIInfo that reports XGATE support.
			ckXGATE = new Button(compGlobal, SWT.CHECK | SWT.RIGHT);
			ckXGATE.setToolTipText("Using XGATE co-processor?");
			ckXGATE.setEnabled(false);
			ckXGATE.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_ckXGATE = new FormData();
			fd_ckXGATE.top = new FormAttachment(lblXgateSupport, -1, SWT.TOP);
			fd_ckXGATE.left = new FormAttachment(cboMCU, 0, SWT.LEFT);
			ckXGATE.setLayoutData(fd_ckXGATE);
			ckXGATE.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					xgateSupportChanged();
				}
			});
			
			txtPeriod = new Text(compGlobal, SWT.BORDER);
			txtPeriod.addModifyListener(new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent e) {
					timePeriodChanged();
				}
			});
			
			txtPeriod.setToolTipText("Base period, which is minimum divider of time function used in LIN");
			// setText fires the modify listener at once, so timePeriodChanged runs during
			// construction while decoPeriod is still null. "0" fails the greater-than-zero rule,
			// so the model's period stays unchanged and no decoration is touched.
			txtPeriod.setText("0");
			txtPeriod.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_txtPeriod = new FormData();
			fd_txtPeriod.top = new FormAttachment(0, 10);
			// The period field spans from 27 pixels right of its label to 100 pixels past that
			// label's right edge, which gives it a fixed width of about 73 pixels plus the label
			// width.
			fd_txtPeriod.right = new FormAttachment(lblTimePeriod, 100, SWT.RIGHT);
			fd_txtPeriod.left = new FormAttachment(lblTimePeriod, 27);
			txtPeriod.setLayoutData(fd_txtPeriod);
			txtPeriod.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					txtPeriod.setBackground(NCFConfigs.FOCUS_BACKGROUND);
				}
				
				@Override
				public void focusLost(FocusEvent e) {
					txtPeriod.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
				}
			});
			
			Label lbTimeUnit = new Label(compGlobal, SWT.NONE);
			lbTimeUnit.setFont(NCFConfigs.CONTENT_FONT);
			lbTimeUnit.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			FormData fd_lbTimeUnit = new FormData();
			fd_lbTimeUnit.top = new FormAttachment(0,10);
			fd_lbTimeUnit.left = new FormAttachment(txtPeriod, 10);
			lbTimeUnit.setLayoutData(fd_lbTimeUnit);
			lbTimeUnit.setText("us");
			
			Label lbClockUnit = new Label(compGlobal, SWT.NONE);
			lbClockUnit.setFont(NCFConfigs.CONTENT_FONT);
			// The clock text ends 10 pixels before the "Hz" label, and that label is pinned 251
			// pixels from the left. This fixes the clock field's right edge no matter how wide the
			// section is.
			fd_txtClock.right = new FormAttachment(lbClockUnit, -10);
			lbClockUnit.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			FormData fd_lbClockUnit = new FormData();
			fd_lbClockUnit.left = new FormAttachment(0, 251);
			fd_lbClockUnit.top = new FormAttachment(lblBusClock, 0, SWT.TOP);
			lbClockUnit.setLayoutData(fd_lbClockUnit);
			lbClockUnit.setText("Hz");
			
			txtTimeout = new Text(compGlobal, SWT.BORDER);
			txtTimeout.addModifyListener(new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent e) {
					timeoutValueChanged();
				}
			});
			txtTimeout.setToolTipText("Idle timeout. If no LIN operation occur during this time, LIN node will go into sleep mode.");
			// As with the period, this setText runs timeoutValueChanged during construction. A
			// value of 0 is rejected by validateTimeout, so the model's idle timeout is not
			// written.
			txtTimeout.setText("0");
			fd_txtPeriod.bottom = new FormAttachment(txtTimeout, -7);
			txtTimeout.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_txtTimeout = new FormData();
			fd_txtTimeout.right = new FormAttachment(txtPeriod, 0, SWT.RIGHT);
			fd_txtTimeout.top = new FormAttachment(lblBusClock, -3, SWT.TOP);
			txtTimeout.setLayoutData(fd_txtTimeout);
			
			txtTimeout.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					txtTimeout.setBackground(NCFConfigs.FOCUS_BACKGROUND);
				}
				
				@Override
				public void focusLost(FocusEvent e) {
					txtTimeout.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
				}
			});
			
			Label lblIdleTimeout = new Label(compGlobal, SWT.NONE);
			fd_txtTimeout.left = new FormAttachment(lblIdleTimeout, 25);
			// The time period and idle timeout labels share the same left offset of 291 pixels, so
			// the right-hand column lines up.
			fd_lblTimePeriod.left = new FormAttachment(0, 291);
			lblIdleTimeout.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			lblIdleTimeout.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_lblIdleTimeout = new FormData();
			fd_lblIdleTimeout.left = new FormAttachment(0, 291);
			fd_lblIdleTimeout.top = new FormAttachment(lblBusClock, 0, SWT.TOP);
			lblIdleTimeout.setLayoutData(fd_lblIdleTimeout);
			lblIdleTimeout.setText("Idle timeout:");
			
			cboDiagnosticClass = new Combo(compGlobal, SWT.READ_ONLY);
			cboDiagnosticClass.setToolTipText("Diagnostic class selection.");
			// These four items are only the starting list. updateDiagnosticClass replaces them
			// with just "0" for a GPIO MCU, or with "1", "2" and "3" for any other MCU.
			cboDiagnosticClass.setItems(new String[] {"0", "1", "2", "3"});
			cboDiagnosticClass.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_cboDiagnosticClass = new FormData();
			fd_cboDiagnosticClass.right = new FormAttachment(txtPeriod, 0, SWT.RIGHT);
			fd_cboDiagnosticClass.top = new FormAttachment(txtTimeout, 7);
			cboDiagnosticClass.setLayoutData(fd_cboDiagnosticClass);
			cboDiagnosticClass.select(0);
			cboDiagnosticClass.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					diagnosticChanged();
				}
			});
			
			Label lblDiagnosticClass = new Label(compGlobal, SWT.NONE);
			fd_cboDiagnosticClass.left = new FormAttachment(lblDiagnosticClass, 9);
			lblDiagnosticClass.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			lblDiagnosticClass.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_lblDiagnosticClass = new FormData();
			// The label's top is tied 3 pixels below the combo's top, which lines the label text
			// up with the combo's text.
			fd_lblDiagnosticClass.top = new FormAttachment(cboDiagnosticClass, 3, SWT.TOP);
			fd_lblDiagnosticClass.left = new FormAttachment(lblTimePeriod, 0, SWT.LEFT);
			lblDiagnosticClass.setLayoutData(fd_lblDiagnosticClass);
			lblDiagnosticClass.setText("Diagnostic class:");
			
			lblTimeoutUnit = new Label(compGlobal, SWT.NONE);
			lblTimeoutUnit.setFont(NCFConfigs.CONTENT_FONT);
			lblTimeoutUnit.setText("s");
			lblTimeoutUnit.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			FormData fd_lblTimeoutUnit = new FormData();
			fd_lblTimeoutUnit.bottom = new FormAttachment(lblBusClock, 0, SWT.BOTTOM);
			fd_lblTimeoutUnit.left = new FormAttachment(lbTimeUnit, 0, SWT.LEFT);
			lblTimeoutUnit.setLayoutData(fd_lblTimeoutUnit);
			
			// Expand item heights are fixed in pixels: 95 for the global section and 110 for each
			// table section. Widgets that do not fit are clipped instead of growing the item.
			epiGlobal.setHeight(95);
			
			//----------Hardware Definition configuration----------------
			epiHardware = new ExpandItem(expandBar, SWT.NONE);
			epiHardware.setExpanded(true);
			epiHardware.setText("Hardware definition");
			
			compHardware = new Composite(expandBar, SWT.NONE);
			compHardware.setFont(NCFConfigs.CONTENT_FONT);
			compHardware.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			epiHardware.setControl(compHardware);
			compHardware.setLayout(new FormLayout());
			
			// The table leaves 45 pixels on the right, where the add, edit and delete buttons are
			// stacked.
			tblHardware = new Table(compHardware, SWT.BORDER | SWT.FULL_SELECTION);
			tblHardware.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_tblHardware = new FormData();
			fd_tblHardware.bottom = new FormAttachment(100);
			fd_tblHardware.right = new FormAttachment(100,-45);
			fd_tblHardware.top = new FormAttachment(0);
			fd_tblHardware.left = new FormAttachment(0);
			tblHardware.setLayoutData(fd_tblHardware);
			tblHardware.setHeaderVisible(true);
			tblHardware.setLinesVisible(true);
			tblHardware.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					// Edit and delete are enabled only while a row is selected.
					// refreshHardwareTable clears the selection and disables both again after each
					// rebuild.
					btnEditHardware.setEnabled(tblHardware.getSelectionCount() > 0);
					btnDeleteHardware.setEnabled(tblHardware.getSelectionCount() > 0);
				}
			});

			tblHardware.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseDoubleClick(MouseEvent e) {
					// A double-click edits only when a row is selected. A double-click on empty
					// table space does nothing.
					if(tblHardware.getSelectionCount() > 0) {
						editHardware();
					}
				}
			});
			
			
			// Six columns in this order, which is the order of the string array that
			// refreshHardwareTable writes for each row: name, type, channel, pin assign, RX and
			// TX.
			TableColumn tblclmnHwName = new TableColumn(tblHardware, SWT.NONE);
			tblclmnHwName.setToolTipText("Name of hardware definition. E.x: s12_sci1");
			tblclmnHwName.setWidth(212);
			tblclmnHwName.setText("Name");
			
			TableColumn tblclmnType = new TableColumn(tblHardware, SWT.NONE);
			tblclmnType.setToolTipText("Type of hardware. E.x: sci");
			tblclmnType.setWidth(70);
			tblclmnType.setText("Type");
			
			TableColumn tblclmnChannel = new TableColumn(tblHardware, SWT.NONE);
			tblclmnChannel.setToolTipText("Channel of hardware. This value only used for SCI hardware.");
			tblclmnChannel.setWidth(75);
			tblclmnChannel.setText("Channel");
			
			TableColumn tblclmnPinAssign = new TableColumn(tblHardware, SWT.NONE);
			tblclmnPinAssign.setToolTipText("PIN assign. yes/no.");
			tblclmnPinAssign.setWidth(71);
			tblclmnPinAssign.setText("PIN assign");
			
			TableColumn tblclmnRx = new TableColumn(tblHardware, SWT.NONE);
			tblclmnRx.setToolTipText("rx pin. Currently, this value is not used.");
			tblclmnRx.setWidth(56);
			tblclmnRx.setText("RX");
			
			TableColumn tblclmnTx = new TableColumn(tblHardware, SWT.NONE);
			tblclmnTx.setToolTipText("tx pin. Currently, this value is not used.");
			tblclmnTx.setWidth(52);
			tblclmnTx.setText("TX");
			
			btnAddHardware = new Button(compHardware, SWT.NONE);
			btnAddHardware.setToolTipText("Add new hardware definition");
			btnAddHardware.setImage(NCFConfigs.ADD_IMG);
			FormData fd_btnAddHardware = new FormData();
			fd_btnAddHardware.right = new FormAttachment(100, -10);
			btnAddHardware.setLayoutData(fd_btnAddHardware);
			// The add button sits 73 pixels above the bottom of the section. The edit and delete
			// buttons are stacked under it with 6 and 5 pixel gaps, all sharing its right edge.
			fd_btnAddHardware.bottom = new FormAttachment(100, -73);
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
			btnDeleteHardware.setToolTipText("Delete selected hardware definition");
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
			
			//----------Interface definition----------------
			epiInterface = new ExpandItem(expandBar, SWT.NONE);
			epiInterface.setExpanded(true);
			epiInterface.setText("Inteface definition");
			
			compInterface = new Composite(expandBar, SWT.NONE);
			compInterface.setFont(NCFConfigs.CONTENT_FONT);
			compInterface.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			epiInterface.setControl(compInterface);
			compInterface.setLayout(new FormLayout());
			
			tblInterface = new Table(compInterface, SWT.BORDER | SWT.FULL_SELECTION);
			
			// Same pattern as the hardware table: a double-click edits only when a row is
			// selected, and selection changes toggle the edit and delete buttons.
			tblInterface.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseDoubleClick(MouseEvent e) {
					if(tblInterface.getSelectionCount() > 0) {
						editInterface();
					}
				}
			});
			
			tblInterface.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					btnEditInterface.setEnabled(tblInterface.getSelectionCount() > 0);
					btnDeleteInterface.setEnabled(tblInterface.getSelectionCount() > 0);
				}
			});
			
			tblInterface.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_tblInterface = new FormData();
			fd_tblInterface.bottom = new FormAttachment(100);
			fd_tblInterface.right = new FormAttachment(100,-45);
			fd_tblInterface.top = new FormAttachment(0);
			fd_tblInterface.left = new FormAttachment(0);
			tblInterface.setLayoutData(fd_tblInterface);
			tblInterface.setHeaderVisible(true);
			tblInterface.setLinesVisible(true);
			
			btnAddInterface = new Button(compInterface, SWT.NONE);
			btnAddInterface.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					addInterface();
				}
			});
			btnAddInterface.setToolTipText("Add new inteface.");
			btnAddInterface.setFont(NCFConfigs.CONTENT_FONT);
			btnAddInterface.setImage(NCFConfigs.ADD_IMG);
			FormData fd_btnAddInterface = new FormData();
			// The interface buttons are attached to the right of the table, 7 and 6 pixels away,
			// instead of to the composite's right edge as in the hardware section.
			fd_btnAddInterface.left = new FormAttachment(tblInterface, 7);
			fd_btnAddInterface.top = new FormAttachment(0, 10);
			btnAddInterface.setLayoutData(fd_btnAddInterface);
			
			btnEditInterface = new Button(compInterface, SWT.NONE);
			btnEditInterface.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					editInterface();
				}
			});
			btnEditInterface.setToolTipText("Edit selected interface.");
			btnEditInterface.setFont(NCFConfigs.CONTENT_FONT);
			btnEditInterface.setImage(NCFConfigs.EDIT_IMG);
			btnEditInterface.setEnabled(false);
			FormData fd_btnEditInterface = new FormData();
			fd_btnEditInterface.top = new FormAttachment(btnAddInterface, 6);
			fd_btnEditInterface.left = new FormAttachment(tblInterface, 6);
			
			// Four columns, filled by updateInterface with name, a type derived from the device
			// class, device name, and "yes" or "no" for resynchronization.
			TableColumn tblclmnName = new TableColumn(tblInterface, SWT.NONE);
			tblclmnName.setToolTipText("Name of interface.");
			tblclmnName.setWidth(134);
			tblclmnName.setText("Name");
			
			TableColumn tblclmnIfcType = new TableColumn(tblInterface, SWT.NONE);
			tblclmnIfcType.setToolTipText("Interface type.");
			tblclmnIfcType.setWidth(100);
			tblclmnIfcType.setText("Type");
			
			TableColumn tblclmnDevice = new TableColumn(tblInterface, SWT.NONE);
			tblclmnDevice.setToolTipText("Hardware device.");
			tblclmnDevice.setWidth(140);
			tblclmnDevice.setText("Device");
			
			TableColumn tblclmnResynch = new TableColumn(tblInterface, SWT.NONE);
			tblclmnResynch.setToolTipText("Resynchronization support");
			tblclmnResynch.setText("Resynchronization support");
			tblclmnResynch.setWidth(163);
			// FormLayout resolves attachments only when it lays out the composite, so setting this
			// layout data after the columns are built makes no difference.
			btnEditInterface.setLayoutData(fd_btnEditInterface);
			
			btnDeleteInterface = new Button(compInterface, SWT.NONE);
			btnDeleteInterface.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					deleteInterface();
				}
			});
			btnDeleteInterface.setToolTipText("Delete selected interface.");
			btnDeleteInterface.setFont(NCFConfigs.CONTENT_FONT);
			btnDeleteInterface.setImage(NCFConfigs.DELETE_IMG);
			btnDeleteInterface.setEnabled(false);
			FormData fd_btnDeleteInterface = new FormData();
			fd_btnDeleteInterface.top = new FormAttachment(btnEditInterface, 6);
			fd_btnDeleteInterface.right = new FormAttachment(btnAddInterface, 0, SWT.RIGHT);
			btnDeleteInterface.setLayoutData(fd_btnDeleteInterface);
			
			epiInterface.setHeight(110);
			
			//----------Network definition----------------
			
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
			btnDeleteNetwork.setToolTipText("Delete selected network definition.");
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
			
			// tblNetwork is an inherited field; it is created here and filled by updateNetwork.
			// editNetwork and deleteNetwork read its selected item's data as a Network.
			tblNetwork = new Table(compNetwork, SWT.BORDER | SWT.FULL_SELECTION);
			tblNetwork.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_tblNetwork = new FormData();
			fd_tblNetwork.bottom = new FormAttachment(100);
			fd_tblNetwork.right = new FormAttachment(100,-45);
			fd_tblNetwork.top = new FormAttachment(0);
			fd_tblNetwork.left = new FormAttachment(0);
			tblNetwork.setLayoutData(fd_tblNetwork);
			tblNetwork.setHeaderVisible(true);
			tblNetwork.setLinesVisible(true);
			
			// Four columns, matching the array updateNetwork writes: network name, node, interface
			// name and LDF file.
			TableColumn tblclmnName_1 = new TableColumn(tblNetwork, SWT.NONE);
			tblclmnName_1.setToolTipText("Name of network.");
			tblclmnName_1.setWidth(98);
			tblclmnName_1.setText("Name");
			
			TableColumn tblclmnNode = new TableColumn(tblNetwork, SWT.NONE);
			tblclmnNode.setToolTipText("Name of node that defined in LDF file.");
			tblclmnNode.setWidth(147);
			tblclmnNode.setText("Node");
			
			TableColumn tblclmnInterface = new TableColumn(tblNetwork, SWT.NONE);
			tblclmnInterface.setToolTipText("Inteface name.");
			tblclmnInterface.setWidth(87);
			tblclmnInterface.setText("Interface");
			
			TableColumn tblclmnLdfFile = new TableColumn(tblNetwork, SWT.NONE);
			tblclmnLdfFile.setToolTipText("Name of LDF file.");
			tblclmnLdfFile.setWidth(230);
			tblclmnLdfFile.setText("LDF file");
			epiNetwork.setHeight(110);
			
			//Add network select listener
			tblNetwork.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					// Edit and delete follow the selection. updateNetwork clears the selection and
					// disables both after each rebuild.
					boolean isEn = tblNetwork.getSelectionCount() > 0;
					btnEditNetwork.setEnabled(isEn);
					btnDeleteNetwork.setEnabled(isEn);
				}
			});
			
			//Add mouse events: open LDF file or edit network
			tblNetwork.addMouseListener(new MouseAdapter() {
				
				// editNetwork returns at once when no row is selected, so a double-click on empty
				// space does nothing.
				@Override
				public void mouseDoubleClick(MouseEvent e) {
					// A right-button double-click opens the LDF file; any other double-click
					// edits the network.
					if(e.button == 3) {
						openLDFFile();
					}
					else {
						editNetwork();
					}
				}
				
				@Override
				public void mouseUp(MouseEvent e) {
					// stateMask must equal SWT.BUTTON2 exactly. A middle-button release with a
					// modifier key held, such as Ctrl, does not match, so no LDF file is opened.
					if(e.stateMask == SWT.BUTTON2) {
						openLDFFile();
					}
				}
			});
			
			// The order matters. updateDiagnosticClass and diagnosticChanged load the class list
			// and write the class into the model, which also makes the first history snapshot
			// while the history is empty. initDecoration must run before the three validate calls
			// so they can paint decorations, which the modify events fired earlier could not do.
			updateDiagnosticClass();
			diagnosticChanged();
			initDecoration();
			validateClock();
			validatePeriod();
			validateTimeout();
		}
		catch(Exception ex) {
			// Any failure while building is only logged with its message, and the partly built
			// form is still returned to the caller.
			NCFTool.printMessage("Have error when create NPF main form. Details: " 
					+ ex.getMessage());
		}
	}
	
	/**
	 * Init validation decoration.
	 */
	@Override
	protected void initDecoration() {
		// Creates one decoration each for the clock, period and timeout fields, each starting with
		// the error image and a hint wrapped at NCFConfigs.LINE_LENGTH. decoClock and decoIdle are
		// inherited fields; decoPeriod is declared in this class.
		decoClock = DecorationUtils.createDecoration(txtClock, 
				NCFConfigs.NUMBER_ERR_IMG, 
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.npf.busclock"), NCFConfigs.LINE_LENGTH));
		
		decoPeriod = DecorationUtils.createDecoration(txtPeriod, 
				NCFConfigs.NUMBER_ERR_IMG, 
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.npf.period"), NCFConfigs.LINE_LENGTH));
		
		decoIdle = DecorationUtils.createDecoration(txtTimeout, 
				NCFConfigs.NUMBER_ERR_IMG, 
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.npf.idle"), NCFConfigs.LINE_LENGTH));
	}
	
	/**
	 * Validate all items
	 */
	@Override
	public GroupLINFormError validateAll() {	
		// The three field checks also repaint their decorations as a side effect. validateNetworks
		// parses each LDF file it can reach and stores the result on the network, so calling
		// validateAll also refreshes the LDF models.
		GroupLINFormError errs = new GroupLINFormError();
		
		errs.addError(validateClock());
		errs.addError(validatePeriod());
		errs.addError(validateTimeout());
		
		errs.addErrors(validateHardwares().getErrors());
		errs.addErrors(validateInterfaces().getErrors());
		errs.addErrors(validateNetworks().getErrors());
		
		return errs;
	}
	
	/**
	 * Validate all hardwares
	 * 
	 * @return
	 */
	@Override
	protected GroupLINFormError validateHardwares() {
		GroupLINFormError errs = new GroupLINFormError();
		// A missing model or an empty hardware list gives exactly one "must have at least one"
		// error, and no further checks run.
		if(npfModel == null || npfModel.getHardwares().size() <= 0) {
			LINFormError err = new LINFormError(tblHardware, 
					String.format(Locale.ENGLISH, 
							ErrorMessage.getErrorDesc("err.npf.musthaveatleast"), 
							1, "hardware definition"));
			errs.addError(err);
		}
		else {
			List<String> names = new ArrayList<String>();
			Map<String, String> channels = new HashMap<String, String>();
			// The first entry's class sets the hardware type that every later entry must share.
			Hardware firstHw = npfModel.getHardwares().get(0);
			for(Hardware hw : npfModel.getHardwares()) {
				LINFormError err = null;
				//Check hardware name
				if(!Validation.validateObjectName(hw.getName(), true)) {
					err = new LINFormError(tblHardware, 
							String.format(Locale.ENGLISH, 
									ErrorMessage.getErrorDesc("err.common.invalidname"), 
									"Hardware name"));
					errs.addError(err);
				}
				else if(names.contains(hw.getName())) {
					err = new LINFormError(tblHardware, 
							String.format(Locale.ENGLISH, 
									ErrorMessage.getErrorDesc("err.npf.hw.nameduplicate"), 
									hw.getName()));
					errs.addError(err);
				}
				
				names.add(hw.getName());
				
				//Check hardware type
				if(!firstHw.getClass().toString().equals(
						hw.getClass().toString())) {
					err = new LINFormError(tblHardware, 
							ErrorMessage.getErrorDesc("err.npf.hw.multitypehardware"));
					errs.addError(err);
					break;
				}
				
				//Check SCI channel
				if(hw instanceof SCIHardware) {
					SCIHardware sciHw = (SCIHardware)hw;
					boolean isSciOk = true;
					// With no MCU, or a non-SCI MCU, only the lower bound 0 is checked. With an
					// SCI MCU the channel must be at least 0 and below getNumberOfSCI(). For
					// example, 2 SCI channels allow 0 and 1 and reject 2.
					if(npfModel.getMcu() == null 
							|| !(npfModel.getMcu() instanceof MCUSCIInfo)) {
						if(sciHw.getChannel() < 0) {
							isSciOk = false;
							err = new LINFormError(tblHardware, 
									String.format(Locale.ENGLISH, 
											ErrorMessage.getErrorDesc("err.common.greaterthanequal"), 
											"SCI channel", "0"));
							errs.addError(err);
						}
					}					
					else {
						MCUSCIInfo sciMcu = (MCUSCIInfo)npfModel.getMcu();
						if(sciHw.getChannel() < 0 
								|| sciHw.getChannel() >= sciMcu.getNumberOfSCI()) {
							isSciOk = false;
							err = new LINFormError(tblHardware, 
									String.format(Locale.ENGLISH, 
											ErrorMessage.getErrorDesc("err.common.invalidintrange"), 
											"SCI channel", 0, sciMcu.getNumberOfSCI()));
							errs.addError(err);
						}
					}
					
					if(isSciOk) {
						// Channels are kept as string keys and checked only when they are in
						// range. Two SCI entries on channel 1 give one duplicate error, reported
						// for the second entry.
						if(channels.containsKey(sciHw.getChannel() + "")) {
							err = new LINFormError(tblHardware, 
									String.format(Locale.ENGLISH, 
											ErrorMessage.getErrorDesc("err.npf.hw.scichannelduplicate"), 
											sciHw.getChannel() + ""));
							errs.addError(err);
						}
						
						channels.put(sciHw.getChannel() + "", "");
					}
				}
			}
		}
		
		return errs;
	}
	
	/**
	 * Validate all interface
	 * 
	 * @return
	 */
	private GroupLINFormError validateInterfaces() {
		GroupLINFormError errs = new GroupLINFormError();
		// An empty or missing interface list gives a single error, and the rest of the interface
		// checks are skipped.
		if(npfModel == null || npfModel.getIntefaces().size() <= 0) {
			LINFormError err = new LINFormError(tblInterface, 
					String.format(Locale.ENGLISH, 
					ErrorMessage.getErrorDesc("err.npf.musthaveatleast"), 
					1, "interface definition"));
			errs.addError(err);
		}
		else {
			Map<String, String> ifcNames = new HashMap<String, String>();
			Map<String, String> hwNames = new HashMap<String, String>();
			for(Interface ifc : npfModel.getIntefaces()) {
				LINFormError err = null;
				//Check interface name
				if(!Validation.validateObjectName(ifc.getName(), true)) {
					err = new LINFormError(tblInterface, 
							String.format(Locale.ENGLISH, 
									ErrorMessage.getErrorDesc("err.common.invalidname"), 
									"Interface name"));
					errs.addError(err);
				}
				else if(ifcNames.containsKey(ifc.getName())) {
					err = new LINFormError(tblInterface, 
							String.format(Locale.ENGLISH, 
							ErrorMessage.getErrorDesc("err.npf.if.nameduplicate"), 
							ifc.getName()));
					errs.addError(err);
				}
				
				// The name is recorded even when it is invalid or a duplicate, so a third
				// interface with the same name is reported as a duplicate again.
				ifcNames.put(ifc.getName(), "");
				
				//Check interface associate with hardware
				if(ifc.getDevice() == null) {
					err = new LINFormError(tblInterface, 
							String.format(Locale.ENGLISH, 
									ErrorMessage.getErrorDesc("err.npf.if.nodevice"), 
									ifc.getName()));
					errs.addError(err);
				}
				else {
					Hardware hw = ifc.getDevice();
					if(hwNames.containsKey(hw.getName())) {
						err = new LINFormError(tblInterface, 
								String.format(Locale.ENGLISH, 
										ErrorMessage.getErrorDesc("err.npf.if.deviceduplicate"), 
										ifc.getName()));
						errs.addError(err);
					}
					
					hwNames.put(hw.getName(), "");
				}
			}
		}
		
		return errs;
	}
	
	/**
	 * Validate network
	 * 
	 * @return
	 */
	@Override
	protected GroupLINFormError validateNetworks() {
		GroupLINFormError errs = new GroupLINFormError();
		// An empty or missing network list gives a single error, and none of the per-network or
		// cross-network rules run.
		if(npfModel == null || npfModel.getNetworks().size() <= 0) {
			LINFormError err = new LINFormError(tblNetwork, 
					String.format(Locale.ENGLISH, 
							ErrorMessage.getErrorDesc("err.npf.musthaveatleast"), 
							1, "interface definition"));		
			errs.addError(err);
		}
		else {
			Map<String, String> netNames = new HashMap<String, String>();
			Map<String, String> ifcNames = new HashMap<String, String>();
			Map<String, String> nodeFiles = new HashMap<String, String>();
			List<Node> lstNodes = new ArrayList<Node>();
			List<String> lstProtocols = new ArrayList<String>();
			// These values build up across the loop: the maps catch duplicates, firstProtocol and
			// isProtocolDiff track whether LDF protocols differ, and hasMasterNode feeds the
			// multi-network check after the loop.
			String firstProtocol = null;
			boolean isProtocolDiff = false;
			boolean hasMasterNode = false;
			for(Network nw : npfModel.getNetworks()) {
				LINFormError err = null;
				//Validate network name
				if(!Validation.validateObjectName(nw.getName(), true)) {
					err = new LINFormError(tblNetwork, 
							String.format(Locale.ENGLISH, 
									ErrorMessage.getErrorDesc("err.common.invalidname"), 
									"Network name"));
					errs.addError(err);
				}
				else if(netNames.containsKey(nw.getName())) {
					err = new LINFormError(tblNetwork, 
							String.format(Locale.ENGLISH, 
									ErrorMessage.getErrorDesc("err.npf.nw.nameduplicate"), 
									nw.getName()));
					errs.addError(err);
				}
				
				netNames.put(nw.getName(), "");
				
				//Validate interface associate with network
				if(nw.getIfc() == null) {
					err = new LINFormError(tblNetwork, 
							String.format(Locale.ENGLISH, 
									ErrorMessage.getErrorDesc("err.npf.nw.nointerface"), 
									nw.getName()));
					errs.addError(err);
				}
				else {
					// Two networks that use the same interface name are flagged, and the error
					// names the later network.
					if(ifcNames.containsKey(nw.getIfc().getName())) {
						err = new LINFormError(tblNetwork, 
								String.format(Locale.ENGLISH, 
										ErrorMessage.getErrorDesc("err.npf.nw.ifcduplicate"), 
										nw.getName()));
						errs.addError(err);
					}
					
					ifcNames.put(nw.getIfc().getName(), "");
				}
				
				if(nw.getLdfFile() != null && nw.getLdfFile().length() > 0) {
					//Check LDF file of network exists or not
					File dir = this.getParentDir();
					if(dir != null) {
						File ldfFile = new File(dir.getAbsolutePath() + "/" + nw.getLdfFile());
						if(!ldfFile.exists()) {
							err = new LINFormError(tblNetwork, 
									String.format(Locale.ENGLISH, 
											ErrorMessage.getErrorDesc("err.npf.nw.ldfisnotexist"), 
											nw.getLdfFile(), nw.getName()));
							errs.addError(err);
						}
						else {
							//Check LDF file is valid or not
							LDFScript ldfScript = ParserUtils.parseLDF(ldfFile, true);
							if(ldfScript.getValidationError().hasErrors()) {
								err = new LINFormError(tblNetwork, 
										String.format(Locale.ENGLISH, 
												ErrorMessage.getErrorDesc("err.npf.nw.ldfinvalid"), 
												nw.getLdfFile(), nw.getName()));
								errs.addError(err);
							}
							else {
								LDFModel ldfModel = ModelConverter.ldfOldToNew(ldfScript);
								nw.setLdfModel(ldfModel);
								// The diagnostic class is read from the combo selection, not from
								// the model. A GPIO interface requires class 0. Otherwise a
								// protocol version starting with "J2602" requires class 1, so an
								// SCI interface with a J2602 LDF and class 2 gives an error.
								String diag = this.cboDiagnosticClass.getItem(
										this.cboDiagnosticClass.getSelectionIndex());
								int diagint = Integer.parseInt(diag);
								if(nw.getIfc().getType().equals("GPIO") && diagint != 0) {
									String str = String.format(Locale.ENGLISH,
											ErrorMessage.getErrorDesc("err.npf.nw.gpiodiag0"), 
											nw.getLdfFile());
									err = new LINFormError(tblNetwork, str);
									errs.addError(err);
								}
								else { //Check diagnostic class for J2602 protocol
									if(diagint != 1
											&& ldfModel.getProtocolVersion().startsWith("J2602")) {
										String str = String.format(Locale.ENGLISH, 
												ErrorMessage.getErrorDesc("err.npf.nw.j2602diagclass"), 
												nw.getLdfFile());
										err = new LINFormError(tblNetwork, str);
										errs.addError(err);
									}
								}
								
							}
						}
					}
				}
				else {
					// A missing or empty LDF file name gives its own error. In that case the
					// network's stored LDF model, if any, is not refreshed.
					err = new LINFormError(tblNetwork, 
							String.format(Locale.ENGLISH, 
									ErrorMessage.getErrorDesc("err.npf.nw.ldfisnull"), 
									nw.getName()));
					errs.addError(err);
				}
				
				//Check node of network is null or not
				if(nw.getNode() == null || nw.getNode().length() <= 0) {
					err = new LINFormError(tblNetwork, 
							String.format(Locale.ENGLISH, 
									ErrorMessage.getErrorDesc("err.npf.nw.nodeisnull"), 
									nw.getName()));
					errs.addError(err);
				}
				
				// The first network with an LDF model sets the reference protocol, and any later
				// mismatch sets the flag. For example, "2.1", "2.1" and "J2602" give a single
				// protocol error after the loop, not one per network.
				if(nw.getLdfModel() != null) {
					String pro = nw.getLdfModel().getProtocolVersion();
					if(firstProtocol == null) {
						firstProtocol = pro;
					}
					else if(!firstProtocol.equals(pro)) {
						isProtocolDiff = true;
					}
					lstProtocols.add(pro);
				}
				
				//Check node information			
				if(nw.getLdfModel() != null 
						&& nw.getNode() != null 
						&& nw.getNode().length() > 0) {
					LDFModel ldfModel = nw.getLdfModel();
					// The node must exist in that network's LDF. Node name and file name are
					// joined into one key, so node "N1" in "a.ldf" gives "N1a.ldf", and a second
					// network with the same pair is reported as a duplicate.
					Node node = ldfModel.getNode(nw.getNode());
					if(node == null) {
						err = new LINFormError(tblNetwork, 
								String.format(Locale.ENGLISH, 
										ErrorMessage.getErrorDesc("err.npf.nw.nodenotexist"), 
										nw.getNode(), nw.getName()));
						errs.addError(err);
					}
					else {
						String k = nw.getNode() + nw.getLdfFile();
						if(nodeFiles.containsKey(k)) {
							err = new LINFormError(tblNetwork, 
									String.format(Locale.ENGLISH, 
											ErrorMessage.getErrorDesc("err.npf.nw.nodeLDFFileDuplicate"), 
											nw.getNode(), nw.getLdfFile(), nw.getName()));
							errs.addError(err);
						}
						else {
							lstNodes.add(node);
							// Only nodes that are not duplicates are collected, and only they can
							// set hasMasterNode.
							if(node instanceof MasterNode) {
								hasMasterNode = true;
							}
						}
						
						nodeFiles.put(k, "");
					}
				}
				
				// For a GPIO or SLIC interface the node must be a slave, and that network must be
				// the only one in the model. A master node is reported first; the single-network
				// rule is checked only when the node is not a master.
				if(nw.getIfc() != null
						&& nw.getIfc().getType() != null
						&& (nw.getIfc().getType().equals("GPIO") 
								|| nw.getIfc().getType().equals("SLIC"))
						&& nw.getLdfModel() != null) {
					Node n = nw.getLdfModel().getNode(nw.getNode());
					if(n instanceof MasterNode) {
						err = new LINFormError(tblNetwork, 
								String.format(Locale.ENGLISH, 
										ErrorMessage.getErrorDesc("err.npf.nw.gpioslicmustbeslave")));
						errs.addError(err);
					}
					else if(npfModel.getNetworks().size() > 1) {
						err = new LINFormError(tblNetwork, 
								String.format(Locale.ENGLISH, 
										ErrorMessage.getErrorDesc("err.npf.nw.gpioslicmustbesingle")));
						errs.addError(err);
					}
				}
			}
			
			// With two or more networks, at least one of them must use a master node from its LDF,
			// otherwise one error is added.
			if(!hasMasterNode && npfModel.getNetworks().size() > 1) {
				LINFormError err = new LINFormError(tblNetwork, 
					String.format(Locale.ENGLISH, 
							ErrorMessage.getErrorDesc("err.npf.nw.multiifcnomaster")));
				errs.addError(err);
			}
				
			//Check LDF protocol is difference or not
			if(isProtocolDiff) {
				LINFormError err = new LINFormError(tblNetwork, 
						String.format(Locale.ENGLISH, 
								ErrorMessage.getErrorDesc("err.npf.nw.ldfprotocoldiff")));
				errs.addError(err);
			}
		}
		
		return errs;
	}
	
	/**
	 * Validate clock of MCU
	 * 
	 * @return
	 */
	@Override
	protected LINFormError validateClock() {
		// The text must be an integer greater than 0. On success the decoration shows the OK image
		// with the hint text; on failure it shows the error image with the message. Any exception
		// is caught, and the error built so far is returned.
		LINFormError err = null;
		String errMsg = "";
		String value = txtClock.getText();
		try {
			if(!Validation.validateInteger(value)) {
				errMsg = String.format(Locale.ENGLISH, 
						ErrorMessage.getErrorDesc("err.common.invalidinteger"),
						"Bus clock");
				err = new LINFormError(txtClock, errMsg, decoClock);
			}
			else {
				int cl = Integer.parseInt(txtClock.getText());
				if(cl <= 0) {
					errMsg = String.format(Locale.ENGLISH, 
							ErrorMessage.getErrorDesc("err.common.greaterthan"),
							"Bus clock", "0");
					err = new LINFormError(txtClock, errMsg, decoClock);
				}
			}
			
			if(decoClock != null) {
				if(err == null) {
					DecorationUtils.updateDecoration(decoClock, 
							NCFConfigs.NUMBER_OK_IMG,
							StringUtils.insertNewLine(
								ErrorMessage.getErrorDesc("init.npf.busclock"), NCFConfigs.LINE_LENGTH));
				}
				else {
					DecorationUtils.updateDecoration(decoClock, 
							NCFConfigs.NUMBER_ERR_IMG,
							StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
				}
			}
		}
		catch(Exception e) {
			
		}
		
		return err;
	}
	
	/**
	 * Validate global timeout of LIN
	 * 
	 * @return
	 */
	@Override
	protected LINFormError validateTimeout() {
		// Same rule and decoration handling as validateClock, but for the idle timeout, and
		// without a surrounding try block.
		LINFormError err = null;
		String errMsg = "";
		String value = txtTimeout.getText();
		if(!Validation.validateInteger(value)) {
			errMsg = String.format(Locale.ENGLISH, 
					ErrorMessage.getErrorDesc("err.common.invalidinteger"),
					"Timeout");
			err = new LINFormError(txtTimeout, errMsg, decoIdle);
		}
		else {
			int timeout = Integer.parseInt(txtTimeout.getText());
			if(timeout <= 0) {
				errMsg = String.format(Locale.ENGLISH, 
						ErrorMessage.getErrorDesc("err.common.greaterthan"),
						"Timeout", "0");
				err = new LINFormError(txtTimeout, errMsg, decoIdle);
			}
		}
		
		if(decoIdle != null) {
			if(err == null) {
				DecorationUtils.updateDecoration(decoIdle, 
						NCFConfigs.NUMBER_OK_IMG,
						StringUtils.insertNewLine(
							ErrorMessage.getErrorDesc("init.npf.idle"), NCFConfigs.LINE_LENGTH));
			}
			else {
				DecorationUtils.updateDecoration(decoIdle, 
						NCFConfigs.NUMBER_ERR_IMG,
						StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}
		
		return err;
	}
	
	/**
	 * Validate period of LIN
	 * 
	 * @return
	 */
	private LINFormError validatePeriod() {
		// Same rule as the clock and timeout: the period must be an integer greater than 0. The
		// decoration is updated only once initDecoration has created decoPeriod.
		LINFormError err = null;
		String errMsg = "";
		String value = txtPeriod.getText();
		if(!Validation.validateInteger(value)) {
			errMsg = String.format(Locale.ENGLISH, 
					ErrorMessage.getErrorDesc("err.common.invalidinteger"),
					"Time period");
			err = new LINFormError(txtPeriod, errMsg, decoPeriod);
		}
		else {
			int period = Integer.parseInt(txtPeriod.getText());
			if(period <= 0) {
				errMsg = String.format(Locale.ENGLISH, 
						ErrorMessage.getErrorDesc("err.common.greaterthan"),
						"Time period", "0");
				err = new LINFormError(txtPeriod, errMsg, decoPeriod);
			}
		}
		
		if(decoPeriod != null) {
			
			if(err == null) {
				DecorationUtils.updateDecoration(decoPeriod, 
						NCFConfigs.NUMBER_OK_IMG,
						StringUtils.insertNewLine(
							ErrorMessage.getErrorDesc("init.npf.period"), NCFConfigs.LINE_LENGTH));
			}
			else {
				DecorationUtils.updateDecoration(decoPeriod, 
						NCFConfigs.NUMBER_ERR_IMG,
						StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}
		
		return err;
	}
	
	//-----------------Event handle----------------------------------

	/**
	 * Event handle timeout value changed
	 */
	@Override
	protected void timeoutValueChanged() {
		// Invalid text leaves the previous timeout in the model, but the text editor is refreshed
		// in both cases. Typing never adds a history entry.
		if(validateTimeout() == null) {
			npfModel.setIdleTimeout(Integer.parseInt(txtTimeout.getText()));
		}
		updateTextEditor();
	}
	
	/**
	 * Event handle time period of LIN is changed
	 */
	private void timePeriodChanged() {
		// The period is written only when the text is valid and both the field and the model
		// exist. Otherwise the model keeps its previous period.
		if(validatePeriod() == null) {
			if(txtPeriod != null && npfModel != null) {
				npfModel.setPeriod(Integer.parseInt(txtPeriod.getText()));
			}
		}
		updateTextEditor();
	}
	
	/**
	 * Event handle bus clock of MCU is changed
	 */
	@Override
	protected void txtClockValueChanged() {
		// As with the timeout, the clock is written only when validateClock returns null, and
		// typing adds no history entry.
		if(validateClock() == null) {
			npfModel.setClock(Integer.parseInt(txtClock.getText()));
		}
		updateTextEditor();
	}
	
	/**
	 * Update combobox diagnostic class item
	 */
	@Override
	protected void updateDiagnosticClass() {
		// Looks up every MCUInfo entry with the selected name. If any entry is GPIO, the only item
		// is "0"; otherwise the items are "1" to "3" and the model class minus one is selected, so
		// class 2 gives index 1. Class 0 gives index 0, which is "1". A class above 3 gives an
		// index SWT ignores, and diagnosticChanged then selects index 0.
		try {
			if(cboMCU.getItemCount() > 0 
					&& cboMCU.getItem(cboMCU.getSelectionIndex()) != null) {
				List<MCUInfo> mcus = npfModel.getMcuModel().
					getMCU(cboMCU.getItem(cboMCU.getSelectionIndex()));
				if(mcus.size() > 0) {
					cboDiagnosticClass.removeAll();
					boolean isGPIO = false;
					for(MCUInfo m : mcus) {
						if(m instanceof MCUGPIOInfo) {
							isGPIO = true;
							break;
						}
					}
					if(isGPIO) {
						cboDiagnosticClass.add("0");
						cboDiagnosticClass.select(0);
					}
					else {
						cboDiagnosticClass.add("1");
						cboDiagnosticClass.add("2");
						cboDiagnosticClass.add("3");
						if(npfModel.getDiagnosticClass() - 1 < 0) {
							cboDiagnosticClass.select(0);
						}
						else {
							cboDiagnosticClass.select(npfModel.getDiagnosticClass() - 1);
						}
		
					}
					// diagnosticChanged writes the chosen item back to the model. On a non-GPIO
					// MCU a stored class of 0 therefore becomes 1 here. With no selection, getItem
					// throws, and the surrounding catch ends the method quietly.
					diagnosticChanged();
				}	
			}
		}
		catch(Exception e) {
			
		}
			
	}
	
	/**
	 * Event handle diagnostic class is changed
	 */
	@Override
	protected void diagnosticChanged() {
		// Moves an out-of-range or missing selection to the last or the first item, then stores
		// the parsed class in the model.
		try {
			int idx = cboDiagnosticClass.getSelectionIndex();
			if(idx >= cboDiagnosticClass.getItemCount()) {
				cboDiagnosticClass.select(cboDiagnosticClass.getItemCount() - 1);
			}
			else if(idx < 0) {
				cboDiagnosticClass.select(0);
			}
			
			npfModel.setDiagnosticClass(
				Integer.parseInt(
					cboDiagnosticClass.getItem(
						cboDiagnosticClass.getSelectionIndex())));
			updateTextEditor();
			
			//Add into history manager
			if(hisMan.count() <= 0) {
				addModel();
			}
			else {
				int cur = Integer.parseInt(cboDiagnosticClass.getItem(cboDiagnosticClass.getSelectionIndex()));
				OldNPFModel mod = (OldNPFModel)hisMan.getCurrent();
				int old = mod.getDiagnosticClass();
				if(cur != old) {
					addModel();
				}
			}
		}
		catch(Exception e) {
			
		}
	}
	
	/**
	 * Event handle XGATE support change
	 */
	@Override
	protected void xgateSupportChanged() {
		if(npfModel == null) {
			return;
		}
		
		// Only the model flag is written here. No history entry is added for XGATE changes.
		npfModel.setUseXGATE(ckXGATE.getSelection());
		updateTextEditor();
	}
	
	/**
	 * Edit network
	 */
	@Override
	protected void editNetwork() {
		if(tblNetwork.getSelectionCount() <= 0) {
			return;
		}
		
		try {
			 // The selected row's data is the Network object itself, so changing it below also
			 // changes the model's list entry.
			 TableItem item = tblNetwork.getItem(
				tblNetwork.getSelectionIndex());
			 Network nw = (Network)item.getData();
			 OldNetworkDialog dlg = new OldNetworkDialog(getShell(), nw, npfModel);
			 Network newNw = dlg.open();
			 // The dialog's result is copied field by field onto the existing Network, so
			 // references from the table and the model stay valid. Only name, node, LDF file and
			 // interface are copied; validateNetworks refreshes the LDF model the next time it
			 // parses that file.
			 if(newNw != null) {
				// While the history is empty, a baseline snapshot is stored before the change and
				// a second one after it, so the state before the edit can still be reached.
				if(hisMan.count() <= 0) {
					addModel();
				}
				nw.setName(newNw.getName());
				nw.setNode(newNw.getNode());
				nw.setLdfFile(newNw.getLdfFile());
				nw.setIfc(newNw.getIfc());
				addModel();
				updateNetwork();
			 }
		}
		catch(Exception ex) {
			ex.printStackTrace(NCFTool.getPrintWriter());
		}
		
		updateTextEditor();
	}
	
	/**
	 * Delete network
	 */
	@Override
	protected void deleteNetwork() {
		if(tblNetwork.getSelectionCount() <= 0) {
			return;
		}
		
		TableItem item = tblNetwork.getItem(
				tblNetwork.getSelectionIndex());
		Network nw = (Network)item.getData();
		
		// The baseline snapshot is taken before the confirm dialog, so cancelling can still leave
		// that first entry in the history.
		if(hisMan.count() <= 0) {
			addModel();
		}

		
		if(MessageDialog.openConfirm(
				getShell(), "Confirm", 
				"Do you really want to delete network '" + 
					nw.getName() + "'?")) {
			// Logs the idle timeout before and after the removal, to show in the log that removing
			// a network leaves that setting unchanged.
			NCFTool.printMessage("OldNpfMainForm.deleteNetwork(): npfModel.getIdleTimeout()1 = " 
			+ npfModel.getIdleTimeout());
			// Removes the selected network object itself from the model.
			npfModel.getNetworks().remove(nw);
			NCFTool.printMessage("OldNpfMainForm.deleteNetwork(): npfModel.getIdleTimeout()2 = " 
					+ npfModel.getIdleTimeout());
			addModel();
			updateNetwork();		
		}
		
		updateTextEditor();
	}
	
	/**
	 * Add new network
	 */
	@Override
	protected void addNewNetwork() {
		// A cancelled dialog returns null and leaves the model unchanged, but the text editor is
		// refreshed in both cases.
		OldNetworkDialog dlg = new OldNetworkDialog(getShell(), npfModel);
		Network nw = dlg.open();
		if(nw != null) {
			if(hisMan.count() <= 0) {
				addModel();
			}
			npfModel.getNetworks().add(nw);
			addModel();
			updateNetwork();
		}
		
		updateTextEditor();
	}
	
	/**
	 * Update network information 
	 */
	@Override
	protected void updateNetwork() {
		// Rebuilds the table from the model and removes every network whose interface is null or
		// no longer found by name. The index is stepped back after each removal: with networks A,
		// B and C where B's interface is gone, B is removed and C is visited next at index 1.
		tblNetwork.removeAll();
		if(npfModel != null && npfModel.getNetworks().size() > 0) {
			for(int i = 0; i <= npfModel.getNetworks().size() - 1; i++) {
				Network nw = npfModel.getNetworks().get(i);
				if(nw.getIfc() == null || npfModel.getInterface(nw.getIfc().getName()) == null) {
					npfModel.getNetworks().remove(i--);
				}
				else {
					TableItem item = new TableItem(tblNetwork, SWT.NONE);
					item.setData(nw);
					String[] strs = new String[] {
						nw.getName(), nw.getNode(), 
						nw.getIfc().getName(), nw.getLdfFile()
					};
					item.setText(strs);
				}
			}
		}
		
		// Each rebuild clears the selection and disables edit and delete. Add stays enabled only
		// while there are fewer networks than interfaces.
		tblNetwork.setSelection(-1);
		btnEditNetwork.setEnabled(false);
		btnDeleteNetwork.setEnabled(false);
		btnAddNetwork.setEnabled(checkNetworkAvailable());
	}
	
	/**
	 * Update all view
	 */
	@Override
	public void updateAllView() {
		// refreshHardwareTable already cascades through updateInterface and updateNetwork, so
		// those two run more than once here. Any failure is logged and shown in one error dialog.
		try {
			updateGlobalView();
			refreshHardwareTable();
			updateInterface();
			updateNetwork();
		}
		catch(Exception ex) {
			NCFTool.printMessage(SaveHisUtils.ExcepToString(ex));
			MessageDialog.openError(getShell(), "Error", 
					"Has error when update NPF GUI form.");
		}
	}
	
	/**
	 * Update global view
	 */
	@Override
	public void updateGlobalView() {
		// The fields are cleared first. Each setText fires its modify listener, but empty text
		// fails validation, so the model values stay intact until they are written back below.
		if(npfModel == null || npfModel.getMcuModel() == null) {
			cboMCU.select(0);
		}
		txtClock.setText("");
		ckXGATE.setSelection(false);
		txtPeriod.setText("");
		txtTimeout.setText("");
		cboDiagnosticClass.select(0);
		// With no model, a fresh one is created with a newly parsed MCU model, and the method
		// returns, leaving the text fields empty.
		if(npfModel == null) {
			npfModel = new OldNPFModel();
			npfModel.setMcuModel(ModelConverter.mcuOldToNew(
					ParserUtils.parseMCU()));
			return;
		}
		
		// The combo entry whose text equals the model MCU's name is selected; with several matches
		// the last one wins. With no match, index 0 ("no MCU") is selected.
		if(npfModel.getMcu() != null) {
			int idx = 0;
			for(int i = 0; i < cboMCU.getItemCount(); i++) {
				if(cboMCU.getItem(i).equals(npfModel.getMcu().getName())) {
					idx = i;
				}
			}
			cboMCU.select(idx);
		}
		
		// This runs the full MCU change, which can remove hardware that does not fit the chosen
		// MCU before the numeric fields are filled back in.
		mcuSelectionChanged();
		txtClock.setText(npfModel.getClock() + "");
		ckXGATE.setSelection(false);
		// The model's XGATE flag is shown only when mcuSelectionChanged has enabled the checkbox.
		// Otherwise the checkbox stays unticked even if the model flag is set.
		if(ckXGATE.getEnabled()) {
			ckXGATE.setSelection(npfModel.isUseXGATE());
		}
		txtPeriod.setText(npfModel.getPeriod() + "");
		txtTimeout.setText(npfModel.getIdleTimeout() + "");
		NCFTool.printMessage("OldNpfMainForm.updateGlobalView(): npfModel.getIdleTimeOut() = " + npfModel.getIdleTimeout());
		updateDiagnosticClass();
	}

	/**
	 * Add interface
	 */
	private void addInterface() {
		// Same add pattern as for hardware and networks: an optional baseline snapshot, the list
		// update, a snapshot after the change, then the table rebuild.
		InterfaceDialog dlg = new InterfaceDialog(getShell(), npfModel);
		Interface ifc = dlg.open();
		if(ifc != null) {
			if(hisMan.count() <= 0) {
				addModel();
			}
			npfModel.getIntefaces().add(ifc);
			addModel();
			updateInterface();
		}
		
		updateTextEditor();
	}
	
	/**
	 * Edit interface
	 */
	private void editInterface() {
		if(tblInterface.getSelectionCount() <= 0) {
			return;
		}
		// The row data is the model's own Interface. The dialog result's name, device and resync
		// flag are copied onto it, so networks that point at this object see the new values.
		Interface ifc = (Interface)tblInterface.getItem(
				tblInterface.getSelectionIndex()).getData();
		InterfaceDialog dlg = new InterfaceDialog(getShell(), ifc, npfModel);
		Interface newIfc = dlg.open();
		if(newIfc != null) {
			if(hisMan.count() <= 0) {
				addModel();
			}
			ifc.setName(newIfc.getName());
			ifc.setDevice(newIfc.getDevice());
			ifc.setResynch(newIfc.isResynch());
			addModel();
			// updateInterface already ends by calling updateNetwork, so the network table is
			// rebuilt twice here.
			updateInterface();
			updateNetwork();
		}
		
		updateTextEditor();
	}
	
	/**
	 * Update all contents in interface table
	 */
	private void updateInterface() {
		// Rebuilds the interface table and removes every interface whose device is null or whose
		// device name has no hardware entry, stepping the index back after each removal as
		// updateNetwork does.
		tblInterface.removeAll();
		if(npfModel != null && npfModel.getIntefaces().size() > 0) {
			for(int i = 0; i <= npfModel.getIntefaces().size() - 1; i++) {
				Interface ifc = npfModel.getIntefaces().get(i);
				Hardware hw = ifc.getDevice() == null ? null : npfModel.getHardware(ifc.getDevice().getName());
				if(hw == null) {
					npfModel.getIntefaces().remove(i--);
				}
				else {
					String[] strs = new String[] {
							ifc.getName(), "",
							ifc.getDevice().getName(), 
							ifc.isResynch() ? "yes" : "no"
					};
					// The type text comes from the device class: SCI and SLIC are named, and any
					// other device class is shown as "GPIO".
					if(ifc.getDevice() instanceof SCIHardware) {
						strs[1] = "SCI";
					}
					else if(ifc.getDevice() instanceof SLICHardware) {
						strs[1] = "SLIC";
					}
					else {
						strs[1] = "GPIO";
					}
					TableItem item = new TableItem(tblInterface, SWT.NONE);
					item.setData(ifc);
					item.setText(strs);
				}
			}
		}
		
		// The selection is cleared after each rebuild. Add is enabled while there are fewer
		// interfaces than hardware entries. The final updateNetwork drops networks of any
		// interface removed above.
		tblInterface.select(-1);
		btnEditInterface.setEnabled(tblInterface.getSelectionCount() > 0);
		btnDeleteInterface.setEnabled(tblInterface.getSelectionCount() > 0);
		btnAddInterface.setEnabled(checkInterfaceAvailable());
		updateNetwork();
	}
	
	/**
	 * Delete selected interface
	 */
	private void deleteInterface() {
		if(tblInterface.getSelectionCount() <= 0) {
			return;
		}
		
		// The baseline snapshot comes before the confirm dialog, and the tables are rebuilt even
		// when the user cancels.
		if(hisMan.count() <= 0) {
			addModel();
		}
		
		Interface ifc = (Interface)tblInterface.getItem(
				tblInterface.getSelectionIndex()).getData();
		if(MessageDialog.openConfirm(
			getShell(), "Confirm", 
			"Do you really want to delete interface '" + 
				ifc.getName() + "'?")) {
			npfModel.getIntefaces().remove(ifc);
			addModel();
		}
		updateInterface();
		updateNetwork();
		
		updateTextEditor();
	}
	
	/**
	 * Delete selected hardware
	 */
	@Override
	protected void deleteHardware() {
		// No selection check is made here; the delete button is enabled only while a row is
		// selected.
		TableItem item = tblHardware.getItem(tblHardware.getSelectionIndex());
		Hardware hw = (Hardware)item.getData();
		
		if(MessageDialog.openConfirm(getShell(), "Confirm", 
				"Do you really want to delete '" + hw.getName() 
				+ "' hardware definition? All definitions related to this hardware will be deleted.")) {
			// The entry is found again by name. After removal, refreshing the tables cascades so
			// that interfaces on this hardware, and then their networks, are dropped as well.
			int idx = npfModel.getHardwareIndex(hw.getName());
			if(idx >= 0) {
				if(hisMan.count() <= 0) {
					addModel();
				}
				npfModel.getHardwares().remove(idx);
				addModel();
				refreshHardwareTable();
				this.updateInterface();
				this.updateNetwork();
			}
		}
		updateTextEditor();
	}
	
	/**
	 * Edit selected hardware
	 */
	@Override
	protected void editHardware() {
		if(tblHardware.getSelectionCount() < 1) {
			return; 
		}
			
		TableItem item = tblHardware.getItem(tblHardware.getSelectionIndex());
		Hardware oldHw = (Hardware)item.getData();
		OldHardwareDialog dlg = new OldHardwareDialog(getShell(), oldHw, npfModel);
		Hardware hw = dlg.open();
		if(hw != null) {
			if(hisMan.count() <= 0) {
				addModel();
			}
			// The old object is renamed first. An SCI-to-SCI edit then only copies the channel, so
			// the object stays the same.
			oldHw.setName(hw.getName());
			if(hw instanceof SCIHardware
					&& oldHw instanceof SCIHardware) {
				((SCIHardware)oldHw).setChannel(((SCIHardware)hw).getChannel());			
			}
			else {
				// For any other change of type, the index is looked up by the name just assigned,
				// and the list entry is replaced with the dialog's object. For example, GPIO "g1"
				// edited into SCI "s1": the old object is renamed "s1", found by that name, and
				// replaced.
				int idx = npfModel.getHardwareIndex(oldHw.getName());
				if(idx >= 0) {
					npfModel.getHardwares().set(idx, hw);
					// Interfaces still hold the old object, whose name now equals the new one, so
					// they are matched by name and pointed at the replacement.
					for(Interface ifc : npfModel.getIntefaces()) {
						if(ifc.getDevice().getName().equals(hw.getName())) {
							ifc.setDevice(hw);
						}
					}
				}
			}
			addModel();
			refreshHardwareTable();
			updateInterface();
			updateNetwork();
		}
		
		updateTextEditor();
	}

	/**
	 * Add new hardware
	 */
	@Override
	protected void addHardware() {
		OldHardwareDialog dlg = new OldHardwareDialog(getShell(), npfModel);
		Hardware hw = dlg.open();
		if(hw != null) {
			if(hisMan.count() <= 0) {
				addModel();
			}
			npfModel.getHardwares().add(hw);
			addModel();
			refreshHardwareTable();
		}
		
		updateTextEditor();
	}
	
	/**
	 * Check if possible to add new hardware for NPF file
	 * 
	 * @return boolean
	 */
	@Override
	protected boolean checkHardwareAvailable() {
		// Adding hardware is allowed when there is an MCU catalogue and either no hardware yet, or
		// SCI hardware below the MCU's SCI count. A first GPIO or SLIC entry blocks any further
		// one. For example, an MCU with 3 SCI channels and 2 SCI entries allows one more.
		if(mcuModel == null) {
			return false;
		}
		
		if(npfModel.getHardwares().size() == 0) {
			return true;
		}
		
		List<MCUInfo> mcus = mcuModel.getMCU(
				cboMCU.getItem(cboMCU.getSelectionIndex()));
		if(mcus == null || mcus.size() == 0) {
			return false;
		}
		
		Hardware h = npfModel.getHardwares().get(0);
		if(h == null) {
			return true;
		}
		if(h instanceof GPIOHardware) {
			return false;
		}
		else if(h instanceof SLICHardware) {
			return false;
		}
		else {
			// When several MCUInfo entries share the name, the first MCUSCIInfo among them
			// supplies the SCI count. A single entry is cast directly.
			MCUSCIInfo m = null;
			if(mcus.size() != 1) {
				for(MCUInfo mcu : mcus) {
					if(mcu instanceof MCUSCIInfo) {
						m = (MCUSCIInfo)mcu;
						break;
					}
				}
			}
			else {
				m = (MCUSCIInfo)mcus.get(0);
			}
			if(npfModel.getHardwares().size() < m.getNumberOfSCI()) {
				return true;
			}
			else {
				return false;
			}
		}
	}
	
	/**
	 * Check if possible to add new interface for NPF file
	 * 
	 * @return boolean
	 */
	private boolean checkInterfaceAvailable() {
		// An interface can be added only while there are fewer interfaces than hardware entries.
		// For example, 2 hardware entries and 1 interface allow one more.
		if(npfModel.getIntefaces().size() 
				< npfModel.getHardwares().size()) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Check if possible to add new network for NPF file
	 * 
	 * @return
	 */
	@Override
	protected boolean checkNetworkAvailable() {
		// A network can be added only while there are fewer networks than interfaces, which
		// matches the one-network-per-interface check in validateNetworks.
		if(npfModel.getNetworks().size() 
				< npfModel.getIntefaces().size()) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Refresh all data in hardware table
	 */
	@Override
	protected void refreshHardwareTable() {
		tblHardware.removeAll();
		if(npfModel != null && npfModel.getHardwares().size() > 0) {
			for(Hardware hw : npfModel.getHardwares()) {
				// Each row starts as name, blank type, blank channel, "No", "N/A", "N/A". The
				// channel is filled only for SCI, and an unknown hardware class is shown as
				// "ERROR".
				String[] str = {hw.getName(), "", "", "No", "N/A", "N/A"};
				if(hw instanceof SCIHardware) {
					str[1] = "SCI";
					str[2] = ((SCIHardware)hw).getChannel() + "";
				}
				else if(hw instanceof SLICHardware) {
					str[1] = "SLIC";
				}
				else if(hw instanceof GPIOHardware) {
					str[1] = "GPIO";
				}
				else {
					str[1] = "ERROR";
				}
				TableItem item = new TableItem(tblHardware, SWT.NONE);
				item.setData(hw);
				item.setText(str);
			}
		}
		// Clears the selection, disables edit and delete, and sets add from
		// checkHardwareAvailable. The final updateInterface starts the cascade that drops
		// interfaces and networks tied to removed hardware.
		tblHardware.select(-1);
		btnEditHardware.setEnabled(false);
		btnDeleteHardware.setEnabled(false);
		btnAddHardware.setEnabled(checkHardwareAvailable());
		this.updateInterface();
	}
	
	/**
	 * Event handle MCU selection change.
	 */
	@Override
	protected void mcuSelectionChanged() {
		try {
			if(mcuModel != null) {
				// A baseline snapshot is taken when the history is empty. No snapshot is added
				// after the hardware removals below.
				if(hisMan.count() <= 0) {
					addModel();
				}
				
				boolean xgate = false;
				// Several MCUInfo entries can share one name. The first one becomes the model's
				// MCU and decides the XGATE option; a name with no entry leaves no MCU.
				List<MCUInfo> selMcus = mcuModel.getMCU(
					cboMCU.getItem(cboMCU.getSelectionIndex()));
				MCUInfo mcu = selMcus.isEmpty() ? null : selMcus.get(0);
				npfModel.setMcu(mcu);
				// Only an SCI MCU with XGATE support enables the checkbox. A missing or non-SCI
				// MCU also clears the model flag, while an SCI MCU without support only disables
				// the widgets and leaves the flag set.
				if(mcu != null && mcu instanceof MCUSCIInfo) {
					if((((MCUSCIInfo)mcu).supportXGATE())) {
						xgate = true;
					}
				}
				else {
					xgate = false;
					npfModel.setUseXGATE(false);
				}
				lblXgateSupport.setEnabled(xgate);
				ckXGATE.setEnabled(xgate);
				updateDiagnosticClass();
				if(npfModel.getHardwares().size() > 0) {
					List<MCUInfo> mcus = mcuModel.getMCU(
							cboMCU.getItem(cboMCU.getSelectionIndex()));
					// When several entries share the name, the first entry in list order that
					// matches a hardware kind wins, with hardware scanned from the end. Hardware
					// of other kinds is then removed. When no hardware matches any entry, nothing
					// is removed.
					if(mcus.size() != 1) {
						boolean has = false;
						Hardware keep = null;
						MCUInfo keepMcu = null;
						for(MCUInfo m : mcus) {
							has = false;
							for(int i = npfModel.getHardwares().size() - 1; i >= 0; i--) {
								Hardware h = npfModel.getHardwares().get(i);
								if(m instanceof MCUGPIOInfo
										&& h instanceof GPIOHardware) {
									has = true;
									keep = h;
									keepMcu = m;
									break;
								}
								else if(m instanceof MCUSLICInfo
										&& h instanceof SLICHardware) {
									has = true;
									keep = h;
									keepMcu = m;
									break;
								}								
								else if(m instanceof MCUSCIInfo
										&& h instanceof SCIHardware) {
									has = true;
									keep = h;
									keepMcu = m;
									break;
								}
							}							
							if(has) {
								break;
							}
						}
						if(keep != null && keepMcu != null) {
							for(int i = npfModel.getHardwares().size() - 1; i >= 0; i--) {
								Hardware h = npfModel.getHardwares().get(i);
								if(keep instanceof GPIOHardware
										&& h instanceof GPIOHardware) {
									continue;
								}
								else if(keep instanceof SLICHardware
										&& h instanceof SLICHardware) {
									continue;
								}
								else if(keep instanceof SCIHardware
										&& h instanceof SCIHardware) {
									continue;
								}
								npfModel.getHardwares().remove(i);
							}
							// For an SCI result, entries with a channel at or above the MCU's SCI
							// count are removed. For example, entries SCI, GPIO with hardware GPIO
							// g, SCI ch0 and SCI ch3 on a 2-channel MCU leave only SCI ch0.
							if(keep instanceof SCIHardware) {
								int n = ((MCUSCIInfo)keepMcu).getNumberOfSCI();
								for(int i = npfModel.getHardwares().size() - 1; i >= 0; i--) {
									if(((SCIHardware)npfModel.getHardwares().get(i)).getChannel() >= n) {
										npfModel.getHardwares().remove(i);
									}
								}
							}
						}
						
					}
					else {
						// A single entry keeps only hardware of its own kind and removes the rest,
						// scanning backwards so removals do not shift the entries still to be
						// visited.
						mcu = mcus.get(0);
						if(mcu instanceof MCUGPIOInfo) {
							for(int i = npfModel.getHardwares().size() - 1; i >= 0; i--) {
								Hardware hw = npfModel.getHardwares().get(i);
								if(hw instanceof GPIOHardware) {
									continue;
								}
								npfModel.getHardwares().remove(i);
							}
						}
						else if(mcu instanceof MCUSLICInfo) {
							for(int i = npfModel.getHardwares().size() - 1; i >= 0; i--) {
								Hardware hw = npfModel.getHardwares().get(i);
								if(hw instanceof SLICHardware) {
									continue;
								}
								npfModel.getHardwares().remove(i);
							}
						}
						else if(mcu instanceof MCUSCIInfo) {
							for(int i = npfModel.getHardwares().size() - 1; i >= 0; i--) {
								Hardware hw = npfModel.getHardwares().get(i);
								if(hw instanceof SCIHardware) {
									continue;
								}
								npfModel.getHardwares().remove(i);
							}
						}
						// After the kind filter every remaining entry is SCIHardware, so the cast
						// holds. Channels at or above the SCI count are removed.
						if(mcu instanceof MCUSCIInfo) {
							int n = ((MCUSCIInfo)mcu).getNumberOfSCI();
							for(int i = npfModel.getHardwares().size() - 1; i >= 0; i--) {
								if(((SCIHardware)npfModel.getHardwares().get(i)).getChannel() >= n) {
									npfModel.getHardwares().remove(i);
								}
							}
						}
					}
				}
				// Rebuilding the tables cascades the removals to interfaces and networks. Any
				// exception in this method is swallowed, so a failure can leave the model partly
				// pruned.
				refreshHardwareTable();
				updateInterface();
				updateNetwork();
			}
			updateTextEditor();
		}
		catch(Exception e) {
		}
	}

	/**
	 * Expand all item in form.
	 */
	@Override
	protected void expandAll() {
		// Expanding every item lets the ExpandBar stack all four sections at their fixed heights,
		// and the bar's scroll bar covers any overflow.
		epiGlobal.setExpanded(true);
		epiHardware.setExpanded(true);
		epiInterface.setExpanded(true);
		epiNetwork.setExpanded(true);
	}
	
	/**
	 * Collapse all item in form.
	 */
	@Override
	protected void collapseAll() {
		epiGlobal.setExpanded(false);
		epiHardware.setExpanded(false);
		epiInterface.setExpanded(false);
		epiNetwork.setExpanded(false);
	}
	
	/**
	 * Main entry point
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		// Runs the form on its own in a new shell, outside the editor that normally hosts it.
		showGUI();
	}
	
	/**
	 * Show GUI
	 */
	public static void showGUI() {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		
		NpfMainForm inst = new OldNpfMainForm(shell, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		Point size = inst.getSize();
		shell.setLayout(new FillLayout());
		shell.layout();
		// The constructor already set a size of 640 by 530, so the computeTrim branch is taken,
		// adding the shell's border and title trim around that size.
		if(size.x == 0 && size.y == 0) {
			inst.pack();
			shell.pack();
		}
		else {
			Rectangle shellBounds = shell.computeTrim(0, 0, size.x, size.y);
			shell.setSize(shellBounds.width, shellBounds.height);
		}
		
		shell.open();
		// The standard SWT event loop, which runs until the shell is closed.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
	}

	/**
	 * Store a copy of the current model into the history list
	 */
	@Override
	public void addModel() {
		// Each call stores a clone of the model as it is at that moment. Callers call it once
		// before a change while the history is empty and once after, so the state before the first
		// edit is kept. When clone or add fails, nothing is stored and an error dialog is shown.
		OldNPFModel mymod = null;
		try {
			mymod = this.npfModel.clone();
			this.hisMan.add(mymod);
		} catch (Exception e) {
			MessageDialog.openError(this.getShell(), "Error", 
				"Can not store operation into history list.");
		}
	}

	/**
	 * Get table interface.
	 * 
	 * @return Table
	 */
	public Table getTblInterface() {
		// Returns the live widget, not a copy, so a caller can change its items or selection
		// directly.
		return tblInterface;
	}

	/**
	 * Get button edit interface.
	 * 
	 * @return Button
	 */
	public Button getBtnEditInterface() {
		return btnEditInterface;
	}

	/**
	 * Get button add interface.
	 * 
	 * @return Button
	 */
	public Button getBtnAddInterface() {
		return btnAddInterface;
	}

	/**
	 * Get button delete interface.
	 * 
	 * @return Button
	 */
	public Button getBtnDeleteInterface() {
		return btnDeleteInterface;
	}
	

	/**
	 * Get txtPeriod.
	 * 
	 * @return Text
	 */
	public Text getTxtPeriod() {
		// Returns the live period field. Setting its text fires the modify listener, which
		// validates the value and may update the model's period.
		return txtPeriod;
	}
}
