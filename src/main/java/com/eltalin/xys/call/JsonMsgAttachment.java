/*
 * Message attachment whose toJson returns the JSON string it was built with, whatever flag is
 * passed.
 */
package com.eltalin.xys.call;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

class JsonMsgAttachment implements MsgAttachment {

  private final String json;
  final CallManager manager;
  JsonMsgAttachment(CallManager manager, String json) {
    this.manager = manager;
    this.json = json;
  }

  @Override
  public String toJson(boolean b) {
    return json;
  }
}
