/*
 * Observer for system messages from the messaging SDK that logs one line for each message and
 * takes no other action.
 */
package com.eltalin.xys.call;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import org.litepal.util.LogUtil;

class SystemMessageReceiveObserver implements Observer<SystemMessage> {

  final CallManager manager;

  SystemMessageReceiveObserver(CallManager manager) {
    this.manager = manager;
  }

  @Override
  public void onEvent(SystemMessage systemMessage) {
    this.onSystemMessage(systemMessage);
  }

  public void onSystemMessage(SystemMessage message) {
    LogUtil.d("收到了系统通知");
  }

}
