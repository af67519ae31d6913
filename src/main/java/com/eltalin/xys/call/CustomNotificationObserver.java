/*
 * Turns a custom notification from the messaging SDK into a local system notification that opens
 * MainActivity.
 */
package com.eltalin.xys.call;

import android.content.Intent;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.eltalin.xys.controller.CustomeApplication;
import com.eltalin.xys.controller.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

class CustomNotificationObserver implements Observer<CustomNotification> {

  final CallManager manager;

  CustomNotificationObserver(CallManager manager) {
    this.manager = manager;
  }

  @Override
  public void onEvent(CustomNotification customNotification) {
    this.onCustomNotification(customNotification);
  }

  public void onCustomNotification(CustomNotification customNotification) {

    String content = customNotification.getContent();
    JSONObject jsonObj;

    try {
      // The content must be JSON with a "data" object holding notify_title and notify_content. If
      // any part is missing, a JSONException is thrown and its stack trace printed, and no
      // notification is shown.
      jsonObj = new JSONObject(content);
      JSONObject jsonObject = jsonObj.getJSONObject("data");
      Intent intent1 = new Intent(CustomeApplication.getContext(), MainActivity.class);
      // notify_content is passed for both of the last two text arguments.
      NotificationHelper.getInstance().show(3, CustomeApplication.getContext(),
          intent1, jsonObject.getString("notify_title"),
          jsonObject.getString("notify_content"),
          jsonObject.getString("notify_content"),
          false);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

}
