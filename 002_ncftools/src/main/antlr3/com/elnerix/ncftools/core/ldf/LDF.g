/*
 * LDF (LIN description file), LIN 2.0, 2.1 and J2602: the global definitions, then the sections
 * in any order. Diagnostic signals are read and left out of the script, since they are fixed; the
 * diagnostic frames (MasterReq 0x3c, SlaveResp 0x3d) are kept with their 8 bytes.
 */
grammar LDF;

@header {
package com.elnerix.ncftools.core.ldf;

import com.elnerix.ncftools.core.Utils;
import com.elnerix.ncftools.models.ldf.*;

import org.antlr.runtime.tree.CommonTree;
}

@lexer::header {
package com.elnerix.ncftools.core.ldf;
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

	private LDFScript script = new LDFScript();

	private static CommonTree node(Token token) {
		return new CommonTree(token);
	}
}

@rulecatch {
catch (RecognitionException re) {
	throw re;
}
}

@lexer::members {
	/**
	 * The first lexical error, thrown by LDFProcessor before the parse.
	 */
	public RecognitionException firstError;

	public void reportError(RecognitionException e) {
		if (firstError == null) {
			firstError = e;
		}
	}
}

ldf_file returns [LDFScript ldf]
@after {
	$ldf = script;
}
	:	'LIN_description_file' ';'
		'LIN_protocol_version' '=' p=STRING ';' { script.setLinProtocolVersion($p.text); }
		'LIN_language_version' '=' l=STRING ';' { script.setLinLanguageVersion($l.text); }
		'LIN_speed' '=' s=number 'kbps' ';' { script.setLinSpeed($s.value); }
		( 'Channel_name' '=' STRING ';' )?
		(	nodes_def
		|	signals_def
		|	diagnostic_signals_def
		|	frames_def
		|	sporadic_frames_def
		|	event_triggered_frames_def
		|	diagnostic_frames_def
		|	node_attributes_def
		|	schedule_tables_def
		|	signal_encoding_types_def
		|	signal_representation_def
		)*
		EOF
	;

nodes_def
	:	'Nodes' '{'
		(	'Master' ':' m=ID ',' tb=number 'ms' ',' j=number 'ms' ( ',' hl=number 'bits' ',' tol=number '%' )? ';'
			{
				LDFNodeMaster master = new LDFNodeMaster();
				master.setMasterName($m.text);
				master.setTimeBase($tb.value);
				master.setJitter($j.value);
				if ($hl.value != null) {
					master.setHeader_length($hl.value.intValue());
					master.setTolerance($tol.value.intValue());
				}
				script.getNodes().setMaster(master);
			}
		)?
		(	'Slaves' ':'
			// the writer leaves the list out, ';' too, while there is no slave yet
			(	s=ID { script.getNodes().getSlaves().add($s.text); }
				( ',' s=ID { script.getNodes().getSlaves().add($s.text); } )* ';'
			)?
		)?
		'}'
	;

signals_def
	:	'Signals' '{' signal_def* '}'
	;

signal_def
@init {
	List<Integer> values = new ArrayList<Integer>();
	List<String> subscribers = new ArrayList<String>();
	boolean isArray = false;
}
	:	n=ID ':' size=integer ','
		(	v=integer { values.add($v.value); }
		|	'{' v=integer { values.add($v.value); } ( ',' v=integer { values.add($v.value); } )* '}' { isArray = true; }
		)
		',' pub=ID ( ',' sub=ID { subscribers.add($sub.text); } )* ';'
		{
			if (isArray) {
				LDFByteArraySignal signal = new LDFByteArraySignal();
				signal.setSignalName($n.text);
				signal.setSignalSize($size.value);
				signal.getRawValues().addAll(values);
				signal.setPublisherNodeName($pub.text);
				signal.getSubscriberNodeNames().addAll(subscribers);
				signal.setTokenInfo(node($n));
				script.getSignals().getByteArraySignals().add(signal);
			} else {
				LDFScalarSignal signal = new LDFScalarSignal();
				signal.setSignalName($n.text);
				signal.setSignalSize($size.value);
				signal.setRawValue(values.get(0));
				signal.setPublisherNodeName($pub.text);
				signal.getSubscriberNodeNames().addAll(subscribers);
				signal.setTokenInfo(node($n));
				script.getSignals().getScalarSignals().add(signal);
			}
		}
	;

diagnostic_signals_def
	:	'Diagnostic_signals' '{' ( ID ':' integer ',' integer ';' )* '}'
	;

frames_def
	:	'Frames' '{' frame_def* '}'
	;

frame_def
@init {
	LDFFrame frame = new LDFFrame();
}
	:	n=ID ':' id=integer ',' pub=ID ',' size=integer
		{
			frame.setFrameName($n.text);
			frame.setFrameId($id.value);
			frame.setPublisherNodeName($pub.text);
			frame.setFrameSize($size.value);
			frame.setTokenInfo(node($n));
			script.getFrames().add(frame);
		}
		signals_carried[frame]
	;

signals_carried[LDFFrame frame]
	:	'{'
		(	s=ID ',' o=integer ';'
			{
				LDFFrameSignalCarried carried = new LDFFrameSignalCarried();
				carried.setSignalName($s.text);
				carried.setSignalOffset($o.value);
				frame.addSignalsCarried(carried);
			}
		)*
		'}'
	;

sporadic_frames_def
	:	'Sporadic_frames' '{'
		(	n=ID ':'
			{
				LDFSporadicFrame frame = new LDFSporadicFrame();
				frame.setSporadicFrameName($n.text);
				frame.setTokenInfo(node($n));
				script.getSporadicFrames().add(frame);
			}
			f=ID { frame.getAssociatedFrameNames().add($f.text); }
			( ',' f=ID { frame.getAssociatedFrameNames().add($f.text); } )* ';'
		)*
		'}'
	;

event_triggered_frames_def
	:	'Event_triggered_frames' '{'
		(	n=ID ':'
			{
				LDFEventTriggeredFrame frame = new LDFEventTriggeredFrame();
				frame.setEtFrameName($n.text);
				frame.setTokenInfo(node($n));
				script.getEventTriggeredFrames().add(frame);
			}
			( t=ID ',' { frame.setScheduleTableName($t.text); } )?
			id=integer { frame.setEtFrameId($id.value); }
			( ',' f=ID { frame.getAssociatedFrameNames().add($f.text); } )* ';'
		)*
		'}'
	;

diagnostic_frames_def
	:	'Diagnostic_frames' '{'
		(	n=( 'MasterReq' | 'SlaveResp' ) ':' id=integer
			{
				LDFFrame frame = new LDFFrame();
				frame.setFrameName($n.text);
				frame.setFrameId($id.value);
				frame.setFrameSize(8);
				frame.setTokenInfo(node($n));
				script.getDiagnosticFrames().add(frame);
			}
			signals_carried[frame]
		)*
		'}'
	;

node_attributes_def
	:	'Node_attributes' '{' node_attribute* '}'
	;

node_attribute
@init {
	LDFNodeAttribute attr = new LDFNodeAttribute();
}
	:	n=ID '{'
		{
			attr.setNodeName($n.text);
			attr.setTokenInfo(node($n));
			script.getNodeAttributes().add(attr);
		}
		(	'LIN_protocol' '=' p=(STRING | FLOAT) ';' { attr.setLinProtocol($p.text); }
		|	'configured_NAD' '=' v=integer ';' { attr.setConfiguredNad($v.value); }
		|	'initial_NAD' '=' v=integer ';' { attr.setInitialNad($v.value); }
		|	'product_id' '=' sup=integer ',' fun=integer { attr.setProdSupplierId($sup.value); attr.setProdFunctionId($fun.value); }
			( ',' v=integer { attr.setProdVariant($v.value); } )? ';'
		// empty when the node has no response error signal, as the writer then leaves it
		|	'response_error' '=' ( s=ID { attr.setResponseError($s.text); } )? ';'
		|	'fault_state_signals' '=' s=ID { attr.getFaultStateSignals().add($s.text); }
			( ',' s=ID { attr.getFaultStateSignals().add($s.text); } )* ';'
		|	'P2_min' '=' t=number 'ms' ';' { attr.setP2MinTime($t.value); }
		|	'ST_min' '=' t=number 'ms' ';' { attr.setStMinTime($t.value); }
		|	'N_As_timeout' '=' t=number 'ms' ';' { attr.setnAsTimeout($t.value); }
		|	'N_Cr_timeout' '=' t=number 'ms' ';' { attr.setnCrTimeout($t.value); }
		|	'configurable_frames' '{'
			(	f=ID
				{
					LDFNodeAttrConfgFrames frame = new LDFNodeAttrConfgFrames();
					frame.setFrameName($f.text);
					frame.setTokenInfo(node($f));
					attr.getConfigurableFrames().add(frame);
				}
				( '=' v=integer { frame.setMessageId($v.value); } )? ';'
			)*
			'}'
		|	'response_tolerance' '=' t=number '%' ';' { attr.setResponseTolerance($t.value); }
		)*
		'}'
	;

schedule_tables_def
	:	'Schedule_tables' '{' schedule_table* '}'
	;

schedule_table
@init {
	LDFScheduleTable table = new LDFScheduleTable();
}
	:	n=ID '{'
		{
			table.setScheduleTableName($n.text);
			script.getScheduleTables().add(table);
		}
		(	c=command 'delay' d=number 'ms' ';'
			{
				LDFScheduleTableSlot slot = new LDFScheduleTableSlot();
				slot.setCommand($c.cmd);
				slot.setSlotTime($d.value);
				table.getSlots().add(slot);
			}
		)*
		'}'
	;

command returns [LDFScheduleCommand cmd]
@init {
	$cmd = new LDFScheduleCommand();
	$cmd.setTokenInfo(node(input.LT(1)));
}
	:	'MasterReq' { $cmd.setCmdType(LDFScheduleCommand.CommandType.MasterReq); }
	|	'SlaveResp' { $cmd.setCmdType(LDFScheduleCommand.CommandType.SlaveResp); }
	|	'AssignNAD' '{' { $cmd.setCmdType(LDFScheduleCommand.CommandType.AssignNAD); }
		(	n=ID { $cmd.setNodeName($n.text); }
		|	a=integer ',' b=integer ',' c=integer ',' d=integer
			{
				$cmd.setOldNAD($a.value);
				$cmd.setNewNAD($b.value);
				$cmd.setSupplierID($c.value);
				$cmd.setFunctionID($d.value);
			}
		)
		'}'
	|	'ConditionalChangeNAD' '{' a=integer ',' b=integer ',' c=integer ',' d=integer ',' e=integer ',' f=integer '}'
		{
			$cmd.setCmdType(LDFScheduleCommand.CommandType.ConditionalChangeNAD);
			$cmd.setInitNad($a.value);
			$cmd.setNadId($b.value);
			$cmd.setNadByte($c.value);
			$cmd.setNadMask($d.value);
			$cmd.setNadInvert($e.value);
			$cmd.setNewNad($f.value);
		}
	|	'DataDump' '{' n=ID ',' a=integer ',' b=integer ',' c=integer ',' d=integer ',' e=integer '}'
		{
			$cmd.setCmdType(LDFScheduleCommand.CommandType.DataDump);
			$cmd.setNodeName($n.text);
			$cmd.setDataDumpD1($a.value);
			$cmd.setDataDumpD2($b.value);
			$cmd.setDataDumpD3($c.value);
			$cmd.setDataDumpD4($d.value);
			$cmd.setDataDumpD5($e.value);
		}
	|	'SaveConfiguration' '{' n=ID '}'
		{
			$cmd.setCmdType(LDFScheduleCommand.CommandType.SaveConfiguration);
			$cmd.setNodeName($n.text);
		}
	|	'AssignFrameIdRange' '{' n=ID ',' i=integer
		{
			$cmd.setCmdType(LDFScheduleCommand.CommandType.AssignFrameIdRange);
			$cmd.setNodeName($n.text);
			$cmd.setFrameIndex($i.value);
		}
		(	',' a=integer ',' b=integer ',' c=integer ',' d=integer
			{
				$cmd.setFramePid1($a.value);
				$cmd.setFramePid2($b.value);
				$cmd.setFramePid3($c.value);
				$cmd.setFramePid4($d.value);
			}
		)?
		'}'
	|	'FreeFormat' '{' a=integer ',' b=integer ',' c=integer ',' d=integer ',' e=integer ',' f=integer ',' g=integer ',' h=integer '}'
		{
			$cmd.setCmdType(LDFScheduleCommand.CommandType.FreeFormat);
			$cmd.setFreeFormatD1($a.value);
			$cmd.setFreeFormatD2($b.value);
			$cmd.setFreeFormatD3($c.value);
			$cmd.setFreeFormatD4($d.value);
			$cmd.setFreeFormatD5($e.value);
			$cmd.setFreeFormatD6($f.value);
			$cmd.setFreeFormatD7($g.value);
			$cmd.setFreeFormatD8($h.value);
		}
	|	'AssignFrameId' '{' n=ID ',' fr=ID '}'
		{
			$cmd.setCmdType(LDFScheduleCommand.CommandType.AssignFrameId);
			$cmd.setNodeName($n.text);
			$cmd.setFrameName($fr.text);
		}
	|	fr=ID
		{
			$cmd.setCmdType(LDFScheduleCommand.CommandType.FrameName);
			$cmd.setCmdName($fr.text);
		}
	;

signal_encoding_types_def
	:	'Signal_encoding_types' '{' encoding_type* '}'
	;

encoding_type
@init {
	LDFSignalEncodingType type = new LDFSignalEncodingType();
}
	:	n=ID '{'
		{
			type.setEncodingTypeName($n.text);
			script.getSignalEncodingTypes().add(type);
		}
		(	'logical_value' ',' v=integer ( ',' t=STRING )? ';'
			{
				LDFSignalEncodingTypeDetail detail = new LDFSignalEncodingTypeDetail();
				detail.setSignalValue($v.value);
				detail.setTextInfo($t.text);
				type.getLogicalEncodings().add(detail);
				t = null;
			}
		|	'physical_value' ',' min=number ',' max=number ',' scale=number ',' offset=number ( ',' t=STRING )? ';'
			{
				LDFSignalEncodingTypeDetail detail = new LDFSignalEncodingTypeDetail();
				detail.setMinValue($min.value.intValue());
				detail.setMaxValue($max.value.intValue());
				detail.setScale($scale.value);
				detail.setOffset($offset.value);
				detail.setTextInfo($t.text);
				type.getPhysicalEncodings().add(detail);
				t = null;
			}
		|	'bcd_value' ';' { type.getBcdEncodings().add(new LDFSignalEncodingTypeDetail()); }
		|	'ascii_value' ';' { type.getAsciiEncodings().add(new LDFSignalEncodingTypeDetail()); }
		)*
		'}'
	;

signal_representation_def
	:	'Signal_representation' '{'
		(	n=ID ':'
			{
				LDFSignalEncodingTypeRef ref = new LDFSignalEncodingTypeRef();
				ref.setEncodingTypeName($n.text);
				ref.setTokenInfo(node($n));
				script.getSignalRepresentation().add(ref);
			}
			s=ID { ref.getSignalNames().add($s.text); }
			( ',' s=ID { ref.getSignalNames().add($s.text); } )* ';'
		)*
		'}'
	;

integer returns [Integer value]
	:	t=INT { $value = Utils.toInt(node($t)); }
	|	t=HEX { $value = Utils.hexToInt(node($t)); }
	;

number returns [Double value]
	:	m='-'? ( t=INT | t=FLOAT ) { $value = ($m != null ? -1 : 1) * Double.valueOf($t.text); }
	;

ID	:	('a'..'z'|'A'..'Z'|'_') ('a'..'z'|'A'..'Z'|'_'|'0'..'9')*
	;

HEX	:	'0' ('x'|'X') ('0'..'9'|'a'..'f'|'A'..'F')+
	;

FLOAT	:	('0'..'9')+ '.' ('0'..'9')+
	;

INT	:	('0'..'9')+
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
