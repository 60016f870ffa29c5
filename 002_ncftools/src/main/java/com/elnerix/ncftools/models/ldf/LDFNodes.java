package com.elnerix.ncftools.models.ldf;

/**
 * The Nodes section: the master and the slaves
 */
public class LDFNodes {

	private LDFNodeMaster master;
	private LDFNodeSlaves slaves = new LDFNodeSlaves();

	public LDFNodeMaster getMaster() {
		return master;
	}
	public void setMaster(LDFNodeMaster master) {
		this.master = master;
	}
	public LDFNodeSlaves getSlaves() {
		return slaves;
	}
}
