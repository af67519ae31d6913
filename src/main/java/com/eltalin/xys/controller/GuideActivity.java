/*
 * Shows a full-screen intro of four pages in a ViewPager, with a row of dot indicators, one per
 * page. onCreate inflates the pages first, then sizes the dot array from them and sets the content
 * view after the dots are added. Page changes move the selected dot, and the button on the last
 * page is wired to GuideEnterClickListener. Background audio is started from a URL built on the
 * configured server address and released in onDestroy. Every touch calls resetTimer or startTimer
 * before the event is passed on.
 */
package com.eltalin.xys.controller;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.eltalin.xys.R;
import com.eltalin.xys.call.AudioPlayer;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.notify.NetworkConfig;
import com.eltalin.xys.util.DisplayUtil;

import java.util.ArrayList;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {

	private ViewPager viewPager;
	private ArrayList<View> pages;
	private ImageView pointIcon;
	private ImageView[] pointIcons;
	private ViewGroup rootView;
	private ViewGroup pointContainer;
	/**
	 * Index of the selected page, written in onPageSelected.
	 */
	private int currentPage;

	// 计时器是否已停止
	boolean timerStopped;

	// 背景音频播放器
	private MediaPlayer musicPlayer;

	int counter = 0;

	Handler timerHandler = new GuideHandler(this);

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Android requires requestWindowFeature before any content is set, so it comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		LayoutInflater mInflater = getLayoutInflater();
		/* 初始化页面 */
		pages = new ArrayList<View>();
		pages.add(mInflater.inflate(R.layout.activity_guide_view1, null));
		pages.add(mInflater.inflate(R.layout.activity_guide_view2, null));
		pages.add(mInflater.inflate(R.layout.activity_guide_view3, null));
		View lastPageView = mInflater.inflate(R.layout.activity_guide_view4,
				null);
		pages.add(lastPageView);

		// Sized after all four pages are added, giving one dot per page.
		pointIcons = new ImageView[pages.size()];
		rootView = (ViewGroup) mInflater.inflate(R.layout.activity_guide, null);
		pointContainer = (ViewGroup) rootView.findViewById(R.id.guide_point_ll);
		viewPager = (ViewPager) rootView.findViewById(R.id.guide_viewpager);

		for (int i = 0; i < pages.size(); i++) {
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					DisplayUtil.dpToPx(20.0F), DisplayUtil.dpToPx(20.0F));
			pointIcon = new ImageView(this);
			pointIcon.setLayoutParams(params);
			pointIcon.setScaleType(ScaleType.CENTER_INSIDE);
			pointIcons[i] = pointIcon;
			// The first dot starts as selected because the pager opens on page 0.
			if (i == 0) {
				// 第一张
				pointIcons[i]
						.setImageResource(R.drawable.start_page_selected2_1);
			} else {
				pointIcons[i]
						.setImageResource(R.drawable.start_page_not_selected2_1);
			}
			pointContainer.addView(pointIcons[i]);
		}

		// Set only after the dots are added to pointContainer inside rootView.
		setContentView(rootView);

		viewPager.setAdapter(new GuidePagerAdapter());
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());

		lastPageView.findViewById(R.id.come_in_button).setOnClickListener(
				new GuideEnterClickListener(this));

		// The returned player is kept so onDestroy can release it.
		musicPlayer = AudioPlayer.getInstance().playFile(this, false,
				NetworkConfig.getInstance().getServerUrl() + "/interface/img.php?fileVoice=upload/1/v206.mp3",
				new GuideVideoCompleteListener(this));

	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the background audio player when the screen is destroyed.
		AudioPlayer.getInstance().releasePlayer(musicPlayer);
	}

	class GuidePagerAdapter extends PagerAdapter {

		public GuidePagerAdapter() {
			super();
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself, so a page matches its key by identity.
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		/**
		 * The pages stay in the list and are only detached, so a page shown again reuses the same
		 * view object.
		 */
		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(pages.get(arg1));
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(pages.get(arg1));
			return pages.get(arg1);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		/**
		 * No pager state is saved, and restoreState ignores its input.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		@Override
		public void finishUpdate(View container) {
		}

	}

	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int currentPosition) {
			currentPage = currentPosition;
			// Example with 4 dots and position 2: dots 0, 1 and 3 are set to unselected and dot 2
			// to selected.
			for (int i = 0; i < pointIcons.length; i++) {
				pointIcons[currentPosition]
						.setImageResource(R.drawable.start_page_selected2_1);
				if (currentPosition != i) {
					pointIcons[i]
							.setImageResource(R.drawable.start_page_not_selected2_1);
				}
			}
		}
	}

	/** 重置计时器 */
	private void resetTimer() {
		// Clears timerStopped and sends message 1 to GuideHandler.
		timerStopped = false;
		timerHandler.sendEmptyMessage(1);
	}

	/** 开始计时器 */
	private void startTimer() {
		// Each call starts a new GuideSplashThread.
		new GuideSplashThread(this).start();
	}

	@Override
	public boolean dispatchTouchEvent(final MotionEvent ev) {
		// Down and move reset the timer, and up starts it, so it runs only while the screen is not
		// touched.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			resetTimer();
			break;
		case MotionEvent.ACTION_MOVE:
			resetTimer();
			break;
		case MotionEvent.ACTION_UP:
			startTimer();
			break;
		default:
			break;
		}
		// The event is always passed on, so the pager still receives swipes.
		return super.dispatchTouchEvent(ev);
	}
}
