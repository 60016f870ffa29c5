/*
 * A modal SWT dialog that builds an Interface from three read-only combos: an SCI channel, an LDF
 * file found beside the file in the active LGN editor, and a node read from that LDF file. open()
 * builds the widgets, fills the LDF list (which rebuilds the node list), then the channel list,
 * and blocks in the event loop until the shell is disposed. The mode, the edited interface and the
 * model decide what each list offers. updateNodeList records originalNodeIndex in edit mode, and
 * btnOkClicked compares against it. OK stores a fresh Interface in result; Cancel or closing the
 * window leaves it null.
 */
package com.elnerix.ncftool.editors.forms.lgndialog;

import com.elnerix.ncftool.NCFConfigs;
import com.elnerix.ncftool.editors.LGNEditor;
import com.elnerix.ncftool.editors.LGNMultiPageEditor;
import com.elnerix.ncftool.newmodel.ParserUtils;
import com.elnerix.ncftool.newmodel.lgn.Interface;
import com.elnerix.ncftool.newmodel.lgn.LGNModel;
import com.elnerix.ncftools.models.ldf.LDFNodeMaster;
import com.elnerix.ncftools.models.ldf.LDFScript;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

public class InterfaceDialog extends Dialog {

	public static final int MODE_NEW = 0;
	public static final int MODE_EDIT = 1;
	public static final int MAX_CHANNEL = 8;
	/**
	 * Set only by the constructors; MODE_EDIT also requires itf to be non-null, since
	 * createContents, updateChannel and updateNodeList dereference it.
	 */
	protected int mode = MODE_NEW;

	protected Interface result;
	protected Interface itf; // for edit mode
	protected LGNModel lgnModel;

	protected Shell shlInterface;
	protected Label lblNodeName;
	protected Label lblSciChannel;
	protected Label lblLdfFile;
	private Combo cboLdfFile;
	private Combo cboNode;
	private Combo cboSciChannel;
	private Button btnOK;
	private Button btnCancel;
	/**
	 * Rewritten each time the node list is rebuilt in edit mode, so it holds the selection at the
	 * last LDF load. It is -1 when the edited node is not in that list.
	 */
	private int originalNodeIndex;

	public InterfaceDialog(Shell parent, LGNModel lgnModel) {
		super(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		setText("New Interface");
		mode = MODE_NEW;
		this.lgnModel = lgnModel;
	}

	public InterfaceDialog(Shell parent, Interface itf, LGNModel lgnModel) {
		super(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		setText("Edit Interface");
		mode = MODE_EDIT;
		this.lgnModel = lgnModel;
		this.itf = itf;
	}

	/**
	 * Blocks the caller until the shell is disposed, then returns the Interface built by OK, or
	 * null.
	 */
	public Object open() {
		createContents();
		shlInterface.open();
		shlInterface.layout();
		Display display = getParent().getDisplay();
		while (!shlInterface.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		return result;
	}

	private void makeCenter() {
		if (super.getParent() != null) {
			// Moves the dialog to the center of the parent shell.
			// First we figure the size of the dialog shell
			Rectangle curSize = shlInterface.getBounds();

			// Then the bounds of the parent shell
			Rectangle parSize = super.getParent().getBounds();

			// Now the little calculation to figure the top corner of the
			// dialog.
			int lx = (parSize.width - curSize.width) / 2 + parSize.x;
			// Integer division centers the dialog on the parent; e.g. parent x=100, width 800 and
			// dialog width 351 give (800-351)/2+100 = 224+100 = 324.
			int ly = (parSize.height - curSize.height) / 2 + parSize.y;
			shlInterface.setLocation(lx, ly);
		}
	}

	/**
	 * Create the dialog Contents.
	 */
	private void createContents() {
		shlInterface = new Shell(getParent(), getStyle());
		shlInterface.setSize(351, 205);
		shlInterface.setText(getText());

		lblSciChannel = new Label(shlInterface, SWT.NONE);
		lblSciChannel.setFont(NCFConfigs.CONTENT_FONT);
		lblSciChannel.setBounds(37, 10, 80, 13);
		lblSciChannel.setText("SCI Channel: ");

		lblLdfFile = new Label(shlInterface, SWT.NONE);
		lblLdfFile.setFont(NCFConfigs.CONTENT_FONT);
		lblLdfFile.setBounds(37, 51, 49, 13);
		lblLdfFile.setText("LDF File: ");

		cboLdfFile = new Combo(shlInterface, SWT.READ_ONLY);
		cboLdfFile.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				updateNodeList();
			}
		});
		cboLdfFile.setBounds(122, 51, 123, 21);
		lblNodeName = new Label(shlInterface, SWT.NONE);
		lblNodeName.setFont(NCFConfigs.CONTENT_FONT);
		lblNodeName.setBounds(37, 95, 68, 13);
		lblNodeName.setText("Node Name:");

		cboNode = new Combo(shlInterface, SWT.READ_ONLY);
		cboNode.setBounds(122, 95, 123, 21);

		btnOK = new Button(shlInterface, SWT.NONE);
		btnOK.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				btnOkClicked();
			}
		});
		btnOK.setFont(NCFConfigs.CONTENT_FONT);
		btnOK.setBounds(49, 140, 68, 23);
		btnOK.setText("OK");

		btnCancel = new Button(shlInterface, SWT.NONE);
		btnCancel.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				result = null;
				shlInterface.close();
			}
		});
		btnCancel.setBounds(194, 140, 68, 23);
		btnCancel.setText("Cancel");

		cboSciChannel = new Combo(shlInterface, SWT.READ_ONLY);
		cboSciChannel.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				sciChannelChanged();
			}
		});
		cboSciChannel.setToolTipText("Node name.");
		cboSciChannel.setFont(NCFConfigs.CONTENT_FONT);
		cboSciChannel.setBounds(123, 10, 122, 22);

		// fill the LDF file list from the directory of the edited file
		File dir = getParentDir();
		if (dir != null) {
			// listFiles yields null when dir is not a readable directory. In that case, or with no
			// matches, both the LDF and node combos stay empty.
			File[] ldfFiles = dir.listFiles(new LDFFilter());
			int idx = 0;
			if (ldfFiles != null && ldfFiles.length > 0) {
				cboLdfFile.removeAll();
				for (int i = 0; i < ldfFiles.length; i++) {
					cboLdfFile.add(ldfFiles[i].getName());
					// In edit mode the matching file name is preselected; if none matches, idx
					// stays 0 and the first file is chosen. select() raises no selection event, so
					// updateNodeList is called explicitly.
					if (mode == MODE_EDIT && itf.getLdfFile().equals(ldfFiles[i].getName())) {
						idx = i;
					}
				}
				cboLdfFile.select(idx);
				updateNodeList();
			}
		}

		if (mode == MODE_NEW) {
			shlInterface.setText("New interface");
		} else {
			shlInterface.setText("Edit interface");
		}
		updateChannel();

		makeCenter();
	}

	/**
	 * Returns null when the workbench is not running or the active editor is neither an
	 * LGNMultiPageEditor nor an LGNEditor, as in main().
	 */
	private File getParentDir() {
		File dir = null;
		LGNEditor lgnEditor = null;
		if (PlatformUI.isWorkbenchRunning() && PlatformUI.getWorkbench() != null) {
			IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
			if (editor instanceof LGNMultiPageEditor) {
				lgnEditor = ((LGNMultiPageEditor)editor).getLGNEditor();
			} else if (editor instanceof LGNEditor) {
				lgnEditor = (LGNEditor)editor;
			}

			if (lgnEditor != null) {
				dir = lgnEditor.getAbsPath().toFile().getParentFile();				
			}
		}
		return dir;
	}
	
	private void sciChannelChanged() {
		if (cboSciChannel.getSelectionIndex() < 0) {
			return;
		}
		lgnModel.getInterface(cboSciChannel.getItem(cboSciChannel.getSelectionIndex()));		
	}

	private void updateChannel() {
		if (lgnModel != null) {
			// Offers SCI0 to SCI7. In new mode, channels already used by an interface in the model
			// are skipped; e.g. with SCI0 and SCI2 taken the list is SCI1, SCI3 … SCI7.
			for (int i = 0; i < MAX_CHANNEL; i++) {
				String sciName = "SCI" + i;
				if (lgnModel.getInterfaces().size() > 0 && mode == MODE_NEW) {
					boolean isContinue = false;
					for(Interface itf: lgnModel.getInterfaces()) {
						if (itf.getSciChannel().equals(sciName)) {
							isContinue = true;
							break;
						}
					}
					if (isContinue) continue;
				}
				cboSciChannel.add(sciName);
			}
			if (mode == MODE_EDIT) {
				// Edit mode lists all eight channels, so the digit after "SCI" is also the combo
				// index; e.g. "SCI5" selects index 5. Any other length falls back to index 0.
				if (this.itf.getSciChannel().length() == 4) {
					cboSciChannel.select(Integer.parseInt(this.itf.getSciChannel().substring(3)));				
				} else {
					cboSciChannel.select(0);
				}
			} else {
				// Selects the first free channel. If all eight are taken the list is empty,
				// select(0) is ignored, and the interface gets an empty channel.
				cboSciChannel.select(0);
			}
		}
	}

	/* update node list based on given ldf file */
	private void updateNodeList() {
		File dir = getParentDir();
		cboNode.removeAll();
		if (dir == null) return;

		ArrayList<String> listNodes = new ArrayList<String>();
		ArrayList<String> sameNodes = new ArrayList<String>();

		if (lgnModel != null) {
			// Relies on an LDF entry being selected; this method runs only after select(idx) or a
			// user selection.
			String fileName = cboLdfFile.getItem(cboLdfFile.getSelectionIndex());
			File currentLdf = new File(dir.getAbsolutePath() + "/" + fileName);
			if (!currentLdf.exists()) return;
			
			LDFScript ldfScript = ParserUtils.parseLDF(currentLdf, true);

			// The master comes first, followed by the slaves in LDF order. A file without master,
			// or with a syntax error, lists the nodes it has.
			if (ldfScript.getNodes() != null) {
				LDFNodeMaster master = ldfScript.getNodes().getMaster();
				if (master != null && master.getMasterName() != null)
					listNodes.add(master.getMasterName());
				if (ldfScript.getNodes().getSlaves() != null)
					for (String slave: ldfScript.getNodes().getSlaves()) {
						listNodes.add(slave);
					}
			}

			//get node list from current model
			if (lgnModel.getInterfaces().size() == 0) {
				sameNodes.addAll(listNodes);
			} else if (mode == MODE_NEW) {
				Interface intf = lgnModel.getInterfaces().get(0);
				String nodeName = intf.getNode();
				if (listNodes.contains(nodeName)) {
					sameNodes.add(nodeName);
				}
			} else {
				sameNodes.addAll(listNodes);
			}			

			//add in combobox for selection		
			for (String str : sameNodes) {
				cboNode.add(str);
			}

			// select the node of the edited interface
			if (mode == MODE_EDIT) {
				// indexOf returns -1 when the edited node is not in this file; select(-1) is
				// ignored, leaving no selection and originalNodeIndex at -1.
				cboNode.select(sameNodes.indexOf(itf.getNode()));
				originalNodeIndex = cboNode.getSelectionIndex();
			} else {
				cboNode.select(0);
			}

		}

	}

	private void btnOkClicked() {
		// Confirmation is asked only when editing and the model holds more than one interface.
		// Declining returns without closing, so the user can pick again.
		if (mode == MODE_EDIT && lgnModel.getInterfaces().size() > 1) {
			// No node picked is a change of node too.
			if (cboNode.getSelectionIndex() != originalNodeIndex || cboNode.getSelectionIndex() < 0) {
				if (!MessageDialog
						.openConfirm(
								super.getParent(),
								"Confirm",
								"Do you really want to change the node to be generated configuration files? All interfaces do not contain this node will be deleted.")) {
					return;
				}
			}
		}

		// A new object is returned rather than changing the edited itf; applying it to the model
		// is up to the caller of open().
		Interface itf = new Interface();
		// Without LDF files beside the LGN file both lists are empty, and the interface gets no
		// LDF file and node, which the form's Validate reports.
		itf.setLdfFile(cboLdfFile.getText());
		itf.setNode(cboNode.getText());
		itf.setSciChannel(cboSciChannel.getText());
		result = itf;
		shlInterface.close();
	}

	class LDFFilter implements FilenameFilter {

		@Override
		public boolean accept(File dir, String name) {
			// The match is case-sensitive, so files ending in ".LDF" are not listed.
			return name.endsWith(".ldf");
		}

	}

	/**
	 * Runs the dialog outside the workbench: getParentDir returns null, so only the channel list
	 * is filled.
	 */
	public static void main(String[] args) {
		Display d = new Display();
		Shell s = new Shell(d);
		LGNModel lgnModel = new LGNModel();
		InterfaceDialog dlg = new InterfaceDialog(s, lgnModel);
		dlg.open();
	}

	/**
	 * The widget getters return null until open() has run createContents.
	 */
	public Button getBtnOk() {
		return btnOK;
	}

	public Button getBtnCancel() {
		return btnCancel;
	}

	public Combo getCboFileName() {
		return cboLdfFile;
	}

	public Combo getCboNodeName() {
		return cboNode;
	}

	public Shell getShlInterface() {
		return shlInterface;
	}
}
