/*
 * Starts a recharge of the fixed amount with whichever payment way the dialog reports.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.call.DialogManager;

class RechargeAmountCallback implements DialogManager.PayWayListener {
    final RechargeUmoney umoney;
    private final int amount;

    RechargeAmountCallback(RechargeUmoney umoney, int amount) {
        this.umoney = umoney;
        this.amount = amount;
    }

    /**
     * Each way passes its own code to payRecharge: 1, 2 and 5 for the three handlers.
     */
    @Override
    public void onAlipay() {
        umoney.userProfileModel.payRecharge(amount, 1);
    }

    @Override
    public void onWeixinPay() {
        umoney.userProfileModel.payRecharge(amount, 2);
    }

    @Override
    public void onUnionPay() {
        umoney.userProfileModel.payRecharge(amount, 5);
    }
}
