package com.elnerix.ncftool.newmodel.npf;

/**
 * Base of the hardware kinds a node file lists, holding the hardware name.
 */
public abstract class Hardware {
	protected String name;

	public Hardware() {

	}

	public Hardware(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
