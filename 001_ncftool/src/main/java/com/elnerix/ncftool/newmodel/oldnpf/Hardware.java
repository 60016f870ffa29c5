package com.elnerix.ncftool.newmodel.oldnpf;

/**
 * Base device record. Subclasses differ only by class, which Interface and OldNPFModel test with
 * instanceof.
 */
public class Hardware {
    protected String name;
    protected boolean pinAssign;
    protected String rxPin;
    protected String txPin; 
    
    
    /**
     * @return the name
     */
    public String getName() {
        return name;
    }
    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * @return the pinAssign
     */
    public boolean isPinAssign() {
        return pinAssign;
    }
    /**
     * @param pinAssign the pinAssign to set
     */
    public void setPinAssign(boolean pinAssign) {
        this.pinAssign = pinAssign;
    }
    /**
     * @return the rxPin
     */
    public String getRxPin() {
        return rxPin;
    }
    /**
     * @param rxPin the rxPin to set
     */
    public void setRxPin(String rxPin) {
        this.rxPin = rxPin;
    }
    /**
     * @return the txPin
     */
    public String getTxPin() {
        return txPin;
    }
    /**
     * @param txPin the txPin to set
     */
    public void setTxPin(String txPin) {
        this.txPin = txPin;
    }
    public Hardware(String name, boolean pinAssign, String rxPin, String txPin) {
        this.name = name;
        this.pinAssign = pinAssign;
        this.rxPin = rxPin;
        this.txPin = txPin;
    }
    
    /**
     * Pins default to the "N/A" placeholder and pin assignment to false, as in the no-argument
     * constructor.
     */
    public Hardware(String name) {
        this.name = name;
        this.pinAssign = false;
        this.rxPin = "N/A";
        this.txPin = "N/A";
    }
    
    /**
     * Name stays null here. OldNPFModel lookups call getName().equals, so set a name before adding
     * this to a model.
     */
    public Hardware() {
        this.name = null;
        this.pinAssign = false;
        this.rxPin = "N/A";
        this.txPin = "N/A";
    }
}
