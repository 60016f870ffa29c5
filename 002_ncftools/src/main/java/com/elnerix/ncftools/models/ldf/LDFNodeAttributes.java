/*
 * A plain list of node attribute entries, kept in insertion order.
 */
package com.elnerix.ncftools.models.ldf;

import java.util.ArrayList;

/**
 * The Node_attributes section
 */
public class LDFNodeAttributes extends ArrayList<LDFNodeAttribute> {
	private static final long serialVersionUID = 1L;
}
