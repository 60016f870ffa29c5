/*
 * Asks for a local output folder through an editable combo filled with recent paths, a browse
 * button and an overwrite check box. Every edit, selection, key release and focus change copies
 * the combo text into the shared OutputResult and reruns validate. validate checks the path on the
 * file system and shows a colored status line. An error clears isValid, which makes okPressed keep
 * the dialog open. When the folder exists, overwrite is off and a generated file is already there,
 * it only warns. The caller's OutputResult is updated in place, so the final path and flag can be
 * read from it after the dialog closes.
 */
package com.elnerix.ncftool.dialogs;

import java.io.File;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

public class OutputFolderDialog extends Dialog {
	/**
	 * Mode codes for setStatus that pick the label color. validate uses ERROR for paths that block
	 * OK and WARNING for existing output files, which do not block it.
	 */
	private static final int MESSAGE = 0;
	private static final int WARNING = 1;
	private static final int ERROR = 2;
	
	/**
	 * Default status text, shown at creation and restored whenever setStatus gets a null message.
	 */
	protected String message = null;
	List<String> recents = null;
	/**
	 * This is the caller's object when one is passed in, otherwise a fresh one; every widget
	 * listener writes into it.
	 */
	OutputResult result = null;
	/**
	 * Written only by validate and read by okPressed; it starts true, so OK works before any
	 * validation has run.
	 */
	protected boolean isValid = true;
	
	protected Label lbMessage;
	protected org.eclipse.swt.widgets.Combo cbOutput;
	protected Button ckOverwrite;
	
	public String getSelectedDir() {
		return cbOutput.getText();
	}
	
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public org.eclipse.swt.widgets.Combo getCbOutput() {
		return cbOutput;
	}

	public void setCbOutput(org.eclipse.swt.widgets.Combo cbOutput) {
		this.cbOutput = cbOutput;
	}
	
	

	public Button getCkOverwrite() {
		return ckOverwrite;
	}

	public void setCkOverwrite(Button ckOverwrite) {
		this.ckOverwrite = ckOverwrite;
	}

	protected OutputFolderDialog(IShellProvider parentShell,
			String msg,
			List<String> recents,
			OutputResult result) {
		super(parentShell);
		this.message = msg;
		this.recents = recents;
		// A null result is replaced so that the listeners and createDialogArea can dereference it
		// without checks.
		if (result == null) {
			this.result = new OutputResult(null, false);
		} else {
			this.result = result;
		}
	}

	public OutputFolderDialog(Shell parentShell, String msg, List<String> recents, OutputResult result) {
		super(parentShell);	
		this.message = msg;
		this.recents = recents;
		if (result == null) {
			this.result = new OutputResult(null, false);
		} else {
			this.result = result;
		}
	}
	
	/**
	 * A null msg shows the default message, or an empty label if there is none; any mode other
	 * than WARNING or ERROR gets the same color as MESSAGE.
	 */
	public void setStatus(String msg, int mode) {
		if (msg == null) {
			lbMessage.setText(this.message == null ? "" : this.message);
		} else {
			lbMessage.setText(msg);
		}
		
		if (mode== MESSAGE) {
			lbMessage.setForeground(new Color(null, 47, 115, 242));
		} else if (mode == WARNING) {
			lbMessage.setForeground(new Color(null, 252, 139, 37));
		} else if (mode == ERROR) {
			lbMessage.setForeground(new Color(null, 255, 0, 0));
		} else {
			lbMessage.setForeground(new Color(null, 47, 115, 242));
		}
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		
		GridLayout gLayout = new GridLayout();
		// The message spans all three columns, then the label, combo and browse button share one
		// row, and the last row pairs a filler label with the check box.
		gLayout.numColumns = 3;
		container.setLayout(gLayout);
		
		//Message label
		lbMessage= new Label(container, SWT.NONE);
		GridData msgData = new GridData(GridData.FILL_BOTH);
		msgData.horizontalSpan = 3;
		lbMessage.setLayoutData(msgData);
		if (message != null) {
			lbMessage.setText(message);	
		}
		
		//Output label
		Label outputLabel = new Label(container, SWT.NONE);
		GridData labelData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		outputLabel.setLayoutData(labelData);
		outputLabel.setText("Output folder: ");
		
		//Combo box for output dir
		cbOutput = new org.eclipse.swt.widgets.Combo(container, SWT.NONE);
		GridData cbData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		cbData.widthHint = 400;
		cbOutput.setLayoutData(cbData);
		if ((recents != null) && (recents.size() > 0)) {
			String[] ss = new String[recents.size()];
			for (int i = 0; i < recents.size(); i++) {
				ss[i] = recents.get(i);
			}
			cbOutput.setItems(ss);
		}
		// Modify, selection, key release and focus events each copy the text and revalidate, so
		// result tracks the combo however its text changed.
		cbOutput.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				result.setDestStr(cbOutput.getText());
				validate();
			}
		});
		cbOutput.addSelectionListener(new SelectionListener() {			
			@Override
			public void widgetSelected(SelectionEvent e) {
				result.setDestStr(cbOutput.getText());
				validate();
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				result.setDestStr(cbOutput.getText());
				validate();
			}
		});
		cbOutput.addKeyListener(new KeyListener() {			
			@Override
			public void keyReleased(KeyEvent e) {
				result.setDestStr(cbOutput.getText());
				validate();
			}
			
			@Override
			public void keyPressed(KeyEvent e) {
				
			}
		});
		cbOutput.addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent e) {
				result.setDestStr(cbOutput.getText());
				validate();
			}
			
			@Override
			public void focusGained(FocusEvent e) {
				result.setDestStr(cbOutput.getText());
				validate();
			}
		});
		
		// A preset destination takes precedence over the recent list; without one, the first
		// recent entry is selected if the list is not empty.
		if (result.getDestStr() != null) {
			cbOutput.setText(result.getDestStr());
		} else {
			if (cbOutput.getItemCount() > 0) {
				cbOutput.select(0);
			}
		}
		
		//Browse button
		final Button browseDir = new Button(container, SWT.PUSH);
		browseDir.setText("...");
		Listener browseListener = new Listener() {
			@Override
			public void handleEvent(Event event) {
				chooseOutputFolder();
			}
		};
		browseDir.addListener(SWT.Selection, browseListener);
		
		//Overwrite check option
		Label lbEmpty = new Label(container, SWT.NONE);
		// Fills the first column so the check box lands in the second column, under the combo.
		lbEmpty.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		
		ckOverwrite = new Button(container, SWT.CHECK);
		GridData ckData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		ckOverwrite.setLayoutData(ckData);
		ckOverwrite.setText("Overwrite output files.");
		ckOverwrite.setSelection(result.isOverwrite());
		ckOverwrite.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				super.widgetSelected(e);
				result.setOverwrite(ckOverwrite.getSelection());
				validate();
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				super.widgetDefaultSelected(e);
				result.setOverwrite(ckOverwrite.getSelection());
				validate();
			}
		});
		return container;
	}
	
	private void validate() {
		String mes = "";
		boolean isOk = true;
		
		// Null widgets are tolerated because listeners may run this before every control exists; a
		// missing check box counts as overwrite on, which skips the existing-file warning.
		String dirStr = (cbOutput == null) ? "" : cbOutput.getText().trim();
		boolean overwrite = (ckOverwrite == null) ? true : ckOverwrite.getSelection();
		
		// An existing non-folder is an error, and so is a missing relative path such as "out"; a
		// missing absolute path is accepted. An empty path fails too, because File("") neither
		// exists nor is absolute.
		File dir = new File(dirStr);
		if (dir.exists()) {
			if (!dir.isDirectory()) {
				mes = mes + "This output path is not a folder.";
				isOk = false;
			}
		} else {
			if (!dir.isAbsolute()) {
				mes = mes + "This output path is not a folder.";
				isOk = false;
			}
		}
		
		// Only the error branch clears isValid; the existing-file warning leaves it true, so OK
		// still closes the dialog.
		if (!isOk) {
			setStatus(mes, ERROR);
			isValid = false;
		} else {
			isValid = true;
			// The existing-file check runs only for an existing folder with overwrite off, and any
			// one of the three file names is enough to warn.
			if (dir.exists() && !overwrite) {
				File cFile = new File(FilenameUtils.concat(dir.getAbsolutePath(), "lin_cfg.c"));
				File hFile = new File(FilenameUtils.concat(dir.getAbsolutePath(), "lin_cfg.h"));
				File hwFile = new File(FilenameUtils.concat(dir.getAbsolutePath(), "lin_hw_cfg.h"));
				if (cFile.exists() || hFile.exists() || hwFile.exists()) {
					mes = mes + "Output files is already existed. If you want to overwrite these files, please make overwrite option is checked.";
					setStatus(mes, WARNING);
				} else {
					setStatus(null, MESSAGE);
				}
			} else {
				setStatus(null, MESSAGE);
			}
		}
	}
	
	protected void okPressed() {
		// Revalidates first so that isValid matches the final text even if no event fired after
		// the last change; when it is invalid, the dialog stays open showing the error.
		this.validate();
		// Read the widgets before closing, the dialog disposes them
		result.setDestStr(cbOutput.getText());
		result.setOverwrite(ckOverwrite.getSelection());
		
		if (isValid) super.okPressed();
	}
	
	public void chooseOutputFolder() {
		// Browsing starts at the typed path. Cancel returns null and leaves the combo alone, and
		// validate runs either way to refresh the status.
		DirectoryDialog directoryDialog = new DirectoryDialog(super.getShell());
		if (cbOutput != null && cbOutput.getText()!=null) {
			directoryDialog.setFilterPath(cbOutput.getText());
		}
        directoryDialog.setMessage("Please select output directory and click OK");
		String dir = directoryDialog.open();
		if (dir != null) {
			cbOutput.setText(dir);
			result.setDestStr(dir);
		}
		validate();
	}
	
	@Override
	protected void configureShell(Shell newShell) {
	    super.configureShell(newShell);
	    newShell.setText("Choose output folder");
	}
}
