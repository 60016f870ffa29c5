/*
 * Shows a service name field and a SID number field with OK and Cancel buttons. open builds the
 * shell using the style passed to the constructor, runs the event loop until the shell is
 * disposed, then returns the result field.
 */
package com.elnerix.ncftool.editors.forms.npfdialog;

import com.elnerix.ncftool.newmodel.npf.SupportSID;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class UserDefineSID extends Dialog {
	protected SupportSID result;
	protected Shell shlDefineSID;
	private Text txtName;
	private Text txtSID;

	/**
	 * Create the dialog.
	 * @param parent
	 * @param style
	 */
	public UserDefineSID(Shell parent, int style) {
		super(parent, style);
		setText("New define SID");
	}

	/**
	 * Open the dialog.
	 * @return the result
	 */
	public SupportSID open() {
		createContents();
		shlDefineSID.open();
		shlDefineSID.layout();
		Display display = getParent().getDisplay();
		while (!shlDefineSID.isDisposed()) {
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
		// Every widget is placed with setBounds in pixels inside the fixed 343x148 shell and no
		// layout is set, so moving or resizing a widget means editing its coordinates by hand.
		shlDefineSID = new Shell(getParent(), getStyle());
		shlDefineSID.setSize(343, 148);
		shlDefineSID.setText(getText());
		
		Label lblNameOfService = new Label(shlDefineSID, SWT.NONE);
		lblNameOfService.setBounds(10, 10, 102, 15);
		lblNameOfService.setText("Name of service:");
		
		txtName = new Text(shlDefineSID, SWT.BORDER);
		txtName.setBounds(130, 4, 196, 21);
		
		Label lblSidNumber = new Label(shlDefineSID, SWT.NONE);
		lblSidNumber.setBounds(10, 36, 102, 15);
		lblSidNumber.setText("SID number:");
		
		txtSID = new Text(shlDefineSID, SWT.BORDER);
		// The SID field is narrower (76 px) than the name field (196 px); both start at x 130 so
		// they line up to the right of the labels.
		txtSID.setBounds(130, 30, 76, 21);
		
		Button btnOk = new Button(shlDefineSID, SWT.NONE);
		btnOk.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
			}
		});
		btnOk.setBounds(70, 85, 75, 25);
		btnOk.setText("OK");
		
		Button btnCancel = new Button(shlDefineSID, SWT.NONE);
		btnCancel.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
			}
		});
		btnCancel.setBounds(196, 85, 75, 25);
		btnCancel.setText("Cancel");

	}
}
