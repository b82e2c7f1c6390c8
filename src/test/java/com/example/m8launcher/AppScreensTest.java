/*
 * Robolectric tests that drive the launcher's screens as the remote would: they install fake
 * packages, send platform broadcasts and press keys through the Box helper, then check what the
 * views show. Each action is followed by Box.idle before its checks. The three tests cover the
 * paged grid of all apps, the network and USB strip, and the shortcut picker together with the
 * home screen.
 */
package com.example.m8launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/**
 * The qualifiers fix a 1280 by 720 landscape screen at mdpi, so grid layout, and with it the
 * selected positions checked below, come out the same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class AppScreensTest {

    /**
     * The end is exclusive and names use two digits: installApps(0, 3) installs app00, app01 and
     * app02.
     */
    private static void installApps(int from, int to) throws Exception {
        for (int i = from; i < to; i++) {
            Box.install(String.format("com.example.app%02d", i));
        }
    }

    /**
     * The indicator grid must have laid out that dot, or getChildAt returns null.
     */
    private static boolean dot(MyAppsActivity apps, int page) {
        GridView dots = (GridView) apps.findViewById(R.id.page_indicator);
        return ((CompoundButton) dots.getChildAt(page).findViewById(R.id.indicator)).isChecked();
    }

    @Test
    public void allAppsArePagedEighteenAPageDrivenByTheRemoteAndRebuiltOnInstall()
            throws Exception {
        // 19 apps fill one page of 18 and leave one for a second page, hence two pages and two
        // dots.
        installApps(0, 19);
        ActivityController<MyAppsActivity> screen = Robolectric.buildActivity(MyAppsActivity.class)
                .setup();
        MyAppsActivity apps = screen.get();
        Box.idle(500);
        ViewFlipper flipper = (ViewFlipper) apps.findViewById(R.id.flipper);
        GridView dots = (GridView) apps.findViewById(R.id.page_indicator);
        GridView page = (GridView) flipper.getChildAt(0);

        assertEquals(2, flipper.getChildCount());
        assertEquals(18, page.getAdapter().getCount());
        assertEquals(2, dots.getChildCount());
        assertTrue(dot(apps, 0));
        assertTrue(page.hasFocus());
        assertEquals(0, page.getSelectedItemPosition());

        // the selection moves within the page, and the selected cell grows
        Box.press(apps, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, page.getSelectedItemPosition());
        Box.press(apps, KeyEvent.KEYCODE_DPAD_DOWN);
        // Down from position 1 lands on 7, so a row holds six cells: 1 + 6 = 7.
        assertEquals(7, page.getSelectedItemPosition());
        Box.idle(500);
        // After the idle the grow animation has ended: the selected cell is scaled to 1.15 and its
        // neighbour is back at 1.
        assertEquals(1.15f, scale(page.getSelectedView()), 0.001f);
        assertEquals(1f, scale(page.getChildAt(1)), 0.001f);
        Box.press(apps, KeyEvent.KEYCODE_DPAD_CENTER);
        // The selected position 7 launches app07.
        assertEquals(Arrays.asList("com.example.app07/.Main"), Box.started());

        // right at a row's end turns the page, and the dot follows
        for (int i = 0; i < 5; i++) {
            Box.press(apps, KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        // The wait lets the animated flip end, since the screen takes no keys until it has.
        Box.idle(1000);
        assertEquals(1, flipper.getDisplayedChild());
        assertTrue(dot(apps, 1));
        assertFalse(dot(apps, 0));
        Box.press(apps, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(Arrays.asList("com.example.app18/.Main"), Box.started());

        // Adds app19 to app36, 37 apps in all: 18 + 18 + 1 gives three pages. One broadcast for
        // the last package is enough, because PackageReceiver ignores which package changed.
        installApps(19, 37);
        Box.app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED,
                Uri.parse("package:com.example.app36")));
        Box.idle(500);
        assertEquals(3, flipper.getChildCount());
        assertEquals(3, dots.getChildCount());

        // a screen recreated with its saved state shows one row of dots, not the old one as well
        apps = screen.recreate().get();
        Box.idle(500);
        assertEquals(1, ((ViewGroup) apps.findViewById(R.id.page_indicator_container))
                .getChildCount());
    }

    /**
     * Samples the cell's animation at the current clock into a Transformation and returns its
     * matrix's x scale, which is the final scale once the animation has ended. The cell's
     * icon_layout must have an animation set, or getAnimation returns null.
     */
    private static float scale(View cell) {
        Animation grow = cell.findViewById(R.id.icon_layout).getAnimation();
        Transformation end = new Transformation();
        grow.getTransformation(AnimationUtils.currentAnimationTimeMillis(), end);
        float[] values = new float[9];
        end.getMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void connectivityStripFollowsNetworkAndMediaBroadcasts() throws Exception {
        MyAppsActivity apps = Robolectric.buildActivity(MyAppsActivity.class).setup().get();
        // The test starts on Robolectric's default network, which counts as connected, with no
        // media mounted.
        Box.idle(3000);
        CompoundButton usb = (CompoundButton) apps.findViewById(R.id.usb);
        CompoundButton network = (CompoundButton) apps.findViewById(R.id.network);
        assertTrue(network.isChecked());
        assertFalse(usb.isChecked());

        ConnectivityManager cm = (ConnectivityManager) Box.app()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected Ethernet network as the active one makes ConnectivityUtils.isConnected
        // false; a bare CONNECTIVITY_ACTION is enough because the receiver reads the state, not
        // the intent.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_ETHERNET, 0, true,
                NetworkInfo.State.DISCONNECTED));
        Box.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Box.idle(0);
        assertFalse(network.isChecked());

        // The directory and its file are made before the mount broadcast and removed in finally,
        // so a failed check doesn't leave them for later tests.
        File disk = new File("/mnt/usb_storage/USB_DISK0");
        try {
            disk.mkdirs();
            assertTrue(new File(disk, "movie.mkv").createNewFile());
            Box.app().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(disk)));
            Box.idle(0);
            assertTrue(usb.isChecked());
        } finally {
            new File(disk, "movie.mkv").delete();
            disk.delete();
        }
        // Sent after the files are gone; any action but a mount makes UsbReceiver report false.
        Box.app().sendBroadcast(new Intent(Intent.ACTION_MEDIA_REMOVED, Uri.fromFile(disk)));
        Box.idle(0);
        assertFalse(usb.isChecked());
    }

    @Test
    public void pickerTogglesElevenShortcutsAtMostAndTheHomeScreenShowsThemOnResume()
            throws Exception {
        // Twelve apps and the browser make 13 packages, and the picker offers 12 of them.
        installApps(0, 12);
        Box.install("com.android.browser");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<CustomAppsActivity> picker = Robolectric
                .buildActivity(CustomAppsActivity.class).setup();
        Box.idle(500);
        GridView grid = (GridView) picker.get().findViewById(R.id.grid_add_apps);
        // the permanent browser is not offered; an app installed is
        assertEquals(12, grid.getAdapter().getCount());
        installApps(12, 13);
        Box.app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED,
                Uri.parse("package:com.example.app12")));
        Box.idle(0);
        assertEquals(13, grid.getAdapter().getCount());

        grid.performItemClick(null, 0, 0);
        assertTrue(((CustomApp) grid.getItemAtPosition(0)).isSelected());
        // A second click on the same app toggles it back off.
        grid.performItemClick(null, 0, 0);
        assertFalse(((CustomApp) grid.getItemAtPosition(0)).isSelected());
        // Clicking positions 0 to 11 selects eleven apps; the twelfth is refused with the toast
        // and stays unselected.
        for (int i = 0; i < 12; i++) {
            grid.performItemClick(null, i, i);
        }
        assertFalse(((CustomApp) grid.getItemAtPosition(11)).isSelected());
        assertEquals("At most 11 shortcuts can be added", ShadowToast.getTextOfLatestToast());
        Box.idle(500);
        // After the idle, grid cell 0 shows its check through CustomAppAdapter.getView.
        assertTrue(((CompoundButton) grid.getChildAt(0).findViewById(R.id.selected)).isChecked());

        home.pause();
        picker.pause().stop().destroy();
        home.resume();
        // Once the picker is destroyed and home resumed, eleven selections are stored.
        assertEquals(11, new PreferencesUtils(Box.app()).loadSelections().size());
        // twelve saved selections come back selected: a selected one still toggles off
        new PreferencesUtils(Box.app()).saveSelections(Arrays.asList("com.example.app00",
                "com.example.app01", "com.example.app02", "com.example.app03", "com.example.app04",
                "com.example.app05", "com.example.app06", "com.example.app07", "com.example.app08",
                "com.example.app09", "com.example.app10", "com.example.app11"));
        grid = (GridView) Robolectric.buildActivity(CustomAppsActivity.class).setup().get()
                .findViewById(R.id.grid_add_apps);
        grid.performItemClick(null, 0, 0);
        assertFalse(((CustomApp) grid.getItemAtPosition(0)).isSelected());
        int[] tiles = {R.id.main_appone, R.id.main_apptwo, R.id.main_appthree, R.id.main_appfour,
                R.id.main_appfive, R.id.main_appsix, R.id.main_appseven, R.id.main_appeight,
                R.id.main_appnine, R.id.main_appten, R.id.main_appeleven};
        // Home was resumed before the twelve names were saved, so its eleven tiles reflect the
        // earlier eleven selections.
        for (int tile : tiles) {
            assertEquals(View.VISIBLE, home.get().findViewById(tile).getVisibility());
        }
    }
}
