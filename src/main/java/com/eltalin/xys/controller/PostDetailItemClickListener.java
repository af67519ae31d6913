/*
 * Opens the reply detail screen for a tapped post row.
 */
package com.eltalin.xys.controller;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.xys.model.entry.CircleDetailListResult;

class PostDetailItemClickListener implements AdapterView.OnItemClickListener {
    final PostDetailActivity activity;

    PostDetailItemClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // List positions are offset by one from posts, so position 0 is ignored and position 3
        // reads posts[2]; positions past the end are ignored too.
        if (position - 1 < activity.posts.size() && position - 1 >= 0) {
            CircleDetailListResult.FthreadInfo info = activity.posts.get(position - 1);
            if (info != null) {
                int lcnumber = info.getLcnumber();
                int pid = info.getPid();
                // Passes the floor number, pid, the screen's forumId and the author id.
                ReplyDetailActivity.start(activity, lcnumber, pid, activity.forumId, info.getAuthorid());
            }
        }
    }
}
