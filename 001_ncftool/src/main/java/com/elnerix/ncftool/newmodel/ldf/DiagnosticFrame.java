/*
 * Frame subtype with an Integer id and its own list of DiagnosticSignalInframe entries, to which
 * addSignal appends.
 */
package com.elnerix.ncftool.newmodel.ldf;

import java.util.ArrayList;
import java.util.List;

public class DiagnosticFrame extends Frame {
	protected Integer id;
    protected List<DiagnosticSignalInframe> signals;
    
    /**
     * Only this constructor sets a default id, 0x3C; the name-only constructor leaves id null.
     */
    public DiagnosticFrame(){
    	signals = new ArrayList<DiagnosticSignalInframe>();
    	id = 0x3C;
    }
    
    public DiagnosticFrame(String name){
    	super(name);
    	
    	signals = new ArrayList<DiagnosticSignalInframe>();
    }
    
    public DiagnosticFrame(String name, int id){
    	super(name);
    	this.id = id;
    	
    	signals = new ArrayList<DiagnosticSignalInframe>();
    }

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
    
	/**
	 * Returns the live list, so changes the caller makes show up in the frame.
	 */
	public List<DiagnosticSignalInframe> getSignals() {
		return signals;
	}

	public void setSignals(List<DiagnosticSignalInframe> signals) {
		this.signals = signals;
	}

	public void addSignal(DiagnosticSignalInframe signal){
		this.signals.add(signal);
	}
}
