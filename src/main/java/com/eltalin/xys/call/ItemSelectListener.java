/*
 * Click handler for one item of a choice dialog. It dismisses the dialog, then, when a
 * ValueListener exists, passes it the int stored as the tag of the associated TextView.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

class ItemSelectListener implements View.OnClickListener
{
  final DialogManager outer;
  private final Dialog dialog;
  private final DialogManager.ValueListener listener;
  private final TextView textView;
  
  ItemSelectListener(DialogManager outer, Dialog paramDialog, DialogManager.ValueListener paramValueListener, TextView paramTextView)
  {
    this.outer = outer;
    this.dialog = paramDialog;
    this.listener = paramValueListener;
    this.textView = paramTextView;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.dialog.dismiss();
    if (this.listener != null)
    {
      // The tag must be an Integer: a tag of another type fails the cast, and a null tag throws
      // when intValue is called.
      Integer localInteger = (Integer)this.textView.getTag();
      this.listener.onValueChanged(localInteger.intValue());
    }
  }
}
