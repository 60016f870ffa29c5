/*
 * Moves the active editor's form one step back in its save history. It applies to LDF, NPF and LGN
 * multi-page editors, and only while their form page (index 1) is selected. The main form is taken
 * from the ScrolledComposite on that page. The form's history manager returns the previous model
 * snapshot, and the form receives a clone of it before its views are redrawn. An empty history or
 * a null entry leaves the form as it is. Exceptions are shown in the console and a dialog, and
 * null is always returned.
 */
package com.elnerix.ncftool.handlers;

import com.elnerix.ncftool.NCFTool;
import com.elnerix.ncftool.editors.LDFMultiPageEditor;
import com.elnerix.ncftool.editors.LGNMultiPageEditor;
import com.elnerix.ncftool.editors.NPFMultiPageEditor;
import com.elnerix.ncftool.editors.forms.LdfMainForm;
import com.elnerix.ncftool.editors.forms.LgnMainForm;
import com.elnerix.ncftool.editors.forms.NewNpfMainForm;
import com.elnerix.ncftool.editors.forms.NpfMainForm;
import com.elnerix.ncftool.editors.forms.OldNpfMainForm;
import com.elnerix.ncftool.editors.forms.savehis.SaveHisUtils;
import com.elnerix.ncftool.newmodel.ldf.LDFModel;
import com.elnerix.ncftool.newmodel.lgn.LGNModel;
import com.elnerix.ncftool.newmodel.npf.NPFModel;
import com.elnerix.ncftool.newmodel.oldnpf.OldNPFModel;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Undo action for Save History. This class provide the undo operation for the editors.
 * 
 */
public class Undo extends AbstractHandler {

    /**
     * No fields are set up; each call works only from the event it receives.
     */
    public Undo() {
        super();
    }

    public Object execute(ExecutionEvent event) throws ExecutionException {
        // If the active editor is none of the handled types, no branch matches and the method
        // returns null.
        IEditorPart editor = HandlerUtil.getActiveEditor(event);
        try {
            if (editor instanceof LDFMultiPageEditor) {
                LDFMultiPageEditor ldfEditor = (LDFMultiPageEditor) editor;
                // Undo only acts on the form page; while the text page is showing, a notice is
                // printed and nothing changes.
                if (ldfEditor.getLDFActivePage() != 1) {
                    NCFTool.printMessage("LDF text editor is currently selected.");
                    return null;
                }
                // The page-1 control is expected to be a ScrolledComposite that contains the
                // LdfMainForm; any other content makes a cast fail, and the catch block reports
                // it.
                ScrolledComposite comp = (ScrolledComposite) ldfEditor.getLDFControl(1);
                LdfMainForm mainForm = (LdfMainForm) comp.getContent();
                // A count of zero means there is no recorded state to step back to.
                if (mainForm.getHisMan().count() <= 0) {
                    return null;
                }
                // Asks the history manager for the earlier snapshot; null stops the command with
                // the current model kept.
                LDFModel model = (LDFModel) mainForm.getHisMan().getPrev();
                if (model == null) {
                    return null;
                }
                // A clone of the snapshot, not the history entry itself, becomes the form's model,
                // and then all views are redrawn.
                mainForm.setLdfModel(model.clone());
                mainForm.updateViewAll();

            } else if (editor instanceof NPFMultiPageEditor) {
                NPFMultiPageEditor npfMultiEditor = (NPFMultiPageEditor) editor;
                if (npfMultiEditor.getNPFActivePage() != 1) {
                    NCFTool.printMessage("NPF text editor is currently selected.");
                    return null;
                }
                ScrolledComposite comp = (ScrolledComposite) npfMultiEditor.getNPFControl(1);
                NpfMainForm mainForm = (NpfMainForm) comp.getContent();
                if (mainForm.getHisMan().count() <= 0) {
                    return null;
                }
                // NewNpfMainForm forms hold NPFModel snapshots; every other NpfMainForm is treated
                // as OldNpfMainForm with OldNPFModel snapshots.
                if (mainForm instanceof NewNpfMainForm) {
                    NPFModel model = (NPFModel) mainForm.getHisMan().getPrev();
                    if (model == null) {
                        return null;
                    }
                    ((NewNpfMainForm) mainForm).setNpfModel(model.clone());
                } else {
                    OldNPFModel model = (OldNPFModel) mainForm.getHisMan().getPrev();
                    if (model == null) {
                        return null;
                    }
                    ((OldNpfMainForm) mainForm).setNpfModel(model.clone());
                }
                // One redraw follows whichever NPF model was set.
                mainForm.updateAllView();

            } else if (editor instanceof LGNMultiPageEditor) {
                LGNMultiPageEditor lgnMultiEditor = (LGNMultiPageEditor) editor;
                if (lgnMultiEditor.getLGNActivePage() != 1) {
                    NCFTool.printMessage("LGN text editor is currently selected.");
                    return null;
                }
                ScrolledComposite comp = (ScrolledComposite) lgnMultiEditor.getLGNControl(1);
                LgnMainForm mainForm = (LgnMainForm) comp.getContent();
                if (mainForm.getHisMan().count() <= 0) {
                    return null;
                }
                LGNModel model = (LGNModel) mainForm.getHisMan().getPrev();
                // A null entry skips the update here instead of returning early; the result is the
                // same null.
                if (model != null) {
                    mainForm.setLGNModel(model.clone());
                    mainForm.updateInterface();
                }
            }
        } catch (Exception e) {
            // Casting or model errors become a message that goes to the console and to an
            // information dialog on the editor's shell.
            String msg = "Has problem while undoing operation. Detail: " + SaveHisUtils.ExcepToString(e);
            NCFTool.printMessage(msg);
            MessageDialog.openInformation(editor.getSite().getShell(), "Error", msg);
        }
        return null;
    }

}
