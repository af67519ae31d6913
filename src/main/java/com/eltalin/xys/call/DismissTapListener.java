/*
 * Tap handler that dismisses its dialog without notifying anyone. Dismissal bypasses the dialog's
 * cancel listener.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

class DismissTapListener
  implements View.OnClickListener
{

  final DialogManager outer;
  private final Dialog dialog;
  
  DismissTapListener(DialogManager outer, Dialog dialog)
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
