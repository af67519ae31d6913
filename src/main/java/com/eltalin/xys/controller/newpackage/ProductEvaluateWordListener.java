/*
 * Copies edited comment text into both the goods row and the comment at the same index, stamps the
 * goods id, and stores the comment back into the activity's list. This listener and the rating
 * listener both overwrite activity.currentComment.
 */
package com.eltalin.xys.controller.newpackage;

import com.eltalin.xys.adapter.GoodOrderEvaluateAdapter;
import com.eltalin.xys.model.newEntry.GoodOrderResult;

class ProductEvaluateWordListener implements
    GoodOrderEvaluateAdapter.OnCommentChangeListener {

  final ProductEvaluateActivity activity;

  ProductEvaluateWordListener(ProductEvaluateActivity owner) {
    activity = owner;
  }

  @Override
  public void onCommentChanged(int position, String text) {
    GoodOrderResult.GoodOrder order = activity.goods.get(position);
    if (order != null) {
      activity.currentComment = activity.comments.get(position);
      activity.currentComment.setGoodsId(order.getGoodsId());
      activity.currentComment.setContent(text);
      order.setWord(text);
      activity.comments.set(position, activity.currentComment);
    }
  }
}
