/*
 * Click handler that closes its dialog through dismiss, so no cancel listener fires and no other
 * callback is made.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

class DialogDismissTapListener
  implements View.OnClickListener
{
  final DialogManager outer;
  private final Dialog dialog;
  
  DialogDismissTapListener(DialogManager outer, Dialog dialog)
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
