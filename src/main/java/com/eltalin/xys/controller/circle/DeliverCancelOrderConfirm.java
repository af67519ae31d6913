package com.eltalin.xys.controller.circle;

import com.eltalin.xys.call.DialogManager;

/**
 * Cancels the captured order once the dialog opened from onDeliver is confirmed; it behaves like
 * CancelOrderConfirm.
 */
class DeliverCancelOrderConfirm implements DialogManager.ConfirmListener {
    final AllOrderActionHandler parent;
    /**
     * Captured when the dialog was opened, so later list changes don't change which order is
     * cancelled.
     */
    private final int orderId;

    DeliverCancelOrderConfirm(AllOrderActionHandler allOrderActionHandler, int orderId) {
        parent = allOrderActionHandler;
        this.orderId = orderId;
    }

    @Override
    public void confirmDialog() {
        // The result comes back through the fragment's order model callback.
        parent.fragment.orderModel.cancelOrder(orderId);
    }
}
