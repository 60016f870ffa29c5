/*
 * Holds one interface entry: a channel string, an LDF file name and a node name, set by the
 * three-argument constructor or by setters, plus an LDF model and node object. LGNModel finds
 * entries by comparing the file name.
 */
package com.elnerix.ncftool.newmodel.lgn;

import com.elnerix.ncftool.newmodel.ldf.LDFModel;
import com.elnerix.ncftool.newmodel.ldf.Node;

public class Interface {
	protected String ldfFile;
	protected String node;
	protected String sciChannel;

	/**
	 * No constructor sets these two, so they stay null until setLdfModel and setLdfNode are
	 * called.
	 */
	protected LDFModel ldfModel;
	protected Node ldfNode;

	public Interface() {
	}

	public LDFModel getLdfModel() {
		return ldfModel;
	}

	public void setLdfModel(LDFModel ldfModel) {
		this.ldfModel = ldfModel;
	}

	public Node getLdfNode() {
		return ldfNode;
	}

	public void setLdfNode(Node ldfNode) {
		this.ldfNode = ldfNode;
	}

	public String getSciChannel() {
		return sciChannel;
	}

	public Interface(String sci, String fileName, String nodeName) {
		node = nodeName;
		ldfFile = fileName;
		sciChannel = sci;
	}

	public String getNode() {
		return node;
	}

	public void setNode(String name) {
		node = name;
	}

	public String getLdfFile() {
		return ldfFile;
	}

	public void setLdfFile(String name) {
		ldfFile = name;
	}

	public void setSciChannel(String sci) {
		sciChannel = sci;
	}
}
