/*
 * Keys for the twelve images NCFConfigs fetches through NCFUtils.getImg.
 */
package com.elnerix.ncftool;

public enum NCFImages {
	DOWN_IMG, 
	UP_IMG, 
	EXPANDALL_IMG, 
	COLLAPSEALL_IMG, 
	ADD_IMG, 
	EDIT_IMG, 
	DELETE_IMG, 
	STRING_OK_IMG, 
	STRING_ERR_IMG, 
	STRING_WAR_IMG,
	NUMBER_OK_IMG,
	NUMBER_ERR_IMG;
}
