package com.elnerix.ncftool.newmodel.ldf;

/**
 * One of the reserved one-byte signals of the MasterReq and SlaveResp frames.
 */
public class DiagnosticSignal {
	protected String name;

	public DiagnosticSignal(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
