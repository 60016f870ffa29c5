/*
 * Mutable holder for the chosen output path and overwrite flag; the dialogs write it on every
 * change, so the caller reads the final choice from it.
 */
package com.elnerix.ncftool.dialogs;

public class OutputResult {
	private String destStr;
	private boolean isOverwrite;
	
	public String getDestStr() {
		return destStr;
	}

	public void setDestStr(String destStr) {
		this.destStr = destStr;
	}

	public boolean isOverwrite() {
		return isOverwrite;
	}

	public void setOverwrite(boolean isOverwrite) {
		this.isOverwrite = isOverwrite;
	}

	public OutputResult(String destStr, boolean isOverwrite) {
		this.destStr = destStr;
		this.isOverwrite = isOverwrite;
	}
}
