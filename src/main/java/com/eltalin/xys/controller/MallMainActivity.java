/*
 * Activity that only inflates the mall main layout on creation; any further behavior comes from
 * BaseActivity and the layout.
 */
package com.eltalin.xys.controller;

import android.os.Bundle;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;

public class MallMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_main_mall);
    }

}
