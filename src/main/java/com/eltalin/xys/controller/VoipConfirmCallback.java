/*
 * Confirm action on the call screen that ends the call and finishes the activity through
 * endCallAndFinish.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.call.DialogManager;

class VoipConfirmCallback implements DialogManager.ConfirmListener {
    final VoipActivity activity;

    VoipConfirmCallback(VoipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirmDialog() {
        activity.endCallAndFinish();
    }
}
