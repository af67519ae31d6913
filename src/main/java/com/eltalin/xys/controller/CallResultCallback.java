/*
 * Handles the reply to the direct high-quality call request that VoipCallCallback sends.
 */
package com.eltalin.xys.controller;

import android.content.Context;

import com.eltalin.xys.model.adapter.CallInvitationResultAdapter;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

class CallResultCallback extends CallInvitationResultAdapter {
    final VoipCallCallback parent;
    private final Context context;

    CallResultCallback(VoipCallCallback parent, Context context) {
        this.parent = parent;
        this.context = context;
    }

    @Override
    public void requestDirectHeightQualityCallResult(StatusResult statusResult) {
        // A null result is ignored entirely.
        if (statusResult != null) {
            // Status 1 opens the waiting screen with the context captured at construction; any
            // other status shows the result's content text as a toast.
            if (statusResult.getStatus() != 1) {
                ToastUtil.showToast(statusResult.getContent());
            } else {
                WaitHQTalkActivity.launchIfNotWaiting(context);
            }
        }
    }
}
