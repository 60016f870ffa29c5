package com.elnerix.ncftool.newmodel.ldf;

/**
 * Attributes of a node.
 * 
 */
public class NodeAttribute {
    /**
     * Attribute set for one slave node. The Integer fields use null to mean "not given", and the
     * schedule code compares them with Objects.equals.
     */
    protected SlaveNode node; 
    protected String protocolVersion;
    protected Integer configuredNAD;
    protected Integer initialNAD;
    protected Integer supplierID;
    protected Integer functionID;
    protected Integer variant;
    protected Signal responseError;
    protected Double responseTolerance;
    /**
     * Starts as an empty collection, so callers can add to it without creating one first.
     */
    protected FaultStateSignals faultStateSignals = new FaultStateSignals();
    /**
     * Default applied until a setter overwrites it. The timeouts below are in ms, as their getters
     * state.
     */
    protected Double p2Min = new Double(50.0);
    protected Double stMin = new Double(0.0);   // Minimum separation time between two consecutive frames
    protected Double nAsTimeout = new Double(1000.0);
    protected Double nCrTimeout = new Double(1000.0);
    /**
     * Starts empty. addConfigurableFrame calls into this field directly, so it must not be null
     * when frames are added.
     */
    protected ConfigurableFrames configurableFrames = new ConfigurableFrames();

    /**
     * Constructor
     */
    public NodeAttribute() {
        
    }

    /**
     * Constructor
     * 
     * @param node Slave node
     */
    public NodeAttribute(SlaveNode node) {
        // With the no-arg constructor node stays null. NodeAttributes lookups call
        // getNode().getName(), so any attribute stored there needs a node.
        this.node = node;
    }

    /**
     * Returns the protocolVersion.
     * 
     * @return The protocol version
     */
    public String getProtocolVersion() {
        return protocolVersion;
    }

    /**
     * Returns the node.
     * 
     * @return The node
     */
    public SlaveNode getNode() {
        return node;
    }

    /**
     * Returns the response tolerance.
     * 
     * @return The response tolerance
     */
    public Double getResponseTolerance() {
        return responseTolerance;
    }

    /**
     * Sets the response tolerance.
     * 
     * @param responseTolerance Response tolerance
     */
    public void setResponseTolerance(Double responseTolerance) {
        this.responseTolerance = responseTolerance;
    }

    /**
     * Sets the node.
     * 
     * @param node Slave node
     */
    public void setNode(SlaveNode node) {
        this.node = node;
    }

    /**
     * Sets the protocol version.
     * 
     * @param protocolVersion Protocol version
     */
    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    /**
     * Returns the configured NAD.
     * 
     * @return The configured NAD
     */
    public Integer getConfiguredNAD() {
        return configuredNAD;
    }

    /**
     * Sets the configured NAD.
     * 
     * @param configuredNAD Configured NAD
     */
    public void setConfiguredNAD(Integer configuredNAD) {
        this.configuredNAD = configuredNAD;
    }

    /**
     * Returns the initial NAD.
     * 
     * @return The initial NAD
     */
    public Integer getInitialNAD() {
        return initialNAD;
    }

    /**
     * Sets the initial NAD.
     * 
     * @param initialNAD Initial NAD
     */
    public void setInitialNAD(Integer initialNAD) {
        this.initialNAD = initialNAD;
    }

    /**
     * Returns the supplier ID.
     * 
     * @return The supplier ID
     */
    public Integer getSupplierID() {
        return supplierID;
    }

    /**
     * Sets the supplier ID.
     * 
     * @param supplierID Supplier ID
     */
    public void setSupplierID(Integer supplierID) {
        this.supplierID = supplierID;
    }

    /**
     * Returns the function ID.
     * 
     * @return The function ID
     */
    public Integer getFunctionID() {
        return functionID;
    }

    /**
     * Sets the function ID.
     * 
     * @param functionID Function ID
     */
    public void setFunctionID(Integer functionID) {
        this.functionID = functionID;
    }

    /**
     * Returns the variant.
     * 
     * @return The variant
     */
    public Integer getVariant() {
        return variant;
    }

    /**
     * Sets the variant.
     * 
     * @param variant Variant
     */
    public void setVariant(Integer variant) {
        this.variant = variant;
    }

    /**
     * Returns the response error.
     * 
     * @return The response error
     */
    public Signal getResponseError() {
        return responseError;
    }

    /**
     * Sets the response error.
     * 
     * @param responseError Response error
     */
    public void setResponseError(Signal responseError) {
        this.responseError = responseError;
    }

    /**
     * Returns the fault state signals.
     * 
     * @return The fault state signals
     */
    public FaultStateSignals getFaultStateSignals() {
        return faultStateSignals;
    }

    /**
     * Sets the fault state signals.
     * 
     * @param faultStateSignals Fault state signals
     */
    public void setFaultStateSignals(FaultStateSignals faultStateSignals) {
        this.faultStateSignals = faultStateSignals;
    }

    /**
     * Returns the P2min time.
     * 
     * @return The P2min time
     */
    public Double getP2Min() {
        return p2Min;
    }

    /**
     * Sets the P2min time.
     * 
     * @param p2Min P2min time
     */
    public void setP2Min(Double p2Min) {
        this.p2Min = p2Min;
    }

    /**
     * Returns the STmin time.
     * 
     * @return The STmin time
     */
    public Double getStMin() {
        return stMin;
    }

    /**
     * Sets the STmin time.
     * 
     * @param stMin STmin time
     */
    public void setStMin(Double stMin) {
        this.stMin = stMin;
    }

    /**
     * Returns the nAsTimeout time (in ms).
     * 
     * @return The nAsTimeout time (in ms)
     */
    public Double getnAsTimeout() {
        return nAsTimeout;
    }

    /**
     * Sets the nAsTimeout time (in ms).
     * 
     * @param nAsTimeout The nAsTimeout time (in ms)
     */
    public void setnAsTimeout(Double nAsTimeout) {
        this.nAsTimeout = nAsTimeout;
    }

    /**
     * Returns the nCrTimeout time (in ms).
     * 
     * @return The nCrTimeout time (in ms)
     */
    public Double getnCrTimeout() {
        return nCrTimeout;
    }

    /**
     * Sets the nCrTimeout time (in ms).
     * 
     * @param nCrTimeout The nCrTimeout time (in ms)
     */
    public void setnCrTimeout(Double nCrTimeout) {
        this.nCrTimeout = nCrTimeout;
    }

    /**
     * Gets the configurable frames.
     * 
     * @return The configurable frames
     */
    public ConfigurableFrames getConfigurableFrames() {
        return configurableFrames;
    }

    /**
     * Sets the configurable frames.
     * 
     * @param configurableFrames Configurable frames
     */
    public void setConfigurableFrames(ConfigurableFrames configurableFrames) {
        // Replaces the whole collection. Passing null makes later addConfigurableFrame calls
        // throw.
        this.configurableFrames = configurableFrames;
    }

    /**
     * Add a configurable frame.
     * 
     * @param frame Configurable frame
     */
    public void addConfigurableFrame(ConfigurableFrame frame) {
        // A null frame is ignored. A frame whose name is already present is skipped, so the first
        // frame added under a name is kept. frame.getFrame() must be non-null.
        if (frame != null) {
            if (configurableFrames.getConfigurableFrame(frame.getFrame().getName()) == null) {
                configurableFrames.add(frame);
            }
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
    	// Multi-line summary for display. For example, node "N1", protocol "2.1", configured NAD 2
    	// and no initial NAD give "Node: N1;\nProtocol: 2.1;\nConf NAD: 2;\nInit NAD: <null>;".
    	String res = "";
    	res += "Node: ";
    	if (node == null) {
    		res += "<null>;";
    	} else {
    		res += node.getName() + ";";
    	}
    	res += "\nProtocol: ";
    	if (protocolVersion != null) {
    		res += protocolVersion + ";";
    	} else {
    		res += "<null>;";
    	}
    	res += "\nConf NAD: ";
    	if (configuredNAD != null) {
    		res += configuredNAD.intValue() + ";";
    	} else {
    		res += "<null>;";
    	}
    	res += "\nInit NAD: ";
    	if (initialNAD != null) {
    		res += initialNAD.intValue() + ";";
    	} else {
    		res += "<null>;";
    	}    	
    	return res;
    }
         
}
