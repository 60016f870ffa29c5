package com.elnerix.ncftool.editors.highlight;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

/**
 * Hands out one shared Color per RGB value, so the scanners of an editor reuse the same colors.
 */
public class ColorManager {
	protected Map<RGB, Color> colorTable = new HashMap<RGB, Color>();

	public Color getColor(RGB rgb) {
		Color color = colorTable.get(rgb);
		if (color == null) {
			// A device-less color holds no system resource, so it needs no dispose.
			color = new Color(rgb);
			colorTable.put(rgb, color);
		}
		return color;
	}
}
