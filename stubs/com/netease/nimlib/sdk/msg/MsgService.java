// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.msg.MsgService: a sent message
// completes locally, and the stand-in's own hooks deliver incoming messages. A sent image is
// uploaded to the stand-in's own store, a folder served over loopback HTTP by a StubServer that
// starts on first use, and its attachment then carries the http address it is served at; so does
// an image that the stand-in's hook delivers from another account.
package com.netease.nimlib.sdk.msg;

import com.eltalin.xys.stub.StubServer;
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
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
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

    /** The upload store's folder and its server, made on the first image sent. */
    private static File store;
    private static StubServer storeServer;

    /**
     * Sends the message: an image's file is uploaded to the store at once and its attachment
     * gets the address it is served at, then the message is marked sent and the message-status
     * observers are told.
     */
    public void sendMessage(IMMessage message, boolean resend) {
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        if (message.getAttachment() instanceof ImageAttachment) {
            File file = upload(message);
            observe.progress.dispatch(new AttachmentProgress(message.getUuid(), file.length(), file.length()));
        }
        message.setDirect(MsgDirectionEnum.Out);
        // This stub marks every send a success, while in the SDK a send can fail.
        message.setStatus(MsgStatusEnum.success);
        observe.status.dispatch(message);
    }

    /**
     * Copies the image message's file into the store under the message's uuid and the file's
     * extension, points its attachment at the http address, and gives the file.
     */
    private static synchronized File upload(IMMessage message) {
        ImageAttachment image = (ImageAttachment) message.getAttachment();
        File file = new File(image.getPath());
        try {
            if (storeServer == null) {
                store = Files.createTempDirectory("nim-upload").toFile();
                storeServer = new StubServer(store);
            }
            String name = message.getUuid() + file.getName().replaceAll("^[^.]*", "");
            Files.copy(file.toPath(), new File(store, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
            image.setUrl(storeServer.getBaseUrl() + "/" + name);
            return file;
        } catch (IOException e) {
            throw new IllegalStateException("upload failed: " + file, e);
        }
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
     * account to the receive observers. Make it with MessageBuilder and the sender's account; an
     * image is uploaded to the store first, as the sender's SDK would have done.
     */
    public static void deliverIncomingMessage(IMMessage message) {
        if (message.getAttachment() instanceof ImageAttachment)
            upload(message);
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
