/*
 * List of signals with lookups by name.
 */
package com.elnerix.ncftool.newmodel.ldf;

import java.util.ArrayList;

public class FaultStateSignals extends ArrayList<Signal> {
	   
	private static final long serialVersionUID = -2106185442909699998L;
	
	public Signal getSignal(String name){
        for (Signal s : this)
        {
        	if (s.getName().equals(name)){
        		return s;
        	}
        }
        
        return null;
    }
	
	/**
	 * Scans from the end, so with duplicates it returns the last match while getSignal returns the
	 * first: for names A, B, A it returns 2, and -1 if the name is absent.
	 */
	public int getSignalIndex(String name){
		for(int i=size()-1;i>=0;i--)
		{
			if (get(i).getName().equals(name)){
	    		return i;
	    	}
		}
		
		return -1;
	}
}
