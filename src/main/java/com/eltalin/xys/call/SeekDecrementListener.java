/*
 * Click handler that moves the seek bar one step below its current progress. SeekBar clamps the
 * new value to its range, so at 0 the tap has no effect.
 */
package com.eltalin.xys.call;

import android.view.View;
import android.widget.SeekBar;

class SeekDecrementListener implements View.OnClickListener
{
  final DialogManager outer;
  private final SeekBar seekBar;
  
  SeekDecrementListener(DialogManager outer, SeekBar paramSeekBar)
  {
    this.outer = outer;
    this.seekBar = paramSeekBar;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.seekBar.setProgress(-1 + this.seekBar.getProgress());
  }
}
