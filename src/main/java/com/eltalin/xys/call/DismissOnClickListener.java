/*
 * Dismisses its dialog on any click of the view it is attached to; no callback is invoked.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

class DismissOnClickListener implements View.OnClickListener {

    final DialogManager manager;
    private final Dialog dialog;

    DismissOnClickListener(DialogManager manager, Dialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
