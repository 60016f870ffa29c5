/*
 * Each round-trip test reads a resource, parses it with ParserUtils, converts the script with
 * ModelConverter, loads the result into the matching form and refreshes it. It then compares the
 * text the model writer gives back with the input. Other tests alter the input by string
 * replacement to check syntax error reporting, removal of references to undefined names, and
 * optional sections. The shell is the one piece of state the tests share through the form
 * constructors, and it is disposed after each test.
 */
package com.elnerix.ncftool.newmodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnerix.ncftool.editors.forms.FormHistoryTest;
import com.elnerix.ncftool.editors.forms.LdfMainForm;
import com.elnerix.ncftool.editors.forms.LgnMainForm;
import com.elnerix.ncftool.editors.forms.NewNpfMainForm;
import com.elnerix.ncftool.editors.forms.OldNpfMainForm;
import com.elnerix.ncftool.newmodel.npf.NPFModel;
import com.elnerix.ncftools.models.error.ErrorCode;
import com.elnerix.ncftools.models.error.LINError;
import com.elnerix.ncftools.models.ldf.LDFScript;
import com.elnerix.ncftools.models.lgn.LGNScript;
import com.elnerix.ncftools.models.npf.NPFScript;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The page switches of the three multi-page editors without their workbench part: the text is
 * parsed, converted, loaded into the form the editor shows, and written back from the form's model.
 */
class ModelConverterTest {

	/**
	 * JUnit 5 creates a new instance for each test method by default, so each test gets a fresh
	 * shell.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void dispose() {
		shell.dispose();
	}

	/**
	 * Names resolve against this class's package; a missing resource gives a null stream and the
	 * call fails with NullPointerException. Comparisons are character for character, so the
	 * resource's line endings and spacing matter.
	 */
	static String read(String name) throws Exception {
		try (InputStream in = ModelConverterTest.class.getResourceAsStream(name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	void ldfPageSwitchGivesTheFileBack() throws Exception {
		String text = read("lin20_small.ldf");
		LDFScript script = ParserUtils.parseLDF(text, "cfg/lin20_small.ldf", true);
		assertFalse(script.getValidationError().hasErrors(), script.getValidationError().getAllErrors().toString());
		LdfMainForm form = new LdfMainForm(shell, 0);
		form.setLdfModel(ModelConverter.ldfOldToNew(script));
		// The form is refreshed before writing back, so any change the form makes to its model
		// while showing it would break the equality.
		form.updateViewAll();
		assertEquals(text, LDFModelToTextFile.modelToText(form.getLdfModel()));

		List<LINError> errs = ParserUtils.parseLDF(text.replace("19.2 kbps", "19.2 kbs"), "cfg/lin20_small.ldf", true)
				.getValidationError().getAllErrors();
		assertEquals(1, errs.size(), errs.toString());
		assertEquals(ErrorCode.SYNTAX_ERROR, errs.get(0).getCode());
		assertEquals(5, errs.get(0).getLineNum());
		// The error text carries only the file name, not the "cfg/" path passed in.
		assertTrue(errs.get(0).toString().startsWith("lin20_small.ldf (line 5)"), errs.get(0).toString());

		// Without schedule tables the encodings and representations come back too.
		String noTables = text.substring(0, text.indexOf("Schedule_tables {")) + text.substring(text.indexOf("/* ----------SIGNAL ENCODDING"));
		form = new LdfMainForm(shell, 0);
		form.setLdfModel(ModelConverter.ldfOldToNew(ParserUtils.parseLDF(noTables, "cfg/lin20_small.ldf", true)));
		form.updateViewAll();
		assertEquals(noTables, LDFModelToTextFile.modelToText(form.getLdfModel()));

		// A LIN 2.x speed with three decimals is kept.
		String lin10k = text.replace("19.2 kbps", "10.417 kbps");
		form.setLdfModel(ModelConverter.ldfOldToNew(ParserUtils.parseLDF(lin10k, "cfg/lin20_small.ldf", true)));
		form.updateViewAll();
		assertEquals(lin10k, LDFModelToTextFile.modelToText(form.getLdfModel()));
	}

	@Test
	void ldfPageSwitchLeavesOutWhatNamesSomethingUndefined() throws Exception {
		// Each replacement names a node, signal or frame that the file does not define.
		String text = read("lin20_small.ldf").replace("0x0,                  LSM, CEM;\n}", "0x0,                  LSX, CEM;\n}")
				.replace("LSM,RSM;", "LSX,RSM;").replace("LSMerror            , 0;", "LSMerror            , 0;\n      LSMerrox            , 1;")
				.replace("0x3, RSM ", "0x3, RSX ").replace("0x3a, LSM_Frm1;", "0x3a, LSM_Frm1, LSM_Frx;")
				.replace("/* ----------EVENT", "Sporadic_frames {\n   CEM_Sporadic : CEM_Frm1, CEM_Frx;\n}\n/* ----------EVENT")
				.replace("CEM_Frm1                = 0x1002;", "CEM_Frx                 = 0x1002;")
				.replace("= RSMerror;", "= RSMerrox;").replace(":LightReq;", ":LightReq, LightRex;")
				.replace("Normal_Table {\n", "Normal_Table {\n      CEM_Frx delay 20.0 ms;\n")
				// Lists left with no entry: a signal's only subscriber, a schedule table's only entry.
				.replace("RSM, CEM;", "RSM, CEX;").replace("Diag_Table {", "One_Table {\n      RSM_Frx delay 20.0 ms;\n   }\n   Diag_Table {");
		LDFScript script = ParserUtils.parseLDF(text, "cfg/lin20_small.ldf", true);
		String errs = script.getValidationError().getAllErrors().toString();
		// All nine names must appear in the errors, so the parse still returns a script despite
		// them.
		for (String name : new String[] { "LSX", "RSX", "LSMerrox", "LSM_Frx", "CEM_Frx", "RSMerrox", "LightRex", "CEX", "RSM_Frx" }) {
			assertTrue(errs.contains(name), name + " not in " + errs);
		}
		LdfMainForm form = new LdfMainForm(shell, 0);
		// The runnable is cancelled with timerExec(-1, guard) once the three form calls return,
		// which removes any pending timer for it so it cannot fire in a later test.
		Runnable guard = FormHistoryTest.closeDialogsLater(shell.getDisplay(), shell);
		form.setLdfModel(ModelConverter.ldfOldToNew(script));
		form.updateViewAll();
		form.validateAll();
		shell.getDisplay().timerExec(-1, guard);
		assertNotNull(form.getHisMan().getCurrent());

		String back = LDFModelToTextFile.modelToText(form.getLdfModel());
		// References to undefined names must not be written out as the word null.
		assertFalse(back.contains("null"), back);
		List<LINError> left = ParserUtils.parseLDF(back, "cfg/lin20_small.ldf", true).getValidationError().getAllErrors();
		// Reparsing the written text must give no error at all, so every undefined reference was
		// removed, including entries whose lists became empty.
		assertTrue(left.isEmpty(), left + "\n" + back);
	}

	@Test
	void npfPageSwitchGivesTheFileBackInBothLayouts() throws Exception {
		// The file already holds what the form enforces for diagnostic class 1 (message length 6,
		// the class's mandatory SIDs on every network), so loading it changes nothing.
		String text = read("new_layout.npf");
		NPFScript script = ParserUtils.parseNPF(text, "new_layout.npf");
		assertFalse(script.getValidationError().hasErrors(), script.getValidationError().getAllErrors().toString());
		NewNpfMainForm form = new NewNpfMainForm(shell, 0);
		form.setNpfModel(ModelConverter.npfOldToNew(script));
		form.updateAllView();
		assertEquals(text, NPFModelToTextFile.modelToText(form.getNpfModel()));

		// The old layout goes through its own form and converter and must also come back
		// unchanged.
		assertEquals(read("old_layout.npf"), oldLayoutPageSwitch(read("old_layout.npf")));
	}

	/**
	 * Loads an old-layout file into its form and gives the text written back from the form's model.
	 */
	private String oldLayoutPageSwitch(String text) {
		NPFScript script = ParserUtils.parseNPF(text, "old_layout.npf");
		assertFalse(script.getValidationError().hasErrors(), script.getValidationError().getAllErrors().toString());
		OldNpfMainForm oldForm = oldLayoutForm(script);
		// Loading the model must have recorded at least one history entry.
		assertTrue(oldForm.getHisMan().count() > 0);
		// The network table shows one row per network of the parsed script.
		assertEquals(script.getNetwork().totalNetwork(), oldForm.getTblNetwork().getItemCount());
		return NPFModelToTextFile.modelToText(oldForm.getNpfModel());
	}

	private OldNpfMainForm oldLayoutForm(NPFScript script) {
		OldNpfMainForm oldForm = new OldNpfMainForm(shell, 0);
		// The old layout uses its own converter, not the one for the new layout.
		oldForm.setNpfModel(ModelConverter.oldNpfOldToNew(script));
		// The form's history snapshot prints to the console, standing in for the workbench's.
		Runnable guard = FormHistoryTest.closeDialogsLater(shell.getDisplay(), shell);
		oldForm.updateAllView();
		shell.getDisplay().timerExec(-1, guard);
		return oldForm;
	}

	@Test
	void oldLayoutFormRemovesWhatNamesSomethingUndefined() throws Exception {
		// LI0 names a device that no hardware has, so Net0 on it goes too; Net1 names no interface.
		NPFScript script = ParserUtils.parseNPF(read("old_layout.npf").replace("= SCI0;", "= SCIX;").replace("= LI1;", "= LIX;"),
				"old_layout.npf");
		OldNpfMainForm form = oldLayoutForm(script);
		// Only one interface row remains after the form has removed what named something
		// undefined.
		assertEquals(1, form.getTblInterface().getItemCount());

		String back = NPFModelToTextFile.modelToText(form.getNpfModel());
		for (LINError err : ParserUtils.parseNPF(back, "old_layout.npf").getValidationError().getAllErrors()) {
			// Semantic errors are allowed in the written text; only a syntax error fails here.
			assertFalse(err.getCode() == ErrorCode.SYNTAX_ERROR, err + "\n" + back);
		}
		// The writer prints "LI1 {" with a space but "SCI0{" without one; no network section may
		// remain.
		assertTrue(back.contains("LI1 {") && back.contains("SCI0{") && !back.contains("Net"), back);
	}

	@Test
	void npfWithoutDiagnosticClassKeepsItsNetworks() throws Exception {
		// A minimal file inline with no diagnostic_class entry.
		NPFScript script = ParserUtils.parseNPF("LIN_node_config_file;\n"
				+ "mcu { mcu_name = MC9S08SC4; bus_clock = 8000000; }\n"
				+ "network { idle_timeout = 4 s; LI0 { node = Slave1; file = \"a.ldf\"; device = gpio; } }\n", "gpio.npf");
		assertFalse(script.getValidationError().hasErrors(), script.getValidationError().getAllErrors().toString());
		NPFModel model = ModelConverter.npfOldToNew(script);
		// The single network survives conversion with its LDF file name.
		assertEquals(1, model.getNetworks().size());
		assertEquals("a.ldf", model.getNetworks().get(0).getLdfFile());

		// The old layout keeps its network and timer sections too, also without its xgate_support
		// entry; the form's combo starts at class 1.
		String text = read("old_layout.npf");
		// With the class line removed, the output still equals the full original text, so the
		// writer emits the class 1 line again.
		assertEquals(text, oldLayoutPageSwitch(text.replace("   diagnostic_class              = 1;\n", "")));
		// Without xgate_support the text is not compared whole; only the interface, the SCI1
		// device and the timer period must remain.
		String back = oldLayoutPageSwitch(text.replace("   xgate_support                 = yes;                      /* Support XGATE Co-Processor */\n", ""));
		assertTrue(back.contains("LI1 {") && back.contains("SCI1{") && back.contains("period"), back);
	}

	@Test
	void lgnPageSwitchGivesTheFileBack() throws Exception {
		String text = read("example.lgn");
		LGNScript script = ParserUtils.parseLGN(text, "example.lgn");
		assertFalse(script.getValidationError().hasErrors(), script.getValidationError().getAllErrors().toString());
		LgnMainForm form = new LgnMainForm(shell, 0);
		form.setLGNModel(ModelConverter.lgnOldToNew(script));
		// For LGN the form is refreshed by updateInterface before its model is written back.
		form.updateInterface();
		assertEquals(text, LGNModelToTextFile.modelToText(form.getLGNModel()));
	}
}
