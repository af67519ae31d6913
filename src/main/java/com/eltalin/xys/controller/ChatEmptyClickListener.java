/*
 * Click listener tied to the chat screen; its onClick performs no action.
 */
package com.eltalin.xys.controller;

import android.view.View;

class ChatEmptyClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatEmptyClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
