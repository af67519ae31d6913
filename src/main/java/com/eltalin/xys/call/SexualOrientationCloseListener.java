/*
 * Cancel handler that dismisses its dialog and nothing else; the DialogManager it receives is
 * stored but not used here.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框取消监听器
 */
class SexualOrientationCloseListener implements View.OnClickListener {

    final DialogManager manager;
    private final Dialog dialog;

    SexualOrientationCloseListener(DialogManager manager, Dialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
