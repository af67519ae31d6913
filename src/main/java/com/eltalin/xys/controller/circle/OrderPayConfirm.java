package com.eltalin.xys.controller.circle;

import com.eltalin.xys.call.DialogManager;

/**
 * Pays the order id captured when the payment way dialog opened, with the pay id of the chosen
 * way; the reply arrives in the fragment's onOrderPay.
 */
class OrderPayConfirm implements DialogManager.PayWayListener {
    final MyOrderFragment fragment;
    /**
     * Fixed at construction, so the paid order is the one chosen when the dialog opened.
     */
    private final int orderId;

    OrderPayConfirm(MyOrderFragment myOrderFragment, int orderId) {
        fragment = myOrderFragment;
        this.orderId = orderId;
    }

    @Override
    public void onAlipay() {
        // This way sends the literal pay id 4, while the other ways use MyOrderFragment constants.
        fragment.orderModel.orderPay(orderId, 4);
    }

    @Override
    public void onWeixinPay() {
        fragment.orderModel.orderPay(orderId, MyOrderFragment.PAY_WXPAY);
    }

    @Override
    public void onUnionPay() {
        fragment.orderModel.orderPay(orderId, MyOrderFragment.PAY_UNIONPAY);
    }
}
