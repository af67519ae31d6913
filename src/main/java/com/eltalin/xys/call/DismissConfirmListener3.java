/*
 * Click handler that closes the dialog and then runs the confirm callback.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

class DismissConfirmListener3 implements View.OnClickListener {

  final DialogManager builder;
  private final Dialog dialog;
  private final DialogManager.ConfirmListener callback;

  DismissConfirmListener3(DialogManager builder, Dialog dialog, DialogManager.ConfirmListener callback) {
    this.builder = builder;
    this.dialog = dialog;
    this.callback = callback;
  }

  @Override
  public void onClick(View v) {
    // Dismissing before confirmDialog means the callback runs with the dialog already closed. A
    // null callback is skipped.
    dialog.dismiss();
    if (callback != null)
      callback.confirmDialog();
  }
}
