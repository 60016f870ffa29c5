package com.elnerix.ncftool.newmodel.ldf;

import java.math.BigDecimal;

/**
 * A physical range of raw values min to max, shown as raw * scale + offset.
 */
public class PhysicalValue implements ISignalEncoding {
	protected Integer min;
	protected Integer max;
	protected Double scale;
	protected Double offset;
	protected String info;

	public PhysicalValue() {

	}

	/**
	 * Arguments are taken in LDF order: min, max, scale, offset, text info.
	 */
	public PhysicalValue(Integer min, Integer max, Double scale, Double offset, String info) {
		this.min = min;
		this.max = max;
		this.scale = scale;
		this.offset = offset;
		this.info = info;
	}

	public Integer getMin() {
		return min;
	}
	public void setMin(Integer min) {
		this.min = min;
	}
	public Integer getMax() {
		return max;
	}
	public void setMax(Integer max) {
		this.max = max;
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
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}

	/**
	 * Example: "physical_value,0,250,0.5,-40.0,"degC"". Empty info is left out. Scale and offset
	 * are written in plain digits (0.00050, not 5.0E-4), as the LDF grammar reads no exponent.
	 */
	public String getDetail() {
		String str = "physical_value," + min + "," + max + "," + BigDecimal.valueOf(scale).toPlainString() + ","
				+ BigDecimal.valueOf(offset).toPlainString();
		if (info != null && info.length() > 0) {
			str += "," + info;
		}
		return str;
	}
	public String getTitle() {
		return "physical_value";
	}
}
