/*
 * Keeps the order id from the pay tab's cancel dialog and, on confirmation, asks the fragment's
 * shared orderModel to cancel that order.
 */
package com.eltalin.xys.controller.circle;

import com.eltalin.xys.call.DialogManager;

class PayCancelOrderConfirm implements DialogManager.ConfirmListener {
    final PayOrderActionHandler parent;
    private final int orderId;

    PayCancelOrderConfirm(PayOrderActionHandler payOrderActionHandler, int orderId) {
        parent = payOrderActionHandler;
        this.orderId = orderId;
    }

    @Override
    public void confirmDialog() {
        parent.fragment.orderModel.cancelOrder(orderId);
    }
}
