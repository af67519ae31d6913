// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.msg.model.SystemMessage.
package com.netease.nimlib.sdk.msg.model;

/**
 * A system message (friend or team request); the app only counts its arrival.
 */
public class SystemMessage {
}
