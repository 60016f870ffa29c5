package com.elnerix.ncftools.core.lgn;

import com.elnerix.ncftools.core.validation.LGNValidatorFactory;
import com.elnerix.ncftools.models.lgn.LGNScript;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;

/**
 * Parses an LGN text into its script
 * LGNProcessor.java
 */
public class LGNProcessor {
	private LGNValidatorFactory validatorFactory;

	public void setValidatiorFactory(LGNValidatorFactory validatorFactory){
		this.validatorFactory = validatorFactory;
	}

	/**
	 * The checks of the validator factory go to the script's error group.
	 * @throws RecognitionException on the first syntax error
	 */
	public LGNScript process(String lgnText) throws RecognitionException {
		LGNLexer lexer = new LGNLexer(new ANTLRStringStream(lgnText));
		CommonTokenStream tokens = new CommonTokenStream(lexer);
		tokens.fill();
		if (lexer.firstError != null) {
			throw lexer.firstError;
		}
		return new LGNParser(tokens).lgn_file(validatorFactory);
	}
}
