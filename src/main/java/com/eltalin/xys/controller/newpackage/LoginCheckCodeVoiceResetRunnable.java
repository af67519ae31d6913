/*
 * Returns the voice button to a usable state by restoring its label and enabling it; it reaches
 * the activity through the LoginResultCallback passed in.
 */
package com.eltalin.xys.controller.newpackage;

/**
 * 功能：修改语音按钮文字并启用语音按钮
 */
class LoginCheckCodeVoiceResetRunnable implements Runnable {
	final LoginCheckCodeInputActivity.LoginResultCallback	outer;

	LoginCheckCodeVoiceResetRunnable(LoginCheckCodeInputActivity.LoginResultCallback loginResultCallback) {
		this.outer = loginResultCallback;
	}

	@Override
	public void run() {
		outer.activity.voiceButton.setText("语音获取");
		outer.activity.voiceButton.setEnabled(true);
	}

}
