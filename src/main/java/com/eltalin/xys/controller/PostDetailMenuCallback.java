/*
 * Handles the post detail menu: sharing, reversing the reply order, and adding the thread to
 * favorites.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.call.ShareHelper;
import com.eltalin.xys.notify.UserConfig;

class PostDetailMenuCallback implements DialogManager.PostMenuListener {
    final PostDetailActivity activity;

    PostDetailMenuCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare() {
        new ShareHelper(activity).openShareBoard(activity);
    }

    @Override
    public void onReverseOrder() {
        // Clearing before the reload keeps replies fetched in the old order out of the new list.
        activity.posts.clear();
        // Only "asc" flips to "desc"; any other value, including null, becomes "asc".
        if ("asc".equals(activity.order)) {
            activity.order = "desc";
        } else {
            activity.order = "asc";
        }
        activity.reloadPosts();
    }

    @Override
    public void onCollect() {
        // Favoriting requires completed registration.
        if (UserConfig.getInstance().ensureRegistrationComplete(activity))
            activity.threadModel.addFavoriteThread(activity.threadId);
    }
}
