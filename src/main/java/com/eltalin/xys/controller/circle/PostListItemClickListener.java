/*
 * Opens the post list for the forum of a tapped thread. It reads fid from the fragment's myThreads
 * at the clicked position, so that list must match the adapter's rows.
 */
package com.eltalin.xys.controller.circle;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.xys.controller.PostListActivity;
import com.eltalin.xys.model.entry.CircleForumResult;

class PostListItemClickListener implements AdapterView.OnItemClickListener {
    private final CircleFragment fragment;

    PostListItemClickListener(CircleFragment owner) {
        fragment = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CircleForumResult.ThreadInfo info = this.fragment.myThreads.get(position);
        int fid = info.getFid();
        PostListActivity.start(this.fragment.getActivity(), fid);
    }
}
