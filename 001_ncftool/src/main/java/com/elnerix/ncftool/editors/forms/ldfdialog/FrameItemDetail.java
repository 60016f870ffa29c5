/*
 * Builds a form for one schedule-table entry, where the user picks a frame from the LDF model and
 * enters a delay in milliseconds. Each edit to either control re-runs that control's check, and
 * the check swaps the icon and tooltip on the control's decoration. updateForm loads an existing
 * item or clears the form, refills the frame list and validates everything. getScheduleItem
 * validates again and only then builds a new ScheduleItem. The smallest allowed delay depends on
 * the selected frame's byte size, the model's baudrate and the master node's jitter.
 */
package com.elnerix.ncftool.editors.forms.ldfdialog;

import com.elnerix.ncftool.NCFConfigs;
import com.elnerix.ncftool.editors.utils.DecorationUtils;
import com.elnerix.ncftool.editors.utils.StringUtils;
import com.elnerix.ncftool.editors.validation.ErrorMessage;
import com.elnerix.ncftool.editors.validation.GroupLINFormError;
import com.elnerix.ncftool.editors.validation.LINFormError;
import com.elnerix.ncftool.editors.validation.Validation;
import com.elnerix.ncftool.newmodel.ldf.Frame;
import com.elnerix.ncftool.newmodel.ldf.LDFModel;
import com.elnerix.ncftool.newmodel.ldf.ScheduleItem;
import com.elnerix.ncftool.newmodel.ldf.SporadicFrame;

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

public class FrameItemDetail extends Composite implements IScheduleItemComponent {
	private static final int MODE_NEW = 0;
	private static final int MODE_EDIT = 1;
	
	/**
	 * For adding new item or editing old one?
	 */
	protected int mode = MODE_NEW;
	
	/**
	 * The item being edited in edit mode, or an empty placeholder in new mode. getOldItem returns
	 * it, and getScheduleItem never writes to it.
	 */
	protected ScheduleItem schItem;

	// GUI controls
	private Text txtDelay;
	
	/**
	 * Read-only, so the user can only pick names that updateFrame loaded from the model.
	 */
	private Combo cboFrame;

	// Model
	protected LDFModel ldfModel;

	/**
	 * Delay decoration
	 */
	protected ControlDecoration decoDelay; 
	
	/**
	 * Frame decoration
	 */
	protected ControlDecoration decoFrame;
	
	/**
	 * Create the composite.
	 * @param parent
	 * @param ldfModel
	 */
	public FrameItemDetail(Composite parent, LDFModel ldfModel) {
		super(parent, SWT.NONE);
		this.ldfModel = ldfModel;
		setFont(NCFConfigs.CONTENT_FONT);

		FormLayout formLayout = new FormLayout();
		setLayout(formLayout);

		Label lblFrame = new Label(this, SWT.NONE);
		FormData fd_lblFrame = new FormData();
		fd_lblFrame.top = new FormAttachment(0, 13);
		fd_lblFrame.left = new FormAttachment(0, 10);		
		lblFrame.setLayoutData(fd_lblFrame);
		lblFrame.setText("Frame:");
		
		// Picking an entry re-checks only the frame. The delay limit, which depends on the frame,
		// is re-checked only on the next delay edit or full validation.
		cboFrame = new Combo(this, SWT.READ_ONLY);
		cboFrame.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				validateFrame();
			}			
		});
		FormData fd_cboFrame = new FormData();
		fd_cboFrame.right = new FormAttachment(lblFrame, 202, SWT.RIGHT);
		fd_cboFrame.left = new FormAttachment(lblFrame, 64);
		cboFrame.setLayoutData(fd_cboFrame);
		
		txtDelay = new Text(this, SWT.BORDER);		
		// Fires on every text change, including setText calls from updateForm, so the delay is
		// re-checked before the frame list is refilled.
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
		
		fd_cboFrame.bottom = new FormAttachment(txtDelay, -6);
		FormData fd_txtDelay = new FormData();		
		fd_txtDelay.top = new FormAttachment(0, 39);
		txtDelay.setLayoutData(fd_txtDelay);
		
		Label lblDelay = new Label(this, SWT.NONE);
		// lblDelay is created after this FormData, which works because FormLayout resolves
		// attachments when it lays out, not when they are set.
		fd_txtDelay.left = new FormAttachment(lblDelay, 68);
		FormData fd_lblDelay = new FormData();
		fd_lblDelay.top = new FormAttachment(txtDelay, 3, SWT.TOP);
		fd_lblDelay.left = new FormAttachment(lblFrame, 0, SWT.LEFT);
		lblDelay.setLayoutData(fd_lblDelay);
		lblDelay.setText("Delay:");
		
		Label lblMs = new Label(this, SWT.NONE);
		FormData fd_lblMs = new FormData();
		fd_lblMs.top = new FormAttachment(txtDelay, 3, SWT.TOP);
		fd_lblMs.left = new FormAttachment(txtDelay, 6);
		lblMs.setLayoutData(fd_lblMs);
		lblMs.setText("ms");		
		
		// Decorations
		decoDelay = DecorationUtils.createDecoration(txtDelay,
				NCFConfigs.NUMBER_ERR_IMG, 
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.delay"), NCFConfigs.LINE_LENGTH));
		// Both decorations start with the error image and the hint text. The validate methods swap
		// them to the OK image once input passes.
		decoFrame = DecorationUtils.createDecoration(cboFrame,
				NCFConfigs.STRING_ERR_IMG,
				StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.sch.frame"), NCFConfigs.LINE_LENGTH));
		
		// Opens the form in new mode, which fills the combo and validates. This must come after
		// the decorations exist so the first validation can update them.
		updateForm(null);
	}

	protected void checkSubclass() {

	}
	
	public Combo getCboFrame() {
		return cboFrame;
	}

	public Text getTxtDelay() {
		return txtDelay;
	}

	/**
	 * Validate frame
	 * @return LIN form error if checking fails or <code>null</code> if no error
	 */
	public LINFormError validateFrame(){
		LINFormError err = null;
		String errMsg = "";
		String name = "";
		// With no selection the name stays empty and the "not defined" branch below reports it.
		if (cboFrame.getSelectionIndex() >= 0)
			name = cboFrame.getItem(cboFrame.getSelectionIndex());
		
		// Check for frame name
		if (name.length() == 0){
			errMsg = ErrorMessage.getErrorDesc("err.ldf.sch.framenotdefine");
			err = new LINFormError(cboFrame, errMsg, decoFrame);
		}
		// Check if frame is existed
		else if (ldfModel.getFrame(name) == null){
			errMsg = String.format(Locale.ENGLISH, 
					ErrorMessage.getErrorDesc("err.ldf.sch.framenotexist"),
					name);
			err = new LINFormError(cboFrame, errMsg, decoFrame);
		}
		// Update decoration
		if (decoFrame != null){
			if (err == null)
				DecorationUtils.updateDecoration(decoFrame, 
						NCFConfigs.STRING_OK_IMG,
						StringUtils.insertNewLine(
								ErrorMessage.getErrorDesc("init.ldf.sch.frame"), NCFConfigs.LINE_LENGTH));
			else
				DecorationUtils.updateDecoration(decoFrame, 
						NCFConfigs.STRING_ERR_IMG,
						StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
		}
		return err;
	}
	
	/**
	 * Validate delay
	 * @return error object if checking fail and null if OK
	 */
	public LINFormError validateDelay(){
		LINFormError err = null;
		
		String value = txtDelay.getText();
		// Reads the combo's text rather than its selection index, so an empty or unknown name
		// falls back to the default size.
		String currentFrame = cboFrame.getText();
		
		// Find min delay
		int frmSize = 8;
		int associatedFrameCount = 0;
		int i = 0;
		float baudrate = ldfModel.getBaudrate();				// baudrate
		float jitter = ldfModel.getMasterNode().getJitter(); 			// jitter
		if(ldfModel.getUnconditionalFrame(currentFrame) != null)
			frmSize = ldfModel.getUnconditionalFrame(currentFrame).getSize();
		if(ldfModel.getEventTriggeredFrame(currentFrame) != null)
			frmSize = ldfModel.getEventTriggeredFrame(currentFrame).getAssociatedFrames().get(0).getSize();
		if(ldfModel.getSporadicFrame(currentFrame) != null)
		{
			// For a sporadic frame the size is the largest byte size among the selected frame's
			// associated frames.
			SporadicFrame spFrame = ldfModel.getSporadicFrame(currentFrame);
			// For example, associated sizes 2, 8 and 4 give frmSize 8. With no associated frames
			// the size stays 0.
			associatedFrameCount = spFrame.getAssociatedFrames().size();
			int maxSize = 0;
			for (i = 0; i < associatedFrameCount; i++){
				if (maxSize < spFrame.getAssociatedFrames().get(i).getSize()){
					maxSize = spFrame.getAssociatedFrames().get(i).getSize();
				}
			}
			frmSize = maxSize;
		}
		// Minimum delay is jitter plus 1.4 times (34 + 10 * (frmSize + 1)) divided by baudrate.
		// The baudrate is in kbps, so with frmSize 8 and 19.2 kbps that is jitter + 1.4 * 124 /
		// 19.2, about jitter + 9.04 ms.
		float delayMin = (float)(jitter + 1.4 * (34 + 10 * (frmSize + 1)) * (1/baudrate));
		// Validate the delay
		err = Validation.validateDelay(txtDelay, decoDelay, value, delayMin);
		
		// Update decoration		
		if (decoDelay != null){
			if (err == null)
				DecorationUtils.updateDecoration(decoDelay, 
						NCFConfigs.NUMBER_OK_IMG,
						StringUtils.insertNewLine(
								ErrorMessage.getErrorDesc("init.ldf.sch.delay"), NCFConfigs.LINE_LENGTH));
			else
				DecorationUtils.updateDecoration(decoDelay, 
						NCFConfigs.NUMBER_ERR_IMG,
						StringUtils.insertNewLine(err.getErrMsg(), NCFConfigs.LINE_LENGTH));
		}
		
		return err;
	}
	
	/**
	 * Validate entire form
	 * @return {@link GroupLINFormError} if checking fails or an empty object if no error found
	 */
	public GroupLINFormError validate(){
		// Both checks always run, so both decorations update even when the frame check already
		// failed.
		GroupLINFormError errs = new GroupLINFormError();
		
		errs.addError(validateFrame());
		errs.addError(validateDelay());
		
		return errs;
	}
	
	/**
	 * Get schedule item
	 * @return schedule item or <code>null</code> if validation is error
	 */
	public ScheduleItem getScheduleItem(){
		// A passing frame check guarantees a selected name that exists in the model, which the
		// lookup on the lines below depends on.
		if (validate().hasError()) return null;
		// Fill value
		ScheduleItem item = new ScheduleItem();
		// parseDouble always reads a dot as the decimal separator, matching the English-locale
		// text that updateForm writes.
		item.setDelay(Double.parseDouble(txtDelay.getText()));
		String name = cboFrame.getItem(cboFrame.getSelectionIndex());
		item.setCommand(ldfModel.getFrame(name));
		return item;
	}
	
	/**
	 * Update frame combo box
	 */
	public void updateFrame(){
		// Stays 0 in new mode or when the edited frame is no longer in the model, so the first
		// frame is selected.
		int idx = 0;
		int i = 0;
		cboFrame.removeAll();
		if (ldfModel != null){
			for (Frame f : ldfModel.getAllFrames()){
				// i counts list positions, so idx ends at the index of the edited item's frame
				// name.
				if (mode == MODE_EDIT && f.getName().equals(
						((Frame)schItem.getCommand()).getName()))
					idx = i;
				i++;
				cboFrame.add(f.getName());
			}
		}
		// select is skipped for an empty list, which leaves the combo with no selection.
		if (cboFrame.getItemCount() > 0)
			cboFrame.select(idx);
	}
	
	@Override
	public void updateForm(ScheduleItem item) {
		if (item != null){
			mode = MODE_EDIT;
			schItem = item;
			// English locale forces a dot separator, and one decimal rounds half up, so 10.25
			// shows as "10.3".
			txtDelay.setText(String.format(Locale.ENGLISH, "%.1f", item.getDelay()));			
		}
		else{
			mode = MODE_NEW;
			// The placeholder lets getOldItem return a non-null item in new mode.
			schItem = new ScheduleItem();
			txtDelay.setText("");
		}
		updateFrame();
		// Needed because the setText above validated the delay against the combo contents from
		// before updateFrame refilled them.
		validate();
	}
	
	@Override
	public ScheduleItem getOldItem(){
		return schItem;
	}
}
