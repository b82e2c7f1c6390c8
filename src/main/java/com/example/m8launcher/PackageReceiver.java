/*
 * Wraps a broadcast receiver for package add, remove and change actions, registered on the context
 * passed to the constructor and unregistered on the same one.
 */
package com.example.m8launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Receives package installs, removals and changes. Subclasses rebuild their app lists in
 * onAppChange.
 */
public abstract class PackageReceiver extends BroadcastReceiver {

	private IntentFilter mFilter;
	private Context mContext;

	private void initializeFilter() {
		mFilter = new IntentFilter();
		mFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		mFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		mFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
		// Package broadcasts carry a package: URI, so the filter must name that scheme.
		mFilter.addDataScheme("package");
	}

	public PackageReceiver(Context context) {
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
		// The intent isn't read, so any package and any of the three actions leads to the same
		// call; a package update can send several of these in a row, each calling onAppChange.
		onAppChange();
	}

	public abstract void onAppChange();

}
