/*
 * Decides whether a LIN frame concerns a node. checkFrameRelateToNode unwraps event-triggered and
 * sporadic frames into their associated unconditional frames and hands each one to
 * checkUnconditionalRelateToNode. That method matches the node as the frame's publisher or as a
 * subscriber of any signal the frame carries. Nodes are compared by name only, so distinct Node
 * objects sharing a name count as the same node.
 */
package com.elnerix.ncftool.newmodel;

import com.elnerix.ncftool.newmodel.ldf.EventTriggerFrame;
import com.elnerix.ncftool.newmodel.ldf.Frame;
import com.elnerix.ncftool.newmodel.ldf.Node;
import com.elnerix.ncftool.newmodel.ldf.Signal;
import com.elnerix.ncftool.newmodel.ldf.SignalInFrame;
import com.elnerix.ncftool.newmodel.ldf.SporadicFrame;
import com.elnerix.ncftool.newmodel.ldf.UnconditionalFrame;

import java.util.Iterator;

public class ModelUtils {
	public static boolean checkFrameRelateToNode(Frame frame, Node node) {
		UnconditionalFrame uf;
		// Unconditional frames are checked directly. An event-triggered or sporadic frame relates
		// to the node as soon as any one of its associated frames does. An empty association list,
		// or any other frame kind, gives false.
		if (frame instanceof UnconditionalFrame) {
			return checkUnconditionalRelateToNode((UnconditionalFrame) frame,
					node);

		} else if (frame instanceof EventTriggerFrame) {
			EventTriggerFrame ef = (EventTriggerFrame) frame;
			for (Iterator iterator = ef.getAssociatedFrames().iterator(); iterator
					.hasNext();) {
				uf = (UnconditionalFrame) iterator.next();
				if (checkUnconditionalRelateToNode(uf, node)) {
					return true;
				}
			}
		} else if (frame instanceof SporadicFrame) {
			SporadicFrame sf = (SporadicFrame) frame;
			for (Iterator iterator = sf.getAssociatedFrames().iterator(); iterator
					.hasNext();) {
				uf = (UnconditionalFrame) iterator.next();
				if (checkUnconditionalRelateToNode(uf, node)) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean checkUnconditionalRelateToNode(
			UnconditionalFrame uframe, Node node) {
		// if publisher is node
		if (uframe.getPublisher().getName().equals(node.getName())) {
			return true;
		}
		// Walks every signal of the frame and every subscriber of each signal, returning at the
		// first name match. A frame with no signals relates to the node only through its
		// publisher.
		for (Iterator iterator1 = uframe.getSignals().iterator(); iterator1
				.hasNext();) {
			SignalInFrame sif = (SignalInFrame) iterator1.next();
			Signal sig = sif.getSignal();
			for (Iterator iterator2 = sig.getSubscribers().iterator(); iterator2
					.hasNext();) {
				Node n = (Node) iterator2.next();
				if (n.getName().equals(node.getName())) {
					return true;
				}
			}
		}
		return false;
	}
}
