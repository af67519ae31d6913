/*
 * Plain Activity, not BaseActivity, whose whole content is one empty View, so it shows nothing.
 */
package com.eltalin.xys.controller;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class BackGroundActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new View(this));
    }
}
