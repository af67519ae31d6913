/*
 * Click handler that closes its popup, then calls onAction on DialogManager's callback if it is
 * set. The field is read at tap time, not when the handler is built.
 */
package com.eltalin.xys.call;

import android.view.View;
import android.widget.PopupWindow;

class PopupCloseListener
  implements View.OnClickListener
{

  final DialogManager outer;
  private final PopupWindow popup;
  
  PopupCloseListener(DialogManager outer, PopupWindow popup)
  {
    this.outer = outer;
    this.popup = popup;
  }
  
  @Override
  public void onClick(View arg0)
  {
    popup.dismiss();
    if(outer.callback != null) {
      outer.callback.onAction();
    }
  }
}
