package com.eltalin.xys.controller;

import com.eltalin.xys.call.DialogManager;

/**
 * Replies under the header post, using its pid and fid; nothing is sent before headerInfo loads.
 */
class ReplyDetailSender implements DialogManager.TextSelectListener {
    final ReplyDetailActivity activity;

    ReplyDetailSender(ReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String content) {
        if (activity.headerInfo != null) {
            activity.threadModel.sendReply(activity.headerInfo.getPid(), activity.headerInfo.getFid(), content);
        }
    }
}
