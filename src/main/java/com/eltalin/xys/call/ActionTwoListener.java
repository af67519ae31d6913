/*
 * Click handler for a pay-way dialog. On a tap it calls onWeixinPay on the supplied
 * PayWayListener, if that is non-null, and then dismisses the dialog, so the dialog closes even
 * without a listener.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

import com.eltalin.xys.call.DialogManager.PayWayListener;

class ActionTwoListener
  implements View.OnClickListener
{
  final DialogManager outer;
  private final Dialog dialog;
  private final PayWayListener actionListener;
  
  ActionTwoListener(DialogManager outer, PayWayListener actionListener, Dialog dialog)
  {
    this.outer = outer;
    this.actionListener = actionListener;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View v)
  {
    if(actionListener != null)
      actionListener.onWeixinPay();
    dialog.dismiss();
  }
}
