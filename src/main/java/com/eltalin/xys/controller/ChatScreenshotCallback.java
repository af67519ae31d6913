package com.eltalin.xys.controller;

import android.net.Uri;

import com.eltalin.xys.call.CallManager;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.reciver.ScreenshotReceiver;

/**
 * Each screenshot sends a status message to the chat partner, naming the local user as the one
 * who took it.
 */
class ChatScreenshotCallback implements ScreenshotReceiver.ScreenshotCallback {
    final ChatActivity activity;

    ChatScreenshotCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScreenshot(Uri uri) {
        CallManager.getInstance().sendCallStatusMessage(String.valueOf(activity.userInfo.getUid()),
                UserConfig.getInstance().getNickName() + "在聊天中截屏了", activity.userInfo.getUsername());
    }
}
