/*
 * Hardware subtype that adds nothing; Interface and OldNPFModel tell it apart from SCI and SLIC
 * devices by its class alone.
 */
package com.elnerix.ncftool.newmodel.oldnpf;

public class GPIOHardware extends Hardware {

    public GPIOHardware(String name, boolean pinAssign, String rxPin,
            String txPin) {
        super(name, pinAssign, rxPin, txPin);
        
    }
    
    public GPIOHardware(String name) {
        super(name);
    }

    public GPIOHardware() {
    }

}
