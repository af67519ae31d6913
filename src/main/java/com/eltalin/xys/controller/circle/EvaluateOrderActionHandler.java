package com.eltalin.xys.controller.circle;

import android.content.Intent;

import com.eltalin.xys.adapter.OrderCommentAdapter;
import com.eltalin.xys.controller.newpackage.ProductEvaluateActivity;

/**
 * Row action for the to-review tab: opens the review screen for the order at the tapped position
 * of fragment.orders.
 */
class EvaluateOrderActionHandler implements OrderCommentAdapter.OnCommentClickListener {
    final MyOrderFragment fragment;

    EvaluateOrderActionHandler(MyOrderFragment myOrderFragment) {
        fragment = myOrderFragment;
    }

    @Override
    public void onCommentClick(int pos) {
        // pos must be a valid index into fragment.orders.
        int orderId = fragment.orders.get(pos).getOrderId();

        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), ProductEvaluateActivity.class);
        // ProductEvaluateActivity reads the order id under the "orderId" key.
        intent.putExtra("orderId", orderId);
        // Started from the fragment, so any result comes back to the fragment.
        fragment.startActivity(intent);
    }
}
