package com.elnerix.ncftool.editors.validation;

import com.elnerix.ncftool.NCFConfigs;
import com.elnerix.ncftool.editors.highlight.LdfContentScanner;
import com.elnerix.ncftool.editors.highlight.NpfContentScanner;
import com.elnerix.ncftool.editors.utils.DecorationUtils;
import com.elnerix.ncftool.editors.utils.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;

/**
 * Static checks for form input. Most overloads return a LINFormError, or null when the value
 * passes; those given a decoration also set its icon and tooltip.
 */
public class Validation {
	// Validation expressions that specifies syntax
	public static final String NAME_EXP = "^[a-zA-Z][a-zA-Z0-9_]*[a-zA-Z0-9]$";
	public static final String FLOAT_EXP = "^-?[0-9]+(\\.[0-9]+)?$";
	public static final String INT_EXP = "^-?[0-9]+$";
	/**
	 * Only a lowercase "0x" prefix is accepted; "0X1F" fails.
	 */
	public static final String HEX_EXP = "^0x[0-9a-fA-F]+$";
	/**
	 * Braces around one or more unsigned decimal numbers, with no spaces or signs: "{1,2}" passes,
	 * "{}" and "{1, 2}" fail.
	 */
	public static final String ARRAY_INIT_EXP = "^\\{\\d+(\\,\\d+)*\\}$";
	
	/**
	 * The first check on the form value format
	 * @param value Value of the form entry
	 * @return true if the value of the form is valid, otherwise false
	 */
	public static boolean validateArrayInitFormat(String value) {
		// The value must not be null, since matches is called on it directly.
		return value.matches(ARRAY_INIT_EXP);
	}
	
	/**
	 * Validate value of a byte input box in the form
	 * @param control Field will contain the error
	 * @param deco Decoration icon 
	 * @param value value will be validated
	 * @param title Title of the control, for example: Event ID
	 * @return null if no error, object of class LINFormError in error case
	 */
	public static LINFormError validateByte(Control control, ControlDecoration deco, String value, String title) {
		LINFormError err = null;
		String errMsg = "";
		if ( !validateInteger(value) ) { // For numric formats
			errMsg = String.format(Locale.ENGLISH, 
					   ErrorMessage.getErrorDesc("err.common.invalidinteger"), title);
			err = new LINFormError(control, errMsg, deco);
		}
		else {
			// Safe to parse because validateInteger already parsed it; non-numeric or overflowing
			// input reports "invalid integer", not "out of range".
			int v = Integer.parseInt(value);
			// Both bounds are inclusive: "0" and "255" pass, "-1" and "256" fail.
			if ((v < 0) || (v > 255)) {
				errMsg = String.format(Locale.ENGLISH, 
						   ErrorMessage.getErrorDesc("err.common.outofrange"), title, "0", "255");
				err = new LINFormError(control, errMsg, deco);
			}
		}
		return err;
	}
	
	/**
	 * Validate delay value of an input box in the form
	 * @param control Field will contain the error
	 * @param deco Decoration icon
	 * @param value value will be validated
	 * @param delayMin minimum value of delay
	 * @return null if no error, object of class LINFormError in error case
	 */
	public static LINFormError validateDelay(Control control, ControlDecoration deco, String value, float delayMin) {
		LINFormError err = null;
		String errMsg = "";
		if ( !validateFloat(value) ) { // For numric formats
			errMsg = String.format(Locale.ENGLISH, 
					   ErrorMessage.getErrorDesc("err.common.invalidfloat"), "Delay value");
			err = new LINFormError(control, errMsg, deco);
		}
		else {
			float delay = Float.parseFloat(value);
			if(delay < 0) {
				errMsg = String.format(Locale.ENGLISH, 
						   ErrorMessage.getErrorDesc("err.common.greaterthan"), "Delay value", "0");
				err = new LINFormError(control, errMsg, deco);
			}
			// This runs after the negative check, so when both apply its message replaces the
			// earlier one. A value equal to delayMin passes.
			if((delay < delayMin)) {
				errMsg = String.format(Locale.ENGLISH, 
						   ErrorMessage.getErrorDesc("err.common.greaterthanequal"), "Delay value", 
						   BigDecimal.valueOf(delayMin).setScale(1, RoundingMode.CEILING));
				err = new LINFormError(control, errMsg, deco);
			}
		}
		return err;
	}
	
	/**
	 * Check if the String is an Integer or not.
	 * @param value Value of the string
	 * @return true if the string is an Integer, otherwise false.
	 */
	public static boolean validateInteger(String value) {
		boolean result = true;
		if ( !(value.matches(INT_EXP)) ) {
			return false;
		}
		// The pattern accepts any length of digits, so the parse is what rejects out-of-int
		// values: "2147483648" matches INT_EXP but fails here.
		try {
			Integer.parseInt(value);
		}
		catch (Exception e) {
			result = false;
		}
			
		return result;
	}

	/**
	 * Check if the String is an Float or not.
	 * @param value Value of the string
	 * @return true if the string is an Float, otherwise false.
	 */
	public static boolean validateFloat(String value) {
		if ( !(value.matches(FLOAT_EXP)) ) {
			return false;
		}
		
		// Anything the pattern accepts but Float cannot read is rejected here.
		try {
			Float.parseFloat(value);
		}
		catch (Exception e) {
			return false;
		}	
		return true;
	}

	/**
	 * Check conditions for defining an identifier
	 * @param value Value of the string 	
	 * @param checkKeyWord Whether the syntax validator needs keyword checking of not
	 * @return true if the string follows rules, otherwise false.
	 */
	public static boolean validateObjectName(String value, boolean checkKeyWord) {
		boolean result = true;
		// Does it follow the identifier syntax?
		if (!(value.matches(NAME_EXP)))
			result = false;
		// Is a keyword in LDF?
		else if(checkKeyWord) {
			for(String s : LdfContentScanner.fgKeywords) {
				if(s.equals(value)) {
					result = false;
					break;
				}
			}
			// The NPF list is searched only if no LDF keyword matched.
			if(result) // Just check if there is no dulicate error
				for(String s : NpfContentScanner.fgKeywords) {
					if(s.equals(value)) {
						result = false;
						break;
					}
				}
		}	
		return result;
	}

	/**
	 * Check conditions for defining an identifier name in a form
	 * @param name Value of the string
	 * @param controlType Cotrol name that is being validated, this is used for error message
	 * @param control The control field which contains string being validated
	 * @param conDeco The attached decoration
	 * @param checkKeyWord Whether the syntax validator needs keyword checking of not
	 * @return null if no error, object of class LINFormError in error case
	 */
	public static LINFormError validateObjectName(String name, String controlType, Widget control, 
			ControlDecoration conDeco, boolean checkKeyWord) {
		LINFormError error = null;
		// Does it follow the identifier syntax?
		if(!name.matches(NAME_EXP)) {
			String errMsg = String.format(Locale.ENGLISH, 
					   ErrorMessage.getErrorDesc("err.common.invalidname"), controlType);
			error = new LINFormError(control, errMsg, conDeco);
		}
		else {
			// Is a keyword in LDF?
			if(checkKeyWord) {
				for(String s : LdfContentScanner.fgKeywords) {
					if(s.equals(name)) {
						String errMsg = String.format(Locale.ENGLISH, 
								   ErrorMessage.getErrorDesc("err.common.invalidname"), controlType);
						error = new LINFormError(control, errMsg, conDeco);
						break;
					}
				}
				if(error == null)
					for(String s : NpfContentScanner.fgKeywords) {
						if(s.equals(name)) {
							String errMsg = String.format(Locale.ENGLISH, 
									   ErrorMessage.getErrorDesc("err.common.invalidname"), controlType);
							error = new LINFormError(control, errMsg, conDeco);
							break;
						}
					}
			}
		}

		// Without a decoration only the error is returned, and no icon is changed.
		if (conDeco != null) {
			if (error == null) {
				// The OK tooltip shows the fixed hint; the overload below takes it from okMsg
				// instead.
				DecorationUtils.updateDecoration(conDeco, 
												 NCFConfigs.STRING_OK_IMG, 
												 "This value must be a string.");
			} else {
				DecorationUtils.updateDecoration(conDeco, 
												 NCFConfigs.STRING_ERR_IMG, 
												 StringUtils.insertNewLine(error.getErrMsg(), NCFConfigs.LINE_LENGTH));
			}
		}
		return error;
	}
	
	/**
	 * Check conditions for defining an identifier name in a form
	 * @param name Value of the string
	 * @param controlType Cotrol name that is being validated, this is used for error message
	 * @param control The control field which contains string being validated
	 * @param conDeco The attached decoration
	 * @param okMsg message to show after success
	 * @param checkKeyWord Whether the syntax validator needs keyword checking of not
	 * @return null if no error, object of class LINFormError in error case
	 */
	public static LINFormError validateObjectName(String name, String controlType, Widget control, 
			ControlDecoration conDeco, String okMsg, boolean checkKeyWord) {
		LINFormError error = null;
		// Does it follow the identifier syntax?
		if(!name.matches(NAME_EXP)) {
			String errMsg = String.format(Locale.ENGLISH, 
					   ErrorMessage.getErrorDesc("err.common.invalidname"), controlType);
			error = new LINFormError(control, errMsg, conDeco);
		}
		else {
			// Is a keyword in LDF?
			if(checkKeyWord) {
				for(String s : LdfContentScanner.fgKeywords) {
					if(s.equals(name)) {
						String errMsg = String.format(Locale.ENGLISH, 
								   ErrorMessage.getErrorDesc("err.common.invalidname"), controlType);
						error = new LINFormError(control, errMsg, conDeco);
						break;
					}
				}
				if(error == null)
					for(String s : NpfContentScanner.fgKeywords) {
						if(s.equals(name)) {
							String errMsg = String.format(Locale.ENGLISH, 
									   ErrorMessage.getErrorDesc("err.common.invalidname"), controlType);
							error = new LINFormError(control, errMsg, conDeco);
							break;
						}
					}
			}
		}

		if (conDeco != null) {
			if (error == null) {
				DecorationUtils.updateDecoration(conDeco, 
												 NCFConfigs.STRING_OK_IMG, 
												 okMsg);
			} else {
				DecorationUtils.updateDecoration(conDeco, 
												 NCFConfigs.STRING_ERR_IMG, 
												 StringUtils.insertNewLine(error.getErrMsg(), NCFConfigs.LINE_LENGTH));
			}
		}
		return error;
	}

	/**
	 * Check conditions for input float value in a form
	 * @param valueStr
	 * @param controlType
	 * @param control
	 * @param conDeco
	 * @return null if no error, object of class LINFormError in error case
	 */
	public static LINFormError validateFloatValue(String valueStr, String controlType, Widget control, 
			ControlDecoration conDeco) {
		LINFormError error = null;
		// Checks the pattern only. Unlike validateFloat, there is no parse and no range check
		// here.
		if (!valueStr.matches(FLOAT_EXP)) {
			String errMsg = String.format(Locale.ENGLISH, 
					   	ErrorMessage.getErrorDesc("err.common.invalidfloat"), controlType);
			error = new LINFormError(control, errMsg, conDeco);
			if (conDeco != null) {
				DecorationUtils.updateDecoration(conDeco, 
											 NCFConfigs.NUMBER_ERR_IMG, 
											 StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		} 
		else if (conDeco != null) {	
			DecorationUtils.updateDecoration(conDeco, 
										 NCFConfigs.NUMBER_OK_IMG, 
										 StringUtils.insertNewLine("This value must be a float value.", NCFConfigs.LINE_LENGTH));
		}		
		return error;
	}
	
	/**
	 * Check conditions for input float value in a form
	 * @param valueStr
	 * @param controlType
	 * @param control
	 * @param conDeco
	 * @param okMsg message to show after success
	 * @return null if no error, object of class LINFormError in error case
	 */
	public static LINFormError validateFloatValue(String valueStr, String controlType, Widget control, 
			ControlDecoration conDeco, String okMsg) {
		LINFormError error = null;
		if (!valueStr.matches(FLOAT_EXP)) {
			String errMsg = String.format(Locale.ENGLISH, 
					   ErrorMessage.getErrorDesc("err.common.invalidfloat"), controlType);
			error = new LINFormError(control, errMsg, conDeco);
			if (conDeco != null) {
				DecorationUtils.updateDecoration(conDeco, 
											 NCFConfigs.NUMBER_ERR_IMG, 
											 StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
			}
		} 
		else if (conDeco != null) {	
			DecorationUtils.updateDecoration(conDeco, 
										 NCFConfigs.NUMBER_OK_IMG, 
										 StringUtils.insertNewLine(okMsg, NCFConfigs.LINE_LENGTH));
		}		
		return error;
	}

	/**
	 * Check if a value is in the range or not
	 * @param valueStr
	 * @param min
	 * @param max
	 * @param controlName
	 * @param control
	 * @param deco decoration
	 * @return null if no error, object of class LINFormError in error case
	 */
	public static LINFormError validateNumberRange(String valueStr, Double min, Double max, String controlName, Widget control, ControlDecoration deco) {
		LINFormError error = null;
		String errMsg = null;

		try {
			// Bounds are inclusive. min and max are unboxed for the comparison, so a null bound
			// throws inside the try and is reported by the general catch.
			double value = Double.parseDouble(valueStr);
			if (value < min || value > max) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage
						.getErrorDesc("err.common.outofrange"), controlName,
						min, max);
				error = new LINFormError(control, errMsg, deco);
			}
		}catch (NumberFormatException e) {
			errMsg = String.format(Locale.ENGLISH, ErrorMessage
					.getErrorDesc("err.common.invalidnumberic"), controlName);
			error = new LINFormError(control, errMsg, deco);
		} catch (Exception ex) {
			errMsg = "Can not validate range of " + controlName
					+ ". Details: " + ex.getMessage();
			error = new LINFormError(control, errMsg, deco);
		}

		// The decoration is updated on both paths, so an earlier error icon is cleared once the
		// value becomes valid.
		if (error != null && deco != null) {
			DecorationUtils.updateDecoration(deco, NCFConfigs.NUMBER_ERR_IMG,
					StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
		} else if(deco != null) {
			DecorationUtils.updateDecoration(deco, NCFConfigs.NUMBER_OK_IMG, 
			 StringUtils.insertNewLine("This value must be in ["
					+ min + ", " + max + "] range.", NCFConfigs.LINE_LENGTH));
		}
		return error;
	}

	/**
	 * Check if a value is in the range or not
	 * @param valueStr
	 * @param min
	 * @param max
	 * @param controlName
	 * @param control
	 * @param deco decoration
	 * @param okStr message to show after success
	 * @return null if no error, object of class LINFormError in error case
	 */
	public static LINFormError validateNumberRange(String valueStr, Integer min, Integer max, String controlName, Widget control, ControlDecoration deco, String okStr) {
		LINFormError error = null;
		String errMsg = null;

		try {
			// The text is parsed as a double even though the bounds are Integer, so fractional
			// input such as "2.5" passes for the range [1, 3].
			double value = Double.parseDouble(valueStr);
			if (value < min || value > max) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage
						.getErrorDesc("err.common.outofrange"), controlName,
						min, max);
				error = new LINFormError(control, errMsg, deco);
			}
		}catch (NumberFormatException e) {
			errMsg = String.format(Locale.ENGLISH, ErrorMessage
					.getErrorDesc("err.common.invalidnumberic"), controlName);
			error = new LINFormError(control, errMsg, deco);
		} catch (Exception ex) {
			errMsg = "Can not validate range of " + controlName
					+ ". Details: " + ex.getMessage();
			error = new LINFormError(control, errMsg, deco);
		}

		if (error != null && deco != null) {
			DecorationUtils.updateDecoration(deco, NCFConfigs.NUMBER_ERR_IMG,
					StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
		} else if(deco != null) {
			DecorationUtils.updateDecoration(deco, NCFConfigs.NUMBER_OK_IMG, 
			 StringUtils.insertNewLine(okStr, NCFConfigs.LINE_LENGTH));
		}
		return error;
	}

	/**
	 * Check if a value is in the range or not
	 * @param valueStr
	 * @param min
	 * @param max
	 * @param controlName
	 * @param control
	 * @param deco decoration
	 * @param okStr message to show after success
	 * @return null if no error, object of class LINFormError in error case
	 */
	public static LINFormError validateNumberRange(String valueStr, Double min, Double max, String controlName, Widget control, ControlDecoration deco, String okStr) {
		LINFormError error = null;
		String errMsg = null;

		try {
			double value = Double.parseDouble(valueStr);
			if (value < min || value > max) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage
						.getErrorDesc("err.common.outofrange"), controlName,
						min, max);
				error = new LINFormError(control, errMsg, deco);
			}
		}catch (NumberFormatException e) {
			errMsg = String.format(Locale.ENGLISH, ErrorMessage
					.getErrorDesc("err.common.invalidnumberic"), controlName);
			error = new LINFormError(control, errMsg, deco);
		} catch (Exception ex) {
			errMsg = "Can not validate range of " + controlName
					+ ". Details: " + ex.getMessage();
			error = new LINFormError(control, errMsg, deco);
		}

		if (error != null && deco != null) {
			DecorationUtils.updateDecoration(deco, NCFConfigs.NUMBER_ERR_IMG,
					StringUtils.insertNewLine(errMsg, NCFConfigs.LINE_LENGTH));
		} else if (deco != null) {
			DecorationUtils.updateDecoration(deco, NCFConfigs.NUMBER_OK_IMG, 
			 StringUtils.insertNewLine(okStr, NCFConfigs.LINE_LENGTH));
		}
		return error;
	}
}
