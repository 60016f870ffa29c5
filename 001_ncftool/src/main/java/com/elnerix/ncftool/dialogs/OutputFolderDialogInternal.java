/*
 * Asks for an output folder inside an Eclipse workspace project, with the same combo, browse
 * button, overwrite box and shared OutputResult as the file-system variant. validate requires a
 * workspace path whose first segment names the project, compared ignoring case. It then resolves
 * that folder in the project and warns when overwrite is off and one of three generated files
 * already exists. Browsing uses a container selection dialog that yields workspace paths.
 * okPressed copies the final widget values into the result and closes only while isValid holds.
 * With a null project no check runs at all.
 */
package com.elnerix.ncftool.dialogs;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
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
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;

public class OutputFolderDialogInternal extends Dialog {
	private static final int MESSAGE = 0;
	private static final int WARNING = 1;
	private static final int ERROR = 2;
	
	protected String message = null;
	List<String> recents = null;
	OutputResult result = null;
	protected boolean isValid = true;
	/**
	 * Project the output must belong to. When it is null, validate neither changes isValid nor
	 * updates the status.
	 */
	protected IProject prj;
	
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

	protected OutputFolderDialogInternal(IShellProvider parentShell,
			String msg,
			List<String> recents,
			OutputResult result,
			IProject prj) {
		super(parentShell);
		this.message = msg;
		this.recents = recents;
		// A null result is replaced so that the listeners can dereference it without checks.
		if (result == null) {
			this.result = new OutputResult(null, false);
		} else {
			this.result = result;
		}
		this.prj = prj;
	}

	public OutputFolderDialogInternal(Shell parentShell, 
			String msg, 
			List<String> recents, 
			OutputResult result,
			IProject prj) {
		super(parentShell);	
		this.message = msg;
		this.recents = recents;
		if (result == null) {
			this.result = new OutputResult(null, false);
		} else {
			this.result = result;
		}
		this.prj = prj;
	}
	
	/**
	 * A null msg restores the default message or an empty label; an unknown mode falls back to the
	 * MESSAGE color.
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
		
		// Any exception while building widgets is shown in a warning box and the partly built
		// container is still returned, so controls created after the failure stay null.
		try {

			GridLayout gLayout = new GridLayout();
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
			// Each of these events copies the text into result and revalidates, keeping result in
			// step with the combo.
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
			// recent entry is selected if there is any.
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
			// Filler in the first column so the check box sits under the combo.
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
			
		} catch (Exception ex) {
			MessageDialog.openWarning(getParentShell(), "Error", "Can not create dialog area, " + ex.getMessage());
		}
		
		return container;
	}
	
	/**
	 * Drops the project segment of a workspace path, whatever its case and separators, as
	 * validate checks it: "/MyPrj/gen" and "\myprj\gen" both become "/gen".
	 */
	public static String projectRelativePath(String dirStr) {
		// Only the first separator, the segment after it and anything before it are removed, so
		// "/P/a/b" gives "/a/b". Text with no separator comes back trimmed but otherwise
		// unchanged, and a null argument throws NullPointerException.
		return dirStr.trim().replaceFirst("^[^/\\\\]*[/\\\\][^/\\\\]*", "").replace('\\', '/');
	}

	private void validate() {
		String mes = "";
		boolean isOk = true;
		
		// Null widgets are tolerated for listener calls made before every control exists; a
		// missing check box counts as overwrite on.
		String dirStr = (cbOutput == null) ? "" : cbOutput.getText().trim();
		boolean overwrite = (ckOverwrite == null) ? true : ckOverwrite.getSelection();
		
		if (prj != null) {
		    // For example, "/MyPrj/gen" splits into "", "MyPrj" and "gen", giving "MyPrj".
		    // "MyPrj/gen" without a leading separator gives "gen" and fails, and an empty path has
		    // one segment, so prjName is "".
		    String[] sArr = dirStr.split("[/\\\\]");
		    // Workspace paths look like "/<project>/...", so the project name is the second segment
		    String prjName = sArr.length > 1 ? sArr[1] : "";
		    if (!prjName.equalsIgnoreCase(prj.getName())) {
		    	isOk = false;
		    	mes = mes + "Output files must be in the same project with config files.\n";
		    }
		}
		
		// Only the project-name error clears isValid; the existing-file warning leaves it true, so
		// OK still closes.
		if (!isOk) {
			setStatus(mes, ERROR);
			isValid = false;
		} else {
			// Without a project nothing below runs, so isValid keeps its previous value and the
			// status label is left as it was.
			if (prj != null) {
				isValid = true;
				String pathStr = projectRelativePath(dirStr);
				
				//Check if is there output files existed.
				IFile cFile = null;
				IFile hFile = null;
				IFile hwFile = null;
				
				boolean isExists = false;
				// A path holding only spaces and separators after the project segment means the
				// project root, e.g. "/MyPrj" leaves "". The files are then looked up on the
				// project itself, which counts as existing without a check.
				if (pathStr.replaceAll("[ /\\\\]", "").length() == 0) {
					cFile = prj.getFile("lin_cfg.c");
					hFile = prj.getFile("lin_cfg.h");
					hwFile = prj.getFile("lin_hw_cfg.h");
					isExists = true;
				} else {
					// Otherwise the remainder names a folder of the project; if that folder does
					// not exist, no warning is shown.
					Path path = new Path(pathStr);
					IFolder folder = prj.getFolder(path);
					cFile = folder.getFile(new Path("lin_cfg.c"));
					hFile = folder.getFile(new Path("lin_cfg.h"));
					hwFile = folder.getFile(new Path("lin_hw_cfg.h"));
					isExists = folder.exists();
				}
				
				// The warning needs an existing container, overwrite off and at least one of the
				// three files present.
				if (isExists && !overwrite) {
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
	}
	
	protected void okPressed() {
		// Revalidates so that isValid reflects the final text; when it is invalid, the dialog
		// stays open with the error shown.
		this.validate();
		// Read the widgets before closing, the dialog disposes them
		result.setDestStr(cbOutput.getText());
		result.setOverwrite(ckOverwrite.getSelection());
		
		if (isValid) super.okPressed();
	}
	
	public void chooseOutputFolder() {
		String dir = "";
		
		// Opens at the project when one is set, else at the workspace root; the third argument
		// lets the user type a new container name.
		ContainerSelectionDialog dialog = new ContainerSelectionDialog(getShell(), prj != null ? (IContainer) prj : 
				ResourcesPlugin.getWorkspace().getRoot(), true, "Select output files container");
		
		if (dialog.open() == ContainerSelectionDialog.OK) {
			Object[] resu = dialog.getResult();
			// Only a single selection is used. Its full workspace path, such as "/MyPrj/gen", is
			// the form validate checks.
			if (resu.length == 1) {
				dir = ((Path) resu[0]).toString();
				cbOutput.setText(dir);
				result.setDestStr(dir);
			}
		}
		
		// Runs even after cancel so the status reflects the current text.
		validate();
	}
	
	@Override
	protected void configureShell(Shell newShell) {
	    super.configureShell(newShell);
	    newShell.setText("Choose output folder");
	}
}
