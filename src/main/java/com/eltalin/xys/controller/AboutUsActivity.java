/*
 * Shows the about screen with the app version read from SystemConfig, prefixed with "v", so a
 * version name of 1.2 is displayed as v1.2.
 */
package com.eltalin.xys.controller;

import android.os.Bundle;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.notify.SystemConfig;

public class AboutUsActivity extends BaseActivity {

	private TextView versionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		customCommonActionBar("关于我们");
		// Runs after setContentView so the version_name view already exists when it is looked up.
		showVersion();
	}

	/**
	 * 显示当前的版本号
	 */
	private void showVersion() {

		this.versionText = (TextView) findViewById(R.id.version_name);
		this.versionText.setText("v"+ SystemConfig.getInstance().getVersionName());
	}

}
