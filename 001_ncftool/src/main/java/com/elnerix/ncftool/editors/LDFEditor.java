package com.elnerix.ncftool.editors;

import com.elnerix.ncftool.editors.highlight.ColorManager;
import com.elnerix.ncftool.editors.highlight.LdfSourceViewerConfiguration;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IStorageEditorInput;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.ide.FileStoreEditorInput;
import org.eclipse.ui.texteditor.IDocumentProvider;

/**
 * Text editor with LDF highlighting, the text page of LDFMultiPageEditor. The document provider is
 * picked again for each input in doSetInput.
 */
public class LDFEditor extends TextEditor
{
   private ColorManager colorManager;

   public LDFEditor()
   {
      super();

      colorManager = new ColorManager();
      setSourceViewerConfiguration(new LdfSourceViewerConfiguration(colorManager));
      setDocumentProvider(new InternalDocumentProvider());
   }

   /**
    * The provider must be replaced before super.doSetInput, because that call loads the document
    * through the current provider.
    */
   protected final void doSetInput(final IEditorInput input) throws CoreException
   {
      final IDocumentProvider oldProvider = getDocumentProvider();
      final IEditorInput oldInput = getEditorInput();
      if (oldProvider != null && oldInput != null)
      {
         oldProvider.disconnect(oldInput);
      }
      setDocumentProvider(createDocumentProvider(input));
      super.doSetInput(input);
   }

   /**
    * Workspace files use InternalDocumentProvider; storage and file-store inputs use
    * ExternalDocumentProvider. An unsupported input shows an error and returns null.
    */
   private IDocumentProvider createDocumentProvider(final IEditorInput input)
   {
      if (input instanceof IFileEditorInput)
      {
         return new InternalDocumentProvider();
      }
      else if (input instanceof IStorageEditorInput || input instanceof FileStoreEditorInput)
      {
         return new ExternalDocumentProvider();
      }
      MessageDialog.openError(getSite().getShell(), "Error", "Can not open " + input.getName() + ". Please copy this file into your project and try again.");
      return null;
   }
}
