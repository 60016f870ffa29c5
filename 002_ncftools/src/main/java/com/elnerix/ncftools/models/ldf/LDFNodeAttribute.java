/*
 * Holds the attributes one slave node declares in an LDF file, with the source tree node kept
 * through TokenInfoAwareImpl. The scalar fields have no default, so each stays null until set, and
 * callers must allow for any value the file omits. The two list fields start empty and are filled
 * through their live getters.
 */
package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.TokenInfoAware;
import com.elnerix.ncftools.models.TokenInfoAwareImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The attributes of one slave node; LIN_protocol keeps its quotes when it has them
 */
public class LDFNodeAttribute extends TokenInfoAwareImpl implements NCFModel, TokenInfoAware {

	private String nodeName;
	private String linProtocol;
	private Integer configuredNad;
	private Integer initialNad;
	private Integer prodSupplierId;
	private Integer prodFunctionId;
	private Integer prodVariant;
	private String responseError;
	/**
	 * Holds signal names only, not signal objects, in the order they are added.
	 */
	private List<String> faultStateSignals = new ArrayList<String>();
	/**
	 * These timing values are kept as Double so fractional values survive. Each is null when it is
	 * not given.
	 */
	private Double p2MinTime;
	private Double stMinTime;
	private Double nAsTimeout;
	private Double nCrTimeout;
	/**
	 * Holds the configurable frames in the order they are added; the list is returned live, so
	 * entries are added through getConfigurableFrames.
	 */
	private List<LDFNodeAttrConfgFrames> configurableFrames = new ArrayList<LDFNodeAttrConfgFrames>();
	private Double responseTolerance;

	public String getNodeName() {
		return nodeName;
	}
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
	public String getLinProtocol() {
		return linProtocol;
	}
	public void setLinProtocol(String linProtocol) {
		this.linProtocol = linProtocol;
	}
	public Integer getConfiguredNad() {
		return configuredNad;
	}
	public void setConfiguredNad(Integer configuredNad) {
		this.configuredNad = configuredNad;
	}
	public Integer getInitialNad() {
		return initialNad;
	}
	public void setInitialNad(Integer initialNad) {
		this.initialNad = initialNad;
	}
	public Integer getProdSupplierId() {
		return prodSupplierId;
	}
	public void setProdSupplierId(Integer prodSupplierId) {
		this.prodSupplierId = prodSupplierId;
	}
	public Integer getProdFunctionId() {
		return prodFunctionId;
	}
	public void setProdFunctionId(Integer prodFunctionId) {
		this.prodFunctionId = prodFunctionId;
	}
	public Integer getProdVariant() {
		return prodVariant;
	}
	public void setProdVariant(Integer prodVariant) {
		this.prodVariant = prodVariant;
	}
	public String getResponseError() {
		return responseError;
	}
	public void setResponseError(String responseError) {
		this.responseError = responseError;
	}
	public List<String> getFaultStateSignals() {
		return faultStateSignals;
	}
	public Double getP2MinTime() {
		return p2MinTime;
	}
	public void setP2MinTime(Double p2MinTime) {
		this.p2MinTime = p2MinTime;
	}
	public Double getStMinTime() {
		return stMinTime;
	}
	public void setStMinTime(Double stMinTime) {
		this.stMinTime = stMinTime;
	}
	/**
	 * The lowercase n after "get" makes the bean property nAsTimeout. Renaming the accessor to
	 * getNAsTimeout would change the property name to NAsTimeout.
	 */
	public Double getnAsTimeout() {
		return nAsTimeout;
	}
	public void setnAsTimeout(Double nAsTimeout) {
		this.nAsTimeout = nAsTimeout;
	}
	public Double getnCrTimeout() {
		return nCrTimeout;
	}
	public void setnCrTimeout(Double nCrTimeout) {
		this.nCrTimeout = nCrTimeout;
	}
	public List<LDFNodeAttrConfgFrames> getConfigurableFrames() {
		return configurableFrames;
	}
	public Double getResponseTolerance() {
		return responseTolerance;
	}
	public void setResponseTolerance(Double responseTolerance) {
		this.responseTolerance = responseTolerance;
	}
}
