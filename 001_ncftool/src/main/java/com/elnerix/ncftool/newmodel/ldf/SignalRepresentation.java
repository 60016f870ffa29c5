package com.elnerix.ncftool.newmodel.ldf;

import java.util.ArrayList;
import java.util.List;

/**
 * Signal representation: defines mapping of signals and signal encoding types.
 * 
 */
public class SignalRepresentation {
    protected SignalEncodingType signalEncoding;
    /**
     * Starts empty, so the two-arg constructor can add its first signal straight away.
     */
    protected List<Signal> signals = new ArrayList<Signal>();

    /**
     * Constructor
     */
    public SignalRepresentation() {
        
    }

    /**
     * Constructor
     * 
     * @param sigEnc Signal encoding
     * @param sig 1st signal
     */
    public SignalRepresentation(SignalEncodingType sigEnc, Signal sig) {
        this.signalEncoding = sigEnc;
        // sig is added as given, so a null argument becomes a null entry in the list.
        signals.add(sig);
    }

    /**
     * Returns the signal encoding.
     * 
     * @return The signal encoding
     */
    public SignalEncodingType getSignalEncoding() {
        return signalEncoding;
    }

    /**
     * Sets the signal encoding.
     * 
     * @param signalEncoding Signal encoding 
     */
    public void setSignalEncoding(SignalEncodingType signalEncoding) {
        this.signalEncoding = signalEncoding;
    }
    
    /**
     * Gets all signals.
     * 
     * @return All signals
     */
    public List<Signal> getSignals() {
        // Returns the live list. Callers that change it change this representation.
        return signals;
    }
  
    /**
     * Sets all signals.
     * 
     * @param signals All signals
     */
    public void setSignals(List<Signal> signals) {
        this.signals = signals;
    }
    
}
