// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.msg.model.CustomNotification.
package com.netease.nimlib.sdk.msg.model;

/**
 * A pushed notification with free content.
 */
public class CustomNotification {

    private final String content;

    public CustomNotification(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
