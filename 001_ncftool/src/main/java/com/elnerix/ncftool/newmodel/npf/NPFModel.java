/*
 * Holds one node configuration: timing and diagnostic numbers, feature flags, the chosen MCU and
 * an MCU catalogue, plus lists of hardware entries and networks. Hardware entries are found by
 * name and counted per subtype with instanceof, and networks are found by name. clone builds a new
 * model field by field, sharing the catalogue and the LDF objects. clone needs mcu to be set,
 * because otherwise it returns null.
 */
package com.elnerix.ncftool.newmodel.npf;

import com.elnerix.ncftool.newmodel.mcu.MCUInfo;
import com.elnerix.ncftool.newmodel.mcu.MCUModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Cloneable is declared, but clone below builds the copy by hand instead of going through
 * Object.clone.
 */
public class NPFModel implements Cloneable {
	private int idleTimeout;
	private int diagnosticClass;
	private int clock;
	private boolean useXGATE;
	private MCUInfo mcu;
	private MCUModel mcuModel;
	private boolean resynch;
	private boolean mtimerSupport;
	private boolean autobaud;
	private int messageLength;

	/**
	 * The getters return these lists directly, so callers share them with the model.
	 */
	ArrayList<Hardware> hardwares = new ArrayList<Hardware>();
	ArrayList<Network> networks = new ArrayList<Network>();

	public NPFModel(int idle, int diag, int ckl, boolean xgate, MCUInfo mcu,
			boolean enableResync, boolean enableMultiTimer, boolean enableAutoBaud,
			int msgLen) {
		idleTimeout = idle;
		diagnosticClass = diag;
		clock = ckl;
		useXGATE = xgate;
		this.mcu = mcu;
		resynch = enableResync;
		mtimerSupport = enableMultiTimer;
		autobaud = enableAutoBaud;
		this.messageLength = msgLen;
	}

	/**
	 * Leaves mcu null, so clone on such a model returns null until setMcu is called.
	 */
	public NPFModel() {
	}

	// Returns null when no MCU is set
	public NPFModel clone() throws CloneNotSupportedException {
		NPFModel mymod = null;
		if (mcu != null) {

			mymod = new NPFModel();
			mymod.setIdleTimeout(getIdleTimeout());
			mymod.setDiagnosticClass(getDiagnosticClass());
			mymod.setClock(getClock());
			mymod.setUseXGATE(isUseXGATE());
			mymod.setResynch(getResynch());
			mymod.setMultiTimer(getMultiTimer());
			// The MCU catalogue is passed by reference, so both models share one MCUModel.
			mymod.setMcuModel(getMcuModel());
			mymod.setAutobaud(getAutobaud());
			mymod.setMessageLength(getMessageLength());

			
			// The copied MCU is a plain MCUInfo built from the name only. If the original was, for
			// example, an MCUSCIInfo, the clone's mcu has none of its addresses, version or type
			// code.
			MCUInfo m = new MCUInfo(mcu.getName());
			mymod.setMcu(m);

			// Only SCI and UART entries are rebuilt, so GPIO and SLIC entries are absent from the
			// clone. SCI entries keep only their name, channel and timer.
			for (Hardware hw : hardwares) {
				if (hw instanceof SCIHardware) {
					SCIHardware shw = (SCIHardware) hw;
					SCIHardware h = new SCIHardware(shw.getName(),
							shw.getChannel(), shw.getTimer());
					mymod.addHardware(h);
				}
				
				if(hw instanceof UARTHardware)
				{
					UARTHardware uhw = (UARTHardware)hw;
					UARTHardware h = new UARTHardware(uhw.getName(), uhw.getChannel());
					mymod.addHardware(h);
				}
			}

			// Each network is rebuilt from its strings, with the LDF model and node shared by
			// reference. The supported-SID list is not copied, so each cloned network starts with
			// an empty one.
			for (Network nw : networks) {
				Network n = new Network();
				n.setName(nw.getName());
				n.setLdfModel(nw.getLdfModel());
				n.setLdfFile(nw.getLdfFile());
				n.setDevice(nw.getDevice());
				n.setNode(nw.getNode());
				n.setLdfNode(nw.getLdfNode());
				mymod.addNetwork(n);
			}
		}

		return mymod;
	}

	/**
	 * Counts by instanceof; for example, a list holding two SCI entries and one UART entry gives 2
	 * here and 1 from getUARTHardwareCount.
	 */
	public int getSCIHardwareCount() {
		int count = 0;
		for (Hardware hw : hardwares) {
			if (hw instanceof SCIHardware) {
				count++;
			}
		}
		return count;
	}
	
	public int getSLICHardwareCount() {
		int count = 0;
		for (Hardware hw : hardwares) {
			if (hw instanceof SLICHardware) {
				count++;
			}
		}
		return count;
	}

	public int getGPIOHardwareCount() {
		int count = 0;
		for (Hardware hw : hardwares) {
			if (hw instanceof GPIOHardware) {
				count++;
			}
		}
		return count;
	}
	
	public int getUARTHardwareCount() {
		int count = 0;
		for (Hardware hw : hardwares) {
			if (hw instanceof UARTHardware) {
				count++;
			}
		}
		return count;
	}

	public void addHardware(Hardware hw) {
		hardwares.add(hw);
	}

	public void addNetwork(Network n) {
		networks.add(n);
	}

	/**
	 * Returns the first entry whose name equals the argument, or null, so with duplicate names
	 * only the earliest entry can be reached.
	 */
	public Hardware getHardware(String name) {
		for (Hardware hw : hardwares) {
			if (hw.getName().equals(name)) {
				return hw;
			}
		}
		return null;
	}

	/**
	 * Uses the same first-match rule as getHardware and returns -1 when no name matches.
	 */
	public int getHardwareIndex(String name) {
		for (int i = 0; i < hardwares.size(); i++) {
			if (hardwares.get(i).getName().equals(name)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Uses the same first-match rule; equals is called on each network's name, so a network with a
	 * null name throws here.
	 */
	public Network getNetwork(String name) {
		for (Network n : networks) {
			if (n.getName().equals(name)) {
				return n;
			}
		}
		return null;
	}

	public MCUModel getMcuModel() {
		return mcuModel;
	}

	public void setMcuModel(MCUModel mcuModel) {
		this.mcuModel = mcuModel;
	}

	public int getIdleTimeout() {
		return idleTimeout;
	}

	public void setIdleTimeout(int idleTimeout) {
		this.idleTimeout = idleTimeout;
	}

	public int getMessageLength() {
		return messageLength;
	}

	public void setMessageLength(int length) {
		this.messageLength = length;
	}

	public int getDiagnosticClass() {
		return diagnosticClass;
	}

	public void setDiagnosticClass(int diagnosticClass) {
		this.diagnosticClass = diagnosticClass;
	}

	public int getClock() {
		return clock;
	}

	public void setClock(int clock) {
		this.clock = clock;
	}

	public boolean isUseXGATE() {
		return useXGATE;
	}

	public void setUseXGATE(boolean useXGATE) {
		this.useXGATE = useXGATE;
	}
	
	public void setResynch(boolean resynch) {
		this.resynch = resynch;
	}

	public void setMultiTimer(boolean mtimer) {
		this.mtimerSupport = mtimer;
	}

	public void setAutobaud(boolean autobaud) {
		this.autobaud = autobaud;
	}

	/**
	 * The primitive flags are autoboxed to Boolean here; clone passes them back into the boolean
	 * setters, where they unbox.
	 */
	public Boolean getResynch() {
		return resynch;
	}

	public Boolean getMultiTimer() {
		return mtimerSupport;
	}

	public Boolean getAutobaud() {
		return autobaud;
	}

	public MCUInfo getMcu() {
		return mcu;
	}

	public void setMcu(MCUInfo mcu) {
		this.mcu = mcu;
	}

	public List<Hardware> getHardwares() {
		return hardwares;
	}

	public void setHardwares(ArrayList<Hardware> hardwares) {
		this.hardwares = hardwares;
	}

	public List<Network> getNetworks() {
		return networks;
	}

	public void setNetworks(ArrayList<Network> networks) {
		this.networks = networks;
	}
}
