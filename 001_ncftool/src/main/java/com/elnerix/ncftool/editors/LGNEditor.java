/*
 * Shows LGN files with LGN syntax coloring and picks a document provider for each input. Workspace
 * files use InternalDocumentProvider; storage and file-store inputs use ExternalDocumentProvider.
 * The input's absolute location is recorded for getAbsPath. Switching input disconnects the
 * previous provider first, and an unsupported input shows an error instead.
 */
package com.elnerix.ncftool.editors;

import com.elnerix.ncftool.editors.highlight.ColorManager;
import com.elnerix.ncftool.editors.highlight.LgnSourceViewerConfiguration;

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

public class LGNEditor extends TextEditor
{
   /**
    * Set by createDocumentProvider and null until a supported input has been opened. For a storage
    * input it holds the storage's full path.
    */
   private IPath absPath = null;

   private ColorManager colorManager;

   public LGNEditor()
   {
      super();

      colorManager = new ColorManager();
      setSourceViewerConfiguration(new LgnSourceViewerConfiguration(colorManager));
      setDocumentProvider(new InternalDocumentProvider());
   }

   public void dispose()
   {
      super.dispose();
   }

   public boolean isSaveAsAllowed()
   {
      return true;
   }

   public IPath getAbsPath()
   {
      return absPath;
   }

   protected final void doSetInput(final IEditorInput input) throws CoreException
   {
      IDocumentProvider oldProvider = getDocumentProvider();
      IEditorInput oldInput = getEditorInput();
      if (oldProvider != null && oldInput != null)
      {
         // The old input must be released from the old provider before a fresh provider is
         // installed. Otherwise that provider would stay connected to a document the editor no
         // longer uses.
         oldProvider.disconnect(oldInput);
      }
      setDocumentProvider(createDocumentProvider(input));
      super.doSetInput(input);
   }

   private IDocumentProvider createDocumentProvider(final IEditorInput input)
   {
      IDocumentProvider p = null;

      if (input instanceof IFileEditorInput)
      {
         IFile iFile = ((IFileEditorInput) input).getFile();
         absPath = iFile.getLocation();
         p = new InternalDocumentProvider();
      }
      else if (input instanceof IStorageEditorInput)
      {
         try
         {
            IStorage iStore = ((IStorageEditorInput) input).getStorage();
            absPath = iStore.getFullPath();
         }
         catch (CoreException e)
         {
            MessageDialog.openError(getSite().getShell(), "Error", "Can not get path of open file.");
            // Returning null leaves the editor without a document provider for this input, after
            // telling the user.
            return null;
         }

         p = new ExternalDocumentProvider();
      }
      else if (input instanceof FileStoreEditorInput)
      {
         FileStoreEditorInput fi = (FileStoreEditorInput) input;
         absPath = new Path(fi.getURI().getPath());
         p = new ExternalDocumentProvider();
      }
      else
      {
         // Any input that is not a workspace file, storage or file store is refused with this
         // message.
         showError("Can not open " + input.getName() + ". Please copy this file into your project and try again.");
         return null;
      }

      return p;
   }

   public static Object selectResourceContainer(final Shell shell)
   {
      // Lists the workspace's containers. Example: choosing a folder returns the first selected
      // entry, while cancelling or selecting nothing returns null.
      ContainerSelectionDialog dialog = new ContainerSelectionDialog(shell, ResourcesPlugin.getWorkspace().getRoot(), false, "Select container");
      if (dialog.open() == ContainerSelectionDialog.OK)
      {
         Object[] result = dialog.getResult();
         if (result.length > 0)
         {
            return result[0];
         }
      }
      return null;
   }

   private void showError(String message)
   {
      MessageDialog.openError(getSite().getShell(), "Error", message);
   }
}
