/*
 * Checks that LDFProcessor turns LDF text into an LDFScript model. Two tests load example files
 * from the test resources and assert chosen values in nodes, signals, frames, node attributes,
 * schedule tables and encodings. A third feeds inline text to show that a syntax error is thrown
 * as a RecognitionException that carries its line. Indices such as get(3) depend on the order of
 * entries in the resource files, so editing an example can shift them.
 */
package com.elnerix.ncftools.core.ldf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnerix.ncftools.core.validation.LDFValidatorFactory;
import com.elnerix.ncftools.core.validation.LGNValidatorFactory;
import com.elnerix.ncftools.models.ldf.LDFFrame;
import com.elnerix.ncftools.models.ldf.LDFNodeAttribute;
import com.elnerix.ncftools.models.ldf.LDFScheduleCommand;
import com.elnerix.ncftools.models.ldf.LDFScheduleTable;
import com.elnerix.ncftools.models.ldf.LDFScript;
import com.elnerix.ncftools.models.ldf.LDFSignalEncodingType;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.antlr.runtime.RecognitionException;
import org.junit.jupiter.api.Test;

class LDFProcessorTest {

	/**
	 * Reads a file from this package's resource folder as UTF-8. If the file is missing,
	 * getResourceAsStream returns null and readAllBytes throws NullPointerException, so a renamed
	 * example fails here and not in the parser.
	 */
	static String example(String name) throws Exception {
		try (InputStream in = LDFProcessorTest.class.getResourceAsStream("/com/elnerix/ncftools/core/ldf/" + name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	void parsesLin21Example() throws Exception {
		// Calls the static four-argument process with a validator factory, no LGN factory and
		// true. Quoted values such as the protocol version keep their quotes in the model.
		LDFScript ldf = LDFProcessor.process(example("lin21_full.ldf"), LDFValidatorFactory.newInstance(), null, true);
		assertEquals("\"2.1\"", ldf.getLinProtocolVersion());
		assertEquals(19.2, ldf.getLinSpeed());
		assertEquals("CEM", ldf.getNodes().getMaster().getMasterName());
		assertEquals(Arrays.asList("LSM", "RSM"), ldf.getNodes().getSlaves());
		// The expected list holds Integer objects, so 0x12 and 0x34 autobox to 18 and 52, and
		// equality needs the raw values in the same order.
		assertEquals(Arrays.asList(0x12, 0x34), ldf.getSignals().getByteArraySignals().get(0).getRawValues());

		// The fourth frame in the file; the second signal it carries starts at offset 16.
		LDFFrame frame = ldf.getFrames().get(3);
		assertEquals("LSM_Frm2", frame.getFrameName());
		assertEquals(4, frame.getFrameId());
		assertEquals(4, frame.getFrameSize());
		assertEquals("LSMserial", frame.getSignalsCarried().get(1).getSignalName());
		assertEquals(16, frame.getSignalsCarried().get(1).getSignalOffset());
		assertEquals(0x3d, ldf.getDiagnosticFrames().get(1).getFrameId());

		// The first event-triggered frame names its collision schedule table here; the 2.0 test
		// checks that the name is null in that file.
		assertEquals("Collision_Table", ldf.getEventTriggeredFrames().get(0).getScheduleTableName());
		assertEquals(0x3a, ldf.getEventTriggeredFrames().get(0).getEtFrameId());
		assertEquals(Arrays.asList("LSM_Frm1", "RSM_Frm1"), ldf.getEventTriggeredFrames().get(0).getAssociatedFrameNames());
		assertEquals(Arrays.asList("CEM_Frm2"), ldf.getSporadicFrames().get(0).getAssociatedFrameNames());

		// The node attributes keep the protocol string quoted, while the NAD values and P2 min
		// come back as numbers.
		LDFNodeAttribute attr = ldf.getNodeAttributes().get(0);
		assertEquals("\"2.1\"", attr.getLinProtocol());
		assertEquals(0x20, attr.getConfiguredNad());
		assertEquals(1, attr.getInitialNad());
		assertEquals(50.0, attr.getP2MinTime());
		assertEquals("Switch_Event", attr.getConfigurableFrames().get(2).getFrameName());

		// Schedule table 2 holds command slots. Slot 2 is an AssignNAD, and slots 4, 6, 7 and 8
		// check data dump, frame PID and free format bytes. A null getFramePid1 on slot 7 shows
		// that the field is a boxed Integer left unset for that command.
		LDFScheduleTable diag = ldf.getScheduleTables().get(2);
		assertEquals(10.0, diag.getSlots().get(2).getSlotTime());
		LDFScheduleCommand assignNad = diag.getSlots().get(2).getCommand();
		assertEquals(LDFScheduleCommand.CommandType.AssignNAD, assignNad.getCmdType());
		assertEquals("LSM", assignNad.getNodeName());
		assertEquals(80, diag.getSlots().get(4).getCommand().getDataDumpD5());
		assertEquals(255, diag.getSlots().get(6).getCommand().getFramePid4());
		assertNull(diag.getSlots().get(7).getCommand().getFramePid1());
		assertEquals(60, diag.getSlots().get(8).getCommand().getFreeFormatD1());
		// A plain frame slot reports CommandType.FrameName, not one of the command types.
		assertEquals(LDFScheduleCommand.CommandType.FrameName, ldf.getScheduleTables().get(0).getSlots().get(4).getCommand().getCmdType());

		LDFSignalEncodingType temp = ldf.getSignalEncodingTypes().get(1);
		assertEquals(-40.0, temp.getPhysicalEncodings().get(0).getOffset());
		assertEquals("\"degC\"", temp.getPhysicalEncodings().get(0).getTextInfo());
		assertEquals(1, ldf.getSignalEncodingTypes().get(2).getBcdEncodings().size());
		assertEquals(Arrays.asList("LeftSwitch", "RightSwitch"), ldf.getSignalRepresentation().get(2).getSignalNames());
	}

	@Test
	void parsesLin20AndJ2602Examples() throws Exception {
		// Uses the instance overload. The cast of null to LGNValidatorFactory tells the compiler
		// which process overload to pick.
		LDFScript lin20 = new LDFProcessor().process(example("lin20_small.ldf"), LDFValidatorFactory.newInstance(), (LGNValidatorFactory) null);
		assertNull(lin20.getEventTriggeredFrames().get(0).getScheduleTableName());
		// The expected text has no quotes here, unlike "2.1" in the 2.1 example.
		assertEquals("2.0", lin20.getNodeAttributes().get(0).getLinProtocol());
		assertEquals(0x1002, lin20.getNodeAttributes().get(0).getConfigurableFrames().get(1).getMessageId());
		LDFScheduleCommand assignNad = lin20.getScheduleTables().get(1).getSlots().get(1).getCommand();
		// Gathers the four AssignNAD arguments into one list so a single assertion checks them in
		// order: 127, 32, 30, 1.
		assertEquals(Arrays.asList(127, 32, 30, 1),
				Arrays.asList(assignNad.getOldNAD(), assignNad.getNewNAD(), assignNad.getSupplierID(), assignNad.getFunctionID()));

		LDFScript j2602 = new LDFProcessor().process(example("j2602_small.ldf"), LDFValidatorFactory.newInstance(), (LGNValidatorFactory) null);
		assertEquals("\"J2602_3_1.0\"", j2602.getLinLanguageVersion());
		// LIN_speed is a Double, and 10.417 compares exactly because the file and the literal both
		// parse to the same double.
		assertEquals(10.417, j2602.getLinSpeed());
		assertEquals(48, j2602.getNodes().getMaster().getHeader_length());
		assertEquals(40, j2602.getNodes().getMaster().getTolerance());
		assertEquals(40.0, j2602.getNodeAttributes().get(1).getResponseTolerance());
	}

	@Test
	void syntaxErrorThrowsWithLine() throws RecognitionException {
		String head = "LIN_description_file;\nLIN_protocol_version = \"2.1\";\nLIN_language_version = \"2.1\";\n";
		RecognitionException rex = assertThrows(RecognitionException.class,
				() -> LDFProcessor.process(head + "LIN_speed = 19.2;\n", null, null, true));
		assertEquals(4, rex.line);
		rex = assertThrows(RecognitionException.class,
				() -> LDFProcessor.process(head + "LIN_speed = 19.2 kbps;\nNodes { Master: CEM, 5 ms, 1 ms; Slaves: A # B; }\n", null, null, true));
		assertEquals(5, rex.line);
		// what the writer prints for a model with a master and no slave yet is no error
		LDFScript noSlave = LDFProcessor.process(head + "LIN_speed = 19.2 kbps;\nNodes {\n   Master: CEM, 5 ms, 1 ms;\n   Slaves:\n}\n", null, null, true);
		// An empty Slaves entry parses to an empty list, not to null.
		assertTrue(noSlave.getNodes().getSlaves().isEmpty());
	}
}
