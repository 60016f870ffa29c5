/*
 * Builds one error from a code and, depending on the constructor, a tree node, a free-text detail
 * or a parser exception, then formats it in toString. The line stays -1 unless its source gives a
 * positive one. The file name can be stamped later through setFileName.
 */
package com.elnerix.ncftools.models.error;

import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.tree.CommonTree;

/**
 * One error: its code, the specific detail, the file and the 1-based line (-1 when unknown)
 * LINError.java
 */
public class LINError {
	private ErrorCode code;
	private String desc;
	private String fileName;
	private int lineNum = -1;

	public LINError(ErrorCode code){
		this.code = code;
	}
	public LINError(ErrorCode code, CommonTree node){
		this.code = code;
		if (node != null) {
			this.desc = node.getText();
			if (node.getLine() > 0) {
				this.lineNum = node.getLine();
			}
		}
	}
	public LINError(ErrorCode code, String desc){
		this.code = code;
		this.desc = desc;
	}
	public LINError(ErrorCode code, RecognitionException rex, String fileName){
		this.code = code;
		this.fileName = fileName;
		if (rex != null) {
			if (rex.line > 0) {
				this.lineNum = rex.line;
			}
			if (rex.token != null && rex.token.getText() != null) {
				this.desc = "near '" + rex.token.getText() + "'";
			}
		}
	}

	public ErrorCode getCode(){
		return this.code;
	}
	public String getDesc(){
		return this.desc;
	}
	public int getLineNum(){
		return this.lineNum;
	}
	public void setFileName(String fileName){
		this.fileName = fileName;
	}
	public String getFileName(){
		return this.fileName;
	}

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		if (fileName != null) {
			sb.append(fileName);
			sb.append(lineNum >= 0 ? " (line " + lineNum + ")" : "").append(": ");
		} else if (lineNum >= 0) {
			sb.append("Line ").append(lineNum).append(": ");
		}
		sb.append(code.desc);
		if (desc != null) {
			sb.append(" - ").append(desc);
		}
		return sb.toString();
	}
}
