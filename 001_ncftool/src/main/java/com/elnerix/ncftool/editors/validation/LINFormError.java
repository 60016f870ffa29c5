/*
 * Holds one validation error: its message plus, optionally, the widget it concerns and the
 * decoration showing it; ILINFormError's description is this same message text.
 */
package com.elnerix.ncftool.editors.validation;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.swt.widgets.Widget;

public class LINFormError implements ILINFormError{
	private Widget control = null;
	private String errMsg = null;
	private ControlDecoration conDeco = null;
	
	/**
	 * Implement ILINFormError interface
	 */
	@Override
	public String getErrorDesc() {
		return errMsg;
	}

	public Widget getControl() {
		return control;
	}

	public void setControl(Widget control) {
		this.control = control;
	}

	public String getErrMsg() {
		return errMsg;
	}

	/**
	 * Changing the message also changes what getErrorDesc returns, since both read errMsg.
	 */
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}
	
	

	public ControlDecoration getConDeco() {
		return conDeco;
	}

	public void setConDeco(ControlDecoration conDeco) {
		this.conDeco = conDeco;
	}

	public LINFormError(Widget control, String errMsg, ControlDecoration conDeco) {
		super();
		this.control = control;
		this.errMsg = errMsg;
		this.conDeco = conDeco;
	}

	/**
	 * Leaves control and decoration null, for errors not tied to a single field such as those from
	 * validateSlaves.
	 */
	public LINFormError(String errMsg) {
		super();
		this.errMsg = errMsg;
	}

	public LINFormError(Widget control, String errMsg) {
		super();
		this.control = control;
		this.errMsg = errMsg;
	}

	
	
	
}
