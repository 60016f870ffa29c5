/*
 * Shared RGB colors for highlighting strings, comments, default text, keywords and tag holders.
 */
package com.elnerix.ncftool.editors.highlight;

import org.eclipse.swt.graphics.RGB;

public interface INcfColorConstants {
	RGB STRING = new RGB(128, 0, 0);
	RGB COMMENT = new RGB(90, 128, 90);
	RGB DEFAULT = new RGB(0, 0, 0);
	RGB KEYWORD = new RGB(0, 0, 255);
	RGB TAG_HOLDER = new RGB(255, 0, 0);
}
