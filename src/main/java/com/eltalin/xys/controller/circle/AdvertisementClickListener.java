/*
 * Handles taps on the mall page's advertisement list. The tapped position indexes the fragment's
 * advertisements list, and when that entry's link is all digits it is parsed as a goods id that
 * opens the goods detail screen.
 */
package com.eltalin.xys.controller.circle;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.xys.controller.newpackage.MallGoodDetailsActivity;
import com.eltalin.xys.model.entry.AdvertisementResult;

class AdvertisementClickListener implements AdapterView.OnItemClickListener{
    final MallMainFragment fragment;
    AdvertisementClickListener(MallMainFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AdvertisementResult.Advertisement   advertisement   = fragment.advertisements.get(position);
        if (advertisement != null ) {
            // Links that are not digit runs open nothing, including an empty link.
            if (fragment.isNumeric(advertisement.getAdLink())) {
                int id2 = Integer.parseInt(advertisement.getAdLink());
                MallGoodDetailsActivity.start(fragment.getActivity(), id2);
            }
        }
    }
}
