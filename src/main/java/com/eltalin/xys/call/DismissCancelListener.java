/*
 * Click handler that dismisses the stored dialog with no callback. Because it uses dismiss, the
 * dialog's cancel listener stays silent.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

class DismissCancelListener
  implements View.OnClickListener
{

  final DialogManager outer;
  private final Dialog dialog;
  
  DismissCancelListener(DialogManager outer, Dialog dialog)
  {
    this.outer = outer;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View v)
  {
    dialog.dismiss();
  }
}
