package com.eltalin.xys.controller;

import android.view.View;

/**
 * Hands every click on the input field to the activity's menu reset, closing flower and emoji
 * menus.
 */
class ChatButtonClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ChatButtonClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetMenus();
    }
}
