/*
 * Confirm action for a chat dialog that opens the community class screen on top of the chat
 * activity.
 */
package com.eltalin.xys.controller;

import android.content.Intent;

import com.eltalin.xys.call.DialogManager;

class ChatCommunityCallback implements DialogManager.ConfirmListener {
    final ChatActivity activity;

    ChatCommunityCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirmDialog() {
        activity.startActivity(new Intent(activity, CommunityClassActivity.class));
    }
}
