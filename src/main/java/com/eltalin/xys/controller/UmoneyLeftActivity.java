/*
 * Shows the remaining U-coin amount passed in the "umoneyLeft" string extra. It offers two tap
 * targets: the recharge layout opens RechargeActivity, and the recharge button opens
 * RechargeUmoney.
 */
package com.eltalin.xys.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;

public class UmoneyLeftActivity extends BaseActivity implements View.OnClickListener {

    private TextView umoneyText;
    private RelativeLayout rechargeLayout;
    private TextView rechargeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_left_umoney);
        customCommonActionBar("我的U币");
        initViews();
    }

    private void initViews() {
        umoneyText = (TextView) findViewById(R.id.umoney);
        rechargeLayout = (RelativeLayout) findViewById(R.id.layout_recharge);
        rechargeButton = (TextView) findViewById(R.id.left_umoney_recharge);
        rechargeLayout.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);

        // With no extras the layout's own text stays; a bundle without the key passes null to
        // setText.
        Bundle args = getIntent().getExtras();
        if (args != null) {
            String umoney = args.getString("umoneyLeft");
            umoneyText.setText(umoney);
        }
    }

    @Override
    public void onClick(View v) {
        // The layout and the button look alike but open different screens, so each id has its own
        // case.
        switch (v.getId()) {
            case R.id.layout_recharge:
                openRecharge();
                break;
            case R.id.left_umoney_recharge:
                openRechargeUmoney();
                break;
        }
    }

    private void openRechargeUmoney() {
        Intent intent = new Intent(UmoneyLeftActivity.this, RechargeUmoney.class);
        startActivity(intent);
    }

    private void openRecharge() {
        Intent intent = new Intent(UmoneyLeftActivity.this, RechargeActivity.class);
        startActivity(intent);
    }
}
