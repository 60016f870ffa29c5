package com.elnerix.ncftool.newmodel.ldf;

import java.util.ArrayList;

/**
 * Scalar signal.
 * 
 */
public class SignalScalar extends Signal {
    /**
     * Primitive int, so it is 0 when a constructor without initValue is used; an unset value
     * cannot be told apart from 0.
     */
    protected int initValue;

    /**
     * Returns the default value (used read and inside a response).
     * 
     * @return Default value
     */
    public int getInitValue() {
        return initValue;
    }

    /**
     * Sets the default value (used read and inside a response).
     * 
     * @param initValue Default value
     */
    public void setInitValue(int initValue) {
        this.initValue = initValue;
    }

    /**
     * Constructor
     */
    public SignalScalar() {
        
    }

    /**
     * Constructor
     * 
     * @param name Name of signal
     * @param size Size of signal in bits
     * @param publisher Publisher Node
     * @param subscribers List of subscribers nodes
     */
    public SignalScalar(String name, int size, Node publisher, ArrayList<Node> subscribers) {
        super(name, size, publisher, subscribers);
    }

    /**
     * Constructor
     * 
     * @param name Name of signal
     * @param size Size of signal in bits
     */
    public SignalScalar(String name, int size) {
        super(name, size);
    }
   

    /**
     * Constructor
     * 
     * @param name Name of signal
     * @param size Size of signal in bits
     * @param publisher Publisher node
     * @param subscribers Subscribers nodes
     * @param initValue Default value
     */
    public SignalScalar(String name, int size, Node publisher, ArrayList<Node> subscribers, int initValue) {
        super(name, size, publisher, subscribers);
        this.initValue = initValue;
    }
    
}
