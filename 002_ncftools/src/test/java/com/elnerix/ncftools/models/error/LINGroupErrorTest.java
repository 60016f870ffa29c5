/*
 * Checks how LINGroupError collects LINError values and stamps them with a file name, how an error
 * takes its line from a tree token or a recognition exception, and how Utils.hexToInt handles hex
 * text that does not fit in an int.
 */
package com.elnerix.ncftools.models.error;

import static org.junit.jupiter.api.Assertions.*;

import org.antlr.runtime.CommonToken;
import org.antlr.runtime.MismatchedTokenException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.tree.CommonTree;
import org.junit.jupiter.api.Test;

import com.elnerix.ncftools.core.Utils;

public class LINGroupErrorTest {

	@Test
	public void groupIgnoresValidNullResultsAndStampsTheFileName(){
		LINGroupError group = new LINGroupError();
		// The cast selects the LINError overload; the null is dropped, so the group stays without
		// errors.
		group.add((LINError) null);
		assertFalse(group.hasErrors());

		CommonToken token = new CommonToken(6, "SCI1");
		token.setLine(12);
		group.add(new LINError(ErrorCode.NPF_INTF_NAME_UNIQUE_ERROR, new CommonTree(token)));
		group.add(new LINError(ErrorCode.NPF_NODE_NAME_DUPLICATE_ERROR));
		// The file name is stamped after the errors are added and still reaches both of them.
		group.updateFileNameInfo("node.npf");

		assertEquals(2, group.size());
		LINError first = group.getAllErrors().get(0);
		assertEquals(12, first.getLineNum());
		// With a tree the text reads "file (line N): description - token text".
		assertEquals("node.npf (line 12): " + ErrorCode.NPF_INTF_NAME_UNIQUE_ERROR.desc + " - SCI1", first.toString());
		assertEquals(-1, group.getAllErrors().get(1).getLineNum());
		// Without a tree the line is -1 and the text has no "(line N)" part.
		assertTrue(group.getAllErrors().get(1).toString().startsWith("node.npf: "));
	}

	@Test
	public void syntaxErrorReportsTheLineOfTheException(){
		RecognitionException rex = new MismatchedTokenException();
		rex.line = 7;
		LINError error = new LINError(ErrorCode.SYNTAX_ERROR, rex, "bus.ldf");
		assertEquals(7, error.getLineNum());
		assertTrue(error.toString().startsWith("bus.ldf (line 7): " + ErrorCode.SYNTAX_ERROR.desc));
	}

	@Test
	public void hexValuesAboveIntRangeWrapAsTheWriterPrintsThem(){
		// 0xffffffff exceeds int range and wraps to -1, the same 32 bits read as a signed int.
		assertEquals(-1, Utils.hexToInt(new CommonTree(new CommonToken(5, "0xffffffff"))));
		assertEquals(0x1F, Utils.hexToInt(new CommonTree(new CommonToken(5, "0x1F"))));
	}
}
