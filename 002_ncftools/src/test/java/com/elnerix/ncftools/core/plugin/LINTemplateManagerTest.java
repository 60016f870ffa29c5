/*
 * Checks that the LIN configuration generators produce C files that compile together and contain
 * the expected lines. Each test parses its input scripts into a model: MCU, NPF and LDF for the
 * 16-bit model, or LGN and LDF for the 32-bit one. It then copies the .st templates into a
 * temporary folder and calls the LINTemplateManager generators on the model and that folder.
 * compile writes the outputs beside each other, runs gcc on one C file in syntax-only mode, and
 * returns all generated text for the substring checks, so gcc must be on the PATH.
 */
package com.elnerix.ncftools.core.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.elnerix.ncftools.core.ldf.LDFProcessor;
import com.elnerix.ncftools.core.lgn.LGNProcessor;
import com.elnerix.ncftools.core.mcu.MCUProcessor;
import com.elnerix.ncftools.core.npf.NPFProcessor;
import com.elnerix.ncftools.core.validation.LDFValidatorFactory;
import com.elnerix.ncftools.core.validation.LGNValidatorFactory;
import com.elnerix.ncftools.core.validation.MCUValidatorFactory;
import com.elnerix.ncftools.core.validation.NPFValidatorFactory;
import com.elnerix.ncftools.models.LIN16Model;
import com.elnerix.ncftools.models.LIN32Model;
import com.elnerix.ncftools.models.LINFileOutput;
import com.elnerix.ncftools.models.ldf.LDFScript;
import com.elnerix.ncftools.models.lgn.LGNInterface;
import com.elnerix.ncftools.models.lgn.LGNScript;
import com.elnerix.ncftools.models.npf.NPFNetworkRCR;
import com.elnerix.ncftools.models.npf.NPFScript;

class LINTemplateManagerTest {
	/**
	 * JUnit gives each test its own fresh directory, which is what lets templates() create its
	 * folder without finding one already there.
	 */
	@TempDir
	Path dir;

	/**
	 * The name is resolved by Class.getResourceAsStream: a bare name such as "slave.npf" is looked
	 * up in this class's package, and a name with a leading slash from the root; the bytes are
	 * decoded as UTF-8.
	 */
	static String read(String name) throws Exception {
		try (InputStream in = LINTemplateManagerTest.class.getResourceAsStream(name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	// the templates copied out of the jar into a folder, as the plug-in does
	File templates() throws Exception {
		// Files.createDirectory fails if the folder exists, so this is called once per test.
		File tmp = Files.createDirectory(dir.resolve("ncftemplates")).toFile();
		// Each template resource is copied under its name plus ".st".
		for (String st : new String[] { "lin_hw_cfg_h", "lin16_cfg_h", "lin16_cfg_c", "lin_cfg_types_h", "lin32_cfg_h", "lin32_cfg_c" }) {
			Files.writeString(new File(tmp, st + ".st").toPath(), read("/com/elnerix/ncftools/resources/" + st + ".st"));
		}
		return tmp;
	}

	// writes the files and checks that they compile together, through the given C file
	String compile(String cFile, LINFileOutput... outs) throws Exception {
		// Every output is written under its own file name into dir, the directory gcc runs in, so
		// includes between the generated files resolve there.
		String all = "";
		for (LINFileOutput out : outs) {
			Files.writeString(dir.resolve(out.getFname()), out.getFcontent());
			all += out.getFcontent();
		}
		// -fsyntax-only checks the code without producing object files, -Werror turns each warning
		// into a failure, and -pedantic-errors with -std=c99 rejects non-standard constructs.
		Process gcc = new ProcessBuilder("gcc", "-std=c99", "-pedantic-errors", "-Wall", "-Werror", "-fsyntax-only", cFile)
				.directory(dir.toFile()).redirectErrorStream(true).start();
		// Standard error is merged into this stream, and it is read to the end before waitFor so a
		// full pipe cannot stall gcc.
		String log = new String(gcc.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// On failure the message carries the compiler log followed by all generated text.
		assertEquals(0, gcc.waitFor(), log + all);
		return all;
	}

	@Test
	void npfSlaveNode() throws Exception {
		MCUProcessor mcuProc = new MCUProcessor();
		MCUValidatorFactory mcuFactory = MCUValidatorFactory.newInstance();
		// The MCU factory is set up first because the NPF processor takes it as its second
		// factory.
		mcuProc.setValidatiorFactory(mcuFactory);
		NPFProcessor npfProc = new NPFProcessor();
		NPFValidatorFactory npfFactory = NPFValidatorFactory.newInstance();
		npfProc.setValidatiorFactory(npfFactory, mcuFactory);

		LIN16Model model = new LIN16Model();
		model.setMcuScript(mcuProc.process(new LINProcessorImpl().getMCUContents()));
		NPFScript npf = npfProc.process(read("slave.npf"));
		List<LDFScript> ldfs = new ArrayList<LDFScript>();
		for (NPFNetworkRCR rcr : npf.getNetwork().getNetworkRcrs()) {
			// File names in the NPF network records keep their quotes, so the quotes are stripped
			// before the name is used as a resource.
			LDFScript ldf = new LDFProcessor().process(read(rcr.getFileName().replaceAll("\"", "")), LDFValidatorFactory.newInstance(), npfFactory);
			// Each LDF is tied to the network record that named it.
			ldf.setNpfNetwork(rcr);
			ldfs.add(ldf);
		}
		model.setNpfScript(npf);
		model.setLstLdfScript(ldfs);

		File tmp = templates();
		// Only lin16_cfg.c is compiled, so the headers are checked through what it includes.
		String c = compile("lin16_cfg.c", LINTemplateManager.generateHWCfg(model, tmp),
				LINTemplateManager.generateCfgHeader(model, tmp), LINTemplateManager.generateCfgSource(model, tmp));
		// channel 1 of the MCU, its register address in the MCU configuration
		assertTrue(c.contains("#define SCI1_CHANNEL 1\n#define SCI1_REG_ADDR 0x00D0"), c);
		// The node of this NPF is a slave, so its master flag is 0.
		assertTrue(c.contains("#define LI0_MASTER 0"), c);
		assertTrue(c.contains("#define LI0_SID_READ_BY_IDENTIFIER 0xB2"), c);
		// LSM_Frm1: id 2, length 2, published by LSM; LeftSwitch at bit 8 of it
		assertTrue(c.contains("{ 0x02, 0x42, 2, LIN_FRM_UNCD, LIN_RES_PUB }"), c);
		assertTrue(c.contains("{ LI0_FRM_LSM_Frm1, 8, 8, 1, (const l_u16[]){ 0x0 } }"), c);
		assertTrue(c.contains("{ .type = LIN_SCH_FRAME, .frame = LI0_FRM_LSM_Frm2, .delay = 20.0 }"), c);
		// AssignNAD {LSM}: initial NAD 1, supplier 0x1E, function 1, configured NAD 0x20
		assertTrue(c.contains(".data = { 0x01, 0x06, 0xB0, 0x1E, 0x00, 0x01, 0x00, 0x20 }"), c);
	}

	@Test
	void lgnTwoInterfaces() throws Exception {
		LGNProcessor lgnProc = new LGNProcessor();
		LGNValidatorFactory lgnFactory = LGNValidatorFactory.newInstance();
		lgnProc.setValidatiorFactory(lgnFactory);
		// This path uses an LGN script instead of NPF and MCU scripts, and sets no network record
		// on the LDFs.
		LGNScript lgn = lgnProc.process(read("two.lgn"));
		List<LDFScript> ldfs = new ArrayList<LDFScript>();
		for (LGNInterface ifc : lgn.getLgnInterfaces()) {
			// Each interface names its LDF file with quotes, stripped as in the NPF test.
			ldfs.add(new LDFProcessor().process(read(ifc.getFileName().replaceAll("\"", "")), LDFValidatorFactory.newInstance(), lgnFactory));
		}
		LIN32Model model = new LIN32Model();
		model.setLgnScript(lgn);
		model.setLstLdfScript(ldfs);

		File tmp = templates();
		// The 32-bit model gets a types header in place of the hardware configuration, and
		// compiles through lin32_cfg.c.
		String c = compile("lin32_cfg.c", LINTemplateManager.generateCfgTypes(model, tmp),
				LINTemplateManager.generateCfgHeader(model, tmp), LINTemplateManager.generateCfgSource(model, tmp));
		// There is one handle per LGN interface, in the order the interfaces are listed.
		assertTrue(c.contains("typedef enum { SCI0_IFC, SCI1_IFC } l_ifc_handle;"), c);
		assertTrue(c.contains("#define SCI0_PROTOCOL_VERSION \"2.1\"\n#define SCI0_BAUD_RATE 19200UL\n#define SCI0_MASTER 1"), c);
		// the master subscribes to the frames of the slaves and sends the master requests
		assertTrue(c.contains("{ 0x03, 0x03, 1, LIN_FRM_UNCD, LIN_RES_SUB }"), c);
		assertTrue(c.contains("{ 0x3C, 0x3C, 8, LIN_FRM_DIAG, LIN_RES_PUB }"), c);
		// and has the attributes of both slaves, here with LIN 2.0 message ids
		assertTrue(c.contains(".cfg_frames = (const l_u8[]){ SCI1_FRM_LSM_Frm1, SCI1_FRM_CEM_Frm1 }, .cfg_msg_ids = (const l_u16[]){ 0x1001, 0x1002 }"), c);
		assertTrue(c.contains(".cfg_frames = (const l_u8[]){ SCI1_FRM_RSM_Frm1, SCI1_FRM_CEM_Frm1 }, .cfg_msg_ids = (const l_u16[]){ 0x1003, 0x1004 }"), c);
	}
}
