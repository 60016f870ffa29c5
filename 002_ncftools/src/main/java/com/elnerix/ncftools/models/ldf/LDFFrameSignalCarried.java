/*
 * Holds one signal's place in a frame, as a name plus an offset, and orders these entries by
 * offset so a frame's carried signals can be sorted by position.
 */
package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;

public class LDFFrameSignalCarried implements NCFModel, Comparable<LDFFrameSignalCarried>{
	private String signalName;
	private int signalOffset;
	
	public String getSignalName() {
		return signalName;
	}
	public void setSignalName(String signalName) {
		this.signalName = signalName;
	}
	public int getSignalOffset() {
		return signalOffset;
	}
	public void setSignalOffset(int signalOffset) {
		this.signalOffset = signalOffset;
	}
	
	@Override
	public String toString() {
		return "LDFFrameSignalCarried [signalName=" + signalName
				+ ", signalOffset=" + signalOffset + "]";
	}
	
	@Override
	public int compareTo(LDFFrameSignalCarried other) {
		// Offsets 8 and 0 give 8, so offset 0 sorts first; equal offsets give 0 and tie.
		return signalOffset - other.signalOffset;
	}
	
}
