/*
 * Converts parsed script objects for LDF, MCU, NPF and LGN into the matching new model objects.
 * Each converter starts from an empty model, fills it section by section from the script's
 * getters, and returns it. Most converters wrap their work in a catch-all, so a failure yields a
 * partly filled model; mcuOldToNew has none, so its exceptions reach the caller. The NPF
 * converters need an MCU model, either passed in or built by parsing the MCU script and running
 * mcuOldToNew. LDF conversion resolves names against the model it is building, so its sections
 * depend on each other's order.
 */
package com.elnerix.ncftool.newmodel;

import com.elnerix.ncftool.newmodel.ldf.AscIIValue;
import com.elnerix.ncftool.newmodel.ldf.AssignFrameIDCommand;
import com.elnerix.ncftool.newmodel.ldf.AssignFrameIDRangeCommand;
import com.elnerix.ncftool.newmodel.ldf.AssignNADCommand;
import com.elnerix.ncftool.newmodel.ldf.BCDValue;
import com.elnerix.ncftool.newmodel.ldf.ConditionalChangeNADCommand;
import com.elnerix.ncftool.newmodel.ldf.ConfigurableFrame;
import com.elnerix.ncftool.newmodel.ldf.ConfigurableFrame20;
import com.elnerix.ncftool.newmodel.ldf.ConfigurableFrame21;
import com.elnerix.ncftool.newmodel.ldf.DataDumpCommand;
import com.elnerix.ncftool.newmodel.ldf.EventTriggerFrame;
import com.elnerix.ncftool.newmodel.ldf.FreeFormatCommand;
import com.elnerix.ncftool.newmodel.ldf.IScheduleCommand;
import com.elnerix.ncftool.newmodel.ldf.LDFModel;
import com.elnerix.ncftool.newmodel.ldf.LogicalValue;
import com.elnerix.ncftool.newmodel.ldf.MasterNode;
import com.elnerix.ncftool.newmodel.ldf.Node;
import com.elnerix.ncftool.newmodel.ldf.NodeAttribute;
import com.elnerix.ncftool.newmodel.ldf.PhysicalValue;
import com.elnerix.ncftool.newmodel.ldf.SaveConfigurationCommand;
import com.elnerix.ncftool.newmodel.ldf.ScheduleItem;
import com.elnerix.ncftool.newmodel.ldf.ScheduleTable;
import com.elnerix.ncftool.newmodel.ldf.SignalArray;
import com.elnerix.ncftool.newmodel.ldf.SignalEncodingType;
import com.elnerix.ncftool.newmodel.ldf.SignalInFrame;
import com.elnerix.ncftool.newmodel.ldf.SignalRepresentation;
import com.elnerix.ncftool.newmodel.ldf.SignalScalar;
import com.elnerix.ncftool.newmodel.ldf.SlaveNode;
import com.elnerix.ncftool.newmodel.ldf.SporadicFrame;
import com.elnerix.ncftool.newmodel.ldf.UnconditionalFrame;
import com.elnerix.ncftool.newmodel.lgn.LGNModel;
import com.elnerix.ncftool.newmodel.mcu.MCUGPIOInfo;
import com.elnerix.ncftool.newmodel.mcu.MCUModel;
import com.elnerix.ncftool.newmodel.mcu.MCUSCIInfo;
import com.elnerix.ncftool.newmodel.mcu.MCUSLICInfo;
import com.elnerix.ncftool.newmodel.mcu.MCUUARTInfo;
import com.elnerix.ncftool.newmodel.npf.NPFModel;
import com.elnerix.ncftool.newmodel.npf.Network;
import com.elnerix.ncftool.newmodel.npf.SCIHardware;
import com.elnerix.ncftool.newmodel.npf.SupportSID;
import com.elnerix.ncftool.newmodel.npf.UARTHardware;
import com.elnerix.ncftool.newmodel.oldnpf.GPIOHardware;
import com.elnerix.ncftool.newmodel.oldnpf.Hardware;
import com.elnerix.ncftool.newmodel.oldnpf.Interface;
import com.elnerix.ncftool.newmodel.oldnpf.OldNPFModel;
import com.elnerix.ncftool.newmodel.oldnpf.SLICHardware;
import com.elnerix.ncftools.core.Utils;
import com.elnerix.ncftools.models.ldf.LDFByteArraySignal;
import com.elnerix.ncftools.models.ldf.LDFEventTriggeredFrame;
import com.elnerix.ncftools.models.ldf.LDFEventTriggeredFrames;
import com.elnerix.ncftools.models.ldf.LDFFrame;
import com.elnerix.ncftools.models.ldf.LDFFrameSignalCarried;
import com.elnerix.ncftools.models.ldf.LDFFrames;
import com.elnerix.ncftools.models.ldf.LDFNodeAttrConfgFrames;
import com.elnerix.ncftools.models.ldf.LDFNodeAttribute;
import com.elnerix.ncftools.models.ldf.LDFNodeAttributes;
import com.elnerix.ncftools.models.ldf.LDFScalarSignal;
import com.elnerix.ncftools.models.ldf.LDFScheduleCommand;
import com.elnerix.ncftools.models.ldf.LDFScheduleTable;
import com.elnerix.ncftools.models.ldf.LDFScheduleTableSlot;
import com.elnerix.ncftools.models.ldf.LDFScheduleTables;
import com.elnerix.ncftools.models.ldf.LDFScript;
import com.elnerix.ncftools.models.ldf.LDFSignalEncodingType;
import com.elnerix.ncftools.models.ldf.LDFSignalEncodingTypeDetail;
import com.elnerix.ncftools.models.ldf.LDFSignalEncodingTypeRef;
import com.elnerix.ncftools.models.ldf.LDFSignalEncodingTypes;
import com.elnerix.ncftools.models.ldf.LDFSignalRepresentation;
import com.elnerix.ncftools.models.ldf.LDFSporadicFrame;
import com.elnerix.ncftools.models.ldf.LDFSporadicFrames;
import com.elnerix.ncftools.models.lgn.LGNInterface;
import com.elnerix.ncftools.models.lgn.LGNScript;
import com.elnerix.ncftools.models.mcu.MCUInfo;
import com.elnerix.ncftools.models.mcu.MCUScript;
import com.elnerix.ncftools.models.npf.NPFHardwareDetail;
import com.elnerix.ncftools.models.npf.NPFInterface;
import com.elnerix.ncftools.models.npf.NPFNetwork;
import com.elnerix.ncftools.models.npf.NPFNetworkRCR;
import com.elnerix.ncftools.models.npf.NPFNetworkSupportSID;
import com.elnerix.ncftools.models.npf.NPFScript;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Has no fields and only static methods, so separate conversions share no state through this
 * class.
 */
public class ModelConverter {
	
	/**
	 * Sections are converted in dependency order, because each one looks up by name what an
	 * earlier one added. Slaves come before signals (publishers and subscribers), signals before
	 * frames, and unconditional frames before event-triggered and sporadic frames. Frames come
	 * before node attributes (configurable frames), and node attributes before schedule tables
	 * (AssignNAD). What names an undefined node, signal or frame is left out, and so is what then
	 * names nothing or refers to something left out. Any exception ends conversion silently, and
	 * the model is returned holding whatever was filled in up to that point.
	 */
	public static LDFModel ldfOldToNew(LDFScript ldfScript) {

		LDFModel ldfModel = new LDFModel();
		try {
			// Every double quote is stripped, so a version given as "2.1" with quotes becomes 2.1.
			// This matters because later code compares the protocol version with equals("2.1") and
			// the language version with startsWith("J2602").
			ldfModel.setLanguageVersion(ldfScript.getLinLanguageVersion().replaceAll("\"", ""));
			ldfModel.setProtocolVersion(ldfScript.getLinProtocolVersion().replaceAll("\"", ""));
			ldfModel.setBaudrate(ldfScript.getLinSpeed().floatValue());

			MasterNode mn = new MasterNode();
			mn.setName(ldfScript.getNodes().getMaster().getMasterName());
			mn.setTimeBase(ldfScript.getNodes().getMaster().getTimeBase().floatValue());
			mn.setJitter(ldfScript.getNodes().getMaster().getJitter().floatValue());
			// Header length and tolerance are read only for J2602 language versions. A null value
			// leaves that master field unset.
			if (ldfModel.getLanguageVersion().startsWith("J2602")) {
				if (ldfScript.getNodes().getMaster().getHeader_length() != null)
					mn.setBitLength(ldfScript.getNodes().getMaster().getHeader_length().intValue());
				if (ldfScript.getNodes().getMaster().getTolerance() != null)
					mn.setTolerant(ldfScript.getNodes().getMaster().getTolerance().intValue());
			}
			ldfModel.setMasterNode(mn);

			// Slave Node
			if (ldfScript.getNodes().getSlaves() != null) {
				// The slave list is replaced, not appended to. Each listed name becomes its own
				// SlaveNode, even when a name appears twice.
				ArrayList<SlaveNode> slaves = new ArrayList<SlaveNode>();
				for (String s : ldfScript.getNodes().getSlaves()) {
					SlaveNode n = new SlaveNode(s);
					slaves.add(n);
				}
				ldfModel.setLstSlaveNode(slaves);
			}

			if (ldfScript.getSignals() != null) {
				// Signal Scalar
				List<LDFScalarSignal> sss = ldfScript.getSignals().getScalarSignals();
				if (sss != null && sss.size() > 0) {
					for (LDFScalarSignal ss : sss) {
						SignalScalar sSig = new SignalScalar();
						// The publisher is resolved by name and is null when no node matches. The
						// signal is still built but is then left out at the publisher check below.
						sSig.setPublisher(ldfModel.getNode(ss.getPublisherNodeName()));
						sSig.setName(ss.getSignalName());
						sSig.setInitValue(ss.getRawValue());
						sSig.setSize(ss.getSignalSize());

						ArrayList<Node> subs = new ArrayList<Node>();
						// Subscriber names with no node are skipped, so a signal can keep fewer
						// subscribers than the script lists, or none at all.
						for (String s : ss.getSubscriberNodeNames())
							if (ldfModel.getNode(s) != null)
								subs.add(ldfModel.getNode(s));
						sSig.setSubscribers(subs);
						if (sSig.getPublisher() != null)
							ldfModel.addSignal(sSig);
					}
				}

				// Signal Array
				List<LDFByteArraySignal> ass = ldfScript.getSignals().getByteArraySignals();
				if (ass != null && ass.size() > 0) {
					for (LDFByteArraySignal as : ass) {
						SignalArray aSig = new SignalArray();
						aSig.setPublisher(ldfModel.getNode(as.getPublisherNodeName()));
						aSig.setName(as.getSignalName());
						aSig.setInitValues(as.getRawValues());
						aSig.setSize(as.getSignalSize());

						ArrayList<Node> subs = new ArrayList<Node>();
						for (String s : as.getSubscriberNodeNames())
							if (ldfModel.getNode(s) != null)
								subs.add(ldfModel.getNode(s));
						aSig.setSubscribers(subs);
						if (aSig.getPublisher() != null)
							ldfModel.addSignal(aSig);
					}
				}
			}

			// Unconditional Frames
			LDFFrames uncs = ldfScript.getFrames();
			if (uncs != null && uncs.size() > 0) {
				for (LDFFrame unc : uncs) {
					// The frame is built even when its publisher is unknown. It is then left out
					// at the publisher check, and signals it carries are not reachable through it.
					UnconditionalFrame uf = new UnconditionalFrame(unc.getFrameName(), unc.getFrameId().intValue(),
							unc.getFrameSize().intValue(), ldfModel.getNode(unc.getPublisherNodeName()));
					ArrayList<SignalInFrame> sifs = new ArrayList<SignalInFrame>();
					for (LDFFrameSignalCarried s : unc.getSignalsCarried()) {
						SignalInFrame sif = new SignalInFrame();
						// Signals not added in the signal section resolve to null and are dropped
						// from the frame. Offsets of the kept signals are copied as given.
						sif.setSignal(ldfModel.getSignal(s.getSignalName()));
						sif.setOffset(s.getSignalOffset());
						if (sif.getSignal() != null)
							sifs.add(sif);
					}
					uf.setSignals(sifs);
					if (uf.getPublisher() != null)
						ldfModel.addFrame(uf);
				}
			}

			// Event Trigger Frames
			LDFEventTriggeredFrames evts = ldfScript.getEventTriggeredFrames();
			if (evts != null && evts.size() > 0) {
				for (LDFEventTriggeredFrame ef : evts) {
					// The schedule table name is passed as a plain string and is not checked
					// against the schedule tables converted later.
					EventTriggerFrame evt = new EventTriggerFrame(ef.getEtFrameName(), ef.getEtFrameId(),
							ef.getScheduleTableName());
					// Only associated names that resolve to unconditional frames are added. A
					// frame whose associations all fail to resolve is dropped at the next check.
					for (String s : ef.getAssociatedFrameNames())
						if (ldfModel.getUnconditionalFrame(s) != null)
							evt.getAssociatedFrames().add(ldfModel.getUnconditionalFrame(s));
					if (!evt.getAssociatedFrames().isEmpty())
						ldfModel.addFrame(evt);
				}
			}

			// Sporadic Frames
			LDFSporadicFrames sps = ldfScript.getSporadicFrames();
			if (sps != null && sps.size() > 0) {
				for (LDFSporadicFrame f : sps) {
					// Only the name and associated frames are carried over, and the same
					// empty-association rule applies as for event-triggered frames.
					SporadicFrame sf = new SporadicFrame();
					sf.setName(f.getSporadicFrameName());
					for (String s : f.getAssociatedFrameNames())
						if (ldfModel.getUnconditionalFrame(s) != null)
							sf.getAssociatedFrames().add(ldfModel.getUnconditionalFrame(s));
					if (!sf.getAssociatedFrames().isEmpty())
						ldfModel.addFrame(sf);
				}
			}

			// Node Attributes
			LDFNodeAttributes natts = ldfScript.getNodeAttributes();
			if (natts != null && natts.size() > 0) {
				for (LDFNodeAttribute natt : natts) {
					// The attribute is tied to a slave node looked up by name. If the name is not
					// a slave, every field is still filled, but the attribute is dropped at the
					// node check at the end of the loop.
					NodeAttribute na = new NodeAttribute(ldfModel.getSlaveNode(natt.getNodeName()));

					// The raw protocol text is kept in pro for the 2.0 test below, while the
					// stored version has its quotes stripped.
					String pro = natt.getLinProtocol().toString();
					na.setProtocolVersion(pro.replaceAll("\"", ""));
					na.setConfiguredNAD(natt.getConfiguredNad());
					na.setInitialNAD(natt.getInitialNad());
					na.setSupplierID(natt.getProdSupplierId());
					na.setFunctionID(natt.getProdFunctionId());
					na.setVariant(natt.getProdVariant());
					// The response error signal is not filtered, so an unknown name leaves it null
					// while the attribute is still kept.
					na.setResponseError(ldfModel.getSignal(natt.getResponseError()));

					for (String s : natt.getFaultStateSignals())
						if (ldfModel.getSignal(s) != null)
							na.getFaultStateSignals().add(ldfModel.getSignal(s));
					na.setP2Min(natt.getP2MinTime());
					na.setStMin(natt.getStMinTime());
					na.setnAsTimeout(natt.getnAsTimeout());
					na.setnCrTimeout(natt.getnCrTimeout());

					boolean is20 = false;
					// Any protocol text containing "2.0" selects the 2.0 form. For example, "2.0"
					// gives ConfigurableFrame20 with the frame and its message id, while "2.1"
					// gives ConfigurableFrame21 with only the frame.
					if (pro.contains("2.0"))
						is20 = true;
					List<LDFNodeAttrConfgFrames> fss = natt.getConfigurableFrames();

					for (LDFNodeAttrConfgFrames f : fss) {
						ConfigurableFrame cf = null;
						if (is20)
							cf = new ConfigurableFrame20(ldfModel.getFrame(f.getFrameName()), f.getMessageId());
						else {
							cf = new ConfigurableFrame21();
							cf.setFrame(ldfModel.getFrame(f.getFrameName()));
						}
						// Configurable frames that name an unknown frame are dropped, whatever the
						// protocol form.
						if (cf.getFrame() != null)
							na.getConfigurableFrames().add(cf);
					}
					na.setResponseTolerance(natt.getResponseTolerance());
					if (na.getNode() != null)
						ldfModel.getNodeAttributes().add(na);
				}
			}

			// Schedule Tables
			LDFScheduleTables sts = ldfScript.getScheduleTables();
			if (sts != null && sts.size() > 0) {
				for (LDFScheduleTable s : sts) {
					// A table is added to the model even when none of its slots survive
					// conversion.
					ScheduleTable st = new ScheduleTable(s.getScheduleTableName());
					for (LDFScheduleTableSlot slot : s.getSlots()) {
						ScheduleItem item = new ScheduleItem();
						item.setDelay(slot.getSlotTime());
						IScheduleCommand cmd = null;
						LDFScheduleCommand c = slot.getCommand();
						LDFScheduleCommand.CommandType ctype = c.getCmdType();
						// A command on an undefined node or frame is left out; AssignNAD finds its
						// node without the name, as below.
						if (ctype != LDFScheduleCommand.CommandType.AssignNAD && c.getNodeName() != null && ldfModel.getNode(c.getNodeName()) == null
								|| c.getFrameName() != null && ldfModel.getFrame(c.getFrameName()) == null)
							continue;
						switch (ctype) {
						case FrameName:
							// The frame is looked up by the command name, which the skip test
							// above does not check. An unknown name gives null, and the slot is
							// dropped at the command check.
							cmd = ldfModel.getFrame(c.getCmdName());
							break;
						case MasterReq:
							// Diagnostic slots resolve to frames literally named MasterReq and
							// SlaveResp. If the model has no frame by that name, the slot is
							// dropped.
							cmd = ldfModel.getFrame("MasterReq");
							break;
						case SlaveResp:
							cmd = ldfModel.getFrame("SlaveResp");
							break;
						// Only a protocol version exactly equal to "2.1" builds the node-based
						// command. Any other value, such as "2.0" or "2.2", builds the command
						// from NADs and IDs instead.
						case AssignNAD:
							// For LIN 2.1
							if (ldfModel.getProtocolVersion().equals("2.1")) {
								// The Node Name is existed
								if (c.getNodeName() != null && ldfModel.getNode(c.getNodeName()) != null) {
									cmd = new AssignNADCommand(ldfModel.getNode(c.getNodeName()));
								} else {
									// Matches an attribute on new NAD, function ID and supplier
									// ID, then on old NAD. The old NAD is checked against the
									// initial NAD, or against the configured NAD when no initial
									// NAD exists. The loop does not stop early, so the last
									// matching attribute wins.
									for (NodeAttribute node : ldfModel.getNodeAttributes()) {
										if (Objects.equals(c.getNewNAD(), node.getConfiguredNAD()) &&
											Objects.equals(c.getFunctionID(), node.getFunctionID()) &&
											Objects.equals(c.getSupplierID(), node.getSupplierID())) {
											if(node.getInitialNAD() != null && Objects.equals(node.getInitialNAD(), c.getOldNAD())){
												cmd = new AssignNADCommand(ldfModel.findNode(node.getNode().getName()));
											} else if(node.getInitialNAD() == null && Objects.equals(node.getConfiguredNAD(), c.getOldNAD())){
												cmd = new AssignNADCommand(ldfModel.findNode(node.getNode().getName()));
											}
										}
									}
									// When neither a named node nor a matching attribute is found,
									// the first slave is used. This relies on at least one slave
									// existing.
									if (cmd == null)
										cmd = new AssignNADCommand(ldfModel.getLstSlaveNode().get(0));
								}
								
								// For old LIN
							} else {
								// With a node name, the NADs come from that node's attribute
								// rather than from the command. For example, initial NAD 5 and
								// configured NAD 7 give old 5 and new 7. Without an initial NAD,
								// the configured NAD is used for both. The last matching attribute
								// wins.
								if (c.getNodeName() != null) { // Node Name is existed
									for (NodeAttribute node : ldfModel.getNodeAttributes()) {
										if (c.getNodeName().equals(node.getNode().getName())) {
											if (node.getInitialNAD() != null)
												cmd = new AssignNADCommand(
														node.getInitialNAD(),
														node.getConfiguredNAD(),
														node.getSupplierID(),
														node.getFunctionID());
											else
												cmd = new AssignNADCommand(
														node.getConfiguredNAD(),
														node.getConfiguredNAD(), 
														node.getSupplierID(), 
														node.getFunctionID());
											} 								
									}
									// No attribute matched the name, so the values written in the
									// command are used as they stand.
									if (cmd == null) {
										cmd = new AssignNADCommand(c.getOldNAD(), c.getNewNAD(), c.getSupplierID(), c.getFunctionID());
									}
								} else {
									cmd = new AssignNADCommand(c.getOldNAD(), c.getNewNAD(), c.getSupplierID(), c.getFunctionID());
								}
							}
							break;
						case ConditionalChangeNAD:
							// All six NAD fields are passed through unchanged, with no lookup or
							// filtering.
							cmd = new ConditionalChangeNADCommand(c.getInitNad(), c.getNadId(), c.getNadByte(), c.getNadMask(), c.getNadInvert(),
									c.getNewNad());
							break;
						case DataDump:
							// A named node has already passed the skip test, so its lookup here
							// finds an existing node.
							cmd = new DataDumpCommand(ldfModel.getNode(c.getNodeName()), c.getDataDumpD1(), c.getDataDumpD2(), c.getDataDumpD3(),
									c.getDataDumpD4(), c.getDataDumpD5());
							break;
						case SaveConfiguration:
							cmd = new SaveConfigurationCommand(ldfModel.getNode(c.getNodeName()));
							break;
						case AssignFrameIdRange:
							// The four PIDs are added only when all four are present. If any one
							// is null, the list is left as the constructor made it.
							AssignFrameIDRangeCommand ac = new AssignFrameIDRangeCommand(ldfModel.getNode(c.getNodeName()), c.getFrameIndex());
							if (c.getFramePid1() != null && c.getFramePid2() != null && c.getFramePid3() != null && c.getFramePid4() != null) {
								ac.getPids().add(c.getFramePid1());
								ac.getPids().add(c.getFramePid2());
								ac.getPids().add(c.getFramePid3());
								ac.getPids().add(c.getFramePid4());
							}
							cmd = ac;
							break;
						case FreeFormat:
							// The eight free-format data bytes D1 to D8 are copied in order into a
							// fixed array of length 8.
							int[] a = new int[8];
							a[0] = c.getFreeFormatD1();
							a[1] = c.getFreeFormatD2();
							a[2] = c.getFreeFormatD3();
							a[3] = c.getFreeFormatD4();
							a[4] = c.getFreeFormatD5();
							a[5] = c.getFreeFormatD6();
							a[6] = c.getFreeFormatD7();
							a[7] = c.getFreeFormatD8();
							cmd = new FreeFormatCommand(a);
							break;
						case AssignFrameId:
							cmd = new AssignFrameIDCommand(ldfModel.getNode(c.getNodeName()), ldfModel.getFrame(c.getFrameName()));
						default:
							break;
						}
						// The item always gets its command, but only items with a non-null command
						// are kept. Slots skipped by the continue above never reach this point.
						item.setCommand(cmd);
						if (cmd != null)
							st.getItems().add(item);
					}
					ldfModel.addSchTable(st);
				}
			}

			// Signal Encoding Type
			LDFSignalEncodingTypes encTypes = ldfScript.getSignalEncodingTypes();
			if (encTypes != null && encTypes.size() > 0) {
				for (LDFSignalEncodingType e : encTypes) {
					// Items are added grouped by kind: all logical values first, then physical,
					// then BCD, then ASCII. Within each kind the script's order is kept.
					SignalEncodingType senc = new SignalEncodingType(e.getEncodingTypeName());

					for (LDFSignalEncodingTypeDetail ed : e.getLogicalEncodings()) {
						senc.getItems().add(new LogicalValue(ed.getSignalValue(), ed.getTextInfo()));
					}

					for (LDFSignalEncodingTypeDetail ed : e.getPhysicalEncodings()) {
						senc.getItems().add(
								new PhysicalValue(ed.getMinValue(), ed.getMaxValue(), ed.getScale(), ed.getOffset(), ed.getTextInfo()));
					}

					for (LDFSignalEncodingTypeDetail detail : e.getBcdEncodings()) {
						// BCD and ASCII entries carry no detail data here, so each entry adds one
						// empty marker item.
						senc.getItems().add(new BCDValue());
					}

					for (LDFSignalEncodingTypeDetail detail : e.getAsciiEncodings()) {
						senc.getItems().add(new AscIIValue());
					}
					ldfModel.addSignalEncodingType(senc);
				}
			}

			// Signal Representation
			LDFSignalRepresentation encReps = ldfScript.getSignalRepresentation();
			if (encReps != null && encReps.size() > 0) {
				for (LDFSignalEncodingTypeRef r : encReps) {
					SignalRepresentation sr = new SignalRepresentation();
					// Encoding types were converted just above, so the name lookup can succeed. A
					// representation is kept only if its type resolves and at least one of its
					// signals is known.
					sr.setSignalEncoding(ldfModel.getSignalEncodingType(r.getEncodingTypeName()));
					for (String s : r.getSignalNames()) {
						if (ldfModel.getSignal(s) != null)
							sr.getSignals().add(ldfModel.getSignal(s));
					}
					if (sr.getSignalEncoding() != null && !sr.getSignals().isEmpty())
						ldfModel.addSignalRepresentation(sr);
				}
			}
		} catch (Exception e) {
		}

		return ldfModel;
	}

	/**
	 * Converter MCU configuration
	 * 
	 * @param mcuScript
	 *            old model MCU configuration
	 * @return new model MCU configuration
	 */
	public static MCUModel mcuOldToNew(MCUScript mcuScript) {

		// This converter has no catch block, so a null section or a failing getter throws to the
		// caller instead of returning a partial model.
		MCUModel mcuModel = new MCUModel();

		// MCU GPIO
		ArrayList<MCUGPIOInfo> gpios = new ArrayList<MCUGPIOInfo>();
		// Each GPIO MCU name becomes its own entry, and no type or version data is read for GPIO.
		for (String m : mcuScript.getMcuInfoGpio().getMcuNames()) {
			MCUGPIOInfo mcu = new MCUGPIOInfo(m);
			gpios.add(mcu);
		}
		mcuModel.setGpioMcus(gpios);

		// MCU SLIC
		ArrayList<MCUSLICInfo> slics = new ArrayList<MCUSLICInfo>();
		for (String m : mcuScript.getMcuInfoSlic().getMcuNames()) {
			MCUSLICInfo slic = new MCUSLICInfo(m);
			slics.add(slic);
		}
		mcuModel.setSlicMcus(slics);

		// MCU SCI
		ArrayList<MCUSCIInfo> scis = new ArrayList<MCUSCIInfo>();
		for (MCUInfo mi : mcuScript.getMcuInfoSci().getMcuInfos()) {
			MCUSCIInfo sci = new MCUSCIInfo(mi.getMcuName());

			// The type string is compared without regard to case against the three known names.
			// Any other value becomes S_INVALID.
			if (mi.getMcuType().equalsIgnoreCase(MCUSCIInfo.S08_STR)) {
				sci.setMcuType(MCUSCIInfo.S08);
			} else if (mi.getMcuType().equalsIgnoreCase(MCUSCIInfo.S12_STR)) {
				sci.setMcuType(MCUSCIInfo.S12);
			} else if (mi.getMcuType().equalsIgnoreCase(MCUSCIInfo.S12X_STR)) {
				sci.setMcuType(MCUSCIInfo.S12X);
			} else {
				sci.setMcuType(MCUSCIInfo.S_INVALID);
			}
			
			// The SCI version is mapped the same way. An unrecognized string becomes SCI_INVALID
			// rather than failing.
			if (mi.getMcuVersion().equalsIgnoreCase(MCUSCIInfo.SCI_V2_STR)) {
				sci.setSciVersion(MCUSCIInfo.SCI_V2);
			} else if (mi.getMcuVersion().equalsIgnoreCase(MCUSCIInfo.SCI_V4_STR)) {
				sci.setSciVersion(MCUSCIInfo.SCI_V4);
			} else if (mi.getMcuVersion().equalsIgnoreCase(MCUSCIInfo.SCI_V5_STR)) {
				sci.setSciVersion(MCUSCIInfo.SCI_V5);
			} else {
				sci.setSciVersion(MCUSCIInfo.SCI_INVALID);
			}
						
			// The register address list from the script entry is handed to the new object as is.
			sci.setSciAddress(mi.getListRegisterAddress());
			scis.add(sci);
		}
		mcuModel.setSciMcus(scis);

		// MCU UART
		ArrayList<MCUUARTInfo> uarts = new ArrayList<MCUUARTInfo>();
		for (MCUInfo mi : mcuScript.getMcuInfoUart().getMcuInfos()) {
			MCUUARTInfo uart = new MCUUARTInfo(mi.getMcuName());
			// UART entries keep only the name and the register address list. No type or version
			// mapping is done for them.
			uart.setUartAddress(mi.getListRegisterAddress());
			uarts.add(uart);
		}
		mcuModel.setUartMcus(uarts);

		return mcuModel;
	}

	public static NPFModel npfOldToNew(NPFScript npfScript) {
		// Builds the MCU model with ParserUtils.parseMCU and mcuOldToNew on each call, then
		// delegates to the two-argument overload. A failure there is outside that overload's catch
		// block and reaches the caller.
		MCUScript mcuScript = ParserUtils.parseMCU();

		MCUModel mcuModel = mcuOldToNew(mcuScript);

		return npfOldToNew(npfScript, mcuModel);
	}

	public static OldNPFModel oldNpfOldToNew(NPFScript npfScript) {
		MCUScript mcuScript = ParserUtils.parseMCU();

		MCUModel mcuModel = mcuOldToNew(mcuScript);

		return oldNpfOldToNew(npfScript, mcuModel);
	}

	/**
	 * Hardware, MCU, network flags and networks are filled in this order. An exception stops at
	 * that point, and the model returns with the earlier parts set.
	 */
	public static NPFModel npfOldToNew(NPFScript npfScript, MCUModel mcuModel) {

		NPFModel npfModel = new NPFModel();

		try {
			// Hardware
			List<NPFHardwareDetail> allHardware = new ArrayList<NPFHardwareDetail>();
			if (npfScript.getHardware() != null) {
				// SCI entries take precedence: UART entries are read only when there are no SCI
				// entries, so the two are never mixed.
				if (npfScript.getHardware().getScis().size() > 0)
					allHardware.addAll(npfScript.getHardware().getScis());
				else if (npfScript.getHardware().getUarts().size() > 0)
					allHardware.addAll(npfScript.getHardware().getUarts());

				if (allHardware.size() > 0) {
					for (NPFHardwareDetail hd : allHardware) {
						// Entries of any type other than SCI or UART are skipped.
						if (hd.getType() == Utils.HardwareType.SCI) {
							SCIHardware hw = new SCIHardware();
							hw.setName(hd.getName());
							hw.setChannel(hd.getSciChannel());
							if (hd.getTimerChannel() != null) {
								hw.setTimer(hd.getTimerChannel());
								// The multi-timer flag is rewritten for each SCI entry, so the
								// last entry decides. For example, a first entry with a timer and
								// a second without one leaves it false.
								npfModel.setMultiTimer(true);
							} else {
								npfModel.setMultiTimer(false);
							}
							npfModel.getHardwares().add(hw);
						} else if (hd.getType() == Utils.HardwareType.UART) {
							UARTHardware hw = new UARTHardware();
							hw.setName(hd.getName());
							hw.setChannel(hd.getUartChannel());
							npfModel.getHardwares().add(hw);
						}

					}
				}
			}

			// MCU
			List<com.elnerix.ncftool.newmodel.mcu.MCUInfo> mcu = mcuModel.getMCU(npfScript.getMcu().getMcuName());
			npfModel.setMcuModel(mcuModel);
			npfModel.setMcu(mcu.get(0));
			npfModel.setClock(npfScript.getMcu().getBusClock());
			if (npfScript.getMcu().getXgateSupport() != null)
				npfModel.setUseXGATE(npfScript.getMcu().getXgateSupport().equalsIgnoreCase("yes"));

			// Network RCR
			NPFNetwork ne = npfScript.getNetwork();

			// Resync and Autobaud
			if (ne.getResyncSupport() != null && !ne.getResyncSupport().equalsIgnoreCase("no")) {
				// Resync ends up true only for "yes" in any case. Null, "no" or any other text,
				// such as "auto", gives false.
				if (ne.getResyncSupport().equalsIgnoreCase("yes"))
					npfModel.setResynch(true);
				else
					npfModel.setResynch(false);
			} else {
				npfModel.setResynch(false);
			}
			// Autobaud is true for any non-null value other than "no"; for example, "auto" gives
			// true.
			if (ne.getAutobaudSupport() != null && !ne.getAutobaudSupport().equalsIgnoreCase("no")) {
				npfModel.setAutobaud(true);
			} else {
				npfModel.setAutobaud(false);
			}

			npfModel.setIdleTimeout(npfScript.getNetwork().getIdleTimeout());
			if (npfScript.getNetwork().getMaxMessageLength() != null)
				npfModel.setMessageLength(npfScript.getNetwork().getMaxMessageLength());

			// A GPIO MCU forces diagnostic class 0 and message length 0. This overrides the length
			// set just above, so these steps must stay in this order.
			if (npfModel.getMcu() instanceof MCUGPIOInfo) {
				npfModel.setDiagnosticClass(0);
				npfModel.setMessageLength(0);
			} else if (npfScript.getNetwork().getDiagnosticClass() != null) {
				npfModel.setDiagnosticClass(npfScript.getNetwork().getDiagnosticClass());
			}
			for (NPFNetworkRCR nw : ne.getNetworkRcrs()) {

				Network n = new Network();
				n.setName(nw.getNetworkName());
				n.setNode(nw.getNodeName());

				// The first and last characters are cut off to drop the surrounding quotes, so a
				// quoted file name a.ldf becomes a.ldf. A name shorter than two characters throws.
				n.setLdfFile(nw.getFileName().substring(1, nw.getFileName().length() - 1));
				n.setDevice(nw.getHardwareName());

				for (NPFNetworkSupportSID nss : nw.getSupportSID()) {
					// Each supported service keeps its name and SID number as given.
					SupportSID ss = new SupportSID(nss.getServiceName(), nss.getSIDNumber());

					n.addSupportSID(ss);
				}
				npfModel.addNetwork(n);
			}

		} catch (Exception e) {}

		return npfModel;

	}

	public static OldNPFModel oldNpfOldToNew(NPFScript npfScript, MCUModel mcuModel) {

		OldNPFModel npfModel = new OldNPFModel();

		try {
			// Unlike npfOldToNew, the MCU is resolved first here. An unknown MCU name therefore
			// leaves every later section empty.
			List<com.elnerix.ncftool.newmodel.mcu.MCUInfo> mcu = mcuModel.getMCU(npfScript.getMcu().getMcuName());
			npfModel.setMcuModel(mcuModel);
			npfModel.setMcu(mcu.get(0));
			npfModel.setClock(npfScript.getMcu().getBusClock());
			if (npfScript.getMcu().getXgateSupport() != null)
				npfModel.setUseXGATE(npfScript.getMcu().getXgateSupport().equalsIgnoreCase("yes"));

			// Hardware
			List<NPFHardwareDetail> allHardware = new ArrayList<NPFHardwareDetail>();
			if (npfScript.getHardware() != null) {
				// GPIO, SLIC and SCI entries are combined in that order, and UART entries are not
				// read by this converter.
				allHardware.addAll(npfScript.getHardware().getGpios());
				allHardware.addAll(npfScript.getHardware().getSlics());
				allHardware.addAll(npfScript.getHardware().getScis());
			}

			if (allHardware.size() > 0) {
				for (NPFHardwareDetail hd : allHardware) {
					if (hd.getType() == Utils.HardwareType.GPIO) {
						npfModel.getHardwares().add(new GPIOHardware(hd.getName()));
					} else if (hd.getType() == Utils.HardwareType.SLIC) {
						npfModel.getHardwares().add(new SLICHardware(hd.getName()));
					} else if (hd.getType() == Utils.HardwareType.SCI) {
						npfModel.getHardwares().add(new com.elnerix.ncftool.newmodel.oldnpf.SCIHardware(hd.getName(), hd.getSciChannel()));
					}
				}
			}

			for (NPFInterface npfifc : npfScript.getInterfaces()) {
				Interface ifc = new Interface();
				ifc.setName(npfifc.getName());
				// The device is resolved against the hardware built just above. An unknown device
				// name may leave the interface without hardware.
				Hardware h = npfModel.getHardware(npfifc.getDevice());
				ifc.setDevice(h);
				npfModel.addInterface(ifc);

				// A resync value shorter than two characters counts as off. Otherwise, only "yes"
				// in any case turns resync on.
				if (npfifc.getResynchronizationSupport() != null && npfifc.getResynchronizationSupport().length() >= 2
						&& !npfifc.getResynchronizationSupport().equalsIgnoreCase("no")) {
					if (npfifc.getResynchronizationSupport().equalsIgnoreCase("yes"))
						ifc.setResynch(true);
					else
						ifc.setResynch(false);
				} else {
					ifc.setResynch(false);
				}
			}
			// The network section is optional here, so a missing one leaves idle timeout,
			// diagnostic class and networks unset without failing.
			if (npfScript.getNetwork() != null) {
				npfModel.setIdleTimeout(npfScript.getNetwork().getIdleTimeout());
				if (npfScript.getNetwork().getDiagnosticClass() != null)
					npfModel.setDiagnosticClass(npfScript.getNetwork().getDiagnosticClass());
			}
			if (npfScript.getNetwork() != null) for (NPFNetworkRCR nw : npfScript.getNetwork().getNetworkRcrs()) {

				com.elnerix.ncftool.newmodel.oldnpf.Network n = new com.elnerix.ncftool.newmodel.oldnpf.Network();
				n.setName(nw.getNetworkName());
				n.setNode(nw.getNodeName());

				n.setLdfFile(nw.getFileName().substring(1, nw.getFileName().length() - 1));
				// Interfaces were added above, so the network's interface name can resolve to one
				// of them.
				n.setIfc(npfModel.getInterface(nw.getInterfaceName()));
				npfModel.addNetwork(n);
			}
			if (npfScript.getTimer() != null) {
				// Without a timer section, the period is set to 0.
				npfModel.setPeriod(npfScript.getTimer().getPeriod());
			} else {
				npfModel.setPeriod(0);
			}
		} catch (Exception e) {}

		return npfModel;
	}
	
	public static LGNModel lgnOldToNew(LGNScript lgnScript) {
		// Each script interface becomes one new interface. An exception stops the loop, and the
		// interfaces converted before it are kept.
		LGNModel lgnModel = new LGNModel();

		try {
			for (LGNInterface itf: lgnScript.getLgnInterfaces()) {
				com.elnerix.ncftool.newmodel.lgn.Interface newItf = new com.elnerix.ncftool.newmodel.lgn.Interface();
				
				newItf.setSciChannel(itf.getSciName());
				// The quotes around the LDF file name are cut off the same way as in the NPF
				// converters. All interfaces share the script's single node identifier.
				newItf.setLdfFile(itf.getFileName().substring(1, itf.getFileName().length() - 1));
				newItf.setNode(lgnScript.getNodeIdentifier());
				
				lgnModel.addInterface(newItf);				
			}
												
		} catch (Exception e) {}

		return lgnModel;
	}

}
