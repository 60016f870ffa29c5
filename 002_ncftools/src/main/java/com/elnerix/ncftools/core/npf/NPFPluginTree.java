package com.elnerix.ncftools.core.npf;

import com.elnerix.ncftools.core.Utils;
import com.elnerix.ncftools.core.validation.MCUValidator;
import com.elnerix.ncftools.core.validation.MCUValidatorFactory;
import com.elnerix.ncftools.core.validation.NPFHardwareValidator;
import com.elnerix.ncftools.core.validation.NPFInterfaceValidator;
import com.elnerix.ncftools.core.validation.NPFValidatorFactory;
import com.elnerix.ncftools.models.TokenInfoAware;
import com.elnerix.ncftools.models.error.LINGroupError;
import com.elnerix.ncftools.models.npf.NPFHardware;
import com.elnerix.ncftools.models.npf.NPFHardwareDetail;
import com.elnerix.ncftools.models.npf.NPFInterface;
import com.elnerix.ncftools.models.npf.NPFInterfaces;
import com.elnerix.ncftools.models.npf.NPFMcuInfo;
import com.elnerix.ncftools.models.npf.NPFNetwork;
import com.elnerix.ncftools.models.npf.NPFNetworkRCR;
import com.elnerix.ncftools.models.npf.NPFNetworkSupportSID;
import com.elnerix.ncftools.models.npf.NPFScript;
import com.elnerix.ncftools.models.npf.NPFTimer;

import java.util.ArrayList;
import java.util.List;

import org.antlr.runtime.BaseRecognizer;
import org.antlr.runtime.BitSet;
import org.antlr.runtime.DFA;
import org.antlr.runtime.EarlyExitException;
import org.antlr.runtime.MismatchedSetException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;
import org.antlr.runtime.tree.CommonTree;
import org.antlr.runtime.tree.TreeNodeStream;
import org.antlr.runtime.tree.TreeParser;
import org.antlr.runtime.tree.TreeRuleReturnScope;

public class NPFPluginTree extends TreeParser {
	public static final String[] tokenNames = new String[] { "<invalid>",
			"<EOR>", "<DOWN>", "<UP>", "INT", "HEX", "ID", "STRING",
			"EXPONENT", "FLOAT", "COMMENT", "WS", "ESC_SEQ", "HEX_DIGIT",
			"CHAR", "UNICODE_ESC", "OCTAL_ESC", "'LIN_node_config_file'", "';'",
			"'mcu'", "'{'", "'mcu_name'", "'='", "'bus_clock'",
			"'xgate_support'", "'}'", "'network'", "'idle_timeout'", "'s'",
			"'diagnostic_class'", "'max_message_length'", "'node'", "'file'",
			"'interface_name'", "'support_sid'", "'interface'", "'type'",
			"'device'", "'resynchronization_support'", "'sci'",
			"'sci_channel'", "'pin_assign'", "'rx_pin'", "'tx_pin'", "'slic'",
			"'gpio'", "'timer'", "'period'", "'us'", "'autobaud_support'",
			"'timer_channel'", "'uart'", "'uart_channel'", "'no'", "'yes'",
			"'YES'", "'NO'", "'N/A'", "'n/a'" };
	public static final int EXPONENT = 8;
	public static final int T__29 = 29;
	public static final int T__28 = 28;
	public static final int T__27 = 27;
	public static final int T__26 = 26;
	public static final int T__25 = 25;
	public static final int T__24 = 24;
	public static final int T__23 = 23;
	public static final int T__22 = 22;
	public static final int T__21 = 21;
	public static final int T__20 = 20;
	public static final int OCTAL_ESC = 16;
	public static final int CHAR = 14;
	public static final int FLOAT = 9;
	public static final int ID = 6;
	public static final int EOF = -1;
	public static final int T__55 = 55;
	public static final int T__19 = 19;
	public static final int T__56 = 56;
	public static final int T__57 = 57;
	public static final int T__58 = 58;
	public static final int ESC_SEQ = 12;
	public static final int T__51 = 51;
	public static final int T__52 = 52;
	public static final int T__18 = 18;
	public static final int T__53 = 53;
	public static final int T__17 = 17;
	public static final int T__54 = 54;
	public static final int HEX = 5;
	public static final int COMMENT = 10;
	public static final int T__50 = 50;
	public static final int T__42 = 42;
	public static final int T__43 = 43;
	public static final int T__40 = 40;
	public static final int T__41 = 41;
	public static final int T__46 = 46;
	public static final int T__47 = 47;
	public static final int T__44 = 44;
	public static final int T__45 = 45;
	public static final int T__48 = 48;
	public static final int T__49 = 49;
	public static final int UNICODE_ESC = 15;
	public static final int HEX_DIGIT = 13;
	public static final int INT = 4;
	public static final int T__30 = 30;
	public static final int T__31 = 31;
	public static final int T__32 = 32;
	public static final int T__33 = 33;
	public static final int WS = 11;
	public static final int T__34 = 34;
	public static final int T__35 = 35;
	public static final int T__36 = 36;
	public static final int T__37 = 37;
	public static final int T__38 = 38;
	public static final int T__39 = 39;
	public static final int STRING = 7;

	public NPFPluginTree(TreeNodeStream input) {
		this(input, new RecognizerSharedState());
	}

	public NPFPluginTree(TreeNodeStream input, RecognizerSharedState state) {
		super(input, state);

	}

	public String[] getTokenNames() {
		return NPFPluginTree.tokenNames;
	}

	public String getGrammarFileName() {
		return "D:\\Stash NCFtool for lin legacy\\NCFCore\\src\\com\\elnerix\\ncftools\\core\\npf\\NPFPluginTree.g";
	}

	private NPFScript npfScript = new NPFScript();
	private LINGroupError groupError = new LINGroupError();
	private MCUValidator mcuValidator;
	private NPFInterfaceValidator intfValidator;
	private NPFHardwareValidator hardwareValidator;

	public void initValidator(NPFValidatorFactory npfFactory,
			MCUValidatorFactory mcuFactory) {
		mcuValidator = mcuFactory.getMcuValidator();
		intfValidator = npfFactory.getIntfValidator();
		hardwareValidator = npfFactory.getHardwareValidator();

	}

	public NPFScript getNPFScript() {
		return npfScript;
	}

	public LINGroupError getGroupError() {
		return groupError;
	}

	public final void lin_npf_script_unit() throws RecognitionException {
		NPFMcuInfo mcu_def1 = null;

		try {
			{
				match(input, 17, NPFPluginTree.FOLLOW_17_in_lin_npf_script_unit68);
				match(input, 18, NPFPluginTree.FOLLOW_18_in_lin_npf_script_unit70);
				int alt1 = 2;
				final int LA1_0 = input.LA(1);

				if (LA1_0 == 19) {
					alt1 = 1;
				}
				switch (alt1) {
				case 1:
				{
					pushFollow(NPFPluginTree.FOLLOW_mcu_def_in_lin_npf_script_unit76);
					mcu_def1 = mcu_def();
					state._fsp--;
					npfScript.setMcu(mcu_def1);

				}
					break;

				}

				pushFollow(NPFPluginTree.FOLLOW_remain_def_in_lin_npf_script_unit84);
				remain_def();
				state._fsp--;

			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return;
	}

	public final void remain_def() throws RecognitionException {
		try {
			int alt2 = 2;
			alt2 = dfa2.predict(input);
			switch (alt2) {
			case 1:
			{
				pushFollow(NPFPluginTree.FOLLOW_old_group_def_in_remain_def95);
				old_group_def();
				state._fsp--;

			}
				break;
			case 2:
			{
				pushFollow(NPFPluginTree.FOLLOW_new_group_def_in_remain_def102);
				new_group_def();
				state._fsp--;

			}
				break;

			}
		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return;
	}

	public final void old_group_def() throws RecognitionException {
		NPFNetwork network_def12 = null;

		NPFInterfaces interface_def3 = null;

		NPFHardware lin_hardware_def14 = null;

		NPFTimer timer_def5 = null;

		try {
			{
				int alt3 = 2;
				final int LA3_0 = input.LA(1);

				if (LA3_0 == 26) {
					alt3 = 1;
				}
				switch (alt3) {
				case 1:
				{
					pushFollow(NPFPluginTree.FOLLOW_network_def1_in_old_group_def114);
					network_def12 = network_def1();
					state._fsp--;
					npfScript.setNetwork(network_def12);
				}
					break;

				}

				int alt4 = 2;
				final int LA4_0 = input.LA(1);

				if (LA4_0 == 35) {
					alt4 = 1;
				}
				switch (alt4) {
				case 1:
				{
					pushFollow(NPFPluginTree.FOLLOW_interface_def_in_old_group_def123);
					interface_def3 = interface_def();
					state._fsp--;
					npfScript.setInterfaces(interface_def3);

				}
					break;

				}

				int alt5 = 2;
				final int LA5_0 = input.LA(1);

				if (LA5_0 == 39 || (LA5_0 >= 44 && LA5_0 <= 45)) {
					alt5 = 1;
				}
				switch (alt5) {
				case 1:
				{
					pushFollow(NPFPluginTree.FOLLOW_lin_hardware_def1_in_old_group_def132);
					lin_hardware_def14 = lin_hardware_def1();
					state._fsp--;
					npfScript.setHardware(lin_hardware_def14);
				}
					break;

				}

				int alt6 = 2;
				final int LA6_0 = input.LA(1);

				if (LA6_0 == 46) {
					alt6 = 1;
				}
				switch (alt6) {
				case 1:
				{
					pushFollow(NPFPluginTree.FOLLOW_timer_def_in_old_group_def141);
					timer_def5 = timer_def();
					state._fsp--;
					npfScript.setTimer(timer_def5);

				}
					break;

				}

			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return;
	}

	public final void new_group_def() throws RecognitionException {
		NPFHardware lin_hardware_def26 = null;

		NPFNetwork network_def27 = null;

		try {
			{
				int alt7 = 2;
				final int LA7_0 = input.LA(1);

				if (LA7_0 == 39 || LA7_0 == 51) {
					alt7 = 1;
				}
				switch (alt7) {
				case 1:
				{
					pushFollow(NPFPluginTree.FOLLOW_lin_hardware_def2_in_new_group_def159);
					lin_hardware_def26 = lin_hardware_def2();
					state._fsp--;
					npfScript.setHardware(lin_hardware_def26);
				}
					break;

				}

				int alt8 = 2;
				final int LA8_0 = input.LA(1);

				if (LA8_0 == 26) {
					alt8 = 1;
				}
				switch (alt8) {
				case 1:
				{
					pushFollow(NPFPluginTree.FOLLOW_network_def2_in_new_group_def168);
					network_def27 = network_def2();
					state._fsp--;
					npfScript.setNetwork(network_def27);

				}
					break;

				}

			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return;
	}

	public final NPFMcuInfo mcu_def() throws RecognitionException {
		NPFMcuInfo result = null;

		mcu_name_return mcu_name8 = null;

		bus_clock_value_return bus_clock_value9 = null;

		xgate_support_status_return xgate_support_status10 = null;

		final NPFMcuInfo npfMcuInfo = new NPFMcuInfo();
		try {
			{
				match(input, 19, NPFPluginTree.FOLLOW_19_in_mcu_def195);
				match(input, 20, NPFPluginTree.FOLLOW_20_in_mcu_def197);
				match(input, 21, NPFPluginTree.FOLLOW_21_in_mcu_def205);
				match(input, 22, NPFPluginTree.FOLLOW_22_in_mcu_def215);
				pushFollow(NPFPluginTree.FOLLOW_mcu_name_in_mcu_def221);
				mcu_name8 = mcu_name();
				state._fsp--;
				match(input, 18, NPFPluginTree.FOLLOW_18_in_mcu_def223);
				match(input, 23, NPFPluginTree.FOLLOW_23_in_mcu_def230);
				match(input, 22, NPFPluginTree.FOLLOW_22_in_mcu_def239);
				pushFollow(NPFPluginTree.FOLLOW_bus_clock_value_in_mcu_def245);
				bus_clock_value9 = bus_clock_value();
				state._fsp--;
				match(input, 18, NPFPluginTree.FOLLOW_18_in_mcu_def249);
				int alt9 = 2;
				final int LA9_0 = input.LA(1);

				if (LA9_0 == 24) {
					alt9 = 1;
				}
				switch (alt9) {
				case 1:
				{
					match(input, 24, NPFPluginTree.FOLLOW_24_in_mcu_def257);
					match(input, 22, NPFPluginTree.FOLLOW_22_in_mcu_def262);
					pushFollow(NPFPluginTree.FOLLOW_xgate_support_status_in_mcu_def268);
					xgate_support_status10 = xgate_support_status();
					state._fsp--;
					match(input, 18, NPFPluginTree.FOLLOW_18_in_mcu_def270);

				}
					break;

				}

				match(input, 25, NPFPluginTree.FOLLOW_25_in_mcu_def276);
				npfMcuInfo
						.setMcuName(mcu_name8 != null ? mcu_name8.result : null);
				npfMcuInfo
						.setBusClock(bus_clock_value9 != null ? bus_clock_value9.result
								: null);
				npfMcuInfo
						.setXgateSupport(xgate_support_status10 != null ? xgate_support_status10.result
								: null);

				groupError
						.add(mcuValidator
								.exist(
										mcu_name8 != null ? mcu_name8.result
												: null,
										mcu_name8 != null ? mcu_name8.node
												: null));
				groupError
						.add(mcuValidator
								.checkNegativeBusClock(
										bus_clock_value9 != null ? bus_clock_value9.result
												: null,
										bus_clock_value9 != null ? bus_clock_value9.node
												: null));

				result = npfMcuInfo;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	public final NPFNetwork network_def1() throws RecognitionException {
		NPFNetwork result = null;

		NPFNetworkRCR network_node_def111 = null;

		idle_timeout_value_return idle_timeout_value12 = null;

		diagnostic_class_return diagnostic_class13 = null;

		max_message_length_return max_message_length14 = null;

		final NPFNetwork npfNetwork = new NPFNetwork();
		try {
			{
				match(input, 26, NPFPluginTree.FOLLOW_26_in_network_def1305);
				match(input, 20, NPFPluginTree.FOLLOW_20_in_network_def1307);
				match(input, 27, NPFPluginTree.FOLLOW_27_in_network_def1313);
				match(input, 22, NPFPluginTree.FOLLOW_22_in_network_def1315);
				pushFollow(NPFPluginTree.FOLLOW_idle_timeout_value_in_network_def1319);
				idle_timeout_value12 = idle_timeout_value();
				state._fsp--;
				match(input, 28, NPFPluginTree.FOLLOW_28_in_network_def1321);
				match(input, 18, NPFPluginTree.FOLLOW_18_in_network_def1322);
				int alt10 = 2;
				final int LA10_0 = input.LA(1);

				if (LA10_0 == 29) {
					alt10 = 1;
				}
				switch (alt10) {
				case 1:
				{
					match(input, 29, NPFPluginTree.FOLLOW_29_in_network_def1330);
					match(input, 22, NPFPluginTree.FOLLOW_22_in_network_def1332);
					pushFollow(NPFPluginTree.FOLLOW_diagnostic_class_in_network_def1334);
					diagnostic_class13 = diagnostic_class();
					state._fsp--;
					match(input, 18, NPFPluginTree.FOLLOW_18_in_network_def1336);

				}
					break;

				}

				int alt11 = 2;
				final int LA11_0 = input.LA(1);

				if (LA11_0 == 30) {
					alt11 = 1;
				}
				switch (alt11) {
				case 1:
				{
					match(input, 30, NPFPluginTree.FOLLOW_30_in_network_def1345);
					match(input, 22, NPFPluginTree.FOLLOW_22_in_network_def1347);
					pushFollow(NPFPluginTree.FOLLOW_max_message_length_in_network_def1349);
					max_message_length14 = max_message_length();
					state._fsp--;
					match(input, 18, NPFPluginTree.FOLLOW_18_in_network_def1351);

				}
					break;

				}

				loop12: while (true) {
					int alt12 = 2;
					final int LA12_0 = input.LA(1);

					if (LA12_0 == ID) {
						alt12 = 1;
					}
					switch (alt12) {
					case 1:
					{
						pushFollow(NPFPluginTree.FOLLOW_network_node_def1_in_network_def1360);
						network_node_def111 = network_node_def1();
						state._fsp--;
						npfNetwork.addNetworkRcr(network_node_def111);

					}
						break;

					default:
						break loop12;
					}
				}

				match(input, 25, NPFPluginTree.FOLLOW_25_in_network_def1370);
				npfScript.setOldModel(true);
				npfNetwork
						.setIdleTimeout(idle_timeout_value12 != null ? idle_timeout_value12.result
								: null);
				npfNetwork
						.setDiagnosticClass(diagnostic_class13 != null ? diagnostic_class13.result
								: null);
				npfNetwork
						.setMaxMessageLength(max_message_length14 != null ? max_message_length14.result
								: null);

				groupError
						.add(intfValidator
								.validateDiagnosticClass(
										diagnostic_class13 != null ? diagnostic_class13.result
												: null,
										diagnostic_class13 != null ? diagnostic_class13.node
												: null));
				groupError
						.add(intfValidator
								.validateIdleTimeout(
										idle_timeout_value12 != null ? idle_timeout_value12.result
												: null,
										idle_timeout_value12 != null ? idle_timeout_value12.node
												: null));
				groupError
						.add(intfValidator
								.validateMaxMessageLength(
										max_message_length14 != null ? max_message_length14.result
												: null,
										max_message_length14 != null ? max_message_length14.node
												: null));

				if (npfNetwork instanceof TokenInfoAware) {
					npfNetwork
							.setTokenInfo(diagnostic_class13 != null ? diagnostic_class13.node
									: null);
				}

				result = npfNetwork;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	public final NPFNetworkRCR network_node_def1() throws RecognitionException {
		NPFNetworkRCR result = null;

		NPFNetworkSupportSID network_support_sid115 = null;

		network_name_return network_name16 = null;

		node_name_return node_name17 = null;

		ldf_full_path_return ldf_full_path18 = null;

		interface_of_name_return interface_of_name19 = null;

		final NPFNetworkRCR npfNetworkRCR = new NPFNetworkRCR();
		try {
			{
				pushFollow(NPFPluginTree.FOLLOW_network_name_in_network_node_def1395);
				network_name16 = network_name();
				state._fsp--;
				match(input, 20, NPFPluginTree.FOLLOW_20_in_network_node_def1397);
				match(input, 31, NPFPluginTree.FOLLOW_31_in_network_node_def1404);
				match(input, 22, NPFPluginTree.FOLLOW_22_in_network_node_def1407);
				pushFollow(NPFPluginTree.FOLLOW_node_name_in_network_node_def1409);
				node_name17 = node_name();
				state._fsp--;
				match(input, 18, NPFPluginTree.FOLLOW_18_in_network_node_def1411);
				match(input, 32, NPFPluginTree.FOLLOW_32_in_network_node_def1418);
				match(input, 22, NPFPluginTree.FOLLOW_22_in_network_node_def1423);
				pushFollow(NPFPluginTree.FOLLOW_ldf_full_path_in_network_node_def1425);
				ldf_full_path18 = ldf_full_path();
				state._fsp--;
				match(input, 18, NPFPluginTree.FOLLOW_18_in_network_node_def1427);
				match(input, 33, NPFPluginTree.FOLLOW_33_in_network_node_def1436);
				match(input, 22, NPFPluginTree.FOLLOW_22_in_network_node_def1438);
				pushFollow(NPFPluginTree.FOLLOW_interface_of_name_in_network_node_def1440);
				interface_of_name19 = interface_of_name();
				state._fsp--;
				match(input, 18, NPFPluginTree.FOLLOW_18_in_network_node_def1442);
				int alt14 = 2;
				final int LA14_0 = input.LA(1);

				if (LA14_0 == 34) {
					alt14 = 1;
				}
				switch (alt14) {
				case 1:
				{
					match(input, 34, NPFPluginTree.FOLLOW_34_in_network_node_def1449);
					match(input, 20, NPFPluginTree.FOLLOW_20_in_network_node_def1451);
					// at least one supported SID is required
					int cnt13 = 0;
					loop13: while (true) {
						int alt13 = 2;
						final int LA13_0 = input.LA(1);

						if (LA13_0 == ID) {
							alt13 = 1;
						}
						switch (alt13) {
						case 1:
						{
							pushFollow(NPFPluginTree.FOLLOW_network_support_sid1_in_network_node_def1462);
							network_support_sid115 = network_support_sid1();
							state._fsp--;
							npfNetworkRCR.addSupportSID(network_support_sid115);
						}
							break;

						default:
							if (cnt13 >= 1) {
								break loop13;
							}
							final EarlyExitException eee = new EarlyExitException(
									13, input);
							throw eee;
						}
						cnt13++;
					}

					match(input, 25, NPFPluginTree.FOLLOW_25_in_network_node_def1472);

				}
					break;

				}

				match(input, 25, NPFPluginTree.FOLLOW_25_in_network_node_def1478);

				npfNetworkRCR
						.setNetworkName(network_name16 != null ? network_name16.result
								: null);
				npfNetworkRCR
						.setNodeName(node_name17 != null ? node_name17.result
								: null);
				npfNetworkRCR
						.setFileName(ldf_full_path18 != null ? ldf_full_path18.result
								: null);
				npfNetworkRCR
						.setInterfaceName(interface_of_name19 != null ? interface_of_name19.result
								: null);

				groupError
						.add(intfValidator
								.addNetwork(
										network_name16 != null ? network_name16.result
												: null,
										network_name16 != null ? network_name16.node
												: null));
				groupError
						.add(intfValidator
								.addNodeInfo(
										node_name17 != null ? node_name17.result
												: null,
										ldf_full_path18 != null ? ldf_full_path18.result
												: null));
				groupError
						.add(intfValidator
								.addIntf(
										interface_of_name19 != null ? interface_of_name19.result
												: null,
										interface_of_name19 != null ? interface_of_name19.node
												: null));

				if (npfNetworkRCR instanceof TokenInfoAware) {
					npfNetworkRCR
							.setTokenInfo(ldf_full_path18 != null ? ldf_full_path18.node
									: null);
				}

				result = npfNetworkRCR;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	public final NPFNetworkSupportSID network_support_sid1()
			throws RecognitionException {
		NPFNetworkSupportSID result = null;

		service_name_return service_name20 = null;

		sid_number_return sid_number21 = null;

		final NPFNetworkSupportSID npfNetworkSupportSID = new NPFNetworkSupportSID();
		try {
			{
				pushFollow(NPFPluginTree.FOLLOW_service_name_in_network_support_sid1500);
				service_name20 = service_name();
				state._fsp--;
				match(input, 22, NPFPluginTree.FOLLOW_22_in_network_support_sid1502);
				pushFollow(NPFPluginTree.FOLLOW_sid_number_in_network_support_sid1504);
				sid_number21 = sid_number();
				state._fsp--;
				match(input, 18, NPFPluginTree.FOLLOW_18_in_network_support_sid1506);

				npfNetworkSupportSID
						.setServiceName(service_name20 != null ? service_name20.result
								: null);
				npfNetworkSupportSID
						.setSIDNumber(sid_number21 != null ? sid_number21.result
								: null);

				groupError
						.add(intfValidator
								.addServiceName(
										service_name20 != null ? service_name20.result
												: null,
										service_name20 != null ? service_name20.node
												: null));
				groupError
						.add(intfValidator
								.addSIDNumber(
										sid_number21 != null ? sid_number21.result
												: null,
										sid_number21 != null ? sid_number21.node
												: null));

				result = npfNetworkSupportSID;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	public final NPFInterfaces interface_def() throws RecognitionException {
		NPFInterfaces result = null;

		NPFInterface interface_detail_def22 = null;

		final NPFInterfaces npfInterfaces = new NPFInterfaces();
		try {
			{
				match(input, 35, NPFPluginTree.FOLLOW_35_in_interface_def534);
				match(input, 20, NPFPluginTree.FOLLOW_20_in_interface_def536);
				loop15: while (true) {
					int alt15 = 2;
					final int LA15_0 = input.LA(1);

					if (LA15_0 == ID) {
						alt15 = 1;
					}
					switch (alt15) {
					case 1:
					{
						pushFollow(NPFPluginTree.FOLLOW_interface_detail_def_in_interface_def544);
						interface_detail_def22 = interface_detail_def();
						state._fsp--;
						npfInterfaces.addInterface(interface_detail_def22);
					}
						break;

					default:
						break loop15;
					}
				}

				match(input, 25, NPFPluginTree.FOLLOW_25_in_interface_def555);
				result = npfInterfaces;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	public final NPFInterface interface_detail_def() throws RecognitionException {
		NPFInterface result = null;

		resynchronization_support_return resynchronization_support23 = null;

		interface_of_name_return interface_of_name24 = null;

		interface_type_return interface_type25 = null;

		sci_name_return sci_name26 = null;

		final NPFInterface npfInterface = new NPFInterface();
		try {
			{
				pushFollow(NPFPluginTree.FOLLOW_interface_of_name_in_interface_detail_def579);
				interface_of_name24 = interface_of_name();
				state._fsp--;
				match(input, 20, NPFPluginTree.FOLLOW_20_in_interface_detail_def581);
				match(input, 36, NPFPluginTree.FOLLOW_36_in_interface_detail_def587);
				match(input, 22, NPFPluginTree.FOLLOW_22_in_interface_detail_def589);
				pushFollow(NPFPluginTree.FOLLOW_interface_type_in_interface_detail_def591);
				interface_type25 = interface_type();
				state._fsp--;
				match(input, 18, NPFPluginTree.FOLLOW_18_in_interface_detail_def593);
				match(input, 37, NPFPluginTree.FOLLOW_37_in_interface_detail_def600);
				match(input, 22, NPFPluginTree.FOLLOW_22_in_interface_detail_def603);
				pushFollow(NPFPluginTree.FOLLOW_sci_name_in_interface_detail_def606);
				sci_name26 = sci_name();
				state._fsp--;
				match(input, 18, NPFPluginTree.FOLLOW_18_in_interface_detail_def608);
				int alt16 = 2;
				final int LA16_0 = input.LA(1);

				if (LA16_0 == 38) {
					alt16 = 1;
				}
				switch (alt16) {
				case 1:
				{
					match(input, 38, NPFPluginTree.FOLLOW_38_in_interface_detail_def615);
					match(input, 22, NPFPluginTree.FOLLOW_22_in_interface_detail_def617);
					pushFollow(NPFPluginTree.FOLLOW_resynchronization_support_in_interface_detail_def619);
					resynchronization_support23 = resynchronization_support();
					state._fsp--;
					match(input, 18, NPFPluginTree.FOLLOW_18_in_interface_detail_def621);

					npfInterface
							.setResynchronizationSupport(resynchronization_support23 != null ? resynchronization_support23.result
									: null);

				}
					break;

				}

				match(input, 25, NPFPluginTree.FOLLOW_25_in_interface_detail_def642);
				npfInterface
						.setName(interface_of_name24 != null ? interface_of_name24.result
								: null);
				npfInterface
						.setType(interface_type25 != null ? interface_type25.result
								: null);
				npfInterface
						.setDevice(sci_name26 != null ? sci_name26.result
								: null);

				groupError
						.add(intfValidator
								.existIntf(
										interface_of_name24 != null ? interface_of_name24.result
												: null,
										interface_of_name24 != null ? interface_of_name24.node
												: null));
				groupError
						.add(hardwareValidator
								.setFirstHardwareType(
										interface_type25 != null ? interface_type25.result
												: null,
										interface_type25 != null ? interface_type25.node
												: null));
				groupError
						.add(hardwareValidator
								.addDevice(
										sci_name26 != null ? sci_name26.result
												: null,
										sci_name26 != null ? sci_name26.node
												: null));

				if (npfInterface instanceof TokenInfoAware) {
					npfInterface
							.setTokenInfo(interface_type25 != null ? interface_type25.node
									: null);
				}

				result = npfInterface;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	public final NPFHardware lin_hardware_def1() throws RecognitionException {
		NPFHardware result = null;

		List<NPFHardwareDetail> sci_def127 = null;

		List<NPFHardwareDetail> slic_def28 = null;

		List<NPFHardwareDetail> gpio_def29 = null;

		final NPFHardware npfHardware = new NPFHardware();
		try {
			{
				int alt17 = 3;
				switch (input.LA(1)) {
				case 39: {
					alt17 = 1;
				}
					break;
				case 44: {
					alt17 = 2;
				}
					break;
				case 45: {
					alt17 = 3;
				}
					break;
				default:
					final NoViableAltException nvae = new NoViableAltException("",
							17, 0, input);
					throw nvae;
				}
				switch (alt17) {
				case 1:
				{
					pushFollow(NPFPluginTree.FOLLOW_sci_def1_in_lin_hardware_def1671);
					sci_def127 = sci_def1();
					state._fsp--;
					npfHardware.setScis(sci_def127);
				}
					break;
				case 2:
				{
					pushFollow(NPFPluginTree.FOLLOW_slic_def_in_lin_hardware_def1683);
					slic_def28 = slic_def();
					state._fsp--;
					npfHardware.setSlics(slic_def28);
				}
					break;
				case 3:
				{
					pushFollow(NPFPluginTree.FOLLOW_gpio_def_in_lin_hardware_def1695);
					gpio_def29 = gpio_def();
					state._fsp--;
					npfHardware.setGpios(gpio_def29);

				}
					break;

				}

				result = npfHardware;

			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	public final List<NPFHardwareDetail> sci_def1() throws RecognitionException {
		List<NPFHardwareDetail> result = null;

		CommonTree m_hardware_type = null;
		NPFHardwareDetail sci_detail_def130 = null;

		final List<NPFHardwareDetail> npfHardwareDetails = new ArrayList<NPFHardwareDetail>();
		try {
			{
				m_hardware_type = (CommonTree) match(input, 39,
						NPFPluginTree.FOLLOW_39_in_sci_def1731);
				match(input, 20, NPFPluginTree.FOLLOW_20_in_sci_def1733);
				loop18: while (true) {
					int alt18 = 2;
					final int LA18_0 = input.LA(1);

					if (LA18_0 == ID) {
						alt18 = 1;
					}
					switch (alt18) {
					case 1:
					{
						pushFollow(NPFPluginTree.FOLLOW_sci_detail_def1_in_sci_def1741);
						sci_detail_def130 = sci_detail_def1();
						state._fsp--;
						npfHardwareDetails.add(sci_detail_def130);
					}
						break;

					default:
						break loop18;
					}
				}

				match(input, 25, NPFPluginTree.FOLLOW_25_in_sci_def1752);
				groupError
						.add(hardwareValidator
								.validateHardwareType(
										m_hardware_type != null ? m_hardware_type
												.getText() : null,
										m_hardware_type));

				result = npfHardwareDetails;

			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	public final NPFHardwareDetail sci_detail_def1()
			throws RecognitionException {
		NPFHardwareDetail result = null;

		sci_name_return sci_name31 = null;

		sci_chanel_number_return sci_chanel_number32 = null;

		pin_assign_status_return pin_assign_status33 = null;

		rx_pin_name_return rx_pin_name34 = null;

		tx_pin_name_return tx_pin_name35 = null;

		final NPFHardwareDetail npfHardwareDetail = new NPFHardwareDetail();
		try {
			{
				pushFollow(NPFPluginTree.FOLLOW_sci_name_in_sci_detail_def1776);
				sci_name31 = sci_name();
				state._fsp--;
				match(input, 20, NPFPluginTree.FOLLOW_20_in_sci_detail_def1779);
				match(input, 40, NPFPluginTree.FOLLOW_40_in_sci_detail_def1786);
				match(input, 22, NPFPluginTree.FOLLOW_22_in_sci_detail_def1788);
				pushFollow(NPFPluginTree.FOLLOW_sci_chanel_number_in_sci_detail_def1790);
				sci_chanel_number32 = sci_chanel_number();
				state._fsp--;
				match(input, 18, NPFPluginTree.FOLLOW_18_in_sci_detail_def1792);
				match(input, 41, NPFPluginTree.FOLLOW_41_in_sci_detail_def1798);
				match(input, 22, NPFPluginTree.FOLLOW_22_in_sci_detail_def1800);
				pushFollow(NPFPluginTree.FOLLOW_pin_assign_status_in_sci_detail_def1803);
				pin_assign_status33 = pin_assign_status();
				state._fsp--;
				match(input, 18, NPFPluginTree.FOLLOW_18_in_sci_detail_def1804);
				match(input, 42, NPFPluginTree.FOLLOW_42_in_sci_detail_def1813);
				match(input, 22, NPFPluginTree.FOLLOW_22_in_sci_detail_def1818);
				pushFollow(NPFPluginTree.FOLLOW_rx_pin_name_in_sci_detail_def1822);
				rx_pin_name34 = rx_pin_name();
				state._fsp--;
				match(input, 18, NPFPluginTree.FOLLOW_18_in_sci_detail_def1823);
				match(input, 43, NPFPluginTree.FOLLOW_43_in_sci_detail_def1830);
				match(input, 22, NPFPluginTree.FOLLOW_22_in_sci_detail_def1833);
				pushFollow(NPFPluginTree.FOLLOW_tx_pin_name_in_sci_detail_def1839);
				tx_pin_name35 = tx_pin_name();
				state._fsp--;
				match(input, 18, NPFPluginTree.FOLLOW_18_in_sci_detail_def1840);
				match(input, 25, NPFPluginTree.FOLLOW_25_in_sci_detail_def1845);

				npfHardwareDetail.setType(Utils.HardwareType.SCI);
				npfHardwareDetail
						.setName(sci_name31 != null ? sci_name31.result : null);
				npfHardwareDetail
						.setSciChannel(sci_chanel_number32 != null ? sci_chanel_number32.result
								: null);
				npfHardwareDetail
						.setPinAssign(pin_assign_status33 != null ? pin_assign_status33.result
								: null);
				npfHardwareDetail
						.setRxPin(rx_pin_name34 != null ? rx_pin_name34.result
								: null);
				npfHardwareDetail
						.setTxPin(tx_pin_name35 != null ? tx_pin_name35.result
								: null);

				groupError
						.add(hardwareValidator
								.existDevice(sci_name31 != null ? sci_name31.result
										: null, sci_name31 != null ? sci_name31.node
										: null));
				groupError
						.add(hardwareValidator
								.addChannel(
										sci_chanel_number32 != null ? sci_chanel_number32.result
												: null,
										sci_name31 != null ? sci_name31.result
												: null,
										sci_chanel_number32 != null ? sci_chanel_number32.node
												: null));
				groupError
						.add(hardwareValidator
								.validateSciChannel(
										sci_chanel_number32 != null ? sci_chanel_number32.result
												: null,
										sci_chanel_number32 != null ? sci_chanel_number32.node
												: null));

				result = npfHardwareDetail;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	public final List<NPFHardwareDetail> slic_def() throws RecognitionException {
		List<NPFHardwareDetail> result = null;

		CommonTree m_hardware_type = null;
		NPFHardwareDetail slic_detail_def36 = null;

		final List<NPFHardwareDetail> npfHardwareDetails = new ArrayList<NPFHardwareDetail>();
		try {
			{
				m_hardware_type = (CommonTree) match(input, 44,
						NPFPluginTree.FOLLOW_44_in_slic_def875);
				match(input, 20, NPFPluginTree.FOLLOW_20_in_slic_def877);
				loop19: while (true) {
					int alt19 = 2;
					final int LA19_0 = input.LA(1);

					if (LA19_0 == ID) {
						alt19 = 1;
					}
					switch (alt19) {
					case 1:
					{
						pushFollow(NPFPluginTree.FOLLOW_slic_detail_def_in_slic_def885);
						slic_detail_def36 = slic_detail_def();
						state._fsp--;
						npfHardwareDetails.add(slic_detail_def36);
					}
						break;

					default:
						break loop19;
					}
				}

				match(input, 25, NPFPluginTree.FOLLOW_25_in_slic_def898);
				groupError
						.add(hardwareValidator
								.validateHardwareType(
										m_hardware_type != null ? m_hardware_type
												.getText() : null,
										m_hardware_type));

				result = npfHardwareDetails;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	public final NPFHardwareDetail slic_detail_def()
			throws RecognitionException {
		NPFHardwareDetail result = null;

		slic_name_return slic_name37 = null;

		pin_assign_status_return pin_assign_status38 = null;

		rx_pin_name_return rx_pin_name39 = null;

		tx_pin_name_return tx_pin_name40 = null;

		final NPFHardwareDetail npfHardwareDetail = new NPFHardwareDetail();
		try {
			{
				pushFollow(NPFPluginTree.FOLLOW_slic_name_in_slic_detail_def922);
				slic_name37 = slic_name();
				state._fsp--;
				match(input, 20, NPFPluginTree.FOLLOW_20_in_slic_detail_def924);
				match(input, 41, NPFPluginTree.FOLLOW_41_in_slic_detail_def931);
				match(input, 22, NPFPluginTree.FOLLOW_22_in_slic_detail_def934);
				pushFollow(NPFPluginTree.FOLLOW_pin_assign_status_in_slic_detail_def937);
				pin_assign_status38 = pin_assign_status();
				state._fsp--;
				match(input, 18, NPFPluginTree.FOLLOW_18_in_slic_detail_def939);
				match(input, 42, NPFPluginTree.FOLLOW_42_in_slic_detail_def946);
				match(input, 22, NPFPluginTree.FOLLOW_22_in_slic_detail_def950);
				pushFollow(NPFPluginTree.FOLLOW_rx_pin_name_in_slic_detail_def953);
				rx_pin_name39 = rx_pin_name();
				state._fsp--;
				match(input, 18, NPFPluginTree.FOLLOW_18_in_slic_detail_def955);
				match(input, 43, NPFPluginTree.FOLLOW_43_in_slic_detail_def965);
				match(input, 22, NPFPluginTree.FOLLOW_22_in_slic_detail_def969);
				pushFollow(NPFPluginTree.FOLLOW_tx_pin_name_in_slic_detail_def972);
				tx_pin_name40 = tx_pin_name();
				state._fsp--;
				match(input, 18, NPFPluginTree.FOLLOW_18_in_slic_detail_def974);
				match(input, 25, NPFPluginTree.FOLLOW_25_in_slic_detail_def979);

				npfHardwareDetail.setType(Utils.HardwareType.SLIC);
				npfHardwareDetail
						.setName(slic_name37 != null ? slic_name37.result
								: null);
				npfHardwareDetail
						.setPinAssign(pin_assign_status38 != null ? pin_assign_status38.result
								: null);
				npfHardwareDetail
						.setRxPin(rx_pin_name39 != null ? rx_pin_name39.result
								: null);
				npfHardwareDetail
						.setTxPin(tx_pin_name40 != null ? tx_pin_name40.result
								: null);

				groupError
						.add(hardwareValidator
								.existDevice(
										slic_name37 != null ? slic_name37.result
												: null,
										slic_name37 != null ? slic_name37.node
												: null));

				result = npfHardwareDetail;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	public final List<NPFHardwareDetail> gpio_def() throws RecognitionException {
		List<NPFHardwareDetail> result = null;

		CommonTree m_hardware_type = null;
		NPFHardwareDetail gpio_detail_def41 = null;

		final List<NPFHardwareDetail> npfHardwareDetails = new ArrayList<NPFHardwareDetail>();
		try {
			{
				m_hardware_type = (CommonTree) match(input, 45,
						NPFPluginTree.FOLLOW_45_in_gpio_def1008);
				match(input, 20, NPFPluginTree.FOLLOW_20_in_gpio_def1010);
				loop20: while (true) {
					int alt20 = 2;
					final int LA20_0 = input.LA(1);

					if (LA20_0 == ID) {
						alt20 = 1;
					}
					switch (alt20) {
					case 1:
					{
						pushFollow(NPFPluginTree.FOLLOW_gpio_detail_def_in_gpio_def1018);
						gpio_detail_def41 = gpio_detail_def();
						state._fsp--;
						npfHardwareDetails.add(gpio_detail_def41);
					}
						break;

					default:
						break loop20;
					}
				}

				match(input, 25, NPFPluginTree.FOLLOW_25_in_gpio_def1030);
				groupError
						.add(hardwareValidator
								.validateHardwareType(
										m_hardware_type != null ? m_hardware_type
												.getText() : null,
										m_hardware_type));

				result = npfHardwareDetails;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	public final NPFHardwareDetail gpio_detail_def()
			throws RecognitionException {
		NPFHardwareDetail result = null;

		gpio_name_return gpio_name42 = null;

		pin_assign_status_return pin_assign_status43 = null;

		rx_pin_name_return rx_pin_name44 = null;

		tx_pin_name_return tx_pin_name45 = null;

		final NPFHardwareDetail npfHardwareDetail = new NPFHardwareDetail();
		try {
			{
				pushFollow(NPFPluginTree.FOLLOW_gpio_name_in_gpio_detail_def1054);
				gpio_name42 = gpio_name();
				state._fsp--;
				match(input, 20, NPFPluginTree.FOLLOW_20_in_gpio_detail_def1056);
				match(input, 41, NPFPluginTree.FOLLOW_41_in_gpio_detail_def1063);
				match(input, 22, NPFPluginTree.FOLLOW_22_in_gpio_detail_def1066);
				pushFollow(NPFPluginTree.FOLLOW_pin_assign_status_in_gpio_detail_def1068);
				pin_assign_status43 = pin_assign_status();
				state._fsp--;
				match(input, 18, NPFPluginTree.FOLLOW_18_in_gpio_detail_def1070);
				match(input, 42, NPFPluginTree.FOLLOW_42_in_gpio_detail_def1077);
				match(input, 22, NPFPluginTree.FOLLOW_22_in_gpio_detail_def1081);
				pushFollow(NPFPluginTree.FOLLOW_rx_pin_name_in_gpio_detail_def1084);
				rx_pin_name44 = rx_pin_name();
				state._fsp--;
				match(input, 18, NPFPluginTree.FOLLOW_18_in_gpio_detail_def1086);
				match(input, 43, NPFPluginTree.FOLLOW_43_in_gpio_detail_def1096);
				match(input, 22, NPFPluginTree.FOLLOW_22_in_gpio_detail_def1100);
				pushFollow(NPFPluginTree.FOLLOW_tx_pin_name_in_gpio_detail_def1103);
				tx_pin_name45 = tx_pin_name();
				state._fsp--;
				match(input, 18, NPFPluginTree.FOLLOW_18_in_gpio_detail_def1105);
				match(input, 25, NPFPluginTree.FOLLOW_25_in_gpio_detail_def1110);

				npfHardwareDetail.setType(Utils.HardwareType.GPIO);
				npfHardwareDetail
						.setName(gpio_name42 != null ? gpio_name42.result
								: null);
				npfHardwareDetail
						.setPinAssign(pin_assign_status43 != null ? pin_assign_status43.result
								: null);
				npfHardwareDetail
						.setRxPin(rx_pin_name44 != null ? rx_pin_name44.result
								: null);
				npfHardwareDetail
						.setTxPin(tx_pin_name45 != null ? tx_pin_name45.result
								: null);

				groupError
						.add(hardwareValidator
								.existDevice(
										gpio_name42 != null ? gpio_name42.result
												: null,
										gpio_name42 != null ? gpio_name42.node
												: null));

				result = npfHardwareDetail;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	public final NPFTimer timer_def() throws RecognitionException {
		NPFTimer result = null;

		period_value_return period_value46 = null;

		final NPFTimer npfTimer = new NPFTimer();
		try {
			{
				match(input, 46, NPFPluginTree.FOLLOW_46_in_timer_def1136);
				match(input, 20, NPFPluginTree.FOLLOW_20_in_timer_def1138);
				match(input, 47, NPFPluginTree.FOLLOW_47_in_timer_def1145);
				match(input, 22, NPFPluginTree.FOLLOW_22_in_timer_def1147);
				pushFollow(NPFPluginTree.FOLLOW_period_value_in_timer_def1150);
				period_value46 = period_value();
				state._fsp--;
				match(input, 48, NPFPluginTree.FOLLOW_48_in_timer_def1152);
				match(input, 18, NPFPluginTree.FOLLOW_18_in_timer_def1153);
				match(input, 25, NPFPluginTree.FOLLOW_25_in_timer_def1158);

				npfTimer.setPeriod(period_value46 != null ? period_value46.result
						: null);

				groupError
						.add(intfValidator
								.validatePeriod(
										period_value46 != null ? period_value46.result
												: null,
										period_value46 != null ? period_value46.node
												: null));

				result = npfTimer;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	public final NPFNetwork network_def2() throws RecognitionException {
		NPFNetwork result = null;

		NPFNetworkRCR network_node_def247 = null;

		idle_timeout_value_return idle_timeout_value48 = null;

		diagnostic_class_return diagnostic_class49 = null;

		resynchronization_support_return resynchronization_support50 = null;

		autobaud_support_return autobaud_support51 = null;

		max_message_length_return max_message_length52 = null;

		final NPFNetwork npfNetwork = new NPFNetwork();
		try {
			{
				match(input, 26, NPFPluginTree.FOLLOW_26_in_network_def21181);
				match(input, 20, NPFPluginTree.FOLLOW_20_in_network_def21183);
				match(input, 27, NPFPluginTree.FOLLOW_27_in_network_def21189);
				match(input, 22, NPFPluginTree.FOLLOW_22_in_network_def21191);
				pushFollow(NPFPluginTree.FOLLOW_idle_timeout_value_in_network_def21195);
				idle_timeout_value48 = idle_timeout_value();
				state._fsp--;
				match(input, 28, NPFPluginTree.FOLLOW_28_in_network_def21197);
				match(input, 18, NPFPluginTree.FOLLOW_18_in_network_def21198);
				int alt21 = 2;
				final int LA21_0 = input.LA(1);

				if (LA21_0 == 29) {
					alt21 = 1;
				}
				switch (alt21) {
				case 1:
				{
					match(input, 29, NPFPluginTree.FOLLOW_29_in_network_def21206);
					match(input, 22, NPFPluginTree.FOLLOW_22_in_network_def21208);
					pushFollow(NPFPluginTree.FOLLOW_diagnostic_class_in_network_def21210);
					diagnostic_class49 = diagnostic_class();
					state._fsp--;
					match(input, 18, NPFPluginTree.FOLLOW_18_in_network_def21212);

				}
					break;

				}

				int alt22 = 2;
				final int LA22_0 = input.LA(1);

				if (LA22_0 == 38) {
					alt22 = 1;
				}
				switch (alt22) {
				case 1:
				{
					match(input, 38, NPFPluginTree.FOLLOW_38_in_network_def21221);
					match(input, 22, NPFPluginTree.FOLLOW_22_in_network_def21223);
					pushFollow(NPFPluginTree.FOLLOW_resynchronization_support_in_network_def21225);
					resynchronization_support50 = resynchronization_support();
					state._fsp--;
					match(input, 18, NPFPluginTree.FOLLOW_18_in_network_def21227);

				}
					break;

				}

				int alt23 = 2;
				final int LA23_0 = input.LA(1);

				if (LA23_0 == 49) {
					alt23 = 1;
				}
				switch (alt23) {
				case 1:
				{
					match(input, 49, NPFPluginTree.FOLLOW_49_in_network_def21236);
					match(input, 22, NPFPluginTree.FOLLOW_22_in_network_def21238);
					pushFollow(NPFPluginTree.FOLLOW_autobaud_support_in_network_def21240);
					autobaud_support51 = autobaud_support();
					state._fsp--;
					match(input, 18, NPFPluginTree.FOLLOW_18_in_network_def21242);

				}
					break;

				}

				int alt24 = 2;
				final int LA24_0 = input.LA(1);

				if (LA24_0 == 30) {
					alt24 = 1;
				}
				switch (alt24) {
				case 1:
				{
					match(input, 30, NPFPluginTree.FOLLOW_30_in_network_def21251);
					match(input, 22, NPFPluginTree.FOLLOW_22_in_network_def21253);
					pushFollow(NPFPluginTree.FOLLOW_max_message_length_in_network_def21255);
					max_message_length52 = max_message_length();
					state._fsp--;
					match(input, 18, NPFPluginTree.FOLLOW_18_in_network_def21257);

				}
					break;

				}

				loop25: while (true) {
					int alt25 = 2;
					final int LA25_0 = input.LA(1);

					if (LA25_0 == ID) {
						alt25 = 1;
					}
					switch (alt25) {
					case 1:
					{
						pushFollow(NPFPluginTree.FOLLOW_network_node_def2_in_network_def21266);
						network_node_def247 = network_node_def2();
						state._fsp--;
						npfNetwork.addNetworkRcr(network_node_def247);

					}
						break;

					default:
						break loop25;
					}
				}

				match(input, 25, NPFPluginTree.FOLLOW_25_in_network_def21276);
				npfScript.setOldModel(false);

				npfNetwork
						.setIdleTimeout(idle_timeout_value48 != null ? idle_timeout_value48.result
								: null);
				npfNetwork
						.setDiagnosticClass(diagnostic_class49 != null ? diagnostic_class49.result
								: null);
				npfNetwork
						.setResyncSupport(resynchronization_support50 != null ? resynchronization_support50.result
								: null);
				npfNetwork
						.setAutobaudSupport(autobaud_support51 != null ? autobaud_support51.result
								: null);
				npfNetwork
						.setMaxMessageLength(max_message_length52 != null ? max_message_length52.result
								: null);

				// validate
				groupError
						.add(intfValidator
								.validateDiagnosticClass(
										diagnostic_class49 != null ? diagnostic_class49.result
												: null,
										diagnostic_class49 != null ? diagnostic_class49.node
												: null));
				groupError
						.add(intfValidator
								.validateIdleTimeout(
										idle_timeout_value48 != null ? idle_timeout_value48.result
												: null,
										idle_timeout_value48 != null ? idle_timeout_value48.node
												: null));
				groupError
						.add(intfValidator
								.validateMaxMessageLength(
										max_message_length52 != null ? max_message_length52.result
												: null,
										max_message_length52 != null ? max_message_length52.node
												: null));

				if (npfNetwork instanceof TokenInfoAware) {
					npfNetwork
							.setTokenInfo(diagnostic_class49 != null ? diagnostic_class49.node
									: null);
				}

				result = npfNetwork;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	public final NPFNetworkRCR network_node_def2()
			throws RecognitionException {
		NPFNetworkRCR result = null;

		NPFNetworkSupportSID network_support_sid253 = null;

		network_name_return network_name54 = null;

		node_name_return node_name55 = null;

		ldf_full_path_return ldf_full_path56 = null;

		hardware_name_return hardware_name57 = null;

		final NPFNetworkRCR npfNetworkRCR = new NPFNetworkRCR();
		try {
			{
				pushFollow(NPFPluginTree.FOLLOW_network_name_in_network_node_def21301);
				network_name54 = network_name();
				state._fsp--;
				match(input, 20, NPFPluginTree.FOLLOW_20_in_network_node_def21303);
				match(input, 31, NPFPluginTree.FOLLOW_31_in_network_node_def21310);
				match(input, 22, NPFPluginTree.FOLLOW_22_in_network_node_def21313);
				pushFollow(NPFPluginTree.FOLLOW_node_name_in_network_node_def21315);
				node_name55 = node_name();
				state._fsp--;
				match(input, 18, NPFPluginTree.FOLLOW_18_in_network_node_def21317);
				match(input, 32, NPFPluginTree.FOLLOW_32_in_network_node_def21324);
				match(input, 22, NPFPluginTree.FOLLOW_22_in_network_node_def21327);
				pushFollow(NPFPluginTree.FOLLOW_ldf_full_path_in_network_node_def21329);
				ldf_full_path56 = ldf_full_path();
				state._fsp--;
				match(input, 18, NPFPluginTree.FOLLOW_18_in_network_node_def21331);
				match(input, 37, NPFPluginTree.FOLLOW_37_in_network_node_def21340);
				match(input, 22, NPFPluginTree.FOLLOW_22_in_network_node_def21342);
				pushFollow(NPFPluginTree.FOLLOW_hardware_name_in_network_node_def21344);
				hardware_name57 = hardware_name();
				state._fsp--;
				match(input, 18, NPFPluginTree.FOLLOW_18_in_network_node_def21346);
				int alt27 = 2;
				final int LA27_0 = input.LA(1);

				if (LA27_0 == 34) {
					alt27 = 1;
				}
				switch (alt27) {
				case 1:
				{
					match(input, 34, NPFPluginTree.FOLLOW_34_in_network_node_def21353);
					match(input, 20, NPFPluginTree.FOLLOW_20_in_network_node_def21355);
					// at least one supported SID is required
					int cnt26 = 0;
					loop26: while (true) {
						int alt26 = 2;
						final int LA26_0 = input.LA(1);

						if (LA26_0 == ID) {
							alt26 = 1;
						}
						switch (alt26) {
						case 1:
						{
							pushFollow(NPFPluginTree.FOLLOW_network_support_sid2_in_network_node_def21366);
							network_support_sid253 = network_support_sid2();
							state._fsp--;
							npfNetworkRCR
									.addSupportSID(network_support_sid253);
						}
							break;

						default:
							if (cnt26 >= 1) {
								break loop26;
							}
							final EarlyExitException eee = new EarlyExitException(
									26, input);
							throw eee;
						}
						cnt26++;
					}

					match(input, 25, NPFPluginTree.FOLLOW_25_in_network_node_def21376);

				}
					break;

				}

				match(input, 25, NPFPluginTree.FOLLOW_25_in_network_node_def21382);

				npfNetworkRCR
						.setNetworkName(network_name54 != null ? network_name54.result
								: null);
				npfNetworkRCR
						.setNodeName(node_name55 != null ? node_name55.result
								: null);
				npfNetworkRCR
						.setFileName(ldf_full_path56 != null ? ldf_full_path56.result
								: null);
				npfNetworkRCR
						.setHardwareName(hardware_name57 != null ? hardware_name57.result
								: null);

				groupError
						.add(intfValidator
								.addNetwork(
										network_name54 != null ? network_name54.result
												: null,
										network_name54 != null ? network_name54.node
												: null));
				groupError
						.add(intfValidator
								.addNodeInfo(
										node_name55 != null ? node_name55.result
												: null,
										ldf_full_path56 != null ? ldf_full_path56.result
												: null));

				if ("gpio".equals(hardware_name57 != null ? hardware_name57.result
						: null)) {
					npfNetworkRCR.setType(Utils.HardwareType.GPIO);
					groupError
							.add(intfValidator
									.addHardware(
											hardware_name57 != null ? hardware_name57.result
													: null,
											hardware_name57 != null ? hardware_name57.node
													: null));
				} else if ("slic".equals(hardware_name57 != null ? hardware_name57.result
						: null)) {
					npfNetworkRCR.setType(Utils.HardwareType.SLIC);
					groupError
							.add(intfValidator
									.addHardware(
											hardware_name57 != null ? hardware_name57.result
													: null,
											hardware_name57 != null ? hardware_name57.node
													: null));
				} else {
					npfNetworkRCR.setType(Utils.HardwareType.SCI);
					groupError
							.add(intfValidator
									.existHardware(
											hardware_name57 != null ? hardware_name57.result
													: null,
											hardware_name57 != null ? hardware_name57.node
													: null));
				}

				if (npfNetworkRCR instanceof TokenInfoAware) {
					npfNetworkRCR
							.setTokenInfo(ldf_full_path56 != null ? ldf_full_path56.node
									: null);
				}

				result = npfNetworkRCR;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	public final NPFNetworkSupportSID network_support_sid2()
			throws RecognitionException {
		NPFNetworkSupportSID result = null;

		service_name_return service_name58 = null;

		sid_number_return sid_number59 = null;

		final NPFNetworkSupportSID npfNetworkSupportSID = new NPFNetworkSupportSID();
		try {
			{
				pushFollow(NPFPluginTree.FOLLOW_service_name_in_network_support_sid21405);
				service_name58 = service_name();
				state._fsp--;
				match(input, 22, NPFPluginTree.FOLLOW_22_in_network_support_sid21407);
				pushFollow(NPFPluginTree.FOLLOW_sid_number_in_network_support_sid21409);
				sid_number59 = sid_number();
				state._fsp--;
				match(input, 18, NPFPluginTree.FOLLOW_18_in_network_support_sid21411);

				npfNetworkSupportSID
						.setServiceName(service_name58 != null ? service_name58.result
								: null);
				npfNetworkSupportSID
						.setSIDNumber(sid_number59 != null ? sid_number59.result
								: null);

				groupError
						.add(intfValidator
								.addServiceName(
										service_name58 != null ? service_name58.result
												: null,
										service_name58 != null ? service_name58.node
												: null));
				groupError
						.add(intfValidator
								.addSIDNumber(
										sid_number59 != null ? sid_number59.result
												: null,
										sid_number59 != null ? sid_number59.node
												: null));

				result = npfNetworkSupportSID;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	public final NPFHardware lin_hardware_def2() throws RecognitionException {
		NPFHardware result = null;

		List<NPFHardwareDetail> sci_def260 = null;

		List<NPFHardwareDetail> uart_def61 = null;

		final NPFHardware npfHardware = new NPFHardware();
		try {
			{
				int alt28 = 2;
				final int LA28_0 = input.LA(1);

				if (LA28_0 == 39) {
					alt28 = 1;
				} else {
					if (LA28_0 != 51) {
						final NoViableAltException nvae = new NoViableAltException(
								"", 28, 0, input);
						throw nvae;
					}
					alt28 = 2;
				}
				switch (alt28) {
				case 1:
				{
					pushFollow(NPFPluginTree.FOLLOW_sci_def2_in_lin_hardware_def21438);
					sci_def260 = sci_def2();
					state._fsp--;
					npfHardware.setScis(sci_def260);
				}
					break;
				case 2:
				{
					pushFollow(NPFPluginTree.FOLLOW_uart_def_in_lin_hardware_def21447);
					uart_def61 = uart_def();
					state._fsp--;
					npfHardware.setUarts(uart_def61);

				}
					break;

				}

				result = npfHardware;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	public final List<NPFHardwareDetail> sci_def2() throws RecognitionException {
		List<NPFHardwareDetail> result = null;

		CommonTree m_hardware_type = null;
		NPFHardwareDetail sci_detail_def262 = null;

		final List<NPFHardwareDetail> npfHardwareDetails = new ArrayList<NPFHardwareDetail>();
		try {
			{
				m_hardware_type = (CommonTree) match(input, 39,
						NPFPluginTree.FOLLOW_39_in_sci_def21486);
				match(input, 20, NPFPluginTree.FOLLOW_20_in_sci_def21488);
				loop29: while (true) {
					int alt29 = 2;
					final int LA29_0 = input.LA(1);

					if (LA29_0 == ID) {
						alt29 = 1;
					}
					switch (alt29) {
					case 1:
					{
						pushFollow(NPFPluginTree.FOLLOW_sci_detail_def2_in_sci_def21496);
						sci_detail_def262 = sci_detail_def2();
						state._fsp--;
						npfHardwareDetails.add(sci_detail_def262);
					}
						break;

					default:
						break loop29;
					}
				}

				match(input, 25, NPFPluginTree.FOLLOW_25_in_sci_def21506);
				groupError
						.add(hardwareValidator
								.validateHardwareType(
										m_hardware_type != null ? m_hardware_type
												.getText() : null,
										m_hardware_type));

				result = npfHardwareDetails;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	public final NPFHardwareDetail sci_detail_def2()
			throws RecognitionException {
		NPFHardwareDetail result = null;

		sci_name_return sci_name63 = null;

		sci_chanel_number_return sci_chanel_number64 = null;

		timer_channel_number_return timer_channel_number65 = null;

		final NPFHardwareDetail npfHardwareDetail = new NPFHardwareDetail();
		try {
			{
				pushFollow(NPFPluginTree.FOLLOW_sci_name_in_sci_detail_def21530);
				sci_name63 = sci_name();
				state._fsp--;
				match(input, 20, NPFPluginTree.FOLLOW_20_in_sci_detail_def21533);
				match(input, 40, NPFPluginTree.FOLLOW_40_in_sci_detail_def21540);
				match(input, 22, NPFPluginTree.FOLLOW_22_in_sci_detail_def21542);
				pushFollow(NPFPluginTree.FOLLOW_sci_chanel_number_in_sci_detail_def21544);
				sci_chanel_number64 = sci_chanel_number();
				state._fsp--;
				match(input, 18, NPFPluginTree.FOLLOW_18_in_sci_detail_def21546);
				int alt30 = 2;
				final int LA30_0 = input.LA(1);

				if (LA30_0 == 50) {
					alt30 = 1;
				}
				switch (alt30) {
				case 1:
				{
					match(input, 50, NPFPluginTree.FOLLOW_50_in_sci_detail_def21553);
					match(input, 22, NPFPluginTree.FOLLOW_22_in_sci_detail_def21555);
					pushFollow(NPFPluginTree.FOLLOW_timer_channel_number_in_sci_detail_def21558);
					timer_channel_number65 = timer_channel_number();
					state._fsp--;
					match(input, 18, NPFPluginTree.FOLLOW_18_in_sci_detail_def21559);

				}
					break;

				}

				match(input, 25, NPFPluginTree.FOLLOW_25_in_sci_detail_def21565);

				npfHardwareDetail.setType(Utils.HardwareType.SCI);
				npfHardwareDetail
						.setName(sci_name63 != null ? sci_name63.result : null);
				npfHardwareDetail
						.setSciChannel(sci_chanel_number64 != null ? sci_chanel_number64.result
								: null);
				npfHardwareDetail
						.setTimerChannel(timer_channel_number65 != null ? timer_channel_number65.result
								: null);

				groupError
						.add(intfValidator
								.addHardware(
										sci_name63 != null ? sci_name63.result
												: null,
										sci_name63 != null ? sci_name63.node
												: null));
				groupError
						.add(hardwareValidator
								.addChannel(
										sci_chanel_number64 != null ? sci_chanel_number64.result
												: null,
										sci_name63 != null ? sci_name63.result
												: null,
										sci_chanel_number64 != null ? sci_chanel_number64.node
												: null));
				groupError
						.add(hardwareValidator
								.validateSciChannel(
										sci_chanel_number64 != null ? sci_chanel_number64.result
												: null,
										sci_chanel_number64 != null ? sci_chanel_number64.node
												: null));
				groupError
						.add(hardwareValidator
								.addTimerChannel(
										timer_channel_number65 != null ? timer_channel_number65.result
												: null,
										timer_channel_number65 != null ? timer_channel_number65.node
												: null));

				result = npfHardwareDetail;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	public final List<NPFHardwareDetail> uart_def()
			throws RecognitionException {
		List<NPFHardwareDetail> result = null;

		CommonTree m_hardware_type = null;
		NPFHardwareDetail uart_detail_def66 = null;

		final List<NPFHardwareDetail> npfHardwareDetails = new ArrayList<NPFHardwareDetail>();
		try {
			{
				m_hardware_type = (CommonTree) match(input, 51,
						NPFPluginTree.FOLLOW_51_in_uart_def1593);
				match(input, 20, NPFPluginTree.FOLLOW_20_in_uart_def1595);
				loop31: while (true) {
					int alt31 = 2;
					final int LA31_0 = input.LA(1);

					if (LA31_0 == ID) {
						alt31 = 1;
					}
					switch (alt31) {
					case 1:
					{
						pushFollow(NPFPluginTree.FOLLOW_uart_detail_def_in_uart_def1603);
						uart_detail_def66 = uart_detail_def();
						state._fsp--;
						npfHardwareDetails.add(uart_detail_def66);
					}
						break;

					default:
						break loop31;
					}
				}

				match(input, 25, NPFPluginTree.FOLLOW_25_in_uart_def1615);
				groupError
						.add(hardwareValidator
								.validateHardwareType(
										m_hardware_type != null ? m_hardware_type
												.getText() : null,
										m_hardware_type));

				result = npfHardwareDetails;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	public final NPFHardwareDetail uart_detail_def()
			throws RecognitionException {
		NPFHardwareDetail result = null;

		uart_name_return uart_name67 = null;

		uart_channel_number_return uart_channel_number68 = null;

		final NPFHardwareDetail npfHardwareDetail = new NPFHardwareDetail();
		try {
			{
				pushFollow(NPFPluginTree.FOLLOW_uart_name_in_uart_detail_def1639);
				uart_name67 = uart_name();
				state._fsp--;
				match(input, 20, NPFPluginTree.FOLLOW_20_in_uart_detail_def1641);
				match(input, 52, NPFPluginTree.FOLLOW_52_in_uart_detail_def1648);
				match(input, 22, NPFPluginTree.FOLLOW_22_in_uart_detail_def1650);
				pushFollow(NPFPluginTree.FOLLOW_uart_channel_number_in_uart_detail_def1652);
				uart_channel_number68 = uart_channel_number();
				state._fsp--;
				match(input, 18, NPFPluginTree.FOLLOW_18_in_uart_detail_def1654);
				match(input, 25, NPFPluginTree.FOLLOW_25_in_uart_detail_def1659);

				npfHardwareDetail.setType(Utils.HardwareType.UART);
				npfHardwareDetail
						.setName(uart_name67 != null ? uart_name67.result
								: null);
				npfHardwareDetail
						.setUartChannel(uart_channel_number68 != null ? uart_channel_number68.result
								: null);

				groupError
						.add(intfValidator
								.addHardware(
										uart_name67 != null ? uart_name67.result
												: null,
										uart_name67 != null ? uart_name67.node
												: null));
				groupError
						.add(hardwareValidator
								.addChannel(
										uart_channel_number68 != null ? uart_channel_number68.result
												: null,
										uart_name67 != null ? uart_name67.result
												: null,
										uart_channel_number68 != null ? uart_channel_number68.node
												: null));
				groupError
						.add(hardwareValidator
								.validateUartChannel(
										uart_channel_number68 != null ? uart_channel_number68.result
												: null,
										uart_channel_number68 != null ? uart_channel_number68.node
												: null));
				groupError
						.add(hardwareValidator
								.validateSciChannel(
										uart_channel_number68 != null ? uart_channel_number68.result
												: null,
										uart_channel_number68 != null ? uart_channel_number68.node
												: null));

				result = npfHardwareDetail;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return result;
	}

	public static class xgate_support_status_return extends TreeRuleReturnScope {
		public String result;
		public CommonTree node;
	};

	public final NPFPluginTree.xgate_support_status_return xgate_support_status()
			throws RecognitionException {
		final NPFPluginTree.xgate_support_status_return retval = new NPFPluginTree.xgate_support_status_return();
		retval.start = input.LT(1);

		CommonTree m_xgate = null;
		try {
			{
				m_xgate = (CommonTree) input.LT(1);
				if (input.LA(1) < 53 || input.LA(1) > 56) {
					final MismatchedSetException mse = new MismatchedSetException(
							null, input);
					throw mse;
				}
				input.consume();
				state.errorRecovery = false;

				retval.result = m_xgate != null ? m_xgate.getText() : null;
				retval.node = m_xgate;

			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	public static class bus_clock_value_return extends TreeRuleReturnScope {
		public Integer result;
		public CommonTree node;
	};

	public final NPFPluginTree.bus_clock_value_return bus_clock_value()
			throws RecognitionException {
		final NPFPluginTree.bus_clock_value_return retval = new NPFPluginTree.bus_clock_value_return();
		retval.start = input.LT(1);

		CommonTree INT69 = null;
		CommonTree HEX70 = null;
		try {
			int alt32 = 2;
			final int LA32_0 = input.LA(1);

			if (LA32_0 == INT) {
				alt32 = 1;
			} else {
				if (LA32_0 != HEX) {
					final NoViableAltException nvae = new NoViableAltException(
							"", 32, 0, input);
					throw nvae;
				}
				alt32 = 2;
			}
			switch (alt32) {
			case 1:
			{
				INT69 = (CommonTree) match(input, INT,
						NPFPluginTree.FOLLOW_INT_in_bus_clock_value1697);
				retval.result = Utils.toInt(INT69);
				retval.node = INT69;
			}
				break;
			case 2:
			{
				HEX70 = (CommonTree) match(input, HEX,
						NPFPluginTree.FOLLOW_HEX_in_bus_clock_value1703);
				retval.result = Utils.hexToInt(HEX70);
				retval.node = HEX70;

			}
				break;

			}
		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	public static class period_value_return extends TreeRuleReturnScope {
		public Integer result;
		public CommonTree node;
	};

	public final NPFPluginTree.period_value_return period_value()
			throws RecognitionException {
		final NPFPluginTree.period_value_return retval = new NPFPluginTree.period_value_return();
		retval.start = input.LT(1);

		CommonTree INT71 = null;
		CommonTree HEX72 = null;
		try {
			int alt33 = 2;
			final int LA33_0 = input.LA(1);

			if (LA33_0 == INT) {
				alt33 = 1;
			} else {
				if (LA33_0 != HEX) {
					final NoViableAltException nvae = new NoViableAltException(
							"", 33, 0, input);
					throw nvae;
				}
				alt33 = 2;
			}
			switch (alt33) {
			case 1:
			{
				INT71 = (CommonTree) match(input, INT,
						NPFPluginTree.FOLLOW_INT_in_period_value1715);
				retval.result = Utils.toInt(INT71);
				retval.node = INT71;
			}
				break;
			case 2:
			{
				HEX72 = (CommonTree) match(input, HEX,
						NPFPluginTree.FOLLOW_HEX_in_period_value1721);
				retval.result = Utils.hexToInt(HEX72);
				retval.node = HEX72;
			}
				break;

			}
		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	public static class mcu_name_return extends TreeRuleReturnScope {
		public String result;
		public CommonTree node;
	};

	public final NPFPluginTree.mcu_name_return mcu_name()
			throws RecognitionException {
		final NPFPluginTree.mcu_name_return retval = new NPFPluginTree.mcu_name_return();
		retval.start = input.LT(1);

		CommonTree ID73 = null;
		try {
			{
				ID73 = (CommonTree) match(input, ID,
						NPFPluginTree.FOLLOW_ID_in_mcu_name1733);
				retval.result = ID73 != null ? ID73.getText() : null;
				retval.node = ID73;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	public static class idle_timeout_value_return extends TreeRuleReturnScope {
		public Integer result;
		public CommonTree node;
	};

	public final NPFPluginTree.idle_timeout_value_return idle_timeout_value()
			throws RecognitionException {
		final NPFPluginTree.idle_timeout_value_return retval = new NPFPluginTree.idle_timeout_value_return();
		retval.start = input.LT(1);

		CommonTree INT74 = null;
		CommonTree HEX75 = null;
		try {
			int alt34 = 2;
			final int LA34_0 = input.LA(1);

			if (LA34_0 == INT) {
				alt34 = 1;
			} else {
				if (LA34_0 != HEX) {
					final NoViableAltException nvae = new NoViableAltException(
							"", 34, 0, input);
					throw nvae;
				}
				alt34 = 2;
			}
			switch (alt34) {
			case 1:
			{
				INT74 = (CommonTree) match(input, INT,
						NPFPluginTree.FOLLOW_INT_in_idle_timeout_value1745);
				retval.result = Utils.toInt(INT74);
				retval.node = INT74;
			}
				break;
			case 2:
			{
				HEX75 = (CommonTree) match(input, HEX,
						NPFPluginTree.FOLLOW_HEX_in_idle_timeout_value1751);
				retval.result = Utils.hexToInt(HEX75);
				retval.node = HEX75;
			}
				break;

			}
		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	public static class max_message_length_return extends TreeRuleReturnScope {
		public Integer result;
		public CommonTree node;
	};

	public final NPFPluginTree.max_message_length_return max_message_length()
			throws RecognitionException {
		final NPFPluginTree.max_message_length_return retval = new NPFPluginTree.max_message_length_return();
		retval.start = input.LT(1);

		CommonTree INT76 = null;
		CommonTree HEX77 = null;
		try {
			int alt35 = 2;
			final int LA35_0 = input.LA(1);

			if (LA35_0 == INT) {
				alt35 = 1;
			} else {
				if (LA35_0 != HEX) {
					final NoViableAltException nvae = new NoViableAltException(
							"", 35, 0, input);
					throw nvae;
				}
				alt35 = 2;
			}
			switch (alt35) {
			case 1:
			{
				INT76 = (CommonTree) match(input, INT,
						NPFPluginTree.FOLLOW_INT_in_max_message_length1763);
				retval.result = Utils.toInt(INT76);
				retval.node = INT76;
			}
				break;
			case 2:
			{
				HEX77 = (CommonTree) match(input, HEX,
						NPFPluginTree.FOLLOW_HEX_in_max_message_length1769);
				retval.result = Utils.hexToInt(HEX77);
				retval.node = HEX77;
			}
				break;

			}
		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	public static class interface_of_name_return extends TreeRuleReturnScope {
		public String result;
		public CommonTree node;
	};

	public final NPFPluginTree.interface_of_name_return interface_of_name()
			throws RecognitionException {
		final NPFPluginTree.interface_of_name_return retval = new NPFPluginTree.interface_of_name_return();
		retval.start = input.LT(1);

		CommonTree ID78 = null;
		try {
			{
				ID78 = (CommonTree) match(input, ID,
						NPFPluginTree.FOLLOW_ID_in_interface_of_name1781);
				retval.result = ID78 != null ? ID78.getText() : null;
				retval.node = ID78;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	public static class hardware_name_return extends TreeRuleReturnScope {
		public String result;
		public CommonTree node;
	};

	public final NPFPluginTree.hardware_name_return hardware_name()
			throws RecognitionException {
		final NPFPluginTree.hardware_name_return retval = new NPFPluginTree.hardware_name_return();
		retval.start = input.LT(1);

		CommonTree m_hardware_name1 = null;
		CommonTree m_hardware_name2 = null;
		CommonTree ID79 = null;
		try {
			int alt36 = 3;
			switch (input.LA(1)) {
			case 44: {
				alt36 = 1;
			}
				break;
			case 45: {
				alt36 = 2;
			}
				break;
			case ID: {
				alt36 = 3;
			}
				break;
			default:
				final NoViableAltException nvae = new NoViableAltException("",
						36, 0, input);
				throw nvae;
			}
			switch (alt36) {
			case 1:
			{
				m_hardware_name1 = (CommonTree) match(input, 44,
						NPFPluginTree.FOLLOW_44_in_hardware_name1835);
				retval.result = m_hardware_name1 != null ? m_hardware_name1
						.getText() : null;
				retval.node = m_hardware_name1;
			}
				break;
			case 2:
			{
				m_hardware_name2 = (CommonTree) match(input, 45,
						NPFPluginTree.FOLLOW_45_in_hardware_name1881);
				retval.result = m_hardware_name2 != null ? m_hardware_name2
						.getText() : null;
				retval.node = m_hardware_name2;
			}
				break;
			case 3:
			{
				ID79 = (CommonTree) match(input, ID,
						NPFPluginTree.FOLLOW_ID_in_hardware_name1925);
				retval.result = ID79 != null ? ID79.getText() : null;
				retval.node = ID79;
			}
				break;

			}
		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	public static class ldf_full_path_return extends TreeRuleReturnScope {
		public String result;
		public CommonTree node;
	};

	public final NPFPluginTree.ldf_full_path_return ldf_full_path()
			throws RecognitionException {
		final NPFPluginTree.ldf_full_path_return retval = new NPFPluginTree.ldf_full_path_return();
		retval.start = input.LT(1);

		CommonTree STRING80 = null;
		try {
			{
				STRING80 = (CommonTree) match(input, STRING,
						NPFPluginTree.FOLLOW_STRING_in_ldf_full_path1977);
				retval.result = STRING80 != null ? STRING80.getText() : null;
				retval.node = STRING80;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	public static class node_name_return extends TreeRuleReturnScope {
		public String result;
		public CommonTree node;
	};

	public final NPFPluginTree.node_name_return node_name()
			throws RecognitionException {
		final NPFPluginTree.node_name_return retval = new NPFPluginTree.node_name_return();
		retval.start = input.LT(1);

		CommonTree ID81 = null;
		try {
			{
				ID81 = (CommonTree) match(input, ID,
						NPFPluginTree.FOLLOW_ID_in_node_name1990);
				retval.result = ID81 != null ? ID81.getText() : null;
				retval.node = ID81;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	public static class network_name_return extends TreeRuleReturnScope {
		public String result;
		public CommonTree node;
	};

	public final NPFPluginTree.network_name_return network_name()
			throws RecognitionException {
		final NPFPluginTree.network_name_return retval = new NPFPluginTree.network_name_return();
		retval.start = input.LT(1);

		CommonTree ID82 = null;
		try {
			{
				ID82 = (CommonTree) match(input, ID,
						NPFPluginTree.FOLLOW_ID_in_network_name2002);
				retval.result = ID82 != null ? ID82.getText() : null;
				retval.node = ID82;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	public static class sci_name_return extends TreeRuleReturnScope {
		public String result;
		public CommonTree node;
	};

	public final NPFPluginTree.sci_name_return sci_name()
			throws RecognitionException {
		final NPFPluginTree.sci_name_return retval = new NPFPluginTree.sci_name_return();
		retval.start = input.LT(1);

		CommonTree ID83 = null;
		try {
			{
				ID83 = (CommonTree) match(input, ID,
						NPFPluginTree.FOLLOW_ID_in_sci_name2015);
				retval.result = ID83 != null ? ID83.getText() : null;
				retval.node = ID83;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	public static class interface_type_return extends TreeRuleReturnScope {
		public String result;
		public CommonTree node;
	};

	public final NPFPluginTree.interface_type_return interface_type()
			throws RecognitionException {
		final NPFPluginTree.interface_type_return retval = new NPFPluginTree.interface_type_return();
		retval.start = input.LT(1);

		CommonTree ID84 = null;
		try {
			{
				ID84 = (CommonTree) match(input, ID,
						NPFPluginTree.FOLLOW_ID_in_interface_type2027);
				retval.result = ID84 != null ? ID84.getText() : null;
				retval.node = ID84;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	public static class rx_pin_name_return extends TreeRuleReturnScope {
		public String result;
		public CommonTree node;
	};

	public final NPFPluginTree.rx_pin_name_return rx_pin_name()
			throws RecognitionException {
		final NPFPluginTree.rx_pin_name_return retval = new NPFPluginTree.rx_pin_name_return();
		retval.start = input.LT(1);

		CommonTree m_rx_pin_na1 = null;
		CommonTree m_rx_pin_na2 = null;
		CommonTree INT85 = null;
		try {
			int alt37 = 3;
			switch (input.LA(1)) {
			case 57: {
				alt37 = 1;
			}
				break;
			case 58: {
				alt37 = 2;
			}
				break;
			case INT: {
				alt37 = 3;
			}
				break;
			default:
				final NoViableAltException nvae = new NoViableAltException("",
						37, 0, input);
				throw nvae;
			}
			switch (alt37) {
			case 1:
			{
				m_rx_pin_na1 = (CommonTree) match(input, 57,
						NPFPluginTree.FOLLOW_57_in_rx_pin_name2080);
				retval.result = m_rx_pin_na1 != null ? m_rx_pin_na1.getText()
						: null;
				retval.node = m_rx_pin_na1;
			}
				break;
			case 2:
			{
				m_rx_pin_na2 = (CommonTree) match(input, 58,
						NPFPluginTree.FOLLOW_58_in_rx_pin_name2127);
				retval.result = m_rx_pin_na2 != null ? m_rx_pin_na2.getText()
						: null;
				retval.node = m_rx_pin_na2;
			}
				break;
			case 3:
			{
				INT85 = (CommonTree) match(input, INT,
						NPFPluginTree.FOLLOW_INT_in_rx_pin_name2171);
				retval.result = INT85 != null ? INT85.getText() : null;
				retval.node = INT85;
			}
				break;

			}
		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	public static class tx_pin_name_return extends TreeRuleReturnScope {
		public String result;
		public CommonTree node;
	};

	public final NPFPluginTree.tx_pin_name_return tx_pin_name()
			throws RecognitionException {
		final NPFPluginTree.tx_pin_name_return retval = new NPFPluginTree.tx_pin_name_return();
		retval.start = input.LT(1);

		CommonTree m_tx_pin_na1 = null;
		CommonTree m_tx_pin_na2 = null;
		CommonTree INT86 = null;
		try {
			int alt38 = 3;
			switch (input.LA(1)) {
			case 57: {
				alt38 = 1;
			}
				break;
			case 58: {
				alt38 = 2;
			}
				break;
			case INT: {
				alt38 = 3;
			}
				break;
			default:
				final NoViableAltException nvae = new NoViableAltException("",
						38, 0, input);
				throw nvae;
			}
			switch (alt38) {
			case 1:
			{
				m_tx_pin_na1 = (CommonTree) match(input, 57,
						NPFPluginTree.FOLLOW_57_in_tx_pin_name2264);
				retval.result = m_tx_pin_na1 != null ? m_tx_pin_na1.getText()
						: null;
				retval.node = m_tx_pin_na1;
			}
				break;
			case 2:
			{
				m_tx_pin_na2 = (CommonTree) match(input, 58,
						NPFPluginTree.FOLLOW_58_in_tx_pin_name2311);
				retval.result = m_tx_pin_na2 != null ? m_tx_pin_na2.getText()
						: null;
				retval.node = m_tx_pin_na2;
			}
				break;
			case 3:
			{
				INT86 = (CommonTree) match(input, INT,
						NPFPluginTree.FOLLOW_INT_in_tx_pin_name2355);
				retval.result = INT86 != null ? INT86.getText() : null;
				retval.node = INT86;
			}
				break;

			}
		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	public static class pin_assign_status_return extends TreeRuleReturnScope {
		public String result;
		public CommonTree node;
	};

	public final NPFPluginTree.pin_assign_status_return pin_assign_status()
			throws RecognitionException {
		final NPFPluginTree.pin_assign_status_return retval = new NPFPluginTree.pin_assign_status_return();
		retval.start = input.LT(1);

		CommonTree m_pin_assign = null;
		try {
			{
				m_pin_assign = (CommonTree) input.LT(1);
				if (input.LA(1) < 53 || input.LA(1) > 56) {
					final MismatchedSetException mse = new MismatchedSetException(
							null, input);
					throw mse;
				}
				input.consume();
				state.errorRecovery = false;

				retval.result = m_pin_assign != null ? m_pin_assign.getText()
						: null;
				retval.node = m_pin_assign;

			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	public static class sci_chanel_number_return extends TreeRuleReturnScope {
		public Integer result;
		public CommonTree node;
	};

	public final NPFPluginTree.sci_chanel_number_return sci_chanel_number()
			throws RecognitionException {
		final NPFPluginTree.sci_chanel_number_return retval = new NPFPluginTree.sci_chanel_number_return();
		retval.start = input.LT(1);

		CommonTree INT87 = null;
		CommonTree HEX88 = null;
		try {
			int alt39 = 2;
			final int LA39_0 = input.LA(1);

			if (LA39_0 == INT) {
				alt39 = 1;
			} else {
				if (LA39_0 != HEX) {
					final NoViableAltException nvae = new NoViableAltException(
							"", 39, 0, input);
					throw nvae;
				}
				alt39 = 2;
			}
			switch (alt39) {
			case 1:
			{
				INT87 = (CommonTree) match(input, INT,
						NPFPluginTree.FOLLOW_INT_in_sci_chanel_number2431);
				retval.result = Utils.toInt(INT87);
				retval.node = INT87;
			}
				break;
			case 2:
			{
				HEX88 = (CommonTree) match(input, HEX,
						NPFPluginTree.FOLLOW_HEX_in_sci_chanel_number2437);
				retval.result = Utils.hexToInt(HEX88);
				retval.node = HEX88;
			}
				break;

			}
		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	public static class uart_channel_number_return extends TreeRuleReturnScope {
		public Integer result;
		public CommonTree node;
	};

	public final NPFPluginTree.uart_channel_number_return uart_channel_number()
			throws RecognitionException {
		final NPFPluginTree.uart_channel_number_return retval = new NPFPluginTree.uart_channel_number_return();
		retval.start = input.LT(1);

		CommonTree INT89 = null;
		CommonTree HEX90 = null;
		try {
			int alt40 = 2;
			final int LA40_0 = input.LA(1);

			if (LA40_0 == INT) {
				alt40 = 1;
			} else {
				if (LA40_0 != HEX) {
					final NoViableAltException nvae = new NoViableAltException(
							"", 40, 0, input);
					throw nvae;
				}
				alt40 = 2;
			}
			switch (alt40) {
			case 1:
			{
				INT89 = (CommonTree) match(input, INT,
						NPFPluginTree.FOLLOW_INT_in_uart_channel_number2451);
				retval.result = Utils.toInt(INT89);
				retval.node = INT89;
			}
				break;
			case 2:
			{
				HEX90 = (CommonTree) match(input, HEX,
						NPFPluginTree.FOLLOW_HEX_in_uart_channel_number2457);
				retval.result = Utils.hexToInt(HEX90);
				retval.node = HEX90;
			}
				break;

			}
		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	public static class slic_name_return extends TreeRuleReturnScope {
		public String result;
		public CommonTree node;
	};

	public final NPFPluginTree.slic_name_return slic_name()
			throws RecognitionException {
		final NPFPluginTree.slic_name_return retval = new NPFPluginTree.slic_name_return();
		retval.start = input.LT(1);

		CommonTree ID91 = null;
		try {
			{
				ID91 = (CommonTree) match(input, ID,
						NPFPluginTree.FOLLOW_ID_in_slic_name2469);
				retval.result = ID91 != null ? ID91.getText() : null;
				retval.node = ID91;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	public static class gpio_name_return extends TreeRuleReturnScope {
		public String result;
		public CommonTree node;
	};

	public final NPFPluginTree.gpio_name_return gpio_name()
			throws RecognitionException {
		final NPFPluginTree.gpio_name_return retval = new NPFPluginTree.gpio_name_return();
		retval.start = input.LT(1);

		CommonTree ID92 = null;
		try {
			{
				ID92 = (CommonTree) match(input, ID,
						NPFPluginTree.FOLLOW_ID_in_gpio_name2481);
				retval.result = ID92 != null ? ID92.getText() : null;
				retval.node = ID92;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	public static class uart_name_return extends TreeRuleReturnScope {
		public String result;
		public CommonTree node;
	};

	public final NPFPluginTree.uart_name_return uart_name()
			throws RecognitionException {
		final NPFPluginTree.uart_name_return retval = new NPFPluginTree.uart_name_return();
		retval.start = input.LT(1);

		CommonTree ID93 = null;
		try {
			{
				ID93 = (CommonTree) match(input, ID,
						NPFPluginTree.FOLLOW_ID_in_uart_name2499);
				retval.result = ID93 != null ? ID93.getText() : null;
				retval.node = ID93;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	public static class timer_channel_number_return extends TreeRuleReturnScope {
		public Integer result;
		public CommonTree node;
	};

	public final NPFPluginTree.timer_channel_number_return timer_channel_number()
			throws RecognitionException {
		final NPFPluginTree.timer_channel_number_return retval = new NPFPluginTree.timer_channel_number_return();
		retval.start = input.LT(1);

		CommonTree INT94 = null;
		CommonTree HEX95 = null;
		try {
			int alt41 = 2;
			final int LA41_0 = input.LA(1);

			if (LA41_0 == INT) {
				alt41 = 1;
			} else {
				if (LA41_0 != HEX) {
					final NoViableAltException nvae = new NoViableAltException(
							"", 41, 0, input);
					throw nvae;
				}
				alt41 = 2;
			}
			switch (alt41) {
			case 1:
			{
				INT94 = (CommonTree) match(input, INT,
						NPFPluginTree.FOLLOW_INT_in_timer_channel_number2520);
				retval.result = Utils.toInt(INT94);
				retval.node = INT94;
			}
				break;
			case 2:
			{
				HEX95 = (CommonTree) match(input, HEX,
						NPFPluginTree.FOLLOW_HEX_in_timer_channel_number2526);
				retval.result = Utils.hexToInt(HEX95);
				retval.node = HEX95;
			}
				break;

			}
		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	public static class diagnostic_class_return extends TreeRuleReturnScope {
		public Integer result;
		public CommonTree node;
	};

	public final NPFPluginTree.diagnostic_class_return diagnostic_class()
			throws RecognitionException {
		final NPFPluginTree.diagnostic_class_return retval = new NPFPluginTree.diagnostic_class_return();
		retval.start = input.LT(1);

		CommonTree INT96 = null;
		try {
			{
				INT96 = (CommonTree) match(input, INT,
						NPFPluginTree.FOLLOW_INT_in_diagnostic_class2537);
				retval.result = Utils.toInt(INT96);
				retval.node = INT96;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	public static class resynchronization_support_return extends
			TreeRuleReturnScope {
		public String result;
		public CommonTree node;
	};

	public final NPFPluginTree.resynchronization_support_return resynchronization_support()
			throws RecognitionException {
		final NPFPluginTree.resynchronization_support_return retval = new NPFPluginTree.resynchronization_support_return();
		retval.start = input.LT(1);

		CommonTree m_resynchronization_support = null;
		try {
			{
				m_resynchronization_support = (CommonTree) input.LT(1);
				if (input.LA(1) < 53 || input.LA(1) > 56) {
					final MismatchedSetException mse = new MismatchedSetException(
							null, input);
					throw mse;
				}
				input.consume();
				state.errorRecovery = false;

				retval.result = m_resynchronization_support != null ? m_resynchronization_support
						.getText() : null;
				retval.node = m_resynchronization_support;

			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	public static class autobaud_support_return extends TreeRuleReturnScope {
		public String result;
		public CommonTree node;
	};

	public final NPFPluginTree.autobaud_support_return autobaud_support()
			throws RecognitionException {
		final NPFPluginTree.autobaud_support_return retval = new NPFPluginTree.autobaud_support_return();
		retval.start = input.LT(1);

		CommonTree m_autobaud_support = null;
		try {
			{
				m_autobaud_support = (CommonTree) input.LT(1);
				if (input.LA(1) < 53 || input.LA(1) > 56) {
					final MismatchedSetException mse = new MismatchedSetException(
							null, input);
					throw mse;
				}
				input.consume();
				state.errorRecovery = false;

				retval.result = m_autobaud_support != null ? m_autobaud_support
						.getText() : null;
				retval.node = m_autobaud_support;

			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	public static class service_name_return extends TreeRuleReturnScope {
		public String result;
		public CommonTree node;
	};

	public final NPFPluginTree.service_name_return service_name()
			throws RecognitionException {
		final NPFPluginTree.service_name_return retval = new NPFPluginTree.service_name_return();
		retval.start = input.LT(1);

		CommonTree ID97 = null;
		try {
			{
				ID97 = (CommonTree) match(input, ID,
						NPFPluginTree.FOLLOW_ID_in_service_name2591);
				retval.result = ID97 != null ? ID97.getText() : null;
				retval.node = ID97;
			}

		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	public static class sid_number_return extends TreeRuleReturnScope {
		public Integer result;
		public CommonTree node;
	};

	public final NPFPluginTree.sid_number_return sid_number()
			throws RecognitionException {
		final NPFPluginTree.sid_number_return retval = new NPFPluginTree.sid_number_return();
		retval.start = input.LT(1);

		CommonTree INT98 = null;
		CommonTree HEX99 = null;
		try {
			int alt42 = 2;
			final int LA42_0 = input.LA(1);

			if (LA42_0 == INT) {
				alt42 = 1;
			} else {
				if (LA42_0 != HEX) {
					final NoViableAltException nvae = new NoViableAltException(
							"", 42, 0, input);
					throw nvae;
				}
				alt42 = 2;
			}
			switch (alt42) {
			case 1:
			{
				INT98 = (CommonTree) match(input, INT,
						NPFPluginTree.FOLLOW_INT_in_sid_number2604);
				retval.result = Utils.toInt(INT98);
				retval.node = INT98;
			}
				break;
			case 2:
			{
				HEX99 = (CommonTree) match(input, HEX,
						NPFPluginTree.FOLLOW_HEX_in_sid_number2610);
				retval.result = Utils.hexToInt(HEX99);
				retval.node = HEX99;
			}
				break;

			}
		} catch (final RecognitionException re) {
			reportError(re);
			recover(input, re);
		}
		return retval;
	}

	protected DFA2 dfa2 = new DFA2(this);
	static final String DFA2_eotS = "*\uffff";
	static final String DFA2_eofS = "\u0001\u0004)\uffff";
	static final String DFA2_minS = "\u0001\u001a\u0001\u0014\u0001\uffff\u0001\u0014\u0002\uffff\u0001\u001b\u0001\u0006\u0001\u0016"
			+ "\u0001\u0014\u0001\uffff\u0001\u0004\u0001(\u0002\u001c\u0001\u0016\u0001\u0012\u0001\u0004\u0001"
			+ "\u0006\u0002\u0012\u0002\u0016\u0001\u0014\u0001\uffff\u0001\u0019\u0002\u0004\u0001\u001f\u0003"
			+ "\u0012\u0001\u0016\u0003\u0006\u0001\u0012\u0001 \u0001\u0016\u0001\u0007\u0001\u0012\u0001!";
	static final String DFA2_maxS = "\u00013\u0001\u0014\u0001\uffff\u0001\u0014\u0002\uffff\u0001\u001b\u0001\u0019\u0001"
			+ "\u0016\u0001\u0014\u0001\uffff\u0001\u0005\u0001(\u0002\u001c\u0001\u0016\u0001\u0012\u0001\u0005"
			+ "\u00011\u0002\u0012\u0002\u0016\u0001\u0014\u0001\uffff\u00012\u0001\u0004\u0001\u0005\u0001"
			+ "\u001f\u0003\u0012\u0001\u0016\u00011\u0001\u0019\u0001\u0006\u0001\u0012\u0001 \u0001\u0016"
			+ "\u0001\u0007\u0001\u0012\u0001%";
	static final String DFA2_acceptS = "\u0002\uffff\u0001\u0001\u0001\uffff\u0001\u0001\u0001\u0002\u0004\uffff\u0001\u0001\r\uffff\u0001\u0001"
			+ "\u0011\uffff";
	static final String DFA2_specialS = "*\uffff}>";
	static final String[] DFA2_transitionS = {
			"\u0001\u0001\b\uffff\u0001\u0002\u0003\uffff\u0001\u0003\u0004\uffff\u0003\u0002\u0004\uffff\u0001"
					+ "\u0005",
			"\u0001\u0006",
			"",
			"\u0001\u0007",
			"",
			"",
			"\u0001\b",
			"\u0001\t\u0012\uffff\u0001\n",
			"\u0001\u000b",
			"\u0001\f",
			"",
			"\u0001\r\u0001\u000e",
			"\u0001\u000f",
			"\u0001\u0010",
			"\u0001\u0010",
			"\u0001\u0011",
			"\u0001\u0012",
			"\u0001\u0013\u0001\u0014",
			"\u0001\u0017\u0012\uffff\u0001\u0018\u0003\uffff\u0001\u0015\u0001\u0016\u0007"
					+ "\uffff\u0001\u0005\n\uffff\u0001\u0005",
			"\u0001\u0019",
			"\u0001\u0019",
			"\u0001\u001a",
			"\u0001\u001b",
			"\u0001\u001c",
			"",
			"\u0001\u0005\u000f\uffff\u0001\u0018\b\uffff\u0001\u0005",
			"\u0001\u001d",
			"\u0001\u001e\u0001\u001f",
			"\u0001 ",
			"\u0001!",
			"\u0001\"",
			"\u0001\"",
			"\u0001#",
			"\u0001\u0017\u0012\uffff\u0001\u0018\u0004\uffff\u0001\u0016\u0007\uffff\u0001"
					+ "\u0005\n\uffff\u0001\u0005",
			"\u0001\u0017\u0012\uffff\u0001\u0018",
			"\u0001$",
			"\u0001%",
			"\u0001&",
			"\u0001'",
			"\u0001(",
			"\u0001)",
			"\u0001\u0018\u0003\uffff\u0001\u0005" };

	static final short[] DFA2_eot = DFA.unpackEncodedString(NPFPluginTree.DFA2_eotS);
	static final short[] DFA2_eof = DFA.unpackEncodedString(NPFPluginTree.DFA2_eofS);
	static final char[] DFA2_min = DFA
			.unpackEncodedStringToUnsignedChars(NPFPluginTree.DFA2_minS);
	static final char[] DFA2_max = DFA
			.unpackEncodedStringToUnsignedChars(NPFPluginTree.DFA2_maxS);
	static final short[] DFA2_accept = DFA.unpackEncodedString(NPFPluginTree.DFA2_acceptS);
	static final short[] DFA2_special = DFA.unpackEncodedString(NPFPluginTree.DFA2_specialS);
	static final short[][] DFA2_transition;

	static {
		final int numStates = NPFPluginTree.DFA2_transitionS.length;
		DFA2_transition = new short[numStates][];
		for (int i = 0; i < numStates; i++) {
			NPFPluginTree.DFA2_transition[i] = DFA
					.unpackEncodedString(NPFPluginTree.DFA2_transitionS[i]);
		}
	}

	class DFA2 extends DFA {

		public DFA2(BaseRecognizer recognizer) {
			this.recognizer = recognizer;
			this.decisionNumber = 2;
			this.eot = DFA2_eot;
			this.eof = DFA2_eof;
			this.min = DFA2_min;
			this.max = DFA2_max;
			this.accept = DFA2_accept;
			this.special = DFA2_special;
			this.transition = DFA2_transition;
		}

		@Override
		public String getDescription() {
			return "68:1: remain_def : ( old_group_def | new_group_def );";
		}
	}

	public static final BitSet FOLLOW_17_in_lin_npf_script_unit68 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_lin_npf_script_unit70 = new BitSet(
			new long[] { 2375529299181568L });
	public static final BitSet FOLLOW_mcu_def_in_lin_npf_script_unit76 = new BitSet(
			new long[] { 2375529299181568L });
	public static final BitSet FOLLOW_remain_def_in_lin_npf_script_unit84 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_old_group_def_in_remain_def95 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_new_group_def_in_remain_def102 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_network_def1_in_old_group_def114 = new BitSet(
			new long[] { 123729417863170L });
	public static final BitSet FOLLOW_interface_def_in_old_group_def123 = new BitSet(
			new long[] { 123695058124802L });
	public static final BitSet FOLLOW_lin_hardware_def1_in_old_group_def132 = new BitSet(
			new long[] { 70368744177666L });
	public static final BitSet FOLLOW_timer_def_in_old_group_def141 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_lin_hardware_def2_in_new_group_def159 = new BitSet(
			new long[] { 67108866L });
	public static final BitSet FOLLOW_network_def2_in_new_group_def168 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_19_in_mcu_def195 = new BitSet(
			new long[] { 1048576L });
	public static final BitSet FOLLOW_20_in_mcu_def197 = new BitSet(
			new long[] { 2097152L });
	public static final BitSet FOLLOW_21_in_mcu_def205 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_mcu_def215 = new BitSet(
			new long[] { 64L });
	public static final BitSet FOLLOW_mcu_name_in_mcu_def221 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_mcu_def223 = new BitSet(
			new long[] { 8388608L });
	public static final BitSet FOLLOW_23_in_mcu_def230 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_mcu_def239 = new BitSet(
			new long[] { 48L });
	public static final BitSet FOLLOW_bus_clock_value_in_mcu_def245 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_mcu_def249 = new BitSet(
			new long[] { 50331648L });
	public static final BitSet FOLLOW_24_in_mcu_def257 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_mcu_def262 = new BitSet(
			new long[] { 135107988821114880L });
	public static final BitSet FOLLOW_xgate_support_status_in_mcu_def268 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_mcu_def270 = new BitSet(
			new long[] { 33554432L });
	public static final BitSet FOLLOW_25_in_mcu_def276 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_26_in_network_def1305 = new BitSet(
			new long[] { 1048576L });
	public static final BitSet FOLLOW_20_in_network_def1307 = new BitSet(
			new long[] { 134217728L });
	public static final BitSet FOLLOW_27_in_network_def1313 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_network_def1315 = new BitSet(
			new long[] { 48L });
	public static final BitSet FOLLOW_idle_timeout_value_in_network_def1319 = new BitSet(
			new long[] { 268435456L });
	public static final BitSet FOLLOW_28_in_network_def1321 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_network_def1322 = new BitSet(
			new long[] { 1644167232L });
	public static final BitSet FOLLOW_29_in_network_def1330 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_network_def1332 = new BitSet(
			new long[] { 16L });
	public static final BitSet FOLLOW_diagnostic_class_in_network_def1334 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_network_def1336 = new BitSet(
			new long[] { 1107296320L });
	public static final BitSet FOLLOW_30_in_network_def1345 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_network_def1347 = new BitSet(
			new long[] { 48L });
	public static final BitSet FOLLOW_max_message_length_in_network_def1349 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_network_def1351 = new BitSet(
			new long[] { 33554496L });
	public static final BitSet FOLLOW_network_node_def1_in_network_def1360 = new BitSet(
			new long[] { 33554496L });
	public static final BitSet FOLLOW_25_in_network_def1370 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_network_name_in_network_node_def1395 = new BitSet(
			new long[] { 1048576L });
	public static final BitSet FOLLOW_20_in_network_node_def1397 = new BitSet(
			new long[] { 2147483648L });
	public static final BitSet FOLLOW_31_in_network_node_def1404 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_network_node_def1407 = new BitSet(
			new long[] { 64L });
	public static final BitSet FOLLOW_node_name_in_network_node_def1409 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_network_node_def1411 = new BitSet(
			new long[] { 4294967296L });
	public static final BitSet FOLLOW_32_in_network_node_def1418 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_network_node_def1423 = new BitSet(
			new long[] { 128L });
	public static final BitSet FOLLOW_ldf_full_path_in_network_node_def1425 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_network_node_def1427 = new BitSet(
			new long[] { 8589934592L });
	public static final BitSet FOLLOW_33_in_network_node_def1436 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_network_node_def1438 = new BitSet(
			new long[] { 64L });
	public static final BitSet FOLLOW_interface_of_name_in_network_node_def1440 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_network_node_def1442 = new BitSet(
			new long[] { 17213423616L });
	public static final BitSet FOLLOW_34_in_network_node_def1449 = new BitSet(
			new long[] { 1048576L });
	public static final BitSet FOLLOW_20_in_network_node_def1451 = new BitSet(
			new long[] { 64L });
	public static final BitSet FOLLOW_network_support_sid1_in_network_node_def1462 = new BitSet(
			new long[] { 33554496L });
	public static final BitSet FOLLOW_25_in_network_node_def1472 = new BitSet(
			new long[] { 33554432L });
	public static final BitSet FOLLOW_25_in_network_node_def1478 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_service_name_in_network_support_sid1500 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_network_support_sid1502 = new BitSet(
			new long[] { 48L });
	public static final BitSet FOLLOW_sid_number_in_network_support_sid1504 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_network_support_sid1506 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_35_in_interface_def534 = new BitSet(
			new long[] { 1048576L });
	public static final BitSet FOLLOW_20_in_interface_def536 = new BitSet(
			new long[] { 33554496L });
	public static final BitSet FOLLOW_interface_detail_def_in_interface_def544 = new BitSet(
			new long[] { 33554496L });
	public static final BitSet FOLLOW_25_in_interface_def555 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_interface_of_name_in_interface_detail_def579 = new BitSet(
			new long[] { 1048576L });
	public static final BitSet FOLLOW_20_in_interface_detail_def581 = new BitSet(
			new long[] { 68719476736L });
	public static final BitSet FOLLOW_36_in_interface_detail_def587 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_interface_detail_def589 = new BitSet(
			new long[] { 64L });
	public static final BitSet FOLLOW_interface_type_in_interface_detail_def591 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_interface_detail_def593 = new BitSet(
			new long[] { 137438953472L });
	public static final BitSet FOLLOW_37_in_interface_detail_def600 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_interface_detail_def603 = new BitSet(
			new long[] { 64L });
	public static final BitSet FOLLOW_sci_name_in_interface_detail_def606 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_interface_detail_def608 = new BitSet(
			new long[] { 274911461376L });
	public static final BitSet FOLLOW_38_in_interface_detail_def615 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_interface_detail_def617 = new BitSet(
			new long[] { 135107988821114880L });
	public static final BitSet FOLLOW_resynchronization_support_in_interface_detail_def619 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_interface_detail_def621 = new BitSet(
			new long[] { 33554432L });
	public static final BitSet FOLLOW_25_in_interface_detail_def642 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_sci_def1_in_lin_hardware_def1671 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_slic_def_in_lin_hardware_def1683 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_gpio_def_in_lin_hardware_def1695 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_39_in_sci_def1731 = new BitSet(
			new long[] { 1048576L });
	public static final BitSet FOLLOW_20_in_sci_def1733 = new BitSet(
			new long[] { 33554496L });
	public static final BitSet FOLLOW_sci_detail_def1_in_sci_def1741 = new BitSet(
			new long[] { 33554496L });
	public static final BitSet FOLLOW_25_in_sci_def1752 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_sci_name_in_sci_detail_def1776 = new BitSet(
			new long[] { 1048576L });
	public static final BitSet FOLLOW_20_in_sci_detail_def1779 = new BitSet(
			new long[] { 1099511627776L });
	public static final BitSet FOLLOW_40_in_sci_detail_def1786 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_sci_detail_def1788 = new BitSet(
			new long[] { 48L });
	public static final BitSet FOLLOW_sci_chanel_number_in_sci_detail_def1790 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_sci_detail_def1792 = new BitSet(
			new long[] { 2199023255552L });
	public static final BitSet FOLLOW_41_in_sci_detail_def1798 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_sci_detail_def1800 = new BitSet(
			new long[] { 135107988821114880L });
	public static final BitSet FOLLOW_pin_assign_status_in_sci_detail_def1803 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_sci_detail_def1804 = new BitSet(
			new long[] { 4398046511104L });
	public static final BitSet FOLLOW_42_in_sci_detail_def1813 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_sci_detail_def1818 = new BitSet(
			new long[] { 432345564227567632L });
	public static final BitSet FOLLOW_rx_pin_name_in_sci_detail_def1822 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_sci_detail_def1823 = new BitSet(
			new long[] { 8796093022208L });
	public static final BitSet FOLLOW_43_in_sci_detail_def1830 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_sci_detail_def1833 = new BitSet(
			new long[] { 432345564227567632L });
	public static final BitSet FOLLOW_tx_pin_name_in_sci_detail_def1839 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_sci_detail_def1840 = new BitSet(
			new long[] { 33554432L });
	public static final BitSet FOLLOW_25_in_sci_detail_def1845 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_44_in_slic_def875 = new BitSet(
			new long[] { 1048576L });
	public static final BitSet FOLLOW_20_in_slic_def877 = new BitSet(
			new long[] { 33554496L });
	public static final BitSet FOLLOW_slic_detail_def_in_slic_def885 = new BitSet(
			new long[] { 33554496L });
	public static final BitSet FOLLOW_25_in_slic_def898 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_slic_name_in_slic_detail_def922 = new BitSet(
			new long[] { 1048576L });
	public static final BitSet FOLLOW_20_in_slic_detail_def924 = new BitSet(
			new long[] { 2199023255552L });
	public static final BitSet FOLLOW_41_in_slic_detail_def931 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_slic_detail_def934 = new BitSet(
			new long[] { 135107988821114880L });
	public static final BitSet FOLLOW_pin_assign_status_in_slic_detail_def937 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_slic_detail_def939 = new BitSet(
			new long[] { 4398046511104L });
	public static final BitSet FOLLOW_42_in_slic_detail_def946 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_slic_detail_def950 = new BitSet(
			new long[] { 432345564227567632L });
	public static final BitSet FOLLOW_rx_pin_name_in_slic_detail_def953 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_slic_detail_def955 = new BitSet(
			new long[] { 8796093022208L });
	public static final BitSet FOLLOW_43_in_slic_detail_def965 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_slic_detail_def969 = new BitSet(
			new long[] { 432345564227567632L });
	public static final BitSet FOLLOW_tx_pin_name_in_slic_detail_def972 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_slic_detail_def974 = new BitSet(
			new long[] { 33554432L });
	public static final BitSet FOLLOW_25_in_slic_detail_def979 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_45_in_gpio_def1008 = new BitSet(
			new long[] { 1048576L });
	public static final BitSet FOLLOW_20_in_gpio_def1010 = new BitSet(
			new long[] { 33554496L });
	public static final BitSet FOLLOW_gpio_detail_def_in_gpio_def1018 = new BitSet(
			new long[] { 33554496L });
	public static final BitSet FOLLOW_25_in_gpio_def1030 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_gpio_name_in_gpio_detail_def1054 = new BitSet(
			new long[] { 1048576L });
	public static final BitSet FOLLOW_20_in_gpio_detail_def1056 = new BitSet(
			new long[] { 2199023255552L });
	public static final BitSet FOLLOW_41_in_gpio_detail_def1063 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_gpio_detail_def1066 = new BitSet(
			new long[] { 135107988821114880L });
	public static final BitSet FOLLOW_pin_assign_status_in_gpio_detail_def1068 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_gpio_detail_def1070 = new BitSet(
			new long[] { 4398046511104L });
	public static final BitSet FOLLOW_42_in_gpio_detail_def1077 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_gpio_detail_def1081 = new BitSet(
			new long[] { 432345564227567632L });
	public static final BitSet FOLLOW_rx_pin_name_in_gpio_detail_def1084 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_gpio_detail_def1086 = new BitSet(
			new long[] { 8796093022208L });
	public static final BitSet FOLLOW_43_in_gpio_detail_def1096 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_gpio_detail_def1100 = new BitSet(
			new long[] { 432345564227567632L });
	public static final BitSet FOLLOW_tx_pin_name_in_gpio_detail_def1103 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_gpio_detail_def1105 = new BitSet(
			new long[] { 33554432L });
	public static final BitSet FOLLOW_25_in_gpio_detail_def1110 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_46_in_timer_def1136 = new BitSet(
			new long[] { 1048576L });
	public static final BitSet FOLLOW_20_in_timer_def1138 = new BitSet(
			new long[] { 140737488355328L });
	public static final BitSet FOLLOW_47_in_timer_def1145 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_timer_def1147 = new BitSet(
			new long[] { 48L });
	public static final BitSet FOLLOW_period_value_in_timer_def1150 = new BitSet(
			new long[] { 281474976710656L });
	public static final BitSet FOLLOW_48_in_timer_def1152 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_timer_def1153 = new BitSet(
			new long[] { 33554432L });
	public static final BitSet FOLLOW_25_in_timer_def1158 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_26_in_network_def21181 = new BitSet(
			new long[] { 1048576L });
	public static final BitSet FOLLOW_20_in_network_def21183 = new BitSet(
			new long[] { 134217728L });
	public static final BitSet FOLLOW_27_in_network_def21189 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_network_def21191 = new BitSet(
			new long[] { 48L });
	public static final BitSet FOLLOW_idle_timeout_value_in_network_def21195 = new BitSet(
			new long[] { 268435456L });
	public static final BitSet FOLLOW_28_in_network_def21197 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_network_def21198 = new BitSet(
			new long[] { 563226475495488L });
	public static final BitSet FOLLOW_29_in_network_def21206 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_network_def21208 = new BitSet(
			new long[] { 16L });
	public static final BitSet FOLLOW_diagnostic_class_in_network_def21210 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_network_def21212 = new BitSet(
			new long[] { 563225938624576L });
	public static final BitSet FOLLOW_38_in_network_def21221 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_network_def21223 = new BitSet(
			new long[] { 135107988821114880L });
	public static final BitSet FOLLOW_resynchronization_support_in_network_def21225 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_network_def21227 = new BitSet(
			new long[] { 562951060717632L });
	public static final BitSet FOLLOW_49_in_network_def21236 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_network_def21238 = new BitSet(
			new long[] { 135107988821114880L });
	public static final BitSet FOLLOW_autobaud_support_in_network_def21240 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_network_def21242 = new BitSet(
			new long[] { 1107296320L });
	public static final BitSet FOLLOW_30_in_network_def21251 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_network_def21253 = new BitSet(
			new long[] { 48L });
	public static final BitSet FOLLOW_max_message_length_in_network_def21255 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_network_def21257 = new BitSet(
			new long[] { 33554496L });
	public static final BitSet FOLLOW_network_node_def2_in_network_def21266 = new BitSet(
			new long[] { 33554496L });
	public static final BitSet FOLLOW_25_in_network_def21276 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_network_name_in_network_node_def21301 = new BitSet(
			new long[] { 1048576L });
	public static final BitSet FOLLOW_20_in_network_node_def21303 = new BitSet(
			new long[] { 2147483648L });
	public static final BitSet FOLLOW_31_in_network_node_def21310 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_network_node_def21313 = new BitSet(
			new long[] { 64L });
	public static final BitSet FOLLOW_node_name_in_network_node_def21315 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_network_node_def21317 = new BitSet(
			new long[] { 4294967296L });
	public static final BitSet FOLLOW_32_in_network_node_def21324 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_network_node_def21327 = new BitSet(
			new long[] { 128L });
	public static final BitSet FOLLOW_ldf_full_path_in_network_node_def21329 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_network_node_def21331 = new BitSet(
			new long[] { 137438953472L });
	public static final BitSet FOLLOW_37_in_network_node_def21340 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_network_node_def21342 = new BitSet(
			new long[] { 52776558133312L });
	public static final BitSet FOLLOW_hardware_name_in_network_node_def21344 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_network_node_def21346 = new BitSet(
			new long[] { 17213423616L });
	public static final BitSet FOLLOW_34_in_network_node_def21353 = new BitSet(
			new long[] { 1048576L });
	public static final BitSet FOLLOW_20_in_network_node_def21355 = new BitSet(
			new long[] { 64L });
	public static final BitSet FOLLOW_network_support_sid2_in_network_node_def21366 = new BitSet(
			new long[] { 33554496L });
	public static final BitSet FOLLOW_25_in_network_node_def21376 = new BitSet(
			new long[] { 33554432L });
	public static final BitSet FOLLOW_25_in_network_node_def21382 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_service_name_in_network_support_sid21405 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_network_support_sid21407 = new BitSet(
			new long[] { 48L });
	public static final BitSet FOLLOW_sid_number_in_network_support_sid21409 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_network_support_sid21411 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_sci_def2_in_lin_hardware_def21438 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_uart_def_in_lin_hardware_def21447 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_39_in_sci_def21486 = new BitSet(
			new long[] { 1048576L });
	public static final BitSet FOLLOW_20_in_sci_def21488 = new BitSet(
			new long[] { 33554496L });
	public static final BitSet FOLLOW_sci_detail_def2_in_sci_def21496 = new BitSet(
			new long[] { 33554496L });
	public static final BitSet FOLLOW_25_in_sci_def21506 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_sci_name_in_sci_detail_def21530 = new BitSet(
			new long[] { 1048576L });
	public static final BitSet FOLLOW_20_in_sci_detail_def21533 = new BitSet(
			new long[] { 1099511627776L });
	public static final BitSet FOLLOW_40_in_sci_detail_def21540 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_sci_detail_def21542 = new BitSet(
			new long[] { 48L });
	public static final BitSet FOLLOW_sci_chanel_number_in_sci_detail_def21544 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_sci_detail_def21546 = new BitSet(
			new long[] { 1125899940397056L });
	public static final BitSet FOLLOW_50_in_sci_detail_def21553 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_sci_detail_def21555 = new BitSet(
			new long[] { 48L });
	public static final BitSet FOLLOW_timer_channel_number_in_sci_detail_def21558 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_sci_detail_def21559 = new BitSet(
			new long[] { 33554432L });
	public static final BitSet FOLLOW_25_in_sci_detail_def21565 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_51_in_uart_def1593 = new BitSet(
			new long[] { 1048576L });
	public static final BitSet FOLLOW_20_in_uart_def1595 = new BitSet(
			new long[] { 33554496L });
	public static final BitSet FOLLOW_uart_detail_def_in_uart_def1603 = new BitSet(
			new long[] { 33554496L });
	public static final BitSet FOLLOW_25_in_uart_def1615 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_uart_name_in_uart_detail_def1639 = new BitSet(
			new long[] { 1048576L });
	public static final BitSet FOLLOW_20_in_uart_detail_def1641 = new BitSet(
			new long[] { 4503599627370496L });
	public static final BitSet FOLLOW_52_in_uart_detail_def1648 = new BitSet(
			new long[] { 4194304L });
	public static final BitSet FOLLOW_22_in_uart_detail_def1650 = new BitSet(
			new long[] { 48L });
	public static final BitSet FOLLOW_uart_channel_number_in_uart_detail_def1652 = new BitSet(
			new long[] { 262144L });
	public static final BitSet FOLLOW_18_in_uart_detail_def1654 = new BitSet(
			new long[] { 33554432L });
	public static final BitSet FOLLOW_25_in_uart_detail_def1659 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_set_in_xgate_support_status1678 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_INT_in_bus_clock_value1697 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_HEX_in_bus_clock_value1703 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_INT_in_period_value1715 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_HEX_in_period_value1721 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_ID_in_mcu_name1733 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_INT_in_idle_timeout_value1745 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_HEX_in_idle_timeout_value1751 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_INT_in_max_message_length1763 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_HEX_in_max_message_length1769 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_ID_in_interface_of_name1781 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_44_in_hardware_name1835 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_45_in_hardware_name1881 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_ID_in_hardware_name1925 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_STRING_in_ldf_full_path1977 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_ID_in_node_name1990 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_ID_in_network_name2002 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_ID_in_sci_name2015 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_ID_in_interface_type2027 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_57_in_rx_pin_name2080 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_58_in_rx_pin_name2127 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_INT_in_rx_pin_name2171 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_57_in_tx_pin_name2264 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_58_in_tx_pin_name2311 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_INT_in_tx_pin_name2355 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_set_in_pin_assign_status2410 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_INT_in_sci_chanel_number2431 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_HEX_in_sci_chanel_number2437 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_INT_in_uart_channel_number2451 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_HEX_in_uart_channel_number2457 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_ID_in_slic_name2469 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_ID_in_gpio_name2481 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_ID_in_uart_name2499 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_INT_in_timer_channel_number2520 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_HEX_in_timer_channel_number2526 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_INT_in_diagnostic_class2537 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_set_in_resynchronization_support2550 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_set_in_autobaud_support2571 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_ID_in_service_name2591 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_INT_in_sid_number2604 = new BitSet(
			new long[] { 2L });
	public static final BitSet FOLLOW_HEX_in_sid_number2610 = new BitSet(
			new long[] { 2L });
}
