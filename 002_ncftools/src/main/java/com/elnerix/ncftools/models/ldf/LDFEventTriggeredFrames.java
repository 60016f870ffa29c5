/*
 * A plain list of event triggered frames, in the order they are added.
 */
package com.elnerix.ncftools.models.ldf;

import java.util.ArrayList;

/**
 * The Event_triggered_frames section
 */
public class LDFEventTriggeredFrames extends ArrayList<LDFEventTriggeredFrame> {
	private static final long serialVersionUID = 1L;
}
