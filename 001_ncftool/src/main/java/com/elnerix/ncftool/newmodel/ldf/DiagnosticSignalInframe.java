package com.elnerix.ncftool.newmodel.ldf;

/**
 * A diagnostic signal placed in a diagnostic frame at a bit offset.
 */
public class DiagnosticSignalInframe {
	protected DiagnosticSignal signal;
	protected int offset;

	public DiagnosticSignalInframe(DiagnosticSignal signal, int offset) {
		this.signal = signal;
		this.offset = offset;
	}

	public DiagnosticSignal getSignal() {
		return signal;
	}

	public int getOffset() {
		return offset;
	}
}
