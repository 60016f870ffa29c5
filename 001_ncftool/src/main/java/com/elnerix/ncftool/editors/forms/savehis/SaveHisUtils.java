/*
 * Defines enums for history object kinds and operations, and formats an exception as its message
 * plus one stack-trace line per frame.
 */
package com.elnerix.ncftool.editors.forms.savehis;

public class SaveHisUtils {
	public enum ObjType{
		HARDWARE,NETWORK,MCUNAME,BUSCLOCK,RESYN,IDLE,DIAG,XGATE
	};
	
	public enum Operation{
		NEW,DEL,EDIT
	}
	
	public static String ExcepToString(Exception ex) {
		String str = ex.getMessage() + "\n";
		for (StackTraceElement se : ex.getStackTrace())
			str += se.toString() + "\n";

		return str;
	}
}
