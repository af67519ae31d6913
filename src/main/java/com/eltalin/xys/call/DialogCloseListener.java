/*
 * Tap handler that dismisses the dialog it was built with. It reports nothing, and dismissal does
 * not fire the dialog's cancel listener.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener
  implements View.OnClickListener
{

  final DialogManager outer;
  private final Dialog dialog;
  
  DialogCloseListener(DialogManager outer, Dialog dialog)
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
