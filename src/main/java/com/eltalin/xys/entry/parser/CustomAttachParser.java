/*
 * Converts custom-message JSON into attachment objects and back. parse reads an envelope with an
 * int "type" and a "data" object, then builds an anonymous CustomAttachment that keeps the data
 * object as its raw string. The static packData writes the same envelope shape. An attachment's
 * toJson calls packData with its type and its reparsed data, so data passes through parse and back
 * out unchanged.
 */
package com.eltalin.xys.entry.parser;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.util.LogUtil;

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        LogUtil.d("CustomAttachParse" + json);
        // Stays null when any step below throws, so a malformed envelope makes parse return null.
        CustomAttachment attachment = null;
        try {
            JSONObject object = new JSONObject(json);
            // getInt and getJSONObject throw if the key is missing or has the wrong type. For
            // example, {"type":1,"data":{"a":2}} yields type 1 and the stored string {"a":2}.
            int type = object.getInt(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            // every type is kept as the raw data string
            attachment = new CustomAttachment(type) {

                @Override
                protected void parseData(JSONObject data) {
                    super.data = data.toString();
                }

                @Override
                protected JSONObject packData() {
                    // Re-sending this attachment packs the stored raw data string back into an object.
                    try {
                        // Returns null if the stored string is not valid JSON, and the envelope
                        // then carries no "data" key.
                        return new JSONObject(super.data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            };
            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attachment;
    }

    public static String packData(int type, JSONObject data) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_TYPE, type);
            // With null data the result is just {"type":N}, while parse requires a "data" object.
            if (data != null) {
                jsonObject.put(KEY_DATA, data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
