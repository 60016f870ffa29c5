package com.elnerix.ncftools.core.ldf;

import com.elnerix.ncftools.core.validation.LDFValidatorFactory;
import com.elnerix.ncftools.core.validation.LGNValidatorFactory;
import com.elnerix.ncftools.core.validation.NPFValidatorFactory;
import com.elnerix.ncftools.models.ldf.LDFScript;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;

/**
 * Parses an LDF text into its script. The checks of an LDF file run afterwards, through
 * LDFValidator; the factories are taken for the callers' sake and hold nothing the parse needs.
 * LDFProcessor.java
 */
public class LDFProcessor {

	/**
	 * @throws RecognitionException on the first syntax error
	 */
	public static LDFScript process(String ldfText, LDFValidatorFactory ldfFactory, NPFValidatorFactory npfFactory, boolean isPlugin) throws RecognitionException {
		LDFLexer lexer = new LDFLexer(new ANTLRStringStream(ldfText));
		CommonTokenStream tokens = new CommonTokenStream(lexer);
		tokens.fill();
		if (lexer.firstError != null) {
			throw lexer.firstError;
		}
		return new LDFParser(tokens).ldf_file();
	}

	public LDFScript process(String ldfText, LDFValidatorFactory ldfFactory, NPFValidatorFactory npfFactory) throws RecognitionException {
		return process(ldfText, ldfFactory, npfFactory, false);
	}

	public LDFScript process(String ldfText, LDFValidatorFactory ldfFactory, LGNValidatorFactory lgnFactory) throws RecognitionException {
		return process(ldfText, ldfFactory, null, false);
	}
}
