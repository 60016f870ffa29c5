/*
 * Builds the SWT form that lists the LGN model's interface definitions in a table inside an expand
 * bar. Its add, edit and delete buttons open InterfaceDialog, change the model's interface list
 * and store clones of the model in the HistoryManager. After each change, updateInterface rebuilds
 * the rows from the model, and each row carries its Interface as data, so a row index is also a
 * model index. validateInterfaces checks each interface against its LDF file on disk, found
 * relative to the directory of the LGN file in the active editor. The text editor is refreshed
 * only after setFormDirty has cleared the flag.
 */
package com.elnerix.ncftool.editors.forms;

import com.elnerix.ncftool.NCFConfigs;
import com.elnerix.ncftool.NCFTool;
import com.elnerix.ncftool.editors.LGNEditor;
import com.elnerix.ncftool.editors.LGNMultiPageEditor;
import com.elnerix.ncftool.editors.forms.lgndialog.InterfaceDialog;
import com.elnerix.ncftool.editors.forms.savehis.HistoryManager;
import com.elnerix.ncftool.editors.validation.ErrorMessage;
import com.elnerix.ncftool.editors.validation.GroupLINFormError;
import com.elnerix.ncftool.editors.validation.LINFormError;
import com.elnerix.ncftool.newmodel.ParserUtils;
import com.elnerix.ncftool.newmodel.lgn.Interface;
import com.elnerix.ncftool.newmodel.lgn.LGNModel;
import com.elnerix.ncftools.models.error.LINError;
import com.elnerix.ncftools.models.ldf.LDFScript;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ExpandBar;
import org.eclipse.swt.widgets.ExpandItem;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.FileStoreEditorInput;
import org.eclipse.ui.ide.IDE;

/**
 * It is the main form in LGN editor. It contains Interface Definition section; Save History; and some actions.
 */
public class LgnMainForm extends Composite {
	
	/**
	 * While true, updateTextEditor does nothing. setFormDirty sets it to false and a refresh sets
	 * it back to true, so each setFormDirty call allows at most one refresh.
	 */
	private boolean isFormDirty = true;
	
	// interface
	private Button btnAdd;
	private Button btnEdit;
	private Button btnDelete;
	private ExpandBar expandBar;
	private ExpandItem expInterface;
	private TableColumn tblclmnNodeName;
	private TableColumn tblclmnLdfFile;
	private TableColumn tblclmnSciChannel;
	private Composite compInterface;
	
	private LGNModel lgnModel;
	private Table tblInterface;
	
	/**
	 * Holds clones of the model. The edit actions add one snapshot before the change when the
	 * history is empty, and one after the change.
	 */
	protected HistoryManager hisMan = new HistoryManager();
	
	/**
	 * Gets the history manager.
	 * 
	 * @return the history manager.
	 */
	public HistoryManager getHisMan() {
		return hisMan;
	}

	/**
	 * Sets the history manager.
	 * 
	 * @param hisMan
	 */
	public void setHisMan(HistoryManager hisMan) {
		this.hisMan = hisMan;
	}

	/**
	 * Gets LGN Model.
	 * 
	 * @return 
	 * 			LGN Model.
	 */
	public LGNModel getLGNModel() {
		return lgnModel;
	}
	
	/**
	 * Sets LGN Model.
	 * 
	 * @param lgnModel 
	 * 			LGN model.
	 */
	public void setLGNModel(LGNModel lgnModel) {
		// Seeds the history with a clone only when it is empty, so the first entry is the state
		// before any form edit. A failing clone is ignored and the model is still kept.
		this.lgnModel = lgnModel;
		if(lgnModel!=null)
		{
			try {
				if(hisMan.count() <= 0)
					hisMan.add(lgnModel.clone());
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Constructor
	 * 
	 * @param parent
	 * 		The parent composite
	 * @param style
	 * 		Style of control.
	 */
	public LgnMainForm(Composite parent, int style) {
		// The whole widget tree is built inside one try block, so a failure is printed through
		// NCFTool.printMessage and the form may be left only partly built.
		super(parent, style);
		
		try{
			this.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			this.setFont(NCFConfigs.CONTENT_FONT);
			this.setLayout(new FormLayout());
			this.setSize(640, 530);
			
			Composite composite = new Composite(this, SWT.NONE);
			composite.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			composite.setFont(NCFConfigs.CONTENT_FONT);
			composite.setLayout(new FormLayout());
			FormData fd_composite = new FormData();
			// The header strip is a fixed 25 pixels at the top, and the expand bar below it is
			// attached 6 pixels under the strip and stretched to the bottom.
			fd_composite.bottom = new FormAttachment(0, 25);
			fd_composite.top = new FormAttachment(0);
			fd_composite.left = new FormAttachment(0);
			fd_composite.right = new FormAttachment(100);
			composite.setLayoutData(fd_composite);
			
			Label lblLinGenerationFile = new Label(composite, SWT.NONE);
			lblLinGenerationFile.setAlignment(SWT.CENTER);
			lblLinGenerationFile.setForeground(NCFConfigs.TITLE_COLOR);
			lblLinGenerationFile.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			lblLinGenerationFile.setFont(NCFConfigs.TITLE_FONT);
			FormData fd_lblLinGenerationFile = new FormData();
			// The title stops 55 pixels from the right edge, which leaves room for the expand and
			// collapse icons attached to its right side.
			fd_lblLinGenerationFile.right = new FormAttachment(100, -55);
			fd_lblLinGenerationFile.top = new FormAttachment(0, 2);
			fd_lblLinGenerationFile.left = new FormAttachment(0, 10);
			lblLinGenerationFile.setLayoutData(fd_lblLinGenerationFile);
			lblLinGenerationFile.setText("LIN GENERATION FILE - LGN");
			
			Label lbExpand = new Label(composite, SWT.CENTER);
			lbExpand.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseUp(MouseEvent e) {
					expandAll();
				}
			});
			lbExpand.setFont(NCFConfigs.CONTENT_FONT);
			lbExpand.setToolTipText("Expand all items");
			lbExpand.setImage(NCFConfigs.EXPANDALL_IMG);
			lbExpand.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			FormData fd_lbExpand = new FormData();
			fd_lbExpand.top = new FormAttachment(lblLinGenerationFile,1, SWT.CENTER);
			fd_lbExpand.left = new FormAttachment(lblLinGenerationFile, 6);
			lbExpand.setLayoutData(fd_lbExpand);
			
			Label lbCollapse = new Label(composite, SWT.CENTER);
			lbCollapse.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseUp(MouseEvent e) {
					collapseAll();
				}
			});
			FormData fd_lbCollapse = new FormData();
			fd_lbCollapse.left = new FormAttachment(lbExpand, 4 );
			fd_lbCollapse.top = new FormAttachment(lblLinGenerationFile, 0, SWT.CENTER);
			lbCollapse.setLayoutData(fd_lbCollapse);
			lbCollapse.setToolTipText("Collapse all items");
			lbCollapse.setImage(NCFConfigs.COLLAPSEALL_IMG);
			lbCollapse.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			
			//------------------expInterface definition------------------
			this.expandBar = new ExpandBar(this, SWT.VERTICAL);
			this.expandBar.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			this.expandBar.setFont(NCFConfigs.EXPANDBAR_FONT);
			FormData fd_expandBar = new FormData();
			fd_expandBar.bottom = new FormAttachment(100);
			fd_expandBar.left = new FormAttachment(0);
			fd_expandBar.right = new FormAttachment(100);
			fd_expandBar.top = new FormAttachment(composite, 6);
			
			this.expandBar.setLayoutData(fd_expandBar);
			this.expandBar.getVerticalBar().setIncrement(10);
			// This is the only expand item, so expandAll and collapseAll act on it alone.
			this.expInterface = new ExpandItem(this.expandBar, SWT.NONE);
			this.expInterface.setExpanded(true);
			this.expInterface.setText("Interface definition");
			{
			this.compInterface = new Composite(this.expandBar, SWT.NONE);
			this.compInterface.setFont(NCFConfigs.CONTENT_FONT);
			this.compInterface.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			this.expInterface.setControl(this.compInterface);
			this.compInterface.setLayout(new FormLayout());
			
			{
				this.btnAdd = new Button(this.compInterface, SWT.NONE);
				this.btnAdd.setToolTipText("Add new interface definition.");
				this.btnAdd.setFont(NCFConfigs.CONTENT_FONT);
				this.btnAdd.setImage(NCFConfigs.ADD_IMG);
				FormData fd_btnAdd = new FormData();	
				// The buttons stack in the 45-pixel strip that the table leaves free on the right:
				// Add at the top, Edit below it and Delete below Edit.
				fd_btnAdd.right = new FormAttachment(100, -10);
				fd_btnAdd.top = new FormAttachment(0,10);
				this.btnAdd.setLayoutData(fd_btnAdd);	
				
				this.btnAdd.addSelectionListener(new SelectionAdapter(){
					@Override
					public void widgetSelected(SelectionEvent e) {
						addNewInterface();
					}
				});
			}
			
			{
				this.btnEdit = new Button(this.compInterface, SWT.NONE);
				this.btnEdit.setToolTipText("Edit selected network definition.");
				this.btnEdit.setFont(NCFConfigs.CONTENT_FONT);
				this.btnEdit.setImage(NCFConfigs.EDIT_IMG);
				// Edit and Delete start disabled. The table's selection listeners enable them, and
				// updateInterface disables them again after each rebuild.
				this.btnEdit.setEnabled(false);
				FormData fd_btnEdit = new FormData();
				fd_btnEdit.top = new FormAttachment(this.btnAdd, 6);
				fd_btnEdit.left = new FormAttachment(this.btnAdd, 0,SWT.LEFT);
				this.btnEdit.setLayoutData(fd_btnEdit);
				
				this.btnEdit.addSelectionListener(new SelectionAdapter(){

					@Override
					public void widgetSelected(SelectionEvent e) {
						edit();						
					}});
			}
			
			{
				this.btnDelete = new Button(this.compInterface, SWT.NONE);
				this.btnDelete.setToolTipText("Delete selected network definition.");
				this.btnDelete.setFont(NCFConfigs.CONTENT_FONT);
				this.btnDelete.setImage(NCFConfigs.DELETE_IMG);
				this.btnDelete.setEnabled(false);
				FormData fd_btnDelete = new FormData();
				fd_btnDelete.top = new FormAttachment(this.btnEdit, 5);
				fd_btnDelete.right = new FormAttachment(this.btnAdd, 0, SWT.RIGHT);
				this.btnDelete.setLayoutData(fd_btnDelete);

				this.btnDelete.addSelectionListener(new SelectionAdapter(){
					@Override
					public void widgetSelected(SelectionEvent e) {
						delete();
					}
					});
				
			}
			
			{
				this.tblInterface = new Table(this.compInterface, SWT.BORDER | SWT.FULL_SELECTION);
				this.tblInterface.setFont(NCFConfigs.CONTENT_FONT);
				FormData fd_tblInterface = new FormData();
				fd_tblInterface.bottom = new FormAttachment(100);
				fd_tblInterface.right = new FormAttachment(100, -45);
				fd_tblInterface.top = new FormAttachment(0);
				fd_tblInterface.left = new FormAttachment(0);
				this.tblInterface.setLayoutData(fd_tblInterface);
				this.tblInterface.setHeaderVisible(true);
				this.tblInterface.setLinesVisible(true);

				// Columns are created in the order channel, LDF file, node, and updateInterface
				// fills each row's texts in that same order.
				this.tblclmnSciChannel = new TableColumn(tblInterface, SWT.NONE);
				this.tblclmnSciChannel.setToolTipText("SCI channel");
				this.tblclmnSciChannel.setWidth(117);
				this.tblclmnSciChannel.setText("SCI channel");

				this.tblclmnLdfFile = new TableColumn(tblInterface, SWT.NONE);
				this.tblclmnLdfFile.setToolTipText("Name of LDF file.");
				this.tblclmnLdfFile.setWidth(306);
				this.tblclmnLdfFile.setText("LDF file");

				this.tblclmnNodeName = new TableColumn(tblInterface, SWT.NONE);
				this.tblclmnNodeName.setWidth(131);
				this.tblclmnNodeName.setText("Node name");
				this.tblInterface.addSelectionListener(new SelectionAdapter(){
					@Override
					public void widgetSelected(SelectionEvent e) {
						// Enables Edit and Delete only while at least one row is selected.
						boolean isEn = (tblInterface.getSelectionCount() >0);
						btnEdit.setEnabled(isEn);
						btnDelete.setEnabled(isEn);
					}
				});
				this.tblInterface.addMouseListener(new MouseAdapter(){
					//edit interface table when double click
					public void mouseDoubleClick(MouseEvent e) {
						// A double click with the right button opens the LDF file. A double
						// click with any other button edits the interface.
						if(e.button == 3){
							openLDFFile();
						}else{
							edit();
						}
					}
					
					public void mouseUp(MouseEvent e){
						// Opens the LDF file only when the state mask is exactly SWT.BUTTON2, so a
						// modifier key held at the same time stops it.
						if(e.stateMask == SWT.BUTTON2){
							openLDFFile();
						}
					}
				});

				// This listener drives the same two buttons as the first one, but tests whether
				// the table has any rows rather than whether a row is selected.
				this.tblInterface.addSelectionListener(new SelectionAdapter() {
					@Override
					public void widgetSelected(SelectionEvent e) {
						boolean isEn = tblInterface.getItemCount() > 0;
						btnEdit.setEnabled(isEn);
						btnDelete.setEnabled(isEn);
					}

				});
				
			}
			}
			// The item height is a fixed 220 pixels and is not computed from the content.
			this.expInterface.setHeight(220);
			
		}catch(Exception ex){
			NCFTool.printMessage("Have error when create LGN main form. Details: " + ex.getMessage());
		}
	}

	/**
	 * Interfaces are the only section checked, so the result is exactly the interface errors
	 * copied into a new group.
	 */
	public GroupLINFormError validateAll() {
		GroupLINFormError errs = new GroupLINFormError();
		errs.addErrors(validateInterfaces().getErrors());
		return errs;
	}

	/**
	 * Returns a single "at least 1 interface definition" error when there is no model or it has no
	 * interfaces, and skips all per-interface checks in that case.
	 */
	private GroupLINFormError validateInterfaces() {
		GroupLINFormError errs = new GroupLINFormError();
		if(this.lgnModel == null || this.lgnModel.getInterfaces().size()<=0)
		{
			LINFormError err = new LINFormError(this.tblInterface, String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.lgn.LgnMusthaveatleast"),1 ,"interface definition"));
			errs.addError(err);
			return errs;
		}
		
		// The three maps serve as sets, with empty-string values, to find duplicate channels,
		// duplicate LDF names and mismatched node names across interfaces.
		Map<String, String> nodeFiles=new HashMap<String, String>();
		Map<String, String> fileName = new HashMap<String, String>();
		Map<String, String> channels = new HashMap<String,String>();
		for(Interface itf : lgnModel.getInterfaces())
		{
			boolean isOK = true;
			String k = "";
			LINFormError err = null;
			if(itf.getSciChannel() == null || itf.getSciChannel().length()<=0)
			{
				err = new LINFormError(this.tblInterface, String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.lgn.itf.sciisnull"),itf.getSciChannel()));
				errs.addError(err);
			}else{
				if(channels.containsKey(itf.getSciChannel()))
				{
					// Duplicates are only looked for among non-empty channels. A null or empty
					// channel gets the "is null" error instead.
					err = new LINFormError(this.tblInterface, String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.lgn.itf.SciChannelDuplicate"),itf.getSciChannel()));
					errs.addError(err);
				}
			}
			
			// The channel is recorded even when it is null or empty, and a HashMap accepts the
			// null key.
			channels.put(itf.getSciChannel(), "");
			
			if(itf.getLdfFile() == null || itf.getLdfFile().length()<=0)
			{
				err = new LINFormError(this.tblInterface, String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.lgn.itf.ldfisnull"),itf.getLdfFile()));
				errs.addError(err);
			}
			else
			{
				// With no LGN editor active the directory is null, so the checks for existence,
				// parsing and duplicate files are all skipped without an error.
				File dir = getParentDir();
				if(dir != null)
				{
					// The name is resolved against the LGN file's directory with "/", for example
					// dir /w/p and "a.ldf" give /w/p/a.ldf.
					File ldfFile = new File(dir.getAbsolutePath()+"/"+itf.getLdfFile());
					if(!ldfFile.exists()){
						err = new LINFormError(this.tblInterface, String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.lgn.itf.ldfisnotexist"),itf.getLdfFile()));
						errs.addError(err);
					}else{
						//validate ldf file
						LDFScript ldfScript = ParserUtils.parseLDF(ldfFile, true);
						// For an LDF file that fails validation, each parser error is printed to
						// the tool output, and the file name is not recorded for the duplicate
						// check.
						if(ldfScript.getValidationError().hasErrors())
						{
							err = new LINFormError(this.tblInterface, String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.lgn.itf.ldfinvalid"),itf.getLdfFile()));
							errs.addError(err);
							for(LINError error : ldfScript.getValidationError().getAllErrors())
								NCFTool.printMessage(error.toString());
						}else{
							// Only files that parse cleanly take part in the duplicate check,
							// which compares the names exactly as entered, with case counting.
							k = itf.getLdfFile();
							if(fileName.containsKey(k))
							{
								err = new LINFormError(this.tblInterface, String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.lgn.itf.LDFFileDuplicate"),itf.getLdfFile()));
								errs.addError(err);
							}
							fileName.put(k, "");
						}
					}	
				}
			}
			
			
			if(itf.getNode() == null || itf.getNode().length() <=0 )
			{
				err = new LINFormError(this.tblInterface, String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.lgn.itf.nodeisnull"),itf.getNode()));
				errs.addError(err);
			}
			
			// The node check applies only to interfaces with an LDF model and a non-empty node.
			// nodeFiles gets a key only while it is empty, so it holds the first such node, and
			// every later one must equal it (case-sensitive). For example, nodes N1, N1, N2 flag
			// only the third.
			if(itf.getLdfModel() != null && itf.getNode()!=null && itf.getNode().length()>0)
			{
				if(nodeFiles.size()<=0)
				{
					nodeFiles.put(itf.getNode(), "");
					continue;
				}
				if(nodeFiles.containsKey(itf.getNode()))
				{
					isOK = true;
				}else{
					isOK = false;
				}
				if(isOK == false)
				{
					err = new LINFormError(this.tblInterface, String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.lgn.itf.node")));
					errs.addError(err);
				}
			}else{
				continue;
			}
		}
		return errs;
	}
	
	/**
	 * Add model to History list
	 */
	public void addModel()
	{
		try
		{
			// A null model makes the clone call throw, and that also ends in the error dialog.
			this.hisMan.add(this.lgnModel.clone());
		}
		catch(Exception e)
		{
			MessageDialog.openError(this.getShell(), "Error", "Can not store operation into history list.");
		}
	}
	
	private void delete()
	{
		// The history is seeded before the confirm dialog, so the pre-delete state is stored even
		// when the user cancels.
		if(this.tblInterface.getSelectionCount() <=0)
			return;
		
		TableItem item = this.tblInterface.getItem(this.tblInterface.getSelectionIndex());
		Interface itf = (Interface) item.getData();
		
		if(hisMan.count() <= 0)
			addModel();
		
		if(MessageDialog.openConfirm(getShell(), "Confirm", "Do you really want to delete '"+itf.getLdfFile()+"'?"))
		{
			// The entry to remove is located by table row, which follows model order.
			int idx = this.tblInterface.getSelectionIndex();
			// After removing the entry, a snapshot is taken and the table is rebuilt. The text
			// editor refresh is attempted whether or not the delete was confirmed.
			this.lgnModel.getInterfaces().remove(idx);
			addModel();
			updateInterface();
		}
		updateTextEditor();
	}
	
	private void addNewInterface()
	{
		// Creates an empty model when none is set, so the first interface can be added to a new
		// file.
		if(this.lgnModel == null)
			this.lgnModel = new LGNModel();
		InterfaceDialog dlg = new InterfaceDialog(this.getShell(), this.lgnModel);
		// The dialog returns the new Interface, or null when cancelled, in which case the model
		// and history are left alone.
		Interface itf = (Interface) dlg.open();
		if(itf != null)
		{
			// Seeding before adding stores the state before the change, and the addModel call
			// after the add stores the state after it.
			if(hisMan.count()<=0)
				addModel();
			lgnModel.getInterfaces().add(itf);
			addModel();
			this.updateInterface();
		}
		updateTextEditor();
	}
	
	private void edit()
	{
		if(tblInterface.getSelectionCount() <=0)
			return;
		
		try
		{
			// The selected row's data is the model's own Interface object, so edits made to it
			// show up in the model list directly.
			TableItem item = tblInterface.getItem(tblInterface.getSelectionIndex());
			Interface itf = (Interface)item.getData();
			String oldNode = itf.getNode();
			// The dialog gets the existing interface and the model, and returns a separate
			// Interface holding the new values, or null.
			InterfaceDialog dlg = new InterfaceDialog(this.getShell(), itf, this.lgnModel);
			Interface newItf = (Interface)dlg.open();
			if(newItf != null)
			{
				if(hisMan.count() <= 0)
					addModel();
				// The three fields are copied into the existing object instead of swapping
				// objects, so the row data and the list entry stay the same instance.
				itf.setNode(newItf.getNode());
				itf.setLdfFile(newItf.getLdfFile());
				itf.setSciChannel(newItf.getSciChannel());
				// When there is more than one interface and the node changed (ignoring case), the
				// list is cut down to interfaces with the new node. The edited one is kept because
				// it was updated first. For example, A(N1) and B(N1) with A changed to N2 leave
				// [A].
				if(this.lgnModel.getInterfaces().size() >1 && !newItf.getNode().equalsIgnoreCase(oldNode))
				{
					updateModelInterfaces(newItf.getNode());
				}
				addModel();
				updateInterface();
			}
		}
		catch(Exception e)
		{
			// Failures are printed to the tool's print writer, and the text editor refresh still
			// runs afterwards.
			e.printStackTrace(NCFTool.getPrintWriter());
		}
		
		updateTextEditor();
	}
	
	private void updateModelInterfaces(String nodeName)
	{
		// Builds a new list holding only the interfaces whose node equals nodeName ignoring case,
		// and sets it as the model's list.
		ArrayList<Interface> lstIntf = new ArrayList<Interface>();
		
		for(Interface intf : this.lgnModel.getInterfaces())
		{
			if(intf.getNode().equalsIgnoreCase(nodeName))
			{
				lstIntf.add(intf);
			}
		}
		
		this.lgnModel.setInterfaces(lstIntf);
	}
	
	public void updateInterface()
	{
		// Rows are rebuilt from scratch in model order, which is what lets delete remove by
		// selection index.
		this.tblInterface.removeAll();
		
		if(this.lgnModel != null && this.lgnModel.getInterfaces().size() > 0)
		{
			for(int i =0; i<= this.lgnModel.getInterfaces().size()-1; i++)
			{
				Interface itf = this.lgnModel.getInterfaces().get(i);
				TableItem item = new TableItem(this.tblInterface, SWT.NONE);
				item.setData(itf);
				String[] strs = {itf.getSciChannel(),itf.getLdfFile(),itf.getNode()};
				item.setText(strs);
			}
		}
		// Clearing the selection is the reason both buttons are disabled here.
		tblInterface.setSelection(-1);
		btnEdit.setEnabled(false);		
		btnDelete.setEnabled(false);
	}
	
	/**
	 * Resolves the selected interface's LDF file against the LGN directory and returns silently
	 * when it does not exist. It then picks how to open the file from the type of the active LGN
	 * editor's input, and any failure is shown in an error dialog.
	 */
	private void openLDFFile() {
		if(tblInterface.getSelectionCount()<=0)
			return;
		
		Interface itf = (Interface)tblInterface.getItem(tblInterface.getSelectionIndex()).getData();
		
		if(itf != null && itf.getLdfFile()!=null && itf.getLdfFile().length()>0)
		{
			File ldfFile = new File(this.getParentDir().getAbsolutePath()+"/"+itf.getLdfFile());
			if(!ldfFile.exists())
				return;
			
			try{
				
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				
				LGNEditor lgnEditor = null;
				IEditorInput input = null;
				if(PlatformUI.isWorkbenchRunning() && PlatformUI.getWorkbench()!=null)
				{
					IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
					if (editor instanceof LGNMultiPageEditor) 
						lgnEditor = ((LGNMultiPageEditor) editor).getLGNEditor();
					else if(editor instanceof LGNEditor)
						lgnEditor = (LGNEditor)editor;
					if(lgnEditor != null)
						input = lgnEditor.getEditorInput();
				}
				
				if(input != null)
				{
					// An input from outside the workspace has its file opened by URI in the LDF
					// multi-page editor, from the LGN file's directory on disk.
					if(input instanceof FileStoreEditorInput)
					{
						URI uri = ((FileStoreEditorInput)input).getURI();
						IPath p = new Path(uri.getPath());
						File par = p.toFile().getParentFile();
						// The file URI is built from the directory on disk so any path forms a
						// valid file URI.
						URI ul = new File(par, ldfFile.getName()).toURI();
						IDE.openEditor(page,ul, "com.elnerix.ncftool.editors.LDFMultiPageEditor", true);
					}
					else if(input instanceof IFileEditorInput)
					{
						IFile file = ((IFileEditorInput)input).getFile();
						IContainer con = file.getParent();
						// A path starting with "/" given to the container names the sibling file
						// next to the LGN file.
						IFile lf = con.getFile( new Path("/"+ldfFile.getName()));
						
						// s1 is the workspace file's location and s2 is the sibling path on disk,
						// both as URI strings.
						String s1 = lf.getLocationURI().toString();
						IPath p = new Path(lgnEditor.getAbsPath().toFile().getParentFile().getAbsolutePath()).append(ldfFile.getName());
						String s2 =p.toFile().toURI().toString();
						
						// Opens the workspace file only when it exists at the same location as on
						// disk, and otherwise opens the file by URI in the LDF multi-page editor.
						// Any other input type opens nothing.
						if(lf.exists() && s1.equals(s2))
						{
							IDE.openEditor(page, lf, true);
						}else{
								IDE.openEditor(page, p.toFile().toURI(), "com.elnerix.ncftool.editors.LDFMultiPageEditor", true);
						}
					}
				}
				
			}catch(Exception e)
			{
				MessageDialog.openError(this.getShell(), "Error", "Can not open LDF file.\nDetails: " + e.getMessage() );
			}
			
		}
	}
	
	/**
	 * Returns null when the workbench is not running or the active editor is neither an
	 * LGNMultiPageEditor nor an LGNEditor.
	 */
	private File getParentDir()
	{
		File dir = null;
		
		LGNEditor lgnEditor = null;
		if(PlatformUI.isWorkbenchRunning() && PlatformUI.getWorkbench()!=null)
		{
			IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
			if (editor instanceof LGNMultiPageEditor) 
				lgnEditor = ((LGNMultiPageEditor) editor).getLGNEditor();
			else if(editor instanceof LGNEditor)
				lgnEditor = (LGNEditor)editor;
			if(lgnEditor != null)
				dir = lgnEditor.getAbsPath().toFile().getParentFile();
		}
		
		return dir;
	}

	/**
	 * Lets the next form change refresh the LGN text editor
	 */
	public void setFormDirty(){
		// Clears the flag so that the next updateTextEditor call goes ahead.
		isFormDirty = false;
	}
	
	/**
	 * Updates the LGN text editor
	 */
	private void updateTextEditor(){		
		// Each call after a form change passes this guard at most once per setFormDirty.
		if(isFormDirty) return;
		
		LGNEditor lgnEditor = null;
		if(PlatformUI.isWorkbenchRunning() && PlatformUI.getWorkbench()!=null)
		{
			IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
			if (editor instanceof LGNMultiPageEditor) 
				lgnEditor = ((LGNMultiPageEditor) editor).getLGNEditor();
			else if(editor instanceof LGNEditor)
				lgnEditor = (LGNEditor)editor;
			IEditorInput input = lgnEditor.getEditorInput();
			IDocument doc = lgnEditor.getDocumentProvider().getDocument(input);
			// Setting the document to its own text leaves the content unchanged but fires the
			// document's change notifications.
			doc.set(doc.get());
			// Setting the flag again blocks further refreshes until setFormDirty is called.
			isFormDirty = true;
		}
	}
	
	/**
	 * For test
	 */
	public static void main(String[] args) {
		showGUI();
	}
	
	/**
	 * For test
	 */
	public static void showGUI() {
		// Stand-alone harness for trying the form. The constructor sets a 640 x 530 size, so the
		// shell is sized from that size plus its trim, and the event loop runs until the shell is
		// closed.
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		LgnMainForm inst = new LgnMainForm(shell, 67680);
		Point size = inst.getSize();
		shell.setLayout(new FillLayout());
		shell.layout();
		if (size.x == 0 && size.y == 0) {
			inst.pack();
			shell.pack();
		} else {
			Rectangle shellBounds = shell.computeTrim(0, 0, size.x, size.y);
			shell.setSize(shellBounds.width, shellBounds.height);
		}
		shell.open();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
	}

	private void expandAll(){
		// Expands only the interface item, which is the bar's single item.
		expInterface.setExpanded(true);
	}
	
	private void collapseAll(){
		expInterface.setExpanded(false);
	}

	/**
	 * Gets button Add Interface
	 */
	public Button getBtnAddInterface(){
		// Returns the same button the form wires to addNewInterface.
		return btnAdd;
	}
	
	/**
	 * Gets button Edit Interface
	 */
	public Button getBtnEditInterface(){
		return btnEdit;
	}
	
	/**
	 * Gets button Delete Interface
	 */
	public Button getBtnDeleteInterface(){
		return btnDelete;
	}
}
