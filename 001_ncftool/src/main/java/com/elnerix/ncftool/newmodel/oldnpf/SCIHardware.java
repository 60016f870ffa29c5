/*
 * Hardware subtype that adds an integer channel, set to -1 by every constructor except the one
 * taking a channel; OldNPFModel.clone copies it.
 */
package com.elnerix.ncftool.newmodel.oldnpf;

public class SCIHardware extends Hardware {
    
    protected int channel;

    public SCIHardware(String name, boolean pinAssign, String rxPin,
            String txPin) {
        super(name, pinAssign, rxPin, txPin);
        this.channel = -1;
    }

    public SCIHardware(String name) {
        super(name);
        this.channel = -1;
    }
    
    /**
     * This is the only constructor that takes a channel; super(name) sets pinAssign to false and
     * both pins to N/A.
     */
    public SCIHardware(String name, int channel) {
        super(name);
        this.channel = channel;
    }
    
    public SCIHardware() {
        this.channel = -1;
    }
    
    /**
     * @return the channel
     */
    public int getChannel() {
        return channel;
    }
    /**
     * @param channel the channel to set
     */
    public void setChannel(int channel) {
        this.channel = channel;
    }
    

}
