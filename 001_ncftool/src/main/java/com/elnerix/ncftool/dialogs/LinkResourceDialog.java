package com.elnerix.ncftool.dialogs;

import java.io.File;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;

/**
 * A class provides a dialog for users to choose parent folder and name of new
 * linked source folder.
 */
public class LinkResourceDialog extends Dialog {
	// The result of dialog
	private LinkedResourceDialogResult result;
	// UI controls of dialog
	private Text containerText;
	private Text fileText;
	private Label lbMessage;
	private Button rdLinkFolder;
	private Button rdLinkFile;
	private Label lbFilename;
	// The path of file is selected in the source tree.
	private File curFile;
	
	/**
	 * okPressed closes the dialog only while this is true. It starts true and changes only in
	 * checks made after the first two dialogChanged calls.
	 */
	private boolean isValid = true;
	
	// Skips validation for the first two calls to dialogChanged(), made while the widgets are being set up.
	private int count = 0;

	/**
	 * Constructor.
	 * 
	 * @param parentShell
	 *            The parent shell of current shell.
	 * @param result
	 *            An instance of LinkedResourceDialogResult.
	 * @see LinkedResourceDialogResult
	 */
	public LinkResourceDialog(Shell parentShell,
			LinkedResourceDialogResult result) {
		super(parentShell);

		this.result = result;
	}

	/**
	 * Constructor.
	 * 
	 * @param parentShell
	 *            The parent shell of current shell.
	 * @param result
	 *            An instance of LinkedResourceDialogResult.
	 * @param curFile
	 *            The path of a file that is selected in the source tree.
	 * @see LinkedResourceDialogResult
	 */
	public LinkResourceDialog(Shell parentShell,
			LinkedResourceDialogResult result, File curFile) {
		super(parentShell);

		this.result = result;
		this.curFile = curFile;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		// Create container
		Composite container = (Composite) super.createDialogArea(parent);
		GridLayout layout = new GridLayout();

		try {
			container.setLayout(layout);
			// Three columns: label, input and button. The message label spans all three.
			layout.numColumns = 3;
			layout.verticalSpacing = 9;

			lbMessage = new Label(container, SWT.NONE);
			lbMessage.setText("");
			GridData mgd = new GridData(GridData.FILL_HORIZONTAL);
			mgd.horizontalSpan = 3;
			lbMessage.setLayoutData(mgd);

			Label label = new Label(container, SWT.NONE);
			label.setText("&Container:");

			containerText = new Text(container, SWT.BORDER | SWT.SINGLE);
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			containerText.setLayoutData(gd);
			containerText.setText(result.getContainerName());
			gd.widthHint = 300;
			containerText.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					dialogChanged();
				}
			});

			Button button = new Button(container, SWT.PUSH);
			button.setText("Browse...");
			button.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					handleBrowse();
				}
			});

			// This empty label fills the first cell, so the radio group lines up under the
			// container field.
			label = new Label(container, SWT.NONE);
			label.setText("");

			Group rdGroup = new Group(container, SWT.SHADOW_IN);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			rdGroup.setLayoutData(gd);

			rdGroup.setText("Create link for?");
			rdGroup.setLayout(new RowLayout(SWT.VERTICAL));

			rdLinkFolder = new Button(rdGroup, SWT.RADIO);
			// curFile, when given, must have a parent file, because its folder name goes into the
			// label.
			if (curFile != null) {
				rdLinkFolder.setText("the folder that contains this file("
						+ curFile.getParentFile().getName() + ").");
			} else {
				rdLinkFolder.setText("the folder that contains this file.");
			}
			// The radio pair starts from result.isFolder(), so a default result preselects the
			// file option.
			rdLinkFolder.setSelection(result.isFolder());
			rdLinkFolder.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					// Validation first runs with the old link name. The setText below fires the
					// modify listener, which validates again with the new one.
					dialogChanged();
					if (curFile != null && fileText != null) {
						fileText.setText(curFile.getParentFile().getName());
					}
				}

				public void widgetDefaultSelected(SelectionEvent e) {
					dialogChanged();
					if (curFile != null && fileText != null) {
						fileText.setText(curFile.getParentFile().getName());
					}
				}
			});

			rdLinkFile = new Button(rdGroup, SWT.RADIO);
			if (curFile != null) {
				rdLinkFile.setText("this file(" + curFile.getName() + ").");
			} else {
				rdLinkFile.setText("this file.");
			}
			rdLinkFile.setSelection(!result.isFolder());
			rdLinkFile.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					dialogChanged();
					if (curFile != null && fileText != null) {
						fileText.setText(curFile.getName());
					}
				}

				public void widgetDefaultSelected(SelectionEvent e) {
					dialogChanged();
					if (curFile != null && fileText != null) {
						fileText.setText(curFile.getName());
					}
				}
			});

			// Fills the third cell of the radio row, so the link name row starts in the first
			// column.
			label = new Label(container, SWT.NONE);
			label.setText("");

			lbFilename = new Label(container, SWT.NONE);
			lbFilename.setText("&Link name:");
			lbFilename.setVisible(false);

			fileText = new Text(container, SWT.BORDER | SWT.SINGLE);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			fileText.setLayoutData(gd);
			// The listener is added before the setText below, so that setText is the first of the
			// two skipped dialogChanged calls. Reordering changes which call gets validated.
			fileText.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					dialogChanged();
				}
			});
			fileText.setText(result.getLinkedFolderName());
			// The link name label and field stay hidden. Their text comes from result and the
			// radio buttons, and it is still validated.
			fileText.setVisible(false);

			// This is the second skipped call. Both initial calls only show the hint, so the first
			// real check runs on a user change.
			dialogChanged();
		} catch (Exception ex) {
			// On failure the partly built area is still returned, after the error box.
			MessageDialog.openError(getShell(), "Error",
					"Can not create dialog area. " + ex.getMessage());
		}
		return container;
	}

	@Override
	// Dialog title
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Select container to make link in.");
	}

	/**
	 * Method get current result.
	 * 
	 * @return The current result.
	 * @see LinkedResourceDialogResult
	 */
	public LinkedResourceDialogResult getResult() {
		return result;
	}

	/**
	 * Method set a new result for this dialog.
	 * 
	 * @param result
	 *            An instance of LinkedResourceDialogResult class.
	 * @see LinkedResourceDialogResult
	 */
	public void setResult(LinkedResourceDialogResult result) {
		this.result = result;
	}

	/**
	 * Gets container text instance.
	 * 
	 * @return The container text instance.
	 */
	public Text getContainerText() {
		return containerText;
	}

	/**
	 * Method get name of container.
	 * 
	 * @return Name of container.
	 */
	public String getContainerName() {
		return containerText.getText();
	}

	/**
	 * Sets an instance of container text.
	 * 
	 * @param containerText
	 *            An instance of container text.
	 */
	public void setContainerText(Text containerText) {
		this.containerText = containerText;
	}

	/**
	 * Gets a file text instance.
	 * 
	 * @return The file text instance.
	 */
	public Text getFileText() {
		return fileText;
	}

	/**
	 * Sets a file instance.
	 * 
	 * @param fileText
	 *            A file text instance.
	 */
	public void setFileText(Text fileText) {
		this.fileText = fileText;
	}

	/**
	 * Handle the browse event.
	 */
	private void handleBrowse() {
		// Open a container select dialog
		ContainerSelectionDialog dialog = new ContainerSelectionDialog(
				getShell(), ResourcesPlugin.getWorkspace().getRoot(), true,
				"Select new file container");
		if (dialog.open() == ContainerSelectionDialog.OK) {
			Object[] result = dialog.getResult();

			// Only a single selection is taken. The entry is a workspace path; it is shown as text
			// and resolved again in dialogChanged.
			if (result.length == 1) {
				containerText.setText(((Path) result[0]).toString());
			}
		}
	}

	/**
	 * Event handler for the dialog.
	 */
	private void dialogChanged() {
		if (count <= 1) {
			count++;
			updateStatus(null);
			return;
		}

		// Resolves the typed text against the workspace root; the result is null when nothing
		// exists there.
		IResource container = ResourcesPlugin.getWorkspace().getRoot()
				.findMember(new Path(getContainerName()));
		String fileName = getFileText().getText();

		// result is updated before any check, so it holds the last edit even when that edit is
		// invalid. An unresolved container leaves the previous one in place.
		if (container != null) {
			result.setContainer(container.getFullPath());
		}
		result.setLinkedFolderName(fileText.getText());
		result.setFolder(rdLinkFolder.getSelection());

		if (getContainerName().length() == 0) {
			updateStatus("Container must be specified");
			isValid = false;
			return;
		}
		// The type mask accepts only projects and folders; files and the workspace root fail here.
		if (container == null
				|| (container.getType() & (IResource.PROJECT | IResource.FOLDER)) == 0) {
			updateStatus("Container must exist");
			isValid = false;
			return;
		}
		if (!container.isAccessible()) {
			updateStatus("Project must be writable");
			isValid = false;
			return;
		}
		if (fileName.length() == 0) {
			updateStatus("Folder name must be specified");
			isValid = false;
			return;
		}
		// After backslashes become slashes, a slash is allowed only as the first character: "/abc"
		// passes, while "a/b" and "a\b" fail.
		if (fileName.replace('\\', '/').indexOf('/', 1) > 0) {
			updateStatus("Folder name must be valid");
			isValid = false;
			return;
		}
		// The extension check applies only when the file option is selected. "x.LDF" passes
		// because the match ignores case; "x." fails with an empty extension.
		if (rdLinkFolder != null && !rdLinkFolder.getSelection()) {
			int dotLoc = fileName.lastIndexOf('.');
			if (dotLoc == -1) {
				updateStatus("Link name must be a file");
				isValid = false;
				return;
			}
			String ext = fileName.substring(dotLoc + 1);
			if (!ext.equalsIgnoreCase("ldf") && !ext.equalsIgnoreCase("npf") && !ext.equalsIgnoreCase("lgn")) {
				updateStatus("File extension must be \"ldf\" or \"npf\" or \"lgn\" ");
				isValid = false;
				return;
			}
		}

		isValid = true;
		updateStatus(null);
	}


	@Override
	protected void okPressed() {
		// While the last check has failed, OK leaves the dialog open; the status line already
		// shows the reason.
		if (isValid) {
			super.okPressed();
		}
	}
	
	/**
	 * Update the message line. This method is similar to Wizard page and Dialog
	 * page.
	 * 
	 * @param msg
	 *            the message
	 */
	public void updateStatus(String msg) {
		// A null message means no error and shows the blue hint. Any other message is shown in
		// red.
		if (msg == null) {
			lbMessage.setText("Choose parrent folder and name of link folder then click Ok.");
			lbMessage.setForeground(new Color(null, 0, 0, 255));
		} else {
			lbMessage.setText(msg);
			lbMessage.setForeground(new Color(null, 255, 0, 0));
		}
	}
}
