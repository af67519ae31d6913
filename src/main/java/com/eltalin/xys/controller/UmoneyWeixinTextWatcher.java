/*
 * Enables the confirm button on its screen only while the watched text field holds text.
 */
package com.eltalin.xys.controller;

import android.text.Editable;
import android.text.TextWatcher;

class UmoneyWeixinTextWatcher implements TextWatcher {
    final UmoneyWeixinActivity activity;

    UmoneyWeixinTextWatcher(UmoneyWeixinActivity activity) {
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
        // An empty field sets normalColor and disables the button; any character, even a space,
        // sets highlightColor and enables it.
        if (s.length() == 0) {
            activity.confirmButton.setBackgroundColor(activity.normalColor);
            activity.confirmButton.setEnabled(false);
        } else {
            activity.confirmButton.setBackgroundColor(activity.highlightColor);
            activity.confirmButton.setEnabled(true);
        }
    }
}
