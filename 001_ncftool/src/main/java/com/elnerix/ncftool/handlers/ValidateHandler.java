/*
 * Validates what the active LDF, NPF or LGN editor is showing and reports the outcome in dialogs
 * and in the tool console. For LDF, the text page is checked by parsing the document text with
 * ParserUtils and reading the script's validation errors. The LDF form page (index 1) is checked
 * through the form's validateAll. NPF and LGN are checked only on their form page and otherwise
 * print a notice. Found errors are joined one per line, shown in a warning dialog and counted in
 * the console; with none, a success message appears. Any exception is caught and shown together
 * with a short stack summary.
 */
package com.elnerix.ncftool.handlers;

import com.elnerix.ncftool.NCFTool;
import com.elnerix.ncftool.editors.LDFMultiPageEditor;
import com.elnerix.ncftool.editors.LGNMultiPageEditor;
import com.elnerix.ncftool.editors.NPFMultiPageEditor;
import com.elnerix.ncftool.editors.forms.LdfMainForm;
import com.elnerix.ncftool.editors.forms.LgnMainForm;
import com.elnerix.ncftool.editors.forms.NpfMainForm;
import com.elnerix.ncftool.editors.validation.GroupLINFormError;
import com.elnerix.ncftool.newmodel.ParserUtils;
import com.elnerix.ncftools.models.error.LINGroupError;
import com.elnerix.ncftools.models.ldf.LDFScript;

import java.util.ArrayList;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.ui.texteditor.IDocumentProvider;

/**
 * This class provide validation handler for the whole model. It will verify all
 * the value of the model.
 * 
 */
public class ValidateHandler extends AbstractHandler {

    /**
     * No state is held; each execution reads the active editor from its event.
     */
    public ValidateHandler() {
        super();
    }

    /**
     * The execute method for the validate action. This action validates the
     * active LDF, NPF or LGN editor and reports the errors found.
     * 
     * @param event the execution event.
     * @throws ExecutionException
     */
    public Object execute(ExecutionEvent event) throws ExecutionException {
        try {
            // The lookup sits inside the try, so any failure from here on ends in the error dialog
            // of the catch block.
            IEditorPart editor = HandlerUtil.getActiveEditor(event);
            if (editor instanceof LDFMultiPageEditor) {
                LDFMultiPageEditor ldfEditor = ((LDFMultiPageEditor) editor);
                // The form is resolved before the page test, so both LDF branches run these casts
                // even though only the form branch uses the result.
                ScrolledComposite comp = (ScrolledComposite) ldfEditor.getLDFControl(1);
                LdfMainForm mainForm = (LdfMainForm) comp.getContent();
                // errMsg gathers one line per error and nubberError counts them; both feed the
                // shared report after the if/else.
                String errMsg = "";
                int nubberError = 0; // count error
                // Only the LDF branch clears the console before reporting, which drops any earlier
                // output.
                NCFTool.clearConsole();
                // On the text page, the text editor's current document contents are validated
                // instead of the form.
                if (ldfEditor.getLDFActivePage() != 1) {
                    NCFTool.printMessage("LDF text editor is currently selected.");
                    // parsing the text script.
                    IDocumentProvider idoc = ldfEditor.textEditor.getDocumentProvider();
                    IEditorInput iin = ldfEditor.textEditor.getEditorInput();
                    IDocument id = idoc.getDocument(iin);
                    String content = id.get();
                    LDFScript ldfScript = ParserUtils.parseLDF(content, ldfEditor.textEditor.getTitle(), true);
                    // The errors come from the parsed script, so the form-level checks do not run
                    // for this page.
                    LINGroupError GErrs = ldfScript.getValidationError();
                    if (GErrs.hasErrors()) {
                        // print the errors detail
                        for (int i = 0; i < GErrs.size(); i++) {
                            errMsg += GErrs.getAllErrors().get(i).toString() + "\n";
                        }
                        // The count is taken from the whole error list; for example, three parse
                        // errors add 3 to nubberError.
                        nubberError += GErrs.getAllErrors().size();
                    }
                } else {
                    // validate the form
                    GroupLINFormError errs = null;
                    // validateAll gathers every form error into a single group.
                    errs = mainForm.validateAll();
                    if (errs.hasError()) {
                        for (int i = 0; i < errs.getErrors().size(); i++) {
                            errMsg = errMsg + errs.getErrors().get(i).getErrMsg() + "\n";
                        }
                        // focus to the first error
                        Widget con = errs.getErrors().get(0).getControl();
                        // Only the first error's control receives focus, and only when it has one;
                        // it is cast from Widget to Control so setFocus can be called.
                        if (con != null) {
                            ((Control) con).setFocus();
                        }
                        nubberError += errs.getErrors().size();
                    }
                }
                // A non-empty message means errors were found; the count chooses the wording, so 1
                // prints "There is 1 error." and 4 prints "There are 4 errors.".
                if (errMsg != "") {
                    MessageDialog.openWarning(editor.getSite().getShell(), "Errors!", errMsg);
                    if (nubberError == 1) {
                        NCFTool.printMessage("There is 1 error.");
                    } else {
                        NCFTool.printMessage("There are " + nubberError + " errors.");
                    }
                    NCFTool.printMessage(errMsg);
                } else {
                    // With no errors, the success text goes both to the console and to an
                    // information dialog.
                    NCFTool.printMessage("This LDF form is correct.");
                    MessageDialog.openInformation(editor.getSite().getShell(), "Message", "This LDF form is correct.");
                }
            } else if (editor instanceof NPFMultiPageEditor) {
                NPFMultiPageEditor npfMultiEditor = ((NPFMultiPageEditor) editor);
                // NPF checks cover the form page only; the text page gets a notice and is not
                // validated.
                if (npfMultiEditor.getNPFActivePage() != 1) {
                    NCFTool.printMessage("NPF text editor is currently selected.");
                    return null;
                }
                ScrolledComposite comp = (ScrolledComposite) npfMultiEditor.getNPFControl(1);
                NpfMainForm mainForm = (NpfMainForm) comp.getContent();
                // validate the form
                GroupLINFormError errs = mainForm.validateAll();
                if (errs.hasError()) {
                    ArrayList<String> errMsgs = new ArrayList<String>();
                    String errMsg = "";
                    // Each message ends with a newline, so the warning dialog shows one error per
                    // line.
                    for (int i = 0; i < errs.getErrors().size(); i++) {
                        errMsgs.add(errs.getErrors().get(i).getErrMsg());
                        errMsg += errs.getErrors().get(i).getErrMsg() + "\n";
                    }
                    // After the dialog, the console receives the group's own toString and then the
                    // count line.
                    MessageDialog.openWarning(editor.getSite().getShell(), "Errors!", errMsg);
                    // print out the message with the errors
                    NCFTool.printMessage(errs.toString());
                    if (errs.getErrors().size() == 1) {
                        NCFTool.printMessage("There is 1 error.");
                    } else {
                        NCFTool.printMessage("There are " + errs.getErrors().size() + " errors.");
                    }
                    // Returning here keeps the success message below from being printed.
                    return null;
                }
                NCFTool.printMessage("This NPF form is correct.");
                MessageDialog.openInformation(editor.getSite().getShell(), "Message", "This NPF form is correct.");
            } else if (editor instanceof LGNMultiPageEditor) {
                LGNMultiPageEditor lgnMultiEditor = ((LGNMultiPageEditor) editor);
                // LGN follows the same rule as NPF: there is no validation while the text page is
                // active.
                if (lgnMultiEditor.getLGNActivePage() != 1) {
                    NCFTool.printMessage("LGN text editor is currently selected.");
                    return null;
                }
                ScrolledComposite comp = (ScrolledComposite) lgnMultiEditor.getLGNControl(1);
                LgnMainForm mainForm = (LgnMainForm) comp.getContent();
                // validate the form
                GroupLINFormError errs = mainForm.validateAll();
                // Reporting matches the NPF branch: joined messages in a warning dialog, then the
                // group text and the error count in the console.
                if (errs.hasError()) {
                    ArrayList<String> errMsgs = new ArrayList<String>();
                    String errMsg = "";
                    for (int i = 0; i < errs.getErrors().size(); i++) {
                        errMsgs.add(errs.getErrors().get(i).getErrMsg());
                        errMsg += errs.getErrors().get(i).getErrMsg() + "\n";
                    }
                    MessageDialog.openWarning(editor.getSite().getShell(), "Errors!", errMsg);
                    // print out the message with the errors
                    NCFTool.printMessage(errs.toString());
                    if (errs.getErrors().size() == 1) {
                        NCFTool.printMessage("There is 1 error.");
                    } else {
                        NCFTool.printMessage("There are " + errs.getErrors().size() + " errors.");
                    }
                    // The early return separates the error path from the success message.
                    return null;
                }
                NCFTool.printMessage("This LGN form is correct.");
                MessageDialog.openInformation(editor.getSite().getShell(), "Message", "This LGN form is correct.");
            }
        } catch (Exception ex) {
            // The console first gets the exception message, and then the full stack trace is
            // written to the tool's print writer.
            NCFTool.printMessage("Have some error. " + ex.getMessage());
            String trace = "";
            // Builds a compact trace of one "file, line: n" entry per stack frame, such as
            // "Foo.java, line: 42", and appends it to the dialog text.
            for (StackTraceElement e : ex.getStackTrace()) {
                trace += e.getFileName() + ", line: " + e.getLineNumber() + "\n";
            }
            ex.printStackTrace(NCFTool.getPrintWriter());
            // A null parent shell is passed, so this dialog does not depend on an editor having
            // been found.
            MessageDialog.openError(null, "Error", "Have some error. " + ex.getMessage() + "\n" + trace);
        }
        // The handler result is always null; outcomes reach the user only through dialogs and the
        // console.
        return null;
    }

}
