package com.example.m8launcher;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import java.io.File;
import java.util.List;

/**
 * Launcher home screen: four category tabs above a ViewFlipper of content pages, driven by D-pad
 * keys and horizontal swipes.
 */
public class MainActivity extends Activity {

    AudioManager audiomanage;
    boolean first_lunch = true;

    //管理中间ViewFilpper
    private ViewFlipper mViewFlipper;
    //水平动画效果 从左向右滑动
    private Animation mLeftInAnimation;
    private Animation mLeftOutAnimation;
    private Animation mRightInAnimation;
    private Animation mRightOutAnimation;

    //一级界面的4个标题
    TextView cate_recommend, cate_appcenter, cate_inteligen, cate_settings;
    ImageButton button_settings1, button_settings2, button_settings3, button_settings4, button_settings5, button_settings6, button_settings10;
    ImageButton button_appstore, button_myapp, button_localplay, button_appone, button_apptwo, button_appthree, button_appfour, button_appsix, button_appeight, button_appten, button_appplus;
    /**
     * Indexed by shortcut position in the key handlers. It must be at least as long as mShortcuts
     * and hold at least three entries.
     */
    ImageButton[] app_button;
    ImageButton button_huashu, button_gitv, button_drama, button_course, button_music, button_carton, button_glive;
    ImageButton button_jiasu, button_anzhuang, button_duopinghudong, button_yaokong;

    ImageView usb_status;

    FrameLayout all_appplus;

    private List<App> mShortcuts;
    //当前所在的分类
    boolean is_cate_recommend, is_cate_appcenter, is_cate_inteligen, is_cate_settings;
    //从tab进入content layout后，为true
    boolean first_enter_content_layout;

    //flipper状态的记录
    int mViewFlipper_page;
    //每个模块面板
    boolean page1_viewFlipper_first_enter, page3_viewFlipper_first_enter, page4_viewFlipper_first_enter, page5_viewFlipper_first_enter;
    //记录手指按下和抬起时的坐标
    int startX, endX, startY, endY;

    /**
     * While true, all key and touch input is swallowed.
     */
    boolean viewflipper_flapping_flat = false;

    /**
     * Static, so the test-key sequence state is shared by every instance of this activity.
     */
    static boolean key_one = false, key_two = false, key_four = false, key_five = false;

    private LinearLayout view_weather;

    private View mNewsLayout;
    private NewsReceiver mNewsReceiver;
    private NewsHandler mNewsHandler;
    private WeatherReceiver mWeatherReceiver;
    public static String mDownLoadPath_cach = null;
    Thread mThread_UpdateApk;
    static boolean beginUpdate = false;

    private File usbPath_rockchip;
    private File usbPath_amlogic;
    private final BroadcastReceiver bootLisener;
    private final BroadcastReceiver netLisener;
    private final BroadcastReceiver sdcardListener;
    public Handler handler;

    @Override
    protected void onResume() {
        Log.v("M8Launcher", "onResume");
        super.onResume();

        // The test-key flags are static, so they are cleared on every resume. A sequence begun
        // before leaving the screen cannot finish after returning.
        key_one = false;
        key_two = false;
        key_four = false;
        key_five = false;

        setTime_text();
        testNetwork();
        try {
            // If getUSB reports true for either path, the icon is on. Any exception from the probe
            // is only logged, so the rest of onResume still runs.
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
        loadShortcuts();

        // Rebuilt on each resume as a file named m8launchernew.apk under getFilesDir().
        mDownLoadPath_cach = getFilesDir().getPath() + "/m8launchernew.apk";
        // A ThreadPolicy built with no detect calls checks nothing and replaces any policy already
        // set on this thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().build();
        StrictMode.setThreadPolicy(policy);
        // If LoadGiecModel returns false the activity finishes and no update check starts.
        if (!LoadGiecModel()) {
            finish();
        } else if (!isNetworkConnected(this)) {
            Log.v("M8Launcher", "network is not connected!!!");
        } else {
            // A new thread starts on every resume with network. It sends an empty message to
            // handler only when the static beginUpdate is true and checkNeedUpdate returns true;
            // otherwise it ends without effect.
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
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. All three must be registered before this runs, and they are removed only
        // here.
        unregisterReceiver(netLisener);
        unregisterReceiver(sdcardListener);
        unregisterReceiver(bootLisener);

        Log.v("M8Launcher", "onDestroy()");
        if(mNewsHandler != null){
            mNewsHandler.stop();
            mNewsHandler = null;
        }
        // Unlike mNewsHandler, these two are not null-checked and must exist by now.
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
            key_one = true;
        } else if(keyCode == KeyEvent.KEYCODE_2){
            // A 2 counts only right after a 1; otherwise the sequence starts over. Pressing 1
            // again keeps it armed.
            if (key_one) {
                key_two = true;
            } else {
                key_one = key_two = key_four = key_five = false;
            }
        } else if(keyCode == KeyEvent.KEYCODE_4){
            // The flags clear whether or not the launch happens, so each launch needs the whole
            // sequence again.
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

        // Down from a tab moves into its page and clears that page's first-enter flag. Later page
        // flips then pull focus onto the target page's entry tile.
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
            // Up from the top row of a page returns focus to its tab. Other tiles fall back to
            // default focus search.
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
            // Right on a tab shows the next page while super moves focus to the next tab. The
            // child index is the tab index plus one, so recommend at 0 shows child 1.
            if (cate_settings.isFocused()) {
                //已是最右侧分类，按键被消费
            } else if (cate_recommend.isFocused()) {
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
                // Right from the last tile of a page flips to the next page. mViewFlipper_page
                // records the page entered: 3, 4 or 5.
                mViewFlipper_page = 3;
                mViewFlipper.setInAnimation(mLeftInAnimation);
                mViewFlipper.setOutAnimation(mLeftOutAnimation);
                mViewFlipper.showNext();
                // When the page was entered by Down, focus goes to its tab first and then to the
                // entry tile, so it lands in the content row of the new page.
                if (page3_viewFlipper_first_enter == false) {
                    cate_appcenter.requestFocus();
                    button_appstore.requestFocus();
                }

            } else if (button_localplay.isFocused() && mShortcuts.size() < 4) {
                mViewFlipper_page = 4;
                mViewFlipper.setInAnimation(mLeftInAnimation);
                mViewFlipper.setOutAnimation(mLeftOutAnimation);
                mViewFlipper.showNext();
                if (page4_viewFlipper_first_enter == false) {
                    cate_inteligen.requestFocus();
                    mNewsLayout.requestFocus();
                }

            } else if (mShortcuts.size() == 0 && button_appplus.isFocused()) {
                mViewFlipper_page = 4;
                mViewFlipper.setInAnimation(mLeftInAnimation);
                mViewFlipper.setOutAnimation(mLeftOutAnimation);
                mViewFlipper.showNext();
                if (page4_viewFlipper_first_enter == false) {
                    cate_inteligen.requestFocus();
                    mNewsLayout.requestFocus();
                }

            } else if (button_yaokong.isFocused()) {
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
                // Left on a tab shows the previous page. The child index is the tab index minus
                // one, so settings at 3 shows child 2.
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
                mViewFlipper_page = 1;
                mViewFlipper.setInAnimation(mRightInAnimation);
                mViewFlipper.setOutAnimation(mRightOutAnimation);
                mViewFlipper.showPrevious();
                if (page1_viewFlipper_first_enter == false) {
                    cate_recommend.requestFocus();
                    button_course.requestFocus();
                }
            } else if (mNewsLayout.isFocused()) {
                mViewFlipper_page = 3;
                mViewFlipper.setInAnimation(mRightInAnimation);
                mViewFlipper.setOutAnimation(mRightOutAnimation);
                mViewFlipper.showPrevious();
                if (page3_viewFlipper_first_enter == false) {
                    cate_appcenter.requestFocus();
                    // Returning to the app page focuses the last shortcut when there are more than
                    // three, otherwise localplay.
                    if (mShortcuts.size() > 3) {
                        app_button[mShortcuts.size() - 1].requestFocus();
                    } else {
                        button_localplay.requestFocus();
                    }
                }
            } else if (button_settings1.isFocused() || button_settings6.isFocused()) {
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
            // Back is reported as not handled and super is not called, so the activity's default
            // Back handling does not start.
            result = false;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            result = super.onKeyDown(keyCode, event);
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


    /**
     * Filters every key first: it blocks input during a flip, adds the click sound on the app page
     * and moves off the app page when focus sits on its last tile.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = true;
        boolean updownKey_Sound_enable = false;//默认左右键不发出声音
        int keyCode = event.getKeyCode();

        // While the flipper is animating, every key event is swallowed and reported as handled.
        if (viewflipper_flapping_flat) { //flapping的时候屏蔽按键
            Log.v("M8Launcher", "stop the key");
        } else {
            //应用中心页内左右移动时播放按键音
            if(mViewFlipper.getDisplayedChild() == 1 && event.getAction() != KeyEvent.ACTION_UP && (!cate_appcenter.isFocused())) {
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
                        // Sound effect 0 is AudioManager.FX_KEY_CLICK. A failure to play is only
                        // logged, and the key is still handled.
                        audiomanage.playSoundEffect(0);
                    }catch(IllegalStateException e){
                        e.printStackTrace();
                    }
                }
            }

            // These right-key flips run here, before focus search, so focus never moves within the
            // app page first. The event is consumed and never reaches onKeyDown.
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
     * child views. MOVE and other actions are consumed here, as is everything during a flip.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = true;
        if (viewflipper_flapping_flat) { //flapping的时候屏蔽按键
            Log.v("M8Launcher", "stop the TouchEvent");
        } else {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                //交给子View处理
                result = super.dispatchTouchEvent(ev);
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                endX = (int) ev.getX();
                endY = (int) ev.getY();
                //判断如果移动的距离超出预定值，则判定为有效滑动
                if ((startX - endX) > 80) {
                    // Horizontal movement is tested before vertical, so a diagonal swipe over 80
                    // px on both axes counts as horizontal. startX - endX > 80 is a leftward
                    // swipe: down at 500 and up at 400 gives 100, which moves to the next
                    // category. Settings is the last category and ignores it.
                    if (is_cate_settings) {
                    } else if (is_cate_recommend) {
                        Log.i("B", "left0");
                        // The tab takes focus and is marked through setCate and setCateTextColor
                        // before the page's first tile takes focus. Then the flipper shows the
                        // matching child.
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
                    // A rightward swipe moves to the previous category. Recommend is the first and
                    // ignores it.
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
     * Resets every tile of one page to its unfocused background. A value other than "page1",
     * "page3" or "page4" changes nothing.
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
}
