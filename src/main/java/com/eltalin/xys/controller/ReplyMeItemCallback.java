/*
 * Handles taps on rows of the replies-to-me list: opening the reply detail or starting a voice
 * contact.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.adapter.ReplyMeAdapter;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.model.entry.ReplyMeResult;
import com.eltalin.xys.util.ToastUtil;

import org.litepal.util.LogUtil;

class ReplyMeItemCallback implements ReplyMeAdapter.Listener {
    final ReplyMeActivity activity;

    ReplyMeItemCallback(ReplyMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReplyClick(int position) {
        ReplyMeResult.ReplymeInfo info = activity.replies.get(position);
        // Opens the reply detail with the entry's floor number, pid, fid and luid.
        ReplyDetailActivity.start(activity, info.getLcnumber(), info.getPid(), info.getFid(), info.getLuid());
    }

    @Override
    public void onContactClick(int position) {
        // Contacting requires completed registration.
        if (UserConfig.getInstance().ensureRegistrationComplete(activity)) {
            ReplyMeResult.ReplymeInfo info = activity.replies.get(position);
            LogUtil.e("层主ID" + info.getLuid() + "自己ID" + UserConfig.getInstance().getUserId() + "回复者ID" + info.getAuthorid());
            // A reply written by the current user shows a cannot-chat-with-yourself toast;
            // otherwise the entry's voip value is passed to queryCallingUser.
            if (info.getAuthorid() != UserConfig.getInstance().getUserId()) {
                activity.voipModel.queryCallingUser(info.getVoip());
            } else {
                ToastUtil.showToast("你不能和自己聊天");
            }
        }
    }
}
