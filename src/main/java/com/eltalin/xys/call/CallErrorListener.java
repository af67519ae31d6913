package com.eltalin.xys.call;

import android.os.Message;

import de.greenrobot.event.EventBus;

import com.eltalin.xys.util.ToastUtil;

/**
 * Request error for the in-call status poll; it ends the call just like a refused status.
 */
class CallErrorListener implements com.a.a.r.b_2 {

  final CallTimerTask manager;

  CallErrorListener(CallTimerTask manager) {
    this.manager = manager;
  }

  @Override
  public void a(com.a.a.w error) {
    Message message = Message.obtain();
    message.what = 507;
    EventBus.getDefault().post(message);
    CallManager.getInstance().hangUpCall();
    ToastUtil.showToast(error.getMessage());
  }
}
