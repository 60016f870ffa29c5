/*
 * Groups the four hardware lists of an NPF hardware block. Each list is created empty, so readers
 * can iterate any of them without a null check, and the getters return the live lists.
 */
package com.elnerix.ncftools.models.npf;

import com.elnerix.ncftools.models.NCFModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The hardware block: SCI, SLIC, GPIO or UART entries. A file fills one kind; the others stay
 * empty lists, never null.
 * NPFHardware.java
 */
public class NPFHardware implements NCFModel {
	private List<NPFHardwareDetail> scis = new ArrayList<NPFHardwareDetail>();
	private List<NPFHardwareDetail> slics = new ArrayList<NPFHardwareDetail>();
	private List<NPFHardwareDetail> gpios = new ArrayList<NPFHardwareDetail>();
	private List<NPFHardwareDetail> uarts = new ArrayList<NPFHardwareDetail>();

	public List<NPFHardwareDetail> getScis(){
		return this.scis;
	}
	/**
	 * Replaces the whole list rather than adding to it, so the never-null rule for these lists
	 * holds only while callers pass a list and not null; the other three setters work the same
	 * way.
	 */
	public void setScis(List<NPFHardwareDetail> scis){
		this.scis = scis;
	}
	public List<NPFHardwareDetail> getSlics(){
		return this.slics;
	}
	public void setSlics(List<NPFHardwareDetail> slics){
		this.slics = slics;
	}
	public List<NPFHardwareDetail> getGpios(){
		return this.gpios;
	}
	public void setGpios(List<NPFHardwareDetail> gpios){
		this.gpios = gpios;
	}
	public List<NPFHardwareDetail> getUarts(){
		return this.uarts;
	}
	public void setUarts(List<NPFHardwareDetail> uarts){
		this.uarts = uarts;
	}
}
