/*
 * Runs LGNProcessor on inline LGN text. A valid file yields the node and its interfaces with no
 * validation errors. A missing colon throws with its line. A repeated SCI channel is not thrown
 * but reported as a validation error at the line of its second use.
 */
package com.elnerix.ncftools.core.lgn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.elnerix.ncftools.core.validation.LGNValidatorFactory;
import com.elnerix.ncftools.models.error.ErrorCode;
import com.elnerix.ncftools.models.error.LINError;
import com.elnerix.ncftools.models.lgn.LGNScript;

import org.antlr.runtime.RecognitionException;
import org.junit.jupiter.api.Test;

class LGNProcessorTest {

	/**
	 * Builds a new processor with a new factory on every call, so the tests share no validator
	 * state.
	 */
	private static LGNScript parse(String text) throws RecognitionException {
		LGNProcessor proc = new LGNProcessor();
		proc.setValidatiorFactory(LGNValidatorFactory.newInstance());
		return proc.process(text);
	}

	@Test
	void parsesNodeAndInterfaces() throws Exception {
		LGNScript script = parse("//\n/* two */\nNode = Slave1;\nInterfaces\n{\n   SCI0 : \"network1.ldf\";\n   SCI1 : \"network2.ldf\";\n}\n");
		assertEquals("Slave1", script.getNodeIdentifier());
		assertEquals(2, script.getLgnInterfaces().size());
		assertEquals("SCI1", script.getLgnInterfaces().get(1).getSciName());
		assertEquals("\"network2.ldf\"", script.getLgnInterfaces().get(1).getFileName());
		assertFalse(script.getValidationError().hasErrors());
	}

	@Test
	void syntaxErrorThrowsWithLine() {
		RecognitionException rex = assertThrows(RecognitionException.class,
				() -> parse("Node = Slave1;\nInterfaces\n{\n   SCI0 \"network1.ldf\";\n}\n"));
		assertEquals(4, rex.line);
	}

	@Test
	void repeatedSciChannelIsReportedWithLine() throws Exception {
		LGNScript script = parse("Node = Slave1;\nInterfaces\n{\n   SCI0 : \"a.ldf\";\n   SCI0 : \"b.ldf\";\n}\n");
		assertEquals(1, script.getValidationError().size());
		LINError err = script.getValidationError().getAllErrors().get(0);
		assertEquals(ErrorCode.LGN_SCI_CHANNEL_DUPLICATE, err.getCode());
		assertEquals(5, err.getLineNum());
	}
}
