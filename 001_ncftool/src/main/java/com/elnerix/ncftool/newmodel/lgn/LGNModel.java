/*
 * Keeps an ordered list of Interface entries keyed by LDF file name. The index and object lookups
 * both return the first match, and clone rebuilds each entry from its three strings.
 */
package com.elnerix.ncftool.newmodel.lgn;

import java.util.ArrayList;
import java.util.List;

public class LGNModel {
	ArrayList<Interface> interfaces = new ArrayList<Interface>();

	public LGNModel() {
	}

	/**
	 * Returns -1 when nothing matches; equals is called on each stored file name, so an entry
	 * whose file name is null throws here.
	 */
	public int getInterfaceIndex(String name) {
		for (int i = 0; i < interfaces.size(); i++) {
			if (interfaces.get(i).getLdfFile().equals(name)) {
				return i;
			}
		}

		return -1;
	}

	public Interface getInterface(String name) {
		for (Interface n : interfaces) {
			if (n.getLdfFile().equals(name)) {
				return n;
			}
		}
		return null;
	}

	/**
	 * Each copy carries only the channel, file and node strings, so the LDF model and node
	 * references are null in the clone.
	 */
	public LGNModel clone() throws CloneNotSupportedException {
		LGNModel mymod = new LGNModel();
		Interface newItf;
		for (Interface i : interfaces) {
			newItf = new Interface();
			newItf.setSciChannel(i.getSciChannel());
			newItf.setLdfFile(i.getLdfFile());
			newItf.setNode(i.getNode());
			mymod.addInterface(newItf);
		}
		return mymod;
	}

	public void addInterface(Interface interf) {
		interfaces.add(interf);
	}

	/**
	 * Returns the live list, so adding to or removing from it changes this model.
	 */
	public List<Interface> getInterfaces() {
		return interfaces;
	}

	public void removeInterface(int index) {
		interfaces.remove(index);
	}

	public void setInterfaces(ArrayList<Interface> interfaces) {
		this.interfaces = interfaces;
	}
}
