/*
 * Click handler that opens PersonalUmoneyActivity from the stored context and then closes the
 * dialog.
 */
package com.eltalin.xys.call;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.eltalin.xys.controller.PersonalUmoneyActivity;

class OpenUmoneyListener implements android.view.View.OnClickListener {

  final DialogManager builder;
  private final Context context;
  private final Dialog dialog;

  OpenUmoneyListener(DialogManager builder, Context context, Dialog dialog) {
    this.builder = builder;
    this.context = context;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // The activity is launched before dismiss(), and the dialog closes without firing a cancel
    // listener.
    Intent intent = new Intent(context, PersonalUmoneyActivity.class);
    context.startActivity(intent);
    dialog.dismiss();
  }
}
