package com.elnerix.ncftool.editors.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.elnerix.ncftool.newmodel.ModelConverter;
import com.elnerix.ncftool.newmodel.ParserUtils;
import com.elnerix.ncftool.newmodel.ldf.LDFModel;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.ExpandBar;
import org.eclipse.swt.widgets.ExpandItem;
import org.eclipse.swt.widgets.Shell;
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
			Text speed = find(form, "Baud rate of LIN network");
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

	private static Text find(Control control, String toolTip) {
		if (control instanceof Text && toolTip.equals(control.getToolTipText())) {
			return (Text) control;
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
			Text found = child == null ? null : find(child, toolTip);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
