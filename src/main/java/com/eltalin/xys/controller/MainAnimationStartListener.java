/*
 * Shows the plus fragment as soon as its animation begins, so the view is visible while the
 * animation plays; repeat and end events are ignored.
 */
package com.eltalin.xys.controller;

import android.view.View;
import android.view.animation.Animation;

class MainAnimationStartListener implements Animation.AnimationListener {
	final MainActivity activity;

	MainAnimationStartListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.fragmentPlus.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}
}
