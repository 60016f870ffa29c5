package com.elnerix.ncftool.editors.highlight;

import org.eclipse.jface.text.rules.IWordDetector;

/**
 * Words are letters, digits and underscores, as in identifiers and keywords. A slash may follow
 * the first character, as in N/A.
 */
public class NcfWordDetector implements IWordDetector {
	public boolean isWordStart(char c) {
		return Character.isLetterOrDigit(c) || c == '_';
	}

	public boolean isWordPart(char c) {
		return Character.isLetterOrDigit(c) || c == '_' || c == '/';
	}
}
