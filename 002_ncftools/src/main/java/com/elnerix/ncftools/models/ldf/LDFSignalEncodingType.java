/*
 * Holds one signal encoding type: its name and four lists of details, one list per kind of
 * encoding entry. Each list starts empty and is returned live, so parsed entries are added through
 * the getters. A kind with no entries has an empty list, not null.
 */
package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A signal encoding type; a bcd_value or ascii_value entry is a detail without values
 */
public class LDFSignalEncodingType implements NCFModel {

	private String encodingTypeName;
	/**
	 * Logical and physical entries are kept in separate lists, so their relative order in the file
	 * is not kept.
	 */
	private List<LDFSignalEncodingTypeDetail> logicalEncodings = new ArrayList<LDFSignalEncodingTypeDetail>();
	private List<LDFSignalEncodingTypeDetail> physicalEncodings = new ArrayList<LDFSignalEncodingTypeDetail>();
	private List<LDFSignalEncodingTypeDetail> bcdEncodings = new ArrayList<LDFSignalEncodingTypeDetail>();
	private List<LDFSignalEncodingTypeDetail> asciiEncodings = new ArrayList<LDFSignalEncodingTypeDetail>();

	public String getEncodingTypeName() {
		return encodingTypeName;
	}
	public void setEncodingTypeName(String encodingTypeName) {
		this.encodingTypeName = encodingTypeName;
	}
	public List<LDFSignalEncodingTypeDetail> getLogicalEncodings() {
		return logicalEncodings;
	}
	public List<LDFSignalEncodingTypeDetail> getPhysicalEncodings() {
		return physicalEncodings;
	}
	public List<LDFSignalEncodingTypeDetail> getBcdEncodings() {
		return bcdEncodings;
	}
	public List<LDFSignalEncodingTypeDetail> getAsciiEncodings() {
		return asciiEncodings;
	}
}
