/*
 * LGN (LIN generation file): the node, then the LDF file of each SCI channel
 *   Node = Slave1;
 *   Interfaces { SCI0 : "network1.ldf"; }
 * The body is optional: the writer leaves it out for a model without interfaces.
 */
grammar LGN;

@header {
package com.elnerix.ncftools.core.lgn;

import com.elnerix.ncftools.core.validation.LGNValidatorFactory;
import com.elnerix.ncftools.models.error.LINGroupError;
import com.elnerix.ncftools.models.lgn.LGNInterface;
import com.elnerix.ncftools.models.lgn.LGNScript;

import org.antlr.runtime.tree.CommonTree;
}

@lexer::header {
package com.elnerix.ncftools.core.lgn;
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
	 * The first lexical error, thrown by LGNProcessor before the parse.
	 */
	public RecognitionException firstError;

	public void reportError(RecognitionException e) {
		if (firstError == null) {
			firstError = e;
		}
	}
}

lgn_file[LGNValidatorFactory factory] returns [LGNScript script]
@init {
	$script = new LGNScript();
	LINGroupError groupError = new LINGroupError();
	$script.setValidationError(groupError);
}
	:	(	'Node' '=' node=ID ';' { $script.setNodeIdentifier($node.text); }
			'Interfaces' '{'
			(	sci=ID ':' file=STRING ';'
				{
					LGNInterface lgnInterface = new LGNInterface();
					lgnInterface.setSciName($sci.text);
					lgnInterface.setFileName($file.text);
					$script.getLgnInterfaces().add(lgnInterface);
					groupError.add(factory.addSciChannel($sci.text, new CommonTree($sci)));
					groupError.add(factory.addLdfFile($file.text, new CommonTree($file)));
				}
			)*
			'}'
		)?
		EOF
	;

ID	:	('a'..'z'|'A'..'Z'|'_') ('a'..'z'|'A'..'Z'|'_'|'0'..'9')*
	;

STRING	:	'"' (~('"'|'\r'|'\n'))* '"'
	;

WS	:	(' '|'\t'|'\r'|'\n'|'\f')+ { $channel = HIDDEN; }
	;

LINE_COMMENT
	:	'//' (~('\r'|'\n'))* { $channel = HIDDEN; }
	;

COMMENT	:	'/*' (options {greedy=false;} : .)* '*/' { $channel = HIDDEN; }
	;
