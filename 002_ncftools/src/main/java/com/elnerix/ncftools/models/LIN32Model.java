/*
 * Builds the records the LIN32 templates read, one per LGN interface, each paired by position with
 * an LDF script. describeInterface turns one LDF into frames, signals, node attributes and
 * schedule tables as seen from one node. Frames are added to a list and to a name-keyed map at the
 * same time, so later steps find them by name. Order matters: unconditional frames come first,
 * because event triggered and sporadic frames, attributes, schedule items and commandData's
 * configuration bytes all look them up by name. Records are insertion-ordered maps made by record.
 */
package com.elnerix.ncftools.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.elnerix.ncftools.models.ldf.LDFByteArraySignal;
import com.elnerix.ncftools.models.ldf.LDFEventTriggeredFrame;
import com.elnerix.ncftools.models.ldf.LDFFrame;
import com.elnerix.ncftools.models.ldf.LDFFrameSignalCarried;
import com.elnerix.ncftools.models.ldf.LDFNodeAttrConfgFrames;
import com.elnerix.ncftools.models.ldf.LDFNodeAttribute;
import com.elnerix.ncftools.models.ldf.LDFScalarSignal;
import com.elnerix.ncftools.models.ldf.LDFScheduleCommand;
import com.elnerix.ncftools.models.ldf.LDFScheduleTable;
import com.elnerix.ncftools.models.ldf.LDFScheduleTableSlot;
import com.elnerix.ncftools.models.ldf.LDFScript;
import com.elnerix.ncftools.models.ldf.LDFSporadicFrame;
import com.elnerix.ncftools.models.lgn.LGNInterface;
import com.elnerix.ncftools.models.lgn.LGNScript;

/**
 * Input of the LIN32 templates: the LGN script and the LDF script of each of its interfaces.
 * The templates read ready-made records (maps) from it; describeInterface is shared with LIN16Model.
 * LIN32Model.java
 */
public class LIN32Model {
	private LGNScript lgnScript;
	/**
	 * Starts empty, so getInterfaces yields no records until the scripts are set.
	 */
	private List<LDFScript> lstLdfScript = new ArrayList<LDFScript>();

	public void setLgnScript(LGNScript lgnScript){
		this.lgnScript = lgnScript;
	}
	public void setLstLdfScript(List<LDFScript> lstLdfScript){
		this.lstLdfScript = lstLdfScript;
	}

	public String getNodeName(){
		return lgnScript.getNodeIdentifier();
	}

	// the command kinds of a schedule item, named as in the LDF
	public LDFScheduleCommand.CommandType[] getCommandTypes(){
		return LDFScheduleCommand.CommandType.values();
	}

	/**
	 * One record an interface of the LGN file, with the LDF script of the same position.
	 */
	public List<Map<String, Object>> getInterfaces(){
		List<Map<String, Object>> ifcs = new ArrayList<Map<String, Object>>();
		List<LGNInterface> lgnIfcs = lgnScript.getLgnInterfaces();
		// The loop stops at the shorter of the two lists. For example, three interfaces and two
		// LDF scripts give two records, and the third interface is dropped without an error.
		for (int i = 0; i < lgnIfcs.size() && i < lstLdfScript.size(); i++) {
			LGNInterface ifc = lgnIfcs.get(i);
			ifcs.add(describeInterface(ifc.getSciName(), ifc.getFileName(), lgnScript.getNodeIdentifier(), lstLdfScript.get(i)));
		}
		return ifcs;
	}

	/**
	 * What the configuration files hold for one LDF seen from the node nodeName. Handles are the
	 * positions in the lists; C names are prefixed with the interface (or network) name.
	 */
	static Map<String, Object> describeInterface(String name, String file, String nodeName, LDFScript ldf){
		// The node counts as master when its name matches the master's name, ignoring case. With
		// no nodes section or no master, every node is seen as a slave.
		boolean master = ldf.getNodes() != null && ldf.getNodes().getMaster() != null
				&& nodeName.equalsIgnoreCase(ldf.getNodes().getMaster().getMasterName());
		Number speed = ldf.getLinSpeed();
		Map<String, Map<String, Object>> frameByName = new HashMap<String, Map<String, Object>>();
		List<Map<String, Object>> frames = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> signals = new ArrayList<Map<String, Object>>();
		Map<String, Map<String, Object>> signalByName = new HashMap<String, Map<String, Object>>();

		if (ldf.getFrames() != null) {
			for (LDFFrame f : ldf.getFrames()) {
				// The master gets SUB for every frame it does not publish; a slave gets SUB only
				// when the subscriber lookup finds it, and otherwise NONE.
				String dir = nodeName.equalsIgnoreCase(f.getPublisherNodeName()) ? "PUB"
						: master || f.findSubscriberNode(nodeName, ldf.getSignals()) ? "SUB" : "NONE";
				Map<String, Object> frame = addFrame(frames, frameByName, name, f.getFrameName(), f.getFrameId(), f.getFrameSize(), "UNCD", dir, null);
				// A frame the node neither publishes nor receives still gets its record, so
				// schedule items and attributes can find it, but it adds no signals.
				if (dir.equals("NONE") || f.getSignalsCarried() == null) {
					continue;
				}
				for (LDFFrameSignalCarried sc : f.getSignalsCarried()) {
					// A signal carried by several frames gets one record only, tied to the first
					// frame met that the node publishes or receives.
					if (signalByName.containsKey(sc.getSignalName())) {
						continue;
					}
					// A signal the LDF does not define still gets a record, with a null size and
					// an empty init list.
					Object sig = ldf.getSignals() == null ? null : ldf.getSignals().findSignalItem(sc.getSignalName());
					List<Integer> init = new ArrayList<Integer>();
					Integer size = null;
					if (sig instanceof LDFScalarSignal) {
						size = ((LDFScalarSignal) sig).getSignalSize();
						if (((LDFScalarSignal) sig).getRawValue() != null) {
							init.add(((LDFScalarSignal) sig).getRawValue());
						}
					} else if (sig instanceof LDFByteArraySignal) {
						size = ((LDFByteArraySignal) sig).getSignalSize();
						init.addAll(((LDFByteArraySignal) sig).getRawValues());
					}
					// With interface LI0 and signal Temp, the macro is LI0_SIG_Temp; frame holds
					// the carrying frame's macro.
					Map<String, Object> signal = record("name", sc.getSignalName(), "macro", name + "_SIG_" + sc.getSignalName(),
							"frame", frame.get("macro"), "offset", sc.getSignalOffset(), "size", size, "init", init);
					signals.add(signal);
					signalByName.put(sc.getSignalName(), signal);
				}
			}
		}
		// event-triggered and sporadic frames go the way of their associated frames
		if (ldf.getEventTriggeredFrames() != null) {
			for (LDFEventTriggeredFrame et : ldf.getEventTriggeredFrames()) {
				// lookup drops any name not yet registered, so only unconditional frames added
				// above can be associated.
				List<Map<String, Object>> assoc = lookup(frameByName, et.getAssociatedFrameNames());
				// The event triggered frame keeps its own ID but takes its length from its first
				// associated frame; with none found, the length is null.
				addFrame(frames, frameByName, name, et.getEtFrameName(), et.getEtFrameId(),
						assoc.isEmpty() ? null : (Integer) assoc.get(0).get("len"), "EVNT", direction(assoc), assoc);
			}
		}
		if (ldf.getSporadicFrames() != null) {
			for (LDFSporadicFrame sp : ldf.getSporadicFrames()) {
				// a sporadic slot has no id of its own: the header is that of the associated frame sent
				List<Map<String, Object>> assoc = lookup(frameByName, sp.getAssociatedFrameNames());
				// An empty map makes id and len null when no associated frame is found, and
				// addFrame then also leaves pid null.
				Map<String, Object> first = assoc.isEmpty() ? new HashMap<String, Object>() : assoc.get(0);
				addFrame(frames, frameByName, name, sp.getSporadicFrameName(), (Integer) first.get("id"),
						(Integer) first.get("len"), "SPRDC", direction(assoc), assoc);
			}
		}
		if (ldf.getDiagnosticFrames() != null) {
			for (LDFFrame f : ldf.getDiagnosticFrames()) {
				// The master publishes MasterReq and receives the other diagnostic frames; a slave
				// does the reverse. For example, master true and MasterReq give PUB, while a slave
				// with MasterReq gets SUB.
				boolean masterRequest = "MasterReq".equals(f.getFrameName());
				addFrame(frames, frameByName, name, f.getFrameName(), f.getFrameId(), f.getFrameSize(), "DIAG",
						master == masterRequest ? "PUB" : "SUB", null);
			}
		}

		List<Map<String, Object>> attrs = new ArrayList<Map<String, Object>>();
		if (ldf.getNodeAttributes() != null) {
			for (LDFNodeAttribute a : ldf.getNodeAttributes()) {
				// a slave has its own attributes; the master those of all its slaves
				if (!master && !nodeName.equalsIgnoreCase(a.getNodeName())) {
					continue;
				}
				List<Object> cfgFrames = new ArrayList<Object>();
				List<Integer> msgIds = new ArrayList<Integer>();
				// Configurable frames with no registered record are skipped, and a message ID is
				// only collected for a frame that is kept.
				for (LDFNodeAttrConfgFrames cf : a.getConfigurableFrames()) {
					Map<String, Object> frame = frameByName.get(cf.getFrameName());
					if (frame != null) {
						cfgFrames.add(frame.get("macro"));
						if (cf.getMessageId() != null) {
							msgIds.add(cf.getMessageId());
						}
					}
				}
				// This is null when the node carries no such signal or names no response error,
				// and the record then holds null.
				Map<String, Object> respErr = signalByName.get(a.getResponseError());
				// msgIds is passed only when every kept frame had a message ID. For example, three
				// kept frames with two IDs give null.
				attrs.add(record("name", a.getNodeName(), "initialNad", a.getInitialNad(), "configuredNad", a.getConfiguredNad(),
						"supplierId", a.getProdSupplierId(), "functionId", a.getProdFunctionId(), "variant", a.getProdVariant(),
						"p2Min", a.getP2MinTime(), "stMin", a.getStMinTime(), "nAs", a.getnAsTimeout(), "nCr", a.getnCrTimeout(),
						"cfgFrames", cfgFrames, "msgIds", msgIds.size() == cfgFrames.size() ? msgIds : null,
						"responseError", respErr == null ? null : respErr.get("macro")));
			}
		}

		List<Map<String, Object>> schedules = new ArrayList<Map<String, Object>>();
		if (ldf.getScheduleTables() != null) {
			for (LDFScheduleTable t : ldf.getScheduleTables()) {
				List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
				for (LDFScheduleTableSlot slot : t.getSlots()) {
					LDFScheduleCommand c = slot.getCommand();
					// A frame command looks up its frame name; any other command looks up its
					// command type's name. An item is FRAME when that name is a registered frame;
					// otherwise it gets the command type and the bytes from commandData.
					String frameName = c.getCmdType() == LDFScheduleCommand.CommandType.FrameName ? c.getCmdName() : c.getCmdType().name();
					Map<String, Object> frame = frameByName.get(frameName);
					items.add(record("type", frame != null ? "FRAME" : c.getCmdType().name(), "frame", frame == null ? null : frame.get("macro"),
							"data", frame != null ? null : commandData(c, ldf, frameByName), "delay", slot.getSlotTime()));
				}
				schedules.add(record("name", t.getScheduleTableName(), "macro", name + "_SCH_" + t.getScheduleTableName(), "items", items));
			}
		}

		String protocol = ldf.getLinProtocolVersion();
		// Quotes are stripped from the file name and the protocol. baudRate is the LDF speed times
		// 1000, rounded; 19.2 gives 19200.
		return record("name", name, "file", file == null ? null : file.replaceAll("\"", ""), "node", nodeName, "master", master,
				"protocol", protocol == null ? null : protocol.replaceAll("\"", ""),
				"baudRate", speed == null ? null : Math.round(speed.doubleValue() * 1000),
				"frames", frames, "signals", signals, "schedules", schedules, "nodeAttributes", attrs);
	}

	/**
	 * The handle of a frame is its position in frames. A second frame with the same name stays in
	 * the list but replaces the first one in frameByName.
	 */
	private static Map<String, Object> addFrame(List<Map<String, Object>> frames, Map<String, Map<String, Object>> frameByName,
			String prefix, String frameName, Integer id, Integer len, String type, String dir, List<Map<String, Object>> assoc){
		List<Object> assocMacros = new ArrayList<Object>();
		if (assoc != null) {
			for (Map<String, Object> a : assoc) {
				assocMacros.add(a.get("macro"));
			}
		}
		// With interface LI0 and frame Motor, the macro is LI0_FRM_Motor.
		Map<String, Object> frame = record("name", frameName, "macro", prefix + "_FRM_" + frameName, "id", id,
				"pid", id == null ? null : pid(id), "len", len, "type", type, "dir", dir, "assoc", assocMacros);
		frames.add(frame);
		frameByName.put(frameName, frame);
		return frame;
	}

	/**
	 * The PID comes from LDFFrame's own computation, on a throwaway frame that carries only the
	 * ID.
	 */
	private static Integer pid(Integer id){
		LDFFrame f = new LDFFrame();
		f.setFrameId(id);
		return f.getFramePID();
	}

	private static List<Map<String, Object>> lookup(Map<String, Map<String, Object>> frameByName, List<String> names){
		List<Map<String, Object>> frames = new ArrayList<Map<String, Object>>();
		for (String n : names) {
			if (frameByName.containsKey(n)) {
				frames.add(frameByName.get(n));
			}
		}
		return frames;
	}

	// published if the node publishes one of the frames, else subscribed if it subscribes to one
	private static String direction(List<Map<String, Object>> frames){
		// PUB wins at once; an empty list gives NONE.
		String dir = "NONE";
		for (Map<String, Object> f : frames) {
			if (f.get("dir").equals("PUB")) {
				return "PUB";
			} else if (f.get("dir").equals("SUB")) {
				dir = "SUB";
			}
		}
		return dir;
	}

	/**
	 * The eight bytes of the master request a configuration command sends (LIN node configuration
	 * services: NAD, PCI, SID, data). A command that names a node takes its NAD and product id from
	 * that node's attributes.
	 */
	private static List<Integer> commandData(LDFScheduleCommand c, LDFScript ldf, Map<String, Map<String, Object>> frameByName){
		// The loop does not stop at a match, so when several attributes name the node, the last
		// one is used.
		LDFNodeAttribute a = null;
		if (c.getNodeName() != null && ldf.getNodeAttributes() != null) {
			for (LDFNodeAttribute n : ldf.getNodeAttributes()) {
				if (c.getNodeName().equals(n.getNodeName())) {
					a = n;
				}
			}
		}
		// A node without attributes has no NAD, and bytes sends it as 0xFF.
		Integer nad = a == null ? null : a.getConfiguredNad();
		// The supplier ID comes from the node's attributes when there are any, else from the
		// command itself.
		Integer supplier = a == null ? c.getSupplierID() : a.getProdSupplierId();
		switch (c.getCmdType()) {
		case AssignNAD:
			Integer function = a == null ? c.getFunctionID() : a.getProdFunctionId();
			// Without attributes, the command's old NAD is used; with them, the initial NAD, or
			// the configured NAD when no initial one is given.
			Integer initial = a == null ? c.getOldNAD() : a.getInitialNad() != null ? a.getInitialNad() : nad;
			// The IDs go low byte first: supplier 0x1234 gives 0x34, then 0x12.
			return bytes(initial, 0x06, 0xB0, lo(supplier), hi(supplier), lo(function), hi(function), a == null ? c.getNewNAD() : nad);
		case ConditionalChangeNAD:
			return bytes(c.getInitNad(), 0x06, 0xB3, c.getNadId(), c.getNadByte(), c.getNadMask(), c.getNadInvert(), c.getNewNad());
		case DataDump:
			return bytes(nad, 0x06, 0xB4, c.getDataDumpD1(), c.getDataDumpD2(), c.getDataDumpD3(), c.getDataDumpD4(), c.getDataDumpD5());
		case SaveConfiguration:
			return bytes(nad, 0x01, 0xB6, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF);
		case AssignFrameIdRange:
			Integer[] pids = { c.getFramePid1(), c.getFramePid2(), c.getFramePid3(), c.getFramePid4() };
			// without PIDs, those of the node's configurable frames from the start index on
			for (int i = 0; c.getFramePid1() == null && i < 4; i++) {
				int k = (c.getFrameIndex() == null ? 0 : c.getFrameIndex()) + i;
				List<LDFNodeAttrConfgFrames> cfs = a == null ? new ArrayList<LDFNodeAttrConfgFrames>() : a.getConfigurableFrames();
				Map<String, Object> f = k < cfs.size() ? frameByName.get(cfs.get(k).getFrameName()) : null;
				pids[i] = f == null || f.get("pid") == null ? 0xFF : (Integer) f.get("pid");
			}
			return bytes(nad, 0x06, 0xB7, c.getFrameIndex(), pids[0], pids[1], pids[2], pids[3]);
		case FreeFormat:
			return bytes(c.getFreeFormatD1(), c.getFreeFormatD2(), c.getFreeFormatD3(), c.getFreeFormatD4(),
					c.getFreeFormatD5(), c.getFreeFormatD6(), c.getFreeFormatD7(), c.getFreeFormatD8());
		case AssignFrameId:
			Integer msgId = null;
			// When several configurable frames match, the last one's message ID is used.
			for (LDFNodeAttrConfgFrames cf : a == null ? new ArrayList<LDFNodeAttrConfgFrames>() : a.getConfigurableFrames()) {
				if (cf.getFrameName().equals(c.getFrameName())) {
					msgId = cf.getMessageId();
				}
			}
			Map<String, Object> f = frameByName.get(c.getFrameName());
			return bytes(nad, 0x06, 0xB1, lo(supplier), hi(supplier), lo(msgId), hi(msgId), f == null ? null : (Integer) f.get("pid"));
		// Commands not handled here, such as a frame command whose frame is unknown, yield null
		// data.
		default:
			return null;
		}
	}

	private static Integer lo(Integer v){
		return v == null ? null : v & 0xFF;
	}
	private static Integer hi(Integer v){
		// The mask keeps the result from 0 to 255 even for a negative value, since the shift keeps
		// the sign.
		return v == null ? null : (v >> 8) & 0xFF;
	}
	// an absent value is sent as 0xFF, the unused byte of a diagnostic frame
	private static List<Integer> bytes(Integer... values){
		List<Integer> data = new ArrayList<Integer>();
		for (Integer v : values) {
			data.add(v == null ? 0xFF : v);
		}
		return data;
	}

	/**
	 * A record for the templates from name/value pairs.
	 */
	static Map<String, Object> record(Object... pairs){
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		// Keys must be Strings, and a trailing unpaired element is ignored. A repeated key keeps
		// its first position but takes the later value.
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			map.put((String) pairs[i], pairs[i + 1]);
		}
		return map;
	}
}
