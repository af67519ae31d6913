package com.eltalin.xys.controller;

import android.view.View;

/**
 * Hands every click to the activity's chat button handler.
 */
class ChatButtonClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ChatButtonClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onChatButtonClick();
    }
}
