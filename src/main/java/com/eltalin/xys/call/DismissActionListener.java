/*
 * Click handler whose only action is dismissing the stored dialog. No listener is notified, and
 * cancel callbacks are not triggered.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

class DismissActionListener
  implements View.OnClickListener
{

  final DialogManager outer;
  private final Dialog dialog;
  
  DismissActionListener(DialogManager outer, Dialog dialog)
  {
    this.outer = outer;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View arg0)
  {
    dialog.dismiss();
  }
}
