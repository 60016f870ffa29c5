/*
 * Holds one network description as a mutable object graph: protocol and language version strings,
 * a baud rate, one master and several slave nodes, scalar and array signals, four kinds of frames,
 * node attributes, schedule tables, and signal encoding types with their representations. The
 * constructor always seeds two diagnostic frames carrying eight diagnostic signals each. Objects
 * point at each other directly, and every lookup is a linear scan by name that returns the first
 * match. clone rebuilds the whole graph in dependency order, finding each referenced node, signal
 * or frame again by name in the new model. Getters hand out the live lists, so callers edit the
 * model in place.
 */
package com.elnerix.ncftool.newmodel.ldf;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.eclipse.jface.dialogs.MessageDialog;

public class LDFModel implements Cloneable {

	/**
	 * Protocol version strings; clone compares protocolVersion against "2.1" to decide how
	 * AssignNADCommand items are copied.
	 */
	public static final String[] PROTO_VERSIONS = { "2.1", "J2602_1_1.0", "2.0" };

	public static final String[] LANG_VERSIONS = { "2.1", "J2602_3_1.0", "2.0" };

	protected String protocolVersion;
	protected String languageVersion;
	/**
	 * Stored and copied as a plain float; nothing in this class checks its range.
	 */
	protected float baudrate;

	/**
	 * Kept in insertion order; getAllNode puts the master at index 0, so the slaves follow from
	 * index 1.
	 */
	protected ArrayList<SlaveNode> lstSlaveNode = new ArrayList<>();
	/**
	 * Starts non-null; getAllNode and clone check for null in case setMasterNode replaces it.
	 */
	protected MasterNode masterNode = new MasterNode();

	/**
	 * Signals are split by concrete type; addSignal routes each one into the matching list, and
	 * getSignal searches scalars before arrays.
	 */
	protected ArrayList<SignalScalar> scalarSignals = new ArrayList<>();
	protected ArrayList<SignalArray> arraySignals = new ArrayList<>();

	/**
	 * addFrame routes frames into these lists by type, and getFrame searches them as sporadic,
	 * event-triggered, unconditional, then diagnostic.
	 */
	protected ArrayList<UnconditionalFrame> unconditionalFrames = new ArrayList<>();
	protected ArrayList<EventTriggerFrame> eventTriggeredFrames = new ArrayList<>();
	protected ArrayList<SporadicFrame> sporadicFrames = new ArrayList<>();
	protected ArrayList<DiagnosticSignal> diagSignals = new ArrayList<>();
	/**
	 * Already holds the MasterReq and SlaveResp frames after construction.
	 */
	protected ArrayList<DiagnosticFrame> diagFrames = new ArrayList<>();

	/**
	 * Both containers are iterated directly by clone's for-each loops.
	 */
	protected NodeAttributes nodeAttributes = new NodeAttributes();
	protected ScheduleTables schTables = new ScheduleTables();

	protected List<SignalEncodingType> signalEncodingTypes = new ArrayList<>();
	protected List<SignalRepresentation> signalRepresentations = new ArrayList<>();

	/**
	 * Appends with no duplicate check; getSignalEncodingType later returns the first entry with
	 * the given name.
	 */
	public void addSignalEncodingType(SignalEncodingType scen) {
		signalEncodingTypes.add(scen);
	}

	public void addSignalRepresentation(SignalRepresentation srep) {
		signalRepresentations.add(srep);
	}

	/**
	 * Builds a new model field by field instead of using Object.clone, so the copy shares no
	 * nodes, signals, frames or tables with this one. Each section must come after the sections it
	 * refers to, because references are resolved by name in the copy. Any exception prints its
	 * stack trace, shows an error dialog with no parent shell, and makes the method return null,
	 * so callers must handle a null result.
	 */
	@Override
	public LDFModel clone() {
		try {
			// The constructor runs createDiagnostic, so the copy already has its own MasterReq and
			// SlaveResp frames, and later diagnostic frame lookups by name find these.
			LDFModel mymod = new LDFModel();
			mymod.setProtocolVersion(protocolVersion);
			mymod.setLanguageVersion(languageVersion);
			mymod.setBaudrate(baudrate);

			// Only the name, time base, bit length, tolerant and jitter values are carried over to
			// the new master.
			if (masterNode != null) {
				MasterNode newMaster = new MasterNode();
				newMaster.setName(masterNode.getName());
				newMaster.setTimeBase(masterNode.getTimeBase());
				newMaster.setBitLength(masterNode.getBitLength());
				newMaster.setTolerant(masterNode.getTolerant());
				newMaster.setJitter(masterNode.getJitter());
				mymod.setMasterNode(newMaster);
			}
			// Slaves are copied by name only, and they must exist before the signal loop calls
			// findNode on the copy.
			if (lstSlaveNode.size() > 0) {
				for (SlaveNode sln : lstSlaveNode) {
					SlaveNode newSlave = new SlaveNode();
					newSlave.setName(sln.getName());
					mymod.addSlaveNode(newSlave);
				}
			}

			// getAllSignal lists scalars before arrays, so each list in the copy keeps the
			// original order.
			List<Signal> allSig = this.getAllSignal();
			if (allSig.size() > 0) {
				for (Signal sn : allSig) {
					if (sn instanceof SignalScalar) {
						SignalScalar newSig = new SignalScalar();
						newSig.setName(sn.getName());
						// If no node of that name exists in the copy, findNode returns null, and
						// that null becomes the publisher; a null getPublisher on the original
						// throws and aborts the clone.
						Node no = mymod.findNode(sn.getPublisher().getName());
						newSig.setPublisher(no);
						for (Node node : sn.getSubscribers()) {
							Node n = mymod.findNode(node.getName());
							newSig.addSubscriber(n);
						}
						newSig.setSize(sn.getSize());
						newSig.setInitValue(((SignalScalar) sn).getInitValue());
						mymod.addSignal(newSig);

					} else if (sn instanceof SignalArray) {
						SignalArray newSig = new SignalArray();
						newSig.setName(sn.getName());
						Node no = mymod.findNode(sn.getPublisher().getName());
						newSig.setPublisher(no);
						for (Node node : sn.getSubscribers()) {
							Node n = mymod.findNode(node.getName());
							newSig.addSubscriber(n);
						}
						// The values go into a new list, so editing the copy's init values leaves
						// the original unchanged.
						ArrayList<Integer> initValue = new ArrayList<Integer>();
						for (Integer i : ((SignalArray) sn).getInitValues()) {
							initValue.add(i.intValue());
						}
						newSig.setInitValues(initValue);
						newSig.setSize(sn.getSize());
						mymod.addSignal(newSig);
					}
				}
			}

			// Encoding items are rebuilt by runtime type; an item that matches none of the four
			// types is added as a null entry.
			for (SignalEncodingType snType : signalEncodingTypes) {
				SignalEncodingType s = new SignalEncodingType();
				s.setName(snType.getName());
				List<ISignalEncoding> isn = new ArrayList<>();
				for (ISignalEncoding sig : snType.getItems()) {
					ISignalEncoding newSig = null;
					// ASCII and BCD items are recreated empty, because only logical and physical
					// items carry values here.
					if (sig instanceof AscIIValue) {
						newSig = new AscIIValue();
					} else if (sig instanceof BCDValue) {
						newSig = new BCDValue();
					} else if (sig instanceof LogicalValue) {
						LogicalValue lValue = new LogicalValue();
						lValue.setValue(((LogicalValue) sig).getValue().intValue());
						lValue.setInfo(((LogicalValue) sig).getInfo());
						newSig = lValue;
					} else if (sig instanceof PhysicalValue) {
						PhysicalValue pValue = new PhysicalValue();
						PhysicalValue cur = (PhysicalValue) sig;
						pValue.setInfo(cur.getInfo());
						// Unboxing with intValue or doubleValue throws on a null min, max, offset
						// or scale, which sends the whole clone to the catch block.
						pValue.setMin(cur.getMin().intValue());
						pValue.setMax(cur.getMax().intValue());
						pValue.setOffset(cur.getOffset().doubleValue());
						pValue.setScale(cur.getScale().doubleValue());
						newSig = pValue;
					}
					isn.add(newSig);

				}
				s.setItems(isn);
				mymod.addSignalEncodingType(s);
			}

			// Must run after the signal and encoding-type loops, because both the encoding and
			// each signal are looked up by name in the copy.
			for (SignalRepresentation snRep : signalRepresentations) {
				SignalRepresentation s = new SignalRepresentation();
				s.setSignalEncoding(mymod.getSignalEncodingType(snRep.getSignalEncoding().getName()));
				List<Signal> signal = new ArrayList<>();
				for (Signal sg : snRep.getSignals()) {
					signal.add(mymod.getSignal(sg.getName()));
				}
				s.setSignals(signal);
				mymod.addSignalRepresentation(s);
			}

			// Unconditional frames are copied before event-triggered and sporadic frames, since
			// those two resolve their associated frames through getUnconditionalFrame on the copy.
			for (UnconditionalFrame udf : unconditionalFrames) {
				UnconditionalFrame newF = new UnconditionalFrame();
				newF.setId(udf.getId());
				newF.setName(udf.getName());
				Node no = mymod.findNode(udf.getPublisher().getName());
				newF.setPublisher(no);
				ArrayList<SignalInFrame> si = new ArrayList<>();
				for (SignalInFrame sIF : udf.getSignals()) {
					SignalInFrame myS = new SignalInFrame();
					myS.setOffset(sIF.getOffset());
					// getSignal searches only the scalar and array lists, so a signal name not
					// found there leaves null in the frame's signal slot.
					myS.setSignal(mymod.getSignal(sIF.getSignal().getName()));
					si.add(myS);
				}
				newF.setSignals(si);
				newF.setSize(udf.getSize());

				mymod.addFrame(newF);
			}
			if( eventTriggeredFrames != null){
			for (EventTriggerFrame ev : eventTriggeredFrames) {
				EventTriggerFrame newETF = new EventTriggerFrame();
				// The collision schedule is passed on as returned, not looked up again in the
				// copy.
				newETF.setCollisionSchedule(ev.getCollisionSchedule());
				newETF.setId(ev.getId());
				newETF.setName(ev.getName());
				for (UnconditionalFrame f : ev.getAssociatedFrames()) {
					newETF.addAssociatedFrame(mymod.getUnconditionalFrame(f.getName()));
				}
				mymod.addFrame(newETF);
			}
			}
			// Only the name and the associated frames are carried over for sporadic frames.
			for (SporadicFrame sp : sporadicFrames) {
				SporadicFrame s = new SporadicFrame();
				for (UnconditionalFrame u : sp.getAssociatedFrames()) {
					s.addAssociatedFrame(mymod.getUnconditionalFrame(u.getName()));
				}
				s.setName(sp.getName());
				mymod.addFrame(s);
			}

			// The node is resolved with getSlaveNode, so an attribute attached to the master gets
			// a null node in the copy. Each optional value is copied only when it is non-null,
			// which leaves the new attribute's default in place otherwise.
			for (NodeAttribute na : nodeAttributes) {
				NodeAttribute nAtt = new NodeAttribute();
				nAtt.setNode(mymod.getSlaveNode(na.getNode().getName()));
				nAtt.setProtocolVersion(na.getProtocolVersion());
				if (na.getConfiguredNAD() != null)
					nAtt.setConfiguredNAD(na.getConfiguredNAD().intValue());
				if (na.getInitialNAD() != null)
					nAtt.setInitialNAD(na.getInitialNAD().intValue());
				if (na.getFunctionID() != null)
					nAtt.setFunctionID(na.getFunctionID().intValue());
				if (na.getSupplierID() != null)
					nAtt.setSupplierID(na.getSupplierID().intValue());
				if (na.getVariant() != null)
					nAtt.setVariant(na.getVariant().intValue());
				if (na.getResponseError() != null)
					nAtt.setResponseError(mymod.getSignal(na.getResponseError().getName()));
				if (na.getP2Min() != null)
					nAtt.setP2Min(na.getP2Min().doubleValue());
				if (na.getStMin() != null)
					nAtt.setStMin(na.getStMin().doubleValue());
				if (na.getResponseTolerance() != null)
					nAtt.setResponseTolerance(na.getResponseTolerance().doubleValue());
				if (na.getnAsTimeout() != null)
					nAtt.setnAsTimeout(na.getnAsTimeout().doubleValue());
				if (na.getnCrTimeout() != null)
					nAtt.setnCrTimeout(na.getnCrTimeout().doubleValue());

				// Fault state signals are matched by name in the copy, in their original order.
				FaultStateSignals fss = new FaultStateSignals();
				for (Signal s : na.getFaultStateSignals()) {
					fss.add(mymod.getSignal(s.getName()));
				}
				nAtt.setFaultStateSignals(fss);

				// ConfigurableFrame20 keeps its optional message ID; any other subclass is rebuilt
				// as ConfigurableFrame21 holding only its frame, which getFrame may find in any of
				// the four frame lists.
				for (ConfigurableFrame cf : na.getConfigurableFrames()) {
					ConfigurableFrame newCf = null;
					if (cf instanceof ConfigurableFrame20) {
						ConfigurableFrame20 n20 = new ConfigurableFrame20();
						n20.setFrame(mymod.getFrame(cf.getFrame().getName()));
						if (((ConfigurableFrame20) cf).getMessageID() != null)
							n20.setMessageID(((ConfigurableFrame20) cf).getMessageID().intValue());
						newCf = n20;
					} else {
						newCf = new ConfigurableFrame21();
						newCf.setFrame(mymod.getFrame(cf.getFrame().getName()));

					}
					nAtt.addConfigurableFrame(newCf);
				}

				mymod.getNodeAttributes().add(nAtt);
			}
			// Schedule tables are copied last, because their commands point at frames, nodes and
			// node attributes that must already exist in the copy.
			for (ScheduleTable sch : schTables) {
				ScheduleTable newSch = new ScheduleTable();
				newSch.setName(sch.getName());
				for (ScheduleItem item : sch.getItems()) {
					ScheduleItem newI = new ScheduleItem();
					if (item.getDelay() != null) {
						newI.setDelay(item.getDelay().doubleValue());
					}
					IScheduleCommand newCmd = null;
					IScheduleCommand oldCmd = item.getCommand();
					// Commands are dispatched by runtime type. DiagnosticFrame is tested before
					// the general Frame case, and a command that matches no branch leaves a null
					// command in the item.
					if (oldCmd instanceof AssignFrameIDCommand) {
						AssignFrameIDCommand sfi = new AssignFrameIDCommand();
						AssignFrameIDCommand old = (AssignFrameIDCommand) oldCmd;
						sfi.setFrame(mymod.getFrame(old.getFrame().getName()));
						sfi.setNode(mymod.getNode(old.getNode().getName()));
						newCmd = sfi;
					} else if (oldCmd instanceof AssignFrameIDRangeCommand) {
						AssignFrameIDRangeCommand aFIR = new AssignFrameIDRangeCommand();
						AssignFrameIDRangeCommand old = (AssignFrameIDRangeCommand) oldCmd;
						aFIR.setIndex(old.getIndex());
						aFIR.setNode(mymod.getNode(old.getNode().getName()));
						ArrayList<Integer> pid = new ArrayList<>();
						for (Integer i : old.getPids()) {
							pid.add(i.intValue());
						}
						aFIR.setPids(pid);
						newCmd = aFIR;
					} else if (oldCmd instanceof AssignNADCommand) {
						AssignNADCommand aNAD = new AssignNADCommand();
						AssignNADCommand old = (AssignNADCommand) oldCmd;

						// For protocol "2.1" only a node is set and the NAD fields are not copied.
						// With no node, index 1 of getAllNode, the first slave when a master
						// exists, becomes the default. The loop then picks the last attribute
						// whose values match: with configured NAD 5, no initial NAD, function 1
						// and supplier 2, a command with new NAD 5, old NAD 5, function 1 and
						// supplier 2 matches, because a missing initial NAD falls back to the
						// configured one.
						if ("2.1".equals(mymod.getProtocolVersion())) {
							if (old.getNode() != null) {
								aNAD.setNode(mymod.getNode(old.getNode().getName()));
							} else if (mymod.getAllNode().size() > 1) {
								aNAD.setNode(mymod.getAllNode().get(1));
								// This works only because the node-attribute loop above has
								// already filled the copy's attributes.
								for (NodeAttribute node : mymod.getNodeAttributes()) {
									if (Objects.equals(node.getConfiguredNAD(), old.getNewNAD())
											&& Objects.equals(node.getInitialNAD() != null ? node.getInitialNAD() : node.getConfiguredNAD(), old.getOldNAD())
											&& Objects.equals(node.getFunctionID(), old.getFunctionID())
											&& Objects.equals(node.getSupplierID(), old.getSupplierID())) {
										aNAD.setNode(mymod.getNode(node.getNode().getName()));
									}
								}
							}

						} else {
							// For any other protocol version the four NAD and ID values are
							// copied, and no node is set.
							aNAD.setOldNAD(old.getOldNAD());
							aNAD.setNewNAD(old.getNewNAD());
							aNAD.setFunctionID(old.getFunctionID());
							aNAD.setSupplierID(old.getSupplierID());
						}

						newCmd = aNAD;
					} else if (oldCmd instanceof ConditionalChangeNADCommand) {
						ConditionalChangeNADCommand cNAD = new ConditionalChangeNADCommand();
						// Each of the six values is copied as returned, with no lookup in the
						// copy.
						cNAD.setNad(((ConditionalChangeNADCommand) oldCmd).getNad());
						cNAD.setBytec(((ConditionalChangeNADCommand) oldCmd).getBytec());
						cNAD.setId(((ConditionalChangeNADCommand) oldCmd).getId());
						cNAD.setInv(((ConditionalChangeNADCommand) oldCmd).getInv());
						cNAD.setMask(((ConditionalChangeNADCommand) oldCmd).getMask());
						cNAD.setNewnad(((ConditionalChangeNADCommand) oldCmd).getNewnad());
						newCmd = cNAD;
					} else if (oldCmd instanceof DataDumpCommand) {
						DataDumpCommand dDC = new DataDumpCommand();
						DataDumpCommand old = (DataDumpCommand) oldCmd;
						dDC.setD1(old.getD1());
						dDC.setD2(old.getD2());
						dDC.setD3(old.getD3());
						dDC.setD4(old.getD4());
						dDC.setD5(old.getD5());
						dDC.setNode(mymod.getNode(old.getNode().getName()));
						newCmd = dDC;
					} else if (oldCmd instanceof FreeFormatCommand) {
						FreeFormatCommand old = (FreeFormatCommand) oldCmd;
						FreeFormatCommand fc = new FreeFormatCommand();
						// Copies exactly eight entries; a shorter source array throws, which
						// aborts the clone, and entries past the eighth are dropped.
						int data[] = new int[8];
						for (int i = 0; i < 8; i++) {
							data[i] = old.getData()[i];
						}
						fc.setData(data);
						newCmd = fc;
					} else if (oldCmd instanceof SaveConfigurationCommand) {
						SaveConfigurationCommand sc = new SaveConfigurationCommand();
						SaveConfigurationCommand old = (SaveConfigurationCommand) oldCmd;
						sc.setNode(mymod.getNode(old.getNode().getName()));
						newCmd = sc;
					} else if (oldCmd instanceof DiagnosticFrame) {
						DiagnosticFrame df = null;
						DiagnosticFrame old = (DiagnosticFrame) oldCmd;
						// Resolves to the copy's own diagnostic frames, the ones created by its
						// constructor.
						df = (DiagnosticFrame) mymod.getFrame(old.getName());
						newCmd = df;
					} else if (oldCmd instanceof Frame) {
						newCmd = mymod.getFrame(((Frame) oldCmd).getName());
					}
					newI.setCommand(newCmd);
					newSch.addScheduleItem(newI);
				}
				mymod.addSchTable(newSch);
			}

			return mymod;
		} catch (Exception ex) {
			ex.printStackTrace();
			MessageDialog.openError(null, "Error", "Can not clone Model: " + ex);
		}
		return null;
	}

	/**
	 * Returns a fresh list each call, with the master first when present and then the slaves, so
	 * adding to or removing from it does not change the model.
	 */
	public List<Node> getAllNode() {
		List<Node> allNode = new ArrayList<>();
		if (masterNode != null)
			allNode.add(masterNode);

		if (lstSlaveNode.size() > 0) {
			allNode.addAll(lstSlaveNode);
		}

		return allNode;
	}

	/**
	 * Returns the first node with that exact name, or null when there is none; a node with a null
	 * name throws here.
	 */
	public Node findNode(String name) {
		for (Node n : getAllNode()) {
			if (n.getName().equals(name))
				return n;
		}
		return null;
	}

	public SignalEncodingType getSignalEncodingType(String name) {
		for (SignalEncodingType s : signalEncodingTypes) {
			if (s.getName().equals(name)) {
				return s;
			}
		}
		return null;
	}

	public List<SignalEncodingType> getSignalEncodingTypes() {
		return signalEncodingTypes;
	}

	public void setSignalEncodingTypes(List<SignalEncodingType> signalEncodingTypes) {
		this.signalEncodingTypes = signalEncodingTypes;
	}

	public List<SignalRepresentation> getSignalRepresentations() {
		return signalRepresentations;
	}

	public void setSignalRepresentations(List<SignalRepresentation> signalRepresentations) {
		this.signalRepresentations = signalRepresentations;
	}

	/**
	 * Position follows the iteration order of schTables; -1 means no table has that name.
	 */
	public int getScheduleTableIndex(String name) {
		int i = 0;
		for (ScheduleTable st : schTables) {
			if (st.getName().equals(name))
				return i;
			i++;
		}
		return -1;
	}

	/**
	 * A null frame is ignored, and so is a frame whose type matches none of the four lists.
	 */
	public void addFrame(Frame frame) {
		if (frame == null)
			return;
		if (frame instanceof UnconditionalFrame) {
			unconditionalFrames.add((UnconditionalFrame) frame);
		} else if (frame instanceof EventTriggerFrame) {
			eventTriggeredFrames.add((EventTriggerFrame) frame);
		} else if (frame instanceof SporadicFrame) {
			sporadicFrames.add((SporadicFrame) frame);
		} else if (frame instanceof DiagnosticFrame) {
			diagFrames.add((DiagnosticFrame) frame);
		}
	}

	public void addSchTable(ScheduleTable tbl) {
		schTables.add(tbl);
	}

	/**
	 * Frames are listed as unconditional, event-triggered, sporadic, then diagnostic;
	 * getAllFramesNormal below lists the same frames without the diagnostic ones.
	 */
	public List<Frame> getAllFrames() {
		List<Frame> frames = new ArrayList<>();
		frames.addAll(unconditionalFrames);
		frames.addAll(eventTriggeredFrames);
		frames.addAll(sporadicFrames);
		frames.addAll(diagFrames);
		return frames;
	}

	public List<Frame> getAllFramesNormal() {
		List<Frame> frames = new ArrayList<>();
		frames.addAll(unconditionalFrames);
		frames.addAll(eventTriggeredFrames);
		frames.addAll(sporadicFrames);
		return frames;
	}

	public ScheduleTable getSchTable(String name) {
		for (ScheduleTable st : schTables) {
			if (st.getName().equals(name))
				return st;
		}
		return null;
	}

	public ScheduleTables getSchTables() {
		return schTables;
	}

	public void setSchTables(ScheduleTables schTables) {
		this.schTables = schTables;
	}

	/**
	 * Every model, clones included, starts with the two diagnostic frames already in place.
	 */
	public LDFModel() {
		this.createDiagnostic();
	}

	/**
	 * Creates eight MasterReqB and eight SlaveRespB signals and places them in two frames with IDs
	 * 0x3C and 0x3D. Each signal's offset is its trailing digit times 8, so B3 sits at offset 24
	 * and B7 at 56.
	 */
	private void createDiagnostic() {
		DiagnosticSignal dm0 = new DiagnosticSignal("MasterReqB0");
		DiagnosticSignal dm1 = new DiagnosticSignal("MasterReqB1");
		DiagnosticSignal dm2 = new DiagnosticSignal("MasterReqB2");
		DiagnosticSignal dm3 = new DiagnosticSignal("MasterReqB3");
		DiagnosticSignal dm4 = new DiagnosticSignal("MasterReqB4");
		DiagnosticSignal dm5 = new DiagnosticSignal("MasterReqB5");
		DiagnosticSignal dm6 = new DiagnosticSignal("MasterReqB6");
		DiagnosticSignal dm7 = new DiagnosticSignal("MasterReqB7");

		DiagnosticSignal ds0 = new DiagnosticSignal("SlaveRespB0");
		DiagnosticSignal ds1 = new DiagnosticSignal("SlaveRespB1");
		DiagnosticSignal ds2 = new DiagnosticSignal("SlaveRespB2");
		DiagnosticSignal ds3 = new DiagnosticSignal("SlaveRespB3");
		DiagnosticSignal ds4 = new DiagnosticSignal("SlaveRespB4");
		DiagnosticSignal ds5 = new DiagnosticSignal("SlaveRespB5");
		DiagnosticSignal ds6 = new DiagnosticSignal("SlaveRespB6");
		DiagnosticSignal ds7 = new DiagnosticSignal("SlaveRespB7");

		diagSignals.add(dm0);
		diagSignals.add(dm1);
		diagSignals.add(dm2);
		diagSignals.add(dm3);
		diagSignals.add(dm4);
		diagSignals.add(dm5);
		diagSignals.add(dm6);
		diagSignals.add(dm7);

		diagSignals.add(ds0);
		diagSignals.add(ds1);
		diagSignals.add(ds2);
		diagSignals.add(ds3);
		diagSignals.add(ds4);
		diagSignals.add(ds5);
		diagSignals.add(ds6);
		diagSignals.add(ds7);

		DiagnosticFrame dm = new DiagnosticFrame("MasterReq", 0x3C);
		DiagnosticFrame ds = new DiagnosticFrame("SlaveResp", 0x3D);

		dm.addSignal(new DiagnosticSignalInframe(dm0, 0));
		dm.addSignal(new DiagnosticSignalInframe(dm1, 8));
		dm.addSignal(new DiagnosticSignalInframe(dm2, 16));
		dm.addSignal(new DiagnosticSignalInframe(dm3, 24));
		dm.addSignal(new DiagnosticSignalInframe(dm4, 32));
		dm.addSignal(new DiagnosticSignalInframe(dm5, 40));
		dm.addSignal(new DiagnosticSignalInframe(dm6, 48));
		dm.addSignal(new DiagnosticSignalInframe(dm7, 56));

		ds.addSignal(new DiagnosticSignalInframe(ds0, 0));
		ds.addSignal(new DiagnosticSignalInframe(ds1, 8));
		ds.addSignal(new DiagnosticSignalInframe(ds2, 16));
		ds.addSignal(new DiagnosticSignalInframe(ds3, 24));
		ds.addSignal(new DiagnosticSignalInframe(ds4, 32));
		ds.addSignal(new DiagnosticSignalInframe(ds5, 40));
		ds.addSignal(new DiagnosticSignalInframe(ds6, 48));
		ds.addSignal(new DiagnosticSignalInframe(ds7, 56));
		diagFrames.add(dm);
		diagFrames.add(ds);

	}

	public void addDiagnosticSignal(DiagnosticSignal signal) {
		diagSignals.add(signal);
	}

	public void addDiagnosticFrame(DiagnosticFrame frame) {
		diagFrames.add(frame);
	}

	public ArrayList<DiagnosticSignal> getDiagSignals() {
		return diagSignals;
	}

	public void setDiagSignals(ArrayList<DiagnosticSignal> diagSignals) {
		this.diagSignals = diagSignals;
	}

	public ArrayList<DiagnosticFrame> getDiagFrames() {
		return diagFrames;
	}

	public void setDiagFrames(ArrayList<DiagnosticFrame> diagFrames) {
		this.diagFrames = diagFrames;
	}

	/**
	 * Searches sporadic, then event-triggered, then unconditional, then diagnostic frames; if two
	 * kinds share a name, the sporadic frame wins.
	 */
	public Frame getFrame(String name) {
		for (SporadicFrame sf : sporadicFrames) {
			if (sf.getName().equals(name))
				return sf;
		}
		for (EventTriggerFrame ef : eventTriggeredFrames) {
			if (ef.getName().equals(name))
				return ef;
		}
		for (UnconditionalFrame uf : unconditionalFrames) {
			if (uf.getName().equals(name))
				return uf;
		}
		for (DiagnosticFrame df : diagFrames) {
			if (df.getName().equals(name))
				return df;
		}
		return null;
	}

	/**
	 * Both node-attribute lookups delegate to the NodeAttributes container.
	 */
	public int getNodeAttributeIndex(String name) {
		return nodeAttributes.getNodeAttributeIndex(name);
	}

	public NodeAttribute getNodeAttribute(String name) {
		return nodeAttributes.getNodeAttribute(name);
	}

	public NodeAttributes getNodeAttributes() {
		return nodeAttributes;
	}

	public void setNodeAttributes(NodeAttributes nodeAttributes) {
		this.nodeAttributes = nodeAttributes;
	}

	/**
	 * Calls name.equals, so a null name throws, whereas getEventTriggeredFrame calls equals on
	 * each frame's name instead.
	 */
	public int getEventTriggeredFrameIndex(String name) {
		for (int i = 0; i < eventTriggeredFrames.size(); i++) {
			if (name.equals(eventTriggeredFrames.get(i).getName()))
				return i;
		}
		return -1;
	}

	public EventTriggerFrame getEventTriggeredFrame(String name) {
		for (EventTriggerFrame ef : eventTriggeredFrames) {
			if (ef.getName().equals(name))
				return ef;
		}
		return null;
	}

	public int getSporadicFrameIndex(String name) {
		for (int i = 0; i < sporadicFrames.size(); i++) {
			if (name.equals(sporadicFrames.get(i).getName()))
				return i;
		}
		return -1;
	}

	public SporadicFrame getSporadicFrame(String name) {
		for (SporadicFrame sf : sporadicFrames) {
			if (sf.getName().equals(name))
				return sf;
		}
		return null;
	}

	public ArrayList<EventTriggerFrame> getEventTriggeredFrames() {
		return eventTriggeredFrames;
	}

	public void setEventTriggeredFrames(ArrayList<EventTriggerFrame> eventTriggeredFrames) {
		this.eventTriggeredFrames = eventTriggeredFrames;
	}

	public ArrayList<SporadicFrame> getSporadicFrames() {
		return sporadicFrames;
	}

	public void setSporadicFrames(ArrayList<SporadicFrame> sporadicFrames) {
		this.sporadicFrames = sporadicFrames;
	}

	public int getUnconditionalFrameIndex(String name) {
		for (int i = 0; i < unconditionalFrames.size(); i++) {
			if (name.equals(unconditionalFrames.get(i).getName()))
				return i;
		}
		return -1;
	}

	public UnconditionalFrame getUnconditionalFrame(String name) {
		for (UnconditionalFrame f : unconditionalFrames) {
			if (name.equals(f.getName()))
				return f;
		}
		return null;
	}

	public ArrayList<UnconditionalFrame> getUnconditionalFrames() {
		return unconditionalFrames;
	}

	public void setUnconditionalFrames(ArrayList<UnconditionalFrame> unconditionalFrames) {
		this.unconditionalFrames = unconditionalFrames;
	}

	/**
	 * Returns a new list with scalars before arrays; diagnostic signals are not included.
	 */
	public ArrayList<Signal> getAllSignal() {
		ArrayList<Signal> sigs = new ArrayList<>();
		sigs.addAll(scalarSignals);
		sigs.addAll(arraySignals);

		return sigs;
	}

	/**
	 * Scalars are searched before arrays; findSignal below behaves the same way.
	 */
	public Signal getSignal(String name) {
		for (SignalScalar ss : scalarSignals) {
			if (ss.getName().equals(name)) {
				return ss;
			}
		}
		for (SignalArray sa : arraySignals) {
			if (sa.getName().equals(name)) {
				return sa;
			}
		}
		return null;
	}

	/**
	 * The master matches first only if its name is non-null, and a slave with the same name then
	 * replaces it as the result.
	 */
	public Node getNode(String name) {
		Node result = null;
		if (masterNode.getName() != null && masterNode.getName().equals(name))
			result = masterNode;
		for (Node n : lstSlaveNode) {
			if (n.getName().equals(name)) {
				result = n;
				break;
			}
		}
		return result;
	}

	/**
	 * Both index overloads compare by name only, so any signal sharing that name gives the same
	 * index.
	 */
	public int getScalarIndex(SignalScalar ss) {
		return getScalarIndex(ss.getName());
	}

	public int getScalarIndex(String name) {
		int result = -1;
		for (int i = 0; i < scalarSignals.size(); i++) {
			SignalScalar s = scalarSignals.get(i);
			if (s.getName().equals(name))
				return i;
		}
		return result;
	}

	public int getArrayIndex(SignalArray sa) {
		return this.getArrayIndex(sa.getName());
	}

	public int getArrayIndex(String name) {
		int result = -1;
		for (int i = 0; i < arraySignals.size(); i++) {
			SignalArray s = arraySignals.get(i);
			if (s.getName().equals(name))
				return i;
		}
		return result;
	}

	/**
	 * Searches slaves only, so the master's name always gives null.
	 */
	public SlaveNode getSlaveNode(String name) {
		SlaveNode node = null;
		for (SlaveNode n : lstSlaveNode) {
			if (n.getName().equals(name)) {
				node = n;
				break;
			}
		}
		return node;
	}

	public Signal findSignal(String name) {
		for (SignalScalar ss : scalarSignals) {
			if (ss.getName().equals(name)) {
				return ss;
			}
		}
		for (SignalArray sa : arraySignals) {
			if (sa.getName().equals(name)) {
				return sa;
			}
		}
		return null;
	}

	/**
	 * A null signal is ignored, and so is a signal that is neither scalar nor array.
	 */
	public void addSignal(Signal signal) {
		if (signal == null)
			return;
		if (signal instanceof SignalScalar) {
			scalarSignals.add((SignalScalar) signal);
		} else if (signal instanceof SignalArray) {
			arraySignals.add((SignalArray) signal);
		}
	}

	public ArrayList<SignalScalar> getScalarSignals() {
		return scalarSignals;
	}

	public void setScalarSignals(ArrayList<SignalScalar> scalarSignals) {
		this.scalarSignals = scalarSignals;
	}

	public ArrayList<SignalArray> getArraySignals() {
		return arraySignals;
	}

	public void setArraySignals(ArrayList<SignalArray> arraySignals) {
		this.arraySignals = arraySignals;
	}

	public String getProtocolVersion() {
		return protocolVersion;
	}

	public void setProtocolVersion(String protocolVersion) {
		this.protocolVersion = protocolVersion;
	}

	public String getLanguageVersion() {
		return languageVersion;
	}

	public void setLanguageVersion(String languageVersion) {
		this.languageVersion = languageVersion;
	}

	public float getBaudrate() {
		return baudrate;
	}

	public void setBaudrate(float baudrate) {
		this.baudrate = baudrate;
	}

	/**
	 * Returns the live list; setLstSlaveNode replaces the reference that addSlaveNode and the
	 * lookups use.
	 */
	public ArrayList<SlaveNode> getLstSlaveNode() {
		return lstSlaveNode;
	}

	public void setLstSlaveNode(ArrayList<SlaveNode> lstSlaveNode) {
		this.lstSlaveNode = lstSlaveNode;
	}

	public void addSlaveNode(SlaveNode node) {
		this.lstSlaveNode.add(node);
	}

	public MasterNode getMasterNode() {
		return masterNode;
	}

	public void setMasterNode(MasterNode masterNode) {
		this.masterNode = masterNode;
	}

}
