// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.AbortableFuture: the return of a request.
package com.netease.nimlib.sdk;

/**
 * A request that completed locally; the callback set on it is told the result on the main thread.
 */
public class AbortableFuture<T> {

    private final T result;

    public AbortableFuture(T result) {
        this.result = result;
    }

    public void setCallback(final RequestCallback<T> callback) {
        // This stub always reports success, while SDK requests can also fail.
        ObserverList.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }
}
