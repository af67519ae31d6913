// Stand-in for the NetEase call SDK's com.netease.nimlib.sdk.avchat.constant.AVChatEventType.
package com.netease.nimlib.sdk.avchat.constant;

/**
 * The callee's answer to a call.
 */
public enum AVChatEventType {
    CALLEE_ACK_AGREE,
    CALLEE_ACK_REJECT,
    CALLEE_ACK_BUSY
}
