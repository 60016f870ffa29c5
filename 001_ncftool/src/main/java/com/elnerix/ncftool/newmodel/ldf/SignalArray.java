package com.elnerix.ncftool.newmodel.ldf;

import java.util.ArrayList;

/**
 * Array of bytes signal.
 * 
 */
public class SignalArray extends Signal {
    
    /**
     * Stays null unless it is set or passed to the five-arg constructor. The other constructors
     * leave it null, so readers must check for null.
     */
    protected ArrayList<Integer> initValues = null;

    /**
     * Returns the list of default values (used read and inside a response).
     * 
     * @return Default values
     */
    public ArrayList<Integer> getInitValues() {
        return initValues;
    }

    /**
     * Sets the list of default values (used read and inside a response).
     * 
     * @param initValues Default values
     */
    public void setInitValues(ArrayList<Integer> initValues) {
        // Keeps the passed list itself. Later changes to that list show through this signal.
        this.initValues = initValues;
    }

    /**
     * Constructor.
     */
    public SignalArray() {

    }

    /**
     * Constructor.
     * 
     * @param name Name of signal
     * @param size Size of signal (in bits)
     * @param publisher Publisher nodes
     * @param subscribers List of subscribers nodes
     */
    public SignalArray(String name, int size, Node publisher, ArrayList<Node> subscribers) {
        super(name, size, publisher, subscribers);
    }

    /**
     * Constructor.
     * 
     * @param name Name of signal
     * @param size Size of signal (in bits)
     */
    public SignalArray(String name, int size) {
        // No initial values are set here; getInitValues returns null until setInitValues is
        // called.
        super(name, size);
    }
    
    /**
     * Constructor.
     * 
     * @param name Name of signal
     * @param size Size of signal (in bits)
     * @param publisher Publisher node
     * @param subscribers List of subscribers nodes
     * @param initValues Default values
     */
    public SignalArray(String name, int size, Node publisher, ArrayList<Node> subscribers, ArrayList<Integer> initValues) {
        super(name, size, publisher, subscribers);
        this.initValues = initValues;
    }
   

}
