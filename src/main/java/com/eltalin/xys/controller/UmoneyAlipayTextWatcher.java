/*
 * Enables the confirm button on its screen only while the watched text field holds text.
 */
package com.eltalin.xys.controller;

import android.text.Editable;
import android.text.TextWatcher;

class UmoneyAlipayTextWatcher implements TextWatcher {
    final UmoneyAlipayActivity activity;

    UmoneyAlipayTextWatcher(UmoneyAlipayActivity activity) {
        this.activity = activity;
    }

    /**
     * Only afterTextChanged reacts; the other two callbacks are left empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field grays out and disables the button; any character, even a space, colors it
        // with colorAccent and enables it.
        if (s.length() == 0) {
            activity.confirmButton.setBackgroundColor(activity.colorGray);
            activity.confirmButton.setEnabled(false);
        } else {
            activity.confirmButton.setBackgroundColor(activity.colorAccent);
            activity.confirmButton.setEnabled(true);
        }
    }
}
