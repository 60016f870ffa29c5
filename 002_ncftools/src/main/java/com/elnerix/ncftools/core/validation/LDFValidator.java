package com.elnerix.ncftools.core.validation;

import com.elnerix.ncftools.core.Utils;
import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.error.ErrorCode;
import com.elnerix.ncftools.models.error.LINError;
import com.elnerix.ncftools.models.ldf.LDFByteArraySignal;
import com.elnerix.ncftools.models.ldf.LDFEventTriggeredFrame;
import com.elnerix.ncftools.models.ldf.LDFFrame;
import com.elnerix.ncftools.models.ldf.LDFFrameSignalCarried;
import com.elnerix.ncftools.models.ldf.LDFNodeAttrConfgFrames;
import com.elnerix.ncftools.models.ldf.LDFNodeAttribute;
import com.elnerix.ncftools.models.ldf.LDFNodes;
import com.elnerix.ncftools.models.ldf.LDFScalarSignal;
import com.elnerix.ncftools.models.ldf.LDFScheduleCommand;
import com.elnerix.ncftools.models.ldf.LDFScheduleTable;
import com.elnerix.ncftools.models.ldf.LDFScheduleTableSlot;
import com.elnerix.ncftools.models.ldf.LDFScript;
import com.elnerix.ncftools.models.ldf.LDFSignalEncodingTypeRef;
import com.elnerix.ncftools.models.ldf.LDFSignals;
import com.elnerix.ncftools.models.ldf.LDFSporadicFrame;
import com.elnerix.ncftools.models.npf.NPFNetwork;
import com.elnerix.ncftools.models.npf.NPFNetworkRCR;
import com.elnerix.ncftools.models.npf.NPFScript;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.antlr.runtime.CommonToken;
import org.antlr.runtime.tree.CommonTree;

/**
 * The checks of an LDF file, and of the LDF files an NPF names. Each error names the offending
 * item, carries the line of the element it was found on and is stamped with the given file.
 * LDFValidator.java
 */
public class LDFValidator {

	/**
	 * Frame IDs 0 to 61, as the LDF form accepts them.
	 */
	private static final int MAX_FRAME_ID = 61;
	private static final int MAX_FRAME_SIZE = 8;

	/**
	 * Frames, signals, node attributes, signal representations and schedule tables against each
	 * other. A section the file lacks is simply empty. Also marks each scalar signal carried by no
	 * frame as unused and each one carried by several frames as multi, and works out each frame's
	 * minimum slot delay.
	 */
	public static List<LINError> validateLdfCodingLogic(LDFScript ldf, File file) {
		List<LINError> errs = new ArrayList<LINError>();
		LDFNodes nodes = ldf.getNodes();
		LDFSignals signals = ldf.getSignals();

		for (LDFScalarSignal s : signals.getScalarSignals()) {
			checkPubSub(s.getPublisherNodeName(), s.getSubscriberNodeNames(), nodes, s.getTokenInfo(), file, errs);
			int carriers = 0;
			for (LDFFrame f : ldf.getFrames()) {
				for (LDFFrameSignalCarried c : f.getSignalsCarried()) {
					if (s.getSignalName().equals(c.getSignalName())) {
						carriers++;
					}
				}
			}
			s.setIsUnusedSignal(carriers == 0);
			s.setIsMultiSignal(carriers > 1);
		}
		for (LDFByteArraySignal s : signals.getByteArraySignals()) {
			checkPubSub(s.getPublisherNodeName(), s.getSubscriberNodeNames(), nodes, s.getTokenInfo(), file, errs);
		}

		// Names are unique over all frame kinds, IDs over diagnostic, unconditional and event
		// triggered frames. The diagnostic frames come first, so a frame that takes their ID is
		// the one reported.
		Set<String> frameNames = new HashSet<String>();
		Set<Integer> frameIds = new HashSet<Integer>();
		for (LDFFrame f : ldf.getDiagnosticFrames()) {
			checkFrameHead(f.getFrameName(), f.getFrameId(), f.getTokenInfo(), frameNames, frameIds, file, errs);
		}
		for (LDFFrame f : ldf.getFrames()) {
			checkFrameHead(f.getFrameName(), f.getFrameId(), f.getTokenInfo(), frameNames, frameIds, file, errs);
			if (!isNode(f.getPublisherNodeName(), nodes)) {
				errs.add(error(ErrorCode.LDF_NODE_NOT_DEFINED, f.getTokenInfo(), f.getPublisherNodeName(), file));
			}
			if (f.getFrameSize() < 1 || f.getFrameSize() > MAX_FRAME_SIZE) {
				errs.add(error(ErrorCode.LDF_FRAME_SIZE_OUT_OF_RANGE, f.getTokenInfo(), f.getFrameName(), file));
			}
			checkSignalsInFrame(f, signals, file, errs);
		}
		for (LDFEventTriggeredFrame f : ldf.getEventTriggeredFrames()) {
			checkFrameHead(f.getEtFrameName(), f.getEtFrameId(), f.getTokenInfo(), frameNames, frameIds, file, errs);
			checkFramesExist(f.getAssociatedFrameNames(), ldf, false, f.getTokenInfo(), file, errs);
		}
		for (LDFSporadicFrame f : ldf.getSporadicFrames()) {
			checkFrameHead(f.getSporadicFrameName(), null, f.getTokenInfo(), frameNames, frameIds, file, errs);
			checkFramesExist(f.getAssociatedFrameNames(), ldf, false, f.getTokenInfo(), file, errs);
		}

		for (LDFNodeAttribute a : ldf.getNodeAttributes()) {
			if (!nodes.getSlaves().contains(a.getNodeName())) {
				errs.add(error(ErrorCode.LDF_NODE_NOT_DEFINED, a.getTokenInfo(), a.getNodeName(), file));
			}
			if (a.getResponseError() != null) {
				checkSignalsExist(Collections.singletonList(a.getResponseError()), signals, a.getTokenInfo(), file, errs);
			}
			checkSignalsExist(a.getFaultStateSignals(), signals, a.getTokenInfo(), file, errs);
			for (LDFNodeAttrConfgFrames cf : a.getConfigurableFrames()) {
				if (findFrame(cf.getFrameName(), ldf, true) == null) {
					errs.add(error(ErrorCode.LDF_FRAME_NOT_DEFINED, cf.getTokenInfo(), cf.getFrameName(), file));
				} else if (!isRelated(cf.getFrameName(), a.getNodeName(), ldf)) {
					errs.add(error(ErrorCode.LDF_FRAME_NOT_RELATED_TO_NODE, cf.getTokenInfo(), cf.getFrameName(), file));
				}
			}
		}

		for (LDFSignalEncodingTypeRef r : ldf.getSignalRepresentation()) {
			checkSignalsExist(r.getSignalNames(), signals, r.getTokenInfo(), file, errs);
		}

		boolean hasMinDelay = nodes.getMaster() != null && ldf.getLinSpeed() != null;
		if (hasMinDelay) {
			for (LDFFrame f : ldf.getFrames()) {
				f.calculateMinDelaySlot(nodes.getMaster().getJitter(), ldf.getLinSpeed());
			}
		}
		for (LDFScheduleTable t : ldf.getScheduleTables()) {
			for (LDFScheduleTableSlot slot : t.getSlots()) {
				checkCommand(slot, hasMinDelay, ldf, file, errs);
			}
		}
		return errs;
	}

	/**
	 * @return null when the node is the master or a slave of the LDF file
	 */
	public static LINError validateNodeExist(String nodeName, LDFScript ldf, File file) {
		if (isNode(nodeName, ldf.getNodes())) {
			return null;
		}
		return error(ErrorCode.LDF_NODE_NOT_DEFINED, tokenOf(ldf.getNpfNetwork()), nodeName, file);
	}

	/**
	 * A LIN 2.0 or J2602 LDF file allows diagnostic class 1 only.
	 */
	public static List<LINError> validateDiagnosticClass(NPFScript npf, LDFScript ldf, File file) {
		List<LINError> errs = new ArrayList<LINError>();
		NPFNetwork network = npf.getNetwork();
		String protocol = ldf.getLinProtocolVersion();
		if (network != null && network.getDiagnosticClass() != null && network.getDiagnosticClass() != 1 && protocol != null) {
			protocol = protocol.replaceAll("\"", "");
			if (protocol.startsWith("2.0") || protocol.startsWith("J2602")) {
				errs.add(error(ErrorCode.LDF_DIAG_CLASS_NOT_SUPPORTED, network.getTokenInfo(), ldf.getFileName(), file));
			}
		}
		return errs;
	}

	/**
	 * All LDF files of an NPF have one protocol version; the first file that differs is reported.
	 */
	public static List<LINError> validateProtocolVersion(List<LDFScript> ldfs, File file) {
		List<LINError> errs = new ArrayList<LINError>();
		String first = null;
		for (LDFScript ldf : ldfs) {
			String protocol = ldf.getLinProtocolVersion();
			if (first == null) {
				first = protocol;
			} else if (protocol != null && !first.equals(protocol)) {
				errs.add(error(ErrorCode.LDF_PROTOCOL_VERSION_DIFFERENT, tokenOf(ldf.getNpfNetwork()), ldf.getFileName(), file));
				break;
			}
		}
		return errs;
	}

	/**
	 * The node of a GPIO or SLIC network is a slave and its network the only one; in the old NPF
	 * layout, more than one network needs a master node among them.
	 */
	public static List<LINError> validateNpfNetworkInformation(List<LDFScript> ldfs, NPFScript npf, File file) {
		List<LINError> errs = new ArrayList<LINError>();
		NPFNetwork network = npf.getNetwork();
		if (network == null) {
			return errs;
		}
		Utils.HardwareType type = network.getHardwareType();
		boolean hasMaster = false;
		for (LDFScript ldf : ldfs) {
			NPFNetworkRCR rcr = ldf.getNpfNetwork() != null ? network.findNetwork(ldf.getNpfNetwork().getNetworkName()) : null;
			if (rcr == null) {
				continue;
			}
			boolean isMaster = ldf.getNodes().getMaster() != null && ldf.getNodes().getMaster().getMasterName().equals(rcr.getNodeName());
			hasMaster = hasMaster || isMaster;
			if (type == Utils.HardwareType.GPIO || type == Utils.HardwareType.SLIC) {
				if (isMaster) {
					errs.add(error(ErrorCode.LDF_GPIO_SLIC_MUST_BE_SLAVE, rcr.getTokenInfo(), rcr.getNodeName(), file));
				} else if (network.totalNetwork() > 1) {
					errs.add(error(ErrorCode.LDF_GPIO_SLIC_MUST_BE_SINGLE, rcr.getTokenInfo(), rcr.getNetworkName(), file));
				}
			}
		}
		if (npf.isOldModel() && !hasMaster && network.totalNetwork() > 1) {
			errs.add(error(ErrorCode.LDF_MULTI_NETWORK_NO_MASTER, null, null, file));
		}
		return errs;
	}

	private static void checkPubSub(String publisher, List<String> subscribers, LDFNodes nodes, CommonTree at, File file, List<LINError> errs) {
		if (!isNode(publisher, nodes)) {
			errs.add(error(ErrorCode.LDF_NODE_NOT_DEFINED, at, publisher, file));
		}
		for (String sub : subscribers) {
			if (!isNode(sub, nodes)) {
				errs.add(error(ErrorCode.LDF_NODE_NOT_DEFINED, at, sub, file));
			}
		}
	}

	/**
	 * The name is unique; a given ID is from 0 to 61 and unique.
	 */
	private static void checkFrameHead(String name, Integer id, CommonTree at, Set<String> names, Set<Integer> ids, File file, List<LINError> errs) {
		if (!names.add(name)) {
			errs.add(error(ErrorCode.LDF_FRAME_NAME_DUPLICATED, at, name, file));
		}
		if (id != null) {
			if (id < 0 || id > MAX_FRAME_ID) {
				errs.add(error(ErrorCode.LDF_FRAME_ID_OUT_OF_RANGE, at, name, file));
			} else if (!ids.add(id)) {
				errs.add(error(ErrorCode.LDF_FRAME_ID_DUPLICATED, at, name, file));
			}
		}
	}

	/**
	 * The frame carries signals, each defined, inside the frame and clear of the others.
	 */
	private static void checkSignalsInFrame(LDFFrame f, LDFSignals signals, File file, List<LINError> errs) {
		if (f.totalSignalsCarried() == 0) {
			errs.add(error(ErrorCode.LDF_FRAME_NO_SIGNAL, f.getTokenInfo(), f.getFrameName(), file));
			return;
		}
		List<LDFFrameSignalCarried> byOffset = new ArrayList<LDFFrameSignalCarried>(f.getSignalsCarried());
		Collections.sort(byOffset);
		int end = 0;
		for (LDFFrameSignalCarried c : byOffset) {
			Integer size = signalSize(signals.findSignalItem(c.getSignalName()));
			if (size == null) {
				errs.add(error(ErrorCode.LDF_SIGNAL_NOT_DEFINED, f.getTokenInfo(), c.getSignalName(), file));
				continue;
			}
			if (c.getSignalOffset() < 0 || c.getSignalOffset() + size > f.getFrameSize() * 8) {
				errs.add(error(ErrorCode.LDF_SIGNAL_OVERFLOW, f.getTokenInfo(), c.getSignalName(), file));
			}
			if (c.getSignalOffset() < end) {
				errs.add(error(ErrorCode.LDF_SIGNAL_OVERLAP, f.getTokenInfo(), c.getSignalName(), file));
			}
			end = Math.max(end, c.getSignalOffset() + size);
		}
	}

	private static void checkFramesExist(List<String> frameNames, LDFScript ldf, boolean anyKind, CommonTree at, File file, List<LINError> errs) {
		for (String name : frameNames) {
			if (findFrame(name, ldf, anyKind) == null) {
				errs.add(error(ErrorCode.LDF_FRAME_NOT_DEFINED, at, name, file));
			}
		}
	}

	private static void checkSignalsExist(List<String> signalNames, LDFSignals signals, CommonTree at, File file, List<LINError> errs) {
		for (String name : signalNames) {
			if (signals.findSignalItem(name) == null) {
				errs.add(error(ErrorCode.LDF_SIGNAL_NOT_DEFINED, at, name, file));
			}
		}
	}

	/**
	 * A frame command names a frame; a command on a node names a slave; a slot of an unconditional
	 * frame is at least the frame's minimum slot delay, when that is known.
	 */
	private static void checkCommand(LDFScheduleTableSlot slot, boolean hasMinDelay, LDFScript ldf, File file, List<LINError> errs) {
		LDFScheduleCommand c = slot.getCommand();
		if (c.getCmdType() == LDFScheduleCommand.CommandType.FrameName) {
			NCFModel frame = findFrame(c.getCmdName(), ldf, true);
			if (frame == null) {
				errs.add(error(ErrorCode.LDF_FRAME_NOT_DEFINED, c.getTokenInfo(), c.getCmdName(), file));
			} else if (hasMinDelay && frame instanceof LDFFrame && slot.getSlotTime() < ((LDFFrame) frame).getMinDelaySlot()) {
				errs.add(error(ErrorCode.LDF_SLOT_DELAY_TOO_SHORT, c.getTokenInfo(), c.getCmdName(), file));
			}
		}
		if (c.getNodeName() != null && !ldf.getNodes().getSlaves().contains(c.getNodeName())) {
			errs.add(error(ErrorCode.LDF_NODE_NOT_DEFINED, c.getTokenInfo(), c.getNodeName(), file));
		}
		if (c.getFrameName() != null && findFrame(c.getFrameName(), ldf, true) == null) {
			errs.add(error(ErrorCode.LDF_FRAME_NOT_DEFINED, c.getTokenInfo(), c.getFrameName(), file));
		}
	}

	/**
	 * The unconditional frame of that name, or with anyKind also the event triggered or sporadic
	 * one; null when there is none.
	 */
	private static NCFModel findFrame(String name, LDFScript ldf, boolean anyKind) {
		for (LDFFrame f : ldf.getFrames()) {
			if (f.getFrameName().equals(name)) {
				return f;
			}
		}
		if (anyKind) {
			for (LDFEventTriggeredFrame f : ldf.getEventTriggeredFrames()) {
				if (f.getEtFrameName().equals(name)) {
					return f;
				}
			}
			for (LDFSporadicFrame f : ldf.getSporadicFrames()) {
				if (f.getSporadicFrameName().equals(name)) {
					return f;
				}
			}
		}
		return null;
	}

	/**
	 * The node publishes the frame or subscribes to one of its signals; for an event triggered or
	 * sporadic frame, that of one of its associated frames.
	 */
	private static boolean isRelated(String frameName, String nodeName, LDFScript ldf) {
		NCFModel frame = findFrame(frameName, ldf, true);
		List<String> unconditional = new ArrayList<String>();
		if (frame instanceof LDFFrame) {
			unconditional.add(frameName);
		} else if (frame instanceof LDFEventTriggeredFrame) {
			unconditional.addAll(((LDFEventTriggeredFrame) frame).getAssociatedFrameNames());
		} else if (frame instanceof LDFSporadicFrame) {
			unconditional.addAll(((LDFSporadicFrame) frame).getAssociatedFrameNames());
		}
		for (String name : unconditional) {
			LDFFrame f = (LDFFrame) findFrame(name, ldf, false);
			if (f != null && (nodeName.equals(f.getPublisherNodeName()) || f.findSubscriberNode(nodeName, ldf.getSignals()))) {
				return true;
			}
		}
		return false;
	}

	private static Integer signalSize(NCFModel signal) {
		if (signal instanceof LDFScalarSignal) {
			return ((LDFScalarSignal) signal).getSignalSize();
		}
		if (signal instanceof LDFByteArraySignal) {
			return ((LDFByteArraySignal) signal).getSignalSize();
		}
		return null;
	}

	private static boolean isNode(String name, LDFNodes nodes) {
		return (nodes.getMaster() != null && nodes.getMaster().getMasterName().equals(name)) || nodes.getSlaves().contains(name);
	}

	private static CommonTree tokenOf(NPFNetworkRCR rcr) {
		return rcr != null ? rcr.getTokenInfo() : null;
	}

	/**
	 * An error whose detail is the offending name, on the line of the element it was found on.
	 */
	private static LINError error(ErrorCode code, CommonTree at, String name, File file) {
		CommonToken token = new CommonToken(0, name);
		token.setLine(at != null ? at.getLine() : 0);
		LINError err = new LINError(code, new CommonTree(token));
		if (file != null) {
			err.setFileName(file.getName());
		}
		return err;
	}
}
