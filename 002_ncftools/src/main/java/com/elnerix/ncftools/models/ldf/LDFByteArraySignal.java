/*
 * Holds one byte array signal read from an LDF file: its name, size, initial bytes, publisher and
 * subscribers, with the source tree node kept through TokenInfoAwareImpl. The two lists start
 * empty and are handed out live, so callers fill them through the getters.
 */
package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.TokenInfoAware;
import com.elnerix.ncftools.models.TokenInfoAwareImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * A byte array signal; the size is in bits and the initial value is one byte per entry
 */
public class LDFByteArraySignal extends TokenInfoAwareImpl implements NCFModel, TokenInfoAware {

	private String signalName;
	private Integer signalSize;
	private ArrayList<Integer> rawValues = new ArrayList<Integer>();
	private String publisherNodeName;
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
	public ArrayList<Integer> getRawValues() {
		return rawValues;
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

	/**
	 * Matches case-insensitively, as LDFScalarSignal.findSubscriberNodeName does.
	 */
	public boolean findSubscriberNodeName(String subscriberNodeName) {
		// Walks every subscriber name in turn. A null argument throws NullPointerException once
		// the list has an entry, while a null entry in the list simply never matches.
		for (String name : subscriberNodeNames) {
			if (subscriberNodeName.equalsIgnoreCase(name)) {
				return true;
			}
		}
		return false;
	}
}
