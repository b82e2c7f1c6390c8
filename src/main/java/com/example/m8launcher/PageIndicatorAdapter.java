/*
 * Feeds the page-indicator grid one dot view a page; an item is just its position. setCount
 * changes the number of dots but doesn't notify observers, so the caller must call
 * notifyDataSetChanged for the grid to redraw.
 */
package com.example.m8launcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

/**
 * One dot a page; PageIndicatorFragment checks the dot of the page shown.
 */
public class PageIndicatorAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private int mCount;

	public PageIndicatorAdapter(Context context, int count) {
		mInflater = LayoutInflater.from(context);
		mCount = count;
	}

	public void setCount(int count) {
		mCount = count;
	}

	@Override
	public int getCount() {
		return mCount;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A dot is inflated once and its CompoundButton cached in a ViewHolder tag; a recycled
		// view gets its holder back from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_page_indicator, parent, false);
			holder = new ViewHolder();
			holder.indicator = (CompoundButton) convertView.findViewById(R.id.indicator);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		return convertView;
	}

	public static class ViewHolder {
		public CompoundButton indicator;
	}
}
