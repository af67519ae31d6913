/*
 * Mirrors a seek bar's value into a label as both text and tag, and ignores the start and stop of
 * touch tracking.
 */
package com.eltalin.xys.call;

import android.widget.SeekBar;
import android.widget.TextView;

class AmountSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {

  final DialogManager builder;
  private final TextView label;

  AmountSeekBarListener(DialogManager builder, TextView label) {
    this.builder = builder;
    this.label = label;
  }

  @Override
  public void onStopTrackingTouch(SeekBar arg0) {
  }

  @Override
  public void onStartTrackingTouch(SeekBar arg0) {
  }

  @Override
  public void onProgressChanged(SeekBar sb, int progress, boolean change) {
    // Progress 30 shows "30U币" while the tag keeps Integer 30, so the amount can be read back
    // without parsing the text.
    label.setText(new StringBuilder(String.valueOf(progress)).append("U币").toString());
    label.setTag(progress);
  }
}
