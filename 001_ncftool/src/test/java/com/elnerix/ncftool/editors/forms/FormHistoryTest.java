/*
 * Drives LdfMainForm and NewNpfMainForm with hand-fired SWT events, as a user would, and then
 * checks the model. Undo and redo are played by taking getPrev or getNext from the form's history
 * manager, setting a clone of it on the form and refreshing the view. When a button opens a modal
 * dialog, its answer is queued with asyncExec before the button is fired, and the queued answer
 * runs inside the dialog's event loop. Those tests start closeDialogsLater first, then stop it and
 * dispose every shell in finally. find locates each widget by its tool tip.
 */
package com.elnerix.ncftool.editors.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.elnerix.ncftool.editors.forms.ldfdialog.ScheduleTableDialog;
import com.elnerix.ncftool.editors.forms.npfdialog.NetworkDialog;
import com.elnerix.ncftool.newmodel.ModelConverter;
import com.elnerix.ncftool.newmodel.ParserUtils;
import com.elnerix.ncftool.newmodel.ldf.LDFModel;
import com.elnerix.ncftool.newmodel.ldf.NodeAttribute;
import com.elnerix.ncftool.newmodel.ldf.ScheduleTable;
import com.elnerix.ncftool.newmodel.npf.NPFModel;
import com.elnerix.ncftool.newmodel.npf.Network;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.ExpandBar;
import org.eclipse.swt.widgets.ExpandItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Undo and Redo as the handlers drive a form: the entry from getPrev/getNext is cloned into the
 * form, which then refreshes its view.
 */
public class FormHistoryTest {

	@Test
	void undoAndRedoAnLdfEdit() throws Exception {
		// Each test makes its own shell on the default display and disposes it in finally, even
		// when an assertion fails.
		Shell shell = new Shell(Display.getDefault());
		try (InputStream in = getClass().getResourceAsStream("/com/elnerix/ncftool/newmodel/lin20_small.ldf")) {
			String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			LdfMainForm form = new LdfMainForm(shell, 0);
			form.setLdfModel(ModelConverter.ldfOldToNew(ParserUtils.parseLDF(text, "lin20_small.ldf", true)));
			form.updateViewAll();

			// The user types a new speed and leaves the field.
			Text speed = find(form, Text.class, "Baud rate of LIN network");
			speed.setText("10.4");
			// setText alone is not what the test relies on; the FocusOut event commits the edit,
			// after which the history holds two entries.
			speed.notifyListeners(SWT.FocusOut, new Event());
			assertEquals(2, form.getHisMan().count());

			// Undo: the view is refreshed after the model is set, so both the model value and the
			// field's text must be back at 19.2, the value from before the edit.
			form.setLdfModel(((LDFModel) form.getHisMan().getPrev()).clone());
			form.updateViewAll();
			assertEquals(19.2f, form.getLdfModel().getBaudrate());
			assertEquals("19.2", speed.getText());

			// Redo steps forward again, so the model and the field both show the edited 10.4.
			form.setLdfModel(((LDFModel) form.getHisMan().getNext()).clone());
			form.updateViewAll();
			assertEquals(10.4f, form.getLdfModel().getBaudrate());
			assertEquals("10.4", speed.getText());
		} finally {
			shell.dispose();
		}
	}

	@Test
	void undoAndRedoASignalDeletion() throws Exception {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		// Answers the confirmation with OK.
		Runnable answer = () -> {
			// Scans every open shell and presses the default button of the one titled "Confirm",
			// which answers it with OK.
			for (Shell open : display.getShells()) {
				if ("Confirm".equals(open.getText())) {
					open.getDefaultButton().notifyListeners(SWT.Selection, new Event());
				}
			}
		};
		// The guard is started before any button is fired, so a dialog that is never answered is
		// closed after five seconds instead of blocking the run.
		Runnable guard = closeDialogsLater(display, shell);
		try (InputStream in = getClass().getResourceAsStream("/com/elnerix/ncftool/newmodel/lin20_small.ldf")) {
			String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			LdfMainForm form = new LdfMainForm(shell, 0);
			form.setLdfModel(ModelConverter.ldfOldToNew(ParserUtils.parseLDF(text, "lin20_small.ldf", true)));
			form.updateViewAll();

			// The user selects LightReq, which CEM_Frm1 carries, presses delete and confirms.
			Table signals = find(form, Table.class, "All signal definitions");
			for (TableItem item : signals.getItems()) {
				if ("LightReq".equals(item.getText())) {
					signals.setSelection(item);
				}
			}
			// setSelection does not send a Selection event in SWT, so the event is fired by hand
			// for the form's listener to see the chosen row.
			signals.notifyListeners(SWT.Selection, new Event());
			// Queued before the delete is pressed: the delete handler blocks in the confirmation's
			// modal loop, and that loop is what runs the queued answer.
			display.asyncExec(answer);
			find(form, Button.class, "Delete signal").notifyListeners(SWT.Selection, new Event());
			// Removing LightReq also removes CEM_Frm1, the frame that carries it.
			assertNull(form.getLdfModel().getUnconditionalFrame("CEM_Frm1"));

			// Undo must bring back the deleted signal.
			form.setLdfModel(((LDFModel) form.getHisMan().getPrev()).clone());
			form.updateViewAll();
			assertNotNull(form.getLdfModel().getSignal("LightReq"));

			form.setLdfModel(((LDFModel) form.getHisMan().getNext()).clone());
			assertNotNull(form.getLdfModel());
			form.updateViewAll();
			// Redo removes the signal and its frame together again.
			assertNull(form.getLdfModel().getSignal("LightReq"));
			assertNull(form.getLdfModel().getUnconditionalFrame("CEM_Frm1"));
		} finally {
			display.timerExec(-1, guard);
			for (Shell open : display.getShells()) {
				open.dispose();
			}
		}
	}

	@Test
	void undoAndRedoTwoNpfEdits(@TempDir File dir) throws Exception {
		Shell shell = new Shell(Display.getDefault());
		try (InputStream in = getClass().getResourceAsStream("/com/elnerix/ncftool/newmodel/new_layout.npf")) {
			String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			// npfFormIn points getParentDir at the temporary folder instead of the active editor's
			// file.
			NewNpfMainForm form = FormValidationTest.npfFormIn(shell, dir);
			form.setNpfModel(ModelConverter.npfOldToNew(ParserUtils.parseNPF(text, "new_layout.npf")));
			form.updateAllView();

			// The user types a new bus clock and leaves the field, then a new idle timeout.
			for (String[] edit : new String[][] { { "MCU system clock.", "8000000" },
					{ "Idle timeout. If no LIN operation occur during this time, LIN node will go into sleep mode.", "5" } }) {
				// Each field is found by its tool tip, filled in, then committed by FocusOut, so
				// two history steps are recorded.
				Text field = find(form, Text.class, edit[0]);
				field.setText(edit[1]);
				field.notifyListeners(SWT.FocusOut, new Event());
			}
			// Each state is "clock idleTimeout". Traced: after both edits "8000000 5"; undo the
			// timeout, "8000000 4"; undo the clock, "24000000 4"; redo the clock, "8000000 4";
			// redo the timeout, "8000000 5".
			String[] states = { "8000000 5", "8000000 4", "24000000 4", "8000000 4", "8000000 5" };
			assertEquals(states[0], npfState(form));
			for (int step = 1; step < states.length; step++) {
				// Steps 1 and 2 undo with getPrev; steps 3 and 4 redo with getNext.
				NPFModel entry = (NPFModel) (step <= 2 ? form.getHisMan().getPrev() : form.getHisMan().getNext());
				form.setNpfModel(entry.clone());
				form.updateAllView();
				assertEquals(states[step], npfState(form), "step " + step);
			}
		} finally {
			shell.dispose();
		}
	}

	private static String npfState(NewNpfMainForm form) {
		return form.getNpfModel().getClock() + " " + form.getNpfModel().getIdleTimeout();
	}

	@Test
	void renamedHardwareKeepsItsNetworks() throws Exception {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		Runnable guard = closeDialogsLater(display, shell);
		try (InputStream in = getClass().getResourceAsStream("/com/elnerix/ncftool/newmodel/new_layout.npf")) {
			String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			NewNpfMainForm form = new NewNpfMainForm(shell, 0);
			form.setNpfModel(ModelConverter.npfOldToNew(ParserUtils.parseNPF(text, "new_layout.npf")));
			form.updateAllView();

			// The user selects SCI1, presses edit and renames it to SCIrear.
			Table hardware = (Table) find(form, Button.class, "Edit selected hardware definition").getParent().getChildren()[0];
			// The table is the first child of the edit button's parent. Row 1 is the hardware the
			// dialog opens as "Edit: SCI1".
			hardware.setSelection(1);
			// Queued answer: in the shell titled "Edit: SCI1" it writes SCIrear into each Text
			// directly under that shell, then presses the default button.
			display.asyncExec(() -> {
				for (Shell open : display.getShells()) {
					if ("Edit: SCI1".equals(open.getText())) {
						for (Control child : open.getChildren()) {
							if (child instanceof Text) {
								((Text) child).setText("SCIrear");
							}
						}
						open.getDefaultButton().notifyListeners(SWT.Selection, new Event());
					}
				}
			});
			find(form, Button.class, "Edit selected hardware definition").notifyListeners(SWT.Selection, new Event());
			// The rename must reach the network at index 1, whose device names the hardware, while
			// the network count stays at 2.
			assertEquals("SCIrear", form.getNpfModel().getHardwares().get(1).getName());
			assertEquals(2, form.getNpfModel().getNetworks().size());
			assertEquals("SCIrear", form.getNpfModel().getNetworks().get(1).getDevice());
		} finally {
			display.timerExec(-1, guard);
			for (Shell open : display.getShells()) {
				open.dispose();
			}
		}
	}

	@Test
	void editedNodeAttributeKeepsFaultStateSignalsAndResponseError() throws Exception {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		Runnable guard = closeDialogsLater(display, shell);
		try (InputStream in = getClass().getResourceAsStream("/com/elnerix/ncftool/newmodel/lin20_small.ldf")) {
			// LSM publishes a second 1-bit signal ahead of LSMerror and names it as fault state
			// signal.
			String text = new String(in.readAllBytes(), StandardCharsets.UTF_8)
					.replace("Signals {\n", "Signals {\n   LSMspare : 1, 0x0, LSM, CEM;\n")
					.replace("response_error             = LSMerror;", "response_error             = LSMerror;\n      fault_state_signals        = LSMspare;")
					.replace("LSM_Frm1                = 0x1001;\n", "LSM_Frm1                = 0x1001;\n         Switch_Event            = 0x1005;\n");
			// The changed text gives LSM a fault state signal beside its response error, so both
			// must survive a dialog round trip.
			LdfMainForm form = new LdfMainForm(shell, 0);
			form.setLdfModel(ModelConverter.ldfOldToNew(ParserUtils.parseLDF(text, "lin20_small.ldf", true)));
			form.updateViewAll();

			// The user opens LSM's attribute and presses Ok without a change.
			Button edit = find(form, Button.class, "Edit selected node attribute");
			((Table) edit.getParent().getChildren()[0]).setSelection(0);
			// The queued answer presses the Button labelled "Ok", among the direct children of
			// LSM's dialog, without changing anything.
			display.asyncExec(() -> {
				for (Shell open : display.getShells()) {
					if ("Edit node attribute: LSM".equals(open.getText())) {
						for (Control child : open.getChildren()) {
							if (child instanceof Button && "Ok".equals(((Button) child).getText())) {
								child.notifyListeners(SWT.Selection, new Event());
							}
						}
					}
				}
			});
			edit.notifyListeners(SWT.Selection, new Event());
			NodeAttribute lsm = form.getLdfModel().getNodeAttributes().get(0);
			// After Ok, the attribute at index 0 still names LSMerror as its response error and
			// keeps its one fault state signal.
			assertEquals("LSMerror", lsm.getResponseError().getName());
			assertEquals(1, lsm.getFaultStateSignals().size());
		} finally {
			display.timerExec(-1, guard);
			for (Shell open : display.getShells()) {
				open.dispose();
			}
		}
	}

	@Test
	void cancelledDialogsLeaveTheModel() throws Exception {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		Runnable guard = closeDialogsLater(display, shell);
		try (InputStream in = getClass().getResourceAsStream("/com/elnerix/ncftool/newmodel/lin20_small.ldf")) {
			LDFModel model = ModelConverter.ldfOldToNew(ParserUtils.parseLDF(
					new String(in.readAllBytes(), StandardCharsets.UTF_8), "lin20_small.ldf", true));
			// The dialog works on the model's own Normal_Table object, so the checks below read
			// that same table afterwards.
			ScheduleTable table = model.getSchTable("Normal_Table");
			ScheduleTableDialog dlg = new ScheduleTableDialog(shell, table, model);
			// The user deletes the first item, then presses Cancel.
			display.asyncExec(() -> {
				// These steps run inside dlg.open's modal loop: select the first item, delete it,
				// then cancel.
				dlg.getTblItems().setSelection(0);
				dlg.getBtnDeleteItem().notifyListeners(SWT.Selection, new Event());
				dlg.getBtnCancel().notifyListeners(SWT.Selection, new Event());
			});
			// Cancel makes open return null, and the table still has its four items, so the
			// deletion inside the dialog never reached the model.
			assertNull(dlg.open());
			assertEquals(4, table.getItems().size());
		} finally {
			display.timerExec(-1, guard);
			for (Shell open : display.getShells()) {
				open.dispose();
			}
		}
	}

	@Test
	void newNetworkWithoutDeviceIsCreated() {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		Runnable guard = closeDialogsLater(display, shell);
		try {
			// No MCU is chosen yet, so the device list is empty.
			NetworkDialog dlg = new NetworkDialog(shell, new NPFModel());
			display.asyncExec(() -> {
				dlg.getTxtNetworkName().setText("LI0");
				dlg.getBtnOk().notifyListeners(SWT.Selection, new Event());
			});
			// With only a name entered, Ok still returns a network, whose device is the empty
			// string, not null.
			Network nw = dlg.open();
			assertEquals("LI0", nw.getName());
			assertEquals("", nw.getDevice());
		} finally {
			display.timerExec(-1, guard);
			for (Shell open : display.getShells()) {
				open.dispose();
			}
		}
	}

	/**
	 * Closes any dialog still open after a while, such as an error report (a cancel), so that no
	 * modal loop can hang the run.
	 */
	public static Runnable closeDialogsLater(Display display, Shell shell) {
		// The guard reschedules itself every 5000 ms. It runs until a test's finally cancels it
		// with timerExec(-1, guard).
		Runnable guard = new Runnable() {
			@Override
			public void run() {
				for (Shell open : display.getShells()) {
					// The test's own shell stays open, and only dialogs over it are closed.
					if (open != shell) {
						open.close();
					}
				}
				display.timerExec(5000, this);
			}
		};
		display.timerExec(5000, guard);
		return guard;
	}

	/**
	 * Depth-first search from control: the first control of the given type whose tool tip equals
	 * toolTip wins, and null means none was found. Callers use the result directly, so a missing
	 * widget fails the test with an exception.
	 */
	static <T extends Control> T find(Control control, Class<T> type, String toolTip) {
		if (type.isInstance(control) && toolTip.equals(control.getToolTipText())) {
			return type.cast(control);
		}
		// Controls that are neither an ExpandBar nor a Composite have no children and end the
		// search down that branch.
		Control[] children = {};
		if (control instanceof ExpandBar) {
			// GTK does not list the expand items' controls among the bar's children.
			ExpandItem[] items = ((ExpandBar) control).getItems();
			children = new Control[items.length];
			for (int i = 0; i < items.length; i++) {
				children[i] = items[i].getControl();
			}
		} else if (control instanceof Composite) {
			children = ((Composite) control).getChildren();
		}
		for (Control child : children) {
			// An expand item may have no control set, so null entries are skipped.
			T found = child == null ? null : find(child, type, toolTip);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
