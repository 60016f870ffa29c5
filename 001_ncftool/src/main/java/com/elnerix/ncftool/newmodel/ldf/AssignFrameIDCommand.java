/*
 * Schedule command pairing a node with a frame; both stay null under the no-argument constructor
 * until set through the setters.
 */
package com.elnerix.ncftool.newmodel.ldf;

public class AssignFrameIDCommand implements IScheduleCommand {
	protected Node node;
	protected Frame frame;
	
	public AssignFrameIDCommand(){
		
	}
	
	public AssignFrameIDCommand(Node node, Frame frame){
		this.node = node;
		this.frame = frame;
	}
	public Node getNode() {
		return node;
	}
	public void setNode(Node node) {
		this.node = node;
	}
	public Frame getFrame() {
		return frame;
	}
	public void setFrame(Frame frame) {
		this.frame = frame;
	}
	
}
