/*
 * Static helpers to start an app and to list the launchable apps. Packages named in resource
 * arrays are excluded, and the rest are sorted by display label.
 */
package com.example.m8launcher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LauncherUtils {

    /**
     * setFlags replaces any flags the intent already had with FLAG_ACTIVITY_NEW_TASK, which lets a
     * non-activity context start it. Returns false only when no activity matches; other exceptions
     * reach the caller.
     */
    public static boolean startApplication(Context context, Intent intent) {
    	try {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e("LauncherUtils", "application not found", e);
        }
        return false;
    }

    public static ArrayList<ResolveInfo> loadApps(Context context) {
        return loadApps(context, false);
    }

    /**
     * Queries every activity handling MAIN with the LAUNCHER category. It drops those whose
     * package is in exclusive_packages, and also in permanent_packages when filterPermanent is
     * true, then sorts the rest by display label. Filtering is by package, so one listed package
     * removes all of its launcher activities.
     */
    public static ArrayList<ResolveInfo> loadApps(Context context, boolean filterPermanent) {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(mainIntent, 0);
        List<String> exclusivePkgs = new ArrayList<String>();
        exclusivePkgs.addAll(Arrays.asList(context.getResources().getStringArray(
                R.array.exclusive_packages)));
        if (filterPermanent) {
            exclusivePkgs.addAll(Arrays.asList(context.getResources().getStringArray(
                    R.array.permanent_packages)));
        }
        ArrayList<ResolveInfo> filterApps = new ArrayList<ResolveInfo>();
        for (ResolveInfo info : apps) {
            if (!exclusivePkgs.contains(info.activityInfo.packageName)) {
                filterApps.add(info);
            }
        }
        Collections.sort(filterApps, new ResolveInfo.DisplayNameComparator(context.getPackageManager()));
        return filterApps;
    }
    
}
