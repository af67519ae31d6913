// Stand-in for the call SDK's screen locker (com.netease.nrtc.sdk.toolbox.ScreenLocker), which
// the app may hand to the proximity helper; nothing here calls it.
package com.netease.nrtc.sdk.toolbox;

public interface ScreenLocker {
}
