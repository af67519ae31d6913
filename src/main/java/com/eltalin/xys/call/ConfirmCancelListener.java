/*
 * Click handler that runs the confirm callback and then closes the dialog with cancel().
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

class ConfirmCancelListener implements View.OnClickListener {

  final DialogManager builder;
  private final DialogManager.ConfirmListener callback;
  private final Dialog dialog;

  ConfirmCancelListener(DialogManager builder, DialogManager.ConfirmListener callback, Dialog dialog) {
    this.builder = builder;
    this.callback = callback;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    if (callback != null) {
      callback.confirmDialog();
    }
    // cancel() also fires the dialog's cancel listener, if one is set, after confirmDialog has
    // already run.
    dialog.cancel();
  }
}
