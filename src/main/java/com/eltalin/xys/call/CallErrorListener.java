/*
 * On a Volley request error, posts an EventBus Message with what 507, hangs up the current call
 * through the CallManager singleton, then toasts the error text.
 */
package com.eltalin.xys.call;

import android.os.Message;

import de.greenrobot.event.EventBus;

import com.eltalin.xys.util.ToastUtil;

class CallErrorListener implements com.android.volley.Response.ErrorListener {

  final CallTimerTask manager;

  CallErrorListener(CallTimerTask manager) {
    this.manager = manager;
  }

  @Override
  public void onErrorResponse(com.android.volley.VolleyError error) {
    Message message = Message.obtain();
    message.what = 507;
    EventBus.getDefault().post(message);
    CallManager.getInstance().hangUpCall();
    ToastUtil.showToast(error.getMessage());
  }
}
