package com.elnerix.ncftool.newmodel.ldf;

/**
 * An interface for signal encoding types.
 */
public interface ISignalEncoding {
	/**
	 * Full text of the encoding, which may include its parameters.
	 */
	String getDetail();
	/**
	 * Short fixed name of the encoding kind.
	 */
	String getTitle();
}
