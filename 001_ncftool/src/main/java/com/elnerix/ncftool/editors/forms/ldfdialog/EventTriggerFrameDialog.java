/*
 * Provides a modal SWT dialog for creating or editing an event triggered frame of an LDF model: a
 * name, a PID, a collision resolving schedule and a list of associated unconditional frames.
 * open() builds the widgets in createContents, then runs its own event loop until the shell is
 * disposed and returns the frame built by the Ok handler, or null. Edits to the associated list go
 * to a working copy (cloneFrame); updateAssociatedTable redraws the table from it and then
 * refreshes the available-frame combo, which keeps only frames that may still be added. Each field
 * has a validator that updates its error decoration, and Ok runs them all before building a new
 * EventTriggerFrame.
 */
package com.elnerix.ncftool.editors.forms.ldfdialog;

import com.elnerix.ncftool.NCFConfigs;
import com.elnerix.ncftool.editors.utils.DecorationUtils;
import com.elnerix.ncftool.editors.utils.StringUtils;
import com.elnerix.ncftool.editors.validation.ErrorMessage;
import com.elnerix.ncftool.editors.validation.GroupLINFormError;
import com.elnerix.ncftool.editors.validation.LINFormError;
import com.elnerix.ncftool.editors.validation.Validation;
import com.elnerix.ncftool.newmodel.ldf.EventTriggerFrame;
import com.elnerix.ncftool.newmodel.ldf.LDFModel;
import com.elnerix.ncftool.newmodel.ldf.MasterNode;
import com.elnerix.ncftool.newmodel.ldf.Node;
import com.elnerix.ncftool.newmodel.ldf.ScheduleTable;
import com.elnerix.ncftool.newmodel.ldf.SignalInFrame;
import com.elnerix.ncftool.newmodel.ldf.SlaveNode;
import com.elnerix.ncftool.newmodel.ldf.UnconditionalFrame;
import com.elnerix.ncftool.test.CreateModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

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

public class EventTriggerFrameDialog extends Dialog {

	/**
	 * Mode values; MODE_EDIT makes the validators skip the edited frame's own index so its current
	 * name and PID are not reported as duplicates.
	 */
	protected static final int MODE_NEW = 0;
	protected static final int MODE_EDIT = 1;

	/**
	 * The frame passed in for editing, or a new empty frame in MODE_NEW; the dialog reads it but
	 * never writes to it.
	 */
	protected EventTriggerFrame eventFrame;
	/**
	 * Working copy whose associated-frame list the add and remove buttons change; the frames
	 * inside are the same objects held by the model.
	 */
	protected EventTriggerFrame cloneFrame;
	/**
	 * Set only by a successful Ok; stays null on Cancel or when the window is closed another way,
	 * so open() then returns null.
	 */
	protected EventTriggerFrame result;
	protected LDFModel ldfModel;
	protected int mode = MODE_NEW;
	protected Shell shlEventTriggerFrame;
	private Text txtName;
	private Text txtPID;
	private Table tblAssociatedFrames;
	private Button btnOk;
	private Label lblTitle;
	private Button btnCancel;
	private Button btnRemoveFrame;

	private Combo cboAvailableFrame;
	private Combo cboSchedule;
	private Button btnAddFrame;

	/**
	 * Decorations stay null until the end of createContents, which is why each validator checks
	 * its decoration for null before updating it.
	 */
	protected ControlDecoration decoName;
	protected ControlDecoration decoPID;
	protected ControlDecoration decoSchedule;
	protected ControlDecoration decoAssociated;
	protected ControlDecoration decoAvail;

	/**
	 * New-frame mode: both frames start empty, so the table starts empty and the name, PID and
	 * associated checks fail until the user fills them in.
	 */
	public EventTriggerFrameDialog(Shell parent, LDFModel ldfModel) {
		super(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		this.ldfModel = ldfModel;

		eventFrame = new EventTriggerFrame();
		cloneFrame = new EventTriggerFrame();

		mode = MODE_NEW;
	}

	/**
	 * Edit mode: copies name, id and collision schedule into cloneFrame and gives it a fresh list
	 * holding the same frame objects. Adding or removing associated frames therefore leaves the
	 * caller's list untouched until Ok.
	 */
	public EventTriggerFrameDialog(Shell parent, EventTriggerFrame eventFrame, LDFModel ldfModel) {
		super(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		this.ldfModel = ldfModel;
		this.eventFrame = eventFrame;
		this.cloneFrame = new EventTriggerFrame(eventFrame.getName(), eventFrame.getId(), eventFrame.getCollisionSchedule());
		ArrayList<UnconditionalFrame> lst = new ArrayList<UnconditionalFrame>();
		for (UnconditionalFrame uf : eventFrame.getAssociatedFrames()) {
			lst.add(uf);
		}

		cloneFrame.setAssociatedFrames(lst);
		mode = MODE_EDIT;
	}

	/**
	 * Blocks the caller by running the display's event loop until the shell is disposed, by Ok or
	 * Cancel or by closing the window.
	 */
	public EventTriggerFrame open() {
		createContents();
		shlEventTriggerFrame.open();
		shlEventTriggerFrame.layout();
		Display display = getParent().getDisplay();
		while (!shlEventTriggerFrame.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		return result;
	}

	/**
	 * Places the dialog in the middle of the parent. With a 800x600 parent at (100,50) and the
	 * 410x350 dialog: lx = (800-410)/2+100 = 295, ly = (600-350)/2+50 = 175.
	 */
	private void makeCenter() {
		if (super.getParent() != null) {
			Rectangle curSize = shlEventTriggerFrame.getBounds();
			Rectangle parSize = super.getParent().getBounds();
			int lx = (parSize.width - curSize.width) / 2 + parSize.x;
			int ly = (parSize.height - curSize.height) / 2 + parSize.y;
			shlEventTriggerFrame.setLocation(lx, ly);
		}
	}

	/**
	 * Create contents of the dialog
	 */
	private void createContents() {
		// Widgets are created in an order where some FormData attachments can only be completed
		// once the widget they refer to exists; such fields are filled in after the later widget
		// is built.
		shlEventTriggerFrame = new Shell(getParent(), getStyle());
		shlEventTriggerFrame.setSize(410, 350);
		shlEventTriggerFrame.setText("Event triggered frame");
		shlEventTriggerFrame.setLayout(new FormLayout());

		lblTitle = new Label(shlEventTriggerFrame, SWT.NONE);
		FormData fd_lblTitle = new FormData();
		fd_lblTitle.right = new FormAttachment(100, -10);
		fd_lblTitle.top = new FormAttachment(0, 10);
		fd_lblTitle.left = new FormAttachment(0, 10);
		lblTitle.setLayoutData(fd_lblTitle);
		lblTitle.setForeground(NCFConfigs.TITLE_COLOR);
		lblTitle.setFont(NCFConfigs.TITLE_FONT);
		lblTitle.setAlignment(SWT.CENTER);
		lblTitle.setText("Title");

		Label lblName = new Label(shlEventTriggerFrame, SWT.NONE);
		lblName.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblName = new FormData();
		fd_lblName.top = new FormAttachment(lblTitle, 17);
		fd_lblName.left = new FormAttachment(lblTitle, 0, SWT.LEFT);
		lblName.setLayoutData(fd_lblName);
		lblName.setText("Name:");

		Label lblPid = new Label(shlEventTriggerFrame, SWT.NONE);
		lblPid.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblPid = new FormData();
		fd_lblPid.top = new FormAttachment(lblName, 0, SWT.TOP);
		lblPid.setLayoutData(fd_lblPid);
		lblPid.setText("PID:");

		Label lblCollisionSchedule = new Label(shlEventTriggerFrame, SWT.NONE);
		lblCollisionSchedule.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblCollisionSchedule = new FormData();
		fd_lblCollisionSchedule.left = new FormAttachment(lblTitle, 0, SWT.LEFT);
		lblCollisionSchedule.setLayoutData(fd_lblCollisionSchedule);
		lblCollisionSchedule.setText("Collision resolving schedule:");

		Group grpAssociatedFrames = new Group(shlEventTriggerFrame, SWT.NONE);
		grpAssociatedFrames.setFont(NCFConfigs.CONTENT_FONT);
		grpAssociatedFrames.setText("Associated frame(s):");
		grpAssociatedFrames.setLayout(new FormLayout());
		FormData fd_grpAssociatedFrames = new FormData();
		fd_grpAssociatedFrames.left = new FormAttachment(0, 10);
		fd_grpAssociatedFrames.right = new FormAttachment(100, -10);
		grpAssociatedFrames.setLayoutData(fd_grpAssociatedFrames);

		// The name box fills the gap between the Name label and the PID label; every edit re-runs
		// validateName.
		txtName = new Text(shlEventTriggerFrame, SWT.BORDER);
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
		txtName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateName();
			}
		});
		txtName.setToolTipText("Name of event triggered frame");
		txtName.setFont(NCFConfigs.CONTENT_FONT);
		// These attachments are set here because they point at txtName and lblPid, which had to
		// exist first.
		fd_lblCollisionSchedule.top = new FormAttachment(txtName, 11);
		fd_lblPid.left = new FormAttachment(0, 257);
		FormData fd_txtName = new FormData();
		fd_txtName.top = new FormAttachment(lblName, -3, SWT.TOP);
		fd_txtName.left = new FormAttachment(lblName, 37);
		fd_txtName.right = new FormAttachment(lblPid, -31);
		txtName.setLayoutData(fd_txtName);

		txtPID = new Text(shlEventTriggerFrame, SWT.BORDER);
		txtPID.setToolTipText("PID of event triggered frame.");
		txtPID.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtPID = new FormData();
		fd_txtPID.top = new FormAttachment(lblName, -3, SWT.TOP);
		fd_txtPID.right = new FormAttachment(100, -10);
		fd_txtPID.left = new FormAttachment(100, -86);
		txtPID.setLayoutData(fd_txtPID);
		txtPID.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				txtPID.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}

			@Override
			public void focusLost(FocusEvent e) {
				txtPID.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
		});
		// Every change re-runs validatePID, including the setText calls below that fill the
		// initial values.
		txtPID.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validatePID();
			}
		});

		cboSchedule = new Combo(shlEventTriggerFrame, SWT.READ_ONLY);
		cboSchedule.setToolTipText("The schedule table that called when collision occurs in LIN bus.");
		cboSchedule.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_cboSchedule = new FormData();
		fd_cboSchedule.left = new FormAttachment(lblCollisionSchedule, 53);
		fd_cboSchedule.right = new FormAttachment(100, -11);
		fd_cboSchedule.top = new FormAttachment(lblCollisionSchedule, -3, SWT.TOP);
		cboSchedule.setLayoutData(fd_cboSchedule);
		cboSchedule.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				cboSchedule.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}

			@Override
			public void focusLost(FocusEvent e) {
				cboSchedule.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
		});
		// Validation runs both on selection and on text changes, because selecting an item and
		// calling setText each refresh the schedule decoration.
		cboSchedule.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				validateSchedule();
			}
		});
		cboSchedule.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateSchedule();
			}
		});

		btnCancel = new Button(shlEventTriggerFrame, SWT.NONE);
		btnCancel.setFont(NCFConfigs.CONTENT_FONT);
		// The group's bottom is anchored to the Cancel button, which exists only from this point
		// on.
		fd_grpAssociatedFrames.bottom = new FormAttachment(btnCancel, -6);

		tblAssociatedFrames = new Table(grpAssociatedFrames, SWT.BORDER | SWT.FULL_SELECTION);
		tblAssociatedFrames.setToolTipText("Associated frames of event triggered frame");
		tblAssociatedFrames.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_tblAssociatedFrames = new FormData();
		fd_tblAssociatedFrames.bottom = new FormAttachment(100);
		fd_tblAssociatedFrames.right = new FormAttachment(100);
		fd_tblAssociatedFrames.top = new FormAttachment(0, 7);
		fd_tblAssociatedFrames.left = new FormAttachment(0, 10);
		tblAssociatedFrames.setLayoutData(fd_tblAssociatedFrames);
		tblAssociatedFrames.setHeaderVisible(true);
		tblAssociatedFrames.setLinesVisible(true);
		// Remove is enabled only while a row is selected; updateAssociatedTable disables it again
		// after each rebuild.
		tblAssociatedFrames.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				btnRemoveFrame.setEnabled(tblAssociatedFrames.getSelectionCount() > 0);
			}
		});

		TableColumn tblclmnName = new TableColumn(tblAssociatedFrames, SWT.NONE);
		tblclmnName.setWidth(208);
		tblclmnName.setText("Name");

		TableColumn tblclmnId = new TableColumn(tblAssociatedFrames, SWT.NONE);
		tblclmnId.setWidth(54);
		tblclmnId.setText("ID");

		TableColumn tblclmnSizebyte = new TableColumn(tblAssociatedFrames, SWT.NONE);
		tblclmnSizebyte.setWidth(80);
		tblclmnSizebyte.setText("Size(byte)");
		FormData fd_btnCancel = new FormData();
		fd_btnCancel.left = new FormAttachment(100, -64);
		fd_btnCancel.bottom = new FormAttachment(100, -10);
		fd_btnCancel.right = new FormAttachment(100, -10);
		btnCancel.setLayoutData(fd_btnCancel);
		btnCancel.setText("Cancel");
		// Cancel clears result before closing so that open() returns null even if a result had
		// been set earlier.
		btnCancel.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				result = null;
				shlEventTriggerFrame.close();
			}
		});

		btnOk = new Button(shlEventTriggerFrame, SWT.NONE);
		btnOk.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_btnOk = new FormData();
		fd_btnOk.top = new FormAttachment(btnCancel, 0, SWT.TOP);
		fd_btnOk.left = new FormAttachment(btnCancel, -60, SWT.LEFT);
		fd_btnOk.right = new FormAttachment(btnCancel, -6);
		btnOk.setLayoutData(fd_btnOk);
		btnOk.setText("Ok");
		btnOk.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				btnOkClicked();
			}
		});

		Label lblAvaiableFrames = new Label(shlEventTriggerFrame, SWT.NONE);
		lblAvaiableFrames.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblAvaiableFrames = new FormData();
		fd_lblAvaiableFrames.top = new FormAttachment(lblCollisionSchedule, 14);
		fd_lblAvaiableFrames.left = new FormAttachment(lblTitle, 0, SWT.LEFT);
		lblAvaiableFrames.setLayoutData(fd_lblAvaiableFrames);
		lblAvaiableFrames.setText("Avaiable frames:");

		cboAvailableFrame = new Combo(shlEventTriggerFrame, SWT.READ_ONLY);
		cboAvailableFrame.setToolTipText("Available unconditional frames that you can add it into associated frames list.");
		cboAvailableFrame.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_cboAvailableFrame = new FormData();
		fd_cboAvailableFrame.left = new FormAttachment(lblAvaiableFrames, 113);
		fd_cboAvailableFrame.right = new FormAttachment(100, -10);
		fd_cboAvailableFrame.top = new FormAttachment(lblAvaiableFrames, -3, SWT.TOP);
		cboAvailableFrame.setLayoutData(fd_cboAvailableFrame);

		btnAddFrame = new Button(shlEventTriggerFrame, SWT.NONE);
		// Starts disabled; updateAvailableFrame enables it only when at least one frame is on
		// offer.
		btnAddFrame.setEnabled(false);
		btnAddFrame.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				addFrameToList();
			}
		});
		btnAddFrame.setToolTipText("Add selected available frame into associated frame.");
		// The group's top follows the add button, so the table sits under the add and remove
		// buttons.
		fd_grpAssociatedFrames.top = new FormAttachment(btnAddFrame, 6);
		btnAddFrame.setFont(NCFConfigs.CONTENT_FONT);
		btnAddFrame.setImage(NCFConfigs.DOWN_IMG);
		FormData fd_btnAddFrame = new FormData();
		fd_btnAddFrame.top = new FormAttachment(txtName, 64);
		btnAddFrame.setLayoutData(fd_btnAddFrame);

		btnRemoveFrame = new Button(shlEventTriggerFrame, SWT.NONE);
		btnRemoveFrame.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				removeFrameFromList();
			}
		});
		btnRemoveFrame.setToolTipText("Remove selected frame from associated frame.");
		fd_btnAddFrame.right = new FormAttachment(btnRemoveFrame, -2);
		btnRemoveFrame.setFont(NCFConfigs.CONTENT_FONT);
		btnRemoveFrame.setImage(NCFConfigs.UP_IMG);
		FormData fd_btnRemoveFrame = new FormData();
		fd_btnRemoveFrame.top = new FormAttachment(cboAvailableFrame, 6);
		fd_btnRemoveFrame.left = new FormAttachment(cboSchedule, 0, SWT.LEFT);
		fd_btnRemoveFrame.right = new FormAttachment(100, -163);
		btnRemoveFrame.setLayoutData(fd_btnRemoveFrame);

		// Schedule names are loaded only when the model has schedule tables and its protocol
		// version is not "2.0". In edit mode the table whose name equals the frame's collision
		// schedule is selected; otherwise, or when there is no match, the first one is.
		if (ldfModel != null && ldfModel.getSchTables().size() > 0 && (!ldfModel.getProtocolVersion().equals("2.0"))) {
			//init schedule list
			int idx = 0;
			int i = 0;
			for (ScheduleTable st : ldfModel.getSchTables()) {
				cboSchedule.add(st.getName());
				if (mode == MODE_EDIT && st.getName().equals(eventFrame.getCollisionSchedule())) {
					idx = i;
				}
				i++;
			}
			if (cboSchedule.getItemCount() > 0) {
				cboSchedule.select(idx);
			}
		}

		//init data
		if (mode == MODE_EDIT) {
			// These setText calls fire the modify listeners, but the validators skip the
			// decoration updates because the decorations are created only further down.
			setTitle("Edit event triggered frame: " + eventFrame.getName());
			txtName.setText(eventFrame.getName());
			txtPID.setText("" + eventFrame.getId());

			if (eventFrame.getCollisionSchedule() != null) {
				cboSchedule.setText(eventFrame.getCollisionSchedule());
			} else {
				cboSchedule.setText("");
			}

		} else {
			setTitle("New event triggered frame");
			txtName.setText("");
			txtPID.setText("");
			cboSchedule.setText("");
			tblAssociatedFrames.removeAll();
		}

		// Enter in the dialog triggers Ok.
		shlEventTriggerFrame.setDefaultButton(btnOk);

		//init validators
		decoName = DecorationUtils.createDecoration(txtName, NCFConfigs.STRING_ERR_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.event.name"), NCFConfigs.LINE_LENGTH));
		decoPID = DecorationUtils.createDecoration(txtPID, NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.frame.pid"), NCFConfigs.LINE_LENGTH));
		decoSchedule = DecorationUtils.createDecoration(cboSchedule, NCFConfigs.STRING_ERR_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.event.collisionschedule"), NCFConfigs.LINE_LENGTH));
		decoAssociated = DecorationUtils.createDecoration(tblAssociatedFrames, NCFConfigs.STRING_ERR_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.event.associated"), NCFConfigs.LINE_LENGTH));
		decoAvail = DecorationUtils.createDecoration(cboAvailableFrame, NCFConfigs.STRING_ERR_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.event.avail"), NCFConfigs.LINE_LENGTH));

		// end init validators

		updateAssociatedTable();

		// Runs every validator once now that the decorations exist, so the form opens showing the
		// state of all fields.
		validateAll();
		makeCenter();
	}

	/**
	 * Rebuilds the table rows from cloneFrame, each row keeping its frame as item data, and clears
	 * the selection. The table has to be filled before validateAssociated and before the available
	 * list are recomputed, since both read the current associated frames.
	 */
	private void updateAssociatedTable() {
		tblAssociatedFrames.removeAll();
		if (cloneFrame.getAssociatedFrames().size() > 0) {
			for (UnconditionalFrame f : cloneFrame.getAssociatedFrames()) {
				TableItem item = new TableItem(tblAssociatedFrames, SWT.NONE);
				String[] strs = { f.getName(), "" + f.getId(), "" + f.getSize() };
				item.setText(strs);
				item.setData(f);
			}
		}
		tblAssociatedFrames.select(-1);
		btnRemoveFrame.setEnabled(false);
		validateAssociated();
		updateAvailableFrame();
		if (tblAssociatedFrames.getItemCount() == 0) {
			DecorationUtils.updateDecoration(decoAvail, NCFConfigs.STRING_OK_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.event.avail"), NCFConfigs.LINE_LENGTH));
		} else {
			DecorationUtils.updateDecoration(decoAvail, NCFConfigs.STRING_WAR_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("war.ldf.evtframe.avai"), NCFConfigs.LINE_LENGTH));
		}

	}

	/**
	 * Offers only frames that may join the event triggered frame. It skips frames published by a
	 * master node, frames already associated (by name), frames under 2 bytes, frames with any
	 * signal at offset below 8, frames whose size differs from the first associated frame, and
	 * frames whose publisher already publishes an associated frame. Example: if a 4-byte frame
	 * from node S1 is associated, a 4-byte frame from S2 with signals only at offset 8 and above
	 * is listed; another frame from S1 is not.
	 */
	private void updateAvailableFrame() {
		cboAvailableFrame.removeAll();
		for (int i = 0; i < ldfModel.getUnconditionalFrames().size(); i++) {
			UnconditionalFrame uncFrame = ldfModel.getUnconditionalFrames().get(i);
			boolean isCon = false;
			if (uncFrame.getPublisher() instanceof MasterNode) {
				continue;
			}
			if (cloneFrame.getAssociatedFrames().size() > 0) {
				for (UnconditionalFrame f : cloneFrame.getAssociatedFrames()) {
					if (f.getName().equals(uncFrame.getName())) {
						isCon = true;
						break;
					}
				}
			}
			if (isCon) {
				continue;
			}
			if (uncFrame.getSize() < 2) {
				continue;
			}
			// skip frames that have a signal in the first byte
			isCon = false;
			// A signal whose offset is 0 to 7 lies in the first byte.
			for (SignalInFrame sig : uncFrame.getSignals()) {
				if (sig.getOffset() < 8) {
					isCon = true;
					break;
				}
			}
			if (isCon) {
				continue;
			}
			// check the same size to associated frames.
			if (cloneFrame.getAssociatedFrames().size() > 0
					&& cloneFrame.getAssociatedFrames().get(0).getSize() != uncFrame.getSize()) {
				continue;
			}
			// check the associated frames publisher conditions
			isCon = false;
			if (cloneFrame.getAssociatedFrames().size() > 0) {
				for (UnconditionalFrame f : cloneFrame.getAssociatedFrames()) {
					if (f.getPublisher().getName().equals(uncFrame.getPublisher().getName())) {
						isCon = true;
						break;
					} else if (f.getPublisher() instanceof MasterNode) {
						// never reached: master-published frames are skipped above
					}
				}
				if (isCon) {
					continue;
				}
			}
			cboAvailableFrame.add(uncFrame.getName());
		}
		// Selects the first entry so Add can be pressed at once, and disables Add when nothing
		// qualifies.
		if (cboAvailableFrame.getItemCount() > 0) {
			cboAvailableFrame.select(0);
			btnAddFrame.setEnabled(true);
		} else {
			btnAddFrame.setEnabled(false);
		}

		// An OK hint is shown while the table is empty; once frames are associated a warning
		// decoration is shown with its own message.
		if (tblAssociatedFrames.getItemCount() == 0) {
			DecorationUtils.updateDecoration(decoAvail, NCFConfigs.STRING_OK_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.event.avail"), NCFConfigs.LINE_LENGTH));
		} else {
			DecorationUtils.updateDecoration(decoAvail, NCFConfigs.STRING_WAR_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("war.ldf.evtframe.avai"), NCFConfigs.LINE_LENGTH));
		}
	}

	/**
	 * The combo holds only names, so the frame is looked up in the model by name; nothing happens
	 * when nothing is selected or the name is not found.
	 */
	private void addFrameToList() {
		if (cboAvailableFrame.getSelectionIndex() < 0) {
			return;
		}
		String selectedName = cboAvailableFrame.getItem(cboAvailableFrame.getSelectionIndex());
		UnconditionalFrame frame = ldfModel.getUnconditionalFrame(selectedName);
		if (frame == null) {
			return;
		}

		// Changes only the working copy; the rebuild then refreshes the table, validation and the
		// available list.
		cloneFrame.getAssociatedFrames().add(frame);
		updateAssociatedTable();
	}

	/**
	 * Uses the selected row's frame and removes the last frame in the working list with the same
	 * name, searching from the end and stopping at the first hit.
	 */
	private void removeFrameFromList() {
		if (tblAssociatedFrames.getSelectionCount() <= 0) {
			return;
		}
		TableItem item = tblAssociatedFrames.getItem(tblAssociatedFrames.getSelectionIndex());
		UnconditionalFrame frame = (UnconditionalFrame) item.getData();
		for (int i = cloneFrame.getAssociatedFrames().size() - 1; i >= 0; i--) {
			UnconditionalFrame f = cloneFrame.getAssociatedFrames().get(i);
			if (f.getName().equals(frame.getName())) {
				cloneFrame.getAssociatedFrames().remove(i);
				break;
			}
		}

		updateAssociatedTable();
	}

	/**
	 * Runs every validator; if any fails, all messages are listed one per line in an error box and
	 * the dialog stays open.
	 */
	private void btnOkClicked() {
		GroupLINFormError errs = validateAll();
		if (errs.hasError()) {
			String errStr = "";
			for (LINFormError err : errs.getErrors()) {
				errStr += "- " + err.getErrMsg() + "\n";
			}
			MessageDialog.openError(shlEventTriggerFrame, "Error", errStr);
			return;
		}

		// Builds a new frame rather than changing eventFrame or cloneFrame. The PID text was
		// accepted by validatePID as an integer from 0 to 59 before this point, and the associated
		// frames come from the table's item data in table order.
		EventTriggerFrame evtFrame = new EventTriggerFrame();
		evtFrame.setName(txtName.getText());
		evtFrame.setId(Integer.parseInt(txtPID.getText()));
		evtFrame.setCollisionSchedule(cboSchedule.getText());
		ArrayList<UnconditionalFrame> assoFrames = new ArrayList<UnconditionalFrame>();
		for (int i = 0; i < tblAssociatedFrames.getItemCount(); i++) {
			TableItem item = tblAssociatedFrames.getItem(i);
			assoFrames.add((UnconditionalFrame) item.getData());
		}
		evtFrame.setAssociatedFrames(assoFrames);

		result = evtFrame;
		shlEventTriggerFrame.close();
	}

	//validators 
	private LINFormError validateName() {
		LINFormError err = null;
		String errMsg = "";
		String value = txtName.getText();
		if (!Validation.validateObjectName(value, true)) {
			errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.invalidname"), "Frame name");
			err = new LINFormError(txtName, errMsg, decoName);
		} else if (ldfModel != null) {
			//check if name doesn't duplicate.
			boolean isDup = false;
			// With no model the duplicate checks are skipped and only the name format is checked.
			if (ldfModel.getUnconditionalFrame(value) != null) {
				isDup = true;
			}
			if (!isDup) {
				// In edit mode a match counts as a duplicate only when its index differs from the
				// edited frame's own index. Keeping the original name gives the same index and
				// passes; a name that matches another frame gives a different index.
				int idx = ldfModel.getEventTriggeredFrameIndex(value);
				if (idx >= 0) {
					if (mode == MODE_EDIT) {
						//check the edit case
						int i = ldfModel.getEventTriggeredFrameIndex(eventFrame.getName());
						if (i != idx) {
							//name has been edited
							isDup = true;
						}
					} else {
						isDup = true;
					}
				}
			}
			if (!isDup) {
				int idx = ldfModel.getSporadicFrameIndex(value);
				if (idx >= 0) {
					isDup = true;
				}
			}

			if (isDup) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.evtframe.nameduplicate"), value);
				err = new LINFormError(txtName, errMsg, decoName);
			}
		}

		if (decoName != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoName, NCFConfigs.STRING_OK_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.event.name"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoName, NCFConfigs.STRING_ERR_IMG, StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}

		return err;
	}

	/**
	 * Accepts an integer from 0 to 59 that no other event triggered frame and no unconditional
	 * frame uses. For example "abc" fails as not an integer, "60" as out of range, and "10" fails
	 * if an unconditional frame has id 10.
	 */
	private LINFormError validatePID() {
		LINFormError err = null;
		String errMsg = "";
		String value = txtPID.getText();
		int pid = -1;
		if (!Validation.validateInteger(value)) {
			errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.invalidinteger"), "PID");
			err = new LINFormError(txtPID, errMsg, decoPID);
		} else {
			pid = Integer.parseInt(value);
			if (pid < 0 || pid > 59) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.outofrange"), "PID", "0", "59");
				err = new LINFormError(txtPID, errMsg, decoPID);
			} else {
				int idx = -1;
				// In edit mode the edited frame's own index is skipped, so an unchanged PID does
				// not collide with itself; in new mode idx stays -1 and no index is skipped.
				if (mode == MODE_EDIT) {
					idx = ldfModel.getEventTriggeredFrameIndex(eventFrame.getName());
				}
				boolean isDup = false;
				for (int i = 0; i < ldfModel.getEventTriggeredFrames().size(); i++) {
					if (i == idx) {
						continue;
					}
					if (pid == ldfModel.getEventTriggeredFrames().get(i).getId()) {
						isDup = true;
						break;
					}
				}
				if (!isDup) {
					for (UnconditionalFrame f : ldfModel.getUnconditionalFrames()) {
						if (f.getId() == pid) {
							isDup = true;
							break;
						}
					}
				}

				if (isDup) {
					errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.uncframe.pidduplicate"), value);
					err = new LINFormError(txtPID, errMsg, decoPID);
				}
			}
		}

		if (decoPID != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoPID, NCFConfigs.NUMBER_OK_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.frame.pid"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoPID, NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}

		return err;
	}

	/**
	 * The schedule must be a valid object name, except when the model's language version is "2.0",
	 * where an empty or invalid value is accepted.
	 */
	private LINFormError validateSchedule() {
		LINFormError err = null;
		String errMsg = "";
		String value = cboSchedule.getText();
		if (!Validation.validateObjectName(value, true)) {
			if (!ldfModel.getLanguageVersion().equals("2.0")) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.invalidname"), "Collison schedule name");
				err = new LINFormError(cboSchedule, errMsg, decoSchedule);
			}
		}
		if (decoSchedule != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoSchedule, NCFConfigs.STRING_OK_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.event.collisionschedule"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoSchedule, NCFConfigs.STRING_ERR_IMG, StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}
		return err;
	}

	/**
	 * Checks, in this order, that there is at least one associated frame, that each has a
	 * different publisher and that each publisher is a slave node, and that all frames have the
	 * size of the first. The first failure stops the later checks, which also keeps getItem(0)
	 * below from running on an empty table.
	 */
	private LINFormError validateAssociated() {
		LINFormError err = null;
		String errMsg = "";
		if (tblAssociatedFrames.getItemCount() < 1) {
			errMsg = ErrorMessage.getErrorDesc("err.ldf.evtframe.morethan1associated");
			err = new LINFormError(tblAssociatedFrames, errMsg, decoAssociated);
		}
		if (err == null) {
			//validate the same publisher
			Map<String, String> fs = new HashMap<String, String>();
			for (int i = 0; i < tblAssociatedFrames.getItemCount(); i++) {
				TableItem item = tblAssociatedFrames.getItem(i);
				UnconditionalFrame f = (UnconditionalFrame) item.getData();
				Node n = f.getPublisher();
				// The map works as a set of publisher names. For frames A and B both published by
				// S1, the error names B, the second one seen.
				if (fs.containsKey(n.getName())) {
					errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.evtframe.publishbydiffnode"), f.getName());
					err = new LINFormError(tblAssociatedFrames, errMsg, decoAssociated);
					break;
				}
				if (!(n instanceof SlaveNode)) {
					errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.evtframe.publishbyslave"), f.getName());
					err = new LINFormError(tblAssociatedFrames, errMsg, decoAssociated);
					break;
				}
				fs.put(n.getName(), "");
			}
		}

		if (err == null) {
			//validate the same size
			int len = -1;
			TableItem item = tblAssociatedFrames.getItem(0);
			UnconditionalFrame f = (UnconditionalFrame) item.getData();
			len = f.getSize();
			for (int i = 1; i < tblAssociatedFrames.getItemCount(); i++) {
				item = tblAssociatedFrames.getItem(i);
				f = (UnconditionalFrame) item.getData();
				if (f.getSize() != len) {
					errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.evtframe.diffsize"), f.getName());
					err = new LINFormError(tblAssociatedFrames, errMsg, decoAssociated);
					break;
				}
			}
		}

		if (decoAssociated != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoAssociated, NCFConfigs.STRING_OK_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.event.associated"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoAssociated, NCFConfigs.STRING_ERR_IMG, StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}
		return err;
	}

	/**
	 * Calls every validator, not only until the first failure, so every decoration is refreshed;
	 * passing checks return null.
	 */
	private GroupLINFormError validateAll() {
		GroupLINFormError errs = new GroupLINFormError();
		errs.addError(validateName());
		errs.addError(validatePID());
		errs.addError(validateSchedule());
		errs.addError(validateAssociated());
		return errs;
	}

	private void setTitle(String title) {
		shlEventTriggerFrame.setText(title);
		lblTitle.setText(title);
	}

	/**
	 * Stand-alone launcher that opens the dialog in edit mode on a model from CreateModel with a
	 * frame named frame1, PID 10.
	 */
	public static void main(String[] args) {
		Display d = new Display();
		Shell s = new Shell(d);
		LDFModel model = CreateModel.createLDFModel();
		EventTriggerFrame frame = new EventTriggerFrame();
		frame.setName("frame1");
		frame.setId(10);
		frame.setCollisionSchedule("CollisionResolving");
		EventTriggerFrameDialog dlg = new EventTriggerFrameDialog(s, frame, model);
		dlg.open();

	}

	/**
	 * The widget accessors return null until open() has run createContents.
	 */
	public Button getBtnOk() {
		return btnOk;
	}

	public Label getLblTitle() {
		return lblTitle;
	}

	public Button getBtnCancel() {
		return btnCancel;
	}

	public Button getBtnRemoveFrame() {
		return btnRemoveFrame;
	}

	public Text getTxtName() {
		return txtName;
	}

	public Combo getCboAvailableFrame() {
		return cboAvailableFrame;
	}

	public Combo getCboSchedule() {
		return cboSchedule;
	}

	public Table getTblAssociatedFrames() {
		return tblAssociatedFrames;
	}

	public Text getTxtPID() {
		return txtPID;
	}

	public Button getBtnAddFrame() {
		return btnAddFrame;
	}

}
