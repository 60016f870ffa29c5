/*
 * Builds LDF, NPF and LGN forms from test resources, sometimes changed by plain string
 * replacement, and checks the exact message list from validateAll. messages keeps only the error
 * texts, in order, so each equality check also covers the number and order of the reports. Every
 * test uses the shell field and disposes it afterwards. npfFormIn gives an NPF form whose parent
 * directory is a temporary folder, so an LDF file placed there is found. One test checks that
 * AssignFrameIDDetail keeps the node of the item it shows.
 */
package com.elnerix.ncftool.editors.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnerix.ncftool.editors.forms.ldfdialog.AssignFrameIDDetail;
import com.elnerix.ncftool.editors.validation.GroupLINFormError;
import com.elnerix.ncftool.editors.validation.LINFormError;
import com.elnerix.ncftool.newmodel.ModelConverter;
import com.elnerix.ncftool.newmodel.ParserUtils;
import com.elnerix.ncftool.newmodel.ldf.AssignFrameIDCommand;
import com.elnerix.ncftool.newmodel.ldf.LDFModel;
import com.elnerix.ncftool.newmodel.ldf.ScheduleItem;
import com.elnerix.ncftool.newmodel.npf.NPFModel;
import com.elnerix.ncftool.test.CreateModel;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * validateAll of each form kind, as the Validate command and the page switches call it.
 */
class FormValidationTest {

	/**
	 * JUnit 5 makes a new instance for each test method by default, so every test gets a fresh
	 * shell.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void dispose() {
		shell.dispose();
	}

	private static String read(String name) throws Exception {
		try (InputStream in = FormValidationTest.class.getResourceAsStream("/com/elnerix/ncftool/newmodel/" + name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private GroupLINFormError validateLdf(String text) {
		LdfMainForm form = new LdfMainForm(shell, 0);
		form.setLdfModel(ModelConverter.ldfOldToNew(ParserUtils.parseLDF(text, "lin20_small.ldf", true)));
		form.updateViewAll();
		return form.validateAll();
	}

	private static List<String> messages(GroupLINFormError errs) {
		List<String> msgs = new ArrayList<String>();
		for (LINFormError err : errs.getErrors()) {
			msgs.add(err.getErrMsg());
		}
		return msgs;
	}

	@Test
	void ldfFormWantsTheEventFrameAmongItsPublishersConfigurableFrames() throws Exception {
		String text = read("lin20_small.ldf");
		String missing = "In node attribute 'LSM'. you must add Switch_Event frame to Configurable Frame";
		List<String> errs = messages(validateLdf(text));
		assertTrue(errs.contains(missing), errs.toString());

		// Listing Switch_Event among the configurable frames must remove just that message.
		// remove(Object) drops its first occurrence, and the other messages must stay the same and
		// in the same order.
		List<String> after = messages(validateLdf(text.replace("LSM_Frm1                = 0x1001;\n",
				"LSM_Frm1                = 0x1001;\n         Switch_Event            = 0x1005;\n")));
		errs.remove(missing);
		assertEquals(errs, after);
	}

	@Test
	void ldfFormChecksScheduleDelaysUnderACommaLocale() throws Exception {
		Locale old = Locale.getDefault();
		// The German locale writes decimals with a comma; the schedule delays of the file must
		// still raise no "Delay of frame" message.
		Locale.setDefault(Locale.GERMANY);
		try {
			List<String> errs = messages(validateLdf(read("lin20_small.ldf")));
			assertTrue(errs.stream().noneMatch(m -> m.startsWith("Delay of frame")), errs.toString());
		} finally {
			// The default locale is restored even on failure, so other tests keep their locale.
			Locale.setDefault(old);
		}
	}

	@Test
	void assignFrameIdItemKeepsItsNode() {
		LDFModel model = CreateModel.createLDFModel();
		model.setProtocolVersion("2.0");
		AssignFrameIDDetail detail = new AssignFrameIDDetail(shell, model);
		// The item pairs node S3 with MasterMessage, at a 20.0 delay. Both the combo box and the
		// item the detail gives back must keep S3.
		detail.updateForm(new ScheduleItem(new AssignFrameIDCommand(model.getNode("S3"), model.getFrame("MasterMessage")), 20.0));
		assertEquals("S3", detail.getCboNode().getText());
		assertEquals("S3", ((AssignFrameIDCommand) detail.getScheduleItem().getCommand()).getNode().getName());
	}

	@Test
	void npfFormFindsADoubledTimerChannel() throws Exception {
		// As written, both SCI entries have no timer (-1): that is no duplicate.
		String text = read("new_layout.npf");
		// Unchanged, the NPF file raises no message at all.
		assertEquals(List.of(), messages(validateNpf(text)));
		// Both SCI entries get timer channel 1, which must give exactly one message.
		String doubled = text.replace("sci_channel                = 0;", "sci_channel                = 0;\n      timer_channel              = 1;")
				.replace("sci_channel                = 1;", "sci_channel                = 1;\n      timer_channel              = 1;");
		assertEquals(List.of("Timer channel 1 is used by more than one hardware."), messages(validateNpf(doubled)));
	}

	@Test
	void npfFormChecksTheMessageLengthAndCopesWithNoMcu() throws Exception {
		NPFModel model = ModelConverter.npfOldToNew(ParserUtils.parseNPF(read("new_layout.npf"), "new_layout.npf"));
		model.setDiagnosticClass(2);
		// Diagnostic class 2 with a message length of 0 must give the length message and nothing
		// else.
		model.setMessageLength(0);
		NewNpfMainForm form = new NewNpfMainForm(shell, 0);
		form.setNpfModel(model);
		form.updateAllView();
		assertEquals(List.of("Message Length must be greater than 0."), messages(form.validateAll()));

		// Once the MCU is removed, a new form reports nothing, not even the length message.
		model.setMcu(null);
		form = new NewNpfMainForm(shell, 0);
		form.setNpfModel(model);
		form.updateAllView();
		assertEquals(List.of(), messages(form.validateAll()));
	}

	private GroupLINFormError validateNpf(String text) throws Exception {
		NewNpfMainForm form = new NewNpfMainForm(shell, 0);
		form.setNpfModel(ModelConverter.npfOldToNew(ParserUtils.parseNPF(text, "new_layout.npf")));
		form.updateAllView();
		return form.validateAll();
	}

	@Test
	void npfFormReportsANodeItsLdfLacks(@TempDir File dir) throws Exception {
		// Both networks name lin20_small.ldf, beside the NPF file, as the editor finds it.
		Files.writeString(new File(dir, "lin20_small.ldf").toPath(), read("lin20_small.ldf"));
		// Both networks now name lin20_small.ldf, and Slave1 becomes LSM.
		String text = read("new_layout.npf").replace("network1.ldf", "lin20_small.ldf").replace("network2.ldf", "lin20_small.ldf")
				.replace("Slave1", "LSM");
		NewNpfMainForm form = npfFormIn(shell, dir);
		// Slave1 is now LSM, and Slave2 is replaced by RSM or kept as is. With RSM nothing is
		// reported, while Slave2 gives one message naming network LI1.
		for (String node : new String[] { "RSM", "Slave2" }) {
			form.setNpfModel(ModelConverter.npfOldToNew(ParserUtils.parseNPF(text.replace("Slave2", node), "new_layout.npf")));
			form.updateAllView();
			List<String> errs = messages(form.validateAll());
			assertEquals(node.equals("RSM") ? List.of() : List.of("Node 'Slave2' of network 'LI1' does not exist in its LDF file."), errs);
		}
	}

	/**
	 * A new-layout form whose NPF file lies in dir, as the active editor gives it in the
	 * workbench.
	 */
	static NewNpfMainForm npfFormIn(Shell shell, File dir) {
		// Only getParentDir is overridden; the rest of the form is unchanged.
		return new NewNpfMainForm(shell, 0) {
			@Override
			protected File getParentDir() {
				return dir;
			}
		};
	}

	@Test
	void lgnFormFindsADoubledSciChannel() throws Exception {
		LgnMainForm form = new LgnMainForm(shell, 0);
		// After the replacement, SCI0 is used by more than one interface, so exactly one message
		// must name it.
		form.setLGNModel(ModelConverter.lgnOldToNew(ParserUtils.parseLGN(read("example.lgn").replace("SCI1", "SCI0"), "example.lgn")));
		form.updateInterface();
		assertEquals(List.of("SCI channel 'SCI0' is used by more than one interface."), messages(form.validateAll()));
	}
}
