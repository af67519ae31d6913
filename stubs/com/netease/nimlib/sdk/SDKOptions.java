// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.SDKOptions.
package com.netease.nimlib.sdk;

/**
 * Options given to NIMClient.init.
 */
public class SDKOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public String sdkStorageRootPath;
    public boolean preloadAttach;
    public int thumbnailSize;
}
