/*
 * Edits an LDF file on two synchronized pages: page 0 is a nested text editor and page 1 is a
 * scrollable form holding an LDFModel. Switching to the form parses the document text into a model
 * and loads it into the form. Switching back writes the form model, serialized as text, into the
 * document. Saving from the form does the same serialization first and then saves through the text
 * editor. A file opened from outside the workspace can first be linked into a project. A workspace
 * listener, added in the constructor and removed in dispose, closes the editor when its file's
 * project is about to close.
 */
package com.elnerix.ncftool.editors;

import com.elnerix.ncftool.NCFTool;
import com.elnerix.ncftool.dialogs.LinkResourceDialog;
import com.elnerix.ncftool.dialogs.LinkedResourceDialogResult;
import com.elnerix.ncftool.editors.forms.LdfMainForm;
import com.elnerix.ncftool.editors.validation.GroupLINFormError;
import com.elnerix.ncftool.newmodel.LDFModelToTextFile;
import com.elnerix.ncftool.newmodel.ModelConverter;
import com.elnerix.ncftool.newmodel.ParserUtils;
import com.elnerix.ncftool.newmodel.ldf.LDFModel;
import com.elnerix.ncftools.core.ldf.LDFProcessor;
import com.elnerix.ncftools.core.validation.LDFValidator;
import com.elnerix.ncftools.core.validation.LDFValidatorFactory;
import com.elnerix.ncftools.core.validation.NPFValidatorFactory;
import com.elnerix.ncftools.models.error.ErrorCode;
import com.elnerix.ncftools.models.error.LINError;
import com.elnerix.ncftools.models.error.LINGroupError;
import com.elnerix.ncftools.models.ldf.LDFScript;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import org.antlr.runtime.RecognitionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IPathVariableManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IStorageEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.FileStoreEditorInput;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.texteditor.IDocumentProvider;

/**
 * Page indexes are fixed by creation order in createPages: 0 is the text editor and 1 is the form,
 * and later code relies on both numbers.
 */
public class LDFMultiPageEditor extends MultiPageEditorPart implements IResourceChangeListener, IGotoMarker
{
   /**
    * Its document provider, keyed by this part's editor input, holds the text that both pages
    * exchange through.
    */
   public LDFEditor textEditor;

   /**
    * While true, the next switch to page 0 clears it and does not overwrite the document from the
    * form. pageChange also sets it back to true after a syntax error, so returning to the text
    * keeps the user's faulty text.
    */
   public boolean isTextFirst = true;
   /**
    * While true, the next switch to page 1 clears it and does not parse the text into the form.
    */
   public boolean isGUIFirst = false;

   /**
    * Created in createGUIPage. It owns the LDFModel that is serialized on save and on switching to
    * the text page.
    */
   public LdfMainForm mainForm;

   public LDFMultiPageEditor()
   {
      super();
      // The matching removal is in dispose; without it the workspace would keep calling a closed
      // editor.
      ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
   }

   public IEditorPart getLDFActiveEditor()
   {
      // Returns null while the form page is active, because that page was added as a plain control
      // rather than as an editor.
      return getActiveEditor();
   }

   public LDFEditor getLdfEditor()
   {
      return textEditor;
   }

   @Override
   protected void setInput(final IEditorInput input)
   {
      // Only a FileStoreEditorInput (a file outside the workspace) is replaced, and only when the
      // user agrees and every linking step succeeds. Any other input, a refusal or a failure
      // passes the original input to super.setInput.
      IEditorInput newInput = input;
      boolean isFolder = true;
      try
      {
         if (input instanceof FileStoreEditorInput)
         {
            boolean res = MessageDialog.openConfirm(getSite().getShell(), "Confirm", "This file does not belong to any projects. Do you want to create a link to this file or folder contain this file?");
            if (res)
            {
               FileStoreEditorInput fi = (FileStoreEditorInput) input;
               IPath curPath = new Path(fi.getURI().getPath());
               String fileName = curPath.toFile().getName();
               File parent = curPath.toFile().getParentFile();

               String linkedFolderName = fileName;
               // The dialog result starts with an empty container and the file name as the link
               // name; the dialog may change both and choose folder or file linking.
               LinkedResourceDialogResult dlgResult = new LinkedResourceDialogResult(new Path(""), linkedFolderName);
               LinkResourceDialog lrDlg = new LinkResourceDialog(getSite().getShell(), dlgResult, curPath.toFile());
               // Stays null if the dialog is cancelled, which skips all linking below.
               IPath container = null;

               if (lrDlg.open() == Dialog.OK)
               {
                  container = dlgResult.getContainer();
                  linkedFolderName = dlgResult.getLinkedFolderName();
                  isFolder = dlgResult.isFolder();
               }

               if (container != null)
               {
                  IPath linkedPath = container.append(linkedFolderName);
                  IWorkspace workspace = ResourcesPlugin.getWorkspace();
                  // A resource already at the target path either cancels the link or is deleted,
                  // keeping local history, so createLink can use the name.
                  if (workspace.getRoot().exists(linkedPath))
                  {
                     if (!MessageDialog.openConfirm(getSite().getShell(), "Confirm", linkedPath.toString() + " is already existed. Do you want to overwrite this resouce?"))
                     {
                        container = null;
                     }
                     else
                     {
                        IResource member = workspace.getRoot().findMember(linkedPath);
                        member.delete(IResource.KEEP_HISTORY, null);
                     }
                  }
               }

               if (container != null)
               {
                  try
                  {
                     IWorkspace workspace = ResourcesPlugin.getWorkspace();
                     IPathVariableManager pathMan = workspace.getPathVariableManager();

                     // Path variable name: container name followed by the parent directory path stripped of separators
                     String linkedName = container.toFile().getName() + parent.getAbsolutePath().replaceAll("[ /\\\\:.;-]+", "");
                     // The variable is named after the container plus the parent directory path
                     // with spaces, slashes, colons, dots, semicolons and dashes removed. Example:
                     // container /Proj/sub and parent C:\data\ldf give subCdataldf. Any existing
                     // value is cleared before the variable is set again to the parent directory.
                     if (pathMan.isDefined(linkedName))
                     {
                        pathMan.setValue(linkedName, null);
                     }

                     File srcDir = parent;
                     IPath pathValue = new Path(srcDir.getAbsolutePath());

                     // Rejected names or values are raised as exceptions so that the catch below
                     // reports them.
                     if (!pathMan.validateName(linkedName).isOK() || !pathMan.validateValue(pathValue).isOK())
                     {
                        throw new Exception("linked name: " + linkedName + " or path value: " + srcDir.getAbsolutePath() + " is invalid.");
                     }
                     pathMan.setValue(linkedName, pathValue);

                     // The first non-empty segment becomes the project and the rest become a
                     // folder path with a trailing slash. Example: /Proj/a/b splits to "", Proj,
                     // a, b, giving prjName Proj and folderName a/b/.
                     String[] strArr = container.toString().split("/");
                     String prjName = "";
                     String folderName = "";
                     boolean isFirst = true;
                     for (int i = 0; i < strArr.length; ++i)
                     {
                        if (isFirst)
                        {
                           if (strArr[i] != null && strArr[i].length() > 0)
                           {
                              prjName = strArr[i];
                              isFirst = false;
                           }
                        }
                        else
                        {
                           if (strArr[i] != null && strArr[i].length() > 0)
                           {
                              folderName += strArr[i] + "/";
                           }
                        }
                     }

                     IProject project = workspace.getRoot().getProject(prjName);

                     IFile openFile = null;
                     IPath location = null;
                     // In folder mode the link points at the whole parent directory through the
                     // path variable, and the file is looked up inside it. In file mode the link
                     // points at variable/fileName and names the file after the chosen link name.
                     if (isFolder)
                     {
                        location = new Path(linkedName);
                        IFolder linkedFolder = project.getFolder(folderName + linkedFolderName);
                        if (!workspace.validateLinkLocation(linkedFolder, location).isOK())
                        {
                           throw new Exception("Invalid link location: " + location.toString());
                        }
                        linkedFolder.createLink(location, IResource.NONE, null);
                        openFile = linkedFolder.getFile(fileName);
                     }
                     else
                     {
                        location = new Path(linkedName + "/" + fileName);
                        IFile linkedFile = project.getFile(folderName + linkedFolderName);
                        if (!workspace.validateLinkLocation(linkedFile, location).isOK())
                        {
                           throw new Exception("Invalid link location: " + location.toString());
                        }
                        linkedFile.createLink(location, IResource.NONE, null);
                        openFile = linkedFile;
                     }

                     // Catches a link whose target does not contain the opened file before it is
                     // used as editor input.
                     if (!openFile.exists())
                     {
                        throw new Exception("Invalid linked file path: " + openFile.toString());
                     }

                     // Reached only on success; the editor then works on a workspace file, so
                     // markers can be set on it.
                     newInput = new FileEditorInput(openFile);
                  }
                  catch (Exception ex)
                  {
                     // Reports failures after the path variable step, including the container. The
                     // outer catch reports earlier failures, such as deleting an existing
                     // resource.
                     showError("Can not create linked folder: " + container.toString() + "\nDetails:\n" + ex.getMessage());
                  }
               }

            }
         }
      }
      catch (Exception ex)
      {
         showError("Can not create linked folder.\nDetails:\n" + ex.getMessage());
      }
      super.setInput(newInput);
   }

   private void showError(String message)
   {
      MessageDialog.openError(getSite().getShell(), "Error", message);
   }

   public int getLDFActivePage()
   {
      // Any non-text page counts as the form: with only two pages, a null active editor means page
      // 1.
      if (getLDFActiveEditor() == null)
      {
         return 1;
      }

      if (getLDFActiveEditor().equals(textEditor))
      {
         return 0;
      }
      else
      {
         return 1;
      }
   }

   public IEditorPart getLDFEditor(int index)
   {
      return getEditor(index);
   }

   public Control getLDFControl(int index)
   {
      return getControl(index);
   }

   public void createTextPage()
   {
      try
      {
         textEditor = new LDFEditor();
         // The text page shares this part's editor input, which is why
         // getDocument(getEditorInput()) reaches the text editor's document elsewhere.
         int index = addPage(textEditor, getEditorInput());
         setPageText(index, "Text editor");
         setPartName(textEditor.getTitle());
      }
      catch (PartInitException e)
      {
         ErrorDialog.openError(getSite().getShell(), "Error creating nested text editor", null, e.getStatus());
      }
   }

   public void createGUIPage()
   {
      // Scrollbars appear once the area is smaller than the 600 by 300 minimum set below; above
      // that, the form stretches to fill.
      ScrolledComposite myCom = new ScrolledComposite(getContainer(), SWT.H_SCROLL | SWT.V_SCROLL);

      mainForm = new LdfMainForm(myCom, 0);
      myCom.setMinSize(600, 300);
      myCom.setExpandHorizontal(true);
      myCom.setExpandVertical(true);
      myCom.setContent(mainForm);

      int index = addPage(myCom);
      setPageText(index, "GUI editor");

   }

   /**
    * Only PRE_CLOSE is handled. The work is posted with asyncExec because the workbench pages are
    * touched from a listener callback. Only a text editor input that is a FileEditorInput is
    * matched, and closing passes true so dirty content prompts for a save.
    */
   public void resourceChanged(final IResourceChangeEvent event)
   {
      if (event.getType() == IResourceChangeEvent.PRE_CLOSE)
      {
         Display.getDefault().asyncExec(new Runnable()
         {
            public void run()
            {
               IWorkbenchPage[] pages = getSite().getWorkbenchWindow().getPages();
               for (int i = 0; i < pages.length; i++)
               {
                  // For a PRE_CLOSE event the resource is the closing project, so only an editor
                  // whose workspace file lies in that project is closed, on each page that holds
                  // it.
                  if (textEditor.getEditorInput() instanceof FileEditorInput && ((FileEditorInput) textEditor.getEditorInput()).getFile().getProject().equals(event.getResource()))
                  {
                     IEditorPart editorPart = pages[i].findEditor(textEditor.getEditorInput());
                     pages[i].closeEditor(editorPart, true);
                  }
               }
            }
         });
      }
   }

   protected void createPages()
   {
      // The order fixes the page indexes that the rest of the class uses: text 0, form 1.
      createTextPage();
      createGUIPage();
   }

   @Override
   public void dispose()
   {
      // Removed before super.dispose so that no resource events reach a disposed editor.
      ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
      super.dispose();
   }

   @SuppressWarnings("deprecation")
   @Override
   public void doSave(final IProgressMonitor monitor)
   {
      try
      {
         boolean con = true;

         // Only when the form is active is the model serialized into the document. From the text
         // page, the document is already the source of the save.
         if (getActivePage() == 1)
         {

            GroupLINFormError errs = mainForm.validateAll();
            // Validation errors are shown as a warning but do not stop the save; the text is still
            // written.
            if (errs.hasError())
            {
               String errMsgs = "";
               for (int i = 0; i < errs.getErrors().size(); ++i)
               {
                  errMsgs = errMsgs + errs.getErrors().get(i).getErrMsg() + "\n";
               }
               MessageDialog.openWarning(getSite().getShell(), "Warning!", errMsgs);
            }

            if (con)
            {
               String newLDFContent = LDFModelToTextFile.modelToText(mainForm.getLdfModel());
               // Overwrites the whole document with the serialized model, replacing any text typed
               // on page 0 before the switch to the form.
               textEditor.getDocumentProvider().getDocument(getEditorInput()).set(newLDFContent);
               mainForm.updateViewAll();
               mainForm.setFormDirty();
            }

         }

         if (con)
         {
            // Page 0 is the text editor, whose document is what gets written to disk, so form
            // edits reach the file only through the step above.
            getEditor(0).doSave(monitor);
         }

      }
      catch (Exception ex)
      {
         // Errors are printed to the tool's output stream and shown in a dialog.
         PrintWriter pw = new PrintWriter(NCFTool.getOutStream());
         ex.printStackTrace(pw);
         pw.flush();
         showError("Can not save file.\nDetails:\n" + ex.getMessage());
      }
   }

   @SuppressWarnings("deprecation")
   @Override
   public void doSaveAs()
   {
      try
      {
         boolean con = true;

         // Performs the same form-to-text sync as doSave before the text editor's Save As.
         if (getActivePage() == 1)
         {

            GroupLINFormError errs = mainForm.validateAll();
            if (errs.hasError())
            {
               String errMsgs = "";
               for (int i = 0; i < errs.getErrors().size(); ++i)
               {
                  errMsgs = errMsgs + errs.getErrors().get(i).getErrMsg() + "\n";
               }
               MessageDialog.openWarning(getSite().getShell(), "Warning!", errMsgs);
            }

            if (con)
            {
               String newLDFContent = LDFModelToTextFile.modelToText(mainForm.getLdfModel());
               textEditor.getDocumentProvider().getDocument(getEditorInput()).set(newLDFContent);
               mainForm.updateViewAll();
               mainForm.setFormDirty();
            }

         }

         if (con)
         {
            textEditor.doSaveAs();
            // After Save As the text editor may have a new input; the tab title and this part's
            // input are updated to follow it.
            setPageText(0, textEditor.getTitle());
            // Passes through the overridden setInput, which only changes inputs that are
            // FileStoreEditorInput.
            setInput(textEditor.getEditorInput());
         }

      }
      catch (Exception ex)
      {
         PrintWriter pw = new PrintWriter(NCFTool.getOutStream());
         ex.printStackTrace(pw);
         pw.flush();
         showError("Can not save file.\nDetails:\n" + ex.getMessage());
      }
   }

   public void gotoMarker(final IMarker marker)
   {
      // Markers are set on the text file, so the text page must be active before navigating.
      // Switching to the page already active would rewrite its text from the form.
      if (getActivePage() != 0)
      {
         setActivePage(0);
      }
      // Page 0 is the text editor that owns the document the markers point into.
      IDE.gotoMarker(getEditor(0), marker);
   }

   public boolean isSaveAsAllowed()
   {
      return true;
   }

   @Override
   public void init(final IEditorSite site, final IEditorInput editorInput) throws PartInitException
   {
      super.init(site, editorInput);
   }

   @SuppressWarnings("deprecation")
   @Override
   protected void pageChange(final int newPageIndex)
   {
      super.pageChange(newPageIndex);
      try
      {
         // Moving to the form parses the current document text. Moving to the text page serializes
         // the form model. Each direction can be skipped once by its flag.
         if (newPageIndex == 1)
         {
            if (isGUIFirst)
            {
               isGUIFirst = false;
            }
            else
            {
               IDocumentProvider idoc = textEditor.getDocumentProvider();
               IEditorInput iin = getEditorInput();
               IDocument id = idoc.getDocument(iin);
               String content = id.get();

               // The console is cleared so that it only shows messages from this parse.
               NCFTool.clearConsole();

               LDFScript ldfScript = ParserUtils.parseLDF(content, textEditor.getTitle(), true);
               boolean isInternal = false;

               IEditorInput iinput = textEditor.getEditorInput();
               if (iinput instanceof IFileEditorInput)
               {
                  isInternal = true;
               }

               // Markers are only set for workspace files. Other inputs get only the warning
               // dialog. In both cases the model is still loaded afterwards, unless the text has
               // a syntax error.
               boolean syntaxError = false;
               if (isInternal)
               {
                  // Replaces the file's problem markers with this parse's errors; with no errors
                  // it just clears stale markers.
                  this.markError(iinput, ldfScript.getValidationError().getAllErrors());
               }
               if (ldfScript.getValidationError().hasErrors())
               {
                  List<LINError> errs = ldfScript.getValidationError().getAllErrors();
                  String errMsgs = "";
                  for (int i = 0; i < errs.size(); ++i)
                  {
                     errMsgs = errMsgs + errs.get(i).toString() + "\n";
                     // ORs over all errors, so a single syntax error anywhere stops the model load
                     // below.
                     syntaxError |= errs.get(i).getCode() == ErrorCode.SYNTAX_ERROR;
                  }
                  MessageDialog.openWarning(getSite().getShell(), "Warning!", errMsgs);
               }

               if (syntaxError)
               {
                  // The parser gives an empty script: the form keeps its model, and the way back
                  // to the text page leaves the document, and so the markers, as they are.
                  isTextFirst = true;
                  return;
               }

               // The parsed script is converted to the form's model type, loaded into the form,
               // and the form is refreshed.
               LDFModel ldfModel = ModelConverter.ldfOldToNew(ldfScript);
               mainForm.setLdfModel(ldfModel);
               mainForm.updateViewAll();
               // Resets the document to its own current text. The content stays the same, but the
               // document fires change events to its listeners.
               id.set(id.get());
            }
         }
         else
         {
            if (!isTextFirst)
            {

               // Form validation errors are only shown as a warning; the model is still serialized
               // and replaces the whole document.
               GroupLINFormError errs = mainForm.validateAll();
               if (errs.hasError())
               {
                  String errMsgs = "";
                  for (int i = 0; i < errs.getErrors().size(); ++i)
                  {
                     errMsgs = errMsgs + errs.getErrors().get(i).getErrMsg() + "\n";
                  }
                  MessageDialog.openWarning(getSite().getShell(), "Warning!", errMsgs);
               }

               String newLDFContent = LDFModelToTextFile.modelToText(mainForm.getLdfModel());
               textEditor.getDocumentProvider().getDocument(getEditorInput()).set(newLDFContent);

               mainForm.setFormDirty();
            }
            else
            {
               isTextFirst = false;
            }
         }

      }
      catch (Exception ex)
      {
         // The error dialog lists the message and then the source file and line of each stack
         // frame; the trace is also printed to the tool's writer.
         String errText = ex.getMessage() + "\n";
         for (StackTraceElement e : ex.getStackTrace())
         {
            errText += "in: " + e.getFileName() + "    --line: " + e.getLineNumber() + "\n";
         }
         MessageDialog.openError(getSite().getShell(), "Error", errText);

         ex.printStackTrace(NCFTool.getPrintWriter());
      }
   }

   /**
    * Builds a script from the document text with the LDF validator factory and no NPF factory,
    * then checks coding logic against the file on disk. Errors from every step are gathered into
    * one group attached to the returned script. For workspace files they also become problem
    * markers.
    */
   public LDFScript parseTextFile()
   {
      LDFScript ldfScript = new LDFScript();
      ArrayList<LINError> errs = new ArrayList<LINError>();
      boolean isInternal = false;

      IEditorInput iinput = textEditor.getEditorInput();
      File ldfFile = null;
      LINGroupError grpError = new LINGroupError();
      if (iinput instanceof IFileEditorInput)
      {
         isInternal = true;
         IFile iFile = ((IFileEditorInput) iinput).getFile();
         ldfFile = iFile.getLocation().toFile();
      }
      else
      {
         // An input that is not a workspace file is treated as IStorageEditorInput, and its
         // storage path is used as the file.
         isInternal = false;
         try
         {
            IStorage iStore = ((IStorageEditorInput) iinput).getStorage();
            ldfFile = iStore.getFullPath().toFile();
         }
         catch (CoreException e)
         {
            // If the storage cannot be read, an empty script is returned carrying one
            // SYNTAX_ERROR, and nothing is parsed.
            LINError err = new LINError(ErrorCode.SYNTAX_ERROR, "Can not process " + textEditor.getTitle() + ". Details: " + e.getMessage());
            errs.add(err);
            grpError.add(err);
            ldfScript.setValidationError(grpError);
            return ldfScript;

         }
      }

      LDFProcessor ldfProc = new LDFProcessor();
      try
      {
         IDocumentProvider idoc = textEditor.getDocumentProvider();
         IEditorInput iin = getEditorInput();
         IDocument id = idoc.getDocument(iin);
         String strLdfScript = id.get();
         LDFValidatorFactory ldfFactory = LDFValidatorFactory.newInstance();
         NPFValidatorFactory npfVadilateFactory = null;

         // On success this replaces the empty script. If process throws, the empty script is kept
         // and carries the error recorded below.
         ldfScript = ldfProc.process(strLdfScript, ldfFactory, npfVadilateFactory);
         ldfScript.updateFileNameInfo(textEditor.getTitle());
         List<LINError> linErrors = LDFValidator.validateLdfCodingLogic(ldfScript, ldfFile);
         if (linErrors != null && linErrors.size() > 0)
         {
            errs.addAll(linErrors);
         }
      }
      catch (RecognitionException ex)
      {
         // An ANTLR recognition failure keeps the exception in the error. Any other exception is
         // reduced to its message; both are labelled SYNTAX_ERROR.
         LINError err = new LINError(ErrorCode.SYNTAX_ERROR, ex, textEditor.getTitle());
         errs.add(err);
      }
      catch (Exception e)
      {
         LINError err = new LINError(ErrorCode.SYNTAX_ERROR, "Can not process " + textEditor.getTitle() + ". Details: " + e.getMessage());
         errs.add(err);
      }

      grpError.add(errs);
      ldfScript.setValidationError(grpError);

      if (isInternal)
      {
         try
         {
            // Marker failures are ignored so that the parsed script and its errors are still
            // returned.
            this.markError(iinput, grpError.getAllErrors());
         }
         catch (Exception e)
         {
         }
      }

      return ldfScript;
   }

   /**
    * The caller must pass an IFileEditorInput. SYSTEM_ERROR and SHOW_HELP entries are left out, so
    * they appear in dialogs but not as markers.
    */
   private void markError(final IEditorInput input, final List<LINError> errors) throws Exception
   {
      IFile curFile = ((IFileEditorInput) input).getFile();
      // Removes markers of exactly the PROBLEM type (subtypes excluded) on the file and below, so
      // markers from an earlier parse do not pile up.
      curFile.deleteMarkers(IMarker.PROBLEM, false, IResource.DEPTH_INFINITE);
      for (LINError err : errors)
      {
         if (err.getCode() != ErrorCode.SYSTEM_ERROR && err.getCode() != ErrorCode.SHOW_HELP)
         {
            IMarker marker = curFile.createMarker(IMarker.PROBLEM);
            marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);

            if (err.getLineNum() >= 0)
            {
               marker.setAttribute(IMarker.LINE_NUMBER, err.getLineNum());
            }
            else
            {
               marker.setAttribute(IMarker.LINE_NUMBER, 0);
            }
            // Example: description "bad id" with code text "Semantic error" gives "bad id -
            // Semantic error"; a null description gives the code text alone.
            marker.setAttribute(IMarker.MESSAGE, (err.getDesc() != null ? err.getDesc() + " - " : "") + err.getCode().desc);
         }

      }
   }

}
