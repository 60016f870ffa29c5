/*
 * Tokenizes NPF text for highlighting. Quoted single-line strings get the string color, and
 * whitespace is consumed by its own rule. Each word that NcfWordDetector reads is looked up in
 * fgKeywords to get either the keyword color or the default color.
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

public class NpfContentScanner extends RuleBasedScanner {
	/**
	 * Each word is read whole before the lookup, so s matches only a standalone s and not the end
	 * of ms or us. N/A is found only if NcfWordDetector accepts the slash as part of a word.
	 */
	public static String fgKeywords[] = { "LIN_node_config_file", "mcu",
			"mcu_name", "bus_clock", "xgate_support", "yes", "no", "N/A",
			"network", "idle_timeout", "diagnostic_class", "node", "file",
			"interface_name", "interface", "resynchronization_support",
			"autobaud_support", "sci", "slic", "gpio", "type", "device",
			"sci_channel", "timer_channel", "pin_assign", "rx_pin", "tx_pin",
			"timer", "period", "us", "ms", "s", "max_message_length",
			"support_sid" };

	public NpfContentScanner(ColorManager manager) {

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
