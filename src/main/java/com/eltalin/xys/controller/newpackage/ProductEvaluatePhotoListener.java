/*
 * Uploads a file produced by the photo picker as an order comment image. It uses the goods row the
 * activity recorded in selectedPosition, together with the activity's order id.
 */
package com.eltalin.xys.controller.newpackage;

import com.eltalin.xys.call.PhotoPicker;
import com.eltalin.xys.model.newEntry.GoodOrderResult;
import com.eltalin.xys.util.ToastUtil;

import java.io.File;

class ProductEvaluatePhotoListener implements PhotoPicker.OnFileCreatedListener {

  final ProductEvaluateActivity activity;

  ProductEvaluatePhotoListener(ProductEvaluateActivity owner) {
    activity = owner;
  }

  @Override
  public void onFileCreated(File file) {
    // This check only warns; the upload below still runs.
    if (!activity.isSdCardMounted()) {
      ToastUtil.showToast("未插入SD卡");
    }
    if (file != null) {
      GoodOrderResult.GoodOrder order = activity.goods.get(activity.selectedPosition);
      if (order != null) {
        activity.shopApi.orderCommentUpload(activity.orderId,
            order.getGoodsId(), file);
      }
    }
  }
}
