/*
 * Handles praise and avatar taps on post detail comment rows; both act only after
 * ensureRegistrationComplete returns true.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.adapter.PostCommentAdapter;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.model.entry.CircleDetailListResult;

import org.litepal.util.LogUtil;

class PostDetailItemCallback implements PostCommentAdapter.Listener {
    final PostDetailActivity activity;

    PostDetailItemCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPraiseClick(int position) {
        if (UserConfig.getInstance().ensureRegistrationComplete(activity)) {
            CircleDetailListResult.FthreadInfo info = activity.posts.get(position);
            // A null entry is skipped.
            if (info != null) {
                int pid = info.getPid();
                // A pid of 0 is skipped, so only rows with a nonzero pid are recommended.
                if (pid != 0) {
                    LogUtil.e("ZYL", "pid:" + pid);
                    activity.threadModel.recommendThread(pid);
                }
            }
        }
    }

    @Override
    public void onAvatarClick(int position) {
        if (UserConfig.getInstance().ensureRegistrationComplete(activity)) {
            // The row position itself, not a user id, is passed to the person center screen.
            LordPersonCenterActivity.start(activity, position);
        }
    }
}
