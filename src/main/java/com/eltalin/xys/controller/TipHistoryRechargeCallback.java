/*
 * Gives the value chosen on the seekbar to the tip author, reading authorUid and tipId from the
 * activity through the click listener.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.call.DialogManager;

class TipHistoryRechargeCallback implements DialogManager.ValueListener {
    final TipHistoryClickListener listener;

    TipHistoryRechargeCallback(TipHistoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onValueChanged(int value) {
        listener.activity.historyModel.giveMoney(listener.activity.authorUid, listener.activity.tipId, value);
    }
}
