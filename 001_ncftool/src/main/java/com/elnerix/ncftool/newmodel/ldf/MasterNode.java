/*
 * Node subtype adding time base, jitter, bit length and tolerant settings, all primitives that
 * stay 0 under the no-argument constructor.
 */
package com.elnerix.ncftool.newmodel.ldf;

public class MasterNode extends Node{
	protected float timeBase;
	protected float jitter;
	protected int bitLength;	
	protected int tolerant;
	
	/**
	 * Reads and writes the name field inherited from Node.
	 */
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public float getTimeBase() {
		return timeBase;
	}
	public void setTimeBase(float timeBase) {
		this.timeBase = timeBase;
	}
	public float getJitter() {
		return jitter;
	}
	public void setJitter(float jitter) {
		this.jitter = jitter;
	}
	public int getBitLength() {
		return bitLength;
	}
	public void setBitLength(int bitLength) {
		this.bitLength = bitLength;
	}
	public int getTolerant() {
		return tolerant;
	}
	public void setTolerant(int tolerant) {
		this.tolerant = tolerant;
	}
	
	/**
	 * Calls the parent's no-argument constructor, then sets name directly on the inherited field.
	 */
	public MasterNode(String name, float timeBase,
			float jitter, int bitLength, int tolerant) {
		super();
		this.name = name;
		this.timeBase = timeBase;
		this.jitter = jitter;
		this.bitLength = bitLength;
		this.tolerant = tolerant;
	}
	
	public MasterNode(){		
	}

}
