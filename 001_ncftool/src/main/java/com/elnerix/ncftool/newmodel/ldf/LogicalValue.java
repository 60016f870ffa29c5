/*
 * Signal encoding pairing an Integer value with optional info text.
 */
package com.elnerix.ncftool.newmodel.ldf;

public class LogicalValue implements ISignalEncoding {
	protected Integer value;
	protected String info;
	
	public Integer getValue() {
		return value;
	}
	public void setValue(Integer value) {
		this.value = value;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	
	public LogicalValue(Integer value, String info){
		this.value = value;
		this.info = info;
	}
	
	public LogicalValue(Integer value){
		this.value = value;
	}
	
	public LogicalValue(){
		
	}
	
	/**
	 * Builds a comma-joined string: value 3 with info On gives logical_value,3,On; null or empty
	 * info is left out, and a null value prints as null.
	 */
	public String getDetail(){
		String str = "logical_value";
		str += "," + value;
		if(info != null && info.length() > 0){
			str += "," + info;
		}
		return str;
	}
	public String getTitle(){
		return "logical_value";
	}
}
