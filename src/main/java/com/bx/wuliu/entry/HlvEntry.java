/*
 * Plain holder for one entry: a name, two ints named for checked and unchecked states, a list of
 * child strings and a click flag. Setters only assign; nothing validates input or notifies
 * listeners.
 */
package com.bx.wuliu.entry;

import java.util.List;

public class HlvEntry {
	
	private int checkedBitmap;
	private int noCheckedBitmap;
	private String name;
	private List<String> childList;
	private boolean clickFlag;
	
	/**
	 * childList is kept as the given reference, so later changes to that list show through
	 * getChildList.
	 */
	public HlvEntry(String name,int checkedBitmap,int noCheckedBitmap,List<String> childList,boolean clickFlag){
		this.name = name;
		this.checkedBitmap = checkedBitmap;
		this.noCheckedBitmap = noCheckedBitmap;
		this.childList = childList;
		this.clickFlag = clickFlag;
	}
	
	public boolean getClickFlag(){
		return clickFlag;
	}
	
	public void setClickFlag(boolean clickFlag){
		this.clickFlag = clickFlag;
	}
	
	public int getCheckedBitmap() {
		return checkedBitmap;
	}

	public void setCheckedBitmap(int checkedBitmap) {
		this.checkedBitmap = checkedBitmap;
	}

	public int getNoCheckedBitmap() {
		return noCheckedBitmap;
	}

	public void setNoCheckedBitmap(int noCheckedBitmap) {
		this.noCheckedBitmap = noCheckedBitmap;
	}

	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public List<String> getChildList() {
		return childList;
	}
	
	public void setChildList(List<String> childList) {
		this.childList = childList;
	}
}
