/*
 * Serialises the two NPF model shapes into LIN node configuration text through two overloads of
 * modelToText. Both overloads build the result in one StringBuffer from fixed-width format strings
 * so that every "=" lines up, and both return an empty string for a null model. The NPFModel
 * overload writes its sections in reading order straight into the buffer. The OldNPFModel overload
 * collects the network, interface, hardware and timer sections in separate buffers and joins them
 * at the end. Neither overload keeps shared state, so calls need no ordering.
 */
package com.elnerix.ncftool.newmodel;

import com.elnerix.ncftool.newmodel.npf.Hardware;
import com.elnerix.ncftool.newmodel.npf.NPFModel;
import com.elnerix.ncftool.newmodel.npf.Network;
import com.elnerix.ncftool.newmodel.npf.SCIHardware;
import com.elnerix.ncftool.newmodel.npf.SupportSID;
import com.elnerix.ncftool.newmodel.npf.UARTHardware;
import com.elnerix.ncftool.newmodel.oldnpf.GPIOHardware;
import com.elnerix.ncftool.newmodel.oldnpf.Interface;
import com.elnerix.ncftool.newmodel.oldnpf.OldNPFModel;
import com.elnerix.ncftool.newmodel.oldnpf.SLICHardware;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NPFModelToTextFile {

	// export NPF model to text
	public static String modelToText(NPFModel npfModel) {

		// Format Strings

		String block1_n = "%s\n";
		String block2_n = "   %s\n";// 3 spaces
		// Indent plus key width is 32 characters at every depth (3+29 here, 6+26 in block3, 9+23
		// in block4), so "=" sits in one column; for example "mcu_name" gets 21 padding spaces.
		// The _q variants add a 25-wide value column followed by a trailing comment.
		String block2_e = "   %-29s = %s\n";
		String block2_q = "   %-29s = %-25s %s\n";

		String block3_n = "      %s\n";
		String block3_e = "      %-26s = %s\n";
		String block3_q = "      %-26s = %-25s %s\n";

		String block4_e = "         %-23s = %s\n";

		StringBuffer res = new StringBuffer();

		// A null model returns the empty string, without even the general header.
		if (npfModel == null) {

			return res.toString();
		}

		res.append(String.format(Locale.ENGLISH, block1_n,
				"/*** GENERAL DEFINITION ***/"));
		res.append(String.format(Locale.ENGLISH, block1_n,
				"LIN_node_config_file;"));
		res.append("\n");
		// Fill data for MCU definition
		String s = "";
		res.append(String.format(Locale.ENGLISH, block1_n,
				"/*** MCU DEFINITION ***/"));
		// The whole mcu block is left out when no MCU is set, but the section title above is still
		// written.
		if (npfModel.getMcu() != null) {
			res.append(String.format(Locale.ENGLISH, block1_n, "mcu {"));

			s = npfModel.getMcu().getName();
			res.append(String.format(Locale.ENGLISH, block2_e, "mcu_name", s
					+ ";"));

			// The clock is printed as a bare number with no unit; for example 24000000 gives
			// "bus_clock = 24000000;" padded to the value column.
			s = npfModel.getClock() + "";
			res.append(String.format(Locale.ENGLISH, block2_q, "bus_clock", s
					+ ";", "/* Frequency bus of system Hz*/"));

			s = npfModel.isUseXGATE() ? "yes" : "no";
			res.append(String.format(Locale.ENGLISH, block2_q, "xgate_support",
					s + ";", "/* Support XGATE Co-Processor */"));

			res.append(String.format(Locale.ENGLISH, block1_n, "}"));
		}
		res.append("\n");
		// Fill data for LIN hardware definition

		res.append(String.format(Locale.ENGLISH, block1_n,
				"/*** LIN HARDWARE DEFINITION ***/"));

		List<SCIHardware> scis;
		List<UARTHardware> uarts;
		// Hardware entries are split by type. All SCI entries land in one sci block and all UART
		// entries in one uart block, each in list order. Entries of any other type are dropped,
		// and a block with no entries is not written.
		if (npfModel.getHardwares().size() > 0) {
			scis = new ArrayList<SCIHardware>();
			uarts = new ArrayList<UARTHardware>();
			for (Hardware hw : npfModel.getHardwares()) {

				if (hw instanceof SCIHardware) {
					scis.add((SCIHardware) hw);
				} else if (hw instanceof UARTHardware) {

					uarts.add((UARTHardware) hw);
				}
			}
			if (scis.size() > 0) {
				res.append(String.format(Locale.ENGLISH, block1_n,
						"/* Sci config */"));
				res.append(String.format(Locale.ENGLISH, block1_n, "sci {"));

				for (SCIHardware h : scis) {

					s = h.getName();
					res.append(String.format(Locale.ENGLISH, block2_n, s + "{"));
					res.append(String.format(Locale.ENGLISH, block3_e,
							"sci_channel", h.getChannel() + ";"));
					// A timer of -1 or lower leaves timer_channel out. A value of 0 or above is
					// written, so 0 is a usable channel here.
					if (h.getTimer() > -1) {

						res.append(String.format(Locale.ENGLISH, block3_e,
								"timer_channel", h.getTimer() + ";"));
					}
					res.append(String.format(Locale.ENGLISH, block2_n, "}"));// sci_config
																				// close
				}
				res.append(String.format(Locale.ENGLISH, block1_n, "}"));// sci
				res.append("\n");
			}

			if (uarts.size() > 0) {

				res.append(String.format(Locale.ENGLISH, block1_n,
						"/* Uart config */"));
				res.append(String.format(Locale.ENGLISH, block1_n, "uart {"));

				for (UARTHardware h : uarts) {

					s = h.getName();
					res.append(String.format(Locale.ENGLISH, block2_n, s + "{"));
					res.append(String.format(Locale.ENGLISH, block3_e,
							"uart_channel", h.getChannel() + ";"));
					res.append(String.format(Locale.ENGLISH, block2_n, "}"));// uart_config
																				// close
				}
				res.append(String.format(Locale.ENGLISH, block1_n, "}"));// uart
				res.append("\n");
			}
		}
		// Fill data for LIN network(s) definition
		res.append(String.format(Locale.ENGLISH, block1_n,
				"/*** NETWORK DEFINITION ***/"));
		// The network block and its shared settings appear only when at least one network exists;
		// the section title is written regardless.
		if (npfModel.getNetworks().size() > 0) {

			res.append(String.format(Locale.ENGLISH, block1_n, "network {"));
			// The idle timeout gets a fixed " s;" suffix, so 4 becomes "idle_timeout = 4 s;".
			s = npfModel.getIdleTimeout() + " s;";
			res.append(String.format(Locale.ENGLISH, block2_e, "idle_timeout",
					s));

			// Only the first network's device decides this. If that device is "gpio" in any letter
			// case, diagnostic_class is left out for the whole block, even when later networks use
			// other devices.
			if (!npfModel.getNetworks().get(0).getDevice()
					.equalsIgnoreCase("gpio")) {

				res.append(String
						.format(Locale.ENGLISH, block2_e,
								"diagnostic_class", npfModel
										.getDiagnosticClass()
										+ ";"));
			}
			s = npfModel.getResynch() ? "yes" : "no";
			res.append(String.format(Locale.ENGLISH, block2_e,
					"resynchronization_support", s + ";",
					"/* support resynchronization feature */"));

			s = npfModel.getAutobaud() ? "yes" : "no";
			res.append(String.format(Locale.ENGLISH, block2_e,
					"autobaud_support", s + ";",
					"/* support auto baudrate feature */"));

			// max_message_length is written only for a positive length; 0 or a negative value
			// leaves it out.
			if (npfModel.getMessageLength() > 0) {
				s = npfModel.getMessageLength() + "";
				res.append(String.format(Locale.ENGLISH, block2_e,
						"max_message_length", s + ";", ""));
			}

			// Networks are written in list order, each as a named sub-block holding node, quoted
			// LDF file and device.
			for (Network nw : npfModel.getNetworks()) {
				s = nw.getName();
				res.append(String.format(Locale.ENGLISH, block2_n, s + " {"));

				s = nw.getNode();
				res
						.append(String
								.format(
										block3_q,
										"node",
										s + ";",
										"/* Name of node described in LDF (must check consistence with LDF) */"));
				s = "\"" + nw.getLdfFile() + "\"";
				res.append(String.format(Locale.ENGLISH, block3_q, "file", s
						+ ";", "/* Name of LDF file */"));
				res.append(String.format(Locale.ENGLISH, block3_e, "device", nw
						.getDevice()
						+ ";"));

				// A network with no supported services gets no support_sid block at all, rather
				// than an empty one.
				if (nw.getsupportSID().size() > 0) {
					res.append(String.format(Locale.ENGLISH, block3_n,
							"support_sid {"));

					for (SupportSID ss : nw.getsupportSID()) {
						// Each SID is printed as lowercase hex without padding, so 178 becomes
						// 0xb2 and 5 becomes 0x5; the service name is the key.
						res.append(String.format(Locale.ENGLISH, block4_e, ss
								.getServiceName(), "0x"
								+ Integer.toHexString(ss.getSIDNumber()) + ";"));
					}
					res.append(String.format(Locale.ENGLISH, block3_n, "}"));
				}
				res.append(String.format(Locale.ENGLISH, block2_n, "}"));// network
																			// close
			}

			res.append(String.format(Locale.ENGLISH, block1_n, "}"));// network
			// close
		}
		res.append("\n");

		return res.toString();
	}

	/**
	 * Variant for the older model shape. Here the mcu block is always written, and getMcu() must
	 * be non-null because it is read without a check. Networks refer to interfaces and interfaces
	 * refer to hardware entries by name, which is why those three sections are emitted in that
	 * order.
	 */
	public static String modelToText(OldNPFModel npfModel) {

		// Format Strings

		String block1_n = "%s\n";
		String block2_n = "   %s\n";// 3 spaces
		String block2_e = "   %-29s = %s\n";
		String block2_q = "   %-29s = %-25s %s\n";

		String block3_e = "      %-26s = %s\n";
		String block3_q = "      %-26s = %-25s %s\n";

		StringBuffer res = new StringBuffer();

		if (npfModel == null) {

			return res.toString();
		}

		res.append(String.format(Locale.ENGLISH, block1_n,
				"/*** GENERAL DEFINITION ***/"));
		res.append(String.format(Locale.ENGLISH, block1_n,
				"LIN_node_config_file;"));
		res.append("\n");
		// Fill data for MCU definition
		String s = "";
		res.append(String.format(Locale.ENGLISH, block1_n,
				"/*** MCU DEFINITION ***/"));
		res.append(String.format(Locale.ENGLISH, block1_n, "mcu {"));

		// mcu_name is skipped when the name is null, but bus_clock and xgate_support are written
		// regardless.
		if (npfModel.getMcu().getName() != null) {

			s = npfModel.getMcu().getName();
			res.append(String.format(Locale.ENGLISH, block2_e, "mcu_name", s
					+ ";"));
		}
		s = npfModel.getClock() + "";
		res.append(String.format(Locale.ENGLISH, block2_q, "bus_clock", s
				+ ";", "/* Frequency bus of system Hz*/"));

		s = npfModel.isUseXGATE() ? "yes" : "no";
		res.append(String.format(Locale.ENGLISH, block2_q, "xgate_support", s
				+ ";", "/* Support XGATE Co-Processor */"));

		res.append(String.format(Locale.ENGLISH, block1_n, "}"));
		res.append("\n");

		// Fill data for LIN network(s) definition

		StringBuffer nwRes = null;
		// Each section is built in its own buffer, which stays null when the section is empty. The
		// final assembly then tests for presence and fixes the output order, independent of the
		// order in which the buffers were built.
		if (npfModel.getNetworks().size() > 0) {
			nwRes = new StringBuffer();
			nwRes.append(String.format(block1_n, "/*** NETWORK DEFINITION ***/"));
			nwRes.append(String.format(Locale.ENGLISH, block1_n, "network {"));
			s = npfModel.getIdleTimeout() + " s;";
			nwRes.append(String.format(Locale.ENGLISH, block2_e, "idle_timeout",
					s));

			// Unlike the NPFModel overload, diagnostic_class is always written here, whatever the
			// device.
			nwRes
					.append(String.format(Locale.ENGLISH, block2_e,
							"diagnostic_class", npfModel
									.getDiagnosticClass()
									+ ";"));
			for (com.elnerix.ncftool.newmodel.oldnpf.Network nw : npfModel.getNetworks()) {
				s = nw.getName();
				nwRes.append(String.format(Locale.ENGLISH, block2_n, s + " {"));

				s = nw.getNode();
				nwRes
						.append(String
								.format(
										block3_q,
										"node",
										s + ";",
										"/* Name of node described in LDF (must check consistence with LDF) */"));
				s = "\"" + nw.getLdfFile() + "\"";

				nwRes.append(String.format(Locale.ENGLISH, block3_q, "file", s
						+ ";", "/* Name of LDF file */"));
				// Each network must have a non-null interface. Its name ties the network to an
				// entry in the INTERFACE DEFINITION section written after it.
				s = nw.getIfc().getName();
				nwRes
						.append(String
								.format(
										block3_q,
										"interface_name",
										s + ";",
										"/* LIN Hardware interface, related to INTERFACE SECTION */"));

				nwRes.append(String.format(Locale.ENGLISH, block2_n, "}"));// network
																				// close
			}

			nwRes.append(String.format(Locale.ENGLISH, block1_n, "}"));// network
			// close
			nwRes.append("\n");
		}
		StringBuffer itfRes = null;
		// Fill data for LIN interface definition
		if (npfModel.getIntefaces().size() > 0) {
			itfRes = new StringBuffer();
			itfRes.append(String.format(Locale.ENGLISH, block1_n,
					"/*** INTERFACE DEFINITION ***/"));
			itfRes.append(String.format(Locale.ENGLISH, block1_n, "interface {"));
			// Interfaces are written in list order, each with its type, the name of its hardware
			// device and its own resynchronization flag.
			for (Interface ifc : npfModel.getIntefaces()) {
				s = ifc.getName();
				itfRes.append(String.format(Locale.ENGLISH, block2_n, s + " {"));

				s = ifc.getType();
				itfRes
						.append(String
								.format(
										Locale.ENGLISH,
										block3_q,
										"type",
										s + ";",
										"/* Type of LIN Hardware: SCI or GPIO or SLIC */"));
				// The device must be non-null; its name ties this interface to a block in the LIN
				// HARDWARE DEFINITION section.
				s = ifc.getDevice().getName();
				itfRes
						.append(String
								.format(
										block3_q,
										"device",
										s + ";",
										"/* Identifier to LIN Hardware, related to LIN HARDWARE DEFINITION */"));

				s = ifc.isResynch() ? "yes" : "no";
				itfRes
						.append(String
								.format(Locale.ENGLISH, block3_q,
										"resynchronization_support", s + ";",
										"/* support resynchronization feature */"));
				itfRes.append(String.format(Locale.ENGLISH, block2_n, "}"));// interface
																				// close
			}

			itfRes.append(String.format(Locale.ENGLISH, block1_n, "}"));// interface
			// close
			itfRes.append("\n");
		}

		StringBuffer hwRes = null;
		// Hardware entries are sorted into three lists by type. A null hardware list simply leaves
		// all three empty, and entries of any other type are dropped.
		List<SLICHardware> slics = new ArrayList<SLICHardware>();
		List<GPIOHardware> gpios = new ArrayList<GPIOHardware>();
		List<com.elnerix.ncftool.newmodel.oldnpf.SCIHardware> scis = new ArrayList<com.elnerix.ncftool.newmodel.oldnpf.SCIHardware>();
		if (npfModel.getHardwares() != null) {

			for (com.elnerix.ncftool.newmodel.oldnpf.Hardware hw : npfModel.getHardwares()) {
				if (hw instanceof GPIOHardware) {
					gpios.add((GPIOHardware) hw);
				} else if (hw instanceof SLICHardware) {
					slics.add((SLICHardware) hw);
				} else if (hw instanceof com.elnerix.ncftool.newmodel.oldnpf.SCIHardware) {
					scis.add((com.elnerix.ncftool.newmodel.oldnpf.SCIHardware) hw);
				}
			}
		}

		if (slics.size() > 0) {

			hwRes = new StringBuffer();
			hwRes.append(String.format(Locale.ENGLISH, block1_n,
					"/*** LIN HARDWARE DEFINITION ***/"));
			hwRes.append(String.format(Locale.ENGLISH, block1_n,
					"/* Slic config */"));
			hwRes.append(String.format(Locale.ENGLISH, block1_n, "slic {"));
			for (SLICHardware h : slics) {
				s = h.getName();
				hwRes.append(String.format(Locale.ENGLISH, block2_n, s + "{"));

				// slic and gpio entries carry nothing from the model except the name: pin_assign
				// is always "no" and both pins are "N/A".
				hwRes.append(String.format(Locale.ENGLISH, block3_e,
						"pin_assign", "no;"));
				hwRes.append(String.format(Locale.ENGLISH, block3_e, "rx_pin",
						"N/A;"));
				hwRes.append(String.format(Locale.ENGLISH, block3_e, "tx_pin",
						"N/A;"));
				hwRes.append(String.format(Locale.ENGLISH, block2_n, "}"));// slic_config
				// close
			}
			hwRes.append(String.format(Locale.ENGLISH, block1_n, "}"));// slic
			hwRes.append("\n");
		}

		if (gpios.size() > 0) {

			hwRes = new StringBuffer();
			hwRes.append(String.format(Locale.ENGLISH, block1_n,
					"/*** LIN HARDWARE DEFINITION ***/"));
			hwRes.append(String.format(Locale.ENGLISH, block1_n,
					"/* Gpio config */"));
			hwRes.append(String.format(Locale.ENGLISH, block1_n, "gpio {"));
			for (GPIOHardware h : gpios) {
				s = h.getName();
				hwRes.append(String.format(Locale.ENGLISH, block2_n, s + "{"));

				hwRes.append(String.format(Locale.ENGLISH, block3_e,
						"pin_assign", "no;"));
				hwRes.append(String.format(Locale.ENGLISH, block3_e, "rx_pin",
						"N/A;"));
				hwRes.append(String.format(Locale.ENGLISH, block3_e, "tx_pin",
						"N/A;"));
				hwRes.append(String.format(Locale.ENGLISH, block2_n, "}"));// gpio_config
				// close
			}
			hwRes.append(String.format(Locale.ENGLISH, block1_n, "}"));// gpio
			hwRes.append("\n");
		}

		if (scis.size() > 0) {

			hwRes = new StringBuffer();
			hwRes.append(String.format(Locale.ENGLISH, block1_n,
					"/*** LIN HARDWARE DEFINITION ***/"));
			hwRes.append(String.format(Locale.ENGLISH, block1_n,
					"/* Sci config */"));
			hwRes.append(String.format(Locale.ENGLISH, block1_n, "sci {"));
			for (com.elnerix.ncftool.newmodel.oldnpf.SCIHardware h : scis) {
				s = h.getName();
				hwRes.append(String.format(Locale.ENGLISH, block2_n, s + "{"));

				// SCI entries add their channel ahead of the same fixed pin lines used for slic
				// and gpio.
				hwRes.append(String.format(Locale.ENGLISH, block3_e,
						"sci_channel", h.getChannel() + ";"));
				hwRes.append(String.format(Locale.ENGLISH, block3_e,
						"pin_assign", "no;"));
				hwRes.append(String.format(Locale.ENGLISH, block3_e, "rx_pin",
						"N/A;"));
				hwRes.append(String.format(Locale.ENGLISH, block3_e, "tx_pin",
						"N/A;"));
				hwRes.append(String.format(Locale.ENGLISH, block2_n, "}"));// sci_config
				// close
			}
			hwRes.append(String.format(Locale.ENGLISH, block1_n, "}"));// sci
			hwRes.append("\n");
		}

		StringBuffer periodRes = null;
		// Fill data for TIMER definition
		if (npfModel.getPeriod() > 0) {
			periodRes = new StringBuffer();
			periodRes.append(String.format(Locale.ENGLISH, block1_n,
					"/*** TIMER DEFINTION ***/"));
			periodRes.append(String.format(Locale.ENGLISH, block1_n, "timer {"));
			periodRes.append(String
					.format(
							Locale.ENGLISH,
							block2_q,
							"period",
							npfModel.getPeriod() + "us;",
							"/* base period, which is minimum divider of time function used in LIN*/"));
			periodRes.append(String.format(Locale.ENGLISH, block1_n, "}"));
			periodRes.append("\n");
		}

		// append all data to result
		if (nwRes != null) {

			res.append(nwRes);
		}

		if (itfRes != null) {

			res.append(itfRes);
		}

		if (hwRes != null) {

			res.append(hwRes);
		}

		// The timer section is written only alongside a network section. With no networks it is
		// dropped, even when a period is set.
		if (periodRes != null && nwRes != null) {

			res.append(periodRes);
		}

		res.append("\n");

		return res.toString();
	}
}
