/*
 * Schedule command holding six int parameters under the names nad, id, bytec, mask, inv and
 * newnad, with plain getters and setters.
 */
package com.elnerix.ncftool.newmodel.ldf;

public class ConditionalChangeNADCommand implements IScheduleCommand {
	/**
	 * Primitive ints, so the no-argument constructor leaves every field at 0 rather than null, and
	 * an unset value cannot be told apart from an explicit 0.
	 */
	protected int nad;
	protected int id;
	protected int bytec;
	protected int mask;
	protected int inv;
	protected int newnad; 
	
	public ConditionalChangeNADCommand(){
		
	}
	
	public ConditionalChangeNADCommand(int nad, int id, int bytec, int mask, int inv, int newnad){
		this.nad = nad;
		this.id = id;
		this.bytec = bytec;
		this.mask = mask;
		this.inv = inv;
		this.newnad = newnad;
	}
	
	public int getNad() {
		return nad;
	}
	public void setNad(int nad) {
		this.nad = nad;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getBytec() {
		return bytec;
	}
	public void setBytec(int bytec) {
		this.bytec = bytec;
	}
	public int getMask() {
		return mask;
	}
	public void setMask(int mask) {
		this.mask = mask;
	}
	public int getInv() {
		return inv;
	}
	public void setInv(int inv) {
		this.inv = inv;
	}
	public int getNewnad() {
		return newnad;
	}
	public void setNewnad(int newnad) {
		this.newnad = newnad;
	}
}
