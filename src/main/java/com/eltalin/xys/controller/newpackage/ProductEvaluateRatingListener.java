/*
 * Applies a rating change from the evaluation adapter to two places: the goods row and the comment
 * object at the same position in the activity's comments list. The two lists must therefore line
 * up index for index. The comment is stamped with the goods id and written back into the list.
 */
package com.eltalin.xys.controller.newpackage;

import com.eltalin.xys.adapter.GoodOrderEvaluateAdapter;
import com.eltalin.xys.model.newEntry.GoodOrderResult;

class ProductEvaluateRatingListener implements
    GoodOrderEvaluateAdapter.OnScoreChangeListener {
  final ProductEvaluateActivity activity;

  ProductEvaluateRatingListener(ProductEvaluateActivity owner) {
    activity = owner;
  }

  @Override
  public void onScoreChanged(String type, int position, int value) {
    GoodOrderResult.GoodOrder order = activity.goods.get(position);
    if (order != null) {
      activity.currentComment = activity.comments.get(position);
      activity.currentComment.setGoodsId(order.getGoodsId());
      // Type "good" sets the goods rank and "delivery" sets the post rank; any other type only
      // stamps the goods id.
      if (type.equals("good")) {
        order.setGoodRating(value);
        activity.currentComment.setGoodsRank(value);
      } else if (type.equals("delivery")) {
        activity.currentComment.setPostRank(value);
        order.setDeliveryRating(value);
      }
      activity.comments.set(position, activity.currentComment);
    }
  }
}
