/*
 * Turns a banner click into a post detail screen, passing the clicked index i as the tid and using
 * the owner fragment's activity as the context.
 */
package com.eltalin.xys.controller.circle;

import com.eltalin.xys.view.AutoViewFlipper;

class BannerFlipListener implements AutoViewFlipper.BannerClickCallback {

    final CircleFragment.CircleHandler listener;
    private final CircleFragment owner;

    BannerFlipListener(CircleFragment.CircleHandler listener, CircleFragment owner) {
        this.listener = listener;
        this.owner = owner;
    }

    @Override
    public void onBannerClick(int i) {
        CircleFragment.startPostDetail(owner.getActivity(), i);
    }
}
