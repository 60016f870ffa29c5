/*
 * Provides an SWT form panel for one AssignNAD entry of an LDF schedule table, with a layout that
 * depends on the model's protocol version. When the version string is exactly "2.1" the panel
 * shows a read-only slave-node combo; for any other version it shows four numeric fields instead:
 * old NAD, new NAD, function ID and supplier ID. Both layouts add a delay field. Each field has a
 * control decoration, and that field's validator refreshes it on every edit or selection;
 * validate() runs the validators for the current layout together. updateForm loads an item, or
 * blank defaults, and then revalidates, and getScheduleItem builds a new ScheduleItem only when no
 * field is in error.
 */
package com.elnerix.ncftool.editors.forms.ldfdialog;

import com.elnerix.ncftool.NCFConfigs;
import com.elnerix.ncftool.editors.utils.DecorationUtils;
import com.elnerix.ncftool.editors.utils.StringUtils;
import com.elnerix.ncftool.editors.validation.ErrorMessage;
import com.elnerix.ncftool.editors.validation.GroupLINFormError;
import com.elnerix.ncftool.editors.validation.LINFormError;
import com.elnerix.ncftool.editors.validation.Validation;
import com.elnerix.ncftool.newmodel.ldf.AssignNADCommand;
import com.elnerix.ncftool.newmodel.ldf.IScheduleCommand;
import com.elnerix.ncftool.newmodel.ldf.LDFModel;
import com.elnerix.ncftool.newmodel.ldf.NodeAttribute;
import com.elnerix.ncftool.newmodel.ldf.ScheduleItem;
import com.elnerix.ncftool.newmodel.ldf.SlaveNode;

import java.util.Locale;
import java.util.Objects;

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
 * Only the widgets for the current protocol version are created, so in "2.1" mode the four text
 * fields stay null and otherwise cboNode stays null; any new code touching them must test the
 * version the same way.
 */
public class AssignNADDetail extends Composite implements IScheduleItemComponent {
	private static final int        MODE_NEW         = 0;
	private static final int        MODE_EDIT        = 1;
	/**
	 * Set to MODE_EDIT by updateForm when it receives an item; updateNode reads it to decide
	 * whether to preselect or fill fields from the item's command.
	 */
	private int                     mode             = MODE_NEW;
	/**
	 * The item being edited, or a fresh blank ScheduleItem in new mode; getOldItem hands it back
	 * unchanged.
	 */
	private ScheduleItem               schItem;

	private Text                    txtDelay;
	private Combo                   cboNode;

	private Text                    txtOldNAD;
	private Text                    txtNewNAD;

	private Text                    txtSupplierID;
	private Text                    txtFunctionID;

	/**
	 * Supplies the protocol version, baud rate, master jitter, slave nodes and node attributes
	 * that every validator and loader here reads.
	 */
	protected LDFModel                  ldfModel;

	/**
	 * Each decoration stays null when its field is not built for this version, which is why every
	 * validator checks for null before updating it.
	 */
	protected ControlDecoration     decoDelay        = null;
	protected ControlDecoration     decoNode         = null;
	protected ControlDecoration     decoOldNAD       = null;
	protected ControlDecoration     decoNewNAD       = null;
	protected ControlDecoration     decoFunctionID   = null;
	protected ControlDecoration     decoSupplierID   = null;

	public AssignNADDetail(Composite parent, LDFModel ldfModel) {
		super(parent, SWT.NONE);
		this.ldfModel = ldfModel;
		mode = MODE_NEW;
		
		setFont(NCFConfigs.CONTENT_FONT);
		FormLayout formLayout = new FormLayout();
		setLayout(formLayout);
		FormData fd_lblNode = new FormData();
		FormData fd_cboNode = new FormData();
		Label lblNode = new Label(this, SWT.NONE);
		// Exact string comparison with "2.1" selects the node-combo layout; every other version
		// string gets the NAD/ID fields.
		if (ldfModel.getProtocolVersion().equals("2.1")) {
			lblNode.setFont(NCFConfigs.CONTENT_FONT);
			fd_lblNode.top = new FormAttachment(0, 13);
			fd_lblNode.left = new FormAttachment(0, 10);
			lblNode.setLayoutData(fd_lblNode);
			lblNode.setText("Node:");

			cboNode = new Combo(this, SWT.READ_ONLY);
			// Revalidating on selection makes the decoration icon change as soon as the user picks
			// a node.
			cboNode.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					validateNode();
				}
			});
			cboNode.setFont(NCFConfigs.CONTENT_FONT);
			// The combo spans from 75 px past the label's right edge to 198 px past it, so its
			// width is fixed relative to the label.
			fd_cboNode.right = new FormAttachment(lblNode, 198, SWT.RIGHT);
			fd_cboNode.left = new FormAttachment(lblNode, 75);
			cboNode.setLayoutData(fd_cboNode);
		}
		else {
			FormData fd_lblOldNAD = new FormData();
			Label lbl_OldNAD = new Label(this, SWT.NONE);
			lbl_OldNAD.setFont(NCFConfigs.CONTENT_FONT);
			fd_lblOldNAD.top = new FormAttachment(0, 13);
			fd_lblOldNAD.left = new FormAttachment(0, 10);
			lbl_OldNAD.setLayoutData(fd_lblOldNAD);
			lbl_OldNAD.setText("Old NAD:");

			FormData fd_txtOldNAD = new FormData();
			txtOldNAD = new Text(this, SWT.BORDER);
			txtOldNAD.setFont(NCFConfigs.CONTENT_FONT);
			// Each text box starts 3 px above its label's top so the two look vertically aligned
			// on the first row.
			fd_txtOldNAD.top = new FormAttachment(lbl_OldNAD, -3, SWT.TOP);
			fd_txtOldNAD.right = new FormAttachment(lbl_OldNAD, 60, SWT.RIGHT);
			fd_txtOldNAD.left = new FormAttachment(lbl_OldNAD, 71, SWT.LEFT);
			txtOldNAD.setLayoutData(fd_txtOldNAD);

			FormData fd_lblNewNAD = new FormData();
			Label lbl_NewNAD = new Label(this, SWT.NONE);
			lbl_NewNAD.setFont(NCFConfigs.CONTENT_FONT);
			fd_lblNewNAD.top = new FormAttachment(lbl_OldNAD, 0, SWT.TOP);
			// The other labels sit on the same row at fixed offsets of 120, 250 and 400 px from
			// the old-NAD label's left edge.
			fd_lblNewNAD.left = new FormAttachment(lbl_OldNAD, 120, SWT.LEFT);
			lbl_NewNAD.setLayoutData(fd_lblNewNAD);
			lbl_NewNAD.setText("New NAD:");

			FormData fd_txtNewNAD = new FormData();
			txtNewNAD = new Text(this, SWT.BORDER);
			txtNewNAD.setFont(NCFConfigs.CONTENT_FONT);
			fd_txtNewNAD.top = new FormAttachment(lbl_NewNAD, -3, SWT.TOP);
			fd_txtNewNAD.right = new FormAttachment(lbl_NewNAD, 60, SWT.RIGHT);
			fd_txtNewNAD.left = new FormAttachment(lbl_NewNAD, 78, SWT.LEFT);
			txtNewNAD.setLayoutData(fd_txtNewNAD);

			FormData fd_lblFunctionID = new FormData();
			Label lbl_FunctionID = new Label(this, SWT.NONE);
			lbl_FunctionID.setFont(NCFConfigs.CONTENT_FONT);
			fd_lblFunctionID.top = new FormAttachment(lbl_OldNAD, 0, SWT.TOP);
			fd_lblFunctionID.left = new FormAttachment(lbl_OldNAD, 250, SWT.LEFT);
			lbl_FunctionID.setLayoutData(fd_lblFunctionID);
			lbl_FunctionID.setText("Function ID:");

			FormData fd_txtFunctionID = new FormData();
			txtFunctionID = new Text(this, SWT.BORDER);
			txtFunctionID.setFont(NCFConfigs.CONTENT_FONT);
			fd_txtFunctionID.top = new FormAttachment(lbl_FunctionID, -3, SWT.TOP);
			fd_txtFunctionID.right = new FormAttachment(lbl_FunctionID, 70, SWT.RIGHT);
			fd_txtFunctionID.left = new FormAttachment(lbl_FunctionID, 87, SWT.LEFT);
			txtFunctionID.setLayoutData(fd_txtFunctionID);

			FormData fd_lblSupplierID = new FormData();
			Label lbl_SupplierID = new Label(this, SWT.NONE);
			lbl_SupplierID.setFont(NCFConfigs.CONTENT_FONT);
			fd_lblSupplierID.top = new FormAttachment(lbl_OldNAD, 0, SWT.TOP);
			fd_lblSupplierID.left = new FormAttachment(lbl_OldNAD, 400, SWT.LEFT);
			lbl_SupplierID.setLayoutData(fd_lblSupplierID);
			lbl_SupplierID.setText("Supplier ID:");

			FormData fd_txtSupplierID = new FormData();
			txtSupplierID = new Text(this, SWT.BORDER);
			txtSupplierID.setFont(NCFConfigs.CONTENT_FONT);
			fd_txtSupplierID.top = new FormAttachment(lbl_SupplierID, -3, SWT.TOP);
			fd_txtSupplierID.right = new FormAttachment(lbl_SupplierID, 70, SWT.RIGHT);
			fd_txtSupplierID.left = new FormAttachment(lbl_SupplierID, 84, SWT.LEFT);
			txtSupplierID.setLayoutData(fd_txtSupplierID);

			// Each keystroke revalidates only the edited field; setText calls made in updateNode
			// also fire these listeners.
			txtOldNAD.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					validateOldNAD();
				}
			});
			txtNewNAD.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					validateNewNAD();
				}
			});

			txtFunctionID.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					validateFunctionID();
				}
			});
			txtSupplierID.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					validateSupplierID();
				}
			});
		}

		// The delay field is common to both layouts and highlights its background while it has
		// focus.
		txtDelay = new Text(this, SWT.BORDER);
		txtDelay.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				txtDelay.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}

			public void focusLost(FocusEvent e) {
				txtDelay.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
		});
		txtDelay.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateDelay();
			}
		});

		txtDelay.setFont(NCFConfigs.CONTENT_FONT);
		// fd_cboNode is set as layout data only in the "2.1" branch, so this bottom edge, 6 px
		// above the delay field, takes effect only there.
		fd_cboNode.bottom = new FormAttachment(txtDelay, -6);

		FormData fd_txtDelay = new FormData();
		// The delay row is placed 39 px from the top, below the first row of either layout.
		fd_txtDelay.top = new FormAttachment(0, 39);
		txtDelay.setLayoutData(fd_txtDelay);

		Label lblDelay = new Label(this, SWT.NONE);
		lblDelay.setFont(NCFConfigs.CONTENT_FONT);
		// Attaching to lblDelay before it has layout data works because FormLayout resolves
		// attachments when it lays out, not when they are set.
		fd_txtDelay.left = new FormAttachment(lblDelay, 75);

		FormData fd_lblDelay = new FormData();
		fd_lblDelay.top = new FormAttachment(txtDelay, 3, SWT.TOP);
		fd_lblDelay.left = new FormAttachment(0, 10);
		lblDelay.setLayoutData(fd_lblDelay);
		lblDelay.setText("Delay:");

		Label lblMs = new Label(this, SWT.NONE);
		lblMs.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblMs = new FormData();
		fd_lblMs.top = new FormAttachment(txtDelay, 3, SWT.TOP);
		fd_lblMs.left = new FormAttachment(txtDelay, 6);
		lblMs.setLayoutData(fd_lblMs);
		lblMs.setText("ms");

		// Decorations start with the field's hint text; the validators later swap the image and
		// the text between the OK and error versions.
		decoDelay = DecorationUtils.createDecoration(txtDelay, NCFConfigs.NUMBER_ERR_IMG, StringUtils
				.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.delay"), NCFConfigs.LINE_LENGTH));
		
		if (ldfModel.getProtocolVersion().equals("2.1")) {
			decoNode = DecorationUtils.createDecoration(cboNode, NCFConfigs.STRING_ERR_IMG, StringUtils
					.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.node"), NCFConfigs.LINE_LENGTH));			
		}
		else {
			decoOldNAD = DecorationUtils.createDecoration(txtOldNAD, NCFConfigs.NUMBER_ERR_IMG, StringUtils
					.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.nad"), NCFConfigs.LINE_LENGTH));
			decoNewNAD = DecorationUtils.createDecoration(txtNewNAD, NCFConfigs.NUMBER_ERR_IMG, StringUtils
					.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.nad"), NCFConfigs.LINE_LENGTH));
			decoSupplierID = DecorationUtils.createDecoration(txtSupplierID, NCFConfigs.NUMBER_ERR_IMG, StringUtils
					.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.nodeatt.suppid"), NCFConfigs.LINE_LENGTH));
			decoFunctionID = DecorationUtils.createDecoration(txtFunctionID, NCFConfigs.NUMBER_ERR_IMG, StringUtils
					.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.nodeatt.funcid"), NCFConfigs.LINE_LENGTH));
		}

		// Starts the panel in new mode with default values so that every decoration shows its
		// initial state.
		updateForm(null);
		validate();
	}

	// ---------------------------------------------------------------------
	//
	// -----------------------VALIDATE FUNCTION---------------------------
	//
	// ---------------------------------------------------------------------
	@Override
	public GroupLINFormError validate() {
		// Collects one entry per validator for the current layout, with null meaning no error, in
		// the order node, or supplier, function, old and new NAD, and then delay. Every validator
		// also updates its decoration, so this call refreshes all the icons as well.
		GroupLINFormError errs = new GroupLINFormError();
		if (ldfModel.getProtocolVersion().equals("2.1")) {
			errs.addError(validateNode());
		}
		else {
			errs.addError(validateSupplierID());
			errs.addError(validateFunctionID());
			errs.addError(validateOldNAD());
			errs.addError(validateNewNAD());
		}
		errs.addError(validateDelay());
		return errs;
	}

	public LINFormError validateNode() {
		LINFormError err = null;
		String errMsg = "";
		String value = "";
		// With nothing selected the index is -1, value stays empty and the "node not defined"
		// error is raised.
		if (cboNode.getSelectionIndex() >= 0) {
			value = cboNode.getItem(cboNode.getSelectionIndex());
		}
		if (value.length() == 0) {
			errMsg = ErrorMessage.getErrorDesc("err.ldf.sch.nodenotdefine");
			err = new LINFormError(cboNode, errMsg, decoNode);
		}
		else {
			// A selected name must still resolve to a slave node in the model; if it does not, the
			// error text is formatted with that name.
			if (ldfModel.getSlaveNode(value) == null) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.sch.nodenotexist"), value);

				err = new LINFormError(cboNode, errMsg, decoNode);
			}
		}

		if (decoNode != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoNode, NCFConfigs.STRING_OK_IMG, StringUtils
						.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.node"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoNode, NCFConfigs.STRING_ERR_IMG, StringUtils
						.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}
		return err;
	}

	
	private LINFormError validateOldNAD() {
		LINFormError err = null;
		String errMsg = "";
		String value = txtOldNAD.getText();

		// parseInt runs only after Validation.validateInteger has accepted the text.
		if (!Validation.validateInteger(value)) {
			errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.invalidinteger"), "Old NAD");
			err = new LINFormError(txtOldNAD, errMsg, decoOldNAD);
		}
		else {
			int NAD = Integer.parseInt(value);
			// The values 0 and 127 are rejected, as is anything above 255; for example "127" and
			// "300" fail while "126" passes. The new-mode default "0" therefore shows an error
			// until the user edits it.
			if ( (NAD == 0) || (NAD == 127) || (NAD > 255)) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.sch.nad"), "Old NAD");
				err = new LINFormError(txtOldNAD, errMsg, decoOldNAD);
			}
		}

		if (decoOldNAD != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoOldNAD, NCFConfigs.NUMBER_OK_IMG, StringUtils
						.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.nad"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoOldNAD, NCFConfigs.NUMBER_ERR_IMG, StringUtils
						.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}

		return err;
	}

	private LINFormError validateNewNAD() {
		LINFormError err = null;
		String errMsg = "";
		String value = txtNewNAD.getText();

		if (!Validation.validateInteger(value)) {
			errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.invalidinteger"), "New NAD");
			err = new LINFormError(txtNewNAD, errMsg, decoNewNAD);
		}
		else {
			// Uses the same NAD rule as the old-NAD check, with "New NAD" in the message.
			int NAD = Integer.parseInt(value);
			if ((NAD == 0) || (NAD == 127) || (NAD > 255)) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.sch.nad"), "New NAD");
				err = new LINFormError(txtNewNAD, errMsg, decoNewNAD);
			}
		}

		if (decoNewNAD != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoNewNAD, NCFConfigs.NUMBER_OK_IMG, StringUtils
						.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.nad"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoNewNAD, NCFConfigs.NUMBER_ERR_IMG, StringUtils
						.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}

		return err;
	}

	private LINFormError validateSupplierID() {
		LINFormError err = null;
		String errMsg = "";

		String value = txtSupplierID.getText();

		if (!Validation.validateInteger(value)) {
			errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.invalidinteger"), "Supplier ID");
			err = new LINFormError(txtSupplierID, errMsg, decoSupplierID);
		} else {
			// Parsed as a long and accepted only from 0 to 65535 inclusive; for example "65536"
			// yields the out-of-range message with those two bounds.
			long initSupplierID = Long.parseLong(value);

			if ((initSupplierID < 0) || (initSupplierID > 65535)) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.outofrange"), "Supplier ID", "0", "65535");
				err = new LINFormError(txtSupplierID, errMsg, decoSupplierID);
			}
		}

		if (decoSupplierID != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoSupplierID, NCFConfigs.NUMBER_OK_IMG, StringUtils
						.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.nodeatt.suppid"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoSupplierID, NCFConfigs.NUMBER_ERR_IMG, StringUtils
						.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}

		return err;
	}

	private LINFormError validateFunctionID() {
		LINFormError err = null;
		String errMsg = "";

		String value = txtFunctionID.getText();

		if (!Validation.validateInteger(value)) {
			errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.invalidinteger"), "Function ID");
			err = new LINFormError(txtFunctionID, errMsg, decoFunctionID);
		} else {
			// Uses the same 0 to 65535 range check as the supplier ID.
			long funcID = Long.parseLong(value);

			if ((funcID < 0) || (funcID > 65535)) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.outofrange"), "Function ID", "0", "65535");
				err = new LINFormError(txtFunctionID, errMsg, decoFunctionID);
			}
		}

		if (decoFunctionID != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoFunctionID, NCFConfigs.NUMBER_OK_IMG, StringUtils
						.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.nodeatt.funcid"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoFunctionID, NCFConfigs.NUMBER_ERR_IMG, StringUtils
						.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}

		return err;
	}
	
	/**
	 * validate the delay
	 */
	public LINFormError validateDelay() {
		LINFormError err = null;
		String value = txtDelay.getText();
		float baudrate = ldfModel.getBaudrate();
		float jitter = ldfModel.getMasterNode().getJitter();
		
		// minimum delay for a frame with an 8-byte response
		int frmSize = 8;
		// The minimum is jitter + 1.4 × (34 + 10 × (8 + 1)) / baudrate = jitter + 173.6 /
		// baudrate; at a baud rate of 19200 that is jitter + about 0.00904. In float arithmetic a
		// zero baud rate makes this term infinite.
		float delayMin = (float) (jitter + (1.4*(34+10*(frmSize+1))*(1/baudrate)));

		// Validation.validateDelay returns null when the text is acceptable against delayMin;
		// otherwise its message is also shown on the decoration below.
		err = Validation.validateDelay(txtDelay, decoDelay, value, delayMin);

		if (decoDelay != null){
			if (err == null) {
				DecorationUtils.updateDecoration(decoDelay, NCFConfigs.NUMBER_OK_IMG, StringUtils.insertNewLine(
						ErrorMessage.getErrorDesc("init.ldf.sch.delay"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoDelay, NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(
						err.getErrMsg(), NCFConfigs.LINE_LENGTH));
			}
		}
		
		return err;
	}

	// ---------------------------------------------------------------------
	//
	// --------------------UPDATE FORM GUI FUNCTION-------------------------
	//
	// ---------------------------------------------------------------------
	@Override
	public void updateForm(ScheduleItem schItem) {
		// A null item means new mode: a blank ScheduleItem and an empty delay. Otherwise the delay
		// is shown as a double, so a stored 10 appears as "10.0".
		if (schItem == null) {
			mode = MODE_NEW;
			this.schItem = new ScheduleItem();
			txtDelay.setText("");
		}
		else {
			mode = MODE_EDIT;

			this.schItem = schItem;
			txtDelay.setText(schItem.getDelay().doubleValue() + "");
		}

		// updateNode must run after mode and schItem are set because it reads both, and validate
		// runs last so the decorations reflect the loaded values.
		updateNode();
		
		validate();
	}

	/**
	 * update Node field
	 */
	private void updateNode() {
		if (ldfModel != null) {
			if (ldfModel.getProtocolVersion().equals("2.1")) {
				// The combo is rebuilt on every call; idx stays 0 when nothing matches or in new
				// mode, so the first slave is then preselected.
				cboNode.removeAll();
				int idx = 0;
				int i = 0;
				for (SlaveNode sn : ldfModel.getLstSlaveNode()) {
					if (mode == MODE_EDIT) {
						if (schItem.getCommand() instanceof AssignNADCommand) {
							AssignNADCommand cmd = (AssignNADCommand) schItem.getCommand();
							// A command with no node reference is matched to a slave through its
							// attributes. The slave's configured NAD must equal the new NAD, its
							// initial NAD (or its configured NAD when there is no initial one)
							// must equal the old NAD, and its function and supplier IDs must match
							// as well. When several slaves match, the last one wins.
							if (cmd.getNode() == null) {
								NodeAttribute nodeAtt = ldfModel.getNodeAttributes().getNodeAttribute(sn.getName());
								if ( Objects.equals(nodeAtt.getConfiguredNAD(), cmd.getNewNAD()) &&
										Objects.equals(nodeAtt.getInitialNAD() != null ? nodeAtt.getInitialNAD() : nodeAtt.getConfiguredNAD(), cmd.getOldNAD()) &&
										Objects.equals(nodeAtt.getFunctionID(), cmd.getFunctionID()) &&
										Objects.equals(nodeAtt.getSupplierID(), cmd.getSupplierID())) {
									idx = i;
								}
							}
							else {
								// A command bound to a node is matched by slave name.
								if (cmd.getNode().getName().equals(sn.getName())) {
									idx = i;
								}
							}
						}
					}
					// i is advanced before the add but was read above, so it equals the index this
					// name receives in the combo.
					i++;
					cboNode.add(sn.getName());
				}
				// Selection is skipped when the model has no slaves, which leaves the index at -1
				// and makes validateNode report "not defined".
				if (cboNode.getItemCount() > 0) {
					cboNode.select(idx);
				}
			}
			else {
				if (mode == MODE_EDIT) {
					// This branch casts without an instanceof check, so edit mode here requires
					// the item's command to be an AssignNADCommand.
					AssignNADCommand cmd = (AssignNADCommand) schItem.getCommand();
					if (cmd.getNode() == null) {
						// Values are formatted with %d under Locale.ENGLISH so the text holds
						// plain digits that the integer validators and parseInt accept.
						txtOldNAD.setText(String.format(Locale.ENGLISH, "%d", cmd.getOldNAD()));
						txtNewNAD.setText(String.format(Locale.ENGLISH, "%d", cmd.getNewNAD()));
						
						txtSupplierID.setText(String.format(Locale.ENGLISH, "%d", cmd.getSupplierID()));
						txtFunctionID.setText(String.format(Locale.ENGLISH, "%d", cmd.getFunctionID()));
					}
					else {
						// For a node-bound command the fields come from that node's attributes,
						// with the old NAD falling back to the configured NAD when no initial NAD
						// is set.
						NodeAttribute nodeAtt = ldfModel.getNodeAttributes().getNodeAttribute(cmd.getNode().getName());
						if (nodeAtt.getInitialNAD() != null) {
							txtOldNAD.setText(String.format(Locale.ENGLISH, "%d", nodeAtt.getInitialNAD()));
						}
						else {
							txtOldNAD.setText(String.format(Locale.ENGLISH, "%d", nodeAtt.getConfiguredNAD()));
						}
						txtNewNAD.setText(String.format(Locale.ENGLISH, "%d", nodeAtt.getConfiguredNAD()));
						
						txtSupplierID.setText(String.format(Locale.ENGLISH, "%d", nodeAtt.getSupplierID()));
						txtFunctionID.setText(String.format(Locale.ENGLISH, "%d", nodeAtt.getFunctionID()));
					}
				}
				else {
					// In new mode all four fields start at "0", so both NAD fields show errors at
					// once while the two ID fields pass.
					txtOldNAD.setText("0");
					txtNewNAD.setText("0");

					txtSupplierID.setText("0");
					txtFunctionID.setText("0");
				}
			}
		}
	}

	/**
	 * Left empty so SWT's subclass check never rejects this class.
	 */
	protected void checkSubclass() {
	}

	/**
	 * Returns null unless the protocol version is "2.1".
	 */
	public Combo getCboNode() {
		return cboNode;
	}

	/**
	 * Exposes the delay field, which exists in both layouts.
	 */
	public Text getTxtDelay() {
		return txtDelay;
	}

	@Override
	public ScheduleItem getScheduleItem() {
		// Returns null whenever any field fails validation, so callers must handle a null result
		// before using the item.
		if (validate().hasError()) {
			return null;
		}

		IScheduleCommand cmd = null;

		if (ldfModel.getProtocolVersion().equals("2.1")) {
			// The command receives the SlaveNode looked up by the selected name; validation has
			// already confirmed both that a node is selected and that it exists.
			cmd = new AssignNADCommand(ldfModel.getSlaveNode(cboNode.getItem(cboNode.getSelectionIndex())));
		}
		else {
			// Arguments go in the order old NAD, new NAD, function ID, supplier ID. The IDs were
			// range-checked as longs up to 65535, so they fit in an int.
			cmd = new AssignNADCommand(Integer.parseInt(txtOldNAD.getText()),
					Integer.parseInt(txtNewNAD.getText()),
					Integer.parseInt(txtFunctionID.getText()),
					Integer.parseInt(txtSupplierID.getText()));
		}
		// The delay text is parsed only after validate() has reported no errors.
		double delay = Double.parseDouble(txtDelay.getText());
		return new ScheduleItem(cmd, delay);
	}

	@Override
	public ScheduleItem getOldItem() {
		// In new mode this is the blank ScheduleItem created by updateForm, not null.
		return schItem;
	}

}
