/*
 * Adapts a list of IApplication items to views inflated from a layout the caller supplies, filling
 * the icon and label from the package manager and animating one chosen subview on every bind. The
 * position given to the constructor or to notifyDataSetChanged(int) is the selected one:
 * getItemViewType returns 1 for it, and scaleView plays one scale animation for that item and the
 * other for all the rest.
 */
package com.example.m8launcher;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ScalableAdapter<T extends IApplication> extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	private List<T> mData;
	private int mResource;
	private int mScalableId;
	private int mIconId;
	private int mTextId;
	private int mSelection;

	public ScalableAdapter(Context context, List<T> data, int selection, int resource,
			int scalable, int icon, int text) {
		this.mContext = context;
		this.mData = data;
		this.mResource = resource;
		this.mScalableId = scalable;
		this.mIconId = icon;
		this.mTextId = text;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mSelection = selection;
	}

	public void notifyDataSetChanged(int selection) {
		Log.d("ScalableAdapter", "notifyDataSetChanged, selection=" + selection);
		mSelection = selection;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reused views carry their ViewHolder as the tag, so the three lookups by id happen once
		// per inflated view.
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(mResource, parent, false);
			holder.mIcon = (ImageView) convertView.findViewById(mIconId);
			holder.mText = (TextView) convertView.findViewById(mTextId);
			holder.mScalableView = convertView.findViewById(mScalableId);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		T app = mData.get(position);
		// Items that are not runnable go to setUnrunnableView, which subclasses can override; the
		// base version changes nothing.
		if (app.isRunnable()) {
			holder.mIcon.setImageDrawable(app.loadIcon(mContext
					.getPackageManager()));
			holder.mText.setText(app.loadLabel(mContext.getPackageManager()));
		} else {
			setUnrunnableView(holder.mIcon, holder.mText);
		}
		// Restarted on every bind with fillAfter, so after notifyDataSetChanged(int) each visible
		// item settles in its selected or unselected scale.
		scaleView(holder.mScalableView, getItemViewType(position));
		return convertView;
	}

	private void scaleView(View v, int viewType) {
		if (viewType == 1) {
			Animation out = AnimationUtils.loadAnimation(this.mContext,
					R.anim.image_scale_big_1);
			out.setFillAfter(true);
			v.startAnimation(out);
		} else {
			Animation out = AnimationUtils.loadAnimation(this.mContext,
					R.anim.image_scale_big_2);
			out.setFillAfter(true);
			v.startAnimation(out);
		}
	}

	public void setUnrunnableView(ImageView icon, TextView title) {
		// nothing
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		return (mSelection == position) ? 1 : 0;
	}

	public static class ViewHolder {
		public ImageView mIcon;
		public TextView mText;
		private View mScalableView;
	}
}
