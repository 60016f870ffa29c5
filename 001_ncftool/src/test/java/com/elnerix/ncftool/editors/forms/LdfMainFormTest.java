/*
 * Builds the LDF main form on a shell around the model from CreateModel.createLDFModel, walks the
 * whole widget tree under the shell collecting the item texts it can find, and checks that each
 * expected name appears somewhere. Disposing the shell in finally frees every widget the form
 * created, even when an assertion fails.
 */
package com.elnerix.ncftool.editors.forms;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnerix.ncftool.test.CreateModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ExpandBar;
import org.eclipse.swt.widgets.ExpandItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.junit.jupiter.api.Test;

class LdfMainFormTest {

	@Test
	void formListsSlavesSignalsAndFrames() {
		Shell shell = new Shell(Display.getDefault());
		try {
			// The form object is not kept; its widgets are reached through the shell, which is
			// their ancestor.
			new LdfMainForm(shell, CreateModel.createLDFModel());
			List<String> shown = new ArrayList<String>();
			collect(shell, shown);
			for (String name : new String[] { "S1", "S5", "S1Err", "M2S1_1", "S42M_1", "MasterMessage", "Slave3Event",
					"MasterMessages", "InitTable" }) {
				// On failure the message prints the whole collected list, so a missing name can be
				// compared with what was shown.
				assertTrue(shown.contains(name), name + " not in " + shown);
			}
		} finally {
			shell.dispose();
		}
	}

	/**
	 * Depth-first walk that appends texts in visit order; duplicates are kept, which is harmless
	 * because only contains is used. Table and ExpandBar must be tested before Composite, since
	 * both are Composites in SWT and the generic branch would miss their items.
	 */
	private static void collect(Control control, List<String> shown) {
		if (control instanceof org.eclipse.swt.widgets.List) {
			shown.addAll(Arrays.asList(((org.eclipse.swt.widgets.List) control).getItems()));
		} else if (control instanceof Table) {
			for (TableItem item : ((Table) control).getItems()) {
				// Only the first column of each row is read, so names shown in other columns are
				// not found.
				shown.add(item.getText(0));
			}
		} else if (control instanceof ExpandBar) {
			// The sections sit in expand items, which GTK does not list among the bar's children.
			for (ExpandItem item : ((ExpandBar) control).getItems()) {
				// An item without a control gives null here, which matches none of the instanceof
				// tests and adds nothing.
				collect(item.getControl(), shown);
			}
		} else if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				collect(child, shown);
			}
		}
	}
}
