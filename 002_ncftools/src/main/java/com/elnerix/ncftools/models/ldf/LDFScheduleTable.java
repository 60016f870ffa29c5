/*
 * Holds one schedule table as a name and an ordered list of slots. The list starts empty and is
 * returned live, so slots are added through getSlots in schedule order.
 */
package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A schedule table and its slots
 */
public class LDFScheduleTable implements NCFModel {

	private String scheduleTableName;
	private List<LDFScheduleTableSlot> slots = new ArrayList<LDFScheduleTableSlot>();

	public String getScheduleTableName() {
		return scheduleTableName;
	}
	public void setScheduleTableName(String scheduleTableName) {
		this.scheduleTableName = scheduleTableName;
	}
	public List<LDFScheduleTableSlot> getSlots() {
		return slots;
	}
}
