/*
 * Abstract receiver for the news broadcast that NewsService sends. Subclasses register it with the
 * constructor's context and get onNewsRetrieved with the feed held by MyApplication, or null when
 * the flag reports failure.
 */
package com.example.m8launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.example.m8launcher.rss.RSSFeed;

public abstract class NewsReceiver extends BroadcastReceiver {

	private IntentFilter mFilter;
	private Context mContext;

	private void initializeFilter() {
		mFilter = new IntentFilter("com.example.m8launcher.action.NEWS");
		mFilter.setPriority(1000);
	}

	public NewsReceiver(Context context) {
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
		boolean succeed = intent.getBooleanExtra("com.example.m8launcher.extra.FLAG", false);
		MyApplication app = (MyApplication) context.getApplicationContext();

		// The feed is read from the application object, not the intent; the flag only decides
		// whether it is passed on.
		onNewsRetrieved(succeed ? app.getNewsFeed() : null);
	}

	public abstract void onNewsRetrieved(RSSFeed feed);

}
