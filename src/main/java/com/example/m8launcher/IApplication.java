/*
 * Common view of a launchable app: label and icon resolved through a PackageManager, plus whether
 * it can run.
 */
package com.example.m8launcher;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public interface IApplication {

    public CharSequence loadLabel(PackageManager pm);

    public Drawable loadIcon(PackageManager pm);
    
    public boolean isRunnable();
}
