package com.elnerix.ncftools.models.mcu;

import com.elnerix.ncftools.models.NCFModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The MCUs of a section that describes each MCU (SCI, UART)
 * MCUInfoList.java
 */
public class MCUInfoList implements NCFModel {
	private List<MCUInfo> mcuInfos = new ArrayList<MCUInfo>();

	/**
	 * The live list, in file order, never null.
	 */
	public List<MCUInfo> getMcuInfos(){
		return this.mcuInfos;
	}
	public void addMcuInfo(MCUInfo mcuInfo){
		mcuInfos.add(mcuInfo);
	}
	/**
	 * The first MCU of that name, ignoring case; null when there is none.
	 */
	public MCUInfo findMCUInfo(String mcuName){
		if (mcuName != null) {
			for (MCUInfo info : mcuInfos) {
				if (mcuName.equalsIgnoreCase(info.getMcuName())) {
					return info;
				}
			}
		}
		return null;
	}
}
