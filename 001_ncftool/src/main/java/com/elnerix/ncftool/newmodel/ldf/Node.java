package com.elnerix.ncftool.newmodel.ldf;

/**
 * Base of the master and slave nodes, holding the node name.
 */
public abstract class Node {
	protected String name;

	public Node() {

	}

	public Node(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
