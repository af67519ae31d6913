/*
 * Binds one Banner to a click: each click passes that banner's type id and type to the callback
 * given at construction, and does nothing when that callback is null.
 */
package com.eltalin.xys.view;

import android.view.View;

import com.eltalin.xys.model.entry.Banner;

class BannerClickHandler implements View.OnClickListener {
    final AutoViewFlipper flipper;
    private final AutoViewFlipper.OnBannerClickListener callback;
    private final Banner banner;

    BannerClickHandler(AutoViewFlipper flipper,
                       AutoViewFlipper.OnBannerClickListener callback, Banner banner) {
        this.flipper = flipper;
        this.callback = callback;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        if (null != callback) {
            callback.onBannerClick(banner.getTypeId(), banner.getType());
        }
    }
}
