/*
 * Gathers LINFormError objects into one list so a validation pass can report several problems
 * together and render them as text.
 */
package com.elnerix.ncftool.editors.validation;

import java.util.ArrayList;
import java.util.List;

public class GroupLINFormError {
	private ArrayList<LINFormError> lstErrors = new ArrayList<LINFormError>();
		
	public boolean hasError() {
		if(lstErrors.size() > 0)
			return true;
		return false;
	}
	
	public void addError(LINFormError error) {
		if(error != null) {
			lstErrors.add(error);
		}
	}
	
	/**
	 * Unlike addError, entries are appended without a null check.
	 */
	public void addErrors(List<LINFormError> errors) {
		lstErrors.addAll(errors);
	}
	
	public void groupErrors(ArrayList<LINFormError> aLstErrors)
	{
		for(LINFormError error: aLstErrors) {
			lstErrors.add(error);
		}
	}
	
	/**
	 * Prefixes every stored message in place, e.g. add "Node1" turns "bad name" into "Node1 bad
	 * name".
	 */
	public void modifyError(String add) {
		for(LINFormError error: lstErrors) {
			error.setErrMsg(add + " "+error.getErrMsg());
		}
	}

	/**
	 * Returns the internal list itself, so changes made by the caller alter this group.
	 */
	public ArrayList<LINFormError> getErrors() {
		return lstErrors;
	}
	
	public String toString()
	{
		String result = "";
		if(!hasError()){
			return "There is no error.";
		}
		for(LINFormError err: lstErrors) {
			result += "Error: "+err.getErrMsg()+"\n";
		}
		return result;
	}
}
