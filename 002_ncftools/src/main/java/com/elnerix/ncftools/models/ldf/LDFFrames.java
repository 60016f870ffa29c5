package com.elnerix.ncftools.models.ldf;

import java.util.ArrayList;

/**
 * The Frames section (unconditional frames)
 */
public class LDFFrames extends ArrayList<LDFFrame> {
	private static final long serialVersionUID = 1L;
}
