package com.elnerix.ncftool.newmodel.mcu;

/**
 * An MCU known by name. The subclasses add what each interface kind needs.
 */
public class MCUInfo {
	protected String name;

	public MCUInfo() {

	}

	public MCUInfo(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
