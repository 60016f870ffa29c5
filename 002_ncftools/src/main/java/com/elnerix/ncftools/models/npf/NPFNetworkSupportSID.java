/*
 * Pairs a service name with a numeric SID. The number is stored as a primitive int but exchanged
 * as Integer.
 */
package com.elnerix.ncftools.models.npf;

import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.TokenInfoAware;
import com.elnerix.ncftools.models.TokenInfoAwareImpl;

public class NPFNetworkSupportSID extends TokenInfoAwareImpl implements NCFModel, TokenInfoAware{
	private String serviceName;
	/**
	 * A primitive field, so it reads back as 0 until it is set.
	 */
	private int SIDNumber;
	
	public void setServiceName(String serviceName){
		this.serviceName = serviceName;
	}
	public String getServiceName(){
		return this.serviceName;
	}
	
	/**
	 * Passing null throws NullPointerException when it is unboxed into the int field.
	 */
	public void setSIDNumber(Integer sidNumber){
		this.SIDNumber = sidNumber;
	}
	public Integer getSIDNumber(){
		return this.SIDNumber;
	}
	

}
