/*
 * Opens the brand sale screen when a row of the brand sale list is tapped. The entry's link is
 * passed on unchanged, and the position indexes the fragment's brandSaleList, which is refilled in
 * place on each load.
 */
package com.eltalin.xys.controller.circle;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.xys.controller.newpackage.MallBrandSaleActivity;
import com.eltalin.xys.model.entry.AdvertisementResult;

class BrandSaleClickListener implements AdapterView.OnItemClickListener{
    final MallMainFragment fragment;

    BrandSaleClickListener(MallMainFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AdvertisementResult.Advertisement   advertisement   = fragment.brandSaleList.get(position);
        // A null entry at the tapped position opens nothing.
        if (advertisement != null) {
            MallBrandSaleActivity.start(fragment.getActivity(),advertisement.getAdLink());
        }
    }
}
