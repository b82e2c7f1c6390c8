/*
 * Holds string parameters as two parallel lists, with a key and its value at the same index, read
 * by key or by position.
 */
package com.example.m8launcher;

import java.util.ArrayList;

public class HttpParameters {
	
	private ArrayList<String> mKeys;
	private ArrayList<String> mValues;

	public HttpParameters(){
		mKeys = new ArrayList<String>();
		mValues = new ArrayList<String>();
	}
	
	public void remove(String key) {
		// Removes only the first occurrence of key, from both lists together so the indices stay
		// aligned.
		int i = mKeys.indexOf(key);
		if (i >= 0) {
			mKeys.remove(i);
			mValues.remove(i);
		}
	}
	
	private int getLocation(String key) {
		return (mKeys.contains(key)) ? mKeys.indexOf(key) : -1;
	}
	
	/**
	 * Out-of-range positions give an empty string here but null from both getValue methods.
	 */
	public String getKey(int i) {
		return (i>=0 && i<mKeys.size()) ? mKeys.get(i) : "";
	}
	
	public String getValue(String key) {
		int i = getLocation(key);
		return (i >= 0 && i < mKeys.size()) ? mValues.get(i) : null;
	}
	
	public String getValue(int i) {
		return (i >= 0 && i < mKeys.size()) ? mValues.get(i) : null;
	}

	
	public int size() {
		return mKeys.size();
	}
}
