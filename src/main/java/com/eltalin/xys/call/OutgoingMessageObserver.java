/*
 * Forwards messages the user sent to the manager's handleMessageReceived, the same call incoming
 * messages use, but with 0 and false.
 */
package com.eltalin.xys.call;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

class OutgoingMessageObserver implements Observer<IMMessage> {

  final CallManager manager;

  OutgoingMessageObserver(CallManager manager) {
    this.manager = manager;
  }

  @Override
  public void onEvent(IMMessage imMessage) {
    this.onMessageSent(imMessage);
  }

  public void onMessageSent(IMMessage message) {

    // Only text or image messages that are outgoing and already sent successfully pass. Pending or
    // failed sends and incoming messages are ignored.
    if ((message.getMsgType() == MsgTypeEnum.text
        || message.getMsgType() == MsgTypeEnum.image)
        && message.getDirect() == MsgDirectionEnum.Out
        && message.getStatus() == MsgStatusEnum.success) {

      manager.handleMessageReceived(message, 0, false);
    }
  }

}
