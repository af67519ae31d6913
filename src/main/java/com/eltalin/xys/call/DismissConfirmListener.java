/*
 * Click handler that dismisses its dialog first and only then calls confirmDialog on the
 * ConfirmListener, if non-null. This is the reverse of the other confirm handlers, so the callback
 * runs with the dialog already closed.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

import com.eltalin.xys.call.DialogManager.ConfirmListener;

class DismissConfirmListener
  implements View.OnClickListener
{

  final DialogManager outer;
  private final Dialog dialog;
  private final ConfirmListener confirmListener;
  
  DismissConfirmListener(DialogManager outer, Dialog dialog, ConfirmListener confirmListener)
  {
    this.outer = outer;
    this.dialog = dialog;
    this.confirmListener = confirmListener;
  }
  
  @Override
  public void onClick(View arg0)
  {
    dialog.dismiss();
    if(confirmListener != null)
      confirmListener.confirmDialog();
  }
}
