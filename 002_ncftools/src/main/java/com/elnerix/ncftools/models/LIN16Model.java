package com.elnerix.ncftools.models;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.elnerix.ncftools.core.Utils;
import com.elnerix.ncftools.models.ldf.LDFScheduleCommand;
import com.elnerix.ncftools.models.ldf.LDFScript;
import com.elnerix.ncftools.models.mcu.MCUInfo;
import com.elnerix.ncftools.models.mcu.MCUScript;
import com.elnerix.ncftools.models.npf.NPFHardware;
import com.elnerix.ncftools.models.npf.NPFHardwareDetail;
import com.elnerix.ncftools.models.npf.NPFInterface;
import com.elnerix.ncftools.models.npf.NPFNetwork;
import com.elnerix.ncftools.models.npf.NPFNetworkRCR;
import com.elnerix.ncftools.models.npf.NPFNetworkSupportSID;
import com.elnerix.ncftools.models.npf.NPFScript;

/**
 * Input of the LIN16 templates: the MCU configuration, the NPF script and the LDF script of each
 * network of the NPF, in the order of its networks.
 * LIN16Model.java
 */
public class LIN16Model {
	private MCUScript mcuScript;
	private NPFScript npfScript;
	private List<LDFScript> lstLdfScript = new ArrayList<LDFScript>();

	public void setMcuScript(MCUScript mcuScript){
		this.mcuScript = mcuScript;
	}
	public void setNpfScript(NPFScript npfScript){
		this.npfScript = npfScript;
	}
	public void setLstLdfScript(List<LDFScript> lstLdfScript){
		this.lstLdfScript = lstLdfScript;
	}

	public LDFScheduleCommand.CommandType[] getCommandTypes(){
		return LDFScheduleCommand.CommandType.values();
	}

	public boolean isOldModel(){
		return npfScript.isOldModel();
	}

	// the network section: idle timeout, diagnostic class, max message length
	public NPFNetwork getNetwork(){
		return npfScript.getNetwork();
	}

	/**
	 * The MCU of the NPF with its type and SCI version from the MCU configuration.
	 */
	public Map<String, Object> getMcu(){
		String name = npfScript.getMcu().getMcuName();
		MCUInfo info = mcuScript.findMCUInfo(name);
		return LIN32Model.record("name", name, "busClock", npfScript.getMcu().getBusClock(), "xgate", yes(npfScript.getMcu().getXgateSupport()),
				"type", info == null || info.getMcuType() == null ? null : info.getMcuType().replaceAll("_", ""),
				"version", info == null ? null : info.getMcuVersion());
	}

	/**
	 * Each SCI, UART, SLIC and GPIO device of the hardware section; an SCI or UART device with its
	 * channel, the register base address of that channel on the MCU and its timer channel.
	 */
	public List<Map<String, Object>> getDevices(){
		List<Map<String, Object>> devices = new ArrayList<Map<String, Object>>();
		NPFHardware hw = npfScript.getHardware();
		if (hw == null) {
			return devices;
		}
		MCUInfo info = mcuScript.findMCUInfo(npfScript.getMcu().getMcuName());
		List<NPFHardwareDetail> all = new ArrayList<NPFHardwareDetail>(hw.getScis());
		all.addAll(hw.getUarts());
		all.addAll(hw.getSlics());
		all.addAll(hw.getGpios());
		for (NPFHardwareDetail d : all) {
			Integer channel = d.getType() == Utils.HardwareType.UART ? d.getUartChannel() : d.getSciChannel();
			List<Integer> addresses = info == null ? null : info.getListRegisterAddress();
			devices.add(LIN32Model.record("name", d.getName(), "type", d.getType().name(), "channel", channel, "timer", d.getTimerChannel(),
					"address", channel == null || addresses == null || channel >= addresses.size() ? null : addresses.get(channel)));
		}
		return devices;
	}

	// network resynchronization and autobaud support (new layout), null when not given
	public Boolean getResync(){
		return yes(npfScript.getNetwork().getResyncSupport());
	}
	public Boolean getAutobaud(){
		return yes(npfScript.getNetwork().getAutobaudSupport());
	}

	/**
	 * Old layout: each interface with its device and resynchronization support.
	 */
	public List<Map<String, Object>> getInterfaces(){
		List<Map<String, Object>> intfs = new ArrayList<Map<String, Object>>();
		for (NPFInterface i : npfScript.getInterfaces()) {
			intfs.add(LIN32Model.record("name", i.getName(), "type", i.getType(), "device", i.getDevice(),
					"resync", yes(i.getResynchronizationSupport())));
		}
		return intfs;
	}

	// old layout: the base period of the timer in us
	public Integer getTimerPeriod(){
		return npfScript.getTimer() == null ? null : npfScript.getTimer().getPeriod();
	}

	/**
	 * One record a network of the NPF, for its node in its LDF, with the SIDs it supports and its
	 * device (new layout) or interface (old layout).
	 */
	public List<Map<String, Object>> getNetworks(){
		List<Map<String, Object>> networks = new ArrayList<Map<String, Object>>();
		List<NPFNetworkRCR> rcrs = npfScript.getNetwork().getNetworkRcrs();
		for (int i = 0; i < rcrs.size() && i < lstLdfScript.size(); i++) {
			NPFNetworkRCR rcr = rcrs.get(i);
			Map<String, Object> network = LIN32Model.describeInterface(rcr.getNetworkName(), rcr.getFileName(), rcr.getNodeName(), lstLdfScript.get(i));
			List<Map<String, Object>> sids = new ArrayList<Map<String, Object>>();
			for (NPFNetworkSupportSID sid : rcr.getSupportSID()) {
				sids.add(LIN32Model.record("name", sid.getServiceName(), "value", sid.getSIDNumber()));
			}
			network.put("sids", sids);
			network.put("device", npfScript.isOldModel() ? rcr.getInterfaceName() : rcr.getHardwareName());
			networks.add(network);
		}
		return networks;
	}

	private static Boolean yes(String value){
		return value == null ? null : "yes".equalsIgnoreCase(value);
	}
}
