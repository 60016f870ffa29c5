/*
 * Describes an MCU with SCI support through a version code, a type code and a list of SCI
 * addresses. The size of that list gives the SCI count. XGATE support follows from the type code
 * alone.
 */
package com.elnerix.ncftool.newmodel.mcu;

import java.util.ArrayList;
import java.util.List;

public class MCUSCIInfo extends MCUInfo {
	
	//list SCI support
	public static final int SCI_V2 = 0x00;
	public static final int SCI_V4 = 0x01;
	public static final int SCI_V5 = 0x02;
	public static final int SCI_INVALID = -1;
	
	/**
	 * Type codes run from 0x03 to 0x05, apart from the version codes 0x00 to 0x02, while both
	 * invalid markers share -1.
	 */
	public static final int S08 = 0x03;
	public static final int S12 = 0x04;
	public static final int S12X = 0x05;
	public static final int S_INVALID = -1;
	
	public static final String SCI_V2_STR = "SCI_V2";
	public static final String SCI_V4_STR = "SCI_V4";
	public static final String SCI_V5_STR = "SCI_V5";
	
	/**
	 * The trailing underscore keeps "_S12_" from occurring inside "_S12X_", which a plain "S12"
	 * would.
	 */
	public static final String S08_STR = "_S08_";
	public static final String S12_STR = "_S12_";
	public static final String S12X_STR = "_S12X_";

	/**
	 * Both default to 0 when never set; 0 equals SCI_V2 as a version but matches none of the type
	 * constants.
	 */
	protected int sciVersion;
	protected int mcuType;
	protected List<Integer> sciAddress = new ArrayList<Integer>();

	public int getNumberOfSCI() {
		return sciAddress.size();
	}
	
	/**
	 * True only when mcuType equals S12X (0x05); S08, S12 and unset types give false.
	 */
	public boolean supportXGATE() {
		if(mcuType == S12X ){
			return true;
		}
		
		return false;
	}
	
	public int getSciVersion() {
		return sciVersion;
	}

	public void setSciVersion(int sciVersion) {
		this.sciVersion = sciVersion;
	}

	public int getMcuType() {
		return mcuType;
	}

	public void setMcuType(int mcuType) {
		this.mcuType = mcuType;
	}

	public List<Integer> getSciAddress() {
		return sciAddress;
	}

	public void setSciAddress(List<Integer> sciAddress) {
		this.sciAddress = sciAddress;
	}

	public MCUSCIInfo() {
	
	}
	
	
	public MCUSCIInfo(String name) {
		super(name);
	}
}
