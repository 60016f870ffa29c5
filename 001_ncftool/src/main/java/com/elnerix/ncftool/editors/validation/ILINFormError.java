/*
 * Declares one method that yields an error's description text.
 */
package com.elnerix.ncftool.editors.validation;

public interface ILINFormError {
	public String getErrorDesc();
}
