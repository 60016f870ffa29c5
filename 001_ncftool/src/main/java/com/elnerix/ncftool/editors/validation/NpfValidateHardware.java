/*
 * ValidateName returns null for every name, hardware and model, so no error object is produced.
 */
package com.elnerix.ncftool.editors.validation;

import com.elnerix.ncftool.newmodel.npf.Hardware;
import com.elnerix.ncftool.newmodel.npf.NPFModel;

public class NpfValidateHardware {
	public static LINFormError validateName(String name, Hardware hw, NPFModel npfModel)
	{
		return null;
	}
}
