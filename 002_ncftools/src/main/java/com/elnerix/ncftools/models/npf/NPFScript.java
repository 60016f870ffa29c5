package com.elnerix.ncftools.models.npf;

import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.error.LINGroupError;

/**
 * A parsed NPF file: MCU, network, hardware and, in the old layout, interfaces and timer
 * NPFScript.java
 */
public class NPFScript implements NCFModel {
	private NPFMcuInfo mcu;
	private NPFNetwork network;
	/**
	 * Never null: the old-layout consumers iterate it without a check.
	 */
	private NPFInterfaces interfaces = new NPFInterfaces();
	private NPFHardware hardware;
	private NPFTimer timer;
	/**
	 * Set by the walkers' network rule only: true for the old layout, false for the new one.
	 */
	private boolean oldModel;
	/**
	 * Null on a fresh script; NPFProcessor sets the walker's group.
	 */
	private LINGroupError validationError;

	/**
	 * Null when the file has no mcu block (possible with the lenient walker only).
	 */
	public NPFMcuInfo getMcu(){
		return this.mcu;
	}
	public void setMcu(NPFMcuInfo mcu){
		this.mcu = mcu;
	}
	/**
	 * Null when the file has no network block.
	 */
	public NPFNetwork getNetwork(){
		return this.network;
	}
	public void setNetwork(NPFNetwork network){
		this.network = network;
	}
	public NPFInterfaces getInterfaces(){
		return this.interfaces;
	}
	public void setInterfaces(NPFInterfaces interfaces){
		this.interfaces = interfaces;
	}
	/**
	 * Null when the file has no hardware block.
	 */
	public NPFHardware getHardware(){
		return this.hardware;
	}
	public void setHardware(NPFHardware hardware){
		this.hardware = hardware;
	}
	/**
	 * Null when the file has no timer block (the new layout never has one).
	 */
	public NPFTimer getTimer(){
		return this.timer;
	}
	public void setTimer(NPFTimer timer){
		this.timer = timer;
	}
	public boolean isOldModel(){
		return this.oldModel;
	}
	public void setOldModel(boolean oldModel){
		this.oldModel = oldModel;
	}
	public LINGroupError getValidationError(){
		return this.validationError;
	}
	public void setValidationError(LINGroupError validationError){
		this.validationError = validationError;
	}
}
