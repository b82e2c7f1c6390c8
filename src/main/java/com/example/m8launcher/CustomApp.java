/*
 * Like App, wraps a ResolveInfo with a label loaded once and a weakly held icon. It adds a mutable
 * selection flag that the custom-apps screen toggles and saves. It reports runnable whenever it
 * holds a ResolveInfo.
 */
package com.example.m8launcher;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

public class CustomApp implements IApplication {

    private ResolveInfo mResolveInfo;
    private CharSequence mLabel;
    private WeakReference<Drawable> mIcon;
    /**
     * Starts from the saved selection passed to the constructor and changes only through
     * toggleSelected.
     */
    private boolean mSelected;

    public CustomApp(ResolveInfo info, boolean select) {
        mResolveInfo = info;
        mSelected = select;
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

    public void toggleSelected() {
        mSelected = !mSelected;
    }

    public boolean isSelected() {
        return mSelected;
    }

	@Override
	public boolean isRunnable() {
		return mResolveInfo != null;
	}

}
