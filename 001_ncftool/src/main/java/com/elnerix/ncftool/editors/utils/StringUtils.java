package com.elnerix.ncftool.editors.utils;

/**
 * A set of utilities for String manipulation.
 */
public class StringUtils {
	
	/**
	 * Wraps text at or before lineLength, breaking at the last space or punctuation mark in each
	 * window. A lineLength of 0 or less, or text that is already short enough, is returned
	 * unchanged.
	 */
	public static String insertNewLine(String orgiStr, int lineLength) {
		String result = "";
		char[] spaces = new char[]{' ','.',',',':','?','!'};
		if(lineLength <= 0 || orgiStr.length()<=lineLength)
			return orgiStr;
		while(orgiStr.length()>lineLength) {
			String temp = orgiStr.substring(0,lineLength);
			int max = -1;
			for(char ch:spaces) {
				int x = temp.lastIndexOf(ch);
				if(max<x) {
					max = x;
				}
			}
			// There is no break character past the start of the window, so the line is cut hard at
			// lineLength.
			if(max <= 0) {
				max = lineLength;
			}
			// The break character begins the remainder, which is then trimmed. Punctuation
			// therefore moves to the start of the next line. For example, "hello world foo" with 8
			// gives "hello\nworld\nfoo".
			result = result + orgiStr.substring(0,max)+"\n";
			orgiStr = orgiStr.substring(max).trim();
		}
		result = result + orgiStr;
		return result;
	}
}
