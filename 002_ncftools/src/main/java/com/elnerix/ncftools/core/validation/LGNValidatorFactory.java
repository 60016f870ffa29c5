package com.elnerix.ncftools.core.validation;

import com.elnerix.ncftools.models.error.ErrorCode;
import com.elnerix.ncftools.models.error.LINError;

import java.util.HashSet;
import java.util.Set;

import org.antlr.runtime.tree.CommonTree;

/**
 * Validation state of one LGN file: the SCI channels and LDF files named so far
 * LGNValidatorFactory.java
 */
public class LGNValidatorFactory {
	private Set<String> sciChannels = new HashSet<String>();
	private Set<String> ldfFiles = new HashSet<String>();

	public static LGNValidatorFactory newInstance(){
		return new LGNValidatorFactory();
	}

	/**
	 * @return an error when the channel was already named, else null
	 */
	public LINError addSciChannel(String sciName, CommonTree itsNode){
		if (!sciChannels.add(sciName)) {
			return new LINError(ErrorCode.LGN_SCI_CHANNEL_DUPLICATE, itsNode);
		}
		return null;
	}

	/**
	 * @return an error when the LDF file was already named, else null
	 */
	public LINError addLdfFile(String fileName, CommonTree itsNode){
		if (!ldfFiles.add(fileName)) {
			return new LINError(ErrorCode.LGN_LDF_FILE_DUPLICATE, itsNode);
		}
		return null;
	}
}
