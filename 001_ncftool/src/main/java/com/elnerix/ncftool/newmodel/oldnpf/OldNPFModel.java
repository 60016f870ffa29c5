/*
 * Holds one configuration: integer timing and diagnostic settings, an MCU, and three ordered lists
 * of hardware, interfaces and networks that callers fill through the add methods. Name lookups
 * scan a list in insertion order and return the first match, so a later entry with the same name
 * is never found by name. clone builds a new model only when an MCU is set. It rebuilds hardware
 * entries as new objects of the same subclass, while the new interfaces and networks still point
 * at the original devices, interfaces and LDF objects.
 */
package com.elnerix.ncftool.newmodel.oldnpf;

import com.elnerix.ncftool.NCFTool;
import com.elnerix.ncftool.newmodel.mcu.MCUInfo;
import com.elnerix.ncftool.newmodel.mcu.MCUModel;

import java.util.ArrayList;
import java.util.List;

public class OldNPFModel implements Cloneable{
    private int period;
    
    private int idleTimeout;
    
    private int diagnosticClass;
    
    private int clock;
    
    private boolean useXGATE;
    
    private MCUInfo mcu;
    
    private MCUModel mcuModel;
    
    /**
     * The lists start empty, keep insertion order and accept duplicates and nulls; both
     * constructors rely on these initializers.
     */
    ArrayList<Hardware> hardwares = new ArrayList<Hardware>();
    ArrayList<Interface> intefaces = new ArrayList<Interface>();
    ArrayList<Network> networks = new ArrayList<Network>();
    
    
    
    /**
     * mcuModel is not a parameter and stays null until setMcuModel is called.
     */
    public OldNPFModel(int period, int idleTimeout, int diagnosticClass,
            int clock, boolean useXGATE, MCUInfo mcu) {
        this.period = period;
        this.idleTimeout = idleTimeout;
        this.diagnosticClass = diagnosticClass;
        this.clock = clock;
        this.useXGATE = useXGATE;
        this.mcu = mcu;
    }

    /**
     * Leaves mcu null, so clone returns null until setMcu is called.
     */
    public OldNPFModel() {
        
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public OldNPFModel clone() throws CloneNotSupportedException {
        // Stays null when mcu is null, so clone then returns null instead of a copy or an
        // exception.
        OldNPFModel mymod = null;
        if (mcu != null) {
            mymod = new OldNPFModel();
            mymod.setPeriod(this.period);
            mymod.setIdleTimeout(this.idleTimeout);
            NCFTool.printMessage("OldNPFModel.clone(): idleTimeout = " + this.idleTimeout);
            mymod.setDiagnosticClass(this.diagnosticClass);
            mymod.setClock(this.clock);
            mymod.setUseXGATE(this.useXGATE);
            // mcuModel is shared with the copy by reference, whereas mcu is rebuilt through its
            // one-argument constructor from the name alone.
            mymod.setMcuModel(this.mcuModel);
            MCUInfo m = new MCUInfo(this.mcu.getName());
            mymod.setMcu(m);

            // Each copy keeps only the name, plus the channel for SCI; the constructors used reset
            // pinAssign to false and both pins to N/A.
            for (Hardware hw: hardwares) {
                if(hw instanceof SCIHardware) {
                    SCIHardware h = new SCIHardware(hw.getName(),((SCIHardware)hw).getChannel());
                    mymod.addHardware(h);
                }else if (hw instanceof SLICHardware) {
                    SLICHardware s = new SLICHardware(hw.getName());
                    mymod.addHardware(s);
                } else {
                    GPIOHardware g = new GPIOHardware(((GPIOHardware)hw).getName());
                    mymod.addHardware(g);
                }
            }
            
            // setDevice runs after setType, so for an SCI, SLIC or GPIO device the copied type
            // string is overwritten by one derived from the class. The device is the original
            // object, not the copy made in the loop above.
            for (Interface itf: intefaces) {
                Interface it = new Interface();
                it.setName(itf.getName());
                it.setType(itf.getType());
                it.setResynch(itf.isResynch());
                it.setDevice(itf.getDevice());
                mymod.addInterface(it);
            }
            
            // Each copy points at the original Interface, not the one built above, and shares the
            // original LDF model and node.
            for (Network nw: networks) {
                Network n = new Network();
                n.setName(nw.getName());
                n.setLdfNode(nw.getLdfNode());
                n.setLdfModel(nw.getLdfModel());
                n.setLdfFile(nw.getLdfFile());
                n.setNode(nw.getNode());
                n.setIfc(nw.getIfc());
                mymod.addNetwork(n);
            }
        }
        
        return mymod;
    }
    
    /**
     * Counts by instanceof, so the three counts add up to the list size only when every entry is
     * one of the three subclasses.
     */
    public int getSCIHardwareCount() {
        int count = 0;
        for (Hardware hw : hardwares) {
            if (hw instanceof SCIHardware)
                count++;
        }
        return count;
    }

    public int getSLICHardwareCount() {
        int count = 0;
        for (Hardware hw : hardwares) {
            if (hw instanceof SLICHardware)
                count++;
        }
        return count;
    }
    
    public int getGPIOHardwareCount() {
        int count = 0;
        for (Hardware hw : hardwares) {
            if (hw instanceof GPIOHardware)
                count++;
        }
        return count;
    }
    
    public void addHardware(Hardware hw) {
        hardwares.add(hw);
    }
    
    public void addInterface(Interface ifc) {
        intefaces.add(ifc);
    }
    
    public void addNetwork(Network nw) {
        networks.add(nw);
    }
    
    /**
     * Returns the first entry whose name equals the argument, or null when none does; a null
     * argument matches nothing, while an entry with a null name throws before later entries are
     * checked.
     */
    public Hardware getHardware(String name) {
        for (Hardware h : hardwares) {
            if (h.getName().equals(name))
                return h;
        }
        return null;
        
    }
    
    /**
     * Uses the same scan as getHardware and returns the position in insertion order, e.g. 0 for
     * the first entry added, or -1 when no name matches.
     */
    public int getHardwareIndex(String name) {
        for (int i = 0; i < hardwares.size(); i++) {
            if (hardwares.get(i).getName().equals(name))
                return i;
        }
        return -1;
        
    }
    
    public Interface getInterface(String name) {
        for (Interface i : intefaces) {
            if (i.getName().equals(name))
                return i;
        }
        return null;
        
    }
    
    public Network getNetwork(String name) {
        for (Network n : networks) {
            if (n.getName().equals(name))
                return n;
        }
        return null;
        
    }
    
    /**
     * @return the mcuModel
     */
    public MCUModel getMcuModel() {
        return mcuModel;
    }



    /**
     * @param mcuModel the mcuModel to set
     */
    public void setMcuModel(MCUModel mcuModel) {
        this.mcuModel = mcuModel;
    }



    /**
     * @return the period
     */
    public int getPeriod() {
        return period;
    }



    /**
     * @param period the period to set
     */
    public void setPeriod(int period) {
        this.period = period;
    }



    /**
     * @return the idleTimeout
     */
    public int getIdleTimeout() {
        return idleTimeout;
    }



    /**
     * @param idleTimeout the idleTimeout to set
     */
    public void setIdleTimeout(int idleTimeout) {
        this.idleTimeout = idleTimeout;
    }



    /**
     * @return the diagnosticClass
     */
    public int getDiagnosticClass() {
        return diagnosticClass;
    }



    /**
     * @param diagnosticClass the diagnosticClass to set
     */
    public void setDiagnosticClass(int diagnosticClass) {
        this.diagnosticClass = diagnosticClass;
    }



    /**
     * @return the clock
     */
    public int getClock() {
        return clock;
    }



    /**
     * @param clock the clock to set
     */
    public void setClock(int clock) {
        this.clock = clock;
    }



    /**
     * @return the useXGATE
     */
    public boolean isUseXGATE() {
        return useXGATE;
    }



    /**
     * @param useXGATE the useXGATE to set
     */
    public void setUseXGATE(boolean useXGATE) {
        this.useXGATE = useXGATE;
    }



    /**
     * @return the mcu
     */
    public MCUInfo getMcu() {
        return mcu;
    }



    /**
     * @param mcu the mcu to set
     */
    public void setMcu(MCUInfo mcu) {
        this.mcu = mcu;
    }



    /**
     * @return the hardwares
     */
    public List<Hardware> getHardwares() {
        // Returns the live list, so changes made by a caller alter this model and show up in the
        // counts, lookups and clone.
        return hardwares;
    }



    /**
     * @param hardwares the hardwares to set
     */
    public void setHardwares(ArrayList<Hardware> hardwares) {
        // Keeps the caller's list itself, so later addHardware calls also change that list.
        this.hardwares = hardwares;
    }



    /**
     * @return the intefaces
     */
    public List<Interface> getIntefaces() {
        return intefaces;
    }



    /**
     * @param intefaces the intefaces to set
     */
    public void setIntefaces(ArrayList<Interface> intefaces) {
        this.intefaces = intefaces;
    }



    /**
     * @return the networks
     */
    public List<Network> getNetworks() {
        return networks;
    }



    /**
     * @param networks the networks to set
     */
    public void setNetworks(ArrayList<Network> networks) {
        this.networks = networks;
    }

}
