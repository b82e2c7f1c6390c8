/*
 * Fills the picker grid of apps that can become home-screen shortcuts, and shows on each row's
 * checkbox whether that app is selected.
 */
package com.example.m8launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.util.List;

/**
 * Binds CustomApp items through ScalableAdapter and marks the ones saved as shortcuts.
 */
public class CustomAppAdapter extends ScalableAdapter<CustomApp> {

    public CustomAppAdapter(Context context, List<CustomApp> data) {
        super(context, data, -1, R.layout.list_item_custom_app, R.id.icon_layout,
                R.id.icon, R.id.text);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter fills icon and text and may hand back a recycled row, so the checkbox
        // is set again on every call for the item now at this position.
        View view = super.getView(position, convertView, parent);
        ((CompoundButton) view.findViewById(R.id.selected)).setChecked(((CustomApp) getItem(position))
                .isSelected());
        return view;
    }

}
