package com.example.m8launcher;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import java.io.File;

/**
 * Home screen of the launcher. The constructor only builds listeners and handlers; the view fields
 * they read are not assigned here, so the listeners may only be attached once those views are
 * bound.
 */
public class MainActivity extends Activity {

	/**
	 * Static, so the flag outlives any one activity instance. The update handler clears it after
	 * showing its dialog, so each time it is set yields at most one dialog.
	 */
	static boolean beginUpdate = false;
	/**
	 * Starts true and is only cleared by bootLisener; nothing here sets it back to true.
	 */
	static boolean mAutoStarted = true;
	Long count;

	/* Main Ui */
	HorizontalScrollView horzontal_scrollview;

	TextView cate_recommend,cate_appcenter,cate_inteligen,cate_settings;
	ImageView category;

	/* Page1 */
	ImageButton button_huashu,button_drama,button_course,button_music,button_carton,button_glive,button_gitv;
	RelativeLayout all_huashu,all_music,all_carton,all_glive,all_gitv,all_drama,all_weather,all_duopinghudong,all_anzhuang,all_news,all_jiasu,all_yaokong,all_course;
	ImageView shadow_huashu,shadow_music,shadow_carton,shadow_glive,shadow_gitv,shadow_drama,shadow_course;
	ImageView wf_carton, wf_course;
	ImageView usb_status,gitv_logo,gitv_people;
	/* Page4 */
	ImageButton button_jiasu,button_anzhuang,button_yaokong,button_duopinghudong;
	ImageView shadow_news,shadow_weather,shadow_jiasu,shadow_anzhuang,shadow_duopinghudong,shadow_yaokong;
	ImageView wf_anzhuang;
	/* Page3 */
	ImageButton button_appstore,button_myapp,button_localplay, button_appplus,button_appone,button_apptwo,button_appthree;
	ImageButton button_appfour,button_appfive,button_appsix,button_appseven,button_appeight,button_appnine,button_appten,button_appeleven;
	FrameLayout all_appstore,all_myapp,all_localplay, all_appplus,all_appone,all_apptwo,all_appthree;
	FrameLayout all_appfour,all_appfive,all_appsix,all_appseven,all_appeight,all_appnine,all_appten,all_appeleven;
	ImageView shadow_appstore,shadow_myapp,shadow_localplay, shadow_appplus,shadow_appone,shadow_apptwo,shadow_appthree;
	ImageView shadow_appfour,shadow_appfive,shadow_appsix,shadow_appseven,shadow_appeight,shadow_appnine,shadow_appten,shadow_appeleven;
	ImageView wf_appstore, wf_appplus, wf_appone, wf_apptwo, wf_appthree;
	ImageView wf_appfour, wf_appfive, wf_appsix, wf_appseven, wf_appeight, wf_appnine, wf_appten, wf_appeleven;
	/**
	 * Indexed 0 to 10 in parallel with app_button; the unfocus loop in p3OnFocusChangeListener
	 * reads exactly 11 entries of each array.
	 */
	TextView[] app_text;
	ImageButton[] app_button;	
	/* Page5 */
	ImageButton button_settings1,button_settings2,button_settings3,button_settings4,button_settings5,button_settings6,button_settings7,button_settings8,button_settings9,button_settings10;
	FrameLayout all_settings1,all_settings2,all_settings3,all_settings4,all_settings5,all_settings6,all_settings7,all_settings8,all_settings9,all_settings10;
	ImageView shadow_settings1,shadow_settings2,shadow_settings3,shadow_settings4,shadow_settings5,shadow_settings6,shadow_settings7,shadow_settings8,shadow_settings9,shadow_settings10;
	/* Weather, News, ViewFlipper */
	private LinearLayout view_weather;
	private View mNewsLayout;
	private ViewFlipper mViewFlipper;
	View current_button_view,current_all_view;
	
	/* OTA  */
	private String updateInfo;

	public MainActivity(){
		// Must equal the case value handled in usb_handler (5); the mount listener sends this
		// value.
		SET_USB_STAT = 5;
		/* USB Path and Date Format */
		usbPath_rockchip = new File("/mnt/usb_storage/USB_DISK0");
		usbPath_amlogic = new File("/storage/external_storage/sda1");
		DEFAULT_TIME_FORMAT = "HH:mm";
		/* Time */
		handler_time = new Handler();
		isCategory_focused = false;
		is_cate_recommend = true;
		is_cate_aliyun = false;
		is_cate_appcenter = false;
		is_cate_inteligen = false;
		is_cate_settings = false;
		mWeatherRetryTimes = 0;
		mNewsRetryTimes = 0;
		tHandler = new MyHandler();
		view_to_is_reflected = false;
		first_enter_content_layout = true;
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
		uniqueActionString = "com.veldanix.timebroadcast";

		/*
		 * Clears the auto-start flag
		 */
		bootLisener = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// Any broadcast delivered to this receiver clears the flag; the action is not
				// checked.
				mAutoStarted = false;
			}

		};

		/* Primary mouse button on a category shows its page */
		myOnGenericMotionListener = new View.OnGenericMotionListener() {

			@Override
			public boolean onGenericMotion(View v, MotionEvent event) {
				int mTag = v.getId();
				// Exact equality, so a primary click with another button also held does not switch
				// pages.
				if (event.getButtonState() == MotionEvent.BUTTON_PRIMARY) {
					switch (mTag) {
					case R.id.category_recommend:
						cate_recommend.requestFocus();
						setCateTextColor(cate_recommend);
						// Child indices 0 to 3 must match the order of the pages inside
						// mViewFlipper.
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
				// Returns true for every generic motion event, including hover and scroll, so none
				// reach the view's default handling.
				return true;
			}
		};

		textOnFocusChangeListener = new View.OnFocusChangeListener(){
			public void onFocusChange(View v, boolean hasFocus){
				int mTag = v.getId();			
				if(hasFocus){
					// Focus in the category bar hides the white frame on all four pages. Losing
					// focus does nothing here, so this flag is not reset by this listener.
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

		// Page 1 tiles: on gain the tile is enlarged, shadowed and recorded as current; on loss
		// its shadow and frame image are cleared and its scale restored.
		mOnFocusChangeListener = new View.OnFocusChangeListener() {

			public void onFocusChange(View v, boolean hasFocus) {

				int mTag = v.getId();
				if (hasFocus) {

					switch (mTag) {
					case R.id.main_huashu:
						scaleView_big_setShadow(all_huashu, shadow_huashu,"shadow1");
						current_view_para_set(all_huashu, button_huashu, true,white_frame, wf_huashu);

						break;

					case R.id.main_gitv:

						scaleView_big_setShadow(all_gitv, shadow_gitv,"shadow4");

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
					// Hidden on every loss; the next gain shows it again through the posted frame
					// animation.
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
				// Posted rather than called directly, so the frame animation runs after this
				// callback returns and reads whatever current view is recorded when the message is
				// handled.
				if (hasFocus) {
					Message m = new Message();
					m.what = 0;
					mHandler.sendMessage(m);
					}

			}
		};
		// msg.what is ignored; every message runs the frame animation on white_frame.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				
				white_frame_animation(current_all_view, current_button_view,view_to_is_reflected,white_frame);

			}
		};

		/* Page 1 click */
		p1OnClickListener = new View.OnClickListener() {

			// Each tile opens a fixed package; ids not listed do nothing.
			@Override
			public void onClick(View v) {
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

		// Page 3 tiles, handled like page 1 but with white_frame3 and p3Handler. The last case has
		// no break, which is harmless because it ends the switch.
		p3OnFocusChangeListener = new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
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

				// Runs on both gain and loss: every shortcut label whose button is not focused
				// loses its text and background, so at most the focused one keeps them.
				for (int i = 0; i < 11; i++)
					if (app_button[i].isFocused() == false) {
						app_text[i].setText(null);
						app_text[i].setBackgroundResource(0);
					}
			}
		};

		// Scrolls the page so the focused tile is visible, then moves the white frame.
		p3Handler = new Handler() {
			public void handleMessage(Message msg) {

				// These seven tiles lie at the left of the scroll view; any other focused tile
				// scrolls toward the right end.
				if (button_appstore.isFocused() || button_myapp.isFocused()
						|| button_localplay.isFocused()
						|| button_appplus.isFocused() || button_appone.isFocused()
						|| button_apptwo.isFocused() || button_appthree.isFocused()) {
					horzontal_scrollview.smoothScrollTo(0, 0);
				} else {
					// Target is width minus scroll bar size, e.g. 1280 - 10 = 1270; the scroll
					// view clamps a target beyond its range to the furthest position.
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

		// Shortcut tiles appone to appeleven map to launch_shortcut_app indices 0 to 10 in order.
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
					// A missing com.meson.videoplayer leaves packageinfo null (the exception is
					// only logged), which selects com.farcore.videoplayer instead.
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

		// Page 4 tiles. News and weather pass their content layouts rather than buttons as the
		// framed view.
		p4OnFocusChangeListener = new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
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

			// Only four tiles react to a click; news and jiasu are not handled in this listener.
			@Override
			public void onClick(View view) {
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

		// Page 5 tiles, handled like the other pages with white_frame5 and p5Handler.
		p5OnFocusChangeListener = new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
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
				// Each settings tile opens one explicit component; settings1 to settings9 belong
				// to one package, and settings10 opens the system settings.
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

			// Reposts itself before updating the text, so one post starts an endless 10-second
			// loop that only removing the callback from handler_time stops. Posting it twice would
			// update twice as often.
			public void run() {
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
				// Only the USB message is handled; every other what value is ignored.
				switch (msg.what) {
				case 5:
					try {
						// Only ever turns the icon on; the off state is set by sdcardListener on
						// removal.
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
				// Every broadcast delivered here re-runs the network check, whatever its action.
				testNetwork();
			}

		};

		/*
		 * USB status Change (on/off)
		 */
		sdcardListener = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {

				String USB_OK = Intent.ACTION_MEDIA_MOUNTED;
				
				String USB_NO = Intent.ACTION_MEDIA_REMOVED;
				if (intent.getAction().equals(USB_OK)) {
					// The 1 s wait happens on its own thread so the receiver is not blocked; the
					// icon is then updated on the main thread through usb_handler.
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
					// The off icon is shown only if neither mount path is still present, so
					// removing one drive while the other stays leaves the icon on.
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
				// msg content is ignored. dialog_ug is never reset to null here, so this activity
				// instance shows at most one update dialog.
				if (dialog_ug == null && beginUpdate) {
					dialog_ug = new AlertDialog.Builder(MainActivity.this)
							.setIcon(android.R.drawable.ic_dialog_info)
							.setTitle(MainActivity.this.getString(R.string.main_update_title))
							.setMessage(updateInfo)
							.setPositiveButton(MainActivity.this.getString(R.string.main_update_yes),
									new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Starts the download service by action string; "No" only
									// dismisses the dialog.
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

}
