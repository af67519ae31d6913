/*
 * Click handler that closes the dialog with dismiss(), which leaves any cancel listener set on the
 * dialog unfired.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

class HideClickListener implements android.view.View.OnClickListener {

  final DialogManager builder;
  private final Dialog dialog;

  HideClickListener(DialogManager builder, Dialog dialog) {
    this.builder = builder;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
