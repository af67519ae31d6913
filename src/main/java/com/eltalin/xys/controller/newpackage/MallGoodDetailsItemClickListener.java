/*
 * Handles taps on the collocation goods list of the goods-details screen. A user who is not logged
 * in is sent through the registration check and nothing else happens. Otherwise the tapped goods
 * entry, if not null, opens the product option screen with the "addToCart" action.
 */
package com.eltalin.xys.controller.newpackage;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.controller.ProductOptionActivity;
import com.eltalin.xys.model.entry.CollocationResult;

class MallGoodDetailsItemClickListener implements AdapterView.OnItemClickListener {

   final MallGoodDetailsActivity activity;

   MallGoodDetailsItemClickListener(MallGoodDetailsActivity owner) {
      activity = owner;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position,
                           long id) {
      if (!UserConfig.getInstance().isLoggedIn()) {
         UserConfig.getInstance().ensureRegistrationComplete(activity);
         return;
      }
      CollocationResult.RecommendGoods goods = activity.collocationGoods.get(position);
      if (goods != null) {
         ProductOptionActivity.startFromCollocation(activity, goods, "addToCart");
      }
   }
}
