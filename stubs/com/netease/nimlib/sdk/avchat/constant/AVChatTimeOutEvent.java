// Stand-in for the NetEase call SDK's com.netease.nimlib.sdk.avchat.constant.AVChatTimeOutEvent.
package com.netease.nimlib.sdk.avchat.constant;

/**
 * Why a call timed out.
 */
public enum AVChatTimeOutEvent {
    OUTGOING_TIMEOUT,
    INCOMING_TIMEOUT,
    NET_BROKEN_TIMEOUT
}
