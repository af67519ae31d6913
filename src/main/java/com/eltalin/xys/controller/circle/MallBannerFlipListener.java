/*
 * Routes a banner tap to a screen by the banner's type string. "category" opens the category
 * listing for that id, "goods" opens goods detail for that id, and any other type does nothing.
 */
package com.eltalin.xys.controller.circle;

import com.eltalin.xys.controller.newpackage.MallGoodDetailsActivity;
import com.eltalin.xys.controller.newpackage.MallYouthActivity;
import com.eltalin.xys.view.AutoViewFlipper;

class MallBannerFlipListener implements AutoViewFlipper.OnBannerClickListener{

    final MallMainFragment fragment;
    MallBannerFlipListener(MallMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBannerClick(int id, String type) {
        if (type.equals("category")) {
            MallYouthActivity.startByTid(fragment.getActivity(), id);
        }else if (type.equals("goods")) {
            MallGoodDetailsActivity.start(fragment.getActivity(), id);
        }
    }
}
