/*
 * When the first animation on the waiting screen ends, reveals the rocket, title and content and
 * starts the second animation on the rounded image.
 */
package com.eltalin.xys.controller;

import android.view.View;
import android.view.animation.Animation;

class WaitAnimationListener implements Animation.AnimationListener {
    final WaitHQTalkActivity activity;
    /**
     * The next animation to play, kept apart from the finished one that the callbacks receive.
     */
    private final Animation animation;

    WaitAnimationListener(WaitHQTalkActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.rocketImage.setVisibility(View.VISIBLE);
        activity.roundedImage.startAnimation(this.animation);
        activity.titleView.setVisibility(View.VISIBLE);
        activity.contentView.setVisibility(View.VISIBLE);
    }
}
