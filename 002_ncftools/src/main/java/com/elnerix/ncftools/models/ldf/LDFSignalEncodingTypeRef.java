/*
 * Pairs an encoding type name with the names of the signals that use it, and takes its token
 * position from TokenInfoAwareImpl. The name list starts empty, has no setter and is returned
 * live, so callers add names through the getter.
 */
package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.TokenInfoAwareImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of the Signal_representation section: an encoding type and its signals
 */
public class LDFSignalEncodingTypeRef extends TokenInfoAwareImpl implements NCFModel {

	private String encodingTypeName;
	private List<String> signalNames = new ArrayList<String>();

	public String getEncodingTypeName() {
		return encodingTypeName;
	}
	public void setEncodingTypeName(String encodingTypeName) {
		this.encodingTypeName = encodingTypeName;
	}
	public List<String> getSignalNames() {
		return signalNames;
	}
}
