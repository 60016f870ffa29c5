/*
 * Links a named interface to one Hardware device, records the device's kind as one of three type
 * strings, and carries a resynch flag. The two-argument constructor, the resynch constructor and
 * setDevice derive type from the device's class. The three-argument constructor and setType store
 * whatever string they are given, so type and device can disagree.
 */
package com.elnerix.ncftool.newmodel.oldnpf;

public class Interface {
    
    public static final String SCI_STR = "SCI";
    
    public static final String SLIC_STR = "SLIC";
    
    public static final String GPIO_STR = "GPIO";
    
    protected String name;
    
    protected Hardware device;
    
    protected String type;
    
    protected boolean resynch;

    
    /**
     * @return the resynch
     */
    public boolean isResynch() {
        return resynch;
    }

    /**
     * @param resynch the resynch to set
     */
    public void setResynch(boolean resynch) {
        this.resynch = resynch;
    }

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
     * @return the device
     */
    public Hardware getDevice() {
        return device;
    }

    /**
     * @param device the device to set
     */
    public void setDevice(Hardware device) {
        this.device = device;
        
        // A device that is none of the three subclasses, including null or a plain Hardware,
        // leaves type at its earlier value rather than clearing it.
        if (device instanceof GPIOHardware) {
            this.type = GPIO_STR;
        } 
        else if (device instanceof SLICHardware) {
            this.type = SLIC_STR;
        }
        else if (device instanceof SCIHardware) {
            this.type = SCI_STR;
        }
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * type is stored as given and is not checked against the device's class.
     */
    public Interface(String name, Hardware device, String type) {
        this.name = name;
        this.device = device;
        this.type = type;
    }
    
    public Interface(String name, Hardware device) {
        this.name = name;
        this.device = device;
        // type stays null when device is null or a plain Hardware, since the field starts null.
        if (device instanceof SCIHardware) {
            this.type = SCI_STR;
        } 
        else if (device instanceof SLICHardware) {
            this.type = SLIC_STR;
        } 
        else if (device instanceof GPIOHardware) {
            this.type = GPIO_STR;
        }
    }

    /**
     * Derives type the same way as the two-argument constructor and also sets resynch, which
     * otherwise starts false.
     */
    public Interface(String name, Hardware device, boolean resynch) {
        this.name = name;
        this.resynch = resynch;
        this.device = device;
        if (device instanceof SCIHardware) {
            this.type = SCI_STR;
        } 
        else if (device instanceof SLICHardware) {
            this.type = SLIC_STR;
        } 
        else if (device instanceof GPIOHardware) {
            this.type = GPIO_STR;
        }
    }
    public Interface() {
    }

}
