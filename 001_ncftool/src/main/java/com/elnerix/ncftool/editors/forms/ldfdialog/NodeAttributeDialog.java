/*
 * Shows a modal SWT form that creates or edits the node attribute of a LIN slave node in an
 * LDFModel, and returns the accepted values as a new NodeAttribute. A constructor picks new or
 * edit mode and calls createContents. createContents lays out the widgets, fills them from the
 * model and the working nodeAtt, and then runs every validator. open blocks in an event loop until
 * the shell is disposed. Field listeners call per-field validators, each of which returns a
 * LINFormError and refreshes a ControlDecoration. Add and Remove edit nodeAtt's own frame list,
 * which open restores on cancel.
 */
package com.elnerix.ncftool.editors.forms.ldfdialog;

import com.elnerix.ncftool.NCFConfigs;
import com.elnerix.ncftool.NCFTool;
import com.elnerix.ncftool.editors.utils.DecorationUtils;
import com.elnerix.ncftool.editors.utils.StringUtils;
import com.elnerix.ncftool.editors.validation.ErrorMessage;
import com.elnerix.ncftool.editors.validation.GroupLINFormError;
import com.elnerix.ncftool.editors.validation.LINFormError;
import com.elnerix.ncftool.editors.validation.Validation;
import com.elnerix.ncftool.newmodel.ModelUtils;
import com.elnerix.ncftool.newmodel.ldf.ConfigurableFrame;
import com.elnerix.ncftool.newmodel.ldf.ConfigurableFrame20;
import com.elnerix.ncftool.newmodel.ldf.ConfigurableFrame21;
import com.elnerix.ncftool.newmodel.ldf.ConfigurableFrames;
import com.elnerix.ncftool.newmodel.ldf.EventTriggerFrame;
import com.elnerix.ncftool.newmodel.ldf.FaultStateSignals;
import com.elnerix.ncftool.newmodel.ldf.Frame;
import com.elnerix.ncftool.newmodel.ldf.LDFModel;
import com.elnerix.ncftool.newmodel.ldf.MasterNode;
import com.elnerix.ncftool.newmodel.ldf.Node;
import com.elnerix.ncftool.newmodel.ldf.NodeAttribute;
import com.elnerix.ncftool.newmodel.ldf.NodeAttributes;
import com.elnerix.ncftool.newmodel.ldf.Signal;
import com.elnerix.ncftool.newmodel.ldf.SignalScalar;
import com.elnerix.ncftool.newmodel.ldf.SlaveNode;
import com.elnerix.ncftool.newmodel.ldf.SporadicFrame;
import com.elnerix.ncftool.newmodel.ldf.UnconditionalFrame;
import com.elnerix.ncftool.test.CreateModel;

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
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Uses the SWT Dialog base only for its parent shell, style and text. The real window is built by
 * hand in createContents and kept in shlNodeAtt, and open runs its own event loop for it.
 */
public class NodeAttributeDialog extends Dialog {
	/**
	 * MODE_NEW lists only the slave nodes that have no attribute yet and starts with empty fields.
	 * MODE_EDIT fixes the node name and fills the fields from nodeAtt. The NAD and message ID
	 * validators also read the mode, to skip the edited node's own stored entry when they look for
	 * duplicates.
	 */
	private static final int MODE_NEW = 0;
	private static final int MODE_EDIT = 1;
	
	/**
	 * Set only by btnOkClicked, after validation passes. Cancel resets it to null and closing the
	 * window leaves it null, and open treats null as a cancel.
	 */
	protected NodeAttribute result;
	/**
	 * Working attribute: a fresh one in new mode, the caller's object in edit mode. Add, Remove
	 * and a node change edit its configurable frame list in place. Its fault state signals are
	 * shown and copied into the result, and its other values are only read to fill the fields.
	 */
	protected NodeAttribute nodeAtt;
	/**
	 * Source of the slave nodes, frames and signals offered in the combos. It also holds the other
	 * node attributes that the NAD and message ID duplicate checks compare against.
	 */
	protected LDFModel ldfModel;
	protected int mode = MODE_NEW;

	/**
	 * Built in createContents. It is null or disposed only when building failed, and open then
	 * returns null without showing anything.
	 */
	protected Shell shlNodeAtt;
	private Label lblTitle;
	private Combo cboName;
	private Text txtConfiguredNAD;
	private Text txtInitialNAD;
	private Text txtSupplierID;
	private Text txtFunctionID;
	private Text txtVariant;
	private Text txtP2Min;
	private Text txtSTMin;
	private Text txtNAsTimeout;
	private Text txtNCrTimeout;
	private Text txtMessageID;
	private Table tblConfigurableFrames;
	private Button btnOk;
	private Button btnRemoveFrame;
	private Button btnAddFrame;
	private Combo cboAvailableFrame;
	private Button btnCancel;
	private Combo cboProtoVersion;
	private Combo cboResponseError;
	private Label lblMessageId;
	/**
	 * Each decoration belongs to one input and shows either the ok image with a hint or the error
	 * image with the latest error text. The validators refresh them, and protocolVersionChanged
	 * shows or hides the ones for fields that only some versions use.
	 */
	private ControlDecoration decoConfNAD;
	private ControlDecoration decoInitNAD;
	private ControlDecoration decoSupplierID;
	private ControlDecoration decoFunctionID;
	private ControlDecoration decoVariant;
	private ControlDecoration decoP2Min;
	private ControlDecoration decoSTMin;
	private ControlDecoration decoNAsTimeout;
	private ControlDecoration decoNCrTimeout;
	private ControlDecoration decoMessageID;
	private ControlDecoration decoFrames;
	private ControlDecoration decoResponseError;
	private ControlDecoration decoResTolerant;
	private Label lblNcrTimeout;
	private Label lblMs_3;
	private Label lblMs_2;
	private Label lblNasTimeout;
	private Table tblFaultState;
	private TableColumn tblclmnSignalName;
	private Text txtResTolerant;
	private Label lblResponseTolerant;
	private Label lblMsx;

	/**
	 * create dialog for creating new node attribute.
	 * 
	 * @param parent
	 * @param ldfModel
	 */
	public NodeAttributeDialog(Shell parent, LDFModel ldfModel) {
		// The application-modal style blocks input to other windows of the application while the
		// dialog is up. Building the contents in the constructor means the widgets and getters are
		// ready before open is called.
		super(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);

		this.ldfModel = ldfModel;
		this.mode = MODE_NEW;
		// New mode works on its own empty attribute, so Add and Remove change only an object this
		// dialog created.
		this.nodeAtt = new NodeAttribute();

		this.setText("Node attribute dialog");

		// create control
		createContents();
	}

	/**
	 * create dialog for editing a node attribute.
	 * 
	 * @param parent
	 * @param nodeAtt
	 * @param ldfModel
	 */
	public NodeAttributeDialog(Shell parent, NodeAttribute nodeAtt, LDFModel ldfModel) {
		super(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);

		this.ldfModel = ldfModel;
		this.mode = MODE_EDIT;
		// Edit mode works directly on the caller's attribute. Add and Remove change its frame list
		// right away, and open puts the saved frames back if the dialog ends without a result.
		this.nodeAtt = nodeAtt;

		this.setText("Node attribute dialog");

		// create control
		createContents();
	}

	/**
	 * Open the dialog.
	 * 
	 * @return the result of dialog
	 */
	public NodeAttribute open() {
		// createContents disposes the shell when building throws, so this guard turns a failed
		// build into a null result.
		if (shlNodeAtt == null || shlNodeAtt.isDisposed()) {
			return null;
		}
		// Add and Remove change nodeAtt's own frame list, so Cancel puts the frames back.
		ConfigurableFrames kept = new ConfigurableFrames();
		kept.addAll(nodeAtt.getConfigurableFrames());
		// The loop below dispatches events until Ok or Cancel closes the shell. Until then open
		// does not return, which is what makes the dialog blocking for its caller.
		shlNodeAtt.open();
		shlNodeAtt.layout();
		Display display = getParent().getDisplay();
		while (!shlNodeAtt.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		// Only Ok sets result, so a null here covers Cancel and closing by the title bar alike. In
		// both cases the frame list edits are undone.
		if (result == null) {
			nodeAtt.getConfigurableFrames().clear();
			nodeAtt.getConfigurableFrames().addAll(kept);
		}
		return result;
	}

	/**
	 * create all UI components
	 */
	private void createContents() {
		// The whole build is inside one try, so any exception skips the remaining steps and ends
		// in the catch at the bottom.
		try
		{
		shlNodeAtt = new Shell(getParent(), getStyle());
		// Fixed size of 525 by 605 pixels. makeCenter reads these bounds later to place the shell
		// over its parent.
		shlNodeAtt.setSize(525, 605);
		shlNodeAtt.setText(getText());
		shlNodeAtt.setLayout(new FormLayout());

		lblTitle = new Label(shlNodeAtt, SWT.NONE);
		lblTitle.setText("Title");
		lblTitle.setForeground(NCFConfigs.TITLE_COLOR);
		lblTitle.setFont(NCFConfigs.TITLE_FONT);
		lblTitle.setAlignment(SWT.CENTER);
		FormData fd_lblTitle = new FormData();
		fd_lblTitle.right = new FormAttachment(100, -10);
		fd_lblTitle.top = new FormAttachment(0, 10);
		fd_lblTitle.left = new FormAttachment(0, 10);
		lblTitle.setLayoutData(fd_lblTitle);

		Label lblName = new Label(shlNodeAtt, SWT.NONE);
		lblName.setForeground(NCFConfigs.KEYWORD_COLOR);
		lblName.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblName = new FormData();
		fd_lblName.top = new FormAttachment(lblTitle, 17);
		fd_lblName.left = new FormAttachment(lblTitle, 0, SWT.LEFT);
		lblName.setLayoutData(fd_lblName);
		lblName.setText("Name:");

		// Read-only combo of slave node names. A user selection drops frames unrelated to the new
		// node, then rebuilds the response error candidates, the frame table and the available
		// frame list.
		cboName = new Combo(shlNodeAtt, SWT.READ_ONLY);
		cboName.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				nodeSelectionChanged();
			}
		});
		cboName.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_cboName = new FormData();
		cboName.setLayoutData(fd_cboName);

		Label lblProtocolVersion = new Label(shlNodeAtt, SWT.NONE);
		lblProtocolVersion.setForeground(NCFConfigs.KEYWORD_COLOR);
		lblProtocolVersion.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblProtocolVersion = new FormData();
		fd_lblProtocolVersion.top = new FormAttachment(lblName, 12);
		fd_lblProtocolVersion.left = new FormAttachment(lblTitle, 0, SWT.LEFT);
		lblProtocolVersion.setLayoutData(fd_lblProtocolVersion);
		lblProtocolVersion.setText("Protocol version:");

		cboProtoVersion = new Combo(shlNodeAtt, SWT.READ_ONLY);
		cboProtoVersion.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				protocolVersionChanged();
			}
		});
		cboProtoVersion.setFont(NCFConfigs.CONTENT_FONT);
		// The name combo takes its left and right edges from the protocol combo and sits 6 pixels
		// above it, so the two line up. These attachments can only be set once cboProtoVersion
		// exists.
		fd_cboName.right = new FormAttachment(cboProtoVersion, 0, SWT.RIGHT);
		fd_cboName.bottom = new FormAttachment(cboProtoVersion, -6);
		fd_cboName.left = new FormAttachment(cboProtoVersion, 0, SWT.LEFT);
		FormData fd_cboProtoVersion = new FormData();
		// The protocol combo is pinned 70 pixels from the top and 38 pixels right of its label.
		// The name combo, and through it the groups below, are placed relative to it.
		fd_cboProtoVersion.top = new FormAttachment(0, 70);
		fd_cboProtoVersion.right = new FormAttachment(lblProtocolVersion, 150, SWT.RIGHT);
		fd_cboProtoVersion.left = new FormAttachment(lblProtocolVersion, 38);
		cboProtoVersion.setLayoutData(fd_cboProtoVersion);
		// Items come from LDFModel.PROTO_VERSIONS. The rest of the code compares the selection
		// with "2.0", with "2.1" and with the prefix "J2602" to enable fields and to choose value
		// ranges. Index 0 is only a placeholder until the real version is selected further down.
		cboProtoVersion.setItems(LDFModel.PROTO_VERSIONS);
		cboProtoVersion.select(0);

		Label lblConfiguredNAD = new Label(shlNodeAtt, SWT.NONE);
		lblConfiguredNAD.setForeground(NCFConfigs.KEYWORD_COLOR);
		lblConfiguredNAD.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblConfiguredNAD = new FormData();
		fd_lblConfiguredNAD.top = new FormAttachment(lblName, 0, SWT.TOP);
		fd_lblConfiguredNAD.left = new FormAttachment(cboName, 34);
		lblConfiguredNAD.setLayoutData(fd_lblConfiguredNAD);
		lblConfiguredNAD.setText("Configured NAD:");

		txtConfiguredNAD = new Text(shlNodeAtt, SWT.BORDER);
		// Each text field validates on every modification, so its decoration follows the typing.
		// SWT's setText also fires these listeners, so filling the fields during setup validates
		// them too.
		txtConfiguredNAD.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateConfiguredNAD();
			}
		});
		txtConfiguredNAD.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtConfiguredNAD = new FormData();
		fd_txtConfiguredNAD.left = new FormAttachment(100, -100);
		fd_txtConfiguredNAD.right = new FormAttachment(100, -30);
		fd_txtConfiguredNAD.top = new FormAttachment(lblName, -3, SWT.TOP);
		txtConfiguredNAD.setLayoutData(fd_txtConfiguredNAD);
		// The focus pair tints a field while it has focus and restores the default background when
		// focus leaves. The same pair is repeated for every text input.
		txtConfiguredNAD.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				txtConfiguredNAD.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}

			@Override
			public void focusLost(FocusEvent e) {
				txtConfiguredNAD.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
		});

		Label lblInitialNad = new Label(shlNodeAtt, SWT.NONE);
		lblInitialNad.setForeground(NCFConfigs.KEYWORD_COLOR);
		lblInitialNad.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblInitialNad = new FormData();
		fd_lblInitialNad.top = new FormAttachment(lblProtocolVersion, 0, SWT.TOP);
		fd_lblInitialNad.left = new FormAttachment(lblConfiguredNAD, 0, SWT.LEFT);
		lblInitialNad.setLayoutData(fd_lblInitialNad);
		lblInitialNad.setText("Initial NAD:");

		txtInitialNAD = new Text(shlNodeAtt, SWT.BORDER);
		txtInitialNAD.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtInitialNAD = new FormData();
		fd_txtInitialNAD.left = new FormAttachment(txtConfiguredNAD, 0, SWT.LEFT);
		fd_txtInitialNAD.right = new FormAttachment(100, -30);
		fd_txtInitialNAD.top = new FormAttachment(lblProtocolVersion, -3, SWT.TOP);
		txtInitialNAD.setLayoutData(fd_txtInitialNAD);
		txtInitialNAD.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				txtInitialNAD.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}

			@Override
			public void focusLost(FocusEvent e) {
				txtInitialNAD.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
		});
		txtInitialNAD.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateInitialNAD();
			}
		});

		// The Product ID group has its own FormLayout, so the supplier, function and variant
		// fields are attached relative to the group, not the shell.
		Group grpProductId = new Group(shlNodeAtt, SWT.NONE);
		grpProductId.setForeground(NCFConfigs.KEYWORD_COLOR);
		grpProductId.setFont(NCFConfigs.CONTENT_FONT);
		grpProductId.setText("Product ID");
		grpProductId.setLayout(new FormLayout());
		FormData fd_grpProductId = new FormData();
		fd_grpProductId.top = new FormAttachment(lblProtocolVersion, 6);
		// The group's bottom is fixed 113 pixels below the protocol combo, not sized to its
		// contents. The response error combo hangs below this group.
		fd_grpProductId.bottom = new FormAttachment(cboProtoVersion, 113, SWT.BOTTOM);
		fd_grpProductId.right = new FormAttachment(cboName, 0, SWT.RIGHT);
		fd_grpProductId.left = new FormAttachment(0, 10);
		grpProductId.setLayoutData(fd_grpProductId);

		Label lblSupplierId = new Label(grpProductId, SWT.NONE);
		lblSupplierId.setForeground(NCFConfigs.KEYWORD_COLOR);
		lblSupplierId.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblSupplierId = new FormData();
		lblSupplierId.setLayoutData(fd_lblSupplierId);
		lblSupplierId.setText("Supplier ID:");

		txtSupplierID = new Text(grpProductId, SWT.BORDER);
		txtSupplierID.setFont(NCFConfigs.CONTENT_FONT);
		fd_lblSupplierId.top = new FormAttachment(txtSupplierID, 3, SWT.TOP);
		FormData fd_txtSupplierID = new FormData();
		fd_txtSupplierID.top = new FormAttachment(0, 4);
		fd_txtSupplierID.right = new FormAttachment(100, -38);
		fd_txtSupplierID.left = new FormAttachment(100, -108);
		txtSupplierID.setLayoutData(fd_txtSupplierID);
		txtSupplierID.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				txtSupplierID.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}

			@Override
			public void focusLost(FocusEvent e) {
				txtSupplierID.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
		});
		txtSupplierID.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateSupplierID();
			}
		});

		Label lblFunctionId = new Label(grpProductId, SWT.NONE);
		lblFunctionId.setForeground(NCFConfigs.KEYWORD_COLOR);
		lblFunctionId.setFont(NCFConfigs.CONTENT_FONT);
		fd_lblSupplierId.left = new FormAttachment(lblFunctionId, 0, SWT.LEFT);
		FormData fd_lblFunctionId = new FormData();
		fd_lblFunctionId.left = new FormAttachment(0, 10);
		lblFunctionId.setLayoutData(fd_lblFunctionId);
		lblFunctionId.setText("Function ID:");

		txtFunctionID = new Text(grpProductId, SWT.BORDER);
		txtFunctionID.setFont(NCFConfigs.CONTENT_FONT);
		fd_lblFunctionId.top = new FormAttachment(txtFunctionID, 3, SWT.TOP);
		FormData fd_txtFunctionID = new FormData();
		fd_txtFunctionID.right = new FormAttachment(txtSupplierID, 0, SWT.RIGHT);
		fd_txtFunctionID.top = new FormAttachment(txtSupplierID, 6);
		fd_txtFunctionID.left = new FormAttachment(txtSupplierID, 0, SWT.LEFT);
		txtFunctionID.setLayoutData(fd_txtFunctionID);
		txtFunctionID.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				txtFunctionID.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}

			@Override
			public void focusLost(FocusEvent e) {
				txtFunctionID.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
		});
		txtFunctionID.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateFunctionID();
			}
		});

		Label lblVariant = new Label(grpProductId, SWT.NONE);
		lblVariant.setForeground(NCFConfigs.KEYWORD_COLOR);
		lblVariant.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblVariant = new FormData();
		fd_lblVariant.left = new FormAttachment(0, 10);
		lblVariant.setLayoutData(fd_lblVariant);
		lblVariant.setText("Variant");

		txtVariant = new Text(grpProductId, SWT.BORDER);
		txtVariant.setFont(NCFConfigs.CONTENT_FONT);
		fd_lblVariant.top = new FormAttachment(txtVariant, 3, SWT.TOP);
		FormData fd_txtVariant = new FormData();
		fd_txtVariant.right = new FormAttachment(txtSupplierID, 70);
		fd_txtVariant.top = new FormAttachment(txtFunctionID, 6);
		fd_txtVariant.left = new FormAttachment(txtSupplierID, 0, SWT.LEFT);
		txtVariant.setLayoutData(fd_txtVariant);
		txtVariant.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				txtVariant.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}

			@Override
			public void focusLost(FocusEvent e) {
				txtVariant.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
		});
		txtVariant.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateVariant();
			}
		});

		Label lblResponseError = new Label(shlNodeAtt, SWT.NONE);
		lblResponseError.setForeground(NCFConfigs.KEYWORD_COLOR);
		lblResponseError.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblResponseError = new FormData();
		fd_lblResponseError.left = new FormAttachment(lblTitle, 0, SWT.LEFT);
		lblResponseError.setLayoutData(fd_lblResponseError);
		lblResponseError.setText("Response error:");

		cboResponseError = new Combo(shlNodeAtt, SWT.READ_ONLY);
		cboResponseError.setFont(NCFConfigs.CONTENT_FONT);
		fd_lblResponseError.top = new FormAttachment(cboResponseError, 3, SWT.TOP);
		FormData fd_cboResponseError = new FormData();
		fd_cboResponseError.top = new FormAttachment(grpProductId, 6);
		fd_cboResponseError.right = new FormAttachment(cboName, 0, SWT.RIGHT);
		fd_cboResponseError.left = new FormAttachment(cboName, 0, SWT.LEFT);
		cboResponseError.setLayoutData(fd_cboResponseError);
		// The combo is read-only, so only a selection event can change it, and each selection
		// revalidates the signal against node, model and version.
		cboResponseError.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				validateResponseError();
			}
		});

		// The fault state group, its combo, its buttons and its table are all created disabled,
		// and the combo and buttons get no listeners. The table is only filled by
		// updateFaultState.
		Group grpFaultStateSignals = new Group(shlNodeAtt, SWT.NONE);
		grpFaultStateSignals.setEnabled(false);
		grpFaultStateSignals.setForeground(NCFConfigs.KEYWORD_COLOR);
		grpFaultStateSignals.setFont(NCFConfigs.CONTENT_FONT);
		grpFaultStateSignals.setText("Fault state signals");
		grpFaultStateSignals.setLayout(new FormLayout());
		FormData fd_grpFaultStateSignals = new FormData();
		fd_grpFaultStateSignals.top = new FormAttachment(lblInitialNad, 6);
		fd_grpFaultStateSignals.bottom = new FormAttachment(cboResponseError, 0, SWT.BOTTOM);
		fd_grpFaultStateSignals.left = new FormAttachment(lblConfiguredNAD, 0, SWT.LEFT);
		fd_grpFaultStateSignals.right = new FormAttachment(100, -30);
		grpFaultStateSignals.setLayoutData(fd_grpFaultStateSignals);

		Combo cboAvailFault = new Combo(grpFaultStateSignals, SWT.READ_ONLY);
		cboAvailFault.setEnabled(false);
		cboAvailFault.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_cboAvailFault = new FormData();
		fd_cboAvailFault.right = new FormAttachment(100, -6);
		fd_cboAvailFault.top = new FormAttachment(0, 3);
		fd_cboAvailFault.left = new FormAttachment(0, 50);
		cboAvailFault.setLayoutData(fd_cboAvailFault);

		Button btnAddFault = new Button(grpFaultStateSignals, SWT.NONE);
		btnAddFault.setEnabled(false);
		FormData fd_btnAddFault = new FormData();
		btnAddFault.setLayoutData(fd_btnAddFault);
		btnAddFault.setImage(NCFConfigs.DOWN_IMG);

		Button btnRemoveFault = new Button(grpFaultStateSignals, SWT.NONE);
		btnRemoveFault.setEnabled(false);
		fd_btnAddFault.right = new FormAttachment(btnRemoveFault, -6);
		FormData fd_btnRemoveFault = new FormData();
		fd_btnRemoveFault.right = new FormAttachment(100, -54);
		btnRemoveFault.setLayoutData(fd_btnRemoveFault);
		btnRemoveFault.setImage(NCFConfigs.UP_IMG);

		tblFaultState = new Table(grpFaultStateSignals, SWT.BORDER | SWT.FULL_SELECTION);
		tblFaultState.setEnabled(false);
		fd_btnAddFault.bottom = new FormAttachment(tblFaultState, -6);
		fd_btnRemoveFault.bottom = new FormAttachment(tblFaultState, -6);
		tblFaultState.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_tblFaultState = new FormData();
		fd_tblFaultState.bottom = new FormAttachment(100);
		fd_tblFaultState.top = new FormAttachment(0, 62);
		fd_tblFaultState.right = new FormAttachment(100);
		fd_tblFaultState.left = new FormAttachment(0);
		tblFaultState.setLayoutData(fd_tblFaultState);
		tblFaultState.setLinesVisible(true);

		tblclmnSignalName = new TableColumn(tblFaultState, SWT.NONE);
		tblclmnSignalName.setWidth(188);
		tblclmnSignalName.setText("Signal name");

		Label lblPMin = new Label(shlNodeAtt, SWT.NONE);
		lblPMin.setForeground(NCFConfigs.KEYWORD_COLOR);
		lblPMin.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblPMin = new FormData();
		fd_lblPMin.top = new FormAttachment(lblResponseError, 14);
		fd_lblPMin.left = new FormAttachment(lblTitle, 0, SWT.LEFT);
		lblPMin.setLayoutData(fd_lblPMin);
		lblPMin.setText("P2 min:");

		txtP2Min = new Text(shlNodeAtt, SWT.BORDER);
		txtP2Min.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtP2Min = new FormData();
		fd_txtP2Min.left = new FormAttachment(lblPMin, 87);
		fd_txtP2Min.top = new FormAttachment(cboResponseError, 6);
		txtP2Min.setLayoutData(fd_txtP2Min);
		txtP2Min.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				txtP2Min.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}

			@Override
			public void focusLost(FocusEvent e) {
				txtP2Min.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
		});
		txtP2Min.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateP2Min();
			}
		});

		Label lblStMin = new Label(shlNodeAtt, SWT.NONE);
		lblStMin.setForeground(NCFConfigs.KEYWORD_COLOR);
		lblStMin.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblStMin = new FormData();
		fd_lblStMin.top = new FormAttachment(lblPMin, 12);
		fd_lblStMin.left = new FormAttachment(lblTitle, 0, SWT.LEFT);
		lblStMin.setLayoutData(fd_lblStMin);
		lblStMin.setText("ST min:");

		txtSTMin = new Text(shlNodeAtt, SWT.BORDER);
		txtSTMin.setFont(NCFConfigs.CONTENT_FONT);
		fd_txtP2Min.right = new FormAttachment(txtSTMin, 0, SWT.RIGHT);
		FormData fd_txtSTMin = new FormData();
		fd_txtSTMin.top = new FormAttachment(txtP2Min, 6);
		fd_txtSTMin.right = new FormAttachment(cboName, 70);
		fd_txtSTMin.left = new FormAttachment(cboName, 0, SWT.LEFT);
		txtSTMin.setLayoutData(fd_txtSTMin);
		txtSTMin.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				txtSTMin.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}

			@Override
			public void focusLost(FocusEvent e) {
				txtSTMin.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
		});
		txtSTMin.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateSTMin();
			}
		});

		lblNasTimeout = new Label(shlNodeAtt, SWT.NONE);
		lblNasTimeout.setForeground(NCFConfigs.KEYWORD_COLOR);
		lblNasTimeout.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblNasTimeout = new FormData();
		fd_lblNasTimeout.top = new FormAttachment(lblPMin, 0, SWT.TOP);
		fd_lblNasTimeout.left = new FormAttachment(lblConfiguredNAD, 0, SWT.LEFT);
		lblNasTimeout.setLayoutData(fd_lblNasTimeout);
		lblNasTimeout.setText("N_As timeout:");

		txtNAsTimeout = new Text(shlNodeAtt, SWT.BORDER);
		txtNAsTimeout.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtNAsTimeout = new FormData();
		fd_txtNAsTimeout.left = new FormAttachment(txtConfiguredNAD, 0, SWT.LEFT);
		fd_txtNAsTimeout.top = new FormAttachment(lblPMin, -3, SWT.TOP);
		txtNAsTimeout.setLayoutData(fd_txtNAsTimeout);
		txtNAsTimeout.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				txtNAsTimeout.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}

			@Override
			public void focusLost(FocusEvent e) {
				txtNAsTimeout.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
		});
		txtNAsTimeout.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateNAsTimeout();
			}
		});

		lblNcrTimeout = new Label(shlNodeAtt, SWT.NONE);
		lblNcrTimeout.setForeground(NCFConfigs.KEYWORD_COLOR);
		lblNcrTimeout.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblNcrTimeout = new FormData();
		fd_lblNcrTimeout.top = new FormAttachment(lblStMin, 0, SWT.TOP);
		fd_lblNcrTimeout.left = new FormAttachment(lblConfiguredNAD, 0, SWT.LEFT);
		lblNcrTimeout.setLayoutData(fd_lblNcrTimeout);
		lblNcrTimeout.setText("N_Cr timeout:");

		txtNCrTimeout = new Text(shlNodeAtt, SWT.BORDER);
		txtNCrTimeout.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtNCrTimeout = new FormData();
		fd_txtNCrTimeout.left = new FormAttachment(txtConfiguredNAD, 0, SWT.LEFT);
		fd_txtNCrTimeout.top = new FormAttachment(lblStMin, -3, SWT.TOP);
		txtNCrTimeout.setLayoutData(fd_txtNCrTimeout);
		txtNCrTimeout.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				txtNCrTimeout.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}

			@Override
			public void focusLost(FocusEvent e) {
				txtNCrTimeout.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
		});
		txtNCrTimeout.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateNCrTimeout();
			}
		});

		Label lblMs = new Label(shlNodeAtt, SWT.NONE);
		lblMs.setForeground(NCFConfigs.KEYWORD_COLOR);
		lblMs.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblMs = new FormData();
		fd_lblMs.bottom = new FormAttachment(lblPMin, 0, SWT.BOTTOM);
		fd_lblMs.left = new FormAttachment(txtP2Min, 6);
		lblMs.setLayoutData(fd_lblMs);
		lblMs.setText("ms");

		Label lblMs_1 = new Label(shlNodeAtt, SWT.NONE);
		lblMs_1.setForeground(NCFConfigs.KEYWORD_COLOR);
		lblMs_1.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblMs_1 = new FormData();
		fd_lblMs_1.bottom = new FormAttachment(lblStMin, 0, SWT.BOTTOM);
		fd_lblMs_1.left = new FormAttachment(txtSTMin, 6);
		lblMs_1.setLayoutData(fd_lblMs_1);
		lblMs_1.setText("ms");

		lblMs_2 = new Label(shlNodeAtt, SWT.NONE);
		fd_txtNAsTimeout.right = new FormAttachment(lblMs_2, -6);
		lblMs_2.setForeground(NCFConfigs.KEYWORD_COLOR);
		lblMs_2.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblMs_2 = new FormData();
		fd_lblMs_2.top = new FormAttachment(lblPMin, 0, SWT.TOP);
		fd_lblMs_2.left = new FormAttachment(0, 495);
		lblMs_2.setLayoutData(fd_lblMs_2);
		lblMs_2.setText("ms");

		lblMs_3 = new Label(shlNodeAtt, SWT.NONE);
		fd_txtNCrTimeout.right = new FormAttachment(lblMs_3, -6);
		lblMs_3.setForeground(NCFConfigs.KEYWORD_COLOR);
		lblMs_3.setFont(NCFConfigs.CONTENT_FONT);
		lblMs_3.setText("ms");
		FormData fd_lblMs_3 = new FormData();
		fd_lblMs_3.top = new FormAttachment(lblStMin, 0, SWT.TOP);
		fd_lblMs_3.left = new FormAttachment(0, 495);
		lblMs_3.setLayoutData(fd_lblMs_3);

		btnCancel = new Button(shlNodeAtt, SWT.NONE);
		btnCancel.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Clearing result before closing makes open restore the frame list that was saved
				// when the dialog opened.
				result = null;
				shlNodeAtt.close();
			}
		});
		btnCancel.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_btnCancel = new FormData();
		fd_btnCancel.left = new FormAttachment(100, -65);
		fd_btnCancel.bottom = new FormAttachment(100, -10);
		fd_btnCancel.right = new FormAttachment(100, -10);
		btnCancel.setLayoutData(fd_btnCancel);
		btnCancel.setText("Cancel");

		btnOk = new Button(shlNodeAtt, SWT.NONE);
		btnOk.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_btnOk = new FormData();
		fd_btnOk.left = new FormAttachment(btnCancel, -61, SWT.LEFT);
		fd_btnOk.bottom = new FormAttachment(100, -10);
		fd_btnOk.right = new FormAttachment(btnCancel, -6);
		btnOk.setLayoutData(fd_btnOk);
		btnOk.setText("Ok");
		// Ok does not close the dialog by itself: btnOkClicked closes it only when validation
		// passes.
		btnOk.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				btnOkClicked();
			}
		});

		Group grpConfigurableFrames = new Group(shlNodeAtt, SWT.NONE);
		grpConfigurableFrames.setForeground(NCFConfigs.KEYWORD_COLOR);
		grpConfigurableFrames.setFont(NCFConfigs.CONTENT_FONT);
		grpConfigurableFrames.setText("Configurable frames");
		grpConfigurableFrames.setLayout(new FormLayout());
		FormData fd_grpConfigurableFrames = new FormData();
		// The group fills the space down to 13 pixels above Cancel. Its top is attached later,
		// below the response tolerant label, because that label does not exist yet.
		fd_grpConfigurableFrames.bottom = new FormAttachment(btnCancel, -13);
		fd_grpConfigurableFrames.right = new FormAttachment(lblTitle, 0, SWT.RIGHT);
		fd_grpConfigurableFrames.left = new FormAttachment(0, 10);
		grpConfigurableFrames.setLayoutData(fd_grpConfigurableFrames);

		Label lblAvailableFrames = new Label(grpConfigurableFrames, SWT.NONE);
		lblAvailableFrames.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblAvailableFrames = new FormData();
		fd_lblAvailableFrames.top = new FormAttachment(0, 6);
		fd_lblAvailableFrames.left = new FormAttachment(0, 7);
		lblAvailableFrames.setLayoutData(fd_lblAvailableFrames);
		lblAvailableFrames.setText("Available frames:");

		// Holds the frames related to the selected node that are not yet in nodeAtt's list.
		// updateAvailableFrame refills it and selects the first entry.
		cboAvailableFrame = new Combo(grpConfigurableFrames, SWT.READ_ONLY);
		cboAvailableFrame.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_cboAvailableFrame = new FormData();
		fd_cboAvailableFrame.top = new FormAttachment(lblAvailableFrames, -3, SWT.TOP);
		fd_cboAvailableFrame.left = new FormAttachment(lblAvailableFrames, 30);
		fd_cboAvailableFrame.right = new FormAttachment(0, 239);
		cboAvailableFrame.setLayoutData(fd_cboAvailableFrame);

		lblMessageId = new Label(grpConfigurableFrames, SWT.NONE);
		lblMessageId.setForeground(NCFConfigs.KEYWORD_COLOR);
		lblMessageId.setFont(NCFConfigs.CONTENT_FONT);
		lblMessageId.setEnabled(false);
		FormData fd_lblMessageId = new FormData();
		fd_lblMessageId.top = new FormAttachment(lblAvailableFrames, 0, SWT.TOP);
		fd_lblMessageId.left = new FormAttachment(cboAvailableFrame, 34);
		lblMessageId.setLayoutData(fd_lblMessageId);
		lblMessageId.setText("Message ID:");

		// Created disabled; protocolVersionChanged enables it only for "2.0", where each added
		// frame needs a message ID. Its text is checked by validateAvailableFrame, not by a
		// validator of its own.
		txtMessageID = new Text(grpConfigurableFrames, SWT.BORDER);
		txtMessageID.setFont(NCFConfigs.CONTENT_FONT);
		txtMessageID.setEnabled(false);
		FormData fd_txtMessageID = new FormData();
		fd_txtMessageID.left = new FormAttachment(100, -87);
		fd_txtMessageID.top = new FormAttachment(lblAvailableFrames, -3, SWT.TOP);
		fd_txtMessageID.right = new FormAttachment(100, -18);
		txtMessageID.setLayoutData(fd_txtMessageID);
		txtMessageID.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				txtMessageID.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}

			@Override
			public void focusLost(FocusEvent e) {
				txtMessageID.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
		});

		// The down arrow adds the selected available frame to the table. It is enabled only while
		// validateAvailableFrame finds no error.
		btnAddFrame = new Button(grpConfigurableFrames, SWT.NONE);
		btnAddFrame.setFont(NCFConfigs.CONTENT_FONT);
		btnAddFrame.setImage(NCFConfigs.DOWN_IMG);
		FormData fd_btnAddFrame = new FormData();
		fd_btnAddFrame.top = new FormAttachment(cboAvailableFrame, 6);
		fd_btnAddFrame.left = new FormAttachment(0, 150);
		btnAddFrame.setLayoutData(fd_btnAddFrame);
		btnAddFrame.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				addFrame();
			}
		});
		// Typing a message ID or picking another frame re-runs validateAvailableFrame only to
		// toggle the Add button and refresh the message ID decoration.
		txtMessageID.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				btnAddFrame.setEnabled(validateAvailableFrame() == null);
			}
		});
		cboAvailableFrame.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				btnAddFrame.setEnabled(validateAvailableFrame() == null);
			}
		});

		btnRemoveFrame = new Button(grpConfigurableFrames, SWT.NONE);
		btnRemoveFrame.setImage(NCFConfigs.UP_IMG);
		btnRemoveFrame.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_btnRemoveFrame = new FormData();
		fd_btnRemoveFrame.top = new FormAttachment(cboAvailableFrame, 6);
		fd_btnRemoveFrame.left = new FormAttachment(btnAddFrame, 6);
		btnRemoveFrame.setLayoutData(fd_btnRemoveFrame);
		btnRemoveFrame.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				removeFrame();
			}
		});

		tblConfigurableFrames = new Table(grpConfigurableFrames, SWT.BORDER | SWT.FULL_SELECTION);
		tblConfigurableFrames.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Remove is enabled only while a row is selected. updateConfigFrames clears the
				// selection and disables Remove again after every rebuild.
				btnRemoveFrame.setEnabled(tblConfigurableFrames.getSelectionCount() > 0);
			}
		});
		tblConfigurableFrames.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_tblConfigurableFrames = new FormData();
		fd_tblConfigurableFrames.bottom = new FormAttachment(100);
		fd_tblConfigurableFrames.top = new FormAttachment(btnAddFrame, 5);
		fd_tblConfigurableFrames.right = new FormAttachment(100);
		fd_tblConfigurableFrames.left = new FormAttachment(0, 7);
		tblConfigurableFrames.setLayoutData(fd_tblConfigurableFrames);
		tblConfigurableFrames.setHeaderVisible(true);
		tblConfigurableFrames.setLinesVisible(true);

		TableColumn tblclmnFrameName = new TableColumn(tblConfigurableFrames, SWT.NONE);
		tblclmnFrameName.setWidth(153);
		tblclmnFrameName.setText("Frame name");

		// The ID column shows the frame's id for unconditional and event-triggered frames and
		// stays blank for sporadic ones. The Message ID column is filled only for 2.0 entries.
		TableColumn tblclmnPid = new TableColumn(tblConfigurableFrames, SWT.NONE);
		tblclmnPid.setWidth(44);
		tblclmnPid.setText("ID");

		TableColumn tblclmnMessageId = new TableColumn(tblConfigurableFrames, SWT.NONE);
		tblclmnMessageId.setWidth(75);
		tblclmnMessageId.setText("Message ID");

		// No frames have been listed yet, so this returns the no available frames error and Add
		// starts disabled. decoMessageID is still null at this point, which the validator's null
		// check allows for.
		btnAddFrame.setEnabled(validateAvailableFrame() == null);

		lblResponseTolerant = new Label(shlNodeAtt, SWT.NONE);
		lblResponseTolerant.setEnabled(false);
		lblResponseTolerant.setFont(NCFConfigs.CONTENT_FONT);
		// Attached here because the response tolerant label exists only now. The configurable
		// frames group starts 6 pixels below it.
		fd_grpConfigurableFrames.top = new FormAttachment(lblResponseTolerant, 6);
		FormData fd_lblResponseTolerant = new FormData();
		fd_lblResponseTolerant.left = new FormAttachment(lblTitle, 0, SWT.LEFT);
		lblResponseTolerant.setLayoutData(fd_lblResponseTolerant);
		lblResponseTolerant.setText("Response tolerant:");

		txtResTolerant = new Text(shlNodeAtt, SWT.BORDER);
		txtResTolerant.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateResTolerant();
			}
		});
		// Starts disabled; protocolVersionChanged enables the field and its labels only for
		// versions starting with "J2602".
		txtResTolerant.setEnabled(false);
		fd_lblResponseTolerant.top = new FormAttachment(txtResTolerant, 3, SWT.TOP);
		FormData fd_txtResTolerant = new FormData();
		fd_txtResTolerant.right = new FormAttachment(txtP2Min, 0, SWT.RIGHT);
		fd_txtResTolerant.top = new FormAttachment(txtSTMin, 6);
		fd_txtResTolerant.left = new FormAttachment(cboName, 0, SWT.LEFT);
		txtResTolerant.setLayoutData(fd_txtResTolerant);

		lblMsx = new Label(shlNodeAtt, SWT.NONE);
		lblMsx.setEnabled(false);
		lblMsx.setText("ms");
		lblMsx.setForeground(NCFConfigs.NORMAL_COLOR);
		lblMsx.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblMsx = new FormData();
		fd_lblMsx.top = new FormAttachment(txtResTolerant, 3, SWT.TOP);
		fd_lblMsx.left = new FormAttachment(lblMs, 0, SWT.LEFT);
		lblMsx.setLayoutData(fd_lblMsx);

		// The decorations are created after all the fields. Each starts with the error image and
		// the field's hint text, until validateAll at the end sets the real state.
		decoConfNAD = DecorationUtils.createDecoration(txtConfiguredNAD, NCFConfigs.NUMBER_ERR_IMG,
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.nodeatt.confnad"), NCFConfigs.LINE_LENGTH));
		decoInitNAD = DecorationUtils.createDecoration(txtInitialNAD, NCFConfigs.NUMBER_ERR_IMG,
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.nodeatt.initnad"), NCFConfigs.LINE_LENGTH));
		decoSupplierID = DecorationUtils.createDecoration(txtSupplierID, NCFConfigs.NUMBER_ERR_IMG,
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.nodeatt.suppid"), NCFConfigs.LINE_LENGTH));
		decoFunctionID = DecorationUtils.createDecoration(txtFunctionID, NCFConfigs.NUMBER_ERR_IMG,
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.nodeatt.funcid"), NCFConfigs.LINE_LENGTH));
		decoVariant = DecorationUtils.createDecoration(txtVariant, NCFConfigs.NUMBER_ERR_IMG,
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.nodeatt.variant"), NCFConfigs.LINE_LENGTH));
		decoP2Min = DecorationUtils.createDecoration(txtP2Min, NCFConfigs.NUMBER_ERR_IMG,
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.nodeatt.p2min"), NCFConfigs.LINE_LENGTH));
		decoSTMin = DecorationUtils.createDecoration(txtSTMin, NCFConfigs.NUMBER_ERR_IMG,
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.nodeatt.stmin"), NCFConfigs.LINE_LENGTH));
		decoNAsTimeout = DecorationUtils.createDecoration(txtNAsTimeout, NCFConfigs.NUMBER_ERR_IMG,
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.nodeatt.nas"), NCFConfigs.LINE_LENGTH));
		decoNCrTimeout = DecorationUtils.createDecoration(txtNCrTimeout, NCFConfigs.NUMBER_ERR_IMG,
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.nodeatt.ncr"), NCFConfigs.LINE_LENGTH));
		decoResponseError = DecorationUtils.createDecoration(cboResponseError,
				NCFConfigs.STRING_ERR_IMG, StringUtils.insertNewLine(
						ErrorMessage.getErrorDesc("init.ldf.nodeatt.reserr"), NCFConfigs.LINE_LENGTH));
		decoMessageID = DecorationUtils.createDecoration(txtMessageID, NCFConfigs.NUMBER_ERR_IMG,
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.nodeatt.msgid"), NCFConfigs.LINE_LENGTH));
		// Hidden at first, and shown by protocolVersionChanged only when the version is "2.0".
		decoMessageID.hide();
		decoFrames = DecorationUtils.createDecoration(tblConfigurableFrames,
				NCFConfigs.STRING_ERR_IMG, StringUtils.insertNewLine(
						ErrorMessage.getErrorDesc("init.ldf.nodeatt.frames"), NCFConfigs.LINE_LENGTH));
		decoResTolerant = DecorationUtils.createDecoration(txtResTolerant, NCFConfigs.NUMBER_ERR_IMG,
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.nodeatt.restolerant"), NCFConfigs.LINE_LENGTH));

		// Fills the read-only fault state table from nodeAtt before the mode-specific setup, so
		// both modes show the signals the attribute already has.
		updateFaultState();

		// New mode offers only the slave nodes that have no node attribute in the model yet,
		// matched by name, so this dialog cannot give a node a second attribute.
		if (mode == MODE_NEW) {
			this.setTitle("New node attribute");

			cboName.removeAll();
			for (SlaveNode sn : ldfModel.getLstSlaveNode()) {
				boolean isCon = false;
				for (NodeAttribute natt : ldfModel.getNodeAttributes()) {
					if (natt.getNode().getName().equals(sn.getName())) {
						isCon = true;
						break;
					}
				}
				if (!isCon) {
					cboName.add(sn.getName());
				}
			}

			// If no slave node is free, the combo stays empty with no selection. The later getItem
			// calls at index -1 then throw, the catch disposes the shell, and open returns null.
			if (cboName.getItemCount() > 0) {
				cboName.select(0);
			} else {
				cboName.select(-1);
			}
		} else {
			// Edit mode shows only the edited node and disables the combo, so the node cannot
			// change while editing.
			this.setTitle("Edit node attribute: " + nodeAtt.getNode().getName());

			cboName.removeAll();
			cboName.add(nodeAtt.getNode().getName());
			cboName.select(0);
			cboName.setEnabled(false);
		}

		// The version comes from the model for a new attribute and from the attribute itself in
		// edit mode, and an empty value falls back to "2.1". A value that matches no combo item
		// leaves idx at 0, so the first item is selected.
		String str = ldfModel.getProtocolVersion();
		if (this.mode == MODE_EDIT) {
			str = nodeAtt.getProtocolVersion();
		}

		if (str == null || str.length() <= 0) {
			str = "2.1";
		}

		int idx = 0;
		for (int i = 0; i < cboProtoVersion.getItemCount(); i++) {
			if (str.equals(cboProtoVersion.getItem(i))) {
				idx = i;
				break;
			}
		}
		cboProtoVersion.select(idx);

		// The numeric fields are filled only in edit mode, and a null value gives an empty field.
		// Each setText fires the field's listener, so the value is validated against the version
		// chosen above as soon as it is filled.
		str = "";
		if (mode == MODE_EDIT) {
			if (nodeAtt.getConfiguredNAD() != null) {
				str = nodeAtt.getConfiguredNAD() + "";
			}
		}
		txtConfiguredNAD.setText(str);

		str = "";
		if (mode == MODE_EDIT) {
			if (nodeAtt.getInitialNAD() != null) {
				str = nodeAtt.getInitialNAD() + "";
			}
		}
		txtInitialNAD.setText(str);

		str = "";
		if (mode == MODE_EDIT) {
			if (nodeAtt.getSupplierID() != null) {
				str = nodeAtt.getSupplierID() + "";
			}
		}
		txtSupplierID.setText(str);

		str = "";
		if (mode == MODE_EDIT) {
			if (nodeAtt.getFunctionID() != null) {
				str = nodeAtt.getFunctionID() + "";
			}
		}
		txtFunctionID.setText(str);

		str = "";
		if (mode == MODE_EDIT) {
			if (nodeAtt.getVariant() != null) {
				str = nodeAtt.getVariant() + "";
			}
		}
		txtVariant.setText(str);

		// idx becomes the index of the stored response error signal among the candidates.
		// updateResponseError has just rebuilt those candidates for the current node and version.
		idx = -1;
		updateResponseError();
		if (mode == MODE_EDIT) {
			for (int i = 0; i < cboResponseError.getItemCount(); i++) {
				if (nodeAtt.getResponseError() != null && cboResponseError.getItem(i).equals(nodeAtt.getResponseError().getName())) {
					idx = i;
					break;
				}
			}
			// SWT's Combo.select ignores an index that is out of range. So if the stored signal is
			// not a candidate, the first candidate that updateResponseError selected stays
			// selected.
			cboResponseError.select(idx);
		}

		// The float fields show the stored Double through floatValue, so a stored P2 min of 50.0
		// appears as "50.0".
		str = "";
		if (mode == MODE_EDIT) {
			if (nodeAtt.getP2Min() != null) {
				str = nodeAtt.getP2Min().floatValue() + "";
			}
		}
		txtP2Min.setText(str);

		str = "";
		if (mode == MODE_EDIT) {
			if (nodeAtt.getResponseTolerance() != null) {
				str = nodeAtt.getResponseTolerance().floatValue() + "";
			}
		}
		txtResTolerant.setText(str);

		str = "";
		if (mode == MODE_EDIT) {
			if (nodeAtt.getStMin() != null) {
				str = nodeAtt.getStMin().floatValue() + "";
			}
		}
		txtSTMin.setText(str);

		str = "";
		if (mode == MODE_EDIT) {
			if (nodeAtt.getnAsTimeout() != null) {
				str = nodeAtt.getnAsTimeout().floatValue() + "";
			}
		}
		txtNAsTimeout.setText(str);

		str = "";
		if (mode == MODE_EDIT) {
			if (nodeAtt.getnCrTimeout() != null) {
				str = nodeAtt.getnCrTimeout().floatValue() + "";
			}
		}
		txtNCrTimeout.setText(str);

		// protocolVersionChanged must run after the fields are filled. It enables the
		// version-specific fields, rebuilds the response error list and frame table, and validates
		// them with their final text.
		protocolVersionChanged();
		// protocolVersionChanged rebuilt the response error list, so the stored signal found above
		// is selected again in edit mode.
		if (mode == MODE_EDIT) {
			cboResponseError.select(idx);
		}

		// The table is filled from nodeAtt first, and the available combo then lists only the
		// related frames not already in it.
		updateConfigFrames();
		updateAvailableFrame();

		// Runs after the size is set, so the centering uses the final bounds.
		makeCenter();

		// The last full validation runs after both frame lists are final. It corrects the frame
		// check that updateConfigFrames made while the available combo was still stale.
		validateAll();
	}catch (Exception e1)
	{
		// Any exception while building is reported through NCFTool.printMessage, the remaining
		// setup steps are skipped and the shell is disposed, so open() returns null.
		NCFTool.printMessage("Have error when creating Node attribute dialog. Please try again.");
		if (shlNodeAtt != null) {
			shlNodeAtt.dispose();
		}
	}
	}

	// <editor-fold defaultstate="collapsed" desc="Validation functions">
	/**
	 * validate resptonse tolerant field.
	 * 
	 * @return error found on the field
	 */
	public LINFormError validateResTolerant() {
		// Only J2602 versions use this field. For any other version it returns null without
		// touching the decoration, which protocolVersionChanged has hidden.
		String proto = cboProtoVersion.getItem(cboProtoVersion.getSelectionIndex());
		if (!proto.startsWith("J2602")) {
			return null;
		}

		LINFormError err = null;
		String value = txtResTolerant.getText();
		String errMsg = "";

		// Empty text is accepted. Otherwise the value must parse as a float within 0.0 to 40.0
		// inclusive, so "40" passes and "40.5" fails with the out-of-range message.
		if (value.length() > 0) {
			if (!Validation.validateFloat(value)) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.invalidfloat"), "Response tolerant");
				err = new LINFormError(txtResTolerant, errMsg, decoResTolerant);
			} else {
				double resTolerant = Double.parseDouble(value);
				if (resTolerant < 0.0 || resTolerant > 40.0) {
					errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.outofrange"), "Response tolerant",
							"0.0", "40.0");
					err = new LINFormError(txtResTolerant, errMsg, decoResTolerant);
				}
			}
		}

		// Every validator ends this way. With no error the decoration goes back to the ok image
		// and the hint text; with an error it shows the error image and the message, wrapped at
		// NCFConfigs.LINE_LENGTH.
		if (decoResTolerant != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoResTolerant, NCFConfigs.NUMBER_OK_IMG,
						StringUtils.insertNewLine(
								ErrorMessage.getErrorDesc("init.ldf.nodeatt.restolerant"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoResTolerant, NCFConfigs.NUMBER_ERR_IMG,
						StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}

		return err;
	}

	/**
	 * validate all fields.
	 * 
	 * @return the group of error found on form.
	 */
	public GroupLINFormError validateAll() {
		// Every validator runs even after one has failed, so each decoration is refreshed and Ok
		// can report every problem at once.
		GroupLINFormError errs = new GroupLINFormError();

		errs.addError(validateConfiguredNAD());
		errs.addError(validateInitialNAD());
		errs.addError(validateSupplierID());
		errs.addError(validateFunctionID());
		errs.addError(validateVariant());

		errs.addError(validateResponseError());
		errs.addError(validateP2Min());
		errs.addError(validateSTMin());
		errs.addError(validateNAsTimeout());
		errs.addError(validateNCrTimeout());
		errs.addError(validateResTolerant());
		errs.addError(validateConfigurableFrames());

		return errs;
	}

	/**
	 * Rebuilds the fault state table from nodeAtt. With no model, no attribute or an empty signal
	 * list it returns early and leaves the table as it was.
	 */
	private void updateFaultState() {
		if (ldfModel != null) {
			// read the node attribute - fault state signal.
			if (this.nodeAtt == null) {
				return;
			}
			// An empty list returns before removeAll, so nothing is cleared in that case.
			if (nodeAtt.getFaultStateSignals().size() <= 0) {
				return;
			}

			tblFaultState.removeAll();
			for (Signal s : nodeAtt.getFaultStateSignals()) {
				TableItem item = new TableItem(tblFaultState, SWT.NONE);
				item.setData(item);

				String[] strs = { s.getName() };
				item.setText(strs);
			}
		} else {
			return;
		}
	}

	/**
	 * Configured NAD has no empty-text shortcut, unlike initial NAD: the text always goes through
	 * Validation.validateInteger. It then checks the range for the version and looks for
	 * duplicates among the other node attributes.
	 */
	private LINFormError validateConfiguredNAD() {
		LINFormError err = null;
		String errMsg = "";

		String value = txtConfiguredNAD.getText();
		if (!Validation.validateInteger(value)) {
			errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.invalidinteger"), "Configured NAD");
			err = new LINFormError(txtConfiguredNAD, errMsg, decoConfNAD);
		} else {
			int cfgNAD = Integer.parseInt(value);
			boolean isJ2602 = false;
			if (cboProtoVersion.getItem(cboProtoVersion.getSelectionIndex()).startsWith("J2602")) {
				isJ2602 = true;
			}

			// The range depends on the version: 0 to 255 normally, 0x60 to 0x6E (96 to 110) for
			// J2602. For example, 120 passes under "2.1" but fails under a J2602 version.
			if (!isJ2602 && (cfgNAD < 0 || cfgNAD > 255)) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.outofrange"), "Configured NAD", "0",
						"255");
				err = new LINFormError(txtConfiguredNAD, errMsg, decoConfNAD);
			} else {
				if (isJ2602 && (cfgNAD < 0x60 || cfgNAD > 0x6E)) {
					errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.outofrange"), "Configured NAD", "96",
							"110");
					err = new LINFormError(txtConfiguredNAD, errMsg, decoConfNAD);
				} else {
					// In edit mode idx marks the model's entry for the same node name, so the
					// attribute is not compared with its own stored values. In new mode idx stays
					// -1 and every entry is checked.
					int idx = -1;
					NodeAttributes nas = ldfModel.getNodeAttributes();
					if (this.mode == MODE_EDIT) {
						for (int i = 0; i < nas.size(); i++) {
							if (nas.get(i).getNode().getName().equals(nodeAtt.getNode().getName())) {
								idx = i;
								break;
							}
						}
					}

					// A match with either the initial or the configured NAD of any other node
					// attribute is a duplicate. The loop stops at the first match, so only one
					// clash is reported.
					for (int i = 0; i < nas.size(); i++) {
						if (i == idx) {
							continue;
						}

						NodeAttribute na = nas.get(i);
						if (na.getInitialNAD() != null && cfgNAD == na.getInitialNAD()) {
							errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.nodeatt.confnadduplicate"), cfgNAD
									+ "");
							err = new LINFormError(txtConfiguredNAD, errMsg, decoConfNAD);
							break;
						}
						if (cfgNAD == na.getConfiguredNAD()) {
							errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.nodeatt.confnadduplicate"), cfgNAD
									+ "");
							err = new LINFormError(txtConfiguredNAD, errMsg, decoConfNAD);
							break;
						}
					}
				}
			}
		}

		if (decoConfNAD != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoConfNAD, NCFConfigs.NUMBER_OK_IMG, StringUtils
						.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.nodeatt.confnad"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoConfNAD, NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}

		return err;
	}

	/**
	 * Initial NAD is optional: empty text clears the error. Non-empty text follows the same
	 * integer, version range and duplicate rules as configured NAD.
	 */
	private LINFormError validateInitialNAD() {
		LINFormError err = null;
		String errMsg = "";

		String value = txtInitialNAD.getText();
		if (value != null && value.length() > 0) {
			if (!Validation.validateInteger(value)) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.invalidinteger"), "Initial NAD");
				err = new LINFormError(txtInitialNAD, errMsg, decoInitNAD);
			} else {
				boolean isJ2602 = false;
				if (cboProtoVersion.getItem(cboProtoVersion.getSelectionIndex()).startsWith("J2602")) {
					isJ2602 = true;
				}

				int initNAD = Integer.parseInt(value);
				if (!isJ2602 && (initNAD < 0 || initNAD > 255)) {
					errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.outofrange"), "Initial NAD", "0",
							"255");
					err = new LINFormError(txtInitialNAD, errMsg, decoInitNAD);
				} else {
					if (isJ2602 && (initNAD < 0x60 || initNAD > 0x6E)) {
						errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.outofrange"), "Initial NAD", "96",
								"110");
						err = new LINFormError(txtInitialNAD, errMsg, decoInitNAD);
					} else {
						int idx = -1;
						NodeAttributes nas = ldfModel.getNodeAttributes();
						if (this.mode == MODE_EDIT) {
							for (int i = 0; i < nas.size(); i++) {
								if (nas.get(i).getNode().getName().equals(nodeAtt.getNode().getName())) {
									idx = i;
									break;
								}
							}
						}

						for (int i = 0; i < nas.size(); i++) {
							if (i == idx) {
								continue;
							}

							NodeAttribute na = nas.get(i);
							// The value is compared with both NADs of each other attribute. A null
							// initial NAD on another attribute is skipped rather than compared.
							if (initNAD == na.getConfiguredNAD()
									|| (na.getInitialNAD() != null && initNAD == na.getInitialNAD())) {
								errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.nodeatt.initnadduplicate"),
										initNAD + "");
								err = new LINFormError(txtInitialNAD, errMsg, decoInitNAD);
								break;
							}
						}
					}
				}
			}
		} else {
			err = null;
		}

		if (decoInitNAD != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoInitNAD, NCFConfigs.NUMBER_OK_IMG, StringUtils
						.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.nodeatt.initnad"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoInitNAD, NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}

		return err;
	}

	/**
	 * Supplier ID is required and must be an integer from 0 to 65535. It is parsed as a long
	 * before the range check, and btnOkClicked later parses it as an int, which any value in range
	 * fits.
	 */
	private LINFormError validateSupplierID() {
		LINFormError err = null;
		String errMsg = "";

		String value = txtSupplierID.getText();
		if (!Validation.validateInteger(value)) {
			errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.invalidinteger"), "Supplier ID");
			err = new LINFormError(txtSupplierID, errMsg, decoSupplierID);
		} else {
			// The variable name does not match the field; it holds the supplier ID.
			long initNAD = Long.parseLong(value);
			if (initNAD < 0 || initNAD > 65535) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.outofrange"), "Supplier ID", "0", "65535");
				err = new LINFormError(txtSupplierID, errMsg, decoSupplierID);
			}
		}

		if (decoSupplierID != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoSupplierID, NCFConfigs.NUMBER_OK_IMG, StringUtils
						.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.nodeatt.suppid"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoSupplierID, NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}

		return err;
	}

	/**
	 * Function ID follows the same rules as supplier ID: a required integer from 0 to 65535.
	 */
	private LINFormError validateFunctionID() {
		LINFormError err = null;
		String errMsg = "";

		String value = txtFunctionID.getText();
		if (!Validation.validateInteger(value)) {
			errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.invalidinteger"), "Function ID");
			err = new LINFormError(txtFunctionID, errMsg, decoFunctionID);
		} else {
			long funcID = Long.parseLong(value);
			if (funcID < 0 || funcID > 65535) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.outofrange"), "Function ID", "0", "65535");
				err = new LINFormError(txtFunctionID, errMsg, decoFunctionID);
			}
		}

		if (decoFunctionID != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoFunctionID, NCFConfigs.NUMBER_OK_IMG, StringUtils
						.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.nodeatt.funcid"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoFunctionID, NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}

		return err;
	}

	/**
	 * Variant is optional: empty text is valid, and otherwise the value must be an integer from 0
	 * to 255. For example, 256 fails.
	 */
	private LINFormError validateVariant() {
		LINFormError err = null;
		String errMsg = "";

		String value = txtVariant.getText();
		if (value != null && value.length() > 0) {
			if (!Validation.validateInteger(value)) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.invalidinteger"), "Variant");
				err = new LINFormError(txtVariant, errMsg, decoVariant);
			} else {
				int funcID = Integer.parseInt(value);
				if (funcID < 0 || funcID > 255) {
					errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.outofrange"), "Variant", "0", "255");
					err = new LINFormError(txtVariant, errMsg, decoVariant);
				}
			}
		} else {
			err = null;
		}

		if (decoVariant != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoVariant, NCFConfigs.NUMBER_OK_IMG, StringUtils
						.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.nodeatt.variant"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoVariant, NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}

		return err;
	}

	/**
	 * A response error signal is required. The chosen name must resolve to a signal in the model,
	 * that signal must be published by the selected node, and its size must be 3 under J2602 and 1
	 * under any other version.
	 */
	private LINFormError validateResponseError() {
		LINFormError err = null;
		String errMsg = "";

		// There is no selection when updateResponseError found no candidate for this node and
		// version. That gives the not defined error.
		if (cboResponseError.getSelectionIndex() < 0) {
			errMsg = ErrorMessage.getErrorDesc("err.ldf.nodeatt.resperrornotdefine");
			err = new LINFormError(cboResponseError, errMsg, decoResponseError);
		} else {
			String name = cboResponseError.getItem(cboResponseError.getSelectionIndex());
			if (name != null && name.length() > 0) {
				Signal sig = ldfModel.getSignal(name);
				if (sig == null) {
					errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.nodeatt.resperrornotexist"), name);
					err = new LINFormError(cboResponseError, errMsg, decoResponseError);
				} else if (!sig.getPublisher().getName().equals(cboName.getItem(cboName.getSelectionIndex()))) {
					errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.nodeatt.notpublisher"), name);
					err = new LINFormError(cboResponseError, errMsg, decoResponseError);
				} else {
					// check size.
					String proto = cboProtoVersion.getItem(cboProtoVersion.getSelectionIndex());
					// The size rule matches the filter in updateResponseError, so a version change
					// can invalidate a signal that was valid before.
					if (proto.startsWith("J2602")) {
						if (sig.getSize() != 3) {
							errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.nodeatt.sizewrong"), name, "3");
							err = new LINFormError(cboResponseError, errMsg, decoResponseError);
						}
					} else {
						if (sig.getSize() != 1) {
							errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.nodeatt.sizewrong"), name, "1");
							err = new LINFormError(cboResponseError, errMsg, decoResponseError);
						}
					}
				}
			} else {
				errMsg = ErrorMessage.getErrorDesc("err.ldf.nodeatt.resperrornotdefine");
				err = new LINFormError(cboResponseError, errMsg, decoResponseError);
			}
		}

		if (decoResponseError != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoResponseError, NCFConfigs.STRING_OK_IMG, StringUtils
						.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.nodeatt.reserr"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoResponseError, NCFConfigs.STRING_ERR_IMG, StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}

		return err;
	}

	/**
	 * P2 min is optional. Under "2.1" it must lie within 50 to 500; under every other version
	 * within 0 to 500. So 40 is accepted for "2.0" but rejected for "2.1".
	 */
	private LINFormError validateP2Min() {
		LINFormError err = null;
		String errMsg = "";

		String value = txtP2Min.getText();
		if (value != null && value.length() > 0) {
			if (!Validation.validateFloat(value)) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.invalidfloat"), "P2 min");
				err = new LINFormError(txtP2Min, errMsg, decoP2Min);
			} else {
				double p2min = Double.parseDouble(value);
				// The comparison is with "2.1" exactly, so J2602 versions get the wider range.
				if (cboProtoVersion.getItem(cboProtoVersion.getSelectionIndex()).equals("2.1")) {
					if (p2min < 50 || p2min > 500) {
						errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.outofrange"), "P2 min", "50",
								"500");
						err = new LINFormError(txtP2Min, errMsg, decoP2Min);
					}
				} else {
					if (p2min < 0 || p2min > 500) {
						errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.outofrange"), "P2 min", "0", "500");
						err = new LINFormError(txtP2Min, errMsg, decoP2Min);
					}
				}
			}
		} else {
			err = null;
		}

		if (decoP2Min != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoP2Min, NCFConfigs.NUMBER_OK_IMG, StringUtils
						.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.nodeatt.p2min"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoP2Min, NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}

		return err;
	}

	/**
	 * ST min is optional and accepts any float of 0 or more. There is no upper bound.
	 */
	private LINFormError validateSTMin() {
		LINFormError err = null;
		String errMsg = "";

		String value = txtSTMin.getText();
		if (value != null && value.length() > 0) {
			if (!Validation.validateFloat(value)) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.invalidfloat"), "ST min");
				err = new LINFormError(txtSTMin, errMsg, decoSTMin);
			} else {
				double stmin = Double.parseDouble(value);
				if (stmin < 0) {
					errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.greaterthanequal"), "ST min", "0");
					err = new LINFormError(txtSTMin, errMsg, decoSTMin);
				}
			}
		} else {
			err = null;
		}

		if (decoSTMin != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoSTMin, NCFConfigs.NUMBER_OK_IMG, StringUtils
						.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.nodeatt.stmin"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoSTMin, NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}

		return err;
	}

	/**
	 * N_As timeout is checked only for "2.1". Other versions return null without updating the
	 * hidden decoration, and btnOkClicked then screens the text itself.
	 */
	private LINFormError validateNAsTimeout() {
		LINFormError err = null;
		String value = cboProtoVersion.getItem(cboProtoVersion.getSelectionIndex());
		if (!value.equals("2.1")) {
			return null;
		}

		String errMsg = "";
		// value is reused: it held the version above and now holds the field text. Empty text is
		// valid, and a number must be 0 or more.
		value = txtNAsTimeout.getText();
		if (value != null && value.length() > 0) {
			if (!Validation.validateFloat(value)) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.invalidfloat"), "N_As timeout");
				err = new LINFormError(txtNAsTimeout, errMsg, decoNAsTimeout);
			} else {
				double stmin = Double.parseDouble(value);
				if (stmin < 0) {
					errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.greaterthanequal"), "N_As timeout",
							"0");
					err = new LINFormError(txtNAsTimeout, errMsg, decoNAsTimeout);
				}
			}
		} else {
			err = null;
		}

		if (decoNAsTimeout != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoNAsTimeout, NCFConfigs.NUMBER_OK_IMG, StringUtils
						.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.nodeatt.nas"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoNAsTimeout, NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}

		return err;
	}

	/**
	 * N_Cr timeout follows the same rules as N_As timeout: it is checked only for "2.1", is
	 * optional, and must be 0 or more.
	 */
	private LINFormError validateNCrTimeout() {
		LINFormError err = null;
		String value = cboProtoVersion.getItem(cboProtoVersion.getSelectionIndex());
		if (!value.equals("2.1")) {
			return null;
		}

		String errMsg = "";
		value = txtNCrTimeout.getText();
		if (value != null && value.length() > 0) {
			if (!Validation.validateFloat(value)) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.invalidfloat"), "N_Cr timeout");
				err = new LINFormError(txtNCrTimeout, errMsg, decoNCrTimeout);
			} else {
				double stmin = Double.parseDouble(value);
				if (stmin < 0) {
					errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.greaterthanequal"), "N_Cr timeout", "0");
					err = new LINFormError(txtNCrTimeout, errMsg, decoNCrTimeout);
				}
			}
		} else {
			err = null;
		}

		if (decoNCrTimeout != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoNCrTimeout, NCFConfigs.NUMBER_OK_IMG, StringUtils
						.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.nodeatt.ncr"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoNCrTimeout, NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}

		return err;
	}

	/**
	 * Decides whether the frame selected in cboAvailableFrame can be added. The combo must not be
	 * empty, the frame and the slave node must resolve in the model, and
	 * ModelUtils.checkFrameRelateToNode must accept the pair. Errors that are not tied to a widget
	 * only disable Add.
	 */
	private LINFormError validateAvailableFrame() {
		LINFormError err = null;
		String errMsg = "";

		String proto = "";
		boolean is20 = false;

		if (cboProtoVersion.getSelectionIndex() >= 0) {
			proto = cboProtoVersion.getItem(cboProtoVersion.getSelectionIndex());
		}
		if (proto.equals("2.0")) {
			is20 = true;
		}

		// An empty combo is an error here, so Add is disabled once every related frame has been
		// configured.
		if (cboAvailableFrame.getItemCount() <= 0) {
			errMsg = "Has no available frames.";
			err = new LINFormError(errMsg);
		} else {
			// frame can be added.
			String name = cboAvailableFrame.getItem(cboAvailableFrame.getSelectionIndex());
			// The combo has a selection whenever it has items, because it is read-only and
			// updateAvailableFrame selects item 0 after filling it.
			Frame frame = ldfModel.getFrame(name);

			name = cboName.getItem(cboName.getSelectionIndex());
			Node node = ldfModel.getSlaveNode(name);
			if (frame == null) {
				errMsg = "Frame is null.";
				err = new LINFormError(errMsg);
			} else if (node == null) {
				errMsg = "Node is null.";
				err = new LINFormError(errMsg);
			} else if (!ModelUtils.checkFrameRelateToNode(frame, node)) {
				errMsg = "Frame '" + frame.getName() + "' is not related to this node.";
				err = new LINFormError(errMsg);
			}

			if (err == null) {
				// Only "2.0" needs a message ID. It must be an integer from 0 to 65535 that no
				// existing 2.0 entry uses.
				if (is20) {
					String value = txtMessageID.getText();
					if (!Validation.validateInteger(value)) {
						errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.invalidinteger"), "Message ID");
						err = new LINFormError(txtMessageID, errMsg, decoMessageID);
					} else {
						long id = Long.parseLong(value);
						if (id < 0 || id > 65535) {
							errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.outofrange"), "Message ID", "0",
									"65535");
							err = new LINFormError(txtMessageID, errMsg, decoMessageID);
						} else {
							// check if this message id is not duplicate.
							for (ConfigurableFrame cf : nodeAtt.getConfigurableFrames()) {
								// Two places are searched for the ID: first the entries already
								// added in this dialog, then every stored node attribute in the
								// model, including the edited node's own stored entry in edit
								// mode. For example, ID 5 on any stored 2.0 frame blocks adding a
								// frame with ID 5.
								if (cf instanceof ConfigurableFrame20 && id == ((ConfigurableFrame20) cf).getMessageID()) {
									errMsg = String.format(Locale.ENGLISH,
											ErrorMessage.getErrorDesc("err.ldf.nodeatt.messageiddupplicate"), id + "");
									err = new LINFormError(txtMessageID, errMsg, decoMessageID);
								}
							}

							if (err == null) {
								for (NodeAttribute natt : ldfModel.getNodeAttributes()) {
									boolean isBreak = false;
									for (ConfigurableFrame cf : natt.getConfigurableFrames()) {
										if (cf instanceof ConfigurableFrame20 && id == ((ConfigurableFrame20) cf).getMessageID()) {
											errMsg = String.format(Locale.ENGLISH,
													ErrorMessage.getErrorDesc("err.ldf.nodeatt.messageiddupplicate"), id + "");
											err = new LINFormError(txtMessageID, errMsg, decoMessageID);
											isBreak = true;
											break;
										}
									}
									if (isBreak) {
										break;
									}
								}
							}
						}
					}
				}
			}
		}

		// The message ID decoration also carries the frame and node errors, though it is visible
		// only under "2.0".
		if (decoMessageID != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoMessageID, NCFConfigs.NUMBER_OK_IMG, StringUtils
						.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.nodeatt.msgid"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoMessageID, NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}

		return err;
	}

	/**
	 * Checks nodeAtt's frame list against the selected node and version. It returns one error, and
	 * checks made later can replace the message of an earlier one.
	 */
	private LINFormError validateConfigurableFrames() {
		LINFormError err = null;
		String errMsg = "";
		String proto = "";

		String name = cboName.getItem(cboName.getSelectionIndex());
		Node node = ldfModel.getSlaveNode(name);

		int l = 0;

		// Every related frame must be configured, so any frame still listed as available is an
		// error. With F1 and F2 left, the text reads "you must add F1 frame and F2 frame to
		// Configurable Frame".
		if (cboAvailableFrame.getItemCount() > 0) {
			errMsg = "you must add ";
			for (l = 0; l < cboAvailableFrame.getItemCount(); l++) {
				if (l > 0)
					errMsg = errMsg + "and ";
				errMsg = errMsg + cboAvailableFrame.getItem(l) + " frame ";

			}
			errMsg = errMsg + "to Configurable Frame";
			err = new LINFormError(tblConfigurableFrames, errMsg, decoFrames);
		}

		// A name that does not resolve to a slave node replaces any earlier error with one that
		// has no widget attached.
		if (node == null) {
			errMsg = "Node is null.";
			err = new LINFormError(errMsg);
		}

		// check to see if frame is empty.
		if (err == null && nodeAtt.getConfigurableFrames().size() <= 0) {
			// An empty list is reported only if nothing failed before it.
			errMsg = ErrorMessage.getErrorDesc("err.ldf.nodeatt.framesisnull");
			err = new LINFormError(tblConfigurableFrames, errMsg, decoFrames);
		}

		if (err == null) {
			if (cboProtoVersion.getSelectionIndex() >= 0) {
				proto = cboProtoVersion.getItem(cboProtoVersion.getSelectionIndex());
			}
			boolean is20 = false;
			// Only "2.0" expects ConfigurableFrame20 entries; every other version expects entries
			// without a message ID. A version switch does not convert entries, so mismatched ones
			// stay flagged until they are removed and added again.
			if (proto.length() > 0 && proto.equals("2.0")) {
				is20 = true;
			}

			// i tracks the position of cf. Once err is set, the relation, duplicate and message ID
			// checks are skipped for later frames, but the type check at the top of the loop still
			// runs for every frame and can replace the message.
			int i = 0;
			// check the whole list, if each ConfigurableFrame is not duplicated
			// on the list.
			for (ConfigurableFrame cf : nodeAtt.getConfigurableFrames()) {
				// check the different between Configurable Frame and Protocol
				// version.
				if (is20 && !(cf instanceof ConfigurableFrame20)) {
					errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.nodeatt.cfgframediffproto"), cf.getFrame()
							.getName(), proto);
					err = new LINFormError(tblConfigurableFrames, errMsg, decoFrames);
				} else if (!is20 && cf instanceof ConfigurableFrame20) {
					errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.nodeatt.cfgframediffproto"), cf.getFrame()
							.getName(), proto);
					err = new LINFormError(tblConfigurableFrames, errMsg, decoFrames);
				}

				if (err == null) {
					Frame frame = cf.getFrame();
					if (!ModelUtils.checkFrameRelateToNode(frame, node)) {
						errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.nodeatt.framenotrelatenode"),
								frame.getName());
						err = new LINFormError(tblConfigurableFrames, errMsg, decoFrames);
					} else {
						// Each frame is compared only with the frames after it, so each pair of
						// names is checked once.
						if (i < nodeAtt.getConfigurableFrames().size() - 1) {
							for (int j = i + 1; j < nodeAtt.getConfigurableFrames().size(); j++) {
								Frame f = nodeAtt.getConfigurableFrames().get(j).getFrame();
								if (f.getName().equals(frame.getName())) {
									errMsg = String.format(Locale.ENGLISH,
											ErrorMessage.getErrorDesc("err.ldf.nodeatt.framedupplicate"), f.getName());
									err = new LINFormError(tblConfigurableFrames, errMsg, decoFrames);
									break;
								}
							}
						}
					}

					// A 2.0 entry needs a non-null message ID from 0 to 65535.
					if (cf instanceof ConfigurableFrame20) {
						Integer id = ((ConfigurableFrame20) cf).getMessageID();
						if (id == null) {
							errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.nodeatt.msgidnull"), cf.getFrame()
									.getName());
							err = new LINFormError(tblConfigurableFrames, errMsg, decoFrames);
						} else {
							if (id.intValue() < 0 || id.intValue() > 65535) {
								errMsg = String.format(Locale.ENGLISH,
										ErrorMessage.getErrorDesc("err.common.outofrange"), "Message ID", "0", "65535");
								err = new LINFormError(tblConfigurableFrames, errMsg, decoFrames);
							} else {
								// check if Configurable Frame is not duplicate
								// with Message ID on other node.
								for (NodeAttribute na : ldfModel.getNodeAttributes()) {
									// Other 2.0 node attributes may reuse an ID only for a frame
									// of the same name. With node B holding F1 as ID 5, F1 with ID
									// 5 passes here and F2 with ID 5 fails. The edited node is
									// skipped in edit mode, and non-2.0 attributes are always
									// skipped.
									if (this.mode == MODE_EDIT && na.getNode().getName().equals(node.getName())) {
										continue;
									}
									if (!na.getProtocolVersion().equals("2.0")) {
										continue;
									}
									for (ConfigurableFrame mcf : na.getConfigurableFrames()) {
										if (mcf instanceof ConfigurableFrame20
												&& ((ConfigurableFrame20) mcf).getMessageID() == id.intValue()) {
											if (!cf.getFrame().getName().equals(mcf.getFrame().getName())) {
												errMsg = String.format(
														Locale.ENGLISH,
														ErrorMessage.getErrorDesc("err.ldf.nodeatt.msgiddupplicate"),
														id.intValue() + "", na.getNode().getName());
												err = new LINFormError(tblConfigurableFrames, errMsg, decoFrames);
											}
										}
									}
								}

								// Within this list, a later 2.0 entry with the same ID is a
								// duplicate whatever its frame is.
								if (i < nodeAtt.getConfigurableFrames().size() - 1) {
									for (int j = i + 1; j < nodeAtt.getConfigurableFrames().size(); j++) {
										ConfigurableFrame mcf = nodeAtt.getConfigurableFrames().get(j);
										if (mcf instanceof ConfigurableFrame20) {
											if (id.equals(((ConfigurableFrame20) mcf).getMessageID())) {
												errMsg = String
														.format(Locale.ENGLISH, ErrorMessage
																.getErrorDesc("err.ldf.nodeatt.messageiddupplicate"), id.intValue()
																+ "");
												err = new LINFormError(tblConfigurableFrames, errMsg, decoFrames);
												break;
											}
										}
									}
								}
							}
						}
					}
				}

				i++;
			}
		}

		if (decoFrames != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoFrames, NCFConfigs.STRING_OK_IMG, StringUtils
						.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.nodeatt.frames"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoFrames, NCFConfigs.STRING_ERR_IMG, StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}

		return err;
	}
	// </editor-fold>

	private void addFrame() {
		// Adds only when validateAvailableFrame passes, so a selection exists and, under "2.0",
		// the message ID text parses. Under "2.0" the new entry is a ConfigurableFrame20 with that
		// ID; any other version gets a ConfigurableFrame21 that holds just the frame.
		if (validateAvailableFrame() == null) {
			String proto = cboProtoVersion.getItem(cboProtoVersion.getSelectionIndex());
			ConfigurableFrame frame = null;
			Frame f = ldfModel.getFrame(cboAvailableFrame.getItem(cboAvailableFrame.getSelectionIndex()));
			if (proto.equals("2.0")) {
				Integer id = Integer.parseInt(txtMessageID.getText());
				frame = new ConfigurableFrame20(f, id);
			} else {
				frame = new ConfigurableFrame21();
				frame.setFrame(f);
			}
			// The entry goes straight into nodeAtt's list. The table and the available combo are
			// then rebuilt from that list, which drops the added frame from the combo.
			nodeAtt.getConfigurableFrames().add(frame);

			updateConfigFrames();
			updateAvailableFrame();
			// This runs again after updateAvailableFrame because the check inside
			// updateConfigFrames ran while the combo still listed the added frame.
			validateConfigurableFrames();

			btnAddFrame.setEnabled(validateAvailableFrame() == null);
		}
	}

	private void removeFrame() {
		if (tblConfigurableFrames.getSelectionCount() <= 0) {
			return;
		}

		// Each row's data is the ConfigurableFrame it shows, set by updateConfigFrames, so the
		// selected row leads straight to its list entry.
		ConfigurableFrame cf = (ConfigurableFrame) tblConfigurableFrames.getItem(tblConfigurableFrames.getSelectionIndex()).getData();
		nodeAtt.getConfigurableFrames().remove(cf);

		updateConfigFrames();
		updateAvailableFrame();
		validateConfigurableFrames();

		btnAddFrame.setEnabled(validateAvailableFrame() == null);
	}

	private void nodeSelectionChanged() {
		// Order matters here: unrelated frames are dropped first, so the response error list, the
		// table and the available frames are rebuilt for the new node.
		removeUnrelatedFrame();
		updateResponseError();
		updateConfigFrames();
		updateAvailableFrame();
	}

	private void protocolVersionChanged() {
		// Message ID is enabled only for "2.0", the timeouts only for "2.1", and response tolerant
		// only for versions starting with "J2602". The matching decorations are shown or hidden
		// with their fields.
		String protoVersion = cboProtoVersion.getItem(cboProtoVersion.getSelectionIndex());
		boolean isEn = protoVersion.equals("2.0");
		lblMessageId.setEnabled(isEn);
		txtMessageID.setEnabled(isEn);
		if (isEn) {
			decoMessageID.show();
		} else {
			decoMessageID.hide();
		}

		isEn = protoVersion.equals("2.1");
		lblNcrTimeout.setEnabled(isEn);
		lblNasTimeout.setEnabled(isEn);
		txtNAsTimeout.setEnabled(isEn);
		txtNCrTimeout.setEnabled(isEn);
		lblMs_2.setEnabled(isEn);
		lblMs_3.setEnabled(isEn);
		if (isEn) {
			decoNAsTimeout.show();
			decoNCrTimeout.show();
		} else {
			decoNAsTimeout.hide();
			decoNCrTimeout.hide();
		}

		isEn = protoVersion.startsWith("J2602");
		if (isEn) {
			decoResTolerant.show();
		} else {
			decoResTolerant.hide();
		}
		lblResponseTolerant.setEnabled(isEn);
		lblMsx.setEnabled(isEn);
		txtResTolerant.setEnabled(isEn);

		// Add is re-evaluated because the message ID rule depends on the version, and the response
		// error candidates and the table are rebuilt for the new version.
		btnAddFrame.setEnabled(validateAvailableFrame() == null);
		updateResponseError();
		updateConfigFrames();
		// A full validation is needed because the ranges depend on the version, but the field
		// listeners fire only when text changes.
		validateAll();
	}

	private void btnOkClicked() {
		// On failure every message is listed on its own line with a "- " prefix, and the dialog
		// stays open for correction.
		GroupLINFormError errs = validateAll();
		if (errs.hasError()) {
			String errStr = "";
			for (LINFormError err : errs.getErrors()) {
				errStr += "- " + err.getErrMsg() + "\n";
			}
			MessageDialog.openError(shlNodeAtt, "Error", errStr);
			return;
		}

		// pass validation -> build node attribute for return.
		NodeAttribute nAtt = new NodeAttribute();
		// A new NodeAttribute is built, so nodeAtt's scalar values stay unchanged. The parse calls
		// rely on the validation above; for example, the configured NAD text is already known to
		// be an integer.
		nAtt.setNode(ldfModel.getSlaveNode(cboName.getItem(cboName.getSelectionIndex())));
		nAtt.setProtocolVersion(cboProtoVersion.getItem(cboProtoVersion.getSelectionIndex()));
		nAtt.setConfiguredNAD(Integer.parseInt(txtConfiguredNAD.getText()));
		if (txtInitialNAD.getText() != null && txtInitialNAD.getText().length() > 0) {
			nAtt.setInitialNAD(Integer.parseInt(txtInitialNAD.getText()));
		} else {
			nAtt.setInitialNAD(null);
		}
		nAtt.setSupplierID(Integer.parseInt(txtSupplierID.getText()));
		nAtt.setFunctionID(Integer.parseInt(txtFunctionID.getText()));
		if (txtVariant.getText() != null && txtVariant.getText().length() > 0) {
			nAtt.setVariant(Integer.parseInt(txtVariant.getText()));
		} else {
			nAtt.setVariant(null);
		}
		// Validation requires a selection, so the else branch is not reached after a successful
		// check.
		if (cboResponseError.getSelectionIndex() >= 0) {
			nAtt.setResponseError(ldfModel.getSignal(cboResponseError.getItem(cboResponseError.getSelectionIndex())));
		} else {
			nAtt.setResponseError(null);
		}
		Text txt = txtP2Min;
		if (txt.getText() != null && txt.getText().length() > 0) {
			nAtt.setP2Min(Double.parseDouble(txt.getText()));
		} else {
			nAtt.setP2Min(null);
		}
		txt = txtSTMin;
		if (txt.getText() != null && txt.getText().length() > 0) {
			nAtt.setStMin(Double.parseDouble(txt.getText()));
		} else {
			nAtt.setStMin(null);
		}
		// Timeout texts are stored whenever they are non-empty valid floats, whatever the version;
		// a disabled field keeps the text it had.
		txt = txtNAsTimeout;
		// The validateFloat test is needed here because the timeout validators skip all checks
		// outside "2.1", so non-float text in a disabled field can reach this point.
		if (txt.getText() != null && txt.getText().length() > 0 && Validation.validateFloat(txt.getText())) {
			nAtt.setnAsTimeout(Double.parseDouble(txt.getText()));
		} else {
			nAtt.setnAsTimeout(null);
		}
		txt = txtNCrTimeout;
		if (txt.getText() != null && txt.getText().length() > 0 && Validation.validateFloat(txt.getText())) {
			nAtt.setnCrTimeout(Double.parseDouble(txt.getText()));
		} else {
			nAtt.setnCrTimeout(null);
		}
		// Response tolerance is kept only for J2602 versions, where validateResTolerant has
		// already checked it. Empty text stores null.
		if (nAtt.getProtocolVersion().startsWith("J2602")) {
			if (txtResTolerant.getText().length() > 0)
				nAtt.setResponseTolerance(Double.parseDouble(txtResTolerant.getText()));
			else
				nAtt.setResponseTolerance(null);
		} else {
			nAtt.setResponseTolerance(null);
		}
		// Frames are read from the table rows, which updateConfigFrames built in nodeAtt's list
		// order. The list is new, but it holds the same ConfigurableFrame objects that nodeAtt
		// holds.
		ConfigurableFrames frames = new ConfigurableFrames();
		for (int i = 0; i < tblConfigurableFrames.getItemCount(); i++) {
			TableItem item = tblConfigurableFrames.getItem(i);
			ConfigurableFrame cf = (ConfigurableFrame) item.getData();
			frames.add(cf);
		}
		nAtt.setConfigurableFrames(frames);
		// Fault state signals are carried over from nodeAtt, since the dialog does not edit them.
		nAtt.setFaultStateSignals(nodeAtt.getFaultStateSignals());

		// Setting result before closing lets open return it and skip restoring the frame list.
		result = nAtt;
		shlNodeAtt.close();
	}

	private void removeUnrelatedFrame() {
		// Drops from nodeAtt's list every frame that ModelUtils says is unrelated to the newly
		// selected node. An empty name, an unknown node or a master node leaves the list as it is.
		String name = cboName.getItem(cboName.getSelectionIndex());
		if (name == null || name.length() <= 0)
			return;

		Node node = ldfModel.getNode(name);
		if (node == null || node instanceof MasterNode) {
			return;
		}

		// Walks backwards, so removing by index does not shift the entries still to be visited.
		for (int i = nodeAtt.getConfigurableFrames().size() - 1; i >= 0; i--) {
			ConfigurableFrame cf = nodeAtt.getConfigurableFrames().get(i);
			if (!ModelUtils.checkFrameRelateToNode(cf.getFrame(), node)) {
				nodeAtt.getConfigurableFrames().remove(i);
			}
		}
	}

	private void updateAvailableFrame() {
		// Rebuilds the add candidates for the selected node: unconditional, then event-triggered,
		// then sporadic frames that are related to it and not already in nodeAtt's list, matched
		// by name.
		cboAvailableFrame.removeAll();
		String name = cboName.getItem(cboName.getSelectionIndex());
		Node node = null;
		// The early returns leave the combo empty and do not re-evaluate the Add button.
		if (name == null || name.length() <= 0) {
			return;
		} else {
			node = ldfModel.getNode(name);
		}
		if (node == null || node instanceof MasterNode) {
			return;
		}

		// A null frame collection in the model is skipped rather than treated as an error.
		if (ldfModel.getUnconditionalFrames() != null) {
			for (UnconditionalFrame uf : ldfModel.getUnconditionalFrames()) {
				if (!ModelUtils.checkFrameRelateToNode(uf, node)) {
					continue;
				}

				boolean isCon = false;
				for (ConfigurableFrame cf : nodeAtt.getConfigurableFrames()) {
					if (cf.getFrame().getName().equals(uf.getName())) {
						isCon = true;
						break;
					}
				}
				if (!isCon) {
					cboAvailableFrame.add(uf.getName());
				}
			}
		}

		if (ldfModel.getEventTriggeredFrames() != null) {
			for (EventTriggerFrame ef : ldfModel.getEventTriggeredFrames()) {
				if (!ModelUtils.checkFrameRelateToNode(ef, node)) {
					continue;
				}

				boolean isCon = false;
				for (ConfigurableFrame cf : nodeAtt.getConfigurableFrames()) {
					if (cf.getFrame().getName().equals(ef.getName())) {
						isCon = true;
						break;
					}
				}
				if (!isCon) {
					cboAvailableFrame.add(ef.getName());
				}
			}
		}

		if (ldfModel.getSporadicFrames() != null) {
			for (SporadicFrame sp : ldfModel.getSporadicFrames()) {
				if (!ModelUtils.checkFrameRelateToNode(sp, node)) {
					continue;
				}

				boolean isCon = false;
				for (ConfigurableFrame cf : nodeAtt.getConfigurableFrames()) {
					if (cf.getFrame().getName().equals(sp.getName())) {
						isCon = true;
						break;
					}
				}
				if (!isCon) {
					cboAvailableFrame.add(sp.getName());
				}
			}
		}

		// Selecting the first item gives validateAvailableFrame and addFrame a selection to read.
		if (cboAvailableFrame.getItemCount() > 0) {
			cboAvailableFrame.select(0);
		} else {
			cboAvailableFrame.select(-1);
		}

		btnAddFrame.setEnabled(validateAvailableFrame() == null);
	}

	private void updateConfigFrames() {
		// Rebuilds the table from nodeAtt's list in order, and stores each entry as its row's data
		// for removeFrame and btnOkClicked. It ends with the frame validation.
		tblConfigurableFrames.removeAll();
		for (ConfigurableFrame cf : nodeAtt.getConfigurableFrames()) {
			TableItem item = new TableItem(tblConfigurableFrames, SWT.NONE);
			item.setData(cf);
			Frame f = cf.getFrame();
			// pid stays -1 for frames that are neither unconditional nor event-triggered. Sporadic
			// frames then get an empty ID cell instead of "-1".
			int pid = -1;
			if (f instanceof UnconditionalFrame) {
				pid = ((UnconditionalFrame) f).getId();
			} else if (f instanceof EventTriggerFrame) {
				pid = ((EventTriggerFrame) f).getId();
			}

			String[] strs = { f.getName(), pid + "", "" };
			if (f instanceof SporadicFrame) {
				strs[1] = "";
			}
			if (cf instanceof ConfigurableFrame20) {
				strs[2] = ((ConfigurableFrame20) cf).getMessageID().intValue() + "";
			}
			item.setText(strs);
		}

		// Rebuilding loses the selection, so Remove stays disabled until a row is clicked.
		tblConfigurableFrames.select(-1);
		btnRemoveFrame.setEnabled(false);

		validateConfigurableFrames();
	}

	private void updateResponseError() {
		// Candidates are the scalar signals published by the selected node, with size 3 under
		// J2602 and size 1 otherwise. A size-1 signal therefore appears for "2.1" but not for a
		// J2602 version. The first candidate is preselected.
		cboResponseError.removeAll();
		String proto = cboProtoVersion.getItem(cboProtoVersion.getSelectionIndex());
		String node = cboName.getItem(cboName.getSelectionIndex());
		for (SignalScalar ss : ldfModel.getScalarSignals()) {
			if (!ss.getPublisher().getName().equals(node)) {
				continue;
			}
			// The publisher is matched by name against the selected node.
			if (proto.startsWith("J2602") ? ss.getSize() == 3 : ss.getSize() == 1) {
				cboResponseError.add(ss.getName());
			}
		}

		if (cboResponseError.getItemCount() > 0) {
			cboResponseError.select(0);
		} else {
			cboResponseError.select(-1);
		}
	}

	/**
	 * make window - center
	 */
	private void makeCenter() {
		// Centers the shell over the parent's bounds. Integer division rounds the offset down.
		if (this.getParent() != null) {
			Rectangle curSize = shlNodeAtt.getBounds();
			Rectangle parSize = this.getParent().getBounds();

			// Example: a parent at x 100 with width 1000 and the dialog's width 525 give lx =
			// (1000 - 525) / 2 + 100 = 237 + 100 = 337.
			int lx = (parSize.width - curSize.width) / 2 + parSize.x;
			int ly = (parSize.height - curSize.height) / 2 + parSize.y;

			shlNodeAtt.setLocation(lx, ly);
		}
	}

	private void setTitle(String title) {
		// Sets both the shell caption and the large title label, so it needs createContents to
		// have built both.
		shlNodeAtt.setText(title);
		lblTitle.setText(title);
	}

	/**
	 * Run for testing only.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		// Builds a sample model with CreateModel and opens the dialog in edit mode on a new
		// attribute for the first slave node. The returned attribute is only assigned.
		Display d = new Display();
		Shell s = new Shell(d);
		LDFModel ldfModel = CreateModel.createLDFModel();
		NodeAttribute nodeAtt = new NodeAttribute(ldfModel.getLstSlaveNode().get(0));

		NodeAttributeDialog dlg = new NodeAttributeDialog(s, nodeAtt, ldfModel);
		nodeAtt = dlg.open();
	}

// <editor-fold defaultstate="collapsed" desc="Getter functions">
	public Shell getShell() {
		// The getters return the live widgets, so a caller that changes them acts on the open
		// dialog. getLabel returns lblMs_3.
		return shlNodeAtt;
	}

	public Label getLblTitle() {
		return lblTitle;
	}
	
	public Button getBtnOk() {
		return btnOk;
	}

	public Text getTxtInitialNAD() {
		return txtInitialNAD;
	}

	public Text getTxtConfigurableNAD() {
		return txtConfiguredNAD;
	}

	public Text getTxtMessageID() {
		return txtMessageID;
	}

	public Text getTxtFunctionID() {
		return txtFunctionID;
	}

	public Combo getCboName() {
		return cboName;
	}

	public Text getTxtSTMin() {
		return txtSTMin;
	}

	public Text getTxtNCrTimeout() {
		return txtNCrTimeout;
	}

	public Table getTblConfigurableFrames() {
		return tblConfigurableFrames;
	}

	public Button getBtnRemoveFrame() {
		return btnRemoveFrame;
	}

	public Button getBtnAddFrame() {
		return btnAddFrame;
	}

	public Text getTxtNAsTimeout() {
		return txtNAsTimeout;
	}

	public Text getTxtP2Min() {
		return txtP2Min;
	}

	public Text getTxtVariant() {
		return txtVariant;
	}

	public Combo getCboAvailableFrame() {
		return cboAvailableFrame;
	}

	public Text getTxtSupplierID() {
		return txtSupplierID;
	}

	public Button getBtnCancel() {
		return btnCancel;
	}

	public Combo getCboProtoVersion() {
		return cboProtoVersion;
	}

	public Combo getCboResponseError() {
		return cboResponseError;
	}

	public Label getLblMessageId() {
		return lblMessageId;
	}

	public Label getLblNcrTimeout() {
		return lblNcrTimeout;
	}

	public Label getLabel() {
		return lblMs_3;
	}

	public Label getLblMs_2() {
		return lblMs_2;
	}

	public Label getLblNasTimeout() {
		return lblNasTimeout;
	}

	public Table getTblFaultState() {
		return tblFaultState;
	}

	public Text getTxtResTolerant() {
		return txtResTolerant;
	}

	public Label getLblResponseTolerant() {
		return lblResponseTolerant;
	}

	public Label getLblMsx() {
		return lblMsx;
	}
// </editor-fold>
}
