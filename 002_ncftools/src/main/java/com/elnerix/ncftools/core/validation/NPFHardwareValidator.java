/*
 * Checks an NPF configuration and reports each broken rule as a LINError instead of throwing. Two
 * static methods examine a whole parsed NPFScript: one compares it with the MCU description looked
 * up by name in an MCUScript, the other checks how the network, hardware and diagnostic class
 * settings fit together. The instance methods are called one item at a time with the tree node
 * used to locate errors, and return null when the item passes. They share state across calls in
 * maps of seen devices, channels and timer channels and in the first interface type. Duplicates
 * are therefore found only against earlier calls on the same instance.
 */
package com.elnerix.ncftools.core.validation;

import com.elnerix.ncftools.core.Utils;
import com.elnerix.ncftools.models.error.ErrorCode;
import com.elnerix.ncftools.models.error.LINError;
import com.elnerix.ncftools.models.mcu.MCUInfo;
import com.elnerix.ncftools.models.mcu.MCUScript;
import com.elnerix.ncftools.models.npf.NPFHardwareDetail;
import com.elnerix.ncftools.models.npf.NPFInterface;
import com.elnerix.ncftools.models.npf.NPFNetworkRCR;
import com.elnerix.ncftools.models.npf.NPFScript;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.antlr.runtime.tree.CommonTree;

/**
 * NPF hardware and interface validator object
 * NPFHardwareValidator.java
 */
public class NPFHardwareValidator {
	public final static String SCI = "SCI";
	public final static String SLIC = "SLIC";
	public final static String GPIO = "GPIO";
	public final static String UART = "UART";
	
	/**
	 * Set by the first accepted setFirstHardwareType call; while it is null, validateHardwareType
	 * accepts any type.
	 */
	private String firstHardwareType = null;
	/**
	 * Only the keys matter here; every value stored is false and is never read in this class.
	 */
	private Map<String, Boolean> mapDevices = new HashMap<String, Boolean>();
	private Map<Integer, String> mapChannelDevice = new HashMap<Integer, String>();
	private Map<Integer, String> mapTimerChannel = new HashMap<Integer, String>();
	
	/**
	 * Accepts channels 0 to 7 once each; for example 8 gives the out-of-range error, and a second
	 * 3 gives the uniqueness error. A null channel or node skips every check, and a rejected
	 * channel is not recorded.
	 */
	public LINError addTimerChannel(Integer channel, CommonTree itsNode){
		if(channel != null && itsNode != null){
			if(channel.intValue()<0||channel.intValue()>7){
				return new LINError(ErrorCode.NPF_TIMER_OUT_OF_RANGE,itsNode);
			}
			
			if(mapTimerChannel.containsKey(channel)){
				return new LINError(ErrorCode.NPF_TIMER_UNIQUE_ERROR,itsNode);
			}else{
				mapTimerChannel.put(channel, "");
			}
		}
		return null;
	}
	
	/**
	 * Valid MCU and NPF logic 
	 * @param mcuScript
	 * @param npfScript
	 * @return
	 */
	public static List<LINError> validateMcuAndNpfRelation(MCUScript mcuScript,NPFScript npfScript){
		List<LINError> errs = new ArrayList<LINError>();
		
		// This lookup is outside the try, so an exception here reaches the caller. A null result
		// is only dereferenced inside the try, where the catch turns the failure into a system
		// error.
		MCUInfo mcu = mcuScript.findMCUInfo(npfScript.getMcu().getMcuName());
		try {
			if(npfScript.getHardware() != null) {
				List<NPFHardwareDetail> hardwareList = npfScript.getHardware().getScis();
				if(hardwareList.size()>0){
					if(mcu.getListRegisterAddress().size()>0){
						for(NPFHardwareDetail sci : hardwareList){
							// The number of register addresses is taken as the MCU's SCI channel
							// count. With 3 addresses, channels 0 to 2 pass and channel 3 fails;
							// the break limits this to one error however many channels are too
							// high.
							if(sci.getSciChannel() >= mcu.getListRegisterAddress().size()){
								errs.add(new LINError(ErrorCode.NPF_INTF_TYPE_ERROR_SCI_NUMBER));
								break;
							}
						}
					}else{
						errs.add(new LINError(ErrorCode.NPF_MCU_NOT_SUPORT_SCI));
					}
					int numberTimerChannel = 0;
					for(NPFHardwareDetail hw : hardwareList){
						if(hw.getTimerChannel() != null){
							numberTimerChannel = numberTimerChannel+1;
						}
					}
					// The count only matters as being above zero: any SCI entry with a timer
					// channel needs MCU type "_S12X_".
					if(numberTimerChannel >0 && !mcu.getMcuType().equals("_S12X_")){
						errs.add(new LINError(ErrorCode.NPF_MCU_NOT_SUPPORT_MULTI_TIMER));
					}
				}
			}
			// SC4 and auto baud
			String mcuName = npfScript.getMcu().getMcuName();
			if( npfScript.getNetwork() != null ) {
				// Applies only to this MCU name and only when a diagnostic class is set; any class
				// other than 1 is rejected.
				if(mcuName.equalsIgnoreCase("MC9S08SC4") && npfScript.getNetwork().getDiagnosticClass() != null){
					if(npfScript.getNetwork().getDiagnosticClass() != 1)
						errs.add(new LINError(ErrorCode.NPF_MCU_SC4_ONLY_SUPPORT_DIAG_CLASS1));
				}
				
				// Autobaud counts as requested only for "yes" in any letter case; the MCU name
				// must then match one of the listed names, also ignoring case.
				if(npfScript.getNetwork().getAutobaudSupport() != null && npfScript.getNetwork().getAutobaudSupport().equalsIgnoreCase("yes")){
					if(!mcuName.equalsIgnoreCase("MC9S12ZVH128")
							&&!mcuName.equalsIgnoreCase("MC9S12ZVL32")
							&&!mcuName.equalsIgnoreCase("MC9S12ZVL128")
							&&!mcuName.equalsIgnoreCase("MC9S12ZVML128")
							&&!mcuName.equalsIgnoreCase("MC9S12VR64")
							&&!mcuName.equalsIgnoreCase("MC9S12ZVML31")
							&&!mcuName.equalsIgnoreCase("MC9S12VR32")
							&&!mcuName.equalsIgnoreCase("MC9S12ZVMC256")
							&&!mcuName.equalsIgnoreCase("MC9S12ZVMAL16")
							&&!mcuName.equalsIgnoreCase("MC9S12ZVMA16")
							&&!mcuName.equalsIgnoreCase("MC9S12ZVMAL32")
							&&!mcuName.equalsIgnoreCase("MC9S12ZVMA32")
							&&!mcuName.equalsIgnoreCase("MC9S12ZVMBA64")
							&&!mcuName.equalsIgnoreCase("MC9S12ZVMB64")
							&&!mcuName.equalsIgnoreCase("MC9S12ZVMBA48")
							&&!mcuName.equalsIgnoreCase("MC9S12ZVMB48")
							&&!mcuName.equalsIgnoreCase("MC9S12VRP48")
							&&!mcuName.equalsIgnoreCase("MC9S12VRP64")
							&&!mcuName.equalsIgnoreCase("SKEAZ1284")
							&&!mcuName.equalsIgnoreCase("SKEAZN642")
							&&!mcuName.equalsIgnoreCase("SKEAZN84")){
						errs.add(new LINError(ErrorCode.NPF_AUTOBAUD_INVALID));
					}
				}
				
			}
		} catch (Exception ex) {
			// Appended after any errors already collected, so earlier findings are kept along with
			// the exception message.
			errs.add(new LINError(ErrorCode.SYSTEM_ERROR,"Check NPF relationship. " + ex.getMessage()));
		}
		
		return errs;
	}
	
	/**
	 * Validate NPF hardware
	 * @param objNPFScript
	 * @return List<LINError> 
	 */
	public static List<LINError> validateNpfCodingLogic(NPFScript objNPFScript){
		List<LINError> linErrors = new ArrayList<LINError>();
		
		if(objNPFScript != null){
			// Each network's file must be an LDF file.
			if(objNPFScript.getNetwork() != null) for(NPFNetworkRCR rcr : objNPFScript.getNetwork().getNetworkRcrs()){
				// Compares the four characters that end one before the last character. A name like
				// "\"bus.ldf\"" with a closing quote passes, while a name shorter than five
				// characters throws StringIndexOutOfBoundsException.
				if(!rcr.getFileName().substring(rcr.getFileName().length()-5, rcr.getFileName().length()-1).equalsIgnoreCase(".ldf")){
					linErrors.add(new LINError(ErrorCode.NPF_ERROR_TEST_CASE2,rcr.getTokenInfo()));
				}
			}
			
			// The old model returns early with only the LDF-name and GPIO checks done, and it
			// expects getNetwork() to be non-null here.
			if(objNPFScript.isOldModel()){
				// Validate logic old model
				Integer diagClass = objNPFScript.getNetwork().getDiagnosticClass();
				for(NPFInterface npfInterface : objNPFScript.getInterfaces()){
					// A GPIO interface is accepted only when the diagnostic class is null or 0.
					if( (diagClass != null && diagClass != 0) && npfInterface.getType().equalsIgnoreCase(GPIO)){
						linErrors.add(new LINError(ErrorCode.NPF_ERROR_GPIO,npfInterface.getTokenInfo()));
					}
				}
				
				return linErrors;
			}
			
			if(objNPFScript.getHardware() != null){
				List<NPFHardwareDetail> hardwareList = objNPFScript.getHardware().getScis();
				
				int numberTimerChannel = 0;
				if(hardwareList != null){
					for(NPFHardwareDetail hw : hardwareList){
						if(hw.getTimerChannel() != null){
							numberTimerChannel = numberTimerChannel+1;
						}
					}
				}
				
				// Either every SCI entry has a timer channel or none does. With 3 entries and 2
				// timers the definition is insufficient; with all 3 timed, XGATE support "yes" is
				// a conflict. A null list leaves the count at 0, so size() is never called on it.
				if(numberTimerChannel > 0){
					if(numberTimerChannel < hardwareList.size()){
						linErrors.add(new LINError(ErrorCode.NPF_INSUFFICIENT_TIMER_DEFINITION));
					}else{
						if("yes".equalsIgnoreCase(objNPFScript.getMcu().getXgateSupport())){
							linErrors.add(new LINError(ErrorCode.NPF_CONFLICT_DEFINITION_ERROR1));
						}
					}
				}
			}
			
			// Validate logic
			boolean sci_using = false;
			boolean slic_using = false;
			boolean gpio_using = false;	
			boolean uart_using = false;
			if(objNPFScript.getNetwork() != null){
				// At most one of the four flags is set, taken from the network's hardware type; a
				// null type leaves all of them false.
				Utils.HardwareType hwType = objNPFScript.getNetwork().getHardwareType();
				if(hwType != null){
					if(Utils.HardwareType.SCI == hwType){
						sci_using = true;
					}else if(Utils.HardwareType.SLIC == hwType){
						slic_using = true;
					}else if(Utils.HardwareType.GPIO == hwType){
						gpio_using = true;
					}else if(Utils.HardwareType.UART == hwType){
						uart_using = true;
					}
				}
				
				// SCI, SLIC and UART need a diagnostic class that is set and not 0. A null class
				// and a 0 class give different errors.
				if(sci_using || slic_using || uart_using){
					if(objNPFScript.getNetwork().getDiagnosticClass() == null){
						linErrors.add(new LINError(ErrorCode.NPF_DIAG_CLASS_DEFINITION_ERROR1));
					}else if(objNPFScript.getNetwork().getDiagnosticClass() == 0){
						linErrors.add(new LINError(ErrorCode.NPF_ERROR_DIAGNOTIC));
					}
				}
				
				// GPIO, in contrast, must not define a diagnostic class at all.
				if(gpio_using){
					if(objNPFScript.getNetwork().getDiagnosticClass() != null){
						linErrors.add(new LINError(ErrorCode.NPF_DIAG_CLASS_DEFINITION_ERROR2));
					}
				}
			}
		}
		
		return linErrors;
	}
	
	/**
	 * Add a device
	 * @param device
	 * @param itsNode
	 * @return
	 */
	public LINError addDevice(String device, CommonTree itsNode){
		// A null name is ignored. A repeated name returns an error and leaves the first
		// registration in place.
		if(device != null){
		    if(mapDevices.containsKey(device))
		        return new LINError(ErrorCode.NPF_DEVICE_UNIQUE_ERROR,itsNode);
		    else
		        mapDevices.put(device, new Boolean(false));
		}
        
		return null;
	}

	/**
	 * Check if a device exist
	 * @param device
	 * @param itsNode
	 * @return
	 */
    public LINError existDevice(String device, CommonTree itsNode){
        // Only names already registered through addDevice are found, so a device must be added
        // before it is referenced.
        if(device != null) {
            if(!mapDevices.containsKey(device))
                return new LINError(ErrorCode.NPF_DEVICE_REF_NAME_ERROR,itsNode);
        }
        return null;
    }
	
	/**
	 * Add channel
	 * @param channel
	 * @param device
	 * @param itsNode
	 * @return
	 */
	public LINError addChannel(Integer channel, String device, CommonTree itsNode){
		// Channel numbers must be unique across all devices: reusing one returns an error whatever
		// device is given. The stored device name is not read in this class.
		if(channel != null && device != null){
		    if(mapChannelDevice.containsKey(channel))
		        return new LINError(ErrorCode.NPF_CHANNEL_UNIQUE_ERROR,itsNode);
		    else
		        mapChannelDevice.put(channel, device);
		}
		return null;
	}
	
	/**
	 * Check the first hardware type of the intrface
	 * @param intfType
	 * @param itsNode
	 * @return
	 */
	public LINError setFirstHardwareType(String intfType, CommonTree itsNode){
		if(intfType != null){
		    // The match here is case-sensitive, so "sci" is rejected even though
		    // validateHardwareType compares types ignoring case. A rejected type is not recorded
		    // as the first one.
		    if(!SCI.equals(intfType) && !SLIC.equals(intfType) && !GPIO.equals(intfType) && !UART.equals(intfType))
		    {
		        return new LINError(ErrorCode.NPF_INTF_TYPE_ERROR,itsNode);
		    }
			
		    // The first valid type becomes fixed; any later valid type that differs returns an
		    // error.
		    if(firstHardwareType == null)
		        firstHardwareType = intfType;
		    else if(!firstHardwareType.equals(intfType))
		        return new LINError(ErrorCode.NPF_DIFFERENCE_INTF_TYPE_ERROR,itsNode);
		}
		
		return null;
	}
    
    /**
     * Check the hardware type of each interface (including the first one)
     * @param hardwareType
     * @param itsNode
     * @return
     */
    public LINError validateHardwareType(String hardwareType, CommonTree itsNode)
    {
        // Returns no error while either value is null, so interfaces checked before the first type
        // is set always pass.
        if(hardwareType!= null && firstHardwareType != null && !hardwareType.equalsIgnoreCase(firstHardwareType))
            return new LINError(ErrorCode.NPF_DIFFERENCE_INTF_TYPE_ERROR,itsNode);

        return null;
    }

	/**
	 * Validate SCI channel
	 * @param channel
	 * @param itsNode
	 * @return
	 */
	public LINError validateSciChannel(Integer channel, CommonTree itsNode)
	{
		// Valid channels are 0 to 6. A null channel causes a NullPointerException when it is
		// unboxed for the comparison.
		if(channel < 0)
		{
			return new LINError(ErrorCode.NPF_VALIDATER_VALUE_NEGATIVE,itsNode);
		}
		else if(channel > 6)
		{
			return new LINError(ErrorCode.NPF_INTF_TYPE_ERROR_SCI_NUMBER,itsNode);
		}
		return null;
	}

	/**
	 * Validate UART channel
	 * @param channel
	 * @param itsNode
	 * @return
	 */
	public LINError validateUartChannel(Integer channel, CommonTree itsNode)
	{
		// Same scheme as validateSciChannel, with a smaller range: UART channels 0 to 3 are
		// accepted.
		if(channel < 0)
		{
			return new LINError(ErrorCode.NPF_VALIDATER_VALUE_NEGATIVE,itsNode);
		}
		else if(channel > 3)
		{
			return new LINError(ErrorCode.NPF_INTF_TYPE_ERROR_UART_NUMBER,itsNode);
		}
		return null;
	}

}
