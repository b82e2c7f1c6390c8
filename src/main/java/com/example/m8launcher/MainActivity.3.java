package com.example.m8launcher;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.example.m8launcher.rss.RSSFeed;
import java.util.List;

/**
 * This is the launcher home screen. Category tabs along the top switch between pages held in a
 * ViewFlipper, and each page has focusable buttons with shadows and focus frames.
 */
public class MainActivity extends Activity {
	
	/*receive wifi and ethernet connect status*/
	private ConnectivityManager CM;
	private WifiManager mWiFiManager;
	ImageView net_status;
	AudioManager audiomanage;
	
	
	private ViewFlipper mViewFlipper;			//viewflipper实例 
	private Animation mRightInAnimation;
	private Animation mRightOutAnimation;
	private Animation mLeftInAnimation;
	private Animation mLeftOutAnimation;
	
	ImageView category;				//一级菜单的控件实例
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

	HorizontalScrollView horzontal_scrollview;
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
	 * These senders start WeatherService and NewsService on a repeating schedule.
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
	 * These static flags are shared by every instance and keep their values across activity
	 * recreation within the same process.
	 */
	static boolean from_720_flat = false;
	static boolean Is_1080_flat = true;
	static boolean Is_changed_system_resolution = false;
    
	/**
	 * The last seen display size is kept so the next onCreate can detect a change in height. A
	 * height of 0 means no size has been recorded yet.
	 */
	static int current_resolution_width  = 0;
	static int current_resolution_hight  = 0;

	Context mContext;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        Log.v("M8Launcher", "onCreate()");        
        setContentView(R.layout.activity_main);

        mContext = this;
        audiomanage = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Log.v("M8Launcher", "system resolution ==" + dm.widthPixels + "*" + dm.heightPixels);

        //记录分辨率的高度是否和上一次不同
        if(current_resolution_hight != dm.heightPixels && current_resolution_hight != 0) {
            Is_changed_system_resolution = true;
        } else {
        	Is_changed_system_resolution = false;
        }
        current_resolution_width = dm.widthPixels;
        current_resolution_hight = dm.heightPixels;
        
        // A height above 1080 counts as 1080. So does any height above 720 with a width above
        // 1280, which means 1920*1080 qualifies even though 1080 is not above 1080. Everything
        // else, such as 1280*720, counts as 720.
        if(dm.heightPixels > 1080) {//高度大于1080
        	Is_1080_flat = true;
        } else if(dm.heightPixels > 720 && dm.widthPixels > 1280) {//分辨率基于720,判定是否为1920 * 1080.
        	Is_1080_flat = true; 
        } else {//否则判定为720平台
        	// This method only sets from_720_flat and never clears it, so the value stays true
        	// here once a 720 display has been seen.
        	from_720_flat = true; 
        	Is_1080_flat = false;  
        }
        
        /* CategoryFirst Page */
        /*net work status*/
		net_status = (ImageView)findViewById(R.id.net_status);
		
	    wifi_status = (ImageView)findViewById(R.id.wifi_status);
	    
	    usb_status = (ImageView)findViewById(R.id.usb_status);
	    
	    time_text = (TextView)findViewById(R.id.time);
	    
	    // The clock update is posted after time_text has been looked up.
	    handler_time.post(updateThread);
	    
	    IntentFilter netFilter = new IntentFilter();
	    netFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
	    netFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
	    // Priority only affects the delivery order of ordered broadcasts.
	    netFilter.setPriority(1000);
	    
	    registerReceiver(netLisener, netFilter);
        CM=(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        mWiFiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

	    IntentFilter sdcardFilter = new IntentFilter();
	    sdcardFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
	    sdcardFilter.addAction(Intent.ACTION_MEDIA_EJECT);
	    sdcardFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
	    sdcardFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
	    sdcardFilter.addAction(Intent.ACTION_UMS_CONNECTED);
	    sdcardFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);	            	  
	    // Media broadcasts carry a file: URI as their data, and a filter that names no data scheme
	    // never matches an intent that has data. Without this scheme the listener would receive
	    // none of the actions above.
	    sdcardFilter.addDataScheme("file");
	    registerReceiver(sdcardListener, sdcardFilter);
		
	    // Either USB path being present turns the icon on. If getUSB throws, the icon keeps
	    // whatever image the layout gave it.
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
        // The focus frames start hidden and are shown only when a button gains focus.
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
        // The page-3 focus frame starts hidden, like the page-1 frame.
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

        // Index i here matches app_button[i].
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
        // The page-4 focus frame starts hidden, like the page-1 frame.
        white_frame4.setVisibility(View.INVISIBLE);
        
        mNewsLayout = (FrameLayout)findViewById(R.id.main_news);
        view_weather = (LinearLayout)findViewById(R.id.main_weather);
        
        /*计算倒影*/
        every_bottom_reflected_image("page4");
        
		// The news layout gets the page-4 focus listener but its own click listener,
		// mNewsClickListener, which is set below.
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
                Log.v("M8Launcher", "on key to clean cache!!!");
                CleanTask asyncTask = new CleanTask();
                asyncTask.execute();
            }
        });

		// With flags 0, getService hands back an existing matching PendingIntent instead of making
		// a new one. Request codes 0 and 1 keep the weather and news senders apart.
		mWeatherAlarmSender = PendingIntent.getService(this, 0, 
				new Intent(this, WeatherService.class), 0);

        mNewsAlarmSender = PendingIntent.getService(this, 1,
                new Intent(this, NewsService.class), 0);

		//取出天气和新闻数据，每30分钟获取一次
        startRepeatingServices(SystemClock.elapsedRealtime() + 1500, 1800000L);
		
		//新闻
		mNewsLayout.setOnClickListener(mNewsClickListener);
		mNewsTitle = (TextView)findViewById(R.id.news_content);
        mNewsDescription = (TextView) findViewById(R.id.news_description);

		mPreferencesUtil = new PreferencesUtils(this);

        // A null feed means the fetch failed and triggers a delayed retry. A non-null feed is
        // shown and cancels any pending retry.
        mWeatherReceiver = new WeatherReceiver(this) {

            @Override
            public void onWeatherRetrieved(RSSFeed weather) {
                Log.d("M8Launcher", "onWeatherRetrieved, weather is null=" + (weather == null));
                if (weather != null) {
                    MainActivity.this.showWeather(weather);
                    MainActivity.this.mHandler.removeMessages(1);
                } else {// retry again after 1 minutes
                    // A null result schedules another fetch through message 1 after 60000 ms, at
                    // most while the counter is below 3. A successful result removes any pending
                    // message 1. This callback never resets the counter, so once three retries
                    // have been used, later nulls are not retried from here.
                    if (MainActivity.this.mWeatherRetryTimes < 3) {
                        MainActivity.this.mWeatherRetryTimes++;
                        Log.d("M8Launcher", "weather is null, retrieve it again after 1 minutes");
                        MainActivity.this.mHandler.sendEmptyMessageDelayed(1, 60000L);
                    }
                }
            }
        };
        // The receiver is registered before the cached feed is checked below. This way a result
        // that arrives from loadWeather() has a listener waiting for it.
        mWeatherReceiver.register();

        initView();

        // A feed already held by the application object is shown at once. Only when it is null
        // does a new load start.
        RSSFeed weather = ((MyApplication) getApplication()).getWeatherFeed();
        if (weather != null) {
            Log.d("M8Launcher", "weather feed is not null, load region and show weather");
            showWeather(weather);
        } else {
            loadWeather();
        }

        // This follows the same null and retry rules as the weather receiver above.
        mNewsReceiver = new NewsReceiver(this) {
            @Override
            public void onNewsRetrieved(RSSFeed news) {
                Log.d("M8Launcher", "onNewsRetrieved");
                if (news != null) {
                    MainActivity.this.showNews(news);
                    MainActivity.this.tHandler.removeMessages(2);
                } else {// retry again after 1 minutes
                    // This is the news counterpart of the weather retry. It uses tHandler and
                    // message 2 with the same 3-try, 60000 ms rule, and mNewsRetryTimes is
                    // likewise not reset here.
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
        // The page-5 focus frame starts hidden, like the page-1 frame.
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
        
        // The left-in listener must be attached while the left animations are installed, because
        // getInAnimation() returns whatever was set most recently. Reordering these lines would
        // give the right-in animation the wrong listener.
        mViewFlipper.setInAnimation(mLeftInAnimation);
        mViewFlipper.setOutAnimation(mLeftOutAnimation);
        // 动画监听
		mViewFlipper.getInAnimation().setAnimationListener(            
				new Animation.AnimationListener() {                
					// viewflipper_flapping_flat stays true from the start to the end of an
					// in-animation, so other code can tell a page change is still running.
					public void onAnimationStart(Animation animation) {
						viewflipper_flapping_flat = true;
					} 
					public void onAnimationRepeat(Animation animation) {}
					public void onAnimationEnd(Animation animation) {
						/*主要是为了实现从Category直接进入单个页面，光标直接到你焦点上
						 * if this is in the tree the set the focus on the first button
						 * 
						  mViewFlipper_page 当前页面ID
						*/
						if((mViewFlipper_page == 3) && (page3_viewFlipper_first_enter)) {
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
        // Each Animation object keeps its own listener. Attaching through getInAnimation() right
        // after setInAnimation() binds the first listener to mLeftInAnimation and this one to
        // mRightInAnimation. Whichever pair is set last becomes the flipper's active pair, so
        // after onCreate the right-hand animations are in use until something swaps them.
        mViewFlipper.setInAnimation(mRightInAnimation);
        mViewFlipper.setOutAnimation(mRightOutAnimation);
        mViewFlipper.getInAnimation().setAnimationListener(
                new Animation.AnimationListener() {               
                	public void onAnimationStart(Animation animation) {
				viewflipper_flapping_flat = true;
                	}
			public void onAnimationRepeat(Animation animation) {}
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
					// Focus lands on the last filled shortcut slot, or on localplay when there are
					// fewer than four shortcuts. For example, 5 shortcuts focus app_button[4],
					// which is button_appfive. mShortcuts must be non-null by the time the
					// animation ends, and more than 11 entries would index past app_button.
					if (mShortcuts.size() < 4) {
						button_localplay.requestFocus();
					} else {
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
        
        // At launch, focus starts on the recommend tab, matching the white text set above.
        cate_recommend.requestFocus();//刚刚启动程序的时候默认为Category
		 
    }
}
