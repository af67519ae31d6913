/*
 * Confirming the dialog calls the activity's requestSetChat5Price. The listener holds only the
 * activity reference and keeps no other state.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.call.DialogManager;

class ChatConfirmListener implements DialogManager.ConfirmListener {

    final ChatActivity activity;

    ChatConfirmListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirmDialog() {
        activity.requestSetChat5Price();
    }
}
