/*
 * Lists the error codes the tools report, grouped by the checks that raise them. Each code holds
 * only the general text users read. The specific detail, the file and the line are kept by
 * LINError, whose toString prints this text first.
 */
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
	NPF_MCU_NOT_FOUND("MCU is not in the MCU configuration"),

	// LGN
	LGN_SCI_CHANNEL_DUPLICATE("SCI channel is already used"),
	LGN_LDF_FILE_DUPLICATE("LDF file is already used"),

	// LDF
	LDF_NODE_NOT_DEFINED("Node is not defined in the LDF file"),
	LDF_SIGNAL_NOT_DEFINED("Signal is not defined"),
	LDF_FRAME_NOT_DEFINED("Frame is not defined"),
	LDF_FRAME_NAME_DUPLICATED("Frame name is already used"),
	LDF_FRAME_ID_DUPLICATED("Frame ID is already used"),
	/**
	 * The range is only written into this text and nothing here enforces it, so the text must be
	 * kept in step with whatever check raises this code.
	 */
	LDF_FRAME_ID_OUT_OF_RANGE("Frame ID must be from 0 to 61"),
	LDF_FRAME_SIZE_OUT_OF_RANGE("Frame size must be from 1 to 8 bytes"),
	LDF_FRAME_NO_SIGNAL("Frame carries no signal"),
	LDF_SIGNAL_OVERFLOW("Signal does not fit in its frame"),
	LDF_SIGNAL_OVERLAP("Signal overlaps another signal of its frame"),
	LDF_FRAME_NOT_RELATED_TO_NODE("Configurable frame is neither published nor subscribed by the node"),
	LDF_SLOT_DELAY_TOO_SHORT("Slot delay is shorter than the frame takes"),
	LDF_PROTOCOL_VERSION_DIFFERENT("All LDF files must have the same protocol version"),
	LDF_DIAG_CLASS_NOT_SUPPORTED("LIN 2.0 and J2602 support diagnostic class 1 only"),
	LDF_GPIO_SLIC_MUST_BE_SLAVE("The node of a GPIO or SLIC network must be a slave"),
	LDF_GPIO_SLIC_MUST_BE_SINGLE("A GPIO or SLIC network must be the only network"),
	LDF_MULTI_NETWORK_NO_MASTER("More than one network needs a master node"),
	/**
	 * With the semicolon on its own line, a new code can be added above it with a trailing comma,
	 * without editing the line before.
	 */
	;

	/**
	 * This text is public and final and is printed as the fixed part of every message. LINError
	 * keeps its own field also named desc, which toString appends after " - ".
	 */
	public final String desc;

	private ErrorCode(String desc){
		this.desc = desc;
	}
}
