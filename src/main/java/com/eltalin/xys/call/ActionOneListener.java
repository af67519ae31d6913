/*
 * Click handler for a pay-way dialog. On a tap it reports the first choice by calling onAlipay on
 * the supplied PayWayListener, if there is one, and then dismisses the dialog either way.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

import com.eltalin.xys.call.DialogManager.PayWayListener;

class ActionOneListener
  implements View.OnClickListener
{
  final DialogManager outer;
  private final Dialog dialog;
  private final PayWayListener actionListener;
  
  ActionOneListener(DialogManager outer, PayWayListener actionListener, Dialog dialog)
  {
    this.outer = outer;
    this.actionListener = actionListener;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View v)
  {
    // The listener may be null, so the choice is reported only when a caller registered one.
    if(actionListener != null)
      actionListener.onAlipay();
    dialog.dismiss();
  }
}
