package com.elnerix.ncftool.newmodel.ldf;

import java.util.ArrayList;

/**
 * The node attributes (extend an ArrayList of NodeAttribute).
 * 
 */
public class NodeAttributes extends ArrayList<NodeAttribute> {
    private static final long serialVersionUID = 1L;

    /**
     * Returns the attributes for a node.
     * 
     * @param name Node's name
     * @return The attributes for a node
     */
    public NodeAttribute getNodeAttribute(String name) {
        // Returns the first attribute whose node name matches, or null if none does. Every entry
        // must have a node with a name.
        for (NodeAttribute n : this) {
            if (n.getNode().getName().equals(name)) {
                return n;
            }
        }
        return null;
    }
            
    /**
     * Returns the index of a node.
     * 
     * @param name Node's name
     * @return The index of a node (or -1 if not found)
     */
    public int getNodeAttributeIndex(String name) {
        // Scans from the end. With duplicate names this returns the last index, while
        // getNodeAttribute returns the first entry.
        for (int i=size()-1; i>=0; i--) {
            if (this.get(i).getNode().getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }
    
}
