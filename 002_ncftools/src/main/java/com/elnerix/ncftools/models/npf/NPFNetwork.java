/*
 * Holds a network section's scalar settings: idle timeout, max message length, diagnostic class,
 * and the resync and autobaud strings. It also keeps an ordered list of NPFNetworkRCR entries.
 * That list is the shared state behind adding, counting, first-entry access, name lookup and
 * hardware type. The section's hardware type is read from the list's first entry only, so
 * insertion order matters.
 */
package com.elnerix.ncftools.models.npf;

import com.elnerix.ncftools.core.Utils;
import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.TokenInfoAware;
import com.elnerix.ncftools.models.TokenInfoAwareImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds Network information for Node Properties files
 */
public class NPFNetwork extends TokenInfoAwareImpl implements NCFModel, TokenInfoAware {
    private Integer idleTimeout;
    private Integer MaxMessageLength;
    private Integer diagnosticClass;
    private String resyncSupport;
    private String autobaudSupport;
    /**
     * Starts empty and is shared by reference through getNetworkRcrs and setNetworkRcrs. The other
     * list methods expect it to be non-null.
     */
    private List<NPFNetworkRCR> networkRcrs = new ArrayList<NPFNetworkRCR>();

    /**
     * @return the resyncSupport
     */
    public String getResyncSupport() {
        return resyncSupport;
    }
    /**
     * @param resyncSupport the resyncSupport to set
     */
    public void setResyncSupport(String resyncSupport) {
        this.resyncSupport = resyncSupport;
    }
    /**
     * @return the autobaudSupport
     */
    public String getAutobaudSupport() {
        return autobaudSupport;
    }
    /**
     * @param autobaudSupport the autobaudSupport to set
     */
    public void setAutobaudSupport(String autobaudSupport) {
        this.autobaudSupport = autobaudSupport;
    }

    public Integer getIdleTimeout() {
        return idleTimeout;
    }

    public void setIdleTimeout(Integer idleTimeout) {
        this.idleTimeout = idleTimeout;
    }

    public void setMaxMessageLength(Integer MessageLength){
        MaxMessageLength = MessageLength;
    }

    public Integer getMaxMessageLength(){
        return MaxMessageLength;
    }

    public List<NPFNetworkRCR> getNetworkRcrs() {
        // Returns the live list, so changes made by a caller show up in this object's count,
        // lookups and first entry.
        return networkRcrs;
    }

    public void setNetworkRcrs(List<NPFNetworkRCR> networkRcrs) {
        // Replaces the list wholesale. Later adds go into the list passed here, not into a copy.
        this.networkRcrs = networkRcrs;
    }

    public void addNetworkRcr(NPFNetworkRCR networkRcr) {
        // Null entries are skipped, so every stored entry can be dereferenced by findNetwork and
        // getHardwareType.
        if (networkRcr != null) {
            networkRcrs.add(networkRcr);
        }
    }

    public int totalNetwork(){
        return networkRcrs.size();
    }

    public Integer getDiagnosticClass() {
        return diagnosticClass;
    }

    public void setDiagnosticClass(Integer diagnosticClass) {
        this.diagnosticClass = diagnosticClass;
    }

    public NPFNetworkRCR getFirstNetwork(){
        // An empty list yields null instead of an IndexOutOfBoundsException.
        if (networkRcrs.size() > 0){
            return networkRcrs.get(0);
        }
        return null;
    }

    /**
     * With entries A (type set) and B added in that order, this returns A's type. If there are no
     * entries, or A has no type, it returns null even when B has one.
     */
    public Utils.HardwareType getHardwareType(){
        NPFNetworkRCR network = getFirstNetwork();
        if (network != null && network.getType() != null){
            return network.getType();
        }
        return null;
    }

    /**
     * A case-insensitive linear scan that returns the first match. For example, "lan1" finds an
     * entry named "LAN1". A null name, or an entry with a null name, never matches, and no match
     * yields null.
     */
    public NPFNetworkRCR findNetwork(String networkName){
        if (networkName != null){
            Iterator<NPFNetworkRCR> iterator = networkRcrs.iterator();
            while (iterator.hasNext()){
                NPFNetworkRCR network = iterator.next();
                if (networkName.equalsIgnoreCase(network.getNetworkName())){
                    return network;
                }
            }
        }
        return null;
    }

	@Override
	public String toString() {
		// Leaves out maxMessageLength, resyncSupport and autobaudSupport.
		return "NPFNetwork [idleTimeout=" + idleTimeout + ", diagnosticClass="
				+ diagnosticClass + ", networkRcrs=" + networkRcrs + "]";
	}
}
