/*
 * Exercises the home screen the way a user of the box would, with remote keys, clicks, swipes,
 * mouse buttons and digit sequences. Each test checks which page the four-page flipper shows,
 * which view holds focus and which activities were started. Each test installs the stub apps it
 * needs and may store picks or preferences before start() builds the screen, because the screen
 * reads them while it starts. Background work such as the speed-up, the auto-run start and the
 * network check is awaited through Box, and a local ContentProvider supplies the auto-run rows.
 */
package com.example.m8launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class HomeScreenTest {

    private MainActivity start() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets start-up animations and posted work finish, so focus and pages are settled before
        // the test acts.
        Box.idle(500);
        // Drains the activities started during start-up, so each test's Box.started() lists only
        // what its own actions started.
        Box.started();
        return home;
    }

    private View focus(MainActivity home) {
        // Focus is searched from the window's root, so it is found on whichever page holds it.
        return home.getWindow().getDecorView().findFocus();
    }

    private ViewFlipper flipper(MainActivity home) {
        return (ViewFlipper) home.findViewById(R.id.viewFlipper);
    }

    private void click(MainActivity home, int... ids) {
        for (int id : ids) {
            // Clicks run in the given order, and so do the activity starts they cause.
            home.findViewById(id).performClick();
        }
    }

    @Test
    public void opensOnRecommendTabWithFourPagesAndSavedShortcuts() throws Exception {
        Box.install("com.android.browser", "com.android.music", "com.android.gallery3d");
        // Picks are saved before start, because they are read when the screen is built.
        new PreferencesUtils(Box.app()).saveSelections(Arrays.asList("com.android.music"));

        MainActivity home = start();

        assertEquals(R.id.category_recommend, focus(home).getId());
        // Four pages, the first one showing, with focus on its tab.
        assertEquals(4, flipper(home).getChildCount());
        assertEquals(0, flipper(home).getDisplayedChild());
        // browser is permanent, music saved, gallery3d neither
        assertEquals(View.VISIBLE, home.findViewById(R.id.main_appone).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.main_apptwo).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.main_appthree).getVisibility());
        // A hidden shortcut tile carries no icon.
        assertNull(((ImageView) home.findViewById(R.id.image_three)).getDrawable());
    }

    @Test
    public void keysMouseAndSwipesMoveBetweenPagesAndAFlipSwallowsKeys() {
        MainActivity home = start();

        // Right on a tab moves to the next tab and shows its page.
        Box.press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, flipper(home).getDisplayedChild());
        assertEquals(R.id.category_app_center, focus(home).getId());
        Box.press(home, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(R.id.main_appstore, focus(home).getId());
        Box.press(home, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(R.id.category_app_center, focus(home).getId());

        // a leftward swipe of over 80 px moves to the next category and lets go of the tile it
        // began on; a short one does not
        swipe(home, 200, 50);
        assertEquals(2, flipper(home).getDisplayedChild());
        // The tile under the swipe's starting point must not stay pressed once the page has
        // turned.
        assertFalse(home.findViewById(R.id.main_appstore).isPressed());
        // This swipe covers 600 - 540 = 60 px, which is under the 80 px threshold, so the page
        // stays at 2.
        swipe(home, 600, 540);
        assertEquals(2, flipper(home).getDisplayedChild());
        // A 150 px swipe to the right goes back one page, from 2 to 1.
        swipe(home, 450, 600);
        assertEquals(1, flipper(home).getDisplayedChild());

        // a primary mouse click on the settings tab shows its page, another button does nothing
        mouse(home, MotionEvent.BUTTON_SECONDARY);
        assertEquals(1, flipper(home).getDisplayedChild());
        mouse(home, MotionEvent.BUTTON_PRIMARY);
        // The primary button shows page 3 and puts focus on its tab.
        assertEquals(3, flipper(home).getDisplayedChild());
        assertEquals(R.id.category_settings, focus(home).getId());

        // while the page flips, the next key is swallowed
        ShadowChoreographer.setPaused(true);
        // While the choreographer is paused the flip animation cannot advance, so the flip is
        // still running when the second key arrives.
        try {
            Box.press(home, KeyEvent.KEYCODE_DPAD_LEFT);
            Box.idle(100);
            // The flag is set while a flip runs, and the second left key is sent during it.
            assertTrue(home.viewflipper_flapping_flat);
            Box.press(home, KeyEvent.KEYCODE_DPAD_LEFT);
            Box.idle(1000);
        } finally {
            // Unpaused in finally, so later tests in the same process get frames again.
            ShadowChoreographer.setPaused(false);
        }
        // Only one of the two left keys took effect, moving the page from 3 to 2.
        assertEquals(2, flipper(home).getDisplayedChild());
        assertEquals(R.id.category_intelligence, focus(home).getId());
    }

    private void swipe(MainActivity home, int fromX, int toX) {
        // Down and up happen at the same y and at time zero, so only the x distance decides the
        // swipe. The idle then lets the flip finish.
        home.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 400, 0));
        home.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 400, 0));
        Box.idle(500);
    }

    private void mouse(MainActivity home, int button) {
        // A hover event that carries a button state at the point over the settings tab, marked as
        // coming from a mouse and sent as a generic motion event.
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 820, 60, 0);
        event.setSource(InputDevice.SOURCE_MOUSE);
        event.setButtonState(button);
        home.dispatchGenericMotionEvent(event);
        Box.idle(500);
    }

    @Test
    public void recommendIntelligenceAndSettingsTilesStartTheirAppsAndComponents() throws Exception {
        // Installs the apps behind the tiles, with one tile's app left out.
        Box.install("org.xbmc.xbmc", "com.google.android.youtube", "com.twitter.android",
                "com.skype.rover", "com.facebook.katana", "com.android.browser",
                "com.amlogic.miracast", "com.amlogic.mediacenter");
        MainActivity home = start();

        // Seven clicks give six starts: the tile whose app is not installed adds nothing, and the
        // rest keep click order.
        click(home, R.id.main_huashu, R.id.main_gitv, R.id.main_drama, R.id.main_music,
                R.id.main_carton, R.id.main_course, R.id.main_glive);
        // netflix is not installed, so its tile starts nothing
        assertEquals(Arrays.asList("org.xbmc.xbmc/.Main", "com.google.android.youtube/.Main",
                "com.twitter.android/.Main", "com.skype.rover/.Main", "com.facebook.katana/.Main",
                "com.android.browser/.Main"), Box.started());

        // Three clicks give two starts.
        click(home, R.id.main_anzhuang, R.id.main_duopinghudong, R.id.main_yaokong);
        assertEquals(Arrays.asList("com.amlogic.miracast/.Main", "com.amlogic.mediacenter/.Main"),
                Box.started());

        // Ten settings tiles each start their own explicit component, in click order.
        click(home, R.id.main_settings1, R.id.main_settings2, R.id.main_settings3,
                R.id.main_settings4, R.id.main_settings5, R.id.main_settings6, R.id.main_settings7,
                R.id.main_settings8, R.id.main_settings9, R.id.main_settings10);
        assertEquals(Arrays.asList("com.veldanix.settings/.EthernetSettings",
                "com.veldanix.settings/.WifiSettings", "com.veldanix.settings/.ScreenSettings",
                "com.veldanix.settings/.ScreenScaleSettings",
                "com.veldanix.settings/.FirmwareUpdateSettings",
                "com.veldanix.settings/.LanguageSettings", "com.veldanix.settings/.NetSpeedSettings",
                "com.veldanix.settings/.BootAutoRun", "com.veldanix.settings/.DeviceInfo",
                "com.android.settings/.Settings"), Box.started());
    }

    @Test
    public void appCenterTilesOpenStoreLocalPlayScreensAndShortcuts() throws Exception {
        // Only the first video player is installed at this point.
        Box.install("com.android.vending", "com.farcore.videoplayer", "com.android.browser");
        MainActivity home = start();

        // Six clicks give five starts, in click order.
        click(home, R.id.main_appstore, R.id.main_localplay, R.id.main_myapp, R.id.main_appplus,
                R.id.main_appone, R.id.main_apptwo);
        assertEquals(Arrays.asList("com.android.vending/.Main", "com.farcore.videoplayer/.Main",
                "com.example.m8launcher/.MyAppsActivity",
                "com.example.m8launcher/.CustomAppsActivity", "com.android.browser/.Main"),
                Box.started());

        Box.install("com.meson.videoplayer");
        // The local-play tile looks up its player at each click, and with both players installed
        // it starts the one installed later.
        click(home, R.id.main_localplay);
        assertEquals(Arrays.asList("com.meson.videoplayer/.Main"), Box.started());

        // the focused shortcut shows its label, the others none
        Box.press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        // Focus is moved directly, and the wait covers the focus change. The label is the stub's
        // last name part.
        home.findViewById(R.id.main_appone).requestFocus();
        Box.idle(1000);
        assertEquals("browser", ((TextView) home.findViewById(R.id.text_one)).getText().toString());
        home.findViewById(R.id.main_localplay).requestFocus();
        Box.idle(1000);
        // Once focus leaves the shortcut, its label is cleared.
        assertEquals("", ((TextView) home.findViewById(R.id.text_one)).getText().toString());
    }

    @Test
    public void elevenPicksFillTheElevenTilesAndRightOnTheEleventhTurnsToIntelligence()
            throws Exception {
        List<String> picks = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            // %02d gives app00 to app10, so the eleventh pick's label is app10.
            picks.add(String.format("com.example.app%02d", i));
        }
        Box.install(picks.toArray(new String[0]));
        Box.install("com.android.browser");
        new PreferencesUtils(Box.app()).saveSelections(picks);
        MainActivity home = start();

        // Right to the app center page, down into its tiles, then right along them. Focus is then
        // put on the eleventh tile directly.
        Box.press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        Box.press(home, KeyEvent.KEYCODE_DPAD_DOWN);
        Box.press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        home.findViewById(R.id.main_appeleven).requestFocus();
        Box.idle(1000);
        TextView eleventh = (TextView) home.findViewById(R.id.text_eleven);
        assertEquals("app10", eleventh.getText().toString());

        // Right on the last tile turns to page 2 and focuses that page's first tile.
        Box.press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(2, flipper(home).getDisplayedChild());
        assertEquals(R.id.main_news, focus(home).getId());
    }

    @Test
    public void rightOnTheOnlyShortcutTurnsToIntelligenceAtOnce() throws Exception {
        Box.install("com.android.browser");
        MainActivity home = start();

        // With no picks, only the browser shortcut is shown, and the one-second waits let each
        // focus move finish.
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT}) {
            Box.press(home, key);
            Box.idle(1000);
        }
        assertEquals(R.id.main_appone, focus(home).getId());

        // With nothing to its right, the next right turns the page at once.
        Box.press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(2, flipper(home).getDisplayedChild());
        assertEquals(R.id.main_news, focus(home).getId());
    }

    @Test
    public void speedUpKillsBackgroundPackagesOffTheWhitelistAndToastsTheCount() throws Exception {
        ActivityManager am = (ActivityManager) Box.app().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        // Three running processes: the system UI, the launcher itself and one app.
        for (String pkg : new String[] {"com.android.systemui", "com.example.m8launcher",
                "com.android.music"}) {
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                    pkg, 1, new String[] {pkg});
            processes.add(info);
        }
        shadowOf(am).setProcesses(processes);
        MainActivity home = start();

        click(home, R.id.main_jiasu);
        // The speed-up finishes off the main thread, so the test waits for its toast.
        Box.await(() -> ShadowToast.getTextOfLatestToast() != null);

        // Only the app process was killed, and the host records the package passed to the kill
        // call.
        assertEquals("com.android.music", shadowOf(am).getBackgroundPackage());
        assertTrue(ShadowToast.getTextOfLatestToast(),
                ShadowToast.getTextOfLatestToast().startsWith("Speed-up finished: 1 processes stopped"));
    }

    @Test
    public void afterBootTheNextNetworkStartsTheAppsSwitchedOnForAutoRun() throws Exception {
        // Registers the provider under the settings app's authority, so queries made by the
        // launcher reach it.
        ShadowContentResolver.registerProviderInternal("com.veldanix.settings.util.AutoRunProvider",
                new AutoRuns());
        MainActivity home = start();

        // Boot comes first and the network change second, and the auto-run starts follow the
        // network change.
        Box.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Box.idle(0);
        Box.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        List<String> started = new ArrayList<>();
        // Each poll drains newly started activities into the list. With &&, a poll that adds
        // nothing returns false at once, and the wait ends once two starts have been gathered.
        Box.await(() -> started.addAll(Box.started()) && started.size() >= 2);

        // Only the rows whose second value is "1" are started, in row order. Row 2, which has "0",
        // is skipped.
        assertEquals(Arrays.asList("com.android.music/.MusicBrowser",
                "com.android.gallery3d/.Gallery"), started);
    }

    /** The settings app's AutoRun provider, as its rows stand on the box. */
    static class AutoRuns extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args,
                String order) {
            // The columns follow the caller's projection, which must name four columns to match
            // these rows.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {1, "1", "com.android.music", "com.android.music.MusicBrowser"});
            cursor.addRow(new Object[] {2, "0", "com.android.calculator2", "com.android.calculator2.Calculator"});
            cursor.addRow(new Object[] {3, "1", "com.android.gallery3d", "com.android.gallery3d.Gallery"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true tells the host that the provider loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void testKeySequencesLaunchBoardTestAndEfuseOnly() throws Exception {
        Box.install("com.example.boardtest", "com.amlogic.efuse");
        MainActivity home = start();

        // Nine digit presses in three groups of three. The expected list holds two starts in press
        // order, so one group starts nothing.
        for (int key : new int[] {KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_4,
                KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4,
                KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_5}) {
            Box.press(home, key);
        }

        assertEquals(Arrays.asList("com.example.boardtest/.Main", "com.amlogic.efuse/.Main"),
                Box.started());
    }

    @Test
    public void withoutANetworkResumeAsksTheCheckNetAddressFromTheSetting() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/check", exchange -> {
            asked.incrementAndGet();
            // A length of -1 sends a reply with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            // commit writes synchronously, so the URL is stored before the screen starts.
            Box.app().getSharedPreferences("preferences", 0).edit().putString("check_net_url",
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/check").commit();
            ConnectivityManager cm = (ConnectivityManager) Box.app()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network, the resume makes its request to the check address.
            shadowOf(cm).setActiveNetworkInfo(null);

            start();

            // Exactly one request reached the server during start.
            assertEquals(1, asked.get());
        } finally {
            // Stopped in finally, so the port is freed even when the assertion fails.
            server.stop(0);
        }
    }
}
