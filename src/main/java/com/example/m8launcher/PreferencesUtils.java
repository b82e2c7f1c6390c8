/*
 * Wraps a private shared-preferences file with typed getters and setters for a list of selected
 * package names, an automatic-positioning flag, a stored id and a check URL. One editor is created
 * in the constructor and reused, and each setter commits synchronously.
 */
package com.example.m8launcher;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class PreferencesUtils {

	private SharedPreferences mPrefs;
	private SharedPreferences.Editor mEditor;

	public PreferencesUtils(Context context) {
		mPrefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
		mEditor = mPrefs.edit();
	}

	public void saveSelections(List<String> pkgs) {
		// Stored as one '/'-joined string, so ["a","b"] becomes "a/b"; an empty list saves a blank
		// value, which loads back as an empty list.
		mEditor.putString("selections", join("/", pkgs));
		mEditor.commit();
	}
	
	public List<String> loadSelections() {
		return split(mPrefs.getString("selections", ""), "/");		
	}
	
	public void setAutomaticPositioning(boolean state) {
		mEditor.putBoolean("automatic_positioning", state);
		mEditor.commit();
	}
	
	public boolean isAutomaticPositioning() {
		// Defaults to true until set.
		return mPrefs.getBoolean("automatic_positioning", true);
	}

	public void saveWoeid(String id) {
		mEditor.putString("woeid", id);
		mEditor.commit();
	}
	
	public String getWoeid() {
		return mPrefs.getString("woeid", "");
	}

	/**
	 * The address CheckNet asks when no network is reported; runs and tests point it elsewhere.
	 */
	public String getCheckNetUrl() {
		return mPrefs.getString("check_net_url",
				"http://203.0.113.10/data_center/api/vod/android/ifv2/cata.php");
	}
	
	private String join(CharSequence delimiter, Iterable<String> tokens) {
        final StringBuilder sb = new StringBuilder();
        boolean firstTime = true;
        for (String token: tokens) {
            if (firstTime) {
                firstTime = false;
            } else {
                sb.append(delimiter);
            }
            sb.append(token);
        }
        return sb.toString();        
    }

	/**
	 * A limit of -1 keeps trailing empty tokens, so "a//" yields three entries. The length check
	 * makes a missing or blank value load as an empty list rather than one blank entry.
	 */
	private static ArrayList<String> split(String text, String expression)
	{
	    ArrayList<String> results = new ArrayList<String>();
	    if (text.length() != 0)
	    {
	        String[] ret = text.split(expression, -1);
	        for (int i = 0; i < ret.length; i++)
	        {
	            results.add(ret[i]);
	        }
	    }
	    return results;
	}
}
