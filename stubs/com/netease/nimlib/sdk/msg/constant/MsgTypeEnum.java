// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.
package com.netease.nimlib.sdk.msg.constant;

/**
 * Kind of a message.
 */
public enum MsgTypeEnum {
    text,
    image,
    custom
}
