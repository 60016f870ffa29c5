/*
 * Saves the plug-in's recent-folder list to its state location on each workspace save and records
 * where it went. saving writes through NCFTool.writeImportantState, then maps the logical path
 * "save" to the file name, which NCFTool.start later looks up from the saved state.
 */
package com.elnerix.ncftool;

import java.io.File;

import org.eclipse.core.resources.ISaveContext;
import org.eclipse.core.resources.ISaveParticipant;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

public class MyWorkspaceSaveParticipant implements ISaveParticipant {
	public static final String RECENT_FILE_NAME = "recent_folders.properties";
	public static final int NUMBER_OF_RECENTS = 20;



	@Override
	public void doneSaving(ISaveContext context) {
		// Nothing to do
	}

	@Override
	public void prepareToSave(ISaveContext context) throws CoreException {
		// Nothing to do
	}

	@Override
	public void rollback(ISaveContext context) {
		// Nothing to do
	}

	@Override
	public void saving(ISaveContext context) throws CoreException {
		NCFTool myPluginInstance = NCFTool.getDefault();
		File f = myPluginInstance.getStateLocation().append(RECENT_FILE_NAME).toFile();
		myPluginInstance.writeImportantState(f);
		context.map(new Path("save"), new Path(RECENT_FILE_NAME));
		// Asks the workspace to keep this save number, so the next startup receives a saved state
		// holding the mapping.
		context.needSaveNumber();
	}

}
