/*
 * Plug-in activator that owns the shared console, the recent-directory list and the template
 * files. start registers MyWorkspaceSaveParticipant and copies the bundled .st templates into the
 * state location. When the workspace hands back a saved state with a "save" mapping, start also
 * reloads the recent list from the properties file. Console access is lazy: getConsole creates and
 * registers one NCFConsole, and getOutStream opens a new message stream whenever the cached one is
 * null or closed. The recent list lives in the static recentDirs; setRecentDir edits it and writes
 * the file at once, and the save participant writes it again on every workspace save.
 */
package com.elnerix.ncftool;

import com.elnerix.ncftool.consoles.NCFConsole;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.eclipse.core.resources.ISaveParticipant;
import org.eclipse.core.resources.ISavedState;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.MessageConsoleStream;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class NCFTool extends AbstractUIPlugin implements IStartup {
	/** recent directories */
	public static List<String> recentDirs = null;
	/** writer on the console output stream */
	public static PrintWriter printWriter = null;

	/**
	 * Created by createConsole; getConsole creates it on first use, so later output goes to that
	 * one registered console.
	 */
	public static NCFConsole ncfConsole = null;

	/**
	 * Cached stream on ncfConsole; getOutStream replaces it when it is null or closed.
	 */
	public static MessageConsoleStream outStream = null;

	public final static String PLUGIN_ID = "com.elnerix.ncftool"; //$NON-NLS-1$

	/**
	 * Set in start and cleared in stop, so getDefault, and every method that reaches the state
	 * location through it, needs the plug-in to be active.
	 */
	private static NCFTool plugin;

	// static initializer
	static {
		// Starts empty, so the recent list is usable before start runs or when there is no saved
		// state; readStateFrom later swaps in a new list.
		recentDirs = new ArrayList<String>();
	}

	/**
	 * @return print writer on the console output stream
	 */
	public static PrintWriter getPrintWriter() {
		if (printWriter == null) {
			// Created on the first call and reused by every later call.
			printWriter = new PrintWriter(getOutStream());
		}

		return printWriter;
	}

	public static void createConsole() {
		// Each call makes and registers another console; getConsole calls this only while
		// ncfConsole is null.
		ncfConsole = new NCFConsole();
		outStream = ncfConsole.newMessageStream();
		ConsolePlugin.getDefault().getConsoleManager()
				.addConsoles(new IConsole[] { ncfConsole });

	}

	public static void showConsole() {
		// Creates the console through getConsole if none exists yet, then brings its view forward.
		ConsolePlugin.getDefault().getConsoleManager()
				.showConsoleView(getConsole());
	}

	public static MessageConsoleStream getOutStream() {
		if (outStream == null || outStream.isClosed()) {
			outStream = getConsole().newMessageStream();			 
		}
		return outStream;
	}

	public static NCFConsole getConsole() {
		if (ncfConsole == null) {
			createConsole();
		}
		return ncfConsole;
	}

	public static void clearConsole() {
		getConsole().clearConsole();
	}

	public static File getRecentFolderFile() {
		// Construct the Plugin info storage object.
		NCFTool myPluginInstance = NCFTool.getDefault(); // get plugin instance.
		// create the requested file in the state location and convert back to
		// a file.
		return myPluginInstance.getStateLocation().append(
				MyWorkspaceSaveParticipant.RECENT_FILE_NAME).toFile();
	}

	public static void printMessage(String msg) {
		// Outside the workbench, as in the stand-alone test windows, there is no console plug-in.
		if (ConsolePlugin.getDefault() == null) {
			System.out.println(msg);
			return;
		}
		showConsole();
		getOutStream().println(msg);
	}

	public static void printMessageNN(String msg) {
		// Like printMessage, but it adds no line terminator and has no fallback to standard output
		// when the console plug-in is absent.
		showConsole();
		getOutStream().print(msg);
	}

	public static List<String> getAllRecentDirs(File f) {
		// The entries come from the properties file at getRecentFolderFile; a missing file, or a
		// directory at that path, yields an empty list.
		List<String> recents = new ArrayList<String>();
		Properties props = new Properties();
		File propFile = NCFTool.getRecentFolderFile();
		if (propFile.exists() && propFile.isFile()) {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(propFile);
				props.load(fis);

				// Reads keys "0out" up to "19out", the order storeRecents writes them in: 0out=a,
				// 1out=b loads as [a, b]. Missing keys are skipped, and keys from 20 on are never
				// read.
				for (int i = 0; i < MyWorkspaceSaveParticipant.NUMBER_OF_RECENTS; i++) {
					String key = i + "out";
					String out = props.getProperty(key);
					if (out != null) {
						recents.add(out);
					}
				}
			} catch (Exception e) {
				// On a read failure the user sees an error dialog, and the method returns whatever
				// entries were read before the failure, possibly none.
				MessageDialog.openError(null, "Error",
						"Can not load recent directories.");
			} finally {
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
		return recents;
	}

	public static void removeRecent(String dir) {
		// Walks backwards so that removals do not shift entries not yet visited, and every entry
		// equal to dir is dropped. For example, [a, b, a] with dir a ends as [b].
		for (int i = recentDirs.size() - 1; i >= 0; i--) {
			String s = recentDirs.get(i);
			if (s.equals(dir)) {
				recentDirs.remove(s);
			}
		}
	}

	public static void cleanToInsert(List<String> recents) {
		if (recents.size() >= MyWorkspaceSaveParticipant.NUMBER_OF_RECENTS) {
			// Drops entries from the end until fewer than NUMBER_OF_RECENTS remain, leaving room
			// for one insert: 20 entries become 19, and setRecentDir's add brings the list back to
			// 20. Lists already below 20 are left alone.
			while (recents.size() >= MyWorkspaceSaveParticipant.NUMBER_OF_RECENTS) {
				recents.remove(recents.size() - 1);
			}
		}
	}

	public static void storeRecents(File f, List<String> recents) {
		Properties props = new Properties();
		// Key i + "out" follows the order that getAllRecentDirs reads back, but entries past index
		// 19 are written and never read back.
		for (int i = 0; i < recents.size(); i++) {
			String dir = recents.get(i);
			props.put(i + "out", dir);
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(NCFTool.getRecentFolderFile());
			// Properties.store rewrites the whole file with this comment and a timestamp header. A
			// failure only shows a warning dialog, and the in-memory list stays as it is.
			props.store(fos, "Node configuration tool recent files");
		} catch (Exception e) {
			MessageDialog.openWarning(null, "Warning", "Can not store recent directories into file.");
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
					MessageDialog.openWarning(null, "Warning", "Can not store recent directories into file.");
				}
			}
		}
	}

	public static void setRecentDir(String dir, int index) {
		// Removing dir first means a moved entry does not count against the limit, and trimming
		// before the add keeps the list at 20 at most. index must lie between 0 and the trimmed
		// size, or add throws IndexOutOfBoundsException. For example, dir at position 5 with index
		// 0 moves to the front.
		removeRecent(dir);
		cleanToInsert(recentDirs);
		recentDirs.add(index, dir);// 添加
		// Persists straight away instead of waiting for the next workspace save.
		storeRecents(NCFTool.getRecentFolderFile(), recentDirs);
	}

	public static String[] getRecentStrings() {
		// Copies the entries into a new array in list order; null comes back only if recentDirs
		// itself is null.
		if (recentDirs != null) {
			String[] strs = new String[recentDirs.size()];
			for (int i = 0; i < recentDirs.size(); i++) {
				strs[i] = recentDirs.get(i);
			}
			return strs;
		} else {
			return null;
		}
	}

	/**
	 * Registered as the workbench startup hook: loading this class when the workbench opens
	 * activates the plug-in, whose start shows the console.
	 */
	@Override
	public void earlyStartup() {
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		showConsole(); // force show the console
		ISaveParticipant saveParticipant = new MyWorkspaceSaveParticipant();
		// Returns the state from the last save this participant took part in, or null when there
		// is none, as on a first run.
		ISavedState lastState = ResourcesPlugin.getWorkspace()
				.addSaveParticipant(this, saveParticipant);
		// prepare template files
		prepareTemplateFiles();
		// With no saved state or no "save" mapping, start returns here. The recent list then stays
		// empty.
		if (lastState == null) {
			return;
		}
		IPath location = lastState.lookup(new Path("save"));
		if (location == null) {
			return;
		}
		// Add the location of the delta file to the path.
		File f = getStateLocation().append(location).toFile();
		// The looked-up path is relative to the state location and names the RECENT_FILE_NAME that
		// saving mapped.
		readStateFrom(f);
		RecentPerFileManager.getAllRecentDirs();
	}
	
	/**
	 * The templates go in an ncftemplates folder under the plug-in state location, which needs an
	 * active plug-in.
	 */
	public static File getTemplateDir() {
		NCFTool myPluginInstance = NCFTool.getDefault(); // get plugin instance.
		// create the requested file in the state location and convert back to a file.
		return myPluginInstance.getStateLocation()
				.append("ncftemplates").toFile();
	}
	
	public boolean prepareTemplateFiles() {
		boolean result = true;
		File tempDir = getTemplateDir();
		File hwFile = null;
		File h16File = null;
		File c16File = null;
		File typeFile = null;
		File h32File = null;
		File c32File = null;
		
		// Any failure, including a failed copy rethrown with the template name, jumps to the outer
		// catch. The later templates are then skipped, the error is logged, and false is returned.
		try {
			// A plain file already sitting at the template path is deleted and replaced by a
			// directory.
			if (!tempDir.exists()) {
				if (!tempDir.mkdir()) {
					throw new Exception("Can not create " + tempDir.getAbsolutePath());
				}
			} else if (!tempDir.isDirectory()){
				if (!tempDir.delete()) {
					throw new Exception("Can not delete " + tempDir.getAbsolutePath());
				} 
				if (!tempDir.mkdir()) {
					throw new Exception("Can not create " + tempDir.getAbsolutePath());
				}
			}
			
			hwFile = new File(tempDir.getAbsolutePath() + "/lin_hw_cfg_h.st");
			if (!hwFile.exists()) {
				if (!hwFile.createNewFile()) {
					throw new Exception("Can not create " + hwFile.getAbsolutePath());
				}
			}
			InputStream is = null;
			try {
				is = this.getClass().getResourceAsStream("/com/elnerix/ncftools/resources/lin_hw_cfg_h.st");
				// The bundled resource is copied over the file on every start, so an existing copy
				// is overwritten with the bundled content.
				FileUtils.copyInputStreamToFile(is, hwFile);
			} catch (Exception e) {
				throw new Exception("Can not copy lin_hw_cfg_h.st as resource from jar file.");
			} finally {
				if (is != null) {
					is.close();
				}
				
			}
			
			h16File = new File(tempDir.getAbsoluteFile() + "/lin16_cfg_h.st");
			if (!h16File.exists()) {
				if (!h16File.createNewFile()) {
					throw new Exception("Can not create " + h16File.getAbsolutePath());
				}
			}
			is = null;
			try {
				is = this.getClass().getResourceAsStream("/com/elnerix/ncftools/resources/lin16_cfg_h.st");
				FileUtils.copyInputStreamToFile(is, h16File);
			} catch (Exception e) {
				throw new Exception("Can not copy lin16_cfg_h.st as resource from jar file.");
			} finally {
				if (is != null) {
					is.close();
				}
				
			}
			
			c16File = new File(tempDir.getAbsoluteFile() + "/lin16_cfg_c.st");
			if (!c16File.exists()) {
				if (!c16File.createNewFile()) {
					throw new Exception("Can not create " + c16File.getAbsolutePath());
				}
			}
			is = null;
			try {
				is = this.getClass().getResourceAsStream("/com/elnerix/ncftools/resources/lin16_cfg_c.st");
				FileUtils.copyInputStreamToFile(is, c16File);
			} catch (Exception e) {
				throw new Exception("Can not copy lin16_cfg_c.st as resource from jar file.");
			} finally {
				if (is != null) {
					is.close();
				}
			}
			
			typeFile = new File(tempDir.getAbsolutePath() + "/lin_cfg_types_h.st");
			if (!typeFile.exists()) {
				if (!typeFile.createNewFile()) {
					throw new Exception("Can not create " + typeFile.getAbsolutePath());
				}
			}
			is = null;
			try {
				is = this.getClass().getResourceAsStream("/com/elnerix/ncftools/resources/lin_cfg_types_h.st");
				FileUtils.copyInputStreamToFile(is, typeFile);
			} catch (Exception e) {
				throw new Exception("Can not copy lin_cfg_types_h.st as resource from jar file.");
			} finally {
				if (is != null) {
					is.close();
				}
			}
			
			h32File = new File(tempDir.getAbsoluteFile() + "/lin32_cfg_h.st");
			if (!h32File.exists()) {
				if (!h32File.createNewFile()) {
					throw new Exception("Can not create " + h32File.getAbsolutePath());
				}
			}
			is = null;
			try {
				is = this.getClass().getResourceAsStream("/com/elnerix/ncftools/resources/lin32_cfg_h.st");
				FileUtils.copyInputStreamToFile(is, h32File);
			} catch (Exception e) {
				throw new Exception("Can not copy lin32_cfg_h.st as resource from jar file.");
			} finally {
				if (is != null) {
					is.close();
				}
			}
			
			c32File = new File(tempDir.getAbsoluteFile() + "/lin32_cfg_c.st");
			if (!c32File.exists()) {
				if (!c32File.createNewFile()) {
					throw new Exception("Can not create " + c32File.getAbsolutePath());
				}
			}
			is = null;
			try {
				is = this.getClass().getResourceAsStream("/com/elnerix/ncftools/resources/lin32_cfg_c.st");
				FileUtils.copyInputStreamToFile(is, c32File);
			} catch (Exception e) {
				throw new Exception("Can not copy lin32_cfg_c.st as resource from jar file.");
			} finally {
				if (is != null) {
					is.close();
				}
			}
			
		} catch (Exception e) {
			result = false;
			getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, e.getMessage(), e));
		}
		
		return result;
	}

	/**
	 * @param context
	 * @throws Exception
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so getDefault returns null from this point on.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 * 
	 * @return the shared plugin instance
	 */
	public static NCFTool getDefault() {
		return plugin;
	}

	protected void readStateFrom(File target) {
		// Replaces the static list outright instead of merging into it.
		recentDirs = NCFTool.getAllRecentDirs(target);
	}

	protected void writeImportantState(File target) {
		// Called by the save participant on each workspace save.
		NCFTool.storeRecents(target, recentDirs);
	}
}
