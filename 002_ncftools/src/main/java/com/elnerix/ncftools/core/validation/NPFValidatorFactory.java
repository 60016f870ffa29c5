package com.elnerix.ncftools.core.validation;

/**
 * Validation state of one NPF file. Both validators remember the names and channels seen so far,
 * so each factory hands out one instance of each, and a new factory is needed per NPF parse.
 * NPFValidatorFactory.java
 */
public class NPFValidatorFactory {
	private final NPFInterfaceValidator intfValidator = new NPFInterfaceValidator();
	private final NPFHardwareValidator hardwareValidator = new NPFHardwareValidator();

	public static NPFValidatorFactory newInstance(){
		return new NPFValidatorFactory();
	}

	/**
	 * The same validator on every call.
	 */
	public NPFInterfaceValidator getIntfValidator(){
		return this.intfValidator;
	}

	/**
	 * The same validator on every call.
	 */
	public NPFHardwareValidator getHardwareValidator(){
		return this.hardwareValidator;
	}
}
