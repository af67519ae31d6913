/*
 * Runs the optional confirm callback and only afterwards dismisses the dialog; with a null
 * listener the click just closes it, and a throwing callback leaves it shown.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

class ConfirmThenDismissListener implements View.OnClickListener {

    final DialogManager manager;
    private final DialogManager.ConfirmListener listener;
    private final Dialog dialog;

    ConfirmThenDismissListener(DialogManager manager, DialogManager.ConfirmListener listener, Dialog dialog) {
        this.manager = manager;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.confirmDialog();
        }
        dialog.dismiss();
    }

}
