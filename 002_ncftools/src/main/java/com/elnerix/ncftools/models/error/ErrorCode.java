package com.elnerix.ncftools.models.error;

/**
 * Error codes with the generic text users read
 * ErrorCode.java
 */
public enum ErrorCode {
	// general
	SYNTAX_ERROR("Syntax error"),
	SYSTEM_ERROR("System error"),
	SHOW_HELP("See the help for details"),
	LDF_FILE_NOT_FOUND("LDF file not found"),

	// NPF hardware
	NPF_TIMER_OUT_OF_RANGE("Timer channel must be from 0 to 7"),
	NPF_TIMER_UNIQUE_ERROR("Timer channel is already used"),
	NPF_INTF_TYPE_ERROR_SCI_NUMBER("SCI channel is not supported by the MCU"),
	NPF_INTF_TYPE_ERROR_UART_NUMBER("UART channel must be from 0 to 3"),
	NPF_MCU_NOT_SUPORT_SCI("The MCU does not support SCI"),
	NPF_MCU_NOT_SUPPORT_MULTI_TIMER("Only S12X MCUs support a timer channel per SCI"),
	NPF_MCU_SC4_ONLY_SUPPORT_DIAG_CLASS1("MC9S08SC4 supports diagnostic class 1 only"),
	NPF_AUTOBAUD_INVALID("The MCU does not support autobaud"),
	NPF_ERROR_TEST_CASE2("Network file must be an LDF file"),
	NPF_ERROR_GPIO("A GPIO interface supports no diagnostic class"),
	NPF_INSUFFICIENT_TIMER_DEFINITION("Every SCI must have a timer channel when one has"),
	NPF_CONFLICT_DEFINITION_ERROR1("XGATE support conflicts with a timer channel per SCI"),
	NPF_DIAG_CLASS_DEFINITION_ERROR1("Diagnostic class is missing"),
	NPF_DIAG_CLASS_DEFINITION_ERROR2("A GPIO network takes no diagnostic class"),
	NPF_ERROR_DIAGNOTIC("Diagnostic class must be from 1 to 3"),
	NPF_DEVICE_UNIQUE_ERROR("Device is already used by another interface"),
	NPF_DEVICE_REF_NAME_ERROR("Hardware is not used as an interface device"),
	NPF_CHANNEL_UNIQUE_ERROR("Channel is already used by another device"),
	NPF_INTF_TYPE_ERROR("Interface type must be SCI, SLIC, GPIO or UART"),
	NPF_DIFFERENCE_INTF_TYPE_ERROR("All interfaces must be of the same type"),
	NPF_VALIDATER_VALUE_NEGATIVE("Value must not be negative"),
	NPF_INTF_NAME_UNIQUE_ERROR("Name is already defined"),
	NPF_NETWORK_NAME_UNIQUE_ERROR("Network name is already defined"),
	NPF_INTF_REF_NAME_ERROR("Hardware is not defined"),
	NPF_INTF_REF_NAME_ERROR1("Interface is not used by any network"),
	NPF_NODE_NAME_DUPLICATE_ERROR("Node is already configured with the same LDF file"),

	// LGN
	LGN_SCI_CHANNEL_DUPLICATE("SCI channel is already used"),
	LGN_LDF_FILE_DUPLICATE("LDF file is already used"),
	;

	public final String desc;

	private ErrorCode(String desc){
		this.desc = desc;
	}
}
