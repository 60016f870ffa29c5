package com.elnerix.ncftools.core.mcu;

import com.elnerix.ncftools.core.validation.MCUValidatorFactory;
import com.elnerix.ncftools.models.mcu.MCUScript;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;

/**
 * Parses the MCU configuration (the text of MCU_config.cfg, see LINProcessor.getMCUContents)
 * MCUProcessor.java
 */
public class MCUProcessor {
	private MCUValidatorFactory validatorFactory;

	/**
	 * The factory whose MCUValidator learns the MCU names; hand the same factory to the
	 * NPFProcessor so that its walkers check the NPF's MCU against them.
	 */
	public void setValidatiorFactory(MCUValidatorFactory validatorFactory){
		this.validatorFactory = validatorFactory;
	}

	/**
	 * @return the script with an empty validation group
	 * @throws RecognitionException on the first syntax error
	 */
	public MCUScript process(String mcuText) throws RecognitionException {
		MCULexer lexer = new MCULexer(new ANTLRStringStream(mcuText));
		CommonTokenStream tokens = new CommonTokenStream(lexer);
		tokens.fill();
		if (lexer.firstError != null) {
			throw lexer.firstError;
		}
		return new MCUParser(tokens).mcu_config(validatorFactory.getMcuValidator());
	}
}
