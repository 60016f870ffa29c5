/*
 * A serializable list of sporadic frames that adds nothing to ArrayList.
 */
package com.elnerix.ncftools.models.ldf;

import java.util.ArrayList;

/**
 * The Sporadic_frames section
 */
public class LDFSporadicFrames extends ArrayList<LDFSporadicFrame> {
	private static final long serialVersionUID = 1L;
}
