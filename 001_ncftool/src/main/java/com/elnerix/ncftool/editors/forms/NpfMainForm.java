/*
 * Abstract SWT composite that holds the widgets shared by an NPF editing form: global, hardware
 * and network sections in an expand bar, with buttons, tables, inputs and field decorations.
 * Subclasses create the widgets and implement validation, edit handling and view refresh through
 * the abstract hooks. The concrete helpers find the active NPF editor, either directly or inside
 * the multi-page editor. They use it to get the edited file's directory, to open the LDF file
 * named by the selected network row, and to push a refresh to the text editor. The isFormDirty
 * flag gates that refresh: setFormDirty arms it, and updateTextEditor fires it once and disarms
 * it.
 */
package com.elnerix.ncftool.editors.forms;

import com.elnerix.ncftool.editors.NPFEditor;
import com.elnerix.ncftool.editors.NPFMultiPageEditor;
import com.elnerix.ncftool.editors.forms.savehis.HistoryManager;
import com.elnerix.ncftool.editors.validation.GroupLINFormError;
import com.elnerix.ncftool.editors.validation.LINFormError;
import com.elnerix.ncftool.newmodel.mcu.MCUModel;
import com.elnerix.ncftool.newmodel.npf.Network;

import java.io.File;
import java.net.URI;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ExpandBar;
import org.eclipse.swt.widgets.ExpandItem;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.FileStoreEditorInput;
import org.eclipse.ui.ide.IDE;

public abstract class NpfMainForm extends Composite {
	// MAIN COMPONENTS
	protected ExpandBar expandBar;
	protected Composite compGlobal;
	protected Composite compHardware;
	protected Composite compNetwork;
	protected ExpandItem epiGlobal;
	protected ExpandItem epiHardware;
	protected ExpandItem epiNetwork;
	protected Label lblMcuName;
	protected Label lblBusClock;
	protected Label lblXgateSupport;
	protected Text txtClock;
	protected Table tblHardware;
	protected Table tblNetwork;
	protected Text txtTimeout;
	protected Button btnAddHardware;
	protected Button btnEditHardware;
	protected Button btnDeleteHardware;
	protected Button btnAddNetwork;
	protected Button btnEditNetwork;
	protected Button btnDeleteNetwork;
	protected Button ckXGATE;
	protected Combo cboMCU;
	protected Combo cboDiagnosticClass;
	protected Label lblTimeoutUnit;
	protected ControlDecoration decoClock;
	protected ControlDecoration decoIdle;
	protected ControlDecoration decoMessageLength;

	/**
	 * Stays null until setMcuModel is called; only the accessors here touch it.
	 */
	protected MCUModel mcuModel = null;

	/**
	 * Create the composite.
	 */
	public NpfMainForm(Composite parent, int style) {
		super(parent, style);
	}

	/**
	 * Each form starts with its own HistoryManager, and setHisMan swaps in a different instance.
	 */
	protected HistoryManager hisMan = new HistoryManager();
	public HistoryManager getHisMan() {
		return hisMan;
	}
	public void setHisMan(HistoryManager hisMan) {
		this.hisMan = hisMan;
	}

	/**
	 * @return the mcuModel
	 */
	public MCUModel getMcuModel() {
		return mcuModel;
	}

	/**
	 * @param mcuModel
	 *            the mcuModel to set
	 */
	public void setMcuModel(MCUModel mcuModel) {
		this.mcuModel = mcuModel;
	}

	/**
	 * Validation hooks return a GroupLINFormError for whole sections and a LINFormError for single
	 * fields; how these are built and combined is up to subclasses.
	 */
	protected abstract void initDecoration();

	public abstract GroupLINFormError validateAll();
	
	protected abstract GroupLINFormError validateHardwares();
	
	protected abstract GroupLINFormError validateNetworks();

	/**
	 * Returns the directory of the file open in the active NPF editor, or null when the workbench
	 * is not running or the active editor is of neither NPF type.
	 */
	protected File getParentDir() {
		File dir = null;
		
		NPFEditor npfEditor = null;
		// Checked first because PlatformUI.getWorkbench throws when no workbench has been created.
		if (PlatformUI.isWorkbenchRunning()&&PlatformUI.getWorkbench() != null) {
			IEditorPart editor = PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getActivePage()
					.getActiveEditor();
			if(editor instanceof NPFMultiPageEditor){
				npfEditor = ((NPFMultiPageEditor)editor)
						.getNpfEditor();
			}else if (editor instanceof NPFEditor){
				npfEditor = (NPFEditor)editor;
			}
			if (npfEditor != null) {
				// getAbsPath gives the edited file's path; its parent is the directory that LDF
				// names are resolved against.
				dir = npfEditor.getAbsPath().toFile().getParentFile();
			}
		}
		
		return dir;
	}

	protected abstract LINFormError validateClock();

	protected abstract LINFormError validateTimeout();

	protected abstract void timeoutValueChanged();
	
	protected abstract void txtClockValueChanged();

	protected abstract void updateDiagnosticClass();
	
	protected abstract void diagnosticChanged();

	protected abstract void xgateSupportChanged();

	// NETWORK ---------------------------------------------------------------------------------
	protected abstract void editNetwork();
	
	protected abstract void deleteNetwork();

	protected abstract void addNewNetwork();

	protected abstract void updateNetwork();
	
	public abstract void updateAllView();
	
	public abstract void updateGlobalView();

	// -----------------------------------------------------------------------------------------

	// HARDWARE --------------------------------------------------------------------------------
	protected abstract void deleteHardware();

	protected abstract void editHardware();
	
	protected abstract void addHardware();
	
	protected abstract boolean checkHardwareAvailable();
	
	protected abstract boolean checkNetworkAvailable();
	
	protected abstract void refreshHardwareTable();
	
	protected abstract void mcuSelectionChanged();
	
	// -----------------------------------------------------------------------------------------
	
	protected void openLDFFile(){
		// Without a selected network row there is no LDF name to open.
		if(tblNetwork.getSelectionCount()<=0)return;
		// The new form's rows hold npf networks, the old form's oldnpf networks.
		Object n = tblNetwork.getItem(tblNetwork.getSelectionIndex()).getData();
		// Null row data, or a network without an LDF name, gives null or an empty name, and
		// nothing is opened.
		String ldfName = n instanceof Network ? ((Network) n).getLdfFile()
				: n != null ? ((com.elnerix.ncftool.newmodel.oldnpf.Network) n).getLdfFile() : null;
		if (ldfName != null && ldfName.length()>0) {
				// The LDF name is resolved relative to the NPF file's directory, so an NPF editor
				// must be active for getParentDir to give a non-null directory.
				File ldfFile = new File(getParentDir().getAbsolutePath()
						+ "/" + ldfName);
				// An LDF file that does not exist on disk is passed over without any message.
				if(ldfFile.exists()){
					try {
						IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
						NPFEditor npfEditor = null;
						IEditorInput input = null;
						if (PlatformUI.isWorkbenchRunning() && PlatformUI.getWorkbench() != null) {
							IEditorPart editor = PlatformUI.getWorkbench()
									.getActiveWorkbenchWindow().getActivePage()
									.getActiveEditor();
							if(editor instanceof NPFMultiPageEditor){
								npfEditor = ((NPFMultiPageEditor)editor)
										.getNpfEditor();
							}else if (editor instanceof NPFEditor){
								npfEditor = (NPFEditor)editor;
							}
							if (npfEditor != null) {
								input = npfEditor.getEditorInput();
							}
						}
						// How the LDF is opened depends on the NPF editor's input type; with no
						// input, or an input of another type, nothing is opened.
						if(input!=null){
							// A FileStoreEditorInput is a file outside the workspace, so the LDF
							// beside it is opened by URI in the editor with the LDF multi-page
							// editor id.
							if(input instanceof FileStoreEditorInput){
								URI uri = ((FileStoreEditorInput)input).getURI();
								IPath p = new Path(uri.getPath());
								File par = p.toFile().getParentFile();
								URI ul = new File(par, ldfFile.getName()).toURI();
								IDE.openEditor(page, ul, "com.elnerix.ncftool.editors.LDFMultiPageEditor", true);
							}else if (input instanceof IFileEditorInput) {
								IFile file = ((IFileEditorInput)input).getFile();
								IContainer con = file.getParent();
								IFile lf = con.getFile(new Path("/"+ldfFile.getName()));
								String s1 = lf.getLocationURI().toString();
								IPath p = (new Path(npfEditor.getAbsPath().toFile().getParentFile().getAbsolutePath()))
										.append(ldfFile.getName());
								String s2 = p.toFile().toURI().toString();
								// The workspace IFile is used only when it exists and its location
								// URI is the same text as the file-system URI built from the NPF
								// path; for example, a linked folder whose location differs fails
								// this test and falls back to opening by URI in the LDF multi-page
								// editor.
								if(lf.exists() && s1.equals(s2)){
									IDE.openEditor(page, lf, true);
								}else{
									IDE.openEditor(page, p.toFile().toURI(), "com.elnerix.ncftool.editors.LDFMultiPageEditor", true);
								}
							}
						}
					} catch (Exception e) {
						// Any exception raised while opening is shown in an error dialog together
						// with the exception's message.
						MessageDialog
								.openError(getShell(), "Error",
										"Can not open LDF file.\nDetails: "
												+ e.getMessage());
					}
			 }
		}
	}

	/**
	 * While true, updateTextEditor does nothing; setFormDirty sets it to false so that the next
	 * call performs one refresh.
	 */
	protected boolean isFormDirty = true;
	public void setFormDirty(){
		this.isFormDirty = false;
	}
	
	protected void updateTextEditor(){
		if(isFormDirty)return;
		NPFEditor npfEditor = null;
		if (PlatformUI.isWorkbenchRunning() && PlatformUI.getWorkbench() != null) {
			IEditorPart editor = PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getActivePage()
					.getActiveEditor();
			if(editor instanceof NPFMultiPageEditor){
				npfEditor = ((NPFMultiPageEditor)editor)
						.getNpfEditor();
			}else if (editor instanceof NPFEditor){
				npfEditor = (NPFEditor)editor;
			}
			// From here on, the active editor must be an NPF editor or the multi-page one, because
			// npfEditor is used without a null check.
			IEditorInput input = npfEditor.getEditorInput();
			IDocument doc = npfEditor.getDocumentProvider().getDocument(input);
			// Setting the document to its own text leaves the content unchanged but still notifies
			// the document's listeners.
			doc.set(doc.get());
			// Disarms the refresh until setFormDirty is called again; when no workbench is
			// running, the flag stays false and the refresh remains pending.
			isFormDirty = true;
		}
	}
	
	protected abstract void expandAll();
	
	protected abstract void collapseAll();
	
	public abstract void addModel();

	protected ExpandBar getExpandBar() {
		return expandBar;
	}

	protected Composite getCompGlobal() {
		return compGlobal;
	}

	protected Composite getCompHardware() {
		return compHardware;
	}

	/**
	 * Returns the network section's composite.
	 */
	protected Composite getComposite() {
		return compNetwork;
	}

	public Table getTblNetwork() {
		return tblNetwork;
	}

	public Table getTblHardware() {
		return tblHardware;
	}

	/**
	 * @return the btnAddHardware
	 */
	public Button getBtnAddHardware() {
		return btnAddHardware;
	}

	/**
	 * @return the btnEditHardware
	 */
	public Button getBtnEditHardware() {
		return btnEditHardware;
	}

	/**
	 * @return the btnDeleteHardware
	 */
	public Button getBtnDeleteHardware() {
		return btnDeleteHardware;
	}

	/**
	 * @return the btnAddNetwork
	 */
	public Button getBtnAddNetwork() {
		return btnAddNetwork;
	}

	/**
	 * @return the btnEditNetwork
	 */
	public Button getBtnEditNetwork() {
		return btnEditNetwork;
	}

	/**
	 * @return the btnDeleteNetwork
	 */
	public Button getBtnDeleteNetwork() {
		return btnDeleteNetwork;
	}

	/**
	 * @return the lblXgateSupport
	 */
	public Label getLblXgateSupport() {
		return lblXgateSupport;
	}

	/**
	 * @return the ckXGATE
	 */
	public Button getCkXGATE() {
		return ckXGATE;
	}

	/**
	 * @return the cboMCU
	 */
	public Combo getCboMCU() {
		return cboMCU;
	}

	/**
	 * @return the txtClock
	 */
	public Text getTxtClock() {
		return txtClock;
	}

	/**
	 * @return the txtTimeout
	 */
	public Text getTxtTimeout() {
		return txtTimeout;
	}

	/**
	 * @return the cboDiagnosticClass
	 */
	public Combo getCboDiagnosticClass() {
		return cboDiagnosticClass;
	}
}
