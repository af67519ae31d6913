/*
 * Click handler whose sole effect is dismissing its dialog; the stored manager is not read by this
 * class.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener2 implements View.OnClickListener {

    final DialogManager manager;
    private final Dialog dialog;

    CloseDialogListener2(DialogManager manager, Dialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
