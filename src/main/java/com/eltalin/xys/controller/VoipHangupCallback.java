package com.eltalin.xys.controller;

import com.eltalin.xys.call.DialogManager;

/**
 * Confirming the dialog asks the call presenter for a high-quality call; a successful reply hangs
 * up this call.
 */
class VoipHangupCallback implements DialogManager.ConfirmListener {
    final VoipActivity activity;

    VoipHangupCallback(VoipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirmDialog() {
        activity.callPresenter.highQualityTalk();
    }
}
