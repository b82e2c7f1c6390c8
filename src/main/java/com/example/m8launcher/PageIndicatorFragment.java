/*
 * Draws one indicator per page in a GridView and centres the row horizontally by setting its left
 * padding. The count arrives through newInstance's arguments, seeds the adapter in onCreate, and
 * is later changed by refresh. The first centring waits for the first global layout, when the grid
 * has a width. setSelection checks the indicator whose child index matches the page and unchecks
 * the rest.
 */
package com.example.m8launcher;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;

/**
 * Shows one indicator per page. Use the
 * {@link PageIndicatorFragment#newInstance} factory method to create an
 * instance of this fragment.
 */
public class PageIndicatorFragment extends Fragment {

	private PageIndicatorAdapter mAdapter;
	private GridView mAdapterView;
	private int mItems;

	public static PageIndicatorFragment newInstance(int items) {
		PageIndicatorFragment fragment = new PageIndicatorFragment();
		Bundle args = new Bundle();
		// Kept in the arguments so a re-created fragment can read the count back in onCreate.
		args.putInt("item_count", items);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.i("PageIndicatorFragment", "onAttach");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mItems = getArguments().getInt("item_count");
		}
		// mItems stays 0 when no arguments were set, giving an empty indicator.
		mAdapter = new PageIndicatorAdapter(getActivity(), mItems);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.fragment_page_indicator,
				container, false);
		mAdapterView = (GridView) view.findViewById(R.id.page_indicator);
		mAdapterView.setAdapter(mAdapter);
		mAdapterView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The grid's width is 0 before layout, so relocate runs once after the first layout pass,
		// and the listener then removes itself with the call that the API level supports.
		ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
		if (viewTreeObserver.isAlive()) {
			viewTreeObserver
					.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						@TargetApi(16)
						public void onGlobalLayout() {
							if (Build.VERSION.SDK_INT < 16) {
								view.getViewTreeObserver()
										.removeGlobalOnLayoutListener(this);
							} else {
								view.getViewTreeObserver()
										.removeOnGlobalLayoutListener(this);
							}

							relocate();
						}
					});
		}
		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Log.i("PageIndicatorFragment", "onDetach");
	}

	public void refresh(int items) {
		Log.d("PageIndicatorFragment", "refresh");
		mItems = items;
		mAdapter.setCount(mItems);
		mAdapter.notifyDataSetChanged();
		// Centres again right away, using the grid's current width.
		relocate();
	}

	public void setSelection(int position) {
		// Walks the grid's child views rather than adapter positions and reads each ViewHolder
		// from the view tag; children without a holder are skipped.
		for (int i = 0; i < mAdapterView.getChildCount(); i++) {
			View view = mAdapterView.getChildAt(i);
			if (view != null) {
				PageIndicatorAdapter.ViewHolder holder = (PageIndicatorAdapter.ViewHolder) view.getTag();
				if (holder != null) {
					holder.indicator.setChecked(i == position);
				}
			}
		}
	}

	/**
	 * Padding is (width − n·columnWidth − (n−1)·spacing)/2; for example, width 300 with 4 items of
	 * 20 px and 10 px spacing gives (300 − 80 − 30)/2 = 95. Below API 16 the fixed 20 and 10 are
	 * used instead of the grid's getters. With one page or none, the row is hidden but keeps its
	 * space. Selection always resets to the first indicator.
	 */
	@SuppressLint("NewApi")
	private void relocate() {
		if (mItems > 1) {
			mAdapterView.setVisibility(View.VISIBLE);
			int totalWidth = mAdapterView.getWidth();
			int columnWidth = 20;
			int horizontalSpacing = 10;
			if (Build.VERSION.SDK_INT < 16) {
				columnWidth = 20;
				horizontalSpacing = 10;
			} else {
				columnWidth = mAdapterView.getColumnWidth();
				horizontalSpacing = mAdapterView.getHorizontalSpacing();
			}
			int itemsWidth = mItems * columnWidth;
			int itemsSpacing = (mItems - 1) * horizontalSpacing;
			int padding = (totalWidth - itemsWidth - itemsSpacing)
					/ 2;
			Log.d("PageIndicatorFragment", "totalWidth=" + totalWidth
					+ ", padding=" + padding);
			mAdapterView.setPadding(padding, 0, 0, 0);
		} else {
			mAdapterView.setVisibility(View.INVISIBLE);
		}

		setSelection(0);
	}
}
