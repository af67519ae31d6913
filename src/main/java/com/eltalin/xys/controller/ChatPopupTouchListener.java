/*
 * Touch listener that closes the chat screen's popup window on any touch while it is showing.
 */
package com.eltalin.xys.controller;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

class ChatPopupTouchListener implements View.OnTouchListener {
    final ChatActivity activity;
    private final PopupWindow window;

    ChatPopupTouchListener(ChatActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }
}
