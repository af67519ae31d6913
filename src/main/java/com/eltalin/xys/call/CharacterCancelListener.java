/*
 * Click handler that only dismisses the dialog it was built with; the manager reference is stored
 * but not used here.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框隐藏监听器
 */
class CharacterCancelListener implements View.OnClickListener {

    final DialogManager manager;
    private final Dialog dialog;

    CharacterCancelListener(DialogManager manager, Dialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
