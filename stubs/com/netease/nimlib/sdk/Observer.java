// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.Observer (the SDK needs NetEase's servers).
package com.netease.nimlib.sdk;

/**
 * Receives one kind of event from the SDK.
 */
public interface Observer<T> {
    void onEvent(T t);
}
