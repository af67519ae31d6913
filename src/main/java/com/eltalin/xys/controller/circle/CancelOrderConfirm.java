/*
 * Keeps the order id captured when the cancel dialog opened and, once the dialog is confirmed,
 * asks the fragment's shared orderModel to cancel that order.
 */
package com.eltalin.xys.controller.circle;

import com.eltalin.xys.call.DialogManager;

class CancelOrderConfirm implements DialogManager.ConfirmListener {
    final AllOrderActionHandler parent;
    private final int orderId;

    CancelOrderConfirm(AllOrderActionHandler allOrderActionHandler, int orderId) {
        parent = allOrderActionHandler;
        this.orderId = orderId;
    }

    @Override
    public void confirmDialog() {
        parent.fragment.orderModel.cancelOrder(orderId);
    }
}
