/*
 * Shows the information-verification layout under a "信息验证" action bar and sets up no views or
 * logic of its own.
 */
package com.eltalin.xys.controller;

import android.os.Bundle;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;

/**
 * 信息验证 Activity
 */

public class ConfirmMsgActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_msg);
        customCommonActionBar("信息验证");
    }
}
