/*
 * Describes one network with a name, a node name, an LDF file name and a device string, optional
 * LDF model and node objects, and a list of SupportSID services. Adding skips a service whose name
 * is already present, and removal and lookup also go by service name. getListSIDNumber renders the
 * SID numbers as a comma-separated hex list.
 */
package com.elnerix.ncftool.newmodel.npf;

import com.elnerix.ncftool.newmodel.ldf.LDFModel;
import com.elnerix.ncftool.newmodel.ldf.Node;

import java.util.ArrayList;
import java.util.List;

public class Network {
	protected String name;
	protected String node;
	protected String ldfFile;
	protected String device;
	protected LDFModel ldfModel;
	protected Node ldfNode;
	/**
	 * Starts empty; setSupportSID replaces it with the caller's list, which is used as given.
	 */
	List<SupportSID> supportSID = new ArrayList<SupportSID>();

	public Network() {
		
	}
	
	public Network(String name) {
		this.name = name;
	}

	public LDFModel getLdfModel() {
		return ldfModel;
	}

	public void setLdfModel(LDFModel ldfModel) {
		this.ldfModel = ldfModel;
	}

	public Node getLdfNode() {
		return ldfNode;
	}

	public void setLdfNode(Node ldfNode) {
		this.ldfNode = ldfNode;
	}

	public String getDevice() {
		return device;
	}

	public Network(String name, String fileName, String nodeName, String device) {
		this.name = name;
		node = nodeName;
		ldfFile = fileName;
		this.device = device;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNode() {
		return node;
	}

	public void setNode(String name) {
		node = name;
	}

	public String getLdfFile() {
		return ldfFile;
	}

	public void setLdfFile(String name) {
		ldfFile = name;
	}

	public void setDevice(String name) {
		device = name;
	}

	// Adds the service only if none with the same name is present
	public void addSupportSID(SupportSID ss) {
		// equals is called on the incoming entry's service name, so an ss with a null service name
		// throws.
		for(SupportSID s: supportSID){
			if(ss.getServiceName().equals(s.getServiceName())){
				return;
			}
		}
		
		supportSID.add(ss);
	}
	
	/**
	 * Removes only the first entry whose service name matches. The method returns right after the
	 * remove, so the for-each iterator is never advanced over the changed list.
	 */
	public void removeSupportSID(SupportSID ss) {
		int idx = 0;
		for(SupportSID s: supportSID){
			if(s.getServiceName().equals(ss.getServiceName())){
				supportSID.remove(idx);
				return;
			}
			idx++;
		}
	}
	
	/**
	 * getName returns the service name too, so this uses the same key as add and remove; it
	 * returns null when nothing matches.
	 */
	public SupportSID getsupportSID(String name) {
		for (SupportSID h : supportSID) {
			if (h.getName().equals(name)) {
				return h;
			}
		}
		return null;
	}
	
	public List<SupportSID> getsupportSID() {
		return supportSID;
	}
	
	/**
	 * For example, SIDs 0xb2 and 34 give "0xB2, 0x22": the ", " separator goes before every entry
	 * after the first, and an empty list gives an empty string.
	 */
	public String getListSIDNumber() {
		String res = "";
		int idx = 0;
		for (SupportSID h : supportSID) {
			if (idx == 0) {
				res += "0x" + Integer.toHexString(h.getSIDNumber()).toUpperCase();
			} else {
				res += ", 0x" + Integer.toHexString(h.getSIDNumber()).toUpperCase();
			}
			idx++;
		}

		return res;
	}
	
	public void setSupportSID(List<SupportSID> ss) {
		supportSID = ss;
	}
}
