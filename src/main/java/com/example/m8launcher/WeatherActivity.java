/*
 * Settings screen for the weather: the user edits the location id, and the screen shows the city
 * and three days of forecast. It draws from two sources: in onCreate, the feed MyApplication
 * already holds; afterwards, each feed WeatherService announces through the receiver, which stays
 * registered from onCreate to onDestroy. Saving the id only starts the service, so the screen
 * changes once the load ends and its broadcast arrives.
 */
package com.example.m8launcher;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.m8launcher.rss.Forecast;
import com.example.m8launcher.rss.Location;
import com.example.m8launcher.rss.RSSFeed;

import java.util.List;

/**
 * Shows the held forecast and the saved location id; saving a new id reloads the weather, and
 * the new forecast shows when WeatherService has sent it.
 */
public class WeatherActivity extends Activity {

    private PreferencesUtils mPreferencesUtils;
    private TextView mLocation;
    private EditText mWoeid;
    /**
     * Index 0 is today, 1 tomorrow and 2 the day after; showWeather fills the three arrays in that
     * order.
     */
    private ImageView[] mIcons = new ImageView[3];
    private TextView[] mTemps = new TextView[3];
    private TextView[] mInfos = new TextView[3];

    private WeatherReceiver mWeatherReceiver = new WeatherReceiver(this) {
        @Override
        public void onWeatherRetrieved(RSSFeed weather) {
            Log.d("WeatherActivity", "onWeatherRetrieved, weather is null=" + (weather == null));
            // A failed or skipped load arrives as null and leaves the last weather shown on
            // screen.
            if (weather != null) {
                showWeather(weather);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        mPreferencesUtils = new PreferencesUtils(this);

        mLocation = (TextView) findViewById(R.id.weather_location);
        mWoeid = (EditText) findViewById(R.id.woeid);
        mIcons[0] = (ImageView) findViewById(R.id.today_weather_icon);
        mIcons[1] = (ImageView) findViewById(R.id.tomorrow_weather_icon);
        mIcons[2] = (ImageView) findViewById(R.id.after_tomorrow_weather_icon);
        mTemps[0] = (TextView) findViewById(R.id.today_weather_temperature);
        mTemps[1] = (TextView) findViewById(R.id.tomorrow_weather_temperature);
        mTemps[2] = (TextView) findViewById(R.id.after_tomorrow_weather_temperature);
        mInfos[0] = (TextView) findViewById(R.id.today_weather_info);
        mInfos[1] = (TextView) findViewById(R.id.tomorrow_weather_info);
        mInfos[2] = (TextView) findViewById(R.id.after_tomorrow_weather_info);

        mWoeid.setText(mPreferencesUtils.getWoeid());
        findViewById(R.id.save_woeid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so spaces typed around the id don't reach the request; an empty id is
                // saved too, and WeatherService then skips the load and broadcasts failure, so the
                // screen keeps its old forecast.
                mPreferencesUtils.saveWoeid(mWoeid.getText().toString().trim());
                WeatherService.startAction(WeatherActivity.this);
            }
        });

        // Registered before the held feed is read, so a load that ends between the two steps still
        // reaches the screen instead of being missed.
        mWeatherReceiver.register();
        RSSFeed weather = ((MyApplication) getApplication()).getWeatherFeed();
        if (weather != null) {
            showWeather(weather);
        }
    }

    @Override
    protected void onDestroy() {
        mWeatherReceiver.unregister();
        super.onDestroy();
    }

    private void showWeather(RSSFeed weatherFeed) {
        Location location = weatherFeed.getLocation();
        if (location != null) {
            String address = location.getCity();
            // The region is added only when not empty: city Foo with region Bar shows "Foo, Bar",
            // and with no region just "Foo".
            if (!TextUtils.isEmpty(location.getRegion())) {
                address += ", " + location.getRegion();
            }
            mLocation.setText(address);
        }
        // Forecasts come from the first item only, so the feed must hold an item; with fewer than
        // three forecasts the later slots keep what they showed before.
        List<Forecast> forecasts = weatherFeed.getItems().get(0).getForecasts();
        for (int i = 0; i < 3 && i < forecasts.size(); i++) {
            Forecast f = forecasts.get(i);
            // The icon is looked up by name from the condition code, e.g. code 32 gives drawable
            // w_32; getIdentifier returns 0 when no such drawable exists.
            mIcons[i].setImageResource(getResources().getIdentifier("w_" + f.getCode(),
                    "drawable", getPackageName()));
            // Low and high each get the str_tem text after the number, joined by " ~ ", e.g. low
            // 18 and high 25 give 18, the unit, " ~ ", 25 and the unit.
            mTemps[i].setText(f.getLow() + getString(R.string.str_tem) + " ~ " + f.getHigh()
                    + getString(R.string.str_tem));
            mInfos[i].setText(f.getText());
        }
    }
}
