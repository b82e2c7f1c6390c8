/*
 * Robolectric tests of the launcher's home screen news and weather panels, its weather screen, its
 * half-hourly reload alarms and its RSS reader, all on a landscape 1280x720 mdpi configuration.
 * Before each test the feed server is started, so every feed URL is answered from local files; the
 * titles, temperatures and 404 message expected here come from those files. Most tests build
 * MainActivity through start() and read panel texts as plain strings through text(). The saved
 * woeid in PreferencesUtils is state shared between the activities and services, and a test must
 * write it before start() when it wants weather.
 */
package com.example.m8launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.m8launcher.rss.RSSConfig;
import com.example.m8launcher.rss.RSSFeed;
import com.example.m8launcher.rss.RSSReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class NewsWeatherTest {

    /**
     * The server starts only once per JVM, so calling this before every test costs nothing after
     * the first and makes sure feeds can be fetched before any activity loads.
     */
    @Before
    public void feeds() throws Exception {
        FeedServer.start();
    }

    /**
     * Tests that depend on a saved woeid write it before calling this; the values returned by
     * Box.runServices() and Box.started() are dropped here.
     */
    private MainActivity start() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Box.runServices();
        Box.started();
        return home;
    }

    /**
     * The cast throws ClassCastException if the id names a view that isn't a TextView;
     * findViewById gives null for an id missing from the layout, so getText then throws
     * NullPointerException.
     */
    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void newsPanelShowsDatedItemsInTurnAndOpensTheShownOne() {
        MainActivity home = start();

        assertEquals("Harbour bridge reopens after repairs", text(home, R.id.news_content));
        assertEquals("The bridge carries traffic again after six months of work.",
                text(home, R.id.news_description));
        // Each 30-second idle is expected to move the panel on by exactly one item.
        Box.idle(30000);
        assertEquals("Mountain rail line marks its centenary", text(home, R.id.news_content));
        // the undated item is left out, and an empty description gives the hint
        Box.idle(30000);
        assertEquals("Coastal towns prepare for winter storms", text(home, R.id.news_content));
        assertEquals("Press OK for details", text(home, R.id.news_description));
        // it holds still while the panel has focus
        home.findViewById(R.id.main_news).requestFocus();
        Box.idle(30000);
        assertEquals("Coastal towns prepare for winter storms", text(home, R.id.news_content));

        // The panel has held the fourth feed item, so the click is expected to open that item's
        // link, the one ending in /4.
        home.findViewById(R.id.main_news).performClick();
        Intent view = shadowOf(Box.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://feeds.bbci.co.uk/news/world/4", view.getDataString());

        // With checkActivities(true), Robolectric starts only intents that some registered
        // activity can handle, so the same click now finds no viewer and the toast is expected
        // instead.
        shadowOf(Box.app()).checkActivities(true);
        home.findViewById(R.id.main_news).performClick();
        assertEquals("No application can open this news", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weatherPanelShowsThreeDaysOfTheSavedLocation() {
        // The feed server has a forecast file for this woeid, so the first weather load succeeds.
        new PreferencesUtils(Box.app()).saveWoeid("2502265");

        MainActivity home = start();

        // Each day is shown as "low°C ~ high°C".
        assertEquals("6°C ~ 17°C", text(home, R.id.today_weather_temperature));
        assertEquals("Sunny", text(home, R.id.today_weather_info));
        assertEquals("8°C ~ 15°C", text(home, R.id.tomorrow_weather_temperature));
        assertEquals("Partly Cloudy", text(home, R.id.tomorrow_weather_info));
        assertEquals("9°C ~ 13°C", text(home, R.id.after_tomorrow_weather_temperature));
        assertEquals("Showers", text(home, R.id.after_tomorrow_weather_info));
        assertNotNull(((ImageView) home.findViewById(R.id.today_weather_icon)).getDrawable());

        home.findViewById(R.id.main_weather).performClick();
        // Box.started() is expected to give the started component in its flattened short form,
        // package/.ClassName.
        assertEquals("com.example.m8launcher/.WeatherActivity", Box.started().get(0));
    }

    @Test
    public void bothReloadEveryHalfHourAndAFailedWeatherLoadIsRetriedThreeTimesAtMost() {
        // no location id is saved, so every weather load fails
        start();

        List<String> repeating = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) Box.app()
                .getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // 1800000 ms is 30 minutes, and this applies to both alarms.
            assertEquals(1800000L, alarm.interval);
            repeating.add(shadowOf(alarm.operation).getSavedIntent().getComponent()
                    .getShortClassName());
        }
        // Sorting the short class names makes the check independent of the order in which the
        // alarms were scheduled.
        Collections.sort(repeating);
        assertEquals(Arrays.asList(".NewsService", ".WeatherService"), repeating);

        int retries = 0;
        // Six one-minute steps count every WeatherService run; expecting exactly 3 shows that
        // retries stop at three within this span, even though every load keeps failing.
        for (int minute = 1; minute <= 6; minute++) {
            Box.idle(60000);
            retries += Collections.frequency(Box.runServices(), "WeatherService");
        }
        assertEquals(3, retries);
    }

    @Test
    public void weatherScreenSavesANewLocationAndShowsItsForecast() {
        new PreferencesUtils(Box.app()).saveWoeid("2502265");
        MainActivity home = start();
        // The weather screen is built while the home screen is still alive, so the test can check
        // later that a save reaches both of them.
        Activity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        assertEquals("Sunnyvale, CA", text(weather, R.id.weather_location));
        assertEquals("2502265", text(weather, R.id.woeid));

        ((EditText) weather.findViewById(R.id.woeid)).setText("2459115");
        // Saving is expected to start exactly one WeatherService run, and nothing else.
        weather.findViewById(R.id.save_woeid).performClick();
        assertEquals(Arrays.asList("WeatherService"), Box.runServices());

        assertEquals("2459115", new PreferencesUtils(Box.app()).getWoeid());
        assertEquals("New York, NY", text(weather, R.id.weather_location));
        assertEquals("-3°C ~ 4°C", text(weather, R.id.today_weather_temperature));
        // The home panel started earlier also shows the new forecast, so the reload triggered by
        // the save updates screens that are already open.
        assertEquals("-3°C ~ 4°C", text(home, R.id.today_weather_temperature));
    }

    @Test
    public void readerKeepsUndatedItemsWithoutADateAndRefusesOtherStatuses() throws Exception {
        // The reader is built directly rather than through an activity, so this test exercises
        // parsing and status handling on their own.
        RSSReader reader = new RSSReader(HttpManager.getNewHttpClient(), new RSSConfig());

        RSSFeed news = reader.load("http://feeds.bbci.co.uk/news/world/rss.xml");
        assertEquals("World News", news.getTitle());
        // Four items include the undated one at index 2, which the reader keeps but the news panel
        // skips.
        assertEquals(4, news.getItems().size());
        assertNotNull(news.getItems().get(0).getPubDate());
        assertNull(news.getItems().get(2).getPubDate());
        // A news feed carries no weather location, so getLocation gives null.
        assertNull(news.getLocation());

        try {
            // The feed server answers 404 for any file it doesn't have; a non-200 status is
            // expected to raise LauncherException naming the status and the URL.
            reader.load("http://feeds.bbci.co.uk/news/missing.xml");
            fail("a 404 gives no feed");
        } catch (LauncherException e) {
            assertEquals("status 404 for http://feeds.bbci.co.uk/news/missing.xml", e.getMessage());
        }
    }
}
