// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.msg.MessageBuilder.
package com.netease.nimlib.sdk.msg;

import android.net.Uri;

import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/**
 * Makes outgoing messages to an account.
 */
public class MessageBuilder {

    /**
     * The sessionType argument is ignored here, while the SDK keeps it on the message.
     */
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new IMMessage(sessionId, MsgTypeEnum.text, text, null);
    }

    /**
     * An image message, at its local file's address until MsgService uploads it.
     */
    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file,
            String displayName) {
        ImageAttachment attachment = new ImageAttachment(file.getAbsolutePath(), Uri.fromFile(file).toString());
        return new IMMessage(sessionId, MsgTypeEnum.image, null, attachment);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType,
            MsgAttachment attachment) {
        return new IMMessage(sessionId, MsgTypeEnum.custom, null, attachment);
    }
}
