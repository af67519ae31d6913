/*
 * Handles the pay tab's buttons. Delete looks up the order id at the position and opens the cancel
 * confirmation. Pay goes to fragment.onOrderClicked, which checks the position before offering
 * payment methods.
 */
package com.eltalin.xys.controller.circle;

import com.eltalin.xys.adapter.OrderPayAdapter;
import com.eltalin.xys.call.DialogManager;

class PayOrderActionHandler implements OrderPayAdapter.OrderPayListener {
    final MyOrderFragment fragment;

    PayOrderActionHandler(MyOrderFragment myOrderFragment) {
        fragment = myOrderFragment;
    }

    @Override
    public void onDelete(int position) {
        int orderId = fragment.orders.get(position).getOrderId();
        // Confirming the dialog cancels the order through PayCancelOrderConfirm.
        DialogManager.getInstance().showConfirmCancelOrder(fragment.getActivity(),  new PayCancelOrderConfirm(this, orderId));
    }

    @Override
    public void onPay(int position) {
        fragment.onOrderClicked(position);
    }
}
