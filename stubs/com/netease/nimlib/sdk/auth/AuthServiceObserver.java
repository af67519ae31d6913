// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.auth.AuthServiceObserver.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ObserverList;
import com.netease.nimlib.sdk.StatusCode;

import java.util.List;

/**
 * Keeps the online status and tells its observers when it changes.
 */
public class AuthServiceObserver {

    private final ObserverList<StatusCode> statusObservers = new ObserverList<StatusCode>();
    private final ObserverList<List<OnlineClient>> clientObservers = new ObserverList<List<OnlineClient>>();
    private StatusCode status = StatusCode.UNLOGIN;

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        statusObservers.register(observer, register);
    }

    /**
     * Observers of other devices on the account; the stand-in has no other devices to report.
     */
    public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
        clientObservers.register(observer, register);
    }

    /**
     * The stand-in's own: the current status, read by NIMClient.getStatus.
     */
    public StatusCode getStatus() {
        return status;
    }

    void setStatus(StatusCode status) {
        if (this.status != status) {
            this.status = status;
            statusObservers.dispatch(status);
        }
    }
}
