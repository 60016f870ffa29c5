/*
 * Keeps a schedule table's name and its items in the order added. setItems stores the given list
 * itself, so addScheduleItem afterwards appends to that same list object.
 */
package com.elnerix.ncftool.newmodel.ldf;

import java.util.ArrayList;
import java.util.List;

/**
 * A named schedule table. Both constructors start with an empty item list.
 */
public class ScheduleTable {
	protected String name;
	protected List<ScheduleItem> items = new ArrayList<ScheduleItem>();

	public ScheduleTable() {

	}

	public ScheduleTable(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<ScheduleItem> getItems() {
		return items;
	}

	public void setItems(List<ScheduleItem> items) {
		this.items = items;
	}

	public void addScheduleItem(ScheduleItem item) {
		items.add(item);
	}
}
