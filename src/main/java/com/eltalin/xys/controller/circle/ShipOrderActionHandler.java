/*
 * Action for rows in the to-ship tab. A tap reads the order id at the given index of
 * fragment.orders and opens the cancel confirmation dialog. Only on confirm does it call
 * fragment.orderModel.cancelOrder with that id.
 */
package com.eltalin.xys.controller.circle;

import com.eltalin.xys.adapter.OrderDeliverAdapter;
import com.eltalin.xys.call.DialogManager;

/**
 * Row action for the to-ship tab. The position indexes fragment.orders; confirming the dialog
 * cancels that order.
 */
class ShipOrderActionHandler implements OrderDeliverAdapter.OrderDeliverListener {
    final MyOrderFragment fragment;

    ShipOrderActionHandler(MyOrderFragment myOrderFragment) {
        fragment = myOrderFragment;
    }

    @Override
    public void onDelete(int index) {
        // The id is read at tap time and kept final, so the dialog cancels the tapped order even
        // if the list changes before the user confirms.
        final int orderId = fragment.orders.get(index).getOrderId();
        DialogManager.getInstance().showConfirmCancelOrder(fragment.getActivity(), new DialogManager.ConfirmListener() {
            @Override
            public void confirmDialog() {
                fragment.orderModel.cancelOrder(orderId);
            }
        });
    }
}
