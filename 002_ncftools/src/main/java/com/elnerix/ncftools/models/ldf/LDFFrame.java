package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.TokenInfoAware;
import com.elnerix.ncftools.models.TokenInfoAwareImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * signalsCarried may be replaced by null through setSignalsCarried, and add, count and search
 * treat null as empty.
 */
public class LDFFrame extends TokenInfoAwareImpl implements NCFModel, TokenInfoAware {

	// tokens
	private String frameName;
	private Integer frameId;
	private String publisherNodeName;
	private Integer frameSize;
	private double MinDelaySlot;
	
	// signal carried
	private List<LDFFrameSignalCarried> signalsCarried = new ArrayList<LDFFrameSignalCarried>();
	
	public String getFrameName() {
		return frameName;
	}
	public void setFrameName(String frameName) {
		this.frameName = frameName;
	}
	public Integer getFrameId() {
		return frameId;
	}
	
	/**
	 * frameId must be set, since unboxing a null Integer throws NullPointerException. Bits above
	 * bit 5 are not masked off, so they pass into the result. Example: ID 0 gives 0x80, and ID 1
	 * gives 0xC1.
	 */
	public Integer getFramePID(){
		// Calculate the protected identifier: frame ID plus two parity bits (bits 6 and 7)
		int ID = frameId;
		int BIT0 = (ID) & 1;
		int BIT1 = (ID >> 1) & 1;
		int BIT2 = (ID >> 2) & 1; 
		int BIT3 = (ID >> 3) & 1;
		int BIT4 = (ID >> 4) & 1; 
		int BIT5 = (ID >> 5) & 1;

		int PARITY0 = (BIT0 ^ BIT1 ^ BIT2 ^ BIT4) & 1;
		// The trailing ^ 1 inverts this bit, so an all-zero ID still yields PARITY1 = 1.
		int PARITY1 = (BIT1 ^ BIT3 ^ BIT4 ^ BIT5 ^ 1) & 1;

		return (PARITY0 << 6) | (PARITY1 << 7) | ID;
	}
	
	public void setFrameId(Integer frameId) {
		this.frameId = frameId;
	}
	public String getPublisherNodeName() {
		return publisherNodeName;
	}
	public void setPublisherNodeName(String publisherNodeName) {
		this.publisherNodeName = publisherNodeName;
	}

	public Integer getFrameSize() {
		return frameSize;
	}
	public void setFrameSize(Integer frameSize) {
		this.frameSize = frameSize;
	}
	
	/**
	 * Returns the stored list itself, so changes made by callers affect this frame.
	 */
	public List<LDFFrameSignalCarried> getSignalsCarried() {
		return signalsCarried;
	}

	/**
	 * Keeps the given reference without copying, and null is allowed.
	 */
	public void setSignalsCarried(List<LDFFrameSignalCarried> signalsCarried) {
		this.signalsCarried = signalsCarried;
	}
		
	/**
	 * A null argument is ignored, and the list is recreated if it was set to null.
	 */
	public void addSignalsCarried(LDFFrameSignalCarried signalsCarried){
		if(signalsCarried!=null){
			if(this.signalsCarried==null) 
				this.signalsCarried = new ArrayList<LDFFrameSignalCarried>();
			
			this.signalsCarried.add(signalsCarried);
		}
	}

	public int totalSignalsCarried(){
		return signalsCarried==null?0:signalsCarried.size();
	}
	
	// search all signals of this frame, to check if any of the signal has 
	// the subscriberNode
	public boolean findSubscriberNode(String nodeName, LDFSignals ldfSignals){
		// Any null input means no match rather than an exception.
		if(signalsCarried==null || nodeName==null || ldfSignals==null) 
			return false;
		
		// Returns at the first carried signal that lists nodeName. Names not found, and signals of
		// other types, are skipped.
		for(LDFFrameSignalCarried frameSignalCarried : signalsCarried){
			String signalName = frameSignalCarried.getSignalName();
			
			// find the signal
			NCFModel signal = ldfSignals.findSignalItem(signalName);
			if(signal instanceof LDFScalarSignal){
				LDFScalarSignal sc = (LDFScalarSignal) signal;
				if(sc.findSubscriberNodeName(nodeName)){
					return true;
				}
			}
			else if(signal instanceof LDFByteArraySignal){
				LDFByteArraySignal ba = (LDFByteArraySignal) signal;
				if(ba.findSubscriberNodeName(nodeName)){
					return true;
				}
			}
		}
		
		return false;
	}
	
	@Override
	public String toString() {
		return "LDFFrame [frameName=" + frameName + ", frameId="
				+ frameId + ", publisherNodeName=" + publisherNodeName
				+ ", frameSize=" + frameSize + ", signalsCarried="
				+ signalsCarried + "]";
	}
	public double getMinDelaySlot() {
		return MinDelaySlot;
	}
	
	// calculate the minimum delay slot for the frame
	// will be calculated using the formula
	//		MinDelaySlot = jitter + 1.4 × ( 34 + 10 × ( frame_length_in_bytes + 1 ) ) × ( 1.0 / baudrate )
	// frame_length_in_bytes: the frame size of this frame.
	public void calculateMinDelaySlot(double jitter, double baudrate) {
		// frameSize must be set. A baudrate of 0 yields Infinity instead of throwing. Example:
		// jitter 0, size 8 and baudrate 19.2 (kbps) give 1.4 × 124 / 19.2 ≈ 9.04 (ms).
		this.MinDelaySlot = jitter + 1.4 * ( 34 + 10 * ( this.frameSize + 1 ) ) * ( 1.0 / baudrate );
	}
	
}
