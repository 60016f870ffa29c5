/*
 * Describes an MCU with UART support through a type code and a list of UART addresses whose size
 * is the UART count.
 */
package com.elnerix.ncftool.newmodel.mcu;

import java.util.ArrayList;
import java.util.List;

public class MCUUARTInfo extends MCUInfo {

	// list UART support
	public static final int K = 0x06;
	/**
	 * K is 0x06, one past the SCI type codes 0x03 to 0x05, and the invalid marker is -1 as there.
	 */
	public static final int K_INVALID = -1;

	public static final String K_STR = "_K_";

	/**
	 * Defaults to 0 when never set, which matches neither K nor K_INVALID.
	 */
	protected int mcuType;
	protected List<Integer> uartAddress = new ArrayList<Integer>();

	/**
	 * Counts UART addresses.
	 */
	public int getNumberOfUART() {
		return uartAddress.size();
	}

	public int getMcuType() {
		return mcuType;
	}

	public void setMcuType(int mcuType) {
		this.mcuType = mcuType;
	}

	public List<Integer> getUartAddress() {
		return uartAddress;
	}

	public void setUartAddress(List<Integer> uartAddress) {
		this.uartAddress = uartAddress;
	}

	public MCUUARTInfo() {
	}

	public MCUUARTInfo(String name) {
		super(name);
	}
}
