/*
 * Validates the fields of a node definition form one field at a time, each method reading its
 * widget's text, checking it through Validation, returning a LINFormError or null, and repainting
 * the field's ControlDecoration. A failed check sets the error image and the message; a passing
 * check sets the OK image and a hint text from the error bundle, so each call leaves the
 * decoration matching the latest input. validateSlaves instead checks the model's slave list and
 * collects all problems in a GroupLINFormError without touching a decoration. Messages are
 * formatted with the English locale and wrapped at LINE_LENGTH characters.
 */
package com.elnerix.ncftool.editors.validation;

import com.elnerix.ncftool.NCFConfigs;
import com.elnerix.ncftool.editors.utils.DecorationUtils;
import com.elnerix.ncftool.editors.utils.StringUtils;
import com.elnerix.ncftool.newmodel.ldf.LDFModel;
import com.elnerix.ncftool.newmodel.ldf.SlaveNode;

import java.util.ArrayList;
import java.util.Locale;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public class LdfValidateNodeDef {
	/**
	 * Names must start with a letter, end with a letter or digit, and so have at least two
	 * characters; "a_1" matches, while "a" and "a_" do not.
	 */
	public static final String NAME_EXP = "^[a-zA-Z][a-zA-Z0-9_]*[a-zA-Z0-9]$";
	public static final String FLOAT_EXP = "^[0-9]+.[0-9]+$";
	public static final String INT_EXP = "^[0-9]+$";
	/**
	 * Requires a lowercase 0x prefix and at least one hex digit, so "0x1F" matches but "0X1F" does
	 * not.
	 */
	public static final String HEX_EXP = "^0x[0-9a-fA-F]+$";
	/**
	 * Width in characters at which decoration tooltips are wrapped by StringUtils.insertNewLine.
	 */
	public static final int LINE_LENGTH = 60;
	
	/**
	 * Accepts a baud rate from 1 to 20 inclusive; "19.2" passes, "25" fails the range check and
	 * "abc" fails the float check. The control must be a Text widget, or the cast throws
	 * ClassCastException; the same holds for every single-field validator here.
	 */
	public static LINFormError validateBaudrate(Widget control, ControlDecoration deco, LDFModel ldfModel)
	{
		LINFormError err = null;
		String errMsg = "";
		String valueStr = ((Text)control).getText();
		// The parse below runs only after Validation.validateFloat has accepted the text.
		if(!Validation.validateFloat(valueStr)) {
			errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.invalidfloat"), "Baud-rate");
			err = new LINFormError(control, errMsg, deco);
			DecorationUtils.updateDecoration(deco, NCFConfigs.NUMBER_ERR_IMG, 
					StringUtils.insertNewLine(errMsg, LINE_LENGTH));
		}
		else {
			float value = Float.parseFloat(valueStr);
			if(value < 1 || value > 20) {
				// The field name and both bounds are supplied as the format arguments for the
				// bundle pattern.
				errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.outofrange"), "Baud-rate", 1.0, 20.0);
				err = new LINFormError(control, errMsg, deco);
				DecorationUtils.updateDecoration(deco, NCFConfigs.NUMBER_ERR_IMG, 
						StringUtils.insertNewLine(errMsg, LINE_LENGTH));
			}
		}
		// Err is still null only when every check passed, so the decoration switches back to the
		// OK image and the field's hint text.
		if(err == null) {
			DecorationUtils.updateDecoration(deco, NCFConfigs.NUMBER_OK_IMG, 
					StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.global.speed"), LINE_LENGTH));
		}
		return err;
	}
	
	/**
	 * Rejects a master name that fails the object-name rule or equals the name of any slave in the
	 * model; with a null model or no slaves only the name rule applies.
	 */
	public static LINFormError validateMasterName(Widget control, ControlDecoration deco, LDFModel ldfModel)
	{
		LINFormError err = null;
		String name = ((Text)control).getText();
		String errMsg = "";
		if(!Validation.validateObjectName(name, true)) {
			errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.invalidname"), "Master name");
			err = new LINFormError(control, errMsg, deco);
			DecorationUtils.updateDecoration(deco, NCFConfigs.STRING_ERR_IMG, 
					StringUtils.insertNewLine(errMsg, LINE_LENGTH));
		}
		else if(ldfModel != null && ldfModel.getLstSlaveNode().size() > 0) {
			// Stops at the first slave with the same name, so a single error is reported even when
			// several slaves match.
			for(SlaveNode s: ldfModel.getLstSlaveNode()) {
				if(name.equals(s.getName())) {
					errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.nameduplicate"), "Master name");
					err = new LINFormError(control, errMsg, deco);
					DecorationUtils.updateDecoration(deco, NCFConfigs.STRING_ERR_IMG, 
							StringUtils.insertNewLine(errMsg, LINE_LENGTH));
					break;
				}
			}
		}
		if(err == null) {
			DecorationUtils.updateDecoration(deco, NCFConfigs.STRING_OK_IMG, 
					StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.node.master.name"), LINE_LENGTH));
		}
		return err;
	}
	
	/**
	 * Time base must parse as a float strictly greater than 0; a parsed value of 0 is rejected,
	 * while 5.0 passes.
	 */
	public static LINFormError validateTimeBase(Widget control, ControlDecoration deco, LDFModel ldfModel)
	{
		LINFormError err = null;
		String timeStr = ((Text)control).getText();
		String errMsg = "";
		if(!Validation.validateFloat(timeStr)) {
			errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.invalidfloat"), "Time base");
			err = new LINFormError(control, errMsg, deco);
			DecorationUtils.updateDecoration(deco, NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(errMsg, LINE_LENGTH));
		}
		else {
			float f = Float.parseFloat(timeStr);
			if(f <=0) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.greaterthan"), "Time base", "0");
				err = new LINFormError(control, errMsg, deco);
				DecorationUtils.updateDecoration(deco, NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(errMsg, LINE_LENGTH));
			}
		}
		if(err == null) {
			DecorationUtils.updateDecoration(deco, NCFConfigs.NUMBER_OK_IMG, 
					StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.node.master.timebase"), LINE_LENGTH));
		}
		return err;
	}
	
	/**
	 * Differs from validateTimeBase only in allowing 0: negative values fail, and the message uses
	 * the greater-than-or-equal key.
	 */
	public static LINFormError validateJitter(Widget control, ControlDecoration deco, LDFModel ldfModel)
	{
		LINFormError err = null;
		String timeStr = ((Text)control).getText();
		String errMsg = "";
		if(!Validation.validateFloat(timeStr)) {
			errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.invalidfloat"), "Jitter");
			err = new LINFormError(control, errMsg, deco);
			DecorationUtils.updateDecoration(deco, NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(errMsg, LINE_LENGTH));
		}
		else {
			float f = Float.parseFloat(timeStr);
			if(f <0) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.greaterthanequal"), "Jitter", "0");
				err = new LINFormError(control, errMsg, deco);
				DecorationUtils.updateDecoration(deco, NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(errMsg, LINE_LENGTH));
			}
		}
		if(err == null) {
			DecorationUtils.updateDecoration(deco, NCFConfigs.NUMBER_OK_IMG, 
					StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.node.master.jitter"), LINE_LENGTH));
		}
		return err;
	}
	
	/**
	 * Bit length must be an integer from 34 to 49 inclusive; 34 and 49 pass, 33 and 50 fail. Here
	 * the bounds reach the message as strings.
	 */
	public static LINFormError validateBitLength(Widget control, ControlDecoration deco, LDFModel ldfModel)
	{
		LINFormError err = null;
		String bitLengthStr = ((Text)control).getText();
		String errMsg = "";
		if(!Validation.validateInteger(bitLengthStr)) {
			errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.invalidinteger"), "Bit length");
			err = new LINFormError(control, errMsg, deco);
			DecorationUtils.updateDecoration(deco, NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(errMsg, LINE_LENGTH));
		}
		else {
			int f = Integer.parseInt(bitLengthStr);
			if(f < 34 || f > 49) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.outofrange"), "Bit length", "34", "49");
				err = new LINFormError(control, errMsg, deco);
				DecorationUtils.updateDecoration(deco, NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(errMsg, LINE_LENGTH));
			}
		}
		if(err == null) {
			DecorationUtils.updateDecoration(deco, NCFConfigs.NUMBER_OK_IMG, 
					StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.node.master.bitlength"), LINE_LENGTH));
		}
		return err;
	}
	
	/**
	 * Tolerant must be an integer from 0 to 40 inclusive, checked the same way as bit length; 40
	 * passes and 41 fails.
	 */
	public static LINFormError validateTolerant(Widget control, ControlDecoration deco, LDFModel ldfModel)
	{
		LINFormError err = null;
		String bitLengthStr = ((Text)control).getText();
		String errMsg = "";
		if(!Validation.validateInteger(bitLengthStr)) {
			errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.invalidinteger"), "Tolerant");
			err = new LINFormError(control, errMsg, deco);
			DecorationUtils.updateDecoration(deco, NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(errMsg, LINE_LENGTH));
		}
		else {
			int f = Integer.parseInt(bitLengthStr);
			if(f < 0 || f > 40) {
				errMsg = String.format(Locale.ENGLISH, ErrorMessage.getErrorDesc("err.common.outofrange"), "Tolerant", "0", "40.0");
				err = new LINFormError(control, errMsg, deco);
				DecorationUtils.updateDecoration(deco, NCFConfigs.NUMBER_ERR_IMG, StringUtils.insertNewLine(errMsg, LINE_LENGTH));
			}
		}
		if(err == null) {
			DecorationUtils.updateDecoration(deco, NCFConfigs.NUMBER_OK_IMG, 
					StringUtils.insertNewLine(ErrorMessage.getErrorDesc("init.ldf.node.master.tolerant"), LINE_LENGTH));
		}
		return err;
	}
	
	/**
	 * Collects every slave-list problem instead of stopping at the first, and leaves control and
	 * deco unused. The ldfModel must not be null, since its slave list is read without a check.
	 */
	public static GroupLINFormError validateSlaves(Widget control, ControlDecoration deco, LDFModel ldfModel)
	{
		GroupLINFormError errs = new GroupLINFormError();
		ArrayList<SlaveNode> slaves = ldfModel.getLstSlaveNode();
		// An empty list yields the no-slave error; the loops below then have nothing to iterate.
		if(slaves.size() < 1) {
			LINFormError err = new LINFormError(ErrorMessage.getErrorDesc("err.ldf.node.noslavedefine"));
			errs.addError(err);
		}
		// Each slave with an invalid name adds its own error that names that slave.
		for(SlaveNode s:slaves) {
			if(!Validation.validateObjectName(s.getName(), true)) {
				LINFormError err = new LINFormError(String.format(Locale.ENGLISH, 
						ErrorMessage.getErrorDesc("err.common.invalidobjectname"), s.getName(), "slave node"));
				errs.addError(err);
			}
		}
		// Compares each pair of slaves once; a name shared by three slaves yields three errors,
		// for pairs (0,1), (0,2) and (1,2), so duplicates are counted per pair, not per name.
		for(int i =0; i<slaves.size()-1; i++)
			for(int j = i+1; j<slaves.size(); j++)
				if(slaves.get(i).getName().equals(slaves.get(j).getName())) {
					// The duplicate message here receives only the slave name as its format
					// argument.
					LINFormError err = new LINFormError(String.format(Locale.ENGLISH, 
							ErrorMessage.getErrorDesc("err.common.nameduplicate"), slaves.get(j).getName()));
					errs.addError(err);
				}
		return errs;
	}
}
