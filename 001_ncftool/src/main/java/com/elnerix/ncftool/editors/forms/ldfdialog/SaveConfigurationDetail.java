/*
 * Builds a panel for creating or editing a save-configuration schedule item, made of a read-only
 * combo of slave node names and a delay text field in ms. The constructor builds the widgets and
 * ends with updateForm(null), which puts the panel in new mode. A later updateForm call with an
 * item holding a SaveConfigurationCommand switches to edit mode, fills in the delay and refills
 * the combo with that command's node selected. Each selection or keystroke re-runs validateNode or
 * validateDelay, and each refreshes its field's decoration. getScheduleItem returns a new item
 * only when validate finds no error, and returns null otherwise.
 */
package com.elnerix.ncftool.editors.forms.ldfdialog;

import com.elnerix.ncftool.NCFConfigs;
import com.elnerix.ncftool.editors.utils.DecorationUtils;
import com.elnerix.ncftool.editors.utils.StringUtils;
import com.elnerix.ncftool.editors.validation.ErrorMessage;
import com.elnerix.ncftool.editors.validation.GroupLINFormError;
import com.elnerix.ncftool.editors.validation.LINFormError;
import com.elnerix.ncftool.editors.validation.Validation;
import com.elnerix.ncftool.newmodel.ldf.IScheduleCommand;
import com.elnerix.ncftool.newmodel.ldf.LDFModel;
import com.elnerix.ncftool.newmodel.ldf.Node;
import com.elnerix.ncftool.newmodel.ldf.SaveConfigurationCommand;
import com.elnerix.ncftool.newmodel.ldf.ScheduleItem;
import com.elnerix.ncftool.newmodel.ldf.SlaveNode;

import java.util.Locale;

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
 * Detail form for a save configuration schedule command
 *
 */
public class SaveConfigurationDetail extends Composite implements IScheduleItemComponent {
	/**
	 * Holds the delay in ms as text; getScheduleItem parses it with Double.parseDouble only after
	 * validation has passed.
	 */
	private Text txtDelay;
	private Combo cboNode;
	
	//model
	protected LDFModel ldfModel;	
	//decorations
	protected ControlDecoration decoDelay;
	protected ControlDecoration decoNode;
	/**
	 * Create the composite.
	 * @param parent
	 * @param ldfModel
	 */
	public SaveConfigurationDetail(Composite parent, LDFModel ldfModel) {		
		super(parent, SWT.NONE);
		
		// Assigned before any widget is built, because the closing updateForm call fills the combo
		// from the model and validates the delay against its baud rate and jitter.
		this.ldfModel = ldfModel;
		
		setFont(NCFConfigs.CONTENT_FONT);
		
		setLayout(new FormLayout());
		
		
		Label lblNode = new Label(this, SWT.NONE);
		lblNode.setFont(NCFConfigs.CONTENT_FONT);
		
		FormData fd_lblNode = new FormData();
		fd_lblNode.top = new FormAttachment(0,13);
		fd_lblNode.left = new FormAttachment(0,10);
		lblNode.setLayoutData(fd_lblNode);
		lblNode.setText("Node:");
		
		// Being read-only, the combo's text can only come from its item list, so validateNode
		// handles just two cases: nothing selected, or a name the model no longer knows as a
		// slave.
		cboNode = new Combo(this, SWT.READ_ONLY);
		cboNode.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				validateNode();
			}
		});
		cboNode.setFont(NCFConfigs.CONTENT_FONT);
		
		FormData fd_cboNode = new FormData();
		fd_cboNode.right = new FormAttachment(lblNode,198, SWT.RIGHT);
		fd_cboNode.left = new FormAttachment(lblNode,75);
		cboNode.setLayoutData(fd_cboNode);
		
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
		// Puts the combo's bottom edge 6 px above the delay field; FormLayout resolves attachments
		// when it lays out, so txtDelay can be referenced as soon as it exists.
		fd_cboNode.bottom = new FormAttachment(txtDelay, -6);
		FormData fd_txtDelay = new FormData();
		fd_txtDelay.top = new FormAttachment(0, 39);
		txtDelay.setLayoutData(fd_txtDelay);
		
		Label lblDelay = new Label(this, SWT.NONE);
		lblDelay.setFont(NCFConfigs.CONTENT_FONT);
		// lblDelay is created after txtDelay; the attachment is only read at layout time, so this
		// order still works.
		fd_txtDelay.left = new FormAttachment(lblDelay, 75);
		
		FormData fd_lblDelay = new FormData();
		fd_lblDelay.top = new FormAttachment(txtDelay, 3, SWT.TOP);
		fd_lblDelay.left = new FormAttachment(lblNode, 0, SWT.LEFT);
		lblDelay.setLayoutData(fd_lblDelay);
		lblDelay.setText("Delay:");
		
		Label lblMs = new Label(this, SWT.NONE);
		lblMs.setFont(NCFConfigs.CONTENT_FONT);
		
		FormData fd_lblMs = new FormData();
		fd_lblMs.top = new FormAttachment(txtDelay, 3, SWT.TOP);
		fd_lblMs.left = new FormAttachment(txtDelay, 6);
		lblMs.setLayoutData(fd_lblMs);
		lblMs.setText("ms");
		
		//create decoration		
		decoDelay = DecorationUtils.createDecoration(txtDelay, NCFConfigs.NUMBER_ERR_IMG, 
					StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.delay"),NCFConfigs.LINE_LENGTH));	
		decoNode = DecorationUtils.createDecoration(cboNode, NCFConfigs.STRING_ERR_IMG, 
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.node"),NCFConfigs.LINE_LENGTH));	
		// Starts in new mode with an empty delay and the first slave selected, then validates so
		// the decorations show the starting state.
		updateForm(null);
	}

	/**
	 * Allow subclassing of this SWT widget
	 */
	protected void checkSubclass() {
	}
	
	/**
	 * Get combo box to contains node list
	 * @return
	 */
	public Combo getCboNode() {
		return cboNode;
	}
	
	/**
	 * Get delay text box
	 * @return
	 */
	public Text getTxtDelay() {
		return txtDelay;
	}
	
	/**
	 * Validate node name
	 * @return
	 */
	public LINFormError validateNode() {
		LINFormError err = null;
		String errMsg = "";
		
		String nodeName = "";
		// getSelectionIndex is -1 when the combo is empty or nothing is selected; nodeName then
		// stays empty and gives the "not defined" error.
		if(cboNode.getSelectionIndex() >= 0) {
			nodeName = cboNode.getItem(cboNode.getSelectionIndex());
		}
		
		if(nodeName.length() == 0) {
			errMsg = ErrorMessage.getErrorDesc("err.ldf.sch.nodenotdefine");
			err = new LINFormError(cboNode, errMsg,decoNode);
		}else if(ldfModel.getSlaveNode(nodeName) == null){
			errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.sch.nodenotexist"),nodeName);
			err = new LINFormError(cboNode, errMsg,decoNode);	
		}
		if(decoNode != null) {
			if(err != null) {
				DecorationUtils.updateDecoration(decoNode, NCFConfigs.STRING_ERR_IMG, StringUtils.insertNewLine(errMsg,NCFConfigs.LINE_LENGTH));
			}else {
				// On success the decoration switches to the OK image and shows the initial hint
				// text again.
				DecorationUtils.updateDecoration(decoNode, NCFConfigs.STRING_OK_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.node"),NCFConfigs.LINE_LENGTH));
			}
		}
		
		return err;
	}

	/**
	 * Validate delay  txt box
	 * @return
	 */
	public LINFormError validateDelay() {
		LINFormError err = null;
		String value = txtDelay.getText();
		float baudrate = ldfModel.getBaudrate();
		float jitter = ldfModel.getMasterNode().getJitter();
		
		// calculate delay min
		int frmSize = 8;								
		// With the frame size fixed at 8, the term is 1.4*(34+10*9) = 173.6 divided by the baud
		// rate in kbps. For example, at 19.2 kbps with zero jitter, delayMin is about 9.04 ms, and
		// jitter is added as is.
		float delayMin = (float)(jitter + 1.4*(34+10*(frmSize+1))*(1/baudrate));
		
		// A null result means the value was accepted; the decoration branch below depends on that.
		err = Validation.validateDelay(txtDelay, decoDelay, value, delayMin);
		if(decoDelay != null) {
			if(err == null) {
				DecorationUtils.updateDecoration(decoDelay, NCFConfigs.NUMBER_OK_IMG, StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.delay"),NCFConfigs.LINE_LENGTH));
			}else {
				DecorationUtils.updateDecoration(decoDelay, NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(err.getErrMsg(),NCFConfigs.LINE_LENGTH));
			}

		}
		return err;
	}

	@Override
	public GroupLINFormError validate() {
		// Both checks always run, so both decorations refresh even when the node check fails.
		GroupLINFormError errs = new GroupLINFormError(); 
		
		errs.addError(validateNode());
		errs.addError(validateDelay());
		return errs;
	}
	
	/**
	 * Update combo box to contain node name list
	 */
	private void updateNode() {
		// Clearing first stops repeated updateForm calls from adding the same names again.
		cboNode.removeAll();
		
		int idx = 0;
		int i = 0;
		if(ldfModel != null) {
			for(SlaveNode sn: ldfModel.getLstSlaveNode()) {
				
				// In edit mode idx records where the command's node sits, matched by name. With
				// slaves A, B, C and a command on B, idx is 1. With no match idx stays 0, and with
				// duplicate names the last match wins.
				if((mode == MODE_EDIT) && (schItem.getCommand() instanceof SaveConfigurationCommand)) {
					SaveConfigurationCommand cmd = (SaveConfigurationCommand) schItem.getCommand();
					if(cmd.getNode().getName().equals(sn.getName())) {
						idx = i;
					}
				}				
				i++;
				
				cboNode.add(sn.getName());
			}
		}
		
		// Selects only when there are items; an empty combo keeps no selection, so validateNode
		// reports an undefined node.
		if(cboNode.getItemCount() > 0) {
			cboNode.select(idx);
		}
	}
	
	//edit mode
	private static final int MODE_NEW = 0;
	private static final int MODE_EDIT = 1;
	/**
	 * mode and schItem are written by updateForm and read by updateNode, so updateForm sets them
	 * before it calls updateNode.
	 */
	private int mode = MODE_NEW;
	
	protected ScheduleItem schItem;

	@Override
	public ScheduleItem getScheduleItem() {
		// This validation also refreshes both decorations, so a failed attempt shows the user why.
		if(validate().hasError()) {
			return null;
		}
		
		ScheduleItem item = new ScheduleItem();			
		item.setDelay(Double.parseDouble(txtDelay.getText()));
		
		// The node is looked up with getNode, while validateNode checked the name with
		// getSlaveNode.
		Node node = ldfModel.getNode(cboNode.getItem(cboNode.getSelectionIndex()));
		IScheduleCommand cmd = new SaveConfigurationCommand(node);
		item.setCommand(cmd);
		
		return item;
	}
	
	/**
	 * Updated item 
	 * @param item
	 */
	@Override
	public void updateForm(ScheduleItem item) {
		// A null item, or one whose command is not a save-configuration command, is handled as a
		// new entry with a blank ScheduleItem as its old item.
		if(item == null || !(item.getCommand() instanceof SaveConfigurationCommand)) {
			mode = MODE_NEW;
			schItem = new ScheduleItem();
			txtDelay.setText("");
		}else {
			mode = MODE_EDIT;
			this.schItem = item;
			
			// Uses one decimal and the English locale, so the decimal point is always '.', which
			// Double.parseDouble reads back; for example 12.34 shows as "12.3".
			txtDelay.setText(String.format(Locale.ENGLISH, "%.1f",item.getDelay()));			
		}
		
		updateNode();
		
		validate();
	}
	
	@Override
	public ScheduleItem getOldItem() {
		// In edit mode this is the item passed to updateForm; in new mode it is the blank item
		// made there.
		return schItem;
	}
}
