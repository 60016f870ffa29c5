package com.elnerix.ncftools.core.validation;

import com.elnerix.ncftools.models.error.ErrorCode;
import com.elnerix.ncftools.models.error.LINError;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.antlr.runtime.tree.CommonTree;

/**
 * The MCU names of the MCU configuration, registered by MCUProcessor, and the checks of an NPF
 * file's mcu block against them
 * MCUValidator.java
 */
public class MCUValidator {
	/**
	 * Upper case: names match ignoring case, as MCUModel.getMCU does in the GUI.
	 */
	private Set<String> mcuNames = new HashSet<String>();

	/**
	 * A name registered twice counts once.
	 */
	public void addMcuName(String mcuName){
		mcuNames.add(mcuName.toUpperCase(Locale.ROOT));
	}

	/**
	 * @return an error when the name is not in the MCU configuration parsed with this validator's
	 *         factory (with nothing parsed, every name is unknown), else null; a null name is not
	 *         checked
	 */
	public LINError exist(String mcuName, CommonTree itsNode){
		if (mcuName != null && !mcuNames.contains(mcuName.toUpperCase(Locale.ROOT))) {
			return new LINError(ErrorCode.NPF_MCU_NOT_FOUND, itsNode);
		}
		return null;
	}

	/**
	 * @return an error when the bus clock is negative (0xffffffff reads as -1), else null
	 */
	public LINError checkNegativeBusClock(Integer busClock, CommonTree itsNode){
		if (busClock != null && busClock.intValue() < 0) {
			return new LINError(ErrorCode.NPF_VALIDATER_VALUE_NEGATIVE, itsNode);
		}
		return null;
	}
}
