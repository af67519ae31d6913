/*
 * A withdrawal page shared by U-coin and gift income, chosen by the "type" extra. launch writes
 * the "type" and "money" extras, and onCreate reads them back. setupViews picks the title by type
 * and shows the amount. Each click is routed to the Alipay or WeChat screen for that type, passing
 * the amount along.
 */
package com.eltalin.xys.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;

/**
 * Umoney或者礼物的提现页面
 *
 */
public class DepositUmoneyActivity extends BaseActivity implements View.OnClickListener {

    private String depositType;
    private float depositMoney;
    private TextView moneyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_umoney);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // A "type" extra is required, as launch always supplies, because setupViews and onClick
        // call equals on depositType.
        if (bundle != null) {
            depositType = bundle.getString("type");
            // Bundle.getFloat gives 0 when the key is missing, so the amount falls back to 0.0.
            depositMoney = bundle.getFloat("money");
        }
        setupViews();
        placeholderB();
    }

    private void setupViews() {
        // Only "umoney" and "gift" are recognised. Any other type keeps the default title, and
        // both rows then do nothing on click.
        if (depositType.equals("umoney")) {
            customCommonActionBar("U币提现");
        } else if (depositType.equals("gift")) {
            customCommonActionBar("礼物提现");
        }
        findViewById(R.id.layout_umoney_alipay).setOnClickListener(this);
        findViewById(R.id.layout_umoney_wallet).setOnClickListener(this);
        moneyView = (TextView)findViewById(R.id.deposit_money);
        // Float-to-text plus a yuan suffix: for example, 12.5f shows as 12.5元 and 10f as 10.0元.
        moneyView.setText(new StringBuilder().append(depositMoney).append("元").toString());
    }

    private void placeholderB() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_umoney_alipay:
                // Type picks the target family and the clicked row picks the channel, so four
                // screens are reachable, each given depositMoney.
                if (depositType.equals("gift")) {
                    GiftAlipayActivity.start(this, depositMoney);
                } else if (depositType.equals("umoney")) {
                    UmoneyAlipayActivity.start(this, depositMoney);
                }
                break;

            case R.id.layout_umoney_wallet:
                if (depositType.equals("gift")) {
                    GiftWeixinActivity.start(this, depositMoney);
                } else if (depositType.equals("umoney")) {
                    UmoneyWeixinActivity.start(this, depositMoney);
                }
                break;

            default:
                break;
        }

    }

    /**
     * The entry point that sets the two extras onCreate reads. The context must be able to start
     * activities.
     */
    public static void launch(Context context, String type, float money) {
        Intent intent = new Intent(context, DepositUmoneyActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("money", money);
        context.startActivity(intent);
    }

}
