/*
 * Keeps the order id chosen when the delete dialog opened and, on confirmation, passes it to
 * orderOperate on the fragment's shared orderModel.
 */
package com.eltalin.xys.controller.circle;

import com.eltalin.xys.call.DialogManager;

class DeleteOrderConfirm implements DialogManager.ConfirmListener {
    final AllOrderActionHandler parent;
    private final int orderId;

    DeleteOrderConfirm(AllOrderActionHandler handler, int orderId) {
        parent = handler;
        this.orderId = orderId;
    }

    @Override
    public void confirmDialog() {
        parent.fragment.orderModel.orderOperate(orderId);
    }
}
