// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.msg.MsgService: a sent message
// completes locally, and the stand-in's own hooks deliver incoming messages.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.Collections;

/**
 * Sends messages and keeps the chat settings.
 */
public class MsgService {

    /** Chatting account meaning every conversation is on screen. */
    public static final String MSG_CHATTING_ACCOUNT_ALL = "all";
    /** Chatting account meaning no conversation is on screen. */
    public static final String MSG_CHATTING_ACCOUNT_NONE = "none";

    private MsgAttachmentParser attachmentParser;

    /**
     * Sends the message: an image's file counts as uploaded at once, then the message is marked
     * sent and the message-status observers are told.
     */
    public void sendMessage(IMMessage message, boolean resend) {
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        if (message.getAttachment() instanceof ImageAttachment) {
            long size = new File(((ImageAttachment) message.getAttachment()).getPath()).length();
            observe.progress.dispatch(new AttachmentProgress(message.getUuid(), size, size));
        }
        message.setDirect(MsgDirectionEnum.Out);
        message.setStatus(MsgStatusEnum.success);
        observe.status.dispatch(message);
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        attachmentParser = parser;
    }

    /**
     * The conversation on screen, one of the MSG_CHATTING_ACCOUNT_ values or an account. The SDK
     * uses it for notifications and unread counts, which the stand-in does not keep.
     */
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
    }

    /**
     * The stand-in keeps no unread counts (the app counts its own), so there is nothing to clear.
     */
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
    }

    /**
     * The stand-in's own hook for a test or run: delivers a message received from another
     * account to the receive observers. Make it with MessageBuilder and the sender's account.
     */
    public static void deliverIncomingMessage(IMMessage message) {
        message.setDirect(MsgDirectionEnum.In);
        message.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgServiceObserve.class).receive.dispatch(Collections.singletonList(message));
    }

    /**
     * The stand-in's own hook for a test or run: delivers a custom message from an account, its
     * attachment read from the JSON by the registered parser.
     */
    public static IMMessage deliverIncomingCustomMessage(String fromAccount, String attachJson) {
        MsgAttachmentParser parser = NIMClient.getService(MsgService.class).attachmentParser;
        IMMessage message = MessageBuilder.createCustomMessage(fromAccount, SessionTypeEnum.P2P,
                parser.parse(attachJson));
        deliverIncomingMessage(message);
        return message;
    }

    /**
     * The stand-in's own hook for a test or run: delivers a custom notification to its observers.
     */
    public static void deliverCustomNotification(String content) {
        NIMClient.getService(MsgServiceObserve.class).notifications.dispatch(new CustomNotification(content));
    }
}
