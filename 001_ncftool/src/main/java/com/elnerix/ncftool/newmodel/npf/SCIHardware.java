/*
 * Hardware entry for an SCI channel with a timer number, where -1 marks a channel or timer that a
 * constructor left unset. toString puts the name, channel and timer on separate lines.
 */
package com.elnerix.ncftool.newmodel.npf;

public class SCIHardware extends Hardware  {

	protected int channel;
	protected int timer;

	public SCIHardware(String name) {
		super(name);
		channel = -1;
		timer = -1;
		
	}
	
	public SCIHardware(String name , int channel) {
		super(name);
		this.channel = channel;
		timer = -1;
	}

	public SCIHardware(String name , int channel , int timer) {
		super(name);
		this.channel = channel;
		this.timer = timer;
	}

	public SCIHardware(String name , int channel , int timer, boolean multiTimer) 
	{
		this.name = name;
		this.channel = channel;
		this.timer = timer;
	}
	
	public SCIHardware() {
		super();
		channel = -1;
		timer = -1;
	}
	
	public int getChannel() {
		return channel;
	}
	
	public  int getTimer() {
		return timer;
	}

	public void setTimer(int timer) {
		this.timer = timer;
	}

	public void setChannel(int channel) {
		this.channel =  channel;
	}
	
	public String toString()
	{
		String ret="";

		// For example, name "sci0", channel 1 and timer 2 give "Name: sci0", "SCI: 1" and "Timer:
		// 2", each ending in a newline.
		ret += "Name: " + name + "\n";
		ret += "SCI: " + channel + "\n";
		ret += "Timer: " + timer + "\n";

		return ret;
	}
}
