// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum.
package com.netease.nimlib.sdk.msg.constant;

/**
 * Whether a message was sent by this account or received.
 */
public enum MsgDirectionEnum {
    Out,
    In
}
