/*
 * Displays the circle rules: a fixed string resource is parsed as HTML and set on a single text
 * view under a "圈规" action bar.
 */
package com.eltalin.xys.controller;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;

/**
 * 圈规界面
 */

public class CircleRulesActivity extends BaseActivity {
    private TextView ruleText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_rules);
        customCommonActionBar("圈规");
        initViews();
    }

    private void initViews() {
        ruleText = (TextView) findViewById(R.id.circle_rules);
        // Html.fromHtml turns the markup in the string into styled text instead of showing the raw
        // tags.
        ruleText.setText(Html.fromHtml(getResources().getString(R.string.readme_post_bottom)));
    }
}
