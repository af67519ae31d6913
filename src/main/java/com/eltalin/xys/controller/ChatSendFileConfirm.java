/*
 * On confirm, sends the held image file to the chat partner with a pay flag and then asks the
 * activity to reload the chats log.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.call.CallManager;
import com.eltalin.xys.call.DialogManager;

import java.io.File;

class ChatSendFileConfirm implements DialogManager.ConfirmListener {

    final ChatActivity activity;
    private final File file;

    ChatSendFileConfirm(ChatActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void confirmDialog() {
        // status is a static field on ChatActivity, so the flag is 1 only if it equals payStatu
        // when the dialog is confirmed, not when the listener was built.
        boolean needPay = ChatActivity.status == ChatActivity.ChatStatus.payStatu;
        int pay = needPay ? 1 : 0;
        CallManager.getInstance().sendImageMessage(String.valueOf(activity.userInfo.getUid()),
                pay, file, activity.userInfo.getUsername());
        activity.requestSeiyuuChatsLog();
    }
}
