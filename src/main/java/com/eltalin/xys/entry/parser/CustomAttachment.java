/*
 * Base attachment that holds an int type and a raw data string. fromJson hands a non-null object
 * to the subclass's parseData. toJson wraps the subclass's packData output with the type, ignoring
 * the send flag.
 */
package com.eltalin.xys.entry.parser;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONObject;

public abstract class CustomAttachment implements MsgAttachment
{
    protected int type;

    protected String data;

    public CustomAttachment(int type)
    {
        this.type = type;
    }

    public void fromJson(JSONObject data)
    {
        // A null object leaves the data field untouched.
        if (data != null)
        {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send)
    {
        return CustomAttachParser.packData(type, packData());
    }

    public int getType()
    {
        return type;
    }

    public String getData()
    {
        return data;
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
