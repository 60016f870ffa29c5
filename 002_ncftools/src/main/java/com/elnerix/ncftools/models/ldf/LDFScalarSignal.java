/*
 * Holds one scalar signal from an LDF description: its name, size, raw value, publisher, two flags
 * and a list of subscriber node names. The list is the part other code queries.
 * LDFFrame.findSubscriberNode looks up each carried signal and, for a scalar one, calls
 * findSubscriberNodeName to learn whether a node subscribes.
 */
package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.TokenInfoAware;
import com.elnerix.ncftools.models.TokenInfoAwareImpl;

import java.util.ArrayList;
import java.util.List;

public class LDFScalarSignal extends TokenInfoAwareImpl implements NCFModel, TokenInfoAware{

	// tokens
	private String signalName;
	private Integer signalSize;
	private Integer rawValue;
	private String publisherNodeName;
	/**
	 * Both flags are Boolean wrappers that stay null until set, so unboxing a getter result
	 * without a check throws a NullPointerException.
	 */
	private Boolean isMultiSignal;	
	private Boolean isUnusedSignal;
	
	
	public Boolean getIsUnusedSignal() {
		return isUnusedSignal;
	}
	public void setIsUnusedSignal(Boolean isUnusedSignal) {
		this.isUnusedSignal = isUnusedSignal;
	}
	public Boolean getIsMultiSignal() {
		return isMultiSignal;
	}
	public void setIsMultiSignal(Boolean isMultiSignal) {
		this.isMultiSignal = isMultiSignal;
	}

	/**
	 * Starts empty, so searching a new signal returns false.
	 */
	private List<String> subscriberNodeNames = new ArrayList<String>();
	
	public String getSignalName() {
		return signalName;
	}
	public void setSignalName(String signalName) {
		this.signalName = signalName;
	}
	public Integer getSignalSize() {
		return signalSize;
	}
	public void setSignalSize(Integer signalSize) {
		this.signalSize = signalSize;
	}
	public Integer getRawValue() {
		return rawValue;
	}
	public void setRawValue(Integer rawValue) {
		this.rawValue = rawValue;
	}
	public String getPublisherNodeName() {
		return publisherNodeName;
	}
	public void setPublisherNodeName(String publisherNodeName) {
		this.publisherNodeName = publisherNodeName;
	}
	public List<String> getSubscriberNodeNames() {
		return subscriberNodeNames;
	}
	public void setSubscriberNodeNames(List<String> subscriberNodeNames) {
		this.subscriberNodeNames = subscriberNodeNames;
	}
	
	/**
	 * Matches ignoring case, so "master" finds "Master", and returns on the first hit. The
	 * argument itself must not be null because equalsIgnoreCase is called on it. Null entries in
	 * the list simply never match.
	 */
	public boolean findSubscriberNodeName(String subscriberNodeName) {
		for(String name : subscriberNodeNames){
			if(subscriberNodeName.equalsIgnoreCase(name)){
				return true;
			}
		}
		return false;
	}
	
	@Override
	public String toString() {
		return "LDFScalarSignal [signalName=" + signalName + ", signalSize="
				+ signalSize + ", rawValue=" + rawValue
				+ ", publisherNodeName=" + publisherNodeName
				+ ", subscriberNodeNames=" + subscriberNodeNames + "]";
	}
	
}
