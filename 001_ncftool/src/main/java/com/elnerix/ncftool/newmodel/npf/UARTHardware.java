/*
 * Hardware entry for a UART channel, with -1 marking a channel that a constructor left unset;
 * NPFModel.clone rebuilds it from the name and channel.
 */
package com.elnerix.ncftool.newmodel.npf;

public class UARTHardware extends Hardware {

	protected int channel;

	public UARTHardware(String name) {
		super(name);
		channel = -1;
		
	}
	
	public UARTHardware(String name , int channel) {
		super(name);
		this.channel = channel;
	}
	
	public UARTHardware() {
		super();
		channel = -1;
	}
	
	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel =  channel;
	}
	
	public String toString()
	{
		String ret="";

		// For example, name "u0" and channel 1 give "Name: u0\nUART: 1\n".
		ret += "Name: " + name + "\n";
		ret += "UART: " + channel + "\n";

		return ret;
	}
}
