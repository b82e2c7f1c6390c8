/*
 * Wraps a broadcast receiver for the platform's connectivity-change action, registered and
 * unregistered on the context passed to the constructor. Each broadcast is not read; the receiver
 * asks ConnectivityUtils for the current state and passes that one flag to the subclass.
 */
package com.example.m8launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Receives connectivity changes. Subclasses get whether an active network is connected.
 */
public abstract class ConnectivityReceiver extends BroadcastReceiver {

	private IntentFilter mFilter;
	private Context mContext;

	private void initializeFilter() {
		mFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
	}

	public ConnectivityReceiver(Context context) {
		mContext = context;
		initializeFilter();
	}

	public void register() {
		mContext.registerReceiver(this, mFilter);
	}

	public void unregister() {
		// Must follow register on the same context, since the platform throws when asked to
		// unregister a receiver it doesn't hold.
		mContext.unregisterReceiver(this);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		onNetworkConnectivityChange(ConnectivityUtils.isConnected(context));
	}

	public abstract void onNetworkConnectivityChange(boolean connected);

}
