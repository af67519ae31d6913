/*
 * Checks the feedback text on submit and hands it to the activity's feedback model.
 */
package com.eltalin.xys.controller;

import android.view.View;

import com.eltalin.xys.util.ToastUtil;

class FeedbackSubmitClickListener implements View.OnClickListener {

	final FeadbackActivity activity;

	FeedbackSubmitClickListener(FeadbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String content = activity.feedbackText.getText().toString();
		// Length counts chars, so nine characters show a toast and ten or more are sent.
		if (content.length() < 10) {
			ToastUtil.showToast("反馈内容不能少于10个字");
		} else {
			activity.feedbackModel.sendFeedback(content);
		}
	}
}
