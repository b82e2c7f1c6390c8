/*
 * Shows the apps returned by LauncherUtils.loadApps as pages of up to 18 icons, with one GridView
 * per page inside a ViewFlipper and a page-indicator fragment that tracks the shown page. onCreate
 * loads mApps first, then builds the flipper pages and the indicator from it. Each paging path,
 * fling or left/right key, swaps the flipper child and then tells the indicator which child is
 * displayed. A package-change broadcast reloads mApps and rebuilds both views, while connectivity
 * and USB broadcasts are forwarded to the connectivity fragment.
 */
package com.example.m8launcher;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MyAppsActivity extends Activity implements View.OnTouchListener {

	private ViewFlipper mFlipper;
	private GestureDetector mGestureDetector;
	private ArrayList<App> mApps;

	private Animation mInFromRightAnimation;
	private Animation mOutToLeftAnimation;
	private Animation mInFromLeftAnimation;
	private Animation mOutToRightAnimation;

	private PackageReceiver mPackageReceiver;
	private ConnectivityReceiver mConnectivityReceiver;
	private UsbReceiver mUsbReceiver;
	private PageIndicatorFragment mPageIndicatorFragment;
	private ConnectivityFragment mConnectivityFragment;

	Handler default_focus_Handler = null;
	/**
	 * Looks up the launch intent for the tapped app's package and hands it to
	 * LauncherUtils.startApplication.
	 */
	private AdapterView.OnItemClickListener mAppClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			App app = (App) parent.getItemAtPosition(position);
			Intent mainIntent = getPackageManager()
					.getLaunchIntentForPackage(app.getPackageName());
			Log.v("M8Launcher", "Launch Intent PackageName == "
					+ app.getPackageName());
			LauncherUtils.startApplication(MyAppsActivity.this, mainIntent);
		}
	};

	/**
	 * Pages only when there are at least two pages. A fling goes left when it ends more than 1 px
	 * left of where it started with horizontal speed above 2 px/s, which shows the next page; the
	 * mirror case shows the previous one.
	 */
	private GestureDetector.OnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			if (getAppPageCount() > 1) {
				mFlipper.requestFocus();
				if (e1.getX() - e2.getX() > 1
						&& Math.abs(velocityX) > 2) {
					mFlipper.setInAnimation(mInFromRightAnimation);
					mFlipper.setOutAnimation(mOutToLeftAnimation);
					mFlipper.showNext();
				} else if (e2.getX() - e1.getX() > 1
						&& Math.abs(velocityX) > 2) {
					mFlipper.setInAnimation(mInFromLeftAnimation);
					mFlipper.setOutAnimation(mOutToRightAnimation);
					mFlipper.showPrevious();
				}
				// Runs even when neither direction matched, so the indicator is resynced to the
				// displayed child; showNext and showPrevious wrap past the last and first pages.
				mPageIndicatorFragment.setSelection(mFlipper
						.getDisplayedChild());
			}
			// Reports the fling as handled whether or not a page changed.
			return true;
		}

	};

	/**
	 * Each selection change passes the new position to the page's adapter so it can redraw its
	 * items against that position.
	 */
	private AdapterView.OnItemSelectedListener mAppSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			((MyAppAdapter) parent.getAdapter()).notifyDataSetChanged(position);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

	};

	/**
	 * Whenever a page grid gains focus, its selection is moved back to item 0, so arriving on a
	 * page always starts at its first icon.
	 */
	private View.OnFocusChangeListener mAppPageFocusChangeListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			GridView grid = (GridView) v;
			if (hasFocus && grid.getSelectedItemPosition() != 0) {
				grid.setSelection(0);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("M8Launcher", "MyAppsActivity : onCreate");
		setContentView(R.layout.activity_my_apps);

		// Must come before initFlipper and initPageIndicator, because both size themselves from
		// getAppPageCount, which reads mApps.
		mApps = loadApps();

		mGestureDetector = new GestureDetector(this, mGestureListener);
		mInFromRightAnimation = AnimationUtils.loadAnimation(this,
				R.anim.push_left_in);
		mOutToLeftAnimation = AnimationUtils.loadAnimation(this,
				R.anim.push_left_out);
		mInFromLeftAnimation = AnimationUtils.loadAnimation(this,
				R.anim.push_right_in);
		mOutToRightAnimation = AnimationUtils.loadAnimation(this,
				R.anim.push_right_out);

		// Looked up before the receivers exist because the connectivity and USB callbacks below
		// forward to it.
		mConnectivityFragment = (ConnectivityFragment) this
				.getFragmentManager().findFragmentById(
						R.id.fragment_connectivity);

		mPackageReceiver = new PackageReceiver(this) {
			@Override
			public void onAppChange() {
				handleAppChange();
			}
		};

		// The three receivers registered here are each unregistered in onDestroy.
		mPackageReceiver.register();

		mConnectivityReceiver = new ConnectivityReceiver(this) {
			@Override
			public void onNetworkConnectivityChange(boolean connected) {
				mConnectivityFragment.handleNetworkChange();
			}
		};
		mConnectivityReceiver.register();

		mUsbReceiver = new UsbReceiver(this) {

			@Override
			public void onUsbConnectivityChange(boolean mounted) {
				mConnectivityFragment.handleUsbChange(mounted);
			}
		};
		mUsbReceiver.register();

		// The indicator is created after the pages so both see the same page count.
		initFlipper();

		initPageIndicator();

		// Gives the flipper the default focus shortly after start-up
		default_focus_Handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				mFlipper.requestFocus();

			}
		};

		// The TimerTask runs on the timer's own thread after 200 ms, so it posts through the
		// handler, which was built on the main thread and runs requestFocus there.
		Timer default_focus_Timer = new Timer();
		default_focus_Timer.schedule(new TimerTask() {
			@Override
			public void run() {

				default_focus_Handler.sendMessage(default_focus_Handler
						.obtainMessage());

			}
		}, 200);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mApps != null) {
			mApps.clear();
			mApps = null;
		}

		mPackageReceiver.unregister();
		mConnectivityReceiver.unregister();
		mUsbReceiver.unregister();
	}

	/**
	 * Both the flipper and every page grid send their touches here, so a swipe anywhere over the
	 * pages reaches the gesture detector, and its result decides whether the touch is consumed.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Log.v("M8Launcher", "32ttt");
		return mGestureDetector.onTouchEvent(event);
	}

	/**
	 * Only keys the focused view did not consume arrive here, such as an arrow press at a grid's
	 * edge. Left/right page the flipper only when there are two or more pages. All four arrows
	 * return true, so default focus movement does not carry focus off the page.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if (getAppPageCount() > 1) {
				mFlipper.setInAnimation(mInFromRightAnimation);
				mFlipper.setOutAnimation(mOutToLeftAnimation);
				mFlipper.showNext();
				mPageIndicatorFragment.setSelection(mFlipper
						.getDisplayedChild());
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			if (getAppPageCount() > 1) {
				mFlipper.setInAnimation(mInFromLeftAnimation);
				mFlipper.setOutAnimation(mOutToRightAnimation);
				mFlipper.showPrevious();
				mPageIndicatorFragment.setSelection(mFlipper
						.getDisplayedChild());
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN
				|| keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			// vertical keys are consumed
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Keeps the order of LauncherUtils.loadApps; the pages slice this list in that order.
	 */
	private ArrayList<App> loadApps() {
		ArrayList<App> apps = new ArrayList<App>();
		ArrayList<ResolveInfo> infos = LauncherUtils.loadApps(this);
		for (ResolveInfo info : infos) {
			App app = new App(info, true);
			apps.add(app);
		}
		return apps;
	}

	private void initFlipper() {
		mFlipper = (ViewFlipper) findViewById(R.id.flipper);
		mFlipper.setOnTouchListener(this);
		// Being long-clickable makes the view's own touch handling claim ACTION_DOWN, since the
		// gesture listener's onDown returns false, so the rest of the gesture keeps reaching
		// onTouch and flings can be detected.
		mFlipper.setLongClickable(true);
		addFlipperPages();
		mFlipper.setDisplayedChild(0);
	}

	private void initPageIndicator() {
		// Made unfocusable so the container itself never takes D-pad focus.
		this.findViewById(R.id.page_indicator_container).setFocusable(false);
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		mPageIndicatorFragment = PageIndicatorFragment
				.newInstance(getAppPageCount());
		// replace drops an indicator restored with a recreated activity's saved state.
		ft.replace(R.id.page_indicator_container, mPageIndicatorFragment);
		ft.commit();
	}

	/**
	 * Slices mApps into consecutive runs of 18, one GridView per run, with the remainder on the
	 * last page. Each subList is a view onto the current mApps, which handleAppChange replaces
	 * rather than edits.
	 */
	private void addFlipperPages() {
		int pageCount = getAppPageCount();
		for (int i = 0; i < pageCount; i++) {
			GridView appPage = (GridView) LayoutInflater.from(this).inflate(
					R.layout.page_grid, null, false);
			// For 40 apps, pages cover [0,18), [18,36) and [36,40), the last end clamped from 54
			// to 40.
			int start = i * 18;
			int end = start + 18;
			if (end > mApps.size()) {
				end = mApps.size();
			}
			MyAppAdapter adapter = new MyAppAdapter(this, mApps.subList(start,
					end), 0, R.layout.list_item_app, R.id.icon_layout,
					R.id.icon, R.id.text);
			appPage.setAdapter(adapter);
			appPage.setOnItemClickListener(mAppClickListener);
			appPage.setSelection(0);
			// A transparent selector hides the grid's own highlight; selection feedback comes from
			// mAppSelectedListener's adapter call instead.
			appPage.setSelector(new ColorDrawable(Color.TRANSPARENT));
			appPage.setOnItemSelectedListener(mAppSelectedListener);
			appPage.setOnFocusChangeListener(mAppPageFocusChangeListener);
			appPage.setOnTouchListener(this);
			appPage.setLongClickable(true);
			appPage.setVerticalScrollBarEnabled(false);
			mFlipper.addView(appPage, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	/**
	 * Ceiling of size/18: 36 apps give 2 pages, 37 give 3, and an empty list gives 0, in which
	 * case no pages are added at all.
	 */
	private int getAppPageCount() {
		int pages = mApps.size() / 18;

		if (mApps.size() % 18 != 0) {
			pages++;
		}
		return pages;
	}

	/**
	 * Order matters: refreshFlipper and refreshPageIndicator both read the new mApps, and focus is
	 * requested last because the grid that held it has just been removed.
	 */
	private void handleAppChange() {
		mApps = loadApps();
		refreshFlipper();
		refreshPageIndicator();
		mFlipper.requestFocus();
	}

	private void refreshFlipper() {
		// Pages are rebuilt from scratch, so every adapter matches the reloaded list.
		mFlipper.removeAllViews();
		addFlipperPages();
	}

	private void refreshPageIndicator() {
		// Updates the existing indicator in place instead of replacing the fragment.
		mPageIndicatorFragment.refresh(getAppPageCount());
	}

}
