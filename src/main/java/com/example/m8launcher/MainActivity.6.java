package com.example.m8launcher;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.example.m8launcher.rss.RSSItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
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

public class MainActivity extends Activity {

    private PreferencesUtils mPreferencesUtils;

    private List<App> mShortcuts;

    ImageButton[] app_button;
    ImageView[] app_image;
    TextView[] app_text;
    private TextView time_text;
    CharSequence[] array_app_text;

    static boolean beginUpdate = false;

    private int newVerCode;
    private String newVerName;
    public static String apkdownloadPath;
    private String updatePath;
    private String Isupdate;
    private String updateInfo;


    private String time;
    private String DEFAULT_TIME_FORMAT;
    Calendar cal;
    String uniqueActionString;

    static boolean mAutoStarted = true;

    private void loadShortcuts() {

        final List<ResolveInfo> apps = LauncherUtils.loadApps(this);

        mPreferencesUtils = new PreferencesUtils(this);
        final List<String> selects = mPreferencesUtils.loadSelections();
        String[] permanentPackages = getResources().getStringArray(R.array.permanent_packages);
        array_app_text = new CharSequence[11];

        selects.addAll(Arrays.asList(permanentPackages));

        if (mShortcuts == null) {
            mShortcuts = new ArrayList<App>();
        }

        mShortcuts.clear();

        for (ResolveInfo app : apps) {
            if (selects.contains(app.activityInfo.packageName)) {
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

    private void launch_shortcut_app(int key){
        if (mShortcuts.size() > key) {
            App shortcut = mShortcuts.get(key);
            if (shortcut.isRunnable()) {
                LauncherUtils.startApplication(this,this.getPackageManager().getLaunchIntentForPackage(shortcut.getPackageName()));
            }
        }
    }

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
                        mCurrentPosition = (++mCurrentPosition) % mNewsList.size();
                        showContent(mCurrentPosition);
                    }
                }
                sendEmptyMessageDelayed(1, 30000);
            }
        }

        private void showContent(int position) {
            RSSItem news = mNewsList.get(position);
            CharSequence title = removeWhitespaces(news.getTitle());
            CharSequence description = formatDescription(news.getDescription());
            setContent(title, description);
        }

        private CharSequence removeWhitespaces(CharSequence origin) {
            return origin != null ? Html.fromHtml(origin.toString()) : "";
        }

        private CharSequence formatDescription(CharSequence origin) {
            if (TextUtils.isEmpty(origin)) {
                origin = mDefaultDesc;
            }

            origin = origin.toString().replaceAll("<img.+?>", "");

            origin = removeWhitespaces(origin);

            return origin;
        }

        public void setContent(CharSequence title, CharSequence description) {

        }

        public void stop() {
            mRunning = false;
            removeMessages(0);
            removeMessages(1);
        }

        public RSSItem getCurrentNews() {
            return mNewsList.get(mCurrentPosition);
        }

        public void start() {
            mRunning = true;
            sendEmptyMessage(0);
        }
    }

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
            beginUpdate = false;
            return false;
        }
        return false;
    }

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

    public boolean CheckNet() {

        boolean bRet = false;

        HttpGet httpget = new HttpGet("http://203.0.113.10/data_center/api/vod/android/ifv2/cata.php");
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

    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    loadWeather();
                    break;
                case 2:
                    loadNews();
                    break;
            }
        }
    }

    /*******************************************************
     * Name：autoStart
     * DESC：自动开启应用。
     */
    private void autoStart() {
        if (!mAutoStarted) {
            mAutoStarted = true;
        } else {
            return;
        }

        Log.d("M8Launcher", "check auto start in new thread");


        new Thread() {
            @Override
            public void run() {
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

        long now = sntpclient.getNtpTime() + SystemClock.elapsedRealtime() - sntpclient.getNtpTimeReference();
        Log.d(TAG,"NTP time ="+DateFormat.format("HH:mm:ss", now));
        CharSequence s = DateFormat.format("yyyy",now);
        Log.d(TAG,"NTP date ="+s);

        if(s.equals("1970") || s.equals("2013") || s.equals("")){
            time = "";
            return;
        }

        if(DateFormat.format("HH",now).toString().equals("HH"))
            time = DateFormat.format("hh:mm",now).toString();
        else
            time = DateFormat.format("HH:mm",now).toString();

    }

    public class SNTPtask extends AsyncTask<Void,Void,Void>{

        @Override
        protected Void doInBackground(Void... arg0) {

            syncSNTP();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if(!time.equals("") && time != null && time != ""){
                if(DEFAULT_TIME_FORMAT == "HH:mm"){
                    time_text.setText(time);
                }
                else if(DEFAULT_TIME_FORMAT == "hh:mm"){
                    if(cal.get(Calendar.AM_PM) == 0)		//AM
                        time_text.setText(time);
                    else
                        time_text.setText(time);
                }
                SendTimeBroadcast(MainActivity.this);
            }
        }

    }

    public void SendTimeBroadcast(Activity activity){
        Intent intent = new Intent(uniqueActionString);
        intent.putExtra("message", time);

        activity.sendBroadcast(intent);
    }

    private class CleanTask extends AsyncTask<Void, Void, Void>{

        private int mProcessCount = 0;
        private long mCacehSize = 0;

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
            whiteListPackages.add(getPackageName());

            final ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            HashSet<String> killPackages = new HashSet<String>();
            final List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();

            for(ActivityManager.RunningAppProcessInfo info : processes){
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
                Method freeStorageAndNotify = pm.getClass().getMethod("freeStorageAndNotify", Long.TYPE, IPackageDataObserver.class);
                freeStorageAndNotify.invoke(pm, 42949672940L, mPackageDataObserver);
            } catch (Exception e) {
                Log.e("M8Launcher", e.getMessage(), e);
            }
        }

        private void retrievePackageInfo(){
            List<PackageInfo> packages = getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
            Method method = null;
            boolean bOld = false;

            try {
                Class[] typeArgs = new Class[2];
                typeArgs[0] = String.class;
                typeArgs[1] = IPackageStatsObserver.class;
                method = getPackageManager().getClass().getDeclaredMethod("getPackageSizeInfo", typeArgs);
                method.setAccessible(true);
            } catch (Exception e) {
                // fall back to the signature with a user id below
            }

            if(method == null){
                try {
                    Class[] typeArgs = new Class[3];
                    typeArgs[0] = String.class;
                    typeArgs[1] = int.class;
                    typeArgs[2] = IPackageStatsObserver.class;
                    method = getPackageManager().getClass().getDeclaredMethod("getPackageSizeInfo", typeArgs);
                    method.setAccessible(true);
                    bOld = true;
                } catch (Exception e) {
                    Log.e("M8Launcher", e.getMessage(), e);
                }
            }

            if(method != null){
                try {
                    if(bOld){
                        for(PackageInfo info: packages){
                            Object[] args = new Object[3];
                            args[0] =  info.packageName;
                            args[1] =  0;
                            args[2] = mPackageStatsObserver;
                            method.invoke(getPackageManager(), args);
                        }
                    }else{
                        for(PackageInfo info: packages){
                            Object[] args = new Object[2];
                            args[0] =  info.packageName;
                            args[1] = mPackageStatsObserver;
                            method.invoke(getPackageManager(), args);
                        }
                    }
                } catch (Exception e) {
                    Log.e("M8Launcher", e.getMessage(), e);
                }
            }
        }

        private IPackageStatsObserver mPackageStatsObserver = new IPackageStatsObserver.Stub() {

            @Override
            public void onGetStatsCompleted(PackageStats pStats, boolean succeeded)
                    throws RemoteException {
                mCacehSize += pStats.cacheSize;
            }
        };

        private IPackageDataObserver mPackageDataObserver = new IPackageDataObserver.Stub() {

            @Override
            public void onRemoveCompleted(String packageName, boolean succeeded)
                    throws RemoteException {

            }
        };
    }

}
