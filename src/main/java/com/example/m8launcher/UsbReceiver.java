/*
 * Wraps a broadcast receiver for the media mount, unmount, removal, eject and bad-removal actions,
 * registered and unregistered on the context passed to the constructor, and turns each broadcast
 * into one flag for the subclass.
 */
package com.example.m8launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Receives media mount and removal broadcasts. Subclasses get true on a mount and false on any
 * other action.
 */
public abstract class UsbReceiver extends BroadcastReceiver {

	private IntentFilter mFilter;
	private Context mContext;

	private void initializeFilter() {
		mFilter = new IntentFilter();
		mFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		mFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		mFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
		mFilter.addAction(Intent.ACTION_MEDIA_EJECT);
		mFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
		// Media broadcasts carry a file: URI, so the filter must name that scheme.
		mFilter.addDataScheme("file");
	}

	public UsbReceiver(Context context) {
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
		// The path in the intent's data isn't passed on, so with several volumes the subclass
		// can't tell which one changed; the last broadcast decides the flag.
		onUsbConnectivityChange(Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction()));
	}

	public abstract void onUsbConnectivityChange(boolean mounted);

}
