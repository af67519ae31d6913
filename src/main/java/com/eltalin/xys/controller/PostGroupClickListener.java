/*
 * Group click listener for the post screen's expandable type list.
 */
package com.eltalin.xys.controller;

import android.view.View;
import android.widget.ExpandableListView;

class PostGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final PostActivity.PostHandler owner;

    PostGroupClickListener(PostActivity.PostHandler owner) {
        this.owner = owner;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes every group click, so tapping a group header never expands or
        // collapses it.
        return true;
    }
}
