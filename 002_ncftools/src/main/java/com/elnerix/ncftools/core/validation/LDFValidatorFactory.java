package com.elnerix.ncftools.core.validation;

/**
 * Made anew for each LDF file read; the checks of an LDF file are the static ones of LDFValidator
 * LDFValidatorFactory.java
 */
public class LDFValidatorFactory {

	public static LDFValidatorFactory newInstance(){
		return new LDFValidatorFactory();
	}
}
