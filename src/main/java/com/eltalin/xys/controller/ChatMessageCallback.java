/*
 * Reacts to taps in the chat message list. An image tap opens a big-image dialog, and a head tap
 * opens a person center for the chat partner or for the UserConfig user. A message tap either
 * opens a secret image or starts that message's countdown and sends a viewed notice.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.adapter.ChatMessageAdapter;
import com.eltalin.xys.call.CallManager;
import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.entry.IMMessage;

class ChatMessageCallback implements ChatMessageAdapter.OnMessageActionListener {

    final ChatActivity activity;

    ChatMessageCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClicked(String url) {
        DialogManager.getInstance().showBigImage(activity, url, null);
    }

    @Override
    public void onHeadClicked(boolean isPeer) {
        // When isPeer is true, the uid comes from the chat partner's userInfo; otherwise it is the
        // id from UserConfig.
        if (isPeer) {
            LordPersonCenterActivity.start(activity, activity.userInfo.getUid());
        } else {
            LordPersonCenterActivity.start(activity, UserConfig.getInstance().getUserId());
        }
    }

    @Override
    public void onMessageClicked(IMMessage message) {
        // Null messages are ignored.
        if (message != null) {
            // Status 2 with type "3" opens the secret image with its remaining seconds. Status 2
            // with any other type does nothing. Any other status starts the countdown and sends
            // the viewed notice, whatever the type.
            if (message.getSelfDesturbStatu() == 2) {
                if (message.getMsgType().equals("3")) {
                    ChatSecretImageActivity.startSecretImage(activity, message.getImgBigUrl(), message.getRemainSeconds());
                }
            } else {
                activity.countdownManager.startCountdown(message.getMsgId());
                CallManager.getInstance()
                        .sendSecretViewedNotice(String.valueOf(activity.userInfo.getUid()), message.getMsgId()
                                , activity.userInfo.getUsername());
            }
        }
    }
}
