/*
 * Shows a remote-control and touch driven home screen: category tabs pick one of four ViewFlipper
 * pages of tiles, and each tile opens an app, a settings screen or an activity. Focus listeners
 * scale the focused tile, store it in the current_* fields and post a message whose handler slides
 * that page's white frame over it. onKeyDown, dispatchKeyEvent and dispatchTouchEvent flip pages
 * at a page's edge; flip animation listeners then focus a starting tile while
 * viewflipper_flapping_flat blocks input. Receivers, alarms and handlers keep the clock, network
 * and USB icons, weather, news and shortcut row current, beside an update check and cache
 * cleaning.
 */
package com.example.m8launcher;

import android.animation.Animator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import com.example.m8launcher.rss.Forecast;
import com.example.m8launcher.rss.Location;
import com.example.m8launcher.rss.RSSFeed;
import com.example.m8launcher.rss.RSSItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Launcher home screen: four category tabs above a ViewFlipper of content pages, driven by D-pad
 * keys and horizontal swipes. Each page has focusable buttons with shadows and focus frames.
 *
 * The constructor only builds listeners and handlers; the view fields they read are not assigned
 * there, so the listeners may only be attached once those views are bound. Static fields belong
 * to the class, not to an instance, so their values carry over when the activity is recreated.
 */
public class MainActivity extends Activity {

    /**
     * Runs syncSNTP on a worker thread, then shows and broadcasts the result on the UI thread in
     * onPostExecute. setTime_text starts one of these on every clock tick while the system year
     * still looks unset and a network is connected. syncSNTP writes the time field, which
     * setTime_text also writes, so the label shows whichever of the two wrote last.
     */
    public class SNTPtask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            syncSNTP();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // syncSNTP sets time to an empty string when the request fails or the fetched year is
            // rejected. In that case both the label and the broadcast are skipped, and the label
            // keeps its previous text until a later tick.
            if (time != null && !time.equals("") && time != "") {
                // DEFAULT_TIME_FORMAT only ever holds one of these two literals, assigned in the
                // constructor and in setTime_text. Identical string literals are the same String
                // object in Java, so these comparisons select the branch that matches the format
                // chosen there.
                if (DEFAULT_TIME_FORMAT == "HH:mm") {
                    time_text.setText(time);
                    // 24时制
                } else if (DEFAULT_TIME_FORMAT == "hh:mm") {
                    // Both branches set the bare time string. Unlike setTime_text, this path adds
                    // no AM or PM suffix to the label.
                    if (cal.get(Calendar.AM_PM) == 0) {		//AM
                        time_text.setText(time);
                    } else {
                        time_text.setText(time);
                    }
                }
                // The broadcast carries the same string that was just placed on the label, so
                // anything listening for the clock action gets the fetched time.
                SendTimeBroadcast(MainActivity.this);
            }
        }
    }

    /**
     * Carries out the delayed retries that the weather and news receivers schedule after a null
     * feed. Message 1 reloads weather and message 2 reloads news; any other code is ignored. A
     * successful feed removes its pending code, so a late retry does not fire after good data has
     * arrived.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    loadWeather();
                    break;
                }
                case 2: {
                    loadNews();
                    break;
                }
            }
        }
    }

    /**
     * These flags track the 1, 2 key sequence that onKeyDown watches for. Being static, a
     * half-typed sequence would outlive a recreated activity, so onResume clears all four.
     * key_four and key_five are only ever reset here and in onKeyDown.
     */
    static boolean key_one = false;
    static boolean key_two = false;
    static boolean key_four = false;
    static boolean key_five = false;
    ImageView shadow_settings10;
    ImageView shadow_settings7;
    ImageView shadow_settings8;
    ImageView shadow_settings9;
    ImageView shadow_weather;
    ImageView shadow_yaokong;
    TextView value_settings1, value_settings2, value_settings3, value_settings4, value_settings5;
    ImageView wf_appeight;
    ImageView wf_appeleven;
    ImageView wf_appfive;
    ImageView wf_appfour;
    ImageView wf_appnine;
    ImageView wf_appone;
    ImageView wf_appplus;
    ImageView wf_appseven;
    ImageView wf_appsix;
    ImageView wf_appstore;
    ImageView wf_appten;
    ImageView wf_appthree;
    ImageView wf_apptwo;
    ImageView wf_carton;
    ImageView wf_course;
    ImageView wf_drama;
    ImageView wf_duopinghudong;
    ImageView wf_gitv;
    ImageView wf_glive;
    ImageView wf_huashu;
    ImageView wf_jiasu;
    ImageView wf_localplay;
    ImageView wf_music;
    ImageView wf_myapp;
    ImageView wf_news;
    ImageView wf_settings1;
    ImageView wf_settings10;
    ImageView wf_settings2;
    ImageView wf_settings3;
    ImageView wf_settings4;
    ImageView wf_settings5;
    ImageView wf_settings6;
    ImageView wf_settings7;
    ImageView wf_settings8;
    ImageView wf_settings9;
    ImageView wf_weather;
    ImageView wf_yaokong;
    /**
     * Message code that the mount receiver's thread sends to usb_handler. The constructor sets it
     * to 5, the only case usb_handler acts on, so the two values must stay equal.
     */
    private final int SET_USB_STAT;
    Handler handler_time;
    boolean is_cate_aliyun;
    private MyHandler tHandler;
    Animation animation_big;
    //每个模块面板
    boolean page1_viewFlipper_first_enter;
    /**
     * Each flag starts true and is cleared on the first entry into its page, either by a flip
     * animation listener, which then focuses a starting tile, or by DPAD_DOWN from the tab. While
     * a flag is true, the key handlers that flip pages leave the focus move to the listener.
     */
    boolean page2_viewFlipper_first_enter;
    boolean page3_viewFlipper_first_enter;
    boolean page4_viewFlipper_first_enter;
    boolean page5_viewFlipper_first_enter;
    /**
     * handler builds the update dialog only while this is null, and it is never reset. The dialog
     * can therefore appear at most once per activity instance, even if beginUpdate becomes true
     * again later.
     */
    Dialog dialog_ug;
    Long pre_system_time;
    View.OnGenericMotionListener myOnGenericMotionListener;
    View.OnFocusChangeListener textOnFocusChangeListener;
    View.OnFocusChangeListener mOnFocusChangeListener;
    /**
     * Defers the white-frame move to a separate message. By the time it runs, both focus callbacks
     * have finished, the old tile's loss first and then the new tile's gain, and
     * current_view_para_set has recorded the new tile.
     */
    private Handler mHandler;
    View.OnClickListener p1OnClickListener;
    View.OnFocusChangeListener p3OnFocusChangeListener;
    private Handler p3Handler;
    View.OnClickListener p3OnClickListener;
    View.OnFocusChangeListener p4OnFocusChangeListener;
    private Handler p4Handler;
    View.OnClickListener p4OnClickListener;
    View.OnFocusChangeListener p5OnFocusChangeListener;
    private Handler p5Handler;
    View.OnClickListener p5OnClickListener;
    /**
     * Reposts itself every 10 s on handler_time. The first post happens in onCreate once time_text
     * is bound.
     */
    Runnable updateThread;
    Handler usb_handler;
    private View.OnClickListener mNewsClickListener;

	Long count;

	/* Page4 */
	ImageView wf_anzhuang;

	/* OTA  */
	private String updateInfo;

	/**
	 * Sets every field's starting value and builds all anonymous listeners, handlers and
	 * receivers; the final receivers and SET_USB_STAT can only be assigned here. The anonymous
	 * classes capture this and read view fields when they run, so they see the views that onCreate
	 * binds after setContentView.
	 */
	public MainActivity(){
		SET_USB_STAT = 5;
		/* USB Path and Date Format */
		usbPath_rockchip = new File("/mnt/usb_storage/USB_DISK0");
		// getUSB treats either directory as a stick when it exists and lists at least one entry.
		// The icon checks consult both paths and show on if either one qualifies.
		usbPath_amlogic = new File("/storage/external_storage/sda1");
		// This is only a starting value. setTime_text replaces it on every clock refresh according
		// to the system 12/24-hour setting.
		DEFAULT_TIME_FORMAT = "HH:mm";
		/* Time */
		handler_time = new Handler();
		isCategory_focused = false;
		// Recommend is the starting category, which matches the focus request at the end of
		// onCreate. setCate keeps exactly one of these four flags true from here on.
		is_cate_recommend = true;
		is_cate_aliyun = false;
		is_cate_appcenter = false;
		is_cate_inteligen = false;
		is_cate_settings = false;
		// Each counter allows at most three one-minute retries after a null feed. testNetwork
		// resets both counters to 0 whenever it finds a connected network, so a reconnect restarts
		// the retry budget.
		mWeatherRetryTimes = 0;
		mNewsRetryTimes = 0;
		tHandler = new MyHandler();
		view_to_is_reflected = false;
		// While true, the next white-frame slide starts hidden and clears the flag, so the frame
		// does not visibly travel from its last position on another page. DPAD_DOWN from a tab
		// sets it again.
		first_enter_content_layout = true;
		// A value of 0 means the page change came from a tab, and the flip listeners move no
		// focus. The values 1, 3, 4 and 5 name the page being entered from a tile, and a listener
		// then focuses that page's starting tile on the first entry.
		mViewFlipper_page = 0;
		localViewPropertyAnimator = null;
		animation_big = null;
		animation_original = null;
		page1_viewFlipper_first_enter = true;
		page2_viewFlipper_first_enter = true;
		page3_viewFlipper_first_enter = true;
		page4_viewFlipper_first_enter = true;
		page5_viewFlipper_first_enter = true;
		count = 0L;
		startX = 0;
		endX = 0;
		startY = 0;
		endY = 0;
		/* OTA */
		updatePath = "overseas apk online upgrade url";
		dialog_ug = null;
		pre_system_time = 0L;
		viewflipper_flapping_flat = false;
		// Action string of the clock broadcast that SendTimeBroadcast sends.
		uniqueActionString = "com.veldanix.timebroadcast";

		/*
		 * Clears the auto-start flag
		 */
		bootLisener = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// With the flag false, the next connected testNetwork calls autoStart. autoStart
				// sets the flag back to true and starts the configured apps once.
				mAutoStarted = false;
			}

		};

		/* Primary mouse button on a category shows its page */
		myOnGenericMotionListener = new View.OnGenericMotionListener() {

			@Override
			public boolean onGenericMotion(View v, MotionEvent event) {
				int mTag = v.getId();
				// getButtonState equals BUTTON_PRIMARY only when the primary button alone is held.
				// Other buttons and plain hover events skip the switch, but the method still
				// returns true, so every generic motion on a tab is consumed.
				if (event.getButtonState() == MotionEvent.BUTTON_PRIMARY) {
					switch (mTag) {
					case R.id.category_recommend:
						// Focus is requested before the page changes so that
						// textOnFocusChangeListener records the category and moves the bar.
						// Displayed child indexes 0 to 3 follow the tab order from left to right.
						cate_recommend.requestFocus();
						setCateTextColor(cate_recommend);
						mViewFlipper.setDisplayedChild(0);
						Log.i("aaaaa", "aaaaa00");
						Log.i("aaaaa", "cate_recommend" + cate_recommend.isFocused());
						break;
					case R.id.category_app_center:
						cate_appcenter.requestFocus();
						setCateTextColor(cate_appcenter);
						mViewFlipper.setDisplayedChild(1);
						Log.i("aaaaa", "aaaaa01");
						Log.i("aaaaa", "cate_appcenter" + cate_appcenter.isFocused());
						break;
					case R.id.category_intelligence:
						cate_inteligen.requestFocus();
						setCateTextColor(cate_inteligen);
						mViewFlipper.setDisplayedChild(2);
						Log.i("aaaaa", "aaaaa02");
						Log.i("aaaaa", "cate_inteligen" + cate_inteligen.isFocused());
						break;
					case R.id.category_settings:
						cate_settings.requestFocus();
						setCateTextColor(cate_settings);
						mViewFlipper.setDisplayedChild(3);
						Log.i("aaaaa", "aaaaa03");
						Log.i("aaaaa", "category_settings" + cate_settings.isFocused());
						break;
					}
				}
				return true;
			}
		};

		textOnFocusChangeListener = new View.OnFocusChangeListener(){
			public void onFocusChange(View v, boolean hasFocus){
				int mTag = v.getId();			
				if(hasFocus){
					// A tab having focus marks the category row as active. current_view_para_set
					// clears this flag again as soon as a tile takes focus.
					isCategory_focused=true;
					white_frame.setVisibility(View.INVISIBLE);
					white_frame3.setVisibility(View.INVISIBLE);
					white_frame4.setVisibility(View.INVISIBLE);
					white_frame5.setVisibility(View.INVISIBLE);
					category.setBackgroundResource(R.drawable.category_focus);
					switch(mTag){
					case R.id.category_recommend:	
						cate_text_animation(cate_recommend);
						setCate(cate_recommend);
						break;
					case R.id.category_app_center:
						cate_text_animation(cate_appcenter);
						setCate(cate_appcenter);
						break;
					case R.id.category_intelligence:	
						cate_text_animation(cate_inteligen);
						setCate(cate_inteligen);				
						break;
					case R.id.category_settings:	
						cate_text_animation(cate_settings);
						setCate(cate_settings);		
						break;
					}			
				}
			}

		};

		mOnFocusChangeListener = new View.OnFocusChangeListener() {

			public void onFocusChange(View v, boolean hasFocus) {

				// Handles the page-1 tiles. On focus gain it scales the tile's container up, sets
				// the shadow when that scale ends and records the frame geometry. On loss it hides
				// white_frame, clears the shadow and frame images and shrinks the container. The
				// third argument of current_view_para_set marks buttons whose image includes a
				// reflection, which shortens the framed height.
				int mTag = v.getId();
				if (hasFocus) {

					switch (mTag) {
					case R.id.main_huashu:
						scaleView_big_setShadow(all_huashu, shadow_huashu,"shadow1");
						current_view_para_set(all_huashu, button_huashu, true,white_frame, wf_huashu);

						break;

					case R.id.main_gitv:

						scaleView_big_setShadow(all_gitv, shadow_gitv,"shadow4");

						// The gitv tile also raises its logo and figure above the scaled container
						// and animates them separately. The loss branch below plays the reverse
						// movements.
						image_bringToFront("gitv");
						transfer_and_scale_animation(gitv_logo, true, 0, 5, 0, 0);
						transfer_and_rotate_animation(gitv_people,true);
						current_view_para_set(all_gitv, button_gitv, false,white_frame, wf_gitv);

						break;

					case R.id.main_drama:
						scaleView_big_setShadow(all_drama, shadow_drama,"shadow5");
						current_view_para_set(all_drama, button_drama, false,white_frame, wf_drama);
						break;

					case R.id.main_course:
						scaleView_big_setShadow(all_course, shadow_course,
								"shadow5_2");
						current_view_para_set(all_course, button_course, false,
								white_frame, wf_course);
						break;

					case R.id.main_music:
						scaleView_big_setShadow(all_music, shadow_music,"shadow2");
						current_view_para_set(all_music, button_music, true,white_frame, wf_music);
						break;

					case R.id.main_carton:
						scaleView_big_setShadow(all_carton, shadow_carton,"shadow2");
						current_view_para_set(all_carton, button_carton, true,white_frame, wf_carton);
						break;

					case R.id.main_glive:
						scaleView_big_setShadow(all_glive, shadow_glive,"shadow3");
						current_view_para_set(all_glive, button_glive, true,white_frame, wf_glive);
						break;
					}
				} else {
					white_frame.setVisibility(View.INVISIBLE);

					switch (mTag) {
					case R.id.main_huashu:

						shadow_huashu.setBackgroundResource(0);
						wf_huashu.setBackgroundResource(0);
						scaleView_original(all_huashu);
						break;

					case R.id.main_gitv:
						shadow_gitv.setBackgroundResource(0);
						wf_gitv.setBackgroundResource(0);
						scaleView_original(all_gitv);

						image_bringToFront("gitv");
						transfer_and_scale_animation(gitv_logo, false, 5, -5, 0, 0);
						transfer_and_rotate_animation(gitv_people,false);					
						break;

					case R.id.main_drama:
						shadow_drama.setBackgroundResource(0);
						wf_drama.setBackgroundResource(0);
						scaleView_original(all_drama);
						break;

					case R.id.main_course:
						shadow_course.setBackgroundResource(0);
						wf_course.setBackgroundResource(0);
						scaleView_original(all_course);
						break;

					case R.id.main_music:
						shadow_music.setBackgroundResource(0);
						wf_music.setBackgroundResource(0);
						scaleView_original(all_music);
						break;

					case R.id.main_carton:
						shadow_carton.setBackgroundResource(0);
						wf_carton.setBackgroundResource(0);
						scaleView_original(all_carton);
						break;

					case R.id.main_glive:
						shadow_glive.setBackgroundResource(0);
						wf_glive.setBackgroundResource(0);
						scaleView_original(all_glive);
						break;
					}
				}
				// Only a gain posts the frame move. A loss alone leaves white_frame hidden, and
				// the handler then reads the current_* fields that current_view_para_set wrote in
				// this same callback.
				if (hasFocus) {
					Message m = new Message();
					m.what = 0;
					mHandler.sendMessage(m);
					}

			}
		};
		mHandler = new Handler() {
			public void handleMessage(Message msg) {

				// Moves the page-1 frame, white_frame. p3Handler, p4Handler and p5Handler do the
				// same for their own page's frame.
				white_frame_animation(current_all_view, current_button_view,view_to_is_reflected,white_frame);

			}
		};

		/* Page 1 click */
		p1OnClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each page-1 tile launches one fixed package through launch_apk. launch_apk does
				// nothing when getLaunchIntentForPackage returns null, for example when the
				// package is not installed.
				int mTag = v.getId();
				switch (mTag) {
				case R.id.main_huashu:
					launch_apk("org.xbmc.xbmc");				
					break;

				case R.id.main_gitv:
					launch_apk("com.google.android.youtube");
					break;

				case R.id.main_drama:
					launch_apk("com.twitter.android");
					break;

				case R.id.main_music:
					launch_apk("com.skype.rover");
					break;

				case R.id.main_carton:
					launch_apk("com.facebook.katana");
					break;

				case R.id.main_course:
					launch_apk("com.android.browser");
					break;

				case R.id.main_glive:
					launch_apk("com.netflix.mediaclient");
					break;
				}
			}
		};

		p3OnFocusChangeListener = new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Same scale, shadow and frame bookkeeping as on page 1, but for the app-centre
				// tiles and using white_frame3. After either branch, the loop at the end clears
				// the label of every shortcut button without focus. The focused shortcut's label
				// is filled in by scaleView_big_setShadow when its scale-up ends.
				int mTag = v.getId();

				if (hasFocus) {
					switch (mTag) {

					case R.id.main_appstore:
						scaleView_big_setShadow(all_appstore, shadow_appstore,"shadow1");
						current_view_para_set(all_appstore, button_appstore, true,
								white_frame3, wf_appstore);
						break;
					case R.id.main_myapp:
						scaleView_big_setShadow(all_myapp, shadow_myapp, "shadow4");
						current_view_para_set(all_myapp, button_myapp, false,
								white_frame3, wf_myapp);
						break;
					case R.id.main_localplay:
						scaleView_big_setShadow(all_localplay, shadow_localplay, "shadow4_2");
						current_view_para_set(all_localplay, button_localplay, false, white_frame3, wf_localplay);
						break;
					case R.id.main_appplus:
						scaleView_big_setShadow(all_appplus, shadow_appplus, "shadow2");
						current_view_para_set(all_appplus, button_appplus, true,
								white_frame3, wf_appplus);
						break;
					case R.id.main_appone:
						scaleView_big_setShadow(all_appone, shadow_appone, "shadow2");
						current_view_para_set(all_appone, button_appone, true,
								white_frame3, wf_appone);
						break;
					case R.id.main_apptwo:
						scaleView_big_setShadow(all_apptwo, shadow_apptwo, "shadow2");
						current_view_para_set(all_apptwo, button_apptwo, true,
								white_frame3, wf_apptwo);
						break;
					case R.id.main_appthree:
						scaleView_big_setShadow(all_appthree, shadow_appthree, "shadow2");
						current_view_para_set(all_appthree, button_appthree, true,
								white_frame3, wf_appthree);
						break;
					case R.id.main_appfour:
						scaleView_big_setShadow(all_appfour, shadow_appfour, "shadow5");
						current_view_para_set(all_appfour, button_appfour, false,
								white_frame3, wf_appfour);
						break;
					case R.id.main_appfive:
						scaleView_big_setShadow(all_appfive, shadow_appfive, "shadow2");
						current_view_para_set(all_appfive, button_appfive, true,
								white_frame3, wf_appfive);
						break;
					case R.id.main_appsix:
						scaleView_big_setShadow(all_appsix, shadow_appsix, "shadow5");
						current_view_para_set(all_appsix, button_appsix, false,
								white_frame3, wf_appsix);
						break;
					case R.id.main_appseven:
						scaleView_big_setShadow(all_appseven, shadow_appseven, "shadow2");
						current_view_para_set(all_appseven, button_appseven, true,
								white_frame3, wf_appseven);
						break;
					case R.id.main_appeight:
						scaleView_big_setShadow(all_appeight, shadow_appeight, "shadow5");
						current_view_para_set(all_appeight, button_appeight, false,
								white_frame3, wf_appeight);
						break;
					case R.id.main_appnine:
						scaleView_big_setShadow(all_appnine, shadow_appnine, "shadow2");
						current_view_para_set(all_appnine, button_appnine, true,
								white_frame3, wf_appnine);
						break;
					case R.id.main_appten:
						scaleView_big_setShadow(all_appten, shadow_appten, "shadow5");
						current_view_para_set(all_appten, button_appten, false,
								white_frame3, wf_appten);
						break;
					case R.id.main_appeleven:
						scaleView_big_setShadow(all_appeleven, shadow_appeleven, "shadow2");
						current_view_para_set(all_appeleven, button_appeleven, true,
								white_frame3, wf_appeleven);
					}
				} else {

					white_frame3.setVisibility(View.INVISIBLE);
					switch (mTag) {

					case R.id.main_appstore:
						shadow_appstore.setBackgroundResource(0);
						wf_appstore.setBackgroundResource(0);
						scaleView_original(all_appstore);
						break;
					case R.id.main_myapp:
						shadow_myapp.setBackgroundResource(0);
						wf_myapp.setBackgroundResource(0);
						scaleView_original(all_myapp);
						break;
					case R.id.main_localplay:
						shadow_localplay.setBackgroundResource(0);
						wf_localplay.setBackgroundResource(0);
						scaleView_original(all_localplay);
						break;

					case R.id.main_appplus:
						shadow_appplus.setBackgroundResource(0);
						wf_appplus.setBackgroundResource(0);
						scaleView_original(all_appplus);
						break;
					case R.id.main_appone:
						shadow_appone.setBackgroundResource(0);
						wf_appone.setBackgroundResource(0);
						scaleView_original(all_appone);
						break;
					case R.id.main_apptwo:
						shadow_apptwo.setBackgroundResource(0);
						wf_apptwo.setBackgroundResource(0);
						scaleView_original(all_apptwo);
						break;
					case R.id.main_appthree:
						shadow_appthree.setBackgroundResource(0);
						wf_appthree.setBackgroundResource(0);
						scaleView_original(all_appthree);
						break;
					case R.id.main_appfour:
						shadow_appfour.setBackgroundResource(0);
						wf_appfour.setBackgroundResource(0);
						scaleView_original(all_appfour);
						break;
					case R.id.main_appfive:
						shadow_appfive.setBackgroundResource(0);
						wf_appfive.setBackgroundResource(0);
						scaleView_original(all_appfive);
						break;
					case R.id.main_appsix:
						shadow_appsix.setBackgroundResource(0);
						wf_appsix.setBackgroundResource(0);
						scaleView_original(all_appsix);
						break;
					case R.id.main_appseven:
						shadow_appseven.setBackgroundResource(0);
						wf_appseven.setBackgroundResource(0);
						scaleView_original(all_appseven);
						break;
					case R.id.main_appeight:
						shadow_appeight.setBackgroundResource(0);
						wf_appeight.setBackgroundResource(0);
						scaleView_original(all_appeight);
						break;

					case R.id.main_appnine:
						shadow_appnine.setBackgroundResource(0);
						wf_appnine.setBackgroundResource(0);
						scaleView_original(all_appnine);
						break;

					case R.id.main_appten:
						shadow_appten.setBackgroundResource(0);
						wf_appten.setBackgroundResource(0);
						scaleView_original(all_appten);
						break;

					case R.id.main_appeleven:
						shadow_appeleven.setBackgroundResource(0);
						wf_appeleven.setBackgroundResource(0);
						scaleView_original(all_appeleven);
						break;

					}

				}

				if (hasFocus) {
					Message m3 = new Message();
					m3.what = 0;
					p3Handler.sendMessage(m3);
				}

				// The loop runs on both gain and loss. The bound 11 matches the sizes that
				// onCreate gives app_button and app_text.
				for (int i = 0; i < 11; i++)
					if (app_button[i].isFocused() == false) {
						app_text[i].setText(null);
						app_text[i].setBackgroundResource(0);
					}
			}
		};

		p3Handler = new Handler() {
			public void handleMessage(Message msg) {

				// Focus on any of the first seven tiles listed scrolls the row back to the left
				// edge, and any other tile scrolls it toward the right. The frame move runs after
				// the scroll has been started.
				if (button_appstore.isFocused() || button_myapp.isFocused()
						|| button_localplay.isFocused()
						|| button_appplus.isFocused() || button_appone.isFocused()
						|| button_apptwo.isFocused() || button_appthree.isFocused()) {
					horzontal_scrollview.smoothScrollTo(0, 0);
				} else {
					// The target x is the view width minus the scrollbar size.
					// HorizontalScrollView clamps a smooth scroll to its scroll range, so a row
					// that scrolls less than this stops at its right edge.
					horzontal_scrollview
							.smoothScrollTo(
									horzontal_scrollview.getWidth()
											- horzontal_scrollview
													.getScrollBarSize(), 0);
				}

				white_frame_animation(current_all_view, current_button_view,
						view_to_is_reflected, white_frame3);
			}
		};

		p3OnClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				switch (view.getId()) {
				case R.id.main_appstore:
					launch_apk("com.android.vending");
					break;
				case R.id.main_myapp:
					Intent to_myapp_Intent = new Intent();
					to_myapp_Intent.setClass(MainActivity.this, MyAppsActivity.class);
					startActivity(to_myapp_Intent);

					break;
				case R.id.main_localplay:
					// Launches the first video player package when it is installed. When it is
					// not, getPackageInfo throws NameNotFoundException, which leaves packageinfo
					// null, and the second package is launched instead. The exception is only
					// printed.
					PackageInfo packageinfo = null;

					try {
						packageinfo = getPackageManager().getPackageInfo("com.meson.videoplayer", 0);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					if (packageinfo != null)
						launch_apk("com.meson.videoplayer");
					else
						launch_apk("com.farcore.videoplayer");

					break;

				case R.id.main_appplus:

					Intent to_customapp_Intent = new Intent(MainActivity.this,CustomAppsActivity.class);
					startActivity(to_customapp_Intent);
					break;
				// The eleven shortcut buttons map to indexes 0 to 10 of mShortcuts.
				// launch_shortcut_app ignores an index at or beyond the current list size.
				case R.id.main_appone:
					launch_shortcut_app(0);
					break;
				case R.id.main_apptwo:
					launch_shortcut_app(1);
					break;
				case R.id.main_appthree:
					launch_shortcut_app(2);
					break;
				case R.id.main_appfour:
					launch_shortcut_app(3);
					break;
				case R.id.main_appfive:
					launch_shortcut_app(4);
					break;
				case R.id.main_appsix:
					launch_shortcut_app(5);
					break;
				case R.id.main_appseven:
					launch_shortcut_app(6);
					break;
				case R.id.main_appeight:
					launch_shortcut_app(7);
					break;
				case R.id.main_appnine:
					launch_shortcut_app(8);
					break;
				case R.id.main_appten:
					launch_shortcut_app(9);
					break;
				case R.id.main_appeleven:
					launch_shortcut_app(10);
					break;
				}
			}
		};

		p4OnFocusChangeListener = new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Page-4 tiles, framed by white_frame4. The news and weather tiles pass
				// mNewsLayout and view_weather as the button, because those tiles are layouts
				// rather than ImageButtons, and their ids are the ones this switch matches.
				int mTag = v.getId();
				if (hasFocus) {

					switch (mTag) {   

					case R.id.main_news:
						scaleView_big_setShadow(all_news, shadow_news, "shadow1");
						current_view_para_set(all_news, mNewsLayout, true,
								white_frame4, wf_news);
						break;

					case R.id.main_weather:

						scaleView_big_setShadow(all_weather, shadow_weather,"shadow6");
						current_view_para_set(all_weather, view_weather, false,
								white_frame4, wf_weather);

						break;
					case R.id.main_jiasu:

						scaleView_big_setShadow(all_jiasu, shadow_jiasu, "shadow2");
						current_view_para_set(all_jiasu, button_jiasu, true,
								white_frame4, wf_jiasu);
						break;
					case R.id.main_anzhuang:

						scaleView_big_setShadow(all_anzhuang, shadow_anzhuang,"shadow2");
						current_view_para_set(all_anzhuang, button_anzhuang, true,
								white_frame4, wf_anzhuang);
						break;
					case R.id.main_duopinghudong:

						scaleView_big_setShadow(all_duopinghudong, shadow_duopinghudong,"shadow2");
						current_view_para_set(all_duopinghudong, button_duopinghudong, true, white_frame4, wf_duopinghudong);
						break;
					case R.id.main_yaokong:

						scaleView_big_setShadow(all_yaokong, shadow_yaokong,"shadow1_2");
						current_view_para_set(all_yaokong, button_yaokong, true,
								white_frame4, wf_yaokong);
						break;

					}

				} else {

					white_frame4.setVisibility(View.INVISIBLE);
					switch (mTag) {
					case R.id.main_news:

						shadow_news.setBackgroundResource(0);
						wf_news.setBackgroundResource(0);
						scaleView_original(all_news);

						break;
					case R.id.main_weather:

						shadow_weather.setBackgroundResource(0);
						wf_weather.setBackgroundResource(0);
						scaleView_original(all_weather);
						break;
					case R.id.main_jiasu:
						shadow_jiasu.setBackgroundResource(0);
						wf_jiasu.setBackgroundResource(0);
						scaleView_original(all_jiasu);
						break;
					case R.id.main_anzhuang:
						shadow_anzhuang.setBackgroundResource(0);
						wf_anzhuang.setBackgroundResource(0);
						scaleView_original(all_anzhuang);
						break;
					case R.id.main_duopinghudong:

						shadow_duopinghudong.setBackgroundResource(0);
						wf_duopinghudong.setBackgroundResource(0);
						scaleView_original(all_duopinghudong);
						break;
					case R.id.main_yaokong:

						shadow_yaokong.setBackgroundResource(0);
						wf_yaokong.setBackgroundResource(0);
						scaleView_original(all_yaokong);
						break;
					}

				}
				if (hasFocus) {
					Message m4 = new Message();
					m4.what = 0;
					p4Handler.sendMessage(m4);
				}
			}
		};

		p4Handler = new Handler() {
			public void handleMessage(Message msg) {

				white_frame_animation(current_all_view, current_button_view,
						view_to_is_reflected, white_frame4);

			}
		};

		p4OnClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Only weather, anzhuang, duopinghudong and yaokong are handled here. onCreate
				// replaces button_jiasu's listener with the cache-cleaning one, and the news tile
				// uses mNewsClickListener.
				switch (view.getId()) {
				case R.id.main_weather:
					Intent to_weather_Intent = new Intent();
					to_weather_Intent.setClass(MainActivity.this,
							WeatherActivity.class);
					startActivity(to_weather_Intent);
					break;
				case R.id.main_anzhuang:
					launch_apk("com.amlogic.miracast");
					break;
				case R.id.main_duopinghudong:
					launch_apk("com.amlogic.mediacenter");
					break;
				case R.id.main_yaokong:
					launch_apk("com.android.service.remotecontrol");
					break;
				}
			}
		};

		p5OnFocusChangeListener = new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Settings tiles, framed by white_frame5. Tiles 1 to 5 are treated as unreflected
				// and tiles 6 to 10 as reflected, which changes the frame height and the vertical
				// centre used.
				int mTag = v.getId();
				if (hasFocus) {

					switch (mTag) {
					case R.id.main_settings1:
						scaleView_big_setShadow(all_settings1, shadow_settings1,"shadow8");
						current_view_para_set(all_settings1, button_settings1,
								false, white_frame5, wf_settings1);
						break;
					case R.id.main_settings2:
						scaleView_big_setShadow(all_settings2, shadow_settings2,"shadow5");
						current_view_para_set(all_settings2, button_settings2,
								false, white_frame5, wf_settings2);
						break;
					case R.id.main_settings3:
						scaleView_big_setShadow(all_settings3, shadow_settings3,"shadow5");
						current_view_para_set(all_settings3, button_settings3,
								false, white_frame5, wf_settings3);
						break;
					case R.id.main_settings4:
						scaleView_big_setShadow(all_settings4, shadow_settings4,"shadow5");
						current_view_para_set(all_settings4, button_settings4,
								false, white_frame5, wf_settings4);
						break;
					case R.id.main_settings5:
						scaleView_big_setShadow(all_settings5, shadow_settings5,"shadow5_2");
						current_view_para_set(all_settings5, button_settings5,
								false, white_frame5, wf_settings5);
						break;
					case R.id.main_settings6:
						scaleView_big_setShadow(all_settings6, shadow_settings6,"shadow9");
						current_view_para_set(all_settings6, button_settings6,
								true, white_frame5, wf_settings6);
						break;
					case R.id.main_settings7:
						scaleView_big_setShadow(all_settings7, shadow_settings7,"shadow2");
						current_view_para_set(all_settings7, button_settings7,
								true, white_frame5, wf_settings7);
						break;
					case R.id.main_settings8:
						scaleView_big_setShadow(all_settings8, shadow_settings8,"shadow2");
						current_view_para_set(all_settings8, button_settings8,
								true, white_frame5, wf_settings8);
						break;

					case R.id.main_settings9:
						scaleView_big_setShadow(all_settings9, shadow_settings9,"shadow2");
						current_view_para_set(all_settings9, button_settings9,
								true, white_frame5, wf_settings9);
						break;

					case R.id.main_settings10:
						scaleView_big_setShadow(all_settings10, shadow_settings10,"shadow10");
						current_view_para_set(all_settings10, button_settings10,
								true, white_frame5, wf_settings10);
						break;
					}
				} else {
					white_frame5.setVisibility(View.INVISIBLE);

					switch (mTag) {
					case R.id.main_settings1:
						shadow_settings1.setBackgroundResource(0);
						wf_settings1.setBackgroundResource(0);
						scaleView_original(all_settings1);
						break;
					case R.id.main_settings2:
						shadow_settings2.setBackgroundResource(0);
						wf_settings2.setBackgroundResource(0);
						scaleView_original(all_settings2);
						break;
					case R.id.main_settings3:
						shadow_settings3.setBackgroundResource(0);
						wf_settings3.setBackgroundResource(0);
						scaleView_original(all_settings3);
						break;
					case R.id.main_settings4:
						shadow_settings4.setBackgroundResource(0);
						wf_settings4.setBackgroundResource(0);
						scaleView_original(all_settings4);
						break;

					case R.id.main_settings5:
						shadow_settings5.setBackgroundResource(0);
						wf_settings5.setBackgroundResource(0);
						scaleView_original(all_settings5);

						break;

					case R.id.main_settings6:
						shadow_settings6.setBackgroundResource(0);
						wf_settings6.setBackgroundResource(0);
						scaleView_original(all_settings6);
						break;
					case R.id.main_settings7:
						shadow_settings7.setBackgroundResource(0);
						wf_settings7.setBackgroundResource(0);
						scaleView_original(all_settings7);
						break;

					case R.id.main_settings8:
						shadow_settings8.setBackgroundResource(0);
						wf_settings8.setBackgroundResource(0);
						scaleView_original(all_settings8);
						break;
					case R.id.main_settings9:
						shadow_settings9.setBackgroundResource(0);
						wf_settings9.setBackgroundResource(0);
						scaleView_original(all_settings9);
						break;

					case R.id.main_settings10:
						shadow_settings10.setBackgroundResource(0);
						wf_settings10.setBackgroundResource(0);
						scaleView_original(all_settings10);
						break;
					}

				}
				if (hasFocus) {
					Message m5 = new Message();
					m5.what = 0;
					p5Handler.sendMessage(m5);
				}
			}
		};
		p5Handler = new Handler() {
			public void handleMessage(Message msg) {

				white_frame_animation(current_all_view, current_button_view,
						view_to_is_reflected, white_frame5);

			}
		};

		p5OnClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tile opens a fixed component by explicit package and class name, so that
				// exact component must exist on the device. The tenth tile opens the platform
				// Settings app.
				Intent local = new Intent();
				int mTag = v.getId();
				switch (mTag) {

				case R.id.main_settings1:
					local.setComponent(new ComponentName("com.veldanix.settings",
							"com.veldanix.settings.EthernetSettings"));
					startActivity(local);
					break;
				case R.id.main_settings2:
					local.setComponent(new ComponentName("com.veldanix.settings",
							"com.veldanix.settings.WifiSettings"));

					startActivity(local);
					break;
				case R.id.main_settings3:
					local.setComponent(new ComponentName("com.veldanix.settings",
							"com.veldanix.settings.ScreenSettings"));
					startActivity(local);
					break;
				case R.id.main_settings4:
					local.setComponent(new ComponentName("com.veldanix.settings",
							"com.veldanix.settings.ScreenScaleSettings"));

					startActivity(local);
					break;
				case R.id.main_settings5:
					local.setComponent(new ComponentName("com.veldanix.settings",
							"com.veldanix.settings.FirmwareUpdateSettings"));

					startActivity(local);
					break;
				case R.id.main_settings6:
					local.setComponent(new ComponentName("com.veldanix.settings",
							"com.veldanix.settings.LanguageSettings"));
					startActivity(local);
					break;
				case R.id.main_settings7:
					local.setComponent(new ComponentName("com.veldanix.settings",
							"com.veldanix.settings.NetSpeedSettings"));
					startActivity(local);
					break;
				case R.id.main_settings8:
					local.setComponent(new ComponentName("com.veldanix.settings",
							"com.veldanix.settings.BootAutoRun"));
					startActivity(local);
					break;

				case R.id.main_settings9:
					local.setComponent(new ComponentName("com.veldanix.settings",
							"com.veldanix.settings.DeviceInfo"));
					startActivity(local);
					break;
				case R.id.main_settings10:
					local.setComponent(new ComponentName("com.android.settings",
							"com.android.settings.Settings"));
					startActivity(local);
					break;
				}
			}
		};

		/* Time update */
		updateThread = new Runnable() {

			public void run() {
				// Posting the next run before the refresh gives one refresh about every 10 s. With
				// HH:mm display the label can therefore trail a minute change by up to about 10 s.
				handler_time.postDelayed(updateThread, 10000);
				setTime_text();
			}

		};

		/*
		 * USB handler
		 */
		usb_handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// Only code 5, sent by the mount receiver's thread, is handled. It turns the icon
				// on when either USB path has entries and leaves the icon unchanged otherwise.
				switch (msg.what) {
				case 5:
					try {
						if ((getUSB(usbPath_rockchip)) || (getUSB(usbPath_amlogic))) {
							usb_status.setImageResource(R.drawable.usb_on);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

				default:
					break;
				}
			}
		};

		netLisener = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// Any connectivity or Wi-Fi state broadcast re-runs testNetwork. That refreshes
				// both icons and, when a network is connected, reloads weather and news.
				testNetwork();
			}

		};

		/*
		 * USB status Change (on/off)
		 */
		sdcardListener = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {

				// On a mount it waits 1 s on a new thread and then asks usb_handler to check the
				// directories, so the listing runs on the handler's thread after the mount has had
				// time to appear. On removal it checks at once and shows off only when both paths
				// are empty. The filter's other actions reach this receiver but change nothing.
				String USB_OK = Intent.ACTION_MEDIA_MOUNTED;

				String USB_NO = Intent.ACTION_MEDIA_REMOVED;
				if (intent.getAction().equals(USB_OK)) {
					Thread usb_thread = new Thread() {
						public void run() {
							try {
								sleep(1000);
								usb_handler
										.sendEmptyMessage(SET_USB_STAT);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					};
					usb_thread.start();

				}
				if(intent.getAction().equals(USB_NO)){
					if (!((getUSB(usbPath_rockchip)) || (getUSB(usbPath_amlogic)))) {
						usb_status.setImageResource(R.drawable.usb_off);
					}
				}

			}

		};

		mNewsClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startNews();
			}
		};

		/* Shows the update dialog once when an update is pending */
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// beginUpdate is static and starts false. Only onResume's update thread posts
				// here, and only after seeing beginUpdate true. Clearing it after show keeps later
				// messages from trying again.
				if (dialog_ug == null && beginUpdate) {
					dialog_ug = new AlertDialog.Builder(MainActivity.this)
							.setIcon(android.R.drawable.ic_dialog_info)
							.setTitle(MainActivity.this.getString(R.string.main_update_title))
							.setMessage(updateInfo)
							.setPositiveButton(MainActivity.this.getString(R.string.main_update_yes),
									new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Yes starts a service by the START_DOWNLOAD action string. No
									// only lets the dialog dismiss.
									MainActivity.this.startService(new Intent("com.example.m8launcher.START_DOWNLOAD"));
								}
							})
							.setNegativeButton(MainActivity.this.getString(R.string.main_update_no),
									new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int whichButton) {
								}
							}).create();
					dialog_ug.show();
					beginUpdate = false;
				}
			}
		};
	}

	/*receive wifi and ethernet connect status*/
	private ConnectivityManager CM;
	private WifiManager mWiFiManager;
	ImageView net_status;
	AudioManager audiomanage;

	//管理中间ViewFilpper
	private ViewFlipper mViewFlipper;			//viewflipper实例 
	/**
	 * The right pair is used when moving to an earlier page, and the left pair when moving to a
	 * later page. Each key and swipe path installs its pair before changing the displayed child.
	 */
	private Animation mRightInAnimation;
	private Animation mRightOutAnimation;
	//水平动画效果 从左向右滑动
	private Animation mLeftInAnimation;
	private Animation mLeftOutAnimation;

	/**
	 * Highlight bar that cate_text_animation slides under the focused tab. current_view_para_set
	 * clears its focused image when a tile takes focus.
	 */
	ImageView category;				//一级菜单的控件实例
	//一级界面的4个标题
	TextView cate_recommend;		//一级菜单的控件实例
	TextView cate_appcenter;		//一级菜单的控件实例
	TextView cate_inteligen;		//一级菜单的控件实例
	TextView cate_settings;			//一级菜单的控件实例

	/*page1*/
	ImageView shadow_huashu;
	ImageView shadow_drama;
	ImageView shadow_course;
	ImageView shadow_music;
	ImageView shadow_carton;
	ImageView gitv_people;
	ImageView gitv_logo;
	ImageView shadow_gitv;
	ImageView shadow_glive;

	/* Page1 */
	ImageButton button_huashu;
	ImageButton button_drama;
	ImageButton button_course;
	ImageButton button_music;
	ImageButton button_carton;
	ImageButton button_gitv;
	ImageButton button_glive;

	//用于存取relativelayout.
	RelativeLayout all_huashu;
	RelativeLayout all_drama;
	RelativeLayout all_music;
	RelativeLayout all_carton;
	RelativeLayout all_gitv;
	RelativeLayout all_glive;
	RelativeLayout all_course;

	/*page3*/
	private List<App> mShortcuts;

	/*fixed button loacation. this button include App store and myapp*/
	ImageView shadow_appstore;
	ImageView shadow_myapp;
	ImageView shadow_localplay;
	/* Page3 */
	ImageButton button_appstore;
	ImageButton button_myapp;
	ImageButton button_localplay;	
	FrameLayout all_appstore;
	FrameLayout all_myapp;
	FrameLayout all_localplay;

	/*application icons*/
	ImageView shadow_appone;
	ImageView shadow_apptwo;
	ImageView shadow_appthree;

	ImageButton button_appone;
	ImageButton button_apptwo;
	ImageButton button_appthree;

	ImageView shadow_appplus;
	ImageView shadow_appfour;
	ImageView shadow_appfive;
	ImageView shadow_appsix;
	ImageView shadow_appseven;
	ImageView shadow_appeight;
	ImageView shadow_appnine;
	ImageView shadow_appten;
	ImageView shadow_appeleven;

	ImageButton button_appplus;
	ImageButton button_appfour;
	ImageButton button_appfive;
	ImageButton button_appsix;
	ImageButton button_appseven;
	ImageButton button_appeight;
	ImageButton button_appnine;
	ImageButton button_appten;
	ImageButton button_appeleven;
	/**
	 * This array maps a shortcut index to its button and is filled in onCreate with 11 entries.
	 * The key handlers index it by shortcut position, so it must be at least as long as
	 * mShortcuts.
	 */
	ImageButton[] app_button;

	/*this restore the button's location which may or not to want to dispaly*/
	FrameLayout all_appone;
	FrameLayout all_apptwo;
	FrameLayout all_appthree;
	FrameLayout all_appplus;
	FrameLayout all_appfour;
	FrameLayout all_appfive;
	FrameLayout all_appsix;
	FrameLayout all_appseven;
	FrameLayout all_appeight;
	FrameLayout all_appnine;
	FrameLayout all_appten;
	FrameLayout all_appeleven;

	/* Main Ui */
	HorizontalScrollView horzontal_scrollview;
	/**
	 * Icon and label views for each shortcut slot, index-aligned with app_button. loadShortcuts
	 * fills the icons, and a label only shows while its button is focused.
	 */
	ImageView[] app_image;
	TextView[]  app_text;

	/*page 4*/
	ImageView shadow_news;
	ImageView shadow_jiasu;
	ImageView shadow_anzhuang;
	ImageView shadow_duopinghudong;

	ImageButton button_jiasu;
	ImageButton button_anzhuang;
	ImageButton button_duopinghudong;
	ImageButton button_yaokong;

	RelativeLayout all_news;
	RelativeLayout all_weather;
	RelativeLayout all_jiasu;
	RelativeLayout all_anzhuang;
	RelativeLayout all_duopinghudong;
	RelativeLayout all_yaokong;

	/**
	 * Created once in onCreate, so stopRepeatingServices can cancel the same alarms in onDestroy.
	 */
	private PendingIntent mWeatherAlarmSender;
	private PendingIntent mNewsAlarmSender;
	private View mNewsLayout;
	private TextView mNewsTitle;
	private TextView mNewsDescription;
	private PreferencesUtils mPreferencesUtil;
	private WeatherReceiver mWeatherReceiver;
	private NewsReceiver mNewsReceiver;

	/*viewflipper's page5 hold the variable*/
	ImageView shadow_settings1;
	ImageView shadow_settings2;
	ImageView shadow_settings3;
	ImageView shadow_settings4;
	ImageView shadow_settings5;
	ImageView shadow_settings6;

	/* Page5 */
	ImageButton button_settings1;
	ImageButton button_settings2;
	ImageButton button_settings3;
	ImageButton button_settings4;
	ImageButton button_settings5;
	ImageButton button_settings6;
	ImageButton button_settings7;
	ImageButton button_settings8;
	ImageButton button_settings9;
	ImageButton button_settings10;

	FrameLayout all_settings1;
	FrameLayout all_settings2;
	FrameLayout all_settings3;
	FrameLayout all_settings4;
	FrameLayout all_settings5;
	FrameLayout all_settings6;
	FrameLayout all_settings7;
	FrameLayout all_settings8;
	FrameLayout all_settings9;
	FrameLayout all_settings10;

	/**
	 * Static, so these values persist across activity instances in the same process. onCreate sets
	 * them from the display size each time the activity is created.
	 */
	static boolean from_720_flat = false;
	static boolean Is_1080_flat = true;
	static boolean Is_changed_system_resolution = false;

	/**
	 * Stays zero until the first onCreate, which is why a stored height of zero never counts as a
	 * resolution change.
	 */
	static int current_resolution_width  = 0;
	static int current_resolution_hight  = 0;

	Context mContext;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters in this method: views must be bound before the listeners that read them
        // can fire, and mShortcuts is only built in onResume, which runs before any key or flip
        // event can reach the handlers that use it.
        super.onCreate(savedInstanceState); 
        Log.v("M8Launcher", "onCreate()");        
        setContentView(R.layout.activity_main);

        mContext = this;
        audiomanage = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);

        // getMetrics fills the metrics of the default display, which decide both the
        // resolution-change flag and the 1080 or 720 classification below.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Log.v("M8Launcher", "system resolution ==" + dm.widthPixels + "*" + dm.heightPixels);

        //记录分辨率的高度是否和上一次不同
        if(current_resolution_hight != dm.heightPixels && current_resolution_hight != 0) {
            Is_changed_system_resolution = true;
        } else {
        	Is_changed_system_resolution = false;
        }
        // The new size is stored after the comparison, so the next instance compares against this
        // one. Example: a stored 720 followed by a new 1080 marks a change, while the first run,
        // with 0 stored, does not.
        current_resolution_width = dm.widthPixels;
        current_resolution_hight = dm.heightPixels;

        // Example: 1920x1080 fails the first test, since 1080 is not above 1080, but passes the
        // second with height over 720 and width over 1280. 1280x720 falls through to the 720
        // branch.
        if(dm.heightPixels > 1080) {//高度大于1080
        	Is_1080_flat = true;
        } else if(dm.heightPixels > 720 && dm.widthPixels > 1280) {//分辨率基于720,判定是否为1920 * 1080.
        	Is_1080_flat = true; 
        } else {//否则判定为720平台
        	from_720_flat = true; 
        	Is_1080_flat = false;  
        }

        /* CategoryFirst Page */
        /*net work status*/
		net_status = (ImageView)findViewById(R.id.net_status);

	    wifi_status = (ImageView)findViewById(R.id.wifi_status);

	    usb_status = (ImageView)findViewById(R.id.usb_status);

	    time_text = (TextView)findViewById(R.id.time);

	    // The first refresh runs once onCreate returns control to the looper, and time_text is
	    // already bound by then.
	    handler_time.post(updateThread);

	    IntentFilter netFilter = new IntentFilter();
	    netFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
	    netFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
	    // Priority only affects the order among receivers of ordered broadcasts.
	    netFilter.setPriority(1000);

	    // Registered together with sdcardListener and bootLisener; onDestroy unregisters all
	    // three.
	    registerReceiver(netLisener, netFilter);
        // Assigned after registration. That is sufficient because a receiver registered without a
        // handler runs on this main thread, so it cannot fire until onCreate returns.
        CM=(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        mWiFiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

	    IntentFilter sdcardFilter = new IntentFilter();
	    sdcardFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
	    sdcardFilter.addAction(Intent.ACTION_MEDIA_EJECT);
	    sdcardFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
	    sdcardFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
	    sdcardFilter.addAction(Intent.ACTION_UMS_CONNECTED);
	    sdcardFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);	            	  
	    // Media broadcasts carry a file: data URI, and a filter with actions but no scheme would
	    // match none of them.
	    sdcardFilter.addDataScheme("file");
	    registerReceiver(sdcardListener, sdcardFilter);

	    // Sets the initial USB icon, because the mount receiver only reacts to later changes.
	    try {
        	if(getUSB(usbPath_rockchip) || getUSB(usbPath_amlogic)){
        		usb_status.setImageResource(R.drawable.usb_on);         		
        	}else{
        		usb_status.setImageResource(R.drawable.usb_off);
        	}

        } catch (Exception e) {
            e.printStackTrace();
        }	    

		IntentFilter pckFilter = new IntentFilter();
		pckFilter.addAction("android.intent.action.BOOT_COMPLETED");
		// Registered at runtime, so the boot broadcast only reaches bootLisener if this activity
		// already exists when the broadcast is sent.
		registerReceiver(bootLisener, pckFilter);

        // 初始化

        /*一级菜单控件*/
        category = (ImageView)findViewById(R.id.category);
        cate_recommend = (TextView)findViewById(R.id.category_recommend);
        cate_appcenter = (TextView)findViewById(R.id.category_app_center);
        cate_inteligen = (TextView)findViewById(R.id.category_intelligence);
        cate_settings = (TextView)findViewById(R.id.category_settings);

        /*一级菜单控件监听事件*/
        cate_recommend.setOnFocusChangeListener(textOnFocusChangeListener);
        cate_appcenter.setOnFocusChangeListener(textOnFocusChangeListener);
        cate_inteligen.setOnFocusChangeListener(textOnFocusChangeListener);
        cate_settings.setOnFocusChangeListener(textOnFocusChangeListener);

        /*一级菜单控件滑动事件监听*/
        cate_recommend.setOnGenericMotionListener(myOnGenericMotionListener);
        cate_appcenter.setOnGenericMotionListener(myOnGenericMotionListener);
        cate_inteligen.setOnGenericMotionListener(myOnGenericMotionListener);
        cate_settings.setOnGenericMotionListener(myOnGenericMotionListener);

        /*一级菜单控件字体颜色*/
        image_bringToFront("cate_text");
        // The tab labels have just been raised to the top of their parent's drawing order.
        // Recommend starts white and the other three tabs start dark grey.
        cate_recommend.setTextColor(Color.WHITE);
        cate_appcenter.setTextColor(Color.DKGRAY);
        cate_inteligen.setTextColor(Color.DKGRAY);
        cate_settings.setTextColor(Color.DKGRAY);

        /*PageRecommend*/ 
        /*the button_**层     所在的控件*/ 
        button_huashu = (ImageButton)findViewById(R.id.main_huashu);        
        button_gitv = (ImageButton)findViewById(R.id.main_gitv);
        button_drama = (ImageButton)findViewById(R.id.main_drama);
        button_course = (ImageButton)findViewById(R.id.main_course);
        button_music = (ImageButton)findViewById(R.id.main_music);
        button_carton = (ImageButton)findViewById(R.id.main_carton);
        button_glive = (ImageButton)findViewById(R.id.main_glive);

        /*the button_**层     获取焦点时监听*/ 
        button_huashu.setOnFocusChangeListener(mOnFocusChangeListener);
        button_gitv.setOnFocusChangeListener(mOnFocusChangeListener);
        button_drama.setOnFocusChangeListener(mOnFocusChangeListener);
        button_course.setOnFocusChangeListener(mOnFocusChangeListener);
        button_music.setOnFocusChangeListener(mOnFocusChangeListener);
        button_carton.setOnFocusChangeListener(mOnFocusChangeListener);
        button_glive.setOnFocusChangeListener(mOnFocusChangeListener);

        /*the button_**层     点击时监听*/ 
        button_huashu.setOnClickListener(p1OnClickListener);
        button_gitv.setOnClickListener(p1OnClickListener);
        button_drama.setOnClickListener(p1OnClickListener);
        button_course.setOnClickListener(p1OnClickListener);
        button_music.setOnClickListener(p1OnClickListener);
        button_carton.setOnClickListener(p1OnClickListener);
        button_glive.setOnClickListener(p1OnClickListener);

        /*图片下的倒影*/
        every_bottom_reflected_image("page1");

        /*page1各项的布局和阴影*/
        all_huashu = (RelativeLayout)findViewById(R.id.all_huashu);
        shadow_huashu = (ImageView)findViewById(R.id.shadow_huashu);
        all_drama = (RelativeLayout)findViewById(R.id.all_drama);
        shadow_drama = (ImageView)findViewById(R.id.shadow_drama);
        all_music = (RelativeLayout)findViewById(R.id.all_music);
        shadow_music = (ImageView)findViewById(R.id.shadow_music);
        all_carton = (RelativeLayout)findViewById(R.id.all_carton);
		shadow_carton = (ImageView)findViewById(R.id.shadow_carton);
		all_glive = (RelativeLayout)findViewById(R.id.all_glive);
		shadow_glive = (ImageView)findViewById(R.id.shadow_glive);
        all_gitv = (RelativeLayout)findViewById(R.id.all_gitv);
        shadow_gitv = (ImageView)findViewById(R.id.shadow_gitv);
        all_course = (RelativeLayout)findViewById(R.id.all_course);
        shadow_course = (ImageView)findViewById(R.id.shadow_course);

        /*动态改变控件的背景*/
        gitv_logo = (ImageView)findViewById(R.id.gitv_logo);
        gitv_people = (ImageView)findViewById(R.id.gitv_people);
        gitv_logo.setBackgroundResource(R.drawable.gitv_logo);
        gitv_people.setBackgroundResource(R.drawable.gitv_people);

        /*获取焦点框*/
        white_frame = (ImageView)findViewById(R.id.white_frame);
        white_frame.setVisibility(View.INVISIBLE);

        wf_huashu = (ImageView)findViewById(R.id.wf_huashu);
        wf_music = (ImageView)findViewById(R.id.wf_music);
        wf_gitv = (ImageView)findViewById(R.id.wf_gitv);
        wf_course = (ImageView)findViewById(R.id.wf_course);
        wf_drama = (ImageView)findViewById(R.id.wf_drama);
        wf_carton = (ImageView)findViewById(R.id.wf_carton);
        wf_glive = (ImageView)findViewById(R.id.wf_glive);

        /*PageApp*/

        /*固定的三个图片，App store myapp localplay*/
        button_appstore = (ImageButton)findViewById(R.id.main_appstore);
        all_appstore = (FrameLayout)findViewById(R.id.all_appstore);
        shadow_appstore = (ImageView)findViewById(R.id.shadow_appstore);

        button_myapp = (ImageButton)findViewById(R.id.main_myapp);
        all_myapp = (FrameLayout)findViewById(R.id.all_myapp);
        shadow_myapp = (ImageView)findViewById(R.id.shadow_myapp);

        button_localplay = (ImageButton)findViewById(R.id.main_localplay);
        all_localplay = (FrameLayout)findViewById(R.id.all_localplay);
        shadow_localplay = (ImageView)findViewById(R.id.shadow_localplay);

        /*应用图标*/
        button_appone = (ImageButton)findViewById(R.id.main_appone);
        all_appone = (FrameLayout)findViewById(R.id.all_appone);
        shadow_appone = (ImageView)findViewById(R.id.shadow_appone);

        button_apptwo = (ImageButton)findViewById(R.id.main_apptwo);
        all_apptwo = (FrameLayout)findViewById(R.id.all_apptwo);
        shadow_apptwo = (ImageView)findViewById(R.id.shadow_apptwo);

        button_appthree = (ImageButton)findViewById(R.id.main_appthree);
        all_appthree = (FrameLayout)findViewById(R.id.all_appthree);
        shadow_appthree = (ImageView)findViewById(R.id.shadow_appthree);

        button_appplus = (ImageButton)findViewById(R.id.main_appplus);
        all_appplus = (FrameLayout)findViewById(R.id.all_appplus);
        shadow_appplus = (ImageView)findViewById(R.id.shadow_appplus);

        button_appfour = (ImageButton)findViewById(R.id.main_appfour);
        all_appfour = (FrameLayout)findViewById(R.id.all_appfour);
        shadow_appfour = (ImageView)findViewById(R.id.shadow_appfour);

        button_appfive = (ImageButton)findViewById(R.id.main_appfive);
        all_appfive = (FrameLayout)findViewById(R.id.all_appfive);
        shadow_appfive = (ImageView)findViewById(R.id.shadow_appfive);

        button_appsix = (ImageButton)findViewById(R.id.main_appsix);
        all_appsix = (FrameLayout)findViewById(R.id.all_appsix);
        shadow_appsix = (ImageView)findViewById(R.id.shadow_appsix);

        button_appseven = (ImageButton)findViewById(R.id.main_appseven);
        all_appseven = (FrameLayout)findViewById(R.id.all_appseven);
        shadow_appseven = (ImageView)findViewById(R.id.shadow_appseven);

        button_appeight = (ImageButton)findViewById(R.id.main_appeight);
        all_appeight = (FrameLayout)findViewById(R.id.all_appeight);
        shadow_appeight = (ImageView)findViewById(R.id.shadow_appeight);

        button_appnine = (ImageButton)findViewById(R.id.main_appnine);
        all_appnine = (FrameLayout)findViewById(R.id.all_appnine);
        shadow_appnine = (ImageView)findViewById(R.id.shadow_appnine);

        button_appten = (ImageButton)findViewById(R.id.main_appten);        
        all_appten = (FrameLayout)findViewById(R.id.all_appten);
        shadow_appten = (ImageView)findViewById(R.id.shadow_appten);

        button_appeleven = (ImageButton)findViewById(R.id.main_appeleven);  
        all_appeleven = (FrameLayout)findViewById(R.id.all_appeleven);
        shadow_appeleven = (ImageView)findViewById(R.id.shadow_appeleven);

        every_bottom_reflected_image("page3");

        /*page3的图片焦点框*/
        white_frame3 = (ImageView)findViewById(R.id.white_frame3);
        white_frame3.setVisibility(View.INVISIBLE);

        wf_appstore = (ImageView)findViewById(R.id.wf_appstore);
        wf_myapp = (ImageView)findViewById(R.id.wf_myapp);
        wf_localplay = (ImageView)findViewById(R.id.wf_localplay);

        wf_appplus = (ImageView)findViewById(R.id.wf_appplus);

        wf_appone = (ImageView)findViewById(R.id.wf_appone);
        wf_apptwo = (ImageView)findViewById(R.id.wf_apptwo);
        wf_appthree = (ImageView)findViewById(R.id.wf_appthree);
        wf_appfour = (ImageView)findViewById(R.id.wf_appfour);
        wf_appfive = (ImageView)findViewById(R.id.wf_appfive);
        wf_appsix = (ImageView)findViewById(R.id.wf_appsix);
        wf_appseven= (ImageView)findViewById(R.id.wf_appseven);        
        wf_appeight = (ImageView)findViewById(R.id.wf_appeight);
        wf_appnine = (ImageView)findViewById(R.id.wf_appnine);
        wf_appten = (ImageView)findViewById(R.id.wf_appten);
        wf_appeleven = (ImageView)findViewById(R.id.wf_appeleven);

        /*page3上的15个图标焦点监听*/
        button_appstore.setOnFocusChangeListener(p3OnFocusChangeListener);
        button_myapp.setOnFocusChangeListener(p3OnFocusChangeListener);
        button_localplay.setOnFocusChangeListener(p3OnFocusChangeListener);

        button_appone.setOnFocusChangeListener(p3OnFocusChangeListener);
        button_apptwo.setOnFocusChangeListener(p3OnFocusChangeListener);
        button_appthree.setOnFocusChangeListener(p3OnFocusChangeListener);

        button_appplus.setOnFocusChangeListener(p3OnFocusChangeListener);

        button_appfour.setOnFocusChangeListener(p3OnFocusChangeListener);
        button_appfive.setOnFocusChangeListener(p3OnFocusChangeListener);
        button_appsix.setOnFocusChangeListener(p3OnFocusChangeListener);
        button_appseven.setOnFocusChangeListener(p3OnFocusChangeListener);

        button_appeight.setOnFocusChangeListener(p3OnFocusChangeListener);
        button_appnine.setOnFocusChangeListener(p3OnFocusChangeListener);
        button_appten.setOnFocusChangeListener(p3OnFocusChangeListener);
        button_appeleven.setOnFocusChangeListener(p3OnFocusChangeListener);

        /*page3上的15个图标点击事件监听*/
        button_appstore.setOnClickListener(p3OnClickListener);
        button_myapp.setOnClickListener(p3OnClickListener);
        button_localplay.setOnClickListener(p3OnClickListener);

        button_appone.setOnClickListener(p3OnClickListener);
        button_apptwo.setOnClickListener(p3OnClickListener);
        button_appthree.setOnClickListener(p3OnClickListener);

        button_appplus.setOnClickListener(p3OnClickListener);

        button_appfour.setOnClickListener(p3OnClickListener);
        button_appfive.setOnClickListener(p3OnClickListener);
        button_appsix.setOnClickListener(p3OnClickListener);
        button_appseven.setOnClickListener(p3OnClickListener);

        button_appeight.setOnClickListener(p3OnClickListener);
        button_appnine.setOnClickListener(p3OnClickListener);
        button_appten.setOnClickListener(p3OnClickListener);
        button_appeleven.setOnClickListener(p3OnClickListener);

        /*the value of application button*/
        app_button = new ImageButton[11];
        app_button[0] = button_appone;
        app_button[1] = button_apptwo;
        app_button[2] = button_appthree;
        app_button[3] = button_appfour;
        app_button[4] = button_appfive;
        app_button[5] = button_appsix;
        app_button[6] = button_appseven;
        app_button[7] = button_appeight;
        app_button[8] = button_appnine;
        app_button[9] = button_appten;
        app_button[10] = button_appeleven;

        /*scroll view水平滚动*/
        horzontal_scrollview = (HorizontalScrollView)findViewById(R.id.horizontal_scrollview);

        // Sized 11 like app_button. loadShortcuts and the focus code walk all 11 slots by index,
        // so the three arrays must stay the same length.
        app_image = new ImageView[11];
        app_text = new TextView[11];

        app_image[0] = (ImageView)findViewById(R.id.image_one);
        app_text[0] = (TextView)findViewById(R.id.text_one);
        app_image[1] = (ImageView)findViewById(R.id.image_two);  
        app_text[1] = (TextView)findViewById(R.id.text_two);
        app_image[2] = (ImageView)findViewById(R.id.image_three);  
        app_text[2] = (TextView)findViewById(R.id.text_three);

        app_image[3] = (ImageView)findViewById(R.id.image_four);
        app_text[3] = (TextView)findViewById(R.id.text_four);
        app_image[4] = (ImageView)findViewById(R.id.image_five);
        app_text[4] = (TextView)findViewById(R.id.text_five);
        app_image[5] = (ImageView)findViewById(R.id.image_six);        
        app_text[5] = (TextView)findViewById(R.id.text_six);
        app_image[6] = (ImageView)findViewById(R.id.image_seven);
        app_text[6] = (TextView)findViewById(R.id.text_seven);
        app_image[7] = (ImageView)findViewById(R.id.image_eight);
        app_text[7] = (TextView)findViewById(R.id.text_eight);
        app_image[8] = (ImageView)findViewById(R.id.image_nine);
        app_text[8] = (TextView)findViewById(R.id.text_nine);
        app_image[9] = (ImageView)findViewById(R.id.image_ten);
        app_text[9] = (TextView)findViewById(R.id.text_ten);
        app_image[10] = (ImageView)findViewById(R.id.image_eleven);
        app_text[10] = (TextView)findViewById(R.id.text_eleven);

        /*Page 4*/
        all_news = (RelativeLayout)findViewById(R.id.all_news);
        shadow_news = (ImageView)findViewById(R.id.shadow_news);
        all_weather = (RelativeLayout)findViewById(R.id.all_weather);
        shadow_weather = (ImageView)findViewById(R.id.shadow_weather);
        button_jiasu = (ImageButton)findViewById(R.id.main_jiasu);
        all_jiasu = (RelativeLayout)findViewById(R.id.all_jiasu);
        shadow_jiasu = (ImageView)findViewById(R.id.shadow_jiasu);
        button_anzhuang = (ImageButton)findViewById(R.id.main_anzhuang);
        all_anzhuang = (RelativeLayout)findViewById(R.id.all_anzhuang);
        shadow_anzhuang = (ImageView)findViewById(R.id.shadow_anzhuang);
        button_duopinghudong = (ImageButton)findViewById(R.id.main_duopinghudong);
        all_duopinghudong = (RelativeLayout)findViewById(R.id.all_duopinghudong);
        shadow_duopinghudong = (ImageView)findViewById(R.id.shadow_duopinghudong);
        button_yaokong = (ImageButton)findViewById(R.id.main_yaokong);
        all_yaokong = (RelativeLayout)findViewById(R.id.all_yaokong);
        shadow_yaokong = (ImageView)findViewById(R.id.shadow_yaokong);

        wf_news = (ImageView)findViewById(R.id.wf_news);
        wf_weather = (ImageView)findViewById(R.id.wf_weather);
        wf_jiasu = (ImageView)findViewById(R.id.wf_jiasu);
        wf_anzhuang = (ImageView)findViewById(R.id.wf_anzhuang);
        wf_duopinghudong = (ImageView)findViewById(R.id.wf_duopinghudong);
        wf_yaokong = (ImageView)findViewById(R.id.wf_yaokong);

        white_frame4 = (ImageView)findViewById(R.id.white_frame4);
        white_frame4.setVisibility(View.INVISIBLE);

        // The news and weather tiles are layouts looked up by the main_news and main_weather ids
        // that the page-4 listeners switch on. They must be bound before
        // every_bottom_reflected_image("page4") sets their backgrounds.
        mNewsLayout = (FrameLayout)findViewById(R.id.main_news);
        view_weather = (LinearLayout)findViewById(R.id.main_weather);

        /*计算倒影*/
        every_bottom_reflected_image("page4");

		mNewsLayout.setOnFocusChangeListener(p4OnFocusChangeListener);
		button_jiasu.setOnFocusChangeListener(p4OnFocusChangeListener);
		button_anzhuang.setOnFocusChangeListener(p4OnFocusChangeListener);
		button_duopinghudong.setOnFocusChangeListener(p4OnFocusChangeListener);
		button_yaokong.setOnFocusChangeListener(p4OnFocusChangeListener);
		view_weather.setOnFocusChangeListener(p4OnFocusChangeListener);

		button_jiasu.setOnClickListener(p4OnClickListener);
		button_anzhuang.setOnClickListener(p4OnClickListener);
		button_duopinghudong.setOnClickListener(p4OnClickListener);
		button_yaokong.setOnClickListener(p4OnClickListener);
		view_weather.setOnClickListener(p4OnClickListener);
		//点击加速按钮时清理缓存
        button_jiasu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This listener replaces p4OnClickListener on button_jiasu, because a view keeps
                // only its last click listener. The cleaning itself runs off the UI thread inside
                // CleanTask.
                Log.v("M8Launcher", "on key to clean cache!!!");
                CleanTask asyncTask = new CleanTask();
                asyncTask.execute();
            }
        });

		// Request codes 0 and 1 keep the weather and news PendingIntents apart.
		// stopRepeatingServices cancels these exact objects.
		mWeatherAlarmSender = PendingIntent.getService(this, 0, 
				new Intent(this, WeatherService.class), 0);

        // The startRepeatingServices call below makes both services first fire 1.5 s from now on
        // the elapsed clock, then every 1,800,000 ms, which is 30 minutes, waking the device when
        // it is asleep.
        mNewsAlarmSender = PendingIntent.getService(this, 1,
                new Intent(this, NewsService.class), 0);

		//取出天气和新闻数据，每30分钟获取一次
        startRepeatingServices(SystemClock.elapsedRealtime() + 1500, 1800000L);

		//新闻
		mNewsLayout.setOnClickListener(mNewsClickListener);
		mNewsTitle = (TextView)findViewById(R.id.news_content);
        mNewsDescription = (TextView) findViewById(R.id.news_description);

		// Must exist before initView, which calls it.
		mPreferencesUtil = new PreferencesUtils(this);

        mWeatherReceiver = new WeatherReceiver(this) {

            @Override
            public void onWeatherRetrieved(RSSFeed weather) {
                Log.d("M8Launcher", "onWeatherRetrieved, weather is null=" + (weather == null));
                // A non-null feed is shown and cancels any pending retry. A null feed schedules a
                // reload 60 s later, at most three times until testNetwork resets the count.
                // Example: three nulls in a row leave the counter at 3, and a fourth null
                // schedules nothing.
                if (weather != null) {
                    MainActivity.this.showWeather(weather);
                    MainActivity.this.tHandler.removeMessages(1);
                } else {// retry again after 1 minutes
                    if (MainActivity.this.mWeatherRetryTimes < 3) {
                        MainActivity.this.mWeatherRetryTimes++;
                        Log.d("M8Launcher", "weather is null, retrieve it again after 1 minutes");
                        MainActivity.this.tHandler.sendEmptyMessageDelayed(1, 60000L);
                    }
                }
            }
        };
        mWeatherReceiver.register();

        // Binds the weather views that showWeather writes into, so it must run before the
        // showWeather call just below.
        initView();

        // Uses a feed already cached on the application object when there is one, so a recreated
        // activity shows weather without waiting for the service; otherwise it requests a load.
        RSSFeed weather = ((MyApplication) getApplication()).getWeatherFeed();
        if (weather != null) {
            Log.d("M8Launcher", "weather feed is not null, load region and show weather");
            showWeather(weather);
        } else {
            loadWeather();
        }

        mNewsReceiver = new NewsReceiver(this) {
            @Override
            public void onNewsRetrieved(RSSFeed news) {
                Log.d("M8Launcher", "onNewsRetrieved");
                // Same retry scheme as weather, using message code 2 and mNewsRetryTimes.
                if (news != null) {
                    MainActivity.this.showNews(news);
                    MainActivity.this.tHandler.removeMessages(2);
                } else {// retry again after 1 minutes
                    if (MainActivity.this.mNewsRetryTimes < 3) {
                        MainActivity.this.mNewsRetryTimes++;
                        Log.d("M8Launcher", "newsList is null, retrieve it again after 1 minutes");
                        MainActivity.this.tHandler.sendEmptyMessageDelayed(2, 60000L);
                    }
                }
            }
        };
        mNewsReceiver.register();

        /*page5*/
        button_settings1 = (ImageButton)findViewById(R.id.main_settings1);
        all_settings1 = (FrameLayout)findViewById(R.id.all_settings1);
        shadow_settings1 = (ImageView)findViewById(R.id.shadow_settings1);
        button_settings2 = (ImageButton)findViewById(R.id.main_settings2);
        all_settings2 = (FrameLayout)findViewById(R.id.all_settings2);
        shadow_settings2 = (ImageView)findViewById(R.id.shadow_settings2);
        button_settings3 = (ImageButton)findViewById(R.id.main_settings3);
        all_settings3 = (FrameLayout)findViewById(R.id.all_settings3);
        shadow_settings3 = (ImageView)findViewById(R.id.shadow_settings3);
        button_settings4 = (ImageButton)findViewById(R.id.main_settings4);
        all_settings4 = (FrameLayout)findViewById(R.id.all_settings4);
        shadow_settings4 = (ImageView)findViewById(R.id.shadow_settings4);
        button_settings5 = (ImageButton)findViewById(R.id.main_settings5);      
        all_settings5 = (FrameLayout)findViewById(R.id.all_settings5);
        shadow_settings5 = (ImageView)findViewById(R.id.shadow_settings5);
        button_settings6 = (ImageButton)findViewById(R.id.main_settings6);
        all_settings6 = (FrameLayout)findViewById(R.id.all_settings6);
        shadow_settings6 = (ImageView)findViewById(R.id.shadow_settings6);
        button_settings7 = (ImageButton)findViewById(R.id.main_settings7);
        all_settings7 = (FrameLayout)findViewById(R.id.all_settings7);
        shadow_settings7 = (ImageView)findViewById(R.id.shadow_settings7);
        button_settings8 = (ImageButton)findViewById(R.id.main_settings8);
        all_settings8 = (FrameLayout)findViewById(R.id.all_settings8);      
        shadow_settings8 = (ImageView)findViewById(R.id.shadow_settings8);
        button_settings9 = (ImageButton)findViewById(R.id.main_settings9);
        all_settings9 = (FrameLayout)findViewById(R.id.all_settings9);
        shadow_settings9 = (ImageView)findViewById(R.id.shadow_settings9);
        button_settings10 = (ImageButton)findViewById(R.id.main_settings10);
        all_settings10 = (FrameLayout)findViewById(R.id.all_settings10);
        shadow_settings10 = (ImageView)findViewById(R.id.shadow_settings10);

        /*PageSettings*/
        value_settings1 = (TextView)findViewById(R.id.value_settings1);
        value_settings2 = (TextView)findViewById(R.id.value_settings2);
        value_settings3 = (TextView)findViewById(R.id.value_settings3);
        value_settings4 = (TextView)findViewById(R.id.value_settings4);
        value_settings5 = (TextView)findViewById(R.id.value_settings5);

        white_frame5 = (ImageView)findViewById(R.id.white_frame5);
        white_frame5.setVisibility(View.INVISIBLE);
        wf_settings1 = (ImageView)findViewById(R.id.wf_settings1);
        wf_settings2 = (ImageView)findViewById(R.id.wf_settings2);
        wf_settings3 = (ImageView)findViewById(R.id.wf_settings3);
        wf_settings4 = (ImageView)findViewById(R.id.wf_settings4);
        wf_settings5 = (ImageView)findViewById(R.id.wf_settings5);
        wf_settings6 = (ImageView)findViewById(R.id.wf_settings6);
        wf_settings7 = (ImageView)findViewById(R.id.wf_settings7);
        wf_settings8 = (ImageView)findViewById(R.id.wf_settings8);
        wf_settings9 = (ImageView)findViewById(R.id.wf_settings9);
        wf_settings10 = (ImageView)findViewById(R.id.wf_settings10);

        /*设置按钮的焦点和点击监听*/
        button_settings1.setOnFocusChangeListener(p5OnFocusChangeListener);
        button_settings1.setOnClickListener(p5OnClickListener);
        button_settings2.setOnFocusChangeListener(p5OnFocusChangeListener);
        button_settings2.setOnClickListener(p5OnClickListener);
        button_settings3.setOnFocusChangeListener(p5OnFocusChangeListener);
        button_settings3.setOnClickListener(p5OnClickListener);
        button_settings4.setOnFocusChangeListener(p5OnFocusChangeListener);
        button_settings4.setOnClickListener(p5OnClickListener);
        button_settings5.setOnFocusChangeListener(p5OnFocusChangeListener);
        button_settings5.setOnClickListener(p5OnClickListener);
        button_settings6.setOnFocusChangeListener(p5OnFocusChangeListener);
        button_settings6.setOnClickListener(p5OnClickListener);
        button_settings7.setOnFocusChangeListener(p5OnFocusChangeListener);
        button_settings7.setOnClickListener(p5OnClickListener);
        button_settings8.setOnFocusChangeListener(p5OnFocusChangeListener);
        button_settings8.setOnClickListener(p5OnClickListener);
        button_settings9.setOnFocusChangeListener(p5OnFocusChangeListener);
        button_settings9.setOnClickListener(p5OnClickListener);
        button_settings10.setOnFocusChangeListener(p5OnFocusChangeListener);
        button_settings10.setOnClickListener(p5OnClickListener);

	/**
	 * 定义动画。
	 */
        // all views are on ViewFlipper
        mViewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);

        mRightInAnimation = AnimationUtils.loadAnimation(this, 
                R.anim.push_right_in);
        mRightOutAnimation = AnimationUtils.loadAnimation(this, 
                R.anim.push_right_out);
        mLeftInAnimation = AnimationUtils.loadAnimation(this, 
                R.anim.push_left_in);
        mLeftOutAnimation = AnimationUtils.loadAnimation(this, 
                R.anim.push_left_out);

        // The animation listener is attached to the in-animation object itself. The flipper is
        // therefore given the left pair to attach the forward-flip listener, then the right pair
        // to attach the backward-flip listener. The right pair stays installed until a key or
        // swipe installs a pair.
        mViewFlipper.setInAnimation(mLeftInAnimation);
        mViewFlipper.setOutAnimation(mLeftOutAnimation);
        // 动画监听
		mViewFlipper.getInAnimation().setAnimationListener(            
				new Animation.AnimationListener() {                
					public void onAnimationStart(Animation animation) {
						viewflipper_flapping_flat = true;
					} 
					public void onAnimationRepeat(Animation animation) {}
					// Runs when a forward flip ends. On a first entry from a tile, focus moves to
					// the page's tab and then to its first tile. The tab colours then follow
					// is_cate_*, and clearing viewflipper_flapping_flat lets key and touch input
					// through again.
					public void onAnimationEnd(Animation animation) {
						/*主要是为了实现从Category直接进入单个页面，光标直接到你焦点上
						 * if this is in the tree the set the focus on the first button
						 * 
						  mViewFlipper_page 当前页面ID
						*/
						if((mViewFlipper_page == 3) && (page3_viewFlipper_first_enter)) {
							// The tab is focused first so its focus listener records the category
							// and moves the bar before the tile takes focus and hides the bar's
							// focused image.
							cate_appcenter.requestFocus();
							button_appstore.requestFocus();
							page3_viewFlipper_first_enter = false;
						} else
						if((mViewFlipper_page == 4) && (page4_viewFlipper_first_enter)) {
							cate_inteligen.requestFocus();
							mNewsLayout.requestFocus();
							page4_viewFlipper_first_enter = false;
						} else
						if((mViewFlipper_page == 5) && (page5_viewFlipper_first_enter)) {
							cate_settings.requestFocus();

							button_settings1.requestFocus();
							page5_viewFlipper_first_enter = false;
						}
						/*设置一级菜单的字体颜色*/
						if(is_cate_recommend) {
							setCateTextColor(cate_recommend);
						} else
						if(is_cate_appcenter) {
							setCateTextColor(cate_appcenter);
						} else
						if(is_cate_inteligen) {
							setCateTextColor(cate_inteligen);
						} else
						if(is_cate_settings) {
							setCateTextColor(cate_settings);
						}
						viewflipper_flapping_flat = false;
					}
		});
        mViewFlipper.setInAnimation(mRightInAnimation);
        mViewFlipper.setOutAnimation(mRightOutAnimation);
        mViewFlipper.getInAnimation().setAnimationListener(
                new Animation.AnimationListener() {               
                	public void onAnimationStart(Animation animation) {
				viewflipper_flapping_flat = true;
                	}
			public void onAnimationRepeat(Animation animation) {}
			// Runs when a backward flip ends. A first entry lands on the page's last tile: course
			// on page 1, the last shortcut or localplay on page 3, and yaokong on page 4.
			public void onAnimationEnd(Animation animation) {
				/*主要是为了实现从Category直接进入单个页面，光标直接到你焦点上
				 * if this is in the tree the set the focus on the first button
				 *
				  mViewFlipper_page 当前页面ID
				*/
				if((mViewFlipper_page == 1) && (page1_viewFlipper_first_enter)) {
					cate_recommend.requestFocus();
					button_course.requestFocus();
					page1_viewFlipper_first_enter = false;
				} else
                if((mViewFlipper_page == 3) && (page3_viewFlipper_first_enter)) {
					cate_appcenter.requestFocus();
					if (mShortcuts.size() < 4) {
						button_localplay.requestFocus();
					} else {
						// Example: with 6 shortcuts, focus lands on app_button[5]. With 3 or
						// fewer, localplay is the rightmost tile and receives focus instead.
						app_button[mShortcuts.size() - 1].requestFocus();
					}
					page3_viewFlipper_first_enter = false;
				} else
				if((mViewFlipper_page == 4) && (page4_viewFlipper_first_enter)) {
					cate_inteligen.requestFocus();
					button_yaokong.requestFocus();
					page4_viewFlipper_first_enter = false;
				}
				/*设置一级菜单的字体颜色*/
				if(is_cate_recommend) {
					setCateTextColor(cate_recommend);
				} else
				if(is_cate_appcenter) {
					setCateTextColor(cate_appcenter);
				} else
				if(is_cate_inteligen) {
					setCateTextColor(cate_inteligen);
				} else
				if(is_cate_settings) {
					setCateTextColor(cate_settings);
				}
				viewflipper_flapping_flat = false;
               }
        });

        cate_recommend.requestFocus();//刚刚启动程序的时候默认为Category

    }

    /**
     * Lets onResume pull focus back to the recommend tab only on its first call for this instance.
     */
    boolean first_lunch = true;

    ImageView usb_status;

    //flipper状态的记录
    int mViewFlipper_page;
    //记录手指按下和抬起时的坐标
    int startX, endX, startY, endY;

    /**
     * True from a flip animation's start to its end. dispatchKeyEvent and dispatchTouchEvent drop
     * all input while it is set.
     */
    boolean viewflipper_flapping_flat = false;

    /* Weather, News, ViewFlipper */
    private LinearLayout view_weather;

    /**
     * Set in onResume to a fixed apk name inside this app's private files directory.
     */
    public static String mDownLoadPath_cach = null;
    Thread mThread_UpdateApk;
    /**
     * Static, so one value is shared by all instances. It gates both the update-check thread and
     * the dialog.
     */
    static boolean beginUpdate = false;

    private File usbPath_rockchip;
    private File usbPath_amlogic;
    /**
     * Final receivers, assigned in the constructor, registered in onCreate and unregistered in
     * onDestroy.
     */
    private final BroadcastReceiver bootLisener;
    private final BroadcastReceiver netLisener;
    private final BroadcastReceiver sdcardListener;
    /**
     * Main-thread handler that the update thread posts to; its message builds and shows the update
     * dialog.
     */
    public Handler handler;

    @Override
    protected void onResume() {
        Log.v("M8Launcher", "onResume");
        super.onResume();

        // Clears any half-typed key sequence left over from before the pause.
        key_one = false;
        key_two = false;
        key_four = false;
        key_five = false;

        // Refreshes the clock, network icons and USB icon at once instead of waiting for the 10 s
        // loop or a broadcast.
        setTime_text();
        testNetwork();
        try {
            if (getUSB(usbPath_rockchip) || getUSB(usbPath_amlogic)) {
                usb_status.setImageResource(R.drawable.usb_on);
            } else {
                usb_status.setImageResource(R.drawable.usb_off);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (first_lunch == true) {//如果是第一次进入，清空下一层的focus，获取cate_recommend的focus
            button_settings1.clearFocus();
            button_settings3.clearFocus();
            button_settings6.clearFocus();
            button_myapp.clearFocus();
            cate_recommend.requestFocus();
            first_lunch = false;
        }
        // Rebuilt on every resume, so changes to the saved selections or installed apps show up on
        // return. The key handlers read mShortcuts for their edge cases.
        loadShortcuts();

        mDownLoadPath_cach = getFilesDir().getPath() + "/m8launchernew.apk";
        // Installs a thread policy with no detections, replacing any earlier policy on the main
        // thread. Without it, a network call on this thread, such as CheckNet reached through
        // isNetworkConnected, could throw NetworkOnMainThreadException.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().build();
        StrictMode.setThreadPolicy(policy);
        if (!LoadGiecModel()) {
            finish();
        } else if (!isNetworkConnected(this)) {
            Log.v("M8Launcher", "network is not connected!!!");
        } else {
            // The version check does network I/O, so it runs on a new thread and only posts to
            // handler, which builds the dialog on the main thread. With beginUpdate false the
            // thread returns immediately.
            mThread_UpdateApk = new Thread() {
                public void run() {
                    if (beginUpdate) {
                        if (checkNeedUpdate()) {
                            Message updatemes = handler.obtainMessage();
                            handler.sendMessage(updatemes);
                        }
                    }
                }
            };
            mThread_UpdateApk.start();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("M8Launcher", "onPause");

    }

    @Override
    protected void onStop() {
        Log.v("M8Launcher", "onStop()");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Undoes onCreate's registrations and alarms. The news rotation is stopped first so its
        // handler posts no more messages after the activity is gone.
        unregisterReceiver(netLisener);
        unregisterReceiver(sdcardListener);
        unregisterReceiver(bootLisener);

        Log.v("M8Launcher", "onDestroy()");
        if(mNewsHandler != null){
            mNewsHandler.stop();
            mNewsHandler = null;
        }
        mWeatherReceiver.unregister();
        mNewsReceiver.unregister();
        stopRepeatingServices();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("M8Launcher", "===== onConfigurationChanged(), newConfig:" + newConfig.toString());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;

        //按键序列 1 2 4 / 1 2 5 启动测试程序
        if (keyCode == KeyEvent.KEYCODE_1){
            // Example: keys 1, 1, 2, 5 still launch, because a repeated 1 only sets key_one again,
            // whereas 1, 3, 2 restarts the sequence. These keys are never consumed by the sequence
            // check; they fall through to the default handling at the end.
            key_one = true;
        } else if(keyCode == KeyEvent.KEYCODE_2){
            if (key_one) {
                key_two = true;
            } else {
                key_one = key_two = key_four = key_five = false;
            }
        } else if(keyCode == KeyEvent.KEYCODE_4){
            if(key_one && key_two){
                launch_apk("com.example.boardtest");
            }
            key_one = key_two = key_four = key_five = false;
        } else if(keyCode == KeyEvent.KEYCODE_5){
            if(key_one && key_two){
                launch_apk("com.amlogic.efuse");
            }
            key_one = key_two = key_four = key_five =false;
        } else {
            key_one = key_two = key_four = key_five = false;
        }

        // From a tab, DOWN focuses that page's first tile directly and marks the page as entered,
        // so later flips into it request focus themselves. first_enter_content_layout makes the
        // first frame slide start hidden.
        if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
            if(cate_recommend.isFocused()){
                first_enter_content_layout = true;
                page1_viewFlipper_first_enter = false;
                button_huashu.requestFocus();
            }else if(cate_appcenter.isFocused()){
                first_enter_content_layout = true;
                page3_viewFlipper_first_enter = false;
                button_appstore.requestFocus();
            } else if(cate_inteligen.isFocused()) {
                first_enter_content_layout = true;
                page4_viewFlipper_first_enter = false;
                mNewsLayout.requestFocus();
            } else if(cate_settings.isFocused()){
                first_enter_content_layout = true;
                page5_viewFlipper_first_enter = false;
                button_settings1.requestFocus();
            }else {
                result = super.onKeyDown(keyCode, event);
            }

        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // Only the listed tiles return focus to their page's tab. Any other focus goes to the
            // default handling, and the result of that handling is returned.
            if (button_huashu.isFocused() || button_gitv.isFocused() || button_drama.isFocused() || button_course.isFocused()) {
                cate_recommend.requestFocus();
            } else if (button_appstore.isFocused() || button_myapp.isFocused() || button_localplay.isFocused() || button_appfour.isFocused() ||
                    button_appsix.isFocused() || button_appeight.isFocused() || button_appten.isFocused()) {
                cate_appcenter.requestFocus();
            } else if (mNewsLayout.isFocused() || view_weather.isFocused() || button_yaokong.isFocused()) {
                cate_inteligen.requestFocus();
            } else if (button_settings1.isFocused() || button_settings2.isFocused() || button_settings3.isFocused() || button_settings4.isFocused() || button_settings5.isFocused()) {
                cate_settings.requestFocus();
            } else {
                result = super.onKeyDown(keyCode, event);
            }

        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (cate_settings.isFocused()) {
                //已是最右侧分类，按键被消费
            } else if (cate_recommend.isFocused()) {
                // From a tab, RIGHT shows the next page at once and then defers to the default key
                // handling. Page value 0 tells the flip listener to move no focus.
                mViewFlipper_page = 0;
                mViewFlipper.setInAnimation(mLeftInAnimation);
                mViewFlipper.setOutAnimation(mLeftOutAnimation);
                mViewFlipper.setDisplayedChild(1);
                Log.i("aaaaa", "rightcate_recommend");
                result = super.onKeyDown(keyCode, event);
            } else if (cate_appcenter.isFocused()) {
                mViewFlipper_page = 0;
                mViewFlipper.setInAnimation(mLeftInAnimation);
                mViewFlipper.setOutAnimation(mLeftOutAnimation);
                mViewFlipper.setDisplayedChild(2);
                Log.i("aaaaa", "rightcate_appcenter");
                result = super.onKeyDown(keyCode, event);
            } else if (cate_inteligen.isFocused()) {
                mViewFlipper_page = 0;
                mViewFlipper.setInAnimation(mLeftInAnimation);
                mViewFlipper.setOutAnimation(mLeftOutAnimation);
                mViewFlipper.setDisplayedChild(3);
                Log.i("aaaaa", "rightcate_inteligen");
                result = super.onKeyDown(keyCode, event);

            } else if (button_course.isFocused() || button_glive.isFocused()) {
                // course and glive are the right edge of page 1, so RIGHT flips forward to the app
                // page instead of searching for focus. If that page was entered before, focus
                // moves here; on a first entry the animation-end listener does it.
                mViewFlipper_page = 3;
                mViewFlipper.setInAnimation(mLeftInAnimation);
                mViewFlipper.setOutAnimation(mLeftOutAnimation);
                mViewFlipper.showNext();
                if (page3_viewFlipper_first_enter == false) {
                    cate_appcenter.requestFocus();
                    button_appstore.requestFocus();
                }

            } else if (button_localplay.isFocused() && mShortcuts.size() < 4) {
                // With fewer than four shortcuts, localplay is the rightmost tile of the app page.
                // With four or more, the edge is the last shortcut or the one before it, which the
                // branches below handle.
                mViewFlipper_page = 4;
                mViewFlipper.setInAnimation(mLeftInAnimation);
                mViewFlipper.setOutAnimation(mLeftOutAnimation);
                mViewFlipper.showNext();
                if (page4_viewFlipper_first_enter == false) {
                    cate_inteligen.requestFocus();
                    mNewsLayout.requestFocus();
                }

            } else if (mShortcuts.size() == 0 && button_appplus.isFocused()) {
                // With no shortcuts at all, the add tile also sits at the page's right edge.
                mViewFlipper_page = 4;
                mViewFlipper.setInAnimation(mLeftInAnimation);
                mViewFlipper.setOutAnimation(mLeftOutAnimation);
                mViewFlipper.showNext();
                if (page4_viewFlipper_first_enter == false) {
                    cate_inteligen.requestFocus();
                    mNewsLayout.requestFocus();
                }

            } else if (button_yaokong.isFocused()) {
                // yaokong is the right edge of page 4, so RIGHT flips to the settings page.
                mViewFlipper_page = 5;
                mViewFlipper.setInAnimation(mLeftInAnimation);
                mViewFlipper.setOutAnimation(mLeftOutAnimation);
                mViewFlipper.showNext();
                if (page5_viewFlipper_first_enter == false) {
                    cate_settings.requestFocus();
                    button_settings1.requestFocus();
                }
            } else if (button_settings5.isFocused() || button_settings10.isFocused()) {
                //设置页最右侧，按键被消费

            } else if (mShortcuts.size() > 0 && app_button[mShortcuts.size() - 1].isFocused()) {
                // mShortcuts holds at most 11 entries, so size() - 1 stays inside app_button.
                // Example: with 6 shortcuts, RIGHT on app_button[5] flips to page 4 here, and on
                // app_button[4] in the next branch, which needs more than 3 shortcuts.
                mViewFlipper_page = 4;
                mViewFlipper.setInAnimation(mLeftInAnimation);
                mViewFlipper.setOutAnimation(mLeftOutAnimation);
                mViewFlipper.showNext();
                if (page4_viewFlipper_first_enter == false) {
                    cate_inteligen.requestFocus();
                    mNewsLayout.requestFocus();
                }

            } else if (mShortcuts.size() > 3 && app_button[mShortcuts.size() - 2].isFocused()) {
                mViewFlipper_page = 4;
                mViewFlipper.setInAnimation(mLeftInAnimation);
                mViewFlipper.setOutAnimation(mLeftOutAnimation);
                mViewFlipper.showNext();
                if (page4_viewFlipper_first_enter == false) {
                    cate_inteligen.requestFocus();
                    mNewsLayout.requestFocus();
                }

            } else {
                result = super.onKeyDown(keyCode, event);
            }

        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (cate_recommend.isFocused()) {
                //已是最左侧分类，按键被消费
            } else if (cate_appcenter.isFocused()) {
                mViewFlipper_page = 0;
                mViewFlipper.setInAnimation(mRightInAnimation);
                mViewFlipper.setOutAnimation(mRightOutAnimation);
                mViewFlipper.setDisplayedChild(0);
                Log.i("aaaaa", "leftcate_appcenter");
                result = super.onKeyDown(keyCode, event);
            } else if (cate_inteligen.isFocused()) {
                mViewFlipper_page = 0;
                mViewFlipper.setInAnimation(mRightInAnimation);
                mViewFlipper.setOutAnimation(mRightOutAnimation);
                mViewFlipper.setDisplayedChild(1);
                Log.i("aaaaa", "leftcate_inteligen");
                result = super.onKeyDown(keyCode, event);
            } else if (cate_settings.isFocused()) {
                mViewFlipper_page = 0;
                mViewFlipper.setInAnimation(mRightInAnimation);
                mViewFlipper.setOutAnimation(mRightOutAnimation);
                mViewFlipper.setDisplayedChild(2);
                Log.i("aaaaa", "leftcate_settings");
                result = super.onKeyDown(keyCode, event);
            } else if (button_appstore.isFocused()) {
                // appstore is the left edge of the app page, so LEFT flips back and, when page 1
                // was entered before, lands on course.
                mViewFlipper_page = 1;
                mViewFlipper.setInAnimation(mRightInAnimation);
                mViewFlipper.setOutAnimation(mRightOutAnimation);
                mViewFlipper.showPrevious();
                if (page1_viewFlipper_first_enter == false) {
                    cate_recommend.requestFocus();
                    button_course.requestFocus();
                }
            } else if (mNewsLayout.isFocused()) {
                // With more than three shortcuts focus goes to the last one, and otherwise to
                // localplay, matching the backward flip listener's choice.
                mViewFlipper_page = 3;
                mViewFlipper.setInAnimation(mRightInAnimation);
                mViewFlipper.setOutAnimation(mRightOutAnimation);
                mViewFlipper.showPrevious();
                if (page3_viewFlipper_first_enter == false) {
                    cate_appcenter.requestFocus();
                    if (mShortcuts.size() > 3) {
                        app_button[mShortcuts.size() - 1].requestFocus();
                    } else {
                        button_localplay.requestFocus();
                    }
                }
            } else if (button_settings1.isFocused() || button_settings6.isFocused()) {
                // settings1 and settings6 form the left edge of the settings page, so LEFT flips
                // back to page 4 and focuses yaokong.
                mViewFlipper_page = 4;
                mViewFlipper.setInAnimation(mRightInAnimation);
                mViewFlipper.setOutAnimation(mRightOutAnimation);
                mViewFlipper.showPrevious();
                if (page4_viewFlipper_first_enter == false) {
                    cate_inteligen.requestFocus();
                    button_yaokong.requestFocus();
                }
            } else {
                result = super.onKeyDown(keyCode, event);
            }

        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // BACK skips the default handling, which is what starts tracking the press.
            // Activity.onKeyUp calls onBackPressed only for a tracked press, so BACK does not
            // close the launcher.
            result = false;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            result = super.onKeyDown(keyCode, event);
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = true;
        boolean updownKey_Sound_enable = false;//默认左右键不发出声音
        int keyCode = event.getKeyCode();

        if (viewflipper_flapping_flat) { //flapping的时候屏蔽按键
            Log.v("M8Launcher", "stop the key");
        } else {
            //应用中心页内左右移动时播放按键音
            if(mViewFlipper.getDisplayedChild() == 1 && event.getAction() != KeyEvent.ACTION_UP && (!cate_appcenter.isFocused())) {
                // A click sound plays only for moves that stay inside the page. The tests mirror
                // the edge cases that flip pages, so a press at an edge, which starts a flip
                // instead, makes no click.
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if((!button_localplay.isFocused() || mShortcuts.size() >= 4) && !(mShortcuts.size() == 0 && all_appplus.isFocused())
                            &&!(mShortcuts.size() >0 && app_button[mShortcuts.size()-1].isFocused())
                            &&!(mShortcuts.size() > 3 && app_button[mShortcuts.size()-2].isFocused())){
                        updownKey_Sound_enable = true;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if(!button_appstore.isFocused()) {
                        updownKey_Sound_enable = true;
                    }
                }
                if(updownKey_Sound_enable) {
                    try{
                        // A failure to play is only logged, and the key is still handled.
                        audiomanage.playSoundEffect(AudioManager.FX_KEY_CLICK);
                    }catch(IllegalStateException e){
                        e.printStackTrace();
                    }
                }
            }

            // These RIGHT presses are handled before the view tree sees them, so the focused
            // shortcut never gets a chance to move focus itself. onKeyDown's edge checks only run
            // for keys that no view consumed.
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() != KeyEvent.ACTION_UP) {
                if (button_localplay.isFocused() && mShortcuts.size() < 4) {
                    mViewFlipper_page = 4;
                    mViewFlipper.setInAnimation(mLeftInAnimation);
                    mViewFlipper.setOutAnimation(mLeftOutAnimation);
                    mViewFlipper.showNext();
                    if (page4_viewFlipper_first_enter == false) {
                        cate_inteligen.requestFocus();
                        mNewsLayout.requestFocus();
                    }
                } else if (app_button[1].isFocused() && mShortcuts.size() == 2) {
                    // Example: with exactly 2 shortcuts, app_button[1] is the last one, and RIGHT
                    // flips straight to page 4.
                    mViewFlipper_page = 4;
                    mViewFlipper.setInAnimation(mLeftInAnimation);
                    mViewFlipper.setOutAnimation(mLeftOutAnimation);
                    mViewFlipper.showNext();
                    if (page4_viewFlipper_first_enter == false) {
                        cate_inteligen.requestFocus();
                        mNewsLayout.requestFocus();
                    }
                } else if (app_button[2].isFocused() && mShortcuts.size() == 3) {
                    mViewFlipper_page = 4;
                    mViewFlipper.setInAnimation(mLeftInAnimation);
                    mViewFlipper.setOutAnimation(mLeftOutAnimation);
                    mViewFlipper.showNext();
                    if (page4_viewFlipper_first_enter == false) {
                        cate_inteligen.requestFocus();
                        mNewsLayout.requestFocus();
                    }
                } else {
                    result = super.dispatchKeyEvent(event);
                }
            } else {
                result = super.dispatchKeyEvent(event);
            }
        }
        return result;
    }

    /**
     * Horizontal swipes over 80 px change category directly. Only DOWN and short UP events reach
     * child views; a swipe's UP reaches them as a CANCEL. MOVE and other actions are consumed here,
     * as is everything during a flip.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = true;
        if (viewflipper_flapping_flat) { //flapping的时候屏蔽按键
            Log.v("M8Launcher", "stop the TouchEvent");
        } else {
            // The press position is stored for the swipe test on UP, and the DOWN is still
            // delivered so a tile can show its pressed state.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                //交给子View处理
                result = super.dispatchTouchEvent(ev);
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                endX = (int) ev.getX();
                endY = (int) ev.getY();
                // Either axis moving more than 80 px turns the gesture into a swipe, in which case
                // the view that took the DOWN receives a CANCEL instead of a click.
                if (Math.abs(startX - endX) > 80 || Math.abs(startY - endY) > 80) {
                    // A swipe, not a click: the view that took the DOWN is let go.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                //判断如果移动的距离超出预定值，则判定为有效滑动
                if ((startX - endX) > 80) {
                    // The horizontal test runs before the vertical one, so a diagonal counts as
                    // horizontal: dx 150 with dy 200 is a category swipe. Example: start x 600 and
                    // end x 450 give 150 > 80, which moves from recommend to the app page. The
                    // next category comes from the is_cate_* flags, not the displayed page.
                    if (is_cate_settings) {
                    } else if (is_cate_recommend) {
                        Log.i("B", "left0");
                        // The tab takes focus first so its listener moves the bar, and the page's
                        // first tile then takes focus. setCate and setCateTextColor are called
                        // directly as well, so the state is set whether or not a focus callback
                        // fires.
                        cate_appcenter.requestFocus();
                        setCate(cate_appcenter);
                        setCateTextColor(cate_appcenter);
                        button_appstore.requestFocus();
                        mViewFlipper.setInAnimation(mLeftInAnimation);
                        mViewFlipper.setOutAnimation(mLeftOutAnimation);
                        mViewFlipper.setDisplayedChild(1);
                    } else if (is_cate_appcenter) {
                        Log.i("B", "left1");
                        cate_inteligen.requestFocus();
                        setCate(cate_inteligen);
                        setCateTextColor(cate_inteligen);
                        mNewsLayout.requestFocus();
                        mViewFlipper.setInAnimation(mLeftInAnimation);
                        mViewFlipper.setOutAnimation(mLeftOutAnimation);
                        mViewFlipper.setDisplayedChild(2);
                    } else if (is_cate_inteligen) {
                        Log.i("B", "left2");
                        cate_settings.requestFocus();
                        setCate(cate_settings);
                        setCateTextColor(cate_settings);
                        button_settings1.requestFocus();
                        mViewFlipper.setInAnimation(mLeftInAnimation);
                        mViewFlipper.setOutAnimation(mLeftOutAnimation);
                        mViewFlipper.setDisplayedChild(3);
                    }
                } else if ((endX - startX) > 80) {
                    // A rightward swipe moves one category back, and the recommend tab is the end.
                    if (is_cate_recommend) {
                    } else if (is_cate_appcenter) {
                        cate_recommend.requestFocus();
                        setCate(cate_recommend);
                        setCateTextColor(cate_recommend);
                        button_huashu.requestFocus();
                        mViewFlipper.setInAnimation(mRightInAnimation);
                        mViewFlipper.setOutAnimation(mRightOutAnimation);
                        mViewFlipper.setDisplayedChild(0);
                    } else if (is_cate_inteligen) {
                        cate_appcenter.requestFocus();
                        setCate(cate_appcenter);
                        setCateTextColor(cate_appcenter);
                        button_appstore.requestFocus();
                        mViewFlipper.setInAnimation(mRightInAnimation);
                        mViewFlipper.setOutAnimation(mRightOutAnimation);
                        mViewFlipper.setDisplayedChild(1);
                    } else if (is_cate_settings) {
                        cate_inteligen.requestFocus();
                        setCate(cate_inteligen);
                        setCateTextColor(cate_inteligen);
                        mNewsLayout.requestFocus();
                        mViewFlipper.setInAnimation(mRightInAnimation);
                        mViewFlipper.setOutAnimation(mRightOutAnimation);
                        mViewFlipper.setDisplayedChild(2);
                    }
                } else if (((startY - endY) > 80) || ((endY - startY) > 80)) {
                    //纵向滑动，忽略
                } else {
                    //横向和纵向移动距离都很小，视为点击，执行super
                    result = super.dispatchTouchEvent(ev);
                }
            }
        }
        return result;
    }

    /**
     * Sets the unfocused background of every tile on the named page, and must run after that
     * page's views are bound. The name is matched against the same literals that onCreate passes.
     * On the app page the eight later shortcut buttons keep their layout backgrounds.
     */
    private void every_bottom_reflected_image(String page_or_bottom) {
        if (page_or_bottom == "page1") {
            button_huashu.setBackgroundResource(R.drawable.huashu_unfocus);
            button_gitv.setBackgroundResource(R.drawable.gitv_unfocus);
            button_drama.setBackgroundResource(R.drawable.drama_unfocus);
            button_course.setBackgroundResource(R.drawable.course_unfocus);
            button_music.setBackgroundResource(R.drawable.music_unfocus);
            button_carton.setBackgroundResource(R.drawable.carton_unfocus);
            button_glive.setBackgroundResource(R.drawable.glive_unfocus);

        } else if (page_or_bottom == "page3") {
            button_appstore.setBackgroundResource(R.drawable.appstore_unfocus);
            button_myapp.setBackgroundResource(R.drawable.myapp_unfocus);
            button_localplay.setBackgroundResource(R.drawable.localplay_unfocus);
            button_appone.setBackgroundResource(R.drawable.appone_unfocus);
            button_apptwo.setBackgroundResource(R.drawable.apptwo_unfocus);
            button_appthree.setBackgroundResource(R.drawable.appthree_unfocus);
            button_appplus.setBackgroundResource(R.drawable.appplus_unfocus);

        } else if (page_or_bottom == "page4") {
            mNewsLayout.setBackgroundResource(R.drawable.news_unfocus);
            view_weather.setBackgroundResource(R.drawable.weather_unfocus);
            button_jiasu.setBackgroundResource(R.drawable.jiasu_unfocus);
            button_anzhuang.setBackgroundResource(R.drawable.anzhuang_unfocus);
            button_duopinghudong.setBackgroundResource(R.drawable.duopinghudong_unfocus);
            button_yaokong.setBackgroundResource(R.drawable.yaokong_unfocus);

        }

    }

	private NetworkInfo mWifiInfo;

	private NetworkInfo mNetworkInfo;

	private int mWeatherRetryTimes;
	private int mNewsRetryTimes;

	private String DEFAULT_TIME_FORMAT;

	private TextView time_text;

	/**
	 * The single running news rotation. showNews stops the old one before replacing it, and
	 * onDestroy stops it.
	 */
	private NewsHandler mNewsHandler;

	private ImageView mWeatherIcon1;
	private ImageView mWeatherIcon2;
	private ImageView mWeatherIcon3;

	private TextView mWeatherTemp1;
	private TextView mWeatherTemp2;
	private TextView mWeatherTemp3;

	private TextView mWeatherInfo1;
	private TextView mWeatherInfo2;
	private TextView mWeatherInfo3;

	/**
	 * Starts as true for the life of the process, and a new activity instance does not reset it.
	 * bootLisener clears it, and autoStart sets it again.
	 */
	static boolean mAutoStarted = true;

	/**
	 * Labels for the shortcut slots, rebuilt by loadShortcuts and null for empty slots. A label is
	 * shown only under the focused button.
	 */
	CharSequence[] array_app_text;

	/**
	 * Shared by every scale-up animation. The end callback reads whichever shadow view and
	 * drawable name the latest scaleView_big_setShadow call stored.
	 */
	View shadowView;
	String idName;

	/**
	 * Scales the container up after a 200 ms delay and keeps the scaled state. When the scale ends
	 * it sets the shadow drawable and, for a focused shortcut within the shortcut count, shows
	 * that shortcut's label with marquee selection and a background.
	 */
	public void scaleView_big_setShadow(View view, View ShadowView, String id_Name) {
		Animation scaleAnimation = AnimationUtils.loadAnimation(mContext, R.anim.image_scale_big);
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setStartOffset(200);

		// Raising the container keeps the enlarged tile drawn over its neighbours in the same
		// parent.
		view.bringToFront();

		shadowView = ShadowView;
		idName = id_Name;

		scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// getIdentifier returns 0 for an unknown name, and setBackgroundResource(0)
				// removes the background, so a mistyped name leaves no shadow rather than failing.
				int id_big = getResources().getIdentifier(idName, "drawable", "com.example.m8launcher");
				shadowView.setBackgroundResource(id_big);

				for(int i=0; i<11; i++) {
					// Slots at or past the shortcut count are skipped even when their button has
					// focus.
					if(!app_button[i].isFocused() || i>=mShortcuts.size()) {
						continue;
					} else {
						app_text[i].setSelected(true);
						app_text[i].setText(array_app_text[i]);
						app_text[i].setBackgroundResource(R.drawable.app_text_bg);
					}					
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
	    });

		view.startAnimation(scaleAnimation);
	}

	Animation animation_original;
	/**
	 * Starts the shrink with no delay and keeps its end state. startAnimation replaces a scale-up
	 * still waiting in its 200 ms delay, so quickly passing over a tile leaves it at normal size.
	 */
	public void scaleView_original(View view) {
		animation_original = AnimationUtils.loadAnimation(mContext, R.anim.image_scale_small);
		animation_original.setFillAfter(true);

		view.startAnimation(animation_original);
	}

	/**
	 * Combines the shared scale resource with a 500 ms move from fromXDelta to fromXDelta +
	 * xOffset pixels, and likewise for y. Example: the gain call passes 0 and 5, moving 0 to 5 px
	 * right; the loss call passes 5 and -5, moving from 5 back to 0.
	 */
	public void transfer_and_scale_animation(View view, boolean big, int fromXDelta, int xOffset, int fromYDelta, int yOffset) {
		Animation scaleAnimation = (big)? AnimationUtils.loadAnimation(mContext, R.anim.image_scale_big) : AnimationUtils.loadAnimation(mContext, R.anim.image_scale_small);
		Animation transferAnimation = new TranslateAnimation(fromXDelta, fromXDelta + xOffset, fromYDelta, fromYDelta + yOffset);
		transferAnimation.setDuration(500);

		// false lets each child keep its own interpolator. setAnimation only attaches the set,
		// which then starts when the view is next drawn.
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(transferAnimation);
		animationSet.setFillAfter(true);
		if(big) {
			animationSet.setStartOffset(200);
		} else {
			animationSet.setStartOffset(0);
		}

		view.bringToFront();
		view.setAnimation(animationSet);
	}

	public void transfer_and_rotate_animation(View trans_and_rot_view, boolean big) {
		final float SCALE_RATE = 1.0f;

		// ViewPropertyAnimator targets are absolute values, so the shrink branch resets rotation,
		// scale and translation whatever state the view is in.
		ViewPropertyAnimator scateText_Animator = trans_and_rot_view.animate();
		scateText_Animator.setDuration(500);

		if (big) {
			// Grown state: rotated -4 degrees, scaled to 1.1 and shifted 25 px left and 10 px up,
			// after the same 200 ms delay as the tile's own scale. SCALE_RATE 1.0 leaves every
			// value unchanged.
			scateText_Animator.rotation(-4 * SCALE_RATE);
			scateText_Animator.scaleX(1.1f * SCALE_RATE);
			scateText_Animator.scaleY(1.1f * SCALE_RATE);
			scateText_Animator.translationX(-25 * SCALE_RATE);
			scateText_Animator.translationY(-10 * SCALE_RATE);
			scateText_Animator.setStartDelay(200);
		} else {
			scateText_Animator.rotation(0 * SCALE_RATE);
			scateText_Animator.scaleX(1.0f * SCALE_RATE);
			scateText_Animator.scaleY(1.0f * SCALE_RATE);
			scateText_Animator.translationX(0 * SCALE_RATE);
			scateText_Animator.translationY(0 * SCALE_RATE);
			scateText_Animator.setStartDelay(0);
		}
		scateText_Animator.start();
	}

	/**
	 * Raises named groups of views within their parents. Any other name does nothing.
	 */
	public void image_bringToFront(String ID_target) {		
		if (ID_target == "gitv") {
			gitv_logo.bringToFront();
			gitv_people.bringToFront();
		}
		if (ID_target == "cate_text") {
			cate_recommend.bringToFront();
			cate_settings.bringToFront();
			cate_appcenter.bringToFront();
			cate_inteligen.bringToFront();
		}
	}

	/**
	 * Scale for the page's white frame so it matches the focused button. Written by
	 * current_view_para_set and read by scale_end_white_frame.
	 */
	float scaleRate_x;
	float scaleRate_y;
	float current_width;
	float current_height;

	boolean view_to_is_reflected;
	View current_all_view;
	View current_button_view;
	View wf_on_button;
	View wf_image;

	/**
	 * Records the focused tile for the next frame move and works out the frame scale from the
	 * button size relative to the frame's own size. It runs inside the focus callback, before the
	 * posted frame move reads these fields.
	 */
	public void current_view_para_set(View all_view, View button_view,
			boolean is_reflectedView, View outside_change_white_frame, View whiteimage) {
		current_all_view = all_view;
		current_button_view = button_view;
		view_to_is_reflected = is_reflectedView;
		wf_image = whiteimage;

		current_width = button_view.getWidth();

		// button_music, or button_settings6 when music has no height yet, provides the reference
		// height. A reflected button's frame height is its own height minus a third of that
		// reference. Example: a 300 px button with a 180 px reference gives 300 - 60 = 240.
		View button_fixed;
		if(button_music.getHeight() != 0) {
			button_fixed = button_music;
		} else if(button_settings6.getHeight() != 0) {
			button_fixed = button_settings6;
		} else {
			button_fixed = button_music;
		}

		if (is_reflectedView) {
			current_height = button_view.getHeight() - button_fixed.getHeight()/3;
		} else {
			current_height = button_view.getHeight();
		}
		// Before layout, sizes read as 0, so fixed fallback ratios are used instead of ratios of
		// unmeasured sizes. Example: a 240 px wide button and a 400 px frame give scaleRate_x =
		// 0.6.
		if (current_width == 0 || current_height == 0 || outside_change_white_frame.getWidth() == 0 || outside_change_white_frame.getHeight() == 0) {
			scaleRate_x = 0.6094436F;
			scaleRate_y = 0.98811126F;
		} else {
			scaleRate_x = current_width / outside_change_white_frame.getWidth();
			scaleRate_y = current_height / outside_change_white_frame.getHeight();
		}

		// A tile taking focus means the tab row no longer has it, so the bar's focused image is
		// cleared.
		isCategory_focused = false;
		category.setBackgroundResource(0);
	}

	//从tab进入content layout后，为true
	boolean first_enter_content_layout;

	/**
	 * Shows and raises the frame, sets its scale, then slides it in 150 ms so its centre sits over
	 * the button's centre.
	 */
	public void white_frame_animation(View all_to, View button_to, boolean is_reflectedView, View whiteframe) {
		// scaleRate_x is 0 only before the first current_view_para_set call, so no frame moves
		// until a tile has been recorded.
		if (!(whiteframe == null || scaleRate_x == 0)) {
			whiteframe.setVisibility(View.VISIBLE);
			whiteframe.bringToFront();

			wf_on_button = button_to;

			scale_end_white_frame(whiteframe);

			if(button_to == button_gitv) {
				image_bringToFront("gitv");
			}

			localViewPropertyAnimator = whiteframe.animate();
			localViewPropertyAnimator.setDuration(150);
			localViewPropertyAnimator.setStartDelay(0);
			// Example: container left 100, button left 20, button width 200, frame left 0, frame
			// width 300 give 100 + 20 + 100 - 0 - 150 = 70 px. The halves use integer division, so
			// an odd width drops half a pixel.
			float x = (all_to.getLeft() + button_to.getLeft())
					+ button_to.getWidth() / 2 - whiteframe.getLeft()
					- whiteframe.getWidth() / 2;

			float y = 0;

			View button_fixed;
			if(button_music.getHeight() != 0) {
				button_fixed = button_music;
			} else if(button_settings6.getHeight() != 0) {
				button_fixed = button_settings6;
			} else {
				button_fixed = button_music;
			}

			if (is_reflectedView) {
				// A reflected button is centred on its shortened height, the same height
				// current_view_para_set used for the scale.
				y = (all_to.getTop() + button_to.getTop()) + (button_to.getHeight() - button_fixed.getHeight()/3) / 2 - whiteframe.getTop() - whiteframe.getHeight() / 2;
			} else {
				y = (all_to.getTop() + button_to.getTop()) + button_to.getHeight() / 2 - whiteframe.getTop() - whiteframe.getHeight() / 2;
			}

			localViewPropertyAnimator.translationX(x);
			localViewPropertyAnimator.translationY(y);

			localViewPropertyAnimator.setListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationCancel(Animator animation) {}

				@Override
				public void onAnimationEnd(Animator whiteframe_animation) {
					// When the slide ends, all four moving frames are hidden, and a tile that
					// still has focus shows the static white_frame9 image on its own frame view.
					// The moving frame is therefore visible only during the slide.
					white_frame.setVisibility(View.INVISIBLE);
					white_frame5.setVisibility(View.INVISIBLE);
					white_frame3.setVisibility(View.INVISIBLE);
					white_frame4.setVisibility(View.INVISIBLE);

					if(wf_on_button.isFocused()) {
						wf_image.setBackgroundResource(R.drawable.white_frame9);
						wf_image.bringToFront();
					}
				}

				@Override
				public void onAnimationRepeat(Animator animation) {}

				@Override
				public void onAnimationStart(Animator animation) {
					// The first slide after entering the content from a tab runs hidden and clears
					// the flag; every later slide is shown.
					if (first_enter_content_layout == true) {
						first_enter_content_layout = false;
						white_frame.setVisibility(View.INVISIBLE);
						white_frame5.setVisibility(View.INVISIBLE);
						white_frame3.setVisibility(View.INVISIBLE);
						white_frame4.setVisibility(View.INVISIBLE);
					} else {
						white_frame.setVisibility(View.VISIBLE);
						white_frame5.setVisibility(View.VISIBLE);
						white_frame3.setVisibility(View.VISIBLE);
						white_frame4.setVisibility(View.VISIBLE);
					}
				}
		    });

			localViewPropertyAnimator.start();

			// After a resolution change, the first move made once white_frame is laid out hides
			// that frame and clears the flag.
			if (Is_changed_system_resolution == true && white_frame.getWidth() != 0) {
				Is_changed_system_resolution = false;
				white_frame.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Queues the frame's scale to jump, with duration 0, to scaleRate_x and scaleRate_y after 150
	 * ms, the same length as the slide started right after it. Meanwhile the frame is set GONE,
	 * and the slide's start callback decides whether it shows during the move.
	 */
	public void scale_end_white_frame(View change_white_frame) {
		ViewPropertyAnimator scateText_Animator = change_white_frame.animate();
		scateText_Animator.setDuration(0);
		scateText_Animator.setStartDelay(150);

		scateText_Animator.scaleX(scaleRate_x);
		scateText_Animator.scaleY(scaleRate_y);

		change_white_frame.setVisibility(View.GONE);

		scateText_Animator.start();
	}

	public void cate_text_animation( View objext_view) {
		ViewPropertyAnimator scateText_Animator = category.animate();
		scateText_Animator.setDuration(150);

		// Example: tab left 400 and width 160, bar left 0 and width 200 give 400 + 80 - 0 - 100 =
		// 380 px. Only x moves.
		int x = objext_view.getLeft() + objext_view.getWidth() / 2
				- category.getLeft() - category.getWidth() / 2;
		int y = 0;
		scateText_Animator.translationX(x);
		scateText_Animator.translationY(y);

		scateText_Animator.start();
	}

	//当前所在的分类
	boolean is_cate_recommend;
	boolean is_cate_appcenter;
	boolean is_cate_inteligen;
	boolean is_cate_settings;

	/**
	 * Highlights one tab in white and greys the other three. Any other view changes nothing.
	 */
	public void setCateTextColor(View cate_button) {
			if (cate_button == cate_recommend) {
				cate_recommend.setTextColor(Color.WHITE);
				cate_appcenter.setTextColor(Color.DKGRAY);
				cate_inteligen.setTextColor(Color.DKGRAY);
				cate_settings.setTextColor(Color.DKGRAY);
			} else if (cate_button == cate_appcenter) {
				cate_recommend.setTextColor(Color.DKGRAY);
				cate_appcenter.setTextColor(Color.WHITE);
				cate_inteligen.setTextColor(Color.DKGRAY);
				cate_settings.setTextColor(Color.DKGRAY);
			} else if (cate_button == cate_inteligen) {
				cate_recommend.setTextColor(Color.DKGRAY);
				cate_appcenter.setTextColor(Color.DKGRAY);
				cate_inteligen.setTextColor(Color.WHITE);
				cate_settings.setTextColor(Color.DKGRAY);
			} else if (cate_button == cate_settings) {
				cate_recommend.setTextColor(Color.DKGRAY);
				cate_appcenter.setTextColor(Color.DKGRAY);
				cate_inteligen.setTextColor(Color.DKGRAY);
				cate_settings.setTextColor(Color.WHITE);
			}
	}

	/**
	 * Keeps exactly one is_cate_* flag true. The swipe handler and both flip listeners rely on
	 * that to know the current category.
	 */
	public void setCate(View cate_button) {
		if (cate_button == cate_recommend) {
			is_cate_recommend = true;
			is_cate_appcenter = false;
			is_cate_inteligen = false;
			is_cate_settings = false;
		} else if (cate_button == cate_appcenter) {
			is_cate_recommend = false;
			is_cate_appcenter = true;
			is_cate_inteligen = false;
			is_cate_settings = false;
		} else if (cate_button == cate_inteligen) {
			is_cate_recommend = false;
			is_cate_appcenter = false;
			is_cate_inteligen = true;
			is_cate_settings = false;
		} else if (cate_button == cate_settings) {
			is_cate_recommend = false;
			is_cate_appcenter = false;
			is_cate_inteligen = false;
			is_cate_settings = true;
		}
	}

	boolean isCategory_focused;

	/**
	 * Launches nothing when the package has no launch intent, for example when it is not
	 * installed. The start itself goes through LauncherUtils.startApplication.
	 */
	public void launch_apk(String packageName) {
		Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			Log.v("M8Launcher", "launch a apk!!");
			LauncherUtils.startApplication(this, intent);
		}
	}

	Calendar cal;

	ImageView wifi_status;	

	SNTPtask sntpTask;

	/**
	 * Picks the pattern from the system 12/24-hour setting and formats the current time. If the
	 * year looks valid it shows and broadcasts the time; otherwise it starts an SNTP fetch when a
	 * network is connected, and that task shows the result.
	 */
	private void setTime_text() {
		if (DateFormat.is24HourFormat(this)) {
			DEFAULT_TIME_FORMAT = "HH:mm";
		} else {
			DEFAULT_TIME_FORMAT = "hh:mm";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_TIME_FORMAT);
		cal = Calendar.getInstance();

		time = sdf.format(cal.getTime());

		SimpleDateFormat sdf_year = new SimpleDateFormat("yyyy");
		String year = sdf_year.format(Calendar.getInstance().getTime());

		// The clock has not been set yet, so fetch the time over the network
		if (year.equals("1970") || year.equals("2013") || year==null) {
			try {
				mNetworkInfo = CM.getActiveNetworkInfo();
				if (mNetworkInfo != null) { // connected to the internet

					if (mNetworkInfo.isAvailable() && mNetworkInfo.isConnected()) { //检查用户设备上的网络连接是否可用					
						// A new task starts on every 10 s tick for as long as the year stays unset
						// and a network is up.
						sntpTask = new SNTPtask();
						sntpTask.execute();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if (DEFAULT_TIME_FORMAT == "HH:mm")
				time_text.setText(time);
			else if (DEFAULT_TIME_FORMAT =="hh:mm") {
				// AM_PM is 0 for AM and 1 for PM. Example: 14:05 in 12-hour mode shows "02:05 PM".
				if ((cal.get(Calendar.AM_PM)) == 0) {
					time_text.setText(time + " AM");
				} else {
					time_text.setText(time + " PM");
				}
			}
			SendTimeBroadcast(this);
		}
	}

	private String time;

	/**
	 * Returns true only for an existing directory with at least one entry. listFiles returns null
	 * on an I/O error; the resulting exception is caught and the result stays false.
	 */
	private boolean getUSB(File file) {
		boolean hasFiles = false;
		if (file.isDirectory()) {
			try {
				File[] LocalFiles = file.listFiles();

				if (LocalFiles.length > 0) {
					hasFiles = true;
				} else {
					hasFiles = false;
				}

			} catch (Exception e) {
			}
		}

		return hasFiles;
	}

	/**
	 * No active network turns both icons off. A connected network shows the Wi-Fi icon when Wi-Fi
	 * is enabled and connected, and the wired icon otherwise. An active but unconnected network
	 * leaves both icons as they were.
	 */
	protected void testNetwork() {
		mNetworkInfo = CM.getActiveNetworkInfo();
		mWifiInfo = CM.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		try {
			if (mNetworkInfo == null) { // not connected to the internet

				net_status.setImageResource(R.drawable.net_off);
				wifi_status.setImageResource(R.drawable.wifi_off);
			} else if (mNetworkInfo.isAvailable() && mNetworkInfo.isConnected()) { //检查用户设备上的网络连接是否可用
				if ((mWiFiManager.isWifiEnabled()) && mWifiInfo.isConnected()) {
					wifi_status.setImageResource(R.drawable.wifi_on);
					net_status.setImageResource(R.drawable.net_off);
				} else {
					net_status.setImageResource(R.drawable.net_on);
					wifi_status.setImageResource(R.drawable.wifi_off);
				}

			    // A connected result resets the retry budgets, reloads weather and news, and runs
			    // autoStart once after a boot broadcast.
			    mWeatherRetryTimes = mNewsRetryTimes = 0;
				loadRemoteData();
				if(!mAutoStarted) {
					autoStart();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	ImageView white_frame;
	ImageView white_frame3;
	ImageView white_frame4;
	ImageView white_frame5;

	ViewPropertyAnimator localViewPropertyAnimator;

	/**
	 * Binds the three forecast rows and must run before showWeather.
	 */
	public void initView() {

		mPreferencesUtil.isAutomaticPositioning();

        mWeatherIcon1 = (ImageView) findViewById(R.id.today_weather_icon);
        mWeatherIcon2 = (ImageView) findViewById(R.id.tomorrow_weather_icon);
        mWeatherIcon3 = (ImageView) findViewById(R.id.after_tomorrow_weather_icon);

        mWeatherTemp1 = (TextView) findViewById(R.id.today_weather_temperature);
        mWeatherTemp2 = (TextView) findViewById(R.id.tomorrow_weather_temperature);
        mWeatherTemp3 = (TextView) findViewById(R.id.after_tomorrow_weather_temperature);

        mWeatherInfo1 = (TextView) findViewById(R.id.today_weather_info);
        mWeatherInfo2 = (TextView) findViewById(R.id.tomorrow_weather_info);
        mWeatherInfo3 = (TextView) findViewById(R.id.after_tomorrow_weather_info);

	}

	private void loadRemoteData() {
		loadWeather();
		loadNews();
	}

	private void loadNews() {
		 NewsService.startAction(this);
	}

	private void loadWeather() {
		WeatherService.startAction(this);
	}

	/**
	 * ELAPSED_REALTIME_WAKEUP counts from boot, including time asleep, and wakes the device. Both
	 * alarms share the trigger time and the interval.
	 */
	private void startRepeatingServices(long triggerAtTime, long intervalMillis) {
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, intervalMillis, mWeatherAlarmSender);
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, intervalMillis, mNewsAlarmSender);
	}

	private void stopRepeatingServices() {
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		am.cancel(mWeatherAlarmSender);
		am.cancel(mNewsAlarmSender);
	}

	/**
	 * Keeps only items that have a publication date. If none qualify, the feed title is still
	 * shown but the existing rotation is left running. Otherwise a new rotation replaces the old
	 * one.
	 */
	public void showNews(RSSFeed newsFeed) {
		if(newsFeed==null || newsFeed.getItems().size() <= 0) {
			return;
		}
        ArrayList<RSSItem> itemList = new ArrayList<RSSItem>();
        for (RSSItem item : newsFeed.getItems()) {
            if(item.getPubDate()!=null) {
                itemList.add(item);
            }
        }
        mNewsTitle.setText(newsFeed.getTitle());

        Log.d("M8Launcher", "news count="+itemList.size());

        if(itemList.size()==0) {

            return;
        }

		if(mNewsHandler!=null) {
			mNewsHandler.stop();
		}
		// The subclass routes setContent into the two news text views; NewsHandler itself only
		// chooses and formats the item.
		mNewsHandler = new NewsHandler(this, mNewsLayout, itemList) {

			@Override
			public void setContent(CharSequence title, CharSequence description) {
					mNewsDescription.setText(description);
					mNewsTitle.setText(title);

			}

		};

		mNewsHandler.start();

	}

	/**
	 * Opens the link of the item currently shown, in a new task, and shows a toast when
	 * LauncherUtils.startApplication reports failure. Before any news arrives, the click does
	 * nothing.
	 */
	private void startNews() {
		if (mNewsHandler != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW, mNewsHandler.getCurrentNews().getLink());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if(!LauncherUtils.startApplication(this, intent)) {
			      Toast.makeText(this, getString(R.string.news_view_tip), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Fills three rows from forecasts 0, 1 and 2 of the first item, so it needs at least one item
	 * with three forecasts. Example: low 12 and high 20 show as 12 and 20, each followed by
	 * str_tem, joined by " ~ ".
	 */
	private void showWeather(RSSFeed weatherFeed) {
		 List<Forecast> forecasts = weatherFeed.getItems().get(0).getForecasts();
	        if(forecasts!=null) {
	            Forecast f = forecasts.get(0);
	            mWeatherIcon1.setImageResource(getWeatherIconId(f.getCode()));
	            mWeatherTemp1.setText(getTempCelsius(f.getLow())+" ~ "+getTempCelsius(f.getHigh()));
	            mWeatherInfo1.setText(f.getText());

	            f = forecasts.get(1);
	            mWeatherIcon2.setImageResource(getWeatherIconId(f.getCode()));
	            mWeatherTemp2.setText(getTempCelsius(f.getLow())+" ~ "+getTempCelsius(f.getHigh()));
	            mWeatherInfo2.setText(f.getText());

	            f = forecasts.get(2);
	            mWeatherIcon3.setImageResource(getWeatherIconId(f.getCode()));
	            mWeatherTemp3.setText(getTempCelsius(f.getLow())+" ~ "+getTempCelsius(f.getHigh()));
	            mWeatherInfo3.setText(f.getText());

	            Location location = weatherFeed.getLocation();
	            String address = location.getCity();
	            if(!TextUtils.isEmpty(location.getRegion())) {
	            	address += ", "+location.getRegion();
	            }

	        }

	}

	/**
	 * Looks up the drawable named "w_" plus the code in this package; code 32 gives w_32. An
	 * unknown code gives 0.
	 */
	private int getWeatherIconId(int code) {
		return getResources().getIdentifier("w_"+code, "drawable", getPackageName());
	}

	private String getTempCelsius(int temperature) {
		return temperature+this.getString(R.string.str_tem);
	}

    private PreferencesUtils mPreferencesUtils;

    private int newVerCode;
    private String newVerName;
    public static String apkdownloadPath;
    private String updatePath;
    private String Isupdate;

    String uniqueActionString;

    /**
     * Builds up to 11 shortcuts from launchable apps whose package is in the saved selections or
     * the permanent list, in loadApps order, then shows one button per shortcut and hides the
     * rest. Example: 4 matches fill slots 0 to 3, and slots 4 to 10 lose their button, icon and
     * labels.
     */
    private void loadShortcuts() {

        final List<ResolveInfo> apps = LauncherUtils.loadApps(this);

        mPreferencesUtils = new PreferencesUtils(this);
        final List<String> selects = mPreferencesUtils.loadSelections();
        String[] permanentPackages = getResources().getStringArray(R.array.permanent_packages);
        array_app_text = new CharSequence[11];

        selects.addAll(Arrays.asList(permanentPackages));

        // The same list object is kept and refilled, so the key handlers always read the latest
        // contents.
        if (mShortcuts == null) {
            mShortcuts = new ArrayList<App>();
        }

        mShortcuts.clear();

        for (ResolveInfo app : apps) {
            // Each ResolveInfo is tested separately, so a package with several launchable
            // activities can fill several slots.
            if (mShortcuts.size() < 11 && selects.contains(app.activityInfo.packageName)) {
                App shortcut = new App(app, true);
                mShortcuts.add(shortcut);
            }
        }
        for(int i = 0; i < 11; i ++){
            if(i < mShortcuts.size()) {
                app_button[i].setVisibility(View.VISIBLE);
                App shortcut  = mShortcuts.get(i);
                array_app_text[i] = shortcut.loadLabel(getPackageManager());
                app_image[i].setImageDrawable(shortcut.loadIcon(this.getPackageManager()));
            }else{
                app_button[i].setVisibility(View.GONE);
                app_text[i].setText(null);
                array_app_text[i] = null;
                app_image[i].setImageDrawable(null);
            }
        }
    }

    /**
     * An index at or past the current list size is ignored, and isRunnable must also agree before
     * the launch.
     */
    private void launch_shortcut_app(int key){
        if (mShortcuts.size() > key) {
            App shortcut = mShortcuts.get(key);
            if (shortcut.isRunnable()) {
                LauncherUtils.startApplication(this,this.getPackageManager().getLaunchIntentForPackage(shortcut.getPackageName()));
            }
        }
    }

    /**
     * Rotates the news items on its looper. start shows the current item at once; after that,
     * every 30 s it advances one item unless the news tile has focus, so an item being read is not
     * replaced. stop clears the flag and removes pending messages, so a stopped handler
     * reschedules nothing.
     */
    private static class NewsHandler extends Handler {

        private ArrayList<RSSItem> mNewsList;
        private int mCurrentPosition = 0;
        private boolean mRunning = false;
        private String mDefaultDesc =  "";
        private View mParentview;

        public NewsHandler(Context context, View parentview, ArrayList<RSSItem> mNewsList) {
            super();
            this.mNewsList = mNewsList;
            mDefaultDesc = context.getString(R.string.str_show_details);
            mParentview = parentview;
        }

        public void handleMessage(Message msg) {
            if (mRunning == true) {
                if (msg.what == 0) {
                    showContent(mCurrentPosition);
                } else {
                    if(!mParentview.hasFocus()){
                        // The index wraps modulo the list size; with 5 items it goes 0, 1, 2, 3,
                        // 4, 0.
                        mCurrentPosition = (++mCurrentPosition) % mNewsList.size();
                        showContent(mCurrentPosition);
                    }
                }
                // Every handled message schedules the next one, so a single 30 s chain stays
                // pending while the rotation runs.
                sendEmptyMessageDelayed(1, 30000);
            }
        }

        private void showContent(int position) {
            RSSItem news = mNewsList.get(position);
            CharSequence title = removeWhitespaces(news.getTitle());
            CharSequence description = formatDescription(news.getDescription());
            setContent(title, description);
        }

        /**
         * Html.fromHtml parses the markup and collapses runs of whitespace. A null input becomes
         * an empty string.
         */
        private CharSequence removeWhitespaces(CharSequence origin) {
            return origin != null ? Html.fromHtml(origin.toString()) : "";
        }

        private CharSequence formatDescription(CharSequence origin) {
            if (TextUtils.isEmpty(origin)) {
                origin = mDefaultDesc;
            }

            // Strips img tags before parsing. The non-greedy .+? ends each match at the first
            // closing angle bracket.
            origin = origin.toString().replaceAll("<img.+?>", "");

            origin = removeWhitespaces(origin);

            return origin;
        }

        /**
         * Empty here; the subclass created in showNews writes the title and description into its
         * views.
         */
        public void setContent(CharSequence title, CharSequence description) {

        }

        public void stop() {
            mRunning = false;
            removeMessages(0);
            removeMessages(1);
        }

        /**
         * mCurrentPosition stays inside the list because it only advances modulo the size, and
         * showNews never starts a handler with an empty list.
         */
        public RSSItem getCurrentNews() {
            return mNewsList.get(mCurrentPosition);
        }

        public void start() {
            mRunning = true;
            sendEmptyMessage(0);
        }
    }

    /**
     * Returns true only when the server answered, its version name differs from the installed one,
     * its version code is higher, and Isupdate is the string "true". Example: installed 1.0 with
     * code 10 against server 1.1 with code 11 gives true; server 1.1 with code 9 gives false.
     */
    public boolean checkNeedUpdate(){
        try{
            if(getServerVerCode()){
                if(newVerName.equals(this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName))
	                return false;
                else{
                    if((newVerCode > this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode ) && (Isupdate.equals("true")))
                        return true;
                    else
                        return false;
                }
            }
        }catch(PackageManager.NameNotFoundException e){
            // A NameNotFoundException for this app's own package also clears beginUpdate, which
            // stops further checks.
            beginUpdate = false;
            return false;
        }
        return false;
    }

    /**
     * Fetches the JSON from updatePath, and tries again once if the first try returns null or
     * throws; both tries use the same URL. On any parse failure the five fields are reset to empty
     * values with Isupdate "false", and the method returns false.
     */
    private boolean getServerVerCode(){

        String result = null ;
        try{
            result = netDoGet_upgrade(updatePath);
            if(result == null) {
                Log.e("M8Launcher", "getServerVerCode error! result == null" );
                result = netDoGet_upgrade(updatePath);
                Log.i("M8Launcher", "updatePath_bak:" + updatePath);
                if(result == null)
                    return false;
            }
        }catch(Exception e){
            Log.e("M8Launcher", "updatePath:" + updatePath);
            Log.e("M8Launcher", "getServerVerCode error,ReGet bak update path!" );
            try{
                result = netDoGet_upgrade(updatePath);
                if(result == null) {
                    Log.e("M8Launcher", "RegetServerVerCode error! result == null" );
                    return false;
                }
            }catch(Exception e2){
                Log.e("M8Launcher", "ReGet bak update path error!" );
                return false;
            }
        }
        try{
            JSONObject jsonObj = new JSONObject(result);
            // JSONObject.getString converts a numeric field to text, so vercode may be sent either
            // as a number or as a string.
            newVerCode = Integer.parseInt(jsonObj.getString("vercode"));
            newVerName = jsonObj.getString("vername");
            apkdownloadPath = jsonObj.getString("url");
            updateInfo = jsonObj.getString("info");
            Isupdate = jsonObj.getString("Isupdate");

            Log.i("M8Launcher", "newVerName:" + newVerName);
        }catch(Exception e){
            newVerCode = -1;
            newVerName = "";
            apkdownloadPath = "";
            updateInfo = "";
            Isupdate = "false";
            return false;
        }

        return true;

    }

    /**
     * Returns the body for a 200 response, or null for any other status and for timeouts, bad
     * URLs, protocol and I/O errors. It requests gzip and unwraps the body only when the
     * response's Content-Encoding says gzip.
     */
    public static String netDoGet_upgrade(String strUrl) {
        String strResult = null;
        StringBuffer buffer = new StringBuffer();
        HttpGet httpGet = new HttpGet();
        httpGet.addHeader("Accept-Encoding", "gzip");
        InputStream inputStream = null;
        try {
            HttpClient httpClient = new DefaultHttpClient();
            httpGet.setURI(new URI(strUrl));
            HttpResponse httpResponse = httpClient.execute(httpGet);
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                HttpEntity httpEntity = httpResponse.getEntity();
                if (httpEntity != null) {
                    inputStream = httpEntity.getContent();
                    if(httpEntity.getContentEncoding() != null && httpEntity.getContentEncoding().getValue() != null && httpEntity.getContentEncoding().getValue().contains("gzip")){
                        inputStream = new GZIPInputStream(inputStream);
                    }
                    // Lines are appended without their line breaks, so the returned string is the
                    // body with its newlines removed.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    String line = "";
                    while ((line = reader.readLine()) != null) {
                        buffer.append(line);
                    }
                }
                strResult = buffer.toString();
            } else {
                Log.v("M8Launcher.netDoGet", "http ");
                httpGet.abort();
                return strResult;
            }
        } catch (ConnectTimeoutException e1) {
            httpGet.abort();
            Log.v("M8Launcher", "ConnectTimeoutException" + e1.toString());
        } catch (URISyntaxException e2) {
            Log.v("M8Launcher", "URISyntaxException" + e2.toString());
        } catch (ClientProtocolException e3) {
            Log.v("M8Launcher", "ClientProtocolException" + e3.toString());
        } catch (IOException e4) {
            Log.v("M8Launcher", "IOException" + e4.toString());
        } finally {

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e3) {
                    Log.e("M8Launcher", "get json file error...");
                }
            }
        }
        return strResult;
    }

    private boolean LoadGiecModel(){
        return true;
    }

    /**
     * Accepts ConnectivityManager's answer when it reports an available network; otherwise it
     * confirms with an HTTP request through CheckNet. Any exception counts as not connected.
     */
    public boolean isNetworkConnected(Context context){
        try
        {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = cm.getActiveNetworkInfo();
            if(network == null || !network.isAvailable())
            {
                Log.v("M8Launcher", "network == null || !network.isAvailable()");
                return CheckNet();
            }
        }
        catch(Exception ex)
        {
            return false;
        }
        return true;
    }

    /**
     * Returns true only for a 200 response from the check URL stored in preferences. The body is
     * read and logged, and every exception gives false.
     */
    public boolean CheckNet() {

        boolean bRet = false;

        HttpGet httpget = new HttpGet(new PreferencesUtils(this).getCheckNetUrl());
        HttpClient client = new DefaultHttpClient();
        HttpResponse response;
        try {
            response = client.execute(httpget);

            if(response.getStatusLine().getStatusCode() == 200){

                String strResult = EntityUtils.toString(response.getEntity());
                Log.v("M8Launcher", "CheckNet ok strResult" + strResult);

                bRet = true;

            }else{
                Log.v("M8Launcher", "CheckNet ng");

            }

        } catch (ClientProtocolException e) {

            Log.v("M8Launcher", "ClientProtocolException ng");

        } catch (IOException e) {
            Log.v("M8Launcher", "IOException ng");
            bRet = false;
        }
        catch (Exception e){
            Log.v("M8Launcher", "Exception ng");
            bRet = false;
        }

        return bRet;
    }

    /*******************************************************
     * Name：autoStart
     * DESC：自动开启应用。
     */
    private void autoStart() {
        // mAutoStarted starts true, so this only runs after bootLisener has cleared it. Setting
        // the flag first makes later calls return at once, so each boot broadcast starts the apps
        // at most once.
        if (!mAutoStarted) {
            mAutoStarted = true;
        } else {
            return;
        }

        Log.d("M8Launcher", "check auto start in new thread");

        new Thread() {
            @Override
            public void run() {
                // The provider query runs on a worker thread. Each row gives a switch value, a
                // package name and a class name.
                String AUTHORITY="com.veldanix.settings.util.AutoRunProvider";
                Uri AUTORUNS_URI = Uri.parse("content://" + AUTHORITY + "/autoruns");

                Cursor cursor=null;
                try {
                    cursor = getContentResolver().query(AUTORUNS_URI, new String[]{"_id", "switch", "pagename", "classname"}, null, null, null);
                    int switchIndex = cursor.getColumnIndex("switch");
                    int pagenameIndex = cursor.getColumnIndex("pagename");
                    int classnameIndex = cursor.getColumnIndex("classname");

                    while ((cursor != null) && cursor.moveToNext()) {
                        String switcher = cursor.getString(switchIndex);
                        String packagename = cursor.getString(pagenameIndex);
                        String classname = cursor.getString(classnameIndex);

                        Log.d("M8Launcher", "auto start application:switcher=" + switcher + ", package=" + packagename + ", class=" + classname);
                        // Only rows whose switch is the string "1" and that name both a package
                        // and a class are started, each by explicit component.
                        if ("1".equals(switcher) && !TextUtils.isEmpty(packagename) && !TextUtils.isEmpty(classname)) {
                            Intent startIntent = new Intent();
                            startIntent.setClassName(packagename, classname);
                            LauncherUtils.startApplication(MainActivity.this, startIntent);
                        }
                    }
                } catch (Exception e) {
                    Log.d("M8Launcher", e.getMessage(), e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }.start();
    }

    /**
     * Queries a public NTP pool with a 3000 ms timeout. On failure time becomes empty, which tells
     * SNTPtask to change nothing.
     */
    public void syncSNTP() {
        final String TAG = "devuser";
        final String ntpserver = "pool.ntp.org";
        final int timeout = 3000;
        SntpClient sntpclient = new SntpClient();
        boolean status = sntpclient.requestTime( ntpserver, timeout );
        if ( status == false ){
            time = "";
            return;
        }

        // The current time is the server time plus the time elapsed since the reference point.
        // Example: a reference at elapsed 5,000 ms and elapsed now 5,200 ms give server time + 200
        // ms.
        long now = sntpclient.getNtpTime() + SystemClock.elapsedRealtime() - sntpclient.getNtpTimeReference();
        Log.d(TAG,"NTP time ="+DateFormat.format("HH:mm:ss", now));
        CharSequence s = DateFormat.format("yyyy",now);
        Log.d(TAG,"NTP date ="+s);

        // A year of 1970 or 2013 counts as unset, the same test setTime_text uses, and leaves time
        // empty.
        if(s.equals("1970") || s.equals("2013") || s.equals("")){
            time = "";
            return;
        }

        // If the formatter leaves the HH pattern letters unexpanded, the 12-hour pattern is used;
        // otherwise the 24-hour one is.
        if(DateFormat.format("HH",now).toString().equals("HH"))
            time = DateFormat.format("hh:mm",now).toString();
        else
            time = DateFormat.format("HH:mm",now).toString();

    }

    /**
     * Sends time as the "message" extra under uniqueActionString. The activity argument only
     * supplies the context that sends it.
     */
    public void SendTimeBroadcast(Activity activity){
        Intent intent = new Intent(uniqueActionString);
        intent.putExtra("message", time);

        activity.sendBroadcast(intent);
    }

    /**
     * On a background thread it sums the cache sizes of installed packages, stops background
     * processes of running packages not on the whitelist, then asks the package manager to free
     * storage. The toast reports the package count and the cache total measured before freeing.
     */
    private class CleanTask extends AsyncTask<Void, Void, Void>{

        private int mProcessCount = 0;
        private long mCacehSize = 0;
        private CountDownLatch mStatsLatch;

        @Override
        protected Void doInBackground(Void... params) {
            retrievePackageInfo();

            killRunningProcessed();

            //free cache
            cleanCache();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            Toast.makeText(MainActivity.this, getString(R.string.speedup_finished, mProcessCount, FileUtils.bytes2String(mCacehSize)), Toast.LENGTH_SHORT).show();
        }

        private void killRunningProcessed(){
            //kill process

            String[] whiteList = getResources().getStringArray(R.array.package_whitelist);
            ArrayList<String> whiteListPackages = new ArrayList<String>(Arrays.asList(whiteList));
            // This app's own package is added to the whitelist so it never stops itself.
            whiteListPackages.add(getPackageName());

            final ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            HashSet<String> killPackages = new HashSet<String>();
            final List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();

            for(ActivityManager.RunningAppProcessInfo info : processes){
                // pkgList can list several packages for one process, and one package can appear in
                // several processes. The set collapses duplicates, so each package is stopped and
                // counted once; two processes listing the same package count 1.
                killPackages.addAll(Arrays.asList(info.pkgList));
            }

            killPackages.removeAll(whiteListPackages);
            for(String pkg : killPackages){
                Log.d("M8Launcher", "----- kill processes associated with package " + pkg);
                am.killBackgroundProcesses(pkg);
                mProcessCount ++;
            }
        }

        private void cleanCache(){
            try {
                final PackageManager pm = getPackageManager();
                // freeStorageAndNotify is reached by reflection. If the lookup or the call fails,
                // the error is only logged and the task still finishes.
                Method freeStorageAndNotify = pm.getClass().getMethod("freeStorageAndNotify", Long.TYPE, IPackageDataObserver.class);
                freeStorageAndNotify.invoke(pm, 42949672940L, mPackageDataObserver);
            } catch (Exception e) {
                Log.e("M8Launcher", e.getMessage(), e);
            }
        }

        private void retrievePackageInfo(){
            // GET_UNINSTALLED_PACKAGES also returns packages that were uninstalled with their data
            // kept, so those are measured too.
            List<PackageInfo> packages = getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
            Method method = null;
            boolean bOld = false;

            try {
                // bOld marks that only the three-argument form was found, and the loop below then
                // passes 0 as its int argument.
                method = getPackageManager().getClass().getDeclaredMethod("getPackageSizeInfo",
                        String.class, IPackageStatsObserver.class);
                method.setAccessible(true);
            } catch (Exception e) {
                // fall back to the signature with a user id below
            }

            if(method == null){
                try {
                    method = getPackageManager().getClass().getDeclaredMethod("getPackageSizeInfo",
                            String.class, int.class, IPackageStatsObserver.class);
                    method.setAccessible(true);
                    bOld = true;
                } catch (Exception e) {
                    Log.e("M8Launcher", e.getMessage(), e);
                }
            }

            if(method != null){
                try {
                    // The latch starts at the package count, and each callback counts it down. The
                    // await gives up after 10 s: with 200 packages and only 190 replies in time,
                    // the total covers those 190.
                    mStatsLatch = new CountDownLatch(packages.size());
                    if(bOld){
                        for(PackageInfo info: packages){
                            method.invoke(getPackageManager(), info.packageName, 0, mPackageStatsObserver);
                        }
                    }else{
                        for(PackageInfo info: packages){
                            method.invoke(getPackageManager(), info.packageName, mPackageStatsObserver);
                        }
                    }
                    // The sizes come back on binder threads; the toast waits for them.
                    mStatsLatch.await(10, TimeUnit.SECONDS);
                } catch (Exception e) {
                    Log.e("M8Launcher", e.getMessage(), e);
                }
            }
        }

        private IPackageStatsObserver mPackageStatsObserver = new IPackageStatsObserver.Stub() {

            @Override
            public void onGetStatsCompleted(PackageStats pStats, boolean succeeded)
                    throws RemoteException {
                // Called once per package. The cache size is added even when succeeded is false.
                mCacehSize += pStats.cacheSize;
                mStatsLatch.countDown();
            }
        };

        /**
         * The free-storage result is not used, and the toast reports only the total measured
         * beforehand.
         */
        private IPackageDataObserver mPackageDataObserver = new IPackageDataObserver.Stub() {

            @Override
            public void onRemoveCompleted(String packageName, boolean succeeded)
                    throws RemoteException {

            }
        };
    }
}
