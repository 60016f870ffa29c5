/*
 * MCU configuration (MCU_config.cfg, shipped in the library's resources): the MCUs per LIN
 * hardware kind, sections in any order, each any number of times.
 *   gpio { MC9S08QD4; }                   GPIO and SLIC MCUs: names only
 *   slic { MC9S08EL32; }
 *   sci  { MC9S12XEP100 { mcu_type = _S12X_; mcu_version = SCI_V5; register_address = 0x00C8, 0x00D0; } }
 *   uart { SKEAZN642 { mcu_type = _K_; register_address = 0x4006A000; } }   (mcu_version optional)
 * One register address per SCI/UART channel, in channel order. Every name is registered with the
 * MCUValidator, whose exist() the NPF walkers call.
 */
grammar MCU;

@header {
package com.elnerix.ncftools.core.mcu;

import com.elnerix.ncftools.core.validation.MCUValidator;
import com.elnerix.ncftools.models.error.LINGroupError;
import com.elnerix.ncftools.models.mcu.MCUInfo;
import com.elnerix.ncftools.models.mcu.MCUScript;
}

@lexer::header {
package com.elnerix.ncftools.core.mcu;
}

@members {
	/**
	 * A syntax error ends the parse and goes to the caller, without recovery.
	 */
	protected Object recoverFromMismatchedToken(IntStream input, int ttype, BitSet follow) throws RecognitionException {
		throw new MismatchedTokenException(ttype, input);
	}
	public Object recoverFromMismatchedSet(IntStream input, RecognitionException e, BitSet follow) throws RecognitionException {
		throw e;
	}
}

@rulecatch {
catch (RecognitionException re) {
	throw re;
}
}

@lexer::members {
	/**
	 * The first lexical error, thrown by MCUProcessor before the parse.
	 */
	public RecognitionException firstError;

	public void reportError(RecognitionException e) {
		if (firstError == null) {
			firstError = e;
		}
	}
}

mcu_config[MCUValidator validator] returns [MCUScript script]
@init {
	$script = new MCUScript();
	$script.setValidationError(new LINGroupError());
}
	:	(	'gpio' '{' ( g=ID ';' { $script.getMcuInfoGpio().addMcuName($g.text); validator.addMcuName($g.text); } )* '}'
		|	'slic' '{' ( s=ID ';' { $script.getMcuInfoSlic().addMcuName($s.text); validator.addMcuName($s.text); } )* '}'
		|	'sci' '{' ( c=sci_mcu { $script.getMcuInfoSci().addMcuInfo($c.info); validator.addMcuName($c.info.getMcuName()); } )* '}'
		|	'uart' '{' ( u=uart_mcu { $script.getMcuInfoUart().addMcuInfo($u.info); validator.addMcuName($u.info.getMcuName()); } )* '}'
		)*
		EOF
	;

sci_mcu returns [MCUInfo info]
@init {
	$info = new MCUInfo();
}
	:	name=ID '{' { $info.setMcuName($name.text); }
		'mcu_type' '=' type=ID ';' { $info.setMcuType($type.text); }
		'mcu_version' '=' version=ID ';' { $info.setMcuVersion($version.text); }
		register_addresses[$info]
		'}'
	;

uart_mcu returns [MCUInfo info]
@init {
	$info = new MCUInfo();
}
	:	name=ID '{' { $info.setMcuName($name.text); }
		'mcu_type' '=' type=ID ';' { $info.setMcuType($type.text); }
		( 'mcu_version' '=' version=ID ';' { $info.setMcuVersion($version.text); } )?
		register_addresses[$info]
		'}'
	;

register_addresses[MCUInfo info]
	:	'register_address' '=' a=address { info.getListRegisterAddress().add($a.value); }
		( ',' b=address { info.getListRegisterAddress().add($b.value); } )*
		';'
	;

/* a value above 0x7FFFFFFF wraps around to a negative int */
address returns [Integer value]
	:	HEX { $value = (int) Long.parseLong($HEX.text.substring(2), 16); }
	|	INT { $value = (int) Long.parseLong($INT.text); }
	;

HEX	:	'0' ('x'|'X') ('0'..'9'|'a'..'f'|'A'..'F')+
	;

INT	:	'0'..'9'+
	;

ID	:	('a'..'z'|'A'..'Z'|'_') ('a'..'z'|'A'..'Z'|'0'..'9'|'_')*
	;

WS	:	(' '|'\t'|'\r'|'\n'|'\f')+ { $channel = HIDDEN; }
	;

LINE_COMMENT
	:	'//' ~('\r'|'\n')* { $channel = HIDDEN; }
	;

COMMENT
	:	'/*' ( options {greedy=false;} : . )* '*/' { $channel = HIDDEN; }
	;
