package com.example.m8launcher;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.m8launcher.rss.Forecast;
import com.example.m8launcher.rss.Location;
import com.example.m8launcher.rss.RSSFeed;
import com.example.m8launcher.rss.RSSItem;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MainActivity extends Activity {

	private WifiManager mWiFiManager;

	private NetworkInfo mWifiInfo;

	private NetworkInfo mNetworkInfo;
	
	private PendingIntent mWeatherAlarmSender;
	private PendingIntent mNewsAlarmSender;
	
	private PreferencesUtils mPreferencesUtil;

	private List<App> mShortcuts;

	private int mWeatherRetryTimes;
	private int mNewsRetryTimes;

	private String DEFAULT_TIME_FORMAT;

	private TextView time_text;
	
	private NewsHandler mNewsHandler;

	private View mNewsLayout;
	private TextView mNewsTitle;
	private TextView mNewsDescription;

	private ImageView mWeatherIcon1;
	private ImageView mWeatherIcon2;
	private ImageView mWeatherIcon3;

	private TextView mWeatherTemp1;
	private TextView mWeatherTemp2;
	private TextView mWeatherTemp3;

	private TextView mWeatherInfo1;
	private TextView mWeatherInfo2;
	private TextView mWeatherInfo3;

	static boolean Is_changed_system_resolution = false;
	static boolean mAutoStarted = true;

	ImageButton button_gitv;
	ImageButton button_music;
	ImageButton button_settings6;

	ImageView gitv_logo;
	ImageView gitv_people;

	ImageButton[] app_button;
	TextView[] app_text;
	CharSequence[] array_app_text;

	
	View shadowView;
	String idName;
	
	public void scaleView_big_setShadow(View view, View ShadowView, String id_Name) {
		Animation scaleAnimation = AnimationUtils.loadAnimation(mContext, R.anim.image_scale_big);
		scaleAnimation.setFillAfter(true);
		// The 200 ms delay matches the grow delay in transfer_and_scale_animation and
		// transfer_and_rotate_animation, so all of them grow together.
		scaleAnimation.setStartOffset(200);
		
		view.bringToFront();
		
		// The listener reads these fields when the animation ends, not when it starts. A second
		// call before then makes the first animation apply the second call's shadow and drawable.
		shadowView = ShadowView;
		idName = id_Name;
		
		scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// getIdentifier returns 0 for an unknown name, and setBackgroundResource(0) then
				// clears the shadow's background.
				int id_big = getResources().getIdentifier(idName, "drawable", "com.example.m8launcher");
				shadowView.setBackgroundResource(id_big);
				
				// Every one of the 11 buttons is read through isFocused() before the size check,
				// so app_button must hold 11 non-null entries even when there are fewer shortcuts.
				// Only indices below mShortcuts.size() get the caption.
				for(int i=0; i<11; i++) {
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
	public void scaleView_original(View view) {
		animation_original = AnimationUtils.loadAnimation(mContext, R.anim.image_scale_small);
		animation_original.setFillAfter(true);

		view.startAnimation(animation_original);
	}

	public void transfer_and_scale_animation(View view, boolean big, int fromXDelta, int xOffset, int fromYDelta, int yOffset) {
		Animation scaleAnimation = (big)? AnimationUtils.loadAnimation(mContext, R.anim.image_scale_big) : AnimationUtils.loadAnimation(mContext, R.anim.image_scale_small);
		// Both deltas are relative to the view's own position. For example, fromXDelta 10 with
		// xOffset 30 moves the view from 10 to 40 px over 500 ms.
		Animation transferAnimation = new TranslateAnimation(fromXDelta, fromXDelta + xOffset, fromYDelta, fromYDelta + yOffset);
		transferAnimation.setDuration(500);
		
		// false lets the scale and the translation each keep their own interpolator.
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
		// Every target below is multiplied by this factor, so changing it rescales the whole tilt
		// effect at once.
		final float SCALE_RATE = (float) 1.0;

		// ViewPropertyAnimator targets are absolute values, so the shrink branch resets scale and
		// translation whatever state the view is in.
		ViewPropertyAnimator scateText_Animator = trans_and_rot_view.animate();
		scateText_Animator.setDuration(500);

		if (big) {
			scateText_Animator.rotation(-4 * SCALE_RATE);
			scateText_Animator.scaleX(1.1f * SCALE_RATE);
			scateText_Animator.scaleY(1.1f * SCALE_RATE);
			scateText_Animator.translationX(-25 * SCALE_RATE);
			scateText_Animator.translationY(-10 * SCALE_RATE);
			scateText_Animator.setStartDelay(200);
		} else {
			scateText_Animator.rotation(4 * SCALE_RATE);
			scateText_Animator.scaleX(1.0f * SCALE_RATE);
			scateText_Animator.scaleY(1.0f * SCALE_RATE);
			scateText_Animator.translationX(0 * SCALE_RATE);
			scateText_Animator.translationY(0 * SCALE_RATE);
			scateText_Animator.setStartDelay(0);
		}
		scateText_Animator.start();
	}
	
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
	 * Stores the focus target for the white frame and derives the frame's scale as button size
	 * over frame size. For example, a 200 px button and a 400 px frame give 0.5.
	 */
	public void current_view_para_set(View all_view, View button_view,
			boolean is_reflectedView, View outside_change_white_frame, View whiteimage) {
		current_all_view = all_view;
		current_button_view = button_view;
		view_to_is_reflected = is_reflectedView;
		wf_image = whiteimage;

		current_width = button_view.getWidth();
		
		View button_fixed;
		// The reference button is only used for its height. It prefers button_music, and uses
		// button_settings6 when music has not been measured yet.
		if(button_music.getHeight() != 0) {
			button_fixed = button_music;
		} else if(button_settings6.getHeight() != 0) {
			button_fixed = button_settings6;
		} else {
			button_fixed = button_music;
		}

		if (is_reflectedView) {
			// Reflected buttons exclude a third of the reference height. For example, a 300 px
			// button with a 150 px reference counts as 250 px.
			current_height = button_view.getHeight() - button_fixed.getHeight()/3;
		} else {
			current_height = button_view.getHeight();
		}
		// Any zero size means layout has not run yet, so fixed rates are used instead of dividing
		// by zero.
		if (current_width == 0 || current_height == 0 || outside_change_white_frame.getWidth() == 0 || outside_change_white_frame.getHeight() == 0) {
			scaleRate_x = 0.6094436F;
			scaleRate_y = 0.98811126F;
		} else {
			scaleRate_x = current_width / outside_change_white_frame.getWidth();
			scaleRate_y = current_height / outside_change_white_frame.getHeight();
		}
		
		isCategory_focused = false;
		category.setBackgroundResource(0);
	}

	boolean first_enter_content_layout;

	public void white_frame_animation(View all_to, View button_to, boolean is_reflectedView, View whiteframe) {
		// scaleRate_x stays 0 until current_view_para_set has run, so no frame moves before a
		// target was recorded.
		if (!(whiteframe == null || scaleRate_x == 0)) {
			whiteframe.setVisibility(View.VISIBLE);
			whiteframe.bringToFront();

			wf_on_button = button_to;

			// On return the frame is GONE and its scale is set to snap to the new rate after 150
			// ms, the same time the move takes.
			scale_end_white_frame(whiteframe);
			
			if(button_to == button_gitv) {
				image_bringToFront("gitv");
			}

			localViewPropertyAnimator = whiteframe.animate();
			localViewPropertyAnimator.setDuration(150);
			localViewPropertyAnimator.setStartDelay(0);
			// getLeft is relative to the parent, so the button's x is its container's left plus
			// its own. For example, 100 + 20 + 200/2 - 0 - 400/2 = 20 px of translation.
			float a = (all_to.getLeft() + button_to.getLeft())
					+ button_to.getWidth() / 2 - whiteframe.getLeft()
					- whiteframe.getWidth() / 2;
			
			float b = 0;
			
			View button_fixed;
			if(button_music.getHeight() != 0) {
				button_fixed = button_music;
			} else if(button_settings6.getHeight() != 0) {
				button_fixed = button_settings6;
			} else {
				button_fixed = button_music;
			}
			
			if (is_reflectedView) {
				// Integer division: the reflected part below the button is left out of the
				// vertical centre.
				b = (all_to.getTop() + button_to.getTop()) + (button_to.getHeight() - button_fixed.getHeight()/3) / 2 - whiteframe.getTop() - whiteframe.getHeight() / 2;
			} else {
				b = (all_to.getTop() + button_to.getTop()) + button_to.getHeight() / 2 - whiteframe.getTop() - whiteframe.getHeight() / 2;
			}
			
			localViewPropertyAnimator.translationX(a);
			localViewPropertyAnimator.translationY(b);
			
			localViewPropertyAnimator.setListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationCancel(Animator animation) {}

				@Override
				public void onAnimationEnd(Animator whiteframe_animation) {
					white_frame.setVisibility(View.INVISIBLE);
					white_frame5.setVisibility(View.INVISIBLE);
					white_frame3.setVisibility(View.INVISIBLE);
					white_frame4.setVisibility(View.INVISIBLE);
					
					// The focus check stops a quick move from leaving the highlight on a button
					// that has already lost focus.
					if(wf_on_button.isFocused()) {
						wf_image.setBackgroundResource(R.drawable.white_frame9);
						wf_image.bringToFront();
					}
				}

				@Override
				public void onAnimationRepeat(Animator animation) {}

				@Override
				public void onAnimationStart(Animator animation) {
					// The first move after entering the content layout is consumed here and keeps
					// all four frames hidden.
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
			
			// After a resolution change, white_frame is hidden once, and only after it has been
			// laid out. Clearing the flag stops it from repeating.
			if (Is_changed_system_resolution == true && white_frame.getWidth() != 0) {
				Is_changed_system_resolution = false;
				white_frame.setVisibility(View.INVISIBLE);
			}
		}
	}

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

		// Centres the category indicator horizontally on the given view. A y of 0 keeps it at its
		// laid-out height.
		int x = objext_view.getLeft() + objext_view.getWidth() / 2
				- category.getLeft() - category.getWidth() / 2;
		int y = 0;
		scateText_Animator.translationX(x);
		scateText_Animator.translationY(y);

		scateText_Animator.start();
	}

	boolean is_cate_recommend;
	boolean is_cate_appcenter;
	boolean is_cate_inteligen;
	boolean is_cate_settings;

	public void setCateTextColor(View cate_button) {
			// Exactly one label is highlighted. A view that matches none leaves every colour
			// unchanged.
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

	public void setCate(View cate_button) {
		// At most one flag is true. An unknown view leaves the previous flags as they were.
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

	ImageView category;
	public void launch_apk(String packageName) {
		// Packages with no launcher entry give null and are silently ignored.
		Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			Log.v("M8Launcher", "launch a apk!!");
			LauncherUtils.startApplication(this, intent);
		}
	}
	
	Calendar cal;

	
	ImageView net_status;
	ImageView wifi_status;	
	
	Context mContext;
	
	public class SNTPtask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			syncSNTP();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (time.equals("") || time == null || time == "")
				return;
			else {			
				if (DEFAULT_TIME_FORMAT == "HH:mm")
					time_text.setText(time);
				else if (DEFAULT_TIME_FORMAT =="hh:mm") {
					if (cal.get(Calendar.AM_PM) == 0) {
						time_text.setText(time);
					} else {
						time_text.setText(time);
					}
				}

				SendTimeBroadcast(MainActivity.this);
			}
		}
	}

	SNTPtask sntpTask;
	
	private void setTime_text() {
		// Follows the system 24-hour setting. Calendar.AM is 0, so the 12-hour branches below
		// treat 0 as morning.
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
			// Without an active, connected network nothing is shown and no broadcast is sent.
			// Lookup failures are only logged.
			try {
				mNetworkInfo = CM.getActiveNetworkInfo();
				if (mNetworkInfo != null) { // connected to the internet

					if (mNetworkInfo.isAvailable() && mNetworkInfo.isConnected()) { //检查用户设备上的网络连接是否可用					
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
	 * True only for a directory with at least one entry. If listFiles returns null, the exception
	 * is swallowed and the result is false.
	 */
	private boolean getUSB(File file) {
		boolean hasFiles = false;
		if (file.isDirectory()) {
			try {
				File[] LocalFiles = file.listFiles();

				int k = LocalFiles.length;
				if (k > 0) {
					hasFiles = true;
				} else {
					hasFiles = false;
				}

			} catch (Exception e) {
			}
		}
		
		return hasFiles;
	}

	protected void testNetwork() {
		// getNetworkInfo(TYPE_WIFI) is null on devices without Wi-Fi, and that case ends in the
		// catch below.
		mNetworkInfo = CM.getActiveNetworkInfo();
		mWifiInfo = CM.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		
		try {
			// When a network exists but is not connected, the icons keep their previous state and
			// nothing is reloaded.
			if (mNetworkInfo == null) { // not connected to the internet

				net_status.setImageResource(R.drawable.net_off);
				wifi_status.setImageResource(R.drawable.wifi_off);
			} else if (mNetworkInfo.isAvailable() && mNetworkInfo.isConnected()) { //检查用户设备上的网络连接是否可用
				// Only one of the two icons is ever on, and Wi-Fi takes precedence when it is both
				// enabled and connected.
				if ((mWiFiManager.isWifiEnabled()) && mWifiInfo.isConnected()) {
					wifi_status.setImageResource(R.drawable.wifi_on);
					net_status.setImageResource(R.drawable.net_off);
				} else {
					net_status.setImageResource(R.drawable.net_on);
					wifi_status.setImageResource(R.drawable.wifi_off);
				}
				
			    // Each successful connection resets both retry budgets before reloading.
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

	TextView cate_recommend;
	TextView cate_appcenter;
	TextView cate_inteligen;
	TextView cate_settings;

	ImageView white_frame;
	ImageView white_frame3;
	ImageView white_frame4;
	ImageView white_frame5;

	ViewPropertyAnimator localViewPropertyAnimator;


	private ConnectivityManager CM;

	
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
	 * Both alarms share one schedule. triggerAtTime must use the elapsed-since-boot clock, and
	 * each alarm wakes the device.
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
	
	

	public void showNews(RSSFeed newsFeed) {
		// Items without a publication date are dropped. The feed title is still shown when none
		// remain.
		if(newsFeed==null || newsFeed.getItems().size() <= 0) {
			return;
		}
        List<RSSItem> itemList = new ArrayList<RSSItem>();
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

		// The old handler is stopped first, so only one rotates the news panel.
		if(mNewsHandler!=null) {
			mNewsHandler.stop();
		}
		mNewsHandler = new NewsHandler(this, mNewsLayout, itemList) {

			@Override
			public void setContent(CharSequence title, CharSequence description) {
					mNewsDescription.setText(description);
					mNewsTitle.setText(title);
				
			}
			
		};
		
		mNewsHandler.start();
	    
	}

	private void startNews() {
		if (mNewsHandler != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW, mNewsHandler.getCurrentNews().getLink());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The toast is shown when no app takes the link.
			if(!LauncherUtils.startApplication(this, intent)) {
			      Toast.makeText(this, getString(R.string.news_view_tip), Toast.LENGTH_SHORT).show();
			}
		}
	}


	
	
	private void showWeather(RSSFeed weatherFeed) {
		 // This expects a first item holding at least three forecasts, one for each of today,
		 // tomorrow and the day after.
		 List<Forecast> forecasts = ((RSSItem)weatherFeed.getItems().get(0)).getForecasts();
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

	private int getWeatherIconId(int code) {
		// For example, code 32 looks up drawable w_32. A missing drawable gives 0.
		return getResources().getIdentifier("w_"+code, "drawable", getPackageName());
	}

	private String getTempCelsius(int temperature) {
		// For example, 25 becomes "25" followed by the str_tem unit string.
		return temperature+this.getString(R.string.str_tem);
	}
	
	
}
