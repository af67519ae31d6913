/*
 * Handles the result of a hang-up request. Success ends the call through the manager, while
 * failures and exceptions are only logged.
 */
package com.eltalin.xys.call;

import android.util.Log;

import com.netease.nimlib.sdk.avchat.AVChatCallback;

class CallHangupCallback implements AVChatCallback<Void> {

  final CallManager manager;

  CallHangupCallback(CallManager manager) {
    this.manager = manager;
  }

  @Override
  public void onSuccess(Void aVoid) {
    this.onPeerHangup(aVoid);
  }

  @Override
  public void onFailed(int code) {
    Log.e("WYC", "请求挂断失败：code = " + code);
  }

  @Override
  public void onException(Throwable exception) {
    Log.e("WYC", "请求挂断异常：" + exception.getMessage());
  }

  public void onPeerHangup(Void mVoid) {
    Log.e("WYC", "对方已经挂断");
    // endCall receives the notice text "对方挂断，通话结束", which is passed unchanged from here.
    manager.endCall("对方挂断，通话结束");
  }
}
