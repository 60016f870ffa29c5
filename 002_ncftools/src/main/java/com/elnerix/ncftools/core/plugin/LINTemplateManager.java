/*
 * Renders the generated C configuration files. Each public method pairs one template name with its
 * output file name and hands them, with the model, to generate. The 16-bit methods take LIN16Model
 * and the 32-bit methods take LIN32Model. generateCfgHeader and generateCfgSource are overloaded
 * on the model type, so the argument's static type picks the template. The returned output pairs
 * the file name with the rendered text.
 */
package com.elnerix.ncftools.core.plugin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.stringtemplate.v4.NumberRenderer;
import org.stringtemplate.v4.ST;
import org.stringtemplate.v4.STGroup;
import org.stringtemplate.v4.compiler.STException;
import org.stringtemplate.v4.misc.ErrorBuffer;

import com.elnerix.ncftools.models.LIN16Model;
import com.elnerix.ncftools.models.LIN32Model;
import com.elnerix.ncftools.models.LINFileOutput;

/**
 * Renders the C configuration files from the StringTemplate files (plain .st, $ delimiters) of
 * the folder the caller prepared; the model is the template attribute "m".
 * LINTemplateManager.java
 */
public class LINTemplateManager {

	// lin_hw_cfg.h
	public static LINFileOutput generateHWCfg(LIN16Model model, File tmpDir) throws IOException {
		return generate(model, tmpDir, "lin_hw_cfg_h.st", "lin_hw_cfg.h");
	}
	// lin16_cfg.h
	public static LINFileOutput generateCfgHeader(LIN16Model model, File tmpDir) throws IOException {
		return generate(model, tmpDir, "lin16_cfg_h.st", "lin16_cfg.h");
	}
	// lin16_cfg.c
	public static LINFileOutput generateCfgSource(LIN16Model model, File tmpDir) throws IOException {
		return generate(model, tmpDir, "lin16_cfg_c.st", "lin16_cfg.c");
	}
	// lin_cfg_types.h
	public static LINFileOutput generateCfgTypes(LIN32Model model, File tmpDir) throws IOException {
		return generate(model, tmpDir, "lin_cfg_types_h.st", "lin_cfg_types.h");
	}
	// lin32_cfg.h
	public static LINFileOutput generateCfgHeader(LIN32Model model, File tmpDir) throws IOException {
		return generate(model, tmpDir, "lin32_cfg_h.st", "lin32_cfg.h");
	}
	// lin32_cfg.c
	public static LINFileOutput generateCfgSource(LIN32Model model, File tmpDir) throws IOException {
		return generate(model, tmpDir, "lin32_cfg_c.st", "lin32_cfg.c");
	}

	/**
	 * @throws IllegalStateException when the template does not render cleanly
	 */
	private static LINFileOutput generate(Object model, File tmpDir, String templateName, String fileName) throws IOException {
		// A missing template file makes this throw IOException before any rendering.
		String text = new String(Files.readAllBytes(new File(tmpDir, templateName).toPath()), StandardCharsets.UTF_8);
		// A new group per call, so nothing is kept between templates; '$' is both the start and
		// the stop delimiter.
		STGroup group = new STGroup('$', '$');
		ErrorBuffer errors = new ErrorBuffer();
		// The listener collects compile and render errors in the buffer instead of printing them.
		group.setListener(errors);
		// Lets templates pass a format option for numbers, which NumberRenderer hands to
		// String.format.
		group.registerRenderer(Number.class, new NumberRenderer());
		String content = null;
		try {
			ST st = new ST(group, text);
			st.add("m", model);
			content = st.render();
		} catch (STException e) {
			// already in the error buffer
		}
		// Two cases fail. The first is a thrown exception, which leaves content null. The second
		// is an error reported only to the listener, for example an unknown property, which still
		// renders text.
		if (content == null || !errors.errors.isEmpty()) {
			throw new IllegalStateException(templateName + ": " + errors);
		}
		return new LINFileOutput(fileName, content);
	}
}
