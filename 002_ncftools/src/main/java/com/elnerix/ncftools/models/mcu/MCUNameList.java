package com.elnerix.ncftools.models.mcu;

import com.elnerix.ncftools.models.NCFModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The MCUs of a section that gives names only (GPIO, SLIC)
 * MCUNameList.java
 */
public class MCUNameList implements NCFModel {
	private List<String> mcuNames = new ArrayList<String>();

	/**
	 * The live list, in file order, never null.
	 */
	public List<String> getMcuNames(){
		return this.mcuNames;
	}
	public void addMcuName(String mcuName){
		mcuNames.add(mcuName);
	}
	/**
	 * Ignores case.
	 */
	public boolean contains(String mcuName){
		for (String name : mcuNames) {
			if (name.equalsIgnoreCase(mcuName)) {
				return true;
			}
		}
		return false;
	}
}
