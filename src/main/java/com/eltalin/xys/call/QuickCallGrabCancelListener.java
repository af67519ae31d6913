/*
 * Click handler that closes the dialog with dismiss(), so a cancel listener set on the dialog is
 * not fired.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

class QuickCallGrabCancelListener implements View.OnClickListener {

  final DialogManager builder;
  private final Dialog dialog;

  QuickCallGrabCancelListener(DialogManager builder, Dialog dialog) {
    this.builder = builder;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
