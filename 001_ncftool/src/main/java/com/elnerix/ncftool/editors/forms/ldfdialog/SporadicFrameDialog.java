/*
 * Runs a modal SWT dialog that creates or edits a sporadic frame, which is a name plus a list of
 * unconditional frames whose publisher is a MasterNode. open() builds the widgets through
 * createContents, then spins the event loop until the shell is disposed and returns result. result
 * is set only by a successful OK and otherwise stays null. Edits go to the working copy spoFrame:
 * addFrame and removeFrame change its list, updateFrameTable redraws the table from that list, and
 * updateAvailableFrame refills the combo from the model, minus frames already in the table.
 * Validation runs on each name edit and each table refresh to update the field decorations, and
 * again on OK, where errors are shown in a message box and the dialog stays open.
 */
package com.elnerix.ncftool.editors.forms.ldfdialog;

import com.elnerix.ncftool.NCFConfigs;
import com.elnerix.ncftool.editors.utils.DecorationUtils;
import com.elnerix.ncftool.editors.utils.StringUtils;
import com.elnerix.ncftool.editors.validation.ErrorMessage;
import com.elnerix.ncftool.editors.validation.GroupLINFormError;
import com.elnerix.ncftool.editors.validation.LINFormError;
import com.elnerix.ncftool.editors.validation.Validation;
import com.elnerix.ncftool.newmodel.ldf.LDFModel;
import com.elnerix.ncftool.newmodel.ldf.MasterNode;
import com.elnerix.ncftool.newmodel.ldf.Node;
import com.elnerix.ncftool.newmodel.ldf.SporadicFrame;
import com.elnerix.ncftool.newmodel.ldf.UnconditionalFrame;
import com.elnerix.ncftool.test.CreateModel;

import java.util.ArrayList;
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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class SporadicFrameDialog extends Dialog {

	/**
	 * Mode chosen by the constructor; createContents uses it to pick the title and initial
	 * contents, and validateName uses it to decide what counts as a duplicate name.
	 */
	private static final int MODE_NEW = 0;
	private static final int MODE_EDIT = 1;
	
	/**
	 * Returned by open(); only btnOkClicked assigns a frame here, and Cancel resets it to null.
	 */
	protected SporadicFrame result;	
	/**
	 * Working copy that addFrame and removeFrame mutate; the table is always rebuilt from its
	 * associated frames list.
	 */
	protected SporadicFrame spoFrame;
	protected LDFModel ldfModel;	
	protected int mode = MODE_NEW;
	protected Shell shlSporadicFrame;
	private Text txtName;
	private Table tblFrames;
	private Label lblTitle;
	private Combo cboAvailFrame;
	private Button btnRemoveFrame;
	private Button btnAddFrame;
	private Button btnOk;
	private Button btnCancel;

	private ControlDecoration decoName;
	private ControlDecoration decoFrame;
	/**
	 * Create the dialog for a new sporadic frame.
	 * @param parent
	 * @param ldfModel
	 */
	public SporadicFrameDialog(Shell parent, LDFModel ldfModel) {
		// APPLICATION_MODAL blocks input to the application's other shells while this dialog is
		// open.
		super(parent, SWT.TITLE | SWT.CLOSE | SWT.BORDER
				| SWT.APPLICATION_MODAL);		
		this.ldfModel = ldfModel;
		this.spoFrame = new SporadicFrame();
		this.mode = MODE_NEW;
		setText("SWT Dialog");
	}
	
	/**
	 * Create the dialog for editing an existing sporadic frame.
	 * @param parent
	 * @param spoFrame
	 * @param ldfModel
	 */
	public SporadicFrameDialog(Shell parent, SporadicFrame spoFrame, LDFModel ldfModel) {
		super(parent, SWT.TITLE | SWT.CLOSE | SWT.BORDER
				| SWT.APPLICATION_MODAL);		
		// Edit mode copies the name and puts the associated frames into a new ArrayList, so adding
		// or removing rows does not change the list of the frame passed in.
		this.spoFrame = new SporadicFrame();
		this.spoFrame.setName(spoFrame.getName());
		this.spoFrame.setAssociatedFrames(new ArrayList<UnconditionalFrame>(spoFrame.getAssociatedFrames()));
		this.ldfModel = ldfModel;
		this.mode = MODE_EDIT;
		setText("Edit Sporadic");
	}

	/**
	 * Open the dialog.
	 * @return the result
	 */
	public SporadicFrame open() {
		// Widgets must exist before the shell opens; the loop below returns only after Cancel, OK
		// or the title-bar close disposes the shell.
		createContents();
		shlSporadicFrame.open();
		shlSporadicFrame.layout();
		Display display = getParent().getDisplay();
		while (!shlSporadicFrame.isDisposed()) {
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
		// The shell takes the style bits passed to the Dialog constructor, so both modes get the
		// same modal, closable window.
		shlSporadicFrame = new Shell(getParent(), getStyle());
		shlSporadicFrame.setSize(444, 310);
		shlSporadicFrame.setText("Sporadic frame");
		shlSporadicFrame.setLayout(new FormLayout());
		
		lblTitle = new Label(shlSporadicFrame, SWT.NONE);
		lblTitle.setText("Title");
		lblTitle.setForeground(NCFConfigs.TITLE_COLOR);
		lblTitle.setFont(NCFConfigs.TITLE_FONT);
		lblTitle.setAlignment(SWT.CENTER);
		FormData fd_lblTitle = new FormData();
		fd_lblTitle.right = new FormAttachment(100, -10);
		fd_lblTitle.top = new FormAttachment(0, 10);
		fd_lblTitle.left = new FormAttachment(0, 10);
		lblTitle.setLayoutData(fd_lblTitle);
		
		btnCancel = new Button(shlSporadicFrame, SWT.NONE);
		btnCancel.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				result = null;
				shlSporadicFrame.close();
			}
		});
		btnCancel.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_btnCancel = new FormData();
		fd_btnCancel.bottom = new FormAttachment(100, -10);
		fd_btnCancel.right = new FormAttachment(100, -10);
		btnCancel.setLayoutData(fd_btnCancel);
		btnCancel.setText("Cancel");
		
		btnOk = new Button(shlSporadicFrame, SWT.NONE);
		btnOk.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				btnOkClicked();
			}
		});
		btnOk.setFont(NCFConfigs.CONTENT_FONT);
		// Cancel's left edge is attached 6 px to the right of OK, so this attachment can only be
		// set once btnOk exists.
		fd_btnCancel.left = new FormAttachment(btnOk, 6);
		FormData fd_btnOk = new FormData();
		// OK spans from 306 px off the left edge to 77 px off the right, sitting just left of
		// Cancel.
		fd_btnOk.left = new FormAttachment(0, 306);
		fd_btnOk.right = new FormAttachment(100, -77);
		fd_btnOk.bottom = new FormAttachment(100, -10);
		btnOk.setLayoutData(fd_btnOk);
		btnOk.setText("Ok");
		
		Label lblName = new Label(shlSporadicFrame, SWT.NONE);
		lblName.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblName = new FormData();
		fd_lblName.top = new FormAttachment(lblTitle, 13);
		fd_lblName.left = new FormAttachment(lblTitle, 0, SWT.LEFT);
		lblName.setLayoutData(fd_lblName);
		lblName.setText("Frame name:");
		
		txtName = new Text(shlSporadicFrame, SWT.BORDER);
		txtName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Fires on every change, including the setText calls later in createContents, so
				// the name decoration is always current.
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
		txtName.setToolTipText("Name of sporadic frame");
		txtName.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtName = new FormData();
		fd_txtName.top = new FormAttachment(lblName, -3, SWT.TOP);
		fd_txtName.right = new FormAttachment(lblName, 237, SWT.RIGHT);
		fd_txtName.left = new FormAttachment(lblName, 63);
		txtName.setLayoutData(fd_txtName);
		
		Label lblAvailableFrames = new Label(shlSporadicFrame, SWT.NONE);
		lblAvailableFrames.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblAvailableFrames = new FormData();
		fd_lblAvailableFrames.top = new FormAttachment(lblName, 12);
		fd_lblAvailableFrames.left = new FormAttachment(0, 10);
		lblAvailableFrames.setLayoutData(fd_lblAvailableFrames);
		lblAvailableFrames.setText("Available frames:");
		
		cboAvailFrame = new Combo(shlSporadicFrame, SWT.READ_ONLY);
		cboAvailFrame.setToolTipText("The unconditional frames that you can add to group.");
		cboAvailFrame.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_cboAvailFrame = new FormData();
		fd_cboAvailFrame.left = new FormAttachment(txtName, 0, SWT.LEFT);
		fd_cboAvailFrame.right = new FormAttachment(txtName, 0, SWT.RIGHT);
		fd_cboAvailFrame.top = new FormAttachment(txtName, 6);
		cboAvailFrame.setLayoutData(fd_cboAvailFrame);		
		
		Label lblFrameGroup = new Label(shlSporadicFrame, SWT.NONE);
		lblFrameGroup.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblFrameGroup = new FormData();
		fd_lblFrameGroup.top = new FormAttachment(lblAvailableFrames, 42);
		fd_lblFrameGroup.right = new FormAttachment(lblName, 0, SWT.RIGHT);
		lblFrameGroup.setLayoutData(fd_lblFrameGroup);
		lblFrameGroup.setText("Frame group:");
		
		tblFrames = new Table(shlSporadicFrame, SWT.BORDER | SWT.FULL_SELECTION);
		tblFrames.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Remove is enabled only while a row is selected, because removeFrame reads the
				// selection index.
				btnRemoveFrame.setEnabled(tblFrames.getSelectionCount() > 0);
			}
		});
		tblFrames.setToolTipText("The unconditional frame group of sporadic frame.");
		tblFrames.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_tblFrames = new FormData();
		fd_tblFrames.bottom = new FormAttachment(btnCancel, -6);
		fd_tblFrames.right = new FormAttachment(lblTitle, 0, SWT.RIGHT);
		fd_tblFrames.top = new FormAttachment(lblFrameGroup, 0, SWT.TOP);
		fd_tblFrames.left = new FormAttachment(txtName, 0, SWT.LEFT);
		tblFrames.setLayoutData(fd_tblFrames);
		tblFrames.setHeaderVisible(true);
		tblFrames.setLinesVisible(true);
		
		btnAddFrame = new Button(shlSporadicFrame, SWT.NONE);
		// Stays disabled until updateAvailableFrame finds at least one frame that can be added.
		btnAddFrame.setEnabled(false);
		btnAddFrame.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				addFrame();				
			}
		});
		btnAddFrame.setToolTipText("Add current selected frame to group");
		btnAddFrame.setFont(NCFConfigs.CONTENT_FONT);
		btnAddFrame.setImage(NCFConfigs.DOWN_IMG);
		FormData fd_btnAddFrame = new FormData();
		fd_btnAddFrame.top = new FormAttachment(cboAvailFrame, 6);
		
		TableColumn tblclmnFrameName = new TableColumn(tblFrames, SWT.NONE);
		tblclmnFrameName.setWidth(160);
		tblclmnFrameName.setText("Frame name");
		
		TableColumn tblclmnId = new TableColumn(tblFrames, SWT.NONE);
		tblclmnId.setWidth(42);
		tblclmnId.setText("ID");
		
		TableColumn tblclmnSize = new TableColumn(tblFrames, SWT.NONE);
		tblclmnSize.setToolTipText("Size (byte)");
		tblclmnSize.setWidth(76);
		tblclmnSize.setText("Size (byte)");
		btnAddFrame.setLayoutData(fd_btnAddFrame);
		
		btnRemoveFrame = new Button(shlSporadicFrame, SWT.NONE);
		btnRemoveFrame.setEnabled(false);
		btnRemoveFrame.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Extra guard; removeFrame also relies on a row being selected, which the table
				// listener ensures by enabling this button only then.
				if (tblFrames.getItemCount() > 0) {
					removeFrame();					
				}
			}
		});
		// Add sits 6 px left of Remove; this is set here because btnRemoveFrame is created after
		// btnAddFrame.
		fd_btnAddFrame.right = new FormAttachment(btnRemoveFrame, -6);
		btnRemoveFrame.setToolTipText("Remove current selected frame from group");
		btnRemoveFrame.setFont(NCFConfigs.CONTENT_FONT);
		btnRemoveFrame.setImage(NCFConfigs.UP_IMG);
		FormData fd_btnRemoveFrame = new FormData();
		fd_btnRemoveFrame.top = new FormAttachment(cboAvailFrame, 6);
		fd_btnRemoveFrame.left = new FormAttachment(0, 234);
		btnRemoveFrame.setLayoutData(fd_btnRemoveFrame);
		
		// Both decorations start in the error state with the hint text; validateAll below switches
		// each one to OK or to the real message.
		decoName = DecorationUtils.createDecoration(txtName, 
				NCFConfigs.STRING_ERR_IMG, 
				StringUtils.insertNewLine(
						ErrorMessage.getErrorDesc("init.ldf.sporadic.name"),
						NCFConfigs.LINE_LENGTH));
		
		decoFrame = DecorationUtils.createDecoration(tblFrames, 
				NCFConfigs.STRING_ERR_IMG, 
				StringUtils.insertNewLine(
						ErrorMessage.getErrorDesc("init.ldf.sporadic.frame"),
						NCFConfigs.LINE_LENGTH));
		
		// New mode starts with an empty name and no rows; edit mode fills the name and the rows
		// from the working copy.
		if (mode == MODE_NEW) {
			setTitle("New sporadic frame");
			txtName.setText("");
			tblFrames.removeAll();
		}
		else {
			setTitle("Edit sporadic frame: " + spoFrame.getName());
			txtName.setText(spoFrame.getName());
			updateFrameTable();
		}
		// Must run after the table is filled, because it excludes frames by reading the table
		// rows.
		updateAvailableFrame();
		// Run only to set the initial decoration state; the returned errors are ignored here.
		validateAll();
		makeCenter();
	}
	
	/**
	 * Returns null when the name passes; otherwise returns an error tied to txtName. The name must
	 * first pass Validation.validateObjectName and then must not match any unconditional, sporadic
	 * or event-triggered frame in the model.
	 */
	private LINFormError validateName() {
		LINFormError err = null;
		String errMsg = "";
		String value = txtName.getText();
		if (!Validation.validateObjectName(value, true)) {
			errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.invalidname"),
					"Frame name");
			err = new LINFormError(txtName, errMsg, decoName);
		}
		else {
			if (ldfModel != null) {
				boolean isDup = false;
				// A clash with an unconditional frame counts as a duplicate in both modes.
				if (ldfModel.getUnconditionalFrame(value) != null) {
					isDup = true;
				}
				if (!isDup) {
					int idx = ldfModel.getSporadicFrameIndex(value);
					if (idx >= 0) {
						if (mode == MODE_NEW) {
							isDup = true;
						}
						else {
							// In edit mode, keeping the frame's own name is not a duplicate.
							int i = ldfModel.getSporadicFrameIndex(spoFrame.getName());
							// For example, editing "S1" stored at index 2: typing "S1" gives idx 2
							// and i 2, so it is not a duplicate; typing "S2", which exists at
							// index 4, gives 4 != 2, so it is a duplicate.
							if (i != idx) {
								isDup = true;
							}
						}
					}
				}					
				
				if (!isDup) {
					int idx = ldfModel.getEventTriggeredFrameIndex(value);
					if (idx >= 0) {
						isDup = true;
					}
				}
				if (isDup) {
					// Every duplicate case uses this one message key, with the typed name filled
					// in.
					errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.evtframe.nameduplicate"),
							value);
					err = new LINFormError(txtName, errMsg, decoName);
				}
			}
		}
		// Null check guards against a call made before the decoration exists.
		if (decoName != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoName, 
						NCFConfigs.STRING_OK_IMG,
						StringUtils.insertNewLine(
								ErrorMessage.getErrorDesc("init.ldf.sporadic.name"),
								NCFConfigs.LINE_LENGTH));
			}
			else {
				DecorationUtils.updateDecoration(decoName, 
						NCFConfigs.STRING_ERR_IMG,
						StringUtils.insertNewLine(
								errMsg, NCFConfigs.LINE_LENGTH));
			}
		}
		return err;
	}
	/**
	 * Returns null when the table has at least one row and every row's frame is published by a
	 * MasterNode. An empty table gives the "more than 1 frame" message. Otherwise the first
	 * offending frame gives the error and the loop stops, so only that frame is named.
	 */
	private LINFormError validateFrames() {
		LINFormError err = null;
		String errMsg = "";
		if (tblFrames.getItemCount() >= 1) {
				// Each sporadic frame can be assigned with the frames 
				// which have the following attributes:
				// 1. Published by a Master node
				// 2. At least 1 frame after choosing the master publish frame
				for (int i = 0; i < tblFrames.getItemCount(); i++) {
					UnconditionalFrame f = (UnconditionalFrame) tblFrames.getItem(i).getData();
					Node n = f.getPublisher();
					if (!(n instanceof MasterNode)) {
						errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.sporadic.pubbymaster"), 
								f.getName());
						err = new LINFormError(tblFrames, errMsg, decoFrame);
						break;
					}
				}				
		}
		else {  
			errMsg = ErrorMessage.getErrorDesc("err.ldf.sporadic.morethan1frame");
			err = new LINFormError(tblFrames, errMsg, decoFrame);
		}
		if (decoFrame != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoFrame, 
						NCFConfigs.STRING_OK_IMG,
						StringUtils.insertNewLine(
								ErrorMessage.getErrorDesc("init.ldf.sporadic.frame"),
								NCFConfigs.LINE_LENGTH));
			}
			else {
				DecorationUtils.updateDecoration(decoFrame, 
						NCFConfigs.STRING_ERR_IMG,
						StringUtils.insertNewLine(
								errMsg, NCFConfigs.LINE_LENGTH));
			}
		}
		return err;
	}

	/**
	 * Calls both validators so that both decorations are refreshed even when the name already
	 * fails.
	 */
	private GroupLINFormError validateAll() {
		GroupLINFormError errs = new GroupLINFormError();
		errs.addError(validateName());
		errs.addError(validateFrames());
		return errs;
	}

	private void addFrame() {
		// Safe to index with the selection only because Add is enabled just when
		// updateAvailableFrame has selected an entry.
		String name = cboAvailFrame.getItem(cboAvailFrame.getSelectionIndex());
		UnconditionalFrame f = ldfModel.getUnconditionalFrame(name);
		if (f != null) {
			// A name not found in the model adds nothing, but the table and combo are still
			// refreshed.
			spoFrame.getAssociatedFrames().add(f);
		}
		updateFrameTable();
		updateAvailableFrame();
	}

	private void removeFrame() {
		// Remove is enabled only while a row is selected, so the selection index is valid here.
		TableItem item = tblFrames.getItem(tblFrames.getSelectionIndex());
		UnconditionalFrame f = (UnconditionalFrame) item.getData();

		// Walks the list backwards so removals don't shift entries not yet checked; it removes
		// every entry whose name matches, not just the selected object.
		for (int i = spoFrame.getAssociatedFrames().size() - 1; i >= 0; i--) {
			UnconditionalFrame ff = spoFrame.getAssociatedFrames().get(i);
			if (f.getName().equals(ff.getName())) {
				spoFrame.getAssociatedFrames().remove(i);
			}
		}

		updateFrameTable();
		updateAvailableFrame();
	}

	/**
	 * With errors, lists every message and keeps the dialog open. Without errors, builds a new
	 * SporadicFrame from the text field and the table rows, in table order, so the result is a
	 * separate object from spoFrame.
	 */
	private void btnOkClicked() {
		GroupLINFormError errs = validateAll();
		if (errs.hasError()) {
			String errStr = "";
			for (LINFormError err : errs.getErrors()) {
				// Each error becomes one "- message" line, for example two failures give two
				// lines.
				errStr += "- " + err.getErrMsg() + "\n";
			}
			MessageDialog.openError(shlSporadicFrame, "Error", errStr);
		}
		else {
			SporadicFrame frame = new SporadicFrame();		
			frame.setName(txtName.getText());
			ArrayList<UnconditionalFrame> frames = new ArrayList<UnconditionalFrame>();						
			for (int i = 0; i < tblFrames.getItemCount(); i++) {
				UnconditionalFrame f = (UnconditionalFrame) tblFrames.getItem(i).getData();
				frames.add(f);
			}
			frame.setAssociatedFrames(frames);			
			result = frame;			
			shlSporadicFrame.close();
		}
	}

	private void setTitle(String title) {
		shlSporadicFrame.setText(title);
		lblTitle.setText(title);
	}

	/**
	 * Rows carry their UnconditionalFrame as item data, which validateFrames, removeFrame,
	 * updateAvailableFrame and btnOkClicked read back. The rows are new after every rebuild, so
	 * the selection is cleared and Remove disabled before revalidating.
	 */
	private void updateFrameTable() {
		tblFrames.removeAll();
		for (UnconditionalFrame f : spoFrame.getAssociatedFrames()) {
			TableItem item = new TableItem(tblFrames, SWT.NONE);
			item.setData(f);
			String[] ss = new String[] { 
					f.getName(),
					"" + f.getId(),
					"" + f.getSize() };
			item.setText(ss);
		}
		tblFrames.select(-1);
		btnRemoveFrame.setEnabled(false);
		validateFrames();
	}

	private void updateAvailableFrame() {
		cboAvailFrame.removeAll();
		// Offers each model frame that is not already in the table (compared by name) and whose
		// publisher is a MasterNode, matching the rule validateFrames checks.
		for (UnconditionalFrame f : ldfModel.getUnconditionalFrames()) {
			boolean isCon = false;
			for (int i = 0; i < tblFrames.getItemCount(); i++) {
				UnconditionalFrame sf = (UnconditionalFrame) tblFrames.getItem(i).getData();
				if (f.getName().equals(sf.getName())) {
					isCon = true;
					break;
				}
			}
			if (!isCon) {
				// The flag is already false on this branch, so this reset changes nothing.
				isCon = false;
				Node pub = f.getPublisher();
				if (pub instanceof MasterNode) {
					cboAvailFrame.add(f.getName());
				}
			}
		}

		// Preselects the first entry so Add works without picking first; with no candidates,
		// nothing is selected and Add is disabled below.
		if (cboAvailFrame.getItemCount() > 0) {
			cboAvailFrame.select(0);
		}
		else {
			cboAvailFrame.select(-1);
		}

		if (cboAvailFrame.getItemCount() > 0
				&& cboAvailFrame.getSelectionIndex() >= 0) {
			btnAddFrame.setEnabled(true);
		}
		else {
			btnAddFrame.setEnabled(false);
		}
	}

	private void makeCenter() {
		if (super.getParent() != null) {
			Rectangle curSize = shlSporadicFrame.getBounds();
			Rectangle parSize = super.getParent().getBounds();
			
			// Example: a parent at x=100 with width 800 and this 444-wide shell gives lx =
			// (800-444)/2+100 = 278; the same is done vertically.
			int lx = (parSize.width - curSize.width) / 2 + parSize.x;
			int ly = (parSize.height - curSize.height) / 2 + parSize.y;
			
			shlSporadicFrame.setLocation(lx, ly);
		}
	}

	/**
	 * Accessors expose the shell and widgets to other code, for example to drive the dialog
	 * programmatically.
	 */
	public Shell getShell() {
		return shlSporadicFrame;
	}

	public Label getLblTitle() {
		return lblTitle;
	}

	public Text getTxtName() {
		return txtName;
	}

	public Combo getCboAvailFrame() {
		return cboAvailFrame;
	}

	public Table getTable() {
		return tblFrames;
	}

	public Button getBtnRemoveFrame() {
		return btnRemoveFrame;
	}

	public Button getBtnAddFrame() {
		return btnAddFrame;
	}

	public Button getBtnOk() {
		return btnOk;
	}

	public Button getBtnCancel() {
		return btnCancel;
	}
	
	/**
	 * Standalone launcher that opens the dialog in new mode against a model from
	 * CreateModel.createLDFModel.
	 */
	public static void main(String[] args) {
		Display d = new Display();
		Shell s = new Shell(d);
		LDFModel model = CreateModel.createLDFModel();
		SporadicFrame frame = new SporadicFrame();
		frame.setName("MasterMessage");
		if (model.getSporadicFrames().size() > 0) {
			frame = model.getSporadicFrames().get(0);
		}
		SporadicFrameDialog dlg = new SporadicFrameDialog(s, model);
		dlg.open();
	}
}
