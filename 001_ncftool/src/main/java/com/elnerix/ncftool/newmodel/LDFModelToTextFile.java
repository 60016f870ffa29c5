/*
 * Renders an LDFModel as the text of a LIN description file, appending one section after another
 * to a single buffer: global definitions, nodes, signals, diagnostic signals, each kind of frame,
 * node attributes, schedule tables, encoding types and representations. The layout comes from a
 * fixed set of padded format strings, and every one is applied with Locale.ENGLISH so that
 * decimals use a point. The protocol version picks the variants: a "J2602" prefix adds node fields
 * and sets the speed to three decimals, while "2.0" drops collision schedules and writes message
 * IDs for configurable frames. Empty lists leave their section out, though some section header
 * comments are still written. If any step throws, the caller gets the text produced up to that
 * point.
 */
package com.elnerix.ncftool.newmodel;

import com.elnerix.ncftool.NCFTool;
import com.elnerix.ncftool.newmodel.ldf.ConfigurableFrame;
import com.elnerix.ncftool.newmodel.ldf.ConfigurableFrame20;
import com.elnerix.ncftool.newmodel.ldf.DiagnosticFrame;
import com.elnerix.ncftool.newmodel.ldf.DiagnosticSignal;
import com.elnerix.ncftool.newmodel.ldf.DiagnosticSignalInframe;
import com.elnerix.ncftool.newmodel.ldf.EventTriggerFrame;
import com.elnerix.ncftool.newmodel.ldf.Frame;
import com.elnerix.ncftool.newmodel.ldf.ISignalEncoding;
import com.elnerix.ncftool.newmodel.ldf.LDFModel;
import com.elnerix.ncftool.newmodel.ldf.Node;
import com.elnerix.ncftool.newmodel.ldf.NodeAttribute;
import com.elnerix.ncftool.newmodel.ldf.ScheduleItem;
import com.elnerix.ncftool.newmodel.ldf.ScheduleTable;
import com.elnerix.ncftool.newmodel.ldf.Signal;
import com.elnerix.ncftool.newmodel.ldf.SignalArray;
import com.elnerix.ncftool.newmodel.ldf.SignalEncodingType;
import com.elnerix.ncftool.newmodel.ldf.SignalInFrame;
import com.elnerix.ncftool.newmodel.ldf.SignalRepresentation;
import com.elnerix.ncftool.newmodel.ldf.SignalScalar;
import com.elnerix.ncftool.newmodel.ldf.SporadicFrame;
import com.elnerix.ncftool.newmodel.ldf.UnconditionalFrame;
import com.elnerix.ncftool.test.CreateModel;

import java.util.List;
import java.util.Locale;

public class LDFModelToTextFile {
	/**
	 * Builds the whole file in one pass. A null model gives an empty string, and any exception
	 * gives the partial text rather than propagating.
	 */
	public static String modelToText(LDFModel model) {
		// Prefix b1 means no indent, b2 three spaces, b3 six and b4 nine. Suffix n is a plain
		// line, e a name = value pair, c a padded value followed by a trailing comment, and q a
		// name = value pair followed by a comment.
		String b1_n = "%s\n";
		// The widths are chosen so the "=" lands in the same column at every level: 32 here, 6+26
		// in b3_e and 9+23 in b4_e all add up to 32.
		String b1_e = "%-32s = %s\n";
		String b2_n = "   %s\n";
		// 6 spaces of indent plus a 54-wide field puts each trailing comment after column 60.
		String b3_c = "      %-54s %s\n";
		String b3_n = "      %s\n";
		String b3_e = "      %-26s = %s\n";
		String b3_q = "      %-26s = %-25s %s\n";
		String b4_n = "         %s\n";
		String b4_e = "         %-23s = %s\n";
		StringBuffer res = new StringBuffer();
		if(model == null) {
			return res.toString();
		}
		try {
			res.append(String.format(Locale.ENGLISH, b1_n, "/*---------GLOBAL DEFINITIONS-----------*/"));
			String s = "";
			res.append(String.format(Locale.ENGLISH, b1_n, "LIN_description_file;"));
			s = model.getProtocolVersion();
			res.append(String.format(Locale.ENGLISH, b1_e, "LIN_protocol_version", "\"" + s + "\";"));
			s = model.getLanguageVersion();
			res.append(String.format(Locale.ENGLISH, b1_e, "LIN_language_version", "\"" + s + "\";"));
			// J2602 speeds are written with three decimals and others with the decimals they have,
			// e.g. 10.4166 becomes "10.417" for J2602, and 19.2 stays "19.2" and 10.417 "10.417"
			// otherwise.
			if(model.getProtocolVersion() != null) {
				if(model.getProtocolVersion().startsWith("J2602")) {
					s = String.format(Locale.ENGLISH, "%.3f", model.getBaudrate());
				}
				else {
					s = String.valueOf(model.getBaudrate());
				}
			}
			else {
				s = String.valueOf(model.getBaudrate());
			}
			res.append(String.format(Locale.ENGLISH, b1_e, "LIN_speed", s + " kbps;"));
			res.append(String.format(Locale.ENGLISH, b1_n, "/* ----------NODE DEFINITIONS---------- */"));
			// A master with a null name causes the whole Nodes block to be skipped, slaves
			// included.
			if(model.getMasterNode().getName() != null) {
				res.append(String.format(Locale.ENGLISH, b1_n, "Nodes {"));
				res.append(String.format(Locale.ENGLISH, b2_n, "Master:"));
				s = model.getMasterNode().getName();
				res.append(String.format(Locale.ENGLISH, b3_c, s +",", "/* Master node name */"));
				// Time base and jitter take one decimal, so a time base of 5 is written as "5.0
				// ms,".
				s = String.format(Locale.ENGLISH, "%.1f", model.getMasterNode().getTimeBase());
				res.append(String.format(Locale.ENGLISH, b3_c, s +" ms,", "/* Time base */"));
				s = String.format(Locale.ENGLISH, "%.1f", model.getMasterNode().getJitter());
				// J2602 adds bit length and tolerance, and the semicolon moves to the last entry.
				if(model.getProtocolVersion() != null) {
					if(model.getProtocolVersion().startsWith("J2602")) {
						res.append(String.format(Locale.ENGLISH, b3_c, s +" ms,", "/* Jitter */"));
						s = model.getMasterNode().getBitLength() + "";
						res.append(String.format(Locale.ENGLISH, b3_c, s +" bits,", "/* Bit length */"));
						s = model.getMasterNode().getTolerant() + "";
						// The "%" sits in an argument and not in the format string, so it is
						// copied literally and needs no escaping.
						res.append(String.format(Locale.ENGLISH, b3_c, s +" %;", "/* Tolerant */"));
					}
					else {
						res.append(String.format(Locale.ENGLISH, b3_c, s +" ms;", "/* Jitter */"));
					}
				}
				else {
					res.append(String.format(Locale.ENGLISH, b3_c, s +" ms;", "/* Jitter */"));
				}
				res.append(String.format(Locale.ENGLISH, b2_n, "Slaves:"));
				// Slaves are comma-separated and the last one ends with a semicolon. An empty
				// slave list leaves "Slaves:" with no names under it.
				for (int i = 0; i < model.getLstSlaveNode().size(); i++) {
					if(i == model.getLstSlaveNode().size()-1) {
						s = model.getLstSlaveNode().get(i).getName() + ";";
					}
					else {
						s = model.getLstSlaveNode().get(i).getName() + ",";
					}
					res.append(String.format(Locale.ENGLISH, b3_n, s));
				}
				res.append(String.format(Locale.ENGLISH, b1_n, "}"));
			}
			res.append(String.format(Locale.ENGLISH, b1_n, "/* ----------SIGNAL DEFINITIONS---------- */"));
			List<Signal> allSig = model.getAllSignal();
			if(allSig.size() > 0) {
				res.append(String.format(Locale.ENGLISH, b1_n, "Signals {"));
				String f = "%-30s: %2s, %10s, %20s%s";
				s = String.format(Locale.ENGLISH, f, "/* Signal_name", "Size", "Init", "Publisher", ", Subscriber(s) */");
				res.append(String.format(Locale.ENGLISH, b2_n, s));
				for (int i = 0; i < allSig.size(); i++) {
					s = "";
					Signal sig = allSig.get(i);
					for (Node n : sig.getSubscribers()) {
						s += n.getName() + ",";
					}
					// The subscribers follow the publisher without the trailing comma; a signal
					// without subscribers is written with its publisher only.
					s = s.isEmpty() ? "" : ", " + s.substring(0, s.length()-1);
					String init = "";
					// Anything that is not a SignalScalar is cast to SignalArray. Its init values
					// become a brace list of lowercase hex, for example {0x0,0xff}.
					if(!(sig instanceof SignalScalar)) {
						SignalArray sa = (SignalArray) sig;
						init += "{";
						for (Integer in : sa.getInitValues()) {
							init += "0x" + Integer.toHexString(in) + ",";
						}
						// This drops the comma after the last array value before the closing brace
						// is added.
						init = init.substring(0, init.length() - 1);
						init += "}";
					}
					else {
						// A scalar init value of 255 is written as 0xff.
						init += "0x" + Integer.toHexString(((SignalScalar) sig).getInitValue());
					}
					s = String.format(Locale.ENGLISH, f, sig.getName(), sig.getSize() + "", init,
							sig.getPublisher().getName(), s + ";");
					res.append(String.format(Locale.ENGLISH, b2_n, s));
				}
				res.append(String.format(Locale.ENGLISH, b1_n, "}"));
			}
			res.append(String.format(Locale.ENGLISH, b1_n, "/* ----------DIAGNOSTIC SIGNAL DEFINITIONS---------- */"));
			String f = "%-20s: %4s, %4s";
			// Diagnostic signals are written only when ordinary signals exist as well.
			if(allSig.size() > 0) {
				if(model.getDiagSignals().size() > 0) {
					res.append(String.format(Locale.ENGLISH, b1_n, "Diagnostic_signals {"));
					int i = 0;
					for (DiagnosticSignal ds : model.getDiagSignals()) {
						// The first eight diagnostic signals fall under the MasterReq heading, and
						// from the ninth onward they fall under SlaveResp. Every row is written
						// with size 8 and init 0, whatever the signal holds.
						if(i == 0) {
							res.append(String.format(Locale.ENGLISH, b2_n, "/* MasterReq Reserved Signals */"));
						}
						else if(i == 8) {
							res.append(String.format(Locale.ENGLISH, b2_n, "/* SlaveResp Reserved Signals */"));
						}
						i++;
						s = String.format(Locale.ENGLISH, f, ds.getName(), "8", "0;");
						res.append(String.format(Locale.ENGLISH, b2_n, s));
					}
					res.append(String.format(Locale.ENGLISH, b1_n, "}"));
				}
			}
			res.append(String.format(Locale.ENGLISH, b1_n, "/* ----------UNCONDITIONAL FRAME DEFINITIONS---------- */"));
			if(model.getUnconditionalFrames().size() > 0) {
				res.append(String.format(Locale.ENGLISH, b1_n, "Frames {"));
				// A header comes out as, for example, "name: 0x10, publisher, 8 {" and is followed
				// by one "signal, offset;" line per signal.
				f = "%-20s: %4s, %-20s, %4s {";
				for (UnconditionalFrame uf : model.getUnconditionalFrames()) {
					s = String.format(Locale.ENGLISH, f, uf.getName(), "0x"+Integer.toHexString(uf.getId()),
							uf.getPublisher().getName(), uf.getSize()+"");
					res.append(String.format(Locale.ENGLISH, b2_n, s));
					for (SignalInFrame sif : uf.getSignals()) {
						s = String.format(Locale.ENGLISH, "%-20s, %s", sif.getSignal().getName(), sif.getOffset() + ";");
						res.append(String.format(Locale.ENGLISH, b3_n, s));
					}
					res.append(String.format(Locale.ENGLISH, b2_n, "}"));
				}
				res.append(String.format(Locale.ENGLISH, b1_n, "}"));
			}
			// Unlike the sections above, the sporadic, event-triggered, encoding and
			// representation sections omit their header comment as well when empty.
			if(model.getSporadicFrames().size() > 0) {
				res.append(String.format(Locale.ENGLISH, b1_n, "/* ----------SPORADIC FRAME DEFINITIONS---------- */"));
				res.append(String.format(Locale.ENGLISH, b1_n, "Sporadic_frames {"));
				f = "%-20s: %s";
				for (SporadicFrame ef : model.getSporadicFrames()) {
					String as = "";
					for (Frame uf : ef.getAssociatedFrames()) {
						as += uf.getName() + ", ";
					}
					as = as.substring(0, Math.max(as.length()-2, 0));
					s = String.format(Locale.ENGLISH, f, ef.getName(), as + ";");
					res.append(String.format(Locale.ENGLISH, b2_n, s));
				}
				res.append(String.format(Locale.ENGLISH, b1_n, "}"));
			}
			if(model.getEventTriggeredFrames().size() > 0) {
				res.append(String.format(Locale.ENGLISH, b1_n, "/* ----------EVENT TRIGGERD FRAME DEFINITIONS---------- */"));
				res.append(String.format(Locale.ENGLISH, b1_n, "Event_triggered_frames {"));
				f = "%-20s: %20s, %4s, %s";
				for (EventTriggerFrame ef : model.getEventTriggeredFrames()) {
					String as = "";
					for (Frame uf : ef.getAssociatedFrames()) {
						as += uf.getName() + ", ";
					}
					as = as.substring(0, Math.max(as.length()-2, 0));
					// A version starting with "2.0" uses the shorter format, which has no
					// collision schedule. Any other version, or none, writes the schedule before
					// the ID.
					if(model.getProtocolVersion() != null) {
						if(model.getProtocolVersion().startsWith("2.0")) {
							// f is reassigned inside the loop, so once a 2.0 row is written the
							// later rows of this loop keep the short format too.
							f = "%-20s:  %4s, %s";
							s = String.format(Locale.ENGLISH, f, ef.getName(), "0x" + Integer.toHexString(ef.getId()), as + ";");
						}
						else {
							s = String.format(Locale.ENGLISH, f, ef.getName(), ef.getCollisionSchedule(), "0x" + Integer.toHexString(ef.getId()), as + ";");
						}
					}
					else {
						s = String.format(Locale.ENGLISH, f, ef.getName(), ef.getCollisionSchedule(), "0x" + Integer.toHexString(ef.getId()), as + ";");
					}
					res.append(String.format(Locale.ENGLISH, b2_n, s));
				}
				res.append(String.format(Locale.ENGLISH, b1_n, "}"));
			}
			res.append(String.format(Locale.ENGLISH, b1_n, "/* ----------DIAGNOSTIC FRAME DEFINITIONS---------- */"));
			// Diagnostic frames are written only when unconditional frames exist as well.
			if(model.getUnconditionalFrames().size() > 0) {
				if(model.getDiagFrames().size() > 0) {
					res.append(String.format(Locale.ENGLISH, b1_n, "Diagnostic_frames {"));
					f = "%-20s: %4s {";
					for (DiagnosticFrame uf : model.getDiagFrames()) {
						s = String.format(Locale.ENGLISH, f, uf.getName(), "0x"+Integer.toHexString(uf.getId()));
						res.append(String.format(Locale.ENGLISH, b2_n, s));
						for (DiagnosticSignalInframe sif : uf.getSignals()) {
							s = String.format(Locale.ENGLISH, "%-20s, %s", sif.getSignal().getName(), sif.getOffset() + ";");
							res.append(String.format(Locale.ENGLISH, b3_n, s));
						}
						res.append(String.format(Locale.ENGLISH, b2_n, "}"));
					}
					res.append(String.format(Locale.ENGLISH, b1_n, "}"));
				}
			}
			res.append(String.format(Locale.ENGLISH, b1_n, "/* ----------NODE ATTRIBUTE DEFINITIONS---------- */"));
			if(model.getNodeAttributes().size() > 0) {
				res.append(String.format(Locale.ENGLISH, b1_n, "Node_attributes {"));
				for (NodeAttribute natt : model.getNodeAttributes()) {
					s = natt.getNode().getName();
					res.append(String.format(Locale.ENGLISH, b2_n, s + " {"));

					// The node's own version is written unquoted only when the model version is
					// exactly "2.0", and quoted otherwise. A null node version becomes an empty
					// quoted string.
					if(natt.getProtocolVersion() != null) {
						if("2.0".equals(model.getProtocolVersion())) {
							res.append(String.format(Locale.ENGLISH, b3_q, "LIN_protocol", natt.getProtocolVersion() + ";", "/* Node protocol version */"));
						}
						else {
							res.append(String.format(Locale.ENGLISH, b3_q, "LIN_protocol", "\"" + natt.getProtocolVersion() + "\";", "/* Node protocol version */"));
						}
					}
					else {
						res.append(String.format(Locale.ENGLISH, b3_q, "LIN_protocol", "\"\";", "/* Node protocol version */"));
					}
					// A null configured NAD leaves only the semicolon after the "=". A NAD of 16
					// is written as 0x10.
					res.append(String.format(Locale.ENGLISH, b3_q, "configured_NAD", (natt.getConfiguredNAD()==null?"":"0x"+Integer.toHexString(natt.getConfiguredNAD())) + ";", "/* configured NAD of node (1-125) */"));
					if(natt.getInitialNAD() != null) {
						res.append(String.format(Locale.ENGLISH, b3_q, "initial_NAD", "0x"+Integer.toHexString(natt.getInitialNAD()) + ";", "/* initial NAD of node (1-125) */"));
					}
					// With a variant, product_id has three fields (supplier, function, variant).
					// Without one it has two. A null supplier or function becomes a blank field
					// padded to width 6.
					if(natt.getVariant() != null) {
						f = "%6s, %6s, %6s";
						s = String.format(Locale.ENGLISH, f, natt.getSupplierID()==null?"":"0x"+Integer.toHexString(natt.getSupplierID()),
								natt.getFunctionID()==null?"":"0x"+Integer.toHexString(natt.getFunctionID()),
								"0x"+Integer.toHexString(natt.getVariant()));
					}
					else {
						f = "%6s, %6s";
						s = String.format(Locale.ENGLISH, f, natt.getSupplierID()==null?"":"0x"+Integer.toHexString(natt.getSupplierID()),
								natt.getFunctionID()==null?"":"0x"+Integer.toHexString(natt.getFunctionID()));

					}
					res.append(String.format(Locale.ENGLISH, b3_q, "product_id", s + ";", "/* Product id */"));
					res.append(String.format(Locale.ENGLISH, b3_q, "response_error", (natt.getResponseError()==null?"":natt.getResponseError().getName()) + ";", "/* Response error signal */"));
					// The trailing ", " is cut only here, where the list is known to be non-empty.
					if(natt.getFaultStateSignals().size() > 0) {
						s = "";
						for (Signal sig : natt.getFaultStateSignals()) {
							s += sig.getName() + ", ";
						}
						s = s.substring(0, s.length() -2);
						res.append(String.format(Locale.ENGLISH, b3_q, "fault_state_signals", s + ";", "/* Fault state signals */"));
					}
					// Each timing entry is optional. It is written through intValue() followed by
					// " ms;".
					if(natt.getP2Min() != null) {
						res.append(String.format(Locale.ENGLISH, b3_q, "P2_min", natt.getP2Min().intValue()+ " ms;", "/* P2_min */"));
					}
					if(natt.getStMin() != null) {
						res.append(String.format(Locale.ENGLISH, b3_q, "ST_min", natt.getStMin().intValue()+ " ms;", "/* ST_min */"));
					}
					if(natt.getnAsTimeout() != null) {
						res.append(String.format(Locale.ENGLISH, b3_q, "N_As_timeout", natt.getnAsTimeout().intValue()+ " ms;", "/* N_As timeout value */"));
					}
					if(natt.getnCrTimeout() != null) {
						res.append(String.format(Locale.ENGLISH, b3_q, "N_Cr_timeout", natt.getnCrTimeout().intValue()+ " ms;", "/* N_Cr timeout value */"));
					}
					// The configurable_frames block is always written, even when it has no
					// entries.
					res.append(String.format(Locale.ENGLISH, b3_n, "configurable_frames {"));
					for (ConfigurableFrame cf : natt.getConfigurableFrames()) {
						// Under 2.0 every configurable frame must be a ConfigurableFrame20.
						if("2.0".equals(natt.getProtocolVersion())){
							ConfigurableFrame20 c = (ConfigurableFrame20) cf;
							// The message ID is in uppercase hex after a lowercase prefix, so 6699
							// becomes 0x1A2B.
							res.append(String.format(Locale.ENGLISH,  b4_e, c.getFrame().getName(), "0x" + Integer.toHexString(c.getMessageID()).toUpperCase() + ";"));
						}
						else {
							res.append(String.format(Locale.ENGLISH, b4_n, cf.getFrame().getName() + ";"));
						}
					}
					res.append(String.format(Locale.ENGLISH, b3_n, "}"));
					// response_tolerance is written only for a J2602 node attribute that has one.
					// A tolerance of 0.3 is written as "0.3%;".
					if(natt.getProtocolVersion() != null && natt.getProtocolVersion().startsWith("J2602")) {
						if(natt.getResponseTolerance() != null) {
							res.append(String.format(Locale.ENGLISH, b3_e, "response_tolerance", natt.getResponseTolerance().floatValue() + "%;"));
						}
					}

					res.append(String.format(Locale.ENGLISH, b2_n, "}"));
				}
				res.append(String.format(Locale.ENGLISH, b1_n, "}"));
			}
			res.append(String.format(Locale.ENGLISH, b1_n, "/* ----------SCHEDULE TABLE DEFINITIONS---------- */"));
			if(model.getSchTables().size() > 0) {
				res.append(String.format(Locale.ENGLISH, b1_n, "Schedule_tables {"));
				for (ScheduleTable sch : model.getSchTables()) {
					res.append(String.format(Locale.ENGLISH, b2_n, sch.getName() + " {"));
					for (ScheduleItem si : sch.getItems()) {
						f = "%-35s delay %2s ms;";
						// The text of each item comes from ScheduleItem.toString(model). The delay
						// has one decimal and is padded to at least two characters, so 10 becomes
						// "10.0 ms;".
						s = String.format(Locale.ENGLISH, f, si.toString(model), String.format(Locale.ENGLISH, "%.1f", si.getDelay()));
						res.append(String.format(Locale.ENGLISH, b3_n, s));
					}
					res.append(String.format(Locale.ENGLISH, b2_n, "}"));
				}
				res.append(String.format(Locale.ENGLISH, b1_n, "}"));
			}
			if(model.getSignalEncodingTypes().size() > 0) {
				res.append(String.format(Locale.ENGLISH, b1_n, "/* ----------SIGNAL ENCODDING DEFINITIONS---------- */"));
				res.append(String.format(Locale.ENGLISH, b1_n, "Signal_encoding_types {"));
				for (SignalEncodingType se : model.getSignalEncodingTypes()) {
					res.append(String.format(Locale.ENGLISH, b2_n, se.getName() + " {"));
					for (ISignalEncoding ise : se.getItems()) {
						// Each encoding entry writes its own detail text, and only the semicolon
						// is added here.
						res.append(String.format(Locale.ENGLISH, b3_n, ise.getDetail() + ";"));
					}
					res.append(String.format(Locale.ENGLISH, b2_n, "}"));
				}
				res.append(String.format(Locale.ENGLISH, b1_n, "}"));
			}
			if(model.getSignalRepresentations().size() > 0) {
				res.append(String.format(Locale.ENGLISH, b1_n, "/* ----------SIGNAL REPRESENTATION DEFINITIONS---------- */"));
				res.append(String.format(Locale.ENGLISH, b1_n, "Signal_representation {"));
				for (SignalRepresentation sr : model.getSignalRepresentations()) {
					f = "%-20s:%s";
					s = "";
					// The signal names are joined with ", " and the trailing separator is then cut
					// before the encoding name is put in front.
					for (Signal sig : sr.getSignals()) {
						s += sig.getName() + ", ";
					}
					s = s.substring(0, s.length()-2);
					s = String.format(Locale.ENGLISH, f, sr.getSignalEncoding().getName(), s);
					res.append(String.format(Locale.ENGLISH, b2_n, s + ";"));
				}
				res.append(String.format(Locale.ENGLISH, b1_n, "}"));
			}
			// Ends the file with an empty line.
			res.append(String.format(Locale.ENGLISH, b1_n, ""));
		}
		catch (Exception ex) {
				// The stack trace goes to the tool's print writer, and the method returns the text
				// gathered so far.
				ex.printStackTrace(NCFTool.getPrintWriter());
				return res.toString();
		}
		return res.toString();
	}
	
	/**
	 * Builds the model from CreateModel, renders it and prints the file text to standard output.
	 */
	public static void main(String[] args) {
		LDFModel model = CreateModel.createLDFModel();
		String res = modelToText(model);
		System.out.println(res);
	}
}
