package com.elnerix.ncftool.newmodel.ldf;

/**
 * A signal placed in an unconditional frame at a bit offset.
 */
public class SignalInFrame {
	protected Signal signal;
	protected int offset;

	public SignalInFrame() {

	}

	public Signal getSignal() {
		return signal;
	}

	public void setSignal(Signal signal) {
		this.signal = signal;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}
}
