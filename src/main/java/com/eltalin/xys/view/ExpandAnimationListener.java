/*
 * Finishes an expand for one group: when the animation ends, it clears the adapter's animation
 * state for that group and posts a data-set change so the rows redraw. Unlike the collapse
 * listener, it makes no list-view call.
 */
package com.eltalin.xys.view;

import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener {

    private final int groupPosition;

    final AnimatedExpandableListView.AnimatedExpandableAdapter adapter;

    ExpandAnimationListener(AnimatedExpandableListView.AnimatedExpandableAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        adapter.stopAnimation(groupPosition);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
