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

public class NPFTree extends TreeParser {
    public static final String[] tokenNames = new String[]{
        "<invalid>", "<EOR>", "<DOWN>", "<UP>", "INT", "HEX", "ID", "STRING", "EXPONENT", "FLOAT", "COMMENT", "WS", "ESC_SEQ", "HEX_DIGIT", "CHAR", "UNICODE_ESC", "OCTAL_ESC", "'LIN_node_config_file'", "';'", "'mcu'", "'{'", "'mcu_name'", "'='", "'bus_clock'", "'xgate_support'", "'}'", "'network'", "'idle_timeout'", "'s'", "'diagnostic_class'", "'max_message_length'", "'node'", "'file'", "'interface_name'", "'support_sid'", "'interface'", "'type'", "'device'", "'resynchronization_support'", "'sci'", "'sci_channel'", "'pin_assign'", "'rx_pin'", "'tx_pin'", "'slic'", "'gpio'", "'timer'", "'period'", "'us'", "'autobaud_support'", "'timer_channel'", "'uart'", "'uart_channel'", "'no'", "'yes'", "'YES'", "'NO'", "'N/A'", "'n/a'"
    };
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


    public NPFTree(TreeNodeStream input) {
        this(input, new RecognizerSharedState());
    }

    public NPFTree(TreeNodeStream input, RecognizerSharedState state) {
        super(input, state);

    }

    public String[] getTokenNames() {
        return NPFTree.tokenNames;
    }

    public String getGrammarFileName() {
        return "D:\\Stash NCFtool for lin legacy\\NCFCore\\src\\com\\elnerix\\ncftools\\core\\npf\\NPFTree.g";
    }

    private NPFScript npfScript = new NPFScript();
    private LINGroupError groupError = new LINGroupError();
    private MCUValidator mcuValidator;
    private NPFInterfaceValidator intfValidator;
    private NPFHardwareValidator hardwareValidator;

    public void initValidator(NPFValidatorFactory npfFactory,
            MCUValidatorFactory mcuFactory) {
        this.mcuValidator = mcuFactory.getMcuValidator();
        this.intfValidator = npfFactory.getIntfValidator();
        this.hardwareValidator = npfFactory.getHardwareValidator();
    }

    public NPFScript getNPFScript() {
        return this.npfScript;
    }

    public LINGroupError getGroupError() {
        return this.groupError;
    }

    // $ANTLR start "lin_npf_script_unit"
    public final void lin_npf_script_unit() throws RecognitionException {
        NPFMcuInfo mcu_def1 = null;

        try {
            {
                match(this.input, 17,
                        NPFTree.FOLLOW_17_in_lin_npf_script_unit68);
                match(this.input, 18,
                        NPFTree.FOLLOW_18_in_lin_npf_script_unit70);
                this.pushFollow(NPFTree.FOLLOW_mcu_def_in_lin_npf_script_unit75);
                mcu_def1 = this.mcu_def();
                this.state._fsp--;

                this.npfScript.setMcu(mcu_def1);
                this.pushFollow(NPFTree.FOLLOW_remain_def_in_lin_npf_script_unit81);
                this.remain_def();
                this.state._fsp--;

            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
    }

    // $ANTLR end "lin_npf_script_unit"

    // $ANTLR start "remain_def"
    public final void remain_def() throws RecognitionException {
        try {
            int alt1 = 2;
            alt1 = this.dfa1.predict(this.input);
            switch (alt1) {
                case 1:
                {
                    this.pushFollow(NPFTree.FOLLOW_old_group_def_in_remain_def92);
                    this.old_group_def();
                    this.state._fsp--;

                }
                    break;
                case 2:
                {
                    this.pushFollow(NPFTree.FOLLOW_new_group_def_in_remain_def99);
                    this.new_group_def();
                    this.state._fsp--;

                }
                    break;

            }
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
    }

    // $ANTLR end "remain_def"

    // $ANTLR start "old_group_def"
    public final void old_group_def() throws RecognitionException {
        NPFNetwork network_def12 = null;

        NPFInterfaces interface_def3 = null;

        NPFHardware lin_hardware_def14 = null;

        NPFTimer timer_def5 = null;

        try {
            {
                this.pushFollow(NPFTree.FOLLOW_network_def1_in_old_group_def110);
                network_def12 = this.network_def1();
                this.state._fsp--;

                this.npfScript.setNetwork(network_def12);
                this.pushFollow(NPFTree.FOLLOW_interface_def_in_old_group_def116);
                interface_def3 = this.interface_def();
                this.state._fsp--;

                this.npfScript.setInterfaces(interface_def3);
                this.pushFollow(NPFTree.FOLLOW_lin_hardware_def1_in_old_group_def122);
                lin_hardware_def14 = this.lin_hardware_def1();
                this.state._fsp--;

                this.npfScript.setHardware(lin_hardware_def14);

                int alt2 = 2;
                final int LA2_0 = this.input.LA(1);

                if (LA2_0 == 46) {
                    alt2 = 1;
                }
                switch (alt2) {
                    case 1:
                    {
                        this.pushFollow(NPFTree.FOLLOW_timer_def_in_old_group_def129);
                        timer_def5 = this.timer_def();
                        this.state._fsp--;

                        this.npfScript.setTimer(timer_def5);
                    }
                        break;

                }

            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
    }

    // $ANTLR end "old_group_def"

    // $ANTLR start "new_group_def"
    public final void new_group_def() throws RecognitionException {
        NPFHardware lin_hardware_def26 = null;

        NPFNetwork network_def27 = null;

        try {
            {
                int alt3 = 2;
                final int LA3_0 = this.input.LA(1);

                if (LA3_0 == 39 || LA3_0 == 51) {
                    alt3 = 1;
                }
                switch (alt3) {
                    case 1:
                    {
                        this.pushFollow(NPFTree.FOLLOW_lin_hardware_def2_in_new_group_def147);
                        lin_hardware_def26 = this.lin_hardware_def2();
                        this.state._fsp--;

                        this.npfScript.setHardware(lin_hardware_def26);
                    }
                        break;

                }

                this.pushFollow(NPFTree.FOLLOW_network_def2_in_new_group_def155);
                network_def27 = this.network_def2();
                this.state._fsp--;

                this.npfScript.setNetwork(network_def27);
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
    }

    // $ANTLR end "new_group_def"

    // $ANTLR start "mcu_def"
    public final NPFMcuInfo mcu_def() throws RecognitionException {
        NPFMcuInfo result = null;

        NPFTree.mcu_name_return m_mcu_name = null;

        NPFTree.bus_clock_value_return m_bus_clock = null;

        NPFTree.xgate_support_status_return m_xgate_suport = null;

        final NPFMcuInfo npfMcuInfo = new NPFMcuInfo();
        try {
            {
                match(this.input, 19, NPFTree.FOLLOW_19_in_mcu_def180);
                match(this.input, 20, NPFTree.FOLLOW_20_in_mcu_def182);
                match(this.input, 21, NPFTree.FOLLOW_21_in_mcu_def190);
                match(this.input, 22, NPFTree.FOLLOW_22_in_mcu_def200);
                this.pushFollow(NPFTree.FOLLOW_mcu_name_in_mcu_def206);
                m_mcu_name = this.mcu_name();
                this.state._fsp--;

                match(this.input, 18, NPFTree.FOLLOW_18_in_mcu_def208);
                match(this.input, 23, NPFTree.FOLLOW_23_in_mcu_def215);
                match(this.input, 22, NPFTree.FOLLOW_22_in_mcu_def224);
                this.pushFollow(NPFTree.FOLLOW_bus_clock_value_in_mcu_def230);
                m_bus_clock = this.bus_clock_value();
                this.state._fsp--;

                match(this.input, 18, NPFTree.FOLLOW_18_in_mcu_def234);

                int alt4 = 2;
                final int LA4_0 = this.input.LA(1);

                if (LA4_0 == 24) {
                    alt4 = 1;
                }
                switch (alt4) {
                    case 1:
                    {
                        match(this.input, 24, NPFTree.FOLLOW_24_in_mcu_def242);
                        match(this.input, 22, NPFTree.FOLLOW_22_in_mcu_def247);
                        this.pushFollow(NPFTree.FOLLOW_xgate_support_status_in_mcu_def253);
                        m_xgate_suport = this.xgate_support_status();
                        this.state._fsp--;

                        match(this.input, 18, NPFTree.FOLLOW_18_in_mcu_def255);
                    }
                        break;

                }

                match(this.input, 25, NPFTree.FOLLOW_25_in_mcu_def261);
                npfMcuInfo.setMcuName(m_mcu_name != null ? m_mcu_name.result
                        : null);
                npfMcuInfo.setBusClock(m_bus_clock != null ? m_bus_clock.result
                        : null);
                npfMcuInfo
                        .setXgateSupport(m_xgate_suport != null ? m_xgate_suport.result
                                : null);
                this.groupError
                        .add(this.mcuValidator.exist(
                                m_mcu_name != null ? m_mcu_name.result : null,
                                m_mcu_name != null ? m_mcu_name.node : null));
                this.groupError
                        .add(this.mcuValidator
                                .checkNegativeBusClock(
                                        m_bus_clock != null ? m_bus_clock.result
                                                : null,
                                        m_bus_clock != null ? m_bus_clock.node
                                                : null));
                result = npfMcuInfo;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return result;
    }

    // $ANTLR end "mcu_def"

    // $ANTLR start "network_def1"
    public final NPFNetwork network_def1() throws RecognitionException {
        NPFNetwork result = null;

        NPFTree.idle_timeout_value_return m_idle_timeout = null;

        NPFTree.diagnostic_class_return m_diagnostic_class = null;

        NPFTree.max_message_length_return m_max_message_length = null;

        NPFNetworkRCR network_node_def111 = null;

        final NPFNetwork npfNetwork = new NPFNetwork();
        try {
            {
                match(this.input, 26, NPFTree.FOLLOW_26_in_network_def1290);
                match(this.input, 20, NPFTree.FOLLOW_20_in_network_def1292);
                match(this.input, 27, NPFTree.FOLLOW_27_in_network_def1298);
                match(this.input, 22, NPFTree.FOLLOW_22_in_network_def1300);
                this.pushFollow(NPFTree.FOLLOW_idle_timeout_value_in_network_def1304);
                m_idle_timeout = this.idle_timeout_value();
                this.state._fsp--;

                match(this.input, 28, NPFTree.FOLLOW_28_in_network_def1306);
                match(this.input, 18, NPFTree.FOLLOW_18_in_network_def1307);

                int alt5 = 2;
                final int LA5_0 = this.input.LA(1);

                if (LA5_0 == 29) {
                    alt5 = 1;
                }
                switch (alt5) {
                    case 1:
                    {
                        match(this.input, 29, NPFTree.FOLLOW_29_in_network_def1315);
                        match(this.input, 22, NPFTree.FOLLOW_22_in_network_def1317);
                        this.pushFollow(NPFTree.FOLLOW_diagnostic_class_in_network_def1319);
                        m_diagnostic_class = this.diagnostic_class();
                        this.state._fsp--;

                        match(this.input, 18, NPFTree.FOLLOW_18_in_network_def1321);
                    }
                        break;

                }

                int alt6 = 2;
                final int LA6_0 = this.input.LA(1);

                if (LA6_0 == 30) {
                    alt6 = 1;
                }
                switch (alt6) {
                    case 1:
                    {
                        match(this.input, 30, NPFTree.FOLLOW_30_in_network_def1330);
                        match(this.input, 22, NPFTree.FOLLOW_22_in_network_def1332);
                        this.pushFollow(NPFTree.FOLLOW_max_message_length_in_network_def1334);
                        m_max_message_length = this.max_message_length();
                        this.state._fsp--;

                        match(this.input, 18, NPFTree.FOLLOW_18_in_network_def1336);
                    }
                        break;

                }

                // one or more network nodes
                int cnt7 = 0;
                loop7: {
                    while (true) {
                        int alt7 = 2;
                        final int LA7_0 = this.input.LA(1);

                        if (LA7_0 == ID) {
                            alt7 = 1;
                        }

                        switch (alt7) {
                            case 1:
                            {
                                this.pushFollow(NPFTree.FOLLOW_network_node_def1_in_network_def1345);
                                network_node_def111 = this.network_node_def1();
                                this.state._fsp--;

                                npfNetwork.addNetworkRcr(network_node_def111);
                            }
                                break;

                            default:
                                if (cnt7 >= 1) {
                                    break loop7;
                                }
                                final EarlyExitException eee =
                                        new EarlyExitException(7, this.input);
                                throw eee;
                        }
                        cnt7++;
                    }
                }

                match(this.input, 25, NPFTree.FOLLOW_25_in_network_def1355);
                this.npfScript.setOldModel(true);
                npfNetwork
                        .setIdleTimeout(m_idle_timeout != null ? m_idle_timeout.result
                                : null);
                npfNetwork
                        .setDiagnosticClass(m_diagnostic_class != null ? m_diagnostic_class.result
                                : null);
                npfNetwork
                        .setMaxMessageLength(m_max_message_length != null ? m_max_message_length.result
                                : null);

                this.groupError
                        .add(this.intfValidator
                                .validateDiagnosticClass(
                                        m_diagnostic_class != null ? m_diagnostic_class.result
                                                : null,
                                        m_diagnostic_class != null ? m_diagnostic_class.node
                                                : null));
                this.groupError
                        .add(this.intfValidator.validateIdleTimeout(
                                m_idle_timeout != null ? m_idle_timeout.result
                                        : null,
                                m_idle_timeout != null ? m_idle_timeout.node
                                        : null));
                this.groupError
                        .add(this.intfValidator.validateMaxMessageLength(
                                m_max_message_length != null ? m_max_message_length.result
                                        : null,
                                m_max_message_length != null ? m_max_message_length.node
                                        : null));
                if (npfNetwork instanceof TokenInfoAware) {
                    npfNetwork
                            .setTokenInfo(m_diagnostic_class != null ? m_diagnostic_class.node
                                    : null);
                }
                result = npfNetwork;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return result;
    }

    // $ANTLR end "network_def1"

    // $ANTLR start "network_node_def1"
    public final NPFNetworkRCR network_node_def1() throws RecognitionException {
        NPFNetworkRCR result = null;

        NPFTree.network_name_return m_network_name = null;

        NPFTree.node_name_return m_node_name = null;

        NPFTree.ldf_full_path_return m_ldf_name = null;

        NPFTree.interface_of_name_return m_interface_name = null;

        NPFNetworkSupportSID m_network_support_sid1 = null;

        final NPFNetworkRCR npfNetworkRCR = new NPFNetworkRCR();
        final List<NPFNetworkSupportSID> npfNetworkSupportSIDs =
                new ArrayList<NPFNetworkSupportSID>();
        final List<NPFNetworkSupportSID> supportSIDs =
                new ArrayList<NPFNetworkSupportSID>();
        try {
            {
                this.pushFollow(NPFTree.FOLLOW_network_name_in_network_node_def1380);
                m_network_name = this.network_name();
                this.state._fsp--;

                match(this.input, 20,
                        NPFTree.FOLLOW_20_in_network_node_def1382);
                match(this.input, 31,
                        NPFTree.FOLLOW_31_in_network_node_def1389);
                match(this.input, 22,
                        NPFTree.FOLLOW_22_in_network_node_def1392);
                this.pushFollow(NPFTree.FOLLOW_node_name_in_network_node_def1394);
                m_node_name = this.node_name();
                this.state._fsp--;

                match(this.input, 18,
                        NPFTree.FOLLOW_18_in_network_node_def1396);
                match(this.input, 32,
                        NPFTree.FOLLOW_32_in_network_node_def1403);
                match(this.input, 22,
                        NPFTree.FOLLOW_22_in_network_node_def1408);
                this.pushFollow(NPFTree.FOLLOW_ldf_full_path_in_network_node_def1410);
                m_ldf_name = this.ldf_full_path();
                this.state._fsp--;

                match(this.input, 18,
                        NPFTree.FOLLOW_18_in_network_node_def1412);
                match(this.input, 33,
                        NPFTree.FOLLOW_33_in_network_node_def1421);
                match(this.input, 22,
                        NPFTree.FOLLOW_22_in_network_node_def1423);
                this.pushFollow(NPFTree.FOLLOW_interface_of_name_in_network_node_def1425);
                m_interface_name = this.interface_of_name();
                this.state._fsp--;

                match(this.input, 18,
                        NPFTree.FOLLOW_18_in_network_node_def1427);

                int alt9 = 2;
                final int LA9_0 = this.input.LA(1);

                if (LA9_0 == 34) {
                    alt9 = 1;
                }
                switch (alt9) {
                    case 1:
                    {
                        match(this.input, 34,
                                NPFTree.FOLLOW_34_in_network_node_def1434);
                        match(this.input, 20,
                                NPFTree.FOLLOW_20_in_network_node_def1436);

                        int cnt8 = 0;
                        loop8: {
                            while (true) {
                                int alt8 = 2;
                                final int LA8_0 = this.input.LA(1);

                                if (LA8_0 == ID) {
                                    alt8 = 1;
                                }

                                switch (alt8) {
                                    case 1:
                                    {
                                        this.pushFollow(NPFTree.FOLLOW_network_support_sid1_in_network_node_def1447);
                                        m_network_support_sid1 =
                                                this.network_support_sid1();
                                        this.state._fsp--;

                                        npfNetworkRCR
                                                .addSupportSID(m_network_support_sid1);
                                    }
                                        break;

                                    default:
                                        if (cnt8 >= 1) {
                                            break loop8;
                                        }
                                        final EarlyExitException eee =
                                                new EarlyExitException(8,
                                                        this.input);
                                        throw eee;
                                }
                                cnt8++;
                            }
                        }

                        match(this.input, 25,
                                NPFTree.FOLLOW_25_in_network_node_def1457);
                    }
                        break;

                }

                match(this.input, 25, NPFTree.FOLLOW_25_in_network_node_def1463);
                npfNetworkRCR
                        .setNetworkName(m_network_name != null ? m_network_name.result
                                : null);
                npfNetworkRCR.setNodeName(m_node_name != null ? m_node_name.result
                        : null);
                npfNetworkRCR.setFileName(m_ldf_name != null ? m_ldf_name.result
                        : null);
                npfNetworkRCR
                        .setInterfaceName(m_interface_name != null ? m_interface_name.result
                                : null);

                this.groupError
                        .add(this.intfValidator
                                .addNetwork(
                                        m_network_name != null ? m_network_name.result
                                                : null,
                                        m_network_name != null ? m_network_name.node
                                                : null));
                this.groupError
                        .add(this.intfValidator
                                .addNodeInfo(
                                        m_node_name != null ? m_node_name.result
                                                : null,
                                        m_ldf_name != null ? m_ldf_name.result
                                                : null));
                this.groupError
                        .add(this.intfValidator
                                .addIntf(
                                        m_interface_name != null ? m_interface_name.result
                                                : null,
                                        m_interface_name != null ? m_interface_name.node
                                                : null));
                if (npfNetworkRCR instanceof TokenInfoAware) {
                    npfNetworkRCR.setTokenInfo(m_ldf_name != null ? m_ldf_name.node
                            : null);
                }
                result = npfNetworkRCR;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return result;
    }

    // $ANTLR end "network_node_def1"

    // $ANTLR start "network_support_sid1"
    public final NPFNetworkSupportSID network_support_sid1()
            throws RecognitionException {
        NPFNetworkSupportSID result = null;

        NPFTree.service_name_return m_service_name = null;

        NPFTree.sid_number_return m_sid_number = null;

        final NPFNetworkSupportSID npfNetworkSupportSID =
                new NPFNetworkSupportSID();
        try {
            {
                this.pushFollow(NPFTree.FOLLOW_service_name_in_network_support_sid1485);
                m_service_name = this.service_name();
                this.state._fsp--;

                match(this.input, 22,
                        NPFTree.FOLLOW_22_in_network_support_sid1487);
                this.pushFollow(NPFTree.FOLLOW_sid_number_in_network_support_sid1489);
                m_sid_number = this.sid_number();
                this.state._fsp--;

                match(this.input, 18,
                        NPFTree.FOLLOW_18_in_network_support_sid1491);
                npfNetworkSupportSID
                        .setServiceName(m_service_name != null ? m_service_name.result
                                : null);
                npfNetworkSupportSID
                        .setSIDNumber(m_sid_number != null ? m_sid_number.result
                                : null);

                this.groupError
                        .add(this.intfValidator
                                .addServiceName(
                                        m_service_name != null ? m_service_name.result
                                                : null,
                                        m_service_name != null ? m_service_name.node
                                                : null));
                this.groupError
                        .add(this.intfValidator
                                .addSIDNumber(
                                        m_sid_number != null ? m_sid_number.result
                                                : null,
                                        m_sid_number != null ? m_sid_number.node
                                                : null));

                result = npfNetworkSupportSID;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return result;
    }

    // $ANTLR end "network_support_sid1"

    // $ANTLR start "interface_def"
    public final NPFInterfaces interface_def() throws RecognitionException {
        NPFInterfaces result = null;

        NPFInterface m_interface_detail_def = null;

        final NPFInterfaces npfInterfaces = new NPFInterfaces();
        try {
            {
                match(this.input, 35, NPFTree.FOLLOW_35_in_interface_def518);
                match(this.input, 20, NPFTree.FOLLOW_20_in_interface_def520);

                int cnt10 = 0;
                loop10: {
                    while (true) {
                        int alt10 = 2;
                        final int LA10_0 = this.input.LA(1);

                        if (LA10_0 == ID) {
                            alt10 = 1;
                        }

                        switch (alt10) {
                            case 1:
                            {
                                this.pushFollow(NPFTree.FOLLOW_interface_detail_def_in_interface_def528);
                                m_interface_detail_def =
                                        this.interface_detail_def();
                                this.state._fsp--;

                                npfInterfaces
                                        .addInterface(m_interface_detail_def);
                            }
                                break;

                            default:
                                if (cnt10 >= 1) {
                                    break loop10;
                                }
                                final EarlyExitException eee =
                                        new EarlyExitException(10, this.input);
                                throw eee;
                        }
                        cnt10++;
                    }
                }

                match(this.input, 25, NPFTree.FOLLOW_25_in_interface_def539);
                result = npfInterfaces;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return result;
    }

    // $ANTLR end "interface_def"

    // $ANTLR start "interface_detail_def"
    public final NPFInterface interface_detail_def()
            throws RecognitionException {
        NPFInterface result = null;

        NPFTree.interface_of_name_return m_interface_name = null;

        NPFTree.interface_type_return m_interface_type = null;

        NPFTree.sci_name_return m_device_name = null;

        NPFTree.resynchronization_support_return m_resynchronization_support =
                null;

        final NPFInterface npfInterface = new NPFInterface();
        try {
            {
                this.pushFollow(NPFTree.FOLLOW_interface_of_name_in_interface_detail_def563);
                m_interface_name = this.interface_of_name();
                this.state._fsp--;

                match(this.input, 20,
                        NPFTree.FOLLOW_20_in_interface_detail_def565);
                match(this.input, 36,
                        NPFTree.FOLLOW_36_in_interface_detail_def571);
                match(this.input, 22,
                        NPFTree.FOLLOW_22_in_interface_detail_def573);
                this.pushFollow(NPFTree.FOLLOW_interface_type_in_interface_detail_def575);
                m_interface_type = this.interface_type();
                this.state._fsp--;

                match(this.input, 18,
                        NPFTree.FOLLOW_18_in_interface_detail_def577);
                match(this.input, 37,
                        NPFTree.FOLLOW_37_in_interface_detail_def584);
                match(this.input, 22,
                        NPFTree.FOLLOW_22_in_interface_detail_def587);
                this.pushFollow(NPFTree.FOLLOW_sci_name_in_interface_detail_def590);
                m_device_name = this.sci_name();
                this.state._fsp--;

                match(this.input, 18,
                        NPFTree.FOLLOW_18_in_interface_detail_def592);

                int alt12 = 2;
                final int LA12_0 = this.input.LA(1);

                if (LA12_0 == 38) {
                    alt12 = 1;
                }
                switch (alt12) {
                    case 1:
                    {
                        match(this.input, 38,
                                NPFTree.FOLLOW_38_in_interface_detail_def599);
                        match(this.input, 22,
                                NPFTree.FOLLOW_22_in_interface_detail_def601);
                        this.pushFollow(NPFTree.FOLLOW_resynchronization_support_in_interface_detail_def603);
                        m_resynchronization_support =
                                this.resynchronization_support();
                        this.state._fsp--;

                        match(this.input, 18,
                                NPFTree.FOLLOW_18_in_interface_detail_def605);
                        npfInterface
                                .setResynchronizationSupport(m_resynchronization_support != null ? m_resynchronization_support.result
                                        : null);
                    }
                        break;

                }

                match(this.input, 25, NPFTree.FOLLOW_25_in_interface_detail_def626);
                npfInterface
                        .setName(m_interface_name != null ? m_interface_name.result
                                : null);
                npfInterface
                        .setType(m_interface_type != null ? m_interface_type.result
                                : null);
                npfInterface
                        .setDevice(m_device_name != null ? m_device_name.result
                                : null);

                this.groupError
                        .add(this.intfValidator
                                .existIntf(
                                        m_interface_name != null ? m_interface_name.result
                                                : null,
                                        m_interface_name != null ? m_interface_name.node
                                                : null));

                this.groupError
                        .add(this.hardwareValidator
                                .setFirstHardwareType(
                                        m_interface_type != null ? m_interface_type.result
                                                : null,
                                        m_interface_type != null ? m_interface_type.node
                                                : null));
                this.groupError
                        .add(this.hardwareValidator
                                .addDevice(
                                        m_device_name != null ? m_device_name.result
                                                : null,
                                        m_device_name != null ? m_device_name.node
                                                : null));
                if (npfInterface instanceof TokenInfoAware) {
                    npfInterface
                            .setTokenInfo(m_interface_type != null ? m_interface_type.node
                                    : null);
                }
                result = npfInterface;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return result;
    }

    // $ANTLR end "interface_detail_def"

    // $ANTLR start "lin_hardware_def1"
    public final NPFHardware lin_hardware_def1() throws RecognitionException {
        NPFHardware result = null;

        List<NPFHardwareDetail> sci_def127 = null;

        List<NPFHardwareDetail> slic_def28 = null;

        List<NPFHardwareDetail> gpio_def29 = null;

        final NPFHardware npfHardware = new NPFHardware();
        try {
            int alt14 = 3;
            switch (this.input.LA(1)) {
                case 39:
                    alt14 = 1;
                    break;
                case 44:
                    alt14 = 2;
                    break;
                case 45:
                    alt14 = 3;
                    break;
                default:
                    final NoViableAltException nvae =
                            new NoViableAltException("", 12, 0, this.input);
                    throw nvae;
            }
            switch (alt14) {
                case 1:
                {
                    {
                        this.pushFollow(NPFTree.FOLLOW_sci_def1_in_lin_hardware_def1655);
                        sci_def127 = this.sci_def1();
                        this.state._fsp--;

                        npfHardware.setScis(sci_def127);
                    }

                }
                    break;
                case 2:
                {
                    this.pushFollow(NPFTree.FOLLOW_slic_def_in_lin_hardware_def1667);
                    slic_def28 = this.slic_def();
                    this.state._fsp--;

                    npfHardware.setSlics(slic_def28);
                }
                    break;
                case 3:
                {
                    this.pushFollow(NPFTree.FOLLOW_gpio_def_in_lin_hardware_def1679);
                    gpio_def29 = this.gpio_def();
                    this.state._fsp--;

                    npfHardware.setGpios(gpio_def29);
                }
                    break;

            }
            result = npfHardware;

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return result;
    }

    // $ANTLR end "lin_hardware_def1"

    // $ANTLR start "sci_def1"
    public final List<NPFHardwareDetail> sci_def1() throws RecognitionException {
        List<NPFHardwareDetail> result = null;

        CommonTree m_hardware_type = null;
        NPFHardwareDetail m_sci_detail_def1 = null;

        final List<NPFHardwareDetail> npfHardwareDetails =
                new ArrayList<NPFHardwareDetail>();
        try {
            {
                m_hardware_type =
                        (CommonTree) match(this.input, 39,
                                NPFTree.FOLLOW_39_in_sci_def1715);
                match(this.input, 20, NPFTree.FOLLOW_20_in_sci_def1717);

                int cnt13 = 0;
                loop13: {
                    while (true) {
                        int alt13 = 2;
                        final int LA13_0 = this.input.LA(1);

                        if (LA13_0 == ID) {
                            alt13 = 1;
                        }

                        switch (alt13) {
                            case 1:
                            {
                                this.pushFollow(NPFTree.FOLLOW_sci_detail_def1_in_sci_def1725);
                                m_sci_detail_def1 = this.sci_detail_def1();
                                this.state._fsp--;

                                npfHardwareDetails.add(m_sci_detail_def1);
                            }
                                break;

                            default:
                                if (cnt13 >= 1) {
                                    break loop13;
                                }
                                final EarlyExitException eee =
                                        new EarlyExitException(13, this.input);
                                throw eee;
                        }
                        cnt13++;
                    }
                }

                match(this.input, 25, NPFTree.FOLLOW_25_in_sci_def1736);
                this.groupError
                        .add(this.hardwareValidator
                                .validateHardwareType(
                                        m_hardware_type != null ? m_hardware_type.getText()
                                                : null, m_hardware_type));
                result = npfHardwareDetails;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return result;
    }

    // $ANTLR end "sci_def1"

    // $ANTLR start "sci_detail_def1"
    public final NPFHardwareDetail sci_detail_def1()
            throws RecognitionException {
        NPFHardwareDetail result = null;

        NPFTree.sci_name_return m_sci_name = null;

        NPFTree.sci_chanel_number_return m_sci_channel_number = null;

        NPFTree.pin_assign_status_return m_pin_assign = null;

        NPFTree.rx_pin_name_return m_rx_pin = null;

        NPFTree.tx_pin_name_return m_tx_pin = null;

        final NPFHardwareDetail npfHardwareDetail = new NPFHardwareDetail();
        try {
            {
                this.pushFollow(NPFTree.FOLLOW_sci_name_in_sci_detail_def1760);
                m_sci_name = this.sci_name();
                this.state._fsp--;

                match(this.input, 20,
                        NPFTree.FOLLOW_20_in_sci_detail_def1763);
                match(this.input, 40,
                        NPFTree.FOLLOW_40_in_sci_detail_def1770);
                match(this.input, 22,
                        NPFTree.FOLLOW_22_in_sci_detail_def1772);
                this.pushFollow(NPFTree.FOLLOW_sci_chanel_number_in_sci_detail_def1774);
                m_sci_channel_number = this.sci_chanel_number();
                this.state._fsp--;

                match(this.input, 18,
                        NPFTree.FOLLOW_18_in_sci_detail_def1776);
                match(this.input, 41,
                        NPFTree.FOLLOW_41_in_sci_detail_def1782);
                match(this.input, 22,
                        NPFTree.FOLLOW_22_in_sci_detail_def1784);
                this.pushFollow(NPFTree.FOLLOW_pin_assign_status_in_sci_detail_def1787);
                m_pin_assign = this.pin_assign_status();
                this.state._fsp--;

                match(this.input, 18,
                        NPFTree.FOLLOW_18_in_sci_detail_def1788);
                match(this.input, 42,
                        NPFTree.FOLLOW_42_in_sci_detail_def1797);
                match(this.input, 22,
                        NPFTree.FOLLOW_22_in_sci_detail_def1802);
                this.pushFollow(NPFTree.FOLLOW_rx_pin_name_in_sci_detail_def1806);
                m_rx_pin = this.rx_pin_name();
                this.state._fsp--;

                match(this.input, 18,
                        NPFTree.FOLLOW_18_in_sci_detail_def1807);
                match(this.input, 43,
                        NPFTree.FOLLOW_43_in_sci_detail_def1814);
                match(this.input, 22,
                        NPFTree.FOLLOW_22_in_sci_detail_def1817);
                this.pushFollow(NPFTree.FOLLOW_tx_pin_name_in_sci_detail_def1823);
                m_tx_pin = this.tx_pin_name();
                this.state._fsp--;

                match(this.input, 18,
                        NPFTree.FOLLOW_18_in_sci_detail_def1824);
                match(this.input, 25, NPFTree.FOLLOW_25_in_sci_detail_def1829);
                npfHardwareDetail.setType(Utils.HardwareType.SCI);
                npfHardwareDetail
                        .setName(m_sci_name != null ? m_sci_name.result : null);
                npfHardwareDetail
                        .setSciChannel(m_sci_channel_number != null ? m_sci_channel_number.result
                                : null);
                npfHardwareDetail
                        .setPinAssign(m_pin_assign != null ? m_pin_assign.result
                                : null);
                npfHardwareDetail
                        .setRxPin(m_rx_pin != null ? m_rx_pin.result : null);
                npfHardwareDetail
                        .setTxPin(m_tx_pin != null ? m_tx_pin.result : null);

                this.groupError
                        .add(this.hardwareValidator
                                .existDevice(m_sci_name != null ? m_sci_name.result
                                        : null, m_sci_name != null ? m_sci_name.node
                                        : null));
                this.groupError
                        .add(this.hardwareValidator
                                .addChannel(
                                        m_sci_channel_number != null ? m_sci_channel_number.result
                                                : null,
                                        m_sci_name != null ? m_sci_name.result
                                                : null,
                                        m_sci_channel_number != null ? m_sci_channel_number.node
                                                : null));
                this.groupError
                        .add(this.hardwareValidator
                                .validateSciChannel(
                                        m_sci_channel_number != null ? m_sci_channel_number.result
                                                : null,
                                        m_sci_channel_number != null ? m_sci_channel_number.node
                                                : null));

                result = npfHardwareDetail;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return result;
    }

    // $ANTLR end "sci_detail_def1"

    // $ANTLR start "slic_def"
    public final List<NPFHardwareDetail> slic_def() throws RecognitionException {
        List<NPFHardwareDetail> result = null;

        CommonTree m_hardware_type = null;
        NPFHardwareDetail m_slic_detail_def1 = null;

        final List<NPFHardwareDetail> npfHardwareDetails =
                new ArrayList<NPFHardwareDetail>();
        try {
            {
                m_hardware_type =
                        (CommonTree) match(this.input, 44,
                                NPFTree.FOLLOW_44_in_slic_def859);
                match(this.input, 20, NPFTree.FOLLOW_20_in_slic_def861);

                int cnt14 = 0;
                loop14: {
                    while (true) {
                        int alt14 = 2;
                        final int LA14_0 = this.input.LA(1);

                        if (LA14_0 == ID) {
                            alt14 = 1;
                        }

                        switch (alt14) {
                            case 1:
                            {
                                this.pushFollow(NPFTree.FOLLOW_slic_detail_def_in_slic_def869);
                                m_slic_detail_def1 = this.slic_detail_def();
                                this.state._fsp--;

                                npfHardwareDetails.add(m_slic_detail_def1);
                            }
                                break;

                            default:
                                if (cnt14 >= 1) {
                                    break loop14;
                                }
                                final EarlyExitException eee =
                                        new EarlyExitException(14, this.input);
                                throw eee;
                        }
                        cnt14++;
                    }
                }

                match(this.input, 25, NPFTree.FOLLOW_25_in_slic_def882);
                this.groupError
                        .add(this.hardwareValidator
                                .validateHardwareType(
                                        m_hardware_type != null ? m_hardware_type.getText()
                                                : null, m_hardware_type));

                result = npfHardwareDetails;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return result;
    }

    // $ANTLR end "slic_def"

    // $ANTLR start "slic_detail_def"
    public final NPFHardwareDetail slic_detail_def()
            throws RecognitionException {
        NPFHardwareDetail result = null;

        NPFTree.slic_name_return m_slic_name = null;

        NPFTree.pin_assign_status_return m_pin_assign = null;

        NPFTree.rx_pin_name_return m_rx_pin = null;

        NPFTree.tx_pin_name_return m_tx_pin = null;

        final NPFHardwareDetail npfHardwareDetail = new NPFHardwareDetail();
        try {
            {
                this.pushFollow(NPFTree.FOLLOW_slic_name_in_slic_detail_def906);
                m_slic_name = this.slic_name();
                this.state._fsp--;

                match(this.input, 20,
                        NPFTree.FOLLOW_20_in_slic_detail_def908);
                match(this.input, 41,
                        NPFTree.FOLLOW_41_in_slic_detail_def915);
                match(this.input, 22,
                        NPFTree.FOLLOW_22_in_slic_detail_def918);
                this.pushFollow(NPFTree.FOLLOW_pin_assign_status_in_slic_detail_def921);
                m_pin_assign = this.pin_assign_status();
                this.state._fsp--;

                match(this.input, 18,
                        NPFTree.FOLLOW_18_in_slic_detail_def923);
                match(this.input, 42,
                        NPFTree.FOLLOW_42_in_slic_detail_def930);
                match(this.input, 22,
                        NPFTree.FOLLOW_22_in_slic_detail_def934);
                this.pushFollow(NPFTree.FOLLOW_rx_pin_name_in_slic_detail_def937);
                m_rx_pin = this.rx_pin_name();
                this.state._fsp--;

                match(this.input, 18,
                        NPFTree.FOLLOW_18_in_slic_detail_def939);
                match(this.input, 43,
                        NPFTree.FOLLOW_43_in_slic_detail_def949);
                match(this.input, 22,
                        NPFTree.FOLLOW_22_in_slic_detail_def953);
                this.pushFollow(NPFTree.FOLLOW_tx_pin_name_in_slic_detail_def956);
                m_tx_pin = this.tx_pin_name();
                this.state._fsp--;

                match(this.input, 18,
                        NPFTree.FOLLOW_18_in_slic_detail_def958);
                match(this.input, 25, NPFTree.FOLLOW_25_in_slic_detail_def963);
                npfHardwareDetail.setType(Utils.HardwareType.SLIC);
                npfHardwareDetail
                        .setName(m_slic_name != null ? m_slic_name.result : null);
                npfHardwareDetail
                        .setPinAssign(m_pin_assign != null ? m_pin_assign.result
                                : null);
                npfHardwareDetail
                        .setRxPin(m_rx_pin != null ? m_rx_pin.result : null);
                npfHardwareDetail
                        .setTxPin(m_tx_pin != null ? m_tx_pin.result : null);
                this.groupError
                        .add(this.hardwareValidator
                                .existDevice(m_slic_name != null ? m_slic_name.result
                                        : null, m_slic_name != null ? m_slic_name.node
                                        : null));
                result = npfHardwareDetail;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return result;
    }

    // $ANTLR end "slic_detail_def"

    // $ANTLR start "gpio_def"
    public final List<NPFHardwareDetail> gpio_def() throws RecognitionException {
        List<NPFHardwareDetail> result = null;

        CommonTree m_hardware_type = null;
        NPFHardwareDetail m_gpio_detail_def1 = null;

        final List<NPFHardwareDetail> npfHardwareDetails =
                new ArrayList<NPFHardwareDetail>();
        try {
            {
                m_hardware_type =
                        (CommonTree) match(this.input, 45,
                                NPFTree.FOLLOW_45_in_gpio_def992);
                match(this.input, 20, NPFTree.FOLLOW_20_in_gpio_def994);

                int cnt15 = 0;
                loop15: {
                    while (true) {
                        int alt15 = 2;
                        final int LA15_0 = this.input.LA(1);

                        if (LA15_0 == ID) {
                            alt15 = 1;
                        }

                        switch (alt15) {
                            case 1:
                            {
                                this.pushFollow(NPFTree.FOLLOW_gpio_detail_def_in_gpio_def1002);
                                m_gpio_detail_def1 = this.gpio_detail_def();
                                this.state._fsp--;

                                npfHardwareDetails.add(m_gpio_detail_def1);
                            }
                                break;

                            default:
                                if (cnt15 >= 1) {
                                    break loop15;
                                }
                                final EarlyExitException eee =
                                        new EarlyExitException(15, this.input);
                                throw eee;
                        }
                        cnt15++;
                    }
                }

                match(this.input, 25, NPFTree.FOLLOW_25_in_gpio_def1014);
                this.groupError
                        .add(this.hardwareValidator
                                .validateHardwareType(
                                        m_hardware_type != null ? m_hardware_type.getText()
                                                : null, m_hardware_type));

                result = npfHardwareDetails;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return result;
    }

    // $ANTLR end "gpio_def"

    // $ANTLR start "gpio_detail_def"
    public final NPFHardwareDetail gpio_detail_def()
            throws RecognitionException {
        NPFHardwareDetail result = null;

        NPFTree.gpio_name_return m_gpio_name = null;

        NPFTree.pin_assign_status_return m_pin_assign = null;

        NPFTree.rx_pin_name_return m_rx_pin = null;

        NPFTree.tx_pin_name_return m_tx_pin = null;

        final NPFHardwareDetail npfHardwareDetail = new NPFHardwareDetail();
        try {
            {
                this.pushFollow(NPFTree.FOLLOW_gpio_name_in_gpio_detail_def1038);
                m_gpio_name = this.gpio_name();
                this.state._fsp--;

                match(this.input, 20,
                        NPFTree.FOLLOW_20_in_gpio_detail_def1040);
                match(this.input, 41,
                        NPFTree.FOLLOW_41_in_gpio_detail_def1047);
                match(this.input, 22,
                        NPFTree.FOLLOW_22_in_gpio_detail_def1050);
                this.pushFollow(NPFTree.FOLLOW_pin_assign_status_in_gpio_detail_def1052);
                m_pin_assign = this.pin_assign_status();
                this.state._fsp--;

                match(this.input, 18,
                        NPFTree.FOLLOW_18_in_gpio_detail_def1054);
                match(this.input, 42,
                        NPFTree.FOLLOW_42_in_gpio_detail_def1061);
                match(this.input, 22,
                        NPFTree.FOLLOW_22_in_gpio_detail_def1065);
                this.pushFollow(NPFTree.FOLLOW_rx_pin_name_in_gpio_detail_def1068);
                m_rx_pin = this.rx_pin_name();
                this.state._fsp--;

                match(this.input, 18,
                        NPFTree.FOLLOW_18_in_gpio_detail_def1070);
                match(this.input, 43,
                        NPFTree.FOLLOW_43_in_gpio_detail_def1080);
                match(this.input, 22,
                        NPFTree.FOLLOW_22_in_gpio_detail_def1084);
                this.pushFollow(NPFTree.FOLLOW_tx_pin_name_in_gpio_detail_def1087);
                m_tx_pin = this.tx_pin_name();
                this.state._fsp--;

                match(this.input, 18,
                        NPFTree.FOLLOW_18_in_gpio_detail_def1089);
                match(this.input, 25, NPFTree.FOLLOW_25_in_gpio_detail_def1094);
                npfHardwareDetail.setType(Utils.HardwareType.GPIO);
                npfHardwareDetail
                        .setName(m_gpio_name != null ? m_gpio_name.result : null);
                npfHardwareDetail
                        .setPinAssign(m_pin_assign != null ? m_pin_assign.result
                                : null);
                npfHardwareDetail
                        .setRxPin(m_rx_pin != null ? m_rx_pin.result : null);
                npfHardwareDetail
                        .setTxPin(m_tx_pin != null ? m_tx_pin.result : null);

                this.groupError
                        .add(this.hardwareValidator
                                .existDevice(m_gpio_name != null ? m_gpio_name.result
                                        : null, m_gpio_name != null ? m_gpio_name.node
                                        : null));

                result = npfHardwareDetail;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return result;
    }

    // $ANTLR end "gpio_detail_def"

    // $ANTLR start "timer_def"
    public final NPFTimer timer_def() throws RecognitionException {
        NPFTimer result = null;

        NPFTree.period_value_return m_period_value = null;

        final NPFTimer npfTimer = new NPFTimer();
        try {
            {
                match(this.input, 46, NPFTree.FOLLOW_46_in_timer_def1120);
                match(this.input, 20, NPFTree.FOLLOW_20_in_timer_def1122);
                match(this.input, 47, NPFTree.FOLLOW_47_in_timer_def1129);
                match(this.input, 22, NPFTree.FOLLOW_22_in_timer_def1131);
                this.pushFollow(NPFTree.FOLLOW_period_value_in_timer_def1134);
                m_period_value = this.period_value();
                this.state._fsp--;

                match(this.input, 48, NPFTree.FOLLOW_48_in_timer_def1136);
                match(this.input, 18, NPFTree.FOLLOW_18_in_timer_def1137);
                match(this.input, 25, NPFTree.FOLLOW_25_in_timer_def1142);
                npfTimer.setPeriod(m_period_value != null ? m_period_value.result
                        : null);
                this.groupError
                        .add(this.intfValidator
                                .validatePeriod(
                                        m_period_value != null ? m_period_value.result
                                                : null,
                                        m_period_value != null ? m_period_value.node
                                                : null));
                result = npfTimer;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return result;
    }

    // $ANTLR end "timer_def"

    // $ANTLR start "network_def2"
    public final NPFNetwork network_def2() throws RecognitionException {
        NPFNetwork result = null;

        NPFTree.idle_timeout_value_return m_idle_timeout = null;

        NPFTree.diagnostic_class_return m_diagnostic_class = null;

        NPFTree.resynchronization_support_return m_resynchronization_support =
                null;

        NPFTree.autobaud_support_return m_autobaud_support = null;

        NPFTree.max_message_length_return m_max_message_length = null;

        NPFNetworkRCR network_node_def247 = null;

        final NPFNetwork npfNetwork = new NPFNetwork();
        try {
            {
                match(this.input, 26, NPFTree.FOLLOW_26_in_network_def21167);
                match(this.input, 20, NPFTree.FOLLOW_20_in_network_def21169);
                match(this.input, 27, NPFTree.FOLLOW_27_in_network_def21175);
                match(this.input, 22, NPFTree.FOLLOW_22_in_network_def21177);
                this.pushFollow(NPFTree.FOLLOW_idle_timeout_value_in_network_def21181);
                m_idle_timeout = this.idle_timeout_value();
                this.state._fsp--;

                match(this.input, 28, NPFTree.FOLLOW_28_in_network_def21183);
                match(this.input, 18, NPFTree.FOLLOW_18_in_network_def21184);

                int alt16 = 2;
                final int LA16_0 = this.input.LA(1);

                if (LA16_0 == 29) {
                    alt16 = 1;
                }
                switch (alt16) {
                    case 1:
                    {
                        match(this.input, 29, NPFTree.FOLLOW_29_in_network_def21192);
                        match(this.input, 22, NPFTree.FOLLOW_22_in_network_def21194);
                        this.pushFollow(NPFTree.FOLLOW_diagnostic_class_in_network_def21196);
                        m_diagnostic_class = this.diagnostic_class();
                        this.state._fsp--;

                        match(this.input, 18, NPFTree.FOLLOW_18_in_network_def21198);
                    }
                        break;

                }

                int alt17 = 2;
                final int LA17_0 = this.input.LA(1);

                if (LA17_0 == 38) {
                    alt17 = 1;
                }
                switch (alt17) {
                    case 1:
                    {
                        match(this.input, 38,
                                NPFTree.FOLLOW_38_in_network_def21207);
                        match(this.input, 22,
                                NPFTree.FOLLOW_22_in_network_def21209);
                        this.pushFollow(NPFTree.FOLLOW_resynchronization_support_in_network_def21211);
                        m_resynchronization_support =
                                this.resynchronization_support();
                        this.state._fsp--;

                        match(this.input, 18,
                                NPFTree.FOLLOW_18_in_network_def21213);
                    }
                        break;

                }

                int alt18 = 2;
                final int LA18_0 = this.input.LA(1);

                if (LA18_0 == 49) {
                    alt18 = 1;
                }
                switch (alt18) {
                    case 1:
                    {
                        match(this.input, 49, NPFTree.FOLLOW_49_in_network_def21222);
                        match(this.input, 22, NPFTree.FOLLOW_22_in_network_def21224);
                        this.pushFollow(NPFTree.FOLLOW_autobaud_support_in_network_def21226);
                        m_autobaud_support = this.autobaud_support();
                        this.state._fsp--;

                        match(this.input, 18, NPFTree.FOLLOW_18_in_network_def21228);
                    }
                        break;

                }

                int alt19 = 2;
                final int LA19_0 = this.input.LA(1);

                if (LA19_0 == 30) {
                    alt19 = 1;
                }
                switch (alt19) {
                    case 1:
                    {
                        match(this.input, 30, NPFTree.FOLLOW_30_in_network_def21237);
                        match(this.input, 22, NPFTree.FOLLOW_22_in_network_def21239);
                        this.pushFollow(NPFTree.FOLLOW_max_message_length_in_network_def21241);
                        m_max_message_length = this.max_message_length();
                        this.state._fsp--;

                        match(this.input, 18, NPFTree.FOLLOW_18_in_network_def21243);
                    }
                        break;

                }

                // one or more network nodes
                int cnt20 = 0;
                loop20: {
                    while (true) {
                        int alt20 = 2;
                        final int LA20_0 = this.input.LA(1);

                        if (LA20_0 == ID) {
                            alt20 = 1;
                        }

                        switch (alt20) {
                            case 1:
                            {
                                this.pushFollow(NPFTree.FOLLOW_network_node_def2_in_network_def21252);
                                network_node_def247 = this.network_node_def2();
                                this.state._fsp--;

                                npfNetwork.addNetworkRcr(network_node_def247);
                            }
                                break;

                            default:
                                if (cnt20 >= 1) {
                                    break loop20;
                                }
                                final EarlyExitException eee =
                                        new EarlyExitException(20, this.input);
                                throw eee;
                        }
                        cnt20++;
                    }
                }

                match(this.input, 25, NPFTree.FOLLOW_25_in_network_def21262);
                this.npfScript.setOldModel(false);
                npfNetwork
                        .setIdleTimeout(m_idle_timeout != null ? m_idle_timeout.result
                                : null);
                npfNetwork.setDiagnosticClass(m_diagnostic_class != null ? m_diagnostic_class.result
                        : null);
                npfNetwork
                        .setResyncSupport(m_resynchronization_support != null ? m_resynchronization_support.result
                                : null);
                npfNetwork.setAutobaudSupport(m_autobaud_support != null ? m_autobaud_support.result
                        : null);
                npfNetwork
                        .setMaxMessageLength(m_max_message_length != null ? m_max_message_length.result
                                : null);

                this.groupError
                        .add(this.intfValidator
                                .validateDiagnosticClass(
                                        m_diagnostic_class != null ? m_diagnostic_class.result
                                                : null,
                                        m_diagnostic_class != null ? m_diagnostic_class.node
                                                : null));
                this.groupError
                        .add(this.intfValidator.validateIdleTimeout(
                                m_idle_timeout != null ? m_idle_timeout.result
                                        : null,
                                m_idle_timeout != null ? m_idle_timeout.node
                                        : null));
                this.groupError
                        .add(this.intfValidator.validateMaxMessageLength(
                                m_max_message_length != null ? m_max_message_length.result
                                        : null,
                                m_max_message_length != null ? m_max_message_length.node
                                        : null));
                if (npfNetwork instanceof TokenInfoAware) {
                    npfNetwork
                            .setTokenInfo(m_diagnostic_class != null ? m_diagnostic_class.node
                                    : null);
                }
                result = npfNetwork;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return result;
    }

    // $ANTLR end "network_def2"

    // $ANTLR start "network_node_def2"
    public final NPFNetworkRCR network_node_def2() throws RecognitionException {
        NPFNetworkRCR result = null;

        NPFTree.network_name_return m_network_name = null;

        NPFTree.node_name_return m_node_name = null;

        NPFTree.ldf_full_path_return m_ldf_name = null;

        NPFTree.hardware_name_return m_hardware_name = null;

        NPFNetworkSupportSID m_network_support_sid2 = null;

        final NPFNetworkRCR npfNetworkRCR = new NPFNetworkRCR();
        final List<NPFNetworkSupportSID> npfNetworkSupportSIDs =
                new ArrayList<NPFNetworkSupportSID>();
        final List<NPFNetworkSupportSID> supportSIDs =
                new ArrayList<NPFNetworkSupportSID>();
        try {
            {
                this.pushFollow(NPFTree.FOLLOW_network_name_in_network_node_def21290);
                m_network_name = this.network_name();
                this.state._fsp--;

                match(this.input, 20,
                        NPFTree.FOLLOW_20_in_network_node_def21292);
                match(this.input, 31,
                        NPFTree.FOLLOW_31_in_network_node_def21299);
                match(this.input, 22,
                        NPFTree.FOLLOW_22_in_network_node_def21302);
                this.pushFollow(NPFTree.FOLLOW_node_name_in_network_node_def21304);
                m_node_name = this.node_name();
                this.state._fsp--;

                match(this.input, 18,
                        NPFTree.FOLLOW_18_in_network_node_def21306);
                match(this.input, 32,
                        NPFTree.FOLLOW_32_in_network_node_def21313);
                match(this.input, 22,
                        NPFTree.FOLLOW_22_in_network_node_def21316);
                this.pushFollow(NPFTree.FOLLOW_ldf_full_path_in_network_node_def21318);
                m_ldf_name = this.ldf_full_path();
                this.state._fsp--;

                match(this.input, 18,
                        NPFTree.FOLLOW_18_in_network_node_def21320);
                match(this.input, 37,
                        NPFTree.FOLLOW_37_in_network_node_def21329);
                match(this.input, 22,
                        NPFTree.FOLLOW_22_in_network_node_def21331);
                this.pushFollow(NPFTree.FOLLOW_hardware_name_in_network_node_def21333);
                m_hardware_name = this.hardware_name();
                this.state._fsp--;

                match(this.input, 18,
                        NPFTree.FOLLOW_18_in_network_node_def21335);

                int alt22 = 2;
                final int LA22_0 = this.input.LA(1);

                if (LA22_0 == 34) {
                    alt22 = 1;
                }
                switch (alt22) {
                    case 1:
                    {
                        match(this.input, 34,
                                NPFTree.FOLLOW_34_in_network_node_def21342);
                        match(this.input, 20,
                                NPFTree.FOLLOW_20_in_network_node_def21344);

                        int cnt21 = 0;
                        loop21: {
                            while (true) {
                                int alt21 = 2;
                                final int LA21_0 = this.input.LA(1);

                                if (LA21_0 == ID) {
                                    alt21 = 1;
                                }

                                switch (alt21) {
                                    case 1:
                                    {
                                        this.pushFollow(NPFTree.FOLLOW_network_support_sid2_in_network_node_def21355);
                                        m_network_support_sid2 =
                                                this.network_support_sid2();
                                        this.state._fsp--;

                                        npfNetworkRCR
                                                .addSupportSID(m_network_support_sid2);
                                    }
                                        break;

                                    default:
                                        if (cnt21 >= 1) {
                                            break loop21;
                                        }
                                        final EarlyExitException eee =
                                                new EarlyExitException(21,
                                                        this.input);
                                        throw eee;
                                }
                                cnt21++;
                            }
                        }

                        match(this.input, 25,
                                NPFTree.FOLLOW_25_in_network_node_def21365);
                    }
                        break;

                }

                match(this.input, 25, NPFTree.FOLLOW_25_in_network_node_def21371);
                npfNetworkRCR
                        .setNetworkName(m_network_name != null ? m_network_name.result
                                : null);
                npfNetworkRCR.setNodeName(m_node_name != null ? m_node_name.result
                        : null);
                npfNetworkRCR.setFileName(m_ldf_name != null ? m_ldf_name.result
                        : null);
                npfNetworkRCR
                        .setHardwareName(m_hardware_name != null ? m_hardware_name.result
                                : null);

                this.groupError
                        .add(this.intfValidator
                                .addNetwork(
                                        m_network_name != null ? m_network_name.result
                                                : null,
                                        m_network_name != null ? m_network_name.node
                                                : null));
                this.groupError
                        .add(this.intfValidator
                                .addNodeInfo(
                                        m_node_name != null ? m_node_name.result
                                                : null,
                                        m_ldf_name != null ? m_ldf_name.result
                                                : null));
                if ("gpio".equals(m_hardware_name != null ? m_hardware_name.result
                        : null)) {
                    npfNetworkRCR.setType(Utils.HardwareType.GPIO);
                    this.groupError
                            .add(this.intfValidator
                                    .addHardware(
                                            m_hardware_name != null ? m_hardware_name.result
                                                    : null,
                                            m_hardware_name != null ? m_hardware_name.node
                                                    : null));
                } else if ("slic".equals(m_hardware_name != null ? m_hardware_name.result
                        : null)) {
                    npfNetworkRCR.setType(Utils.HardwareType.SLIC);
                    this.groupError
                            .add(this.intfValidator
                                    .addHardware(
                                            m_hardware_name != null ? m_hardware_name.result
                                                    : null,
                                            m_hardware_name != null ? m_hardware_name.node
                                                    : null));
                } else {
                    npfNetworkRCR.setType(Utils.HardwareType.SCI);
                    this.groupError
                            .add(this.intfValidator
                                    .existHardware(
                                            m_hardware_name != null ? m_hardware_name.result
                                                    : null,
                                            m_hardware_name != null ? m_hardware_name.node
                                                    : null));
                }

                if (npfNetworkRCR instanceof TokenInfoAware) {
                    npfNetworkRCR.setTokenInfo(m_ldf_name != null ? m_ldf_name.node
                            : null);
                }
                result = npfNetworkRCR;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return result;
    }

    // $ANTLR end "network_node_def2"

    // $ANTLR start "network_support_sid2"
    public final NPFNetworkSupportSID network_support_sid2()
            throws RecognitionException {
        NPFNetworkSupportSID result = null;

        NPFTree.service_name_return m_service_name = null;

        NPFTree.sid_number_return m_sid_number = null;

        final NPFNetworkSupportSID npfNetworkSupportSID =
                new NPFNetworkSupportSID();
        try {
            {
                this.pushFollow(NPFTree.FOLLOW_service_name_in_network_support_sid21394);
                m_service_name = this.service_name();
                this.state._fsp--;

                match(this.input, 22,
                        NPFTree.FOLLOW_22_in_network_support_sid21396);
                this.pushFollow(NPFTree.FOLLOW_sid_number_in_network_support_sid21398);
                m_sid_number = this.sid_number();
                this.state._fsp--;

                match(this.input, 18,
                        NPFTree.FOLLOW_18_in_network_support_sid21400);
                npfNetworkSupportSID
                        .setServiceName(m_service_name != null ? m_service_name.result
                                : null);
                npfNetworkSupportSID
                        .setSIDNumber(m_sid_number != null ? m_sid_number.result
                                : null);

                this.groupError
                        .add(this.intfValidator
                                .addServiceName(
                                        m_service_name != null ? m_service_name.result
                                                : null,
                                        m_service_name != null ? m_service_name.node
                                                : null));
                this.groupError
                        .add(this.intfValidator
                                .addSIDNumber(
                                        m_sid_number != null ? m_sid_number.result
                                                : null,
                                        m_sid_number != null ? m_sid_number.node
                                                : null));

                result = npfNetworkSupportSID;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return result;
    }

    // $ANTLR end "network_support_sid2"

    // $ANTLR start "lin_hardware_def2"
    public final NPFHardware lin_hardware_def2() throws RecognitionException {
        NPFHardware result = null;

        List<NPFHardwareDetail> sci_def260 = null;

        List<NPFHardwareDetail> uart_def61 = null;

        final NPFHardware npfHardware = new NPFHardware();
        try {
            int alt24 = 2;
            final int LA24_0 = this.input.LA(1);

            if (LA24_0 == 39) {
                alt24 = 1;
            } else if (LA24_0 == 51) {
                alt24 = 2;
            } else {
                final NoViableAltException nvae =
                        new NoViableAltException("", 23, 0, this.input);
                throw nvae;
            }
            switch (alt24) {
                case 1:
                {
                    this.pushFollow(NPFTree.FOLLOW_sci_def2_in_lin_hardware_def21427);
                    sci_def260 = this.sci_def2();
                    this.state._fsp--;

                    npfHardware.setScis(sci_def260);
                }
                    break;
                case 2:
                {
                    this.pushFollow(NPFTree.FOLLOW_uart_def_in_lin_hardware_def21438);
                    uart_def61 = this.uart_def();
                    this.state._fsp--;

                    npfHardware.setUarts(uart_def61);
                }
                    break;

            }
            result = npfHardware;

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return result;
    }

    // $ANTLR end "lin_hardware_def2"

    // $ANTLR start "sci_def2"
    public final List<NPFHardwareDetail> sci_def2() throws RecognitionException {
        List<NPFHardwareDetail> result = null;

        CommonTree m_hardware_type = null;
        NPFHardwareDetail m_sci_detail_def2 = null;

        final List<NPFHardwareDetail> npfHardwareDetails =
                new ArrayList<NPFHardwareDetail>();
        try {
            {
                m_hardware_type =
                        (CommonTree) match(this.input, 39,
                                NPFTree.FOLLOW_39_in_sci_def21477);
                match(this.input, 20, NPFTree.FOLLOW_20_in_sci_def21479);

                int cnt24 = 0;
                loop24: {
                    while (true) {
                        int alt24 = 2;
                        final int LA24_0 = this.input.LA(1);

                        if (LA24_0 == ID) {
                            alt24 = 1;
                        }

                        switch (alt24) {
                            case 1:
                            {
                                this.pushFollow(NPFTree.FOLLOW_sci_detail_def2_in_sci_def21487);
                                m_sci_detail_def2 = this.sci_detail_def2();
                                this.state._fsp--;

                                npfHardwareDetails.add(m_sci_detail_def2);
                            }
                                break;

                            default:
                                if (cnt24 >= 1) {
                                    break loop24;
                                }
                                final EarlyExitException eee =
                                        new EarlyExitException(24, this.input);
                                throw eee;
                        }
                        cnt24++;
                    }
                }

                match(this.input, 25, NPFTree.FOLLOW_25_in_sci_def21498);
                this.groupError
                        .add(this.hardwareValidator
                                .validateHardwareType(
                                        m_hardware_type != null ? m_hardware_type.getText()
                                                : null, m_hardware_type));
                result = npfHardwareDetails;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return result;
    }

    // $ANTLR end "sci_def2"

    // $ANTLR start "sci_detail_def2"
    public final NPFHardwareDetail sci_detail_def2()
            throws RecognitionException {
        NPFHardwareDetail result = null;

        NPFTree.sci_name_return m_sci_name = null;

        NPFTree.sci_chanel_number_return m_sci_channel_number = null;

        NPFTree.timer_channel_number_return m_timer_channel_number = null;

        final NPFHardwareDetail npfHardwareDetail = new NPFHardwareDetail();
        try {
            {
                this.pushFollow(NPFTree.FOLLOW_sci_name_in_sci_detail_def21522);
                m_sci_name = this.sci_name();
                this.state._fsp--;

                match(this.input, 20,
                        NPFTree.FOLLOW_20_in_sci_detail_def21525);
                match(this.input, 40,
                        NPFTree.FOLLOW_40_in_sci_detail_def21532);
                match(this.input, 22,
                        NPFTree.FOLLOW_22_in_sci_detail_def21534);
                this.pushFollow(NPFTree.FOLLOW_sci_chanel_number_in_sci_detail_def21536);
                m_sci_channel_number = this.sci_chanel_number();
                this.state._fsp--;

                match(this.input, 18,
                        NPFTree.FOLLOW_18_in_sci_detail_def21538);

                int alt25 = 2;
                final int LA25_0 = this.input.LA(1);

                if (LA25_0 == 50) {
                    alt25 = 1;
                }
                switch (alt25) {
                    case 1:
                    {
                        match(this.input, 50, NPFTree.FOLLOW_50_in_sci_detail_def21545);
                        match(this.input, 22, NPFTree.FOLLOW_22_in_sci_detail_def21547);
                        this.pushFollow(NPFTree.FOLLOW_timer_channel_number_in_sci_detail_def21550);
                        m_timer_channel_number = this.timer_channel_number();
                        this.state._fsp--;

                        match(this.input, 18, NPFTree.FOLLOW_18_in_sci_detail_def21551);
                    }
                        break;

                }

                match(this.input, 25, NPFTree.FOLLOW_25_in_sci_detail_def21557);
                npfHardwareDetail.setType(Utils.HardwareType.SCI);
                npfHardwareDetail
                        .setName(m_sci_name != null ? m_sci_name.result : null);
                npfHardwareDetail
                        .setSciChannel(m_sci_channel_number != null ? m_sci_channel_number.result
                                : null);
                npfHardwareDetail
                        .setTimerChannel(m_timer_channel_number != null ? m_timer_channel_number.result
                                : null);
                this.groupError
                        .add(this.intfValidator
                                .addHardware(
                                        m_sci_name != null ? m_sci_name.result
                                                : null,
                                        m_sci_name != null ? m_sci_name.node
                                                : null));
                this.groupError
                        .add(this.hardwareValidator
                                .addChannel(
                                        m_sci_channel_number != null ? m_sci_channel_number.result
                                                : null,
                                        m_sci_name != null ? m_sci_name.result
                                                : null,
                                        m_sci_channel_number != null ? m_sci_channel_number.node
                                                : null));
                this.groupError
                        .add(this.hardwareValidator
                                .validateSciChannel(
                                        m_sci_channel_number != null ? m_sci_channel_number.result
                                                : null,
                                        m_sci_channel_number != null ? m_sci_channel_number.node
                                                : null));
                this.groupError
                        .add(this.hardwareValidator
                                .addTimerChannel(
                                        m_timer_channel_number != null ? m_timer_channel_number.result
                                                : null,
                                        m_timer_channel_number != null ? m_timer_channel_number.node
                                                : null));
                result = npfHardwareDetail;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return result;
    }

    // $ANTLR end "sci_detail_def2"

    // $ANTLR start "uart_def"
    public final List<NPFHardwareDetail> uart_def() throws RecognitionException {
        List<NPFHardwareDetail> result = null;

        CommonTree m_hardware_type = null;
        NPFHardwareDetail m_uart_detail_def = null;

        final List<NPFHardwareDetail> npfHardwareDetails =
                new ArrayList<NPFHardwareDetail>();
        try {
            {
                m_hardware_type =
                        (CommonTree) match(this.input, 51,
                                NPFTree.FOLLOW_51_in_uart_def1586);
                match(this.input, 20, NPFTree.FOLLOW_20_in_uart_def1588);

                int cnt26 = 0;
                loop26: {
                    while (true) {
                        int alt26 = 2;
                        final int LA26_0 = this.input.LA(1);

                        if (LA26_0 == ID) {
                            alt26 = 1;
                        }

                        switch (alt26) {
                            case 1:
                            {
                                this.pushFollow(NPFTree.FOLLOW_uart_detail_def_in_uart_def1596);
                                m_uart_detail_def = this.uart_detail_def();
                                this.state._fsp--;

                                npfHardwareDetails.add(m_uart_detail_def);
                            }
                                break;

                            default:
                                if (cnt26 >= 1) {
                                    break loop26;
                                }
                                final EarlyExitException eee =
                                        new EarlyExitException(26, this.input);
                                throw eee;
                        }
                        cnt26++;
                    }
                }

                match(this.input, 25, NPFTree.FOLLOW_25_in_uart_def1608);
                this.groupError
                        .add(this.hardwareValidator
                                .validateHardwareType(
                                        m_hardware_type != null ? m_hardware_type.getText()
                                                : null, m_hardware_type));

                result = npfHardwareDetails;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return result;
    }

    // $ANTLR end "uart_def"

    // $ANTLR start "uart_detail_def"
    public final NPFHardwareDetail uart_detail_def()
            throws RecognitionException {
        NPFHardwareDetail result = null;

        NPFTree.uart_name_return m_uart_name = null;

        NPFTree.uart_channel_number_return m_uart_channel_number = null;

        final NPFHardwareDetail npfHardwareDetail = new NPFHardwareDetail();
        try {
            {
                this.pushFollow(NPFTree.FOLLOW_uart_name_in_uart_detail_def1632);
                m_uart_name = this.uart_name();
                this.state._fsp--;

                match(this.input, 20,
                        NPFTree.FOLLOW_20_in_uart_detail_def1634);
                match(this.input, 52,
                        NPFTree.FOLLOW_52_in_uart_detail_def1641);
                match(this.input, 22,
                        NPFTree.FOLLOW_22_in_uart_detail_def1644);
                this.pushFollow(NPFTree.FOLLOW_uart_channel_number_in_uart_detail_def1646);
                m_uart_channel_number = this.uart_channel_number();
                this.state._fsp--;

                match(this.input, 18,
                        NPFTree.FOLLOW_18_in_uart_detail_def1648);
                match(this.input, 25, NPFTree.FOLLOW_25_in_uart_detail_def1653);
                npfHardwareDetail.setType(Utils.HardwareType.UART);
                npfHardwareDetail
                        .setName(m_uart_name != null ? m_uart_name.result : null);
                npfHardwareDetail
                        .setUartChannel(m_uart_channel_number != null ? m_uart_channel_number.result
                                : null);
                this.groupError
                        .add(this.intfValidator
                                .addHardware(
                                        m_uart_name != null ? m_uart_name.result
                                                : null,
                                        m_uart_name != null ? m_uart_name.node
                                                : null));
                this.groupError
                        .add(this.hardwareValidator
                                .addChannel(
                                        m_uart_channel_number != null ? m_uart_channel_number.result
                                                : null,
                                        m_uart_name != null ? m_uart_name.result
                                                : null,
                                        m_uart_channel_number != null ? m_uart_channel_number.node
                                                : null));
                this.groupError
                        .add(this.hardwareValidator
                                .validateUartChannel(
                                        m_uart_channel_number != null ? m_uart_channel_number.result
                                                : null,
                                        m_uart_channel_number != null ? m_uart_channel_number.node
                                                : null));
                result = npfHardwareDetail;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return result;
    }

    // $ANTLR end "uart_detail_def"

    public static class xgate_support_status_return extends
            TreeRuleReturnScope {
        public String result;
        public CommonTree node;
    }

    // $ANTLR start "xgate_support_status"
    public final NPFTree.xgate_support_status_return xgate_support_status()
            throws RecognitionException {
        final NPFTree.xgate_support_status_return retval =
                new NPFTree.xgate_support_status_return();
        retval.start = this.input.LT(1);

        CommonTree m_xgate = null;

        try {
            {
                m_xgate = (CommonTree) this.input.LT(1);
                if (this.input.LA(1) < 53 || this.input.LA(1) > 56) {
                    final MismatchedSetException mse =
                            new MismatchedSetException(null, this.input);
                    throw mse;
                }
                this.input.consume();
                this.state.errorRecovery = false;
                retval.result = m_xgate != null ? m_xgate.getText() : null;
                retval.node = m_xgate;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return retval;
    }

    // $ANTLR end "xgate_support_status"

    public static class bus_clock_value_return extends TreeRuleReturnScope {
        public Integer result;
        public CommonTree node;
    }

    // $ANTLR start "bus_clock_value"
    public final NPFTree.bus_clock_value_return bus_clock_value()
            throws RecognitionException {
        final NPFTree.bus_clock_value_return retval =
                new NPFTree.bus_clock_value_return();
        retval.start = this.input.LT(1);

        CommonTree m_bus_clock_int = null;
        CommonTree m_bus_clock_hex = null;

        try {
            int alt27 = 2;
            final int LA27_0 = this.input.LA(1);

            if (LA27_0 == INT) {
                alt27 = 1;
            } else if (LA27_0 == HEX) {
                alt27 = 2;
            } else {
                final NoViableAltException nvae =
                        new NoViableAltException("", 27, 0, this.input);
                throw nvae;
            }
            switch (alt27) {
                case 1:
                {
                    m_bus_clock_int =
                            (CommonTree) match(this.input, INT,
                                    NPFTree.FOLLOW_INT_in_bus_clock_value1692);
                    retval.result = Utils.toInt(m_bus_clock_int);
                    retval.node = m_bus_clock_int;
                }
                    break;
                case 2:
                {
                    m_bus_clock_hex =
                            (CommonTree) match(this.input, HEX,
                                    NPFTree.FOLLOW_HEX_in_bus_clock_value1698);
                    retval.result = Utils.hexToInt(m_bus_clock_hex);
                    retval.node = m_bus_clock_hex;
                }
                    break;

            }
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return retval;
    }

    // $ANTLR end "bus_clock_value"

    public static class period_value_return extends TreeRuleReturnScope {
        public Integer result;
        public CommonTree node;
    }

    // $ANTLR start "period_value"
    public final NPFTree.period_value_return period_value()
            throws RecognitionException {
        final NPFTree.period_value_return retval =
                new NPFTree.period_value_return();
        retval.start = this.input.LT(1);

        CommonTree m_period_value_int = null;
        CommonTree m_period_value_hex = null;

        try {
            int alt28 = 2;
            final int LA28_0 = this.input.LA(1);

            if (LA28_0 == INT) {
                alt28 = 1;
            } else if (LA28_0 == HEX) {
                alt28 = 2;
            } else {
                final NoViableAltException nvae =
                        new NoViableAltException("", 28, 0, this.input);
                throw nvae;
            }
            switch (alt28) {
                case 1:
                {
                    m_period_value_int =
                            (CommonTree) match(this.input, INT,
                                    NPFTree.FOLLOW_INT_in_period_value1710);
                    retval.result = Utils.toInt(m_period_value_int);
                    retval.node = m_period_value_int;
                }
                    break;
                case 2:
                {
                    m_period_value_hex =
                            (CommonTree) match(this.input, HEX,
                                    NPFTree.FOLLOW_HEX_in_period_value1716);
                    retval.result = Utils.hexToInt(m_period_value_hex);
                    retval.node = m_period_value_hex;
                }
                    break;

            }
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return retval;
    }

    // $ANTLR end "period_value"

    public static class mcu_name_return extends TreeRuleReturnScope {
        public String result;
        public CommonTree node;
    }

    // $ANTLR start "mcu_name"
    public final NPFTree.mcu_name_return mcu_name() throws RecognitionException {
        final NPFTree.mcu_name_return retval = new NPFTree.mcu_name_return();
        retval.start = this.input.LT(1);

        CommonTree ID1 = null;

        try {
            {
                ID1 =
                        (CommonTree) match(this.input, ID,
                                NPFTree.FOLLOW_ID_in_mcu_name1728);
                retval.result = ID1 != null ? ID1.getText() : null;
                retval.node = ID1;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return retval;
    }

    // $ANTLR end "mcu_name"

    public static class idle_timeout_value_return extends TreeRuleReturnScope {
        public Integer result;
        public CommonTree node;
    }

    // $ANTLR start "idle_timeout_value"
    public final NPFTree.idle_timeout_value_return idle_timeout_value()
            throws RecognitionException {
        final NPFTree.idle_timeout_value_return retval =
                new NPFTree.idle_timeout_value_return();
        retval.start = this.input.LT(1);

        CommonTree m_idle_timeout_int = null;
        CommonTree m_idle_timeout_hex = null;

        try {
            int alt29 = 2;
            final int LA29_0 = this.input.LA(1);

            if (LA29_0 == INT) {
                alt29 = 1;
            } else if (LA29_0 == HEX) {
                alt29 = 2;
            } else {
                final NoViableAltException nvae =
                        new NoViableAltException("", 29, 0, this.input);
                throw nvae;
            }
            switch (alt29) {
                case 1:
                {
                    m_idle_timeout_int =
                            (CommonTree) match(this.input, INT,
                                    NPFTree.FOLLOW_INT_in_idle_timeout_value1740);
                    retval.result = Utils.toInt(m_idle_timeout_int);
                    retval.node = m_idle_timeout_int;
                }
                    break;
                case 2:
                {
                    m_idle_timeout_hex =
                            (CommonTree) match(this.input, HEX,
                                    NPFTree.FOLLOW_HEX_in_idle_timeout_value1746);
                    retval.result = Utils.hexToInt(m_idle_timeout_hex);
                    retval.node = m_idle_timeout_hex;
                }
                    break;

            }
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return retval;
    }

    // $ANTLR end "idle_timeout_value"

    public static class max_message_length_return extends TreeRuleReturnScope {
        public Integer result;
        public CommonTree node;
    }

    // $ANTLR start "max_message_length"
    public final NPFTree.max_message_length_return max_message_length()
            throws RecognitionException {
        final NPFTree.max_message_length_return retval =
                new NPFTree.max_message_length_return();
        retval.start = this.input.LT(1);

        CommonTree m_max_message_length_int = null;
        CommonTree m_max_message_length_hex = null;

        try {
            int alt30 = 2;
            final int LA30_0 = this.input.LA(1);

            if (LA30_0 == INT) {
                alt30 = 1;
            } else if (LA30_0 == HEX) {
                alt30 = 2;
            } else {
                final NoViableAltException nvae =
                        new NoViableAltException("", 30, 0, this.input);
                throw nvae;
            }
            switch (alt30) {
                case 1:
                {
                    m_max_message_length_int =
                            (CommonTree) match(this.input, INT,
                                    NPFTree.FOLLOW_INT_in_max_message_length1758);
                    retval.result = Utils.toInt(m_max_message_length_int);
                    retval.node = m_max_message_length_int;
                }
                    break;
                case 2:
                {
                    m_max_message_length_hex =
                            (CommonTree) match(this.input, HEX,
                                    NPFTree.FOLLOW_HEX_in_max_message_length1764);
                    retval.result = Utils.hexToInt(m_max_message_length_hex);
                    retval.node = m_max_message_length_hex;
                }
                    break;

            }
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return retval;
    }

    // $ANTLR end "max_message_length"

    public static class interface_of_name_return extends TreeRuleReturnScope {
        public String result;
        public CommonTree node;
    }

    // $ANTLR start "interface_of_name"
    public final NPFTree.interface_of_name_return interface_of_name()
            throws RecognitionException {
        final NPFTree.interface_of_name_return retval =
                new NPFTree.interface_of_name_return();
        retval.start = this.input.LT(1);

        CommonTree ID2 = null;

        try {
            {
                ID2 =
                        (CommonTree) match(this.input, ID,
                                NPFTree.FOLLOW_ID_in_interface_of_name1776);
                retval.result = ID2 != null ? ID2.getText() : null;
                retval.node = ID2;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return retval;
    }

    // $ANTLR end "interface_of_name"

    public static class hardware_name_return extends TreeRuleReturnScope {
        public String result;
        public CommonTree node;
    }

    // $ANTLR start "hardware_name"
    public final NPFTree.hardware_name_return hardware_name()
            throws RecognitionException {
        final NPFTree.hardware_name_return retval =
                new NPFTree.hardware_name_return();
        retval.start = this.input.LT(1);

        CommonTree m_hardware_name1 = null;
        CommonTree m_hardware_name2 = null;
        CommonTree ID3 = null;

        try {
            int alt31 = 3;
            switch (this.input.LA(1)) {
                case 44:
                    alt31 = 1;
                    break;
                case 45:
                    alt31 = 2;
                    break;
                case ID:
                    alt31 = 3;
                    break;
                default:
                    final NoViableAltException nvae =
                            new NoViableAltException("", 31, 0, this.input);
                    throw nvae;
            }
            switch (alt31) {
                case 1:
                {
                    m_hardware_name1 =
                            (CommonTree) match(this.input, 44,
                                    NPFTree.FOLLOW_44_in_hardware_name1830);
                    retval.result =
                            m_hardware_name1 != null ? m_hardware_name1.getText()
                                    : null;
                    retval.node = m_hardware_name1;
                }
                    break;
                case 2:
                {
                    m_hardware_name2 =
                            (CommonTree) match(this.input, 45,
                                    NPFTree.FOLLOW_45_in_hardware_name1876);
                    retval.result =
                            m_hardware_name2 != null ? m_hardware_name2.getText()
                                    : null;
                    retval.node = m_hardware_name2;
                }
                    break;
                case 3:
                {
                    ID3 =
                            (CommonTree) match(this.input, ID,
                                    NPFTree.FOLLOW_ID_in_hardware_name1920);
                    retval.result = ID3 != null ? ID3.getText() : null;
                    retval.node = ID3;
                }
                    break;

            }
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return retval;
    }

    // $ANTLR end "hardware_name"

    public static class ldf_full_path_return extends TreeRuleReturnScope {
        public String result;
        public CommonTree node;
    }

    // $ANTLR start "ldf_full_path"
    public final NPFTree.ldf_full_path_return ldf_full_path()
            throws RecognitionException {
        final NPFTree.ldf_full_path_return retval =
                new NPFTree.ldf_full_path_return();
        retval.start = this.input.LT(1);

        CommonTree STRING4 = null;

        try {
            {
                STRING4 =
                        (CommonTree) match(this.input, STRING,
                                NPFTree.FOLLOW_STRING_in_ldf_full_path1972);
                retval.result = STRING4 != null ? STRING4.getText() : null;
                retval.node = STRING4;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return retval;
    }

    // $ANTLR end "ldf_full_path"

    public static class node_name_return extends TreeRuleReturnScope {
        public String result;
        public CommonTree node;
    }

    // $ANTLR start "node_name"
    public final NPFTree.node_name_return node_name()
            throws RecognitionException {
        final NPFTree.node_name_return retval = new NPFTree.node_name_return();
        retval.start = this.input.LT(1);

        CommonTree ID5 = null;

        try {
            {
                ID5 =
                        (CommonTree) match(this.input, ID,
                                NPFTree.FOLLOW_ID_in_node_name1985);
                retval.result = ID5 != null ? ID5.getText() : null;
                retval.node = ID5;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return retval;
    }

    // $ANTLR end "node_name"

    public static class network_name_return extends TreeRuleReturnScope {
        public String result;
        public CommonTree node;
    }

    // $ANTLR start "network_name"
    public final NPFTree.network_name_return network_name()
            throws RecognitionException {
        final NPFTree.network_name_return retval =
                new NPFTree.network_name_return();
        retval.start = this.input.LT(1);

        CommonTree ID6 = null;

        try {
            {
                ID6 =
                        (CommonTree) match(this.input, ID,
                                NPFTree.FOLLOW_ID_in_network_name1997);
                retval.result = ID6 != null ? ID6.getText() : null;
                retval.node = ID6;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return retval;
    }

    // $ANTLR end "network_name"

    public static class sci_name_return extends TreeRuleReturnScope {
        public String result;
        public CommonTree node;
    }

    // $ANTLR start "sci_name"
    public final NPFTree.sci_name_return sci_name()
            throws RecognitionException {
        final NPFTree.sci_name_return retval = new NPFTree.sci_name_return();
        retval.start = this.input.LT(1);

        CommonTree ID7 = null;

        try {
            {
                ID7 =
                        (CommonTree) match(this.input, ID,
                                NPFTree.FOLLOW_ID_in_sci_name2010);
                retval.result = ID7 != null ? ID7.getText() : null;
                retval.node = ID7;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return retval;
    }

    // $ANTLR end "sci_name"

    public static class interface_type_return extends TreeRuleReturnScope {
        public String result;
        public CommonTree node;
    }

    // $ANTLR start "interface_type"
    public final NPFTree.interface_type_return interface_type()
            throws RecognitionException {
        final NPFTree.interface_type_return retval =
                new NPFTree.interface_type_return();
        retval.start = this.input.LT(1);

        CommonTree ID8 = null;

        try {
            {
                ID8 =
                        (CommonTree) match(this.input, ID,
                                NPFTree.FOLLOW_ID_in_interface_type2022);
                retval.result = ID8 != null ? ID8.getText() : null;
                retval.node = ID8;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return retval;
    }

    // $ANTLR end "interface_type"

    public static class rx_pin_name_return extends TreeRuleReturnScope {
        public String result;
        public CommonTree node;
    }

    // $ANTLR start "rx_pin_name"
    public final NPFTree.rx_pin_name_return rx_pin_name()
            throws RecognitionException {
        final NPFTree.rx_pin_name_return retval =
                new NPFTree.rx_pin_name_return();
        retval.start = this.input.LT(1);

        CommonTree m_rx_pin_name_n_a = null;
        CommonTree m_rx_pin_name_no_a = null;
        CommonTree INT9 = null;

        try {
            int alt32 = 3;
            switch (this.input.LA(1)) {
                case 57:
                    alt32 = 1;
                    break;
                case 58:
                    alt32 = 2;
                    break;
                case INT:
                    alt32 = 3;
                    break;
                default:
                    final NoViableAltException nvae =
                            new NoViableAltException("", 32, 0, this.input);
                    throw nvae;
            }
            switch (alt32) {
                case 1:
                {
                    m_rx_pin_name_n_a =
                            (CommonTree) match(this.input, 57,
                                    NPFTree.FOLLOW_57_in_rx_pin_name2075);
                    retval.result =
                            m_rx_pin_name_n_a != null ? m_rx_pin_name_n_a.getText()
                                    : null;
                    retval.node = m_rx_pin_name_n_a;
                }
                    break;
                case 2:
                {
                    m_rx_pin_name_no_a =
                            (CommonTree) match(this.input, 58,
                                    NPFTree.FOLLOW_58_in_rx_pin_name2122);
                    retval.result =
                            m_rx_pin_name_no_a != null ? m_rx_pin_name_no_a.getText()
                                    : null;
                    retval.node = m_rx_pin_name_no_a;
                }
                    break;
                case 3:
                {
                    INT9 =
                            (CommonTree) this.match(this.input, INT,
                                    NPFTree.FOLLOW_INT_in_rx_pin_name2166);
                    retval.result = INT9 != null ? INT9.getText() : null;
                    retval.node = INT9;
                }
                    break;

            }
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return retval;
    }

    // $ANTLR end "rx_pin_name"

    public static class tx_pin_name_return extends TreeRuleReturnScope {
        public String result;
        public CommonTree node;
    }

    // $ANTLR start "tx_pin_name"
    public final NPFTree.tx_pin_name_return tx_pin_name()
            throws RecognitionException {
        final NPFTree.tx_pin_name_return retval =
                new NPFTree.tx_pin_name_return();
        retval.start = this.input.LT(1);

        CommonTree m_tx_pin_name_n_a = null;
        CommonTree m_tx_pin_name_no_a = null;
        CommonTree INT10 = null;

        try {
            int alt33 = 3;
            switch (this.input.LA(1)) {
                case 57:
                    alt33 = 1;
                    break;
                case 58:
                    alt33 = 2;
                    break;
                case INT:
                    alt33 = 3;
                    break;
                default:
                    final NoViableAltException nvae =
                            new NoViableAltException("", 33, 0, this.input);
                    throw nvae;
            }
            switch (alt33) {
                case 1:
                {
                    m_tx_pin_name_n_a =
                            (CommonTree) match(this.input, 57,
                                    NPFTree.FOLLOW_57_in_tx_pin_name2259);
                    retval.result =
                            m_tx_pin_name_n_a != null ? m_tx_pin_name_n_a.getText()
                                    : null;
                    retval.node = m_tx_pin_name_n_a;
                }
                    break;
                case 2:
                {
                    m_tx_pin_name_no_a =
                            (CommonTree) match(this.input, 58,
                                    NPFTree.FOLLOW_58_in_tx_pin_name2306);
                    retval.result =
                            m_tx_pin_name_no_a != null ? m_tx_pin_name_no_a.getText()
                                    : null;
                    retval.node = m_tx_pin_name_no_a;
                }
                    break;
                case 3:
                {
                    INT10 =
                            (CommonTree) this.match(this.input, INT,
                                    NPFTree.FOLLOW_INT_in_tx_pin_name2350);
                    retval.result = INT10 != null ? INT10.getText() : null;
                    retval.node = INT10;
                }
                    break;

            }
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return retval;
    }

    // $ANTLR end "tx_pin_name"

    public static class pin_assign_status_return extends TreeRuleReturnScope {
        public String result;
        public CommonTree node;
    }

    // $ANTLR start "pin_assign_status"
    public final NPFTree.pin_assign_status_return pin_assign_status()
            throws RecognitionException {
        final NPFTree.pin_assign_status_return retval =
                new NPFTree.pin_assign_status_return();
        retval.start = this.input.LT(1);

        CommonTree m_pin_assign = null;

        try {
            {
                m_pin_assign = (CommonTree) this.input.LT(1);
                if (this.input.LA(1) < 53 || this.input.LA(1) > 56) {
                    final MismatchedSetException mse =
                            new MismatchedSetException(null, this.input);
                    throw mse;
                }
                this.input.consume();
                this.state.errorRecovery = false;
                retval.result = m_pin_assign != null ? m_pin_assign.getText()
                        : null;
                retval.node = m_pin_assign;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return retval;
    }

    // $ANTLR end "pin_assign_status"

    public static class sci_chanel_number_return extends TreeRuleReturnScope {
        public Integer result;
        public CommonTree node;
    }

    // $ANTLR start "sci_chanel_number"
    public final NPFTree.sci_chanel_number_return sci_chanel_number()
            throws RecognitionException {
        final NPFTree.sci_chanel_number_return retval =
                new NPFTree.sci_chanel_number_return();
        retval.start = this.input.LT(1);

        CommonTree m_sci_channel_number_int = null;
        CommonTree m_sci_channel_number_hex = null;

        try {
            int alt34 = 2;
            final int LA34_0 = this.input.LA(1);

            if (LA34_0 == INT) {
                alt34 = 1;
            } else if (LA34_0 == HEX) {
                alt34 = 2;
            } else {
                final NoViableAltException nvae =
                        new NoViableAltException("", 34, 0, this.input);
                throw nvae;
            }
            switch (alt34) {
                case 1:
                {
                    m_sci_channel_number_int =
                            (CommonTree) match(this.input, INT,
                                    NPFTree.FOLLOW_INT_in_sci_chanel_number2426);
                    retval.result = Utils.toInt(m_sci_channel_number_int);
                    retval.node = m_sci_channel_number_int;
                }
                    break;
                case 2:
                {
                    m_sci_channel_number_hex =
                            (CommonTree) match(this.input, HEX,
                                    NPFTree.FOLLOW_HEX_in_sci_chanel_number2432);
                    retval.result = Utils.hexToInt(m_sci_channel_number_hex);
                    retval.node = m_sci_channel_number_hex;
                }
                    break;

            }
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return retval;
    }

    // $ANTLR end "sci_chanel_number"

    public static class uart_channel_number_return extends
            TreeRuleReturnScope {
        public Integer result;
        public CommonTree node;
    }

    // $ANTLR start "uart_channel_number"
    public final NPFTree.uart_channel_number_return uart_channel_number()
            throws RecognitionException {
        final NPFTree.uart_channel_number_return retval =
                new NPFTree.uart_channel_number_return();
        retval.start = this.input.LT(1);

        CommonTree m_uart_channel_number_int = null;
        CommonTree m_uart_channel_number_hex = null;

        try {
            int alt35 = 2;
            final int LA35_0 = this.input.LA(1);

            if (LA35_0 == INT) {
                alt35 = 1;
            } else if (LA35_0 == HEX) {
                alt35 = 2;
            } else {
                final NoViableAltException nvae =
                        new NoViableAltException("", 35, 0, this.input);
                throw nvae;
            }
            switch (alt35) {
                case 1:
                {
                    m_uart_channel_number_int =
                            (CommonTree) match(this.input, INT,
                                    NPFTree.FOLLOW_INT_in_uart_channel_number2443);
                    retval.result = Utils.toInt(m_uart_channel_number_int);
                    retval.node = m_uart_channel_number_int;
                }
                    break;
                case 2:
                {
                    m_uart_channel_number_hex =
                            (CommonTree) match(this.input, HEX,
                                    NPFTree.FOLLOW_HEX_in_uart_channel_number2449);
                    retval.result = Utils.hexToInt(m_uart_channel_number_hex);
                    retval.node = m_uart_channel_number_hex;
                }
                    break;

            }
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return retval;
    }

    // $ANTLR end "uart_channel_number"

    public static class slic_name_return extends TreeRuleReturnScope {
        public String result;
        public CommonTree node;
    }

    // $ANTLR start "slic_name"
    public final NPFTree.slic_name_return slic_name()
            throws RecognitionException {
        final NPFTree.slic_name_return retval = new NPFTree.slic_name_return();
        retval.start = this.input.LT(1);

        CommonTree ID11 = null;

        try {
            {
                ID11 =
                        (CommonTree) match(this.input, ID,
                                NPFTree.FOLLOW_ID_in_slic_name2461);
                retval.result = ID11 != null ? ID11.getText() : null;
                retval.node = ID11;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return retval;
    }

    // $ANTLR end "slic_name"

    public static class gpio_name_return extends TreeRuleReturnScope {
        public String result;
        public CommonTree node;
    }

    // $ANTLR start "gpio_name"
    public final NPFTree.gpio_name_return gpio_name()
            throws RecognitionException {
        final NPFTree.gpio_name_return retval = new NPFTree.gpio_name_return();
        retval.start = this.input.LT(1);

        CommonTree ID12 = null;

        try {
            {
                ID12 =
                        (CommonTree) match(this.input, ID,
                                NPFTree.FOLLOW_ID_in_gpio_name2473);
                retval.result = ID12 != null ? ID12.getText() : null;
                retval.node = ID12;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return retval;
    }

    // $ANTLR end "gpio_name"

    public static class uart_name_return extends TreeRuleReturnScope {
        public String result;
        public CommonTree node;
    }

    // $ANTLR start "uart_name"
    public final NPFTree.uart_name_return uart_name()
            throws RecognitionException {
        final NPFTree.uart_name_return retval = new NPFTree.uart_name_return();
        retval.start = this.input.LT(1);

        CommonTree ID13 = null;

        try {
            {
                ID13 =
                        (CommonTree) match(this.input, ID,
                                NPFTree.FOLLOW_ID_in_uart_name2485);
                retval.result = ID13 != null ? ID13.getText() : null;
                retval.node = ID13;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return retval;
    }

    // $ANTLR end "uart_name"

    public static class timer_channel_number_return extends
            TreeRuleReturnScope {
        public Integer result;
        public CommonTree node;
    }

    // $ANTLR start "timer_channel_number"
    public final NPFTree.timer_channel_number_return timer_channel_number()
            throws RecognitionException {
        final NPFTree.timer_channel_number_return retval =
                new NPFTree.timer_channel_number_return();
        retval.start = this.input.LT(1);

        CommonTree m_timer_channel_number_int = null;
        CommonTree m_timer_channel_number_hex = null;

        try {
            int alt36 = 2;
            final int LA36_0 = this.input.LA(1);

            if (LA36_0 == INT) {
                alt36 = 1;
            } else if (LA36_0 == HEX) {
                alt36 = 2;
            } else {
                final NoViableAltException nvae =
                        new NoViableAltException("", 36, 0, this.input);
                throw nvae;
            }
            switch (alt36) {
                case 1:
                {
                    m_timer_channel_number_int =
                            (CommonTree) match(this.input, INT,
                                    NPFTree.FOLLOW_INT_in_timer_channel_number2506);
                    retval.result = Utils.toInt(m_timer_channel_number_int);
                    retval.node = m_timer_channel_number_int;
                }
                    break;
                case 2:
                {
                    m_timer_channel_number_hex =
                            (CommonTree) match(this.input, HEX,
                                    NPFTree.FOLLOW_HEX_in_timer_channel_number2512);
                    retval.result = Utils.hexToInt(m_timer_channel_number_hex);
                    retval.node = m_timer_channel_number_hex;
                }
                    break;

            }
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return retval;
    }

    // $ANTLR end "timer_channel_number"

    public static class diagnostic_class_return extends TreeRuleReturnScope {
        public Integer result;
        public CommonTree node;
    }

    // $ANTLR start "diagnostic_class"
    public final NPFTree.diagnostic_class_return diagnostic_class()
            throws RecognitionException {
        final NPFTree.diagnostic_class_return retval =
                new NPFTree.diagnostic_class_return();
        retval.start = this.input.LT(1);

        CommonTree m_diagnostic_class_int = null;

        try {
            {
                m_diagnostic_class_int =
                        (CommonTree) match(this.input, INT,
                                NPFTree.FOLLOW_INT_in_diagnostic_class2523);
                retval.result = Utils.toInt(m_diagnostic_class_int);
                retval.node = m_diagnostic_class_int;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return retval;
    }

    // $ANTLR end "diagnostic_class"

    public static class resynchronization_support_return extends
            TreeRuleReturnScope {
        public String result;
        public CommonTree node;
    }

    // $ANTLR start "resynchronization_support"
    public final NPFTree.resynchronization_support_return
            resynchronization_support() throws RecognitionException {
        final NPFTree.resynchronization_support_return retval =
                new NPFTree.resynchronization_support_return();
        retval.start = this.input.LT(1);

        CommonTree m_resynchronization_support = null;

        try {
            {
                m_resynchronization_support = (CommonTree) this.input.LT(1);
                if (this.input.LA(1) < 53 || this.input.LA(1) > 56) {
                    final MismatchedSetException mse =
                            new MismatchedSetException(null, this.input);
                    throw mse;
                }
                this.input.consume();
                this.state.errorRecovery = false;
                retval.result =
                        m_resynchronization_support != null ? m_resynchronization_support.getText()
                                : null;
                retval.node = m_resynchronization_support;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return retval;
    }

    // $ANTLR end "resynchronization_support"

    public static class autobaud_support_return extends TreeRuleReturnScope {
        public String result;
        public CommonTree node;
    }

    // $ANTLR start "autobaud_support"
    public final NPFTree.autobaud_support_return autobaud_support()
            throws RecognitionException {
        final NPFTree.autobaud_support_return retval =
                new NPFTree.autobaud_support_return();
        retval.start = this.input.LT(1);

        CommonTree m_autobaud_support = null;

        try {
            {
                m_autobaud_support = (CommonTree) this.input.LT(1);
                if (this.input.LA(1) < 53 || this.input.LA(1) > 56) {
                    final MismatchedSetException mse =
                            new MismatchedSetException(null, this.input);
                    throw mse;
                }
                this.input.consume();
                this.state.errorRecovery = false;
                retval.result = m_autobaud_support != null ? m_autobaud_support.getText()
                        : null;
                retval.node = m_autobaud_support;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return retval;
    }

    // $ANTLR end "autobaud_support"

    public static class service_name_return extends TreeRuleReturnScope {
        public String result;
        public CommonTree node;
    }

    // $ANTLR start "service_name"
    public final NPFTree.service_name_return service_name()
            throws RecognitionException {
        final NPFTree.service_name_return retval =
                new NPFTree.service_name_return();
        retval.start = this.input.LT(1);

        CommonTree ID14 = null;

        try {
            {
                ID14 =
                        (CommonTree) match(this.input, ID,
                                NPFTree.FOLLOW_ID_in_service_name2577);
                retval.result = ID14 != null ? ID14.getText() : null;
                retval.node = ID14;
            }

        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return retval;
    }

    // $ANTLR end "service_name"

    public static class sid_number_return extends TreeRuleReturnScope {
        public Integer result;
        public CommonTree node;
    }

    // $ANTLR start "sid_number"
    public final NPFTree.sid_number_return sid_number()
            throws RecognitionException {
        final NPFTree.sid_number_return retval = new NPFTree.sid_number_return();
        retval.start = this.input.LT(1);

        CommonTree m_sid_number_int = null;
        CommonTree m_sid_number_hex = null;

        try {
            int alt37 = 2;
            final int LA37_0 = this.input.LA(1);

            if (LA37_0 == INT) {
                alt37 = 1;
            } else if (LA37_0 == HEX) {
                alt37 = 2;
            } else {
                final NoViableAltException nvae =
                        new NoViableAltException("", 37, 0, this.input);
                throw nvae;
            }
            switch (alt37) {
                case 1:
                {
                    m_sid_number_int =
                            (CommonTree) match(this.input, INT,
                                    NPFTree.FOLLOW_INT_in_sid_number2590);
                    retval.result = Utils.toInt(m_sid_number_int);
                    retval.node = m_sid_number_int;
                }
                    break;
                case 2:
                {
                    m_sid_number_hex =
                            (CommonTree) match(this.input, HEX,
                                    NPFTree.FOLLOW_HEX_in_sid_number2596);
                    retval.result = Utils.hexToInt(m_sid_number_hex);
                    retval.node = m_sid_number_hex;
                }
                    break;

            }
        } catch (RecognitionException re) {
            this.reportError(re);
            this.recover(this.input, re);
        }
        return retval;
    }

    // $ANTLR end "sid_number"

    protected DFA1 dfa1 = new DFA1(this);
    static final String DFA1_eotS =
            "\u001e\uffff";
    static final String DFA1_eofS =
            "\u001e\uffff";
    static final String DFA1_minS =
            "\u0001\u001a\u0001\u0014\u0001\uffff\u0001\u001b\u0001\u0016\u0001\u0004\u0002\u001c\u0001\u0012" +
                    "\u0001\u0006\u0002\u0016\u0001\u0014\u0002\u0004\u0001\u001f\u0003\u0012\u0001\u0016\u0003" +
                    "\u0006\u0001\u0012\u0001 \u0001\u0016\u0001\u0007\u0001\u0012\u0001!\u0001\uffff";
    static final String DFA1_maxS =
            "\u00013\u0001\u0014\u0001\uffff\u0001\u001b\u0001\u0016\u0001\u0005\u0002\u001c\u0001\u0012\u0001" +
                    "1\u0002\u0016\u0001\u0014\u0001\u0004\u0001\u0005\u0001\u001f\u0003\u0012\u0001\u0016\u0001" +
                    "1\u0002\u0006\u0001\u0012\u0001 \u0001\u0016\u0001\u0007\u0001\u0012\u0001%\u0001\uffff";
    static final String DFA1_acceptS =
            "\u0002\uffff\u0001\u0002\u001a\uffff\u0001\u0001";
    static final String DFA1_specialS =
            "\u001e\uffff}>";
    static final String[] DFA1_transitionS = {
            "\u0001\u0001\f\uffff\u0001\u0002\u000b\uffff\u0001\u0002",
            "\u0001\u0003",
            "",
            "\u0001\u0004",
            "\u0001\u0005",
            "\u0001\u0006\u0001\u0007",
            "\u0001\u0008",
            "\u0001\u0008",
            "\u0001\u0009",
            "\u0001\f\u0016\uffff\u0001\n\u0001\u000b\u0007\uffff\u0001" +
                    "\u0002\n\uffff\u0001\u0002",
            "\u0001\r",
            "\u0001\u000e",
            "\u0001\u000f",
            "\u0001\u0010",
            "\u0001\u0011\u0001\u0012",
            "\u0001\u0013",
            "\u0001\u0014",
            "\u0001\u0015",
            "\u0001\u0015",
            "\u0001\u0016",
            "\u0001\f\u0017\uffff\u0001\u000b\u0007\uffff\u0001" +
                    "\u0002\n\uffff\u0001\u0002",
            "\u0001\f",
            "\u0001\u0017",
            "\u0001\u0018",
            "\u0001\u0019",
            "\u0001\u001a",
            "\u0001\u001b",
            "\u0001\u001c",
            "\u0001\u001d\u0003\uffff\u0001\u0002",
            ""
    };

    static final short[] DFA1_eot = DFA.unpackEncodedString(NPFTree.DFA1_eotS);
    static final short[] DFA1_eof = DFA.unpackEncodedString(NPFTree.DFA1_eofS);
    static final char[] DFA1_min =
            DFA.unpackEncodedStringToUnsignedChars(NPFTree.DFA1_minS);
    static final char[] DFA1_max =
            DFA.unpackEncodedStringToUnsignedChars(NPFTree.DFA1_maxS);
    static final short[] DFA1_accept =
            DFA.unpackEncodedString(NPFTree.DFA1_acceptS);
    static final short[] DFA1_special =
            DFA.unpackEncodedString(NPFTree.DFA1_specialS);
    static final short[][] DFA1_transition;

    static {
        final int numStates = NPFTree.DFA1_transitionS.length;
        DFA1_transition = new short[numStates][];
        for (int i = 0; i < numStates; i++) {
            NPFTree.DFA1_transition[i] =
                    DFA.unpackEncodedString(NPFTree.DFA1_transitionS[i]);
        }
    }

    class DFA1 extends DFA {

        public DFA1(final BaseRecognizer recognizer) {
            this.recognizer = recognizer;
            this.decisionNumber = 1;
            this.eot = NPFTree.DFA1_eot;
            this.eof = NPFTree.DFA1_eof;
            this.min = NPFTree.DFA1_min;
            this.max = NPFTree.DFA1_max;
            this.accept = NPFTree.DFA1_accept;
            this.special = NPFTree.DFA1_special;
            this.transition = NPFTree.DFA1_transition;
        }

        @Override
        public String getDescription() {
            return "68:1: remain_def : ( old_group_def | new_group_def );";
        }
    }

    public static final BitSet FOLLOW_17_in_lin_npf_script_unit68 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_lin_npf_script_unit70 =
            new BitSet(new long[]{0x0000000000080000L});
    public static final BitSet FOLLOW_mcu_def_in_lin_npf_script_unit75 =
            new BitSet(new long[]{0x0008008004000000L});
    public static final BitSet FOLLOW_remain_def_in_lin_npf_script_unit81 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_old_group_def_in_remain_def92 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_new_group_def_in_remain_def99 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_network_def1_in_old_group_def110 =
            new BitSet(new long[]{0x0000000800000000L});
    public static final BitSet FOLLOW_interface_def_in_old_group_def116 =
            new BitSet(new long[]{0x0000308000000000L});
    public static final BitSet FOLLOW_lin_hardware_def1_in_old_group_def122 =
            new BitSet(new long[]{0x0000400000000002L});
    public static final BitSet FOLLOW_timer_def_in_old_group_def129 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_lin_hardware_def2_in_new_group_def147 =
            new BitSet(new long[]{0x0000000004000000L});
    public static final BitSet FOLLOW_network_def2_in_new_group_def155 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_19_in_mcu_def180 =
            new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_mcu_def182 =
            new BitSet(new long[]{0x0000000000200000L});
    public static final BitSet FOLLOW_21_in_mcu_def190 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_mcu_def200 =
            new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_mcu_name_in_mcu_def206 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_mcu_def208 =
            new BitSet(new long[]{0x0000000000800000L});
    public static final BitSet FOLLOW_23_in_mcu_def215 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_mcu_def224 =
            new BitSet(new long[]{0x0000000000000030L});
    public static final BitSet FOLLOW_bus_clock_value_in_mcu_def230 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_mcu_def234 =
            new BitSet(new long[]{0x0000000003000000L});
    public static final BitSet FOLLOW_24_in_mcu_def242 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_mcu_def247 =
            new BitSet(new long[]{0x01E0000000000000L});
    public static final BitSet FOLLOW_xgate_support_status_in_mcu_def253 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_mcu_def255 =
            new BitSet(new long[]{0x0000000002000000L});
    public static final BitSet FOLLOW_25_in_mcu_def261 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_26_in_network_def1290 =
            new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_network_def1292 =
            new BitSet(new long[]{0x0000000008000000L});
    public static final BitSet FOLLOW_27_in_network_def1298 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_def1300 =
            new BitSet(new long[]{0x0000000000000030L});
    public static final BitSet FOLLOW_idle_timeout_value_in_network_def1304 =
            new BitSet(new long[]{0x0000000010000000L});
    public static final BitSet FOLLOW_28_in_network_def1306 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_def1307 =
            new BitSet(new long[]{0x0000000060000040L});
    public static final BitSet FOLLOW_29_in_network_def1315 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_def1317 =
            new BitSet(new long[]{0x0000000000000010L});
    public static final BitSet FOLLOW_diagnostic_class_in_network_def1319 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_def1321 =
            new BitSet(new long[]{0x0000000060000040L});
    public static final BitSet FOLLOW_30_in_network_def1330 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_def1332 =
            new BitSet(new long[]{0x0000000000000030L});
    public static final BitSet FOLLOW_max_message_length_in_network_def1334 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_def1336 =
            new BitSet(new long[]{0x0000000060000040L});
    public static final BitSet FOLLOW_network_node_def1_in_network_def1345 =
            new BitSet(new long[]{0x0000000062000040L});
    public static final BitSet FOLLOW_25_in_network_def1355 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_network_name_in_network_node_def1380 =
            new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_network_node_def1382 =
            new BitSet(new long[]{0x0000000080000000L});
    public static final BitSet FOLLOW_31_in_network_node_def1389 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_node_def1392 =
            new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_node_name_in_network_node_def1394 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_node_def1396 =
            new BitSet(new long[]{0x0000000100000000L});
    public static final BitSet FOLLOW_32_in_network_node_def1403 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_node_def1408 =
            new BitSet(new long[]{0x0000000000000080L});
    public static final BitSet FOLLOW_ldf_full_path_in_network_node_def1410 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_node_def1412 =
            new BitSet(new long[]{0x0000000200000000L});
    public static final BitSet FOLLOW_33_in_network_node_def1421 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_node_def1423 =
            new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_interface_of_name_in_network_node_def1425 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_node_def1427 =
            new BitSet(new long[]{0x0000000402000000L});
    public static final BitSet FOLLOW_34_in_network_node_def1434 =
            new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_network_node_def1436 =
            new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_network_support_sid1_in_network_node_def1447 =
            new BitSet(new long[]{0x0000000002000040L});
    public static final BitSet FOLLOW_25_in_network_node_def1457 =
            new BitSet(new long[]{0x0000000002000000L});
    public static final BitSet FOLLOW_25_in_network_node_def1463 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_service_name_in_network_support_sid1485 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_support_sid1487 =
            new BitSet(new long[]{0x0000000000000030L});
    public static final BitSet FOLLOW_sid_number_in_network_support_sid1489 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_support_sid1491 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_35_in_interface_def518 =
            new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_interface_def520 =
            new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_interface_detail_def_in_interface_def528 =
            new BitSet(new long[]{0x0000000002000040L});
    public static final BitSet FOLLOW_25_in_interface_def539 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_interface_of_name_in_interface_detail_def563 =
            new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_interface_detail_def565 =
            new BitSet(new long[]{0x0000001000000000L});
    public static final BitSet FOLLOW_36_in_interface_detail_def571 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_interface_detail_def573 =
            new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_interface_type_in_interface_detail_def575 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_interface_detail_def577 =
            new BitSet(new long[]{0x0000002000000000L});
    public static final BitSet FOLLOW_37_in_interface_detail_def584 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_interface_detail_def587 =
            new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_sci_name_in_interface_detail_def590 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_interface_detail_def592 =
            new BitSet(new long[]{0x0000004002000000L});
    public static final BitSet FOLLOW_38_in_interface_detail_def599 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_interface_detail_def601 =
            new BitSet(new long[]{0x01E0000000000000L});
    public static final BitSet FOLLOW_resynchronization_support_in_interface_detail_def603 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_interface_detail_def605 =
            new BitSet(new long[]{0x0000000002000000L});
    public static final BitSet FOLLOW_25_in_interface_detail_def626 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_sci_def1_in_lin_hardware_def1655 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_slic_def_in_lin_hardware_def1667 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_gpio_def_in_lin_hardware_def1679 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_39_in_sci_def1715 =
            new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_sci_def1717 =
            new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_sci_detail_def1_in_sci_def1725 =
            new BitSet(new long[]{0x0000000002000040L});
    public static final BitSet FOLLOW_25_in_sci_def1736 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_sci_name_in_sci_detail_def1760 =
            new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_sci_detail_def1763 =
            new BitSet(new long[]{0x0000010000000000L});
    public static final BitSet FOLLOW_40_in_sci_detail_def1770 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_sci_detail_def1772 =
            new BitSet(new long[]{0x0000000000000030L});
    public static final BitSet FOLLOW_sci_chanel_number_in_sci_detail_def1774 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_sci_detail_def1776 =
            new BitSet(new long[]{0x0000020000000000L});
    public static final BitSet FOLLOW_41_in_sci_detail_def1782 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_sci_detail_def1784 =
            new BitSet(new long[]{0x01E0000000000000L});
    public static final BitSet FOLLOW_pin_assign_status_in_sci_detail_def1787 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_sci_detail_def1788 =
            new BitSet(new long[]{0x0000040000000000L});
    public static final BitSet FOLLOW_42_in_sci_detail_def1797 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_sci_detail_def1802 =
            new BitSet(new long[]{0x0600000000000010L});
    public static final BitSet FOLLOW_rx_pin_name_in_sci_detail_def1806 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_sci_detail_def1807 =
            new BitSet(new long[]{0x0000080000000000L});
    public static final BitSet FOLLOW_43_in_sci_detail_def1814 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_sci_detail_def1817 =
            new BitSet(new long[]{0x0600000000000010L});
    public static final BitSet FOLLOW_tx_pin_name_in_sci_detail_def1823 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_sci_detail_def1824 =
            new BitSet(new long[]{0x0000000002000000L});
    public static final BitSet FOLLOW_25_in_sci_detail_def1829 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_44_in_slic_def859 =
            new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_slic_def861 =
            new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_slic_detail_def_in_slic_def869 =
            new BitSet(new long[]{0x0000000002000040L});
    public static final BitSet FOLLOW_25_in_slic_def882 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_slic_name_in_slic_detail_def906 =
            new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_slic_detail_def908 =
            new BitSet(new long[]{0x0000020000000000L});
    public static final BitSet FOLLOW_41_in_slic_detail_def915 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_slic_detail_def918 =
            new BitSet(new long[]{0x01E0000000000000L});
    public static final BitSet FOLLOW_pin_assign_status_in_slic_detail_def921 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_slic_detail_def923 =
            new BitSet(new long[]{0x0000040000000000L});
    public static final BitSet FOLLOW_42_in_slic_detail_def930 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_slic_detail_def934 =
            new BitSet(new long[]{0x0600000000000010L});
    public static final BitSet FOLLOW_rx_pin_name_in_slic_detail_def937 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_slic_detail_def939 =
            new BitSet(new long[]{0x0000080000000000L});
    public static final BitSet FOLLOW_43_in_slic_detail_def949 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_slic_detail_def953 =
            new BitSet(new long[]{0x0600000000000010L});
    public static final BitSet FOLLOW_tx_pin_name_in_slic_detail_def956 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_slic_detail_def958 =
            new BitSet(new long[]{0x0000000002000000L});
    public static final BitSet FOLLOW_25_in_slic_detail_def963 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_45_in_gpio_def992 =
            new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_gpio_def994 =
            new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_gpio_detail_def_in_gpio_def1002 =
            new BitSet(new long[]{0x0000000002000040L});
    public static final BitSet FOLLOW_25_in_gpio_def1014 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_gpio_name_in_gpio_detail_def1038 =
            new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_gpio_detail_def1040 =
            new BitSet(new long[]{0x0000020000000000L});
    public static final BitSet FOLLOW_41_in_gpio_detail_def1047 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_gpio_detail_def1050 =
            new BitSet(new long[]{0x01E0000000000000L});
    public static final BitSet FOLLOW_pin_assign_status_in_gpio_detail_def1052 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_gpio_detail_def1054 =
            new BitSet(new long[]{0x0000040000000000L});
    public static final BitSet FOLLOW_42_in_gpio_detail_def1061 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_gpio_detail_def1065 =
            new BitSet(new long[]{0x0600000000000010L});
    public static final BitSet FOLLOW_rx_pin_name_in_gpio_detail_def1068 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_gpio_detail_def1070 =
            new BitSet(new long[]{0x0000080000000000L});
    public static final BitSet FOLLOW_43_in_gpio_detail_def1080 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_gpio_detail_def1084 =
            new BitSet(new long[]{0x0600000000000010L});
    public static final BitSet FOLLOW_tx_pin_name_in_gpio_detail_def1087 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_gpio_detail_def1089 =
            new BitSet(new long[]{0x0000000002000000L});
    public static final BitSet FOLLOW_25_in_gpio_detail_def1094 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_46_in_timer_def1120 =
            new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_timer_def1122 =
            new BitSet(new long[]{0x0000800000000000L});
    public static final BitSet FOLLOW_47_in_timer_def1129 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_timer_def1131 =
            new BitSet(new long[]{0x0000000000000030L});
    public static final BitSet FOLLOW_period_value_in_timer_def1134 =
            new BitSet(new long[]{0x0001000000000000L});
    public static final BitSet FOLLOW_48_in_timer_def1136 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_timer_def1137 =
            new BitSet(new long[]{0x0000000002000000L});
    public static final BitSet FOLLOW_25_in_timer_def1142 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_26_in_network_def21167 =
            new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_network_def21169 =
            new BitSet(new long[]{0x0000000008000000L});
    public static final BitSet FOLLOW_27_in_network_def21175 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_def21177 =
            new BitSet(new long[]{0x0000000000000030L});
    public static final BitSet FOLLOW_idle_timeout_value_in_network_def21181 =
            new BitSet(new long[]{0x0000000010000000L});
    public static final BitSet FOLLOW_28_in_network_def21183 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_def21184 =
            new BitSet(new long[]{0x0002004060000040L});
    public static final BitSet FOLLOW_29_in_network_def21192 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_def21194 =
            new BitSet(new long[]{0x0000000000000010L});
    public static final BitSet FOLLOW_diagnostic_class_in_network_def21196 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_def21198 =
            new BitSet(new long[]{0x0002004060000040L});
    public static final BitSet FOLLOW_38_in_network_def21207 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_def21209 =
            new BitSet(new long[]{0x01E0000000000000L});
    public static final BitSet FOLLOW_resynchronization_support_in_network_def21211 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_def21213 =
            new BitSet(new long[]{0x0002004060000040L});
    public static final BitSet FOLLOW_49_in_network_def21222 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_def21224 =
            new BitSet(new long[]{0x01E0000000000000L});
    public static final BitSet FOLLOW_autobaud_support_in_network_def21226 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_def21228 =
            new BitSet(new long[]{0x0002004060000040L});
    public static final BitSet FOLLOW_30_in_network_def21237 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_def21239 =
            new BitSet(new long[]{0x0000000000000030L});
    public static final BitSet FOLLOW_max_message_length_in_network_def21241 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_def21243 =
            new BitSet(new long[]{0x0002004060000040L});
    public static final BitSet FOLLOW_network_node_def2_in_network_def21252 =
            new BitSet(new long[]{0x0002004062000040L});
    public static final BitSet FOLLOW_25_in_network_def21262 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_network_name_in_network_node_def21290 =
            new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_network_node_def21292 =
            new BitSet(new long[]{0x0000000080000000L});
    public static final BitSet FOLLOW_31_in_network_node_def21299 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_node_def21302 =
            new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_node_name_in_network_node_def21304 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_node_def21306 =
            new BitSet(new long[]{0x0000000100000000L});
    public static final BitSet FOLLOW_32_in_network_node_def21313 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_node_def21316 =
            new BitSet(new long[]{0x0000000000000080L});
    public static final BitSet FOLLOW_ldf_full_path_in_network_node_def21318 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_node_def21320 =
            new BitSet(new long[]{0x0000002000000000L});
    public static final BitSet FOLLOW_37_in_network_node_def21329 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_node_def21331 =
            new BitSet(new long[]{0x0000300000000040L});
    public static final BitSet FOLLOW_hardware_name_in_network_node_def21333 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_node_def21335 =
            new BitSet(new long[]{0x0000000402000000L});
    public static final BitSet FOLLOW_34_in_network_node_def21342 =
            new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_network_node_def21344 =
            new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_network_support_sid2_in_network_node_def21355 =
            new BitSet(new long[]{0x0000000002000040L});
    public static final BitSet FOLLOW_25_in_network_node_def21365 =
            new BitSet(new long[]{0x0000000002000000L});
    public static final BitSet FOLLOW_25_in_network_node_def21371 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_service_name_in_network_support_sid21394 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_network_support_sid21396 =
            new BitSet(new long[]{0x0000000000000030L});
    public static final BitSet FOLLOW_sid_number_in_network_support_sid21398 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_network_support_sid21400 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_sci_def2_in_lin_hardware_def21427 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_uart_def_in_lin_hardware_def21438 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_39_in_sci_def21477 =
            new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_sci_def21479 =
            new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_sci_detail_def2_in_sci_def21487 =
            new BitSet(new long[]{0x0000000002000040L});
    public static final BitSet FOLLOW_25_in_sci_def21498 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_sci_name_in_sci_detail_def21522 =
            new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_sci_detail_def21525 =
            new BitSet(new long[]{0x0000010000000000L});
    public static final BitSet FOLLOW_40_in_sci_detail_def21532 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_sci_detail_def21534 =
            new BitSet(new long[]{0x0000000000000030L});
    public static final BitSet FOLLOW_sci_chanel_number_in_sci_detail_def21536 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_sci_detail_def21538 =
            new BitSet(new long[]{0x0004000002000000L});
    public static final BitSet FOLLOW_50_in_sci_detail_def21545 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_sci_detail_def21547 =
            new BitSet(new long[]{0x0000000000000030L});
    public static final BitSet FOLLOW_timer_channel_number_in_sci_detail_def21550 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_sci_detail_def21551 =
            new BitSet(new long[]{0x0000000002000000L});
    public static final BitSet FOLLOW_25_in_sci_detail_def21557 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_51_in_uart_def1586 =
            new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_uart_def1588 =
            new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_uart_detail_def_in_uart_def1596 =
            new BitSet(new long[]{0x0000000002000040L});
    public static final BitSet FOLLOW_25_in_uart_def1608 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_uart_name_in_uart_detail_def1632 =
            new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_20_in_uart_detail_def1634 =
            new BitSet(new long[]{0x0010000000000000L});
    public static final BitSet FOLLOW_52_in_uart_detail_def1641 =
            new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_22_in_uart_detail_def1644 =
            new BitSet(new long[]{0x0000000000000030L});
    public static final BitSet FOLLOW_uart_channel_number_in_uart_detail_def1646 =
            new BitSet(new long[]{0x0000000000040000L});
    public static final BitSet FOLLOW_18_in_uart_detail_def1648 =
            new BitSet(new long[]{0x0000000002000000L});
    public static final BitSet FOLLOW_25_in_uart_detail_def1653 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_set_in_xgate_support_status1673 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INT_in_bus_clock_value1692 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_HEX_in_bus_clock_value1698 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INT_in_period_value1710 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_HEX_in_period_value1716 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_mcu_name1728 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INT_in_idle_timeout_value1740 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_HEX_in_idle_timeout_value1746 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INT_in_max_message_length1758 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_HEX_in_max_message_length1764 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_interface_of_name1776 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_44_in_hardware_name1830 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_45_in_hardware_name1876 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_hardware_name1920 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_STRING_in_ldf_full_path1972 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_node_name1985 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_network_name1997 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_sci_name2010 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_interface_type2022 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_57_in_rx_pin_name2075 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_58_in_rx_pin_name2122 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INT_in_rx_pin_name2166 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_57_in_tx_pin_name2259 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_58_in_tx_pin_name2306 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INT_in_tx_pin_name2350 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_set_in_pin_assign_status2405 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INT_in_sci_chanel_number2426 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_HEX_in_sci_chanel_number2432 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INT_in_uart_channel_number2443 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_HEX_in_uart_channel_number2449 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_slic_name2461 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_gpio_name2473 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_uart_name2485 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INT_in_timer_channel_number2506 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_HEX_in_timer_channel_number2512 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INT_in_diagnostic_class2523 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_set_in_resynchronization_support2536 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_set_in_autobaud_support2557 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_service_name2577 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INT_in_sid_number2590 =
            new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_HEX_in_sid_number2596 =
            new BitSet(new long[]{0x0000000000000002L});

}
