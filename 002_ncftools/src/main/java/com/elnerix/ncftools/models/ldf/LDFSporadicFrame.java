/*
 * Names a sporadic frame and the frames associated with it, and takes its token position from
 * TokenInfoAwareImpl.
 */
package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.TokenInfoAware;
import com.elnerix.ncftools.models.TokenInfoAwareImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * A sporadic frame and its associated frames
 */
public class LDFSporadicFrame extends TokenInfoAwareImpl implements NCFModel, TokenInfoAware {

	private String sporadicFrameName;
	/**
	 * Never null and has no setter: names are added through the list that the getter returns live.
	 */
	private List<String> associatedFrameNames = new ArrayList<String>();

	public String getSporadicFrameName() {
		return sporadicFrameName;
	}
	public void setSporadicFrameName(String sporadicFrameName) {
		this.sporadicFrameName = sporadicFrameName;
	}
	public List<String> getAssociatedFrameNames() {
		return associatedFrameNames;
	}
}
