/*
 * Builds an SWT panel for editing a free-format schedule entry: eight data fields D1–D8 and a
 * delay in ms, placed with a FormLayout. Each text field's modify listener re-checks that field at
 * once and swaps the icon and tooltip of its ControlDecoration, and its focus listener tints the
 * background while it has focus. updateForm loads a ScheduleItem (or blanks for null), remembers
 * it and sets new or edit mode. getScheduleItem validates every field and then builds a fresh
 * ScheduleItem holding a FreeFormatCommand. The delay check reads the baud rate and master-node
 * jitter from ldfModel, so the model is stored before the constructor's closing updateForm(null).
 */
package com.elnerix.ncftool.editors.forms.ldfdialog;

import com.elnerix.ncftool.NCFConfigs;
import com.elnerix.ncftool.editors.utils.DecorationUtils;
import com.elnerix.ncftool.editors.utils.StringUtils;
import com.elnerix.ncftool.editors.validation.ErrorMessage;
import com.elnerix.ncftool.editors.validation.GroupLINFormError;
import com.elnerix.ncftool.editors.validation.LINFormError;
import com.elnerix.ncftool.editors.validation.Validation;
import com.elnerix.ncftool.newmodel.ldf.FreeFormatCommand;
import com.elnerix.ncftool.newmodel.ldf.IScheduleCommand;
import com.elnerix.ncftool.newmodel.ldf.LDFModel;
import com.elnerix.ncftool.newmodel.ldf.ScheduleItem;

import java.util.Locale;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class FreeFormatDetail extends Composite implements IScheduleItemComponent{
	
	/** =========================================================================
	 * Constants
	 */
	private static final int MODE_NEW = 0;
	/**
	 * mode is set by updateForm: MODE_NEW when it gets null, MODE_EDIT when it gets an item.
	 */
	private static final int MODE_EDIT = 1;
	private int mode = MODE_NEW;
	/** =========================================================================
	 * Attributes
	 */
	protected ScheduleItem schItem;
	/**
	 * Source of the baud rate and master-node jitter used by validateDelay; it and its master node
	 * must be non-null whenever the delay field is checked, including during construction.
	 */
	protected LDFModel ldfModel;
	
	/** =========================================================================
	 * Controls
	 */
	private Text txtD1;
	private Text txtD2;
	private Text txtD3;
	private Text txtD4;
	private Text txtD5;
	private Text txtD6;
	private Text txtD7;
	private Text txtD8;
	private Text txtDelay;
	
	private ControlDecoration decoD1;
	private ControlDecoration decoD2;
	private ControlDecoration decoD3;
	private ControlDecoration decoD4;
	private ControlDecoration decoD5;
	private ControlDecoration decoD6;
	private ControlDecoration decoD7;
	private ControlDecoration decoD8;
	private ControlDecoration decoDelay;
	
	/**
	 * Constructor.
	 * @param parent
	 */
	public FreeFormatDetail(Composite parent, LDFModel ldfModel) {
		super(parent, SWT.NONE);
		this.setFont(NCFConfigs.CONTENT_FONT);
		
		// Transfer data
		this.ldfModel = ldfModel;
		
		this.setLayout(new FormLayout());
		
		Label lblD = new Label(this, SWT.NONE);
		lblD.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblD = new FormData();
		// The first row is anchored 13 px from the top; every other control in the row takes its
		// top from this label.
		fd_lblD.top = new FormAttachment(0, 13);
		fd_lblD.left = new FormAttachment(0, 10);
		lblD.setLayoutData(fd_lblD);
		lblD.setText("D1");
		
		txtD1 = new Text(this, SWT.BORDER);
		txtD1.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtD1 = new FormData();
		fd_txtD1.left = new FormAttachment(lblD, 25);
		// The text top sits 3 px above the label top so the label text lines up with the text
		// inside the bordered box.
		fd_txtD1.top = new FormAttachment(lblD, -3, SWT.TOP);
		txtD1.setLayoutData(fd_txtD1);
		
		Label lblD_1 = new Label(this, SWT.NONE);
		lblD_1.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblD_1 = new FormData();
		fd_lblD_1.left = new FormAttachment(txtD1, 14);
		fd_lblD_1.top = new FormAttachment(lblD, 0, SWT.TOP);
		lblD_1.setLayoutData(fd_lblD_1);
		lblD_1.setText("D2");
		
		txtD2 = new Text(this, SWT.BORDER);
		txtD2.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtD2 = new FormData();
		fd_txtD2.left = new FormAttachment(lblD_1, 20);
		fd_txtD2.top = new FormAttachment(lblD, -3, SWT.TOP);
		txtD2.setLayoutData(fd_txtD2);
		
		Label lblD_2 = new Label(this, SWT.NONE);
		// txtD2's right edge can only be attached once lblD_2 exists, so it is set here rather
		// than with the rest of fd_txtD2.
		fd_txtD2.right = new FormAttachment(lblD_2, -19);
		lblD_2.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblD_2 = new FormData();
		// The D3 label sits at a fixed 208 px, and D8 and the ms label later take their left or
		// right edge from fixed positions too, so the two rows stay in columns whatever width the
		// text boxes get.
		fd_lblD_2.left = new FormAttachment(0, 208);
		fd_lblD_2.top = new FormAttachment(lblD, 0, SWT.TOP);
		lblD_2.setLayoutData(fd_lblD_2);
		lblD_2.setText("D3");
		
		txtD3 = new Text(this, SWT.BORDER);
		txtD3.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtD3 = new FormData();
		fd_txtD3.left = new FormAttachment(lblD_2, 25);
		fd_txtD3.top = new FormAttachment(lblD, -3, SWT.TOP);
		txtD3.setLayoutData(fd_txtD3);
		
		Label lblD_3 = new Label(this, SWT.NONE);
		lblD_3.setFont(NCFConfigs.CONTENT_FONT);
		// The right attachment uses the label's left edge plus 85 px, while the left attachment
		// uses its right edge plus 25 px, so the box width is 60 px minus the label width.
		fd_txtD3.right = new FormAttachment(lblD_2, 85);
		FormData fd_lblD_3 = new FormData();
		fd_lblD_3.left = new FormAttachment(txtD3, 14);
		fd_lblD_3.top = new FormAttachment(lblD, 0, SWT.TOP);
		lblD_3.setLayoutData(fd_lblD_3);
		lblD_3.setText("D4");
		
		txtD4 = new Text(this, SWT.BORDER);
		txtD4.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtD4 = new FormData();
		fd_txtD4.left = new FormAttachment(lblD_3, 40);
		fd_txtD4.top = new FormAttachment(lblD, -3, SWT.TOP);
		txtD4.setLayoutData(fd_txtD4);
		
		Label lblD_4 = new Label(this, SWT.NONE);
		lblD_4.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblD_4 = new FormData();
		fd_lblD_4.left = new FormAttachment(txtD4, 16);
		fd_lblD_4.top = new FormAttachment(lblD, 0, SWT.TOP);
		lblD_4.setLayoutData(fd_lblD_4);
		lblD_4.setText("D5");
		
		txtD5 = new Text(this, SWT.BORDER);
		txtD5.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtD5 = new FormData();
		fd_txtD5.right = new FormAttachment(lblD_4, 85);
		fd_txtD5.left = new FormAttachment(lblD_4, 25);
		fd_txtD5.top = new FormAttachment(lblD, -3, SWT.TOP);
		txtD5.setLayoutData(fd_txtD5);
		
		Label lblD_5 = new Label(this, SWT.NONE);
		lblD_5.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblD_5 = new FormData();
		// The second row starts 12 px below the D1 label and shares its left edge.
		fd_lblD_5.top = new FormAttachment(lblD, 12);
		fd_lblD_5.left = new FormAttachment(lblD, 0, SWT.LEFT);
		lblD_5.setLayoutData(fd_lblD_5);
		lblD_5.setText("D6");
		
		txtD6 = new Text(this, SWT.BORDER);
		// txtD1's right edge is tied to txtD6's, so D1 in row one and D6 in row two end at the
		// same x.
		fd_txtD1.right = new FormAttachment(txtD6, 0, SWT.RIGHT);
		txtD6.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtD6 = new FormData();
		fd_txtD6.top = new FormAttachment(txtD1, 6);
		// Same 85/25 rule as txtD3 and txtD5, here measured from the D6 label.
		fd_txtD6.right = new FormAttachment(lblD_5, 85);
		fd_txtD6.left = new FormAttachment(lblD_5, 25);
		txtD6.setLayoutData(fd_txtD6);
		
		Label lblD_6 = new Label(this, SWT.NONE);
		lblD_6.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblD_6 = new FormData();
		fd_lblD_6.top = new FormAttachment(lblD_5, 0, SWT.TOP);
		// D7's label reuses D2's left edge, and D8 and Delay below reuse D3's and D4's, keeping
		// both rows in the same columns.
		fd_lblD_6.left = new FormAttachment(lblD_1, 0, SWT.LEFT);
		lblD_6.setLayoutData(fd_lblD_6);
		lblD_6.setText("D7");
		
		txtD7 = new Text(this, SWT.BORDER);
		txtD7.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtD7 = new FormData();
		fd_txtD7.left = new FormAttachment(lblD_6, 20);
		fd_txtD7.top = new FormAttachment(lblD_5, -3, SWT.TOP);
		txtD7.setLayoutData(fd_txtD7);
		
		Label lblD_7 = new Label(this, SWT.NONE);
		fd_txtD7.right = new FormAttachment(lblD_7, -19);
		lblD_7.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblD_7 = new FormData();
		fd_lblD_7.top = new FormAttachment(lblD_5, 0, SWT.TOP);
		fd_lblD_7.left = new FormAttachment(lblD_2, 0, SWT.LEFT);
		lblD_7.setLayoutData(fd_lblD_7);
		lblD_7.setText("D8");
		
		txtD8 = new Text(this, SWT.BORDER);
		txtD8.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtD8 = new FormData();
		fd_txtD8.right = new FormAttachment(txtD3, 0, SWT.RIGHT);
		fd_txtD8.left = new FormAttachment(lblD_7, 25);
		fd_txtD8.top = new FormAttachment(lblD_5, -3, SWT.TOP);
		txtD8.setLayoutData(fd_txtD8);
		
		Label lblDelay = new Label(this, SWT.NONE);
		lblDelay.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblDelay = new FormData();
		fd_lblDelay.top = new FormAttachment(lblD_5, 0, SWT.TOP);
		fd_lblDelay.left = new FormAttachment(lblD_3, 0, SWT.LEFT);
		lblDelay.setLayoutData(fd_lblDelay);
		lblDelay.setText("Delay");
		
		txtDelay = new Text(this, SWT.BORDER);
		// txtD4's right edge follows txtDelay's, which in turn ends 7 px before the ms label at
		// 414 px.
		fd_txtD4.right = new FormAttachment(txtDelay, 0, SWT.RIGHT);
		txtDelay.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtDelay = new FormData();
		// The delay box sits 6 px below txtD4 rather than aligning to its label as the D fields
		// do.
		fd_txtDelay.top = new FormAttachment(txtD4, 6);
		fd_txtDelay.left = new FormAttachment(lblDelay, 26);
		txtDelay.setLayoutData(fd_txtDelay);
		
		/*************************************************************************************************************************
		 * Add listeners to controls
		 */
		txtD1.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				// Fires on every text change, including setText from updateForm, so the icon and
				// tooltip follow each keystroke.
				validateD(FreeFormatDetail.this.txtD1, FreeFormatDetail.this.decoD1, "D1");
			}
		});
		// Focus tint only: the listener sets FOCUS_BACKGROUND on entry and DEFAULT_BACKGROUND on
		// exit, and every field below repeats this.
		txtD1.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				FreeFormatDetail.this.txtD1.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
			@Override
			public void focusGained(FocusEvent e) {
				FreeFormatDetail.this.txtD1.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}
		});
		
		txtD2.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				validateD(FreeFormatDetail.this.txtD2, FreeFormatDetail.this.decoD2, "D2");
			}
		});
		txtD2.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				FreeFormatDetail.this.txtD2.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
			@Override
			public void focusGained(FocusEvent e) {
				FreeFormatDetail.this.txtD2.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}
		});
		
		txtD3.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				validateD(FreeFormatDetail.this.txtD3, FreeFormatDetail.this.decoD3, "D3");
			}
		});
		txtD3.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				FreeFormatDetail.this.txtD3.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
			@Override
			public void focusGained(FocusEvent e) {
				FreeFormatDetail.this.txtD3.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}
		});
		
		txtD4.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				validateD(FreeFormatDetail.this.txtD4, FreeFormatDetail.this.decoD4, "D4");
			}
		});
		txtD4.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				FreeFormatDetail.this.txtD4.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
			@Override
			public void focusGained(FocusEvent e) {
				FreeFormatDetail.this.txtD4.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}
		});
		
		txtD5.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				validateD(FreeFormatDetail.this.txtD5, FreeFormatDetail.this.decoD5, "D5");
			}
		});
		txtD5.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				FreeFormatDetail.this.txtD5.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
			@Override
			public void focusGained(FocusEvent e) {
				FreeFormatDetail.this.txtD5.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}
		});
		
		txtD6.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				validateD(FreeFormatDetail.this.txtD6, FreeFormatDetail.this.decoD6, "D6");
			}
		});
		txtD6.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				FreeFormatDetail.this.txtD6.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
			@Override
			public void focusGained(FocusEvent e) {
				FreeFormatDetail.this.txtD6.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}
		});
		
		txtD7.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				validateD(FreeFormatDetail.this.txtD7, FreeFormatDetail.this.decoD7, "D7");
			}
		});
		txtD7.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				FreeFormatDetail.this.txtD7.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
			@Override
			public void focusGained(FocusEvent e) {
				FreeFormatDetail.this.txtD7.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}
		});
		
		txtD8.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				validateD(FreeFormatDetail.this.txtD8, FreeFormatDetail.this.decoD8, "D8");
			}
		});
		txtD8.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				FreeFormatDetail.this.txtD8.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
			@Override
			public void focusGained(FocusEvent e) {
				FreeFormatDetail.this.txtD8.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}
		});
		
		txtDelay.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				// Unlike the D fields, the delay check also depends on the model's baud rate and
				// jitter, which are read on each change.
				validateDelay();
			}
		});
		txtDelay.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				FreeFormatDetail.this.txtDelay.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
			@Override
			public void focusGained(FocusEvent e) {
				FreeFormatDetail.this.txtDelay.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}
		});
		
		Label lblMs = new Label(this, SWT.NONE);
		// lblMs is created only now, so txtDelay's right attachment is set here rather than with
		// the rest of fd_txtDelay.
		fd_txtDelay.right = new FormAttachment(lblMs, -7);
		lblMs.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblMs = new FormData();
		fd_lblMs.left = new FormAttachment(0, 414);
		fd_lblMs.top = new FormAttachment(lblD_5, 0, SWT.TOP);
		lblMs.setLayoutData(fd_lblMs);
		lblMs.setText("ms");
		
		// Initialize controls
		decoD1 = DecorationUtils.createDecoration(txtD1, NCFConfigs.NUMBER_OK_IMG, 
				StringUtils.insertNewLine(String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("init.ldf.sch.value"), "D1"), NCFConfigs.LINE_LENGTH));
		// Each D decoration starts with the OK image and the hint text, the same pair validateD
		// restores on valid input; the hint is the "init.ldf.sch.value" message with the field
		// title filled in and wrapped at LINE_LENGTH.
		decoD2 = DecorationUtils.createDecoration(txtD2, NCFConfigs.NUMBER_OK_IMG, 
				StringUtils.insertNewLine(String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("init.ldf.sch.value"), "D2"), NCFConfigs.LINE_LENGTH));
		decoD3 = DecorationUtils.createDecoration(txtD3, NCFConfigs.NUMBER_OK_IMG, 
				StringUtils.insertNewLine(String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("init.ldf.sch.value"), "D3"), NCFConfigs.LINE_LENGTH));
		decoD4 = DecorationUtils.createDecoration(txtD4, NCFConfigs.NUMBER_OK_IMG, 
				StringUtils.insertNewLine(String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("init.ldf.sch.value"), "D4"), NCFConfigs.LINE_LENGTH));
		decoD5 = DecorationUtils.createDecoration(txtD5, NCFConfigs.NUMBER_OK_IMG, 
				StringUtils.insertNewLine(String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("init.ldf.sch.value"), "D5"), NCFConfigs.LINE_LENGTH));
		decoD6 = DecorationUtils.createDecoration(txtD6, NCFConfigs.NUMBER_OK_IMG, 
				StringUtils.insertNewLine(String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("init.ldf.sch.value"), "D6"), NCFConfigs.LINE_LENGTH));
		decoD7 = DecorationUtils.createDecoration(txtD7, NCFConfigs.NUMBER_OK_IMG, 
				StringUtils.insertNewLine(String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("init.ldf.sch.value"), "D7"), NCFConfigs.LINE_LENGTH));
		decoD8 = DecorationUtils.createDecoration(txtD8, NCFConfigs.NUMBER_OK_IMG, 
				StringUtils.insertNewLine(String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("init.ldf.sch.value"), "D8"), NCFConfigs.LINE_LENGTH));
		// The delay decoration starts with the error image, unlike the D fields; updateForm(null)
		// below re-checks it against the blank field.
		decoDelay = DecorationUtils.createDecoration(txtDelay, NCFConfigs.NUMBER_ERR_IMG, 
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.delay"), NCFConfigs.LINE_LENGTH));
		
		// Must follow the decoration setup and the ldfModel assignment: it clears all fields, runs
		// validate, and validateDelay reads the model.
		updateForm(null);
	}
	
	/**
	 * Left empty so that SWT allows this Composite to be subclassed.
	 */
	protected void checkSubclass() {
	}
	
	/**
	 * Returns null when Validation.validateByte accepts the text, otherwise its error, after
	 * restoring the hint or showing the error message on the decoration; the null check on deco
	 * lets it run for a field that has no decoration.
	 */
	private LINFormError validateD(Text txt, ControlDecoration deco, String title) {
		LINFormError err = null;
		
		// Check the value of D
		err = Validation.validateByte(txt, deco, txt.getText(), title);
		if (deco != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(
						deco, 
						NCFConfigs.NUMBER_OK_IMG, 
						StringUtils.insertNewLine(String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("init.ldf.sch.value"), title), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(
						deco, 
						NCFConfigs.NUMBER_ERR_IMG, 
						StringUtils.insertNewLine(err.getErrMsg(), NCFConfigs.LINE_LENGTH));
			}
		}
		return err;
	}
	
	/**
	 * Public because both the delay listener and validate call it; it computes the smallest
	 * allowed delay from the model, passes the text and that bound to Validation.validateDelay,
	 * and mirrors the result on decoDelay as validateD does.
	 */
	public LINFormError validateDelay() {
		LINFormError err = null;
		String value = this.txtDelay.getText();
		float baudrate = this.ldfModel.getBaudrate();
		float jitter = this.ldfModel.getMasterNode().getJitter();
		// Fixed at 8 to match the eight data fields D1–D8 this form edits.
		int frmSize = 8;
		
		// Evaluated in double, then narrowed to float. Example: frmSize 8 gives 34 + 10*9 = 124,
		// and 1.4 * 124 = 173.6. At 19.2 kbps that is about 9.04 ms, added to the jitter.
		float delayMin = (float) (jitter + 1.4 * (34 + 10*(frmSize+1))*(1/baudrate));
		
		// Use validation to validate the textfield
		err = Validation.validateDelay(txtDelay, decoDelay, value, delayMin);
		
		if (decoDelay != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(
						decoDelay, 
						NCFConfigs.NUMBER_OK_IMG, 
						StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.delay"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(
						decoDelay, 
						NCFConfigs.NUMBER_ERR_IMG, 
						StringUtils.insertNewLine(err.getErrMsg(), NCFConfigs.LINE_LENGTH));
			}
		}
		return err;
	}

	/************************************************************************************************************************************************/
	/*
	 * Implement interface
	 */
	@Override
	public GroupLINFormError validate() {
		// Every check runs with no early exit, so all nine decorations are refreshed even after
		// the first failure; fields that pass add null to the group.
		GroupLINFormError errs = new GroupLINFormError();
		
		// Check the value of D1 -> D8
		errs.addError(validateD(this.txtD1, decoD1, "D1"));
		errs.addError(validateD(this.txtD2, decoD2, "D2"));
		errs.addError(validateD(this.txtD3, decoD3, "D3"));
		errs.addError(validateD(this.txtD4, decoD4, "D4"));
		errs.addError(validateD(this.txtD5, decoD5, "D5"));
		errs.addError(validateD(this.txtD6, decoD6, "D6"));
		errs.addError(validateD(this.txtD7, decoD7, "D7"));
		errs.addError(validateD(this.txtD8, decoD8, "D8"));
		
		// Check Delay
		errs.addError(validateDelay());
		return errs;
	}

	/**
	 * Get the current information as a ScheduleItem object
	 * @return ScheduleItem
	 */
	@Override
	public ScheduleItem getScheduleItem() {
		// Any failing field yields null rather than a partial item; the parses below rely on
		// validation having accepted each text as a number.
		if (validate().hasError())
			return null;
		
		// Create a new ScheduleItem object
		ScheduleItem item = new ScheduleItem();
		item.setDelay(Double.parseDouble(this.txtDelay.getText()));

		// Get data
		int[] d = new int[8];
		// Entries are stored in field order, D1 at index 0 through D8 at index 7, matching the
		// order updateForm reads them back.
		d[0] = Integer.parseInt(this.txtD1.getText()); 
		d[1] = Integer.parseInt(this.txtD2.getText()); 
		d[2] = Integer.parseInt(this.txtD3.getText()); 
		d[3] = Integer.parseInt(this.txtD4.getText()); 
		d[4] = Integer.parseInt(this.txtD5.getText()); 
		d[5] = Integer.parseInt(this.txtD6.getText()); 
		d[6] = Integer.parseInt(this.txtD7.getText()); 
		d[7] = Integer.parseInt(this.txtD8.getText()); 
		
		// The command receives the eight values and becomes the item's command; the delay was set
		// above.
		IScheduleCommand cmd = new FreeFormatCommand(d);
		item.setCommand(cmd);
		
		return item;
	}

	@Override
	public void updateForm(ScheduleItem item) {
		// Null means a new entry: an empty ScheduleItem is kept as the old item; otherwise the
		// given item is kept and the form is in edit mode.
		if (item == null) {
			schItem = new ScheduleItem();
			mode = MODE_NEW;
		} else {
			schItem = item;
			mode = MODE_EDIT;
		}
		
		String d1 = "";
		String d2 = "";
		String d3 = "";
		String d4 = "";
		String d5 = "";
		String d6 = "";
		String d7 = "";
		String d8 = "";
		String delay = "";
		
		// Blanks stay in place both for null and for an item whose command is not a
		// FreeFormatCommand, so such an item is still stored in edit mode but shows empty fields.
		if (item == null || !(item.getCommand() instanceof FreeFormatCommand)) {
		} else {
			// Locale.ENGLISH keeps a dot as decimal separator so Double.parseDouble in
			// getScheduleItem can read it back; one decimal is kept, e.g. 12.34 shows as "12.3".
			delay = String.format(Locale.ENGLISH, "%.1f", new Object[] {item.getDelay()});
			
			FreeFormatCommand cmd = (FreeFormatCommand)item.getCommand();
			
			// Values are shown in decimal, and the command's data array must hold at least eight
			// entries or these reads throw ArrayIndexOutOfBoundsException.
			d1 = cmd.getData()[0] + "";
			d2 = cmd.getData()[1] + "";
			d3 = cmd.getData()[2] + "";
			d4 = cmd.getData()[3] + "";
			d5 = cmd.getData()[4] + "";
			d6 = cmd.getData()[5] + "";
			d7 = cmd.getData()[6] + "";
			d8 = cmd.getData()[7] + "";
		}
		
		// Each setText fires the field's modify listener, so fields are checked one by one as they
		// are filled.
		txtD1.setText(d1);
		txtD2.setText(d2);
		txtD3.setText(d3);
		txtD4.setText(d4);
		txtD5.setText(d5);
		txtD6.setText(d6);
		txtD7.setText(d7);
		txtD8.setText(d8);
		txtDelay.setText(delay);
		
		// Runs every check once more after all fields are filled, so every decoration matches the
		// loaded values.
		validate();
	}
	
	@Override
	public ScheduleItem getOldItem() {
		// Returns the item last passed to updateForm, or the empty ScheduleItem it created for
		// null.
		return schItem;
	}
}
