/*
 * Builds a modal SWT dialog that creates or edits one schedule table of an LDFModel: a name plus
 * an ordered list of schedule items, each holding a frame or a command together with a delay.
 * Choosing an item type in the combo switches a StackLayout to the matching detail composite. The
 * add button validates that composite and then either appends its item to the working table
 * schTable or replaces the item picked for editing, after which updateScheduleItems rebuilds the
 * table widget from that list. The name, the item list, single-item duplicates across the model,
 * and sporadic/associated frame clashes are all checked; the results drive the control decorations
 * and the Ok button. open runs the event loop and returns the ScheduleTable built on Ok, or null
 * otherwise.
 */
package com.elnerix.ncftool.editors.forms.ldfdialog;

import com.elnerix.ncftool.NCFConfigs;
import com.elnerix.ncftool.editors.utils.DecorationUtils;
import com.elnerix.ncftool.editors.utils.StringUtils;
import com.elnerix.ncftool.editors.validation.ErrorMessage;
import com.elnerix.ncftool.editors.validation.GroupLINFormError;
import com.elnerix.ncftool.editors.validation.LINFormError;
import com.elnerix.ncftool.editors.validation.Validation;
import com.elnerix.ncftool.newmodel.ldf.AssignFrameIDCommand;
import com.elnerix.ncftool.newmodel.ldf.AssignFrameIDRangeCommand;
import com.elnerix.ncftool.newmodel.ldf.AssignNADCommand;
import com.elnerix.ncftool.newmodel.ldf.ConditionalChangeNADCommand;
import com.elnerix.ncftool.newmodel.ldf.DataDumpCommand;
import com.elnerix.ncftool.newmodel.ldf.Frame;
import com.elnerix.ncftool.newmodel.ldf.FreeFormatCommand;
import com.elnerix.ncftool.newmodel.ldf.IScheduleCommand;
import com.elnerix.ncftool.newmodel.ldf.LDFModel;
import com.elnerix.ncftool.newmodel.ldf.SaveConfigurationCommand;
import com.elnerix.ncftool.newmodel.ldf.ScheduleItem;
import com.elnerix.ncftool.newmodel.ldf.ScheduleTable;
import com.elnerix.ncftool.newmodel.ldf.SporadicFrame;
import com.elnerix.ncftool.newmodel.ldf.UnconditionalFrame;
import com.elnerix.ncftool.test.CreateModel;

import java.util.ArrayList;
import java.util.Locale;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class ScheduleTableDialog extends Dialog {

	/**
	 * Values shared by mode (new or edited table) and itemMode (appending or replacing an item).
	 */
	private static final int MODE_NEW = 0;
	private static final int MODE_EDIT = 1;
	/**
	 * Fixed by the constructor. In MODE_EDIT, validateName and validatesch use it to look up the
	 * edited table's own index in the model.
	 */
	protected int mode = MODE_NEW;
	/**
	 * Read by addScheduleItem: MODE_NEW appends the composite's item, and MODE_EDIT replaces
	 * schItem. editScheduleItem sets it to MODE_EDIT, and each successful add resets it.
	 */
	protected int itemMode = MODE_NEW;
	protected LDFModel ldfModel;
	/**
	 * Stays null unless btnOkClicked passes validation, so both Cancel and closing the window make
	 * open return null.
	 */
	protected ScheduleTable result;
	/**
	 * Working list of items shown in tblItems; every add, replace and remove goes through it
	 * before the table widget is rebuilt. In edit mode it also keeps the original name, which the
	 * validations use to find the table in the model.
	 */
	protected ScheduleTable schTable;

	protected Shell shlSchedule;
	private Text txtName;
	private Table tblItems;
	private Button btnAddItem;
	private Button btnDeleteItem;
	private Button btnEditItem;
	private Button btnCancel;
	private Combo cboScheduleType;
	private Button btnOk;
	private FormData fd_compItemDetails;
	private Group grpScheduleTableItem;
	private Composite compItemDetails;
	private Composite compFrameDetails;
	private Composite compAssignNADDetails;
	private Composite compConditionalChangeNADDetails;
	private Composite compDataDumpDetails;
	private Composite compSaveConfigurationDetails;
	private Composite compAssignFrameIdRangeDetails;
	private Composite compFreeFormatDetails;
	private Composite compAssignFrameIdDetails;
	/**
	 * Shows one detail composite at a time; scheduleTypeChanged sets topControl, and
	 * addScheduleItem and editScheduleItem act on whatever is on top.
	 */
	private StackLayout stackLayout;
	/**
	 * The item chosen by editScheduleItem. addScheduleItem finds it in schTable with indexOf to
	 * know which position to overwrite.
	 */
	private ScheduleItem schItem;
	private Label lblTitle;
	/**
	 * Error/OK decorations on the name field and the item table, created in createContents and
	 * refreshed by validateName and validateItems.
	 */
	private ControlDecoration decoName;
	private ControlDecoration decoItems;

	/**
	 * Create the dialog.
	 * 
	 * @param parent
	 * @param ldfModel
	 */
	public ScheduleTableDialog(Shell parent, LDFModel ldfModel) {
		// Application-modal with trim; the shell created in createContents reuses this style
		// through getStyle().
		super(parent, SWT.NONE | SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM);
		this.ldfModel = ldfModel;
		// A new dialog collects its items in a fresh, empty table; the edit constructor works on
		// a copy of the table passed in.
		this.schTable = new ScheduleTable();
		mode = MODE_NEW;
		setText("Schedule table dialog");
		createContents();
	}

	/**
	 * Puts the same text in the window caption and in the large title label at the top of the
	 * dialog.
	 */
	private void setTitle(String title) {
		shlSchedule.setText(title);
		lblTitle.setText(title);
	}

	/**
	 * Create the dialog.
	 * 
	 * @param parent
	 * @param schTable
	 * @param ldfModel
	 */
	public ScheduleTableDialog(Shell parent, ScheduleTable schTable,
			LDFModel ldfModel) {
		super(parent, SWT.NONE | SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM);
		this.ldfModel = ldfModel;
		// The dialog's table starts with the passed table's name and items. Later add, remove and
		// replace calls go through this.schTable, and the result is built as a new ScheduleTable
		// on Ok.
		this.schTable = new ScheduleTable(schTable.getName());
		this.schTable.getItems().addAll(schTable.getItems());
		this.mode = MODE_EDIT;
		setText("Schedule table dialog");
		createContents();
	}

	/**
	 * Open the dialog.
	 * 
	 * @return the result
	 */
	public ScheduleTable open() {
		// Standard SWT modal loop: dispatch events until the shell is disposed by Ok, Cancel or
		// the window close box, then hand back whatever result holds at that moment.
		shlSchedule.open();
		shlSchedule.layout();
		Display display = getParent().getDisplay();
		while (!shlSchedule.isDisposed()) {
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
			shlSchedule = new Shell(getParent(), getStyle());
			// Fixed 600 by 474 size. The three table columns (160 + 318 + 77 = 555 pixels) are
			// sized to fit inside it.
			shlSchedule.setSize(600, 474);
			shlSchedule.setText(getText());
			FormLayout formLayout = new FormLayout();
			shlSchedule.setLayout(formLayout);

			lblTitle = new Label(shlSchedule, SWT.NONE);
			lblTitle.setText("Title");
			lblTitle.setForeground(NCFConfigs.TITLE_COLOR);
			lblTitle.setFont(NCFConfigs.TITLE_FONT);
			lblTitle.setAlignment(SWT.CENTER);
			FormData fd_lblTitle = new FormData();
			fd_lblTitle.right = new FormAttachment(100, -10);
			fd_lblTitle.top = new FormAttachment(0, 10);
			fd_lblTitle.left = new FormAttachment(0, 10);
			lblTitle.setLayoutData(fd_lblTitle);

			Label lblName = new Label(shlSchedule, SWT.NONE);
			lblName.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_lblName = new FormData();
			fd_lblName.top = new FormAttachment(lblTitle, 9);
			fd_lblName.left = new FormAttachment(lblTitle, 0, SWT.LEFT);
			lblName.setLayoutData(fd_lblName);
			lblName.setText("Name:");

			txtName = new Text(shlSchedule, SWT.BORDER);
			// Only highlights the field while it has focus; validation is driven by the modify
			// listener below.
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

			// Revalidates on every keystroke so the name decoration always reflects the current
			// text.
			txtName.addModifyListener(new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent e) {
					validateName();
				}
			});
			txtName.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_txtName = new FormData();
			fd_txtName.right = new FormAttachment(lblName, 238,
					SWT.RIGHT);
			fd_txtName.top = new FormAttachment(lblTitle, 6);
			fd_txtName.left = new FormAttachment(lblName, 50);
			txtName.setLayoutData(fd_txtName);

			Label lblItemType = new Label(shlSchedule, SWT.NONE);
			lblItemType.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_lblItemType = new FormData();
			fd_lblItemType.top = new FormAttachment(lblName, 12);
			fd_lblItemType.left = new FormAttachment(lblTitle, 0, SWT.LEFT);
			lblItemType.setLayoutData(fd_lblItemType);
			lblItemType.setText("Item type:");

			cboScheduleType = new Combo(shlSchedule, SWT.READ_ONLY);
			cboScheduleType.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					scheduleTypeChanged();
				}
			});
			cboScheduleType.setFont(NCFConfigs.CONTENT_FONT);
			// The order of these entries is an index contract: scheduleTypeChanged, validateItems
			// and editScheduleItem all use positions 0 to 7 in exactly this order, so adding or
			// reordering a type means changing all of them.
			cboScheduleType
					.setItems(new String[] { "Frame", "AssignNAD",
							"ConditionalChangeNAD", "DataDump",
							"SaveConfiguration", "AssignFrameIdRange",
							"FreeFormat", "AssignFrameId" });
			FormData fd_cboScheduleType = new FormData();
			fd_cboScheduleType.right = new FormAttachment(txtName, 0,
					SWT.RIGHT);
			fd_cboScheduleType.top = new FormAttachment(txtName, 6);
			fd_cboScheduleType.left = new FormAttachment(txtName, 0, SWT.LEFT);
			cboScheduleType.setLayoutData(fd_cboScheduleType);
			// Starts on "Frame"; createContents later calls scheduleTypeChanged so the frame
			// composite is the first page shown.
			cboScheduleType.select(0);

			grpScheduleTableItem = new Group(shlSchedule, SWT.NONE);
			grpScheduleTableItem.setFont(NCFConfigs.CONTENT_FONT);
			grpScheduleTableItem.setText("Schedule table item details:");
			FormLayout fl_group = new FormLayout();
			grpScheduleTableItem.setLayout(fl_group);
			FormData fd_grpScheduleTableItem = new FormData();
			// The item-details group is 92 pixels tall below the combo, and the add/edit/delete
			// buttons hang under it.
			fd_grpScheduleTableItem.bottom = new FormAttachment(cboScheduleType,
					92, SWT.BOTTOM);
			fd_grpScheduleTableItem.top = new FormAttachment(cboScheduleType, 1);
			fd_grpScheduleTableItem.right = new FormAttachment(lblTitle, 0,
					SWT.RIGHT);
			fd_grpScheduleTableItem.left = new FormAttachment(0, 10);
			grpScheduleTableItem.setLayoutData(fd_grpScheduleTableItem);

			btnAddItem = new Button(shlSchedule, SWT.NONE);
			// The add button also applies an edit: addScheduleItem checks itemMode to decide
			// between appending and replacing.
			btnAddItem.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					addScheduleItem();
				}
			});
			btnAddItem.setFont(NCFConfigs.CONTENT_FONT);
			btnAddItem.setImage(NCFConfigs.DOWN_IMG);
			FormData fd_btnAddItem = new FormData();
			fd_btnAddItem.top = new FormAttachment(grpScheduleTableItem, 6);
			fd_btnAddItem.left = new FormAttachment(0, 238);
			btnAddItem.setLayoutData(fd_btnAddItem);

			btnEditItem = new Button(shlSchedule, SWT.NONE);
			btnEditItem.setFont(NCFConfigs.CONTENT_FONT);
			btnEditItem.setImage(NCFConfigs.EDIT_IMG);
			FormData fd_btnEditItem = new FormData();
			fd_btnEditItem.top = new FormAttachment(grpScheduleTableItem, 6);
			fd_btnEditItem.left = new FormAttachment(btnAddItem, 6);
			btnEditItem.setLayoutData(fd_btnEditItem);
			btnEditItem.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					// Guards against a click with no row selected; editScheduleItem reads
					// getSelectionIndex and needs a valid row.
					if (tblItems.getSelectionCount() > 0) {
						editScheduleItem();
					}
				}
			});

			btnDeleteItem = new Button(shlSchedule, SWT.NONE);
			btnDeleteItem.setFont(NCFConfigs.CONTENT_FONT);
			btnDeleteItem.setImage(NCFConfigs.UP_IMG);
			FormData fd_btnDeleteItem = new FormData();
			fd_btnDeleteItem.top = new FormAttachment(grpScheduleTableItem, 6);
			fd_btnDeleteItem.left = new FormAttachment(btnEditItem, 6);
			btnDeleteItem.setLayoutData(fd_btnDeleteItem);
			btnDeleteItem.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					// Same guard as edit; removeScheduleItem also rechecks it.
					if (tblItems.getSelectionCount() > 0) {
						removeScheduleItem();
					}
				}
			});

			// Parent of all eight detail composites. Each composite is built with ldfModel and is
			// later cast to IScheduleItemComponent for updateForm, validate and getScheduleItem.
			compItemDetails = new Composite(grpScheduleTableItem, SWT.NONE);
			compItemDetails.setFont(NCFConfigs.CONTENT_FONT);

			stackLayout = new StackLayout();
			compItemDetails.setLayout(stackLayout);
			fd_compItemDetails = new FormData();
			fd_compItemDetails.top = new FormAttachment(0, 5);
			fd_compItemDetails.right = new FormAttachment(100);
			fd_compItemDetails.bottom = new FormAttachment(100);
			fd_compItemDetails.left = new FormAttachment(0);
			compItemDetails.setLayoutData(fd_compItemDetails);

			// Create component for Frame
			compFrameDetails = new FrameItemDetail(compItemDetails, ldfModel);

			// Create component for AssignNAD
			compAssignNADDetails = new AssignNADDetail(compItemDetails, ldfModel);

			// Create component for ConditionalChangeNAD
			compConditionalChangeNADDetails = new ConditionalChangeNADDetail(
					compItemDetails, ldfModel);

			// Create component for DataDump
			compDataDumpDetails = new DataDumpDetail(compItemDetails, ldfModel);

			// Create component for SaveConfiguration
			compSaveConfigurationDetails = new SaveConfigurationDetail(
					compItemDetails, ldfModel);

			// Create component for AssignFrameIdRange
			compAssignFrameIdRangeDetails = new AssignFrameIDRangeDetail(
					compItemDetails, ldfModel);

			// Create component for FreeFormat
			compFreeFormatDetails = new FreeFormatDetail(compItemDetails,
					ldfModel);

			// Create component for AssignFrameId
			compAssignFrameIdDetails = new AssignFrameIDDetail(compItemDetails,
					ldfModel);

			Group grpScheduleTableItems = new Group(shlSchedule, SWT.NONE);
			grpScheduleTableItems.setFont(NCFConfigs.CONTENT_FONT);
			grpScheduleTableItems.setText("Schedule table items:");
			FormLayout fl_group_1 = new FormLayout();
			grpScheduleTableItems.setLayout(fl_group_1);
			FormData fd_grpScheduleTableItems = new FormData();
			fd_grpScheduleTableItems.top = new FormAttachment(btnAddItem, 6);
			fd_grpScheduleTableItems.right = new FormAttachment(lblTitle, 0,
					SWT.RIGHT);
			fd_grpScheduleTableItems.left = new FormAttachment(0, 10);
			grpScheduleTableItems.setLayoutData(fd_grpScheduleTableItems);

			btnCancel = new Button(shlSchedule, SWT.NONE);
			btnCancel.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					result = null;
					shlSchedule.close();
				}
			});
			btnCancel.setFont(NCFConfigs.CONTENT_FONT);
			// Leaves 41 pixels at the bottom of the shell for the Ok/Cancel row, which is anchored
			// 10 pixels above the bottom edge.
			fd_grpScheduleTableItems.bottom = new FormAttachment(100, -41);

			tblItems = new Table(grpScheduleTableItems, SWT.FULL_SELECTION | SWT.BORDER);
			tblItems.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_tblItems = new FormData();
			fd_tblItems.bottom = new FormAttachment(100);
			fd_tblItems.right = new FormAttachment(100);
			fd_tblItems.top = new FormAttachment(0, 5);
			fd_tblItems.left = new FormAttachment(0);
			tblItems.setLayoutData(fd_tblItems);
			tblItems.setHeaderVisible(true);
			tblItems.setLinesVisible(true);
			// Edit and Delete are enabled only while a row is selected; updateScheduleItems
			// disables them again after each rebuild.
			tblItems.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					boolean isEn = (tblItems.getSelectionCount() > 0);
					btnEditItem.setEnabled(isEn);
					btnDeleteItem.setEnabled(isEn);
				}
			});

			// Double-clicking a row is the same as pressing Edit.
			tblItems.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseDoubleClick(MouseEvent e) {
					if (tblItems.getSelectionCount() > 0) {
						editScheduleItem();
					}
				}

			});

			// #####################################
			// IDs of columns: 0: Command, 1: Details, 2: Delay (ms)
			// #####################################
			TableColumn tblclmnCommand = new TableColumn(tblItems, SWT.NONE);
			tblclmnCommand.setWidth(160);
			tblclmnCommand.setText("Command");

			TableColumn tblclmnDetails = new TableColumn(tblItems, SWT.NONE);
			tblclmnDetails.setWidth(318);
			tblclmnDetails.setText("Details");

			TableColumn tblclmnDelay = new TableColumn(tblItems, SWT.NONE);
			tblclmnDelay.setWidth(77);
			tblclmnDelay.setText("Delay (ms)");
			FormData fd_btnCancel = new FormData();
			fd_btnCancel.right = new FormAttachment(lblTitle, 0, SWT.RIGHT);
			fd_btnCancel.left = new FormAttachment(100, -70);
			btnCancel.setLayoutData(fd_btnCancel);
			btnCancel.setText("Cancel");

			btnOk = new Button(shlSchedule, SWT.NONE);
			btnOk.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					btnOkClicked();
				}
			});
			// Cancel is attached to Ok's top so both buttons share one row; this needs btnOk to
			// exist, which is why the attachment is set here.
			fd_btnCancel.top = new FormAttachment(btnOk, 0, SWT.TOP);
			btnOk.setFont(NCFConfigs.CONTENT_FONT);
			FormData fd_btnOk = new FormData();
			fd_btnOk.left = new FormAttachment(0, 458);
			fd_btnOk.right = new FormAttachment(btnCancel, -6);
			fd_btnOk.bottom = new FormAttachment(100, -10);
			btnOk.setLayoutData(fd_btnOk);
			btnOk.setText("Ok");

			// Both decorations start with error images and the init messages; validateAll at the
			// end of this method then switches them to their real state.
			decoName = DecorationUtils.createDecoration(txtName,
					NCFConfigs.STRING_ERR_IMG, StringUtils.insertNewLine(
							ErrorMessage.getErrorDesc("init.ldf.sch.name"), NCFConfigs.LINE_LENGTH));
			decoItems = DecorationUtils.createDecoration(tblItems,
					NCFConfigs.STRING_ERR_IMG, StringUtils.insertNewLine(
							ErrorMessage.getErrorDesc("init.ldf.sch.items"), NCFConfigs.LINE_LENGTH));

			// In edit mode the name field gets the table's current name. The modify listener then
			// runs validateName, which accepts the name because it resolves to the table's own
			// index.
			if (mode == MODE_NEW) {
				setTitle("New schedule table");
				txtName.setText("");
			} else {
				setTitle("Edit schedule table: " + schTable.getName());
				txtName.setText(schTable.getName());
			}

			// Done explicitly because select(0) earlier does not fire the selection listener, so
			// no stack page would otherwise be on top.
			scheduleTypeChanged();

			updateScheduleItems(ldfModel);
			makeCenter();
			// validateItems, reached from here, loads every item into its detail composite and
			// moves the combo selection to that item's type, so the forms and combo may not be
			// blank or on "Frame" afterwards.
			validateAll();
		} catch (Exception e) {
		}
	}


	// ================================================
	// VALIDATION PART
	// ================================================
    private LINFormError validatesch() {
        // Index in the model of the table being edited, or -1 for a new table; it is compared
        // against tableIndex so the edited table is not counted as its own duplicate.
        double editIndex = -1;
        double tableIndex = 0;
        String errMsg = "";
        String firstFrameName = "";
		String otherFrameName= "";	
		boolean duplicate = false;
		LINFormError err=null;
		if (mode ==MODE_EDIT ) {
			editIndex = ldfModel.getScheduleTableIndex(schTable.getName());		
		}
		// Returns null (no error) for an empty list; validateItems reports that case.
		if (tblItems.getItemCount() == 0) {
			return err;
		}
		firstFrameName = ((ScheduleItem) (tblItems.getItem(0).getData())).getFrameName();

		// Runs only when this table holds exactly one item named "MasterReq" or "SlaveResp".
		// Example: new table {MasterReq}, model tables A {MasterReq} and B {x, y}: A is at index
		// 0, which differs from -1, and its only item matches, so duplicate is set; B is skipped
		// because it has two items.
		if (tblItems.getItemCount() == 1
				&& ("MasterReq".equals(firstFrameName) || "SlaveResp".equals(firstFrameName))) {
			for (ScheduleTable st : ldfModel.getSchTables()) {
				if (st.getItems().size() == 1 && tableIndex != editIndex) {
					otherFrameName = st.getItems().get(0).getFrameName();
					if (firstFrameName.equals(otherFrameName)) {
						duplicate = true;
					}
				}
				// tableIndex follows the position in getSchTables and is matched against
				// getScheduleTableIndex, so both must number the tables the same way.
				tableIndex++;
			}
		}

		if (duplicate ) {
			errMsg = String.format(Locale.ENGLISH, ErrorMessage
					.getErrorDesc("err.ldf.sch.duplicateMRFSLRSheduleTable"));				
			// The error is tied to the item group and the name decoration, but this method itself
			// does not change any decoration image.
			err= new LINFormError(grpScheduleTableItem,errMsg,decoName);
		}
		return err;
	}

	/**
	 * Validate schedule table name.
	 * @return
	 */
	private LINFormError validateName() {
		LINFormError err = null;
		String errMsg = "";
		String value = txtName.getText();

		// Checks the name format first; the duplicate check runs only for a well-formed name and
		// when a model is present.
		if (!Validation.validateObjectName(value, true)) {
			errMsg = String.format(Locale.ENGLISH,ErrorMessage.getErrorDesc("err.common.invalidname"),"Schedule table name");
			err = new LINFormError(txtName, errMsg, decoName);
		} else if (ldfModel != null) {
			// name is not duplicated
			boolean isDup = false;
			// get index of schedule table in list
			int idx = ldfModel.getScheduleTableIndex(value);

			// A name found in the model counts as a duplicate in new mode. In edit mode it is
			// accepted only at the index of the table's original name: editing "InitTable" and
			// keeping that name gives i == idx, while typing another table's name gives a
			// different index and an error.
			if (idx >= 0) {
				if (mode == ScheduleTableDialog.MODE_EDIT) {
					int i = ldfModel.getScheduleTableIndex(schTable.getName());
					if (i == idx) {
						isDup = false;
					} else {
						isDup = true;
					}

				} else {
					isDup = true;
				}
			}

			if (isDup) {
				errMsg = String.format(Locale.ENGLISH,
						ErrorMessage.getErrorDesc("err.ldf.sch.nameduplicate"),
						value);
				err = new LINFormError(txtName, errMsg, decoName);
			}
		}

		// Shows the OK image with the init text, or the error image with the message wrapped at
		// LINE_LENGTH; the null check covers calls made before the decoration exists.
		if (decoName != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(
						decoName,
						NCFConfigs.STRING_OK_IMG,
						StringUtils.insertNewLine(
								ErrorMessage.getErrorDesc("init.ldf.event.name"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoName,
						NCFConfigs.STRING_ERR_IMG,
						StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}
		return err;
	}

	/**
	 * Validate items
	 * 
	 * @return
	 */
	private GroupLINFormError validateItems() {
		GroupLINFormError errs = new GroupLINFormError();
		// validate tblItems item count
		if (tblItems.getItemCount() <= 0) {
			String errMsg = ErrorMessage.getErrorDesc("err.ldf.sch.scheduleitemnull");
			errs.addError(new LINFormError(tblItems, errMsg, decoItems));
		}

		// The detail composites double as validators: each row's item is loaded into the composite
		// for its type, and that composite's validate result is used. This overwrites whatever the
		// composites were showing and moves the combo selection to the last checked item's type.
		for (TableItem frame : tblItems.getItems()) {
			ScheduleItem item = (ScheduleItem) frame.getData();
			IScheduleCommand cmd = item.getCommand();

			GroupLINFormError ScheduleItemerrs = new GroupLINFormError();
			// validate details
			if (cmd instanceof Frame) {
				cboScheduleType.select(0);
				((IScheduleItemComponent) compFrameDetails).updateForm(item);
				ScheduleItemerrs = ((IScheduleItemComponent) compFrameDetails).validate();
			} else if (cmd instanceof AssignNADCommand) {
				cboScheduleType.select(1);
				((IScheduleItemComponent) compAssignNADDetails).updateForm(item);
				ScheduleItemerrs = ((IScheduleItemComponent) compAssignNADDetails).validate();
			} else if (cmd instanceof ConditionalChangeNADCommand) {
				cboScheduleType.select(2);
				((IScheduleItemComponent) compConditionalChangeNADDetails)
						.updateForm(item);
				ScheduleItemerrs = ((IScheduleItemComponent) compConditionalChangeNADDetails)
						.validate();
			} else if (cmd instanceof DataDumpCommand) {
				cboScheduleType.select(3);
				((IScheduleItemComponent) compDataDumpDetails).updateForm(item);
				ScheduleItemerrs = ((IScheduleItemComponent) compDataDumpDetails).validate();
			} else if (cmd instanceof SaveConfigurationCommand) {
				cboScheduleType.select(4);
				((IScheduleItemComponent) compSaveConfigurationDetails)
						.updateForm(item);
				ScheduleItemerrs = ((IScheduleItemComponent) compSaveConfigurationDetails)
						.validate();
			} else if (cmd instanceof AssignFrameIDRangeCommand) {
				cboScheduleType.select(5);
				((IScheduleItemComponent) compAssignFrameIdRangeDetails)
						.updateForm(item);
				ScheduleItemerrs = ((IScheduleItemComponent) compAssignFrameIdRangeDetails)
						.validate();
			} else if (cmd instanceof FreeFormatCommand) {
				cboScheduleType.select(6);
				((IScheduleItemComponent) compFreeFormatDetails).updateForm(item);
				ScheduleItemerrs = ((IScheduleItemComponent) compFreeFormatDetails)
						.validate();
			} else if (cmd instanceof AssignFrameIDCommand) {
				cboScheduleType.select(7);
				((IScheduleItemComponent) compAssignFrameIdDetails)
						.updateForm(item);
				ScheduleItemerrs = ((IScheduleItemComponent) compAssignFrameIdDetails)
						.validate();
			}
			// Prefixes each item's errors with the command name so messages from different rows
			// can be told apart. A command type not listed above leaves an empty group and adds no
			// errors.
			ScheduleItemerrs.modifyError("Command \"" + item.getFrameName()
					+ "\" Field");
			errs.groupErrors(ScheduleItemerrs.getErrors());
		}

		// The item decoration shows only the first collected error message; the full list appears
		// when Ok is pressed.
		if (decoItems != null) {
			if (!errs.hasError()) {
				DecorationUtils.updateDecoration(
						decoItems,
						NCFConfigs.STRING_OK_IMG,
						StringUtils.insertNewLine(
								ErrorMessage.getErrorDesc("init.ldf.event.name"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoItems,
						NCFConfigs.STRING_ERR_IMG,
						StringUtils.insertNewLine(errs.getErrors().get(0)
								.getErrMsg(), NCFConfigs.LINE_LENGTH));
			}
		}
		return errs;
	}

	/**
	 * Check other errors
	 * 
	 * @return
	 */
	public GroupLINFormError validateOthers() {
		GroupLINFormError errs = new GroupLINFormError();
		if (tblItems.getItemCount() == 0) {
			return errs;
		}
		// First pass collects every SporadicFrame in the table; the second pass runs only if at
		// least one was found.
		boolean found = false;
		ArrayList<SporadicFrame> sfs = new ArrayList<SporadicFrame>();
		for (TableItem ti : tblItems.getItems()) {
			ScheduleItem item = (ScheduleItem) ti.getData();
			IScheduleCommand cmd = item.getCommand();
			if (cmd instanceof SporadicFrame) {
				found = true;
				sfs.add((SporadicFrame) cmd);
			}
		}

		if (found) {
			for (TableItem ti : tblItems.getItems()) {
				ScheduleItem item = (ScheduleItem) ti.getData();
				IScheduleCommand cmd = item.getCommand();
				// Each UnconditionalFrame row is compared by equals with every sporadic frame's
				// associated frames. Example: sporadic S associated with [U1, U2] and rows {S, U1}
				// give one error for (S, U1); U1 appearing in two rows gives two errors.
				if (cmd instanceof UnconditionalFrame) {
					for (SporadicFrame sp : sfs) {
						for (UnconditionalFrame ass : sp
								.getAssociatedFrames()) {
							if (ass.equals(cmd)) {
								String str = String.format(
										Locale.ENGLISH,
										ErrorMessage.getErrorDesc("err.ldf.sch.assframewithspoframe"),
										sp.getName(), ass.getName());
								// Unlike the other checks, no decoration is given here, so these
								// errors surface only in the Ok message list.
								errs.addError(new LINFormError(tblItems,
										str));
							}
						}
					}
				}
			}
		}

		return errs;
	}

	/**
	 * Validate all
	 * 
	 * @return
	 */
	public GroupLINFormError validateAll() {
		// Runs all four checks even when earlier ones fail, so both decorations get refreshed and
		// Ok can list every problem at once.
		GroupLINFormError errs = new GroupLINFormError();
		errs.addError(validateName());
		errs.addError(validatesch());
		errs.addErrors(validateItems().getErrors());
		errs.addErrors(validateOthers().getErrors());
		return errs;
	}

	private void btnOkClicked() {
		GroupLINFormError errs = validateAll();

		// Any error blocks closing; all messages are listed one per line starting with "- ".
		if (errs.hasError()) {
			String errStr = "";
			for (LINFormError err : errs.getErrors()) {
				errStr += "- " + err.getErrMsg() + "\n";
			}
			MessageDialog.openError(shlSchedule, "Error", errStr);
			return;
		}

		// Create table
		ScheduleTable schTbl = new ScheduleTable(txtName.getText());
		for (int i = 0; i < tblItems.getItemCount(); i++) {
			schTbl.getItems().add(
					(ScheduleItem) tblItems.getItem(i).getData());
		}

		result = schTbl;
		shlSchedule.close();
	}

	private void editScheduleItem() {
		// The row's data is the ScheduleItem object stored by updateScheduleItems, so that same
		// object is saved in schItem for the later indexOf lookup.
		ScheduleItem item = (ScheduleItem) tblItems
				.getItem(tblItems.getSelectionIndex()).getData();

		schItem = item;

		IScheduleCommand cmd = item.getCommand();

		// Add is now the apply button for the edit; Edit and Delete stay off until a row is
		// selected again.
		btnAddItem.setEnabled(true);
		btnEditItem.setEnabled(false);
		btnDeleteItem.setEnabled(false);

		if (cmd instanceof Frame) {
			cboScheduleType.select(0);
			// scheduleTypeChanged runs before updateForm because combo select does not notify
			// listeners and, for AssignNAD, it clears the form with updateForm(null); loading the
			// item first would have it wiped.
			scheduleTypeChanged();

			itemMode = MODE_EDIT;
			((IScheduleItemComponent) stackLayout.topControl).updateForm(item);
		} else if (cmd instanceof AssignNADCommand) {
			cboScheduleType.select(1);
			itemMode = MODE_EDIT;
			scheduleTypeChanged();

			((IScheduleItemComponent) stackLayout.topControl).updateForm(item);

		} else if (cmd instanceof ConditionalChangeNADCommand) {
			cboScheduleType.select(2);
			itemMode = MODE_EDIT;
			scheduleTypeChanged();
			((IScheduleItemComponent) stackLayout.topControl).updateForm(item);
		} else if (cmd instanceof DataDumpCommand) {
			cboScheduleType.select(3);
			itemMode = MODE_EDIT;
			scheduleTypeChanged();
			((IScheduleItemComponent) stackLayout.topControl).updateForm(item);
		} else if (cmd instanceof SaveConfigurationCommand) {
			cboScheduleType.select(4);
			itemMode = MODE_EDIT;
			scheduleTypeChanged();
			((IScheduleItemComponent) stackLayout.topControl).updateForm(item);
		} else if (cmd instanceof AssignFrameIDRangeCommand) {
			cboScheduleType.select(5);
			itemMode = MODE_EDIT;
			scheduleTypeChanged();
			((IScheduleItemComponent) stackLayout.topControl).updateForm(item);
		} else if (cmd instanceof FreeFormatCommand) {
			cboScheduleType.select(6);
			itemMode = MODE_EDIT;
			scheduleTypeChanged();
			((IScheduleItemComponent) stackLayout.topControl).updateForm(item);
		} else if (cmd instanceof AssignFrameIDCommand) {
			cboScheduleType.select(7);
			itemMode = MODE_EDIT;
			scheduleTypeChanged();
			((IScheduleItemComponent) stackLayout.topControl).updateForm(item);
		} else {
			// Other types cannot be edited
			itemMode = MODE_NEW;
			((IScheduleItemComponent) stackLayout.topControl).updateForm(null);
			btnAddItem.setEnabled(true);
			btnEditItem.setEnabled(true);
			btnDeleteItem.setEnabled(true);
		}
	}

	private void addScheduleItem() {
		Object comp = stackLayout.topControl;

		if (comp instanceof IScheduleItemComponent) {
			// Validation
			GroupLINFormError errs = ((IScheduleItemComponent) comp)
					.validate();
			// Stops on the composite's own errors and leaves both the form and itemMode unchanged,
			// so the user can correct the input and press Add again.
			if (errs != null && errs.hasError()) {
				String errStr = "";
				for (LINFormError err : errs.getErrors()) {
					errStr += "- " + err.getErrMsg() + "\n";
				}

				MessageDialog.openError(shlSchedule, "Error", errStr);
				return;
			}

			// New items are appended to the end of schTable's items. In edit mode the new item
			// replaces the stored one at the same place in the list.
			if (itemMode == MODE_NEW) {
				ScheduleItem item = ((IScheduleItemComponent) comp)
						.getScheduleItem();
				schTable.getItems().add(item);
			} else {
				ScheduleItem newItem = ((IScheduleItemComponent) comp)
						.getScheduleItem();

				ScheduleItem oldItem = schItem;

				// Located by indexOf, which uses equals; if schItem is no longer in the list,
				// nothing is replaced, but the table is still refreshed and itemMode is reset
				// below.
				int idx = schTable.getItems().indexOf(oldItem);
				if (idx >= 0) {
					schTable.getItems().set(idx, newItem);
				}
			}

			// Update tblItems
			updateScheduleItems(ldfModel);
			// Reset so the next Add appends unless Edit is used again.
			itemMode = MODE_NEW;

			// Revalidates to refresh the item decoration. The current composite is cleared
			// afterwards because validateItems may have loaded a stored item into it.
			validateItems();
			((IScheduleItemComponent) comp).updateForm(null);
		} else {
			MessageDialog.openError(shlSchedule, "Error",
					"Schedule item is invalid.");
			return;
		}
	}

	private void removeScheduleItem() {
		if (tblItems.getSelectionCount() <= 0) {
			return;
		}

		ScheduleItem item = (ScheduleItem) tblItems.getItem(
				tblItems.getSelectionIndex()).getData();
		// Removes the first item equal to the selected row's item; the table widget is rebuilt
		// only if the list actually changed.
		if (schTable.getItems().remove(item)) {
			updateScheduleItems(ldfModel);
		}
		// Revalidates even when nothing was removed, so removing the last item switches the item
		// decoration to the empty-list error.
		validateItems();
	}

	private void scheduleTypeChanged() {
		// A negative index means nothing is selected, which leaves the current page in place.
		if (cboScheduleType.getSelectionIndex() < 0) {
			return;
		}

		switch (cboScheduleType.getSelectionIndex()) {
		case 0:
			stackLayout.topControl = compFrameDetails;
			break;

		case 1:
			stackLayout.topControl = compAssignNADDetails;
			((AssignNADDetail) compAssignNADDetails).updateForm(null);
			break;

		case 2:
			stackLayout.topControl = compConditionalChangeNADDetails;
			break;

		case 3:
			stackLayout.topControl = compDataDumpDetails;
			break;

		case 4:
			stackLayout.topControl = compSaveConfigurationDetails;
			break;

		case 5:
			stackLayout.topControl = compAssignFrameIdRangeDetails;
			break;

		case 6:
			stackLayout.topControl = compFreeFormatDetails;
			break;

		case 7:
			stackLayout.topControl = compAssignFrameIdDetails;
			break;

		default:
			stackLayout.topControl = compFrameDetails;
			break;
		}

		// StackLayout shows a new topControl only after the parent is laid out again.
		compItemDetails.layout();
	}

	private void updateScheduleItems(LDFModel model) {
		try {
			// Rebuilt from scratch each time, so the table rows always mirror schTable's list in
			// order, and each row's data is the item object that edit and remove look up.
			tblItems.removeAll();

			if (schTable.getItems() != null && schTable.getItems().size() > 0) {
				for (ScheduleItem item : (schTable.getItems())) {
					TableItem ti = new TableItem(tblItems, SWT.NONE);
					ti.setData(item);

					String cmdStr = "";
					String details = "";
					String delay = "";

					IScheduleCommand cmd = item.getCommand();
					// A Frame shows its own name in the Command column; every other command shows
					// its type keyword, and an unlisted type shows an empty string.
					if (cmd instanceof Frame) {
						cmdStr = ((Frame) cmd).getName();
					} else if (cmd instanceof AssignNADCommand) {
						cmdStr = "AssignNAD";
					} else if (cmd instanceof ConditionalChangeNADCommand) {
						cmdStr = "ConditionalChangeNAD";
					} else if (cmd instanceof DataDumpCommand) {
						cmdStr = "DataDump";
					} else if (cmd instanceof SaveConfigurationCommand) {
						cmdStr = "SaveConfiguration";
					} else if (cmd instanceof AssignFrameIDRangeCommand) {
						cmdStr = "AssignFrameIdRange";
					} else if (cmd instanceof AssignFrameIDCommand) {
						cmdStr = "AssignFrameId";
					} else if (cmd instanceof FreeFormatCommand) {
						cmdStr = "FreeFormat";
					}

					// One decimal with a Locale.ENGLISH decimal point, so a delay of 5 is shown as
					// "5.0" whatever the default locale is.
					delay = String.format(Locale.ENGLISH,"%.1f", item.getDelay().floatValue());
					// detail column
					details = item.toString(model);

					String[] strs = { cmdStr, details, delay };
					ti.setText(strs);
				}
			}

			// No row is selected after the rebuild, so Edit and Delete are disabled to match.
			tblItems.select(-1);
			btnEditItem.setEnabled(false);
			btnDeleteItem.setEnabled(false);
		} catch (Exception e) {
		}
	}

	/**
	 * Get size of dialog and set the dialog at the middle of parent
	 */
	private void makeCenter() {
		if (super.getParent() != null) {
			Rectangle curSize = shlSchedule.getBounds();
			Rectangle parSize = super.getParent().getBounds();
			// Centres the shell over the parent's bounds. Example: parent at (100, 50) sized 1000
			// by 800 and a 600 by 474 shell give lx = (1000 - 600) / 2 + 100 = 300 and ly = (800 -
			// 474) / 2 + 50 = 213.
			int lx = (parSize.width - curSize.width) / 2 + parSize.x;
			int ly = (parSize.height - curSize.height) / 2 + parSize.y;
			shlSchedule.setLocation(lx, ly);
		}
	}

	/**
	 * These getters expose the dialog's widgets directly.
	 */
	public Text getTxtName() {
		return txtName;
	}

	public Button getBtnAddItem() {
		return btnAddItem;
	}

	public Button getBtnDeleteItem() {
		return btnDeleteItem;
	}

	public Button getBtnEditItem() {
		return btnEditItem;
	}

	public Table getTblItems() {
		return tblItems;
	}

	public Composite getCompItemDetails() {
		return compItemDetails;
	}

	public Button getBtnCancel() {
		return btnCancel;
	}

	public Combo getCboScheduleType() {
		return cboScheduleType;
	}

	public Button getBtnOk() {
		return btnOk;
	}

	public static void main(String[] args) {
		// Stand-alone launcher: builds a model with CreateModel and opens the edit dialog for its
		// "InitTable" schedule, relying on open's own event loop.
		Display d = new Display();
		Shell s = new Shell(d);
		LDFModel model = CreateModel.createLDFModel();
		ScheduleTable schTable = model.getSchTable("InitTable");
		ScheduleTableDialog dlg = new ScheduleTableDialog(s, schTable, model);
		dlg.open();
	}

	public Label getLblTitle() {
		return lblTitle;
	}
}
