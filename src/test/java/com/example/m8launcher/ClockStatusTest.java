/*
 * Checks the launcher's clock and status icons against network time and system broadcasts. The
 * clock test answers the launcher's SNTP request from a one-shot UDP server on this machine, then
 * runs a second request after that server is gone. The icon test changes the host's connectivity
 * and media state, sends the matching broadcasts and reads the icons' pixels. Both tests build the
 * home screen fresh, and the default time zone is pinned to UTC around each one.
 */
package com.example.m8launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.time.Instant;
import java.util.TimeZone;

/**
 * Native graphics give the icon bitmaps real pixels for color() to read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockStatusTest {

    private TimeZone mZone;

    @Before
    public void utc() {
        // The old default is kept so that restore() puts it back for later tests in the same JVM.
        mZone = TimeZone.getDefault();
        // The clock formats in the default zone, so with UTC the shown time equals the UTC time
        // the server sends.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(mZone);
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Answers one SNTP request on this machine with the given time. */
    private Thread timeServer(long millis) throws Exception {
        // The socket is bound before the thread starts, so a request sent right after this returns
        // already has a listener.
        DatagramSocket socket = new DatagramSocket(new InetSocketAddress("127.0.0.1", 123));
        // If no request arrives within five seconds, receive throws and the thread ends with that
        // error, while finally still frees the port.
        socket.setSoTimeout(5000);
        Thread server = new Thread(() -> {
            try {
                byte[] buffer = new byte[48];
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                // Copies the request's transmit timestamp into the reply's originate field, as
                // SNTP replies do.
                System.arraycopy(buffer, 40, buffer, 24, 8);
                buffer[0] = 0x24; // version 4, server
                buffer[1] = 1;
                // Adds the seconds from 1900 to 1970, because NTP counts from 1900. For millis
                // 1500 this gives 1 + 2208988800.
                long seconds = millis / 1000 + 2208988800L;
                // Offsets 32 and 40 are the receive and transmit timestamps. Their first four
                // bytes hold the seconds, most significant first, and their fraction bytes are
                // zero.
                for (int offset : new int[] {32, 40}) {
                    for (int i = 0; i < 8; i++) {
                        buffer[offset + i] = (byte) (i < 4 ? seconds >> (24 - 8 * i) : 0);
                    }
                }
                socket.send(new DatagramPacket(buffer, buffer.length, packet.getSocketAddress()));
            } catch (Exception e) {
                throw new RuntimeException(e);
            } finally {
                // Closed after one answer, so the test's second task finds nothing listening.
                socket.close();
            }
        });
        server.start();
        return server;
    }

    @Test
    public void networkTimeIsShownAndBroadcastAndNoAnswerLeavesTheClock() throws Exception {
        MainActivity home = start();
        TextView clock = (TextView) home.findViewById(R.id.time);
        Thread server = timeServer(Instant.parse("2026-12-16T08:30:00Z").toEpochMilli());

        home.new SNTPtask().execute();
        // Waits for the task's result to reach the clock on the main thread. join then makes sure
        // the server thread has finished.
        Box.await(() -> clock.getText().toString().equals("08:30"));
        server.join();

        assertEquals("08:30", clock.getText().toString());
        // reduce keeps the last matching broadcast, and get throws if none was sent.
        Intent sent = shadowOf(Box.app()).getBroadcastIntents().stream()
                .filter(i -> "com.veldanix.timebroadcast".equals(i.getAction()))
                .reduce((first, last) -> last).get();
        assertEquals("08:30", sent.getStringExtra("message"));

        // A marker text, which would differ afterwards if the unanswered request changed the
        // clock.
        clock.setText("--");
        MainActivity.SNTPtask unanswered = home.new SNTPtask();
        unanswered.execute();
        Box.await(() -> unanswered.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(AsyncTask.Status.FINISHED, unanswered.getStatus());
        assertEquals("--", clock.getText().toString());
    }

    private static int color(MainActivity home, int id) {
        BitmapDrawable icon = (BitmapDrawable) ((ImageView) home.findViewById(id)).getDrawable();
        // Masks off alpha, so an opaque 0xFF43A047 pixel compares as 0x43A047.
        return icon.getBitmap().getPixel(16, 16) & 0xFFFFFF;
    }

    @Test
    public void statusIconsFollowNetworkAndMediaBroadcasts() throws Exception {
        MainActivity home = start();
        int netOn = 0x43A047, netOff = 0x2E4A30, wifiOn = 0x1E88E5, wifiOff = 0x1F3A5A;
        int usbOn = 0xFDD835, usbOff = 0x5E5320;
        // Before any change, the icons reflect the host's default network state.
        assertEquals(netOn, color(home, R.id.net_status));
        assertEquals(wifiOff, color(home, R.id.wifi_status));
        assertEquals(usbOff, color(home, R.id.usb_status));

        ConnectivityManager cm = (ConnectivityManager) Box.app()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        // The active network becomes the connected Wi-Fi, and the broadcast below makes the
        // launcher read it again.
        shadowOf(cm).setActiveNetworkInfo(wifi);
        Box.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Box.idle(0);
        assertEquals(netOff, color(home, R.id.net_status));
        assertEquals(wifiOn, color(home, R.id.wifi_status));

        // With no active network at all, both icons turn off.
        shadowOf(cm).setActiveNetworkInfo(null);
        Box.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Box.idle(0);
        assertEquals(netOff, color(home, R.id.net_status));
        assertEquals(wifiOff, color(home, R.id.wifi_status));

        File disk = new File("/storage/external_storage/sda1");
        try {
            // A directory holding one file stands for a mounted drive.
            disk.mkdirs();
            assertTrue(new File(disk, "photo.jpg").createNewFile());
            Box.app().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(disk)));
            // The icon changes some time after the broadcast, so it is polled rather than checked
            // after a single idle.
            Box.await(() -> color(home, R.id.usb_status) == usbOn);
            assertEquals(usbOn, color(home, R.id.usb_status));
        } finally {
            // Removed even when an assertion fails, so the host's disk keeps no test files. The
            // directory delete only succeeds once the directory is empty.
            new File(disk, "photo.jpg").delete();
            disk.delete();
        }
        Box.app().sendBroadcast(new Intent(Intent.ACTION_MEDIA_REMOVED, Uri.fromFile(disk)));
        Box.idle(0);
        assertEquals(usbOff, color(home, R.id.usb_status));
    }
}
