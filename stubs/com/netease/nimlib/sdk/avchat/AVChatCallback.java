// Stand-in for the NetEase call SDK's com.netease.nimlib.sdk.avchat.AVChatCallback.
package com.netease.nimlib.sdk.avchat;

/**
 * Result of a call request: success with its value, a failure code, or an exception.
 */
public interface AVChatCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
