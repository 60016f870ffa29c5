package com.elnerix.ncftool.newmodel.ldf;

/**
 * Information about a slave node (extends a generic node).
 * 
 */
public class SlaveNode extends Node {
    
    @Override
    public String toString() {
        // Returns the bare node name as the display text.
        return name;
    }

    /**
     * Constructor
     * 
     * @param name Name of node
     */
    public SlaveNode(String name) {
        super(name);
    }
    
    /**
     * Constructor
     */
    public SlaveNode() {

    }
}
