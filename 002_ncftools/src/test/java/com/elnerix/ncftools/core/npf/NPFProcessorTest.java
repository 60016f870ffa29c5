/*
 * Exercises NPFProcessor on NPF text in both file layouts and with both of its walkers:
 * process(text), and process(text, true), which the parameterized tests call the plugin walker.
 * Each parse first runs MCUProcessor on the shipped MCU configuration and hands that factory to
 * the NPF processor, so MCU names are checked against it. The tests cover the model each layout
 * produces, the token lines kept for messages, validation errors with their lines, syntax and
 * number errors thrown as RecognitionException, and the inputs where the strict and lenient
 * walkers differ.
 */
package com.elnerix.ncftools.core.npf;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnerix.ncftools.core.Utils.HardwareType;
import com.elnerix.ncftools.core.mcu.MCUProcessor;
import com.elnerix.ncftools.core.plugin.LINProcessorImpl;
import com.elnerix.ncftools.core.validation.MCUValidatorFactory;
import com.elnerix.ncftools.core.validation.NPFHardwareValidator;
import com.elnerix.ncftools.core.validation.NPFValidatorFactory;
import com.elnerix.ncftools.models.error.ErrorCode;
import com.elnerix.ncftools.models.error.LINError;
import com.elnerix.ncftools.models.npf.NPFHardwareDetail;
import com.elnerix.ncftools.models.npf.NPFInterface;
import com.elnerix.ncftools.models.npf.NPFNetwork;
import com.elnerix.ncftools.models.npf.NPFNetworkRCR;
import com.elnerix.ncftools.models.npf.NPFScript;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.antlr.runtime.RecognitionException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class NPFProcessorTest {

	private static final String HEAD = "LIN_node_config_file;\nmcu { mcu_name = MC9S12XEP100; bus_clock = 24000000; }\n";

	/**
	 * A name without a leading slash resolves against this class's package, so the resources sit
	 * next to it under core/npf.
	 */
	private static String resource(String name) throws Exception {
		try (InputStream in = NPFProcessorTest.class.getResourceAsStream(name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * As the plug-in does: the MCU configuration first, with the factory then handed to the NPF.
	 */
	private static NPFScript parse(String text, boolean plugin) throws Exception {
		// Order matters here: mcuFactory is filled by processing the MCU configuration, and only
		// then handed to the NPF processor along with a new NPF factory.
		MCUValidatorFactory mcuFactory = MCUValidatorFactory.newInstance();
		MCUProcessor mcuProc = new MCUProcessor();
		mcuProc.setValidatiorFactory(mcuFactory);
		mcuProc.process(new LINProcessorImpl().getMCUContents());
		NPFProcessor proc = new NPFProcessor();
		proc.setValidatiorFactory(NPFValidatorFactory.newInstance(), mcuFactory);
		// true selects the two-argument overload, the plugin walker; false selects the
		// one-argument one.
		return plugin ? proc.process(text, true) : proc.process(text);
	}

	/**
	 * Joins every error's text, one per line, as the message of assertFalse, so a failing test
	 * shows what was reported.
	 */
	private static String errors(NPFScript script) {
		return script.getValidationError().getAllErrors().stream().map(LINError::toString).collect(Collectors.joining("\n"));
	}

	@ParameterizedTest(name = "plugin walker: {0}")
	@ValueSource(booleans = {false, true})
	void newLayout(boolean plugin) throws Exception {
		// The same file must give the same model under both walkers.
		NPFScript script = parse(resource("new_layout.npf"), plugin);
		assertFalse(script.getValidationError().hasErrors(), errors(script));
		assertFalse(script.isOldModel());

		assertEquals("MC9S12XEP100", script.getMcu().getMcuName());
		assertEquals(24000000, script.getMcu().getBusClock());
		assertEquals("no", script.getMcu().getXgateSupport());

		List<NPFHardwareDetail> scis = script.getHardware().getScis();
		// Maps each SCI to name=channel, so names, channels and order are checked in one
		// assertion.
		assertEquals(List.of("SCI0=0", "SCI1=1"), scis.stream().map(d -> d.getName() + "=" + d.getSciChannel()).collect(Collectors.toList()));
		assertEquals(HardwareType.SCI, scis.get(0).getType());
		// This file gives no timer channel, so it stays null.
		assertNull(scis.get(0).getTimerChannel());
		assertTrue(script.getHardware().getUarts().isEmpty());

		NPFNetwork network = script.getNetwork();
		// The network settings come back as numbers and as keywords exactly as written.
		assertEquals(4, network.getIdleTimeout());
		assertEquals(1, network.getDiagnosticClass());
		assertEquals("no", network.getResyncSupport());
		assertEquals("no", network.getAutobaudSupport());
		assertEquals(128, network.getMaxMessageLength());
		// Two network entries; the first is checked field by field below.
		assertEquals(2, network.totalNetwork());
		NPFNetworkRCR li0 = network.getNetworkRcrs().get(0);
		assertEquals("LI0", li0.getNetworkName());
		assertEquals("Slave1", li0.getNodeName());
		assertEquals("\"network1.ldf\"", li0.getFileName());
		assertEquals("SCI0", li0.getHardwareName());
		assertEquals(HardwareType.SCI, li0.getType());
		assertEquals(31, li0.getTokenInfo().getLine());
		// Compares the supported services as one joined string, which also fixes their order.
		assertEquals("READ_BY_IDENTIFIER=178 ASSIGN_FRAME_ID_RANGE=183", li0.getSupportSID().stream()
				.map(s -> s.getServiceName() + "=" + s.getSIDNumber()).collect(Collectors.joining(" ")));
		assertEquals("Slave2", network.getNetworkRcrs().get(1).getNodeName());
		// The second entry lists no services, so the count is 0.
		assertEquals(0, network.getNetworkRcrs().get(1).totalSupportSID());

		// The new layout fills neither interfaces nor timer. interfaces is empty rather than null
		// because NPFScript creates it that way.
		assertTrue(script.getInterfaces().isEmpty());
		assertNull(script.getTimer());
	}

	@ParameterizedTest(name = "plugin walker: {0}")
	@ValueSource(booleans = {false, true})
	void oldLayout(boolean plugin) throws Exception {
		NPFScript script = parse(resource("old_layout.npf"), plugin);
		assertFalse(script.getValidationError().hasErrors(), errors(script));
		assertTrue(script.isOldModel());
		assertEquals("yes", script.getMcu().getXgateSupport());

		NPFNetwork network = script.getNetwork();
		assertEquals(1, network.getDiagnosticClass());
		// The old-layout file gives no resync setting on the network, so it stays null.
		assertNull(network.getResyncSupport());
		// In the old layout, each network entry refers to an interface name instead of a hardware
		// name.
		assertEquals(List.of("Net0 Slave1 \"network1.ldf\" LI0", "Net1 Slave2 \"network2.ldf\" LI1"), network.getNetworkRcrs().stream()
				.map(r -> r.getNetworkName() + " " + r.getNodeName() + " " + r.getFileName() + " " + r.getInterfaceName())
				.collect(Collectors.toList()));

		// Each interface links a name to a type and a device, and resynchronization support is
		// kept as the keyword written.
		List<NPFInterface> intfs = script.getInterfaces();
		assertEquals(List.of("LI0 SCI SCI0 yes", "LI1 SCI SCI1 no"), intfs.stream()
				.map(i -> i.getName() + " " + i.getType() + " " + i.getDevice() + " " + i.getResynchronizationSupport())
				.collect(Collectors.toList()));
		assertEquals(30, intfs.get(0).getTokenInfo().getLine());

		List<NPFHardwareDetail> scis = script.getHardware().getScis();
		// Old-layout SCI entries carry pin_assign and both pins as text, and N/A is kept verbatim.
		assertEquals(List.of("SCI0=0 no N/A N/A", "SCI1=1 no N/A N/A"), scis.stream()
				.map(d -> d.getName() + "=" + d.getSciChannel() + " " + d.getPinAssign() + " " + d.getRxPin() + " " + d.getTxPin())
				.collect(Collectors.toList()));
		assertTrue(script.getHardware().getSlics().isEmpty());
		assertTrue(script.getHardware().getGpios().isEmpty());

		// The old layout's timer period is 500 microseconds.
		assertEquals(500, script.getTimer().getPeriod());
	}

	@Test
	void oldLayoutGpioRuleTakesAnAbsentDiagnosticClassAsNone() throws Exception {
		// %s receives either nothing or a diagnostic_class line, so the same GPIO file is tried
		// with and without the class.
		String gpio = "LIN_node_config_file;\nmcu { mcu_name = MC9S08SC4; bus_clock = 8000000; }\n"
				+ "network { idle_timeout = 4 s; %s Net0 { node = Slave1; file = \"a.ldf\"; interface_name = LI0; } }\n"
				+ "interface { LI0 { type = GPIO; device = GPIO0; } }\ngpio { GPIO0 { pin_assign = no; rx_pin = N/A; tx_pin = N/A; } }\n";
		for (String diagClass : new String[] { "", "diagnostic_class = 1;" }) {
			NPFScript script = parse(String.format(gpio, diagClass), false);
			assertFalse(script.getValidationError().hasErrors(), errors(script));
			// The check returns no error when the class is absent and NPF_ERROR_GPIO when it is 1,
			// so an absent class is not read as 1.
			assertEquals(diagClass.isEmpty() ? List.of() : List.of(ErrorCode.NPF_ERROR_GPIO), NPFHardwareValidator
					.validateNpfCodingLogic(script).stream().map(LINError::getCode).collect(Collectors.toList()));
		}
	}

	@Test
	void syntaxErrorsThrowWithTheirLine() {
		// parser
		RecognitionException rex = assertThrows(RecognitionException.class, () -> parse(
				"LIN_node_config_file;\nmcu {\n   mcu_name = MC9S08SC4;\n   bus_clock = fast;\n}\n", true));
		assertEquals(4, rex.line);
		// lexer
		rex = assertThrows(RecognitionException.class, () -> parse("LIN_node_config_file;\n\nmcu { mcu_name = MC#9; }", false));
		assertEquals(3, rex.line);
		// a value the walkers cannot make an Integer of
		rex = assertThrows(RecognitionException.class, () -> parse(
				"LIN_node_config_file;\nmcu { mcu_name = MC9S08SC4;\n bus_clock = 4294967296; }\n", false));
		assertEquals(3, rex.line);
	}

	@Test
	void strictWalkerWantsWhatTheLenientOneLetsPass() throws Exception {
		String noMcu = "LIN_node_config_file;\n\nnetwork { idle_timeout = 4 s; LI0 { node = Slave1; file = \"a.ldf\"; device = gpio; } }\n";
		RecognitionException rex = assertThrows(RecognitionException.class, () -> parse(noMcu, false));
		assertEquals(3, rex.line);
		NPFScript script = parse(noMcu, true);
		assertNull(script.getMcu());
		assertEquals(HardwareType.GPIO, script.getNetwork().getHardwareType());
		assertFalse(script.getValidationError().hasErrors(), errors(script));
	}

	@ParameterizedTest(name = "plugin walker: {0}")
	@ValueSource(booleans = {false, true})
	void sectionsAfterTheLayoutEndThrow(boolean plugin) {
		// the writer's output for SCI plus UART hardware: both walkers take one hardware kind
		String text = HEAD + "sci { SCI0 { sci_channel = 0; } }\n\nuart { UART0 { uart_channel = 0; } }\n"
				+ "network { idle_timeout = 4 s; diagnostic_class = 1; LI0 { node = N; file = \"a.ldf\"; device = SCI0; } }\n";
		RecognitionException rex = assertThrows(RecognitionException.class, () -> parse(text, plugin));
		assertEquals(5, rex.line);
		assertEquals("uart", rex.token.getText());
	}

	@ParameterizedTest(name = "plugin walker: {0}")
	@ValueSource(booleans = {false, true})
	void unknownMcuIsReportedWithItsLine(boolean plugin) throws Exception {
		NPFScript script = parse("LIN_node_config_file;\nmcu {\n mcu_name = MC9S99NONE;\n bus_clock = 8000000; }\n"
				+ "network { idle_timeout = 4 s; LI0 { node = Slave1; file = \"a.ldf\"; device = gpio; } }\n", plugin);
		assertEquals(1, script.getValidationError().size(), errors(script));
		LINError err = script.getValidationError().getAllErrors().get(0);
		assertEquals(ErrorCode.NPF_MCU_NOT_FOUND, err.getCode());
		assertEquals(3, err.getLineNum());
		assertEquals("MC9S99NONE", err.getDesc());
	}

	@ParameterizedTest(name = "plugin walker: {0}")
	@ValueSource(booleans = {false, true})
	void sciChannelUsedTwiceIsReportedWithItsLine(boolean plugin) throws Exception {
		NPFScript script = parse(HEAD + "sci {\n SCI0 { sci_channel = 1; }\n SCI1 { sci_channel = 1; }\n}\n"
				+ "network { idle_timeout = 4 s; diagnostic_class = 1; LI0 { node = N; file = \"a.ldf\"; device = SCI1; } }\n", plugin);
		assertEquals(1, script.getValidationError().size(), errors(script));
		LINError err = script.getValidationError().getAllErrors().get(0);
		assertEquals(ErrorCode.NPF_CHANNEL_UNIQUE_ERROR, err.getCode());
		assertEquals(5, err.getLineNum());
		assertEquals(2, script.getHardware().getScis().size());
	}

	@Test
	void parserSpeaksTheWalkersTokenNumbers() {
		// Both tree walkers must have the parser's token names, element by element, so a token
		// type number means the same thing in the parser and in each walker.
		assertArrayEquals(NPFTree.tokenNames, NPFParser.tokenNames);
		assertArrayEquals(NPFPluginTree.tokenNames, NPFParser.tokenNames);
	}
}
