/*
 * An SWT panel that edits one schedule item carrying an AssignFrameIDRangeCommand: a slave node,
 * an index, four PID bytes and a delay. Each text field checks its own value as it changes and
 * updates a ControlDecoration beside it. validate() runs every check and collects the results, and
 * getScheduleItem builds a new item only when none of them failed. updateForm loads an existing
 * item, or blanks the form for a new one, and sets mode and schItem. updateNode reads those two
 * fields to preselect the node, and getOldItem returns schItem.
 */
package com.elnerix.ncftool.editors.forms.ldfdialog;

import com.elnerix.ncftool.NCFConfigs;
import com.elnerix.ncftool.editors.utils.DecorationUtils;
import com.elnerix.ncftool.editors.utils.StringUtils;
import com.elnerix.ncftool.editors.validation.ErrorMessage;
import com.elnerix.ncftool.editors.validation.GroupLINFormError;
import com.elnerix.ncftool.editors.validation.LINFormError;
import com.elnerix.ncftool.editors.validation.Validation;
import com.elnerix.ncftool.newmodel.ldf.AssignFrameIDRangeCommand;
import com.elnerix.ncftool.newmodel.ldf.LDFModel;
import com.elnerix.ncftool.newmodel.ldf.ScheduleItem;
import com.elnerix.ncftool.newmodel.ldf.SlaveNode;

import java.util.ArrayList;
import java.util.List;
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
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class AssignFrameIDRangeDetail extends Composite implements IScheduleItemComponent{

	/**
	 * MODE_NEW is set when updateForm gets null or an item whose command is another type.
	 * MODE_EDIT makes updateNode preselect the command's node in the combo.
	 */
	private static final int MODE_NEW =0;
	private static final int MODE_EDIT =1;
	
	private int mode = MODE_NEW;
	
	/**
	 * Set only by updateForm. In new mode it is a fresh, empty ScheduleItem, and in edit mode it
	 * is the item passed in. getScheduleItem never writes to it.
	 */
	protected ScheduleItem schItem;
	protected LDFModel ldfModel;
	private Text txtIndex;
	private Text txtPID0;
	private Text txtPID1;
	private Text txtPID2;
	private Text txtPID3;
	private Text txtDelay;
	private Combo cboNode;

	// for schedule tab error decoration
	private ControlDecoration decoPID0;
	/**
	 * These stay null until the end of the constructor, after the listeners are registered, which
	 * is why every validator checks its decoration for null before updating it.
	 */
	private ControlDecoration decoPID1;
	private ControlDecoration decoPID2;
	private ControlDecoration decoPID3;
	private ControlDecoration decoIndex;
	private ControlDecoration decoDelay;
	private ControlDecoration decoNode;
	
	/**
	 * Lays the form out in two rows with a FormLayout. The first row holds Node, Index, PID0 and
	 * PID1. The second row holds Delay with its "ms" label, then PID2 under Index and PID3 under
	 * PID0.
	 */
	public AssignFrameIDRangeDetail(Composite parent, LDFModel ldf) {
		super(parent, SWT.NONE);
		
		setFont(NCFConfigs.CONTENT_FONT);
		
		this.ldfModel = ldf;
		
		setLayout(new FormLayout());
		
		Label lblNode = new Label(this, SWT.NONE);
		lblNode.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblNode = new FormData();
		fd_lblNode.top = new FormAttachment(0, 13);
		fd_lblNode.left = new FormAttachment(0, 10);
		lblNode.setLayoutData(fd_lblNode);
		lblNode.setText("Node");
		
		cboNode = new Combo(this, SWT.READ_ONLY);
		cboNode.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_cboNode = new FormData();
		fd_cboNode.right = new FormAttachment(0, 166);
		fd_cboNode.top = new FormAttachment(0, 10);
		fd_cboNode.left = new FormAttachment(0, 68);
		cboNode.setLayoutData(fd_cboNode);
		
		Label lblIndex = new Label(this, SWT.NONE);
		lblIndex.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblIndex = new FormData();
		fd_lblIndex.top = new FormAttachment(0, 13);
		fd_lblIndex.left = new FormAttachment(cboNode, 6);
		lblIndex.setLayoutData(fd_lblIndex);
		lblIndex.setText("Index");
		
		txtIndex = new Text(this, SWT.BORDER);
		
		// The right edge of the Index label is attached to txtIndex, so txtIndex has to exist
		// before this line. The same ordering applies wherever a FormData is completed after the
		// next widget is created.
		fd_lblIndex.right = new FormAttachment(txtIndex, -26);
		txtIndex.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtIndex = new FormData();
		fd_txtIndex.left = new FormAttachment(0, 235);
		fd_txtIndex.top = new FormAttachment(0, 10);
		txtIndex.setLayoutData(fd_txtIndex);
		
		Label lblPID0 = new Label(this, SWT.NONE);
		fd_txtIndex.right = new FormAttachment(lblPID0, -23);
		lblPID0.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblPID0 = new FormData();
		fd_lblPID0.top = new FormAttachment(0, 13);
		fd_lblPID0.left = new FormAttachment(0, 303);
		lblPID0.setLayoutData(fd_lblPID0);
		lblPID0.setText("PID0");
		
		txtPID0 = new Text(this, SWT.BORDER);
		txtPID0.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtPID0 = new FormData();
		fd_txtPID0.right = new FormAttachment(lblPID0, 81, SWT.RIGHT);
		fd_txtPID0.top = new FormAttachment(0, 10);
		fd_txtPID0.left = new FormAttachment(lblPID0, 36);
		txtPID0.setLayoutData(fd_txtPID0);
		
		Label lblPID1 = new Label(this, SWT.NONE);
		lblPID1.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblPID1 = new FormData();
		fd_lblPID1.top = new FormAttachment(0, 13);
		fd_lblPID1.left = new FormAttachment(txtPID0, 20);
		lblPID1.setLayoutData(fd_lblPID1);
		lblPID1.setText("PID1");
		
		txtPID1 = new Text(this, SWT.BORDER);
		txtPID1.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtPID1 = new FormData();
		fd_txtPID1.top = new FormAttachment(0, 10);
		fd_txtPID1.right = new FormAttachment(lblPID1, 107);
		fd_txtPID1.left = new FormAttachment(lblPID1, 36);
		txtPID1.setLayoutData(fd_txtPID1);
		
		Label lblPID2 = new Label(this, SWT.NONE);
		lblPID2.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblPID2 = new FormData();
		// Left-aligns PID2's label with the Index label so the second row lines up under the
		// first.
		fd_lblPID2.left = new FormAttachment(lblIndex, 0, SWT.LEFT);
	
		lblPID2.setLayoutData(fd_lblPID2);
		lblPID2.setText("PID2");
		
		txtPID2 = new Text(this, SWT.BORDER);		
		// Sets the label's top 3 pixels below the top of its text box, which matches the
		// 13-against-10 offset used in the first row.
		fd_lblPID2.top = new FormAttachment(txtPID2, 3, SWT.TOP);
		txtPID2.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtPID2 = new FormData();
		fd_txtPID2.right = new FormAttachment(txtIndex, 0, SWT.RIGHT);
		fd_txtPID2.top = new FormAttachment(txtIndex, 8);
		fd_txtPID2.left = new FormAttachment(txtIndex, 0, SWT.LEFT);
		txtPID2.setLayoutData(fd_txtPID2);
		
		Label lblPID3 = new Label(this, SWT.NONE);
		lblPID3.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblPID3 = new FormData();
		fd_lblPID3.top = new FormAttachment(lblPID0, 14);
		fd_lblPID3.left = new FormAttachment(lblPID0, 0, SWT.LEFT);
				
		lblPID3.setLayoutData(fd_lblPID3);
		lblPID3.setText("PID3");
		
		txtPID3 = new Text(this, SWT.BORDER);
		txtPID3.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtPID3 = new FormData();
		fd_txtPID3.right = new FormAttachment(lblPID3, 81, SWT.RIGHT);
		fd_txtPID3.top = new FormAttachment(txtPID0, 6);
		fd_txtPID3.left = new FormAttachment(lblPID3, 36);
		txtPID3.setLayoutData(fd_txtPID3);
		
		Label lblDelay = new Label(this, SWT.NONE);
		// Sets the right edge of the Node label to line up with the right edge of the Delay label.
		fd_lblNode.right = new FormAttachment(lblDelay, 0, SWT.RIGHT);
		lblDelay.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblDelay = new FormData();
		fd_lblDelay.top = new FormAttachment(lblNode, 14);
		fd_lblDelay.left = new FormAttachment(0, 10);
		lblDelay.setLayoutData(fd_lblDelay);
		lblDelay.setText("Delay");
		
		txtDelay = new Text(this, SWT.BORDER);
		txtDelay.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtDelay = new FormData();
		fd_txtDelay.right = new FormAttachment(lblDelay, 74, SWT.RIGHT);
		fd_txtDelay.top = new FormAttachment(cboNode, 6);
		fd_txtDelay.left = new FormAttachment(lblDelay, 29);
		txtDelay.setLayoutData(fd_txtDelay);
		
		Label lblMs = new Label(this, SWT.NONE);
		lblMs.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblMs = new FormData();
		fd_lblMs.top = new FormAttachment(cboNode, 9);
		fd_lblMs.left = new FormAttachment(txtDelay, 6);
		lblMs.setLayoutData(fd_lblMs);
		lblMs.setText("ms");

		// Tab order moves through the four PIDs in number order and puts Delay last, even though
		// Delay sits at the left of the second row.
		setTabList(new Control[] { cboNode, txtIndex, txtPID0, txtPID1, txtPID2, txtPID3, txtDelay});

		/// add content listeners
		txtPID0.addModifyListener(new ModifyListener() {
			// Empty PID text is accepted here. Whether the four PIDs are all filled or all empty
			// is checked separately by validatePidsAllOrNone.
			public void modifyText(ModifyEvent e) {
				validateD(txtPID0, decoPID0, "PID0");
			}
		});
		
		// Each text field gets the same focus highlight: FOCUS_BACKGROUND while it has focus and
		// DEFAULT_BACKGROUND after it loses focus.
		txtPID0.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				txtPID0.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
			
			public void focusGained(FocusEvent e) {
				txtPID0.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}
		});
		
		txtPID1.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {			
				validateD(txtPID1, decoPID1, "PID1");
			}
		});
		
		txtPID1.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				txtPID1.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
			
			public void focusGained(FocusEvent e) {
				txtPID1.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}
		});
		
		txtPID2.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {			
				validateD(txtPID2, decoPID2, "PID2");
			}
		});
		
		txtPID2.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				txtPID2.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
			
			public void focusGained(FocusEvent e) {
				txtPID2.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}
		});
		
		txtPID3.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateD(txtPID3, decoPID3, "PID3");
			}
		});
		
		txtPID3.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				txtPID3.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
			
			public void focusGained(FocusEvent e) {
				txtPID3.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}
		});
		
		// Uses validateD rather than validateIndex, so an empty Index is not flagged while typing.
		// Only validate(), through validateIndex, passes empty Index text on to the byte check.
		txtIndex.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateD(txtIndex, decoIndex, "Index");
			}
		});	
		
		txtIndex.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				txtIndex.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
			
			public void focusGained(FocusEvent e) {
				txtIndex.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}
		});
		
		// Delay has its own validator because its lower bound depends on the model's baudrate and
		// the master node's jitter.
		txtDelay.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateDelay();
			}
		});
		
		txtDelay.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				txtDelay.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
			
			public void focusGained(FocusEvent e) {
				txtDelay.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}
		});
		
		// The combo is read-only, so only a selection by the user changes it and triggers this
		// check.
		cboNode.addSelectionListener(new SelectionAdapter() {		
			@Override
			public void widgetSelected(SelectionEvent e) {
				validateNode();
			}
		});
		
		// for schedule tab error decoration
		decoPID0 = DecorationUtils.createDecoration(txtPID0, NCFConfigs.NUMBER_OK_IMG, 
				StringUtils.insertNewLine(String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("init.ldf.sch.value"), "PID0"), NCFConfigs.LINE_LENGTH));
		// The PID and Index decorations start with the OK image and a hint built from the field
		// title. Delay and Node start with error images. The call to updateForm(null) below
		// replaces all of these straight away.
		decoPID1 = DecorationUtils.createDecoration(txtPID1, NCFConfigs.NUMBER_OK_IMG, 
				StringUtils.insertNewLine(String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("init.ldf.sch.value"), "PID1"), NCFConfigs.LINE_LENGTH));
		decoPID2 = DecorationUtils.createDecoration(txtPID2, NCFConfigs.NUMBER_OK_IMG, 
				StringUtils.insertNewLine(String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("init.ldf.sch.value"), "PID2"), NCFConfigs.LINE_LENGTH));
		decoPID3 = DecorationUtils.createDecoration(txtPID3, NCFConfigs.NUMBER_OK_IMG, 
				StringUtils.insertNewLine(String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("init.ldf.sch.value"), "PID3"), NCFConfigs.LINE_LENGTH));
		decoIndex = DecorationUtils.createDecoration(txtIndex, NCFConfigs.NUMBER_OK_IMG, 
				StringUtils.insertNewLine(String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("init.ldf.sch.value"), "Index"), NCFConfigs.LINE_LENGTH));
		decoDelay = DecorationUtils.createDecoration(txtDelay, NCFConfigs.NUMBER_ERR_IMG,
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.delay"), NCFConfigs.LINE_LENGTH));
		decoNode = DecorationUtils.createDecoration(cboNode, NCFConfigs.STRING_ERR_IMG,
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.node"), NCFConfigs.LINE_LENGTH));
		
		// Starts in new mode with empty fields and runs validate(), so each decoration reflects
		// the empty form.
		updateForm(null);
	}
	
	/**
	 * Left empty so that SWT's subclass check does nothing for this Composite subclass.
	 */
	protected void checkSubclass() {
		
	}
	
	/**
	 * Returns null when the delay is accepted, otherwise the error from Validation.validateDelay.
	 * In both cases the decoration is refreshed, with the default hint or with the error message
	 * wrapped at LINE_LENGTH. It needs ldfModel and its master node to be non-null.
	 */
	public LINFormError validateDelay() {
		LINFormError err = null;
		
		String value = txtDelay.getText();
		
		// A baudrate of 0 makes 1.0f/baudrate infinite, so delayMin becomes infinite as well.
		float baudrate = ldfModel.getBaudrate();
		float jitter = ldfModel.getMasterNode().getJitter();
		// frmSize 8 gives 34 + 10 * 9 = 124 bit times, and 1.4 * 124 = 173.6. At a baudrate of
		// 19.2 kbps that adds about 9.04 ms to the jitter. The result is the lower bound handed to
		// Validation.validateDelay.
		int frmSize = 8;
		// minimum delay: master jitter plus the nominal 8-byte frame time with 40% tolerance
		float delayMin = (float) ((jitter + 1.4 * (34+10 *(frmSize + 1))*(1.0f/baudrate)));
		err = Validation.validateDelay(txtDelay, decoDelay, value, delayMin);
		// for schedule tab error decoration	
		if(decoDelay != null) {
			if(err == null) {
				DecorationUtils.updateDecoration(decoDelay, NCFConfigs.NUMBER_OK_IMG,
						StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.delay"), NCFConfigs.LINE_LENGTH));
			}
			else {
				DecorationUtils.updateDecoration(decoDelay, NCFConfigs.NUMBER_ERR_IMG,
						StringUtils.insertNewLine(err.getErrMsg(), NCFConfigs.LINE_LENGTH));
			}
		}		
		
		return err;
	}
	
	/**
	 * An empty combo selection (index -1) gives the "not defined" error. A name the model cannot
	 * resolve through getSlaveNode gives the "not exist" error, formatted with that name. Because
	 * updateNode selects the first entry whenever one exists, the first error appears in practice
	 * when the model has no slave nodes.
	 */
	public LINFormError validateNode() {
		LINFormError err = null;
		String errMsg = "";
		String nodeName = "";
		
		if(cboNode.getSelectionIndex() >= 0) {
			nodeName = cboNode.getItem(cboNode.getSelectionIndex());
		}
		
		if(nodeName.length() == 0) {
			errMsg = ErrorMessage.getErrorDesc("err.ldf.sch.nodenotdefine");
			// The error is tied to the combo and its decoration so the caller can point at the
			// failing control.
			err = new LINFormError(cboNode, errMsg, decoNode);
		}
		else if(ldfModel.getSlaveNode(nodeName) == null) {
			errMsg =String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.ldf.sch.nodenotexist"), nodeName);
			err = new LINFormError(cboNode, errMsg, decoNode);
		}
		
		// for schedule tab error decoration	
		if(decoNode != null) {
			if(err == null) {
				DecorationUtils.updateDecoration(decoNode, NCFConfigs.STRING_OK_IMG,
						StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.node"), NCFConfigs.LINE_LENGTH));
			}
			else {
				DecorationUtils.updateDecoration(decoNode, NCFConfigs.STRING_ERR_IMG,
						StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}		
		
		return err;
	}
	
	/**
	 * Shared check for the PID fields, and for Index while typing. Empty text passes and gets the
	 * OK decoration. Non-empty text must pass Validation.validateByte, and the title is used both
	 * in that message and in the default hint.
	 */
	private LINFormError validateD(Text txt, ControlDecoration deco, String title) {
		LINFormError err = null;
		// check PID that can be empty or full defined
		// if all are empty, still return null
		if(txt.getText().length() > 0) {
			err = Validation.validateByte(txt, deco, txt.getText(), title);
		}
		// for schedule tab error decoration
		if(deco != null) {
			if(err == null) {
				DecorationUtils.updateDecoration(deco, NCFConfigs.NUMBER_OK_IMG, 
						StringUtils.insertNewLine(String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("init.ldf.sch.value"), title), NCFConfigs.LINE_LENGTH));
			}
			else {
				DecorationUtils.updateDecoration(deco, NCFConfigs.NUMBER_ERR_IMG,
						StringUtils.insertNewLine(err.getErrMsg(), NCFConfigs.LINE_LENGTH));
			}		
		}
		
		return err;
	}

	/**
	 * Differs from validateD only in that it does not skip empty text, so an empty Index is
	 * checked too.
	 */
	private LINFormError validateIndex() {
		LINFormError err = null;
		
		err = Validation.validateByte(txtIndex, decoIndex, txtIndex.getText(), "Index");
		if(decoIndex != null) {
			if(err == null) {
				DecorationUtils.updateDecoration(decoIndex, NCFConfigs.NUMBER_OK_IMG, 
						StringUtils.insertNewLine(String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("init.ldf.sch.value"), "Index"), NCFConfigs.LINE_LENGTH));
			}
			else {
				DecorationUtils.updateDecoration(decoIndex, NCFConfigs.NUMBER_ERR_IMG,
						StringUtils.insertNewLine(err.getErrMsg(), NCFConfigs.LINE_LENGTH));
			}
		}	
		return err;
	}
	
	/**
	 * Example: PID0 = "5" with the others empty fails the "all" test but matches the "any" test,
	 * so an error is returned. With all four empty, or all four filled, the result is null. The
	 * error carries no control or decoration, so no single field is marked for it.
	 */
	public LINFormError validatePidsAllOrNone() {
		LINFormError err = null;
		
		String pid0 = txtPID0.getText();
		String pid1 = txtPID1.getText();
		String pid2 = txtPID2.getText();
		String pid3 = txtPID3.getText();
		
		if(pid0.length() > 0 && pid1.length() > 0 && pid2.length() > 0 && pid3.length() > 0) {
			err = null;
		}
		else if(pid0.length() > 0 || pid1.length() > 0 || pid2.length() > 0 || pid3.length() > 0) {
			err = new LINFormError(ErrorMessage.getErrorDesc("err.ldf.sch.allofpidnotdef"));
		}
		else {
			err = null;
		}
		
		return err;
	}
	/**
	 * Runs every check rather than stopping at the first failure, so all decorations are refreshed
	 * in one pass. Each result, null for a passing check, is added to the group.
	 */
	@Override
	public GroupLINFormError validate() {
		GroupLINFormError errs = new GroupLINFormError();
		errs.addError(validateNode());
		
		errs.addError(validateD(txtPID0, decoPID0, "PID0"));
		errs.addError(validateD(txtPID1, decoPID1, "PID1"));
		errs.addError(validateD(txtPID2, decoPID2, "PID2"));
		errs.addError(validateD(txtPID3, decoPID3, "PID3"));
		errs.addError(validateIndex());
		
		errs.addError(validateDelay());
		
		errs.addError(validatePidsAllOrNone());
		
		return errs;
	}

	/**
	 * Returns null if any check fails. Otherwise it builds a new ScheduleItem and command from the
	 * field text, leaving schItem untouched.
	 */
	@Override
	public ScheduleItem getScheduleItem() {
		if(validate().hasError()) {  
			return null;  
		}
						
		
		ScheduleItem item = new ScheduleItem();
		item.setDelay(Double.parseDouble(txtDelay.getText()));
		 
		AssignFrameIDRangeCommand cmd = new AssignFrameIDRangeCommand();
		// The selection index cannot be -1 here, because validateNode passed.
		cmd.setNode(ldfModel.getNode(cboNode.getItem(cboNode.getSelectionIndex())));
		cmd.setIndex(Integer.parseInt(txtIndex.getText()));
		
		ArrayList<Integer> ps = new ArrayList<Integer>();
		// Only PID0 is checked. Passing validate() means validatePidsAllOrNone accepted all four
		// PIDs or none, so a non-empty PID0 implies PID1 to PID3 are filled. An empty PID0 leaves
		// the list empty.
		if(txtPID0.getText().length() > 0) {
			ps.add(Integer.parseInt(txtPID0.getText()));
			ps.add(Integer.parseInt(txtPID1.getText()));
			ps.add(Integer.parseInt(txtPID2.getText()));
			ps.add(Integer.parseInt(txtPID3.getText()));
		}
		cmd.setPids(ps);
		
		item.setCommand(cmd);
		
		return item;
	}
	
	/**
	 * Rebuilds the combo from the model's slave node list. Example: with nodes [A, B, C] and an
	 * edit-mode command on node B, idx becomes 1 and B is selected. In new mode, or when no name
	 * matches, idx stays 0 and the first node is selected.
	 */
	private void updateNode() {
		
		cboNode.removeAll();
		int i = 0;
		int idx = 0;
		if(ldfModel != null) {
			for(SlaveNode sn : ldfModel.getLstSlaveNode()) {
				// The instanceof test runs for every node, but it only changes idx when the names
				// match.
				if(mode == MODE_EDIT && schItem.getCommand() instanceof AssignFrameIDRangeCommand) {
					AssignFrameIDRangeCommand cmd = 
						(AssignFrameIDRangeCommand)schItem.getCommand();
					if( cmd.getNode().getName().equals(sn.getName())  ) {
						idx = i;
					}
				}
				i = i + 1;
				cboNode.add(sn.getName());
			}
		}
		if(cboNode.getItemCount() > 0) {
			cboNode.select(idx);
		}
	}

	@Override
	public void updateForm(ScheduleItem item) {
		String delay = "";
		String index = "";
		String pid0 = "";
		String pid1 = "";
		String pid2 = "";
		String pid3 = "";
			
		// An item whose command is not an AssignFrameIDRangeCommand is treated like null, so the
		// form opens blank in new mode.
		if(item == null || !(item.getCommand() instanceof AssignFrameIDRangeCommand)) {
			mode = MODE_NEW;
			schItem = new ScheduleItem();
		}
		else {
			mode = MODE_EDIT;
			schItem = item;
			AssignFrameIDRangeCommand cmd = (AssignFrameIDRangeCommand)item.getCommand();
			index = cmd.getIndex() + "";			
			List<Integer> ps = cmd.getPids();
			// A command with fewer than four PIDs fills only the leading fields. The rest stay
			// empty, and validatePidsAllOrNone will then flag the partial set.
			if(ps.size() > 3) {
				pid3 = ps.get(3) + "";
			}
			if(ps.size() > 2) {
				pid2 = ps.get(2) + "";
			}
			if(ps.size() > 1) {
				pid1 = ps.get(1) + "";
			}
			if(ps.size() > 0) {
				pid0 = ps.get(0) + "";
			}
			
			// One decimal in the English locale, for example 9.04 becomes "9.0". The dot as
			// decimal separator keeps the text readable by Double.parseDouble in getScheduleItem.
			delay = String.format(Locale.ENGLISH,"%.1f", item.getDelay());
		}
		
		// Each setText fires that field's modify listener, so the per-field checks and decorations
		// run here before the full validate() below.
		txtIndex.setText(index);
		txtDelay.setText(delay);
		txtPID0.setText(pid0);
		txtPID1.setText(pid1);
		txtPID2.setText(pid2);
		txtPID3.setText(pid3);
		
		updateNode();
		
		// Programmatic select() in updateNode sends no selection event, so the node decoration
		// would not refresh without this call. This call also re-runs validatePidsAllOrNone and
		// validateIndex, which the text listeners never trigger.
		validate();
	}
	
	@Override
	public ScheduleItem getOldItem() {
		return schItem;
	}
	/**
	 * The getters return the live widgets, so callers can read or change their text and attach
	 * listeners directly.
	 */
	public Text getTxtPID1() {
		return txtPID1;
	}
	public Text getTxtPID3() {
		return txtPID3;
	}
	public Combo getCboNode() {
		return cboNode;
	}
	public Text getTxtPID2() {
		return txtPID2;
	}
	public Text getTxtIndex() {
		return txtIndex;
	}
	public Text getTxtPID0() {
		return txtPID0;
	}
	public Text getTxtDelay() {
		return txtDelay;
	}
	
}
