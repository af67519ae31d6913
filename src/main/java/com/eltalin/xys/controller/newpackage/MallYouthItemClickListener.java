/*
 * Opens the goods-details screen for a tapped youth-mall goods row. The row is looked up in the
 * activity's goods list by its raw adapter position, and null entries are ignored.
 */
package com.eltalin.xys.controller.newpackage;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.xys.model.newEntry.SubjectGoodResult;

class MallYouthItemClickListener implements AdapterView.OnItemClickListener {

   final MallYouthActivity activity;

   MallYouthItemClickListener(MallYouthActivity owner) {
      activity = owner;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position,
                           long id) {
      SubjectGoodResult.SubjectGood data = activity.goods.get(position);
      if (data != null) {
         MallGoodDetailsActivity.start(activity, data.getGoodsId());
      }
   }
}
