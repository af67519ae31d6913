/*
 * Handles the receive tab's buttons by resolving positions against fragment.orders. Logistics
 * opens the logistics screen for that order id, and query confirms receipt through the fragment's
 * shared orderModel.
 */
package com.eltalin.xys.controller.circle;

import com.eltalin.xys.adapter.OrderListAdapter;
import com.eltalin.xys.controller.newpackage.LogisticMessageActivity;

class ReceiveOrderActionHandler implements OrderListAdapter.OnOrderActionListener {
    final MyOrderFragment fragment;

    ReceiveOrderActionHandler(MyOrderFragment myOrderFragment) {
        fragment = myOrderFragment;
    }

    @Override
    public void onLogisticsClick(int position) {
        int positionCopy = position;
        // The order id is read at click time, so the orders list must still match the adapter's
        // rows.
        LogisticMessageActivity.start(fragment.getActivity(), fragment.orders.get(positionCopy).getOrderId());
    }

    @Override
    public void onQueryClick(int position) {

        int positionCopy = position;
        int orderId = fragment.orders.get(positionCopy).getOrderId();
        // Confirms receipt straight away, without a dialog; the result comes back through
        // onStatus.
        fragment.orderModel.confirmReceipt(orderId);
    }
}
