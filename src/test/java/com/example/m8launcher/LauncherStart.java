/*
 * Drives a whole launcher session instead of testing it: it prepares the host, brings up the home
 * screen, then feeds keys one at a time and records the outcome of each. The screens deque is the
 * only shared state. settle() keeps it in step with what the launcher did by popping finished
 * screens and pushing the screens it started, and report() always reads the top entry. Every step
 * follows the same order of act, settle, then report, so each picture shows the screen after the
 * services ran and the looper had a second of time.
 */
package com.example.m8launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The start, not a test: runs the launcher on a 1280x720 box under Robolectric, the Android host.
 * It does the host's part only: installs the apps listed in stubs/apps.txt, starts the feed
 * server, runs the services that the launcher starts, shows the launcher's own screens that it
 * starts and closes them when they finish, and sends the remote-control keys named by -Dkeys
 * (for example DPAD_DOWN,DPAD_RIGHT,DPAD_CENTER) to the screen on top. After the start and after
 * each key it writes that screen to target/screens/NN.png and prints its name, the focused view
 * and the activities started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherStart {

    /** The launcher's screens that the start shows, the one on top first. */
    private final Deque<ActivityController<? extends Activity>> screens =
            new ArrayDeque<ActivityController<? extends Activity>>();

    @Test
    public void run() throws Exception {
        // The feed server is started before anything else, so it is already up when the launcher's
        // services run.
        FeedServer.start();
        for (String pkg : Files.readAllLines(Paths.get("stubs/apps.txt"))) {
            // Lines are trimmed and blank ones skipped, so the list may hold spacing and empty
            // lines.
            if (!pkg.trim().isEmpty()) {
                Box.install(pkg.trim());
            }
        }
        PreferencesUtils prefs = new PreferencesUtils(Box.app());
        // The user picked a location on an earlier day; CheckNet asks this machine.
        prefs.saveWoeid("2502265");
        // Stored before the screen is built, because the network check reads it.
        Box.app().getSharedPreferences("preferences", 0).edit()
                .putString("check_net_url", "http://127.0.0.1/").commit();

        // A box has no touch screen: its windows open out of touch mode, so keys move at once.
        ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(false);
        // setup brings the home screen through create, start, resume and visible, and it becomes
        // the bottom of the stack.
        screens.push(Robolectric.buildActivity(MainActivity.class).setup());
        List<Intent> started = settle();
        File dir = new File("target/screens");
        dir.mkdirs();
        report(dir, 0, "start", started);

        // With no -Dkeys the split yields one empty entry, which is skipped, so only the start is
        // reported.
        String keys = System.getProperty("keys", "");
        int n = 0;
        for (String key : keys.split(",")) {
            if (key.trim().isEmpty()) {
                continue;
            }
            // Key names are the KeyEvent constants without their prefix: DPAD_CENTER becomes
            // KEYCODE_DPAD_CENTER.
            int code = KeyEvent.keyCodeFromString("KEYCODE_" + key.trim());
            // Keys always go to the screen on top.
            Box.press(screens.peek().get(), code);
            started = settle();
            // Pictures taken after keys are numbered from 01, with the start as 00.
            report(dir, ++n, key.trim(), started);
        }
    }

    /**
     * Runs the services that were started and lets a second pass. Then, as Android does, it closes
     * the screen on top when that has finished, restarting and resuming the one below, and shows
     * each activity of the launcher's own that was started over the screen on top, pausing and
     * stopping that one. Returns the activities started, oldest first.
     */
    private List<Intent> settle() {
        // Services run first, then the main thread gets a second for what they sent.
        Box.runServices();
        Box.idle(1000);
        // The bottom screen is never popped, even when it is finishing, so the home screen always
        // remains.
        while (screens.size() > 1 && screens.peek().get().isFinishing()) {
            screens.pop().pause().stop().destroy();
            // The screen below comes back through restart and resume, and anything its return
            // starts is run before the next check.
            screens.peek().restart().resume();
            Box.runServices();
            Box.idle(1000);
        }
        List<Intent> started = new ArrayList<Intent>();
        Intent intent;
        while ((intent = shadowOf(Box.app()).getNextStartedActivity()) != null) {
            // the host hands back the newest first
            started.add(0, intent);
        }
        for (Intent opened : started) {
            ComponentName component = opened.getComponent();
            // Only the launcher's own activities are shown. Starts of other apps are only returned
            // for the report.
            if (component != null
                    && component.getPackageName().equals(Box.app().getPackageName())) {
                ActivityController<? extends Activity> below = screens.peek();
                // The old top pauses first, the new screen comes up, and only then is the old one
                // stopped.
                below.pause();
                try {
                    Class<? extends Activity> screen =
                            Class.forName(component.getClassName()).asSubclass(Activity.class);
                    // Built with the intent that started it, so the new screen can read that
                    // intent.
                    screens.push(Robolectric.buildActivity(screen, opened)
                            .create().start().resume().visible());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                below.stop();
                Box.runServices();
                Box.idle(1000);
            }
        }
        return started;
    }

    private void report(File dir, int n, String step, List<Intent> started) throws Exception {
        Activity top = screens.peek().get();
        View root = top.getWindow().getDecorView();
        Bitmap bitmap = Box.draw(root);
        // For example, n = 3 writes 03.png.
        File file = new File(dir, String.format("%02d.png", n));
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        View focus = root.findFocus();
        // The focused view is named by its resource entry when it has an id, by its class when it
        // has none, or as "none" when nothing has focus.
        String focused = focus == null ? "none" : focus.getId() == View.NO_ID
                ? focus.getClass().getSimpleName()
                : top.getResources().getResourceEntryName(focus.getId());
        System.out.println("[start] " + step + ": screen " + file + ", "
                + top.getClass().getSimpleName() + ", focus " + focused);
        for (Intent intent : started) {
            System.out.println("[start]   started " + intent);
        }
    }
}
