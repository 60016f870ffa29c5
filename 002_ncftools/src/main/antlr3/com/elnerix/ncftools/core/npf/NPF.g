/*
 * NPF (node project file) parser. Its output is the flat tree the tree grammars NPFTree and
 * NPFPluginTree walk: a nil root with every token in file order as a child (no '^' or '!' apart
 * from EOF, no rewrites), comments and white space on the hidden channel. The token numbers come
 * from the tree grammars' vocabulary, src/main/antlr3/imports/NPFTree.tokens.
 *
 * The rules accept both layouts and every section in any order; the walkers decide the layout,
 * the order and which parts are required:
 *   old layout: mcu, network (nodes with interface_name), interface, one of sci/slic/gpio, timer
 *   new layout: mcu, sci or uart (sci entries may have a timer_channel), network (nodes with device)
 */
grammar NPF;

options {
	output = AST;
	ASTLabelType = CommonTree;
	tokenVocab = NPFTree;
}

@header {
package com.elnerix.ncftools.core.npf;
}

@lexer::header {
package com.elnerix.ncftools.core.npf;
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

	/**
	 * Whether an INT or HEX token fits the Integer the walkers make of it (Utils.toInt/hexToInt:
	 * HEX takes up to 8 digits and wraps around above 0x7FFFFFFF). Other tokens are left to the
	 * match that follows.
	 */
	static boolean fitsInt(Token t) {
		String text = t.getText();
		if (t.getType() != INT && t.getType() != HEX) {
			return true;
		}
		if (t.getType() == HEX) {
			return text.substring(2).replaceFirst("^0+", "").length() <= 8;
		}
		return text.replaceFirst("^0+", "").length() <= 10 && Long.parseLong(text) <= Integer.MAX_VALUE;
	}
}

@rulecatch {
catch (RecognitionException re) {
	throw re;
}
}

@lexer::members {
	/**
	 * The first lexical error, thrown by NPFProcessor before the parse.
	 */
	public RecognitionException firstError;

	public void reportError(RecognitionException e) {
		if (firstError == null) {
			firstError = e;
		}
	}
}

lin_npf_script_unit
	:	'LIN_node_config_file' ';' mcu_def? section* EOF!
	;

section
	:	network_def
	|	interface_def
	|	sci_def
	|	slic_def
	|	gpio_def
	|	uart_def
	|	timer_def
	;

mcu_def
	:	'mcu' '{'
		'mcu_name' '=' ID ';'
		'bus_clock' '=' number ';'
		( 'xgate_support' '=' yes_no ';' )?
		'}'
	;

network_def
	:	'network' '{'
		'idle_timeout' '=' number 's' ';'
		( 'diagnostic_class' '=' { fitsInt(input.LT(1)) }? INT ';' )?
		( 'resynchronization_support' '=' yes_no ';' )?
		( 'autobaud_support' '=' yes_no ';' )?
		( 'max_message_length' '=' number ';' )?
		network_node_def*
		'}'
	;

network_node_def
	:	ID '{'
		'node' '=' ID ';'
		'file' '=' STRING ';'
		(	'interface_name' '=' ID ';'
		|	'device' '=' hardware_name ';'
		)
		( 'support_sid' '{' ( ID '=' number ';' )+ '}' )?
		'}'
	;

interface_def
	:	'interface' '{' interface_detail_def* '}'
	;

interface_detail_def
	:	ID '{'
		'type' '=' ID ';'
		'device' '=' ID ';'
		( 'resynchronization_support' '=' yes_no ';' )?
		'}'
	;

sci_def
	:	'sci' '{' sci_detail_def* '}'
	;

sci_detail_def
	:	ID '{'
		'sci_channel' '=' number ';'
		(	'timer_channel' '=' number ';'
		|	pin_def
		)?
		'}'
	;

slic_def
	:	'slic' '{' ( ID '{' pin_def '}' )* '}'
	;

gpio_def
	:	'gpio' '{' ( ID '{' pin_def '}' )* '}'
	;

pin_def
	:	'pin_assign' '=' yes_no ';'
		'rx_pin' '=' pin_name ';'
		'tx_pin' '=' pin_name ';'
	;

uart_def
	:	'uart' '{' ( ID '{' 'uart_channel' '=' number ';' '}' )* '}'
	;

timer_def
	:	'timer' '{' 'period' '=' number 'us' ';' '}'
	;

hardware_name
	:	'slic' | 'gpio' | ID
	;

number
	:	{ fitsInt(input.LT(1)) }? ( INT | HEX )
	;

yes_no
	:	'no' | 'yes' | 'YES' | 'NO'
	;

pin_name
	:	'N/A' | 'n/a' | INT
	;

/*
 * The keywords and punctuation, under the names and numbers of the vocabulary: with tokenVocab
 * ANTLR makes no lexer rules of its own for literals the vocabulary already numbers. Before ID,
 * so that a keyword is no name.
 */
T__17	:	'LIN_node_config_file' ;
T__18	:	';' ;
T__19	:	'mcu' ;
T__20	:	'{' ;
T__21	:	'mcu_name' ;
T__22	:	'=' ;
T__23	:	'bus_clock' ;
T__24	:	'xgate_support' ;
T__25	:	'}' ;
T__26	:	'network' ;
T__27	:	'idle_timeout' ;
T__28	:	's' ;
T__29	:	'diagnostic_class' ;
T__30	:	'max_message_length' ;
T__31	:	'node' ;
T__32	:	'file' ;
T__33	:	'interface_name' ;
T__34	:	'support_sid' ;
T__35	:	'interface' ;
T__36	:	'type' ;
T__37	:	'device' ;
T__38	:	'resynchronization_support' ;
T__39	:	'sci' ;
T__40	:	'sci_channel' ;
T__41	:	'pin_assign' ;
T__42	:	'rx_pin' ;
T__43	:	'tx_pin' ;
T__44	:	'slic' ;
T__45	:	'gpio' ;
T__46	:	'timer' ;
T__47	:	'period' ;
T__48	:	'us' ;
T__49	:	'autobaud_support' ;
T__50	:	'timer_channel' ;
T__51	:	'uart' ;
T__52	:	'uart_channel' ;
T__53	:	'no' ;
T__54	:	'yes' ;
T__55	:	'YES' ;
T__56	:	'NO' ;
T__57	:	'N/A' ;
T__58	:	'n/a' ;

HEX	:	'0' ('x'|'X') HEX_DIGIT+
	;

INT	:	'0'..'9'+
	;

FLOAT
	:	('0'..'9')+ '.' ('0'..'9')* EXPONENT?
	|	'.' ('0'..'9')+ EXPONENT?
	|	('0'..'9')+ EXPONENT
	;

ID	:	('a'..'z'|'A'..'Z'|'_') ('a'..'z'|'A'..'Z'|'0'..'9'|'_')*
	;

/* the quotes stay part of the text: the walkers and their callers strip them */
STRING
	:	'"' ( ESC_SEQ | ~('\\'|'"') )* '"'
	;

CHAR	:	'\'' ( ESC_SEQ | ~('\''|'\\') ) '\''
	;

COMMENT
	:	'//' ~('\n'|'\r')* { $channel = HIDDEN; }
	|	'/*' ( options {greedy=false;} : . )* '*/' { $channel = HIDDEN; }
	;

WS	:	( ' ' | '\t' | '\r' | '\n' | '\f' ) { $channel = HIDDEN; }
	;

fragment
EXPONENT
	:	('e'|'E') ('+'|'-')? ('0'..'9')+
	;

fragment
HEX_DIGIT
	:	('0'..'9'|'a'..'f'|'A'..'F')
	;

fragment
ESC_SEQ
	:	'\\' ('b'|'t'|'n'|'f'|'r'|'\"'|'\''|'\\')
	|	UNICODE_ESC
	|	OCTAL_ESC
	;

fragment
OCTAL_ESC
	:	'\\' ('0'..'3') ('0'..'7') ('0'..'7')
	|	'\\' ('0'..'7') ('0'..'7')
	|	'\\' ('0'..'7')
	;

fragment
UNICODE_ESC
	:	'\\' 'u' HEX_DIGIT HEX_DIGIT HEX_DIGIT HEX_DIGIT
	;
