package com.elnerix.ncftools.models;

/**
 * One generated file: its bare name and its content
 * LINFileOutput.java
 */
public class LINFileOutput {
	private String fname;
	private String fcontent;

	public LINFileOutput(String fname, String fcontent){
		this.fname = fname;
		this.fcontent = fcontent;
	}
	public String getFname(){
		return this.fname;
	}
	public String getFcontent(){
		return this.fcontent;
	}
}
