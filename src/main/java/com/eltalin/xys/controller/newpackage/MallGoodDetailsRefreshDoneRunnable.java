/*
 * The refresh listener posts this after a delay; it stops the comment refresh spinner on that
 * listener's activity.
 */
package com.eltalin.xys.controller.newpackage;

class MallGoodDetailsRefreshDoneRunnable implements Runnable {

   final MallGoodDetailsRefreshListener owner;

   MallGoodDetailsRefreshDoneRunnable(MallGoodDetailsRefreshListener listener) {
      owner = listener;
   }

   @Override
   public void run() {
      owner.activity.commentRefreshLayout.setRefreshing(false);
   }
}
