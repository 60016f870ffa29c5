package com.elnerix.ncftool.editors.forms;

import com.elnerix.ncftool.NCFConfigs;
import com.elnerix.ncftool.NCFTool;
import com.elnerix.ncftool.editors.LDFEditor;
import com.elnerix.ncftool.editors.LDFMultiPageEditor;
import com.elnerix.ncftool.editors.forms.ldfdialog.EventTriggerFrameDialog;
import com.elnerix.ncftool.editors.forms.ldfdialog.NodeAttributeDialog;
import com.elnerix.ncftool.editors.forms.ldfdialog.ScheduleTableDialog;
import com.elnerix.ncftool.editors.forms.ldfdialog.SignalDialog;
import com.elnerix.ncftool.editors.forms.ldfdialog.SlaveDialog;
import com.elnerix.ncftool.editors.forms.ldfdialog.SporadicFrameDialog;
import com.elnerix.ncftool.editors.forms.ldfdialog.UnconditionalFrameDialog;
import com.elnerix.ncftool.editors.forms.savehis.HistoryManager;
import com.elnerix.ncftool.editors.utils.DecorationUtils;
import com.elnerix.ncftool.editors.utils.StringUtils;
import com.elnerix.ncftool.editors.validation.ErrorMessage;
import com.elnerix.ncftool.editors.validation.GroupLINFormError;
import com.elnerix.ncftool.editors.validation.LINFormError;
import com.elnerix.ncftool.editors.validation.LdfValidateNodeDef;
import com.elnerix.ncftool.editors.validation.Validation;
import com.elnerix.ncftool.editors.validation.ldf.FrameValidation;
import com.elnerix.ncftool.newmodel.ldf.AssignFrameIDCommand;
import com.elnerix.ncftool.newmodel.ldf.AssignFrameIDRangeCommand;
import com.elnerix.ncftool.newmodel.ldf.AssignNADCommand;
import com.elnerix.ncftool.newmodel.ldf.ConditionalChangeNADCommand;
import com.elnerix.ncftool.newmodel.ldf.ConfigurableFrame;
import com.elnerix.ncftool.newmodel.ldf.DataDumpCommand;
import com.elnerix.ncftool.newmodel.ldf.DiagnosticFrame;
import com.elnerix.ncftool.newmodel.ldf.EventTriggerFrame;
import com.elnerix.ncftool.newmodel.ldf.Frame;
import com.elnerix.ncftool.newmodel.ldf.FreeFormatCommand;
import com.elnerix.ncftool.newmodel.ldf.IScheduleCommand;
import com.elnerix.ncftool.newmodel.ldf.LDFModel;
import com.elnerix.ncftool.newmodel.ldf.MasterNode;
import com.elnerix.ncftool.newmodel.ldf.Node;
import com.elnerix.ncftool.newmodel.ldf.NodeAttribute;
import com.elnerix.ncftool.newmodel.ldf.SaveConfigurationCommand;
import com.elnerix.ncftool.newmodel.ldf.ScheduleItem;
import com.elnerix.ncftool.newmodel.ldf.ScheduleTable;
import com.elnerix.ncftool.newmodel.ldf.Signal;
import com.elnerix.ncftool.newmodel.ldf.SignalArray;
import com.elnerix.ncftool.newmodel.ldf.SignalInFrame;
import com.elnerix.ncftool.newmodel.ldf.SignalRepresentation;
import com.elnerix.ncftool.newmodel.ldf.SignalScalar;
import com.elnerix.ncftool.newmodel.ldf.SlaveNode;
import com.elnerix.ncftool.newmodel.ldf.SporadicFrame;
import com.elnerix.ncftool.newmodel.ldf.UnconditionalFrame;
import com.elnerix.ncftool.test.CreateModel;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.text.IDocument;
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
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ExpandBar;
import org.eclipse.swt.widgets.ExpandItem;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

/**
 * LDF main form class. This class contain ldfModel object which is editted in
 * LDF file during initialization.
 */
public class LdfMainForm extends Composite {
	/**
	 * Two form modes. In MODE_NEW (0) the form starts from an empty model and writes the widgets'
	 * default values into it while it is built. In MODE_EDIT (1) the widgets are filled from a
	 * supplied model, and defaults are written only where the model has no value.
	 */
	public static final int MODE_NEW = 0;
	public static final int MODE_EDIT = MODE_NEW + 1;

	// ////////////////////////////////////////////////////////////////////////
	// Member variables
	// ////////////////////////////////////////////////////////////////////////
	private int mode = MODE_NEW;// mode of this form.

	/**
	 * The single model that every section of the form edits. The two-argument constructor or
	 * setLdfModel replaces it. The handlers mutate it in place so that dialogs, validation,
	 * history snapshots and the table row data all see the same objects.
	 */
	private LDFModel ldfModel = new LDFModel();

	public boolean isValid = false;// store validation result
	public String errMessage = null;// error message of validation

	// ////////////////////////////////////////////////////////////////////////
	// Create the GUI for the main frame.
	// ////////////////////////////////////////////////////////////////////////
	private final ExpandBar epdBar = new ExpandBar(this,
			SWT.V_SCROLL);

	// Title
	private Composite compTitle;

	// Sub frames
	private Composite compSignalDef;
	/**
	 * Content composite of the global definition section. The same object is also stored as the
	 * data of epdGlobalDef through getCompGlobalDef while initGUI runs.
	 */
	private Composite compGlobalDef;
	private ExpandItem epdSignalDef;
	private ExpandItem epdGlobalDef;
	private FormData compTitleLData;

	// Frame definition
	private ExpandItem epdFrameDefinition;
	private ExpandItem epdEventTriggerFrameDefinition;
	private ExpandItem epdSporadicFrameDefinition;
	private ExpandItem epdNodeAttributeDefinition;
	private ExpandItem epdScheduleDefinition;
	private Composite compFrameDef;
	private Composite compEventTriggerDef;
	private Composite compNodeAttributeDef;
	private Composite compSporadicDef;
	private Composite compScheduleDef;
	private Label lblTitle;
	private Label lblProtocolVersion;
	private FormData fd_lblProtocolVersion;
	/**
	 * Baud rate in kbps. Each change parses it as a float into the model. updateJ2602 disables it
	 * and forces it to 10.417 while a J2602 protocol is selected.
	 */
	private Text txtSpeed;
	private ExpandItem epdNodeDef;
	private Label lblName;
	private Label lblTimeBase;
	private Label lblJitter;
	private Label lblBitLength;
	private Label lblTolerant;
	private FormData fd_lblBitLength;
	private FormData fd_lblJitter;
	private Text txtMasterName;
	private FormData fd_lblTimeBase;
	private FormData fd_lblName;
	/**
	 * Master time base in ms, parsed as a float on each change. A new form starts at 5, and edit
	 * mode shows the model value with one decimal.
	 */
	private Text txtTimeBase;
	private Text txtJitter;
	private Text txtBitLength;
	private FormData fd_lblTolerant;
	/**
	 * J2602 tolerance in percent, parsed as an integer. It is enabled only while the selected
	 * protocol starts with J2602, like txtBitLength.
	 */
	private Text txtTolerant;
	private Label lblMs_1;
	private Label lblTolerantUnit;
	private Label lblBitLengthUnit;
	/**
	 * The protocol and language combos list their items in the same order. This lets the selection
	 * handlers move both combos to the same index, keeping each protocol paired with its language
	 * version.
	 */
	private Combo cboProtocolVersion;
	/**
	 * Shows slave node names in model order. The edit and delete handlers look up the selected
	 * name in the model by name, so two slaves with one name would resolve to the same node.
	 */
	private List lstSlaves;
	private Combo cboLanguageVersion;
	private Button btnAddSlave;
	private Button btnEditSlave;
	private Button btnDeleteSlave;

	// History of model snapshots
	protected HistoryManager hisMan = new HistoryManager();

	public HistoryManager getHisMan() {
		return hisMan;
	}

	/**
	 * Replaces the history manager. Later "seed when empty" checks in the handlers use the count
	 * of the new manager.
	 */
	public void setHisMan(HistoryManager hisMan) {
		this.hisMan = hisMan;
	}

	/**
	 * Displays this form inside a new Shell.
	 */
	public static void main(String[] args) {
		// Runs the form stand-alone with a test model through showGUI, outside any workbench.
		showGUI();
	}

	public LDFModel getLdfModel() {
		return ldfModel;
	}

	public void setLdfModel(LDFModel ldfModel) {
		// Seeds an empty history with a clone of the incoming model, so the first stored state is
		// the loaded one; a history that already has entries is left as it is. No widget is
		// refreshed here, so callers redraw through updateViewAll after swapping the model.
		if (hisMan.count() <= 0) {
			hisMan.add(ldfModel.clone());
		}
		this.ldfModel = ldfModel;
	}

	/**
	 * Empty override of SWT's subclass check, so creating this Composite subclass runs no such
	 * check.
	 */
	protected void checkSubclass() {
	}

	/**
	 * Displays this form with a test model inside a new Shell.
	 */
	public static void showGUI() {
		// Standard stand-alone SWT start-up: take the default display, create a shell holding the
		// form, and run the event loop until the shell is closed.
		Display display = Display.getDefault();
		Shell shell = new Shell(display);

		// The test model is passed to the two-argument constructor, so the form opens in edit mode
		// with that model's values.
		LDFModel model = CreateModel.createLDFModel();

		LdfMainForm inst = new LdfMainForm(shell, model);
		Point size = inst.getSize();
		shell.setLayout(new FillLayout());
		shell.layout();
		// initGUI sets the form to 638 by 531 pixels, so the size is normally non-zero. The else
		// branch then sizes the shell to that client area plus its trim from computeTrim, and pack
		// is only the fallback for a zero size.
		if (size.x == 0 && size.y == 0) {
			inst.pack();
			shell.pack();
		} else {
			Rectangle shellBounds = shell.computeTrim(0, 0, size.x, size.y);
			shell.setSize(shellBounds.width, shellBounds.height);
		}
		shell.open();
		// Reads and dispatches events until the shell is disposed, sleeping whenever the queue is
		// empty.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
	}

	/**
	 * Constructor of this class.
	 */
	public LdfMainForm(Composite parent,
			int style) {
		// The style argument is not passed on; the form always uses SWT.NONE. This constructor
		// keeps the empty model created at field initialisation and builds the widgets in
		// MODE_NEW, so the defaults shown are written into that model.
		super(parent, SWT.NONE);
		this.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
		mode = MODE_NEW;
		initGUI();

	}

	public LdfMainForm(Composite parent, LDFModel ldfModel) {
		super(parent, SWT.NONE);
		this.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
		// The model and mode are set before initGUI because initGUI reads both to decide whether
		// to show model values or defaults.
		this.ldfModel = ldfModel;
		mode = MODE_EDIT;
		initGUI();
	}

	/**
	 * Initial GUI of this object.
	 */
	private void initGUI() {
		try {
			// Builds the title bar, then the ExpandBar sections in display order.
			// FormAttachment(n, 1000, offset) places an edge at n thousandths of the parent plus
			// offset pixels, so (1000, 1000, -5) is 5 pixels in from the right or bottom edge and
			// (0, 1000, 10) is 10 pixels from the left or top.
			FormLayout thisLayout = new FormLayout();
			this.setLayout(thisLayout);
			// Initial size of the form. showGUI relies on this being non-zero to size its shell.
			this.setSize(638, 531);

			// ////////////////////////////////////////////////////
			// Title
			{
				compTitle = new Composite(this, SWT.NONE);
				compTitle.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
				FormLayout compTitleLayout = new FormLayout();
				compTitle.setLayout(compTitleLayout);

				compTitleLData = new FormData();
				// The title strip is 22 pixels high and spans the full width of the form.
				compTitleLData.bottom = new FormAttachment(0, 1000, 22);
				compTitleLData.top = new FormAttachment(0, 1000, 0);
				compTitleLData.left = new FormAttachment(0, 1000, 0);
				compTitleLData.right = new FormAttachment(1000, 1000, 0);
				compTitleLData.width = 608;
				compTitle.setLayoutData(compTitleLData);
				{
					lblTitle = new Label(compTitle, SWT.NONE);
					FormData fd_lblTitle = new FormData();
					// Leaves 55 pixels at the right for the two icon labels. Collapse sits between
					// 50 and 30 pixels from the right edge and expand between 25 and 5, both
					// aligned to the title's top and bottom.
					fd_lblTitle.right = new FormAttachment(1000, 1000, -55);
					fd_lblTitle.top = new FormAttachment(0, 1000, 0);
					fd_lblTitle.left = new FormAttachment(0, 1000, 0);
					lblTitle.setLayoutData(fd_lblTitle);
					lblTitle.setForeground(NCFConfigs.TITLE_COLOR);
					lblTitle.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
					lblTitle.setFont(NCFConfigs.TITLE_FONT);
					lblTitle.setAlignment(SWT.CENTER);
					lblTitle.setText("LIN Definition File");
				}
				{
					// Image label used as a button. Releasing the mouse over it expands every
					// section of the ExpandBar.
					Label lbExpand = new Label(compTitle, SWT.CENTER);
					lbExpand.setToolTipText("Expand all items");
					lbExpand.setImage(NCFConfigs.EXPANDALL_IMG);
					lbExpand.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
					FormData fd_lbExpand = new FormData();
					fd_lbExpand.bottom = new FormAttachment(lblTitle, 1,
							SWT.BOTTOM);
					fd_lbExpand.top = new FormAttachment(lblTitle, 1,
							SWT.TOP);
					fd_lbExpand.left = new FormAttachment(1000,
							1000, -25);
					fd_lbExpand.right = new FormAttachment(1000,
							1000, -5);
					lbExpand.setLayoutData(fd_lbExpand);
					lbExpand.addMouseListener(new MouseAdapter() {
						public void mouseUp(MouseEvent e) {
							expandAll();
						}
					});
				}
				{
					// Image label used as a button. Releasing the mouse over it collapses every
					// section.
					Label lbColapse = new Label(compTitle, SWT.CENTER);
					lbColapse.setToolTipText("Collapse all items");
					lbColapse.setImage(NCFConfigs.COLLAPSEALL_IMG);
					lbColapse.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
					FormData fd_lbColapse = new FormData();
					fd_lbColapse.bottom = new FormAttachment(lblTitle, 1,
							SWT.BOTTOM);
					fd_lbColapse.top = new FormAttachment(lblTitle, 1,
							SWT.TOP);
					fd_lbColapse.left = new FormAttachment(1000,
							1000, -50);
					fd_lbColapse.right = new FormAttachment(1000,
							1000, -30);
					lbColapse.setLayoutData(fd_lbColapse);
					lbColapse.addMouseListener(new MouseAdapter() {
						public void mouseUp(MouseEvent e) {
							collapseAll();
						}
					});
				}

			}
			{
				FormData expandBar1LData = new FormData();
				// The ExpandBar starts 6 pixels below the title strip and fills the rest of the
				// form. Its vertical scroll bar lets the open sections together exceed the form's
				// height.
				expandBar1LData.top = new FormAttachment(compTitle, 6);
				expandBar1LData.bottom = new FormAttachment(1000, 1000,
						0);
				expandBar1LData.left = new FormAttachment(0, 1000, 0);
				expandBar1LData.right = new FormAttachment(1000, 1000,
						0);
				expandBar1LData.width = 591;
				epdBar.setFont(NCFConfigs.EXPANDBAR_FONT);
				epdBar.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
				epdBar.setLayoutData(expandBar1LData);
				// INHERIT_FORCE makes child controls draw with the bar's background colour even
				// when they are not transparent.
				epdBar.setBackgroundMode(SWT.INHERIT_FORCE);
				epdBar.setForeground(NCFConfigs.EXPANDBAR_COLOR);
			}
			{
				epdGlobalDef = new ExpandItem(epdBar, SWT.NONE);
				// The global definition section starts expanded, at a fixed height of 95 pixels.
				epdGlobalDef.setExpanded(true);
				epdGlobalDef.setText("Global definition");

				compGlobalDef = new Composite(epdBar, SWT.NONE);
				compGlobalDef.setFont(NCFConfigs.CONTENT_FONT);
				{

					epdGlobalDef.setData(getCompGlobalDef());
					epdGlobalDef.setControl(compGlobalDef);
					epdGlobalDef.setHeight(95);
					compGlobalDef.setSize(60, 30);
					compGlobalDef.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
					{
						FormLayout compGlobalDefLayout = new FormLayout();
						compGlobalDef.setLayout(compGlobalDefLayout);
					}

					{
						lblProtocolVersion = new Label(compGlobalDef, SWT.NONE);
						lblProtocolVersion
								.setForeground(NCFConfigs.KEYWORD_COLOR);
						lblProtocolVersion
								.setFont(NCFConfigs.CONTENT_FONT);
						fd_lblProtocolVersion = new FormData();
						fd_lblProtocolVersion.top = new FormAttachment(0,
								1000, 13);
						fd_lblProtocolVersion.left = new FormAttachment(0,
								1000, 10);
						lblProtocolVersion.setLayoutData(fd_lblProtocolVersion);
						lblProtocolVersion.setText("Protocol version:");
					}
					Label lblLanguageVersion = new Label(compGlobalDef,
							SWT.NONE);
					lblLanguageVersion.setForeground(NCFConfigs.KEYWORD_COLOR);
					lblLanguageVersion.setFont(NCFConfigs.CONTENT_FONT);
					FormData fd_lblLanguageVersion = new FormData();
					fd_lblLanguageVersion.left = new FormAttachment(0,
							1000, 10);
					lblLanguageVersion.setLayoutData(fd_lblLanguageVersion);
					lblLanguageVersion.setText("Language version:");

					Label lblSpeed = new Label(compGlobalDef, SWT.NONE);
					lblSpeed.setForeground(NCFConfigs.KEYWORD_COLOR);
					lblSpeed.setFont(NCFConfigs.CONTENT_FONT);
					FormData fd_lblSpeed = new FormData();
					fd_lblSpeed.top = new FormAttachment(lblLanguageVersion, 14);
					fd_lblSpeed.left = new FormAttachment(lblProtocolVersion, 0,
							SWT.LEFT);
					lblSpeed.setLayoutData(fd_lblSpeed);
					lblSpeed.setText("Speed:");
					{
						// Read-only combo whose items are the empty choice, 2.1, J2602_1_1.0 and
						// 2.0, so index 0 means no version. In edit mode the trimmed model version
						// is looked up, and an unknown value falls back to index 0. For example, a
						// model version of 2.1 selects index 1.
						cboProtocolVersion = new Combo(compGlobalDef, SWT.READ_ONLY);
						cboProtocolVersion.addFocusListener(new FocusAdapter() {
							public void focusGained(FocusEvent e) {
								cboProtocolVersion.setBackground(NCFConfigs.FOCUS_BACKGROUND);
							}

							public void focusLost(FocusEvent e) {
								cboProtocolVersion.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
							}
						});
						cboProtocolVersion.setFont(NCFConfigs.CONTENT_FONT);
						cboProtocolVersion
								.setToolTipText("LIN protocol version");
						cboProtocolVersion.setItems(new String[] { "", "2.1",
								"J2602_1_1.0", "2.0" });
						FormData fd_cboProtocolVersion = new FormData();
						fd_cboProtocolVersion.left = new FormAttachment(0,
								1000, 150);
						fd_cboProtocolVersion.right = new FormAttachment(0,
								1000, 250);
						fd_cboProtocolVersion.top = new FormAttachment(0,
								1000, 10);
						cboProtocolVersion.setLayoutData(fd_cboProtocolVersion);
						// Selects the empty entry first, so a selection exists before any handler
						// or updateJ2602 reads getSelectionIndex.
						cboProtocolVersion.select(0);
						// User choices go through cboProtocolVersionSelectionChanged. That handler
						// moves the language combo to the same index, toggles the J2602 fields and
						// copies both versions and the speed into the model.
						cboProtocolVersion
								.addSelectionListener(new SelectionAdapter() {
									@Override
									public void widgetSelected(SelectionEvent e) {
										cboProtocolVersionSelectionChanged();
									}
								});
						// Copies the initial empty selection into a new model. In edit mode, the
						// model's version is selected instead.
						if (mode == MODE_EDIT && ldfModel.getProtocolVersion() != null)
							cboProtocolVersion.select(Math.max(0, cboProtocolVersion
									.indexOf(ldfModel.getProtocolVersion().trim())));
						else
							ldfModel.setProtocolVersion(cboProtocolVersion.getText());
					}
					{
						// Items follow the same order as the protocol combo. Index 2 therefore
						// pairs J2602_3_1.0 with J2602_1_1.0, and the handlers can copy indexes
						// between the two combos.
						cboLanguageVersion = new Combo(compGlobalDef, SWT.READ_ONLY);
						cboLanguageVersion
								.addSelectionListener(new SelectionAdapter() {
									@Override
									public void widgetSelected(SelectionEvent e) {
										cboLanguageSelectionChanged();
									}
								});
						cboLanguageVersion
								.addFocusListener(new FocusAdapter() {
									public void focusGained(FocusEvent e) {
										((Control) e.getSource())
												.setBackground(NCFConfigs.FOCUS_BACKGROUND);
									}

									public void focusLost(FocusEvent e) {
										((Control) e.getSource())
												.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
									}
								});
						cboLanguageVersion.setFont(NCFConfigs.CONTENT_FONT);
						cboLanguageVersion
								.setToolTipText("LIN Language version");
						cboLanguageVersion.setItems(new String[] { "", "2.1",
								"J2602_3_1.0", "2.0" });
						// The language label is attached to this combo only now, because the combo
						// did not exist when the label was created.
						fd_lblLanguageVersion.top = new FormAttachment(
								cboLanguageVersion, 3, SWT.TOP);
						FormData fd_cboLanguageVersion = new FormData();
						fd_cboLanguageVersion.right = new FormAttachment(0,
								1000, 250);
						fd_cboLanguageVersion.left = new FormAttachment(0,
								1000, 150);
						fd_cboLanguageVersion.top = new FormAttachment(
								cboProtocolVersion, 6);
						cboLanguageVersion.setLayoutData(fd_cboLanguageVersion);
						// A new form, or an edited model without a language version, receives the
						// combo's current text as its language version.
						if (mode != MODE_EDIT || ldfModel.getLanguageVersion() == null)
							ldfModel.setLanguageVersion(cboLanguageVersion.getText());
					}
					{
						txtSpeed = new Text(compGlobalDef, SWT.BORDER);
						txtSpeed.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
						txtSpeed.setFont(NCFConfigs.CONTENT_FONT);
						txtSpeed.addFocusListener(new FocusAdapter() {
							public void focusGained(FocusEvent e) {
								((Control) e.getSource())
										.setBackground(NCFConfigs.FOCUS_BACKGROUND);
							}

							public void focusLost(FocusEvent e) {
								((Control) e.getSource())
										.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
								// Besides restoring the colour, losing focus records a history
								// snapshot when the speed is valid and differs from the latest
								// snapshot.
								txtSpeedFocusLost();
							}
						});
						txtSpeed.addModifyListener(new ModifyListener() {
							public void modifyText(ModifyEvent e) {
								// Every modification, including programmatic setText calls,
								// validates the speed. When it is valid, the value is written into
								// the model immediately.
								txtSpeedValueChanged();
							}
						});
						txtSpeed.setToolTipText("Baud rate of LIN network");
						FormData fd_txtSpeed = new FormData();
						fd_txtSpeed.right = new FormAttachment(
								cboProtocolVersion, 69);
						fd_txtSpeed.top = new FormAttachment(
								cboLanguageVersion, 6);
						// The language combo takes the protocol combo's index, which keeps the
						// pair aligned after the edit-mode lookup above. updateGlobalDefView later
						// matches the language version on its own.
						cboLanguageVersion.select(cboProtocolVersion.getSelectionIndex());
						fd_txtSpeed.left = new FormAttachment(
								cboProtocolVersion, 0, SWT.LEFT);
						txtSpeed.setLayoutData(fd_txtSpeed);
						// Only a positive baudrate is shown, with the decimals it has. For example,
						// 19.2 shows as "19.2" and 10.417 as "10.417".
						if (mode == MODE_EDIT
								&& ldfModel.getBaudrate() > 0)
							txtSpeed.setText(String.valueOf(ldfModel.getBaudrate()));
					}
					{
						Label lblKbps = new Label(compGlobalDef, SWT.NONE);
						lblKbps.setForeground(NCFConfigs.KEYWORD_COLOR);
						lblKbps.setFont(NCFConfigs.CONTENT_FONT);
						FormData fd_lblKbps = new FormData();
						fd_lblKbps.left = new FormAttachment(txtSpeed, 12);
						fd_lblKbps.top = new FormAttachment(lblSpeed, 0,
								SWT.TOP);
						lblKbps.setLayoutData(fd_lblKbps);
						lblKbps.setText("kbps");
					}

				}
			}
			{
				// The node definition section starts expanded. It holds the master group on the
				// left and the slave list with its buttons on the right.
				epdNodeDef = new ExpandItem(epdBar, SWT.NONE);
				epdNodeDef.setExpanded(true);
				epdNodeDef.setText("Node definition");

				Composite compNodeDef = new Composite(epdBar, SWT.NONE);
				compNodeDef.setFont(NCFConfigs.CONTENT_FONT);
				{

					epdNodeDef.setControl(compNodeDef);
					{
						FormLayout compNodeDefLayout = new FormLayout();
						compNodeDef.setLayout(compNodeDefLayout);
					}
					Group grpMaster = new Group(compNodeDef, SWT.NONE);
					grpMaster.setFont(NCFConfigs.CONTENT_FONT);
					FormLayout grpMasterLayout = new FormLayout();
					grpMaster.setLayout(grpMasterLayout);
					FormData fd_grpMaster = new FormData();
					// The master group fills the left half: its right edge sits at 500 thousandths
					// minus 1 pixel, and the slave group starts 6 pixels to its right.
					fd_grpMaster.bottom = new FormAttachment(1000,
							1000, -2);
					fd_grpMaster.right = new FormAttachment(500,
							1000, -1);
					fd_grpMaster.top = new FormAttachment(0, 1000, 0);
					fd_grpMaster.left = new FormAttachment(0, 1000, 2);
					grpMaster.setLayoutData(fd_grpMaster);
					grpMaster.setText("Master");
					{
						lblName = new Label(grpMaster, SWT.NONE);
						lblName.setForeground(NCFConfigs.KEYWORD_COLOR);
						lblName.setFont(NCFConfigs.CONTENT_FONT);
						fd_lblName = new FormData();
						fd_lblName.top = new FormAttachment(0, 1000, 5);
						fd_lblName.left = new FormAttachment(0, 1000, 5);
						fd_lblName.right = new FormAttachment(0, 1000, 75);
						fd_lblName.bottom = new FormAttachment(0, 1000, 20);
						lblName.setLayoutData(fd_lblName);
						lblName.setText("Name:");
					}
					{
						lblTimeBase = new Label(grpMaster, SWT.NONE);
						lblTimeBase.setForeground(NCFConfigs.KEYWORD_COLOR);
						lblTimeBase.setFont(NCFConfigs.CONTENT_FONT);
						fd_lblTimeBase = new FormData();
						fd_lblTimeBase.height = 15;
						fd_lblTimeBase.left = new FormAttachment(0, 1000, 5);
						fd_lblTimeBase
								.right = new FormAttachment(0, 1000, 75);
						// txtTimeBase is still null at this point. This attachment is replaced by
						// the one set right after the text field is created.
						fd_lblTimeBase.top = new FormAttachment(txtTimeBase,
								3);
						lblTimeBase.setLayoutData(fd_lblTimeBase);
						lblTimeBase.setText("Time base:");
					}
					{
						lblJitter = new Label(grpMaster, SWT.NONE);
						lblJitter.setForeground(NCFConfigs.KEYWORD_COLOR);
						lblJitter.setFont(NCFConfigs.CONTENT_FONT);
						fd_lblJitter = new FormData();
						fd_lblJitter.left = new FormAttachment(0, 1000, 5);
						fd_lblJitter.right = new FormAttachment(0, 1000, 75);
						lblJitter.setLayoutData(fd_lblJitter);
						lblJitter.setText("Jitter:");
					}
					{
						lblBitLength = new Label(grpMaster, SWT.NONE);
						lblBitLength.setForeground(NCFConfigs.KEYWORD_COLOR);
						lblBitLength.setFont(NCFConfigs.CONTENT_FONT);
						// The bit length and tolerant labels, fields and units all start disabled.
						// updateJ2602 and updateNodeDefView enable them only for a protocol whose
						// name starts with J2602.
						lblBitLength.setEnabled(false);
						fd_lblBitLength = new FormData();
						fd_lblBitLength.right = new FormAttachment(0, 1000,
								75);
						fd_lblBitLength.left = new FormAttachment(lblName, 0,
								SWT.LEFT);
						lblBitLength.setLayoutData(fd_lblBitLength);
						lblBitLength.setText("Bit length:");
					}
					{
						lblTolerant = new Label(grpMaster, SWT.NONE);
						lblTolerant.setForeground(NCFConfigs.KEYWORD_COLOR);
						lblTolerant.setFont(NCFConfigs.CONTENT_FONT);
						lblTolerant.setEnabled(false);
						fd_lblTolerant = new FormData();
						fd_lblTolerant.right = new FormAttachment(0, 1000,
								75);
						fd_lblTolerant.left = new FormAttachment(lblName, 0,
								SWT.LEFT);
						lblTolerant.setLayoutData(fd_lblTolerant);
						lblTolerant.setText("Tolerant:");
					}
					{
						// Master node name. Edits are validated and written into the model on
						// every change and recorded in history on focus loss.
						txtMasterName = new Text(grpMaster, SWT.BORDER);
						txtMasterName.setFont(NCFConfigs.CONTENT_FONT);
						txtMasterName.setToolTipText("Name of master node");
						FormData fd_txtMasterName = new FormData();
						fd_txtMasterName.left = new FormAttachment(0, 1000,
								110);
						fd_txtMasterName.top = new FormAttachment(lblName, -3,
								SWT.TOP);
						fd_txtMasterName.right = new FormAttachment(0,
								1000, 250);
						txtMasterName.setLayoutData(fd_txtMasterName);
						txtMasterName.addFocusListener(new FocusAdapter() {
							public void focusGained(FocusEvent e) {
								((Control) e.getSource())
										.setBackground(NCFConfigs.FOCUS_BACKGROUND);
							}

							public void focusLost(FocusEvent e) {
								((Control) e.getSource())
										.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
								// Records a history snapshot when the name is valid and differs
								// from the master name in the latest snapshot.
								txtMasterNameFocusLost();
							}
						});
						txtMasterName.addModifyListener(new ModifyListener() {

							public void modifyText(ModifyEvent e) {
								// Each edit validates the name and, when it is valid, renames the
								// master node in the model. It then redraws the signal,
								// unconditional frame and schedule tables, which print node names.
								txtMasterNameTextChanged();
							}
						});
						// In edit mode, a master name found in the model is shown. This setText
						// also fires the modify listener above.
						if (mode == MODE_EDIT
								&& ldfModel.getMasterNode() != null
								&& ldfModel.getMasterNode().getName() != null)
							txtMasterName
									.setText(ldfModel.getMasterNode().getName());
					}
					{
						// Two focus listeners are attached to this field. This one records the
						// value in history; the one added further down only changes the background
						// colour.
						txtTimeBase = new Text(grpMaster, SWT.BORDER);
						txtTimeBase.addModifyListener(new ModifyListener() {

							public void modifyText(ModifyEvent e) {
								txtTimeBaseChanged();
							}
						});
						txtTimeBase.addFocusListener(new FocusAdapter() {
							public void focusLost(FocusEvent e) {
								txtTimeBaseFocusLost();
							}
						});
						txtTimeBase.setFont(NCFConfigs.CONTENT_FONT);
						// Default time base of 5 ms. setText fires the modify listener, so the
						// model's master node receives the value as soon as it passes validation.
						txtTimeBase.setText("5");
						fd_lblTimeBase.top = new FormAttachment(txtTimeBase,
								3, SWT.TOP);
						FormData fd_txtTimeBase = new FormData();
						fd_txtTimeBase.right = new FormAttachment(0, 1000,
								180);
						fd_txtTimeBase.top = new FormAttachment(0, 1000, 26);
						fd_txtTimeBase.left = new FormAttachment(0, 1000,
								110);
						txtTimeBase.setLayoutData(fd_txtTimeBase);
						txtTimeBase.addFocusListener(new FocusAdapter() {
							public void focusGained(FocusEvent e) {
								((Control) e.getSource())
										.setBackground(NCFConfigs.FOCUS_BACKGROUND);
							}

							public void focusLost(FocusEvent e) {
								((Control) e.getSource())
										.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
							}
						});
						// In edit mode, a positive model time base replaces the default. It is
						// formatted with one decimal and an English locale, so the decimal
						// separator is always a point; for example, 5 shows as 5.0.
						if (mode == MODE_EDIT
								&& ldfModel.getMasterNode() != null
								&& ldfModel.getMasterNode().getTimeBase() > 0)
							txtTimeBase.setText(String.format(Locale.ENGLISH,
									"%.1f", ldfModel.getMasterNode()
											.getTimeBase()));
					}
					{
						txtJitter = new Text(grpMaster, SWT.BORDER);
						txtJitter.addModifyListener(new ModifyListener() {
							public void modifyText(ModifyEvent e) {
								txtJitterValueChanged();
							}
						});
						txtJitter.addFocusListener(new FocusAdapter() {
							public void focusLost(FocusEvent e) {
								txtJitterFocusLost();
							}
						});
						txtJitter.setFont(NCFConfigs.CONTENT_FONT);
						// Default master jitter of 0.1 ms for a new form.
						if (mode != MODE_EDIT || ldfModel.getMasterNode() == null)
							txtJitter.setText("0.1");
						fd_lblJitter.top = new FormAttachment(txtJitter, 3,
								SWT.TOP);
						FormData fd_txtJitter = new FormData();
						fd_txtJitter.left = new FormAttachment(0, 1000, 110);
						fd_txtJitter.right = new FormAttachment(0, 1000, 180);
						fd_txtJitter.top = new FormAttachment(lblTimeBase,
								6);
						txtJitter.setLayoutData(fd_txtJitter);
						txtJitter.addFocusListener(new FocusAdapter() {
							public void focusGained(FocusEvent e) {
								((Control) e.getSource())
										.setBackground(NCFConfigs.FOCUS_BACKGROUND);
							}

							public void focusLost(FocusEvent e) {
								((Control) e.getSource())
										.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
							}
						});
						// In edit mode, a jitter of 0 or more is shown with one decimal. When a
						// master node exists but its jitter is negative, the field stays empty,
						// because the 0.1 default above applies only without a model master.
						if (mode == MODE_EDIT
								&& ldfModel.getMasterNode() != null
								&& ldfModel.getMasterNode().getJitter() >= 0)
							txtJitter.setText(String.format(Locale.ENGLISH,
									"%.1f", ldfModel.getMasterNode()
											.getJitter()));
					}
					{
						// Bit length for J2602. It is parsed as an integer into the master node on
						// each valid change and committed to history on focus loss.
						txtBitLength = new Text(grpMaster, SWT.BORDER);
						txtBitLength.addModifyListener(new ModifyListener() {
							public void modifyText(ModifyEvent e) {
								txtBitLengthValueChanged();
							}
						});
						txtBitLength.addFocusListener(new FocusAdapter() {
							public void focusLost(FocusEvent e) {
								txtBitLengthFocusLost();
							}
						});
						txtBitLength.setFont(NCFConfigs.CONTENT_FONT);
						// Default J2602 bit length, or the model's value for a J2602 model in
						// edit mode. The field stays disabled until a J2602 protocol is chosen.
						txtBitLength.setText(isJ2602Model() ? ldfModel.getMasterNode()
								.getBitLength() + "" : "48");
						// Disabled here regardless of mode. For edit mode, updateJ2602 at the end
						// of initGUI enables it again when the loaded protocol starts with J2602.
						txtBitLength.setEnabled(false);
						fd_lblBitLength.top = new FormAttachment(txtBitLength,
								3, SWT.TOP);
						FormData fd_txtBitLength = new FormData();
						fd_txtBitLength.right = new FormAttachment(0, 1000,
								180);
						fd_txtBitLength.left = new FormAttachment(0, 1000,
								110);
						fd_txtBitLength.top = new FormAttachment(lblJitter,
								6);
						txtBitLength.setLayoutData(fd_txtBitLength);
						txtBitLength.addFocusListener(new FocusAdapter() {
							public void focusGained(FocusEvent e) {
								((Control) e.getSource())
										.setBackground(NCFConfigs.FOCUS_BACKGROUND);
							}

							public void focusLost(FocusEvent e) {
								((Control) e.getSource())
										.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
							}
						});
					}
					{
						// Tolerance for J2602. It follows the same write-on-change and
						// commit-on-focus-loss pattern as the bit length field.
						txtTolerant = new Text(grpMaster, SWT.BORDER);
						txtTolerant.addModifyListener(new ModifyListener() {

							public void modifyText(ModifyEvent e) {
								txtTolerantValueChanged();

							}
						});
						txtTolerant.addFocusListener(new FocusAdapter() {
							public void focusLost(FocusEvent e) {
								txtTolerantFocusLost();
							}
						});
						txtTolerant.setFont(NCFConfigs.CONTENT_FONT);
						// Default J2602 tolerance in percent, or the model's value for a J2602
						// model in edit mode. It is disabled like bit length.
						txtTolerant.setText(isJ2602Model() ? ldfModel.getMasterNode()
								.getTolerant() + "" : "40");
						txtTolerant.setEnabled(false);
						fd_lblTolerant.top = new FormAttachment(txtTolerant,
								3, SWT.TOP);
						FormData fd_txtTolerant = new FormData();
						fd_txtTolerant.left = new FormAttachment(0, 1000,
								110);
						fd_txtTolerant.right = new FormAttachment(0, 1000,
								180);
						fd_txtTolerant.top = new FormAttachment(
								txtBitLength, 4);
						txtTolerant.setLayoutData(fd_txtTolerant);
						txtTolerant.addFocusListener(new FocusAdapter() {
							public void focusGained(FocusEvent e) {
								((Control) e.getSource())
										.setBackground(NCFConfigs.FOCUS_BACKGROUND);
							}

							public void focusLost(FocusEvent e) {
								((Control) e.getSource())
										.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
							}
						});
					}
					Label lblMs = new Label(grpMaster, SWT.NONE);
					lblMs.setForeground(NCFConfigs.KEYWORD_COLOR);
					lblMs.setFont(NCFConfigs.CONTENT_FONT);
					FormData fd_lblMs = new FormData();
					// The unit labels line up 20 pixels to the right of the time base field. The
					// second ms, percent and bits labels take their left edge from this one.
					fd_lblMs.left = new FormAttachment(txtTimeBase, 20);
					fd_lblMs.top = new FormAttachment(lblTimeBase, 0,
							SWT.TOP);
					lblMs.setLayoutData(fd_lblMs);
					lblMs.setText("ms");
					{
						lblMs_1 = new Label(grpMaster, SWT.NONE);
						lblMs_1.setForeground(NCFConfigs.KEYWORD_COLOR);
						lblMs_1.setFont(NCFConfigs.CONTENT_FONT);
						lblMs_1.setText("ms");
						FormData fd_lblMs_1 = new FormData();
						fd_lblMs_1.bottom = new FormAttachment(lblJitter, 0,
								SWT.BOTTOM);
						fd_lblMs_1.left = new FormAttachment(lblMs, 0,
								SWT.LEFT);
						lblMs_1.setLayoutData(fd_lblMs_1);
					}
					{
						lblTolerantUnit = new Label(grpMaster, SWT.NONE);
						lblTolerantUnit
								.setForeground(NCFConfigs.KEYWORD_COLOR);
						lblTolerantUnit
								.setFont(NCFConfigs.CONTENT_FONT);
						lblTolerantUnit.setEnabled(false);
						lblTolerantUnit.setText("%");
						FormData fd_lblTolerantUnit = new FormData();
						fd_lblTolerantUnit.top = new FormAttachment(
								lblTolerant, 0, SWT.TOP);
						fd_lblTolerantUnit.left = new FormAttachment(lblMs,
								0, SWT.LEFT);
						lblTolerantUnit.setLayoutData(fd_lblTolerantUnit);
					}
					{
						lblBitLengthUnit = new Label(grpMaster, SWT.NONE);
						lblBitLengthUnit
								.setForeground(NCFConfigs.KEYWORD_COLOR);
						lblBitLengthUnit
								.setFont(NCFConfigs.CONTENT_FONT);
						lblBitLengthUnit.setEnabled(false);
						lblBitLengthUnit.setText("bits");
						FormData fd_lblBitLengthUnit = new FormData();
						fd_lblBitLengthUnit.bottom = new FormAttachment(
								lblBitLength, 0, SWT.BOTTOM);
						fd_lblBitLengthUnit.left = new FormAttachment(lblMs,
								0, SWT.LEFT);
						lblBitLengthUnit.setLayoutData(fd_lblBitLengthUnit);
					}
					{
						// The slave group fills the space between the master group and the right
						// edge of the section, at full height.
						Group grpSlave = new Group(compNodeDef, SWT.NONE);
						grpSlave.setFont(NCFConfigs.CONTENT_FONT);
						grpSlave.setText("Slaves");
						FormData fd_grpSlave = new FormData();
						fd_grpSlave.top = new FormAttachment(0, 1000, 0);
						fd_grpSlave.bottom = new FormAttachment(1000, 1000, -2);
						fd_grpSlave.left = new FormAttachment(grpMaster, 6);
						{
							FormLayout grpSlaveLayout1 = new FormLayout();
							grpSlave.setLayout(grpSlaveLayout1);
						}
						fd_grpSlave.right = new FormAttachment(1000, 1000, -2);
						grpSlave.setLayoutData(fd_grpSlave);
						{
							// The list stops 38 pixels short of the group's right edge, leaving a
							// column for the add, edit and delete buttons.
							lstSlaves = new List(grpSlave, SWT.V_SCROLL
									| SWT.BORDER);
							lstSlaves.setFont(NCFConfigs.CONTENT_FONT);
							FormData fd_lstSlaves = new FormData();
							fd_lstSlaves.bottom = new FormAttachment(1000, 1000,
									0);
							fd_lstSlaves.right = new FormAttachment(1000, 1000,
									-38);
							fd_lstSlaves.top = new FormAttachment(0, 1000, 0);
							fd_lstSlaves.left = new FormAttachment(0, 1000, 0);
							lstSlaves.setLayoutData(fd_lstSlaves);
							// Single selection and default selection both enable or disable the
							// edit and delete buttons according to whether a name is selected.
							lstSlaves.addSelectionListener(new SelectionAdapter() {
								@Override
								public void widgetSelected(SelectionEvent e) {
									lstSlavesSelectionChanged();
								}

								@Override
								public void widgetDefaultSelected(
										SelectionEvent e) {
									lstSlavesSelectionChanged();
								}
							});
							// Double-clicking a name opens the slave dialog for it. editSlaveNode
							// returns at once when nothing is selected.
							lstSlaves.addMouseListener(new MouseAdapter() {
								public void mouseDoubleClick(MouseEvent e) {

									lstSlavesMouseDoubleClicked();
								}
							});
							// In edit mode, the list is filled with the slave names of the loaded
							// model in model order.
							if (mode == MODE_EDIT
									&& ldfModel.getLstSlaveNode().size() > 0) {
								for (SlaveNode n : ldfModel.getLstSlaveNode()) {
									lstSlaves.add(n.getName());
								}
							}
						}
						{
							btnAddSlave = new Button(grpSlave, SWT.NONE);
							btnAddSlave.setFont(NCFConfigs.CONTENT_FONT);
							btnAddSlave.setImage(NCFConfigs.ADD_IMG);
							FormData fd_btnAddSlave = new FormData();
							fd_btnAddSlave.top = new FormAttachment(0, 1000, 0);
							fd_btnAddSlave.left = new FormAttachment(lstSlaves, 5);
							btnAddSlave.setLayoutData(fd_btnAddSlave);
							btnAddSlave.addSelectionListener(new SelectionAdapter() {
								@Override
								public void widgetSelected(SelectionEvent e) {
									addSlaveNode();
								}
							});
						}
						{
							btnEditSlave = new Button(grpSlave, SWT.NONE);
							btnEditSlave.setFont(NCFConfigs.CONTENT_FONT);
							// Edit and delete start disabled; lstSlavesSelectionChanged enables
							// them once a slave is selected.
							btnEditSlave.setEnabled(false);
							btnEditSlave.setImage(NCFConfigs.EDIT_IMG);
							FormData fd_btnEditSlave = new FormData();
							fd_btnEditSlave.left = new FormAttachment(
									lstSlaves, 5);
							fd_btnEditSlave.top = new FormAttachment(
									btnAddSlave, 6);
							btnEditSlave.setLayoutData(fd_btnEditSlave);
							btnEditSlave.addSelectionListener(new SelectionAdapter() {
								@Override
								public void widgetSelected(SelectionEvent e) {
									editSlaveNode();
								}
							});
						}
						{
							btnDeleteSlave = new Button(grpSlave, SWT.NONE);
							btnDeleteSlave.setFont(NCFConfigs.CONTENT_FONT);
							btnDeleteSlave.setEnabled(false);
							btnDeleteSlave.setImage(NCFConfigs.DELETE_IMG);
							FormData fd_btnDeleteSlave = new FormData();
							fd_btnDeleteSlave.left = new FormAttachment(
									lstSlaves, 5);
							fd_btnDeleteSlave.top = new FormAttachment(
									btnEditSlave, 6);
							btnDeleteSlave.setLayoutData(fd_btnDeleteSlave);
							btnDeleteSlave.addSelectionListener(new SelectionAdapter() {
								@Override
								public void widgetSelected(SelectionEvent e) {
									deleteSlaveNode();
								}
							});
						}
					}

				}
				{
					// Fixed height of 150 pixels for the node definition section.
					epdNodeDef.setHeight(150);
				}
			}
			{
				// The signal definition section starts collapsed, because no setExpanded call is
				// made, and has a fixed height of 150 pixels.
				epdSignalDef = new ExpandItem(epdBar, SWT.NONE);
				epdSignalDef.setText("Signal definition");
				epdSignalDef.setHeight(150);

				compSignalDef = new Composite(epdBar, SWT.NONE);
				{

					epdSignalDef.setData(compSignalDef);
					epdSignalDef.setControl(compSignalDef);
					compSignalDef.setSize(60, 30);
					compSignalDef.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
					{
						FormLayout compSignalDefLayout = new FormLayout();
						compSignalDef.setLayout(compSignalDefLayout);
					}
					{
						// Full-row selection table listing every scalar and array signal. Each row
						// keeps its Signal object as data.
						tblSignalDef = new Table(compSignalDef, SWT.FULL_SELECTION | SWT.BORDER);
						tblSignalDef.addMouseListener(new MouseAdapter() {
							public void mouseDoubleClick(MouseEvent e) {
								tblSignalMouseDoubleClick();
							}
						});
						tblSignalDef.addSelectionListener(new SelectionAdapter() {
							@Override
							public void widgetSelected(SelectionEvent e) {

								tblSignalSelectionChanged();
							}
						});
						tblSignalDef.setFont(NCFConfigs.CONTENT_FONT);
						tblSignalDef.setToolTipText("All signal definitions");
						FormData fd_tblSignalDef = new FormData();
						fd_tblSignalDef.bottom = new FormAttachment(1000, 1000, 0);
						fd_tblSignalDef.right = new FormAttachment(1000, 1000, -38);
						fd_tblSignalDef.top = new FormAttachment(0, 1000, 0);
						fd_tblSignalDef.left = new FormAttachment(0, 1000, 0);
						tblSignalDef.setLayoutData(fd_tblSignalDef);
						tblSignalDef.setHeaderVisible(true);
						tblSignalDef.setLinesVisible(true);
						// Column order is 0 name, 1 size, 2 type, 3 publisher, 4 subscribers and 5
						// init value. It must match the indexes that updateSignalTable passes to
						// setText.
						TableColumn tblclmnName = new TableColumn(tblSignalDef, SWT.NONE);
						tblclmnName.setToolTipText("Name of signal");
						tblclmnName.setWidth(136);
						tblclmnName.setText("Name");

						TableColumn tblclmnSize = new TableColumn(tblSignalDef, SWT.NONE);
						tblclmnSize.setToolTipText("Size of signal (bit)");
						tblclmnSize.setWidth(50);
						tblclmnSize.setText("Size (bit)");

						TableColumn tblclmnType = new TableColumn(tblSignalDef, SWT.NONE);
						tblclmnType.setToolTipText("Type of signal");
						tblclmnType.setWidth(50);
						tblclmnType.setText("Type");

						TableColumn tblclmnPublisher = new TableColumn(tblSignalDef, SWT.NONE);
						tblclmnPublisher.setToolTipText("Signal publisher");
						tblclmnPublisher.setWidth(100);
						tblclmnPublisher.setText("Publisher");

						TableColumn tblclmnSubscribers = new TableColumn(tblSignalDef, SWT.NONE);
						tblclmnSubscribers.setToolTipText("Signal subscribers");
						tblclmnSubscribers.setWidth(160);
						tblclmnSubscribers.setText("Subscriber(s)");

						TableColumn tblclmnInitValue = new TableColumn(tblSignalDef, SWT.NONE);
						tblclmnInitValue.setToolTipText("Signal initial value");
						tblclmnInitValue.setWidth(60);
						tblclmnInitValue.setText("Init value");
					}
					{
						// The add button sits 10 pixels from the top of the section. The edit and
						// delete buttons stack below it 6 pixels apart, all 5 pixels right of the
						// table.
						btnAddSignal = new Button(compSignalDef, SWT.NONE);
						btnAddSignal.setFont(NCFConfigs.CONTENT_FONT);
						btnAddSignal.addSelectionListener(new SelectionAdapter() {
							@Override
							public void widgetSelected(SelectionEvent e) {
								btnAddSignalClicked();
							}
						});
						btnAddSignal.setToolTipText("Add new singal");
						btnAddSignal.setImage(NCFConfigs.ADD_IMG);
						FormData fd_btnAddSignal = new FormData();
						fd_btnAddSignal.left = new FormAttachment(tblSignalDef, 5);
						fd_btnAddSignal.top = new FormAttachment(0, 1000, 10);
						btnAddSignal.setLayoutData(fd_btnAddSignal);
					}
					{
						btnEditSignal = new Button(compSignalDef, SWT.NONE);
						btnEditSignal.setFont(NCFConfigs.CONTENT_FONT);
						btnEditSignal.addSelectionListener(new SelectionAdapter() {
							@Override
							public void widgetSelected(SelectionEvent e) {
								editSignal();
							}
						});
						btnEditSignal.setToolTipText("Edit signal");
						btnEditSignal.setEnabled(false);
						btnEditSignal.setImage(NCFConfigs.EDIT_IMG);
						FormData fd_btnEditSignal = new FormData();
						fd_btnEditSignal.left = new FormAttachment(tblSignalDef, 5);
						fd_btnEditSignal.top = new FormAttachment(btnAddSignal, 6);
						btnEditSignal.setLayoutData(fd_btnEditSignal);
					}
					{
						btnDeleteSignal = new Button(compSignalDef, SWT.NONE);
						btnDeleteSignal.setFont(NCFConfigs.CONTENT_FONT);
						btnDeleteSignal.addSelectionListener(new SelectionAdapter() {
							@Override
							public void widgetSelected(SelectionEvent e) {
								removeSignal();
							}
						});
						btnDeleteSignal.setToolTipText("Delete signal");

						btnDeleteSignal.setEnabled(false);
						btnDeleteSignal.setImage(NCFConfigs.DELETE_IMG);
						FormData fd_btnDeleteSignal = new FormData();
						fd_btnDeleteSignal.left = new FormAttachment(tblSignalDef, 5);
						fd_btnDeleteSignal.top = new FormAttachment(btnEditSignal, 6);
						btnDeleteSignal.setLayoutData(fd_btnDeleteSignal);
					}
				}
			}
			{
				// The unconditional frame section starts collapsed, at a fixed height of 150
				// pixels.
				epdFrameDefinition = new ExpandItem(epdBar, SWT.NONE);
				epdFrameDefinition.setText("Unconditional frame definition");

				compFrameDef = new Composite(epdBar, SWT.NONE);
				{

					epdFrameDefinition.setControl(compFrameDef);
					{
						FormLayout compFrameDefLayout = new FormLayout();
						compFrameDef.setLayout(compFrameDefLayout);
					}
					{
						// Columns 0 to 4 are name, ID, publisher, size in bytes and signals, in
						// the order updateUnconditionalFrameTable fills its string array.
						tblUncFrameDef = new Table(compFrameDef, SWT.FULL_SELECTION
								| SWT.BORDER);
						tblUncFrameDef.setFont(NCFConfigs.CONTENT_FONT);
						tblUncFrameDef.addMouseListener(new MouseAdapter() {
							public void mouseDoubleClick(MouseEvent e) {
								// A double-click edits only when a row is selected, because
								// editUnconditionalFrame reads the selection index without
								// checking the count itself.
								if (tblUncFrameDef.getSelectionCount() > 0)
									editUnconditionalFrame();
							}
						});
						tblUncFrameDef.addSelectionListener(new SelectionAdapter() {
							@Override
							public void widgetSelected(SelectionEvent e) {
								// Edit and delete are enabled exactly while the table has a
								// selected row. updateUnconditionalFrameTable disables them again
								// after every rebuild.
								btnEditUncFrame
										.setEnabled(tblUncFrameDef.getSelectionCount() > 0);
								btnDeleteUncFrame.setEnabled(tblUncFrameDef
										.getSelectionCount() > 0);
							}
						});
						FormData fd_tblUncFrameDef = new FormData();
						fd_tblUncFrameDef.bottom = new FormAttachment(1000,
								1000, 0);
						fd_tblUncFrameDef.right = new FormAttachment(1000,
								1000, -38);
						fd_tblUncFrameDef.top = new FormAttachment(0, 1000, 0);
						fd_tblUncFrameDef.left = new FormAttachment(0, 1000, 0);
						tblUncFrameDef.setLayoutData(fd_tblUncFrameDef);
						tblUncFrameDef.setHeaderVisible(true);
						tblUncFrameDef.setLinesVisible(true);
						{
							TableColumn tblclmnName_1 = new TableColumn(
									tblUncFrameDef, SWT.NONE);
							tblclmnName_1.setToolTipText("Frame name");
							tblclmnName_1.setWidth(150);
							tblclmnName_1.setText("Name");
						}
						{
							TableColumn tblclmnId = new TableColumn(
									tblUncFrameDef, SWT.NONE);
							tblclmnId.setToolTipText("Frame ID");
							tblclmnId.setWidth(50);
							tblclmnId.setText("ID");
						}
						{
							TableColumn tblclmnPublishedBy = new TableColumn(
									tblUncFrameDef, SWT.NONE);
							tblclmnPublishedBy
									.setToolTipText("Node that frame published by");
							tblclmnPublishedBy.setWidth(120);
							tblclmnPublishedBy.setText("Published by");
						}
						{
							TableColumn tblclmnSize_1 = new TableColumn(
									tblUncFrameDef, SWT.NONE);
							tblclmnSize_1.setToolTipText("Size of frame (byte)");
							tblclmnSize_1.setWidth(50);
							tblclmnSize_1.setText("Size (byte)");
						}
						{
							TableColumn tblclmnSignals = new TableColumn(
									tblUncFrameDef, SWT.NONE);
							tblclmnSignals
									.setToolTipText("Signal(s) that frame contains");
							tblclmnSignals.setWidth(190);
							tblclmnSignals.setText("Signal(s)");
						}
					}
					{
						btnAddUncFrame = new Button(compFrameDef, SWT.NONE);
						btnAddUncFrame.setFont(NCFConfigs.CONTENT_FONT);
						btnAddUncFrame.addSelectionListener(new SelectionAdapter() {
							@Override
							public void widgetSelected(SelectionEvent e) {
								addUnconditionalFrame();
							}
						});
						btnAddUncFrame
								.setToolTipText("Add new unconditional frame");
						btnAddUncFrame.setImage(NCFConfigs.ADD_IMG);
						FormData fd_btnAddUncFrame = new FormData();
						fd_btnAddUncFrame.left = new FormAttachment(
								tblUncFrameDef, 5);
						fd_btnAddUncFrame.top = new FormAttachment(0, 1000, 10);
						btnAddUncFrame.setLayoutData(fd_btnAddUncFrame);
					}
					{
						btnEditUncFrame = new Button(compFrameDef, SWT.NONE);
						btnEditUncFrame.setFont(NCFConfigs.CONTENT_FONT);
						btnEditUncFrame.addSelectionListener(new SelectionAdapter() {
							@Override
							public void widgetSelected(SelectionEvent e) {
								editUnconditionalFrame();
							}
						});
						btnEditUncFrame.setEnabled(false);
						btnEditUncFrame.setToolTipText("Edit unconditional frame");
						btnEditUncFrame.setImage(NCFConfigs.EDIT_IMG);
						FormData fd_btnEditUncFrame = new FormData();
						fd_btnEditUncFrame.left = new FormAttachment(
								tblUncFrameDef, 5);
						fd_btnEditUncFrame.top = new FormAttachment(
								btnAddUncFrame, 6);
						btnEditUncFrame.setLayoutData(fd_btnEditUncFrame);
					}
					{
						btnDeleteUncFrame = new Button(compFrameDef, SWT.NONE);
						btnDeleteUncFrame.setFont(NCFConfigs.CONTENT_FONT);
						btnDeleteUncFrame.addSelectionListener(new SelectionAdapter() {
							@Override
							public void widgetSelected(SelectionEvent e) {
								deleteUnconditionalFrame();
							}
						});
						btnDeleteUncFrame.setEnabled(false);
						btnDeleteUncFrame
								.setToolTipText("Delete unconditional frame");
						btnDeleteUncFrame.setImage(NCFConfigs.DELETE_IMG);
						FormData fd_btnDeleteUncFrame = new FormData();
						fd_btnDeleteUncFrame.left = new FormAttachment(
								tblUncFrameDef, 5);
						fd_btnDeleteUncFrame.top = new FormAttachment(
								btnEditUncFrame, 6);
						btnDeleteUncFrame.setLayoutData(fd_btnDeleteUncFrame);
					}

				}
				{
					epdFrameDefinition.setHeight(150);
				}
			}
			{
				// The event-triggered frame section starts collapsed, at a fixed height of 110
				// pixels.
				epdEventTriggerFrameDefinition = new ExpandItem(epdBar, SWT.NONE);
				epdEventTriggerFrameDefinition.setText("Event trigger frame definition");

				compEventTriggerDef = new Composite(epdBar, SWT.NONE);
				{

					epdEventTriggerFrameDefinition.setControl(compEventTriggerDef);
					{
						FormLayout compEventTriggerDefLayout = new FormLayout();
						compEventTriggerDef.setLayout(compEventTriggerDefLayout);
					}
					{
						tblEventFrameDef = new Table(compEventTriggerDef,
								SWT.FULL_SELECTION | SWT.BORDER);
						tblEventFrameDef.setFont(NCFConfigs.CONTENT_FONT);
						tblEventFrameDef.addSelectionListener(new SelectionAdapter() {
							@Override
							public void widgetSelected(SelectionEvent e) {
								boolean isEn = tblEventFrameDef
										.getSelectionCount() > 0;
								btnEditEventFrame.setEnabled(isEn);
								btnDeleteEventFrame.setEnabled(isEn);

							}
						});
						tblEventFrameDef.addMouseListener(new MouseAdapter() {
							public void mouseDoubleClick(MouseEvent e) {
								if (tblEventFrameDef.getSelectionCount() > 0)
									editEventTriggeredFrame();

							}
						});
						FormData fd_tblEventFrameDef = new FormData();
						fd_tblEventFrameDef.bottom = new FormAttachment(1000,
								1000, 0);
						fd_tblEventFrameDef.right = new FormAttachment(1000,
								1000, -38);
						fd_tblEventFrameDef.top = new FormAttachment(0, 1000, 0);
						fd_tblEventFrameDef.left = new FormAttachment(0, 1000, 0);
						tblEventFrameDef.setLayoutData(fd_tblEventFrameDef);
						tblEventFrameDef.setHeaderVisible(true);
						tblEventFrameDef.setLinesVisible(true);
						{
							// Columns are name, resolving (collision) schedule, ID and associated
							// frames, matching the array built in updateEventFrameTable.
							tblclmnName_2 = new TableColumn(tblEventFrameDef,
									SWT.NONE);
							tblclmnName_2.setWidth(140);
							tblclmnName_2.setText("Name");
						}
						{
							tblclmnResolvingSchedule = new TableColumn(
									tblEventFrameDef, SWT.NONE);
							tblclmnResolvingSchedule.setWidth(120);
							tblclmnResolvingSchedule
									.setText("Resolving schedule");
						}
						{
							tblclmnId_1 = new TableColumn(tblEventFrameDef,
									SWT.NONE);
							tblclmnId_1.setWidth(50);
							tblclmnId_1.setText("ID");
						}
						{
							tblclmnAssociatedFrames = new TableColumn(
									tblEventFrameDef, SWT.NONE);
							tblclmnAssociatedFrames.setWidth(250);
							tblclmnAssociatedFrames.setText("Associated frame(s)");
						}
					}
					{
						btnAddEventFrame = new Button(compEventTriggerDef, SWT.NONE);
						btnAddEventFrame.setFont(NCFConfigs.CONTENT_FONT);
						btnAddEventFrame.addSelectionListener(new SelectionAdapter() {
							@Override
							public void widgetSelected(SelectionEvent e) {
								addEventTriggeredFrame();
							}
						});
						btnAddEventFrame
								.setToolTipText("Add new event trigger frame");
						btnAddEventFrame.setImage(NCFConfigs.ADD_IMG);
						FormData fd_btnAddEventFrame = new FormData();
						fd_btnAddEventFrame.left = new FormAttachment(
								tblEventFrameDef, 5);
						fd_btnAddEventFrame.top = new FormAttachment(0, 1000, 10);
						btnAddEventFrame.setLayoutData(fd_btnAddEventFrame);
					}
					{
						btnEditEventFrame = new Button(compEventTriggerDef,
								SWT.NONE);
						btnEditEventFrame.setFont(NCFConfigs.CONTENT_FONT);
						btnEditEventFrame.setEnabled(false);
						btnEditEventFrame
								.setToolTipText("Edit selected event trigger frame");
						btnEditEventFrame.setImage(NCFConfigs.EDIT_IMG);
						FormData fd_btnEditEventFrame = new FormData();
						fd_btnEditEventFrame.left = new FormAttachment(
								tblEventFrameDef, 5);
						fd_btnEditEventFrame.top = new FormAttachment(
								btnAddEventFrame, 6);
						btnEditEventFrame.setLayoutData(fd_btnEditEventFrame);
						btnEditEventFrame.addSelectionListener(new SelectionAdapter() {
							@Override
							public void widgetSelected(SelectionEvent e) {
								editEventTriggeredFrame();
							}
						});
					}
					{
						btnDeleteEventFrame = new Button(compEventTriggerDef,
								SWT.NONE);
						btnDeleteEventFrame.setFont(NCFConfigs.CONTENT_FONT);
						btnDeleteEventFrame.setEnabled(false);
						btnDeleteEventFrame
								.setToolTipText("Delete selected event trigger frame");
						btnDeleteEventFrame.setImage(NCFConfigs.DELETE_IMG);
						FormData fd_btnDeleteEventFrame = new FormData();
						fd_btnDeleteEventFrame.left = new FormAttachment(
								tblEventFrameDef, 5);
						btnDeleteEventFrame.addSelectionListener(new SelectionAdapter() {
							@Override
							public void widgetSelected(SelectionEvent e) {
								deleteEventTriggeredFrame();
							}
						});
						fd_btnDeleteEventFrame.top = new FormAttachment(
								btnEditEventFrame, 6);
						btnDeleteEventFrame.setLayoutData(fd_btnDeleteEventFrame);
					}

				}
				{
					epdEventTriggerFrameDefinition.setHeight(110);
				}
			}
			{
				// The sporadic frame section starts collapsed, at a fixed height of 110 pixels.
				epdSporadicFrameDefinition = new ExpandItem(epdBar, SWT.NONE);
				epdSporadicFrameDefinition.setText("Sporadic frame definition");

				compSporadicDef = new Composite(epdBar, SWT.NONE);
				{

					epdSporadicFrameDefinition.setControl(compSporadicDef);
					{
						FormLayout compSporadicDefLayout = new FormLayout();
						compSporadicDef.setLayout(compSporadicDefLayout);
					}
					{
						tblSpoFrameDef = new Table(compSporadicDef,
								SWT.FULL_SELECTION | SWT.BORDER);
						tblSpoFrameDef.setFont(NCFConfigs.CONTENT_FONT);
						tblSpoFrameDef
								.addSelectionListener(new SelectionAdapter() {
									@Override
									public void widgetSelected(SelectionEvent e) {
										boolean isEn = tblSpoFrameDef
												.getSelectionCount() > 0;
										btnEditSpoFrame.setEnabled(isEn);
										btnDeleteSpoFrame.setEnabled(isEn);
									}
								});
						tblSpoFrameDef.addMouseListener(new MouseAdapter() {
							public void mouseDoubleClick(MouseEvent e) {
								if (tblSpoFrameDef.getSelectionCount() > 0)
									editSporadicFrame();

							}
						});
						FormData fd_tblSpoFrameDef = new FormData();
						fd_tblSpoFrameDef.bottom = new FormAttachment(1000,
								1000, 0);
						fd_tblSpoFrameDef.right = new FormAttachment(1000,
								1000, -38);
						fd_tblSpoFrameDef.top = new FormAttachment(0, 1000, 0);
						fd_tblSpoFrameDef.left = new FormAttachment(0, 1000, 0);
						tblSpoFrameDef.setLayoutData(fd_tblSpoFrameDef);
						tblSpoFrameDef.setHeaderVisible(true);
						tblSpoFrameDef.setLinesVisible(true);

					}
					{
						btnEditSpoFrame = new Button(compSporadicDef, SWT.NONE);
						btnEditSpoFrame.setFont(NCFConfigs.CONTENT_FONT);
						btnEditSpoFrame.addSelectionListener(new SelectionAdapter() {
							@Override
							public void widgetSelected(SelectionEvent e) {
								editSporadicFrame();
							}
						});
						btnEditSpoFrame.setEnabled(false);
						btnEditSpoFrame.setToolTipText("Edit selected sporadic frame");
						btnEditSpoFrame.setImage(NCFConfigs.EDIT_IMG);
						FormData fd_btnEditSpoFrame = new FormData();
						fd_btnEditSpoFrame.left = new FormAttachment(
								tblSpoFrameDef, 5);
						// The sporadic buttons are anchored from the bottom of the section: add at
						// 73, edit at 41 and delete at 9 pixels above it, 32 pixels apart.
						fd_btnEditSpoFrame.bottom = new FormAttachment(1000,
								1000, -41);
						btnEditSpoFrame.setLayoutData(fd_btnEditSpoFrame);
					}
					{
						btnAddSpoFrame = new Button(compSporadicDef, SWT.NONE);
						btnAddSpoFrame.setFont(NCFConfigs.CONTENT_FONT);
						btnAddSpoFrame.addSelectionListener(new SelectionAdapter() {
							@Override
							public void widgetSelected(SelectionEvent e) {
								addSporadicFrame();
							}
						});
						btnAddSpoFrame.setToolTipText("Add new sporadic frame");
						btnAddSpoFrame.setImage(NCFConfigs.ADD_IMG);
						FormData fd_btnAddSpoFrame = new FormData();
						fd_btnAddSpoFrame.left = new FormAttachment(
								tblSpoFrameDef, 5);
						fd_btnAddSpoFrame.bottom = new FormAttachment(1000,
								1000, -73);
						btnAddSpoFrame.setLayoutData(fd_btnAddSpoFrame);
					}
					{
						btnDeleteSpoFrame = new Button(compSporadicDef, SWT.NONE);
						btnDeleteSpoFrame.setFont(NCFConfigs.CONTENT_FONT);
						btnDeleteSpoFrame.addSelectionListener(new SelectionAdapter() {
							@Override
							public void widgetSelected(SelectionEvent e) {
								deleteSporadicFrame();
							}
						});
						btnDeleteSpoFrame.setToolTipText("Delete selected sporadic frame");
						btnDeleteSpoFrame.setImage(NCFConfigs.DELETE_IMG);
						btnDeleteSpoFrame.setEnabled(false);
						FormData fd_btnDeleteSpoFrame = new FormData();
						fd_btnDeleteSpoFrame.left = new FormAttachment(
								tblSpoFrameDef, 5);
						{
							// The two columns, name and associated frames, are created here after
							// the buttons. updateSporadicFrame fills them in that order.
							tblclmnName_3 = new TableColumn(tblSpoFrameDef,
									SWT.NONE);
							tblclmnName_3.setToolTipText("Name of sporadic frame");
							tblclmnName_3.setWidth(150);
							tblclmnName_3.setText("Name");
						}
						{
							tblclmnAssociatedFrames_1 = new TableColumn(
									tblSpoFrameDef, SWT.NONE);
							tblclmnAssociatedFrames_1
									.setToolTipText("The unconditional frame(s) that associated with");
							tblclmnAssociatedFrames_1.setWidth(410);
							tblclmnAssociatedFrames_1.setText("Associated frame(s)");
						}
						fd_btnDeleteSpoFrame.bottom = new FormAttachment(1000,
								1000, -9);
						btnDeleteSpoFrame.setLayoutData(fd_btnDeleteSpoFrame);
					}

				}
				{
					epdSporadicFrameDefinition.setHeight(110);
				}
			}
			{
				// The node attribute section starts collapsed, at a fixed height of 110 pixels.
				epdNodeAttributeDefinition = new ExpandItem(epdBar, SWT.NONE);
				epdNodeAttributeDefinition.setText("Node attribute definition");

				compNodeAttributeDef = new Composite(epdBar, SWT.NONE);
				{

					epdNodeAttributeDefinition.setControl(compNodeAttributeDef);
					compNodeAttributeDef.setLayout(new FormLayout());
					{
						tblNodeAttributeDef = new Table(compNodeAttributeDef,
								SWT.FULL_SELECTION | SWT.BORDER);
						tblNodeAttributeDef.setFont(NCFConfigs.CONTENT_FONT);
						FormData fd_tblNodeAttributeDef = new FormData();
						fd_tblNodeAttributeDef.bottom = new FormAttachment(
								1000, 1000, 0);
						fd_tblNodeAttributeDef.right = new FormAttachment(1000,
								1000, -38);
						fd_tblNodeAttributeDef.top = new FormAttachment(0, 1000,
								0);
						fd_tblNodeAttributeDef.left = new FormAttachment(0,
								1000, 0);
						tblNodeAttributeDef.setLayoutData(fd_tblNodeAttributeDef);
						tblNodeAttributeDef.setHeaderVisible(true);
						tblNodeAttributeDef.setLinesVisible(true);
						tblNodeAttributeDef
								.addSelectionListener(new SelectionAdapter() {
									@Override
									public void widgetSelected(SelectionEvent e) {
										boolean en = tblNodeAttributeDef
												.getSelectionCount() > 0;
										btnEditNodeAtt.setEnabled(en);
										btnDeleteNodeAtt.setEnabled(en);
									}
								});
						tblNodeAttributeDef.addMouseListener(new MouseAdapter() {
							public void mouseDoubleClick(MouseEvent e) {
								if (tblNodeAttributeDef.getSelectionCount() > 0)
									editNodeAttribute();

							}
						});
						{
							// Columns are node name, protocol version, configured NAD, product ID
							// and response error signal, in the order updateNodeAttributes fills
							// them.
							tblclmnName_4 = new TableColumn(
									tblNodeAttributeDef, SWT.NONE);
							tblclmnName_4.setWidth(150);
							tblclmnName_4.setText("Name");
						}
						{
							tblclmnProtocol = new TableColumn(
									tblNodeAttributeDef, SWT.NONE);

							tblclmnProtocol.setWidth(60);
							tblclmnProtocol.setText("Protocol");
						}
						{
							tblclmnNad = new TableColumn(tblNodeAttributeDef,
									SWT.NONE);
							tblclmnNad.setWidth(50);
							tblclmnNad.setText("NAD");
						}
						{
							tblclmnProductId = new TableColumn(
									tblNodeAttributeDef, SWT.NONE);
							tblclmnProductId.setWidth(150);
							tblclmnProductId.setText("Product ID");
						}
						{
							tblclmnResponseError = new TableColumn(
									tblNodeAttributeDef, SWT.NONE);
							tblclmnResponseError.setWidth(150);
							tblclmnResponseError.setText("Response error");
						}
					}
					{
						btnEditNodeAtt = new Button(compNodeAttributeDef, SWT.NONE);
						btnEditNodeAtt.setFont(NCFConfigs.CONTENT_FONT);
						btnEditNodeAtt.addSelectionListener(new SelectionAdapter() {
							@Override
							public void widgetSelected(SelectionEvent e) {
								editNodeAttribute();
							}
						});
						btnEditNodeAtt.setEnabled(false);
						btnEditNodeAtt.setToolTipText("Edit selected node attribute");
						btnEditNodeAtt.setImage(NCFConfigs.EDIT_IMG);
						FormData fd_btnEditNodeAtt = new FormData();
						fd_btnEditNodeAtt.left = new FormAttachment(
								tblNodeAttributeDef, 5);
						// Edit sits 41 and add 73 pixels above the bottom, while delete is placed
						// 74 pixels from the top.
						fd_btnEditNodeAtt.bottom = new FormAttachment(1000,
								1000, -41);
						btnEditNodeAtt.setLayoutData(fd_btnEditNodeAtt);
					}
					{
						btnAddNodeAtt = new Button(compNodeAttributeDef, SWT.NONE);
						btnAddNodeAtt.setFont(NCFConfigs.CONTENT_FONT);
						btnAddNodeAtt.addSelectionListener(new SelectionAdapter() {
							@Override
							public void widgetSelected(SelectionEvent e) {
								addNodeAttribute();
							}
						});
						btnAddNodeAtt.setToolTipText("Add new node attribute");
						btnAddNodeAtt.setImage(NCFConfigs.ADD_IMG);
						FormData fd_btnAddNodeAtt = new FormData();
						fd_btnAddNodeAtt.left = new FormAttachment(
								tblNodeAttributeDef, 5);
						fd_btnAddNodeAtt.bottom = new FormAttachment(1000,
								1000, -73);
						btnAddNodeAtt.setLayoutData(fd_btnAddNodeAtt);
					}
					{
						btnDeleteNodeAtt = new Button(compNodeAttributeDef, SWT.NONE);
						btnDeleteNodeAtt.setFont(NCFConfigs.CONTENT_FONT);
						btnDeleteNodeAtt.addSelectionListener(new SelectionAdapter() {
							@Override
							public void widgetSelected(SelectionEvent e) {
								deleteNodeAttribute();
							}
						});
						btnDeleteNodeAtt.setToolTipText("Delete selected node attribute");
						btnDeleteNodeAtt.setImage(NCFConfigs.DELETE_IMG);
						btnDeleteNodeAtt.setEnabled(false);
						FormData fd_btnDeleteNodeAtt = new FormData();
						fd_btnDeleteNodeAtt.left = new FormAttachment(
								tblNodeAttributeDef, 5);
						fd_btnDeleteNodeAtt.top = new FormAttachment(0, 1000,
								74);
						btnDeleteNodeAtt.setLayoutData(fd_btnDeleteNodeAtt);
					}

				}
				{
					epdNodeAttributeDefinition.setHeight(110);
				}
			}
			{
				// The schedule table section starts collapsed, at a fixed height of 150 pixels.
				epdScheduleDefinition = new ExpandItem(epdBar, SWT.NONE);
				epdScheduleDefinition.setText("Schedule table definition");

				compScheduleDef = new Composite(epdBar, SWT.NONE);
				{

					epdScheduleDefinition.setControl(compScheduleDef);
					compScheduleDef.setLayout(new FormLayout());
					{
						tblScheduleDef = new Table(compScheduleDef,
								SWT.FULL_SELECTION | SWT.BORDER);
						tblScheduleDef.setFont(NCFConfigs.CONTENT_FONT);
						FormData fd_tblScheduleDef = new FormData();
						fd_tblScheduleDef.bottom = new FormAttachment(1000,
								1000, 0);
						fd_tblScheduleDef.right = new FormAttachment(1000,
								1000, -38);
						fd_tblScheduleDef.top = new FormAttachment(0, 1000, 0);
						fd_tblScheduleDef.left = new FormAttachment(0, 1000, 0);
						tblScheduleDef.setLayoutData(fd_tblScheduleDef);
						tblScheduleDef.setHeaderVisible(true);
						tblScheduleDef.setLinesVisible(true);

					}
					{
						btnEditSchedule = new Button(compScheduleDef, SWT.NONE);
						btnEditSchedule.setFont(NCFConfigs.CONTENT_FONT);
						btnEditSchedule.setToolTipText("Edit selected schedule table");
						btnEditSchedule.setImage(NCFConfigs.EDIT_IMG);
						btnEditSchedule.setEnabled(false);
						FormData fd_btnEditSchedule = new FormData();
						fd_btnEditSchedule.left = new FormAttachment(
								tblScheduleDef, 5);
						// The schedule buttons go down from the top: add at 10, edit at 42 and
						// delete at 74 pixels.
						fd_btnEditSchedule.top = new FormAttachment(0, 1000, 42);
						btnEditSchedule.setLayoutData(fd_btnEditSchedule);
						btnEditSchedule
								.addSelectionListener(new SelectionAdapter() {
									@Override
									public void widgetSelected(SelectionEvent e) {
										// The selection is checked again before editing, because
										// the button stays enabled until the table is rebuilt or
										// the selection changes.
										if (tblScheduleDef.getSelectionCount() > 0)
											editScheduleTable();
									}
								});
					}
					{
						btnDeleteSchedule = new Button(compScheduleDef, SWT.NONE);
						btnDeleteSchedule.setFont(NCFConfigs.CONTENT_FONT);
						btnDeleteSchedule.setToolTipText("Delete selected schedule table");
						btnDeleteSchedule.setImage(NCFConfigs.DELETE_IMG);
						btnDeleteSchedule
								.addSelectionListener(new SelectionAdapter() {
									@Override
									public void widgetSelected(SelectionEvent e) {
										if (tblScheduleDef.getSelectionCount() > 0)
											deleteScheduleTable();
									}
								});
						btnDeleteSchedule.setEnabled(false);
						FormData fd_btnDeleteSchedule = new FormData();
						fd_btnDeleteSchedule.left = new FormAttachment(
								tblScheduleDef, 5);
						fd_btnDeleteSchedule.top = new FormAttachment(0, 1000,
								74);
						btnDeleteSchedule.setLayoutData(fd_btnDeleteSchedule);
					}
					{
						btnAddSchedule = new Button(compScheduleDef, SWT.NONE);
						btnAddSchedule.setFont(NCFConfigs.CONTENT_FONT);
						btnAddSchedule.setToolTipText("Add new schedule table");
						btnAddSchedule.setImage(NCFConfigs.ADD_IMG);
						btnAddSchedule
								.addSelectionListener(new SelectionAdapter() {
									@Override
									public void widgetSelected(SelectionEvent e) {
										addScheduleTable();
									}
								});
						FormData fd_btnAddSchedule = new FormData();
						fd_btnAddSchedule.left = new FormAttachment(
								tblScheduleDef, 5);
						// The schedule table's selection and double-click listeners are attached
						// here, after the edit and delete buttons they refer to exist.
						tblScheduleDef
								.addSelectionListener(new SelectionAdapter() {
									@Override
									public void widgetSelected(SelectionEvent e) {
										boolean en = tblScheduleDef
												.getSelectionCount() > 0;
										btnEditSchedule.setEnabled(en);
										btnDeleteSchedule.setEnabled(en);
									}
								});
						tblScheduleDef.addMouseListener(new MouseAdapter() {
							public void mouseDoubleClick(MouseEvent e) {
								if (tblScheduleDef.getSelectionCount() > 0)
									editScheduleTable();
							}
						});
						{
							tblclmnName_5 = new TableColumn(tblScheduleDef,
									SWT.NONE);
							tblclmnName_5.setToolTipText("Schedule table name");
							tblclmnName_5.setWidth(150);
							tblclmnName_5.setText("Name");
						}
						{
							tblclmnFrames = new TableColumn(tblScheduleDef,
									SWT.NONE);
							tblclmnFrames
									.setToolTipText("Frame(s)  that schedule table contains");
							tblclmnFrames.setWidth(400);
							tblclmnFrames.setText("Frame(s)");
						}
						fd_btnAddSchedule.top = new FormAttachment(0, 1000, 10);
						btnAddSchedule.setLayoutData(fd_btnAddSchedule);
					}

				}
				{
					epdScheduleDefinition.setHeight(150);
				}
			}
			// Each click on the bar's scroll arrows moves the sections by 10 pixels.
			epdBar.getVerticalBar().setIncrement(10);

			// Decorations are created only after all text fields exist, because each one attaches
			// to a field. The bit length and tolerant decorations start hidden until updateJ2602
			// shows them.
			initControlDecoration();
			// In edit mode, the J2602 fields and speed follow the loaded protocol version.
			if (mode == MODE_EDIT)
				updateJ2602(cboProtocolVersion.getText().startsWith("J2602"));
			// Every table is filled from the model. validateAll then runs so that the field
			// decorations reflect the values just loaded or defaulted.
			updateSignalTable();
			updateUnconditionalFrameTable();
			updateEventFrameTable();
			updateSporadicFrame();
			updateNodeAttributes();
			updateScheduleTable();
			validateAll();
			this.layout();
		} catch (Exception e) {
			// Any exception while building is printed, and the form keeps whichever widgets were
			// created before it.
			e.printStackTrace();
		}
	}

	// ///////////////////////////////////////////////////////////////////////////////////////
	// Update view from model
	// ///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Update the schedule table list from model
	 */
	private void updateScheduleTable() {
		// Returns when the table does not exist yet, so calls made before initGUI has built the
		// section do nothing.
		if (tblScheduleDef == null)
			return;
		// Rebuilds every row from the model. Each row keeps its ScheduleTable as data, so the edit
		// and delete handlers get the object back from the selected row.
		tblScheduleDef.removeAll();
		if (ldfModel.getSchTables().size() > 0) {
			for (ScheduleTable st : ldfModel.getSchTables()) {
				TableItem item = new TableItem(tblScheduleDef, SWT.NONE);
				item.setData(st);
				String[] sts = new String[] { st.getName(), "" };
				String str = "";
				for (ScheduleItem i : st.getItems()) {
					// Item titles are joined with commas. For example, items titled A and B build
					// A,B, which the next step trims to A,B.
					str += i.getTitle() + ",";
				}
				// Drops the trailing comma; a table without items lists none.
				sts[1] = str.substring(0, Math.max(str.length() - 1, 0));
				item.setText(sts);
			}
		}
		// No row is selected after a rebuild, so edit and delete are disabled until the user
		// selects again.
		tblScheduleDef.select(-1);
		btnEditSchedule.setEnabled(false);
		btnDeleteSchedule.setEnabled(false);
		updateTextEditor();
	}

	/**
	 * Fills one row per event-triggered frame with its name, collision schedule, ID and associated
	 * frame names. The selection is then cleared and edit and delete are disabled.
	 */
	private void updateEventFrameTable() {
		if (tblEventFrameDef == null)
			return;
		tblEventFrameDef.removeAll();
		for (EventTriggerFrame f : ldfModel.getEventTriggeredFrames()) {
			TableItem item = new TableItem(tblEventFrameDef, SWT.NONE);
			item.setData(f);
			String[] ss = new String[] { f.getName(),
					f.getCollisionSchedule(),
					f.getId().toString(), ""
			};
			// The resolving schedule cell is blank when the protocol version contains 2.0, as the
			// 2.0 entry does. validateFrames likewise requires no collision schedule for such a
			// protocol.
			if (ldfModel.getProtocolVersion().contains("2.0")) {
				ss[1] = "";
			}
			String assS = "";
			for (UnconditionalFrame uncF : f.getAssociatedFrames()) {
				assS += uncF.getName() + ",";
			}
			// Drops the trailing comma of the joined names. A frame without associated frames
			// shows an empty cell.
			ss[3] = assS.substring(0, Math.max(assS.length() - 1, 0));
			item.setText(ss);
		}
		tblEventFrameDef.select(-1);
		btnEditEventFrame.setEnabled(false);
		btnDeleteEventFrame.setEnabled(false);
		updateTextEditor();
	}

	/**
	 * Update the unconditional frame list from model
	 */
	private void updateUnconditionalFrameTable() {
		if (tblUncFrameDef == null)
			return;
		tblUncFrameDef.removeAll();
		for (UnconditionalFrame f : ldfModel.getUnconditionalFrames()) {
			TableItem item = new TableItem(tblUncFrameDef, SWT.NONE);
			item.setData(f);
			// Columns are name, ID, publisher name, size and a joined signal list. The frame
			// object is stored as row data for editing and deleting.
			String[] ss = new String[] { f.getName(),
					f.getId() + "",
					f.getPublisher().getName(),
					f.getSize() + "", ""
			};
			String signals = "";
			for (SignalInFrame si : f.getSignals()) {
				signals += si.getSignal().getName() + ",";
			}
			// Drops the trailing comma; a frame without signals lists none.
			ss[4] = signals.substring(0, Math.max(signals.length() - 1, 0));
			item.setText(ss);
		}
		tblUncFrameDef.select(-1);
		btnEditUncFrame.setEnabled(false);
		btnDeleteUncFrame.setEnabled(false);
		updateTextEditor();
	}

	/**
	 * Remove all model that are not use/assign.
	 */
	private void cleanUnrelatedModel() {
		// Signals are checked first: a signal is removed from the scalar or array list when its
		// publisher or any subscriber is no longer a node of the model. Every loop runs from the
		// end, so removing an entry never shifts one not yet visited. Later passes rely on earlier
		// ones: deleting a slave removes its signals, which removes the frames carrying them,
		// which removes the event and sporadic frames built on those frames.
		for (int i = ldfModel.getAllSignal().size() - 1; i >= 0; i--) {
			boolean isDelete = false;
			Signal s = ldfModel.getAllSignal().get(i);
			Node n = s.getPublisher();
			if (!ldfModel.getAllNode().contains(n))
				isDelete = true;

			if (!isDelete) {
				for (Node no : s.getSubscribers()) {
					if (!ldfModel.getAllNode().contains(no)) {
						isDelete = true;
						break;
					}
				}
			}
			if (isDelete) {
				if (s instanceof SignalArray) {
					ldfModel.getArraySignals().remove(s);
				} else {
					ldfModel.getScalarSignals().remove(s);
				}
			}

		}

		// An unconditional frame is removed when its publisher is gone or any signal it carries is
		// no longer in the model. The whole frame goes, not only the missing signal.
		for (int i = ldfModel.getUnconditionalFrames().size() - 1; i >= 0; i--) {
			UnconditionalFrame uf = ldfModel.getUnconditionalFrames()
					.get(i);
			Node n = uf.getPublisher();
			boolean isDel = false;
			if (!ldfModel.getAllNode().contains(n))
				isDel = true;
			if (!isDel) {
				for (SignalInFrame sif : uf.getSignals()) {
					Signal s = sif.getSignal();
					if (!ldfModel.getAllSignal().contains(s)) {
						isDel = true;
						break;
					}
				}
			}
			if (isDel)
				ldfModel.getUnconditionalFrames().remove(uf);
		}

		// An event-triggered frame is removed as soon as any one of its associated unconditional
		// frames has gone.
		for (int i = ldfModel.getEventTriggeredFrames().size() - 1; i >= 0; i--) {
			EventTriggerFrame etf = ldfModel.getEventTriggeredFrames().get(i);
			boolean isDel = false;
			for (UnconditionalFrame uf : etf.getAssociatedFrames()) {
				if (!ldfModel.getUnconditionalFrames().contains(uf)) {
					isDel = true;
					break;
				}
			}
			if (isDel) {
				ldfModel.getEventTriggeredFrames().remove(etf);
			}
		}

		// A sporadic frame is removed as soon as any one of its associated unconditional frames
		// has gone.
		for (int i = ldfModel.getSporadicFrames().size() - 1; i >= 0; i--) {
			SporadicFrame sf = ldfModel.getSporadicFrames().get(i);
			boolean isDel = false;
			for (UnconditionalFrame uf : sf.getAssociatedFrames()) {
				if (!ldfModel.getUnconditionalFrames().contains(uf)) {
					isDel = true;
					break;
				}
			}
			if (isDel) {
				ldfModel.getSporadicFrames().remove(sf);
			}
		}

		// A node attribute whose node has gone is deleted by index. One whose node remains is
		// kept, but loses the response error signal, fault state signals and configurable frames
		// that no longer exist.
		for (int i = ldfModel.getNodeAttributes().size() - 1; i >= 0; i--) {
			NodeAttribute natt = ldfModel.getNodeAttributes().get(i);
			Node n = natt.getNode();
			boolean isDel = false;
			if (ldfModel.getAllNode().contains(n)) {
				if (!ldfModel.getAllSignal().contains(
						natt.getResponseError())) {
					// The response error becomes null instead of deleting the attribute;
					// updateNodeAttributes prints an empty cell for it.
					natt.setResponseError(null);
				}
				for (int j = natt.getFaultStateSignals().size() - 1; j >= 0; j--) {
					Signal sig = natt.getFaultStateSignals().get(j);
					if (!ldfModel.getAllSignal().contains(sig)) {
						natt.getFaultStateSignals().remove(sig);
					}
				}

				for (int j = natt.getConfigurableFrames().size() - 1; j >= 0; j--) {
					ConfigurableFrame cf = natt.getConfigurableFrames().get(j);
					if (!ldfModel.getAllFrames()
							.contains(cf.getFrame())) {
						natt.getConfigurableFrames().remove(cf);
					}

				}
			} else {
				isDel = true;
			}
			if (isDel) {
				ldfModel.getNodeAttributes().remove(i);
			}
		}

		// Schedule items are checked by command kind. A frame must still exist, node commands need
		// their node, and AssignFrameId needs both its node and its frame. ConditionalChangeNAD
		// and FreeFormat items carry no checked reference and are kept.
		for (int i = ldfModel.getSchTables().size() - 1; i >= 0; i--) {
			ScheduleTable sch = ldfModel.getSchTables().get(i);
			for (int j = sch.getItems().size() - 1; j >= 0; j--) {
				ScheduleItem item = sch.getItems().get(j);
				IScheduleCommand cmd = item.getCommand();
				boolean isDel = false;
				if (cmd instanceof Frame) {
					if (!ldfModel.getAllFrames().contains(cmd)) {
						isDel = true;
					}
				} else if (cmd instanceof AssignNADCommand) {
					Node n = ((AssignNADCommand) cmd).getNode();
					if (!ldfModel.getAllNode().contains(n)) {
						isDel = true;
					}
				} else if (cmd instanceof ConditionalChangeNADCommand) {
				} else if (cmd instanceof DataDumpCommand) {
					Node n = ((DataDumpCommand) cmd).getNode();
					if (!ldfModel.getAllNode().contains(n)) {
						isDel = true;
					}
				} else if (cmd instanceof SaveConfigurationCommand) {
					Node n = ((SaveConfigurationCommand) cmd).getNode();
					if (!ldfModel.getAllNode().contains(n)) {
						isDel = true;
					}
				} else if (cmd instanceof AssignFrameIDRangeCommand) {
					Node n = ((AssignFrameIDRangeCommand) cmd).getNode();
					if (!ldfModel.getAllNode().contains(n)) {
						isDel = true;
					}
				} else if (cmd instanceof FreeFormatCommand) {
				} else if (cmd instanceof AssignFrameIDCommand) {
					Node n = ((AssignFrameIDCommand) cmd).getNode();
					Frame f = ((AssignFrameIDCommand) cmd).getFrame();
					if (!ldfModel.getAllNode().contains(n)
							|| !ldfModel.getAllFrames().contains(f)) {
						isDel = true;
					}
				}

				if (isDel) {
					sch.getItems().remove(item);
				}

			}
			// Tables left with no items are removed.
			if (sch.getItems().size() <= 0) {
				ldfModel.getSchTables().remove(sch);
			}
		}

		// Signal representations drop signals that are no longer in the model, and a
		// representation is removed once it lists none.
		for (int i = ldfModel.getSignalRepresentations().size() - 1; i >= 0; i--) {
			SignalRepresentation sr = ldfModel.getSignalRepresentations()
					.get(i);
			for (int j = sr.getSignals().size() - 1; j >= 0; j--) {
				if (!ldfModel.getAllSignal().contains(sr.getSignals().get(j))) {
					sr.getSignals().remove(j);
				}
			}
			if (sr.getSignals().size() <= 0) {
				ldfModel.getSignalRepresentations().remove(sr);
			}
		}

	}

	/**
	 * Update the signal definition
	 */
	private void updateSignalTable() {
		if (tblSignalDef == null)
			return;
		tblSignalDef.removeAll();
		// Scalar signals are listed first, then array signals. Each row stores its signal object
		// as data for editing and deleting.
		for (SignalScalar ss : ldfModel.getScalarSignals()) {
			TableItem item = new TableItem(tblSignalDef, SWT.NONE);
			item.setText(0, ss.getName());
			item.setText(1, ss.getSize() + "");
			// Cells are set by index following the column order built in initGUI, so column 3 is
			// the publisher and column 2 the type.
			item.setText(3, ss.getPublisher().getName());
			item.setText(2, "Scalar");
			item.setText(5, ss.getInitValue() + "");
			String subs = "";
			for (Node n : ss.getSubscribers()) {
				subs += n.getName() + ",";
			}
			subs = subs.substring(0, Math.max(subs.length() - 1, 0));
			item.setText(4, subs);
			item.setData(ss);
		}
		for (SignalArray sa : ldfModel.getArraySignals()) {
			TableItem item = new TableItem(tblSignalDef, SWT.NONE);
			item.setText(0, sa.getName());
			item.setText(1, sa.getSize() + "");
			item.setText(3, sa.getPublisher().getName());
			item.setText(2, "Array");
			String subs = "";
			String init = "";
			for (Node n : sa.getSubscribers()) {
				subs += n.getName() + ",";
			}
			item.setText(4, subs.substring(0, Math.max(subs.length() - 1, 0)));
			// Array init values are joined with commas. For example, the values 1, 2 and 3 show as
			// 1,2,3 once the trailing comma is dropped.
			for (Integer i : sa.getInitValues()) {
				init += i.toString() + ",";
			}
			item.setText(5, init.substring(0, Math.max(init.length() - 1, 0)));
			item.setData(sa);
		}
		updateTextEditor();
	}

	/**
	 * Fills one row per sporadic frame with its name and the names of its associated frames. The
	 * selection is then cleared and edit and delete are disabled.
	 */
	private void updateSporadicFrame() {
		if (tblSpoFrameDef == null)
			return;
		tblSpoFrameDef.removeAll();
		for (SporadicFrame f : ldfModel.getSporadicFrames()) {
			TableItem item = new TableItem(tblSpoFrameDef, SWT.NONE);
			item.setData(f);
			String[] ss = new String[] { f.getName(), ""
			};
			String s = "";
			for (UnconditionalFrame uf : f.getAssociatedFrames()) {
				s += uf.getName() + ",";
			}
			ss[1] = s.substring(0, Math.max(s.length() - 1, 0));
			item.setText(ss);

		}
		tblSpoFrameDef.select(-1);
		btnEditSpoFrame.setEnabled(false);
		btnDeleteSpoFrame.setEnabled(false);
		updateTextEditor();
	}

	/**
	 * Update node attribute table
	 */
	private void updateNodeAttributes() {
		if (tblNodeAttributeDef == null)
			return;
		tblNodeAttributeDef.removeAll();
		for (NodeAttribute na : ldfModel.getNodeAttributes()) {
			TableItem item = new TableItem(tblNodeAttributeDef, SWT.NONE);
			item.setData(na);
			// The product ID cell is the supplier, function and, when present, variant, joined by
			// a comma and a space. For example, supplier 30, function 1 and variant 2 show as 30,
			// 1, 2, or as 30, 1 without a variant.
			String pid = na.getSupplierID().intValue() + "";
			pid += ", " + na.getFunctionID().intValue();
			if (na.getVariant() != null)
				pid += ", " + na.getVariant().intValue();
			// Columns are node name, protocol version, configured NAD, product ID and response
			// error name, with an empty cell when no response error is set.
			String[] strs = new String[] {
					na.getNode().getName(),
					na.getProtocolVersion(),
					na.getConfiguredNAD().intValue() + "",
					pid,
					na.getResponseError() == null ? "" : na
							.getResponseError().getName()
			};
			item.setText(strs);
		}
		tblNodeAttributeDef.select(-1);
		btnEditNodeAtt.setEnabled(false);
		btnDeleteNodeAtt.setEnabled(false);
		updateTextEditor();
	}

	// ///////////////////////////////////////////////////////////////////////////////////////
	// Update model from view
	// ///////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Add a schedule table.
	 */
	private void addScheduleTable() {
		// The dialog returns the new table, or null when it is cancelled, in which case neither
		// the model nor the history changes.
		ScheduleTableDialog dlg = new ScheduleTableDialog(getShell(),
				ldfModel);
		ScheduleTable schTable = dlg.open();
		if (schTable == null)
			return;
		// With an empty history, the state before this change is stored first, so the history
		// always starts from the model as it was before the first edit. The snapshot after the
		// change follows. The other handlers repeat this two-step pattern.
		if (hisMan.count() <= 0)
			addModel();
		ldfModel.addSchTable(schTable);
		addModel();
		updateScheduleTable();
	}

	/**
	 * Edit selected schedule table
	 */
	private void editScheduleTable() {
		// Does nothing without a selected row. The selected row's data is the ScheduleTable object
		// held in the model.
		if (tblScheduleDef.getSelectionCount() <= 0)
			return;
		ScheduleTable oldTable = (ScheduleTable) (tblScheduleDef
				.getItem(tblScheduleDef.getSelectionIndex()).getData());
		ScheduleTableDialog dlg = new ScheduleTableDialog(getShell(),
				oldTable, ldfModel);
		ScheduleTable newTable = dlg.open();
		if (newTable == null)
			return;
		if (hisMan.count() <= 0)
			addModel();
		// Name and items are copied into the existing object instead of replacing it, so the
		// instance in the model list and in the row data stays the same.
		oldTable.setName(newTable.getName());
		oldTable.setItems(newTable.getItems());
		addModel();
		this.updateScheduleTable();
	}

	/**
	 * Delete selected schedule table
	 */
	private void deleteScheduleTable() {
		if (tblScheduleDef.getSelectionCount() <= 0)
			return;
		// Deletion needs the user's confirmation. No cleanup runs here, so an event-triggered
		// frame that names this table as its collision schedule keeps the name, and validateFrames
		// reports the table as not defined.
		ScheduleTable schTable = (ScheduleTable) (tblScheduleDef
				.getItem(tblScheduleDef.getSelectionIndex()).getData());
		if (showConfirm("Do you really want to delete following schedule table: "
				+ schTable.getName() + " ?")) {
			if (hisMan.count() <= 0)
				addModel();
			ldfModel.getSchTables().remove(schTable);
			addModel();
			this.updateScheduleTable();
		}
	}

	/**
	 * Add a new node attribute.
	 */
	private void addNodeAttribute() {

		// Exceptions from the dialog or the model are printed to NCFTool's print writer instead of
		// propagating to SWT.
		try {
			NodeAttributeDialog dlg = new NodeAttributeDialog(getShell(),
					ldfModel);
			NodeAttribute natt = dlg.open();
			if (natt != null) {
				if (hisMan.count() <= 0)
					addModel();
				ldfModel.getNodeAttributes().add(natt);
				addModel();
				updateNodeAttributes();
			}
		} catch (Exception ex) {
			ex.printStackTrace(NCFTool.getPrintWriter());
		}
	}

	/**
	 * Edit current node attribute. This function will show node attribute
	 * dialog and edit node attribute by user.
	 */
	private void editNodeAttribute() {
		try {
			NodeAttribute nodeAtt = null;
			if (tblNodeAttributeDef.getSelectionCount() <= 0)
				return;
			nodeAtt = (NodeAttribute) tblNodeAttributeDef
					.getItem(tblNodeAttributeDef.getSelectionIndex())
					.getData();
			NodeAttributeDialog dlg = new NodeAttributeDialog(getShell(),
					nodeAtt, ldfModel);
			NodeAttribute newAtt = dlg.open();

			if (newAtt != null) {
				if (hisMan.count() <= 0)
					addModel();
				// Every field of the dialog result is copied onto the existing attribute, so the
				// object in the model list and the row data stays the same.
				nodeAtt.setNode(newAtt.getNode());
				nodeAtt.setProtocolVersion(newAtt.getProtocolVersion());

				nodeAtt.setConfiguredNAD(newAtt.getConfiguredNAD());
				nodeAtt.setInitialNAD(newAtt.getInitialNAD());
				nodeAtt.setSupplierID(newAtt.getSupplierID());
				nodeAtt.setFunctionID(newAtt.getFunctionID());
				nodeAtt.setVariant(newAtt.getVariant());
				nodeAtt.setP2Min(newAtt.getP2Min());
				nodeAtt.setStMin(newAtt.getStMin());
				nodeAtt.setnAsTimeout(newAtt.getnAsTimeout());
				nodeAtt.setnCrTimeout(newAtt.getnCrTimeout());
				nodeAtt.setResponseError(newAtt.getResponseError());
				nodeAtt.setConfigurableFrames(newAtt
						.getConfigurableFrames());
				nodeAtt.setFaultStateSignals(newAtt.getFaultStateSignals());
				addModel();
				this.updateNodeAttributes();
			}
		} catch (Exception ex) {
			ex.printStackTrace(NCFTool.getPrintWriter());
		}
	}

	/**
	 * Delete current node attribute
	 */
	private void deleteNodeAttribute() {
		if (tblNodeAttributeDef.getSelectionCount() <= 0) {
			return;
		}
		NodeAttribute nAtt = (NodeAttribute) tblNodeAttributeDef.getItem(
				tblNodeAttributeDef.getSelectionIndex()).getData();

		if (showConfirm("Do you really want to delete following node attribute: "
				+ nAtt.getNode().getName() + " ?")) {
			// Searches from the end for an attribute whose node has the selected node's name and
			// removes only the first match found. The history is changed only when such a match
			// exists.
			for (int i = ldfModel.getNodeAttributes().size() - 1; i >= 0; i--) {
				NodeAttribute na = ldfModel.getNodeAttributes().get(i);
				if (na.getNode().getName()
						.equals(nAtt.getNode().getName())) {
					if (hisMan.count() <= 0)
						addModel();
					ldfModel.getNodeAttributes().remove(i);
					addModel();
					break;
				}
			}
			this.updateNodeAttributes();
		}
	}

	/**
	 * Add current model into history list.
	 */
	public void addModel() {

		// Pushes a clone of the current model onto the history. When cloning throws, an error
		// dialog appears and the history stays unchanged; a null clone is not stored.
		try {
			LDFModel mymod = ldfModel.clone();
			if (mymod != null)
				hisMan.add(mymod);
		} catch (Exception e) {
			MessageDialog.openError(getShell(), "Error",
					"Can not store operation into history list.");
		}

	}

	/**
	 * Add a new sporadic frame
	 */
	private void addSporadicFrame() {
		// Returns without change when the dialog is cancelled. Otherwise the new frame is appended
		// and only the sporadic table is redrawn.
		SporadicFrameDialog dlg = new SporadicFrameDialog(getShell(),
				ldfModel);
		SporadicFrame frame = dlg.open();
		if (frame != null) {
			if (hisMan.count() <= 0)
				addModel();
			ldfModel.getSporadicFrames().add(frame);
			addModel();
			this.updateSporadicFrame();
		}
	}

	/**
	 * Edit current sporadic frame
	 */
	private void editSporadicFrame() {
		if (tblSpoFrameDef.getSelectionCount() <= 0)
			return;
		SporadicFrame oldFrame = (SporadicFrame) tblSpoFrameDef
				.getItem(tblSpoFrameDef.getSelectionIndex()).getData();

		SporadicFrameDialog dlg = new SporadicFrameDialog(getShell(),
				oldFrame, ldfModel);
		SporadicFrame newFrame = dlg.open();

		if (newFrame != null) {
			if (hisMan.count() <= 0)
				addModel();
			// The name and associated frames are copied into the existing frame, so references to
			// this object stay valid. The sporadic, node attribute and schedule tables are then
			// redrawn.
			oldFrame.setName(newFrame.getName());
			oldFrame.setAssociatedFrames(newFrame
					.getAssociatedFrames());
			addModel();
			this.updateSporadicFrame();
			this.updateNodeAttributes();
			this.updateScheduleTable();
		}
	}

	/**
	 * Delete a sporadic frame
	 */
	private void deleteSporadicFrame() {

		if (tblSpoFrameDef.getSelectionCount() <= 0)
			return;
		SporadicFrame frame = (SporadicFrame) tblSpoFrameDef.getItem(
				tblSpoFrameDef.getSelectionIndex()).getData();
		if (showConfirm("Do you really want to delete following sporadic frame: "
				+ frame.getName() + " ?")) {
			// The frame is located by name. The model, history and view change only when the name
			// is found.
			int idx = ldfModel.getSporadicFrameIndex(frame.getName());
			if (idx >= 0) {
				if (hisMan.count() <= 0)
					addModel();
				ldfModel.getSporadicFrames().remove(idx);
				// Cleanup removes schedule items and configurable frame entries that pointed at
				// the deleted frame, before the result goes into the history.
				cleanUnrelatedModel();
				addModel();
				updateViewAll();
			}
		}

	}

	/**
	 * Add a new event trigger frame
	 */
	private void addEventTriggeredFrame() {
		// Returns without change when the dialog is cancelled. Otherwise the new frame is appended
		// and the event frame table is redrawn.
		EventTriggerFrameDialog dlg = new EventTriggerFrameDialog(
				getShell(), ldfModel);
		EventTriggerFrame newFrame = dlg.open();
		if (newFrame != null) {
			if (hisMan.count() <= 0)
				addModel();
			ldfModel.getEventTriggeredFrames().add(newFrame);
			addModel();
			this.updateEventFrameTable();
		}
	}

	/**
	 * Edit current event trigger frame.
	 */
	private void editEventTriggeredFrame() {

		if (tblEventFrameDef.getSelectionCount() <= 0)
			return;
		EventTriggerFrame oldFrame = (EventTriggerFrame) tblEventFrameDef
				.getItem(tblEventFrameDef.getSelectionIndex())
				.getData();
		EventTriggerFrameDialog dlg = new EventTriggerFrameDialog(
				getShell(), oldFrame, ldfModel);
		EventTriggerFrame newFrame = dlg.open();

		if (newFrame != null) {
			if (hisMan.count() <= 0)
				addModel();
			// Name, ID, collision schedule and associated frames are copied into the existing
			// object, then the tables that may show this frame are redrawn.
			oldFrame.setName(newFrame.getName());
			oldFrame.setId(newFrame.getId());
			oldFrame.setCollisionSchedule(newFrame
					.getCollisionSchedule());
			oldFrame.setAssociatedFrames(newFrame
					.getAssociatedFrames());
			addModel();
			this.updateEventFrameTable();
			this.updateNodeAttributes();
			this.updateScheduleTable();
		}
	}

	/**
	 * Delete current event trigger frame.
	 */
	private void deleteEventTriggeredFrame() {

		if (tblEventFrameDef.getSelectionCount() <= 0)
			return;
		EventTriggerFrame frame = (EventTriggerFrame) tblEventFrameDef
				.getItem(tblEventFrameDef.getSelectionIndex())
				.getData();
		if (showConfirm("Do you really want to delete following event triggered frame: "
				+ frame.getName() + " ?")) {
			// The frame is located by name. Cleanup, the after-snapshot and the full redraw run
			// once the user confirms, even when the name is not found.
			int idx = ldfModel.getEventTriggeredFrameIndex(frame
					.getName());
			if (idx >= 0) {
				if (hisMan.count() <= 0)
					addModel();
				ldfModel.getEventTriggeredFrames().remove(idx);
			}
			cleanUnrelatedModel();
			addModel();
			updateViewAll();
		}

	}

	/**
	 * Add an unconditional frame.
	 */
	private void addUnconditionalFrame() {
		// Returns without change when the dialog is cancelled. Otherwise the new frame is appended
		// and the unconditional frame table is redrawn.
		UnconditionalFrameDialog dlg = new UnconditionalFrameDialog(
				getShell(), ldfModel);
		UnconditionalFrame frame = dlg.open();
		if (frame != null) {
			if (hisMan.count() <= 0)
				addModel();
			ldfModel.getUnconditionalFrames().add(frame);
			addModel();
			this.updateUnconditionalFrameTable();
		}
	}

	/**
	 * Edit the current unconditional frame
	 */
	private void editUnconditionalFrame() {
		// Requires a selected row, since getSelectionIndex is -1 otherwise. The callers ensure
		// this: the double-click handler checks the count, and the edit button is enabled only
		// while a row is selected.
		UnconditionalFrame frame = (UnconditionalFrame) tblUncFrameDef
				.getItem(tblUncFrameDef.getSelectionIndex()).getData();
		UnconditionalFrameDialog dlg = new UnconditionalFrameDialog(
				getShell(), frame, ldfModel);
		UnconditionalFrame newFrame = dlg.open();
		if (newFrame != null) {
			if (hisMan.count() <= 0)
				addModel();
			// All fields are copied onto the existing frame, so event frames, sporadic frames and
			// schedule items that refer to this object see the new values. Their tables are
			// redrawn below.
			frame.setName(newFrame.getName());
			frame.setId(newFrame.getId());
			frame.setPublisher(newFrame.getPublisher());
			frame.setSize(newFrame.getSize());
			frame.setSignals(newFrame.getSignals());
			addModel();
			this.updateUnconditionalFrameTable();
			this.updateEventFrameTable();
			this.updateSporadicFrame();
			this.updateScheduleTable();
		}
	}

	/**
	 * Delete the current unconditional frame.
	 */
	private void deleteUnconditionalFrame() {
		// Relies on a selected row in the same way as editUnconditionalFrame, since the delete
		// button is enabled only while one is selected.
		UnconditionalFrame frame = (UnconditionalFrame) tblUncFrameDef
				.getItem(tblUncFrameDef.getSelectionIndex()).getData();
		if (showConfirm("Do you really want to delete following unconditional frame: "
				+ frame.getName() + " ?")) {
			int idx = ldfModel.getUnconditionalFrameIndex(frame
					.getName());
			if (idx >= 0) {
				if (hisMan.count() <= 0)
					addModel();
				ldfModel.getUnconditionalFrames().remove(idx);
			}
			// Event and sporadic frames that referred to the deleted frame are removed by the
			// cleanup, before the result goes into the history.
			cleanUnrelatedModel();
			addModel();
			updateViewAll();
		}
	}

	/**
	 * Activate/Deactivate Edit/Delete button when selection on tblSignalDef
	 * table changed.
	 */
	private void tblSignalSelectionChanged() {
		// The edit and delete buttons follow whether the signal table has a selected row.
		boolean b = tblSignalDef.getSelectionCount() > 0;
		btnEditSignal.setEnabled(b);
		btnDeleteSignal.setEnabled(b);
	}

	private void tblSignalMouseDoubleClick() {
		if (tblSignalDef.getSelectionCount() > 0) {
			editSignal();
		}
	}

	/**
	 * Edit current signal
	 */
	private void editSignal() {
		if (tblSignalDef.getSelectionCount() <= 0)
			return;
		int index = tblSignalDef.getSelectionIndex();
		TableItem item = tblSignalDef.getItem(index);
		Signal sig = (Signal) item.getData();
		SignalDialog dlg = new SignalDialog(getShell(), sig, ldfModel);
		Signal newSig = dlg.open();
		if (newSig != null) {
			if (hisMan.count() <= 0)
				addModel();
			// When the signal keeps its kind, its name, publisher, size, subscribers and init
			// value or values are copied onto the existing object, so every frame and attribute
			// referencing it sees the change.
			if (sig instanceof SignalScalar
					&& newSig instanceof SignalScalar) {
				sig.setName(newSig.getName());
				sig.setPublisher(newSig.getPublisher());
				sig.setSize(newSig.getSize());
				sig.setSubscribers(newSig.getSubscribers());
				((SignalScalar) sig)
						.setInitValue(((SignalScalar) newSig)
								.getInitValue());
			} else if (sig instanceof SignalArray
					&& newSig instanceof SignalArray) {
				sig.setName(newSig.getName());
				sig.setPublisher(newSig.getPublisher());
				sig.setSize(newSig.getSize());
				sig.setSubscribers(newSig.getSubscribers());
				((SignalArray) sig).setInitValues(((SignalArray) newSig)
						.getInitValues());
			} else {
				// When the kind changes between scalar and array, the old object is removed from
				// its list by name and the new one is added. References held by frames and node
				// attributes are then moved to the new object before cleanup.
				if (sig instanceof SignalScalar) {
					int idx = ldfModel.getScalarIndex(sig.getName());
					if (idx >= 0)
						ldfModel.getScalarSignals().remove(idx);
				} else if (sig instanceof SignalArray) {
					int idx = ldfModel.getArrayIndex(sig.getName());
					if (idx >= 0)
						ldfModel.getArraySignals().remove(idx);
				}
				ldfModel.addSignal(newSig);
				// Every signal slot in every unconditional frame that held the old signal now
				// holds the new one, so the frames survive the cleanup that follows.
				for (UnconditionalFrame uf : ldfModel.getUnconditionalFrames()) {
					for (SignalInFrame sif : uf.getSignals()) {
						if (sif.getSignal().equals(sig)) {
							sif.setSignal(newSig);
						}
					}
				}
				for (NodeAttribute natt : ldfModel
						.getNodeAttributes()) {
					if (natt.getResponseError() != null
							&& natt.getResponseError().equals(sig)) {
						natt.setResponseError(newSig);
					}
					for (int i = 0; i < natt.getFaultStateSignals().size(); i++) {
						if (natt.getFaultStateSignals().get(i).equals(sig))
							natt.getFaultStateSignals().set(i, newSig);
					}
				}
				// Cleanup drops whatever still points at the old object, for example a signal
				// representation that listed it.
				cleanUnrelatedModel();
			}
			addModel();
			updateViewAll();
		}
	}

	/**
	 * Remove current signal.
	 */
	private void removeSignal() {
		if (tblSignalDef.getSelectionCount() <= 0)
			return;
		int index = tblSignalDef.getSelectionIndex();
		TableItem item = tblSignalDef.getItem(index);
		Signal sig = (Signal) item.getData();
		if (showConfirm("Do you really want to delete following signal: "
				+ sig.getName() + " ?")) {
			// The signal is looked up by name. When it is not found, the method returns before the
			// history is touched.
			Signal s = ldfModel.getSignal(sig.getName());
			if (s == null)
				return;
			if (hisMan.count() <= 0)
				addModel();
			if (s instanceof SignalScalar) {
				int idx = ldfModel.getScalarIndex(s.getName());
				ldfModel.getScalarSignals().remove(idx);
			} else if (s instanceof SignalArray) {
				int idx = ldfModel.getArrayIndex(s.getName());
				ldfModel.getArraySignals().remove(idx);
			}
			// Cleanup removes each unconditional frame that carried this signal, together with
			// dependent event and sporadic frames, schedule items and attribute references.
			cleanUnrelatedModel();
			addModel();
			this.updateViewAll();
		}

	}

	private void btnAddSignalClicked() {
		// A signal needs nodes to publish and subscribe. Without a master name or at least one
		// slave, an error is shown, the node section is expanded and the master name field gets
		// focus.
		if (ldfModel == null
				|| ldfModel.getMasterNode().getName() == null
				|| ldfModel.getLstSlaveNode().size() == 0) {
			showError(ErrorMessage
					.getErrorDesc("err.ldf.signal.nodenotdefine"));
			this.epdNodeDef.setExpanded(true);
			this.txtMasterName.setFocus();
			return;
		}
		SignalDialog dlg = new SignalDialog(this.getShell(), ldfModel);
		Signal s = dlg.open();
		if (s != null) {
			if (hisMan.count() <= 0)
				addModel();
			ldfModel.addSignal(s);
			addModel();
			updateSignalTable();
		}
	}

	/**
	 * Typing has already written the value into the model, so this only records a snapshot. It
	 * does so when the bit length is valid and differs from the latest snapshot, for example 48
	 * changing to 50. A parse failure or any other exception is swallowed and nothing is recorded.
	 */
	private void txtBitLengthFocusLost() {
		String bitlengthStr = txtBitLength.getText();
		LINFormError err = null;
		try {
			err = LdfValidateNodeDef.validateBitLength(
					this.txtBitLength, decoNodeBitLength,
					this.ldfModel);
			if (err == null) {
				if (hisMan.count() <= 0)
					addModel();
				else {
					LDFModel oldModel = null;
					// The latest history entry stands for the last committed state. Comparing
					// against it avoids storing a snapshot each time focus leaves without a
					// change.
					oldModel = (LDFModel) hisMan.getCurrent();
					int cur = Integer.parseInt(bitlengthStr);
					int old = oldModel.getMasterNode().getBitLength();
					if (cur != old)
						addModel();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Records a snapshot when the tolerance is valid and differs from the latest snapshot's value.
	 * Exceptions are swallowed in the same way as for the bit length.
	 */
	private void txtTolerantFocusLost() {
		String tolerantStr = txtTolerant.getText();
		LINFormError err = null;
		try {
			err = LdfValidateNodeDef.validateTolerant(txtTolerant,
					decoNodeTolerant, ldfModel);
			if (err == null) {
				if (hisMan.count() <= 0)
					addModel();
				else {
					LDFModel oldModel = null;
					oldModel = (LDFModel) hisMan.getCurrent();
					int cur = Integer.parseInt(tolerantStr);
					int old = oldModel.getMasterNode().getTolerant();
					if (cur != old)
						addModel();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Jitter values are compared as floats against the latest snapshot. A valid change, for
	 * example 0.1 to 0.2, records one snapshot.
	 */
	private void txtJitterFocusLost() {
		String jitterStr = txtJitter.getText();
		LINFormError err = null;
		try {
			err = LdfValidateNodeDef.validateJitter(this.txtJitter,
					decoNodeJitter, this.ldfModel);
			if (err == null) {
				if (hisMan.count() <= 0)
					addModel();
				else {
					LDFModel oldModel = null;
					oldModel = (LDFModel) hisMan.getCurrent();
					float cur = Float.parseFloat(jitterStr);
					float old = oldModel.getMasterNode().getJitter();
					if (cur != old)
						addModel();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Runs on every modification, including setText calls. When validation passes, the parsed
	 * integer is written into the master node, and the text editor is refreshed either way.
	 */
	private void txtBitLengthValueChanged() {
		String bitlengthStr = txtBitLength.getText();
		LINFormError err = null;
		err = LdfValidateNodeDef.validateBitLength(this.txtBitLength,
				decoNodeBitLength, this.ldfModel);
		if (err == null) {
			ldfModel.getMasterNode().setBitLength(
					Integer.parseInt(bitlengthStr));
		}
		updateTextEditor();
	}

	/**
	 * Writes the tolerance into the master node when validation passes. The value is parsed as an
	 * integer, so a decimal value is never stored.
	 */
	private void txtTolerantValueChanged() {
		String bitlengthStr = txtTolerant.getText();
		LINFormError err = null;
		err = LdfValidateNodeDef.validateTolerant(this.txtTolerant,
				decoNodeTolerant, this.ldfModel);
		if (err == null) {
			ldfModel.getMasterNode().setTolerant(
					Integer.parseInt(bitlengthStr));
		}
		updateTextEditor();
	}

	/**
	 * Writes the jitter into the master node as a float when validation passes, then refreshes the
	 * text editor.
	 */
	private void txtJitterValueChanged() {
		String jitterStr = txtJitter.getText();
		LINFormError err = null;
		err = LdfValidateNodeDef.validateJitter(this.txtJitter,
				decoNodeJitter, this.ldfModel);
		if (err == null) {
			ldfModel.getMasterNode()
					.setJitter(Float.parseFloat(jitterStr));
		}
		updateTextEditor();
	}

	/**
	 * Writes the time base into the master node as a float when validation passes, then refreshes
	 * the text editor.
	 */
	private void txtTimeBaseChanged() {
		String timeBase = txtTimeBase.getText();
		LINFormError err = null;
		err = LdfValidateNodeDef.validateTimeBase(this.txtTimeBase,
				decoNodeTimebase, this.ldfModel);
		if (err == null) {
			ldfModel.getMasterNode().setTimeBase(
					Float.parseFloat(timeBase));
		}
		updateTextEditor();
	}

	/**
	 * Records a snapshot when the time base is valid and differs from the latest snapshot's value
	 * as a float. Exceptions are swallowed.
	 */
	private void txtTimeBaseFocusLost() {
		String timebase = txtTimeBase.getText();
		LINFormError err = null;
		try {
			err = LdfValidateNodeDef.validateTimeBase(this.txtTimeBase,
					decoNodeTimebase, this.ldfModel);
			if (err == null) {
				if (hisMan.count() <= 0)
					addModel();
				else {
					LDFModel oldModel = null;
					oldModel = (LDFModel) hisMan.getCurrent();
					float cur = Float.parseFloat(timebase);
					float old = oldModel.getMasterNode().getTimeBase();
					if (cur != old)
						addModel();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Records a snapshot when the speed is valid and differs from the latest snapshot's baud rate,
	 * compared as floats. Exceptions are swallowed.
	 */
	private void txtSpeedFocusLost() {
		String speed = txtSpeed.getText();
		LINFormError err = null;
		try {
			err = LdfValidateNodeDef.validateBaudrate(this.txtSpeed,
					decoTxtSpeed, this.ldfModel);
			if (err == null) {
				if (hisMan.count() <= 0)
					addModel();
				else {
					LDFModel oldModel = null;
					oldModel = (LDFModel) hisMan.getCurrent();
					float cur = Float.parseFloat(speed);
					float old = oldModel.getBaudrate();
					if (cur != old)
						addModel();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Names are compared with equals against the master name in the latest snapshot, so only a
	 * real rename records a snapshot.
	 */
	private void txtMasterNameFocusLost() {
		String masterName = txtMasterName.getText();
		LINFormError err = null;
		try {
			err = LdfValidateNodeDef.validateMasterName(
					this.txtMasterName, cdnMasterName, this.ldfModel);
			if (err == null) {
				if (hisMan.count() <= 0)
					addModel();
				else {
					LDFModel oldModel = null;
					oldModel = (LDFModel) hisMan.getCurrent();
					String old = oldModel.getMasterNode().getName();
					if (!masterName.equals(old))
						addModel();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Writes the parsed speed into the model when validation passes. updateJ2602 reaches this
	 * method too, through its setText of 10.417.
	 */
	private void txtSpeedValueChanged() {
		LINFormError err = null;
		err = LdfValidateNodeDef.validateBaudrate(this.txtSpeed,
				decoTxtSpeed, this.ldfModel);
		if (err == null) {
			ldfModel.setBaudrate(Float.parseFloat(txtSpeed.getText()));
		}
		updateTextEditor();
	}

	/**
	 * Listen the text changed event of txtMasterName
	 */
	private void txtMasterNameTextChanged() {
		String masterName = txtMasterName.getText();
		LINFormError err = null;
		err = LdfValidateNodeDef.validateMasterName(this.txtMasterName,
				cdnMasterName, this.ldfModel);
		if (err == null) {
			ldfModel.getMasterNode().setName(masterName);
			this.updateSignalTable();
			this.updateUnconditionalFrameTable();
			this.updateScheduleTable();
		}
		updateTextEditor();
	}

	/**
	 * Listen the selection change event on the lstSlaves.
	 */
	private void lstSlavesSelectionChanged() {
		// The edit and delete buttons follow whether a slave name is selected.
		boolean selected = lstSlaves.getSelectionCount() > 0;
		btnEditSlave.setEnabled(selected);
		btnDeleteSlave.setEnabled(selected);
	}

	/**
	 * Listen the double click event on the lstSlaves.
	 */
	private void lstSlavesMouseDoubleClicked() {
		editSlaveNode();
	}

	/**
	 * Listen the click event on the btnAddSlave
	 */
	private void addSlaveNode() {
		// Returns without change when the dialog is cancelled. Otherwise the slave is added, a
		// snapshot is taken and the list is rebuilt.
		SlaveDialog slaveDlg = new SlaveDialog(getShell(), ldfModel);
		SlaveNode node = slaveDlg.open();
		if (node != null) {
			if (hisMan.count() <= 0)
				addModel();
			ldfModel.addSlaveNode(node);
			addModel();
			refreshSlaveList();
		}
	}

	/**
	 * Listen the click event on the btnEditSlave
	 */
	private void editSlaveNode() {

		if (lstSlaves.getSelectionCount() <= 0)
			return;

		// The pre-change snapshot is taken before the dialog opens, because the dialog edits the
		// node in place and its return value is not used. A snapshot is stored after the dialog
		// closes, whichever way it closes.
		if (hisMan.count() <= 0)
			addModel();
		// The node is resolved from the first selected name.
		SlaveNode node = ldfModel.getSlaveNode(lstSlaves.getSelection()[0]);
		SlaveDialog slaveDlg = new SlaveDialog(getShell(), node,
				ldfModel);
		slaveDlg.open();
		addModel();
		refreshSlaveList();
		// The tables that print node names are redrawn, so a renamed slave shows its new name
		// everywhere.
		updateSignalTable();
		updateUnconditionalFrameTable();
		updateNodeAttributes();
		this.updateScheduleTable();
	}

	/**
	 * Refresh the lstSlaves list control from model
	 */
	private void refreshSlaveList() {
		// Rebuilds the list from the model's slave nodes in order, which also clears any
		// selection.
		lstSlaves.removeAll();
		for (SlaveNode n : ldfModel.getLstSlaveNode()) {
			lstSlaves.add(n.getName());
		}
		updateTextEditor();
	}

	private void deleteSlaveNode() {

		if (lstSlaves.getSelectionCount() <= 0)
			return;

		// The selected name identifies the node. The user must confirm before anything is removed.
		String selectedText = lstSlaves.getSelection()[0];
		if (!showConfirm("Do you really want to delete following slave node: "
				+ selectedText + " ?"))
			return;

		SlaveNode node = ldfModel.getSlaveNode(selectedText);
		if (node != null) {
			if (hisMan.count() <= 0)
				addModel();
			// The node is removed first. The cleanup then cascades to signals it published or
			// subscribed to and to everything built on them, before the after-snapshot and the
			// full redraw.
			ldfModel.getLstSlaveNode().remove(node);
			this.refreshSlaveList();
			cleanUnrelatedModel();
			addModel();
			updateViewAll();
		}
	}

	/**
	 * Update the protocol version when select Language listener is changed.
	 */
	private void cboLanguageSelectionChanged() {
		// Moves the protocol combo to the same index as the language combo and runs the protocol
		// handler, which syncs the language combo back and toggles the J2602 fields. A snapshot is
		// then recorded and the versions and speed are copied into the model.
		cboProtocolVersion.select(cboLanguageVersion
				.getSelectionIndex());
		cboProtocolVersionSelectionChanged();
		addModel();
		this.updateGlobalDefModel();
	}

	/**
	 * Update the protocol version
	 */
	private void cboProtocolVersionSelectionChanged() {
		// Copies the protocol index to the language combo, so for example choosing J2602_1_1.0
		// (index 2) selects J2602_3_1.0. The J2602 fields are switched by the name prefix, and the
		// model is updated.
		int selectedIndex = cboProtocolVersion.getSelectionIndex();
		String selectedStr = cboProtocolVersion.getItem(selectedIndex);

		cboLanguageVersion.select(selectedIndex);
		updateJ2602(selectedStr.startsWith("J2602"));
		this.updateGlobalDefModel();
	}

	/**
	 * Tells whether the form edits a J2602 model whose master values are loaded.
	 */
	private boolean isJ2602Model() {
		// True only in edit mode for a model that has a master node and a protocol version
		// starting with J2602. It guards the reads of the master's bit length and tolerance while
		// initGUI builds those fields.
		return mode == MODE_EDIT && ldfModel.getMasterNode() != null
				&& ldfModel.getProtocolVersion() != null
				&& ldfModel.getProtocolVersion().startsWith("J2602");
	}

	/**
	 * Update J2602 object.
	 * 
	 * @param isJ2602
	 *            The boolean value indicate if the protocol is supporting J2602
	 *            or not
	 */
	private void updateJ2602(boolean isJ2602) {
		// Enables or disables the six bit length and tolerance controls together.
		this.lblBitLength.setEnabled(isJ2602);
		this.lblBitLengthUnit.setEnabled(isJ2602);
		this.txtBitLength.setEnabled(isJ2602);
		this.txtTolerant.setEnabled(isJ2602);
		this.lblTolerant.setEnabled(isJ2602);
		this.lblTolerantUnit.setEnabled(isJ2602);
		if (isJ2602) {
			decoNodeBitLength.show();
			decoNodeTolerant.show();
			this.txtSpeed.setEnabled(false);
			// setText fires the speed field's modify listener, so the model's baud rate becomes
			// 10.417 as soon as validation accepts it.
			txtSpeed.setText("10.417");
			// The J2602 fields are validated immediately, so their decorations show any problem as
			// soon as they become visible.
			LdfValidateNodeDef.validateBitLength(
					this.txtBitLength, decoNodeBitLength,
					this.ldfModel);
			LdfValidateNodeDef.validateTolerant(
					this.txtTolerant, decoNodeTolerant,
					this.ldfModel);
		} else {
			// The non-J2602 branch hides the two decorations and enables the speed field again,
			// but leaves its text as it was.
			decoNodeBitLength.hide();
			decoNodeTolerant.hide();
			this.txtSpeed.setEnabled(true);
		}
	}

	/**
	 * Initial all control decoration for controls
	 */
	private void initControlDecoration() {
		// Creates one error decoration per validated text field. Its description text is wrapped
		// at NCFConfigs.LINE_LENGTH and shown with a string or number error image, and the
		// validation calls receive these decorations.
		cdnMasterName = DecorationUtils.createDecoration(txtMasterName,
				NCFConfigs.STRING_ERR_IMG, StringUtils
						.insertNewLine(ErrorMessage
								.getErrorDesc("init.ldf.node.master.name"),
								NCFConfigs.LINE_LENGTH));
		decoTxtSpeed = DecorationUtils.createDecoration(txtSpeed,
				NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(
						ErrorMessage.getErrorDesc("init.ldf.global.speed"),
						NCFConfigs.LINE_LENGTH));
		decoNodeTimebase = DecorationUtils.createDecoration(txtTimeBase,
				NCFConfigs.NUMBER_ERR_IMG, StringUtils
						.insertNewLine(ErrorMessage
								.getErrorDesc("init.ldf.node.master.timebase"),
								NCFConfigs.LINE_LENGTH));
		decoNodeJitter = DecorationUtils.createDecoration(txtJitter,
				NCFConfigs.NUMBER_ERR_IMG, StringUtils
						.insertNewLine(ErrorMessage
								.getErrorDesc("init.ldf.node.master.jitter"),
								NCFConfigs.LINE_LENGTH));
		decoNodeBitLength = DecorationUtils.createDecoration(txtBitLength,
				NCFConfigs.NUMBER_ERR_IMG, StringUtils
						.insertNewLine(ErrorMessage
								.getErrorDesc("init.ldf.node.master.bitlength"),
								NCFConfigs.LINE_LENGTH));
		// The bit length and tolerance decorations start hidden; updateJ2602 shows them only for a
		// J2602 protocol.
		decoNodeBitLength.hide();
		decoNodeTolerant = DecorationUtils.createDecoration(txtTolerant,
				NCFConfigs.NUMBER_ERR_IMG, StringUtils
						.insertNewLine(ErrorMessage
								.getErrorDesc("init.ldf.node.master.tolerant"),
								NCFConfigs.LINE_LENGTH));
		decoNodeTolerant.hide();
	}

	/**
	 * Opens every section. Any exception is shown in an error dialog with its message.
	 */
	public void expandAll() {
		try {
			for (ExpandItem eItem : epdBar.getItems()) {
				eItem.setExpanded(true);
			}
		} catch (Exception e) {
			showError("Can not expand all items. Details:\n" + e.getMessage());
		}
	}

	/**
	 * Closes every section. Any exception is shown in an error dialog with its message.
	 */
	public void collapseAll() {
		try {
			for (ExpandItem eItem : epdBar.getItems()) {
				eItem.setExpanded(false);
			}
		} catch (Exception e) {
			showError("Can not collapse all items. Details:\n" + e.getMessage());
		}
	}

	public ExpandBar getEpdBar() {
		return epdBar;
	}

	public ExpandItem getEpdGlobalDef() {
		return epdGlobalDef;
	}

	public ExpandItem getEpdSignalDef() {
		return epdSignalDef;
	}

	public Composite getCompGlobalDef() {
		return compGlobalDef;
	}

	public boolean isValid() {
		return isValid;
	}

	public String getErrMessage() {
		return errMessage;
	}

	/**
	 * Copies both combo texts into the model and parses the speed as a float. Text that does not
	 * parse leaves the model's baud rate unchanged.
	 */
	public void updateGlobalDefModel() {
		ldfModel.setProtocolVersion(this.cboProtocolVersion.getText());
		ldfModel.setLanguageVersion(this.cboLanguageVersion.getText());
		try {
			float speed = Float.parseFloat(txtSpeed.getText());
			ldfModel.setBaudrate(speed);
		} catch (Exception e) {
		}
		updateTextEditor();
	}

	/**
	 * Only the global section needs pulling into the model, because the other fields and dialogs
	 * write into it as they change.
	 */
	public void updateModelAll() {
		updateGlobalDefModel();
	}

	/**
	 * Selects the combo entries matching the model's trimmed versions, ignoring case, and falls
	 * back to index 0 when there is no match. For example, j2602_1_1.0 selects index 2.
	 */
	public void updateGlobalDefView() {
		String str = "";
		if (ldfModel.getProtocolVersion() != null)
			str = ldfModel.getProtocolVersion().trim();

		int foundIdx = 0;
		for (int i = 0; i < cboProtocolVersion.getItemCount(); i++) {
			if (str.equalsIgnoreCase(cboProtocolVersion.getItem(i))) {
				foundIdx = i;
				break;
			}
		}
		// The two combos are matched separately here, so a model whose protocol and language
		// versions sit at different indexes keeps both.
		cboProtocolVersion.select(foundIdx);

		foundIdx = 0;
		str = "";
		if (ldfModel.getLanguageVersion() != null)
			str = ldfModel.getLanguageVersion().trim();
		for (int i = 0; i < cboLanguageVersion.getItemCount(); i++) {
			if (str.equalsIgnoreCase(cboLanguageVersion.getItem(i))) {
				foundIdx = i;
				break;
			}
		}
		cboLanguageVersion.select(foundIdx);
		str = "";
		// The speed is shown with the decimals it has. For example, 10.417 displays as "10.417";
		// updateJ2602 below puts "10.417" in for J2602 whatever the model holds.
		txtSpeed.setText(String.valueOf(ldfModel.getBaudrate()));
		updateJ2602(cboProtocolVersion
				.getItem(cboProtocolVersion.getSelectionIndex()).startsWith(
						"J2602"));
	}

	/**
	 * Fills the master fields from the model with one decimal for the time base and jitter, for
	 * example 5 shows as 5.0. Bit length and tolerance are filled and enabled only for J2602. Each
	 * setText also fires the field's modify listener.
	 */
	public void updateNodeDefView() {

		if (ldfModel.getMasterNode() != null) {

			MasterNode mn = ldfModel.getMasterNode();
			this.txtMasterName.setText(mn.getName() == null ? "" : mn
					.getName());
			txtTimeBase.setText(String.format(Locale.ENGLISH, "%.1f", mn
					.getTimeBase()));
			txtJitter.setText(String.format(Locale.ENGLISH, "%.1f", mn
					.getJitter()));

			boolean isJ2602 = false;
			if (ldfModel.getProtocolVersion() != null)
				isJ2602 = ldfModel.getProtocolVersion()
						.startsWith("J2602");
			// The bit length and tolerance text is replaced only for a J2602 model. Otherwise the
			// previous text stays, disabled.
			if (isJ2602) {
				txtBitLength.setText(mn.getBitLength() + "");
				txtTolerant.setText(mn.getTolerant() + "");
			}
			this.lblBitLength.setEnabled(isJ2602);
			this.lblTolerant.setEnabled(isJ2602);
			this.lblBitLengthUnit.setEnabled(isJ2602);
			this.lblTolerantUnit.setEnabled(isJ2602);
			this.txtBitLength.setEnabled(isJ2602);
			this.txtTolerant.setEnabled(isJ2602);
		}
		// The slave list is rebuilt whether or not a master node exists.
		this.lstSlaves.removeAll();
		if (ldfModel.getLstSlaveNode().size() > 0) {
			for (SlaveNode n : ldfModel.getLstSlaveNode()) {
				this.lstSlaves.add(n.getName());
			}
		}
	}

	/**
	 * Pushes the whole model into every section, from global values through schedule tables, and
	 * then refreshes the text editor once more.
	 */
	public void updateViewAll() {
		updateGlobalDefView();
		updateNodeDefView();
		updateSignalTable();
		updateUnconditionalFrameTable();
		updateEventFrameTable();
		updateSporadicFrame();
		updateNodeAttributes();
		updateScheduleTable();
		updateTextEditor();
	}

	/**
	 * Starts true, so updateTextEditor does nothing until setFormDirty sets it to false. Each
	 * refresh that reaches the document sets it back to true, so one setFormDirty call allows one
	 * refresh.
	 */
	private boolean isFormDirty = true;
	private Table tblSignalDef;
	private Table tblUncFrameDef;
	private Table tblEventFrameDef;
	private TableColumn tblclmnName_2;
	private TableColumn tblclmnResolvingSchedule;
	private TableColumn tblclmnId_1;
	private TableColumn tblclmnAssociatedFrames;
	private Table tblSpoFrameDef;
	private Button btnEditSpoFrame;
	private Button btnAddSpoFrame;
	private Button btnDeleteSpoFrame;
	private TableColumn tblclmnName_3;
	private TableColumn tblclmnAssociatedFrames_1;
	private Table tblNodeAttributeDef;
	private TableColumn tblclmnName_4;
	private TableColumn tblclmnProtocol;
	private TableColumn tblclmnNad;
	private TableColumn tblclmnProductId;
	private TableColumn tblclmnResponseError;
	private Table tblScheduleDef;
	private Button btnEditSchedule;
	private Button btnDeleteSchedule;
	private Button btnAddSchedule;
	private TableColumn tblclmnName_5;
	private TableColumn tblclmnFrames;
	private ControlDecoration decoNodeTimebase;
	private ControlDecoration decoNodeJitter;
	private ControlDecoration decoNodeBitLength;
	private ControlDecoration decoNodeTolerant;
	private ControlDecoration decoTxtSpeed;
	private ControlDecoration cdnMasterName;

	/**
	 * Allows the next single text editor refresh.
	 */
	public void setFormDirty() {
		isFormDirty = false;
	}

	/**
	 * Update the text editor from current model.
	 */
	private void updateTextEditor() {
		// Returns while isFormDirty is true, so most table updates and keystrokes do not touch the
		// editor.
		if (isFormDirty)
			return;
		LDFEditor ldfEditor = null;
		// Only inside a running workbench is the active editor looked up. The LDF text editor is
		// either the page held by the multi-page editor or the active editor itself.
		if (PlatformUI.isWorkbenchRunning() && PlatformUI.getWorkbench() != null) {
			IEditorPart editor = PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getActivePage()
					.getActiveEditor();
			if (editor instanceof LDFMultiPageEditor) {
				ldfEditor = ((LDFMultiPageEditor) editor).getLdfEditor();
			} else if (editor instanceof LDFEditor) {
				ldfEditor = ((LDFEditor) editor);
			}
			IEditorInput input = ldfEditor.getEditorInput();
			IDocument doc = ldfEditor.getDocumentProvider().getDocument(input);
			// Setting the document to its own text leaves the content unchanged but fires the
			// document's change notification.
			doc.set(doc.get());
			isFormDirty = true;
		}
	}

	private Button btnEditSignal;
	private Button btnDeleteSignal;
	private Button btnAddSignal;
	private Button btnEditUncFrame;
	private Button btnDeleteUncFrame;
	private Button btnAddUncFrame;
	private Button btnEditEventFrame;
	private Button btnDeleteEventFrame;
	private Button btnAddEventFrame;
	private Button btnAddNodeAtt;
	private Button btnEditNodeAtt;
	private Button btnDeleteNodeAtt;

	/**
	 * Checks every signal in the model and collects one error per broken rule, each pointing at
	 * the signal table.
	 */
	private GroupLINFormError validateSignals() {
		GroupLINFormError errs = new GroupLINFormError();
		String errMsg = "";

		for (Signal sig : ldfModel.getAllSignal()) {

			// The name is checked with the second argument true. Duplicates are searched only for
			// valid names, and the duplicate check stops at the first match, so two signals
			// sharing a name give two errors, one for each.
			if (!Validation.validateObjectName(sig.getName(), true)) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage
						.getErrorDesc("err.common.invalidname"),
						"Signal name");
				errs.addError(new LINFormError(this.tblSignalDef, errMsg));

			} else {
				for (Signal s : ldfModel.getAllSignal()) {
					if (s.equals(sig))
						continue;
					if (s.getName().equals(sig.getName())) {
						errMsg = String.format(Locale.ENGLISH, ErrorMessage
								.getErrorDesc("err.ldf.signal.nameduplicated"),
								sig.getName());
						errs.addError(new LINFormError(this.tblSignalDef,
								errMsg));
						break;
					}
				}
			}

			if (sig instanceof SignalScalar) {
				// A scalar must be 1 to 16 bits long, and its init value must lie between 0 and 2
				// to the power of the size, minus 1. For example, a 4-bit scalar accepts 0 to 15.
				if (sig.getSize() <= 0 || sig.getSize() > 16) {
					errMsg = String.format(Locale.ENGLISH, ErrorMessage
							.getErrorDesc("err.ldf.signal.scalarsizeout"),
							sig.getName());
					errs.addError(new LINFormError(this.tblSignalDef, errMsg));
				} else {
					int init = ((SignalScalar) sig).getInitValue();
					if (init < 0 || init >= Math.pow(2, sig.getSize())) {
						errMsg = String.format(Locale.ENGLISH, ErrorMessage
								.getErrorDesc("err.ldf.signal.sinitout"),
								sig.getName());
						errs.addError(new LINFormError(this.tblSignalDef,
								errMsg));
					}
				}
			} else if (sig instanceof SignalArray) {
				// An array size must be a multiple of 8 with 1 to 8 bytes, that is 8 to 64 bits.
				// For example, 24 bits allows 1 to 3 init values, each from 0 to 255, and every
				// bad value gets its own error.
				if (sig.getSize() % 8 != 0 || (sig.getSize() / 8) <= 0
						|| (sig.getSize() / 8) > 8) {
					errMsg = String.format(Locale.ENGLISH, ErrorMessage
							.getErrorDesc("err.ldf.signal.arraysizeout"),
							sig.getName());
					errs.addError(new LINFormError(this.tblSignalDef, errMsg));
				} else {
					java.util.List<Integer> inits = ((SignalArray) sig)
							.getInitValues();
					if (inits.size() <= 0
							|| inits.size() > (sig.getSize() / 8)) {
						errMsg = String.format(Locale.ENGLISH, ErrorMessage
								.getErrorDesc("err.ldf.signal.anumofinitout"),
								sig.getName());
						errs.addError(new LINFormError(this.tblSignalDef,
								errMsg));
					} else {
						for (Integer in : inits) {
							if (in == null || in < 0 || in > 255) {
								errMsg = String.format(Locale.ENGLISH,
										ErrorMessage
												.getErrorDesc("err.ldf.signal.ainitout"),
										in + "", sig.getName());
								errs.addError(new LINFormError(
										this.tblSignalDef, errMsg));
							}
						}
					}
				}
			}
			// The publisher must be set and must exist in the model by name.
			if (sig.getPublisher() == null
					|| ldfModel.getNode(sig.getPublisher().getName()) == null) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage
						.getErrorDesc("err.ldf.signal.pubinvalid"), sig
						.getName());
				errs.addError(new LINFormError(this.tblSignalDef, errMsg));
			}

			// A signal with no subscribers gets one error, and its subscriber checks are skipped.
			if (sig.getSubscribers().size() <= 0) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage
						.getErrorDesc("err.ldf.signal.subnotdef"), sig
						.getName());
				errs.addError(new LINFormError(this.tblSignalDef, errMsg));
				continue;
			}

			// Each subscriber must be a node of the model and must differ from the publisher.
			for (Node n : sig.getSubscribers()) {
				if (!ldfModel.getAllNode().contains(n)) {
					errMsg = String.format(Locale.ENGLISH, ErrorMessage
							.getErrorDesc("err.ldf.signal.subnotexist"), n
							.getName(), sig.getName());
					errs.addError(new LINFormError(this.tblSignalDef, errMsg));
					continue;
				}
				if (sig.getPublisher().equals(n)) {
					errMsg = String.format(Locale.ENGLISH, ErrorMessage
							.getErrorDesc("err.ldf.signal.pubsubident2"), n
							.getName(), sig.getName());
					errs.addError(new LINFormError(this.tblSignalDef, errMsg));
				}
			}
		}
		return errs;
	}

	/**
	 * Checks all frames in the model. Names and IDs are gathered across every kind, so a name or
	 * ID is reported when any earlier frame already used it.
	 */
	private GroupLINFormError validateFrames() {
		GroupLINFormError errs = new GroupLINFormError();
		String errMsg = "";
		java.util.List<String> names = new ArrayList<String>();
		java.util.List<String> ids = new ArrayList<String>();
		Control control = null;
		// Errors point at the table of the frame's kind: unconditional, event-triggered or
		// sporadic.
		for (Frame uf : ldfModel.getAllFrames()) {
			if (uf instanceof UnconditionalFrame)
				control = this.tblUncFrameDef;
			else if (uf instanceof EventTriggerFrame)
				control = this.tblEventFrameDef;
			else if (uf instanceof SporadicFrame)
				control = this.tblSpoFrameDef;

			// Diagnostic frames are name-checked with the second argument false, all other frames
			// with true.
			if (uf instanceof DiagnosticFrame
					&& !Validation.validateObjectName(uf.getName(),
							false)) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage
						.getErrorDesc("err.common.invalidname"), "Frame name '"
						+ uf.getName() + "'");
				errs.addError(new LINFormError(control, errMsg));
			} else if (!(uf instanceof DiagnosticFrame)
					&& !Validation.validateObjectName(uf.getName(), true)) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage
						.getErrorDesc("err.common.invalidname"), "Frame name '"
						+ uf.getName() + "'");
				errs.addError(new LINFormError(control, errMsg));
			} else {
				// Only valid names are recorded. The second frame using a name is the one
				// reported.
				if (names.contains(uf.getName())) {
					errMsg = String.format(Locale.ENGLISH, ErrorMessage
							.getErrorDesc("err.ldf.uncframe.nameduplicate"),
							uf.getName());
					errs.addError(new LINFormError(control, errMsg));
				}
				names.add(uf.getName());
			}
			// IDs are checked for unconditional, event-triggered and diagnostic frames only, while
			// sporadic frames skip this block.
			boolean check = true;
			int id = -1;
			if (uf instanceof UnconditionalFrame)
				id = ((UnconditionalFrame) uf).getId();
			else if (uf instanceof EventTriggerFrame)
				id = ((EventTriggerFrame) uf).getId();
			else if (uf instanceof DiagnosticFrame)
				id = ((DiagnosticFrame) uf).getId();
			else
				check = false;
			if (check) {
				// IDs must be 0 to 61. For example, when two frames both use ID 5, the second one
				// is reported as duplicated.
				if (id < 0 || id > 61) {
					errMsg = String.format(Locale.ENGLISH, ErrorMessage
							.getErrorDesc("err.ldf.frame.idoutrange"),
							uf.getName());
					errs.addError(new LINFormError(control, errMsg));
				} else {
					if (ids.contains(id + "")) {
						errMsg = String.format(Locale.ENGLISH, ErrorMessage
								.getErrorDesc("err.ldf.frame.idduplicated"),
								id + "", uf.getName());
						errs.addError(new LINFormError(control, errMsg));
					}
					ids.add(id + "");
				}
			}

			// An unconditional frame must be 1 to 8 bytes long.
			if (uf instanceof UnconditionalFrame) {
				int size = ((UnconditionalFrame) uf).getSize();
				if (size < 1 || size > 8) {
					errMsg = String.format(Locale.ENGLISH, ErrorMessage
							.getErrorDesc("err.ldf.frame.sizeoutragne"), uf
							.getName());
					errs.addError(new LINFormError(control, errMsg));
				}
			}

			if (uf instanceof UnconditionalFrame) {
				java.util.List<SignalInFrame> sifs = ((UnconditionalFrame) uf)
						.getSignals();

				// The signal layout inside an unconditional frame is checked by FrameValidation
				// against the frame size. Its errors are prefixed with the frame name and
				// redirected to the frame table.
				GroupLINFormError es = FrameValidation.validateSignalInFrame(
						sifs, ((UnconditionalFrame) uf).getSize());
				if (es.hasError()) {
					for (LINFormError err : es.getErrors()) {
						err.setErrMsg("In frame '" + uf.getName() + "'. "
								+ err.getErrMsg());
						err.setControl(control);
					}
					errs.addErrors(es.getErrors());
				}

			} else if (uf instanceof EventTriggerFrame) {
				EventTriggerFrame evtF = (EventTriggerFrame) uf;
				java.util.List<UnconditionalFrame> afs = ((EventTriggerFrame) uf)
						.getAssociatedFrames();
				// An event-triggered frame needs at least one associated frame. Without one, the
				// remaining checks for it are skipped, since they read the first associated frame.
				if (afs.size() < 1) {
					errMsg = "In frame '"
							+ uf.getName()
							+ "'. "
							+ ErrorMessage
									.getErrorDesc("err.ldf.evtframe.morethan1associated");
					errs.addError(new LINFormError(control, errMsg));
					continue;
				}

				// Associated frames must come from different publishers, and every publisher must
				// be a slave node. Only the first violation is reported.
				Map<String, String> fs = new HashMap<String, String>();
				for (int i = 0; i < afs.size(); i++) {
					UnconditionalFrame f = afs.get(i);
					Node n = f.getPublisher();
					if (fs.containsKey(n.getName())) {
						errMsg = "In frame '"
								+ uf.getName()
								+ "'. "
								+ String.format(
										Locale.ENGLISH,
										ErrorMessage
												.getErrorDesc("err.ldf.evtframe.publishbydiffnode"),
										f.getName());
						errs.addError(new LINFormError(control, errMsg));
						break;
					}
					if (!(n instanceof SlaveNode)) {
						errMsg = "In frame '"
								+ uf.getName()
								+ "'. "
								+ String.format(
										Locale.ENGLISH,
										ErrorMessage
												.getErrorDesc("err.ldf.evtframe.publishbyslave"),
										f.getName());
						errs.addError(new LINFormError(control, errMsg));
						break;
					}
					fs.put(n.getName(), "");
				}

				// Every associated frame must have the size of the first one. Only the first
				// mismatch is reported.
				int len = -1;
				UnconditionalFrame f = afs.get(0);
				len = f.getSize();
				for (int i = 1; i < afs.size(); i++) {
					f = afs.get(i);
					if (f.getSize() != len) {
						errMsg = "In frame '"
								+ uf.getName()
								+ "'. "
								+ String.format(
										Locale.ENGLISH,
										ErrorMessage
												.getErrorDesc("err.ldf.evtframe.diffsize"),
										f.getName());
						errs.addError(new LINFormError(control, errMsg));
						break;
					}
				}

				// A named collision schedule must exist as a schedule table. An empty one is an
				// error unless the protocol version contains 2.0.
				if (evtF.getCollisionSchedule() != null
						&& evtF.getCollisionSchedule().length() > 0) {
					if (ldfModel.getSchTable(evtF.getCollisionSchedule()) == null) {
						errMsg = "In frame '"
								+ uf.getName()
								+ "'. "
								+ String.format(
										Locale.ENGLISH,
										ErrorMessage
												.getErrorDesc("err.ldf.evtframe.collisionnotdef"),
										evtF.getCollisionSchedule());
						errs.addError(new LINFormError(control, errMsg));
					}
				} else {
					if (!ldfModel.getProtocolVersion().contains("2.0")) {
						errMsg = "In frame '" + uf.getName() + "'. "
								+ ErrorMessage
										.getErrorDesc("err.ldf.evtframe.collisionnull");
						errs.addError(new LINFormError(control, errMsg));
					}
				}

			} else if (uf instanceof SporadicFrame) {
				// A sporadic frame needs at least one associated frame, and each associated frame
				// must be published by the master. Only the first violation is reported.
				java.util.List<UnconditionalFrame> afs = ((SporadicFrame) uf)
						.getAssociatedFrames();
				if (afs.size() < 1) {
					errMsg = "In frame '"
							+ uf.getName()
							+ "'. "
							+ ErrorMessage
									.getErrorDesc("err.ldf.sporadic.morethan1frame");
					errs.addError(new LINFormError(control, errMsg));
					continue;
				}
				for (int i = 0; i < afs.size(); i++) {
					UnconditionalFrame f = afs.get(i);
					Node n = f.getPublisher();
					if (!(n instanceof MasterNode)) {
						errMsg = "In frame '"
								+ uf.getName()
								+ "'. "
								+ String.format(
										Locale.ENGLISH,
										ErrorMessage
												.getErrorDesc("err.ldf.sporadic.pubbymaster"),
										f.getName());
						errs.addError(new LINFormError(control, errMsg));
						break;
					}
				}
			}
		}
		return errs;
	}

	private GroupLINFormError validateNodeAtts() {
		GroupLINFormError errs = new GroupLINFormError();
		String errMsg = "";
		java.util.List<NodeAttribute> natts = ldfModel
				.getNodeAttributes();
		java.util.List<SlaveNode> sls = ldfModel.getLstSlaveNode();
		// Every slave node must have a node attribute. A slave without one gives an error pointing
		// at the node attribute table.
		for (SlaveNode s : sls) {
			boolean isFound = false;
			for (NodeAttribute natt : natts) {
				if (natt.getNode().equals(s)) {
					isFound = true;
					break;
				}
			}
			if (!isFound) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage
						.getErrorDesc("err.ldf.nodeatt.nattnotdef"), s
						.getName());
				errs
						.addError(new LINFormError(this.tblNodeAttributeDef,
								errMsg));
			}
		}

		// Builds a NodeAttributeDialog around each attribute only to call its validateAll. Its
		// errors are redirected to the attribute table, their decoration is cleared, and the node
		// name is added as a prefix.
		for (NodeAttribute natt : natts) {
			NodeAttributeDialog dlg = new NodeAttributeDialog(this.getShell(),
					natt, this.ldfModel);

			GroupLINFormError es = dlg.validateAll();
			if (es.hasError()) {
				for (LINFormError err : es.getErrors()) {
					err.setControl(this.tblNodeAttributeDef);
					err.setConDeco(null);
					err.setErrMsg("In node attribute '"
							+ natt.getNode().getName() + "'. "
							+ err.getErrMsg());
				}
				errs.addErrors(es.getErrors());
			}
		}

		return errs;
	}

	/**
	 * Each schedule table is validated through a ScheduleTableDialog in the same way. Its errors
	 * point at the schedule table and carry the table name as a prefix.
	 */
	private GroupLINFormError validateSchTables() {
		GroupLINFormError errs = new GroupLINFormError();
		for (ScheduleTable sch : ldfModel.getSchTables()) {

			ScheduleTableDialog dlg = new ScheduleTableDialog(
					this.getShell(), sch, this.ldfModel);
			GroupLINFormError es = dlg.validateAll();
			if (es.hasError()) {
				for (LINFormError err : es.getErrors()) {
					err.setControl(this.tblScheduleDef);
					err.setConDeco(null);
					err.setErrMsg("In schedule table '" + sch.getName()
							+ "'. " + err.getErrMsg());
				}
				errs.addErrors(es.getErrors());
			}
		}
		return errs;
	}

	/**
	 * Checks that each schedule item's delay reaches the minimum slot time for its frame. Frame
	 * names matching no case below are skipped.
	 */
	private GroupLINFormError validateDelay() {
		GroupLINFormError errs = new GroupLINFormError();
		double frmSize = 8;
		double delay = 0;
		float jitter = ldfModel.getMasterNode().getJitter();
		float baudrate = ldfModel.getBaudrate();
		double delayMin = 0;
		for (ScheduleTable schTable : ldfModel.getSchTables()) {
			for (ScheduleItem item : schTable.getItems()) {
				delay = item.getDelay();
				if (ldfModel.getUnconditionalFrame(item.getFrameName()) != null) {
					UnconditionalFrame uf = ldfModel
							.getUnconditionalFrame(item.getFrameName());
					frmSize = uf.getSize();
					// Minimum delay is jitter + 1.4 × (34 + 10 × (bytes + 1)) / baud rate, rounded
					// up to one decimal. For example, jitter 0.1, 8 bytes and 19.2 kbps give 0.1 +
					// 1.4 × 124 / 19.2 = 9.1417, rounded up to 9.2.
					delayMin = jitter + 1.4
							* (34 + (10 * (frmSize + 1)))
							* (1 / baudrate);
					// The pattern #.# with CEILING rounding and English symbols gives at most one
					// decimal with a point, so Double.valueOf can read the text back.
					DecimalFormat newFormat = new DecimalFormat("#.#",
							DecimalFormatSymbols.getInstance(Locale.ENGLISH));
					newFormat.setRoundingMode(RoundingMode.CEILING);
					delayMin = Double.valueOf(newFormat.format(delayMin));

					if (delay < delayMin) {
						String str = "Delay of frame " + uf.getName() + " in "
								+ schTable.getName()
								+ " must be greater or equal to " + delayMin
								+ ".";
						errs.addError(new LINFormError(str));
					}

				} else if (ldfModel.getSporadicFrame(item.getFrameName()) != null) {
					SporadicFrame sf = ldfModel.getSporadicFrame(item
							.getFrameName());
					// A sporadic frame uses the largest size among its associated frames, so its
					// slot fits whichever frame is sent. With no associated frames the size is 0.
					double maxFrmSize = 0;
					for (UnconditionalFrame uf : sf.getAssociatedFrames()) {
						frmSize = uf.getSize();
						if (maxFrmSize < frmSize) {
							maxFrmSize = frmSize;
						}
					}
					delayMin = jitter + 1.4 * (34 + (10 * (maxFrmSize + 1)))
							* (1 / baudrate);
					DecimalFormat newFormat = new DecimalFormat("#.#",
							DecimalFormatSymbols.getInstance(Locale.ENGLISH));
					newFormat.setRoundingMode(RoundingMode.CEILING);
					delayMin = Double.valueOf(newFormat.format(delayMin));

					if (delay < delayMin) {
						String str = "Delay of frame " + sf.getName() + " in "
								+ schTable.getName()
								+ " must be greater or equal to " + delayMin
								+ ".";
						errs.addError(new LINFormError(str));
					}
				} else if (ldfModel.getEventTriggeredFrame(item
						.getFrameName()) != null) {
					EventTriggerFrame ef = ldfModel
							.getEventTriggeredFrame(item.getFrameName());

					// Uses the first associated frame only. validateFrames reports associated
					// frames of different sizes, so when that rule holds the first frame stands
					// for all of them. With no associated frames the size is 0, as for
					// sporadic frames.
					frmSize = ef.getAssociatedFrames().isEmpty() ? 0
							: ef.getAssociatedFrames().get(0).getSize();
					delayMin = jitter + 1.4 * (34 + (10 * (frmSize + 1)))
							* (1 / baudrate);
					DecimalFormat newFormat = new DecimalFormat("#.#",
							DecimalFormatSymbols.getInstance(Locale.ENGLISH));
					newFormat.setRoundingMode(RoundingMode.CEILING);
					delayMin = Double.valueOf(newFormat.format(delayMin));
					if (delay < delayMin) {
						String str = "Delay of frame " + ef.getName() + " in "
								+ schTable.getName()
								+ " must be greater or equal to " + delayMin
								+ ".";
						errs.addError(new LINFormError(str));
					}

				} else if (item.getFrameName().equals("SlaveResp")
						|| item.getFrameName().equals("MasterReq")
						|| item.getFrameName().equals("AssignNAD")
						|| item.getFrameName().equals("ConditionalChangeNAD")
						|| item.getFrameName().equals("DataDump")
						|| item.getFrameName().equals("SaveConfiguration")
						|| item.getFrameName().equals("AssignFrameIdRange")
						|| item.getFrameName().equals("AssignFrameId")
						|| item.getFrameName().equals("FreeFormat")) {
					// Diagnostic frames and configuration commands are counted as 8-byte frames.
					frmSize = 8;
					delayMin = jitter + 1.4 * (34 + (10 * (frmSize + 1)))
							* (1 / baudrate);
					DecimalFormat newFormat = new DecimalFormat("#.#",
							DecimalFormatSymbols.getInstance(Locale.ENGLISH));
					newFormat.setRoundingMode(RoundingMode.CEILING);
					delayMin = Double.valueOf(newFormat.format(delayMin));

					if (delay < delayMin) {
						String str = "Delay of frame " + item.getFrameName()
								+ " in " + schTable.getName()
								+ " must be greater or equal to " + delayMin
								+ ".";
						errs.addError(new LINFormError(str));
					}
				}

			}
		}
		return errs;
	}

	private GroupLINFormError validateSignalEncodings() {
		GroupLINFormError errs = new GroupLINFormError();
		return errs;
	}

	private GroupLINFormError validateSignalRepresentations() {
		GroupLINFormError errs = new GroupLINFormError();
		return errs;
	}

	/**
	 * Perform validate all properties that current form has.
	 */
	public GroupLINFormError validateAll() {
		// Field checks come first and return at most one error each. Bit length and tolerance are
		// checked only when the protocol combo's text starts with J2602. Model-level checks
		// follow, ending with the timing and cross-reference checks.
		GroupLINFormError errs = new GroupLINFormError();
		errs.addError(LdfValidateNodeDef.validateBaudrate(this.txtSpeed,
				decoTxtSpeed, this.ldfModel));
		errs.addError(LdfValidateNodeDef.validateMasterName(
				this.txtMasterName, cdnMasterName, this.ldfModel));
		errs.addError(LdfValidateNodeDef.validateTimeBase(this.txtTimeBase,
				decoNodeTimebase, this.ldfModel));
		errs.addError(LdfValidateNodeDef.validateJitter(this.txtJitter,
				decoNodeJitter, this.ldfModel));
		if (this.cboProtocolVersion.getText().startsWith("J2602")) {
			errs.addError(LdfValidateNodeDef.validateBitLength(
					this.txtBitLength, decoNodeBitLength, this.ldfModel));
			errs.addError(LdfValidateNodeDef.validateTolerant(
					this.txtTolerant, decoNodeTolerant, this.ldfModel));
		}
		errs.addErrors(LdfValidateNodeDef.validateSlaves(this.lstSlaves, null,
				this.ldfModel).getErrors());
		errs.addErrors(this.validateSignals().getErrors());
		errs.addErrors(this.validateFrames().getErrors());
		errs.addErrors(this.validateNodeAtts().getErrors());
		errs.addErrors(this.validateSchTables().getErrors());
		errs.addErrors(this.validateSignalEncodings().getErrors());
		errs.addErrors(this.validateSignalRepresentations().getErrors());
		errs.addErrors(this.validateDelay().getErrors());

		errs.addErrors(validateOthers().getErrors());

		return errs;
	}

	/**
	 * Perform validatation other properties: event frame collision schedule,
	 * assigned frames, schedule table etc, j2602.
	 * 
	 * @return the errors found
	 */
	public GroupLINFormError validateOthers() {
		// The checks here span several sections: collision schedules and their content,
		// configurable frames in node attributes, and the frame kinds that J2602 does not allow.
		GroupLINFormError errs = new GroupLINFormError();
		// Check collision table
		if (ldfModel.getEventTriggeredFrames().size() > 0) {
			for (EventTriggerFrame evt : ldfModel
					.getEventTriggeredFrames()) {
				// A missing collision table is an error unless the protocol version contains 2.0.
				// The frame is skipped either way, since its content cannot be checked.
				String colTable = evt.getCollisionSchedule();
				if (ldfModel.getSchTable(colTable) == null) {
					if (!ldfModel.getProtocolVersion().contains("2.0")) {
						String str = String.format(Locale.ENGLISH,
								ErrorMessage
										.getErrorDesc("err.ldf.misc.collisionnotexist"),
								colTable, evt.getName());
						errs.addError(new LINFormError(tblEventFrameDef, str,
								null));
					}

					continue;
				}
				// Every associated frame must appear as a command among the collision table's
				// items. Each missing one gives its own error.
				ScheduleTable sch = ldfModel.getSchTable(colTable);
				for (UnconditionalFrame unc : evt.getAssociatedFrames()) {
					boolean found = false;
					for (ScheduleItem shi : sch.getItems()) {
						if (unc.equals(shi.getCommand())) {
							found = true;
							break;
						}
					}
					if (!found) {
						String str = String.format(Locale.ENGLISH,
								ErrorMessage
										.getErrorDesc("err.ldf.misc.assframenotexist"),
								unc.getName(), evt.getName(), colTable);
						errs.addError(new LINFormError(tblEventFrameDef, str,
								null));
					}
				}
			}
		}
		// unconditional frame that assigned to event triggered frames is has one
		// node attribute?
		if (ldfModel.getEventTriggeredFrames().size() > 0) {
			// Each associated frame must be listed as a configurable frame in at least one node
			// attribute. This is checked only when the model has node attributes.
			for (EventTriggerFrame evt : ldfModel
					.getEventTriggeredFrames()) {
				for (UnconditionalFrame unc : evt.getAssociatedFrames()) {
					if (ldfModel.getNodeAttributes().size() > 0) {
						boolean found = false;
						for (NodeAttribute natt : ldfModel
								.getNodeAttributes()) {
							if (natt.getConfigurableFrames()
									.getConfigurableFrame(unc.getName()) != null) {
								found = true;
								break;
							}
						}
						if (!found) {
							String str = String
									.format(
											Locale.ENGLISH,
											ErrorMessage
													.getErrorDesc("err.ldf.misc.assframenotconfig"),
											unc.getName(), evt.getName());
							errs.addError(new LINFormError(tblEventFrameDef,
									str, null));
						}
					}
				}
			}
		}
		// Check other define for J2602
		String proto = cboProtocolVersion.getItem(cboProtocolVersion
				.getSelectionIndex());
		// Under a J2602 protocol, any event-triggered or sporadic frame gives one error for its
		// table.
		if (proto.startsWith("J2602")) {
			if (ldfModel.getEventTriggeredFrames().size() > 0) {
				String str = String
						.format(
								Locale.ENGLISH,
								ErrorMessage
										.getErrorDesc("err.ldf.misc.j2602noteventframe"));
				errs.addError(new LINFormError(tblEventFrameDef, str, null));
			}
			if (ldfModel.getSporadicFrames().size() > 0) {
				String str = String
						.format(
								Locale.ENGLISH,
								ErrorMessage
										.getErrorDesc("err.ldf.misc.j2602notsporadicframe"));
				errs.addError(new LINFormError(tblSpoFrameDef, str, null));
			}
		}

		return errs;
	}

	private void showMessage(String mess) {
		MessageDialog.openInformation(this.getShell(), "Message", mess);
	}

	/**
	 * Shows a modal error dialog titled Error on this form's shell.
	 */
	private void showError(String mess) {
		MessageDialog.openError(this.getShell(), "Error", mess);
	}

	/**
	 * Returns true when the user presses OK in the confirmation dialog, and false otherwise.
	 */
	private boolean showConfirm(String mess) {
		return MessageDialog.openConfirm(this.getShell(), "Confirm", mess);
	}

	protected Button getBtnEditSignal() {
		return btnEditSignal;
	}

	protected Button getBtnDeleteSignal() {
		return btnDeleteSignal;
	}

	protected Table getTblSignalDef() {
		return tblSignalDef;
	}

	protected Button getBtnAddSignal() {
		return btnAddSignal;
	}

	protected Table getTblUncFrameDef() {
		return tblUncFrameDef;
	}

	protected Button getBtnEditUncFrame() {
		return btnEditUncFrame;
	}

	protected Button getBtnDeleteUncFrame() {
		return btnDeleteUncFrame;
	}

	protected Button getBtnAddUncFrame() {
		return btnAddUncFrame;
	}

	public Button getBtnEditEventFrame() {
		return btnEditEventFrame;
	}

	public Button getBtnDeleteEventFrame() {
		return btnDeleteEventFrame;
	}

	public Button getBtnAddEventFrame() {
		return btnAddEventFrame;
	}

	public Table getTblEventFrameDef() {
		return tblEventFrameDef;
	}

	public Button getBtnEditSpoFrame() {
		return btnEditSpoFrame;
	}

	public Button getBtnDeleteSpoFrame() {
		return btnDeleteSpoFrame;
	}

	public Button getBtnAddSpoFrame() {
		return btnAddSpoFrame;
	}

	public Table getTblSpoFrameDef() {
		return tblSpoFrameDef;
	}

	public Button getBtnDeleteSchedule() {
		return btnDeleteSchedule;
	}

	public Button getBtnAddSchedule() {
		return btnAddSchedule;
	}

	public Button getBtnEditSchedule() {
		return btnEditSchedule;
	}

	public Table getTblScheduleDef() {
		return tblScheduleDef;
	}
}
