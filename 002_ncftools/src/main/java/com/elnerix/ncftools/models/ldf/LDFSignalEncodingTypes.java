/*
 * A serializable list of encoding types that adds nothing to ArrayList.
 */
package com.elnerix.ncftools.models.ldf;

import java.util.ArrayList;

/**
 * The Signal_encoding_types section
 */
public class LDFSignalEncodingTypes extends ArrayList<LDFSignalEncodingType> {
	private static final long serialVersionUID = 1L;
}
