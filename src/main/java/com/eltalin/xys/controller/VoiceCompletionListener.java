/*
 * Resets the check-voice activity's voice image to its voice_big drawable whenever the media
 * player reports that playback is complete.
 */
package com.eltalin.xys.controller;

import android.media.MediaPlayer;

import com.eltalin.xys.R;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener{

	final CheckVoiceActivity activity;
	
	VoiceCompletionListener(CheckVoiceActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		//播放结束 修改状态为播放
		activity.voiceImage.setImageResource(R.drawable.voice_big);
	}
}
