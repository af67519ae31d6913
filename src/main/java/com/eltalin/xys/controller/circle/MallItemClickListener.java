/*
 * Opens the goods detail screen for a tapped mall row. It reads the product id from the fragment's
 * mallList at the clicked position, so that list must match the adapter's rows.
 */
package com.eltalin.xys.controller.circle;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.xys.controller.newpackage.MallGoodDetailsActivity;
import com.eltalin.xys.model.entry.MallListResult;

class MallItemClickListener implements AdapterView.OnItemClickListener {
    private final MallListFragment fragment;

    MallItemClickListener(MallListFragment owner) {
        fragment = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MallListResult.MallList mallList = this.fragment.mallList.get(position);
        int productId = mallList.getId();
        MallGoodDetailsActivity.start(fragment.getActivity(), productId);
    }
}
