package com.eltalin.xys.controller.circle;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.xys.controller.PostListActivity;
import com.eltalin.xys.model.entry.CircleForumResult;

/**
 * Opens the post list for the forum of the tapped recommended thread; the position must be inside
 * adviceThreads.
 */
class AdvicePostItemClickListener implements AdapterView.OnItemClickListener {
    private final CircleFragment fragment;

    AdvicePostItemClickListener(CircleFragment owner) {
        fragment = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes adviceThreads directly, so the rows must follow its order.
        CircleForumResult.ThreadInfo info = this.fragment.adviceThreads.get(position);
        PostListActivity.start(this.fragment.getActivity(), info.getFid());
    }
}
