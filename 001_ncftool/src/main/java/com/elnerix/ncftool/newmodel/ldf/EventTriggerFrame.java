/*
 * Frame subtype that holds a collision schedule name, an Integer id and a list of associated
 * unconditional frames. addAssociatedFrame keeps that list free of duplicate names by first
 * calling findAssociatedFrame, which does a linear search by name.
 */
package com.elnerix.ncftool.newmodel.ldf;

import java.util.ArrayList;

public class EventTriggerFrame extends Frame {
    protected String collisionSchedule;
    protected Integer id;
    /**
     * Starts as an empty list, so add and find work after the constructors that take no list.
     */
    protected ArrayList<UnconditionalFrame> associatedFrames = new ArrayList<UnconditionalFrame>();
    
    public EventTriggerFrame(){
    	id = null;
    	collisionSchedule = null;
    }
    
    /**
     * Keeps the caller's list itself, not a copy, and does not check it for duplicate names; a
     * null list makes later find and add calls throw.
     */
    public EventTriggerFrame(String collisionSchedule, Integer id, ArrayList<UnconditionalFrame> associatedFrames){
        this.collisionSchedule = collisionSchedule;
        this.id = id;
        this.associatedFrames = associatedFrames;
    }
    
    public EventTriggerFrame(String name, String collisionSchedule, Integer id, ArrayList<UnconditionalFrame> associatedFrames){
    	super(name);
        this.collisionSchedule = collisionSchedule;
        this.id = id;
        this.associatedFrames = associatedFrames;
    }
    
    public EventTriggerFrame(String name, Integer id){
    	super(name);
    	this.id = id;
    	collisionSchedule = null;
    }
    
    public EventTriggerFrame(String name, Integer id, String collisionSchedule){
    	super(name);
    	this.id = id;
    	this.collisionSchedule = collisionSchedule;
    }

	public String getCollisionSchedule() {
		return collisionSchedule;
	}

	public void setCollisionSchedule(String collisionSchedule) {
		this.collisionSchedule = collisionSchedule;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public ArrayList<UnconditionalFrame> getAssociatedFrames() {
		return associatedFrames;
	}

	public void setAssociatedFrames(ArrayList<UnconditionalFrame> associatedFrames) {
		this.associatedFrames = associatedFrames;
	}

	/**
	 * A second frame with a name already present is ignored, e.g. adding F1 twice leaves one
	 * entry.
	 */
	public void addAssociatedFrame(UnconditionalFrame frame){
		if (findAssociatedFrame(frame.getName()) == null){
			this.associatedFrames.add(frame);
		}
	}
	
	/**
	 * Returns the first frame whose name equals name, or null; a frame with a null name reached in
	 * the scan throws NullPointerException.
	 */
	public UnconditionalFrame findAssociatedFrame(String name){
		if (associatedFrames.size() < 1){
			return null;
		}
		
		for(UnconditionalFrame f : associatedFrames)
		{
			if (f.getName().equals(name)){
				return f;
			}
		}
		
		return null;
	}
}
