/*
 * A serializable list of encoding type references that adds nothing to ArrayList.
 */
package com.elnerix.ncftools.models.ldf;

import java.util.ArrayList;

/**
 * The Signal_representation section
 */
public class LDFSignalRepresentation extends ArrayList<LDFSignalEncodingTypeRef> {
	private static final long serialVersionUID = 1L;
}
