package com.elnerix.ncftools.models.mcu;

import com.elnerix.ncftools.models.NCFModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One SCI or UART MCU of the MCU configuration: name, type, SCI version and one register base
 * address per channel, in channel order
 * MCUInfo.java
 */
public class MCUInfo implements NCFModel {
	private String mcuName;
	/**
	 * _S08_, _S12_, _S12X_ (SCI) or _K_ (UART).
	 */
	private String mcuType;
	/**
	 * SCI_V2, SCI_V4 or SCI_V5; may be null for a UART MCU.
	 */
	private String mcuVersion;
	private List<Integer> listRegisterAddress = new ArrayList<Integer>();

	public String getMcuName(){
		return this.mcuName;
	}
	public void setMcuName(String mcuName){
		this.mcuName = mcuName;
	}
	public String getMcuType(){
		return this.mcuType;
	}
	public void setMcuType(String mcuType){
		this.mcuType = mcuType;
	}
	public String getMcuVersion(){
		return this.mcuVersion;
	}
	public void setMcuVersion(String mcuVersion){
		this.mcuVersion = mcuVersion;
	}
	/**
	 * The live list, never null; its size is the number of channels.
	 */
	public List<Integer> getListRegisterAddress(){
		return this.listRegisterAddress;
	}
}
