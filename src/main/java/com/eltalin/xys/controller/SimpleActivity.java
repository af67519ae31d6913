/*
 * Activity that adds nothing to BaseActivity; onCreate only delegates to the superclass.
 */
package com.eltalin.xys.controller;

import android.os.Bundle;

import com.eltalin.xys.controller.base.BaseActivity;

public class SimpleActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
