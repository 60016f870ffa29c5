/*
 * Keys for the three fonts NCFConfigs fetches through NCFUtils.getFont.
 */
package com.elnerix.ncftool;

public enum NCFFonts {
	CONTENT_FONT,
	EXPANDBAR_FONT,
	TITLE_FONT
}
