/*
 * Holds the master entry of an LDF Nodes section as five fields, each null until set. Unlike
 * LDFNodeAttribute, it keeps no tree node, so no source line can come from it.
 */
package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;

/**
 * The master of the Nodes section; header length and tolerance are given for J2602 only
 */
public class LDFNodeMaster implements NCFModel {

	private String masterName;
	private Double timeBase;
	private Double jitter;
	/**
	 * The underscore is kept in the accessor names, so the bean property is header_length.
	 */
	private Integer header_length;
	private Integer tolerance;

	public String getMasterName() {
		return masterName;
	}
	public void setMasterName(String masterName) {
		this.masterName = masterName;
	}
	public Double getTimeBase() {
		return timeBase;
	}
	public void setTimeBase(Double timeBase) {
		this.timeBase = timeBase;
	}
	public Double getJitter() {
		return jitter;
	}
	public void setJitter(Double jitter) {
		this.jitter = jitter;
	}
	public Integer getHeader_length() {
		return header_length;
	}
	public void setHeader_length(Integer header_length) {
		this.header_length = header_length;
	}
	public Integer getTolerance() {
		return tolerance;
	}
	public void setTolerance(Integer tolerance) {
		this.tolerance = tolerance;
	}
}
