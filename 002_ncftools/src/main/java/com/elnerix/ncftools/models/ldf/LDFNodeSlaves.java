package com.elnerix.ncftools.models.ldf;

import java.util.ArrayList;

/**
 * The slave node names of the Nodes section, in LDF order
 */
public class LDFNodeSlaves extends ArrayList<String> {
	private static final long serialVersionUID = 1L;
}
