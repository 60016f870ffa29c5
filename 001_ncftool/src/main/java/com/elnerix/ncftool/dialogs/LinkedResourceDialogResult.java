package com.elnerix.ncftool.dialogs;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * This class define the structure of data that user selected in the dialog.
 */
public class LinkedResourceDialogResult {

	// The parent folder of result.
	private IPath container = null;
	// The name of the linked resource.
	private String linkedFolderName = null;
	// True if the linked resource is a folder.
	private boolean isFolder = false;

	/**
	 * Gets a parent folder of result.
	 * 
	 * @return The parent folder.
	 */
	public IPath getContainer() {
		return container;
	}

	/**
	 * Sets the parent folder of result.
	 * 
	 * @param container
	 *            A parent folder of result.
	 */
	public void setContainer(IPath container) {
		// Setters store null as given; only the constructors turn null into an empty path or name.
		this.container = container;
	}

	/**
	 * Check if the selected linked resource is a folder.
	 * 
	 * @return True if current selection in dialog is folder.
	 */
	public boolean isFolder() {
		// Defaults to false, so a new result preselects the file option in the dialog.
		return isFolder;
	}

	/**
	 * Mark linked resource is a folder and it will be a file if it is set to
	 * false.
	 * 
	 * @param isFolder
	 *            True if linked resource is folder otherwise it is a file.
	 */
	public void setFolder(boolean isFolder) {
		this.isFolder = isFolder;
	}

	/**
	 * Get names of parent folders.
	 * 
	 * @return The parent folders' names.
	 */
	public String getContainerName() {
		// Guards against a container set to null through setContainer.
		if (container == null) {
			return "";
		} else {
			return container.toString();
		}
	}

	/**
	 * Gets name of linked resource.
	 * 
	 * @return Name of the linked resource.
	 */
	public String getLinkedFolderName() {
		return linkedFolderName;
	}

	/**
	 * Sets name of the linked resource.
	 * 
	 * @param linkedFolderName
	 *            The name of the linked resource.
	 */
	public void setLinkedFolderName(String linkedFolderName) {
		this.linkedFolderName = linkedFolderName;
	}

	/**
	 * Constructor.
	 * 
	 * @param container
	 *            The parent folder.
	 * @param linkedFolderName
	 *            The label(name) of linked resource.
	 */
	public LinkedResourceDialogResult(IPath container, String linkedFolderName) {
		// Null arguments become an empty Path and an empty name, because the dialog passes both
		// straight to Text.setText.
		if (container == null) {
			this.container = new Path("");
		} else {
			this.container = container;
		}
		if (linkedFolderName == null) {
			this.linkedFolderName = "";
		} else {
			this.linkedFolderName = linkedFolderName;
		}
	}

	/**
	 * Constructor.
	 */
	public LinkedResourceDialogResult() {
		this.container = new Path("");
		this.linkedFolderName = "";
	}
}
