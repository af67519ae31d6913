package com.eltalin.xys.controller;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the plus fragment once its out animation ends, so it stays visible while animating.
 */
class MainPlusOutAnimationListener implements Animation.AnimationListener {
	final MainActivity activity;

	MainPlusOutAnimationListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Hidden only when the animation ends; hiding it earlier would cut the animation short.
		activity.fragmentPlus.setVisibility(View.GONE);
	}
}
