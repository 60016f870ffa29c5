package com.elnerix.ncftool.newmodel.ldf;

/**
 * A frame listed among a node's configurable frames.
 */
public abstract class ConfigurableFrame {
	protected Frame frame;

	public ConfigurableFrame() {

	}

	public ConfigurableFrame(Frame frame) {
		this.frame = frame;
	}

	public Frame getFrame() {
		return frame;
	}

	public void setFrame(Frame frame) {
		this.frame = frame;
	}
}
