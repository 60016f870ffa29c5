package com.elnerix.ncftools.core.plugin;

import java.io.IOException;

/**
 * Data the library ships for the plug-in
 * LINProcessor.java
 */
public interface LINProcessor {
	/**
	 * The text of the MCU configuration, MCU_config.cfg, for MCUProcessor.process.
	 * @throws IOException when it cannot be read
	 */
	public String getMCUContents() throws IOException;
}
