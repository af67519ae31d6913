/*
 * Lets the user pick a payout channel for gift income. Each of the two rows opens its matching
 * screen, both launches carry the extra category=gift, and clicks on any other view are ignored.
 */
package com.eltalin.xys.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;

/**
 * 礼物
 */
public class DepositGiftActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_umoney);
        customCommonActionBar("礼物提现");
        bindClickListeners();
    }

    /**
     * The layout is shared with the U-coin withdrawal screen; only these two rows react here.
     */
    private void bindClickListeners() {
        findViewById(R.id.layout_umoney_alipay).setOnClickListener(this);
        findViewById(R.id.layout_umoney_wallet).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_umoney_alipay:
                openAlipayGift();
                break;

            case R.id.layout_umoney_wallet:
                openWeixinGift();
                break;

            default:
                break;
        }

    }

    private void openWeixinGift() {
        Intent startIntent = new Intent(this, GiftWeixinActivity.class);
        // Both targets get the same category value, gift, and no amount is passed from this
        // screen.
        startIntent.putExtra("category", "gift");
        startActivity(startIntent);
    }

    private void openAlipayGift() {
        Intent startIntent = new Intent(this, GiftAlipayActivity.class);
        startIntent.putExtra("category", "gift");
        startActivity(startIntent);
    }
}
