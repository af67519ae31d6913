/*
 * Click handler for a rating choice. It passes the fixed value 2 to evaluate on the
 * EvaluateListener, if one is set, and then dismisses the dialog in every case.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.view.View;

import com.eltalin.xys.call.DialogManager.EvaluateListener;

class RatingTwoListener
  implements View.OnClickListener
{
  final DialogManager outer;
  private final Dialog dialog;
  private final EvaluateListener ratingListener;
  
  RatingTwoListener(DialogManager outer, EvaluateListener ratingListener, Dialog dialog)
  {
    this.outer = outer;
    this.ratingListener = ratingListener;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View v)
  {
    if(ratingListener != null)
      ratingListener.evaluate(2);
    dialog.dismiss();
  }
}
