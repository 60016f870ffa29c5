/*
 * Describes one network entry: its network, node, file, hardware and interface names, plus a
 * hardware type. It also owns an ordered list of NPFNetworkSupportSID records. NPFNetwork reads
 * getType from its first entry and matches getNetworkName case-insensitively in lookups.
 */
package com.elnerix.ncftools.models.npf;

import com.elnerix.ncftools.core.Utils;
import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.TokenInfoAware;
import com.elnerix.ncftools.models.TokenInfoAwareImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds Network Information for the Node
 */
public class NPFNetworkRCR extends TokenInfoAwareImpl implements NCFModel, TokenInfoAware{
    
    private String networkName;
    private String nodeName;
    private String fileName;
    private String hardwareName;
    private String interfaceName;
    /**
     * Starts empty and is exposed by reference, so callers that mutate the returned list change
     * this entry.
     */
    private List<NPFNetworkSupportSID> networkSupportSID = new ArrayList<NPFNetworkSupportSID>();
    /**
     * NPFNetwork uses the first entry's value as the whole section's hardware type, and treats
     * null as unknown.
     */
    private Utils.HardwareType type;
    
	public String getNetworkName() {
		return networkName;
	}
	public void setNetworkName(String networkName) {
		this.networkName = networkName;
	}
	public String getNodeName() {
		return nodeName;
	}
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getHardwareName() {
		return hardwareName;
	}
	public void setHardwareName(String hardwareName) {
		this.hardwareName = hardwareName;
	}
	public void setType(Utils.HardwareType type) {
        this.type = type;
    }
	public Utils.HardwareType getType() {
		return type;
	}
	
	public String getInterfaceName() {
		return interfaceName;
	}
	public void setInterfaceName(String interfaceName) {
		this.interfaceName = interfaceName;
	}
	
	@Override
	public String toString() {
		// Leaves out the type and the SID list.
		return "NPFNetworkRCR [networkName=" + networkName + ", nodeName="
		+ nodeName + ", fileName=" + fileName + ", hardwareName="
		+ hardwareName + ", interfaceName ="
		+ interfaceName + "]";
	}
	
	public List<NPFNetworkSupportSID> getSupportSID(){
        return networkSupportSID;
    }

    public void setSupportSID(List<NPFNetworkSupportSID> SupportSID) {
        // Swaps in the caller's list. A null list would make addSupportSID and totalSupportSID
        // throw.
        this.networkSupportSID = SupportSID;
    }

    public void addSupportSID(NPFNetworkSupportSID SupportSID) {
        // Null records are ignored, so totalSupportSID counts only real entries.
        if (SupportSID != null) {
            networkSupportSID.add(SupportSID);
        }
    }

    public int totalSupportSID(){
        return networkSupportSID.size();
    }
}
