/*
 * Encoding whose detail and title are both the fixed string bcd_value.
 */
package com.elnerix.ncftool.newmodel.ldf;

public class BCDValue implements ISignalEncoding {
	public String getDetail(){
		return "bcd_value";
	}
	public String getTitle(){
		return "bcd_value";
	}
}
