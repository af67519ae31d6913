/*
 * Syncs the plus tab with the tab animation: the tag string "visible" on tabPlus chooses which way
 * both steps go.
 */
package com.eltalin.xys.controller;

import android.view.animation.Animation;

class MainTabAnimationListener implements Animation.AnimationListener {

	final MainActivity activity;

	MainTabAnimationListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Any other tag, including null, counts as hidden.
		if ("visible".equals(activity.tabPlus.getTag())) {
			activity.fragmentPlus.startAnimation(activity.plusInAnim);
		} else {
			activity.fragmentPlus.startAnimation(activity.plusOutAnim);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// At the end the plus tab and the current tab swap checked states, so exactly one of the
		// two is checked.
		if ("visible".equals(activity.tabPlus.getTag())) {
			activity.tabPlus.setChecked();
			activity.tabItems.get(activity.currentTab).setUnchecked();
		} else {
			activity.tabPlus.setUnchecked();
			activity.tabItems.get(activity.currentTab).setChecked();
		}
	}
}
