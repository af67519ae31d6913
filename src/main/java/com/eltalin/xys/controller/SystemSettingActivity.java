/*
 * Settings screen that mirrors three SystemConfig flags (notifications, voice, shake) in
 * checkboxes and shows the stored version name. It also offers update, about-us and logout
 * actions. Saved states are loaded into the boxes before the change listeners are attached. After
 * that, each toggle writes its flag straight back to SystemConfig, and the notification toggle is
 * also passed on to NIMClient. Logout clears the user info, shows a toast and closes the screen.
 */
package com.eltalin.xys.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.notify.SystemConfig;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.util.ToastUtil;
import com.umeng.update.c;

public class SystemSettingActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private CheckBox notifyCheckBox;
    private CheckBox voiceCheckBox;
    private CheckBox shakeCheckBox;
    private TextView versionNameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        customCommonActionBar("系统设置");
        initViews();
        // This must run before the listeners below are attached. Otherwise each setChecked would
        // fire onCheckedChanged, saving the flags again and calling toggleNotification every time
        // the screen opens.
        initSwitches();
        notifyCheckBox.setOnCheckedChangeListener(this);
        voiceCheckBox.setOnCheckedChangeListener(this);
        shakeCheckBox.setOnCheckedChangeListener(this);
    }

    private void initViews() {
        findViewById(R.id.system_setting_aboutus).setOnClickListener(this);
        findViewById(R.id.system_setting_logout).setOnClickListener(this);
        findViewById(R.id.system_setting_update).setOnClickListener(this);

        notifyCheckBox = (CheckBox) findViewById(R.id.system_setting_notify);
        voiceCheckBox = (CheckBox) findViewById(R.id.system_setting_voice);
        shakeCheckBox = (CheckBox) findViewById(R.id.system_setting_shake);
        versionNameText = (TextView) findViewById(R.id.system_setting_versionname);
        // SplashActivity stores this version name at launch; it is shown here with a "v" prefix.
        versionNameText.setText("v" + SystemConfig.getInstance().getVersionName());

    }

    /**
     * Each branch sets its box to match its stored flag, so the screen opens showing the saved
     * state.
     */
    private void initSwitches() {
        if (SystemConfig.getInstance().isNotifyEnabled()) {
            notifyCheckBox.setChecked(true);
        } else {
            notifyCheckBox.setChecked(false);
        }

        if (SystemConfig.getInstance().isVoiceEnabled()) {
            voiceCheckBox.setChecked(true);
        } else {
            voiceCheckBox.setChecked(false);
        }

        if (SystemConfig.getInstance().isShakeEnabled()) {
            shakeCheckBox.setChecked(true);
        } else {
            shakeCheckBox.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.system_setting_update:
                c.b(this);
                break;
            case R.id.system_setting_aboutus:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;

            case R.id.system_setting_logout:
                // Clears the stored user info using this activity as context, then finishes back
                // to the previous screen.
                UserConfig.getInstance().clearUserInfo(SystemSettingActivity.this);
                ToastUtil.showToast("退出登录成功");
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.system_setting_notify:
                SystemConfig.getInstance().setNotifyEnabled(isChecked);
                // Notifications are the only switch that acts beyond SystemConfig: the new state
                // is also sent to NIMClient.toggleNotification.
                NIMClient.toggleNotification(isChecked);
                break;

            case R.id.system_setting_voice:
                SystemConfig.getInstance().setVoiceEnabled(isChecked);
                break;

            case R.id.system_setting_shake:
                SystemConfig.getInstance().setShakeEnabled(isChecked);
                break;
        }
    }
}
