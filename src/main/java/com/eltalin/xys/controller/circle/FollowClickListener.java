package com.eltalin.xys.controller.circle;

import com.eltalin.xys.adapter.CircleForumAdapter;

/**
 * Follows the forum of the tapped recommended thread; the reply comes back through the fragment's
 * forum callback.
 */
class FollowClickListener implements CircleForumAdapter.OnFollowClickListener {
    private final CircleFragment fragment;

    FollowClickListener(CircleFragment owner) {
        fragment = owner;
    }

    @Override
    public void onFollowClick(int position) {
        // pos must be a valid index into adviceThreads; the reply arrives through circleModel's
        // callback.
        fragment.circleModel.addFavoriteForum(fragment.adviceThreads.get(position).getFid());
    }
}
