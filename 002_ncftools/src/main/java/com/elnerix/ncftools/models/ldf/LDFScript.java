package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.error.LINGroupError;
import com.elnerix.ncftools.models.npf.NPFNetworkRCR;

/**
 * A parsed LDF file. The versions keep their quotes; a section the file lacks stays empty.
 */
public class LDFScript {

	/**
	 * Empty, not null, in a script whose parse failed: the NPF form and dialog compare it unchecked.
	 */
	private String linProtocolVersion = "";
	private String linLanguageVersion;
	private Double linSpeed;
	private LDFNodes nodes = new LDFNodes();
	private LDFSignals signals = new LDFSignals();
	private LDFFrames frames = new LDFFrames();
	private LDFFrames diagnosticFrames = new LDFFrames();
	private LDFEventTriggeredFrames eventTriggeredFrames = new LDFEventTriggeredFrames();
	private LDFSporadicFrames sporadicFrames = new LDFSporadicFrames();
	private LDFNodeAttributes nodeAttributes = new LDFNodeAttributes();
	private LDFScheduleTables scheduleTables = new LDFScheduleTables();
	private LDFSignalEncodingTypes signalEncodingTypes = new LDFSignalEncodingTypes();
	private LDFSignalRepresentation signalRepresentation = new LDFSignalRepresentation();
	private LINGroupError validationError;
	/**
	 * The NPF network entry that names this file, when the file is read for an NPF.
	 */
	private NPFNetworkRCR npfNetwork;
	private String fileName;

	public String getLinProtocolVersion() {
		return linProtocolVersion;
	}
	public void setLinProtocolVersion(String linProtocolVersion) {
		this.linProtocolVersion = linProtocolVersion;
	}
	public String getLinLanguageVersion() {
		return linLanguageVersion;
	}
	public void setLinLanguageVersion(String linLanguageVersion) {
		this.linLanguageVersion = linLanguageVersion;
	}
	public Double getLinSpeed() {
		return linSpeed;
	}
	public void setLinSpeed(Double linSpeed) {
		this.linSpeed = linSpeed;
	}
	public LDFNodes getNodes() {
		return nodes;
	}
	public LDFSignals getSignals() {
		return signals;
	}
	public LDFFrames getFrames() {
		return frames;
	}
	public LDFFrames getDiagnosticFrames() {
		return diagnosticFrames;
	}
	public LDFEventTriggeredFrames getEventTriggeredFrames() {
		return eventTriggeredFrames;
	}
	public LDFSporadicFrames getSporadicFrames() {
		return sporadicFrames;
	}
	public LDFNodeAttributes getNodeAttributes() {
		return nodeAttributes;
	}
	public LDFScheduleTables getScheduleTables() {
		return scheduleTables;
	}
	public LDFSignalEncodingTypes getSignalEncodingTypes() {
		return signalEncodingTypes;
	}
	public LDFSignalRepresentation getSignalRepresentation() {
		return signalRepresentation;
	}
	public LINGroupError getValidationError() {
		return validationError;
	}
	public void setValidationError(LINGroupError validationError) {
		this.validationError = validationError;
	}
	public NPFNetworkRCR getNpfNetwork() {
		return npfNetwork;
	}
	public void setNpfNetwork(NPFNetworkRCR npfNetwork) {
		this.npfNetwork = npfNetwork;
	}
	public String getFileName() {
		return fileName;
	}

	/**
	 * Remembers the file name and stamps it on the errors the script holds.
	 */
	public void updateFileNameInfo(String fileName) {
		this.fileName = fileName;
		if (validationError != null) {
			validationError.updateFileNameInfo(fileName);
		}
	}
}
