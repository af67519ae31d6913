/*
 * Handles the result of accepting an incoming call: success notifies the call state listener, if
 * one is set, and marks the call connected. Failures are logged and exceptions are ignored.
 */
package com.eltalin.xys.call;

import android.util.Log;

import com.netease.nimlib.sdk.avchat.AVChatCallback;

class CallAcceptCallback implements AVChatCallback<Void> {

  final CallManager manager;

  CallAcceptCallback(CallManager manager) {
    this.manager = manager;
  }

  @Override
  public void onSuccess(Void aVoid) {
    this.onCallAccepted(aVoid);
  }

  @Override
  public void onFailed(int code) {
    Log.e("WYC", "接听电话失败：" + code);
  }

  @Override
  public void onException(Throwable exception) {

  }

  public void onCallAccepted(Void v) {
    if ((manager.callStateListener != null)) {
      manager.callStateListener.onCallAccepted();
    }
    // Runs even when no state listener is registered, so the connected flag is set either way.
    manager.setCallConnected(true);
  }
}
