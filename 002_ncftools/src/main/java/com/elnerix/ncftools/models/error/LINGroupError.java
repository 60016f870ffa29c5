package com.elnerix.ncftools.models.error;

import java.util.ArrayList;
import java.util.List;

/**
 * The errors of one file, in the order they were found
 * LINGroupError.java
 */
public class LINGroupError {
	private List<LINError> errors = new ArrayList<LINError>();

	/**
	 * Validators return null when a check passes, so null is ignored.
	 */
	public void add(LINError error){
		if (error != null) {
			errors.add(error);
		}
	}
	public void add(List<LINError> lstErrors){
		if (lstErrors != null) {
			for (LINError error : lstErrors) {
				add(error);
			}
		}
	}
	public List<LINError> getAllErrors(){
		return this.errors;
	}
	public boolean hasErrors(){
		return !errors.isEmpty();
	}
	public int size(){
		return errors.size();
	}
	/**
	 * Stamps the file name on every error the group holds now.
	 */
	public void updateFileNameInfo(String fileName){
		for (LINError error : errors) {
			error.setFileName(fileName);
		}
	}
}
