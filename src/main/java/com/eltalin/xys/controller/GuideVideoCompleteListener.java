/*
 * Releases the player through the shared AudioPlayer once playback on the guide screen completes.
 */
package com.eltalin.xys.controller;

import android.media.MediaPlayer;

import com.eltalin.xys.call.AudioPlayer;

class GuideVideoCompleteListener implements AudioPlayer.PlayCompletionListener {

	final GuideActivity activity;

	GuideVideoCompleteListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void completePlay(MediaPlayer player) {
		AudioPlayer.getInstance().releasePlayer(player);
	}
}
