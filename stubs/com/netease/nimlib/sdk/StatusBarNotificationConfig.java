// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.StatusBarNotificationConfig.
package com.netease.nimlib.sdk;

/**
 * How message notifications look: the activity they open and their small icon.
 */
public class StatusBarNotificationConfig {
    public Class<? extends android.app.Activity> notificationEntrance;
    public int notificationSmallIconId;
}
