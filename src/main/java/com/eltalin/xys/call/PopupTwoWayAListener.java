/*
 * Popup menu handler that dismisses the popup window first and then, if a CommunityMenuListener
 * was supplied, calls its onMyReply. With no listener the tap only closes the popup.
 */
package com.eltalin.xys.call;

import android.view.View;
import android.widget.PopupWindow;

import com.eltalin.xys.call.DialogManager.CommunityMenuListener;

class PopupTwoWayAListener
  implements View.OnClickListener
{

  final DialogManager outer;
  private final PopupWindow popup;
  private final CommunityMenuListener twoWayListener;
  
  PopupTwoWayAListener(DialogManager outer, PopupWindow popup, CommunityMenuListener twoWayListener)
  {
    this.outer = outer;
    this.popup = popup;
    this.twoWayListener = twoWayListener;
  }
  
  @Override
  public void onClick(View v)
  {
    popup.dismiss();
    if(twoWayListener != null)
      twoWayListener.onMyReply();
  }
}
