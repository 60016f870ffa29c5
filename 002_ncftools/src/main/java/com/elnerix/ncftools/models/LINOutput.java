/*
 * Gathers the errors and generated files of a run in two lists, and every add method drops null. A
 * group error is flattened into its single errors, so getErrors holds only LINError entries.
 */
package com.elnerix.ncftools.models;

import java.util.ArrayList;
import java.util.List;

import com.elnerix.ncftools.models.error.LINError;
import com.elnerix.ncftools.models.error.LINGroupError;

/**
 * Result of a generation run: the errors found and the files generated
 * LINOutput.java
 */
public class LINOutput {
	private List<LINError> errors = new ArrayList<LINError>();
	private List<LINFileOutput> fouts = new ArrayList<LINFileOutput>();

	public void addError(LINError error){
		if (error != null) {
			errors.add(error);
		}
	}
	/**
	 * Passes the group's errors through addErrors and addError in their order, so any null inside
	 * the group is dropped as well.
	 */
	public void addError(LINGroupError groupError){
		if (groupError != null) {
			addErrors(groupError.getAllErrors());
		}
	}
	public void addErrors(List<LINError> lstErrors){
		if (lstErrors != null) {
			for (LINError error : lstErrors) {
				addError(error);
			}
		}
	}
	public List<LINError> getErrors(){
		return this.errors;
	}
	public boolean hasErrors(){
		return !errors.isEmpty();
	}
	public void addFileOutput(LINFileOutput fout){
		if (fout != null) {
			fouts.add(fout);
		}
	}
	public List<LINFileOutput> getFouts(){
		return this.fouts;
	}
}
