/*
 * Builds an SWT form for entering or editing a schedule item that carries a
 * ConditionalChangeNADCommand, with seven text fields laid out in two rows. Each field has a
 * ControlDecoration, and each edit reruns that field's validator, which asks Validation for an
 * error and switches the decoration between an OK and an error image and tooltip. updateForm
 * either copies an existing command into the fields or blanks them, then revalidates everything.
 * getScheduleItem runs the same full validation and builds a new ScheduleItem only when nothing
 * fails. The minimum allowed delay is not fixed: it is recomputed on each check from the LDF
 * model's baudrate and the master node's jitter.
 */
package com.elnerix.ncftool.editors.forms.ldfdialog;

import com.elnerix.ncftool.NCFConfigs;
import com.elnerix.ncftool.editors.utils.DecorationUtils;
import com.elnerix.ncftool.editors.utils.StringUtils;
import com.elnerix.ncftool.editors.validation.ErrorMessage;
import com.elnerix.ncftool.editors.validation.GroupLINFormError;
import com.elnerix.ncftool.editors.validation.LINFormError;
import com.elnerix.ncftool.editors.validation.Validation;
import com.elnerix.ncftool.newmodel.ldf.ConditionalChangeNADCommand;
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

/**
 * Shared by the constructor, the validators and updateForm: the validators read the text fields
 * and decorations, and updateForm replaces schItem and mode.
 */
public class ConditionalChangeNADDetail extends Composite implements IScheduleItemComponent {
	/**
	 * Values for mode: MODE_EDIT after updateForm loads a conditional-change-NAD command, MODE_NEW
	 * after it clears the form.
	 */
	private final static int MODE_NEW = 0;
	private final static int MODE_EDIT = 1;

	private int mode = MODE_NEW;

	/**
	 * Holds the item last passed to updateForm, or a fresh empty ScheduleItem when the form was
	 * cleared; getOldItem returns it, while getScheduleItem always builds a separate object.
	 */
	protected ScheduleItem schItem;
	/**
	 * validateDelay reads the baudrate and master node jitter from this model every time it runs,
	 * so the delay bound follows the model's current values.
	 */
	protected LDFModel ldfModel;

	// -----------Declare Controls-----------------------------------------------
	private Text txtNAD;
	private Text txtID;
	private Text txtByte;
	private Text txtMask;
	private Text txtInv;
	private Text txtNewNAD;
	private Text txtDelay;

	// -----------Declare Decoration--------------------------------------------
	private ControlDecoration decoNAD;
	/**
	 * These stay null until the decoration block near the end of the constructor, so each
	 * validator checks for null before updating its decoration.
	 */
	private ControlDecoration decoID;
	private ControlDecoration decoByte;
	private ControlDecoration decoMask;
	private ControlDecoration decoInv;
	private ControlDecoration decoNewNAD;
	private ControlDecoration decoDelay;

	/**
	 * Create the composite.
	 * 
	 * @param parent
	 * @param ldfModel
	 */
	public ConditionalChangeNADDetail(Composite parent, LDFModel ldfModel) {
		super(parent, SWT.NONE);
		setFont(NCFConfigs.CONTENT_FONT);

		// Stored before any control exists because the final updateForm call runs validateDelay,
		// which dereferences ldfModel.
		this.ldfModel = ldfModel;

		// ----------------Put Controls on a Composite--------------------
		setLayout(new FormLayout());
		// The first row holds NAD, ID, Byte and Mask, all top-aligned to lblNad; the second row
		// holds Inv, New NAD, Delay and the ms unit label. Several FormData objects get extra
		// attachments only after the control they refer to exists. The layout reads the FormData
		// objects when it runs, so those later assignments still take effect.
		Label lblNad = new Label(this, SWT.NONE);
		lblNad.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblNad = new FormData();
		fd_lblNad.top = new FormAttachment(0, 13);
		fd_lblNad.left = new FormAttachment(0, 10);
		lblNad.setLayoutData(fd_lblNad);
		lblNad.setText("NAD");

		txtNAD = new Text(this, SWT.BORDER);
		// Fires on user typing and on every setText call, so updateForm also triggers one
		// validation per field.
		txtNAD.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateNAD();
			}
		});
		// Highlights the field while it has focus and restores the default background when focus
		// leaves; every text field repeats this pair.
		txtNAD.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				txtNAD.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}

			@Override
			public void focusLost(FocusEvent e) {
				txtNAD.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
		});
		txtNAD.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtNAD = new FormData();
		// Both edges are measured from the label's right side, 35 px and 78 px, giving a 43 px
		// wide box.
		fd_txtNAD.right = new FormAttachment(lblNad, 78, SWT.RIGHT);
		// The box starts 3 px above the label's top at 13 px; the other first-row boxes use the
		// same -3 offset from lblNad.
		fd_txtNAD.top = new FormAttachment(0, 10);
		fd_txtNAD.left = new FormAttachment(lblNad, 35);
		txtNAD.setLayoutData(fd_txtNAD);

		Label lblId = new Label(this, SWT.NONE);
		lblId.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblId = new FormData();
		fd_lblId.top = new FormAttachment(lblNad, 0, SWT.TOP);
		fd_lblId.left = new FormAttachment(txtNAD, 25);
		lblId.setLayoutData(fd_lblId);
		lblId.setText("ID");

		txtID = new Text(this, SWT.BORDER);
		txtID.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtID = new FormData();
		fd_txtID.top = new FormAttachment(lblNad, -3, SWT.TOP);
		fd_txtID.left = new FormAttachment(lblId, 77);

		txtID.setLayoutData(fd_txtID);
		txtID.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateID();
			}
		});
		txtID.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				txtID.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}

			@Override
			public void focusLost(FocusEvent e) {
				txtID.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
		});

		Label lblByte = new Label(this, SWT.NONE);
		lblByte.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblByte = new FormData();
		fd_lblByte.top = new FormAttachment(lblNad, 0, SWT.TOP);
		// No left edge yet; it is set later to line up with lblDelay so Byte sits above Delay.
		lblByte.setLayoutData(fd_lblByte);
		lblByte.setText("Byte");

		txtByte = new Text(this, SWT.BORDER);
		txtByte.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtByte = new FormData();
		// Left and right attachments for txtByte are filled in after txtDelay and lblMs exist.
		fd_txtByte.top = new FormAttachment(lblNad, -3, SWT.TOP);

		txtByte.setLayoutData(fd_txtByte);
		txtByte.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateByte();
			}
		});
		txtByte.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				txtByte.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}

			@Override
			public void focusLost(FocusEvent e) {
				txtByte.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
		});

		Label lblMask = new Label(this, SWT.NONE);
		lblMask.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblMask = new FormData();
		fd_lblMask.top = new FormAttachment(lblNad, 0, SWT.TOP);

		lblMask.setLayoutData(fd_lblMask);
		lblMask.setText("Mask");

		txtMask = new Text(this, SWT.BORDER);
		// Keeps the Mask label 33 px left of its box, which is placed at absolute positions below.
		fd_lblMask.right = new FormAttachment(txtMask, -33);
		txtMask.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtMask = new FormData();
		// Absolute 497 to 540 gives the same 43 px width as txtNAD.
		fd_txtMask.left = new FormAttachment(0, 497);
		fd_txtMask.right = new FormAttachment(0, 540); // FIX ME: Magic number, should relativize in future
		fd_txtMask.top = new FormAttachment(lblNad, -3, SWT.TOP);

		txtMask.setLayoutData(fd_txtMask);
		txtMask.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateMask();
			}
		});
		txtMask.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				txtMask.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}

			@Override
			public void focusLost(FocusEvent e) {
				txtMask.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
		});

		Label lblInv = new Label(this, SWT.NONE);
		lblInv.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblInv = new FormData();
		fd_lblInv.top = new FormAttachment(lblNad, 14);
		fd_lblInv.left = new FormAttachment(lblNad, 0, SWT.LEFT);

		lblInv.setLayoutData(fd_lblInv);
		lblInv.setText("Inv");

		txtInv = new Text(this, SWT.BORDER);
		txtInv.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtInv = new FormData();
		// Copies txtNAD's left and right edges so Inv sits directly under NAD, 8 px lower.
		fd_txtInv.right = new FormAttachment(txtNAD, 0, SWT.RIGHT);
		fd_txtInv.top = new FormAttachment(txtNAD, 8);
		fd_txtInv.left = new FormAttachment(txtNAD, 0, SWT.LEFT);

		txtInv.setLayoutData(fd_txtInv);
		txtInv.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateInv();
			}
		});
		txtInv.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				txtInv.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}

			@Override
			public void focusLost(FocusEvent e) {
				txtInv.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
		});

		Label lblNewNad = new Label(this, SWT.NONE);
		lblNewNad.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblNewNad = new FormData();
		fd_lblNewNad.bottom = new FormAttachment(lblInv, 0, SWT.BOTTOM);
		// Puts New NAD in the same column as the ID label, with its bottom aligned to the Inv
		// label.
		fd_lblNewNad.left = new FormAttachment(lblId, 0, SWT.LEFT);

		lblNewNad.setLayoutData(fd_lblNewNad);
		lblNewNad.setText("New NAD");

		txtNewNAD = new Text(this, SWT.BORDER);
		// txtID's right edge matches txtNewNAD's right edge, so ID and New NAD share a column on
		// the right.
		fd_txtID.right = new FormAttachment(txtNewNAD, 0, SWT.RIGHT);
		txtNewNAD.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtNewNAD = new FormData();
		// Again 79 − 36 = 43 px wide; the bottom attachment pins the second row 10 px above the
		// composite's bottom edge.
		fd_txtNewNAD.right = new FormAttachment(lblNewNad, 79, SWT.RIGHT);
		fd_txtNewNAD.bottom = new FormAttachment(100, -10);
		fd_txtNewNAD.left = new FormAttachment(lblNewNad, 36);

		txtNewNAD.setLayoutData(fd_txtNewNAD);
		txtNewNAD.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateNewNAD();
			}
		});
		txtNewNAD.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				txtNewNAD.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}

			@Override
			public void focusLost(FocusEvent e) {
				txtNewNAD.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
		});

		Label lblDelay = new Label(this, SWT.NONE);
		// Aligns the Byte label with the Delay label beneath it.
		fd_lblByte.left = new FormAttachment(lblDelay, 0, SWT.LEFT);
		lblDelay.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblDelay = new FormData();
		fd_lblDelay.left = new FormAttachment(txtNewNAD, 35);
		fd_lblDelay.bottom = new FormAttachment(lblInv, 0, SWT.BOTTOM);

		lblDelay.setLayoutData(fd_lblDelay);
		lblDelay.setText("Delay");

		txtDelay = new Text(this, SWT.BORDER);
		// The Byte box shares its left edge with the Delay box.
		fd_txtByte.left = new FormAttachment(txtDelay, 0, SWT.LEFT);
		txtDelay.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtDelay = new FormData();
		fd_txtDelay.left = new FormAttachment(lblDelay, 26);
		fd_txtDelay.top = new FormAttachment(lblInv, -3, SWT.TOP);

		txtDelay.setLayoutData(fd_txtDelay);
		txtDelay.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateDelay();
			}
		});
		txtDelay.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				txtDelay.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}

			@Override
			public void focusLost(FocusEvent e) {
				txtDelay.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
		});

		Label lblMs = new Label(this, SWT.NONE);
		// Both right edges end 6 px before the ms label, so the Byte and Delay boxes have the same
		// width.
		fd_txtByte.right = new FormAttachment(lblMs, -6);
		fd_txtDelay.right = new FormAttachment(lblMs, -6);
		lblMs.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblMs = new FormData();
		fd_lblMs.top = new FormAttachment(lblInv, 0, SWT.TOP);
		fd_lblMs.left = new FormAttachment(0, 408); // FIX ME: Magic number, should relativize in future
		lblMs.setLayoutData(fd_lblMs);
		lblMs.setText("ms");
		
		// ---------------Prepare Decoration-------------------------------
		decoNAD = DecorationUtils.createDecoration(txtNAD, NCFConfigs.NUMBER_ERR_IMG,
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.nad"), NCFConfigs.LINE_LENGTH));
		decoID = DecorationUtils.createDecoration(txtID, NCFConfigs.NUMBER_ERR_IMG,
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.id"), NCFConfigs.LINE_LENGTH));
		decoByte = DecorationUtils.createDecoration(txtByte, NCFConfigs.NUMBER_ERR_IMG,
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.byte"), NCFConfigs.LINE_LENGTH));
		decoMask = DecorationUtils.createDecoration(txtMask, NCFConfigs.NUMBER_ERR_IMG,
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.mask"), NCFConfigs.LINE_LENGTH));
		decoInv = DecorationUtils.createDecoration(txtInv, NCFConfigs.NUMBER_ERR_IMG,
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.inv"), NCFConfigs.LINE_LENGTH));
		decoNewNAD = DecorationUtils.createDecoration(txtNewNAD, NCFConfigs.NUMBER_ERR_IMG,
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.newNad"), NCFConfigs.LINE_LENGTH));
		decoDelay = DecorationUtils.createDecoration(txtDelay, NCFConfigs.NUMBER_ERR_IMG,
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.delay"), NCFConfigs.LINE_LENGTH));

		// ---------------------------------------------------
		updateForm(null);
	}

	@Override
	protected void checkSubclass() {
	}

	// ----------------------------------------------------------------
	public Text getTxtInv() {
		return txtInv;
	}

	public Text getTxtID() {
		return txtID;
	}

	public Text getTxtNewNAD() {
		return txtNewNAD;
	}

	public Text getTxtMask() {
		return txtMask;
	}

	public Text getTxtByte() {
		return txtByte;
	}

	public Text getTxtNAD() {
		return txtNAD;
	}

	public Text getTxtDelay() {
		return txtDelay;
	}

	// --------------Validate all fields-------------------------------------------------

	private LINFormError validateNAD() {

		// Validation.validateByte gets the field, its decoration, the raw text and a display name;
		// a null result means the text passed. On success the tooltip goes back to the field's
		// description, and on failure it shows the error message wrapped to LINE_LENGTH. The
		// result is returned so validate can collect it.
		LINFormError err = null;
		err = Validation.validateByte(txtNAD, decoNAD, txtNAD.getText(), "NAD");

		if (decoNAD != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoNAD, NCFConfigs.NUMBER_OK_IMG,
						StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.nad"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoNAD, NCFConfigs.NUMBER_ERR_IMG,
						StringUtils.insertNewLine(err.getErrMsg(), NCFConfigs.LINE_LENGTH));
			}
		}
		
		return err;
	}

	private LINFormError validateID() {

		LINFormError err = null;
		// Same steps as validateNAD, using the ID field's decoration and description key.
		err = Validation.validateByte(txtID, decoID, txtID.getText(), "ID");

		if (decoID != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoID, NCFConfigs.NUMBER_OK_IMG,
						StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.id"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoID, NCFConfigs.NUMBER_ERR_IMG,
						StringUtils.insertNewLine(err.getErrMsg(), NCFConfigs.LINE_LENGTH));
			}
		}
		
		return err;
	}

	private LINFormError validateByte() {
		LINFormError err = null;
		// Same steps as validateNAD, for the Byte field.
		err = Validation.validateByte(txtByte, decoByte, txtByte.getText(), "Byte");

		if (decoByte != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoByte, NCFConfigs.NUMBER_OK_IMG,
						StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.byte"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoByte, NCFConfigs.NUMBER_ERR_IMG,
						StringUtils.insertNewLine(err.getErrMsg(), NCFConfigs.LINE_LENGTH));
			}
		}
		
		return err;
	}

	private LINFormError validateMask() {
		LINFormError err = null;
		// Same steps as validateNAD, for the Mask field.
		err = Validation.validateByte(txtMask, decoMask, txtMask.getText(), "Mask");
		
		if (decoMask != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoMask, NCFConfigs.NUMBER_OK_IMG,
						StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.mask"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoMask, NCFConfigs.NUMBER_ERR_IMG,
						StringUtils.insertNewLine(err.getErrMsg(), NCFConfigs.LINE_LENGTH));
			}
		}
		
		return err;
	}

	private LINFormError validateInv() {
		LINFormError err = null;
		// Same steps as validateNAD, for the Inv field.
		err = Validation.validateByte(txtInv, decoInv, txtInv.getText(), "Inv");

		if (decoInv != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoInv, NCFConfigs.NUMBER_OK_IMG,
						StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.inv"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoInv, NCFConfigs.NUMBER_ERR_IMG,
						StringUtils.insertNewLine(err.getErrMsg(), NCFConfigs.LINE_LENGTH));
			}
		}
		
		return err;
	}

	private LINFormError validateNewNAD() {
		LINFormError err = null;
		// Same steps as validateNAD, for the New NAD field.
		err = Validation.validateByte(txtNewNAD, decoNewNAD, txtNewNAD.getText(), "New NAD");
		
		if (decoNewNAD != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoNewNAD, NCFConfigs.NUMBER_OK_IMG,
						StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.newNad"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoNewNAD, NCFConfigs.NUMBER_ERR_IMG,
						StringUtils.insertNewLine(err.getErrMsg(), NCFConfigs.LINE_LENGTH));
			}
		}
		
		return err;
	}

	/**
	 * Unlike the byte validators, the accepted range depends on the model, so the same text can
	 * pass or fail after the baudrate or jitter changes.
	 */
	public LINFormError validateDelay() {
		LINFormError err = null;

		String value = txtDelay.getText();
		// Minimum delay:
		// 1.4 * ( (34 + 10 * (FrameSize+1) ) * 1/baudrate ) + jitter
		// where FrameSize = 8;
		float baudrate = ldfModel.getBaudrate();
		// Reads the jitter from the model's master node on every call.
		float jitter = ldfModel.getMasterNode().getJitter();
		int frmSize = 8;
		// With frmSize 8 the frame term is 34 + 10 * 9 = 124 bits, and 1.4 * 124 = 173.6; at a
		// baudrate of 19.2 kbps that gives about 9.04 ms before jitter is added. A baudrate of 0
		// makes 1f / baudrate infinite, so delayMin becomes infinite.
		float delayMin = (float) (jitter + 1.4 * (34 + 10 * (frmSize + 1)) * (1f / baudrate));

		// The computed delayMin is passed as the lower bound for the entered value.
		err = Validation.validateDelay(txtDelay, decoDelay, value, delayMin);
		
		if (decoDelay != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(decoDelay, NCFConfigs.NUMBER_OK_IMG,
						StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.delay"), NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(decoDelay, NCFConfigs.NUMBER_ERR_IMG,
						StringUtils.insertNewLine(err.getErrMsg(), NCFConfigs.LINE_LENGTH));
			}
		}
		
		return err;
	}

	public GroupLINFormError validate() {
		// All seven validators run even after one fails, so every decoration is refreshed on each
		// call. Each result, null when the field is valid, goes to addError.
		GroupLINFormError errs = new GroupLINFormError();
		errs.addError(validateNAD());
		errs.addError(validateID());
		errs.addError(validateByte());
		errs.addError(validateMask());
		errs.addError(validateInv());
		errs.addError(validateNewNAD());
		errs.addError(validateDelay());

		return errs;
	}

	public ScheduleItem getScheduleItem() {

		ScheduleItem item;
		// Returns null whenever any field fails, so callers must handle null before using the
		// item.
		GroupLINFormError errs = validate();
		if (errs.hasError()) {
			return null;
		}
		// A new item is built rather than modifying schItem, so the object from getOldItem is left
		// unchanged.
		item = new ScheduleItem();
		// The parse calls run only after validation succeeds. The command fields are read with
		// Integer.parseInt as decimal text, which is the same form updateForm writes.
		item.setDelay(Double.parseDouble(txtDelay.getText()));
		ConditionalChangeNADCommand cmd = new ConditionalChangeNADCommand();

		cmd.setNad(Integer.parseInt(txtNAD.getText()));
		cmd.setNewnad(Integer.parseInt(txtNewNAD.getText()));
		cmd.setBytec(Integer.parseInt(txtByte.getText()));
		cmd.setId(Integer.parseInt(txtID.getText()));
		cmd.setInv(Integer.parseInt(txtInv.getText()));
		cmd.setMask(Integer.parseInt(txtMask.getText()));

		item.setCommand(cmd);
		return item;
	}

	public void updateForm(ScheduleItem item) {
		// A null item or one whose command is a different type both reset the form to an empty new
		// entry.
		if (item == null || !(item.getCommand() instanceof ConditionalChangeNADCommand)) {
			schItem = new ScheduleItem();
			// Each setText triggers that field's modify listener, so the fields are validated here
			// once each and again by validate below.
			txtNAD.setText("");
			txtID.setText("");
			txtByte.setText("");
			txtMask.setText("");
			txtInv.setText("");
			txtNewNAD.setText("");
			txtDelay.setText("");
			mode = MODE_NEW;
		} else {
			schItem = item;
			ConditionalChangeNADCommand cmd = (ConditionalChangeNADCommand) item.getCommand();
			// Integers become decimal strings through string concatenation, which matches the
			// Integer.parseInt calls in getScheduleItem.
			txtNAD.setText(cmd.getNad() + "");
			txtID.setText(cmd.getId() + "");
			txtByte.setText(cmd.getBytec() + "");
			txtMask.setText(cmd.getMask() + "");
			txtInv.setText(cmd.getInv() + "");
			txtNewNAD.setText(cmd.getNewnad() + "");
			// Locale.ENGLISH guarantees a '.' decimal separator that Double.parseDouble accepts.
			// The value is shown with one decimal, so a delay of 10.25 appears as 10.3 and comes
			// back as 10.3 if saved unchanged.
			txtDelay.setText(String.format(Locale.ENGLISH, "%.1f", item.getDelay()));
			mode = MODE_EDIT;
		}
		// Refreshes every decoration for the new contents, including the delay bound from the
		// current model.
		validate();
	}

	public ScheduleItem getOldItem() {
		// Returns the item given to the last updateForm call, or the fresh empty item created when
		// the form was cleared.
		return schItem;
	}
}
