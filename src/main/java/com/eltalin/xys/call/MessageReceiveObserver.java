/*
 * Sorts each batch of incoming messages: custom ones are re-posted on EventBus, text and image
 * ones go to the manager, and other types are ignored.
 */
package com.eltalin.xys.call;

import android.os.Message;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.eltalin.xys.entry.parser.CustomAttachment;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.litepal.util.LogUtil;

class MessageReceiveObserver implements Observer<List<IMMessage>> {

  final CallManager manager;

  MessageReceiveObserver(CallManager manager) {
    this.manager = manager;
  }

  @Override
  public void onEvent(List<IMMessage> imMessages) {
    this.onMessagesReceived(imMessages);
  }

  public void onMessagesReceived(List<IMMessage> messages) {

    for (int i = 0; i < messages.size(); i++) {
      IMMessage message = messages.get(i);

      if (message.getMsgType() == MsgTypeEnum.custom) {
        LogUtil.d("收到了自定义消息");
        // Custom messages must carry a CustomAttachment, or this cast throws. The attachment's
        // type becomes the Message's what and its data becomes obj.
        CustomAttachment nrMsgAttachment = (CustomAttachment) message
            .getAttachment();
        Message message2 = Message.obtain();
        message2.what = nrMsgAttachment.getType();
        message2.obj = nrMsgAttachment.getData();
        EventBus.getDefault().post(message2);

      } else if (message.getMsgType() == MsgTypeEnum.text
          || message.getMsgType() == MsgTypeEnum.image) {
        LogUtil.d("收到了其他消息");
        // Passes 1 and true on this incoming path, where the outgoing observer passes 0 and false.
        manager.handleMessageReceived(message, 1, true);
      }
    }
  }

}
