package com.elnerix.ncftool.newmodel.ldf;

import java.util.ArrayList;
import java.util.List;

/**
 * A named signal encoding type with its logical, physical, BCD and ASCII entries in order. Both
 * constructors start with an empty entry list.
 */
public class SignalEncodingType {
	protected String name;
	protected List<ISignalEncoding> items = new ArrayList<ISignalEncoding>();

	public SignalEncodingType() {

	}

	public SignalEncodingType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<ISignalEncoding> getItems() {
		return items;
	}

	public void setItems(List<ISignalEncoding> items) {
		this.items = items;
	}
}
