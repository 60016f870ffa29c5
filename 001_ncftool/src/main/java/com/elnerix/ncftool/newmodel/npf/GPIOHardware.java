/*
 * Marks a Hardware entry as GPIO; both constructors defer to Hardware and add no fields.
 */
package com.elnerix.ncftool.newmodel.npf;

public class GPIOHardware extends Hardware {
	
	public GPIOHardware(String name) {
		super(name);
	}
	
	
	public GPIOHardware() {
		
	}
}
