package com.elnerix.ncftools.models.npf;

import com.elnerix.ncftools.models.NCFModel;

/**
 * The mcu block: mcu { mcu_name = X; bus_clock = N; [xgate_support = yes|no;] }
 * NPFMcuInfo.java
 */
public class NPFMcuInfo implements NCFModel {
	private String mcuName;
	private Integer busClock;
	/**
	 * The keyword as written (yes, no, YES or NO); null when absent.
	 */
	private String xgateSupport;

	public String getMcuName(){
		return this.mcuName;
	}
	public void setMcuName(String mcuName){
		this.mcuName = mcuName;
	}
	public Integer getBusClock(){
		return this.busClock;
	}
	public void setBusClock(Integer busClock){
		this.busClock = busClock;
	}
	public String getXgateSupport(){
		return this.xgateSupport;
	}
	public void setXgateSupport(String xgateSupport){
		this.xgateSupport = xgateSupport;
	}
}
