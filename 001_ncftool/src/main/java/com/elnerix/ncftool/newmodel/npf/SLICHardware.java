/*
 * Marks a Hardware entry as SLIC; both constructors defer to Hardware and add no fields.
 */
package com.elnerix.ncftool.newmodel.npf;

public class SLICHardware extends Hardware {
	public SLICHardware(String name) {
		super(name);
	}
	
	public SLICHardware() {
		super();
		
	}
}
