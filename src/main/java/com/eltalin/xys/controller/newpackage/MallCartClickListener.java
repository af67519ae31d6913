/*
 * On click, asks the cart request to query the address only when the activity reports selected
 * goods; otherwise shows a toast saying nothing is selected.
 */
package com.eltalin.xys.controller.newpackage;

import android.view.View;

import com.eltalin.xys.util.ToastUtil;

class MallCartClickListener implements View.OnClickListener {

   final MallCartActivity activity;

   MallCartClickListener(MallCartActivity owner) {
      activity = owner;
   }

   @Override
   public void onClick(View v) {
      boolean isCart = activity.hasSelectedGoods();
      if (isCart) {
         activity.cartRequest.queryAddress();
      } else {
         ToastUtil.showToast("未选中商品");
      }
   }
}
