/*
 * A text editor with NpfSourceViewerConfiguration colouring that chooses a document provider for
 * each input: workspace files get InternalDocumentProvider, while storage and file-store inputs
 * get ExternalDocumentProvider. Each input switch first disconnects the old provider from the old
 * input, then records the file's path in absPath for getAbsPath. A static helper lets callers pick
 * a workspace container.
 */
package com.elnerix.ncftool.editors;

import com.elnerix.ncftool.editors.highlight.ColorManager;
import com.elnerix.ncftool.editors.highlight.NpfSourceViewerConfiguration;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IStorageEditorInput;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.ide.FileStoreEditorInput;
import org.eclipse.ui.texteditor.IDocumentProvider;

public class NPFEditor extends TextEditor {
	/** The path of the file opened in this editor. Each editor only works with at most one file */
	private IPath absPath = null;		
	private ColorManager colorManager;

	public NPFEditor() {
		super();
		colorManager = new ColorManager();
		setSourceViewerConfiguration(new NpfSourceViewerConfiguration(colorManager));
		// This provider serves only until the first doSetInput, which replaces it for every input.
		setDocumentProvider(new InternalDocumentProvider());
	}
	public void dispose() {
		super.dispose();
	}
	
	public boolean isSaveAsAllowed() {
		return true;
	}
	
	public IPath getAbsPath() {
		return absPath;
	}
	
	@Override
	protected final void doSetInput(IEditorInput input) throws CoreException {
		// Disconnecting releases the previous input's document before the provider is swapped. On
		// the first input, oldInput is null and nothing is disconnected.
		IDocumentProvider oldProvider = getDocumentProvider();
		IEditorInput oldInput = getEditorInput();
		if (oldProvider != null && oldInput != null) {
			oldProvider.disconnect(oldInput);
		}
		setDocumentProvider(createDocumentProvider(input));
        super.doSetInput(input);
	}
	
	private IDocumentProvider createDocumentProvider(IEditorInput input){	
		if (input instanceof IFileEditorInput) {
			IFile iFile = ((IFileEditorInput) input).getFile();
			absPath = iFile.getLocation();
			return new InternalDocumentProvider();
		} else if (input instanceof IStorageEditorInput) {
			try {
				IStorage iStore = ((IStorageEditorInput) input).getStorage();
				absPath = iStore.getFullPath();
			} catch (CoreException e) {
				MessageDialog.openError(this.getSite().getShell(), "Error", "Can not get path of open file.");
				return null;
			}
			return new ExternalDocumentProvider();
		} else if (input instanceof FileStoreEditorInput) {
			FileStoreEditorInput fi = (FileStoreEditorInput) input;
			absPath = new Path(fi.getURI().getPath());			
			return new ExternalDocumentProvider();
		} else {
			// An unsupported input gets an error dialog and a null provider, as does a storage
			// whose path cannot be read.
			showError(new StringBuilder().append("Can not open ").append(input.getName()).append(". Please copy this file into your project and try again.").toString());
		}
		return null;
	}
	
	private void showError(String message) {
		MessageDialog.openError(getSite().getShell(), "Error", message);
	}
	
	public static Object selectResourceContainer(Shell shell) {
		ContainerSelectionDialog dialog = new ContainerSelectionDialog(shell, ResourcesPlugin.getWorkspace().getRoot(), 
				false, "Select container");
		// Returns the first selected container, or null on cancel or an empty result.
		if (dialog.open() == ContainerSelectionDialog.OK) {
			Object[] result = dialog.getResult();
			if (result.length > 0) {
				return result[0];
			}
		}
		return null;
	}
}
