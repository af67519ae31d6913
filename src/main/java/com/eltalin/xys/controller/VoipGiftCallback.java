/*
 * Asks the user to confirm a flower gift on the call screen.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.call.DialogManager;

class VoipGiftCallback implements DialogManager.FlowerSendListener {
    final VoipActivity activity;

    VoipGiftCallback(VoipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFlowerSelected(int number) {
        // Stored on the activity so VoipGiftConfirmCallback can read it after confirmation.
        activity.flowerCount = number;
        // Cost is ten U coins per flower, e.g. 3 flowers shows a 30 U coin message.
        String message = "您需要消耗" + activity.flowerCount * 10 + "U币赠送对方" + activity.flowerCount + "鲜花";
        DialogManager.getInstance().showSimpleConfirm(activity, message, new VoipGiftConfirmCallback(this));
    }
}
