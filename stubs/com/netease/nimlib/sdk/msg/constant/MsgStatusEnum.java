// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.msg.constant.MsgStatusEnum.
package com.netease.nimlib.sdk.msg.constant;

/**
 * Sending state of a message.
 */
public enum MsgStatusEnum {
    sending,
    success
}
