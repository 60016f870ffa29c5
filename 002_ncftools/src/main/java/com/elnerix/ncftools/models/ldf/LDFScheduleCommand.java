/*
 * Models one command of a schedule table as a flat set of values: a CommandType chosen from ten
 * kinds, the names it refers to, and numeric arguments kept as Integer fields with plain getters
 * and setters. No method ties the fields to the command type, so any combination can be set, and
 * each getter returns whatever was stored last. Four fields start with defaults, and the rest stay
 * null until a setter fills them.
 */
package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;
import com.elnerix.ncftools.models.TokenInfoAwareImpl;

public class LDFScheduleCommand extends TokenInfoAwareImpl implements NCFModel {

	/**
	 * The class stores the kind but never checks that the fields that were set fit it.
	 */
	public static enum CommandType {
		FrameName, 
		MasterReq, 
		SlaveResp,
		AssignNAD,
		ConditionalChangeNAD,
		DataDump,
		SaveConfiguration,
		AssignFrameIdRange,
		FreeFormat,
		AssignFrameId
	};
	
	// token
	private CommandType cmdType;
	private String cmdName;
	private String nodeName;
	private String frameName;
	
	//must set default value for them
	private Integer oldNAD = 1;	//old NAD. in the ldf file, if there are no old NAD, we have to set the old NAD to default value: 1
	private Integer newNAD = 1;	//new NAD. in the ldf file, if there are no new NAD, we have to set the new NAD to default value: 1
	private Integer functionID = 0;	//function ID. in the ldf file, if there are no function ID, we have to set the function ID to default value: 0
	private Integer supplierID = 0;	//Supplier ID. in the ldf file, if there are no Supplier ID, we have to set the Supplier ID to default value: 0
	
	
	/**
	 * Every field from here on starts null, so code that unboxes a getter result to int must check
	 * it first or a NullPointerException follows.
	 */
	private Integer initNad;
	private Integer nadId;
	private Integer nadByte;
	private Integer nadMask;
	private Integer nadInvert;
	/**
	 * This is separate from newNAD above. getNewNad and getNewNAD differ only in letter case and
	 * read different fields, so on a new object one returns null and the other returns 1.
	 */
	private Integer newNad;
	/**
	 * Five data-dump values, D1 through D5, each set and read on its own.
	 */
	private Integer dataDumpD1;
	private Integer dataDumpD2;
	private Integer dataDumpD3;
	private Integer dataDumpD4;
	private Integer dataDumpD5;
	/**
	 * Nullable like its neighbours, and no setter applies a range check.
	 */
	private Integer frameIndex;
	/**
	 * Four PID slots numbered 1 to 4, filled one at a time.
	 */
	private Integer framePid1;
	private Integer framePid2;
	private Integer framePid3;
	private Integer framePid4;
	/**
	 * Eight free-format values, D1 through D8.
	 */
	private Integer freeFormatD1;
	private Integer freeFormatD2;
	private Integer freeFormatD3;
	private Integer freeFormatD4;
	private Integer freeFormatD5;
	private Integer freeFormatD6;
	private Integer freeFormatD7;
	private Integer freeFormatD8;
	
	
	
	
	
	
	/**
	 * Null until setCmdType is called, because there is no default kind.
	 */
	public CommandType getCmdType() {
		return cmdType;
	}
	public void setCmdType(CommandType cmdType) {
		this.cmdType = cmdType;
	}
	public String getCmdName() {
		return cmdName;
	}
	public void setCmdName(String cmdName) {
		this.cmdName = cmdName;
	}
	public String getNodeName() {
		return nodeName;
	}
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
	public String getFrameName() {
		return frameName;
	}
	public void setFrameName(String frameName) {
		this.frameName = frameName;
	}
	/**
	 * Getters from here return the stored Integer as it is, null included.
	 */
	public Integer getInitNad() {
		return initNad;
	}
	public void setInitNad(Integer initNad) {
		this.initNad = initNad;
	}
	public Integer getNadId() {
		return nadId;
	}
	public void setNadId(Integer nadId) {
		this.nadId = nadId;
	}
	public Integer getNadByte() {
		return nadByte;
	}
	public void setNadByte(Integer nadByte) {
		this.nadByte = nadByte;
	}
	public Integer getNadMask() {
		return nadMask;
	}
	public void setNadMask(Integer nadMask) {
		this.nadMask = nadMask;
	}
	public Integer getNadInvert() {
		return nadInvert;
	}
	public void setNadInvert(Integer nadInvert) {
		this.nadInvert = nadInvert;
	}
	public Integer getNewNad() {
		return newNad;
	}
	public void setNewNad(Integer newNad) {
		this.newNad = newNad;
	}
	public Integer getDataDumpD1() {
		return dataDumpD1;
	}
	public void setDataDumpD1(Integer dataDumpD1) {
		this.dataDumpD1 = dataDumpD1;
	}
	public Integer getDataDumpD2() {
		return dataDumpD2;
	}
	public void setDataDumpD2(Integer dataDumpD2) {
		this.dataDumpD2 = dataDumpD2;
	}
	public Integer getDataDumpD3() {
		return dataDumpD3;
	}
	public void setDataDumpD3(Integer dataDumpD3) {
		this.dataDumpD3 = dataDumpD3;
	}
	public Integer getDataDumpD4() {
		return dataDumpD4;
	}
	public void setDataDumpD4(Integer dataDumpD4) {
		this.dataDumpD4 = dataDumpD4;
	}
	public Integer getDataDumpD5() {
		return dataDumpD5;
	}
	public void setDataDumpD5(Integer dataDumpD5) {
		this.dataDumpD5 = dataDumpD5;
	}
	public Integer getFrameIndex() {
		return frameIndex;
	}
	public void setFrameIndex(Integer frameIndex) {
		this.frameIndex = frameIndex;
	}
	public Integer getFramePid1() {
		return framePid1;
	}
	public void setFramePid1(Integer framePid1) {
		this.framePid1 = framePid1;
	}
	public Integer getFramePid2() {
		return framePid2;
	}
	public void setFramePid2(Integer framePid2) {
		this.framePid2 = framePid2;
	}
	public Integer getFramePid3() {
		return framePid3;
	}
	public void setFramePid3(Integer framePid3) {
		this.framePid3 = framePid3;
	}
	public Integer getFramePid4() {
		return framePid4;
	}
	public void setFramePid4(Integer framePid4) {
		this.framePid4 = framePid4;
	}
	public Integer getFreeFormatD1() {
		return freeFormatD1;
	}
	public void setFreeFormatD1(Integer freeFormatD1) {
		this.freeFormatD1 = freeFormatD1;
	}
	public Integer getFreeFormatD2() {
		return freeFormatD2;
	}
	public void setFreeFormatD2(Integer freeFormatD2) {
		this.freeFormatD2 = freeFormatD2;
	}
	public Integer getFreeFormatD3() {
		return freeFormatD3;
	}
	public void setFreeFormatD3(Integer freeFormatD3) {
		this.freeFormatD3 = freeFormatD3;
	}
	public Integer getFreeFormatD4() {
		return freeFormatD4;
	}
	public void setFreeFormatD4(Integer freeFormatD4) {
		this.freeFormatD4 = freeFormatD4;
	}
	public Integer getFreeFormatD5() {
		return freeFormatD5;
	}
	public void setFreeFormatD5(Integer freeFormatD5) {
		this.freeFormatD5 = freeFormatD5;
	}
	public Integer getFreeFormatD6() {
		return freeFormatD6;
	}
	public void setFreeFormatD6(Integer freeFormatD6) {
		this.freeFormatD6 = freeFormatD6;
	}
	public Integer getFreeFormatD7() {
		return freeFormatD7;
	}
	public void setFreeFormatD7(Integer freeFormatD7) {
		this.freeFormatD7 = freeFormatD7;
	}
	public Integer getFreeFormatD8() {
		return freeFormatD8;
	}
	public void setFreeFormatD8(Integer freeFormatD8) {
		this.freeFormatD8 = freeFormatD8;
	}
	/**
	 * Returns 1 on a new object because of the field default, not null.
	 */
	public Integer getOldNAD() {
		return oldNAD;
	}
	public void setOldNAD(Integer oldNAD) {
		this.oldNAD = oldNAD;
	}
	public Integer getNewNAD() {
		return newNAD;
	}
	public void setNewNAD(Integer newNAD) {
		this.newNAD = newNAD;
	}
	public Integer getFunctionID() {
		return functionID;
	}
	public void setFunctionID(Integer functionID) {
		this.functionID = functionID;
	}
	public Integer getSupplierID() {
		return supplierID;
	}
	public void setSupplierID(Integer supplierID) {
		this.supplierID = supplierID;
	}
	/**
	 * Prints cmdType through freeFormatD8 in declaration order but leaves out oldNAD, newNAD,
	 * functionID and supplierID, so those four never appear in this text.
	 */
	@Override
	public String toString() {
		return "LDFScheduleCommand [cmdType=" + cmdType + ", cmdName="
				+ cmdName + ", nodeName=" + nodeName + ", frameName="
				+ frameName + ", initNad=" + initNad + ", nadId=" + nadId
				+ ", nadByte=" + nadByte + ", nadMask=" + nadMask
				+ ", nadInvert=" + nadInvert + ", newNad=" + newNad
				+ ", dataDumpD1=" + dataDumpD1
				+ ", dataDumpD2=" + dataDumpD2 + ", dataDumpD3=" + dataDumpD3
				+ ", dataDumpD4=" + dataDumpD4 + ", dataDumpD5=" + dataDumpD5
				+ ", frameIndex=" + frameIndex + ", framePid1=" + framePid1
				+ ", framePid2=" + framePid2 + ", framePid3=" + framePid3
				+ ", framePid4=" + framePid4 + ", freeFormatD1=" + freeFormatD1
				+ ", freeFormatD2=" + freeFormatD2 + ", freeFormatD3="
				+ freeFormatD3 + ", freeFormatD4=" + freeFormatD4
				+ ", freeFormatD5=" + freeFormatD5 + ", freeFormatD6="
				+ freeFormatD6 + ", freeFormatD7=" + freeFormatD7
				+ ", freeFormatD8=" + freeFormatD8 + "]";
	}
	
	
}
