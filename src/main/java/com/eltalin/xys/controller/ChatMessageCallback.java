package com.eltalin.xys.controller;

import com.eltalin.xys.adapter.ChatMessageAdapter;
import com.eltalin.xys.call.CallManager;
import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.entry.IMMessage;

class ChatMessageCallback implements ChatMessageAdapter.ChatItemActionListener {

    final ChatActivity activity;

    ChatMessageCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick(String url) {
        DialogManager.getInstance().showBigImage(activity, url, null);
    }

    @Override
    public void onAvatarClick(boolean isPeer) {
        if (isPeer) {
            LordPersonCenterActivity.start(activity, activity.chatUser.getUid());
        } else {
            LordPersonCenterActivity.start(activity, UserConfig.getInstance().getUserId());
        }
    }

    @Override
    public void onMessageClick(IMMessage message) {
        if (message != null) {
            // Status 2 opens only image messages (type "3") in the secret viewer with their
            // remaining seconds; other types in that state are ignored.
            if (message.getSelfDesturbStatu() == 2) {
                if (message.getMsgType().equals("3")) {
                    ChatSecretImageActivity.start(activity, message.getImgBigUrl(), message.getRemainSeconds());
                }
            } else {
                activity.messageAdapter.markSecretViewed(message.getMsgId());
                CallManager.getInstance()
                        .sendSecretViewedNotice(String.valueOf(activity.chatUser.getUid()), message.getMsgId()
                                , activity.chatUser.getUsername());
            }
        }
    }
}
