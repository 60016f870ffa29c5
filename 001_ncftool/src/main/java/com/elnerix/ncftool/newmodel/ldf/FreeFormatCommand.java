package com.elnerix.ncftool.newmodel.ldf;

/**
 * A schedule command carrying eight free data bytes.
 */
public class FreeFormatCommand implements IScheduleCommand {
	protected int[] data;

	public FreeFormatCommand() {

	}

	public FreeFormatCommand(int[] data) {
		this.data = data;
	}

	public int[] getData() {
		return data;
	}

	public void setData(int[] data) {
		this.data = data;
	}
}
