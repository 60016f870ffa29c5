package com.elnerix.ncftools.core;

import org.antlr.runtime.tree.CommonTree;

/**
 * Helpers shared by the tree walkers and validators
 * Utils.java
 */
public class Utils {
	public static enum HardwareType {SCI, SLIC, GPIO, UART}

	/**
	 * The value of a decimal INT token.
	 */
	public static Integer toInt(CommonTree node){
		if (node == null || node.getText() == null) {
			return null;
		}
		return Integer.valueOf(node.getText().trim());
	}
	/**
	 * The value of a HEX token such as 0x1F. Values above Integer.MAX_VALUE wrap around, so that
	 * 0xffffffff, which the NPF writer prints for -1, reads back as -1.
	 */
	public static Integer hexToInt(CommonTree node){
		if (node == null || node.getText() == null) {
			return null;
		}
		String text = node.getText().trim();
		if (text.startsWith("0x") || text.startsWith("0X")) {
			text = text.substring(2);
		}
		return (int) Long.parseLong(text, 16);
	}
}
