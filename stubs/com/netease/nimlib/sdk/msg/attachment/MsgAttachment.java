// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.msg.attachment.MsgAttachment.
package com.netease.nimlib.sdk.msg.attachment;

/**
 * Content of a non-text message, carried as JSON.
 */
public interface MsgAttachment {
    String toJson(boolean send);
}
