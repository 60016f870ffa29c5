/*
 * Marks an MCUInfo as a GPIO entry; both constructors only defer to MCUInfo.
 */
package com.elnerix.ncftool.newmodel.mcu;

public class MCUGPIOInfo extends MCUInfo {
	public MCUGPIOInfo(String name) {
		super(name);
	}
	
	public MCUGPIOInfo() {
	
	}
}
