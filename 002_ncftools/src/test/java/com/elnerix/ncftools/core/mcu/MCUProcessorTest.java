/*
 * Parses the MCU configuration shipped by LINProcessorImpl and checks lookups through
 * MCUScript.findMCUInfo. Matching ignores case, SCI is searched before UART, a name that is only
 * GPIO or SLIC yields a bare entry, and an unknown name gives null. It also checks that each name
 * in NAMED_BY_CODE is found and accepted by the factory's validator, and that a syntax error
 * throws with its line.
 */
package com.elnerix.ncftools.core.mcu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnerix.ncftools.core.plugin.LINProcessorImpl;
import com.elnerix.ncftools.core.validation.MCUValidator;
import com.elnerix.ncftools.core.validation.MCUValidatorFactory;
import com.elnerix.ncftools.models.error.ErrorCode;
import com.elnerix.ncftools.models.mcu.MCUInfo;
import com.elnerix.ncftools.models.mcu.MCUScript;

import java.util.List;

import org.antlr.runtime.RecognitionException;
import org.junit.jupiter.api.Test;

class MCUProcessorTest {

	/**
	 * The MCUs the plug-in's code names: NCFConfigs.RESYNC_SUPPORT, the autobaud lists of
	 * NCFConfigs and NPFHardwareValidator, the dialogs' test windows and the SC4 rule.
	 */
	private static final List<String> NAMED_BY_CODE = List.of("MC9S08DZ60", "MC9S08DZ128", "MC9S08EL32", "MC9S08SG32",
			"MC9S08MP16", "MC9S12ZVH128", "MC9S12ZVL32", "MC9S12ZVL128", "MC9S12ZVML31", "MC9S12ZVML128", "MC9S12VR64",
			"MC9S12VR32", "MC9S12ZVMC256", "MC9S12ZVMAL16", "MC9S12ZVMA16", "MC9S12ZVMAL32", "MC9S12ZVMA32", "MC9S12ZVMBA64",
			"MC9S12ZVMB64", "MC9S12ZVMBA48", "MC9S12ZVMB48", "MC9S12VRP48", "MC9S12VRP64", "SKEAZ1284", "SKEAZN642", "SKEAZN84",
			"MC9S12XEP100", "MC9S08SC4");

	/**
	 * The caller keeps the factory, so after parsing it can ask the factory's validator about
	 * names.
	 */
	private static MCUScript parse(String text, MCUValidatorFactory factory) throws RecognitionException {
		MCUProcessor proc = new MCUProcessor();
		proc.setValidatiorFactory(factory);
		return proc.process(text);
	}

	@Test
	void shippedConfigurationParses() throws Exception {
		MCUValidatorFactory factory = MCUValidatorFactory.newInstance();
		MCUScript script = parse(new LINProcessorImpl().getMCUContents(), factory);
		assertFalse(script.getValidationError().hasErrors());

		// A lower-case lookup still finds the upper-case entry. The register list has eight
		// addresses, and index 1 is 0xD0, that is 208.
		MCUInfo sci = script.findMCUInfo("mc9s12xep100");
		assertEquals("MC9S12XEP100", sci.getMcuName());
		assertEquals("_S12X_", sci.getMcuType());
		assertEquals("SCI_V5", sci.getMcuVersion());
		assertEquals(8, sci.getListRegisterAddress().size());
		assertEquals(0xD0, sci.getListRegisterAddress().get(1));

		MCUInfo uart = script.findMCUInfo("SKEAZN642");
		assertEquals("_K_", uart.getMcuType());
		assertEquals(List.of(0x4006A000, 0x4006B000, 0x4006C000), uart.getListRegisterAddress());
		// MCUInfo does not override equals, so contains succeeding shows that findMCUInfo returned
		// the stored UART object itself.
		assertTrue(script.getMcuInfoUart().getMcuInfos().contains(uart));

		// A name in none of the four sections gives null, not a bare entry.
		assertNull(script.findMCUInfo("MC9S99NONE"));
		// an MCU without SCI or UART: no register address
		assertTrue(script.findMCUInfo(script.getMcuInfoGpio().getMcuNames().get(0)).getListRegisterAddress().isEmpty());
		// both SCI and SLIC: the SCI entry
		assertTrue(script.getMcuInfoSlic().getMcuNames().contains("MC9S08EL32"));
		// The name is also listed under SLIC, but the SCI section is searched first, so the entry
		// has its SCI type.
		assertEquals("_S08_", script.findMCUInfo("MC9S08EL32").getMcuType());

		MCUValidator validator = factory.getMcuValidator();
		// Each name must both resolve to an entry and pass exist, which returns null when there is
		// no error.
		for (String name : NAMED_BY_CODE) {
			assertNotNull(script.findMCUInfo(name), name);
			assertNull(validator.exist(name, null), name);
		}
		// Each SCI entry in the shipped file must have a version and at least one register
		// address.
		for (MCUInfo info : script.getMcuInfoSci().getMcuInfos()) {
			assertNotNull(info.getMcuVersion(), info.getMcuName());
			assertFalse(info.getListRegisterAddress().isEmpty(), info.getMcuName());
		}
		// For an unknown name, exist returns an error with NPF_MCU_NOT_FOUND instead of null.
		assertEquals(ErrorCode.NPF_MCU_NOT_FOUND, validator.exist("MC9S99NONE", null).getCode());
	}

	@Test
	void syntaxErrorThrowsWithLine() {
		RecognitionException rex = assertThrows(RecognitionException.class, () -> parse(
				"gpio { A; }\nsci {\n   B { mcu_type = _S08_;\n       register_address = 0x38; }\n}\n", MCUValidatorFactory.newInstance()));
		assertEquals(4, rex.line);
	}
}
