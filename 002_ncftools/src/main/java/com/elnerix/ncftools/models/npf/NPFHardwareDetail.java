package com.elnerix.ncftools.models.npf;

import com.elnerix.ncftools.core.Utils;
import com.elnerix.ncftools.models.NCFModel;

/**
 * One entry of a hardware block. SCI: name, channel, optional timer channel (new layout) or pins
 * (old layout); SLIC and GPIO: name and pins; UART: name and channel. Absent values are null.
 * NPFHardwareDetail.java
 */
public class NPFHardwareDetail implements NCFModel {
	private Utils.HardwareType type;
	private String name;
	private Integer sciChannel;
	private Integer timerChannel;
	private Integer uartChannel;
	private String pinAssign;
	private String rxPin;
	private String txPin;

	public Utils.HardwareType getType(){
		return this.type;
	}
	public void setType(Utils.HardwareType type){
		this.type = type;
	}
	public String getName(){
		return this.name;
	}
	public void setName(String name){
		this.name = name;
	}
	public Integer getSciChannel(){
		return this.sciChannel;
	}
	public void setSciChannel(Integer sciChannel){
		this.sciChannel = sciChannel;
	}
	public Integer getTimerChannel(){
		return this.timerChannel;
	}
	public void setTimerChannel(Integer timerChannel){
		this.timerChannel = timerChannel;
	}
	public Integer getUartChannel(){
		return this.uartChannel;
	}
	public void setUartChannel(Integer uartChannel){
		this.uartChannel = uartChannel;
	}
	/**
	 * The keyword as written: yes, no, YES or NO.
	 */
	public String getPinAssign(){
		return this.pinAssign;
	}
	public void setPinAssign(String pinAssign){
		this.pinAssign = pinAssign;
	}
	/**
	 * N/A, n/a or a pin number, as text.
	 */
	public String getRxPin(){
		return this.rxPin;
	}
	public void setRxPin(String rxPin){
		this.rxPin = rxPin;
	}
	public String getTxPin(){
		return this.txPin;
	}
	public void setTxPin(String txPin){
		this.txPin = txPin;
	}
}
