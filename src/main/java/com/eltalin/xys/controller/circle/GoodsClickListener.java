/*
 * Opens goods detail for a tapped hot sell grid cell, taking the goods id from the fragment's
 * searchDataList at that position and skipping null entries.
 */
package com.eltalin.xys.controller.circle;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.xys.controller.newpackage.MallGoodDetailsActivity;
import com.eltalin.xys.model.entry.SearchResult;

class GoodsClickListener implements AdapterView.OnItemClickListener{

    final MallMainFragment fragment;
    GoodsClickListener(MallMainFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchResult.SearchData data = fragment.searchDataList.get(position);
        if(data != null) {
            MallGoodDetailsActivity.start(fragment.getActivity(), data.getGoodsId());
        }
    }
}
