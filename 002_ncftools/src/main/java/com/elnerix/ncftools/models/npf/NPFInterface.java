package com.elnerix.ncftools.models.npf;

import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.TokenInfoAware;
import com.elnerix.ncftools.models.TokenInfoAwareImpl;

/**
 * One entry of the old layout's interface block:
 * name { type = SCI|SLIC|GPIO; device = D; [resynchronization_support = yes|no;] }.
 * Its token info is the type token.
 * NPFInterface.java
 */
public class NPFInterface extends TokenInfoAwareImpl implements NCFModel, TokenInfoAware {
	private String name;
	private String type;
	private String device;
	private String resynchronizationSupport;

	public String getName(){
		return this.name;
	}
	public void setName(String name){
		this.name = name;
	}
	public String getType(){
		return this.type;
	}
	public void setType(String type){
		this.type = type;
	}
	/**
	 * The name of a hardware entry.
	 */
	public String getDevice(){
		return this.device;
	}
	public void setDevice(String device){
		this.device = device;
	}
	/**
	 * The keyword as written; null when absent.
	 */
	public String getResynchronizationSupport(){
		return this.resynchronizationSupport;
	}
	public void setResynchronizationSupport(String resynchronizationSupport){
		this.resynchronizationSupport = resynchronizationSupport;
	}
}
