/*
 * Schedule command holding a target node and four nullable Integer values, OldNAD, NewNAD,
 * SupplierID and FunctionID, set through constructors or setters.
 */
package com.elnerix.ncftool.newmodel.ldf;

public class AssignNADCommand implements IScheduleCommand {
	protected Node node;
	protected Integer OldNAD;
	protected Integer NewNAD;
	protected Integer SupplierID;
	protected Integer FunctionID;
	
	
	public AssignNADCommand(){
		node = null;
	}
	
	/**
	 * Leaves all four Integer values null.
	 */
	public AssignNADCommand(Node node){
		this.node = node;
	}
	
	/**
	 * Leaves node null; the arguments come in the order OldNAD, NewNAD, SupplierID, FunctionID, so
	 * callers must not swap the last two.
	 */
	public AssignNADCommand(Integer OldNAD, Integer NewNAD, Integer SupplierID, Integer FunctionID){
		this.OldNAD = OldNAD;
		this.NewNAD = NewNAD;
		this.FunctionID = FunctionID;
		this.SupplierID = SupplierID;
	}
	
	public Node getNode() {
		return node;
	}

	public void setNode(Node node) {
		this.node = node;
	}

	public Integer getOldNAD() {
		return OldNAD;
	}

	public void setOldNAD(Integer oldNAD) {
		OldNAD = oldNAD;
	}

	public Integer getNewNAD() {
		return NewNAD;
	}

	public void setNewNAD(Integer newNAD) {
		NewNAD = newNAD;
	}

	public Integer getSupplierID() {
		return SupplierID;
	}

	public void setSupplierID(Integer supplierID) {
		SupplierID = supplierID;
	}

	public Integer getFunctionID() {
		return FunctionID;
	}

	public void setFunctionID(Integer functionID) {
		FunctionID = functionID;
	}
}
