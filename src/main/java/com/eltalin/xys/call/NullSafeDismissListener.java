/*
 * Click handler that dismisses its dialog only when one was supplied. With a null dialog the tap
 * does nothing instead of throwing.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

class NullSafeDismissListener
  implements View.OnClickListener
{

  final DialogManager outer;
  private final Dialog dialog;
  
  NullSafeDismissListener(DialogManager outer, Dialog dialog)
  {
    this.outer = outer;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View arg0)
  {
    if(dialog != null)
      dialog.dismiss();
  }
}
