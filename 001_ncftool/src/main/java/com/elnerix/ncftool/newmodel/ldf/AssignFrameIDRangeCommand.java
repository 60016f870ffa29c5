package com.elnerix.ncftool.newmodel.ldf;

import java.util.ArrayList;
import java.util.List;

/**
 * A schedule command assigning protected IDs to a node's frames from a start index. Both
 * constructors start with an empty PID list.
 */
public class AssignFrameIDRangeCommand implements IScheduleCommand {
	protected Node node;
	protected int index;
	protected List<Integer> pids = new ArrayList<Integer>();

	public AssignFrameIDRangeCommand() {

	}

	public AssignFrameIDRangeCommand(Node node, int index) {
		this.node = node;
		this.index = index;
	}

	public Node getNode() {
		return node;
	}
	public void setNode(Node node) {
		this.node = node;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public List<Integer> getPids() {
		return pids;
	}
	public void setPids(List<Integer> pids) {
		this.pids = pids;
	}
}
