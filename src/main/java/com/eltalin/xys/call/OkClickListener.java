/*
 * Click handler that closes the dialog with dismiss(), so any cancel listener set on the dialog
 * stays unfired.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

class OkClickListener implements View.OnClickListener {

  final DialogManager builder;
  private final Dialog dialog;

  OkClickListener(DialogManager builder, Dialog dialog) {
    this.builder = builder;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
