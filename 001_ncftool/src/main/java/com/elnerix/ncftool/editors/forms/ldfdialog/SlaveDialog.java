/*
 * Shows a modal SWT dialog that creates a new slave node or renames an existing one. The
 * constructor taking a node sets edit mode; the others leave new mode. open builds the shell, runs
 * its own event loop until the shell is disposed, and returns node. That is a new SlaveNode, the
 * renamed node, or null after Cancel. Each keystroke calls validate, which checks the name's
 * format, a clash with the master's name and a clash with any other slave, then updates the
 * decoration and enables OK only when no error is found. btnOkClicked validates again before it
 * creates or renames.
 */
package com.elnerix.ncftool.editors.forms.ldfdialog;

import com.elnerix.ncftool.NCFConfigs;
import com.elnerix.ncftool.editors.utils.DecorationUtils;
import com.elnerix.ncftool.editors.utils.StringUtils;
import com.elnerix.ncftool.editors.validation.ErrorMessage;
import com.elnerix.ncftool.editors.validation.LINFormError;
import com.elnerix.ncftool.editors.validation.Validation;
import com.elnerix.ncftool.newmodel.ldf.LDFModel;
import com.elnerix.ncftool.newmodel.ldf.SlaveNode;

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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Form allow user create a slave node or edit its name
 *
 */
public class SlaveDialog extends Dialog {
	/**
	 * These are instance constants; mode is compared against them.
	 */
	public final int MODE_EDIT = 1;
	public final int MODE_NEW = 0;

	
	protected Shell shlSlaveNode;
	private Text txtNodeName;
	
	/**
	 * The node being edited in edit mode; it also carries the result that open returns.
	 */
	protected SlaveNode node = null;
	protected int mode = MODE_NEW;
	protected LDFModel ldfModel = null;
	
	/**
	 * @param parent
	 * @param style
	 */
	public SlaveDialog(Shell parent, int style) {
		super(parent, style);
		// Leaves ldfModel null, so setLdfModel has to be called before open, because validate
		// reads the model.
		setText("New slave node");
	}
	
	/**
	 * Constructor
	 * @param parent
	 * @param ldfModel
	 */
	public SlaveDialog(Shell parent, LDFModel ldfModel) {
		super(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		setText("New slave node");
		
		this.ldfModel = ldfModel;
	}
	
	/**
	 * Same precondition as above: ldfModel stays null until setLdfModel is called.
	 */
	public SlaveDialog(Shell parent, String title) {
		super(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		setText(title);
	}	

	public SlaveDialog(Shell parent, SlaveNode node, LDFModel ldfModel) {
		super(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		this.node = node;
		mode = MODE_EDIT;
		this.ldfModel = ldfModel;
		// Title on the Dialog object; createContents sets the shell's own title separately.
		setText("Edit node name: " + node);
	}
	
	
	/**
	 * @return the ldfModel
	 */
	public LDFModel getLdfModel() {
		return ldfModel;
	}

	/**
	 * @param ldfModel the ldfModel to set
	 */
	public void setLdfModel(LDFModel ldfModel) {
		this.ldfModel = ldfModel;
	}

	/**
	 * Open the dialog.
	 * @return the result
	 */
	public SlaveNode open() {
		// A new shell is built on each call, so each open starts from fresh widgets.
		createContents();
		shlSlaveNode.open();
		shlSlaveNode.layout();
		
		Display display = getParent().getDisplay();
		// Blocks the caller and handles events until OK or Cancel closes the shell.
		while (!shlSlaveNode.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		return node;
	}
	
	
	private ControlDecoration decoNodeName;
	private Button btnOk;
	
	/**
	 * Create contents of the dialog.
	 */
	private void createContents() {
		shlSlaveNode = new Shell(getParent(), getStyle());
		shlSlaveNode.setSize(380, 132);
		if(mode == MODE_NEW) {
			shlSlaveNode.setText("New slave node");
		}else{
			shlSlaveNode.setText("Edit node name: " + node);
		}
		shlSlaveNode.setLayout(new FormLayout());
		
		Composite composite = new Composite(shlSlaveNode, SWT.NONE);
		composite.setLayout(new FormLayout());
		FormData fd_composite = new FormData();
		fd_composite.bottom = new FormAttachment(100);
		fd_composite.right = new FormAttachment(100);
		fd_composite.top = new FormAttachment(0);
		fd_composite.left = new FormAttachment(0);
		composite.setLayoutData(fd_composite);
		
		Label lblTitle = new Label(composite, SWT.NONE);
		lblTitle.setForeground(NCFConfigs.TITLE_COLOR);
		lblTitle.setFont(NCFConfigs.TITLE_FONT);
		lblTitle.setAlignment(SWT.CENTER);
		FormData fd_lblTitle = new FormData();
		fd_lblTitle.right = new FormAttachment(100, -10);
		fd_lblTitle.top = new FormAttachment(0, 10);
		fd_lblTitle.left = new FormAttachment(0, 10);
		lblTitle.setLayoutData(fd_lblTitle);
		
		if(mode == MODE_NEW) {
			lblTitle.setText("New slave node");
		}else {
			// The label uses getName, while the shell title joins node itself into the string.
			lblTitle.setText("Edit node name: " + node.getName());
		}
		
		Label lblNodeName = new Label(composite, SWT.NONE);
		FormData fd_lblNodeName = new FormData();
		fd_lblNodeName.top = new FormAttachment(lblTitle, 20);
		fd_lblNodeName.left = new FormAttachment(lblTitle, 0, SWT.LEFT);
		lblNodeName.setLayoutData(fd_lblNodeName);
		lblNodeName.setText("Node name:");
		lblNodeName.setFont(NCFConfigs.CONTENT_FONT);
		lblNodeName.setForeground(NCFConfigs.KEYWORD_COLOR);
		txtNodeName = new Text(composite, SWT.BORDER);
		FormData fd_txtNodeName = new FormData();
		fd_txtNodeName.right = new FormAttachment(lblNodeName, 273, SWT.RIGHT);
		fd_txtNodeName.top = new FormAttachment(lblTitle, 17);
		fd_txtNodeName.left = new FormAttachment(lblNodeName, 25);
		txtNodeName.setFont(NCFConfigs.CONTENT_FONT);
		txtNodeName.setLayoutData(fd_txtNodeName);
		// The text is set before the modify listener is added, so no validation fires here; edit
		// mode validates explicitly at the end of createContents.
		if(mode == MODE_EDIT) {
			txtNodeName.setText(node.getName());
		}
		txtNodeName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validate();
			}
		});
		txtNodeName.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				txtNodeName.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}
			
			public void focusLost(FocusEvent e) {
				txtNodeName.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
		});
		
		
		btnOk = new Button(composite, SWT.NONE);
		btnOk.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				btnOkClicked();
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				btnOkClicked();
			}
		});
		FormData fd_btnOk = new FormData();
		fd_btnOk.top = new FormAttachment(txtNodeName, 6);
		btnOk.setLayoutData(fd_btnOk);
		btnOk.setText("Ok");
		// OK stays disabled until validate passes; in new mode that means until the first valid
		// name is typed.
		btnOk.setEnabled(false);
		
		Button btnCancel = new Button(composite, SWT.NONE);
		btnCancel.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				btnCancelClicked();
			}
		});
		// Puts OK left of Cancel: its right edge is 6 px before Cancel's left and its left edge 53
		// px before it, so it is about 47 px wide.
		fd_btnOk.left = new FormAttachment(btnCancel, -53, SWT.LEFT);
		fd_btnOk.right = new FormAttachment(btnCancel, -6);
		FormData fd_btnCancel = new FormData();
		fd_btnCancel.top = new FormAttachment(txtNodeName, 6);
		fd_btnCancel.right = new FormAttachment(txtNodeName, 0, SWT.RIGHT);
				
		decoNodeName = DecorationUtils.createDecoration(txtNodeName, NCFConfigs.STRING_ERR_IMG, 
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.node.slave"),NCFConfigs.LINE_LENGTH));
		
		
		btnCancel.setLayoutData(fd_btnCancel);
		btnCancel.setText("Cancel");
		
		shlSlaveNode.setDefaultButton(btnOk);
		
		makeCenter();
		
		if(mode == MODE_EDIT) {
			validate();
		}
	}
	
	/**
	 * Keep form on center of parent
	 */
	private void makeCenter() {
		Rectangle curSize = shlSlaveNode.getBounds();
		Rectangle parSize = super.getParent().getBounds();
		// Centers the dialog on its parent. For example, a parent at x=100 with width 800 and a
		// dialog 380 wide gives lx = (800-380)/2 + 100 = 310.
		int lx = (parSize.width - curSize.width)/2 + parSize.x;
		int ly = (parSize.height - curSize.height)/2 + parSize.y;		
		shlSlaveNode.setLocation(lx, ly);
	}

	/**
	 * Cancel button clicked
	 */
	private void btnCancelClicked() {
		// Clearing node makes open return null; in edit mode the original node keeps its name.
		node = null;
		shlSlaveNode.close();
	}

	/**
	 * Ok button clicked
	 */
	private void btnOkClicked() {
		// Validates again before acting, because this handler also runs on default selection.
		LINFormError err = validate();
		if(err != null) {
			MessageDialog.openError(getParent(), "Error", err.getErrMsg());
			return;
		}
		
		if(mode == MODE_NEW) {
			node = new SlaveNode(txtNodeName.getText());
		}else {
			// Edit mode renames the node passed in, in place, so every holder of that object sees
			// the new name.
			node.setName(txtNodeName.getText());
		}
		
		shlSlaveNode.close();
	}
	
	/**
	 * validate node name
	 * @return
	 */
	private LINFormError validate() {
		LINFormError err = null;
		String errMsg = null;
		
		// The format check comes first; the duplicate checks and the decoration update below run
		// only when it passes.
		err = Validation.validateObjectName(txtNodeName.getText(), "Node name",  txtNodeName, decoNodeName, true);
		if(err == null) {
			// A plain equals check, so the match is case-sensitive; a null master name never
			// clashes.
			if(ldfModel.getMasterNode().getName() != null && ldfModel.getMasterNode().getName().equals(txtNodeName.getText())) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.nameduplicate"), "Node name");
				err = new LINFormError(txtNodeName, errMsg,decoNodeName);
			}else if(ldfModel.getLstSlaveNode().size() > 0){
				for(SlaveNode n: ldfModel.getLstSlaveNode()) {
					// Skips the node being edited, so keeping its own name is not a duplicate, and
					// skips slaves with other names. Editing S1 with slaves S1 and S2, typing "S2"
					// gives an error and "S1" does not.
					if((mode == MODE_EDIT && n.equals(node)) || (!n.getName().equals(txtNodeName.getText()))){
						continue;
					}
					errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.nameduplicate"), "Node name '" + txtNodeName.getText() + "'");
					err = new LINFormError(txtNodeName, errMsg,decoNodeName);
					break;
				}
			}
			
			if(err != null && decoNodeName != null) {
				DecorationUtils.updateDecoration(decoNodeName, NCFConfigs.STRING_ERR_IMG, StringUtils.insertNewLine(errMsg,NCFConfigs.LINE_LENGTH));					
			}else if(decoNodeName != null){
				DecorationUtils.updateDecoration(decoNodeName, NCFConfigs.STRING_OK_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.node.slave"),NCFConfigs.LINE_LENGTH));		
			}
		}
		
		// Every validation sets the OK button's state, so it follows the last keystroke.
		btnOk.setEnabled(err == null);
		return err;
	}
}
