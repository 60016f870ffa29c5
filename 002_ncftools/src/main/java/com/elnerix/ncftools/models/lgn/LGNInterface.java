package com.elnerix.ncftools.models.lgn;

import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.TokenInfoAware;
import com.elnerix.ncftools.models.TokenInfoAwareImpl;

/**
 * One LGN interface: an SCI channel and its LDF file; the token is the SCI channel
 * LGNInterface.java
 */
public class LGNInterface extends TokenInfoAwareImpl implements NCFModel, TokenInfoAware {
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
