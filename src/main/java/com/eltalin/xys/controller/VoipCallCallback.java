/*
 * Handles the two buttons of a call dialog for one user, ignoring taps within two seconds of the
 * last accepted one.
 */
package com.eltalin.xys.controller;

import android.content.Context;

import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.entry.CallingUserInfo;
import com.eltalin.xys.model.VoicerRequest;

class VoipCallCallback implements DialogManager.DualActionListener {
    private final CallingUserInfo info;
    private final Context context;
    /**
     * Shared by both buttons, so a tap on either blocks the other for two seconds; starting at 0
     * lets the first tap through.
     */
    private long lastClickTime;

    VoipCallCallback(CallingUserInfo info, Context context) {
        this.info = info;
        this.context = context;
        this.lastClickTime = 0L;
    }

    @Override
    public void onPrimary() {
        if (System.currentTimeMillis() - lastClickTime >= 2 * 1000) {
            lastClickTime = System.currentTimeMillis();
            // The primary button requests a direct call by uid, and CallResultCallback handles the
            // reply.
            new VoicerRequest(new CallResultCallback(this, context)).neteaseCall(String.valueOf(info.getUid()));
        }
    }

    @Override
    public void onSecondary() {
        if (System.currentTimeMillis() - lastClickTime >= 2 * 1000) {
            lastClickTime = System.currentTimeMillis();
            // Opens VoipActivity passing 1, or 4 when quickOrderId is nonzero.
            if (info.getQuickOrderId() == 0) {
                VoipActivity.launchVoipActivity(context, 1, info);
            } else {
                VoipActivity.launchVoipActivity(context, 4, info);
            }
        }
    }
}
