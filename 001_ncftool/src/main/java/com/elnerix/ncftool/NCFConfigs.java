/*
 * Holds the UI resources and tuning constants, built once when the class initializes. Images and
 * fonts are fetched through NCFUtils with NCFImages and NCFFonts keys, and colors with SWT system
 * color constants. Because every field is a static initializer, the first use of any field runs
 * all of these lookups together. The remaining fields are plain numbers, a flag and two fixed
 * lists of device names.
 */
package com.elnerix.ncftool;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

public class NCFConfigs {
	public static final Image DOWN_IMG 				= NCFUtils.getImg(NCFImages.DOWN_IMG);
	public static final Image UP_IMG 				= NCFUtils.getImg(NCFImages.UP_IMG);
	public static final Image EXPANDALL_IMG 		= NCFUtils.getImg(NCFImages.EXPANDALL_IMG);
	public static final Image COLLAPSEALL_IMG 		= NCFUtils.getImg(NCFImages.COLLAPSEALL_IMG);
	public static final Image ADD_IMG 				= NCFUtils.getImg(NCFImages.ADD_IMG);
	public static final Image EDIT_IMG 				= NCFUtils.getImg(NCFImages.EDIT_IMG);
	public static final Image DELETE_IMG 			= NCFUtils.getImg(NCFImages.DELETE_IMG);
	public static final Image STRING_OK_IMG 		= NCFUtils.getImg(NCFImages.STRING_OK_IMG);
	public static final Image STRING_ERR_IMG 		= NCFUtils.getImg(NCFImages.STRING_ERR_IMG);
	public static final Image STRING_WAR_IMG 		= NCFUtils.getImg(NCFImages.STRING_WAR_IMG);
	public static final Image NUMBER_OK_IMG 		= NCFUtils.getImg(NCFImages.NUMBER_OK_IMG);
	public static final Image NUMBER_ERR_IMG 		= NCFUtils.getImg(NCFImages.NUMBER_ERR_IMG);
	
	/**
	 * Both backgrounds use SWT white, while keyword, normal and expand-bar text use black and
	 * titles use blue.
	 */
	public static final Color DEFAULT_BACKGROUND 	= NCFUtils.getColor(SWT.COLOR_WHITE);
	public static final Color FOCUS_BACKGROUND 		= NCFUtils.getColor(SWT.COLOR_WHITE);
	public static final Color KEYWORD_COLOR 		= NCFUtils.getColor(SWT.COLOR_BLACK);	// the color of keywords
	public static final Color NORMAL_COLOR 			= NCFUtils.getColor(SWT.COLOR_BLACK);
	public static final Color TITLE_COLOR 			= NCFUtils.getColor(SWT.COLOR_BLUE);
	public static final Color EXPANDBAR_COLOR 		= NCFUtils.getColor(SWT.COLOR_BLACK);
	
	public static final Font CONTENT_FONT 			= NCFUtils.getFont(NCFFonts.CONTENT_FONT);
	public static final Font EXPANDBAR_FONT 		= NCFUtils.getFont(NCFFonts.EXPANDBAR_FONT);
	public static final Font TITLE_FONT 			= NCFUtils.getFont(NCFFonts.TITLE_FONT); 
	
	public static final int LINE_LENGTH 			= 60;
	
	public static final int NUM_OF_HIS				= 15; 		// the maximum number for storing history editing operation
	
	public static final boolean IS_DEBUGGING 		= false;
	
	/**
	 * final fixes only the array reference; any caller can still reassign its elements.
	 */
	public static final String[] RESYNC_SUPPORT 	= { "MC9S08DZ60", 
														"MC9S08DZ128", 
														"MC9S08EL32",
														"MC9S08SG32",
														"MC9S08MP16"};
	
	public static final String[] AUTOBAUD_SUPPORT 	= { 	"MC9S12ZVH128", "MC9S12ZVL32", "MC9S12ZVL128", 
															"MC9S12ZVML31", "MC9S12ZVML128", "MC9S12VR64", 
															"MC9S12VR32", "MC9S12ZVMC256", 
															"MC9S12ZVMAL16", "MC9S12ZVMA16", "MC9S12ZVMAL32", 
															"MC9S12ZVMA32", "MC9S12ZVMBA64", "MC9S12ZVMB64", 
															"MC9S12ZVMBA48", "MC9S12ZVMB48", 
															"MC9S12VRP48", "MC9S12VRP64", 
															"SKEAZ1284", "SKEAZN642", "SKEAZN84" };
}
