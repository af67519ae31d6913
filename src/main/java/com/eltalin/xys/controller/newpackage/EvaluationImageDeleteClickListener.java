/*
 * Deletes an uploaded evaluation image on click, passing a fixed 1 plus the owning activity's
 * order id and image id to its image model.
 */
package com.eltalin.xys.controller.newpackage;

import android.view.View;

class EvaluationImageDeleteClickListener implements View.OnClickListener {
   final EvaluationImageDeleteActivity activity;

   EvaluationImageDeleteClickListener(EvaluationImageDeleteActivity owner) {
      activity = owner;
   }

   @Override
   public void onClick(View v) {
      activity.imageModel.deleteUpload(1, activity.orderId, activity.imageId);
   }
}
