/*
 * Confirm-button handler: the dialog is dismissed first and only then is the optional
 * ConfirmListener told, so confirmDialog runs with the dialog already gone.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框确定按钮监听器（点击后会执行隐藏对话框的动作，同时触发监听器）
 */
class CharacterConfirmListener implements View.OnClickListener {

    final DialogManager manager;
    private final Dialog dialog;
    private final DialogManager.ConfirmListener listener;

    CharacterConfirmListener(DialogManager manager, Dialog d, DialogManager.ConfirmListener listener) {
        this.manager = manager;
        this.dialog = d;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // A null listener makes this a plain close button.
        if (listener != null) {
            listener.confirmDialog();
        }
    }

}
