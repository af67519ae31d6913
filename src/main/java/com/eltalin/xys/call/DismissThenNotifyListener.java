/*
 * Secondary-button handler: the dialog is dismissed before DualActionListener.onSecondary is
 * called, and when no listener is given the click only closes the dialog.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

class DismissThenNotifyListener implements View.OnClickListener {

    final DialogManager manager;
    private final Dialog dialog;
    private final DialogManager.DualActionListener listener;

    DismissThenNotifyListener(DialogManager manager, Dialog dialog, DialogManager.DualActionListener listener) {
        this.manager = manager;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (listener != null) {
            listener.onSecondary();
        }
    }

}
