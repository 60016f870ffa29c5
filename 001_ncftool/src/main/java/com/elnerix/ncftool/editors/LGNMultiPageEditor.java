/*
 * Hosts an LGN script in two pages, a text editor at index 0 and a scrolled GUI form at index 1,
 * and keeps them in step on each page switch. Going to the form parses the document text, marks
 * problems on workspace files and loads the converted model into the form. Going back to text
 * validates the form and writes its model out as the document text. Saving from the form page does
 * the same write-out before the text editor saves. The flags isTextFirst and isGUIFirst each let
 * one page change pass without syncing, which is how a "Go back" choice returns to the previous
 * page untouched. Files opened from outside the workspace are offered a link, so they open as
 * workspace files.
 */
package com.elnerix.ncftool.editors;

import com.elnerix.ncftool.NCFTool;
import com.elnerix.ncftool.dialogs.LinkResourceDialog;
import com.elnerix.ncftool.dialogs.LinkedResourceDialogResult;
import com.elnerix.ncftool.editors.forms.ErrorConfirmDialog;
import com.elnerix.ncftool.editors.forms.LgnMainForm;
import com.elnerix.ncftool.editors.validation.GroupLINFormError;
import com.elnerix.ncftool.newmodel.LGNModelToTextFile;
import com.elnerix.ncftool.newmodel.ModelConverter;
import com.elnerix.ncftool.newmodel.ParserUtils;
import com.elnerix.ncftool.newmodel.lgn.LGNModel;
import com.elnerix.ncftools.models.error.ErrorCode;
import com.elnerix.ncftools.models.error.LINError;
import com.elnerix.ncftools.models.lgn.LGNScript;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IPathVariableManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.FileStoreEditorInput;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.texteditor.IDocumentProvider;

public class LGNMultiPageEditor extends MultiPageEditorPart implements IResourceChangeListener, IGotoMarker  {
	/** The text editor used in page 0. */
	public LGNEditor textEditor;
	
	/**
	 * Makes the next switch to page 0 skip writing the form back into the document. It starts
	 * true, so the first activation of page 0 does nothing. It is set again before a "Go back" to
	 * page 0 and when a syntax error leaves the form unloaded.
	 */
	public boolean isTextFirst = true;
	/**
	 * Makes the next switch to page 1 skip reparsing the text. It is set when "Go back" from the
	 * form's error dialog returns to page 1, so the form keeps its current model.
	 */
	public boolean isGUIFirst = false;
	
	/** The GUI form used in page 1 */
	public LgnMainForm mainForm;

	/**
	 * Creates the editor and registers it as a workspace resource listener.
	 */
	public LGNMultiPageEditor() {
		super();
		// Registered for the editor's whole life and removed in dispose; resourceChanged depends
		// on this to see project PRE_CLOSE events.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
	}
	
	public boolean isSaveOnCloseNeeded() {
		return true;
	}
	
	public LGNEditor getLGNEditor() {
		return textEditor;
	}
	
	public IEditorPart getLGNActiveEditor() {
		return getActiveEditor();
	}
	
	/**
	 * Returns 0 only when the active nested editor is textEditor. The GUI page is a plain control
	 * with no nested editor, so a null active editor counts as page 1.
	 */
	public int getLGNActivePage() {
		if (getLGNActiveEditor() == null) {
			return 1;
		}
		if (getLGNActiveEditor().equals(textEditor))
			return 0;
		return 1;
	}
	
	public IEditorPart getLGNEditor(int componentIndex) {
		return getEditor(componentIndex);
	}
	
	public Control getLGNControl(int pageIndex) {
		return getControl(pageIndex);
	}

	/**
	 * Only a FileStoreEditorInput, a file outside the workspace, is rewritten: after confirmation
	 * it gets a linked folder or file in a chosen container and is replaced by a FileEditorInput
	 * on that link. On a refusal or any failure, newInput stays the original input, so the editor
	 * still opens.
	 */
	protected void setInput(IEditorInput input) {
		IEditorInput newInput = input; 
		try {
			if (input instanceof FileStoreEditorInput) {
				
				boolean res = MessageDialog.openConfirm(getSite().getShell(), "Confirm", "This file does not belong to any projects. Do you want to create a link to this file or folder contain this file?");					
				if (res) {
					FileStoreEditorInput fi = (FileStoreEditorInput) input;
					IPath curPath = new Path(fi.getURI().getPath());
					
					String fileName = curPath.toFile().getName();
					java.io.File parent = curPath.toFile().getParentFile();

					String linkedFolderName = fileName;
					// The dialog fills dlgResult in place; the file's own name is the default link
					// name.
					LinkedResourceDialogResult dlgResult = new LinkedResourceDialogResult(new Path(""), linkedFolderName);
					LinkResourceDialog lrDlg = new LinkResourceDialog(getSite().getShell(), dlgResult, curPath.toFile());
					IPath container = null;
					boolean isFolder = true;
					if (lrDlg.open() == Window.OK) {
						container = dlgResult.getContainer();
						linkedFolderName = dlgResult.getLinkedFolderName();
						isFolder = dlgResult.isFolder();
					}
					
					// Cancelling the link dialog leaves container null, which ends here as a
					// reported error with the original input kept.
					if (container == null) {
						throw new Exception("Opps, can not get selected container.");
					}						
					IPath linkedPath = container.append(linkedFolderName);
					IWorkspace workspace = ResourcesPlugin.getWorkspace();
					// An existing resource at the link path is deleted only if the user agrees;
					// otherwise container becomes null and no link is made.
					if (workspace.getRoot().exists(linkedPath)) {
						boolean res2 = MessageDialog.openConfirm(getSite().getShell(), "Confirm", new StringBuilder().append(linkedPath.toString()).append(" is already existed. Do you want to overwrite this resouce?").toString());
						if (res2) {
							IResource r = workspace.getRoot().findMember(linkedPath);
							r.delete(IResource.KEEP_HISTORY, null);
						} else {
							container = null;
						}
					}					
					
					if (container != null) {
						try {
							
							IWorkspace workspace1 = ResourcesPlugin.getWorkspace();
							IPathVariableManager pathMan = workspace1.getPathVariableManager();
							// The path variable name joins the container's last segment with the
							// parent directory's absolute path stripped of spaces, slashes,
							// backslashes, colons, dots, semicolons and hyphens; container
							// /proj/work with parent /opt/lgn-data gives workoptlgndata.
							String linkedName = new StringBuilder().append(container.toFile().getName()).append(parent.getAbsolutePath().replaceAll("[ /\\\\:.;-]+", "")).toString();

							// A variable already defined under that name is cleared, then set
							// again to the file's parent directory.
							if (pathMan.isDefined(linkedName)) {
								pathMan.setValue(linkedName, null);
							}
							java.io.File srcDir = parent;
							IPath pathValue = new Path(srcDir.getAbsolutePath());
							
							if (pathMan.validateName(linkedName).isOK() == false || pathMan.validateValue(pathValue).isOK() == false) {
								throw new Exception(new StringBuilder().append("linked name: ").append(linkedName).append(" or path value: ").append(srcDir.getAbsolutePath()).append(" is invalid.").toString());
							}

							pathMan.setValue(linkedName, pathValue);
														
							//Create a link to the source directory.
							
							String[] parts = container.toString().split("/");
							String prjName = "";
							String folderName = "";
							boolean isFirst = true;
							for (int i = 0; i < parts.length; i++) {
								if (isFirst) {
									if (parts[i] != null && parts[i].length() > 0) {
										prjName = parts[i];
										isFirst = false;
									}
								} else {
									if (parts[i] != null && parts[i].length() > 0)
										folderName += parts[i] + "/";
								}
							}
							
							IProject project = workspace1.getRoot().getProject(prjName);
							IFile openFile = null;
			                IPath location = null;
		                	
		                	// A folder link points at the path variable itself, so the file is
		                	// then found inside it by name. A file link points at
		                	// variable/fileName directly.
		                	if (isFolder) {
		                		//Create a linked folder to the source directory 
		                    	location = new Path(linkedName);
		    					IFolder linkedFolder = project.getFolder(new StringBuilder().append(folderName).append(linkedFolderName).toString());
		    					if (workspace1.validateLinkLocation(linkedFolder, location).isOK() == false) {
		    						throw new Exception(new StringBuilder().append("Invalid link location: ").append(location.toString()).toString());
		    					}                        
		                        linkedFolder.createLink(location, IResource.NONE, null);	
		                        openFile = linkedFolder.getFile(fileName);
		                	} else {		                		
		                		//Create a link to the source file
		                		location = new Path(new StringBuilder().append(linkedName).append("/").append(fileName).toString());
		    					IFile linkedFile = project.getFile(new StringBuilder().append(folderName).append(linkedFolderName).toString());
		    					if (workspace1.validateLinkLocation(linkedFile, location).isOK() == false) {
		    						throw new Exception(new StringBuilder().append("Invalid link location: ").append(location.toString()).toString());
		    					}
		    					linkedFile.createLink(location, IResource.NONE, null);
		    					openFile = linkedFile;
		                	}
			                
							// A link whose target file does not exist counts as a failure, and the
							// original input is kept.
							if (openFile.exists() == false) {
								throw new Exception(new StringBuilder().append("Invalid linked file path: ").append(openFile.toString()).toString());
							}	

							newInput = new FileEditorInput(openFile);                        
													
						} catch (Exception ex) {
							showError(new StringBuilder().append("Can not create linked folder: ").append(container.toString()).append("\nDetails:\n").append(ex.getMessage()).toString());
						}
					}					
				}
			} 
		} catch (Exception ex) {
			showError(new StringBuilder().append("Can not create linked folder.\nDetails:\n").append(ex.getMessage()).toString());
		}			
		
		// Reached on every path, with either the linked workspace file or the input as given.
		super.setInput(newInput);
	}

	private void showError(String message) {
		MessageDialog.openError(getSite().getShell(), "Error", message);
	}
	/**
	 * Creates page 0 of the multi-page editor,
	 * which contains a text editor.
	 */
	public void createTextPage() {
		try {
			textEditor = new LGNEditor();
			int index = addPage(textEditor, getEditorInput());
			setPageText(index, "Text editor");	
			setPartName(textEditor.getTitle());
		} catch (PartInitException e) {
			ErrorDialog.openError(getSite().getShell(), "Error creating nested text editor", null, e.getStatus());
		}
	}
	/**
	 * Creates the GUI page to interact with user
	 */
	public void createGUIPage() {
		// With both expand flags set, the form fills the page and scroll bars appear only when the
		// page is smaller than 600 by 550.
		ScrolledComposite scrolledComposite = new ScrolledComposite(getContainer(), SWT.V_SCROLL | SWT.H_SCROLL);
		mainForm = new LgnMainForm(scrolledComposite, SWT.NONE);
		scrolledComposite.setMinSize(600, 550);
		scrolledComposite.setExpandHorizontal(true);
		scrolledComposite.setExpandVertical(true);
		scrolledComposite.setContent(mainForm);
		int index = addPage(scrolledComposite);
		setPageText(index, "GUI editor");
	}

	/**
	 * Closes this editor when the project of its file is about to be closed
	 */
	public void resourceChanged(final IResourceChangeEvent event){
		if (event.getType() == IResourceChangeEvent.PRE_CLOSE) {
			// Resource notifications may arrive off the UI thread, so the close is run later on
			// the display thread. For PRE_CLOSE the event resource is the closing project, and the
			// editor is closed with save in each workbench page when its workspace file belongs to
			// that project.
			Display.getDefault().asyncExec(new Runnable(){
				public void run(){
					IWorkbenchPage[] pages = getSite().getWorkbenchWindow().getPages();
					for (int i = 0; i<pages.length; i++){
						if(textEditor.getEditorInput() instanceof FileEditorInput && ((FileEditorInput)textEditor.getEditorInput()).getFile().getProject().equals(event.getResource())){
							IEditorPart editorPart = pages[i].findEditor(textEditor.getEditorInput());
							pages[i].closeEditor(editorPart,true);
						}
					}
				}            
			});
		}
	}

	/**
	 * Creates the pages of the multi-page editor.
	 */
	protected void createPages() {
		// The text page must be added first so that it is index 0 and the form is index 1, the
		// indexes every other method relies on.
		createTextPage();
		createGUIPage();
	}
	/**
	 * Unregisters the resource listener and disposes the nested editors.
	 */	
	public void dispose() {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
		super.dispose();
	}
	/**
	 * Saves the multi-page editor's document.
	 */
	public void doSave(IProgressMonitor monitor) {
		try {			
			
			// Only from the form page is the form model written into the document first, so the
			// text editor then saves the form's state. From the text page, the document is saved
			// as typed.
			if (getActivePage() == 1) { //Currently GUI form is active
				cleanUpLGNModel(mainForm.getLGNModel());
				
				String newLGNContent = LGNModelToTextFile.modelToText(mainForm.getLGNModel());			
				textEditor.getDocumentProvider().getDocument(getEditorInput()).set(newLGNContent);
				mainForm.setFormDirty();
			} 		
			textEditor.doSave(monitor);
		} catch (Exception ex) {
			// Failures are printed to the tool's output stream and shown in a dialog.
			PrintWriter pw = new PrintWriter(NCFTool.getOutStream());
			ex.printStackTrace(pw);
			pw.flush();
			showError("Can not save file.\nDetails:\n" + ex.getMessage());
		}
	}
	/**
	 * Saves the multi-page editor's document as another file.
	 * Also updates the text for page 0's tab, and updates this multi-page editor's input
	 * to correspond to the nested editor's.
	 */
	public void doSaveAs() {
		try {
			if (getActivePage() == 1) { //Currently GUI form is active
				cleanUpLGNModel(mainForm.getLGNModel());			
				String newLGNContent = LGNModelToTextFile.modelToText(mainForm.getLGNModel());
				
				textEditor.getDocumentProvider().getDocument(getEditorInput()).set(newLGNContent);
				mainForm.setFormDirty();
			} 		
			// doSaveAs may move the text editor to a new file. Passing its input to setInput moves
			// this editor too, and setInput prompts for a link only if that input lies outside the
			// workspace.
			textEditor.doSaveAs();
			setPageText(0, textEditor.getTitle());
			setInput(textEditor.getEditorInput());			
		} catch (Exception ex) {
			PrintWriter pw = new PrintWriter(NCFTool.getOutStream());
			ex.printStackTrace(pw);
			pw.flush();
			showError("Can not save file.\nDetails:\n" + ex.getMessage());
		}
	}

	public void gotoMarker(IMarker marker) {
		// Switching to the page already active would rewrite its text from the form.
		if (getActivePage() != 0)
			setActivePage(0);
		IDE.gotoMarker(getEditor(0), marker);
	}

	public void init(IEditorSite site, IEditorInput editorInput) throws PartInitException {
		super.init(site, editorInput);
	}

	public boolean isSaveAsAllowed() {
		return true;
	}

	/**
	 * Exceptions are only printed to the tool's writer; they do not undo the page switch itself.
	 */
	@Override
	protected void pageChange(int newPageIndex) {
		try {
			super.pageChange(newPageIndex);
			// Consumed once after a "Go back" from the form, keeping the form's model instead of
			// reloading it from the text.
			if (newPageIndex == 1) {
				if (isGUIFirst) {
					isGUIFirst = false;
					return;
				}
				IDocumentProvider docProvider = textEditor.getDocumentProvider();
				IEditorInput editorInput = getEditorInput();
				IDocument document = docProvider.getDocument(editorInput);
				String content = "";				
				java.io.File lgnFile = textEditor.getAbsPath().toFile();
				content = document.get();			
				
				// Parses the live document rather than the file on disk, so unsaved text edits
				// reach the form.
				LGNScript lgnScript = ParserUtils.parseLGN(content, lgnFile.getName());

				boolean isInternal = false;
				IEditorInput currentInput = textEditor.getEditorInput();
				// Markers need a workspace IFile, so inputs of other kinds still get the error
				// dialog but no markers.
				if (currentInput instanceof IFileEditorInput) { //the open file is internal file of workspace
					isInternal = true;
				}				

				boolean syntaxError = false;
				if (isInternal) {						
					// Markers are refreshed before the dialog, so they remain even when the user
					// goes back to the text.
					markError(currentInput, lgnScript.getValidationError().getAllErrors());
				}					
				if (lgnScript.getValidationError().hasErrors()) {
					List<LINError>errs = lgnScript.getValidationError().getAllErrors();
					ArrayList<String> errMsgs = new ArrayList<String>();
					for (int i=0; i<errs.size(); i++) {
						errMsgs.add(errs.get(i).toString());
						// A single SYNTAX_ERROR among the errors is enough to set syntaxError.
						syntaxError |= errs.get(i).getCode() == ErrorCode.SYNTAX_ERROR;
					}										
					String msg = "Error occur, details as bellow. Do you really want to continue?\n- Press Continue to switch to GUI editor. Error data will be removed.\n- Press Go back to go back to Text editor."; 
					ErrorConfirmDialog dlg = new ErrorConfirmDialog(getSite().getShell(), msg, errMsgs);
					// A false result means "Go back". isTextFirst makes the resulting switch to
					// page 0 skip the form write-back, so the user's text is kept.
					if (dlg.open() == false) {
						this.isTextFirst = true;
						setActivePage(0);
						return;
					}
				}

				// After a syntax error the script is empty: the form keeps its model, and the way
				// back to the text page leaves the document, and so the markers, as they are.
				if (syntaxError) {
					this.isTextFirst = true;
					return;
				}
				// Reached with no errors, or after "Continue" when none of the errors is a syntax
				// error; the converted model replaces the form's current one.
				LGNModel lgnModel = ModelConverter.lgnOldToNew(lgnScript);
				mainForm.setLGNModel(lgnModel);
				mainForm.updateInterface();					
				//trigger the changed event involving marker error update
				document.set(document.get());
				return;
			}
						
			// On entering page 0, this is consumed once: on the first activation, after a "Go
			// back" or after a syntax error, the document is left as it is.
			if (isTextFirst) {
				isTextFirst = false;
				return;
			}
			// Form errors only prompt the user; choosing "Continue" still writes the model out
			// below.
			GroupLINFormError errs = mainForm.validateAll();
			if (errs.hasError()) {
				ArrayList<String> errMsgs = new ArrayList<String>();				
				for (int i=0; i<errs.getErrors().size(); i++) {
					errMsgs.add(errs.getErrors().get(i).getErrMsg());
				}
				String msg = "Error occur, details as bellow. Do you really want to continue?\n- Press Continue to switch to Text editor. Error data will be set as default.\n- Press Go back to go back to GUI editor without effect.";
				NCFTool.printMessage("-------------------------------------------------------------------------");
				NCFTool.printMessage(errs.toString());
				ErrorConfirmDialog dlg = new ErrorConfirmDialog(getSite().getShell(), msg, errMsgs);
				// isGUIFirst makes the return to page 1 skip reparsing the text over the form's
				// unsaved state.
				if (dlg.open() == false) {
					this.isGUIFirst = true;
					setActivePage(1);
					return;
				}
			} 
			
			// The serialized model replaces the whole document text, so text-only formatting is
			// lost on each switch from the form.
			cleanUpLGNModel(mainForm.getLGNModel());
			String newLGNContent = LGNModelToTextFile.modelToText(mainForm.getLGNModel());			
			textEditor.getDocumentProvider().getDocument(getEditorInput()).set(newLGNContent);
			mainForm.setFormDirty();
		} catch (Exception ex) {
			ex.printStackTrace(NCFTool.getPrintWriter());
		}
	}
	
	private void cleanUpLGNModel(LGNModel lgnModel) {
	}
	
	/**
	 * Removes the file's PROBLEM markers (not subtypes) at any depth, then adds one error-severity
	 * marker per LINError, skipping system errors and help requests.
	 */
	private void markError(IEditorInput input, List<LINError> errors) throws Exception{
		IFile curFile = ((IFileEditorInput)(input)).getFile();   
		
		curFile.deleteMarkers(IMarker.PROBLEM, false, IResource.DEPTH_INFINITE);
		for (LINError err: errors) {
			if (err.getCode() == ErrorCode.SYSTEM_ERROR || err.getCode() == ErrorCode.SHOW_HELP) { //system errors and help requests get no marker
				continue;
			}
			IMarker marker = curFile.createMarker(IMarker.PROBLEM);
			marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
			if (err.getLineNum() >= 0) {
				marker.setAttribute(IMarker.LINE_NUMBER, err.getLineNum());
			} else {
				marker.setAttribute(IMarker.LINE_NUMBER, 0);
			}								
			// Message is the description, if any, then " - " and the code's desc: description "bad
			// value" with desc X gives "bad value - X"; a null description gives just X.
			marker.setAttribute(IMarker.MESSAGE, new StringBuilder().append((err.getDesc() != null ? err.getDesc() + " - " : "")).append(err.getCode().desc).toString());
		}
	}	
}
