/*
 * Routes photo events from the evaluation adapter to the evaluate activity. It records the goods
 * row before opening the album picker, and a tap on an added photo opens the delete screen for
 * that row.
 */
package com.eltalin.xys.controller.newpackage;

import com.eltalin.xys.adapter.GoodOrderEvaluateAdapter;
import com.eltalin.xys.call.PhotoPicker;
import com.eltalin.xys.model.newEntry.GoodOrderResult;
import com.eltalin.xys.util.ToastUtil;

class ProductEvaluateImageListener implements GoodOrderEvaluateAdapter.OnEvaluateListener {

  final ProductEvaluateActivity activity;

  ProductEvaluateImageListener(ProductEvaluateActivity owner) {
    activity = owner;
  }

  @Override
  public void onPhotoIndexChanged(int count, int position) {
    // Counts 0 to 3 reach the picker; a count of 4 or more only shows the toast.
    if (count >= 4) {// 最多只能添加3张图片
      ToastUtil.showToast("最多只能添加3张图片");
    } else {
      // ProductEvaluatePhotoListener reads this later to find the goods row for the picked file.
      activity.selectedPosition = position;
      PhotoPicker.getInstance().pickFromAlbum(activity, false);
    }
  }

  @Override
  public void onPhotoAdded(String uri, int position) {
    GoodOrderResult.GoodOrder order = activity.goods.get(position);
    if (order != null) {
      EvaluationImageDeleteActivity.start(activity, uri, activity.orderId,
          order.getImageId(), position);
    }
  }
}
