/*
 * Shows a waiting screen after a higher-quality talk request is accepted. A rocket image slides in
 * from below and to the left over 1500 ms, and a timer task is scheduled for 30000 ms later. The
 * static sWaiting flag, set in launchIfNotWaiting and cleared in onDestroy, keeps a second waiting
 * screen from opening.
 */
package com.eltalin.xys.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.util.DisplayUtil;

import java.util.Timer;

public class WaitHQTalkActivity extends Activity {

	ImageView roundedImage;
	ImageView rocketImage;
	TextView titleView;
	TextView contentView;

	private static boolean sWaiting = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wait_hq_talk);

		startAnimations();
	}

	public static void launchIfNotWaiting(Context context){
		// 避免同时开启多个高质量会话等待页面
		if(!sWaiting){
			// Set before startActivity, so repeated calls made before this screen is created are
			// also refused.
			sWaiting = true;
			context.startActivity(new Intent(context, WaitHQTalkActivity.class));
		}
	}

	private void startAnimations() {
		roundedImage = (ImageView) findViewById(R.id.rounded_anim);
		rocketImage = (ImageView) findViewById(R.id.rocket_anim);
		titleView = (TextView) findViewById(R.id.hq_talk_title);
		contentView = (TextView) findViewById(R.id.hq_talk_content);

		Animation roundedAntiAlias = AnimationUtils.loadAnimation(this, R.anim.anim_wait_hq_talk_rounded);
		int screenWidth = DisplayUtil.getScreenWidth(this);
		// Starts one screen width to the left and one below its layout position, then moves into
		// place; for example, a width of 1080 starts at (-1080, 1080).
		TranslateAnimation rocketAnimation = new TranslateAnimation(-screenWidth, 0.0f, screenWidth, 0.0f);
		rocketAnimation.setInterpolator(new AccelerateInterpolator());
		rocketAnimation.setDuration(1500);
		
		rocketImage.startAnimation(rocketAnimation);
		// WaitAnimationListener receives the rounded animation loaded above, to run from the
		// rocket animation's events.
		rocketAnimation.setAnimationListener(new WaitAnimationListener(this,roundedAntiAlias));
		
		// WaitFinishTask runs once after 30000 ms on the Timer's own thread, not on the UI thread.
		new Timer().schedule(new WaitFinishTask(this), 30000);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the flag lets launchIfNotWaiting open the screen again.
		sWaiting = false;
	}
}
