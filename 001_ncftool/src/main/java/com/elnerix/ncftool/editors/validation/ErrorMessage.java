/*
 * Serves message texts from the errorcode resource bundle, loading it on first use and caching it
 * in a static field for later calls.
 */
package com.elnerix.ncftool.editors.validation;

import java.util.ResourceBundle;

public class ErrorMessage {
	private static ResourceBundle errors = null;
	
	private static void loadBundle() {
		errors = ResourceBundle.getBundle("com.elnerix.ncftool.resources.errorcode");
	}
	
	public static ResourceBundle getErrorBundle()
	{
		if(errors == null) {
			loadBundle();
		}
		return errors;
	}
	
	public static String getErrorDesc(String key)
	{
		if(errors == null) {
			loadBundle();
		}
		// ResourceBundle.getString throws MissingResourceException when the key is absent.
		return errors.getString(key);
	}
}
