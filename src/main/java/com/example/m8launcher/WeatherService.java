/*
 * Loads the weather feed on IntentService's worker thread, one request at a time, stores it in
 * MyApplication and announces the result with a WEATHER broadcast that carries a success flag.
 * Each startAction queues another full reload.
 */
package com.example.m8launcher;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.example.m8launcher.rss.RSSConfig;
import com.example.m8launcher.rss.RSSReader;

public class WeatherService extends IntentService {

	public static void startAction(Context context) {
		context.startService(new Intent(context, WeatherService.class));
	}

	public WeatherService() {
		super("WeatherService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Like NewsService: a null intent or no connectivity does nothing and sends nothing.
		if (intent != null) {
			if (ConnectivityUtils.isConnected(this)) {
				handleActionWeather();
			}
		}
	}

	private void handleActionWeather() {
		Log.d("WeatherService", "start to load weather");
		boolean succeeded = false;
		Intent intent = new Intent("com.example.m8launcher.action.WEATHER");
		try {
			String woeid = new PreferencesUtils(this).getWoeid();
			// Without a saved location id there is nothing to load, and the flag stays false.
			if (!TextUtils.isEmpty(woeid)) {
				// The id is URI-encoded, so spaces or symbols in it can't break the query string.
				String url = "http://weather.yahooapis.com/forecastrss?w=" + Uri.encode(woeid) + "&u=c";
				RSSReader reader = new RSSReader(HttpManager.getNewHttpClient(),
						new RSSConfig());
				MyApplication app = (MyApplication) getApplicationContext();
				// Stored before the broadcast below, so receivers that read MyApplication get the
				// new feed; if load throws, the old feed stays.
				app.setWeatherFeed(reader.load(url));

				succeeded = true;
			}
		} catch (Exception e) {
			Log.e("WeatherService", e.getMessage(), e);
		} finally {
			// Every attempt that passes the connectivity check broadcasts once, with true only
			// when the feed was stored.
			intent.putExtra("com.example.m8launcher.extra.FLAG", succeeded);
			sendBroadcast(intent);
		}
	}
}
