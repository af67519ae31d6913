/*
 * Click handler that runs the confirm callback, if one is set, and then closes the dialog.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

class PrivateLetterGradeConfirmListener implements android.view.View.OnClickListener {

  final DialogManager builder;
  private final DialogManager.ConfirmListener callback;
  private final Dialog dialog;

  PrivateLetterGradeConfirmListener(DialogManager builder, DialogManager.ConfirmListener callback, Dialog dialog) {
    this.builder = builder;
    this.callback = callback;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // A null callback is skipped and the dialog still closes, by dismiss(), so no cancel listener
    // fires.
    if (callback != null) {
      callback.confirmDialog();
    }
    dialog.dismiss();
  }
}
