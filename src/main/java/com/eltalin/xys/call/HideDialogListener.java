/*
 * Click handler that dismisses the stored dialog. It makes no callback, and cancel listeners are
 * bypassed because it does not cancel.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

class HideDialogListener implements View.OnClickListener
{
  final DialogManager outer;
  private final Dialog dialog;
  
  HideDialogListener(DialogManager outer, Dialog paramDialog)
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
