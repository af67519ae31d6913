// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.
package com.netease.nimlib.sdk.msg.constant;

/**
 * Kind of conversation: none, or one to one.
 */
public enum SessionTypeEnum {
    None,
    P2P
}
