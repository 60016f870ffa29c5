/*
 * Counts exactly space, tab, line feed and carriage return as whitespace; any other character is
 * not.
 */
package com.elnerix.ncftool.editors.highlight;

import org.eclipse.jface.text.rules.IWhitespaceDetector;

public class NcfWhitespaceDetector implements IWhitespaceDetector {
	public boolean isWhitespace(char c) {
		return (c == ' ' || c == '\t' || c == '\n' || c == '\r');
	}
}
