/*
 * Marks an MCUInfo as a SLIC entry; both constructors only defer to MCUInfo.
 */
package com.elnerix.ncftool.newmodel.mcu;

public class MCUSLICInfo extends MCUInfo {
	
	public MCUSLICInfo() {
	
	}
	
	public MCUSLICInfo(String name) {
		super(name);
	}
}
