/*
 * Shows a modal error window with a short message, a "Details" toggle that reveals a scrolled list
 * of error lines, and two buttons whose choice becomes the boolean returned by open. open builds
 * the widgets through createContents, then runs the display's event loop until the shell is
 * disposed, so the caller blocks until the window closes. The Continue and Go back listeners set
 * result before closing the shell, which ends that loop; closing the window any other way returns
 * whatever result already holds, false at first. The toggle switches between a 182-pixel-high
 * window with the list hidden and a 400-pixel window with it shown.
 */
package com.elnerix.ncftool.editors.forms;

import com.elnerix.ncftool.NCFConfigs;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

public class ErrorConfirmDialog extends Dialog {

	/**
	 * Value returned by open; only the Continue listener sets it to true.
	 */
	protected boolean result = false;
	protected Shell shlError;
	private Button btnCancel;
	private List lstErrors;
	private Button btnDetails;
	private Label lblBrief;
	private Button btnOk;
	private ScrolledComposite scrolledComposite;
	
	private String message = "";
	/**
	 * Lines shown in the details list; null or empty leaves the list with no items.
	 */
	private ArrayList<String> errors;

	/**
	 * Create the dialog.
	 */
	public ErrorConfirmDialog(Shell parent, int style) {
		// Leaves message empty and errors null, so this dialog opens with a blank label and an
		// empty list.
		super(parent, style);
		setText("SWT Dialog");
	}
	
	
	public ErrorConfirmDialog(Shell parent, String message, ArrayList<String> errors){
		// DIALOG_TRIM gives the window a title bar and close box, and APPLICATION_MODAL blocks
		// input to the application's other windows while it is open.
		super(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		this.message = message;
		this.errors = errors;
	}

	/**
	 * Open the dialog.
	 * @return the result
	 */
	public boolean open() {
		// Widgets are rebuilt on every call, so each open gets a new shell; the message and errors
		// are read at this point.
		createContents();
		shlError.open();
		shlError.layout();
		Display display = getParent().getDisplay();
		// Pumps events until a button listener or the window's close box disposes the shell;
		// result is read only after that.
		while (!shlError.isDisposed()) {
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
		shlError = new Shell(getParent(), getStyle());
		// Temporary size; hideDetail at the end of this method shrinks the window to its collapsed
		// height.
		shlError.setSize(540, 400);
		shlError.setText("Error");
		shlError.setLayout(new FormLayout());
		
		lblBrief = new Label(shlError, SWT.NONE);
		lblBrief.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblBrief = new FormData();
		// The message label has a fixed 65-pixel band, from 10 to 75 pixels below the top edge.
		fd_lblBrief.bottom = new FormAttachment(0, 75);
		fd_lblBrief.right = new FormAttachment(100, -10);
		fd_lblBrief.top = new FormAttachment(0, 10);
		fd_lblBrief.left = new FormAttachment(0, 10);
		lblBrief.setLayoutData(fd_lblBrief);
		lblBrief.setText(message);
		
		
		btnDetails = new Button(shlError, SWT.TOGGLE);
		btnDetails.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Reads the toggle's new state: pressed shows the list and grows the window,
				// released hides it and shrinks the window.
				if(!btnDetails.getSelection())hideDetail();
				else showDetail();
			}
		});
		btnDetails.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_btnDetails = new FormData();
		fd_btnDetails.top = new FormAttachment(lblBrief, 6);
		fd_btnDetails.left = new FormAttachment(100, -80);
		fd_btnDetails.right = new FormAttachment(100, -10);
		btnDetails.setLayoutData(fd_btnDetails);
		btnDetails.setText("Details");
		
		btnCancel = new Button(shlError, SWT.NONE);
		btnCancel.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				result = false;
				shlError.close();
			}
		});
		btnCancel.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_btnCancel = new FormData();
		fd_btnCancel.right = new FormAttachment(100, -10);
		fd_btnCancel.bottom = new FormAttachment(100, -10);
		btnCancel.setLayoutData(fd_btnCancel);
		btnCancel.setText("Go back");
		
		btnOk = new Button(shlError, SWT.NONE);
		// Go back's left edge is fixed 456 pixels from the left and its right edge 10 from the
		// right, so at 540 pixels wide it gets about 74 pixels before the window frame is
		// subtracted.
		fd_btnCancel.left = new FormAttachment(0, 456);
		btnOk.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				result = true;
				shlError.close();
			}
		});
		btnOk.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_btnOk = new FormData();
		fd_btnOk.left = new FormAttachment(0, 380);
		fd_btnOk.bottom = new FormAttachment(100, -10);
		fd_btnOk.right = new FormAttachment(btnCancel, -6);
		btnOk.setLayoutData(fd_btnOk);
		btnOk.setText("Continue");
		
		scrolledComposite = new ScrolledComposite(shlError, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		scrolledComposite.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_scrolledComposite = new FormData();
		fd_scrolledComposite.top = new FormAttachment(btnDetails, 6);
		// The list area fills the gap between the Details button and the bottom buttons, so it has
		// usable height only at the 400-pixel size.
		fd_scrolledComposite.bottom = new FormAttachment(btnCancel, -6);
		fd_scrolledComposite.left = new FormAttachment(0, 10);
		fd_scrolledComposite.right = new FormAttachment(100, -10);
		scrolledComposite.setLayoutData(fd_scrolledComposite);
		scrolledComposite.setExpandHorizontal(true);
		scrolledComposite.setExpandVertical(true);
		
		lstErrors = new List(scrolledComposite, SWT.BORDER);
		lstErrors.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
		lstErrors.setFont(NCFConfigs.CONTENT_FONT);
		if (errors != null && errors.size() > 0) {
			String[] items = new String[errors.size()];
			for (int i = 0; i<errors.size(); i++) items[i] = errors.get(i);
			lstErrors.setItems(items);
		}
		scrolledComposite.setContent(lstErrors);
		// With both expand flags on, scroll bars appear only when the list's preferred size, such
		// as one long error line, exceeds the visible area.
		scrolledComposite.setMinSize(lstErrors.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		// Must follow the creation of scrolledComposite, which hideDetail uses, and precede
		// makeCenter, so that centring uses the collapsed height.
		hideDetail();
		makeCenter();
	}
	
	/**
	 * Both detail methods need createContents to have run, because they use shlError and
	 * scrolledComposite.
	 */
	public void hideDetail(){
		shlError.setSize(540, 182);
		scrolledComposite.setVisible(false);
	}

	public void showDetail(){
		shlError.setSize(540, 400);
		scrolledComposite.setVisible(true);
	}
	
	public Button getBtnCancel() {
		return btnCancel;
	}

	public List getLstErrors() {
		return lstErrors;
	}

	public Button getBtnDetails() {
		return btnDetails;
	}

	public Label getLblBrief() {
		return lblBrief;
	}

	public Button getBtnOk() {
		return btnOk;
	}

	public ScrolledComposite getScrolledComposite() {
		return scrolledComposite;
	}

	/**
	 * Opens the dialog on a new display with a sample message and one long error line, to view the
	 * layout outside the workbench.
	 */
	public static void main(String[] argv){
		Display d = new Display();
		Shell s = new Shell(d);
		String msg = "Error occur, details as bellow. Do you really want to continue?" +
				"\n- Press Ok to switch to GUI editor. Error data will be ignored." +
				"\n- Press Cancel to go back to Text editor." +
				"\n- asdfsdf";
		ArrayList<String> errs = new ArrayList<String>();
		errs.add("alksdjf asdlfjk asdflasd fasd fa dfladjflakdjf fieajdkf alkjefle wekfja dfaldkfjad fie alkdfj" +
				" adfppppefj adfkaj dflakdjfaiosdfa dfkadf adfapdfadiofjadfkajdflk");
		ErrorConfirmDialog dlg = new ErrorConfirmDialog(s, msg, errs);
		dlg.open();
	}

	private void makeCenter(){
	if (super.getParent() != null){
		Rectangle curSize = shlError.getBounds();
		Rectangle parSize = super.getParent().getBounds();
		// Centres on the parent shell: for a parent at x=100 that is 1000 wide, lx = (1000 - 540)
		// / 2 + 100 = 330; y is computed the same way.
		int lx = (parSize.width - curSize.width)/2 + parSize.x;
		int ly = (parSize.height - curSize.height)/2 + parSize.y;
		shlError.setLocation(lx,ly);
	}		
}
	
}
