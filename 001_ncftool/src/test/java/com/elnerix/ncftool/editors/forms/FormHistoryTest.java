package com.elnerix.ncftool.editors.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.elnerix.ncftool.newmodel.ModelConverter;
import com.elnerix.ncftool.newmodel.ParserUtils;
import com.elnerix.ncftool.newmodel.ldf.LDFModel;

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

/**
 * Undo and Redo as the handlers drive a form: the entry from getPrev/getNext is cloned into the
 * form, which then refreshes its view.
 */
class FormHistoryTest {

	@Test
	void undoAndRedoAnLdfEdit() throws Exception {
		Shell shell = new Shell(Display.getDefault());
		try (InputStream in = getClass().getResourceAsStream("/com/elnerix/ncftool/newmodel/lin20_small.ldf")) {
			String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			LdfMainForm form = new LdfMainForm(shell, 0);
			form.setLdfModel(ModelConverter.ldfOldToNew(ParserUtils.parseLDF(text, "lin20_small.ldf", true)));
			form.updateViewAll();

			// The user types a new speed and leaves the field.
			Text speed = find(form, Text.class, "Baud rate of LIN network");
			speed.setText("10.4");
			speed.notifyListeners(SWT.FocusOut, new Event());
			assertEquals(2, form.getHisMan().count());

			form.setLdfModel(((LDFModel) form.getHisMan().getPrev()).clone());
			form.updateViewAll();
			assertEquals(19.2f, form.getLdfModel().getBaudrate());
			assertEquals("19.2", speed.getText());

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
		// Answers the confirmation with OK. Any dialog still open after a while, such as an error
		// report, is closed (a cancel) so that no modal loop can hang the run.
		Runnable answer = () -> {
			for (Shell open : display.getShells()) {
				if ("Confirm".equals(open.getText())) {
					open.getDefaultButton().notifyListeners(SWT.Selection, new Event());
				}
			}
		};
		Runnable guard = new Runnable() {
			@Override
			public void run() {
				for (Shell open : display.getShells()) {
					if (open != shell) {
						open.close();
					}
				}
				display.timerExec(5000, this);
			}
		};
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
			signals.notifyListeners(SWT.Selection, new Event());
			display.asyncExec(answer);
			display.timerExec(5000, guard);
			find(form, Button.class, "Delete signal").notifyListeners(SWT.Selection, new Event());
			assertNull(form.getLdfModel().getUnconditionalFrame("CEM_Frm1"));

			form.setLdfModel(((LDFModel) form.getHisMan().getPrev()).clone());
			form.updateViewAll();
			assertNotNull(form.getLdfModel().getSignal("LightReq"));

			form.setLdfModel(((LDFModel) form.getHisMan().getNext()).clone());
			assertNotNull(form.getLdfModel());
			form.updateViewAll();
			assertNull(form.getLdfModel().getSignal("LightReq"));
			assertNull(form.getLdfModel().getUnconditionalFrame("CEM_Frm1"));
		} finally {
			display.timerExec(-1, guard);
			for (Shell open : display.getShells()) {
				open.dispose();
			}
		}
	}

	private static <T extends Control> T find(Control control, Class<T> type, String toolTip) {
		if (type.isInstance(control) && toolTip.equals(control.getToolTipText())) {
			return type.cast(control);
		}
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
			T found = child == null ? null : find(child, type, toolTip);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
