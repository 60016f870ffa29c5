package com.elnerix.ncftool.editors.highlight;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.text.rules.EndOfLineRule;
import org.eclipse.jface.text.rules.IPredicateRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.MultiLineRule;
import org.eclipse.jface.text.rules.RuleBasedPartitionScanner;
import org.eclipse.jface.text.rules.SingleLineRule;
import org.eclipse.jface.text.rules.Token;

public class NcfPartitionScanner extends RuleBasedPartitionScanner {
	/**
	 * The viewer configurations register their damagers and repairers under these exact strings.
	 */
	public final static String NCF_COMMENT = "__xml_comment";
	public final static String NCF_STRING = "__xml_string";
	public final static String TAG_HOLDER = "__xml_tag";

	public NcfPartitionScanner() {

		super();

		IToken comment = new Token(NCF_COMMENT);
		IToken tag = new Token(TAG_HOLDER);

		IToken string = new Token(NCF_STRING);

		// The first rule that matches at a position wins. Comment markers are checked before tags
		// and quotes, so quotes inside a comment stay part of the comment.
		List<IPredicateRule> rules = new ArrayList<IPredicateRule>();

		// Add rules for block and single line comments.
		rules.add(new MultiLineRule("/*", "*/", comment));
		rules.add(new EndOfLineRule("//", comment));

		// Add rules for tags, strings and character constants.
		rules.add(new MultiLineRule("<", ">", tag));
		rules.add(new SingleLineRule("\"", "\"", string, '\\'));
		rules.add(new SingleLineRule("'", "'", string, '\\'));

		IPredicateRule[] result = new IPredicateRule[rules.size()];
		rules.toArray(result);
		setPredicateRules(result);
	}
}
