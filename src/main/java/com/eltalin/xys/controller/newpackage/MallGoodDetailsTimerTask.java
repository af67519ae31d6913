/*
 * Each run posts an empty MSG_COUNTDOWN message to the activity's UI handler, so the countdown
 * work runs on the handler's thread rather than the timer's.
 */
package com.eltalin.xys.controller.newpackage;

import java.util.TimerTask;

/**
 * Periodic tick; the activity handler acts on MSG_COUNTDOWN.
 */
class MallGoodDetailsTimerTask extends TimerTask {

   final MallGoodDetailsActivity activity;

   MallGoodDetailsTimerTask(MallGoodDetailsActivity owner) {
      activity = owner;
   }

   @Override
   public void run() {
      activity.uiHandler.sendEmptyMessage(MallGoodDetailsActivity.MSG_COUNTDOWN);
   }
}
