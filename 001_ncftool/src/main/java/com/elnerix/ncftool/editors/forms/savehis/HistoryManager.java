/*
 * Keeps a bounded list of history objects with a cursor into it. add drops any entries after the
 * cursor, removes the oldest entry once the list holds NCFConfigs.NUM_OF_HIS, then appends the new
 * object and moves the cursor onto it. getPrev and getNext move the cursor one step and stop at
 * either end, where they return the end entry, or null when the list is empty.
 */
package com.elnerix.ncftool.editors.forms.savehis;

import com.elnerix.ncftool.NCFConfigs;

import java.util.ArrayList;

public class HistoryManager {
	protected ArrayList<Object> hisObj = new ArrayList<Object>();
	protected int curIndex = 0;

	public int count(){
		return hisObj.size();
	}
	
	public void cleanAll(){
		hisObj.clear();
	}
	
	public int getCurIndex(){
		return curIndex;
	}

	public void cleanFrom(int idx) {
		if (hisObj.size() <= 0)
			return;

		if (idx >= hisObj.size()) {
			return;
		}

		// Removing from the end leaves the lower indices in place; with five entries and idx 2,
		// index 4 goes and then index 3.
		for (int i = hisObj.size() - 1; i > idx; i--)
			hisObj.remove(i);

		if (curIndex > idx)
			curIndex = idx;
	}

	private void del(){
		if (hisObj.size() <= 0)
			return;
		
		hisObj.remove(0);
		// Keeps the cursor on the same entry after the list shifts down by one.
		curIndex--;
	}
	
	public void add(Object obj) {

		// adding while in the middle of the history drops the entries after the pointer.
		if (curIndex < hisObj.size() - 1) {
			cleanFrom(curIndex);
		}

		if(hisObj.size()>=NCFConfigs.NUM_OF_HIS)
			del();
		
		if (obj != null) {
			hisObj.add(obj);
			curIndex = hisObj.size() - 1;
		}
	}

	public Object getCurrent() {
		if (curIndex >= hisObj.size())
			return null;
		return hisObj.get(curIndex);
	}
	
	public Object getObjAt(int index){
		if (index < 0 || index >= hisObj.size())
			return null;
		return hisObj.get(index);
	}

	public Object getPrev() {
		if (curIndex >= hisObj.size())
			return null;

		if (curIndex <= 0)
			return hisObj.get(0);

		curIndex--;

		return hisObj.get(curIndex);
	}

	public Object getNext() {
		if (curIndex >= hisObj.size() - 1)
			return hisObj.isEmpty() ? null : hisObj.get(hisObj.size() - 1);

		curIndex++;
		return hisObj.get(curIndex);
	}

	public boolean isFirst() {
		if (curIndex <= 0)
			return true;
		return false;
	}

	public boolean isLast() {
		if (curIndex >= hisObj.size() - 1)
			return true;

		return false;
	}
}
