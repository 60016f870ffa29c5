/*
 * A plain list of schedule tables, kept in the order added.
 */
package com.elnerix.ncftools.models.ldf;

import java.util.ArrayList;

/**
 * The Schedule_tables section
 */
public class LDFScheduleTables extends ArrayList<LDFScheduleTable> {
	private static final long serialVersionUID = 1L;
}
