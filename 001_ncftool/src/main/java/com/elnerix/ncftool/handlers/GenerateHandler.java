/*
 * Runs the generate command for the active LGN or NPF editor. It saves the input, parses and
 * validates the main script and every LDF file that script names, then fills string templates to
 * produce three C and header files, and writes them into a folder the user picks. Both generate
 * methods keep the same order: stage the .st templates, process the main script, resolve and (for
 * workspace files) link the LDF files, process each LDF, then generate and write. Every error
 * gathers in one LINOutput; after each stage any errors go to the console and, for workspace
 * inputs, become problem markers, and the method returns early after deleteTemplates. The LGN path
 * builds a LIN32Model from lin32 templates, while the NPF path first parses the MCU configuration
 * and builds a LIN16Model from lin16 templates; every exit returns null.
 */
package com.elnerix.ncftool.handlers;

import com.elnerix.ncftool.NCFTool;
import com.elnerix.ncftool.RecentPerFileManager;
import com.elnerix.ncftool.dialogs.OutputFolderDialog;
import com.elnerix.ncftool.dialogs.OutputFolderDialogInternal;
import com.elnerix.ncftool.dialogs.OutputResult;
import com.elnerix.ncftool.editors.LGNEditor;
import com.elnerix.ncftool.editors.LGNMultiPageEditor;
import com.elnerix.ncftool.editors.NPFEditor;
import com.elnerix.ncftool.editors.NPFMultiPageEditor;
import com.elnerix.ncftools.core.ldf.LDFProcessor;
import com.elnerix.ncftools.core.lgn.LGNProcessor;
import com.elnerix.ncftools.core.mcu.MCUProcessor;
import com.elnerix.ncftools.core.npf.NPFProcessor;
import com.elnerix.ncftools.core.plugin.LINProcessor;
import com.elnerix.ncftools.core.plugin.LINProcessorImpl;
import com.elnerix.ncftools.core.plugin.LINTemplateManager;
import com.elnerix.ncftools.core.validation.LDFValidator;
import com.elnerix.ncftools.core.validation.LDFValidatorFactory;
import com.elnerix.ncftools.core.validation.LGNValidatorFactory;
import com.elnerix.ncftools.core.validation.MCUValidatorFactory;
import com.elnerix.ncftools.core.validation.NPFHardwareValidator;
import com.elnerix.ncftools.core.validation.NPFValidatorFactory;
import com.elnerix.ncftools.models.LIN16Model;
import com.elnerix.ncftools.models.LIN32Model;
import com.elnerix.ncftools.models.LINFileOutput;
import com.elnerix.ncftools.models.LINOutput;
import com.elnerix.ncftools.models.error.ErrorCode;
import com.elnerix.ncftools.models.error.LINError;
import com.elnerix.ncftools.models.error.LINGroupError;
import com.elnerix.ncftools.models.ldf.LDFScript;
import com.elnerix.ncftools.models.lgn.LGNInterface;
import com.elnerix.ncftools.models.lgn.LGNScript;
import com.elnerix.ncftools.models.mcu.MCUScript;
import com.elnerix.ncftools.models.npf.NPFNetworkRCR;
import com.elnerix.ncftools.models.npf.NPFScript;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.antlr.runtime.RecognitionException;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IPathVariableManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Has no fields, so each execute call works only with its own locals plus the shared static state
 * held by NCFTool (console, template folder, recent folders) and RecentPerFileManager (last output
 * folder per input file).
 */
public class GenerateHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		IEditorPart editor = HandlerUtil.getActiveEditor(event);
		if (editor instanceof NPFEditor) {
			return generate((NPFEditor) editor);
		} else if (editor instanceof NPFMultiPageEditor) {
			((NPFMultiPageEditor) editor).doSave(null);
			return generate(((NPFMultiPageEditor) editor).getNpfEditor());
		} else if (editor instanceof LGNEditor){
			return generate((LGNEditor) editor);
		} else if (editor instanceof LGNMultiPageEditor){
			((LGNMultiPageEditor) editor).doSave(null);
			return generate(((LGNMultiPageEditor) editor).getLGNEditor());
		}else{
			return null;
		}
	}

	private final Object generate(LGNEditor editor) {
		// isSuccess becomes false when the linked branch finds a missing LDF, and it gates the
		// output stage; needDelete records that tmpDir is a private temporary copy that the final
		// cleanup must remove file by file.
		boolean isSuccess = true;
		boolean isInternal = true;
		boolean needDelete = false;
		File tmpDir = null;
		File outDest = null;

		File typeFile = null;
		File hFile = null;
		File cFile = null;
		List<LINError> lgnErrors = new ArrayList<LINError>();

		NCFTool.clearConsole();
		IEditorInput iinput = editor.getEditorInput();
		// Workspace files arrive as IFileEditorInput and can hold markers and links; any other
		// input is treated as external and gets console output only, never markers or links.
		if (iinput instanceof IFileEditorInput) {
			isInternal = true;
		} else{
			isInternal = false;
		}
		
		// Saving first makes the later read through getAbsPath() see the text the user is editing
		// rather than the last saved version.
		if (editor.isDirty()) {
			editor.doSave(null);
		}

		// 1. Prepare all template files in single temporary folder.
		tmpDir = NCFTool.getTemplateDir();
		// Concatenating a File with a String uses the File's path text, so getAbsolutePath() +
		// "/x" and getAbsoluteFile() + "/x" give the same name.
		typeFile = new File(tmpDir.getAbsolutePath() + "/lin_cfg_types_h.st");
		hFile = new File(tmpDir.getAbsoluteFile() + "/lin32_cfg_h.st");		
		cFile = new File(tmpDir.getAbsoluteFile() + "/lin32_cfg_c.st");
		

		// If any one of the three templates is missing from the configured folder, all three are
		// copied into a new private folder instead, so the generators always read a complete set
		// from a single directory.
		if (!typeFile.exists() || !hFile.exists()	|| !cFile.exists()) {
			try {
				needDelete = true;
				// createTempFile reserves a unique name as an empty file; deleting it and calling
				// mkdir reuses that same unique name as a directory.
				tmpDir = File.createTempFile("ncftemplates", "");
				tmpDir.delete();
				if (tmpDir.mkdir()) {
					typeFile = new File(tmpDir.getAbsolutePath() + "/lin_cfg_types_h.st");
					// createNewFile only makes sure the target can be made here;
					// copyInputStreamToFile then writes the content over it. A resource absent
					// from the jar gives a null stream, so the copy fails and the catch reports
					// that resource by name.
					if (typeFile.exists() || typeFile.createNewFile()) {
						InputStream is = null;
						try {
							is = getClass().getResourceAsStream("/com/elnerix/ncftools/resources/lin_cfg_types_h.st");
							FileUtils.copyInputStreamToFile(is, typeFile);
						} catch (Exception e) {
							throw new Exception("Can not copy lin_cfg_types_h.st as resource from jar file.");
						} finally {
							if (is != null) {
								is.close();
							}
						}
					} else {
						throw new Exception("Can not create " + typeFile.getAbsolutePath());
					}
					hFile = new File(tmpDir.getAbsoluteFile() + "/lin32_cfg_h.st");
					if (hFile.exists() || hFile.createNewFile()) {
						InputStream is = null;
						try {
							is = getClass().getResourceAsStream("/com/elnerix/ncftools/resources/lin32_cfg_h.st");
							FileUtils.copyInputStreamToFile(is, hFile);
						} catch (Exception e) {
							throw new Exception("Can not copy lin32_cfg_h.st as resource from jar file.");
						} finally {
							if (is != null) {
								is.close();
							}
						}
					} else {
						throw new Exception("Can not create " + hFile.getAbsolutePath());
					}
				
					cFile = new File(tmpDir.getAbsoluteFile() + "/lin32_cfg_c.st");
					if (cFile.exists() || cFile.createNewFile()) {
						InputStream is = null;
						try {
							is = getClass().getResourceAsStream("/com/elnerix/ncftools/resources/lin32_cfg_c.st");
							FileUtils.copyInputStreamToFile(is, cFile);
						} catch (Exception e) {
							throw new Exception("Can not copy lin32_cfg_c.st as resource from jar file.");
						} finally {
							if (is != null) {
								is.close();
							}
						}
					} else {
						throw new Exception("Can not create " + cFile.getAbsolutePath());
					}
				} else {
					throw new Exception("Can not create " + tmpDir.getAbsolutePath());
				}
			} catch (Exception ex) {
				// A staging failure stops generation before anything is parsed, with only a
				// console message.
				displayError(
					"Error: Can not copy string template files from .jar to temporary folder. \nDetails:"
						+ ex.getMessage(), editor);
				isSuccess = false;
				return null;
			}
		}

		// 2. Process LGN
		LINOutput linOut = new LINOutput();
		List<LINError> errorList = null;
		LGNProcessor lgnProc = new LGNProcessor();
		// This one LGN validator factory is also handed to every LDF parse below as the LDF
		// processor's second factory.
		LGNValidatorFactory lgnFactory = LGNValidatorFactory.newInstance();

		lgnProc.setValidatiorFactory(lgnFactory);
		LGNScript objLgnScript = null;
		File lgnFile;
		try {
			lgnFile = editor.getAbsPath().toFile();
			try {
				String strLgnScript = FileUtils.readFileToString(lgnFile);
				// process throws RecognitionException when parsing fails; validation problems
				// instead come back inside the returned script's grouped error.
				objLgnScript = lgnProc.process(strLgnScript);

				if (objLgnScript.getValidationError() != null
						&& objLgnScript.getValidationError().hasErrors()) {
					// script has validation errors: collect them for reporting
					objLgnScript.getValidationError().updateFileNameInfo(
							lgnFile.getName());
					linOut.addError(objLgnScript.getValidationError());
					// lgnErrors holds only errors that belong to the LGN file itself, so the LDF
					// stage can mark them on the LGN file while each LDF file gets its own list.
					lgnErrors.addAll(objLgnScript.getValidationError().getAllErrors());
				}
			} catch (RecognitionException rex) {
				// A parse failure yields one SYNTAX_ERROR for the whole file; objLgnScript stays
				// null, but the hasErrors check below returns before it is used.
				LINError err = new LINError(ErrorCode.SYNTAX_ERROR, rex,
						lgnFile.getName());
				linOut.addError(err);
				lgnErrors.add(err);
			}

		} catch (Exception ex) {
			// Any other exception, such as an IOException while reading the file, ends the run;
			// deleteTemplates does nothing when tmpDir is still the configured template folder.
			isSuccess = false;
			displayError("Error: Can not process lgn file. Details: "
					+ ex.getMessage(), editor);
			deleteTemplates(tmpDir, true);
			return null;
		}

		if (linOut.hasErrors()) {
			errorList = linOut.getErrors();
			String s = "";
			for (LINError err : errorList) {
				s += err.toString() + "\n";
			}
			// Builds the closing count sentence: one error gives "There is 1 error." and three
			// give "There are 3 errors.".
			s += "\nThere " + (errorList.size() == 1 ? "is " : "are ")
					+ errorList.size() + " error"
					+ (errorList.size() == 1 ? "." : "s.");
			displayError(s, editor);
			if (isInternal) {
				try {
					// markError replaces every existing problem marker on the LGN file with one
					// marker per error in the list.
					markError(editor.getEditorInput(), errorList);
				} catch (Exception e) {
					displayError("Error: Can not mark error lines. Details: "
							+ e.getMessage(), editor);
				}
			}
			isSuccess = false;
			deleteTemplates(tmpDir, true);
			return null;
		} else {
			if (isInternal) {
				try {
					// A clean parse removes problem markers left by an earlier run, so fixed
					// errors stop showing.
					cleanMark(editor.getEditorInput());
				} catch (Exception e) {
					displayError(
							"Error: Can not clean error lines. Details: "
									+ e.getMessage(), editor);
				}
			}
		}

		List<File> lstLdfFiles = new ArrayList<File>();

		// get LDF files from LGN file
		try {
			// LDF names in the LGN script are resolved against the LGN file's own folder on disk,
			// after stripping quotes; for example "\"net.ldf\"" named in /work/a.lgn becomes
			// /work/net.ldf.
			String inputFolder = FilenameUtils.getFullPath(lgnFile
					.getAbsolutePath());
			for (LGNInterface lgnInterface : objLgnScript.getLgnInterfaces()) {
				String fileName = lgnInterface.getFileName();
				fileName = fileName == null ? "" : fileName.replaceAll("\"", "");
				File ldfFile = new File(FilenameUtils.concat(inputFolder,
						fileName));
				lstLdfFiles.add(ldfFile);
			}
		} catch (Exception ex) {
			displayError(
					"Error: Can not get LDF file(s) name . Details: "
							+ ex.getMessage(), editor);
			isSuccess = false;
			deleteTemplates(tmpDir, true);
			return null;
		}

		// 2.1 If this is internal, collect (and link if needed) the related LDF files in its project
		List<IFile> ldfFiles = null;
		if (isInternal) {
			// The cast holds because isInternal is true only for IFileEditorInput.
			IFileEditorInput finput = (IFileEditorInput) iinput;
			IContainer container = finput.getFile().getParent();
			// absLGNParent is the LGN file's real directory on disk, which for a linked file lies
			// outside the project's own folders.
			File absLGNParent = editor.getAbsPath().toFile().getParentFile();
			List<String> deletedFiles = new ArrayList<String>();
			ldfFiles = new ArrayList<IFile>();

			// A linked LGN's neighbouring LDF files on disk are not part of the project, so each
			// one is made a link in the same container, pointing at the file beside the real LGN.
			if (finput.getFile().isLinked()) {
				try {// If LGN file is linked, all related LDF files must also be linked and must be linked together.
					for (File f : lstLdfFiles) {
						String name = f.getName();
						File absLDFFile = new File(FilenameUtils.concat(absLGNParent.getAbsolutePath(), name));

						// An LDF missing on disk is recorded as LDF_FILE_NOT_FOUND and skipped;
						// the loop goes on, so all missing files are reported together by the
						// check that follows.
						if (!absLDFFile.exists()) {
							LINError linErr = new LINError(ErrorCode.LDF_FILE_NOT_FOUND);
							linErr.setFileName(f.getName());
							linOut.addError(linErr);
							lgnErrors.add(linErr);
							isSuccess = false;
							continue;
						}

						IFile lFile = container.getFile(new Path(name));
						IWorkspace workspace = ResourcesPlugin.getWorkspace();
						IPathVariableManager pathMan = workspace.getPathVariableManager();						
						// A workspace file with the same name is kept only when its resolved
						// location lies in the LGN file's real folder; the folder comparison
						// ignores letter case.
						if (lFile.exists()) {// file exists
							String s = lFile.getLocation().toString();
							// resolvePath expands any path variable in the location, so the
							// comparison works on a plain file-system path.
							IPath ldfPath = pathMan.resolvePath(new Path(s));
							
							File absLDFParent = ldfPath.toFile().getParentFile();
							if (absLGNParent.getAbsolutePath()
									.equalsIgnoreCase(
											absLDFParent.getAbsolutePath())) {
								// is in the same source folder
								ldfFiles.add(lFile);
								continue;									
							} else {// when ldf file not has same source folder
								// Delete old file
								lFile.delete(IResource.KEEP_HISTORY, null);
								deletedFiles.add(name);
							}
						}
						
						// link has not been created (or has been deleted).
						IFile linkFile = container.getFile(new Path(name));
						String ldName = pathMan.resolvePath(new Path(absLDFFile.getAbsolutePath())).toString();
						IPath location = new Path(ldName);
						// validateLinkLocation rejects a location the workspace will not accept;
						// the thrown exception stops linking for all remaining files and ends the
						// run.
						if (!workspace.validateLinkLocation(linkFile, location).isOK()) {
							throw new Exception("Invalid link location: " + location.toString());
						}						

						// Create link
						linkFile.createLink(location, IResource.NONE, null);
						ldfFiles.add(linkFile);

					}

					if (deletedFiles.size() > 0) {
						String dels = "";
						for (String s : deletedFiles) {
							dels += s + ",";
						}
						// substring drops the trailing comma, e.g. "a.ldf,b.ldf," becomes
						// "a.ldf,b.ldf"; the size check keeps this from running on an empty
						// string, where substring would throw.
						dels = dels.substring(0, dels.length() - 1);
						showWarning(
								editor,
								"Following file(s) deleted to create link with current lgn file. "
										+ dels);
					}

				} catch (Exception ex) {
					displayError(
							"Error: Can not create link for all related LDF files.\nDetails: "
									+ ex.getMessage(), editor);
					isSuccess = false;
					deleteTemplates(tmpDir, true);
					return null;
				}
			} else {// lgn file is not linked.
				// For a non-linked LGN only LDF files already in the same container are collected;
				// names with no workspace resource are skipped, so ldfFiles can hold fewer entries
				// than lstLdfFiles.
				try {
					for (File f : lstLdfFiles) {
						String name = f.getName();
						IFile lFile = container.getFile(new Path(name));
						if (lFile.exists()) {// related ldf file have been
												// checked + linked
							ldfFiles.add(lFile);
						}
					}
				} catch (Exception ex) {
					displayError(
							"Error: Can not get all related LDF files.\nDetails: "
									+ ex.getMessage(), editor);
					isSuccess = false;
					deleteTemplates(tmpDir, true);
					return null;
				}
			}
		}
		
		// 3. Validate lgn input
		if (linOut.hasErrors()) {
			// This second check also catches the LDF_FILE_NOT_FOUND errors added while linking,
			// before any LDF file is read.
			errorList = linOut.getErrors();
			String s = "";
			for (LINError err : errorList) {
				s += err.toString() + "\n";
			}
			s += "\nThere " + (errorList.size() == 1 ? "is " : "are ")
					+ errorList.size() + " error"
					+ (errorList.size() == 1 ? "." : "s.");
			displayError(s, editor);
			if (isInternal) {
				try {
					markError(editor.getEditorInput(), errorList);
				} catch (Exception e) {
					displayError("Error: Can not mark error lines. Details: "
							+ e.getMessage(), editor);
				}
			}
			isSuccess = false;
			deleteTemplates(tmpDir, true);
			return null;
		} else {
			if (isInternal) {
				try {
					cleanMark(editor.getEditorInput());
				} catch (Exception e) {
					displayError(
							"Error: Can not clean error lines. Details: "
									+ e.getMessage(), editor);
				}
			}
		}
		
		
		// 4. Process all LDF files
		LDFProcessor ldfProc = new LDFProcessor();
		// lstLdfScript receives each script that parsed, while lstErrorInFiles gets exactly one
		// list per interface, in LGN order, left empty when that file had no errors.
		List<LDFScript> lstLdfScript = new ArrayList<LDFScript>();
		List<List<LINError>> lstErrorInFiles = new ArrayList<List<LINError>>();
		try {
			String inputFolder = FilenameUtils.getFullPath(lgnFile
					.getAbsolutePath());

			for (LGNInterface lgnInterface : objLgnScript.getLgnInterfaces()) {
				List<LINError> errs = new ArrayList<LINError>();
				String fileName = lgnInterface.getFileName();
				fileName = fileName == null ? "" : fileName.replaceAll("\"", "");
				File ldfFile = new File(FilenameUtils.concat(inputFolder,
						fileName));
				try{
					String strLdfScript = FileUtils.readFileToString(ldfFile);
					// Each LDF file gets a new LDF validator factory of its own, while the one LGN
					// factory from the LGN stage is passed to every file.
					LDFValidatorFactory ldfFactory = LDFValidatorFactory.newInstance();
					LDFScript objLdfScript = ldfProc.process(strLdfScript,
							ldfFactory, lgnFactory);
					// updateFileNameInfo runs on every parsed LDF script, with or without errors,
					// before any of the checks below.
					objLdfScript.updateFileNameInfo(fileName);

					if (objLdfScript.getValidationError() != null
							&& objLdfScript.getValidationError().hasErrors()) {
						// after parsing, LDF script contain error(s).
						// Ignore all coding logic checking if syntax error exists.

						linOut.addError(objLdfScript.getValidationError());
						errs.addAll(objLdfScript.getValidationError().getAllErrors());
					} else {
						// after parsing, LDF script have no error. The program
						// continues.

						// Validate LDF (coding logic)
						List<LINError> linErrors = com.elnerix.ncftools.core.validation.LDFValidator
								.validateLdfCodingLogic(objLdfScript, ldfFile);
						if (linErrors != null && linErrors.size() > 0) {
							linOut.addErrors(linErrors);
							errs.addAll(linErrors);
						}

						// validateNodeExist checks the LGN node identifier against this LDF script
						// and returns null when there is nothing to report.
						LINError err = com.elnerix.ncftools.core.validation.LDFValidator
								.validateNodeExist(objLgnScript
										.getNodeIdentifier(), objLdfScript,
										ldfFile);
						if (err != null) {
							linOut.addError(err);
							errs.add(err);
						}
					}
					// Scripts holding validation errors are still added; the hasErrors check after
					// the loop returns before any of them reaches the model.
					lstLdfScript.add(objLdfScript);
				} catch (RecognitionException rex) {
					// A parse failure leaves no script to add, so lstLdfScript then has fewer
					// entries than there are interfaces.
					LINError err = new LINError(ErrorCode.SYNTAX_ERROR, rex,
							ldfFile.getName());
					errs.add(err);
					linOut.addError(err);
				}
				lstErrorInFiles.add(errs);
			}
		} catch (Exception ex) {
			// An IOException from reading a missing or unreadable LDF lands here as well and ends
			// the whole run, not just that one file.
			displayError(
					"Error: Can not process " + lgnFile.getName()
							+ ". Details: " + ex.getMessage(), editor);
			isSuccess = false;
			deleteTemplates(tmpDir, true);
			return null;
		}

		if (linOut.hasErrors()) {
			errorList = linOut.getErrors();
			String s = "";
			for (LINError err : errorList) {
				s += err.toString() + "\n";
			}
			s += "\nThere " + (errorList.size() == 1 ? "is " : "are ")
					+ errorList.size() + " error"
					+ (errorList.size() == 1 ? "." : "s.");
			displayError(s, editor);
			if (isInternal) {
				try {
					// mark errors in each related LDF file
					for (int i = 0; i < ldfFiles.size(); i++) {
						IFile f = ldfFiles.get(i);
						IEditorInput newInput = new FileEditorInput(f);
						markError(newInput, lstErrorInFiles.get(i));
					}
					// The LGN file is marked last with lgnErrors rather than the whole list, so
					// each file shows only the errors that belong to it.
					markError(editor.getEditorInput(), lgnErrors);
				} catch (Exception e) {
					displayError("Error: Can not mark error lines. Details: "
							+ e.getMessage(), editor);
				}
			}
			isSuccess = false;
			deleteTemplates(tmpDir, true);
			return null;
		} else {
			if (isInternal) {
				try {
					// After a clean LDF stage, markers are cleared on the LGN file and on every
					// collected LDF file.
					cleanMark(editor.getEditorInput());
					for (IFile f : ldfFiles) {
						IEditorInput newInput = new FileEditorInput(f);
						cleanMark(newInput);
					}
				} catch (Exception e) {
					displayError(
							"Error: Can not clean error lines. Details: "
									+ e.getMessage(), editor);
				}
			}
		}
		
		// 5. all inputs correct.
		if (isSuccess) {			
			String destStr = lgnFile.getAbsolutePath();
			File destDir = new File(FilenameUtils.getFullPath(destStr));

			if (isInternal) {
				IFileEditorInput in = (IFileEditorInput) editor
						.getEditorInput();
				IFile f = in.getFile();				
				IProject activePrj = f.getProject();

				// The output container last chosen for this LGN, keyed by its workspace full path,
				// is offered first; otherwise a lin32_cfg folder beside the LGN, e.g.
				// /Demo/src/a.lgn gives /Demo/src/lin32_cfg.
				IPath recentOutDir = RecentPerFileManager.getPath(f.getFullPath().toString());
				if (recentOutDir == null){
					recentOutDir = (f.getParent()).getFullPath().append("/lin32_cfg");
				}
				// After the dialog closes, the destination and the overwrite flag are read back
				// from outResult; overwrite starts as false.
				OutputResult outResult = new OutputResult(
						recentOutDir.toString(),
						false);
				OutputFolderDialogInternal iDlg = new OutputFolderDialogInternal(
						editor.getSite().getShell(),
						"Process success. Please choose container to write output files.", 
						NCFTool.recentDirs,
						outResult, activePrj);

				if (iDlg.open() == Dialog.OK) {
					// The dialog returns a workspace full path such as "/Demo/out/cfg". Removing
					// the project segment, as the dialog's check does, leaves the project-relative
					// "/out/cfg", which getFolder resolves inside activePrj.
					String outPath = OutputFolderDialogInternal.projectRelativePath(outResult.getDestStr());
					IContainer o;					
					// A path made only of spaces, slashes and backslashes, such as "" or "/",
					// selects the project itself; anything else names a folder under the project
					// that may not exist yet.
					if (outPath.replaceAll("[ /\\\\]", "").length() == 0){
						o = activePrj;
					} else {
						o = activePrj.getFolder(new Path(outPath));
					}
					
					// The chosen container is stored in the shared recent list at index 0 and
					// remembered for this LGN file, so the next run offers it as the default.
					NCFTool.setRecentDir(o.getFullPath().toString(), 0);
					RecentPerFileManager.set(f.getFullPath().toString(), o.getFullPath());
					
					//5.a. generate all c/h file 
					try{
						// The model combines the LGN script with every parsed LDF script; each
						// generator reads its template from tmpDir, which must still hold the
						// staged files.
						LIN32Model lin32Model = new LIN32Model();
						lin32Model.setLgnScript(objLgnScript);
						lin32Model.setLstLdfScript(lstLdfScript);

						// generate C/h file
						// lin_cfg_types.h
						LINFileOutput linTypeFOut = com.elnerix.ncftools.core.plugin.LINTemplateManager
								.generateCfgTypes(lin32Model, tmpDir);
						linOut.addFileOutput(linTypeFOut);

						// lin32_cfg.h
						LINFileOutput linCfgHeaderFOut = com.elnerix.ncftools.core.plugin.LINTemplateManager
								.generateCfgHeader(lin32Model, tmpDir);
						linOut.addFileOutput(linCfgHeaderFOut);

						// lin32_cfg.c
						LINFileOutput linCfgSourceFOut = com.elnerix.ncftools.core.plugin.LINTemplateManager
								.generateCfgSource(lin32Model, tmpDir);
						linOut.addFileOutput(linCfgSourceFOut);

					} catch (Exception e) {
						// Any generator exception becomes a single SYSTEM_ERROR; markError skips
						// that code, so it shows on the console only.
						linOut.addError(new LINError(ErrorCode.SYSTEM_ERROR, "Can not generate output file."));
					}
					if (linOut.hasErrors()) {
						errorList = linOut.getErrors();
						String s = "";
						for (LINError err : errorList) {
							s += err.toString() + "\n";
						}
						s += "\nThere " + (errorList.size() == 1 ? "is " : "are ")
								+ errorList.size() + " error"
								+ (errorList.size() == 1 ? "." : "s.");
						displayError(s, editor);
						if (isInternal) {
							try {
								markError(editor.getEditorInput(), errorList);
							} catch (Exception e) {
								displayError(
										"Error: Can not mark error lines. Details: "
												+ e.getMessage(), editor);
							}
						}
						isSuccess = false;
						deleteTemplates(tmpDir, true);
						return null;
					} else {
						if (isInternal) {
							try {
								cleanMark(editor.getEditorInput());
							} catch (Exception e) {
								displayError(
										"Error: Can not clean error lines. Details: "
												+ e.getMessage(), editor);
							}
						}
					}
					
					//5.b. write file to target
					boolean willWrite = true;
					// Without overwrite, one existing target among the three names is enough to
					// write none of them; existing files stay untouched and the templates are
					// still cleaned up.
					if (!outResult.isOverwrite()) {
						IFile tFile;
						tFile = o.getFile(new Path("lin32_cfg.c"));
						if (tFile.exists()) {
							willWrite = false;
						}
						tFile = o.getFile(new Path("lin32_cfg.h"));
						if (tFile.exists()) {
							willWrite = false;
						}
						tFile = o.getFile(new Path("lin_cfg_types.h"));
						if (tFile.exists()) {
							willWrite = false;
						}
					}

					if (!willWrite) {
						NCFTool.printMessage("Generate completed. But output files was already existed, so these files is not overwriten.");
						deleteTemplates(tmpDir, true);
						return null;
					}
					
					// Only an IFolder target is created; IFolder.create needs its parent to exist,
					// so a nested path under a missing folder fails into the catch.
					if (!o.exists()) {
						try {
							if (o instanceof IFolder){
								((IFolder) o).create(IResource.KEEP_HISTORY, false, null);
							}
						} catch (CoreException e) {
							displayError("Error: Can not create container "
									+ o.getFullPath().toString()
									+ ". Details: " + e.getMessage(), editor);
							deleteTemplates(tmpDir, true);
							return null;
						}
					}
					for (LINFileOutput fout : linOut.getFouts()) {
						IFile outFile = o.getFile(new Path(fout.getFname()));
						if (willWrite) {
							
							ByteArrayInputStream bais = null;
							ByteArrayOutputStream outputStream = null;
							try {
								outputStream = new ByteArrayOutputStream(1024);
								// getBytes() encodes with the platform default charset, and the
								// bytes reach the workspace API as a stream.
								outputStream.write(fout.getFcontent().getBytes());
								bais = new ByteArrayInputStream(outputStream.toByteArray());
								// setContents replaces an existing file with local history kept
								// and create makes a new one, so a run with overwrite chosen
								// updates files in place.
								if (outFile.exists()) {
									outFile.setContents(bais, IResource.KEEP_HISTORY, null);
								} else {
									outFile.create(bais, IResource.KEEP_HISTORY, null);
								}
	
								bais.close();
								outputStream.close();
							} catch (Exception e) {
								displayError(
										"Error: Can not write output into "																
										+ outFile.getFullPath().toString()
										+ ". Details: " + e.getMessage(), editor);
								deleteTemplates(tmpDir, true);
								return null;
							}
	
						}
					}
					// The final cleanup below still runs after this message to remove a private
					// template copy.
					NCFTool.printMessage("Generate completed. Output files already writen in folder: "+ outResult.getDestStr());
				} else {					
					NCFTool.printMessage("Process successed. But output files was not writen.");
					deleteTemplates(tmpDir, true);
					return null;
				}
			} else {
				// For external files the remembered path is keyed by the absolute file path, and
				// the default is a lin32_cfg folder on disk beside the LGN, e.g. /work/a.lgn gives
				// /work/lin32_cfg.
				IPath outPath = RecentPerFileManager.getPath(editor.getAbsPath().toString());
				if(outPath == null)	{
					 outPath = new Path(destDir.getAbsolutePath() + "/lin32_cfg");
				}
				
				OutputResult outResult = new OutputResult(
						outPath.toString(),
						false);
				OutputFolderDialog oDlg = new OutputFolderDialog(
						editor.getSite().getShell(),
						"Process success. Please choose output folder to write output files.", 
						NCFTool.recentDirs,
						outResult);

				if (oDlg.open() == Dialog.OK) {
					// The destination is a plain disk path here, not a workspace path, so no
					// container lookup or project-relative stripping is done.
					outDest = new File(outResult.getDestStr());
					NCFTool.setRecentDir(outDest.getAbsolutePath(), 0);
					RecentPerFileManager.set(editor.getAbsPath().toString(), new Path(outDest.getAbsolutePath()));
					try {
						LIN32Model lin32Model = new LIN32Model();
						lin32Model.setLgnScript(objLgnScript);
						lin32Model.setLstLdfScript(lstLdfScript);

						// generate C/h file

						// lin_cfg_types.h
						LINFileOutput linTypeFOut = com.elnerix.ncftools.core.plugin.LINTemplateManager
								.generateCfgTypes(lin32Model, tmpDir);
						linOut.addFileOutput(linTypeFOut);

						// lin32_cfg.h
						LINFileOutput linCfgHeaderFOut = com.elnerix.ncftools.core.plugin.LINTemplateManager
								.generateCfgHeader(lin32Model, tmpDir);
						linOut.addFileOutput(linCfgHeaderFOut);

						// lin32_cfg.c
						LINFileOutput linCfgSourceFOut = com.elnerix.ncftools.core.plugin.LINTemplateManager
								.generateCfgSource(lin32Model, tmpDir);
						linOut.addFileOutput(linCfgSourceFOut);
					} catch (Exception e) {
						linOut.addError(new LINError(ErrorCode.SYSTEM_ERROR, "Can not generate output file."));
					}
					if (linOut.hasErrors()) {
						errorList = linOut.getErrors();
						String s = "";
						for (LINError err : errorList) {
							s += err.toString() + "\n";
						}
						s += "\nThere " + (errorList.size() == 1 ? "is " : "are ")
								+ errorList.size() + " error"
								+ (errorList.size() == 1 ? "." : "s.");
						displayError(s, editor);
						if (isInternal) {
							try {
								markError(editor.getEditorInput(), errorList);
							} catch (Exception e) {
								displayError(
										"Error: Can not mark error lines. Details: "
												+ e.getMessage(), editor);
							}
						}
						isSuccess = false;
						deleteTemplates(tmpDir, true);
						return null;
					} else {
						if (isInternal) {
							try {
								cleanMark(editor.getEditorInput());
							} catch (Exception e) {
								displayError(
										"Error: Can not clean error lines. Details: "
												+ e.getMessage(), editor);
							}
						}
					}

					boolean willWrite = true;
					if (!outResult.isOverwrite()) {
						File checkFile = new File(FilenameUtils.concat(
								outDest.getAbsolutePath(), "lin32_cfg.c"));
						if (checkFile.exists()) {
							willWrite = false;
						}
						checkFile = new File(FilenameUtils.concat(
								outDest.getAbsolutePath(), "lin32_cfg.h"));
						if (checkFile.exists()) {
							willWrite = false;
						}
						checkFile = new File(FilenameUtils.concat(
								outDest.getAbsolutePath(), "lin_cfg_types.h"));
						if (checkFile.exists()) {
							willWrite = false;
						}
					}
					if (!willWrite) {
						NCFTool.printMessage("Generate completed. But output files was already existed, so these files is not overwriten.");
						deleteTemplates(tmpDir, true);
						return null;
					}

					for (LINFileOutput fout : linOut.getFouts()) {
						File outFile = new File(FilenameUtils.concat(
								outDest.getAbsolutePath(), fout.getFname()));
						if (willWrite) {
							try {
								// writeStringToFile creates missing parent folders, replaces any
								// existing file and uses the platform default charset.
								FileUtils.writeStringToFile(outFile, fout
										.getFcontent());
							} catch (IOException e) {
								displayError(
										"Error: Can not write output into "
												+ outFile.getAbsolutePath()
												+ ". Details: "
												+ e.getMessage(), editor);
								deleteTemplates(tmpDir, true);
								return null;
							}
						}
					}
					NCFTool.printMessage("Generate completed. Output files already writen in folder: "+ outResult.getDestStr());
				} else {
					NCFTool.printMessage("Process successed. But output files was not writen.");
					deleteTemplates(tmpDir, true);
					return null;
				}
			}
		}
		
		// 6. Try to delete if all temporary file in tmpFolder
																			
		try {
			// Reached only after output was written, since every other exit returned earlier
			// through deleteTemplates. needDelete is true only for a private copy, so the
			// configured folder is kept; files go first because File.delete removes only empty
			// directories.
			if (tmpDir != null && needDelete) {
				if (!typeFile.delete()) {
					throw new Exception("Can not delete "	+ typeFile.getAbsolutePath());
				}
				if (!hFile.delete()) {
					throw new Exception("Can not delete " + hFile.getAbsolutePath());
				}
				if (!cFile.delete()) {
					throw new Exception("Can not delete "	+ cFile.getAbsolutePath());
				}
				if (!tmpDir.delete()) {
					throw new Exception("Can not delete " + tmpDir.getAbsolutePath());
				}
			}
		} catch (Exception ex) {
			// A failed delete only warns in a dialog, since the outputs were already written.
			showWarning(editor,
					"Can not delete temporary files and folder. Details: "
							+ ex.getMessage());
		}
		return null;
	}

	/**
	 * Follows the LGN flow for NPF files, with an MCU parse first and lin16 templates; every early
	 * exit passes isLin32=false to deleteTemplates, so the lin16 template names are the ones
	 * removed.
	 */
	private final Object generate(NPFEditor editor) {
		boolean isSuccess = true;
		boolean isInternal = true;
		boolean needDelete = false;
		File tmpDir = null;
		File outDest = null;

		File hwFile = null;
		File hFile = null;
		File cFile = null;
		List<LINError> npfErrors = new ArrayList<LINError>();

		NCFTool.clearConsole();
		IEditorInput iinput = editor.getEditorInput();
		if (iinput instanceof IFileEditorInput) {
			isInternal = true;
		} else{
			isInternal = false;
		}
		
		if (editor.isDirty()) {
			editor.doSave(null);
		}

		// 1. Prepare all template files in single temporary folder.
		tmpDir = NCFTool.getTemplateDir();
		hwFile = new File(tmpDir.getAbsolutePath() + "/lin_hw_cfg_h.st");
		hFile = new File(tmpDir.getAbsoluteFile() + "/lin16_cfg_h.st");		
		cFile = new File(tmpDir.getAbsoluteFile() + "/lin16_cfg_c.st");
		

		// Same staging as the LGN path, with the hardware-config template in place of the types
		// template.
		if (!hwFile.exists() || !hFile.exists()	|| !cFile.exists()) {
			try {
				needDelete = true;
				tmpDir = File.createTempFile("ncftemplates", "");
				tmpDir.delete();
				if (tmpDir.mkdir()) {
					hwFile = new File(tmpDir.getAbsolutePath() + "/lin_hw_cfg_h.st");
					if (hwFile.exists() || hwFile.createNewFile()) {
						InputStream is = null;
						try {
							is = getClass().getResourceAsStream("/com/elnerix/ncftools/resources/lin_hw_cfg_h.st");
							FileUtils.copyInputStreamToFile(is, hwFile);
						} catch (Exception e) {
							throw new Exception("Can not copy lin_hw_cfg_h.st as resource from jar file.");
						} finally {
							if (is != null) {
								is.close();
							}
						}
					} else {
						throw new Exception("Can not create " + hwFile.getAbsolutePath());
					}
					hFile = new File(tmpDir.getAbsoluteFile() + "/lin16_cfg_h.st");
					if (hFile.exists() || hFile.createNewFile()) {
						InputStream is = null;
						try {
							is = getClass().getResourceAsStream("/com/elnerix/ncftools/resources/lin16_cfg_h.st");
							FileUtils.copyInputStreamToFile(is, hFile);
						} catch (Exception e) {
							throw new Exception("Can not copy lin16_cfg_h.st as resource from jar file.");
						} finally {
							if (is != null) {
								is.close();
							}
						}
					} else {
						throw new Exception("Can not create " + hFile.getAbsolutePath());
					}
				
					cFile = new File(tmpDir.getAbsoluteFile() + "/lin16_cfg_c.st");
					if (cFile.exists() || cFile.createNewFile()) {
						InputStream is = null;
						try {
							is = getClass().getResourceAsStream("/com/elnerix/ncftools/resources/lin16_cfg_c.st");
							FileUtils.copyInputStreamToFile(is, cFile);
						} catch (Exception e) {
							throw new Exception("Can not copy lin16_cfg_c.st as resource from jar file.");
						} finally {
							if (is != null) {
								is.close();
							}
						}
					} else {
						throw new Exception("Can not create " + cFile.getAbsolutePath());
					}
				} else {
					throw new Exception("Can not create " + tmpDir.getAbsolutePath());
				}
			} catch (Exception ex) {
				displayError(
					"Error: Can not copy string template files from .jar to temporary folder. \nDetails:"
						+ ex.getMessage(), editor);
				isSuccess = false;
				return null;
			}
		}

		// 2. MCU Execute
		LINProcessor linProc = new LINProcessorImpl();
		LINOutput linOut = new LINOutput();
		List<LINError> errorList = null;
		MCUProcessor mcuProc = new MCUProcessor();
		MCUValidatorFactory mcuFactory = MCUValidatorFactory.newInstance();

		mcuProc.setValidatiorFactory(mcuFactory);
		MCUScript objMcuScript = null;

		try {
			// The MCU configuration text comes from the LIN processor rather than a workspace
			// file, so its errors carry the fixed name MCU_config.cfg and never get markers.
			objMcuScript = mcuProc.process(linProc.getMCUContents());
			if (objMcuScript.getValidationError() != null
					&& objMcuScript.getValidationError().hasErrors()) {
				// if mcu config has error(s), stop after reporting them
				objMcuScript.getValidationError().updateFileNameInfo(
						"MCU_config.cfg");
				// Only MCU syntax errors are also copied into npfErrors; MCU validation errors go
				// to linOut alone.
				linOut.addError(objMcuScript.getValidationError());
			}
		} catch (RecognitionException rex) {
			LINError err = new LINError(ErrorCode.SYNTAX_ERROR, rex,
					"MCU_config.cfg");
			linOut.addError(err);
			npfErrors.add(err);
		} catch (Exception ex) {
			isSuccess = false;
			deleteTemplates(tmpDir, false);
			displayError("Error: Can not process mcu_config file. Details: "
					+ ex.getMessage(), editor);
			return null;
		}

		// MCU errors stop the run before the NPF file is read, and only the console reports them,
		// since there is no workspace file to mark.
		if (linOut.hasErrors()) {
			errorList = linOut.getErrors();
			String s = "";
			for (LINError err : errorList) {
				s += err.toString() + "\n";
			}
			s += "\nThere " + (errorList.size() == 1 ? "is " : "are ")
					+ errorList.size() + " error"
					+ (errorList.size() == 1 ? "." : "s.");
			displayError(s, editor);
			deleteTemplates(tmpDir, false);
			isSuccess = false;
			return null;
		} 		

		// 3. Process NPF
		NPFProcessor npfProc = new NPFProcessor();
		NPFValidatorFactory npfFactory = NPFValidatorFactory.newInstance();
		// The NPF processor receives both the NPF and the MCU validator factories.
		npfProc.setValidatiorFactory(npfFactory, mcuFactory);
		NPFScript objNpfScript = null;
		File npfFile;

		try {
			npfFile = editor.getAbsPath().toFile();
			try {
				String strNpfScript = FileUtils.readFileToString(npfFile);
				objNpfScript = npfProc.process(strNpfScript);

				if (objNpfScript.getValidationError() != null
						&& objNpfScript.getValidationError().hasErrors()) {
					// collect these errors into npfErrors list for marking
					objNpfScript.getValidationError().updateFileNameInfo(
							npfFile.getName());
					linOut.addError(objNpfScript.getValidationError());
					npfErrors.addAll(objNpfScript.getValidationError().getAllErrors());
				} else {
					// after parse, NPF script have none error. The program continues.

					// 3.1 Validate npf (hardware logic)
					List<LINError> linErrors = com.elnerix.ncftools.core.validation.NPFHardwareValidator
							.validateNpfCodingLogic(objNpfScript);
					if (linErrors != null && linErrors.size() > 0) {
						LINGroupError gError = objNpfScript
								.getValidationError();
						gError.add(linErrors);
						objNpfScript.setValidationError(gError);
						objNpfScript.getValidationError().updateFileNameInfo(
								npfFile.getName());
						npfErrors.addAll(linErrors);
						linOut.addErrors(linErrors);
					}

					// 3.2 validate MCU & NPF relation					
					linErrors = NPFHardwareValidator.validateMcuAndNpfRelation(objMcuScript, objNpfScript);
					if (linErrors != null && linErrors.size() > 0) {
						LINGroupError gError = objNpfScript.getValidationError();
						gError.add(linErrors);
						objNpfScript.setValidationError(gError);
						objNpfScript.getValidationError().updateFileNameInfo(npfFile.getName());						
						linOut.addErrors(linErrors);
					}
				}
			} catch (RecognitionException rex) {
				LINError err = new LINError(ErrorCode.SYNTAX_ERROR, rex,
						npfFile.getName());
				linOut.addError(err);
				npfErrors.add(err);
			}
		} catch (Exception ex) {
			isSuccess = false;
			displayError("Error: Can not process npf file. Details: "
					+ ex.getMessage(), editor);
			deleteTemplates(tmpDir, false);
			return null;
		}

		if (linOut.hasErrors()) {
			errorList = linOut.getErrors();
			String s = "";
			for (LINError err : errorList) {
				s += err.toString() + "\n";
			}
			s += "\nThere " + (errorList.size() == 1 ? "is " : "are ")
					+ errorList.size() + " error"
					+ (errorList.size() == 1 ? "." : "s.");
			displayError(s, editor);
			if (isInternal) {
				try {
					markError(editor.getEditorInput(), errorList);
				} catch (Exception e) {
					displayError("Error: Can not mark error lines. Details: "
							+ e.getMessage(), editor);
				}
			}
			isSuccess = false;
			deleteTemplates(tmpDir, false);
			return null;
		} else {
			if (isInternal) {
				try {
					cleanMark(editor.getEditorInput());
				} catch (Exception e) {
					displayError(
							"Error: Can not clean error lines. Details: "
									+ e.getMessage(), editor);
				}
			}
		}

		List<File> lstLdfFiles = new ArrayList<File>();

		// 4.get LDF files from NPF file
		try {
			String inputFolder = FilenameUtils.getFullPath(npfFile
					.getAbsolutePath());
			// Each network record names one LDF file, resolved as in the LGN path: quotes
			// stripped, relative to the NPF file's folder on disk.
			for (NPFNetworkRCR npfNetwork : objNpfScript.getNetwork()
					.getNetworkRcrs()) {
				String fileName = npfNetwork.getFileName();
				fileName = fileName == null ? "" : fileName.replaceAll("\"", "");
				File ldfFile = new File(FilenameUtils.concat(inputFolder,
						fileName));
				lstLdfFiles.add(ldfFile);
			}
		} catch (Exception ex) {
			displayError(
					"Error: Can not get LDF file(s) name from "
							+ npfFile.getName() + ". Details: "
							+ ex.getMessage(), editor);
			isSuccess = false;
			deleteTemplates(tmpDir, false);
			return null;
		}

		// 4.1 If this is internal, collect (and link if needed) the related LDF files in its project
		List<IFile> ldfFiles = null;
		if (isInternal) {
			IFileEditorInput finput = (IFileEditorInput) iinput;
			IContainer container = finput.getFile().getParent();
			File absNPFParent = editor.getAbsPath().toFile().getParentFile();
			List<String> deletedFiles = new ArrayList<String>();
			ldfFiles = new ArrayList<IFile>();

			// Same linking rules as for a linked LGN: each LDF must sit in the NPF file's real
			// folder and is linked into the NPF's container, replacing a same-named resource from
			// elsewhere.
			if (finput.getFile().isLinked()) {
				try {	//If npf file is linked, all related ldf files must also be linked and must be linked together.
					for (File f : lstLdfFiles) {
						String name = f.getName();
						File absLDFFile = new File(FilenameUtils.concat(
								absNPFParent.getAbsolutePath(), name));

						// Missing LDF files are collected as errors and skipped, so one run
						// reports every missing name.
						if (!absLDFFile.exists()) {
							LINError linErr = new LINError(
									ErrorCode.LDF_FILE_NOT_FOUND);
							linErr.setFileName(f.getName());
							linOut.addError(linErr);
							npfErrors.add(linErr);
							isSuccess = false;
							continue;
						}

						IFile lFile = container.getFile(new Path(name));
						IWorkspace workspace = ResourcesPlugin.getWorkspace();
						IPathVariableManager pathMan = workspace.getPathVariableManager();
						if (lFile.exists()) {// file exists
							String s = lFile.getLocation().toString();
							IPath ldfPath = pathMan.resolvePath(new Path(s));							
							File absLDFParent = ldfPath.toFile().getParentFile();
							// The parent comparison ignores letter case, so paths differing only
							// in case count as the same folder.
							if (absNPFParent.getAbsolutePath().equalsIgnoreCase(absLDFParent.getAbsolutePath())) {
								// is in the same source folder
								ldfFiles.add(lFile);
								continue;
							} else {// when ldf file not has same source folder
								// Delete old file
								lFile.delete(IResource.KEEP_HISTORY, null);
								deletedFiles.add(name);
							}
						}

						// link has not been created (or has been deleted).
						IFile linkFile = container.getFile(new Path(name));
						String ldName = pathMan.resolvePath(new Path(absLDFFile.getAbsolutePath())).toString();
						IPath location = new Path(ldName);
						if (!workspace.validateLinkLocation(linkFile, location).isOK()) {
							throw new Exception("Invalid link location: "+ location.toString());
						}
						
						// Create link
						linkFile.createLink(location, IResource.NONE, null);
						ldfFiles.add(linkFile);
					}

					if (deletedFiles.size() > 0) {
						String dels = "";
						for (String s : deletedFiles) {
							dels += s + ",";
						}
						dels = dels.substring(0, dels.length() - 1);
						showWarning(editor,	"Following file(s) deleted to create link with current npf file. " + dels);						
					}
				} catch (Exception ex) {
					displayError(
							"Error: Can not create link for all related LDF files.\nDetails: "
									+ ex.getMessage(), editor);
					isSuccess = false;
					deleteTemplates(tmpDir, false);
					return null;
				}
			} else {	// npf file is not linked.

				// Without a link only LDF resources already in the container are collected; absent
				// ones are skipped silently.
				try {
					for (File f : lstLdfFiles) {
						String name = f.getName();
						IFile lFile = container.getFile(new Path(name));
						if (lFile.exists()) {// related ldf file have been checked + linked
							ldfFiles.add(lFile);
						}
					}
				} catch (Exception ex) {
					displayError(
							"Error: Can not get all related LDF files.\nDetails: "
									+ ex.getMessage(), editor);
					isSuccess = false;
					deleteTemplates(tmpDir, false);
					return null;
				}
			}
		}

		// 4.2 Report errors found so far
		if (linOut.hasErrors()) {
			errorList = linOut.getErrors();
			String s = "";
			for (LINError err : errorList) {
				s += err.toString() + "\n";
			}
			s += "\nThere " + (errorList.size() == 1 ? "is " : "are ")
					+ errorList.size() + " error"
					+ (errorList.size() == 1 ? "." : "s.");
			displayError(s, editor);
			if (isInternal) {
				try {
					markError(editor.getEditorInput(), errorList);
				} catch (Exception e) {
					displayError("Error: Can not mark error lines. Details: "
							+ e.getMessage(), editor);
				}
			}
			isSuccess = false;
			deleteTemplates(tmpDir, false);
			return null;
		} else {
			if (isInternal) {
				try {
					cleanMark(editor.getEditorInput());
				} catch (Exception e) {
					displayError(
							"Error: Can not clean error lines. Details: "
									+ e.getMessage(), editor);
				}
			}
		}
		
		// 5. Process all LDF files
		LDFProcessor ldfProc = new LDFProcessor();
		List<LDFScript> lstLdfScript = new ArrayList<LDFScript>();
		// As in the LGN path, lstErrorInFiles gets one list per network record in order, and
		// lstLdfScript only scripts that parsed.
		List<List<LINError>> lstErrorInFiles = new ArrayList<List<LINError>>();		
		try {
			String inputFolder = FilenameUtils.getFullPath(npfFile.getAbsolutePath());

			for (NPFNetworkRCR npfNetwork : objNpfScript.getNetwork().getNetworkRcrs()) {
				List<LINError> errs = new ArrayList<LINError>();
				String fileName = npfNetwork.getFileName();
				fileName = fileName == null ? "" : fileName.replaceAll("\"", "");
				File ldfFile = new File(FilenameUtils.concat(inputFolder, fileName));

				try {
					String strLdfScript = FileUtils.readFileToString(ldfFile);
					LDFValidatorFactory ldfFactory = LDFValidatorFactory.newInstance();
					// The LDF processor gets the NPF factory as its second factory, and
					// setNpfNetwork attaches to the script the network record that named this
					// file.
					LDFScript objLdfScript = ldfProc.process(strLdfScript, ldfFactory, npfFactory);
					objLdfScript.setNpfNetwork(npfNetwork);
					objLdfScript.updateFileNameInfo(fileName);

					// 5.1 Validate NPF vs all LDF files (diagnostic class)
					List<LINError> linErrorsForLdfAndNPF = LDFValidator.validateDiagnosticClass(objNpfScript, objLdfScript, npfFile);
					if (linErrorsForLdfAndNPF != null && linErrorsForLdfAndNPF.size() > 0) {
						linOut.addErrors(linErrorsForLdfAndNPF);
						errs.addAll(linErrorsForLdfAndNPF);
					}

					if (objLdfScript.getValidationError() != null && objLdfScript.getValidationError().hasErrors()) {
						// after parsing, LDF script contain error(s). Ignore all coding logic checking if syntax error occur.
						linOut.addError(objLdfScript.getValidationError());
						errs.addAll(objLdfScript.getValidationError().getAllErrors());
					} else {
						// after parsing, LDF script have no error. The program continues.
						// 5.2 Validate LDF (coding logic)
						List<LINError> linErrors = com.elnerix.ncftools.core.validation.LDFValidator.validateLdfCodingLogic(objLdfScript, ldfFile);
						if (linErrors != null && linErrors.size() > 0) {
							linOut.addErrors(linErrors);
							errs.addAll(linErrors);
						}
						// 5.3 validate that the NPF node exists in the LDF
						LINError err = LDFValidator.validateNodeExist(npfNetwork.getNodeName(), objLdfScript, npfFile);
						if (err != null) {
							linOut.addError(err);
							errs.add(err);
						}
					}
					lstLdfScript.add(objLdfScript);
				} catch (RecognitionException rex) {
					LINError err = new LINError(ErrorCode.SYNTAX_ERROR, rex, ldfFile.getName());
					errs.add(err);
					linOut.addError(err);
				}
				lstErrorInFiles.add(errs);
			}

			// 5.4 validate protocol version
			List<LINError> ValidateProtocol = LDFValidator.validateProtocolVersion(
					lstLdfScript, npfFile);
			if (ValidateProtocol != null && ValidateProtocol.size() > 0) {
				linOut.addErrors(ValidateProtocol);
				npfErrors.addAll(ValidateProtocol);
			}

			// 5.5 validate network information between LDF files and NPF
			List<LINError> checkMultiInterfacesErrors = LDFValidator.validateNpfNetworkInformation(
					lstLdfScript, objNpfScript, npfFile);
			if (checkMultiInterfacesErrors != null&& checkMultiInterfacesErrors.size() > 0) {
				linOut.addErrors(checkMultiInterfacesErrors);
				npfErrors.addAll(checkMultiInterfacesErrors);
			}

		} catch (Exception ex) {
			displayError(
					"Error: Can not process " + npfFile.getName()
							+ ". Details: " + ex.getMessage(), editor);
			isSuccess = false;
			deleteTemplates(tmpDir, false);
			return null;
		}

		if (linOut.hasErrors()) {
			errorList = linOut.getErrors();
			String s = "";
			for (LINError err : errorList) {
				s += err.toString() + "\n";
			}
			s += "\nThere " + (errorList.size() == 1 ? "is " : "are ")
					+ errorList.size() + " error"
					+ (errorList.size() == 1 ? "." : "s.");
			displayError(s, editor);
			if (isInternal) {
				try {
					// mark errors in each related LDF file
					for (int i = 0; i < ldfFiles.size(); i++) {
						IFile f = ldfFiles.get(i);
						IEditorInput newInput = new FileEditorInput(f);
						markError(newInput, lstErrorInFiles.get(i));
					}
					markError(editor.getEditorInput(), npfErrors);
				} catch (Exception e) {
					displayError("Error: Can not mark error lines. Details: "
							+ e.getMessage(), editor);
				}
			}
			isSuccess = false;
			deleteTemplates(tmpDir, false);
			return null;
		} else {
			if (isInternal) {
				try {
					cleanMark(editor.getEditorInput());
					for (IFile f : ldfFiles) {
						IEditorInput newInput = new FileEditorInput(f);
						cleanMark(newInput);
					}
				} catch (Exception e) {
					displayError(
							"Error: Can not clean error lines. Details: "
									+ e.getMessage(), editor);
				}
			}
		}

		// 6. all inputs correct.
		if (isSuccess) {
			String destStr = npfFile.getAbsolutePath();
			File destDir = new File(FilenameUtils.getFullPath(destStr));

			if (isInternal) {
				IFileEditorInput in = (IFileEditorInput) editor.getEditorInput();
				IFile f = in.getFile();				
				IProject activePrj = f.getProject();
				
				IPath recentOutDir = RecentPerFileManager.getPath(f.getFullPath().toString());
				if (recentOutDir == null){
					// Default output is a lin16_cfg folder beside the NPF in the workspace, e.g.
					// /Demo/src/a.npf gives /Demo/src/lin16_cfg.
					recentOutDir = f.getParent().getFullPath().append("/lin16_cfg");
				}
				OutputResult outResult = new OutputResult(
						recentOutDir.toString(),
						false);
				OutputFolderDialogInternal iDlg = new OutputFolderDialogInternal(
						editor.getSite().getShell(),
						"Process success. Please choose container to write output files.", 
						NCFTool.recentDirs,
						outResult, activePrj);

				if (iDlg.open() == Dialog.OK) {
					// The dialog result is a workspace full path; projectRelativePath strips the
					// project segment, and a path of only spaces and slashes means the project
					// root.
					String outPath = OutputFolderDialogInternal.projectRelativePath(outResult.getDestStr());
					IContainer o;					
					if (outPath.replaceAll("[ /\\\\]", "").length() == 0){
						o = activePrj;
					} else {
						o = activePrj.getFolder(new Path(outPath));
					}
					
					NCFTool.setRecentDir(o.getFullPath().toString(), 0);
					RecentPerFileManager.set(f.getFullPath().toString(), o.getFullPath());
					
		

					try {
						// The LIN16 model combines the MCU, NPF and LDF scripts; the three
						// generators read the lin16 templates and the hardware template from
						// tmpDir.
						LIN16Model lin16Model = new LIN16Model();
						lin16Model.setMcuScript(objMcuScript);
						lin16Model.setNpfScript(objNpfScript);
						lin16Model.setLstLdfScript(lstLdfScript);

						// generate C/h file

						// lin_hw_cfg.h
						LINFileOutput linHwFOut = com.elnerix.ncftools.core.plugin.LINTemplateManager
								.generateHWCfg(lin16Model, tmpDir);
						linOut.addFileOutput(linHwFOut);

						// lin16_cfg.h
						LINFileOutput linCfgHeaderFOut = com.elnerix.ncftools.core.plugin.LINTemplateManager
								.generateCfgHeader(lin16Model, tmpDir);
						linOut.addFileOutput(linCfgHeaderFOut);

						// lin16_cfg.c
						LINFileOutput linCfgSourceFOut = com.elnerix.ncftools.core.plugin.LINTemplateManager
								.generateCfgSource(lin16Model, tmpDir);
						linOut.addFileOutput(linCfgSourceFOut);
					} catch (Exception e) {
						// A generator exception becomes one SYSTEM_ERROR, which markError skips,
						// so it appears only on the console.
						linOut.addError(new LINError(ErrorCode.SYSTEM_ERROR, "Can not generate output file."));
					}
					if (linOut.hasErrors()) {
						errorList = linOut.getErrors();
						String s = "";
						for (LINError err : errorList) {
							s += err.toString() + "\n";
						}
						s += "\nThere " + (errorList.size() == 1 ? "is " : "are ")
								+ errorList.size() + " error"
								+ (errorList.size() == 1 ? "." : "s.");
						displayError(s, editor);
						if (isInternal) {
							try {
								markError(editor.getEditorInput(), errorList);
							} catch (Exception e) {
								displayError(
										"Error: Can not mark error lines. Details: "
												+ e.getMessage(), editor);
							}
						}
						isSuccess = false;
						deleteTemplates(tmpDir, false);
						return null;
					} else {
						if (isInternal) {
							try {
								cleanMark(editor.getEditorInput());
							} catch (Exception e) {
								displayError(
										"Error: Can not clean error lines. Details: "
												+ e.getMessage(), editor);
							}
						}
					}

					boolean willWrite = true;
					// Without overwrite, any one of the three lin16 targets already present
					// cancels the whole write.
					if (!outResult.isOverwrite()) {
						IFile tFile;
						tFile = o.getFile(new Path("lin16_cfg.c"));
						if (tFile.exists()) {
							willWrite = false;
						}
						tFile = o.getFile(new Path("lin16_cfg.h"));
						if (tFile.exists()) {
							willWrite = false;
						}
						tFile = o.getFile(new Path("lin_hw_cfg.h"));
						if (tFile.exists()) {
							willWrite = false;
						}
					}

					if (!willWrite) {
						NCFTool.printMessage("Generate completed. But output files was already existed, so these files is not overwriten.");
						deleteTemplates(tmpDir, false);
						return null;
					}

					// Only a missing IFolder is created, and its parent must already exist.
					if (!o.exists()) {
						try {
							if (o instanceof IFolder){
								((IFolder) o).create(IResource.KEEP_HISTORY, false, null);
							}
						} catch (CoreException e) {
							displayError("Error: Can not create container "
									+ o.getFullPath().toString()
									+ ". Details: " + e.getMessage(), editor);
							deleteTemplates(tmpDir, false);
							return null;
						}
					}					
					
					for (LINFileOutput fout : linOut.getFouts()) {
						IFile outFile = o.getFile(new Path(fout.getFname()));
						if (willWrite) {
							ByteArrayInputStream bais = null;
							ByteArrayOutputStream outputStream = null;
							try {
								outputStream = new ByteArrayOutputStream(1024);
								// Content is encoded with the platform default charset before
								// going to the workspace.
								outputStream.write(fout.getFcontent().getBytes());
								bais = new ByteArrayInputStream(outputStream.toByteArray());
								if (outFile.exists()) {
									outFile.setContents(bais, IResource.KEEP_HISTORY, null);
								} else {
									outFile.create(bais, IResource.KEEP_HISTORY, null);
								}
	
								bais.close();
								outputStream.close();
							} catch (Exception e) {
								displayError(
										"Error: Can not write output into "
												+ outFile.getFullPath().toString()
												+ ". Details: " + e.getMessage(), editor);
								deleteTemplates(tmpDir, false);
								return null;
							}
						}
					}
					// The internal success message adds a note that master-node frame delays were
					// rounded up to multiples of the time base.
					NCFTool.printMessage("Please note that for master nodes the delay of all frames were rounded up to values that are multiples of time base\n"
							+ "Generate completed. Output files already writen in folder: "
							+ outResult.getDestStr());
				} else {
					NCFTool.printMessage("Process successed. But output files was not writen.");
					deleteTemplates(tmpDir, false);
					return null;
				}
			} else {
				// External NPF files default to a lin16_cfg folder on disk beside the file, keyed
				// in the recent map by absolute path.
				IPath outPath = RecentPerFileManager.getPath(editor.getAbsPath().toString());
				if(outPath == null)	{
					 outPath = new Path(destDir.getAbsolutePath() + "/lin16_cfg");
				}				
				 OutputResult outResult = new OutputResult(outPath.toString(),false);
				
				OutputFolderDialog oDlg = new OutputFolderDialog(
						editor.getSite().getShell(),
						"Process success. Please choose output folder to write output files.",
						NCFTool.recentDirs,
						outResult);

				if (oDlg.open() == Dialog.OK) {
					outDest = new File(outResult.getDestStr());
					NCFTool.setRecentDir(outDest.getAbsolutePath(), 0);
					RecentPerFileManager.set(editor.getAbsPath().toString(), new Path(outDest.getAbsolutePath()));

					try {
						LIN16Model lin16Model = new LIN16Model();
						lin16Model.setMcuScript(objMcuScript);
						lin16Model.setNpfScript(objNpfScript);
						lin16Model.setLstLdfScript(lstLdfScript);

						// generate C/h file

						// lin_hw_cfg.h
						LINFileOutput linHwFOut = com.elnerix.ncftools.core.plugin.LINTemplateManager
								.generateHWCfg(lin16Model, tmpDir);
						linOut.addFileOutput(linHwFOut);

						// lin16_cfg.h
						LINFileOutput linCfgHeaderFOut = com.elnerix.ncftools.core.plugin.LINTemplateManager
								.generateCfgHeader(lin16Model, tmpDir);
						linOut.addFileOutput(linCfgHeaderFOut);

						// lin16_cfg.c
						LINFileOutput linCfgSourceFOut = com.elnerix.ncftools.core.plugin.LINTemplateManager
								.generateCfgSource(lin16Model, tmpDir);
						linOut.addFileOutput(linCfgSourceFOut);
					} catch (Exception e) {
						linOut.addError(new LINError(ErrorCode.SYSTEM_ERROR, "Can not generate output file."));
					}

					if (linOut.hasErrors()) {
						errorList = linOut.getErrors();
						String s = "";
						for (LINError err : errorList) {
							s += err.toString() + "\n";
						}
						s += "\nThere " + (errorList.size() == 1 ? "is " : "are ")
								+ errorList.size() + " error"
								+ (errorList.size() == 1 ? "." : "s.");
						displayError(s, editor);
						if (isInternal) {
							try {
								markError(editor.getEditorInput(), errorList);
							} catch (Exception e) {
								displayError(
										"Error: Can not mark error lines. Details: "
												+ e.getMessage(), editor);
							}
						}
						isSuccess = false;
						deleteTemplates(tmpDir, false);
						return null;
					} else {
						if (isInternal) {
							try {
								cleanMark(editor.getEditorInput());
							} catch (Exception e) {
								displayError(
										"Error: Can not clean error lines. Details: "
												+ e.getMessage(), editor);
							}
						}
					}

					boolean willWrite = true;
					if (!outResult.isOverwrite()) {
						File checkFile = new File(FilenameUtils.concat(
								outDest.getAbsolutePath(), "lin16_cfg.c"));
						if (checkFile.exists()) {
							willWrite = false;
						}
						checkFile = new File(FilenameUtils.concat(
								outDest.getAbsolutePath(), "lin16_cfg.h"));
						if (checkFile.exists()) {
							willWrite = false;
						}
						checkFile = new File(FilenameUtils.concat(
								outDest.getAbsolutePath(), "lin_hw_cfg.h"));
						if (checkFile.exists()) {
							willWrite = false;
						}
					}
					if (!willWrite) {
						NCFTool.printMessage("Generate completed. But output files was already existed, so these files is not overwriten.");
						deleteTemplates(tmpDir, false);
						return null;
					}

					for (LINFileOutput fout : linOut.getFouts()) {
						File outFile = new File(FilenameUtils.concat(
								outDest.getAbsolutePath(), fout.getFname()));
						if (willWrite) {
							try {
								// writeStringToFile creates missing parent folders and replaces
								// existing files.
								FileUtils.writeStringToFile(outFile, fout
										.getFcontent());
							} catch (IOException e) {
								displayError(
										"Error: Can not write output into "
												+ outFile.getAbsolutePath()
												+ ". Details: "
												+ e.getMessage(), editor);
								deleteTemplates(tmpDir, false);
								return null;
							}
						}
					}
					NCFTool.printMessage("Generate completed. Output files already writen in folder: "+ outResult.getDestStr());
				} else {
					NCFTool.printMessage("Process successed. But output files was not writen.");
					deleteTemplates(tmpDir, false);
					return null;
				}
			}
		}		

		// 7. Try to delete if all temporary file in tmpFolder
		try {
			// Deletes the three lin16 template files before the folder, and only when step 1 made
			// a private copy.
			if (tmpDir != null && needDelete) {
				if (!hwFile.delete()) {
					throw new Exception("Can not delete "	+ hwFile.getAbsolutePath());
				}
				if (!hFile.delete()) {
					throw new Exception("Can not delete "	+ hFile.getAbsolutePath());
				}
				if (!cFile.delete()) {
					throw new Exception("Can not delete "	+ cFile.getAbsolutePath());
				}
				if (!tmpDir.delete()) {
					throw new Exception("Can not delete " + tmpDir.getAbsolutePath());
				}
			}
		} catch (Exception ex) {
			showWarning(editor,
					"Can not delete temporary files and folder. Details: "
							+ ex.getMessage());
		}

		return null;
	}

	private void showError(NPFEditor editor, String message) {
		// Opens a modal error dialog on the editor's shell; a null editor gives a dialog with no
		// parent shell.
		MessageDialog.openError(editor == null ? null : editor.getSite()
				.getShell(), "Error", message);
	}

	private void showWarning(NPFEditor editor, String message) {
		// Opens a modal warning dialog; a null editor gives a dialog with no parent shell.
		MessageDialog.openWarning(editor == null ? null : editor.getSite()
				.getShell(), "Warning", message);
	}
	
	private void showWarning(LGNEditor editor, String message) {
		// Same as the NPF overload, for LGN editors.
		MessageDialog.openWarning(editor == null ? null : editor.getSite()
				.getShell(), "Warning", message);
	}

	private void cleanMark(IEditorInput input) throws Exception {
		// Removes markers of exactly the PROBLEM type from the file, leaving subtypes; the cast
		// throws for external inputs, which callers avoid by checking isInternal.
		IFile curFile = ((IFileEditorInput) input).getFile();
		curFile.deleteMarkers(IMarker.PROBLEM, false, IResource.DEPTH_INFINITE);
	}

	/**
	 * isLin32=true removes the lin32 template names and false removes the lin16 names. The final
	 * dir.delete succeeds only if the folder is empty. A missing folder, or the configured
	 * template folder itself, is a no-op.
	 */
	private void deleteTemplates(File dir, boolean isLin32) {
		// Returning for the configured template folder keeps the shared templates for later runs,
		// so only a private temporary copy is ever emptied.
		if (!dir.exists() || dir.getAbsoluteFile().equals(NCFTool.getTemplateDir().getAbsoluteFile())) {
			return;
		}
		if (isLin32) {
			File tempFile = new File(FilenameUtils.concat(dir.getAbsolutePath(), "lin32_cfg_c.st"));
			if (tempFile.exists()) {
				// Delete results are ignored; a leftover file only makes the final dir.delete fail
				// quietly.
				tempFile.delete();
			}
			tempFile = new File(FilenameUtils.concat(dir.getAbsolutePath(), "lin32_cfg_h.st"));
			if (tempFile.exists()) {
				tempFile.delete();
			}
			tempFile = new File(FilenameUtils.concat(dir.getAbsolutePath(), "lin_cfg_types_h.st"));
			if (tempFile.exists()) {
				tempFile.delete();
			}
		} else {
			File tempFile = new File(FilenameUtils.concat(dir.getAbsolutePath(), "lin16_cfg_c.st"));
			if (tempFile.exists()) {
				tempFile.delete();
			}
			tempFile = new File(FilenameUtils.concat(dir.getAbsolutePath(), "lin16_cfg_h.st"));
			if (tempFile.exists()) {
				tempFile.delete();
			}
			tempFile = new File(FilenameUtils.concat(dir.getAbsolutePath(), "lin_hw_cfg_h.st"));
			if (tempFile.exists()) {
				tempFile.delete();
			}
		}
		dir.delete();
	}

	private void markError(IEditorInput input, List<LINError> errors)
			throws Exception {
		IFile curFile = ((IFileEditorInput) input).getFile();
		// Clearing first makes each call a full replacement, so calling markError twice on one
		// file keeps only the second list's markers.
		curFile.deleteMarkers(IMarker.PROBLEM, false, IResource.DEPTH_INFINITE);
		for (LINError err : errors) {
			// The | on two booleans evaluates both sides but gives the same result as ||;
			// SYSTEM_ERROR and SHOW_HELP errors get no marker.
			if (err.getCode() == ErrorCode.SYSTEM_ERROR | err.getCode() == ErrorCode.SHOW_HELP) {
				continue;
			}
			IMarker marker = null;
			marker = curFile.createMarker(IMarker.PROBLEM);
			marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
			if (err.getLineNum() >= 0) {
				marker.setAttribute(IMarker.LINE_NUMBER, err.getLineNum());
			} else {
				marker.setAttribute(IMarker.LINE_NUMBER, 0);
			}
			marker.setAttribute(IMarker.MESSAGE, (err.getDesc() != null ? (err.getDesc() + " - ") : "") + err.getCode().desc);
		}
	}

	private void displayError(String message, NPFEditor editor) {
		// Writes the message to the tool console only; no dialog opens.
		NCFTool.printMessage(message);
	}
	
	private void displayError(String message, LGNEditor editor) {
		NCFTool.printMessage(message);
	}
}
