package com.elnerix.ncftools.models.lgn;

import com.elnerix.ncftools.models.NCFModel;

/**
 * One LGN interface: an SCI channel and its LDF file
 * LGNInterface.java
 */
public class LGNInterface implements NCFModel {
	private String sciName;
	/**
	 * Keeps the surrounding quotes of the file.
	 */
	private String fileName;

	public String getSciName(){
		return sciName;
	}
	public void setSciName(String sciName){
		this.sciName = sciName;
	}
	public String getFileName(){
		return fileName;
	}
	public void setFileName(String fileName){
		this.fileName = fileName;
	}
}
