package com.elnerix.ncftools.core.npf;

import com.elnerix.ncftools.core.validation.MCUValidatorFactory;
import com.elnerix.ncftools.core.validation.NPFValidatorFactory;
import com.elnerix.ncftools.models.error.LINGroupError;
import com.elnerix.ncftools.models.npf.NPFScript;

import java.util.ArrayList;
import java.util.List;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.MismatchedTokenException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;
import org.antlr.runtime.tree.CommonTree;
import org.antlr.runtime.tree.CommonTreeNodeStream;

/**
 * Parses an NPF text into its script: NPFParser turns the text into the flat token tree, one of
 * the tree walkers (NPFTree, strict; NPFPluginTree, lenient) builds the script and runs the
 * checks of the validator factories.
 * NPFProcessor.java
 */
public class NPFProcessor {
	private NPFValidatorFactory npfFactory;
	private MCUValidatorFactory mcuFactory;

	/**
	 * The NPF factory must be new for each parse (its validators remember what they saw); the MCU
	 * factory must be the one the MCU configuration was parsed with (its validator knows the MCU
	 * names).
	 */
	public void setValidatiorFactory(NPFValidatorFactory npfFactory, MCUValidatorFactory mcuFactory){
		this.npfFactory = npfFactory;
		this.mcuFactory = mcuFactory;
	}

	/**
	 * With the strict walker NPFTree (Generate): mcu block, layout and sections complete.
	 */
	public NPFScript process(String npfText) throws RecognitionException {
		return process(npfText, false);
	}

	/**
	 * @param isPlugin true: the lenient walker NPFPluginTree (the editor), which takes files being
	 *        written (no mcu block, sections or entries missing); false: as process(String)
	 * @return the walker's script, its validation error the walker's group of semantic errors
	 * @throws RecognitionException on the first syntax error: lexer, parser, walker, or tokens
	 *         the walker left unread
	 */
	public NPFScript process(String npfText, boolean isPlugin) throws RecognitionException {
		CommonTreeNodeStream nodes = new CommonTreeNodeStream(parse(npfText));
		// the walkers' syntax errors, kept instead of printed
		List<RecognitionException> errors = new ArrayList<RecognitionException>();
		NPFScript script;
		LINGroupError groupError;
		try {
			if (isPlugin) {
				NPFPluginTree walker = new NPFPluginTree(nodes) {
					@Override
					public void reportError(RecognitionException e){
						errors.add(e);
					}
				};
				walker.initValidator(npfFactory, mcuFactory);
				script = walker.getNPFScript();
				groupError = walker.getGroupError();
				walker.lin_npf_script_unit();
			} else {
				NPFTree walker = new NPFTree(nodes) {
					@Override
					public void reportError(RecognitionException e){
						errors.add(e);
					}
				};
				walker.initValidator(npfFactory, mcuFactory);
				script = walker.getNPFScript();
				groupError = walker.getGroupError();
				walker.lin_npf_script_unit();
			}
		} catch (RuntimeException ex) {
			// A walker's actions may fail on the nulls a syntax error leaves
			// (validateSciChannel(null)); the syntax error is what to report then.
			if (errors.isEmpty()) {
				throw ex;
			}
			throw errors.get(0);
		}
		if (!errors.isEmpty()) {
			throw errors.get(0);
		}
		// The start rules do not match EOF: whatever a walker stops before is an error too.
		if (nodes.LA(1) != Token.EOF) {
			throw new MismatchedTokenException(Token.EOF, nodes);
		}
		script.setValidationError(groupError);
		return script;
	}

	/**
	 * The flat token tree: a nil root with every default-channel token but EOF as a child.
	 */
	private static CommonTree parse(String npfText) throws RecognitionException {
		NPFLexer lexer = new NPFLexer(new ANTLRStringStream(npfText));
		CommonTokenStream tokens = new CommonTokenStream(lexer);
		tokens.fill();
		if (lexer.firstError != null) {
			throw lexer.firstError;
		}
		return (CommonTree) new NPFParser(tokens).lin_npf_script_unit().getTree();
	}
}
