package com.example.m8launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start, not a test: runs the launcher on a 1280x720 box under Robolectric, the Android host.
 * It does the host's part only: installs the apps listed in stubs/apps.txt, starts the feed
 * server, runs the services that the launcher starts, and sends the remote-control keys named
 * by -Dkeys (for example DPAD_DOWN,DPAD_RIGHT,DPAD_CENTER). After the start and after each key it
 * writes target/screens/NN.png and prints the focused view and the activities started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherStart {

    @Test
    public void run() throws Exception {
        FeedServer.start();
        for (String pkg : Files.readAllLines(Paths.get("stubs/apps.txt"))) {
            if (!pkg.trim().isEmpty()) {
                Box.install(pkg.trim());
            }
        }
        PreferencesUtils prefs = new PreferencesUtils(Box.app());
        // The user picked a location on an earlier day; CheckNet asks this machine.
        prefs.saveWoeid("2502265");
        Box.app().getSharedPreferences("preferences", 0).edit()
                .putString("check_net_url", "http://127.0.0.1/").commit();

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Box.runServices();
        Box.idle(1000);
        File dir = new File("target/screens");
        dir.mkdirs();
        report(home, dir, 0, "start");

        String keys = System.getProperty("keys", "");
        int n = 0;
        for (String key : keys.split(",")) {
            if (key.trim().isEmpty()) {
                continue;
            }
            int code = KeyEvent.keyCodeFromString("KEYCODE_" + key.trim());
            Box.press(home, code);
            Box.runServices();
            Box.idle(1000);
            report(home, dir, ++n, key.trim());
        }
    }

    private void report(MainActivity home, File dir, int n, String step) throws Exception {
        View root = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, String.format("%02d.png", n));
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        View focus = root.findFocus();
        String focused = focus == null || focus.getId() == View.NO_ID ? String.valueOf(focus)
                : home.getResources().getResourceEntryName(focus.getId());
        System.out.println("[start] " + step + ": screen " + file + ", focus " + focused);
        Intent started;
        while ((started = shadowOf(Box.app()).getNextStartedActivity()) != null) {
            System.out.println("[start]   started " + started);
        }
    }
}
