package com.elnerix.ncftools.core.validation;

/**
 * Validation state shared by the MCU parse and the NPF parse that follows it: the MCU parse
 * registers the MCU names in this factory's validator, the NPF walkers check against them. Make a
 * new factory per MCU/NPF pair.
 * MCUValidatorFactory.java
 */
public class MCUValidatorFactory {
	private final MCUValidator mcuValidator = new MCUValidator();

	public static MCUValidatorFactory newInstance(){
		return new MCUValidatorFactory();
	}

	/**
	 * The same validator on every call.
	 */
	public MCUValidator getMcuValidator(){
		return this.mcuValidator;
	}
}
