/*
 * Builds a modal SWT dialog that creates a new unconditional frame for an LDFModel or edits a copy
 * of an existing one, and hands the result back from open(). createContents lays out the widgets,
 * fills the publisher combo from the model's master and slave nodes, loads the working frame into
 * the form, and then open() blocks in an event loop until Ok or Cancel closes the shell. The
 * working frame's signal list is the shared state: Add, Remove and a publisher change edit it, and
 * updateSignals and updateAvailSignal rebuild the table and the available-signal combo from it.
 * Every edit is rechecked and shown through control decorations, and Ok keeps the dialog open with
 * an error box until the name, PID and signal checks all pass.
 */
package com.elnerix.ncftool.editors.forms.ldfdialog;

import com.elnerix.ncftool.NCFConfigs;
import com.elnerix.ncftool.editors.utils.DecorationUtils;
import com.elnerix.ncftool.editors.utils.StringUtils;
import com.elnerix.ncftool.editors.validation.ErrorMessage;
import com.elnerix.ncftool.editors.validation.GroupLINFormError;
import com.elnerix.ncftool.editors.validation.LINFormError;
import com.elnerix.ncftool.editors.validation.Validation;
import com.elnerix.ncftool.editors.validation.ldf.FrameValidation;
import com.elnerix.ncftool.newmodel.ldf.LDFModel;
import com.elnerix.ncftool.newmodel.ldf.Node;
import com.elnerix.ncftool.newmodel.ldf.Signal;
import com.elnerix.ncftool.newmodel.ldf.SignalInFrame;
import com.elnerix.ncftool.newmodel.ldf.SlaveNode;
import com.elnerix.ncftool.newmodel.ldf.UnconditionalFrame;
import com.elnerix.ncftool.test.CreateModel;

import java.util.ArrayList;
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
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class UnconditionalFrameDialog extends Dialog {
	public static final int MODE_NEW = 0;
	public static final int MODE_EDIT = 1;
	
	/**
	 * Chooses between the two validation paths: in MODE_NEW any existing frame with the same name
	 * or PID is a clash, while in MODE_EDIT the frame's own entry in the model is skipped.
	 */
	protected int mode = MODE_NEW;
	
	/**
	 * Stays null unless btnOkClicked passes validation, so Cancel or closing the window makes
	 * open() return null.
	 */
	protected UnconditionalFrame result;
	/**
	 * Working frame whose signal list the table mirrors; in edit mode it keeps the original name,
	 * which validateName and validatePID use to find the frame's own entry in the model.
	 */
	protected UnconditionalFrame frame;
	protected Shell shlFrameDialog;
	/**
	 * Supplies the publisher nodes, the signals that can be offered and the existing frames used
	 * for duplicate checks.
	 */
	protected LDFModel ldfModel;
	
	private Text txtName;
	private Text txtPID;
	private Combo cboSize;
	private Combo cboPublisher;
	private Table tblSignals;
	private Text txtOffset;
	private Combo cboAvailSignal;
	private Button btnAddSignal;
	private Button btnRemoveSignal;
	private Label lblTitle;
	
	/**
	 * Created in initDecoration before any text is set, because setting a field's text triggers
	 * its modify listener, which updates the matching decoration.
	 */
	private ControlDecoration decoName;
	private ControlDecoration decoPID;
	private ControlDecoration decoOffset;
	private ControlDecoration decoSignals;

	/**
	 * Create the dialog.
	 */
	public UnconditionalFrameDialog(Shell parent, int style) {
		// This constructor leaves frame and ldfModel null with mode MODE_NEW, so the publisher and
		// available-signal lists stay empty.
		super(parent, style);
		setText("SWT Dialog");
	}
	
	/**
	 * Create the dialog for adding new frame
	 */
	public UnconditionalFrameDialog (Shell parent, LDFModel ldfModel) {
	    super(parent, SWT.TITLE | SWT.BORDER | SWT.APPLICATION_MODAL | SWT.CLOSE);
	    setText("SWT Dialog");
	    
	    this.mode = MODE_NEW;
	    // An empty frame gives updateSignals and updateAvailSignal a signal list to read and
	    // extend.
	    this.frame = new UnconditionalFrame();
	    this.ldfModel = ldfModel;
	}
	
	/**
	 * Edit mode works on a copy of the caller's frame with its own signal list, which Add, Remove
	 * and publisher changes change. Everything reaches the caller only through the new frame
	 * returned by open().
	 */
	public UnconditionalFrameDialog (Shell parent, UnconditionalFrame frame, LDFModel ldfModel) {
        super(parent, SWT.TITLE | SWT.BORDER | SWT.APPLICATION_MODAL | SWT.CLOSE);
        setText("SWT Dialog");
        
        this.mode = MODE_EDIT;
        // The ArrayList copy holds the same SignalInFrame objects as the caller's frame, but
        // adding or removing entries changes only this list.
        this.frame = new UnconditionalFrame(frame.getName(), frame.getId(), frame.getSize(), frame.getPublisher(), new ArrayList<SignalInFrame>(frame.getSignals()));
        this.ldfModel = ldfModel;
    }
	
	/**
	 * Move dialog to center of parent window
	 */
	private void makeCenter () {
		if (super.getParent() != null) {
            Rectangle curSize = shlFrameDialog.getBounds();
            Rectangle parSize = super.getParent().getBounds();
            
            // Centres by splitting the leftover space evenly, e.g. a parent at x 100 and width
            // 1000 with the 481-pixel dialog gives 100 + 519 / 2 = 359.
            int lx = parSize.x + (parSize.width - curSize.width) / 2;
            int ly = parSize.y + (parSize.height - curSize.height) / 2;
            
            shlFrameDialog.setLocation(lx, ly);
        }
	}

	/**
	 * Open the dialog.
	 * @return the result
	 */
	public UnconditionalFrame open() {
		// The shell and all widgets are built on each call, so the getters return null until
		// open() has run.
		createContents();
		shlFrameDialog.open();
		shlFrameDialog.layout();
		Display display = getParent().getDisplay();
		// Runs the SWT event loop until btnOkClicked or Cancel closes and disposes the shell; only
		// then is result returned.
		while (!shlFrameDialog.isDisposed()) {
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
		// The fixed 481 x 375 size must be set before makeCenter, which reads these bounds to
		// place the shell.
		shlFrameDialog = new Shell(getParent(), getStyle());
		shlFrameDialog.setSize(481, 375);
		shlFrameDialog.setText("Frame dialog");
		shlFrameDialog.setLayout(new FormLayout());
		
		lblTitle = new Label(shlFrameDialog, SWT.NONE);
		lblTitle.setAlignment(SWT.CENTER);
		lblTitle.setFont(NCFConfigs.TITLE_FONT);
		lblTitle.setForeground(NCFConfigs.TITLE_COLOR);
		FormData fd_lblTitle = new FormData();
		fd_lblTitle.right = new FormAttachment(100, -10);
		fd_lblTitle.top = new FormAttachment(0, 10);
		fd_lblTitle.left = new FormAttachment(0, 10);
		lblTitle.setLayoutData(fd_lblTitle);
		lblTitle.setText("New unconditional frame");
		
		Label lblName = new Label(shlFrameDialog, SWT.NONE);
		lblName.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblName = new FormData();
		fd_lblName.top = new FormAttachment(lblTitle, 9);
		fd_lblName.left = new FormAttachment(lblTitle, 0, SWT.LEFT);
		lblName.setLayoutData(fd_lblName);
		lblName.setText("Name:");
		
		Label lblSize = new Label(shlFrameDialog, SWT.NONE);
		lblSize.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblSize = new FormData();
		lblSize.setLayoutData(fd_lblSize);
		lblSize.setText("Size:");
		
		Label lblPublisher = new Label(shlFrameDialog, SWT.NONE);
		// FormLayout resolves attachments when it lays out the shell, so a FormData may point at a
		// widget created later, as here and for the signals group, whose top is attached to
		// btnAddSignal further down.
		fd_lblSize.top = new FormAttachment(lblPublisher, 0, SWT.TOP);
		lblPublisher.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblPublisher = new FormData();
		fd_lblPublisher.left = new FormAttachment(lblTitle, 0, SWT.LEFT);
		lblPublisher.setLayoutData(fd_lblPublisher);
		lblPublisher.setText("Publisher:");
		
		txtName = new Text(shlFrameDialog, SWT.BORDER);
		// Every keystroke rechecks the name so its decoration shows the current error or the help
		// text.
		txtName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateName();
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
		txtName.setToolTipText("Name of frame.");
		FormData fd_txtName = new FormData();
		fd_txtName.left = new FormAttachment(lblName, 53);
		fd_txtName.right = new FormAttachment(100, -251);
		fd_txtName.top = new FormAttachment(lblTitle, 6);
		txtName.setLayoutData(fd_txtName);
		
		cboSize = new Combo(shlFrameDialog, SWT.READ_ONLY);
		// Changing the size moves the upper bit limit, so signals already in the table may now
		// overflow and the pending offset may become invalid; both are rechecked.
		cboSize.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				validateSignals();
				btnAddSignal.setEnabled(validateAvailableSignal() == null);
			}
		});
		cboSize.setFont(NCFConfigs.CONTENT_FONT);
		cboSize.setToolTipText("Frame size.");
		// Items are "1" to "8" in order, so selection index plus one equals the parsed item value;
		// validateSignals relies on the first and validateAvailableSignal on the second.
		cboSize.setItems(new String[] {"1", "2", "3", "4", "5", "6", "7", "8"});
		FormData fd_cboSize = new FormData();
		fd_cboSize.right = new FormAttachment(100, -80);
		fd_cboSize.left = new FormAttachment(lblSize, 55);
		fd_cboSize.top = new FormAttachment(lblPublisher, -3, SWT.TOP);
		cboSize.setLayoutData(fd_cboSize);
		// Default size of one byte, which initDecoration reads to build its first offset hint.
		cboSize.select(0);
		
		txtPID = new Text(shlFrameDialog, SWT.BORDER);
		// Every change rechecks the PID so its decoration stays current.
		txtPID.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validatePID();
			}
		});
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
		txtPID.setFont(NCFConfigs.CONTENT_FONT);
		txtPID.setToolTipText("Frame ID.");
		FormData fd_txtPID = new FormData();
		fd_txtPID.top = new FormAttachment(lblTitle, 6);
		txtPID.setLayoutData(fd_txtPID);
		
		cboPublisher = new Combo(shlFrameDialog, SWT.READ_ONLY);
		// A publisher change removes signals from other publishers and refills the table and the
		// available list.
		cboPublisher.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				cboPublisherSelectionChanged();
			}
		});
		cboPublisher.setFont(NCFConfigs.CONTENT_FONT);
		cboPublisher.setToolTipText("Frame publisher.");
		fd_lblPublisher.top = new FormAttachment(cboPublisher, 3, SWT.TOP);
		FormData fd_cboPublisher = new FormData();
		fd_cboPublisher.top = new FormAttachment(txtName, 6);
		fd_cboPublisher.right = new FormAttachment(txtName, 0, SWT.RIGHT);
		fd_cboPublisher.left = new FormAttachment(txtName, 0, SWT.LEFT);
		cboPublisher.setLayoutData(fd_cboPublisher);
		
		Label lblPid = new Label(shlFrameDialog, SWT.NONE);
		fd_lblSize.left = new FormAttachment(lblPid, 0, SWT.LEFT);
		lblPid.setFont(NCFConfigs.CONTENT_FONT);
		fd_txtPID.right = new FormAttachment(lblPid, 121, SWT.RIGHT);
		fd_txtPID.left = new FormAttachment(lblPid, 57);
		FormData fd_lblPid = new FormData();
		fd_lblPid.left = new FormAttachment(txtName, 27);
		fd_lblPid.bottom = new FormAttachment(lblName, 0, SWT.BOTTOM);
		lblPid.setLayoutData(fd_lblPid);
		lblPid.setText("PID:");
		
		Group grpSignals = new Group(shlFrameDialog, SWT.NONE);
		grpSignals.setFont(NCFConfigs.CONTENT_FONT);
		grpSignals.setText("Contain signal(s):");
		grpSignals.setLayout(new FormLayout());
		FormData fd_grpSignals = new FormData();
		fd_grpSignals.left = new FormAttachment(0, 10);
		fd_grpSignals.bottom = new FormAttachment(100, -40);
		fd_grpSignals.right = new FormAttachment(100, -10);
		grpSignals.setLayoutData(fd_grpSignals);
		
		tblSignals = new Table(grpSignals, SWT.BORDER | SWT.FULL_SELECTION);
		// Remove is enabled only while a table row is selected; updateSignals clears the selection
		// and disables it again.
		tblSignals.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				btnRemoveSignal.setEnabled(tblSignals.getSelectionCount() > 0);
			}
		});
		tblSignals.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_tblSignals = new FormData();
		fd_tblSignals.bottom = new FormAttachment(100, -5);
		fd_tblSignals.right = new FormAttachment(100, -1);
		fd_tblSignals.top = new FormAttachment(0, 5);
		fd_tblSignals.left = new FormAttachment(0, 10);
		tblSignals.setLayoutData(fd_tblSignals);
		tblSignals.setHeaderVisible(true);
		tblSignals.setLinesVisible(true);
		
		TableColumn tblclmnName = new TableColumn(tblSignals, SWT.NONE);
		tblclmnName.setWidth(244);
		tblclmnName.setText("Name");
		
		TableColumn tblclmnSize = new TableColumn(tblSignals, SWT.NONE);
		tblclmnSize.setWidth(61);
		tblclmnSize.setText("Size");
		
		TableColumn tblclmnOffset = new TableColumn(tblSignals, SWT.NONE);
		tblclmnOffset.setWidth(69);
		tblclmnOffset.setText("Offset");
		
		Button btnCancel = new Button(shlFrameDialog, SWT.NONE);
		btnCancel.setFont(NCFConfigs.CONTENT_FONT);
		btnCancel.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Clearing result here makes open() return null even if an earlier Ok failed
				// validation.
				result = null;
				shlFrameDialog.close();
			}
		});
		btnCancel.setToolTipText("Cancel and close dialog.");
		FormData fd_btnCancel = new FormData();
		fd_btnCancel.bottom = new FormAttachment(100, -10);
		fd_btnCancel.right = new FormAttachment(lblTitle, 0, SWT.RIGHT);
		btnCancel.setLayoutData(fd_btnCancel);
		btnCancel.setText("Cancel");
		
		Button btnOk = new Button(shlFrameDialog, SWT.NONE);
		btnOk.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
			    // Validation and closing happen in btnOkClicked, which keeps the dialog open when
			    // any check fails.
			    btnOkClicked();				
			}
		});
		btnOk.setFont(NCFConfigs.CONTENT_FONT);
		btnOk.setToolTipText("Validate and return frame.");
		FormData fd_btnOk = new FormData();
		fd_btnOk.left = new FormAttachment(btnCancel, -54, SWT.LEFT);
		fd_btnOk.bottom = new FormAttachment(100, -10);
		fd_btnOk.right = new FormAttachment(btnCancel, -6);
		btnOk.setLayoutData(fd_btnOk);
		btnOk.setText("Ok");
		
		Group grpAvailableSignals = new Group(shlFrameDialog, SWT.NONE);
		grpAvailableSignals.setFont(NCFConfigs.CONTENT_FONT);
		grpAvailableSignals.setText("Available:");
		grpAvailableSignals.setLayout(new FormLayout());
		FormData fd_grpAvailableSignals = new FormData();
		fd_grpAvailableSignals.top = new FormAttachment(cboSize, 5);
		fd_grpAvailableSignals.right = new FormAttachment(100, -10);
		fd_grpAvailableSignals.left = new FormAttachment(0, 10);
		grpAvailableSignals.setLayoutData(fd_grpAvailableSignals);
		
		cboAvailSignal = new Combo(grpAvailableSignals, SWT.READ_ONLY);
		cboAvailSignal.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Updates the combo tooltip with the selected signal's size and rechecks whether
				// it can be added at the current offset.
				cboAvailSignalSelectionChanged();
			}
		});
		cboAvailSignal.setFont(NCFConfigs.CONTENT_FONT);
		cboAvailSignal.setToolTipText("Available signals that you can insert into this frame.");
		FormData fd_cboAvailSignal = new FormData();
		fd_cboAvailSignal.bottom = new FormAttachment(100, -3);
		cboAvailSignal.setLayoutData(fd_cboAvailSignal);
		
		txtOffset = new Text(grpAvailableSignals, SWT.BORDER);
		txtOffset.addModifyListener(new ModifyListener() {
			// The offset is checked against the selected signal, the frame size and the signals
			// already in the table, and Add is enabled only when all checks pass.
			public void modifyText(ModifyEvent e) {
				btnAddSignal.setEnabled(validateAvailableSignal() == null);
			}
		});
		txtOffset.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				txtOffset.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}
			
			@Override
			public void focusLost(FocusEvent e) {
				txtOffset.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
		});
		txtOffset.setFont(NCFConfigs.CONTENT_FONT);
		txtOffset.setToolTipText("Offset of signal you want to insert into frame.");
		FormData fd_txtOffset = new FormData();
		fd_txtOffset.top = new FormAttachment(cboAvailSignal, 0, SWT.TOP);
		fd_txtOffset.right = new FormAttachment(100, -56);
		txtOffset.setLayoutData(fd_txtOffset);
		
		Label lblOffset = new Label(grpAvailableSignals, SWT.NONE);
		lblOffset.setFont(NCFConfigs.CONTENT_FONT);
		fd_txtOffset.left = new FormAttachment(lblOffset, 28);
		fd_cboAvailSignal.right = new FormAttachment(100, -194);
		FormData fd_lblOffset = new FormData();
		fd_lblOffset.top = new FormAttachment(cboAvailSignal, 3, SWT.TOP);
		fd_lblOffset.left = new FormAttachment(cboAvailSignal, 21);
		lblOffset.setLayoutData(fd_lblOffset);
		lblOffset.setText("Offset:");
		
		Label lblAvailableSignals = new Label(grpAvailableSignals, SWT.NONE);
		lblAvailableSignals.setFont(NCFConfigs.CONTENT_FONT);
		fd_cboAvailSignal.left = new FormAttachment(lblAvailableSignals, 14);
		FormData fd_lblAvailableSignals = new FormData();
		fd_lblAvailableSignals.top = new FormAttachment(cboAvailSignal, 3, SWT.TOP);
		fd_lblAvailableSignals.left = new FormAttachment(0, 10);
		lblAvailableSignals.setLayoutData(fd_lblAvailableSignals);
		lblAvailableSignals.setText("Available signal(s):");
		
		btnAddSignal = new Button(shlFrameDialog, SWT.NONE);
		btnAddSignal.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				addSignalIntoFrame();
			}
		});
		// Starts disabled and is enabled only after validateAvailableSignal returns no error.
		btnAddSignal.setEnabled(false);
		btnAddSignal.setFont(NCFConfigs.CONTENT_FONT);
		btnAddSignal.setToolTipText("Add current available signal into frame");
		fd_grpSignals.top = new FormAttachment(btnAddSignal, 6);
		btnAddSignal.setImage(NCFConfigs.DOWN_IMG);
		FormData fd_btnAddSignal = new FormData();
		btnAddSignal.setLayoutData(fd_btnAddSignal);
		
		btnRemoveSignal = new Button(shlFrameDialog, SWT.NONE);
		btnRemoveSignal.setEnabled(false);
		btnRemoveSignal.setFont(NCFConfigs.CONTENT_FONT);
		btnRemoveSignal.setToolTipText("Remove selected signal from frame");
		fd_btnAddSignal.top = new FormAttachment(btnRemoveSignal, 0, SWT.TOP);
		fd_btnAddSignal.right = new FormAttachment(btnRemoveSignal, -6);
		btnRemoveSignal.setImage(NCFConfigs.UP_IMG);
		FormData fd_btnRemoveSignal = new FormData();
		fd_btnRemoveSignal.left = new FormAttachment(0, 248);
		fd_btnRemoveSignal.top = new FormAttachment(grpAvailableSignals, 6);
		btnRemoveSignal.setLayoutData(fd_btnRemoveSignal);
		btnRemoveSignal.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				removeSignalFromFrame();
			}
		});
		
		// Enable control decoration
		initDecoration();
		// Init data
		
		cboPublisher.removeAll();
		// The master node is added first and slaves follow, so select(0) picks the master by
		// default.
		if (ldfModel != null) {
			if (ldfModel.getMasterNode() != null) {
				cboPublisher.add(ldfModel.getMasterNode().getName());
			}
			
			for (SlaveNode n : ldfModel.getLstSlaveNode()) {
				cboPublisher.add(n.getName());
			}
			cboPublisher.select(0);
		}
		
		if (mode != MODE_NEW) {
			// The title uses the name loaded into the working frame, which stays the original name
			// while the user edits the text field.
			setTitle("Edit unconditional frame: " + frame.getName());
			txtName.setText(frame.getName());
			txtPID.setText(frame.getId() + "");
			txtOffset.setText("");
			// Frame size in bytes maps to the combo index by subtracting one, e.g. size 8 selects
			// index 7.
			cboSize.select(frame.getSize() - 1);
			Node pub = frame.getPublisher();
			// Looks for the publisher by name; if no entry matches, the default selection of index
			// 0 is kept.
			for (int i = 0; i < cboPublisher.getItemCount(); i++) {
				if (cboPublisher.getItem(i).equals(pub.getName())) {
					cboPublisher.select(i);
					break;
				}
			}
			
			// The table is filled before the available list, because updateAvailSignal leaves out
			// signals already in the frame and then validates the offset against the table rows.
			updateSignals();
			updateAvailSignal();
		} else {
			setTitle("New unconditional frame");
			txtName.setText("");
			txtPID.setText("");
			txtOffset.setText("");
			if (ldfModel != null) {
				updateAvailSignal();
			}
			
		}
		
		// Runs all checks once so every decoration shows its state when the dialog opens; the
		// returned errors are not used here.
		validateAll();
		
		// Enter in the dialog triggers Ok, which validates before closing.
		shlFrameDialog.setDefaultButton(btnOk);
		
		Label lblByte = new Label(shlFrameDialog, SWT.NONE);
		lblByte.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblByte = new FormData();
		fd_lblByte.bottom = new FormAttachment(lblSize, 0, SWT.BOTTOM);
		fd_lblByte.left = new FormAttachment(cboSize, 6);
		lblByte.setLayoutData(fd_lblByte);
		lblByte.setText("byte");
		
		// Called last, after the shell has its final size.
		makeCenter();
	}
	
	/**
	 * Update signal table
	 */
	private void updateSignals () {
		// Rebuilds the table from the frame's list; each row keeps its SignalInFrame as data,
		// which getSignals and getFrameFromView read back.
		tblSignals.removeAll();
		
		if (frame.getSignals().size() > 1) {
		    // The sort reorders the frame's own list in place, so the table rows and any later
		    // frame built from them come out in ascending offset order.
		    sortSignals(frame.getSignals()); // Sort signal by offset
		}
		
		for (SignalInFrame si : frame.getSignals()) {
			TableItem item = new TableItem(tblSignals, SWT.NONE);
			item.setData(si);
			
			String[] s = {si.getSignal().getName(), si.getSignal().getSize() + "",
							si.getOffset() + ""};
			item.setText(s);
		}
		// Clears the selection after the rebuild, and Remove is disabled to match.
		tblSignals.select(-1);
		btnRemoveSignal.setEnabled(false);
		
		// Revalidates the rebuilt list so the table decoration reflects any overlap or overflow.
		validateSignals();
	}
	
	/**
	 * Sort signal by offset (ascending order)
	 */
	private void sortSignals(ArrayList<SignalInFrame> signals) {

	    // Simple exchange sort
	    for (int i = 0; i < signals.size() - 1; i++) {
	        // Each pass puts the smallest remaining offset at position i; for offsets [8, 0, 4],
	        // pass 0 swaps to [0, 8, 4] and pass 1 swaps to [0, 4, 8]. Equal offsets are not
	        // swapped.
	        for (int j = i; j < signals.size(); j++) {
	            SignalInFrame si = signals.get(i);
	            SignalInFrame sj = signals.get(j);

	            if (si.getOffset() > sj.getOffset()) {
	                signals.set(i, sj);
	                signals.set(j, si);
	            }
            }
        }
	}
	
	/**
	 * Initialize decoration
	 */
	private void initDecoration() {
	    decoName = DecorationUtils.createDecoration(txtName,
	            NCFConfigs.STRING_ERR_IMG, ErrorMessage.getErrorDesc("init.ldf.frame.name"));
	    decoPID = DecorationUtils.createDecoration(txtPID,
	            NCFConfigs.STRING_ERR_IMG, ErrorMessage.getErrorDesc("init.ldf.frame.pid"));
	    // Runs before edit mode selects the frame's size, so the first hint always uses one byte
	    // and a maximum offset of 7; validateAvailableSignal later refreshes it for the chosen
	    // size.
	    int frameSize = cboSize.getSelectionIndex() + 1;
        String msg = ErrorMessage.getErrorDesc("init.ldf.frame.offset");
        // The hint shows the highest allowed bit offset, frameSize * 8 - 1, e.g. 15 for a two-byte
        // frame.
        msg = String.format(Locale.ENGLISH, msg, ((frameSize * 8) - 1) + "");
        decoOffset = DecorationUtils.createDecoration(txtOffset,
                NCFConfigs.STRING_ERR_IMG, msg);
        decoSignals = DecorationUtils.createDecoration(tblSignals,
                NCFConfigs.NUMBER_ERR_IMG, ErrorMessage.getErrorDesc("init.ldf.frame.signals"));
	}
	
	/**
	 * Set dialog's text
	 */
	private void setTitle(String title) {
		// The shell caption and the heading label are kept identical.
		shlFrameDialog.setText(title);
		lblTitle.setText(title);
	}
	
	/**
	 * Update available signal list
	 */
	private void updateAvailSignal() {
	    // Reads ldfModel without a null check; createContents calls this only when a model is set.
	    ArrayList<Signal> signals = ldfModel.getAllSignal();
	    
	    cboAvailSignal.removeAll();
	    for (Signal s : signals) {
	        // A signal is offered only if the frame does not already contain it and its
	        // publisher's name matches the selected publisher, so a publisher must be selected.
	        SignalInFrame si = frame.getSignal(s.getName());
	        if (si != null || !s.getPublisher().getName().equals(
	                cboPublisher.getItem(cboPublisher.getSelectionIndex()))) continue;
	        
	        cboAvailSignal.add(s.getName());
	    }
	    
	    if (cboAvailSignal.getItemCount() > 0) {
	        // The first signal is preselected so validateAvailableSignal always has a selection to
	        // read.
	        cboAvailSignal.select(0);
	        btnAddSignal.setEnabled(validateAvailableSignal() == null);
	    } else btnAddSignal.setEnabled(false);
	    
	    // Refreshes the tooltip for the new selection and, with an empty list, resets it and
	    // disables Add.
	    cboAvailSignalSelectionChanged();
	}
	
	/**
	 * Validate name
	 */
	private LINFormError validateName () {
	    LINFormError err = null;
	    String errMsg = "";
	    String name = txtName.getText();
	    
	    // Format errors are checked first; the duplicate check runs only for a valid name and a
	    // model that has frames.
	    if (Validation.validateObjectName(name, true) == false) {
	        errMsg = ErrorMessage.getErrorDesc("err.common.invalidname");
	        errMsg = String.format(Locale.ENGLISH, errMsg, "Frame name");
	        err = new LINFormError(txtName, errMsg, decoName);
        } else if (ldfModel != null && ldfModel.getUnconditionalFrames().size() > 0) {
            if (mode == MODE_NEW) {
                if (ldfModel.getUnconditionalFrame(name) != null) {
                    errMsg = ErrorMessage.getErrorDesc("err.ldf.uncframe.nameduplicate");
                    errMsg = String.format(Locale.ENGLISH, errMsg, name);
                    err = new LINFormError(txtName, errMsg, decoName);
                }
            } else {
                // Check duplication
                int idx = ldfModel.getUnconditionalFrameIndex(name);
                // ix is the index of the frame being edited, and a clash counts only when the
                // typed name resolves to a different frame; keeping the frame's own name passes.
                int ix = ldfModel.getUnconditionalFrameIndex(frame.getName());
                
                if (idx >= 0 && ix >= 0 && ix != idx) {
                    errMsg = ErrorMessage.getErrorDesc("err.ldf.uncframe.nameduplicate");
                    errMsg = String.format(Locale.ENGLISH, errMsg, name);
                    err = new LINFormError(txtName, errMsg, decoName);
                }
            }
        }
	    
	    // With no error, the decoration goes back to the OK image and the help text; messages are
	    // wrapped to NCFConfigs.LINE_LENGTH.
	    if (err == null) {
	        DecorationUtils.updateDecoration(decoName, NCFConfigs.STRING_OK_IMG,
	                StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.frame.name"), NCFConfigs.LINE_LENGTH));
	    } else {
            DecorationUtils.updateDecoration(decoName,
                    NCFConfigs.STRING_ERR_IMG, StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
        }
	    return err;
	}
	
	/**
	 * Validate frame id
	 */
	private LINFormError validatePID () {
	    LINFormError err = null;
	    String errMsg = "";
	    String value = txtPID.getText();
	    
	    // Checks run from format to range to duplicates, so parseInt below only sees a valid
	    // integer between 0 and 59.
	    if (Validation.validateInteger(value) == false) {
	        errMsg = ErrorMessage.getErrorDesc("err.common.invalidinteger");
	        errMsg = String.format(Locale.ENGLISH, errMsg, "PID");
	        err = new LINFormError(txtPID, errMsg, decoPID);
        } else if (Validation.validateNumberRange(value, 0, 59, "PID", txtPID, 
                decoPID, ErrorMessage.getErrorDesc("init.ldf.frame.pid")) != null) {
            err = Validation.validateNumberRange(value, 0, 59, "PID", txtPID, 
                    decoPID, ErrorMessage.getErrorDesc("init.ldf.frame.pid"));
            errMsg = err.getErrMsg();
        } else if (ldfModel != null && ldfModel.getUnconditionalFrames().size() > 0){
            int pid = Integer.parseInt(value);
            if (mode == MODE_NEW) {
                for (UnconditionalFrame uf : ldfModel.getUnconditionalFrames()) {
                    if (uf.getId() == pid) {
                        errMsg = ErrorMessage.getErrorDesc("err.ldf.uncframe.pidduplicate");
                        errMsg = String.format(Locale.ENGLISH, errMsg, pid);
                        err = new LINFormError(txtPID, errMsg, decoPID);
                        break;
                    }
                }
            } else {
                // If the frame's name is not found in the model, idx is -1 and no entry is
                // skipped, so every existing frame counts for the PID check.
                int idx = ldfModel.getUnconditionalFrameIndex(frame.getName());
                
                for (int i = 0; i < ldfModel.getUnconditionalFrames().size(); i++) {
                    // Skipping the frame's own entry lets an edited frame keep its current PID.
                    if (i == idx) continue;
                    
                    if (pid == ldfModel.getUnconditionalFrames().get(i).getId()) {
                        errMsg = ErrorMessage.getErrorDesc("err.ldf.uncframe.pidduplicate");
                        errMsg = String.format(Locale.ENGLISH, errMsg, pid);
                        err = new LINFormError(txtPID, errMsg, decoPID);
                        break;
                    }
                }
            }
        }
	    
	    if (err == null) {
	        DecorationUtils.updateDecoration(decoPID, NCFConfigs.NUMBER_OK_IMG,
	                StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.frame.pid"), NCFConfigs.LINE_LENGTH));
	    } else {
            DecorationUtils.updateDecoration(decoPID,
                    NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
        }
	    return err;
	}
	
	/**
	 * Get signal list from table
	 */
	private List<SignalInFrame> getSignals () {
	    // Reads the signals back from the table rows, which updateSignals keeps in the same order
	    // as the frame's list.
	    List<SignalInFrame> sigs = new ArrayList<SignalInFrame>();
	    
	    for (int i = 0; i < tblSignals.getItemCount(); i++) {
	        TableItem item = tblSignals.getItem(i);
	        sigs.add((SignalInFrame) item.getData());
        }
	    
	    return sigs;
	}
	
	/**
	 * Validate offset
	 */
	private LINFormError validateAvailableSignal () {
	    LINFormError err = null;
	    String errMsg = "";
	    String value = txtOffset.getText();
	    
	    // With no available signal, nothing touches ldfModel or the decoration, and an error
	    // without a control is returned, which keeps Add disabled.
	    if (cboAvailSignal.getItemCount() > 0) {
	        Signal curSig = ldfModel.getSignal(
                    cboAvailSignal.getItem(cboAvailSignal.getSelectionIndex()));
            // Offsets are bit positions while the size is in bytes, so a two-byte frame allows
            // offsets 0 to 15.
            int frameSize = Integer.parseInt(cboSize.getItem(cboSize.getSelectionIndex()));
            if (Validation.validateInteger(value) == false) {
                errMsg = ErrorMessage.getErrorDesc("err.common.invalidinteger");
                errMsg = String.format(Locale.ENGLISH, errMsg, "Offset");
                err = new LINFormError(txtOffset, errMsg, decoOffset);
            } else {
                int offset = Integer.parseInt(value);
                
                if (offset < 0 || offset >= (frameSize * 8)) {
                    errMsg = ErrorMessage.getErrorDesc("err.common.outofrange");
                    errMsg = String.format(Locale.ENGLISH, errMsg, "Offset", "0", ((frameSize * 8) - 1) + "");
                    err = new LINFormError(txtOffset, errMsg, decoOffset);
                } else {
                    
                    // Check whether offset falls inside an existing signal
                    for (SignalInFrame sig : getSignals()) {
                        // Rejects an offset that starts inside an existing signal's bit span
                        // [offset, offset + size); a signal at 4 with size 8 covers bits 4 to 11,
                        // so offset 10 fails.
                        if (sig.getOffset() <= offset
                                && offset < (sig.getOffset() + sig.getSignal().getSize())) {
                            errMsg = ErrorMessage.getErrorDesc("err.ldf.uncframe.signaloverlap");
                            errMsg = String.format(Locale.ENGLISH, 
                                    errMsg, sig.getSignal().getName());
                            err = new LINFormError(txtOffset, errMsg, decoOffset);
                            break;
                        }
                    }
                    
                    // Check overflow
                    if (err == null && curSig.getSize() + offset > frameSize * 8) {
                        errMsg = ErrorMessage.getErrorDesc("err.ldf.uncframe.signaloverflow");
                        errMsg = String.format(Locale.ENGLISH, 
                                errMsg, ((frameSize * 8) - curSig.getSize()) + "");
                        err = new LINFormError(txtOffset, errMsg, decoOffset);
                    }
                    
                    // Check whether the new signal overlaps a following signal
                    if (err == null) {
                        for (SignalInFrame sig : getSignals()) {
                            // Catches a later signal that the new one would run into, e.g. a new
                            // 6-bit signal at 0 reaches bit 5 and so overlaps a signal starting at
                            // 4.
                            if (sig.getOffset() >= offset && offset + curSig.getSize() > sig.getOffset()) {
                                errMsg = ErrorMessage.getErrorDesc("err.ldf.uncframe.signaloverlap");
                                errMsg = String.format(Locale.ENGLISH, 
                                        errMsg, sig.getSignal().getName());
                                err = new LINFormError(txtOffset, errMsg, decoOffset);
                                break;
                            }
                        }
                    }
                }
            }
            
            // Until initDecoration has run, decoOffset is null and the decoration is left
            // unchanged while the error is still returned.
            if (decoOffset != null) {
                if (err == null) {
                    DecorationUtils.updateDecoration(decoOffset, NCFConfigs.NUMBER_OK_IMG, 
                            StringUtils.insertNewLine(String.format(Locale.ENGLISH, 
                                    ErrorMessage.getErrorDesc("init.ldf.frame.offset"), 
                                    (((cboSize.getSelectionIndex() + 1) * 8) - 1) + ""), NCFConfigs.LINE_LENGTH));
                } else {
                    DecorationUtils.updateDecoration(decoOffset,
                            NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
                }
            }
        } else err = new LINFormError("No signal available.");
	    return err;
	}
	
	/**
	 * Validate signals
	 */
	private GroupLINFormError validateSignals () {
	    // The frame size is passed in bytes, computed from the selection index plus one.
	    GroupLINFormError errs = FrameValidation.validateSignalInFrame(getSignals(), 
	            cboSize.getSelectionIndex() + 1);
	    
	    if (errs.hasError() == false) {
	        if (decoSignals != null) {
	            DecorationUtils.updateDecoration(decoSignals, NCFConfigs.STRING_OK_IMG,
	                    StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.frame.signals"), NCFConfigs.LINE_LENGTH));
	        }
	    } else {
	        // Errors from FrameValidation are attached to the table and its decoration so they
	        // point at the signal list; only the first message appears in the decoration.
	        for (LINFormError err : errs.getErrors()) {
	            err.setControl(tblSignals);
	            err.setConDeco(decoSignals);
	        }
	        
	        if (decoSignals != null) {
	            DecorationUtils.updateDecoration(decoSignals, NCFConfigs.STRING_ERR_IMG,
	                    StringUtils.insertNewLine(errs.getErrors().get(0).getErrMsg(), NCFConfigs.LINE_LENGTH));
	        }
        }
	    
	    return errs;
	}
	
	/**
	 * Validate all
	 */
	private GroupLINFormError validateAll () {
	    // Runs all three checks rather than stopping at the first error, so every decoration is
	    // refreshed and Ok can list all messages; the pending offset is not checked here, only
	    // signals already in the table.
	    GroupLINFormError errs = new GroupLINFormError();
	    errs.addError(validateName());
	    errs.addError(validatePID());
	    errs.addErrors(validateSignals().getErrors());
	    return errs;
	}
	
	/**
	 * Add a signal into frame
	 */
	private void addSignalIntoFrame () {
	    // Validation is repeated here, so Add does nothing if the inputs changed after the button
	    // was enabled.
	    if (validateAvailableSignal() == null) {
	        SignalInFrame sIF = new SignalInFrame();
	        sIF.setSignal(ldfModel.getSignal(cboAvailSignal.getItem(cboAvailSignal.getSelectionIndex())));
	        sIF.setOffset(Integer.parseInt(txtOffset.getText()));
	        frame.getSignals().add(sIF);
	        
	        // The table is rebuilt first so the sorted list is in place when the available list is
	        // refilled; the added signal drops out of that list.
	        updateSignals();
	        updateAvailSignal();
	    }
	}
	
	/**
	 * Remove a signal from frame
	 */
	private void removeSignalFromFrame () {
	    if (tblSignals.getSelectionCount() <= 0) return;
	    
	    // Row data is the same object held in the frame's list, so its signal and offset identify
	    // the entry to remove.
	    TableItem item = tblSignals.getItem(tblSignals.getSelectionIndex());
	    SignalInFrame sig = ((SignalInFrame) item.getData());
	    
	    // Only the first match found from the end is removed, so one duplicate entry with the same
	    // signal and offset would stay.
	    for (int i = frame.getSignals().size() - 1; i >= 0; i--) {
	        SignalInFrame sg = frame.getSignals().get(i);
	        if (sg.getSignal().equals(sig.getSignal()) 
	                && sg.getOffset() == sig.getOffset()) {
                frame.getSignals().remove(i);
                break;
            }
        }
	    
	    updateSignals();
	    updateAvailSignal();
	}
	
	private void cboAvailSignalSelectionChanged () {
	    // Both the tooltip and the Add state follow the current selection; with no selection the
	    // format argument is an empty string.
	    if (cboAvailSignal.getItemCount() != 0 && cboAvailSignal.getSelectionIndex() != -1) {
	        Signal sig = ldfModel.getSignal(cboAvailSignal.getItem(cboAvailSignal.getSelectionIndex()));
	        cboAvailSignal.setToolTipText(String.format(Locale.ENGLISH, 
	                ErrorMessage.getErrorDesc("init.ldf.frame.availsig"), "Current signal size: " + sig.getSize()));
	    } else {
            cboAvailSignal.setToolTipText(String.format(Locale.ENGLISH, 
                    ErrorMessage.getErrorDesc("init.ldf.frame.availsig"), ""));
        }
	    
	    btnAddSignal.setEnabled(validateAvailableSignal() == null);
	}
	
	/**
	 * Get new/edited frame from view
	 */
	private UnconditionalFrame getFrameFromView () {
	    // Builds a new frame from the widgets and leaves the working frame unchanged; parseInt on
	    // the PID succeeds because btnOkClicked calls this only after validatePID passed.
	    UnconditionalFrame f = new UnconditionalFrame();
	    f.setName(txtName.getText());
	    f.setId(Integer.parseInt(txtPID.getText()));
	    f.setSize(Integer.parseInt(cboSize.getItem(cboSize.getSelectionIndex())));
	    // The publisher is looked up by the name shown in the combo.
	    f.setPublisher(ldfModel.getNode(cboPublisher.getItem(cboPublisher.getSelectionIndex())));
	    
	    ArrayList<SignalInFrame> sis = new ArrayList<SignalInFrame>();
	    // Signals come from the table rows, so the returned list is in ascending offset order.
	    for (TableItem ti : tblSignals.getItems()) {
	        sis.add((SignalInFrame) ti.getData());
        }
	    f.setSignals(sis);
	    
	    return f;
	}
	
	private void btnOkClicked () {
	    GroupLINFormError errs = validateAll();
	    
	    if (errs.hasError()) {
	        String errStr = "";
	        for (LINFormError err : errs.getErrors()) {
	            // Each error becomes one "- " line, so the message box lists every failing check.
	            errStr += "- " + err.getErrMsg() + "\n";
	        }
	        
	        MessageDialog.openError(shlFrameDialog, "Error", errStr);
	    } else {
            // Closing the shell ends the event loop in open(), which then returns this frame.
            result = getFrameFromView();
            shlFrameDialog.close();
        }
	}
	
	/**
	 * Event handler
	 */
	
	private void cboPublisherSelectionChanged () {
	    // The order matters here. First frame signals from other publishers are dropped, then the
	    // table is rebuilt, and the available list is refilled for the new publisher last. The
	    // removal must come before updateSignals so the table and validation see the trimmed list.
	    removeUnRelatedSignal();
	    updateSignals();
	    updateAvailSignal();
	}
    
    private void removeUnRelatedSignal () {
        // The selected publisher is resolved to a Node; signals are compared by publisher name.
        Node pub = ldfModel.getNode(cboPublisher.getItem(cboPublisher.getSelectionIndex()));
        // Walks backwards so removing an entry does not shift the indices still to be visited.
        for (int i = frame.getSignals().size() - 1; i >= 0; i--) {
            SignalInFrame sig = frame.getSignals().get(i);
            if (!sig.getSignal().getPublisher().getName().equals(pub.getName())) {
                frame.getSignals().remove(i);
            }
        }
    }
	
	/**
	 * Getters
	 */

	protected Text getTxtName() {
        return txtName;
    }

    /**
     * These accessors return the widgets created in createContents, so they return null before
     * open() is called.
     */
    protected Combo getCboSize() {
        return cboSize;
    }

    protected Text getTxtPID() {
        return txtPID;
    }

    protected Combo getCboPublisher() {
        return cboPublisher;
    }

    protected Combo getCboAvailSignal() {
        return cboAvailSignal;
    }

    protected Text getTxtOffset() {
        return txtOffset;
    }

    protected Button getBtnAddSignal() {
        return btnAddSignal;
    }

    protected Button getBtnRemoveSignal() {
        return btnRemoveSignal;
    }

    protected Table getTblSignals() {
        return tblSignals;
    }

    /**
     * Test entry point: builds a model with CreateModel and opens the dialog in edit mode on the
     * model's first unconditional frame, ignoring the returned frame.
     */
    public static void main(String[] args) {
	    Display d = new Display();
	    Shell s = new Shell(d);
	    
	    LDFModel model = CreateModel.createLDFModel();
	    UnconditionalFrame frame = model.getUnconditionalFrames().get(0);
	    
	    UnconditionalFrameDialog dlg = new UnconditionalFrameDialog(s, frame, model);
	    dlg.open();
	}

    /**
     * Returns the heading label whose text setTitle keeps equal to the shell caption.
     */
    protected Label getLblTitle() {
        return lblTitle;
    }
}
