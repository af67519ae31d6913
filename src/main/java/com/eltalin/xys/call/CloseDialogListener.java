/*
 * Click handler that dismisses the dialog passed to its constructor. Dismissing, unlike
 * cancelling, skips that dialog's cancel listener.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener
{
  final DialogManager outer;
  private final Dialog dialog;
  
  CloseDialogListener(DialogManager outer, Dialog paramDialog)
  {
    this.outer = outer;
    this.dialog = paramDialog;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
