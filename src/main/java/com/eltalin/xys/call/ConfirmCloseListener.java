/*
 * Click handler for a confirm button. It calls confirmDialog on the supplied ConfirmListener when
 * that is non-null, then dismisses the dialog, so the callback runs while the dialog is still
 * showing.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

import com.eltalin.xys.call.DialogManager.ConfirmListener;

class ConfirmCloseListener implements View.OnClickListener
{
  final DialogManager outer;
  private final Dialog dialog;
  private final ConfirmListener confirmListener;
  
  ConfirmCloseListener(DialogManager outer, ConfirmListener paramConfirmListener, Dialog paramDialog)
  {
    this.outer = outer;
    this.confirmListener = paramConfirmListener;
    this.dialog = paramDialog;
  }
  
  @Override
  public void onClick(View paramView)
  {
    if (this.confirmListener != null) {
      this.confirmListener.confirmDialog();
    }
    this.dialog.dismiss();
  }
}
