/*
 * After confirmation, sends the flower count stored by VoipGiftCallback to the call partner's uid
 * through the call presenter.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.call.DialogManager;

class VoipGiftConfirmCallback implements DialogManager.ConfirmListener {
    final VoipGiftCallback parent;

    VoipGiftConfirmCallback(VoipGiftCallback parent) {
        this.parent = parent;
    }

    @Override
    public void confirmDialog() {
        parent.activity.callPresenter.sendFlower(parent.activity.userInfo.getUid(), parent.activity.flowerCount);
    }
}
