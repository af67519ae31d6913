/*
 * Turns button presses in the all-orders list into actions on MyOrderFragment. Each callback reads
 * the order at the given position from the fragment's shared orders list. It then does one of
 * three things: opens a confirmation dialog whose listener later calls the fragment's orderModel,
 * calls orderModel directly, or starts another screen. Positions are resolved at click time, so
 * fragment.orders must still hold what the adapter shows.
 */
package com.eltalin.xys.controller.circle;

import android.content.Intent;

import com.eltalin.xys.adapter.OrderAllAdapter;
import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.controller.newpackage.LogisticMessageActivity;
import com.eltalin.xys.controller.newpackage.ProductEvaluateActivity;

class AllOrderActionHandler implements OrderAllAdapter.OrderActionListener {
    final MyOrderFragment fragment;

    AllOrderActionHandler(MyOrderFragment myOrderFragment) {
        fragment = myOrderFragment;
    }

    @Override
    public void onPayDelete(int position) {
        int orderId = fragment.orders.get(position).getOrderId();
        // The order id is captured now, so nothing is cancelled unless the dialog is confirmed,
        // and a later change to the list cannot change which order is cancelled.
        DialogManager.getInstance().showConfirmCancelOrder(fragment.getActivity(), new CancelOrderConfirm(this, orderId));
    }

    @Override
    public void onQueryLogistics(int position) {
        int positionCopy = position;
        LogisticMessageActivity.start(fragment.getActivity(), fragment.orders.get(positionCopy).getOrderId());
    }

    @Override
    public void onQuery(int position) {
        int positionCopy = position;
        int orderId = fragment.orders.get(positionCopy).getOrderId();
        // Receipt is confirmed at once, with no confirmation dialog.
        fragment.orderModel.confirmReceipt(orderId);
        }

    @Override
    public void onFinishDelete(int position) {
        // The delete dialog is given DeleteOrderConfirm, whose confirm calls deleteOrder.
        int orderId = fragment.orders.get(position).getOrderId();
        DialogManager.getInstance().showConfirmDeleteOrder(fragment.getActivity(),  new DeleteOrderConfirm(this, orderId));
    }

    @Override
    public void onDeliver(int position) {
        int orderId = fragment.orders.get(position).getOrderId();
        // The same cancel confirmation as onPayDelete, routed through DeliverCancelOrderConfirm.
        DialogManager.getInstance().showConfirmCancelOrder(fragment.getActivity(),  new DeliverCancelOrderConfirm(this, orderId));
    }

    @Override
    public void onPay(int position) {
        // Payment is left to onOrderClicked, which ignores positions at or beyond the list size.
        fragment.onOrderClicked(position);
    }

    @Override
    public void onComment(int position) {
        int orderId = fragment.orders.get(position).getOrderId();

        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), ProductEvaluateActivity.class);
        // The evaluation screen gets the order id under the extra key "orderId".
        intent.putExtra("orderId", orderId);
        fragment.startActivity(intent);
    }

}
