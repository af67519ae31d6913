/*
 * Click handler that dismisses the owning goods-details activity's comment popup; it keeps no
 * state of its own.
 */
package com.eltalin.xys.controller.newpackage;

import android.view.View;

class MallGoodDetailsDismissListener implements View.OnClickListener {

   final MallGoodDetailsActivity activity;

   MallGoodDetailsDismissListener(MallGoodDetailsActivity owner) {
      activity = owner;
   }

   @Override
   public void onClick(View v) {
      activity.commentPopup.dismiss();
   }
}
