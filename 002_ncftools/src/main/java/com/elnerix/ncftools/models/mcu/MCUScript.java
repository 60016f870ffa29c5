package com.elnerix.ncftools.models.mcu;

import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.error.LINGroupError;

/**
 * The parsed MCU configuration (MCU_config.cfg): the GPIO, SLIC, SCI and UART MCUs. The four
 * sections are never null, empty on a fresh script. A name may stand in several sections.
 * MCUScript.java
 */
public class MCUScript implements NCFModel {
	private MCUNameList mcuInfoGpio = new MCUNameList();
	private MCUNameList mcuInfoSlic = new MCUNameList();
	private MCUInfoList mcuInfoSci = new MCUInfoList();
	private MCUInfoList mcuInfoUart = new MCUInfoList();
	/**
	 * Null on a fresh script; MCUProcessor sets an empty group.
	 */
	private LINGroupError validationError;

	public MCUNameList getMcuInfoGpio(){
		return this.mcuInfoGpio;
	}
	public MCUNameList getMcuInfoSlic(){
		return this.mcuInfoSlic;
	}
	public MCUInfoList getMcuInfoSci(){
		return this.mcuInfoSci;
	}
	public MCUInfoList getMcuInfoUart(){
		return this.mcuInfoUart;
	}

	/**
	 * The SCI entry of that name, else its UART entry, ignoring case. An MCU listed only under
	 * GPIO or SLIC gives a new entry with the name alone (type and version null, no register
	 * address), so that SCI hardware on it reads as "the MCU does not support SCI". Null for a
	 * name the configuration lacks.
	 */
	public MCUInfo findMCUInfo(String mcuName){
		MCUInfo info = mcuInfoSci.findMCUInfo(mcuName);
		if (info == null) {
			info = mcuInfoUart.findMCUInfo(mcuName);
		}
		if (info == null && (mcuInfoGpio.contains(mcuName) || mcuInfoSlic.contains(mcuName))) {
			info = new MCUInfo();
			info.setMcuName(mcuName);
		}
		return info;
	}

	public LINGroupError getValidationError(){
		return this.validationError;
	}
	public void setValidationError(LINGroupError validationError){
		this.validationError = validationError;
	}
}
