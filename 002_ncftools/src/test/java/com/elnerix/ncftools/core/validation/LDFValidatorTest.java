/*
 * Exercises the LDFValidator checks: coding-logic faults within one parsed LDF, lookup of a node
 * by name, and NPF-level checks across several LDF files. Scripts are parsed from inline text or
 * from example resources. Errors are flattened to "code@line:desc" strings so that one list
 * comparison checks the order, the line and the offending name together.
 */
package com.elnerix.ncftools.core.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnerix.ncftools.core.Utils;
import com.elnerix.ncftools.core.ldf.LDFProcessor;
import com.elnerix.ncftools.models.error.LINError;
import com.elnerix.ncftools.models.ldf.LDFScript;
import com.elnerix.ncftools.models.npf.NPFNetwork;
import com.elnerix.ncftools.models.npf.NPFNetworkRCR;
import com.elnerix.ncftools.models.npf.NPFScript;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class LDFValidatorTest {

	/**
	 * These files are never opened; they only supply the name that errors print, as the startsWith
	 * check on "net.ldf" shows.
	 */
	private static final File LDF_FILE = new File("net.ldf");
	private static final File NPF_FILE = new File("node.npf");

	private static LDFScript parse(String text) throws Exception {
		// This uses the static four-argument form, with null in place of a second validator
		// factory.
		return LDFProcessor.process(text, LDFValidatorFactory.newInstance(), null, true);
	}

	private static LDFScript example(String name) throws Exception {
		try (InputStream in = LDFValidatorTest.class.getResourceAsStream("/com/elnerix/ncftools/core/ldf/" + name)) {
			return parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/**
	 * Keeps the errors in the order the validator returned them, and gives -1 as the line for
	 * errors that carry none.
	 */
	private static List<String> codesAndLines(List<LINError> errs) {
		List<String> result = new ArrayList<String>();
		for (LINError err : errs) {
			result.add(err.getCode() + "@" + err.getLineNum() + ":" + err.getDesc());
		}
		return result;
	}

	@Test
	void examplesPassCodingLogic() throws Exception {
		assertEquals(0, LDFValidator.validateLdfCodingLogic(example("lin20_small.ldf"), LDF_FILE).size());
		// An empty LDFScript also yields no errors, so every check copes with missing sections.
		assertEquals(0, LDFValidator.validateLdfCodingLogic(new LDFScript(), LDF_FILE).size());
	}

	@Test
	void codingLogicFaultsCarryTheirLine() throws Exception {
		LDFScript ldf = parse("LIN_description_file;\n"
				+ "LIN_protocol_version = \"2.1\";\nLIN_language_version = \"2.1\";\nLIN_speed = 19.2 kbps;\n"
				+ "Nodes {\n Master: CEM, 5.0 ms, 0.1 ms;\n Slaves: LSM;\n}\n"
				+ "Signals {\n A: 8, 0x0, LSM, CEM;\n B: 8, 0x0, GHOST, CEM;\n}\n"
				+ "Frames {\n F1: 0x1, LSM, 1 {\n  A, 4;\n }\n"
				+ " F2: 0x1, LSM, 2 {\n  A, 0;\n  B, 4;\n }\n}\n"
				+ "Node_attributes {\n LSM { response_error = ; fault_state_signals = A, R; configurable_frames { F1; F9; } }\n}\n"
				+ "Schedule_tables {\n T {\n  F1 delay 1.0 ms;\n  F3 delay 10.0 ms;\n  SaveConfiguration {RSM} delay 10.0 ms;\n }\n}\n"
				+ "Signal_encoding_types {\n E { logical_value, 0, \"Off\"; }\n}\nSignal_representation {\n E: A, Z;\n}\n");
		List<LINError> errs = LDFValidator.validateLdfCodingLogic(ldf, LDF_FILE);
		assertEquals(Arrays.asList("LDF_NODE_NOT_DEFINED@11:GHOST", "LDF_SIGNAL_OVERFLOW@14:A",
				"LDF_FRAME_ID_DUPLICATED@17:F2", "LDF_SIGNAL_OVERLAP@17:B", "LDF_SIGNAL_NOT_DEFINED@23:R",
				"LDF_FRAME_NOT_DEFINED@23:F9", "LDF_SIGNAL_NOT_DEFINED@36:Z", "LDF_SLOT_DELAY_TOO_SHORT@27:F1", "LDF_FRAME_NOT_DEFINED@28:F3", "LDF_NODE_NOT_DEFINED@29:RSM"),
				codesAndLines(errs));
		assertTrue(errs.get(0).toString().startsWith("net.ldf"));
		// A sits in both F1 and F2, which marks it as a multi-signal.
		assertTrue(ldf.getSignals().getScalarSignals().get(0).getIsMultiSignal());
	}

	@Test
	void frameIdsOfDiagnosticFramesAreTaken() throws Exception {
		// F1 takes 0x3c and E1 takes 0x3d, the same ids that MasterReq and SlaveResp declare below
		// them; the lower-case hex still clashes.
		LDFScript ldf = parse("LIN_description_file;\n"
				+ "LIN_protocol_version = \"2.1\";\nLIN_language_version = \"2.1\";\nLIN_speed = 19.2 kbps;\n"
				+ "Nodes {\n Master: CEM, 5.0 ms, 0.1 ms;\n Slaves: LSM;\n}\n"
				+ "Signals {\n A: 8, 0x0, LSM, CEM;\n}\n"
				+ "Frames {\n F1: 0x3c, LSM, 1 {\n  A, 0;\n }\n}\n"
				+ "Event_triggered_frames {\n E1: 0x3d, F1;\n}\n"
				+ "Diagnostic_frames {\n MasterReq: 0x3c {\n  MasterReqB0, 0;\n }\n SlaveResp: 0x3d {\n  SlaveRespB0, 0;\n }\n}\n");
		assertEquals(Arrays.asList("LDF_FRAME_ID_DUPLICATED@13:F1", "LDF_FRAME_ID_DUPLICATED@18:E1"),
				codesAndLines(LDFValidator.validateLdfCodingLogic(ldf, LDF_FILE)));
	}

	@Test
	void nodeMustExistInLdf() throws Exception {
		LDFScript ldf = example("lin20_small.ldf");
		// A node that exists, whether master or slave, gives null rather than an error.
		assertNull(LDFValidator.validateNodeExist("CEM", ldf, LDF_FILE));
		assertNull(LDFValidator.validateNodeExist("RSM", ldf, LDF_FILE));
		// An unknown node gives an error with no line (-1) whose description is the node name.
		assertEquals("LDF_NODE_NOT_DEFINED@-1:XYZ", codesAndLines(Arrays.asList(LDFValidator.validateNodeExist("XYZ", ldf, LDF_FILE))).get(0));
	}

	@Test
	void npfAgainstItsLdfFiles() throws Exception {
		LDFScript lin20 = example("lin20_small.ldf");
		LDFScript j2602 = example("j2602_small.ldf");
		NPFScript npf = new NPFScript();
		npf.setNetwork(new NPFNetwork());
		// Class 2 yields one error against the LIN 2.0 example; at the end, class 1 yields none
		// against the J2602 example.
		npf.getNetwork().setDiagnosticClass(2);
		for (String node : new String[] { "CEM", "LSM" }) {
			NPFNetworkRCR rcr = new NPFNetworkRCR();
			rcr.setNetworkName("net_" + node);
			rcr.setNodeName(node);
			rcr.setType(Utils.HardwareType.GPIO);
			npf.getNetwork().addNetworkRcr(rcr);
		}
		lin20.setNpfNetwork(npf.getNetwork().getNetworkRcrs().get(0));
		j2602.setNpfNetwork(npf.getNetwork().getNetworkRcrs().get(1));
		List<LDFScript> ldfs = Arrays.asList(lin20, j2602);

		assertEquals(1, LDFValidator.validateDiagnosticClass(npf, lin20, NPF_FILE).size());
		assertEquals(1, LDFValidator.validateProtocolVersion(ldfs, NPF_FILE).size());
		// Mixing the two examples gives one protocol-version error, while the same file twice
		// gives none.
		assertEquals(0, LDFValidator.validateProtocolVersion(Arrays.asList(lin20, lin20), NPF_FILE).size());
		// Both records are GPIO: the first fault names the node CEM, the second names the network
		// net_LSM.
		assertEquals(Arrays.asList("LDF_GPIO_SLIC_MUST_BE_SLAVE@-1:CEM", "LDF_GPIO_SLIC_MUST_BE_SINGLE@-1:net_LSM"),
				codesAndLines(LDFValidator.validateNpfNetworkInformation(ldfs, npf, NPF_FILE)));
		npf.getNetwork().setDiagnosticClass(1);
		assertEquals(0, LDFValidator.validateDiagnosticClass(npf, j2602, NPF_FILE).size());
	}
}
