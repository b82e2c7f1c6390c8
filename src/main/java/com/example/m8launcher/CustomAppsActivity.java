/*
 * Lets the user choose which installed apps become shortcuts. loadApps pairs each launchable app,
 * minus the excluded and permanent packages, with whether its package is in the saved selection.
 * The grid shows that list, and clicks toggle items within an 11-shortcut limit. Every onPause
 * writes the selected packages through PreferencesUtils and broadcasts a custom-apps-change action
 * for other components. The package receiver rebuilds the list when it reports an app change.
 */
package com.example.m8launcher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class CustomAppsActivity extends Activity {

    private GridView mAppGrid = null;
    private List<CustomApp> mApps;
    private CustomAppAdapter mAdapter;
    private PreferencesUtils mPreferencesUtils;
    private int shortcut_count=0;
    
    /**
     * Refills mApps in place and notifies the adapter. Selections are read back from preferences,
     * so toggles made since the last save are replaced. The null check skips the update once
     * onDestroy has released the list.
     */
    private PackageReceiver mPackageReceiver = new PackageReceiver(this) {
        @Override
        public void onAppChange() {
            if (mApps != null) {
                mApps.clear();
                mApps.addAll(loadApps());
                mAdapter.notifyDataSetChanged();
            }
        };
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("CustomAppsActivity", "onCreate");
        setContentView(R.layout.activity_custom_apps);
        
        mPreferencesUtils = new PreferencesUtils(this);
        // mPreferencesUtils must exist before this call, because loadApps reads the saved
        // selections through it.
        mApps = loadApps();
        mAdapter = new CustomAppAdapter(this, mApps);
        mAppGrid = (GridView) findViewById(R.id.grid_add_apps);
        mAppGrid.setAdapter(mAdapter);
        mAppGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAppGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int postion,
                    long id) {
            	// The count is recomputed from the whole list on every click rather than tracked.
            	// That way it also covers selections restored from preferences or rebuilt by the
            	// package receiver.
            	shortcut_count = 0;
            	for(int i=0;i<mApps.size();i++){
            		if(mApps.get(i).isSelected()){
            			shortcut_count++;
            		}
            	}
            	
            	// The limit is 11 shortcuts: below it any item toggles; at 11 or more (restored
            	// selections can exceed it) only an already selected item can be toggled off; any
            	// other click shows the limit message.
            	if(shortcut_count < 11){
            		CustomApp app = mApps.get(postion);
            		app.toggleSelected();
            		mAdapter.notifyDataSetChanged();
            	}else if(shortcut_count >= 11 && mApps.get(postion).isSelected()){
            		CustomApp app = mApps.get(postion);
            		app.toggleSelected();
            		mAdapter.notifyDataSetChanged();
            	}else{
            		Toast.makeText(CustomAppsActivity.this, getString(R.string.shortcut_max), Toast.LENGTH_SHORT).show();
            	}
                
            }
        });
        
        // Registered here and unregistered in onDestroy, so app changes are followed for the
        // activity's whole life.
        mPackageReceiver.register();
    }


    @Override
    protected void onPause() {
        super.onPause();
        Log.i("CustomAppsActivity", "onPause");
        // Saving and broadcasting on every pause, not only on exit, keeps other screens current
        // even if this activity is never destroyed. RESULT_OK is likewise set on each pause.
        saveSelections();
        sendBroadcast(new Intent("com.example.m8launcher.action.CUSTOM_APPS_CHANGE"));
        setResult(RESULT_OK);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("CustomAppsActivity", "onDestroy");
        if (mApps != null) {
            mApps.clear();
            mApps = null;
        }
        mPackageReceiver.unregister();
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Permanent packages are filtered out by the true argument, so they can never be selected
     * here. A saved package that is no longer installed gets no entry, and it drops out at the
     * next save.
     */
    private List<CustomApp> loadApps() {
        List<ResolveInfo> infos = LauncherUtils.loadApps(this, true);
        List<String> pkgs = mPreferencesUtils.loadSelections();
        List<CustomApp> apps = new ArrayList<CustomApp>();
        for (ResolveInfo info : infos) {
            CustomApp app = new CustomApp(info, pkgs.contains(info.activityInfo.packageName));
            apps.add(app);
        }
        return apps;
    }

    /**
     * Always returns true. The saved list holds one package name per selected entry, in grid
     * order.
     */
    public boolean saveSelections() {
        ArrayList<String> pkgs = new ArrayList<String>();
        for (CustomApp app : mApps) {
            if (app.isSelected()) {
                pkgs.add(app.getPackageName());
            }
        }
        Log.d("CustomAppsActivity", "save pkgs: " + pkgs);
        mPreferencesUtils.saveSelections(pkgs);
        return true;
    }

}
