/*
 * Builds one LDFModel by hand and returns it, filled in a fixed order: master node, five slave
 * nodes, signals, unconditional frames, a sporadic frame, attributes for S1 and one schedule
 * table. Each later step reuses object instances built earlier instead of looking them up by name.
 * Signals hold their publisher and subscriber nodes, frames wrap signals in SignalInFrame entries
 * with offsets, and the sporadic frame, S1's attributes and the schedule item point back at f1,
 * errs1, f2_event and s1. Each call builds a fresh, separate model.
 */
package com.elnerix.ncftool.test;

import com.elnerix.ncftool.newmodel.ldf.AssignNADCommand;
import com.elnerix.ncftool.newmodel.ldf.ConfigurableFrame;
import com.elnerix.ncftool.newmodel.ldf.ConfigurableFrame21;
import com.elnerix.ncftool.newmodel.ldf.IScheduleCommand;
import com.elnerix.ncftool.newmodel.ldf.LDFModel;
import com.elnerix.ncftool.newmodel.ldf.MasterNode;
import com.elnerix.ncftool.newmodel.ldf.NodeAttribute;
import com.elnerix.ncftool.newmodel.ldf.ScheduleItem;
import com.elnerix.ncftool.newmodel.ldf.ScheduleTable;
import com.elnerix.ncftool.newmodel.ldf.SignalArray;
import com.elnerix.ncftool.newmodel.ldf.SignalInFrame;
import com.elnerix.ncftool.newmodel.ldf.SignalScalar;
import com.elnerix.ncftool.newmodel.ldf.SlaveNode;
import com.elnerix.ncftool.newmodel.ldf.SporadicFrame;
import com.elnerix.ncftool.newmodel.ldf.UnconditionalFrame;

import java.util.ArrayList;
import java.util.List;

public class CreateModel {
	public static LDFModel createLDFModel() {
		LDFModel model = new LDFModel();
		model.setProtocolVersion("2.1");
		model.setLanguageVersion("2.1");
		model.setBaudrate(9.6F);
		
		// 1. create master node
		MasterNode mn = new MasterNode();
		mn.setName("M1");
		mn.setTimeBase(5);
		mn.setJitter(0.1F);
		model.setMasterNode(mn);
		
		// 2. create slave nodes
		SlaveNode s1 = new SlaveNode("S1");
		SlaveNode s2 = new SlaveNode("S2");
		SlaveNode s3 = new SlaveNode("S3");
		SlaveNode s4 = new SlaveNode("S4");
		SlaveNode s5 = new SlaveNode("S5");
		model.addSlaveNode(s1);
		model.addSlaveNode(s2);
		model.addSlaveNode(s3);
		model.addSlaveNode(s4);
		model.addSlaveNode(s5);
		
		// One 1-bit error signal per slave, each published by its own slave with the master as
		// sole subscriber; errs1 is reused below as S1's response error.
		SignalScalar errs1 = new SignalScalar("S1Err", 1);
		errs1.setPublisher(s1);
		errs1.setInitValue(0);
		errs1.addSubscriber(mn);
		
		SignalScalar errs2 = new SignalScalar("S2Err", 1);
		errs2.setPublisher(s2);
		errs2.setInitValue(0);
		errs2.addSubscriber(mn);
		
		SignalScalar errs3 = new SignalScalar("S3Err", 1);
		errs3.setPublisher(s3);
		errs3.setInitValue(0);
		errs3.addSubscriber(mn);
		
		SignalScalar errs4 = new SignalScalar("S4Err", 1);
		errs4.setPublisher(s4);
		errs4.setInitValue(0);
		errs4.addSubscriber(mn);
		
		SignalScalar errs5 = new SignalScalar("S5Err", 1);
		errs5.setPublisher(s5);
		errs5.setInitValue(0);
		errs5.addSubscriber(mn);
		
		model.addSignal(errs1);
		model.addSignal(errs2);
		model.addSignal(errs3);
		model.addSignal(errs4);
		model.addSignal(errs5);
		
		
		// 3. create signals
		SignalScalar ss1 = new SignalScalar("M2S1_1", 8);
		// ss1 and ss2 flow from the master to S1 and S2, with widths 8 and 6.
		ss1.setPublisher(mn);
		ss1.setInitValue(0);
		ss1.addSubscriber(s1);
		SignalScalar ss2 = new SignalScalar("M2S2_1", 6);
		ss2.setPublisher(mn);
		ss2.setInitValue(0);
		ss2.addSubscriber(s2);
		
		SignalScalar ss3 = new SignalScalar("S12M_1", 8);
		ss3.setPublisher(s1);
		ss3.setInitValue(0);
		ss3.addSubscriber(mn);
		SignalScalar ss4 = new SignalScalar("S31M_1", 8);
		ss4.setPublisher(s3);
		// ss4 is the only scalar signal here with a non-zero initial value.
		ss4.setInitValue(1);
		ss4.addSubscriber(mn);
		
		// Array signal of width 16: an empty list is installed first, then the two initial values
		// 1 and 200 are appended through getInitValues(); it has two subscribers, the master and
		// S1.
		SignalArray sa1 = new SignalArray("S42M_1", 16);
		sa1.setPublisher(s4);
		sa1.setInitValues(new ArrayList<Integer>());
		sa1.getInitValues().add(1);
		sa1.getInitValues().add(200);
		sa1.addSubscriber(mn);
		sa1.addSubscriber(s1);
		
		model.addSignal(ss1);
		model.addSignal(ss2);
		model.addSignal(ss3);
		model.addSignal(ss4);
		model.addSignal(sa1);
		
		// 4. create frames
		UnconditionalFrame f1 = new UnconditionalFrame("MasterMessage", 1, 2, mn);
		// Entries are appended in the order ss1 (offset 8) then ss2 (offset 0), so the list order
		// differs from offset order.
		ArrayList<SignalInFrame> f1ss = new ArrayList<SignalInFrame>();
		SignalInFrame sif1 = new SignalInFrame();
		sif1.setSignal(ss1);
		sif1.setOffset(8);
		f1ss.add(sif1);
		// A new SignalInFrame is needed here; reusing the first instance would put one object in
		// the list twice, and setSignal(ss2) would overwrite ss1.
		sif1 = new SignalInFrame();
		sif1.setSignal(ss2);
		sif1.setOffset(0);
		f1ss.add(sif1);
		f1.setSignals(f1ss);
		
		UnconditionalFrame f2_event = new UnconditionalFrame("Slave1Event", 12, 3, s1);
		ArrayList<SignalInFrame> f2ss = new ArrayList<SignalInFrame>();
		SignalInFrame sif2 = new SignalInFrame();
		sif2.setSignal(ss3);
		sif2.setOffset(8);
		f2ss.add(sif2);
		f2_event.setSignals(f2ss);
		
		// Despite their names, f2_event and f3_event are plain UnconditionalFrame objects, listed
		// with f1 in uncFrames.
		UnconditionalFrame f3_event = new UnconditionalFrame("Slave3Event", 13, 3, s3);
		ArrayList<SignalInFrame> f3ss = new ArrayList<SignalInFrame>();
		SignalInFrame sif3 = new SignalInFrame();
		sif3.setSignal(ss4);
		sif3.setOffset(9);
		f3ss.add(sif3);
		f3_event.setSignals(f3ss);
		
		ArrayList<UnconditionalFrame> uncFrames = new ArrayList<UnconditionalFrame>();
		uncFrames.add(f1);
		uncFrames.add(f2_event);
		uncFrames.add(f3_event);
		model.setUnconditionalFrames(uncFrames);
		
		// 5. create sporadic frames
		SporadicFrame spoFrame1 = new SporadicFrame();
		spoFrame1.setName("MasterMessages");
		List<UnconditionalFrame> spoFrames = new ArrayList<UnconditionalFrame>();
		// f1 is the same instance already stored in uncFrames, so the sporadic frame and the
		// unconditional list share it.
		spoFrames.add(f1);
		spoFrame1.setAssociatedFrames(spoFrames);
		ArrayList<SporadicFrame> sporadicFrames = new ArrayList<SporadicFrame>();
		sporadicFrames.add(spoFrame1);
		model.setSporadicFrames(sporadicFrames);
		
		// 6. create Node Attributes
		NodeAttribute s1Att = new NodeAttribute(s1);
		s1Att.setConfiguredNAD(0x0A);
		s1Att.setProtocolVersion("2.1");
		s1Att.setInitialNAD(0x0A);
		s1Att.setSupplierID(0x0A);
		s1Att.setFunctionID(0x0B);
		s1Att.setVariant(0);
		s1Att.setResponseError(errs1);
		s1Att.setP2Min(50.0);
		ConfigurableFrame cfs1 = new ConfigurableFrame21();
		// Wraps f2_event, the frame S1 publishes, as S1's one configurable frame.
		cfs1.setFrame(f2_event);
		s1Att.getConfigurableFrames().add(cfs1);
		
		model.getNodeAttributes().add(s1Att);
		
		// 7. create schedule table
		ScheduleTable schInit = new ScheduleTable("InitTable");
		ScheduleItem schItem = new ScheduleItem();
		schItem.setDelay(20.0);
		IScheduleCommand cmd = new AssignNADCommand(s1);
		schItem.setCommand(cmd);
		schInit.getItems().add(schItem);
		model.addSchTable(schInit);
		
		return model;
	}

}
