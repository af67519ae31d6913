package com.eltalin.xys.controller;

import android.view.MotionEvent;
import android.view.View;

import com.eltalin.xys.util.ToastUtil;

class ChatTouchListener implements View.OnTouchListener {
    final ChatActivity activity;

    ChatTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * @param v the view that the touch has been dispatched to
     * @param event The MotionEvent object containing full information about
     *        the event.
     * @return True if the listener has consumed the event, false otherwise.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each finger lift adds one flower, and the touch is always consumed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.flowerCount++;
            ToastUtil.showFlowerToast(activity, activity.flowerCount, new ChatCountCallback(this));
        }
        return true;
    }
}
