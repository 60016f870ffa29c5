/*
 * Groups MCU descriptions into four typed lists (SCI, SLIC, GPIO, UART). It offers a flat view and
 * a name lookup across them. getMCU builds on getAllMcu, so a name held in several lists yields
 * several results.
 */
package com.elnerix.ncftool.newmodel.mcu;

import java.util.ArrayList;
import java.util.List;

public class MCUModel {

	protected ArrayList<MCUGPIOInfo> gpioMcus = new ArrayList<MCUGPIOInfo>();
	protected ArrayList<MCUSLICInfo> slicMcus = new ArrayList<MCUSLICInfo>();
	protected ArrayList<MCUSCIInfo> sciMcus = new ArrayList<MCUSCIInfo>();
	protected ArrayList<MCUUARTInfo> uartMcus = new ArrayList<MCUUARTInfo>();

	/**
	 * Matches names ignoring case and keeps the order SCI, SLIC, GPIO, UART; when nothing matches
	 * it returns an empty list rather than null.
	 */
	public List<MCUInfo> getMCU(String fullmcu) {
		
		List<MCUInfo> mcus = new ArrayList<MCUInfo>();

		for(MCUInfo m : getAllMcu())
		{
			if(m.getName().equalsIgnoreCase(fullmcu))
			{
				mcus.add(m);
			}
		}
		return mcus;
	}

	public ArrayList<MCUGPIOInfo> getGpioMcus() {
		return gpioMcus;
	}

	public void setGpioMcus(ArrayList<MCUGPIOInfo> gpioMcus) {
		this.gpioMcus = gpioMcus;
	}

	public ArrayList<MCUSLICInfo> getSlicMcus() {
		return slicMcus;
	}

	public void setSlicMcus(ArrayList<MCUSLICInfo> slicMcus) {
		this.slicMcus = slicMcus;
	}

	public ArrayList<MCUSCIInfo> getSciMcus() {
		return sciMcus;
	}

	public void setSciMcus(ArrayList<MCUSCIInfo> sciMcus) {
		this.sciMcus = sciMcus;
	}

	public ArrayList<MCUUARTInfo> getUartMcus() {
		return uartMcus;
	}

	public void setUartMcus(ArrayList<MCUUARTInfo> uartMcus) {
		this.uartMcus = uartMcus;
	}

	/**
	 * Builds a fresh list on each call, so adding to the result leaves the model unchanged, though
	 * the entries themselves are shared.
	 */
	public ArrayList<MCUInfo> getAllMcu() {
		ArrayList<MCUInfo> mcus = new ArrayList<MCUInfo>();
		mcus.addAll(sciMcus);
		mcus.addAll(slicMcus);
		mcus.addAll(gpioMcus);
		mcus.addAll(uartMcus);
		
		return mcus;
	}
}
