/*
 * Static helpers that turn MCU, LDF, NPF and LGN configuration text into script models, catching
 * any Exception so the String-based methods return a script whose validation error group holds the
 * problems found. Each parse method builds a processor, hands it a validator factory, runs it,
 * then puts a file name on the errors. The File overloads read the whole file and delegate to the
 * String versions, returning null when reading fails. parseNPF first runs parseMCU with the same
 * factory it later gives the NPF processor.
 */
package com.elnerix.ncftool.newmodel;

import com.elnerix.ncftools.core.ldf.LDFProcessor;
import com.elnerix.ncftools.core.lgn.LGNProcessor;
import com.elnerix.ncftools.core.mcu.MCUProcessor;
import com.elnerix.ncftools.core.npf.NPFProcessor;
import com.elnerix.ncftools.core.plugin.LINProcessor;
import com.elnerix.ncftools.core.plugin.LINProcessorImpl;
import com.elnerix.ncftools.core.validation.LDFValidator;
import com.elnerix.ncftools.core.validation.LDFValidatorFactory;
import com.elnerix.ncftools.core.validation.LGNValidatorFactory;
import com.elnerix.ncftools.core.validation.MCUValidatorFactory;
import com.elnerix.ncftools.core.validation.NPFValidatorFactory;
import com.elnerix.ncftools.models.error.ErrorCode;
import com.elnerix.ncftools.models.error.LINError;
import com.elnerix.ncftools.models.error.LINGroupError;
import com.elnerix.ncftools.models.ldf.LDFScript;
import com.elnerix.ncftools.models.lgn.LGNScript;
import com.elnerix.ncftools.models.mcu.MCUScript;
import com.elnerix.ncftools.models.npf.NPFScript;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.antlr.runtime.RecognitionException;
import org.apache.commons.io.FileUtils;

public class ParserUtils {
	/**
	 * Uses a fresh validator factory; call the overload below to use a factory shared with other
	 * parsing steps.
	 */
	public static MCUScript parseMCU(){
		MCUValidatorFactory mcuValidation = MCUValidatorFactory.newInstance();
		return parseMCU(mcuValidation);
	}
	
	/**
	 * Takes no input text: the MCU contents come from LINProcessorImpl, and every error is
	 * reported under the fixed name MCU_config.cfg.
	 */
	public static MCUScript parseMCU(MCUValidatorFactory mcuValidation){
		MCUScript mcuScript = new MCUScript();
		LINProcessor linProc = new LINProcessorImpl();
		MCUProcessor mcuProcessor = new MCUProcessor();
		mcuProcessor.setValidatiorFactory(mcuValidation);

		ArrayList<LINError> errs = new ArrayList<LINError>();
		try{
			// If process throws, mcuScript is still the empty instance made above, so the caller
			// gets a blank script that carries only the caught error.
			mcuScript = mcuProcessor.process(linProc.getMCUContents());
			if(mcuScript.getValidationError() != null && mcuScript.getValidationError().hasErrors()){
				// The file name is set on the errors before they are copied, so the copies in errs
				// carry it.
				mcuScript.getValidationError().updateFileNameInfo("MCU_config.cfg");
				errs.addAll(mcuScript.getValidationError().getAllErrors());
			}

		}catch(RecognitionException rex){			
			if(mcuScript.getValidationError() == null){
				mcuScript.setValidationError(new LINGroupError());
			}
			// A parse failure becomes a SYNTAX_ERROR that wraps the recognition exception itself.
			LINError err = new LINError(ErrorCode.SYNTAX_ERROR, rex, "MCU_config.cfg");
			errs.add(err);
		}catch(Exception ex){
			if(mcuScript.getValidationError() == null){
				mcuScript.setValidationError(new LINGroupError());
			}
			LINError err = new LINError(ErrorCode.SYSTEM_ERROR, "Can not process mcu_config.cfg file. Details: " + ex.getMessage());
			errs.add(err);
		}
		// A new group built from errs replaces whatever group the script had, so only errors
		// gathered into errs reach the caller.
		LINGroupError errGroup = new LINGroupError();
		errGroup.add(errs);
		mcuScript.setValidationError(errGroup);
		
		return mcuScript;
	}
	
	/**
	 * Returns null, with no error recorded, when the file cannot be read.
	 */
	public static LDFScript parseLDF(File ldfFile, boolean isCompleted){
		try{
			String content = FileUtils.readFileToString(ldfFile);
			return parseLDF(content, ldfFile.getName(), isCompleted);
		}catch(IOException e){

		}
		
		return null;
	}
	
	/**
	 * fileName may be a path; wrapping it in a File and calling getName keeps only its last part,
	 * e.g. dir/bus.ldf becomes bus.ldf.
	 */
	public static LDFScript parseLDF(String content, String fileName, boolean isCompleted){
		LDFScript ldfScript = new LDFScript();		
		ArrayList<LINError> errs = new ArrayList<LINError>();
		LINGroupError grpError = new LINGroupError();
		File ldfFile = new File(fileName);
		try{
		
			LDFValidatorFactory ldfFactory = LDFValidatorFactory.newInstance();
			NPFValidatorFactory npfVadilateFactory = null;		
			// No NPF validator factory is given to the LDF processor here.
			ldfScript = LDFProcessor.process(content, ldfFactory, npfVadilateFactory, true);
			ldfScript.updateFileNameInfo(ldfFile.getName());
			// When isCompleted is false nothing is copied into errs, so on success the returned
			// script carries an empty group in place of the processor's own errors.
			if(isCompleted){
				if(ldfScript.getValidationError() != null && ldfScript.getValidationError().hasErrors()){
					errs.addAll(ldfScript.getValidationError().getAllErrors());
				}else{
					// The coding-logic check runs only when the processor reported no errors, so
					// its errors and the processor's never appear together.
					List<LINError> linErrors = LDFValidator.validateLdfCodingLogic(ldfScript, ldfFile);
					if(linErrors != null && linErrors.size() > 0){
						errs.addAll(linErrors);
					}
				}
			}
		}catch(RecognitionException ex){
			if(ldfScript.getValidationError() == null){
				ldfScript.setValidationError(new LINGroupError());
			}
			LINError err = new LINError(ErrorCode.SYNTAX_ERROR, ex, ldfFile.getName());
			errs.add(err);
		}catch(Exception e){
			if(ldfScript.getValidationError() == null){
				ldfScript.setValidationError(new LINGroupError());
			}
			// General failures are reported as SYNTAX_ERROR here, where parseMCU uses
			// SYSTEM_ERROR.
			LINError err = new LINError(ErrorCode.SYNTAX_ERROR, "Can not process " + ldfFile.getName() + ". Details: " + e.getMessage());
			errs.add(err);
		}
		
		// As in parseMCU, this fresh group overwrites the script's error group.
		grpError.add(errs);
		ldfScript.setValidationError(grpError);
		return ldfScript;
	}
	
	public static NPFScript parseNPF(String content, String filename){
		NPFScript npfScript = new NPFScript();
		NPFProcessor npfProc = new NPFProcessor();
		
		NPFValidatorFactory npfFactory = NPFValidatorFactory.newInstance();
		MCUValidatorFactory mcuFactory = MCUValidatorFactory.newInstance();
		
		// The returned MCU script is not kept; the call runs with the same factory instance that
		// is then passed to the NPF processor.
		parseMCU(mcuFactory);
		
		try{			
			npfProc.setValidatiorFactory(npfFactory, mcuFactory);
			npfScript = npfProc.process(content, true);	
			// Unlike parseMCU and parseLDF, the processor's own error group is kept and caught
			// errors are appended to it; the file name is set only when errors exist.
			if(npfScript.getValidationError() != null && npfScript.getValidationError().hasErrors()){
				npfScript.getValidationError().updateFileNameInfo(filename);
			}
		}catch(RecognitionException rex){
			// A group is created if none exists, so the add below has a target.
			if(npfScript.getValidationError() == null){
				npfScript.setValidationError(new LINGroupError());
			}
			npfScript.getValidationError().add(new LINError(ErrorCode.SYNTAX_ERROR, rex, filename));
		}catch(Exception ex){
			if(npfScript.getValidationError() == null){
				npfScript.setValidationError(new LINGroupError());
			}
			LINError err = new LINError(ErrorCode.SYNTAX_ERROR, "Can not parse " + filename + ". Details: " + ex.getMessage());
			npfScript.getValidationError().add(err);
		}
		return npfScript;
	}

	/**
	 * Returns null, with no error recorded, when the file cannot be read.
	 */
	public static NPFScript parseNPF(File npfFile){
		try{
			String content = FileUtils.readFileToString(npfFile);
			return parseNPF(content, npfFile.getName());
		}catch(IOException e){

		}
		
		return null;
	}
	
	/**
	 * Same steps as parseNPF without the MCU step: the processor's error group is kept and
	 * extended.
	 */
	public static LGNScript parseLGN(String content, String filename){
		LGNScript lgnScript = new LGNScript();
		LGNProcessor LGNProc = new LGNProcessor();
		
		LGNValidatorFactory LGNFactory = LGNValidatorFactory.newInstance();
				
		try{			
			LGNProc.setValidatiorFactory(LGNFactory);
			lgnScript = LGNProc.process(content);	
			if(lgnScript.getValidationError() != null && lgnScript.getValidationError().hasErrors()){
				lgnScript.getValidationError().updateFileNameInfo(filename);
			}
		}catch(RecognitionException rex){
			if(lgnScript.getValidationError() == null){
				lgnScript.setValidationError(new LINGroupError());
			}
			lgnScript.getValidationError().add(new LINError(ErrorCode.SYNTAX_ERROR, rex, filename));
		}catch(Exception ex){
			if(lgnScript.getValidationError() == null){
				lgnScript.setValidationError(new LINGroupError());
			}
			LINError err = new LINError(ErrorCode.SYNTAX_ERROR, "Can not parse " + filename + ". Details: " + ex.getMessage());
			lgnScript.getValidationError().add(err);
		}
		return lgnScript;
	}

	/**
	 * Returns null when the file cannot be read.
	 */
	public static LGNScript parseLGN(File LGNFile){
		try{
			String content = FileUtils.readFileToString(LGNFile);
			return parseLGN(content, LGNFile.getName());
		}catch(IOException e){

		}
		
		return null;
	}
	
}
