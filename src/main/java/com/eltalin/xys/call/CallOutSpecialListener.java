/*
 * Click handler that closes its dialog and then runs the callback's primary action.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

class CallOutSpecialListener implements View.OnClickListener {

  final DialogManager builder;
  private final DialogManager.DualActionListener callback;
  private final Dialog dialog;

  CallOutSpecialListener(DialogManager builder, Dialog dialog, DialogManager.DualActionListener callback) {
    this.builder = builder;
    this.dialog = dialog;
    this.callback = callback;
  }

  @Override
  public void onClick(View v) {
    // Dismissing first means onPrimary runs with the dialog already gone. With a null callback the
    // click only closes the dialog.
    dialog.dismiss();
    if (callback != null)
      callback.onPrimary();
  }

}
