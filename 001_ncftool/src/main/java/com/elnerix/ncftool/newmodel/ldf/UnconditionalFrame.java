package com.elnerix.ncftool.newmodel.ldf;

import java.util.ArrayList;

/**
 * Information about an unconditional frame (includes general frame infos).
 * 
 */
public class UnconditionalFrame extends Frame {
    protected int id;
    protected int size;
    protected Node publisher;
    /**
     * Starts empty. The five-arg constructor and setSignals replace it with the list given, which
     * may be null. getSignal then throws, while getSignalIndex returns -1.
     */
    protected ArrayList<SignalInFrame> signals = new ArrayList<SignalInFrame>();
    
    /**
     * Constructor.
     */
    public UnconditionalFrame() {
        this.name = null;
        // -1 lies outside the 0-63 ID range and is not a valid byte count, so id and size read as
        // not yet set.
        this.id = -1;
        this.size = -1;
        this.publisher = null;
    }

    /**
     * Constructor.
     * 
     * @param name
     *            The name of frame
     * @param id
     *            The frame ID (0-63)
     * @param size
     *            The frame size (in byte)
     */
    public UnconditionalFrame(String name, int id, int size) {
        super(name);
        this.id = id;
        this.size = size;
        this.publisher = null;
    }

    /**
     * Constructor.
     * 
     * @param name
     *            The name of frame
     * @param id
     *            The frame ID (0-63)
     * @param size
     *            The frame size (in byte)
     * @param publisher
     *            The publisher of frame
     */
    public UnconditionalFrame(String name, int id, int size, Node publisher) {
        super(name);
        this.id = id;
        this.size = size;
        this.publisher = publisher;
    }

    /**
     * Constructor.
     * 
     * @param name
     *            The name of frame
     * @param id
     *            The frame ID (0-63)
     * @param size
     *            The frame size (in byte)
     * @param publisher
     *            The publisher of frame
     * @param signals
     *            The frame signals
     */
    public UnconditionalFrame(String name, int id, int size, Node publisher, ArrayList<SignalInFrame> signals) {
        super(name);
        this.id = id;
        this.size = size;
        this.publisher = publisher;
        this.signals = signals;
    }
        
    /**
     * Finds a frame signal.
     * 
     * @param name Name of signal
     * @return Signal with given name (or null)
     */
    public SignalInFrame getSignal(String name) {
        // Returns the first entry whose signal name matches. Each entry needs a signal with a
        // non-null name.
        for (SignalInFrame si:signals) {
            if (si.getSignal().getName().equals(name)) {
                return si;
            }
        }
        return null;
    }
    
    /**
     * Find signal index by name.
     * 
     * @param name Name
     * @return the index of signal (or -1)
     */
    public int getSignalIndex(String name) {
        // A null or empty list gives -1, the same as a name that is not found.
        if (signals!=null && signals.size()>0) {
            for (int i=0; i<signals.size(); i++) {
                if (signals.get(i).getSignal().getName().equals(name)) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Returns the frame ID.
     * 
     * @return The frame ID (0-63)
     */
    public int getId() {
        return id;
    }

    /**
     * Sets the frame ID.
     * 
     * @param id The frame ID (0-63)
     */
    public void setId(int id) {
        // The range is not checked here. The caller must keep the id within 0-63.
        this.id = id;
    }

    /**
     * Returns the frame size.
     * 
     * @return The frame size (in byte)
     */
    public int getSize() {
        return size;
    }

    /**
     * Sets the frame size (in byte)
     * 
     * @param size Frame size
     */
    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Returns the frame publisher.
     * 
     * @return The frame publisher
     */
    public Node getPublisher() {
        return publisher;
    }

    /**
     * Sets the frame publisher.
     * 
     * @param publisher Frame publisher
     */
    public void setPublisher(Node publisher) {
        this.publisher = publisher;
    }

    /**
     * Returns the frame signals.
     * 
     * @return The frame signals
     */
    public ArrayList<SignalInFrame> getSignals() {
        return signals;
    }

    /**
     * Sets the frame signals.
     * 
     * @param signals Frame signals
     */
    public void setSignals(ArrayList<SignalInFrame> signals) {
        this.signals = signals;
    }
}
