/*
 * Holds one entry of a signal encoding type as plain mutable properties: a signal value, a min and
 * max range, a scale and offset, and a text. Every field starts null, and nothing here checks
 * which of them belong together.
 */
package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;

/**
 * One logical_value or physical_value of an encoding type; the text keeps its quotes
 */
public class LDFSignalEncodingTypeDetail implements NCFModel {

	private Integer signalValue;
	private Integer minValue;
	private Integer maxValue;
	/**
	 * Boxed Double, so an unset scale or offset reads as null rather than 0.0, and unboxing it
	 * without a check throws.
	 */
	private Double scale;
	private Double offset;
	private String textInfo;

	public Integer getSignalValue() {
		return signalValue;
	}
	public void setSignalValue(Integer signalValue) {
		this.signalValue = signalValue;
	}
	public Integer getMinValue() {
		return minValue;
	}
	public void setMinValue(Integer minValue) {
		this.minValue = minValue;
	}
	public Integer getMaxValue() {
		return maxValue;
	}
	public void setMaxValue(Integer maxValue) {
		this.maxValue = maxValue;
	}
	public Double getScale() {
		return scale;
	}
	public void setScale(Double scale) {
		this.scale = scale;
	}
	public Double getOffset() {
		return offset;
	}
	public void setOffset(Double offset) {
		this.offset = offset;
	}
	public String getTextInfo() {
		return textInfo;
	}
	public void setTextInfo(String textInfo) {
		this.textInfo = textInfo;
	}
}
