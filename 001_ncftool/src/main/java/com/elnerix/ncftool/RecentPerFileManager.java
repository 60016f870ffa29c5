package com.elnerix.ncftool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * This class is responsible for store recently directory of each ncf project at local folder.<br />
 * Recent files will be kept at file <code>recent_per_file.properties</code> in the state location of current plugin.
 * 
 */
public class RecentPerFileManager {
	public final static String RECENT_PER_FILES_NAME = "recent_per_file.properties";
	// Create map to hold all recentlt directories
	private static Map<String, IPath> recents = new HashMap<String, IPath>();

	/**
	 * Every call rewrites the whole properties file, so after each successful set the file matches
	 * the map.
	 */
	public static void set(String dirPath, IPath path) {
		// Store file
		recents.put(dirPath, path);
		// Flush properties to file
		storeRecents();

	}
	/**
	 * Returns null for a key that was never set or loaded.
	 */
	public static IPath getPath(String dirPath) {
		return recents.get(dirPath);
	}
	public static File getRecentFolderFile() {
		NCFTool myPluginInstance = NCFTool.getDefault();
		return myPluginInstance.getStateLocation()
				.append(RECENT_PER_FILES_NAME).toFile();
	}
	/**
	 * This methods get all recently directory from file <code>recent_per_file.properties</code> in the plugin state location.
	 */
	public static void getAllRecentDirs() {
		
		// Clear current map
		recents.clear();
		Properties props = new Properties();
		FileInputStream fis = null;
		File propFile = getRecentFolderFile();

		// With no file, the map stays empty after the clear above. On a read error it keeps only
		// the keys put before the failure.
		if (propFile.exists() && propFile.isFile()) {
			try {
				fis = new FileInputStream(propFile);
				props.load(fis);
				Iterator<Object> itor = props.keySet().iterator();
				while (itor.hasNext()) {
					String key = (String) itor.next();
					recents.put(key, new Path((String) props.get(key)));
				}
			} catch (Exception e) {
				MessageDialog.openError(null, "Error",
						"Can not load recent directories.");
			}
			// Finally, close input stream if it is opened.
			finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (Exception e) {
						MessageDialog.openError(null, "Error",
								"Can not close recent storing file.");
					}
				}
			}
		}
	}
	/**
	 * This method store all recently directory to file <code>recent_per_file.properties</code> in the plugin state location.
	 */
	public static void storeRecents() {

		Properties props = new Properties();
		Iterator<String> itor = recents.keySet().iterator();
		while (itor.hasNext()) {

			String key = itor.next();
			props.put(key, recents.get(key).toString());
		}
		FileOutputStream fos = null;
		try {
			// A write failure only shows a warning; the in-memory map still holds the new entry.
			fos = new FileOutputStream(getRecentFolderFile());
			props.store(fos, "Node configuration tool recent files");
		} catch (Exception ex) {
			MessageDialog.openWarning(null, "Warning",
					"Can not store recent directories into file.\n"
							+ ex.getMessage());
		}
		// Finally, close output stream if it is opened; a failed close warns as a failed store
		// does.
		finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
					MessageDialog.openWarning(null, "Warning",
							"Can not store recent directories into file.\n"
									+ e.getMessage());
				}
			}
		}
	}
}
