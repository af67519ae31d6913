// Stand-in for the NetEase call SDK's com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;

/**
 * The callee's answer to an outgoing call, and whether the local audio device is ready.
 */
public class AVChatCalleeAckEvent {

    private final AVChatEventType event;
    private final long chatId;
    private final boolean deviceReady;

    public AVChatCalleeAckEvent(AVChatEventType event, long chatId, boolean deviceReady) {
        this.event = event;
        this.chatId = chatId;
        this.deviceReady = deviceReady;
    }

    public AVChatEventType getEvent() {
        return event;
    }

    public long getChatId() {
        return chatId;
    }

    public boolean isDeviceReady() {
        return deviceReady;
    }
}
