package com.elnerix.ncftool.newmodel.ldf;

/**
 * A schedule command asking a node to save its configuration. The no-arg constructor leaves the
 * node null.
 */
public class SaveConfigurationCommand implements IScheduleCommand {
	protected Node node;

	public SaveConfigurationCommand() {

	}

	public SaveConfigurationCommand(Node node) {
		this.node = node;
	}

	public Node getNode() {
		return node;
	}

	public void setNode(Node node) {
		this.node = node;
	}
}
