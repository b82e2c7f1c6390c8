package com.example.m8launcher;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import java.io.File;
import java.util.Calendar;
import java.util.List;

/**
 * Launcher home screen. Static fields belong to the class, not to an instance, so their values
 * carry over when the activity is recreated.
 */
public class MainActivity extends Activity {

    /**
     * Fetches network time off the UI thread, then shows it and broadcasts the change on the UI
     * thread.
     */
    public class SNTPtask extends AsyncTask<Void, Void, Void> {
        /**
         * Runs on a background thread, so it must not touch any view. It only fills in state that
         * onPostExecute reads.
         */
        @Override
        protected Void doInBackground(Void... params) {
            syncSNTP();
            return null;
        }

        /**
         * Runs on the UI thread after doInBackground returns, which makes it the place to update
         * time_text.
         */
        @Override
        protected void onPostExecute(Void result) {
            // Nothing is shown or broadcast unless time holds a non-empty string.
            if (!time.equals("") && time != null && time != "") {
                // The format is compared with == on the String, so it only matches when
                // DEFAULT_TIME_FORMAT holds one of these same literals. If it matches neither, the
                // text is left as it was, but the broadcast below still goes out.
                if (DEFAULT_TIME_FORMAT == "HH:mm") {
                    time_text.setText(time);
                    // 24时制
                } else if (DEFAULT_TIME_FORMAT == "hh:mm") {
                    if (cal.get(Calendar.AM_PM) == 0) {
                        time_text.setText(time);
                    } else {
                        time_text.setText(time);
                    }
                }
                // Sent for every non-empty time, whichever format branch ran above.
                SendTimeBroadcast(MainActivity.this);
            }
        }
    }

    /**
     * Without a Looper argument, a Handler delivers to the thread that created it. Here that makes
     * loadWeather and loadNews run on that thread.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // A what of 1 reloads weather and 2 reloads news. Any other value is ignored.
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
     * Static, so every instance of this class and every caller in the process shares one value.
     */
    public static String apkdownloadPath;
    static boolean Is_1080_flat = true;
    static boolean from_720_flat = false;
    static boolean Is_changed_system_resolution = false;
    static int current_resolution_width = 0;
    static int current_resolution_hight = 0;
    static boolean key_one = false;
    static boolean key_two = false;
    static boolean key_four = false;
    static boolean key_five = false;
    static boolean beginUpdate = false;
    public static String mDownLoadPath_cach = null;
    /**
     * Starts as true for the life of the process unless some code changes it. A new activity
     * instance does not reset it.
     */
    static boolean mAutoStarted = true;
    private ConnectivityManager CM;
    private String Isupdate;
    RelativeLayout all_anzhuang;
    FrameLayout all_appeight;
    FrameLayout all_appeleven;
    FrameLayout all_appfive;
    FrameLayout all_appfour;
    FrameLayout all_appnine;
    FrameLayout all_appone;
    FrameLayout all_appplus;
    FrameLayout all_appseven;
    FrameLayout all_appsix;
    FrameLayout all_appstore;
    FrameLayout all_appten;
    FrameLayout all_appthree;
    FrameLayout all_apptwo;
    RelativeLayout all_carton;
    RelativeLayout all_course;
    RelativeLayout all_drama;
    RelativeLayout all_duopinghudong;
    RelativeLayout all_gitv;
    RelativeLayout all_glive;
    RelativeLayout all_huashu;
    RelativeLayout all_jiasu;
    FrameLayout all_localplay;
    RelativeLayout all_music;
    FrameLayout all_myapp;
    RelativeLayout all_news;
    FrameLayout all_settings1;
    FrameLayout all_settings10;
    FrameLayout all_settings2;
    FrameLayout all_settings3;
    FrameLayout all_settings4;
    FrameLayout all_settings5;
    FrameLayout all_settings6;
    FrameLayout all_settings7;
    FrameLayout all_settings8;
    FrameLayout all_settings9;
    RelativeLayout all_weather;
    RelativeLayout all_yaokong;
    ImageButton[] app_button;
    ImageView[] app_image;
    TextView[] app_text;
    CharSequence array_app_text[];
    AudioManager audiomanage;
    ImageButton button_anzhuang;
    ImageButton button_appeight;
    ImageButton button_appeleven;
    ImageButton button_appfive;
    ImageButton button_appfour;
    ImageButton button_appnine;
    ImageButton button_appone;
    ImageButton button_appplus;
    ImageButton button_appseven;
    ImageButton button_appsix;
    ImageButton button_appstore;
    ImageButton button_appten;
    ImageButton button_appthree;
    ImageButton button_apptwo;
    ImageButton button_carton;
    ImageButton button_course;
    ImageButton button_drama;
    ImageButton button_duopinghudong;
    ImageButton button_gitv;
    ImageButton button_glive;
    ImageButton button_huashu;
    ImageButton button_jiasu;
    ImageButton button_localplay;
    ImageButton button_music;
    ImageButton button_myapp;
    ImageButton button_settings1;
    ImageButton button_settings10;
    ImageButton button_settings2;
    ImageButton button_settings3;
    ImageButton button_settings4;
    ImageButton button_settings5;
    ImageButton button_settings6;
    ImageButton button_settings7;
    ImageButton button_settings8;
    ImageButton button_settings9;
    ImageButton button_yaokong;
    /**
     * handleMessage reads Calendar.AM_PM from this field, so it has to be set before that task
     * finishes.
     */
    Calendar cal;
    TextView cate_appcenter;
    TextView cate_inteligen;
    TextView cate_recommend;
    TextView cate_settings;
    ImageView category;
    View current_all_view;
    View current_button_view;
    float current_height;
    float current_width;
    ImageView gitv_logo;
    ImageView gitv_people;
    HorizontalScrollView horzontal_scrollview;
    String idName;
    Context mContext;
    private Animation mLeftInAnimation;
    private Animation mLeftOutAnimation;
    private NetworkInfo mNetworkInfo;
    private PendingIntent mNewsAlarmSender;
    private TextView mNewsDescription;
    private NewsHandler mNewsHandler;
    private View mNewsLayout;
    private NewsReceiver mNewsReceiver;
    private TextView mNewsTitle;
    private PreferencesUtils mPreferencesUtil;
    private PreferencesUtils mPreferencesUtils;
    private Animation mRightInAnimation;
    private Animation mRightOutAnimation;
    private List<App> mShortcuts;
    Thread mThread_UpdateApk;
    private ViewFlipper mViewFlipper;
    private PendingIntent mWeatherAlarmSender;
    private ImageView mWeatherIcon1, mWeatherIcon2, mWeatherIcon3;
    private TextView mWeatherInfo1, mWeatherInfo2, mWeatherInfo3;
    private WeatherReceiver mWeatherReceiver;
    private TextView mWeatherTemp1, mWeatherTemp2, mWeatherTemp3;
    private WifiManager mWiFiManager;
    private NetworkInfo mWifiInfo;
    ImageView net_status;
    private int newVerCode;
    private String newVerName;
    float scaleRate_x;
    float scaleRate_y;
    View shadowView;
    ImageView shadow_anzhuang;
    ImageView shadow_appeight;
    ImageView shadow_appeleven;
    ImageView shadow_appfive;
    ImageView shadow_appfour;
    ImageView shadow_appnine;
    ImageView shadow_appone;
    ImageView shadow_appplus;
    ImageView shadow_appseven;
    ImageView shadow_appsix;
    ImageView shadow_appstore;
    ImageView shadow_appten;
    ImageView shadow_appthree;
    ImageView shadow_apptwo;
    ImageView shadow_carton;
    ImageView shadow_course;
    ImageView shadow_drama;
    ImageView shadow_duopinghudong;
    ImageView shadow_gitv;
    ImageView shadow_glive;
    ImageView shadow_huashu;
    ImageView shadow_jiasu;
    ImageView shadow_localplay;
    ImageView shadow_music;
    ImageView shadow_myapp;
    ImageView shadow_news;
    ImageView shadow_settings1;
    ImageView shadow_settings10;
    ImageView shadow_settings2;
    ImageView shadow_settings3;
    ImageView shadow_settings4;
    ImageView shadow_settings5;
    ImageView shadow_settings6;
    ImageView shadow_settings7;
    ImageView shadow_settings8;
    ImageView shadow_settings9;
    ImageView shadow_weather;
    ImageView shadow_yaokong;
    SNTPtask sntpTask;
    private String time;
    private TextView time_text;
    private String updateInfo;
    ImageView usb_status;
    TextView value_settings1, value_settings2, value_settings3, value_settings4, value_settings5;
    private LinearLayout view_weather;
    ImageView wf_anzhuang;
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
    View wf_image;
    ImageView wf_jiasu;
    ImageView wf_localplay;
    ImageView wf_music;
    ImageView wf_myapp;
    ImageView wf_news;
    View wf_on_button;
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
    ImageView white_frame;
    ImageView white_frame3, white_frame4, white_frame5;
    ImageView wifi_status;
    /**
     * An instance field, unlike the statics above, so it returns to true each time the activity is
     * created.
     */
    boolean first_lunch = true;
    /**
     * This final field has no initializer, so every constructor has to assign it exactly once.
     */
    private final int SET_USB_STAT;
    private File usbPath_rockchip;
    private File usbPath_amlogic;
    private String DEFAULT_TIME_FORMAT;
    Handler handler_time;
    boolean isCategory_focused;
    boolean is_cate_recommend;
    boolean is_cate_aliyun;
    boolean is_cate_appcenter;
    boolean is_cate_inteligen;
    boolean is_cate_settings;
    private int mWeatherRetryTimes;
    private int mNewsRetryTimes;
    private MyHandler tHandler;
    boolean view_to_is_reflected;
    boolean first_enter_content_layout;
    int mViewFlipper_page;
    ViewPropertyAnimator localViewPropertyAnimator;
    Animation animation_big, animation_original;
    boolean page1_viewFlipper_first_enter;
    boolean page2_viewFlipper_first_enter;
    boolean page3_viewFlipper_first_enter;
    boolean page4_viewFlipper_first_enter;
    boolean page5_viewFlipper_first_enter;
    /**
     * These are boxed Long fields. They start as null, so unboxing them before the first
     * assignment throws.
     */
    Long count;
    int startX, endX, startY, endY;
    private String updatePath;
    Dialog dialog_ug;
    Long pre_system_time;
    boolean viewflipper_flapping_flat;
    String uniqueActionString;
    /**
     * These final receivers must be assigned during construction. Registering and unregistering
     * then always refer to the same instance.
     */
    private final BroadcastReceiver bootLisener;
    View.OnGenericMotionListener myOnGenericMotionListener;
    View.OnFocusChangeListener textOnFocusChangeListener;
    View.OnFocusChangeListener mOnFocusChangeListener;
    /**
     * The per-page handlers p3Handler, p4Handler and p5Handler sit beside this one. Each delivers
     * to the thread that created it.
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
    Runnable updateThread;
    Handler usb_handler;
    private final BroadcastReceiver netLisener;
    private final BroadcastReceiver sdcardListener;
    private View.OnClickListener mNewsClickListener;
    public Handler handler;
}
