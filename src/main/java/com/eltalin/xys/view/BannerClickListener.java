/*
 * Forwards a click on one banner view to an optional callback, passing that banner's type id so
 * the receiver knows which banner was tapped; without a callback the click does nothing.
 */
package com.eltalin.xys.view;

import android.view.View;

import com.eltalin.xys.model.entry.Banner;

class BannerClickListener implements View.OnClickListener {

    private final Banner            banner;

    private final AutoViewFlipper.BannerClickCallback callback;

    final AutoViewFlipper       flipper;

    BannerClickListener(AutoViewFlipper flipper, AutoViewFlipper.BannerClickCallback callback, Banner banner) {
        this.flipper = flipper;
        this.callback = callback;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onBannerClick(banner.getTypeId());
        }
    }

}
