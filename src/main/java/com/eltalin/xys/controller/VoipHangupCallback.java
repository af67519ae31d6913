package com.eltalin.xys.controller;

import com.eltalin.xys.call.DialogManager;

/**
 * Confirming the dialog hangs up through the call presenter.
 */
class VoipHangupCallback implements DialogManager.ConfirmListener {
    final VoipActivity activity;

    VoipHangupCallback(VoipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirmDialog() {
        activity.callPresenter.hangUp();
    }
}
