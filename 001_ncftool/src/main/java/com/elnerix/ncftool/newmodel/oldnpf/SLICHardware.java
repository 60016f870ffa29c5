/*
 * Hardware subtype that adds no state; Interface and OldNPFModel recognise SLIC devices solely by
 * this class.
 */
package com.elnerix.ncftool.newmodel.oldnpf;

public class SLICHardware extends Hardware {

    public SLICHardware(String name, boolean pinAssign, String rxPin,
            String txPin) {
        super(name, pinAssign, rxPin, txPin);
    }
    
    public SLICHardware(String name) {
        super(name);
    }

    public SLICHardware() {
    }

}
