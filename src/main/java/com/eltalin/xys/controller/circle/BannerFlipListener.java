package com.eltalin.xys.controller.circle;

import com.eltalin.xys.view.AutoViewFlipper;

class BannerFlipListener implements AutoViewFlipper.BannerClickCallback {

    final CircleFragment2.CircleHandler listener;
    private final CircleFragment2 owner;

    BannerFlipListener(CircleFragment2.CircleHandler listener, CircleFragment2 owner) {
        this.listener = listener;
        this.owner = owner;
    }

    @Override
    public void onBannerClick(int i) {
        // The banner index is passed directly as the post id.
        CircleFragment2.openPostDetail(owner.getActivity(), i);
    }
}
