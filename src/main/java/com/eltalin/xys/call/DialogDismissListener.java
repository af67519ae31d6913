/*
 * Click listener that dismisses the dialog passed in; nothing else happens, and the manager field
 * is only stored.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final DialogManager manager;
    private final Dialog dialog;

    DialogDismissListener(DialogManager manager, Dialog d) {
        this.manager = manager;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
