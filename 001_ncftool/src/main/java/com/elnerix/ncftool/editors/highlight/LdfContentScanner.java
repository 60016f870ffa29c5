/*
 * Splits LDF text into colored tokens for a source viewer. At each position the rules are tried in
 * array order. Single- or double-quoted text on one line, with backslash escapes, takes the string
 * color. Whitespace is consumed by NcfWhitespaceDetector. A word read by NcfWordDetector then
 * takes the keyword color when it equals an entry of fgKeywords, and the default color otherwise.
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

public class LdfContentScanner extends RuleBasedScanner {
	/**
	 * Read once, in the constructor, so changing this public array only affects scanners built
	 * afterwards. The lookup is on whole, case-sensitive words, so MasterReqB0 is matched as
	 * itself and not as MasterReq followed by B0.
	 */
	public static String fgKeywords[] = { "LIN_description_file",
			"LIN_protocol_version", "LIN_language_version", "LIN_speed",
			"Channel_name", "kbps", "Nodes", "Master", "Slaves", "ms",
			"composite", "configuration", "Signals", "Signal_groups",
			"Diagnostic_signals", "MasterReqB0", "MasterReqB1", "MasterReqB2",
			"MasterReqB3", "MasterReqB4", "MasterReqB5", "MasterReqB6",
			"MasterReqB7", "SlaveRespB0", "SlaveRespB1", "SlaveRespB2",
			"SlaveRespB3", "SlaveRespB4", "SlaveRespB5", "SlaveRespB6",
			"SlaveRespB7", "Frames", "Sporadic_frames",
			"Event_triggered_frames", "Diagnostic_frames", "MasterReq",
			"SlaveResp", "Schedule_tables", "delay", "AssignNAD",
			"ConditionalChangeNAD", "DataDump", "SaveConfiguration",
			"AssignFrameIdRange", "FreeFormat", "AssignFrameId",
			"Node_attributes", "LIN_protocol", "configured_NAD",
			"initial_NAD", "product_id", "response_error",
			"fault_state_signals", "P2_min", "ST_min", "N_As_timeout",
			"N_Cr_timeout", "configurable_frames", "Signal_encoding_types",
			"physical_value", "logical_value", "bcd_value", "ascii_value",
			"Signal_representation" };

	public LdfContentScanner(ColorManager manager) {

		IToken string = new Token(new TextAttribute(
				manager.getColor(INcfColorConstants.STRING)));
		IToken keyword = new Token(new TextAttribute(
				manager.getColor(INcfColorConstants.KEYWORD)));
		IToken other = new Token(new TextAttribute(
				manager.getColor(INcfColorConstants.DEFAULT)));

		// The quote rules come before the word rule, so a keyword written inside quotes is colored
		// as part of the string.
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
