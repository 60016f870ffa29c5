/*
 * Creates or edits a Network of an OldNPFModel from four inputs: a name, an LDF file, a node read
 * from that LDF file, and an interface that no other network uses. createContents builds the form
 * and fills the three combos from the model and from the folder of the NPF file open in the active
 * editor. Picking an LDF file reparses it through updateNodeList to refill the node list. The name
 * is checked live by validateName, which updates the field's decoration. OK checks again, builds a
 * new Network into result and closes the shell; that ends the event loop in open, which returns
 * result, or null after Cancel or closing the window.
 */
package com.elnerix.ncftool.editors.forms.npfdialog;

import com.elnerix.ncftool.NCFConfigs;
import com.elnerix.ncftool.editors.NPFEditor;
import com.elnerix.ncftool.editors.NPFMultiPageEditor;
import com.elnerix.ncftool.editors.utils.DecorationUtils;
import com.elnerix.ncftool.editors.utils.StringUtils;
import com.elnerix.ncftool.editors.validation.ErrorMessage;
import com.elnerix.ncftool.editors.validation.GroupLINFormError;
import com.elnerix.ncftool.editors.validation.LINFormError;
import com.elnerix.ncftool.editors.validation.Validation;
import com.elnerix.ncftool.newmodel.ModelConverter;
import com.elnerix.ncftool.newmodel.ParserUtils;
import com.elnerix.ncftool.newmodel.mcu.MCUInfo;
import com.elnerix.ncftool.newmodel.mcu.MCUModel;
import com.elnerix.ncftool.newmodel.oldnpf.Hardware;
import com.elnerix.ncftool.newmodel.oldnpf.Interface;
import com.elnerix.ncftool.newmodel.oldnpf.Network;
import com.elnerix.ncftool.newmodel.oldnpf.OldNPFModel;
import com.elnerix.ncftool.newmodel.oldnpf.SCIHardware;
import com.elnerix.ncftools.models.ldf.LDFNodeMaster;
import com.elnerix.ncftools.models.ldf.LDFNodeSlaves;
import com.elnerix.ncftools.models.ldf.LDFScript;

import java.io.File;
import java.util.List;
import java.util.Locale;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

public class OldNetworkDialog extends Dialog {

	public static final int MODE_NEW = 0;

	public static final int MODE_EDIT = 1;

	/**
	 * Set by the constructor that is used. MODE_EDIT makes createContents preselect the values of
	 * network, and makes the interface and name checks ignore the network's own entries.
	 */
	protected int mode = MODE_NEW;

	/**
	 * Assigned only in btnOkClicked, just before the shell closes, so open returns null for Cancel
	 * or for closing the window.
	 */
	protected Network result;

	/**
	 * The network being edited, set only by the edit constructor and read only in MODE_EDIT. It is
	 * never modified here, because OK builds a new Network instead.
	 */
	protected Network network;

	protected OldNPFModel npfModel;

	protected Shell shlNetwork;

	private Text txtNetworkName;

	private Combo cboInterface;

	private Button btnOk;

	private Button btnCancel;

	private Combo cboFileName;

	private Combo cboNodeName;

	/**
	 * Created only after the name text has been filled, so validateName has to accept it being
	 * null.
	 */
	private ControlDecoration decoName;

	/**
	 * Create the dialog.
	 * 
	 * @param parent
	 * @param npfModel
	 */
	public OldNetworkDialog(Shell parent, OldNPFModel npfModel) {
		super(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		setText("New network");

		this.mode = MODE_NEW;
		this.npfModel = npfModel;
	}

	/**
	 * 
	 * Create the dialog for mode edit.
	 * 
	 * @param parent
	 * @param network
	 * @param npfModel
	 */
	public OldNetworkDialog(Shell parent, Network network, OldNPFModel npfModel) {
		super(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		// createContents later replaces this title with one that names the edited network.
		setText("New network");

		this.mode = MODE_EDIT;
		this.npfModel = npfModel;
		this.network = network;
	}

	/**
	 * Open the dialog.
	 * 
	 * @return the result
	 */
	public Network open() {
		// Blocks in the event loop until the shell is disposed by OK, Cancel or closing the
		// window; result is fixed by then.
		createContents();
		shlNetwork.open();
		shlNetwork.layout();

		Display display = getParent().getDisplay();
		while (!shlNetwork.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		return result;
	}

	/**
	 * Centres the shell on the parent's bounds. Example: a parent at (100, 50) sized 800x600 and
	 * this 384x204 shell give lx = (800-384)/2+100 = 308 and ly = (600-204)/2+50 = 248. It must
	 * run after setSize so that getBounds reports the final size.
	 */
	private void makeCenter() {
		if (super.getParent() == null) {
			return;
		}

		Rectangle curSize = shlNetwork.getBounds();
		Rectangle parSize = super.getParent().getBounds();

		int lx = (parSize.width - curSize.width) / 2 + parSize.x;
		int ly = (parSize.height - curSize.height) / 2 + parSize.y;

		shlNetwork.setLocation(lx, ly);
	}

	/**
	 * Create contents of the dialog.
	 */
	private void createContents() {
		shlNetwork = new Shell(getParent(), getStyle());
		shlNetwork.setSize(384, 204);
		shlNetwork.setText(getText());
		shlNetwork.setLayout(new FormLayout());

		Label lblName = new Label(shlNetwork, SWT.NONE);
		lblName.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblName = new FormData();
		fd_lblName.top = new FormAttachment(0, 10);
		fd_lblName.left = new FormAttachment(0, 10);
		lblName.setLayoutData(fd_lblName);
		lblName.setText("Name:");

		txtNetworkName = new Text(shlNetwork, SWT.BORDER);
		txtNetworkName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				networkNameChanged();
			}
		});
		txtNetworkName.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				txtNetworkName.setBackground(NCFConfigs.FOCUS_BACKGROUND);
			}

			@Override
			public void focusLost(FocusEvent e) {
				txtNetworkName.setBackground(NCFConfigs.DEFAULT_BACKGROUND);
			}
		});
		txtNetworkName.setToolTipText("Name of network.");
		txtNetworkName.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_txtNetworkName = new FormData();
		fd_txtNetworkName.right = new FormAttachment(0, 290);
		txtNetworkName.setLayoutData(fd_txtNetworkName);

		Label lblLdfFile = new Label(shlNetwork, SWT.NONE);
		lblLdfFile.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblLdfFile = new FormData();
		fd_lblLdfFile.top = new FormAttachment(lblName, 14);
		fd_lblLdfFile.left = new FormAttachment(lblName, 0, SWT.LEFT);
		lblLdfFile.setLayoutData(fd_lblLdfFile);
		lblLdfFile.setText("LDF file:");

		cboFileName = new Combo(shlNetwork, SWT.READ_ONLY);
		cboFileName
				.setToolTipText("Name of LDF file that use for this network. This LDF file must be in the same folder with NPF file.");
		// The name field's bottom and left are attached to combos created after it, so its layout
		// data is completed here and again at the node combo.
		fd_txtNetworkName.bottom = new FormAttachment(cboFileName, -6);
		cboFileName.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_cboFileName = new FormData();
		fd_cboFileName.left = new FormAttachment(lblLdfFile, 83);
		fd_cboFileName.right = new FormAttachment(100, -10);
		fd_cboFileName.top = new FormAttachment(0, 41);
		cboFileName.setLayoutData(fd_cboFileName);
		cboFileName.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateNodeList();
			}
		});

		Label lblNodeName = new Label(shlNetwork, SWT.NONE);
		lblNodeName.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblNodeName = new FormData();
		fd_lblNodeName.top = new FormAttachment(lblLdfFile, 16);
		fd_lblNodeName.left = new FormAttachment(0, 10);
		lblNodeName.setLayoutData(fd_lblNodeName);
		lblNodeName.setText("Node name:");

		cboNodeName = new Combo(shlNetwork, SWT.READ_ONLY);
		cboNodeName.setToolTipText("Node name.");
		fd_txtNetworkName.left = new FormAttachment(cboNodeName, 0, SWT.LEFT);
		cboNodeName.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_cboNodeName = new FormData();
		fd_cboNodeName.top = new FormAttachment(cboFileName, 6);
		fd_cboNodeName.right = new FormAttachment(100, -90);
		fd_cboNodeName.left = new FormAttachment(lblNodeName, 59);
		cboNodeName.setLayoutData(fd_cboNodeName);

		Label lblInterface = new Label(shlNetwork, SWT.NONE);
		lblInterface.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_lblInterface = new FormData();
		fd_lblInterface.top = new FormAttachment(lblNodeName, 16);
		fd_lblInterface.left = new FormAttachment(0, 10);
		lblInterface.setLayoutData(fd_lblInterface);
		lblInterface.setText("Interface:");

		cboInterface = new Combo(shlNetwork, SWT.READ_ONLY);
		cboInterface.setToolTipText("Interface name.");
		cboInterface.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_cboInterface = new FormData();
		fd_cboInterface.left = new FormAttachment(txtNetworkName, 0, SWT.LEFT);
		fd_cboInterface.top = new FormAttachment(cboNodeName, 6);
		fd_cboInterface.right = new FormAttachment(100, -90);
		cboInterface.setLayoutData(fd_cboInterface);

		btnCancel = new Button(shlNetwork, SWT.NONE);
		btnCancel.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				result = null;
				shlNetwork.close();
			}
		});
		btnCancel.setToolTipText("Cancel all operations.");
		btnCancel.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_btnCancel = new FormData();
		fd_btnCancel.bottom = new FormAttachment(100, -10);
		fd_btnCancel.right = new FormAttachment(100, -10);
		btnCancel.setLayoutData(fd_btnCancel);
		btnCancel.setText("Cancel");

		btnOk = new Button(shlNetwork, SWT.NONE);
		btnOk.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				btnOkClicked();
			}
		});
		btnOk.setToolTipText("Validate and accept all operations if ok.");
		btnOk.setFont(NCFConfigs.CONTENT_FONT);
		FormData fd_btnOk = new FormData();
		fd_btnOk.bottom = new FormAttachment(btnCancel, 0, SWT.BOTTOM);
		fd_btnOk.right = new FormAttachment(btnCancel, -6);
		fd_btnOk.left = new FormAttachment(0, 270);
		btnOk.setLayoutData(fd_btnOk);
		btnOk.setText("Ok");

		// initialize data
		if (npfModel != null) {
			// Only interfaces that no other network in the model uses are listed. In edit mode,
			// networks with the edited network's name are skipped, so its current interface stays
			// selectable.
			if (npfModel.getIntefaces().size() > 0) {
				int idx = 0;
				cboInterface.removeAll();

				// k counts only the items actually added, so idx is a combo position and not a
				// model index. Example: with LI0, LI1, LI2, where LI1 is taken and the edited
				// network uses LI2, LI2 becomes item 1.
				int k = 0;
				for (int i = 0; i < npfModel.getIntefaces().size(); i++) {
					boolean isCon = false;

					Interface ifc = npfModel.getIntefaces().get(i);

					if (npfModel.getNetworks().size() > 0) {

						for (int j = 0; j < npfModel.getNetworks().size(); j++) {
							Network n = npfModel.getNetworks().get(j);
							if (mode == MODE_EDIT
									&& n.getName().equals(network.getName())) {
								continue;
							}

							if (n.getIfc().getName().equals(ifc.getName())) {
								isCon = true;
								break;
							}
						}

						if (isCon) {
							continue;
						}
					}

					cboInterface.add(ifc.getName());

					if (mode == MODE_EDIT) {
						if (ifc.getName().equals(network.getIfc().getName())) {
							idx = k;
						}
					}
					k++;
				}
				// Falls back to item 0 when nothing matches. If every interface is taken, the
				// combo is empty and select(0) leaves it with no selection, which btnOkClicked
				// then reports.
				cboInterface.select(idx);
			}
		}

		// LDF files are looked for in the folder of the active editor's NPF file. With no such
		// editor, or no files accepted by LDFFilter, the file and node combos stay empty.
		File dir = getParentDir();
		if (dir != null) {
			File[] ldfFiles = dir.listFiles(new LDFFilter());
			if (ldfFiles != null && ldfFiles.length > 0) {
				cboFileName.removeAll();

				int idx = 0;
				for (int i = 0; i < ldfFiles.length; i++) {
					cboFileName.add(ldfFiles[i].getName());

					if (mode == MODE_EDIT) {
						if (network.getLdfFile().equals(
								ldfFiles[i].getName())) {
							idx = i;
						}
					}
				}
				// A selection has to exist before updateNodeList runs, because it reads the
				// selected item.
				cboFileName.select(idx);

				updateNodeList();
			}
		}

		// Setting the text can fire the modify listener and so run validateName before decoName
		// exists; validateAll at the end repeats the check once the decoration is in place.
		if (mode == MODE_NEW) {
			shlNetwork.setText("New network");
			txtNetworkName.setText("");
		} else {
			shlNetwork.setText("Edit network: " + network.getName());
			txtNetworkName.setText(network.getName());
		}

		decoName = DecorationUtils.createDecoration(
				txtNetworkName,
				NCFConfigs.STRING_ERR_IMG,
				StringUtils.insertNewLine(
						ErrorMessage.getErrorDesc("init.npf.nw.name"), NCFConfigs.LINE_LENGTH));

		// set default button
		shlNetwork.setDefaultButton(btnOk);

		// make center
		makeCenter();

		// validate all
		validateAll();
	}

	/**
	 * Returns null when the name passes Validation.validateObjectName and matches no other
	 * network's name; otherwise it returns an error bound to the name field. In both cases it
	 * refreshes decoName's icon and tooltip, wrapped at NCFConfigs.LINE_LENGTH.
	 */
	private LINFormError validateName() {
		LINFormError err = null;
		String errMsg = "";

		String name = txtNetworkName.getText();
		if (!Validation.validateObjectName(name, true)) {
			errMsg = String.format(Locale.ENGLISH,
					ErrorMessage.getErrorDesc("err.common.invalidname"),
					"Network name");
			err = new LINFormError(txtNetworkName, errMsg, decoName);
		} else {
			if (npfModel != null) {
				if (npfModel.getNetworks().size() > 0) {
					int idx = -1;
					// In edit mode the first network with the edited network's name is left out
					// of the duplicate check, so keeping the current name is not reported. In new
					// mode idx stays -1 and every network is checked.
					if (mode == MODE_EDIT) {
						// get index of network that need to edit
						for (int i = 0; i < npfModel.getNetworks().size(); i++) {
							if (network.getName().equals(npfModel.getNetworks().get(i)
									.getName())) {
								idx = i;
								break;
							}
						}
					}

					// The comparison uses case-sensitive String.equals, so "Net1" and "net1" are
					// not counted as duplicates.
					for (int i = 0; i < npfModel.getNetworks().size(); i++) {
						if (i == idx) {
							continue;
						}

						if (name.equals(npfModel.getNetworks().get(i)
								.getName())) {
							errMsg = String
									.format(Locale.ENGLISH,
											ErrorMessage
													.getErrorDesc("err.npf.nw.nameduplicate"),
											name);
							err = new LINFormError(txtNetworkName, errMsg,
									decoName);
							break;
						}
					}
				}
			}
		}

		// update error message
		if (decoName != null) {
			if (err == null) {
				DecorationUtils.updateDecoration(
						decoName,
						NCFConfigs.STRING_OK_IMG,
						StringUtils.insertNewLine(
								ErrorMessage.getErrorDesc("init.npf.nw.name"),
								NCFConfigs.LINE_LENGTH));
			} else {
				DecorationUtils.updateDecoration(
						decoName,
						NCFConfigs.STRING_ERR_IMG,
						StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		}

		return err;
	}

	/**
	 * Groups the name check so btnOkClicked can list every message. The interface check is not
	 * part of it and runs separately in btnOkClicked.
	 */
	private GroupLINFormError validateAll() {
		GroupLINFormError errs = new GroupLINFormError();
		errs.addError(validateName());
		return errs;
	}

	/**
	 * Returns the folder of the file open in the active editor, whether that editor is an
	 * NPFEditor or an NPFMultiPageEditor holding one. Any other editor, or no running workbench
	 * (as in main), gives null.
	 */
	private File getParentDir() {
		File dir = null;
		NPFEditor npfEditor = null;

		if (PlatformUI.isWorkbenchRunning() && PlatformUI.getWorkbench() != null) {
			IEditorPart editor = PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getActivePage().getActiveEditor();

			if (editor instanceof NPFMultiPageEditor) {
				npfEditor = ((NPFMultiPageEditor)editor).getNpfEditor();
			} else if (editor instanceof NPFEditor) {
				npfEditor = (NPFEditor) editor;
			}

			if (npfEditor != null) {
				dir = npfEditor.getAbsPath().toFile().getParentFile();
			}
		}

		return dir;
	}

	/**
	 * Refills the node combo from the selected LDF file: the master name first, then each slave in
	 * order. It needs a selection in cboFileName; both callers, createContents after select and
	 * the file combo's listener, provide one.
	 */
	private void updateNodeList() {
		File dir = getParentDir();
		cboNodeName.removeAll();

		if (dir == null) {
			return;
		}

		File ldfFile = new File(dir.getAbsolutePath()
				+ "/"
				+ cboFileName.getItem(cboFileName.getSelectionIndex()));
		// If the file has been removed since the list was built, the node combo is left empty.
		if (!ldfFile.exists()) {
			return;
		}

		LDFScript ldfScript = ParserUtils.parseLDF(ldfFile, true);
		if (ldfScript.getNodes() != null) {
			LDFNodeMaster m = ldfScript.getNodes().getMaster();
			if (m != null) {
				if (m.getMasterName() != null) {
					cboNodeName.add(m.getMasterName());
				}
			}

			LDFNodeSlaves slaves = ldfScript.getNodes().getSlaves();
			if (slaves != null) {
				if (slaves.size() > 0) {
					for (String s : slaves) {
						cboNodeName.add(s);
					}
				}
			}
		}

		// In edit mode the network's node is preselected; if the LDF file no longer contains it,
		// item 0 is used.
		if (cboNodeName.getItemCount() > 0) {
			int idx = 0;
			if (mode == MODE_EDIT) {
				for (int i = 0; i < cboNodeName.getItemCount(); i++) {
					if (network.getNode().equals(cboNodeName.getItem(i))) {
						idx = i;
					}
				}
			}

			cboNodeName.select(idx);
		}
	}

	/**
	 * On any error it shows a message, returns and leaves the dialog open with result unchanged.
	 * The interface is checked only after the name errors, so a bad name and a missing interface
	 * are reported on two separate OK clicks.
	 */
	private void btnOkClicked() {
		GroupLINFormError errs = validateAll();
		if (errs.hasError()) {
			String msg = "";
			for (LINFormError err : errs.getErrors()) {
				msg += "- " + err.getErrMsg() + "\n";
			}
			MessageDialog.openError(getParent(), "Error", msg);
			return;
		}

		Network nw = new Network(txtNetworkName.getText());
		// Without LDF files beside the NPF file both lists are empty, and the network gets no
		// LDF file and node, which the form's Validate reports.
		nw.setLdfFile(cboFileName.getText());
		nw.setNode(cboNodeName.getText());
		if (cboInterface.getSelectionIndex() < 0) {
			MessageDialog.openError(getParent(), "Error", "- " + String.format(Locale.ENGLISH,
					ErrorMessage.getErrorDesc("err.npf.nw.nointerface"), txtNetworkName.getText()) + "\n");
			return;
		}
		// The selected item text is mapped back to the model's Interface object through
		// npfModel.getInterface.
		nw.setIfc(npfModel.getInterface(cboInterface.getItem(cboInterface
				.getSelectionIndex())));

		result = nw;
		shlNetwork.close();
	}

	private void networkNameChanged() {
		validateName();
	}

	/**
	 * Opens the dialog in new mode on a sample model with three SCI hardwares, three interfaces
	 * and no networks, so all three interfaces are offered. With no running workbench, no LDF
	 * files are listed.
	 */
	public static void main(String[] args) {
		Display d = new Display();
		Shell s = new Shell(d);

		OldNPFModel npfModel = new OldNPFModel();

		MCUModel mcuModel = ModelConverter
				.mcuOldToNew(ParserUtils.parseMCU());
		npfModel.setMcuModel(mcuModel);

		List<MCUInfo> mcus = mcuModel.getMCU("MC9S12XEP100");
		npfModel.setMcu(mcus.get(0));

		Hardware hw1 = new SCIHardware("sci1", 1);
		Hardware hw2 = new SCIHardware("sci2", 3);
		Hardware hw3 = new SCIHardware("sci3", 5);
		npfModel.getHardwares().add(hw1);
		npfModel.getHardwares().add(hw2);
		npfModel.getHardwares().add(hw3);

		Interface ifc1 = new Interface("LI0", hw1);
		Interface ifc2 = new Interface("LI2", hw2);
		Interface ifc3 = new Interface("LI1", hw3);
		npfModel.getIntefaces().add(ifc1);
		npfModel.getIntefaces().add(ifc2);
		npfModel.getIntefaces().add(ifc3);

		OldNetworkDialog dlg = new OldNetworkDialog(s, npfModel);
		dlg.open();
	}

	// ////////////////////////////////////////////////////////////////////////////
	// public getters
	public Combo getCboInterface() {
		return cboInterface;
	}

	public Text getTxtNetworkName() {
		return txtNetworkName;
	}

	public Button getBtnOk() {
		return btnOk;
	}

	public Button getBtnCancel() {
		return btnCancel;
	}

	public Combo getCboFileName() {
		return cboFileName;
	}

	public Combo getCboNodeName() {
		return cboNodeName;
	}

	public Shell getShlNetwork() {
		return shlNetwork;
	}

}
