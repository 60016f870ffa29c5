/*
 * Accepts names ending in ".ldf", case-sensitively, whatever the directory.
 */
package com.elnerix.ncftool.editors.forms.npfdialog;

import java.io.File;
import java.io.FilenameFilter;

class LDFFilter implements FilenameFilter {
	@Override
	public boolean accept(File dir, String name) {
		return name.endsWith(".ldf");
	}
}
