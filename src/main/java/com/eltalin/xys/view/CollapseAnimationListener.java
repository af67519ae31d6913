/*
 * Finishes collapsing one group once its animation ends: it clears the adapter's animation state
 * for that group, collapses the group in the list view, then refreshes the adapter.
 */
package com.eltalin.xys.view;

import android.view.animation.Animation;
import android.widget.ExpandableListView;

class CollapseAnimationListener implements Animation.AnimationListener {

    private final int                 groupPosition;

    private final ExpandableListView  listView;

    final AnimatedExpandableListView.AnimatedExpandableAdapter adapter;

    CollapseAnimationListener(AnimatedExpandableListView.AnimatedExpandableAdapter adapter, int groupPosition, ExpandableListView listView) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.listView = listView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // This order matters: the animation state is cleared and the group collapsed before
        // notifyDataSetChanged, so the redraw sees both changes.
        adapter.stopAnimation(groupPosition);
        listView.collapseGroup(groupPosition);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
