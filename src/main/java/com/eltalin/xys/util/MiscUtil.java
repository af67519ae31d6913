/*
 * Hides the soft keyboard for the window that holds a given view.
 */
package com.eltalin.xys.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 杂项工具
 */
public class MiscUtil {

    /**
     * 收起输入法
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token of the view's window identifies whose input to hide; flag 0 adds no extra
        // conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
