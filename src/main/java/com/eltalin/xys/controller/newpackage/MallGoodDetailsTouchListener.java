package com.eltalin.xys.controller.newpackage;

import android.view.MotionEvent;
import android.view.View;

/**
 * Any touch posts MSG_TOP_BAR; returns false so the view still handles the touch itself.
 */
class MallGoodDetailsTouchListener implements View.OnTouchListener {

   final MallGoodDetailsActivity activity;

   MallGoodDetailsTouchListener(MallGoodDetailsActivity owner) {
      activity = owner;
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      activity.uiHandler.sendEmptyMessage(MallGoodDetailsActivity.MSG_TOP_BAR);
      return false;
   }
}
