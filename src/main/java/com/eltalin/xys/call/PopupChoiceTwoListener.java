/*
 * Click handler on a popup menu entry. It calls onOffline on the OnlineStatusListener when one is
 * present, then dismisses the popup window, which closes even when no listener was supplied.
 */
package com.eltalin.xys.call;

import android.view.View;
import android.widget.PopupWindow;

import com.eltalin.xys.call.DialogManager.OnlineStatusListener;

class PopupChoiceTwoListener
  implements View.OnClickListener
{

  final DialogManager outer;
  private final PopupWindow popup;
  private final OnlineStatusListener choiceListener;
  
  PopupChoiceTwoListener(DialogManager outer, OnlineStatusListener choiceListener, PopupWindow popup)
  {
    this.outer = outer;
    this.choiceListener = choiceListener;
    this.popup = popup;
  }
  
  @Override
  public void onClick(View v)
  {
    if(choiceListener != null)
      choiceListener.onOffline();
    popup.dismiss();
  }
}
