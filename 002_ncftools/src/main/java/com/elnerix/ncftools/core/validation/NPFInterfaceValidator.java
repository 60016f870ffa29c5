package com.elnerix.ncftools.core.validation;

import com.elnerix.ncftools.models.error.ErrorCode;
import com.elnerix.ncftools.models.error.LINError;

import java.util.HashMap;
import java.util.Map;

import org.antlr.runtime.tree.CommonTree;

/**
 * NPF interface validator object
 * NPFInterfaceValidator.java
 */
public class NPFInterfaceValidator {
    /**
     * Each map holds the names seen by this instance, so duplicates are caught only within one
     * instance. Values are the marker "OK", which makes get() == null equivalent to an absent key.
     */
    private Map<String, String> mapHardwareNames = new HashMap<String, String>();
    private Map<String, String> mapNetworkNames = new HashMap<String, String>();
    private Map<String, String> mapNodeInfo = new HashMap<String, String>();
    private Map<String, String> mapIntfNames = new HashMap<String, String>();
    private Map<String, String> mapServiceNames = new HashMap<String, String>();
    
    /**
     * Add a hardware
     * @param hwName
     * @param itsNode
     * @return
     */
    public LINError addHardware(String hwName, CommonTree itsNode){
        // Hardware and interface names live in separate maps but share one error code. The same
        // name may therefore be both a hardware and an interface.
        if(hwName != null) {
            if(mapHardwareNames.containsKey(hwName))
                return new LINError(ErrorCode.NPF_INTF_NAME_UNIQUE_ERROR, itsNode);
            else 
                mapHardwareNames.put(hwName, "OK");
        }
        return null;
    }
    
    /**
     * Add an interface
     * @param intfName
     * @param itsNode
     * @return
     */
    public LINError addIntf(String intfName, CommonTree itsNode){
        if(intfName != null) {
            if(mapIntfNames.containsKey(intfName))
                return new LINError(ErrorCode.NPF_INTF_NAME_UNIQUE_ERROR, itsNode);
            else 
                mapIntfNames.put(intfName, "OK");
        }
        return null;
    }
    
    /**
     * Add Network
     * @param networkName
     * @param itsNode
     * @return
     */
    public LINError addNetwork(String networkName, CommonTree itsNode){
        if(networkName != null) {
            if(mapNetworkNames.containsKey(networkName))
                return new LINError(ErrorCode.NPF_NETWORK_NAME_UNIQUE_ERROR, itsNode);
            else 
                mapNetworkNames.put(networkName, "OK");
        }
        return null;
    }

    /**
     * Check if is name exist
     * @param hwName
     * @param itsNode
     * @return
     */
    public LINError existHardware(String hwName, CommonTree itsNode) {
        // Passes only for names already given to addHardware. Declarations must be processed
        // before references.
        if(hwName != null) {
            if(mapHardwareNames.get(hwName) == null) {
                return new LINError(ErrorCode.NPF_INTF_REF_NAME_ERROR, itsNode);
            }
        }
        return null;
    }    

    /**
     * Check if is name exist
     * @param intfName
     * @param itsNode
     * @return
     */
    public LINError existIntf(String intfName, CommonTree itsNode) {
        if(intfName != null) {
            if(mapIntfNames.get(intfName) == null) {
                return new LINError(ErrorCode.NPF_INTF_REF_NAME_ERROR1, itsNode);
            }
        }
        return null;
    }        
    
    /**
     * Add node information
     * @param nodeName
     * @param ldfFileName
     * @return
     */
    public LINError addNodeInfo(String nodeName, String ldfFileName){
        // A repeated node name is an error only when its LDF file name matches the stored one,
        // ignoring case. With a different file it is accepted and the first file stays recorded.
        // The error carries no tree node.
        if(nodeName != null) {
            if(mapNodeInfo.containsKey(nodeName)){
            	if(mapNodeInfo.get(nodeName).equalsIgnoreCase(ldfFileName))
            		return new LINError(ErrorCode.NPF_NODE_NAME_DUPLICATE_ERROR);
            }else {
            	mapNodeInfo.put(nodeName, ldfFileName);
            }
        }
        
        return null;
    }

    /**
     * Validate the NPF_DIAG_CLASS_DEFINITION
     * @param diagClass
     * @param itsNode
     * @return
     */
    public LINError validateDiagnosticClass(Integer diagClass, CommonTree itsNode)
    {
        // Null is accepted. Otherwise the range is 0 to 3.
        if(diagClass != null) {
            if(diagClass.intValue()<0)
                return new LINError(ErrorCode.NPF_VALIDATER_VALUE_NEGATIVE,itsNode);
            else if(diagClass.intValue()>3) 
                return new LINError(ErrorCode.NPF_ERROR_DIAGNOTIC,itsNode);
        }
        
        return null;
    }
    
    /**
     * Validate the NPF_PERIOD_DEFINITION
     * @param period
     * @param itsNode
     * @return
     */
    public LINError validatePeriod(Integer period, CommonTree itsNode)
    {
        if(period != null) {
            // Only negatives are rejected; zero passes, as it does for idle timeout and message
            // length.
            if(period.intValue()<0)
                return new LINError(ErrorCode.NPF_VALIDATER_VALUE_NEGATIVE,itsNode);
        }
        
        return null;        
    }
    
    
    /**
     * Validate the NPF_IDLETIMEOUT_DEFINITION
     * @param idleTimeout
     * @param itsNode
     * @return
     */
    public LINError validateIdleTimeout(Integer idleTimeout, CommonTree itsNode)
    {
        if(idleTimeout != null) {
            if(idleTimeout.intValue()<0)
                return new LINError(ErrorCode.NPF_VALIDATER_VALUE_NEGATIVE,itsNode);
        }
        
        return null;        
    }

    /**
     * Validate the Max Message Length
     * @param MaxMessageLength
     * @param itsNode
     * @return
     */
    public LINError validateMaxMessageLength(Integer MaxMessageLength, CommonTree itsNode)
    {
        if(MaxMessageLength != null) {
            if(MaxMessageLength.intValue()<0)
                return new LINError(ErrorCode.NPF_VALIDATER_VALUE_NEGATIVE,itsNode);
        }
        
        return null;        
    }
    
    /**
     * Add Service Name
     * @param ServiceName
     * @param itsNode
     * @return
     */
    public LINError addServiceName(String ServiceName, CommonTree itsNode){
        return null;
    }
    
    /**
     * Validate the SID Number
     * @param SIDNumber
     * @param itsNode
     * @return
     */
    public LINError addSIDNumber(Integer SIDNumber, CommonTree itsNode)
    {
        // Records nothing and only rejects negative values, so repeated SIDs are not detected
        // here.
        if(SIDNumber != null) {
            if(SIDNumber.intValue()<0)
                return new LINError(ErrorCode.NPF_VALIDATER_VALUE_NEGATIVE,itsNode);
        }
        
        return null;
    }
}
