/*
 * Runs when the flower toast finishes: it sends the accumulated flower count to the chat partner's
 * uid.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.util.ToastUtil;

class ChatCountCallback implements ToastUtil.ToastCallback {
    final ChatTouchListener parent;

    ChatCountCallback(ChatTouchListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFinished(int value) {
        parent.activity.voicerRequest.sendFlower(parent.activity.userInfo.getUid(),
                parent.activity.flowerCount);
        // Resetting after the send makes the next run of taps count from zero.
        parent.activity.flowerCount = 0;
    }
}
