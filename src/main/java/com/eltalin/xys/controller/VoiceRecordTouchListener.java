/*
 * Drives press-to-record on the voice check screen. Pressing starts recording and the mic
 * animation. Releasing stops recording, posts a refresh one second later, and accepts the take
 * only if it lasted at least five seconds.
 */
package com.eltalin.xys.controller;

import android.view.MotionEvent;
import android.view.View;

import com.eltalin.xys.util.ToastUtil;

class VoiceRecordTouchListener implements View.OnTouchListener {

    final CheckVoiceActivity activity;

    VoiceRecordTouchListener(CheckVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.recordStartTime = System.currentTimeMillis();// 记录时间
                activity.startRecording();
                activity.startMicAnimation();
                break;
            case MotionEvent.ACTION_UP:
                activity.recordEndTime = System.currentTimeMillis();
                // The refresh is posted before the length check, so it runs after both rejected
                // and accepted takes.
                activity.handler.postDelayed(new RefreshRunnable(this), 1000);
                activity.stopRecording();
                // A recording under 5000 ms is rejected with a toast, and the voice image stays
                // hidden.
                if (activity.recordEndTime - activity.recordStartTime < 5 * 1000) {
                    ToastUtil.showToast("录制时间不得低于5秒,请重新录制");
                } else {
                    // The voice image is made visible only for takes of 5000 ms or more.
                    activity.voiceImage.setVisibility(View.VISIBLE);
                    activity.showRecorded();
                }
                break;
            default:
                break;
        }
        // Returning false passes each event on to the view's own touch handling as well.
        return false;
    }
}
