package com.elnerix.ncftools.core.plugin;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the data files shipped as resources of the library
 * LINProcessorImpl.java
 */
public class LINProcessorImpl implements LINProcessor {
	/**
	 * From 002_ncftools/src/main/resources.
	 */
	private static final String MCU_CONFIG_RESOURCE = "/com/elnerix/ncftools/resources/MCU_config.cfg";

	/**
	 * @throws IOException when the resource is missing or cannot be read
	 */
	@Override
	public String getMCUContents() throws IOException {
		try (InputStream in = LINProcessorImpl.class.getResourceAsStream(MCU_CONFIG_RESOURCE)) {
			if (in == null) {
				throw new FileNotFoundException(MCU_CONFIG_RESOURCE + " is not on the class path");
			}
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
