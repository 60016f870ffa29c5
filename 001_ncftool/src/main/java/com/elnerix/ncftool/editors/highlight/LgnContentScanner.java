/*
 * Colors LGN text for a source viewer using the same rule order as the LDF and NPF scanners.
 * Quoted single-line strings take the string color and whitespace is consumed by its own rule.
 * Words from NcfWordDetector take the keyword color when they are listed in fgKeywords, and the
 * default color otherwise.
 */
package com.elnerix.ncftool.editors.highlight;

import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.rules.SingleLineRule;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.rules.WhitespaceRule;
import org.eclipse.jface.text.rules.WordRule;

public class LgnContentScanner extends RuleBasedScanner {
	/**
	 * Only these two exact, case-sensitive whole words are highlighted, and the array is read when
	 * a scanner is constructed.
	 */
	public static String fgKeywords[] = { "Node", "Interfaces"};

	public LgnContentScanner(ColorManager manager) {

		IToken string = new Token(new TextAttribute(
				manager.getColor(INcfColorConstants.STRING)));
		IToken keyword = new Token(new TextAttribute(
				manager.getColor(INcfColorConstants.KEYWORD)));
		IToken other = new Token(new TextAttribute(
				manager.getColor(INcfColorConstants.DEFAULT)));

		IRule[] rules = new IRule[4];
		// Add rule for double quotes
		rules[0] = new SingleLineRule("\"", "\"", string, '\\');
		// Add a rule for single quotes
		rules[1] = new SingleLineRule("'", "'", string, '\\');
		// Add generic whitespace rule.
		rules[2] = new WhitespaceRule(new NcfWhitespaceDetector());

		WordRule wordRule = new WordRule(new NcfWordDetector(), other);
		for (int i = 0; i < fgKeywords.length; i++)
			wordRule.addWord(fgKeywords[i], keyword);
		rules[3] = wordRule;

		setRules(rules);
	}
}
