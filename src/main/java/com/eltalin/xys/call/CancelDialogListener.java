/*
 * Click handler that cancels its dialog rather than dismissing it, so any cancel listener
 * registered on that dialog runs as well.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener
{
  final DialogManager outer;
  private final Dialog dialog;
  
  CancelDialogListener(DialogManager outer, Dialog paramDialog)
  {
    this.outer = outer;
    this.dialog = paramDialog;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.dialog.cancel();
  }
}
