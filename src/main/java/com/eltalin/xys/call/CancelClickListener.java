/*
 * Click handler that closes the dialog with cancel(), which, unlike dismiss(), also fires any
 * cancel listener set on the dialog.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

  final DialogManager builder;
  private final Dialog dialog;

  CancelClickListener(DialogManager builder, Dialog dialog) {
    this.builder = builder;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.cancel();
  }

}
