// Stand-in for the NetEase call SDK's com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent.
package com.netease.nimlib.sdk.avchat.model;

/**
 * An event of a call, such as its hang-up.
 */
public class AVChatCommonEvent {

    private final long chatId;

    public AVChatCommonEvent(long chatId) {
        this.chatId = chatId;
    }

    public long getChatId() {
        return chatId;
    }
}
