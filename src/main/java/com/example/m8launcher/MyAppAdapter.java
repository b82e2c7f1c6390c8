/*
 * Binds App objects through ScalableAdapter, passing every constructor argument straight to it and
 * adding nothing of its own.
 */
package com.example.m8launcher;

import android.content.Context;

import java.util.List;

public class MyAppAdapter extends ScalableAdapter<App> {

    public MyAppAdapter(Context context, List<App> data, int selection,
            int resource, int scalable, int icon,
            int text) {
        super(context, data, selection, resource, scalable,
                icon, text);
    }

}
