// Stand-in for the NetEase call SDK's com.netease.nimlib.sdk.avchat.constant.AVChatType.
package com.netease.nimlib.sdk.avchat.constant;

/**
 * Kind of a call.
 */
public enum AVChatType {
    AUDIO
}
