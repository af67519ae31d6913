/*
 * Click handler that dismisses its popup and then asks the owning DialogManager to show the post
 * report for the stored context. The popup is therefore closed before showPostReport runs.
 */
package com.eltalin.xys.call;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

class PopupOpenPageListener
  implements View.OnClickListener
{

  final DialogManager outer;
  private final PopupWindow popup;
  private final Context context;
  
  PopupOpenPageListener(DialogManager outer, PopupWindow popup, Context context)
  {
    this.outer = outer;
    this.popup = popup;
    this.context = context;
  }
  
  @Override
  public void onClick(View arg0)
  {
    popup.dismiss();
    outer.showPostReport(context);
  }
}
