/*
 * Click handler that forwards a tap to onUnionPay on the supplied PayWayListener when it is
 * non-null. Unlike the first two choice handlers, it holds no dialog and closes nothing.
 */
package com.eltalin.xys.call;

import android.view.View;

import com.eltalin.xys.call.DialogManager.PayWayListener;

class ActionThreeListener
  implements View.OnClickListener
{
  final DialogManager outer;
  private final PayWayListener actionListener;
  
  ActionThreeListener(DialogManager outer, PayWayListener actionListener)
  {
    this.outer = outer;
    this.actionListener = actionListener;
  }
  
  @Override
  public void onClick(View v)
  {
    if(actionListener != null)
      actionListener.onUnionPay();
  }
}
