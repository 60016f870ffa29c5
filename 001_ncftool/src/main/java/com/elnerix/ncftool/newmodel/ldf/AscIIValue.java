/*
 * Encoding whose detail and title are both the fixed string ascii_value.
 */
package com.elnerix.ncftool.newmodel.ldf;

public class AscIIValue implements ISignalEncoding {
	public String getDetail(){
		return "ascii_value";
	}
	public String getTitle(){
		return "ascii_value";
	}
}
