package com.eltalin.xys.controller;

import com.eltalin.xys.call.DialogManager;

/**
 * Reports the header post with the chosen text, using its pid and fid; nothing is sent before
 * headerInfo loads.
 */
class ReplyDetailSender implements DialogManager.TextSelectListener {
    final ReplyDetailActivity activity;

    ReplyDetailSender(ReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String content) {
        if (activity.headerInfo != null) {
            activity.threadModel.reportPost(activity.headerInfo.getPid(), activity.headerInfo.getFid(), content);
        }
    }
}
