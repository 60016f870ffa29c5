package com.elnerix.ncftool.newmodel.ldf;

/**
 * A schedule command sending five data bytes to a node. The no-arg constructor leaves the node
 * null and the bytes 0.
 */
public class DataDumpCommand implements IScheduleCommand {
	protected Node node;
	protected int d1;
	protected int d2;
	protected int d3;
	protected int d4;
	protected int d5;

	public DataDumpCommand() {

	}

	public DataDumpCommand(Node node, int d1, int d2, int d3, int d4, int d5) {
		this.node = node;
		this.d1 = d1;
		this.d2 = d2;
		this.d3 = d3;
		this.d4 = d4;
		this.d5 = d5;
	}

	public Node getNode() {
		return node;
	}
	public void setNode(Node node) {
		this.node = node;
	}
	public int getD1() {
		return d1;
	}
	public void setD1(int d1) {
		this.d1 = d1;
	}
	public int getD2() {
		return d2;
	}
	public void setD2(int d2) {
		this.d2 = d2;
	}
	public int getD3() {
		return d3;
	}
	public void setD3(int d3) {
		this.d3 = d3;
	}
	public int getD4() {
		return d4;
	}
	public void setD4(int d4) {
		this.d4 = d4;
	}
	public int getD5() {
		return d5;
	}
	public void setD5(int d5) {
		this.d5 = d5;
	}
}
