/*
 * Holds the node identifier and the interface list read from an LGN file, along with the error
 * group that its validation produced. The interface list is created empty, has no setter and is
 * handed out live, so parsing fills it through the getter.
 */
package com.elnerix.ncftools.models.lgn;

import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.error.LINGroupError;

import java.util.ArrayList;
import java.util.List;

/**
 * Parsed LGN file: the node and its interfaces
 * LGNScript.java
 */
public class LGNScript implements NCFModel {
	private String nodeIdentifier;
	private List<LGNInterface> lgnInterfaces = new ArrayList<LGNInterface>();
	/**
	 * Null until a parse sets it.
	 */
	private LINGroupError validationError;

	public String getNodeIdentifier(){
		return nodeIdentifier;
	}
	public void setNodeIdentifier(String nodeIdentifier){
		this.nodeIdentifier = nodeIdentifier;
	}
	public List<LGNInterface> getLgnInterfaces(){
		return lgnInterfaces;
	}
	public LINGroupError getValidationError(){
		return validationError;
	}
	public void setValidationError(LINGroupError validationError){
		this.validationError = validationError;
	}
}
