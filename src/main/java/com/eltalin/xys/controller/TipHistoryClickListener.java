/*
 * Tip button handler on the tip history screen.
 */
package com.eltalin.xys.controller;

import android.view.View;

import com.eltalin.xys.call.DialogManager;

import org.litepal.util.LogUtil;

class TipHistoryClickListener implements View.OnClickListener {
    final TipHistoryActivity activity;

    TipHistoryClickListener(TipHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LogUtil.d("mTipMoneyButton");
        // A balance of zero or less shows the not-enough dialog; otherwise a seekbar dialog gets
        // the balance and reports its value to TipHistoryRechargeCallback.
        if (activity.ucoinAmount <= 0) {
            DialogManager.getInstance().showUmoneyNotEnough(activity);
        } else {
            DialogManager.getInstance().showUmoneySeekbar(activity, activity.ucoinAmount, new TipHistoryRechargeCallback(this));
        }
    }
}
