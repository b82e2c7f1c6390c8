/*
 * Loads an RSS feed on IntentService's worker thread, stores it on MyApplication, and broadcasts
 * the news action that NewsReceiver listens for. startAction queues a request; with no connection,
 * nothing is loaded or broadcast.
 */
package com.example.m8launcher;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.m8launcher.rss.RSSConfig;
import com.example.m8launcher.rss.RSSReader;

public class NewsService extends IntentService {

	public static void startAction(Context context) {
		context.startService(new Intent(context, NewsService.class));
	}

	public NewsService() {
		super("NewsService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			if (ConnectivityUtils.isConnected(this)) {
				handleActionNews();
			}
		}
	}

	private void handleActionNews() {
		Log.d("NewsService", "start to load news");
		boolean succeeded = false;
		Intent intent = new Intent("com.example.m8launcher.action.NEWS");
		try {
			String url = "http://feeds.bbci.co.uk/news/world/rss.xml";
			RSSReader reader = new RSSReader(HttpManager.getNewHttpClient(),
					new RSSConfig());
			MyApplication app = (MyApplication) getApplicationContext();
			app.setNewsFeed(reader.load(url));

			succeeded = true;
		} catch (Exception e) {
			Log.e("NewsService", e.getMessage(), e);
		} finally {
			intent.putExtra("com.example.m8launcher.extra.FLAG", succeeded);
			sendBroadcast(intent);
		}
	}
}
