package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The Signals section: scalar and byte array signals
 */
public class LDFSignals {

	private List<LDFScalarSignal> scalarSignals = new ArrayList<LDFScalarSignal>();
	private List<LDFByteArraySignal> byteArraySignals = new ArrayList<LDFByteArraySignal>();

	public List<LDFScalarSignal> getScalarSignals() {
		return scalarSignals;
	}
	public List<LDFByteArraySignal> getByteArraySignals() {
		return byteArraySignals;
	}

	/**
	 * The scalar or byte array signal of that name, or null.
	 */
	public NCFModel findSignalItem(String signalName) {
		for (LDFScalarSignal s : scalarSignals) {
			if (s.getSignalName().equals(signalName)) {
				return s;
			}
		}
		for (LDFByteArraySignal s : byteArraySignals) {
			if (s.getSignalName().equals(signalName)) {
				return s;
			}
		}
		return null;
	}
}
