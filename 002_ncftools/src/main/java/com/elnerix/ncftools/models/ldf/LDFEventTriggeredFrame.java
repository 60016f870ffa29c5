/*
 * Holds one event triggered frame of an LDF file: its name, its ID, an optional schedule table
 * name and the names of the frames it carries. The source tree node is kept through
 * TokenInfoAwareImpl.
 */
package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.TokenInfoAware;
import com.elnerix.ncftools.models.TokenInfoAwareImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * An event triggered frame; the collision resolving schedule table is absent in LIN 2.0
 */
public class LDFEventTriggeredFrame extends TokenInfoAwareImpl implements NCFModel, TokenInfoAware {

	private String etFrameName;
	private Integer etFrameId;
	/**
	 * This field has no default, so it stays null until set, and callers must allow for null.
	 */
	private String scheduleTableName;
	/**
	 * Holds frame names only, not frame objects; the list is live and filled through its getter.
	 */
	private List<String> associatedFrameNames = new ArrayList<String>();

	public String getEtFrameName() {
		return etFrameName;
	}
	public void setEtFrameName(String etFrameName) {
		this.etFrameName = etFrameName;
	}
	public Integer getEtFrameId() {
		return etFrameId;
	}
	public void setEtFrameId(Integer etFrameId) {
		this.etFrameId = etFrameId;
	}
	public String getScheduleTableName() {
		return scheduleTableName;
	}
	public void setScheduleTableName(String scheduleTableName) {
		this.scheduleTableName = scheduleTableName;
	}
	public List<String> getAssociatedFrameNames() {
		return associatedFrameNames;
	}
}
