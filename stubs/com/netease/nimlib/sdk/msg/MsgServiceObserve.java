// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.msg.MsgServiceObserve.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ObserverList;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * Observers of received messages, message status, attachment transfers and custom notifications.
 */
public class MsgServiceObserve {

    final ObserverList<List<IMMessage>> receive = new ObserverList<List<IMMessage>>();
    final ObserverList<IMMessage> status = new ObserverList<IMMessage>();
    final ObserverList<AttachmentProgress> progress = new ObserverList<AttachmentProgress>();
    final ObserverList<CustomNotification> notifications = new ObserverList<CustomNotification>();

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        receive.register(observer, register);
    }

    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        status.register(observer, register);
    }

    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
        progress.register(observer, register);
    }

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        notifications.register(observer, register);
    }
}
