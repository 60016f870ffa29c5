/*
 * Edits one NPF script in two views that are kept in step: a nested text editor on page 0 and a
 * GUI form on page 1. The text document is what gets saved; switching to the GUI page parses the
 * text, marks its problems on the file and loads the converted model into the form, while
 * switching back or saving from the GUI page renders the form's model into the document. The flags
 * isTextFirst and isGUIFirst let one page switch in each direction skip this sync. Files opened
 * from outside the workspace can first be linked into a project so that they get a workspace file
 * input. The editor listens to workspace changes from construction until dispose, so that it can
 * close itself when its project closes.
 */
package com.elnerix.ncftool.editors;

import com.elnerix.ncftool.NCFTool;
import com.elnerix.ncftool.dialogs.LinkResourceDialog;
import com.elnerix.ncftool.dialogs.LinkedResourceDialogResult;
import com.elnerix.ncftool.editors.forms.NewNpfMainForm;
import com.elnerix.ncftool.editors.forms.NpfMainForm;
import com.elnerix.ncftool.editors.forms.OldNpfMainForm;
import com.elnerix.ncftool.editors.validation.GroupLINFormError;
import com.elnerix.ncftool.newmodel.ModelConverter;
import com.elnerix.ncftool.newmodel.NPFModelToTextFile;
import com.elnerix.ncftool.newmodel.ParserUtils;
import com.elnerix.ncftool.newmodel.npf.NPFModel;
import com.elnerix.ncftool.newmodel.oldnpf.OldNPFModel;
import com.elnerix.ncftools.models.error.ErrorCode;
import com.elnerix.ncftools.models.error.LINError;
import com.elnerix.ncftools.models.npf.NPFScript;

import java.io.File;
import java.io.PrintWriter;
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
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.FileStoreEditorInput;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.texteditor.IDocumentProvider;

/**
 * Multi-page editor for NPF files. It has 2 pages:
 * <ul>
 * <li>page 0 contains a nested text editor.
 * <li>page 1 contains a GUI form for editing the NPF model.
 * </ul>
 */
public class NPFMultiPageEditor extends MultiPageEditorPart implements
		IResourceChangeListener, IGotoMarker {

	/** The text editor used in page 0. */
	public NPFEditor textEditor;

	/**
	 * When true, the next switch to page 0 skips writing the form's model into the document and
	 * clears the flag; it starts true and is set true again after a syntax error on the way to the
	 * GUI page.
	 */
	public boolean isTextFirst = true;
	/**
	 * When true, the next switch to page 1 skips re-parsing the text and clears the flag; it
	 * starts false.
	 */
	public boolean isGUIFirst = false;
	
	/** The form in the page 1. */
	public NpfMainForm mainForm;

	/**
	 * Creates the editor and registers it as a resource change listener.
	 */
	public NPFMultiPageEditor() {
		super();
		// Registered here and removed in dispose; without that removal the workspace would keep
		// notifying a disposed editor.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
	}
	
	@Override
	public boolean isSaveOnCloseNeeded() {
		// Returns true with no page-specific condition, so the workbench's save-on-close handling
		// applies whatever page is active.
		return true;
	}

	public NPFEditor getNpfEditor() {
		return textEditor;
	}

	public IEditorPart getNPFActiveEditor() {
		return getActiveEditor();
	}

	public int getNPFActivePage() {
		// The GUI page is a plain control, not an editor, so getActiveEditor gives null there;
		// null and any editor other than the text editor both map to 1.
		if (getNPFActiveEditor() == null)
			return 1;
		if (getNPFActiveEditor().equals(textEditor))
			return 0;
		return 1;
	}

	public IEditorPart getNPFEditor(int index) {
		// Exposes the protected base method; page 1 holds a control rather than an editor, so only
		// index 0 yields an editor here.
		return getEditor(index);
	}

	public Control getNPFControl(int index) {
		return getControl(index);
	}

	@Override
	protected void setInput(IEditorInput input) {
		// Stays the original input unless linking succeeds; every failure shows an error and falls
		// through, so super.setInput is always reached with some input.
		IEditorInput newInput = input;
		try {
			// Files opened from outside the workspace arrive as FileStoreEditorInput; any other
			// input passes through unchanged.
			if (input instanceof FileStoreEditorInput) {
				boolean res = MessageDialog
						.openConfirm(
								getSite().getShell(),"Confirm",
								"This file does not belong to any projects. Do you want to create a link to this file or folder contain this file?");
				if (res) {
					FileStoreEditorInput fi = (FileStoreEditorInput) input;
					// The URI path gives the file name and its parent directory; the parent
					// directory becomes the value of the path variable used as the link location.
					IPath curPath = new Path(fi.getURI().getPath());

					String fileName = curPath.toFile().getName();
					File parent = curPath.toFile().getParentFile();
					String linkedFolderName = fileName;

					// Defaults to linking the folder; the dialog result can switch to linking only
					// the file.
					boolean isFolder = true;
					// Show dialog for selecting container
					LinkedResourceDialogResult dlgResult = new LinkedResourceDialogResult(
							new Path(""), linkedFolderName);

					LinkResourceDialog lrDlg = new LinkResourceDialog(
							getSite().getShell(), dlgResult, curPath.toFile());
					IPath container = null;
					// If the dialog is cancelled, container stays null and the exception below is
					// caught by the outer handler, which shows an error and keeps the original
					// input.
					if (lrDlg.open() == Dialog.OK) {
						container = dlgResult.getContainer();
						linkedFolderName = dlgResult.getLinkedFolderName();
						isFolder = dlgResult.isFolder();
					}
					if (container == null)
						throw new Exception("Opps, can not get selected container.");

					IPath linkedPath = container.append(linkedFolderName);
					IWorkspace workspace = ResourcesPlugin.getWorkspace();
					// A resource already at the link path is deleted with local history kept if
					// the user agrees; declining nulls container, which skips linking.
					if (workspace.getRoot().exists(linkedPath)) {
						if (MessageDialog
								.openConfirm(
										getSite().getShell(),"Confirm",
										linkedPath
												.toString()
												+ " is already existed. Do you want to overwrite this resouce?")) {

							IResource member = workspace.getRoot().findMember(
									linkedPath);
							member.delete(IResource.KEEP_HISTORY, null);
						} else
							container = null;
					}
					if (container != null) {
						// create a link file/folder
						try {
							IWorkspace workspace1 = ResourcesPlugin
									.getWorkspace();
							IPathVariableManager pathMan = workspace1
									.getPathVariableManager();
							// The variable name is the container's last segment plus the parent
							// path with spaces, slashes, backslashes, colons, dots, semicolons and
							// hyphens removed; for container /proj/src and parent /home/u/data
							// this gives srchomeudata.
							String linkedName = container.toFile().getName()
									+ parent.getAbsolutePath().replaceAll(
											"[ /\\\\:.;-]+", "");
							if (pathMan.isDefined(linkedName)) {
								// Setting a defined variable to null removes it, so the name is
								// defined afresh for this parent directory.
								pathMan.setValue(linkedName, null);
							}

							IPath pathValue = new Path(parent
									.getAbsolutePath());
							if (!pathMan.validateName(linkedName).isOK()
									|| !pathMan.validateValue(pathValue)
											.isOK()) {
								throw new Exception("linked name: "
										+ linkedName + " or path value: "
										+ parent.getAbsolutePath()
										+ " is invalid.");
							}
							pathMan.setValue(linkedName, pathValue);

							// The first non-empty segment is taken as the project and the rest are
							// joined with trailing slashes as the folder path; /proj/a/b gives
							// project proj and folder a/b/, and the empty segment before the
							// leading slash is skipped.
							String[] parts = container.toString().split("/");
							String prjName = "";
							String folderName = "";

							boolean isFirst = true;
							for (int i = 0; i < parts.length; i++) {
								if (isFirst) {
									if (parts[i] == null || parts[i].length() <= 0)
										continue;
									prjName = parts[i];
									isFirst = false;
								} else {
									if (parts[i] == null || parts[i].length() <= 0)
										continue;
									folderName += parts[i] + "/";
								}
							}
							IProject project = workspace1.getRoot().getProject(prjName);

							IFile openFile = null;
							IPath location = null;
							if (isFolder) {
								// In folder mode the whole parent directory is linked under
								// linkedFolderName, with the bare variable name as its location,
								// and the file is then looked up inside that link.
								location = new Path(linkedName);
								IFolder linkedFolder = project.getFolder(folderName + linkedFolderName);
								if (!workspace1.validateLinkLocation(
										linkedFolder, location).isOK())
									throw new Exception(
											"Invalid link location: "
													+ location.toString());

								linkedFolder.createLink(location, IResource.NONE, null);
								openFile = linkedFolder.getFile(fileName);
							} else {
								// In file mode only the file itself is linked, with a location
								// made of the variable name and the file name.
								location = new Path(linkedName + "/" + fileName);
								IFile linkedFile = project.getFile(folderName+ linkedFolderName);
								if (!workspace1.validateLinkLocation(
										linkedFile, location).isOK())
									throw new Exception(
											"Invalid link location: "
													+ location.toString());

								linkedFile.createLink(location, IResource.NONE, null);
								openFile = linkedFile;
							}

							// Checks that the link resolves to an existing file; in folder mode
							// the chosen file must actually lie inside the linked directory.
							if (!openFile.exists())
								throw new Exception("Invalid linked file path: "
										+ openFile.toString());

							// A workspace file input lets pageChange place problem markers on the
							// file.
							newInput = new FileEditorInput(openFile);
						} catch (Exception ex) {
							showError("Can not create linked folder: "
									+ container.toString() + "\nDetails:\n"
									+ ex.getMessage());
						}
					}
				}
			}
		} catch (Exception ex) {
			showError("Can not create linked folder.\nDetails:\n"
					+ ex.getMessage());
		}

		super.setInput(newInput);
	}

	private void showError(String message) {
		MessageDialog.openError(getSite().getShell(), "Error", message);
	}

	/**
	 * Creates page 0 of the multi-page editor, which contains a text editor.
	 */
	public void createTextPage() {
		try {
			textEditor = new NPFEditor();
			// Added first so that it gets index 0, which getNPFActivePage, gotoMarker and the
			// page-0 sync all rely on.
			int index = addPage(textEditor, getEditorInput());
			setPageText(index, "Text editor");
			setPartName(textEditor.getTitle());
		} catch (PartInitException e) {
			ErrorDialog.openError(getSite().getShell(),
					"Error creating nested text editor", null, e.getStatus());
		}
	}

	/**
	 * Creates the GUI page for multi-page editor.
	 */
	public void createGUIPage() {
		final ScrolledComposite myCom = new ScrolledComposite(getContainer(),
				SWT.VERTICAL | SWT.HORIZONTAL);

		// Reads the text editor's document, so createTextPage must already have run; createPages
		// keeps that order.
		IDocumentProvider docProvider = textEditor.getDocumentProvider();
		IEditorInput editorInput = getEditorInput();
		IDocument doc = docProvider.getDocument(editorInput);

		String content = "";
		content = doc.get();

		// Old-format scripts declare interfaces explicitly
		if (content.contains("interface_name") || content.contains("interface {") || content.contains("interface{")) {
			// The form kind is fixed here from the initial text; later saves and page switches
			// dispatch on this instanceof, so it does not change for the life of the editor.
			mainForm = new OldNpfMainForm(myCom,0);
			
		}
		else
			mainForm = new NewNpfMainForm(myCom,0);
		
		// With both expand flags set the form fills the visible area, and scroll bars appear once
		// the area is smaller than 600 by 550.
		myCom.setMinSize(600, 550);
		myCom.setExpandHorizontal(true);
		myCom.setExpandVertical(true);
		myCom.setContent(mainForm);

		int index = addPage(myCom);
		setPageText(index, "GUI editor");
	}
	
	/**
	 * Closes this editor when the project of its file is about to be closed.
	 */
	public void resourceChanged(final IResourceChangeEvent event) {
		// For PRE_CLOSE events the event's resource is the project about to close; all other event
		// types are ignored.
		if (event.getType() == IResourceChangeEvent.PRE_CLOSE) {
			// The closing runs later on the UI thread, because resource events need not arrive on
			// it and closing editors must happen there.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					IWorkbenchPage[] pages = getSite().getWorkbenchWindow()
							.getPages();
					for (int i = 0; i < pages.length; i++) {
						// Only a workspace file input has a project to compare with, so editors on
						// other inputs are left open.
						if (textEditor.getEditorInput() instanceof FileEditorInput
								&& ((FileEditorInput) textEditor.getEditorInput())
								.getFile().getProject().equals(
										event.getResource())) {
							IEditorPart editorPart = pages[i].findEditor(textEditor
									.getEditorInput());
							// Passing true lets the workbench save the editor before it closes.
							pages[i].closeEditor(editorPart, true);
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
		// The order matters, because the GUI page reads the document of the text page's editor.
		createTextPage();
		createGUIPage();
	}

	/**
	 * The <code>MultiPageEditorPart</code> implementation of this
	 * <code>IWorkbenchPart</code> method disposes all nested editors.
	 * Subclasses may extend.
	 */
	@Override
	public void dispose() {
		// Undoes the registration made in the constructor before the base class disposes the
		// nested editors.
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
		super.dispose();
	}

	/**
	 * Saves the multi-page editor's document.
	 */
	public void doSave(IProgressMonitor monitor) {
		try
		{
			boolean con = true;
			// On the GUI page the form's model is first rendered into the document, so the save
			// writes the form's state rather than the text from the last switch.
			if (getActivePage() == 1) {
				GroupLINFormError errs = new GroupLINFormError();
				// Form errors are only shown as a warning; the save still goes ahead.
				if (errs.hasError()) {
					String errMsgs = "";
					for (int i = 0; i < errs.getErrors().size(); i++) {
						errMsgs += errs.getErrors().get(i).getErrMsg() + "\n";
					}
					MessageDialog.openWarning(getSite().getShell(),"Warning!",errMsgs);
				}
	
				if (con) {
					String newNPFContent = null;
					if (mainForm instanceof NewNpfMainForm)
						newNPFContent = NPFModelToTextFile.modelToText(((NewNpfMainForm) mainForm).getNpfModel());
					else
						newNPFContent = NPFModelToTextFile.modelToText(((OldNpfMainForm) mainForm).getNpfModel());
					
					textEditor.getDocumentProvider().getDocument(getEditorInput()).set(newNPFContent);
					mainForm.updateAllView();
					mainForm.setFormDirty();
				}
			}
			
			if (con) {
				// The file itself is written by the nested text editor.
				textEditor.doSave(monitor);
			}
		}
		catch (Exception ex)
		{
			// Failures are printed to the tool's output stream and shown in a dialog.
			PrintWriter pw = new PrintWriter(NCFTool.getOutStream());
			ex.printStackTrace(pw);
			pw.flush();
			showError("Can not save file.\nDetails:\n" + ex.getMessage());
		}
	}

	public void doSaveAs() {
		try
		{
			boolean con = true;
			
			// Uses the same form-to-text sync as doSave before the Save As.
			if (getActivePage() == 1) {			
				GroupLINFormError errs = new GroupLINFormError();
				if (errs.hasError()) {
					String errMsgs = "";
					for (int i = 0; i < errs.getErrors().size(); i++) {
						errMsgs += errs.getErrors().get(i).getErrMsg() + "\n";
					}
					
					MessageDialog.openWarning(getSite().getShell(),"Warning!",errMsgs);
				}
				
				if (con) {
					String newNPFContent = null;
					if (mainForm instanceof NewNpfMainForm)
						newNPFContent = NPFModelToTextFile.modelToText(((NewNpfMainForm) mainForm).getNpfModel());
					else
						newNPFContent = NPFModelToTextFile.modelToText(((OldNpfMainForm) mainForm).getNpfModel());
					
					textEditor.getDocumentProvider().getDocument(getEditorInput()).set(newNPFContent);
					mainForm.updateAllView();
					mainForm.setFormDirty();
				}
				
			}
			
			if (con) {
				// After Save As the text editor's input names the new file, so the tab is retitled
				// and this part's input is reset through setInput above.
				textEditor.doSaveAs();
				setPageText(0, textEditor.getTitle());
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

	public void gotoMarker(IMarker marker) {
		// Switching to the page already active would rewrite its text from the form.
		if (getActivePage() != 0)
			setActivePage(0);
		// Markers belong to the text document, so they are resolved in the nested editor at index
		// 0.
		IDE.gotoMarker(getEditor(0), marker);
	}

	@Override
	public void init(IEditorSite site, IEditorInput editorInput)
			throws PartInitException {
		// Only delegates to the base class.
		super.init(site, editorInput);
	}

	/** check if save as is allowed. */
	public boolean isSaveAsAllowed() {
		// Always true; doSaveAs handles the request.
		return true;
	}

	/**
	 * Synchronizes the GUI form and the text document when the active page changes.
	 */
	@Override
	protected void pageChange(int newPageIndex) {
		try {			
			// The base class switches the page before any sync runs, so the switch stands even if
			// the sync below throws.
			super.pageChange(newPageIndex);
			
			// Switching to the GUI page re-parses the current text. Parse errors are reported, but
			// the parsed model is still loaded into the form, unless the text has a syntax error.
			if (newPageIndex == 1) {
				if (isGUIFirst) {
					isGUIFirst = false;
					return;
				}
				
				IDocumentProvider idoc = textEditor.getDocumentProvider();
				IEditorInput iin = getEditorInput();
				IDocument id = idoc.getDocument(iin);
				
				String content = "";
				// Only the file name is passed to the parser along with the text.
				File npfFile = textEditor.getAbsPath().toFile();
				content = id.get();
				
				// Try to parse
				NPFScript npfScript = ParserUtils.parseNPF(content, npfFile.getName());		
				
				boolean isInternal = false;
				
				IEditorInput iinput = textEditor.getEditorInput();
				// Only workspace file inputs can carry markers; external inputs skip marking but
				// still get the warning dialog.
				if (iinput instanceof IFileEditorInput)
				{
					isInternal = true;
				}
				
				boolean syntaxError = false;
				if (isInternal)
					markError(iinput,npfScript.getValidationError().getAllErrors());
				if (npfScript.getValidationError().hasErrors()) {
					List<LINError> errs = npfScript.getValidationError().getAllErrors();
					
					String errMsgs = "";
					for (int i = 0; i < errs.size(); i++)
					{
						errMsgs += errs.get(i).toString() + "\n";
						// Any single syntax error sets the flag; other error codes only add to the
						// warning.
						syntaxError |= errs.get(i).getCode() == ErrorCode.SYNTAX_ERROR;
					}
					
					MessageDialog.openWarning(getSite().getShell(),"Warning!",errMsgs);
				}
				
				// After a syntax error the script is empty: the form keeps its model, and the way
				// back to the text page leaves the document, and so the markers, as they are.
				if (syntaxError) {
					isTextFirst = true;
					return;
				}
				
				// The parsed script is converted to the model type that the form created in
				// createGUIPage expects.
				if (mainForm instanceof NewNpfMainForm) {
					NPFModel npfModel = ModelConverter.npfOldToNew(npfScript);
					
					((NewNpfMainForm)mainForm).setNpfModel(npfModel);
				}
				else {
					OldNPFModel npfModel = ModelConverter.oldNpfOldToNew(npfScript);
					
					((OldNpfMainForm)mainForm).setNpfModel(npfModel);
				}
				
				mainForm.updateAllView();
								
				// Setting the document to its own text leaves the text unchanged but fires the
				// document's change notifications.
				id.set(id.get());
			}
			else {
				if (isTextFirst) {
					isTextFirst = false;
					return;
				}
				
				// Any text typed before the last switch to the GUI page was parsed into the model
				// then, so the document is rebuilt from that model plus the form's edits.
				GroupLINFormError errs = new GroupLINFormError();
				if (errs.hasError()) {
					String errMsgs = "";
					for (int i = 0; i < errs.getErrors().size(); i++)
						errMsgs += errs.getErrors().get(i).getErrMsg() + "\n";
					
					// The error group is also logged to the tool's output, besides the dialog.
					NCFTool.printMessage(errs.toString());
					
					MessageDialog.openWarning(getSite().getShell(),"Warning!",errMsgs);
				}
				
				String newNPFContent = null;
				if (mainForm instanceof NewNpfMainForm)
					newNPFContent = NPFModelToTextFile.modelToText(((NewNpfMainForm) mainForm).getNpfModel());
				else
					newNPFContent = NPFModelToTextFile.modelToText(((OldNpfMainForm) mainForm).getNpfModel());
				
				textEditor.getDocumentProvider().getDocument(getEditorInput()).set(newNPFContent);
				mainForm.setFormDirty();
			}
		}
		catch (Exception ex)
		{
			// Errors raised during parsing, conversion or rendering are only printed; the new page
			// stays active.
			ex.printStackTrace(NCFTool.getPrintWriter());
		}
	}

	private void markError(IEditorInput input, List<LINError> errors)
			throws Exception {
		// The cast relies on the caller passing only IFileEditorInput inputs.
		IFile curFile = ((IFileEditorInput) input).getFile();
		// Existing problem markers on the file (of that exact type, not its subtypes) are cleared
		// first so repeated parses do not pile up.
		curFile.deleteMarkers(IMarker.PROBLEM, false, IResource.DEPTH_INFINITE);
		for (LINError err : errors) {
			// System errors and help requests get no marker.
			if (err.getCode() == ErrorCode.SYSTEM_ERROR
					|| err.getCode() == ErrorCode.SHOW_HELP)
				continue;

			IMarker marker = curFile.createMarker(IMarker.PROBLEM);

			marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
			if (err.getLineNum() >= 0)
				marker.setAttribute(IMarker.LINE_NUMBER, err.getLineNum());
			else
				marker.setAttribute(IMarker.LINE_NUMBER, 0);
			// The message is the error's description, then " - ", then the code's description;
			// with a null description only the code's description is used.
			marker
					.setAttribute(
							IMarker.MESSAGE,
							((err.getDesc() != null) ? err.getDesc() + " - "
									: "") + err.getCode().desc);
		}
	}
}
