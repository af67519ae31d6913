// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.msg.SystemMessageObserver.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ObserverList;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

/**
 * Observers of system messages; no system messages arrive in the stand-in.
 */
public class SystemMessageObserver {

    private final ObserverList<SystemMessage> observers = new ObserverList<SystemMessage>();

    public void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
        observers.register(observer, register);
    }
}
