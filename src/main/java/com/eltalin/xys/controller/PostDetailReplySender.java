package com.eltalin.xys.controller;

import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.notify.UserConfig;

/**
 * Reports the post with the chosen text only when registration is complete and thread info has
 * loaded; otherwise the text is dropped.
 */
class PostDetailReplySender implements DialogManager.TextSelectListener {
    final PostDetailActivity activity;

    PostDetailReplySender(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String content) {
        if (UserConfig.getInstance().ensureRegistrationComplete(activity))
            if (activity.threadInfo != null)
                activity.threadModel.reportPost(activity.threadInfo.getPid(), activity.threadInfo.getFid(), content);
    }
}
