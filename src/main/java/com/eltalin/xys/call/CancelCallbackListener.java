/*
 * Click handler that runs the cancel callback, if one is set, and then closes the dialog.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

class CancelCallbackListener implements android.view.View.OnClickListener {

  final DialogManager builder;
  private final DialogManager.CancelListener cancelCallback;
  private final Dialog dialog;

  CancelCallbackListener(DialogManager builder, DialogManager.CancelListener cancelCallback, Dialog dialog) {
    this.builder = builder;
    this.cancelCallback = cancelCallback;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    if (cancelCallback != null) {
      cancelCallback.cancelDialog();
    }
    // Closes with dismiss() rather than cancel(), so a cancel listener set on the dialog is not
    // fired.
    dialog.dismiss();
  }
}
