/*
 * Wraps one launcher activity's ResolveInfo as an IApplication. The label is loaded once on first
 * request and then kept. The icon is loaded on demand. Whether the app can run is fixed when the
 * object is built.
 */
package com.example.m8launcher;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

public class App implements IApplication {

    private ResolveInfo mResolveInfo;
    private CharSequence mLabel;
    /**
     * Held weakly so the icon can be reclaimed when memory is short. loadIcon reloads it from the
     * ResolveInfo whenever the reference is empty or has been cleared.
     */
    private WeakReference<Drawable> mIcon;
    private boolean mRunnable;

    public App(ResolveInfo info, boolean runnable) {
        mResolveInfo = info;
        mRunnable = runnable;
    }

    @Override
    public CharSequence loadLabel(PackageManager pm) {
        if (mLabel == null) {
            mLabel = mResolveInfo.loadLabel(pm);
        }
        return mLabel;
    }

    @Override
    public Drawable loadIcon(PackageManager pm) {
        if (mIcon == null || mIcon.get() == null) {
            mIcon = new WeakReference<Drawable>(mResolveInfo.loadIcon(pm));
        }
        return mIcon.get();
    }

    public String getPackageName() {
        return mResolveInfo.activityInfo.packageName;
    }

    @Override
    public boolean isRunnable() {
        return mRunnable;
    }

}
