package com.elnerix.ncftool.newmodel.ldf;

/**
 * Base of all frame kinds, holding the frame name. A frame can stand in a schedule table, so it is
 * a schedule command itself.
 */
public abstract class Frame implements IScheduleCommand {
	protected String name;

	public Frame() {

	}

	public Frame(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
