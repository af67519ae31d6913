/*
 * Clicking the view hides the soft keyboard for the activity's input field through
 * MiscUtil.hideSoftInput. Nothing else changes.
 */
package com.eltalin.xys.controller;

import android.view.View;

import com.eltalin.xys.util.MiscUtil;

class ChatInfoClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ChatInfoClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MiscUtil.hideSoftInput(activity, activity.inputEditText);
    }
}
