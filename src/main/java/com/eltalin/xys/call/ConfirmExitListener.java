/*
 * Click handler for a confirm-and-close button. It calls confirmDialog on the ConfirmListener when
 * present, then dismisses the dialog regardless, so the callback runs before the dialog
 * disappears.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

import com.eltalin.xys.call.DialogManager.ConfirmListener;

class ConfirmExitListener
  implements View.OnClickListener
{

  final DialogManager outer;
  private final Dialog dialog;
  private final ConfirmListener confirmListener;
  
  ConfirmExitListener(DialogManager outer, ConfirmListener confirmListener, Dialog dialog)
  {
    this.outer = outer;
    this.confirmListener = confirmListener;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View arg0)
  {
    if(confirmListener != null)
      confirmListener.confirmDialog();
    dialog.dismiss();
  }
}
