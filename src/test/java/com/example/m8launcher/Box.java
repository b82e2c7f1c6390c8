/*
 * Stands in for the box around the launcher in Robolectric. install registers stub apps with the
 * host's package manager, and runServices and started drain the services and activities that the
 * launcher asked the host for. press, idle and draw move input, the main looper and frames
 * forward. Everything runs on the test thread against the one host application. idle is the shared
 * last step of the other helpers, so the work they queue is handled before they return, and the
 * two reflector interfaces reach the View fields that draw writes.
 */
package com.example.m8launcher;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewRootImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityThread;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.ForType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part, shared by the tests and the start: the other apps on the box and the services
 * that the box runs when the launcher starts them.
 */
final class Box {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Installs each package with one launcher activity; its label is its last name part. */
    static void install(String... packages) throws Exception {
        // Goes through the host's package manager, so the launcher sees these packages when it
        // queries that same manager.
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        for (String pkg : packages) {
            ApplicationInfo ai = new ApplicationInfo();
            ai.packageName = pkg;
            // The label is the text after the last dot: "com.android.music" gives "music". A name
            // without a dot stays whole, because lastIndexOf returns -1.
            ai.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
            ActivityInfo activity = new ActivityInfo();
            activity.packageName = pkg;
            activity.name = pkg + ".Main";
            activity.applicationInfo = ai;
            activity.exported = true;
            PackageInfo pi = new PackageInfo();
            pi.packageName = pkg;
            pi.applicationInfo = ai;
            pm.installPackage(pi);
            pm.addOrUpdateActivity(activity);
            // MAIN with the LAUNCHER category is what makes the activity appear when launchable
            // apps are queried. started() then reports it as "pkg/.Main".
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(new ComponentName(pkg, activity.name), filter);
        }
    }

    /**
     * Runs each service that the launcher has started, then delivers what they sent; returns the
     * simple names of the services run.
     */
    static List<String> runServices() {
        List<String> run = new ArrayList<String>();
        Intent intent;
        // Drains the host's record of started services until it returns null, so each start is
        // handled once and a later call sees only newer ones.
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            if (name.equals(NewsService.class.getName())) {
                // Only the two known services are built, and onHandleIntent runs directly on this
                // thread, so their work is done before the next intent is read. Any other service
                // is only named in the result.
                Robolectric.buildService(NewsService.class, intent).create().get().onHandleIntent(intent);
            } else if (name.equals(WeatherService.class.getName())) {
                Robolectric.buildService(WeatherService.class, intent).create().get().onHandleIntent(intent);
            }
            // For a class in the launcher's package the short name begins with a dot, which
            // substring(1) drops: ".NewsService" becomes "NewsService".
            run.add(intent.getComponent().getShortClassName().substring(1));
        }
        // Runs what the services posted to the main looper, such as broadcasts they sent, before
        // the names are returned.
        idle(0);
        return run;
    }

    /** The activities started since the last call, oldest first, each as its component. */
    static List<String> started() {
        List<String> started = new ArrayList<String>();
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
            // An explicit intent is reported like "com.android.music/.Main". An intent with no
            // component falls back to the intent's own text.
            started.add(intent.getComponent() != null ? intent.getComponent().flattenToShortString()
                    : intent.toString());
        }
        // the host hands back the newest first
        Collections.reverse(started);
        return started;
    }

    /** Waits up to five seconds for work on other threads, running the main thread meanwhile. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds. The condition is checked before each
        // sleep, so one that is already true returns at once. A timeout returns quietly, so
        // callers assert afterwards.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Each round runs the due main-thread work, which is where results from background
            // threads are delivered.
            idle(0);
        }
    }

    /**
     * Presses and releases a remote-control key: the window's input queue hands it to the
     * activity and, when nothing takes it, moves focus, as on the box.
     */
    static void press(Activity activity, int keyCode) {
        ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        // The window is marked focused first when it is not, so the key is dispatched to a focused
        // window as on the box.
        if (!activity.hasWindowFocus()) {
            ((ShadowViewRootImpl) Shadow.extract(root)).callWindowFocusChanged(true);
        }
        // Down and up go through the view root rather than straight to the activity, so unhandled
        // keys reach the focus search. idle(0) then runs whatever the keys posted.
        root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idle(0);
    }

    /**
     * Lets the launcher's main thread run for the given time in 16 ms frames. As the box's display
     * does, each frame draws the window of each resumed activity while something on it is
     * invalidated, so scrolls and view animations move on.
     */
    static void idle(long millis) {
        ActivityThread thread = ActivityThread.currentActivityThread();
        long left = millis;
        // Because this is a do-while, idle(0) still runs one zero-length step, which runs only the
        // tasks already due. idle(40) steps 16, 16 and 8 ms.
        do {
            long frame = Math.min(16, left);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(frame));
            left -= frame;
            // Every activity that the ActivityThread holds is checked, not just the newest, so any
            // resumed screen gets its frames.
            for (IBinder token : reflector(ShadowActivityThread.ActivityThreadReflector.class,
                    thread).getActivities().keySet()) {
                Activity activity = thread.getActivity(token);
                View window = activity.getWindow().getDecorView();
                // Only resumed windows with a pending invalidation are drawn. The size check keeps
                // windows that are not yet laid out away from createBitmap, which rejects a zero
                // width or height.
                if (activity.isResumed() && window.isDirty() && window.getWidth() > 0
                        && window.getHeight() > 0) {
                    draw(window);
                }
            }
        } while (left > 0);
    }

    /** Draws a window into a bitmap at this frame's time, as the box's display does. */
    static Bitmap draw(View window) {
        // Sets the frame time that animations read during draw to the host clock that idleFor
        // advanced, so each frame shows them at the current time.
        reflector(AttachInfo.class, reflector(Attached.class, window).getAttachInfo())
                .setDrawingTime(SystemClock.uptimeMillis());
        // A new full-size ARGB_8888 bitmap on each call, owned by the caller.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
                Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The window that a view is attached to. */
    @ForType(View.class)
    interface Attached {
        /**
         * Reads View's mAttachInfo field, the object that AttachInfo below wraps.
         */
        @Accessor("mAttachInfo")
        Object getAttachInfo();
    }

    /** The window's frame time, which its views' animations read while they draw. */
    @ForType(className = "android.view.View$AttachInfo")
    interface AttachInfo {
        /**
         * A void accessor taking one argument writes the field instead of reading it.
         */
        @Accessor("mDrawingTime")
        void setDrawingTime(long time);
    }

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private Box() {
    }
}
