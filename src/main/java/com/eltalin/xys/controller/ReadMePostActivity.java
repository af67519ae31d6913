/*
 * Shows the must-read notes for posting: two string resources rendered as HTML into a top and a
 * bottom text view, under a common action bar.
 */
package com.eltalin.xys.controller;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;

public class ReadMePostActivity extends BaseActivity {
	
	private TextView topView;
	private TextView bottomView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_readme_post);
		customCommonActionBar("发帖必读");
	
		initViews();
	}

	private void initViews() {
		
		topView = (TextView) findViewById(R.id.readme_post_top);
		// Html.fromHtml renders any markup in the resource instead of showing the tags.
		topView.setText(Html.fromHtml(getResources().getString(R.string.readme_post_top)));
		
		bottomView = (TextView) findViewById(R.id.readme_post_bottom);
		bottomView.setText(Html.fromHtml(getResources().getString(R.string.readme_post_bottom)));
	}
}
