// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.RequestCallback.
package com.netease.nimlib.sdk;

/**
 * Result of an SDK request: success with its value, a failure code, or an exception.
 */
public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
