/*
 * Wraps a broadcast receiver for the WEATHER action, registered and unregistered on the context
 * passed to the constructor, and hands the subclass the result of one load.
 */
package com.example.m8launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.example.m8launcher.rss.RSSFeed;

/**
 * Receives the weather broadcast sent by WeatherService. Subclasses get the stored feed on
 * success or null on failure.
 */
public abstract class WeatherReceiver extends BroadcastReceiver {

	private IntentFilter mFilter;
	private Context mContext;

	private void initializeFilter() {
		mFilter = new IntentFilter("com.example.m8launcher.action.WEATHER");
		mFilter.setPriority(1000);
	}

	public WeatherReceiver(Context context) {
		mContext = context;
		initializeFilter();
	}

	public void register() {
		mContext.registerReceiver(this, mFilter);
	}

	public void unregister() {
		mContext.unregisterReceiver(this);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing flag counts as failure. The intent carries only the flag, so on success the
		// feed is read from MyApplication, where WeatherService stored it before broadcasting.
		boolean succeed = intent.getBooleanExtra("com.example.m8launcher.extra.FLAG", false);
		MyApplication app = (MyApplication) context.getApplicationContext();

		onWeatherRetrieved(succeed ? app.getWeatherFeed() : null);
	}

	public abstract void onWeatherRetrieved(RSSFeed feed);

}
