/*
 * Creates and refreshes JFace ControlDecoration markers beside form controls, which the validators
 * use to show an error or OK image with a tooltip message. Each update overload ignores a null
 * decoration, so callers may pass one that was never created.
 */
package com.elnerix.ncftool.editors.utils;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;

public class DecorationUtils {
	
	/**
	 * Anchors the decoration at the control's top-left corner with a 5-pixel margin and an empty
	 * description until a message is set.
	 */
	public static ControlDecoration createDecoration(Control control, Image img)
	{
		ControlDecoration deco = null;
		deco = new ControlDecoration(control, SWT.LEFT | SWT.TOP);
		deco.setDescriptionText("");
		deco.setMarginWidth(5);
		deco.setImage(img);
		return deco;
	}
	
	public static ControlDecoration createDecoration(Control control, Image img, String msg)
	{
		ControlDecoration deco = createDecoration(control, img);
		deco.setDescriptionText(msg);
		return deco;
	}
	
	public static void updateDecoration(ControlDecoration deco, Image img, String msg) {
		if(deco == null)
			return;
		deco.setDescriptionText(msg);
		deco.setImage(img);
	}
	
	public static void updateDecoration(ControlDecoration deco, Image img) {
		if(deco == null)
			return;
		deco.setImage(img);
	}
	
	public static void updateDecoration(ControlDecoration deco, String msg) {
		if(deco == null)
			return;
		deco.setDescriptionText(msg);
	}
}
