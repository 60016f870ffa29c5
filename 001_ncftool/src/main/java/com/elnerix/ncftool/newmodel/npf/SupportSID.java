/*
 * Pairs a service name with an integer SID number. getName and getServiceName return the same
 * field, which Network uses as the key for lookup, duplicate checks and removal.
 */
package com.elnerix.ncftool.newmodel.npf;

public class SupportSID {
	private int SIDNumber;
	private String ServiceName;
	
	public void setSIDNumber(int sid) {
		SIDNumber = sid;
	}
	
	public int getSIDNumber() {
		return SIDNumber;
	}
	
	public void setServiceName(String name) {
		ServiceName = name;
	}
	
	public String getServiceName() {
		return ServiceName;
	}
	

	public String getName() {
		return ServiceName;
	}
	
	public SupportSID(String name, int sid)
	{
		this.ServiceName = name;
		this.SIDNumber = sid;
	}
}
