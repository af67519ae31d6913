/*
 * Confirm-button handler that dismisses its dialog first and then, if a ConfirmListener was
 * supplied, calls confirmDialog; with no listener the click simply closes the dialog.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

/**
 * 确定按钮监听器（点击后关闭对话框）
 */
class SexConfirmListener implements View.OnClickListener {

    final DialogManager manager;
    private final Dialog dialog;
    private final DialogManager.ConfirmListener listener;

    SexConfirmListener(DialogManager manager, Dialog d, DialogManager.ConfirmListener clistener) {
        this.manager = manager;
        dialog = d;
        listener = clistener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.confirmDialog();
        }
    }

}
