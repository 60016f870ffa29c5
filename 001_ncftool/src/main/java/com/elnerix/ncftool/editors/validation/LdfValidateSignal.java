/*
 * ValidateSignals returns a new, empty GroupLINFormError, whose hasError is false, for any widget
 * and model.
 */
package com.elnerix.ncftool.editors.validation;

import com.elnerix.ncftool.newmodel.ldf.LDFModel;

import org.eclipse.swt.widgets.Widget;

public class LdfValidateSignal {
	public static GroupLINFormError validateSignals(Widget control, LDFModel ldfModel)
	{
		GroupLINFormError errs = new GroupLINFormError();
		return errs;
	}
}
