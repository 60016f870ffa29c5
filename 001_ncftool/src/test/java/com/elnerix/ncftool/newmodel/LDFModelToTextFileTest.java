/*
 * Exercises the LDF text writer together with model cloning. The first test checks that a clone
 * writes the same text. It then edits the copy's node name, signal offset, schedule delay and node
 * attribute, and checks that the original's text is unchanged while the copy's differs. The second
 * test adds a schedule table holding one item of each command kind, plus an encoding type with a
 * physical value and a representation. It checks the exact line each writes and that a clone of
 * this model writes the same text.
 */
package com.elnerix.ncftool.newmodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnerix.ncftool.newmodel.ldf.AssignFrameIDCommand;
import com.elnerix.ncftool.newmodel.ldf.AssignFrameIDRangeCommand;
import com.elnerix.ncftool.newmodel.ldf.AssignNADCommand;
import com.elnerix.ncftool.newmodel.ldf.ConditionalChangeNADCommand;
import com.elnerix.ncftool.newmodel.ldf.DataDumpCommand;
import com.elnerix.ncftool.newmodel.ldf.FreeFormatCommand;
import com.elnerix.ncftool.newmodel.ldf.IScheduleCommand;
import com.elnerix.ncftool.newmodel.ldf.LDFModel;
import com.elnerix.ncftool.newmodel.ldf.Node;
import com.elnerix.ncftool.newmodel.ldf.PhysicalValue;
import com.elnerix.ncftool.newmodel.ldf.SaveConfigurationCommand;
import com.elnerix.ncftool.newmodel.ldf.ScheduleItem;
import com.elnerix.ncftool.newmodel.ldf.ScheduleTable;
import com.elnerix.ncftool.newmodel.ldf.SignalEncodingType;
import com.elnerix.ncftool.newmodel.ldf.SignalRepresentation;
import com.elnerix.ncftool.test.CreateModel;

import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class LDFModelToTextFileTest {

	@Test
	void cloneIsADeepCopy() {
		LDFModel model = CreateModel.createLDFModel();
		LDFModel copy = model.clone();
		String text = LDFModelToTextFile.modelToText(model);
		// A known fragment is checked first, so the equality below cannot pass on two texts that
		// both lack the content.
		assertTrue(text.contains("AssignNAD {S1}"), text);
		assertEquals(text, LDFModelToTextFile.modelToText(copy));

		copy.getSlaveNode("S2").setName("S9");
		copy.getUnconditionalFrame("MasterMessage").getSignals().get(0).setOffset(4);
		copy.getSchTables().get(0).getItems().get(0).setDelay(50.0);
		copy.getNodeAttributes().get(0).setP2Min(70.0);
		// Each edit reaches a different nested object; if the clone shared any of them, the
		// original's text would change here.
		assertEquals(text, LDFModelToTextFile.modelToText(model));
		// At least one of the edits must show up in the written text.
		assertNotEquals(text, LDFModelToTextFile.modelToText(copy));
	}

	@Test
	void scheduleTableWritesEachCommandKind() {
		LDFModel model = CreateModel.createLDFModel();
		Node s1 = model.getNode("S1");
		// The second argument, 0, appears in the output after the node name, giving
		// "AssignFrameIdRange {S1, 0, 10, 20}".
		AssignFrameIDRangeCommand range = new AssignFrameIDRangeCommand(s1, 0);
		range.getPids().add(10);
		range.getPids().add(20);
		IScheduleCommand[] cmds = { model.getFrame("MasterMessage"), model.getFrame("MasterReq"),
				new AssignNADCommand(s1), new ConditionalChangeNADCommand(1, 2, 3, 4, 5, 6),
				new DataDumpCommand(s1, 1, 2, 3, 4, 5), new SaveConfigurationCommand(s1), range,
				new AssignFrameIDCommand(s1, model.getFrame("Slave1Event")),
				new FreeFormatCommand(new int[] { 60, 178, 0, 0, 255, 127, 255, 255 }) };
		ScheduleTable table = new ScheduleTable("AllCommands");
		for (IScheduleCommand cmd : cmds) {
			// Every item gets the same 10.0 delay, so one pattern below fits all lines.
			table.addScheduleItem(new ScheduleItem(cmd, 10.0));
		}
		model.addSchTable(table);
		SignalEncodingType enc = new SignalEncodingType("TempEncoding");
		enc.getItems().add(new PhysicalValue(0, 250, 0.5, -40.0, "\"degC\""));
		model.addSignalEncodingType(enc);
		model.addSignalRepresentation(new SignalRepresentation(enc, model.getSignal("M2S1_1")));

		String text = LDFModelToTextFile.modelToText(model);
		String[] expected = { "MasterMessage", "MasterReq", "AssignNAD {S1}", "ConditionalChangeNAD {1, 2, 3, 4, 5, 6}",
				"DataDump {S1, 1, 2, 3, 4, 5}", "SaveConfiguration {S1}", "AssignFrameIdRange {S1, 0, 10, 20}",
				"AssignFrameId {S1, Slave1Event}", "FreeFormat {60, 178, 0, 0, 255, 127, 255, 255}" };
		for (String cmd : expected) {
			// The pattern is a newline, six spaces, the quoted command text, one or more padding
			// spaces, then "delay 10.0 ms;" and a newline. For example "      AssignNAD {S1}
			// delay 10.0 ms;" matches whatever the padding width is.
			assertTrue(Pattern.compile("\n {6}" + Pattern.quote(cmd) + " +delay 10\\.0 ms;\n").matcher(text).find(), cmd);
		}
		// Fields are written comma-separated without spaces: min, max, scale, offset, unit.
		assertTrue(text.contains("\n      physical_value,0,250,0.5,-40.0,\"degC\";\n"), text);
		// The clone must carry every command kind and the encodings as well.
		assertEquals(text, LDFModelToTextFile.modelToText(model.clone()));
	}
}
