package com.elnerix.ncftool.newmodel.ldf;

import java.util.ArrayList;
import java.util.List;

/**
 * Information about a sporadic frame.
 * 
 */
public class SporadicFrame extends Frame {
    /**
     * Starts empty. Package-private, so classes in this package can reach it without the getter.
     */
    List<UnconditionalFrame> associatedFrames = new ArrayList<UnconditionalFrame>();
    
    /**
     * Gets the associated frames.
     * 
     * @return Associated frames
     */
    public List<UnconditionalFrame> getAssociatedFrames() {
        return associatedFrames;
    }
    
    /**
     * Finds the associated frame based on name.
     * 
     * @param name Name of frame
     * @return Associated frame (or NULL if not found)
     */
    public UnconditionalFrame findAssociatedFrame(String name) {
        // Returns the first frame with that name, or null if none matches.
        for (UnconditionalFrame u:associatedFrames) {
            if (u.getName().equals(name)) {
                return u;
            }
        }
        return null;
    }
        
    /**
     * Adds associated frame.
     * 
     * @param f Frame to add.
     */
    public void addAssociatedFrame(UnconditionalFrame f) {
        // Frames whose name is already present are skipped. f must be non-null.
        if (findAssociatedFrame(f.getName())==null) {
            associatedFrames.add(f);
        }
    }
    
    /**
     * Sets the associated frames.
     * 
     * @param associatedFrames Associated frames
     */
    public void setAssociatedFrames(List<UnconditionalFrame> associatedFrames) {
        // Replaces the list as given, with no check for duplicate names.
        this.associatedFrames = associatedFrames;
    }
}
