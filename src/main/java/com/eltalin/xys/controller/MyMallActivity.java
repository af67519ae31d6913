/*
 * Menu screen with three entries that open the VIP page, the goods collection list and the coupon
 * list.
 */
package com.eltalin.xys.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;

/**
 * Entrance to Mall modules.
 * <p/>
 * 我的商城入口.
 */
public class MyMallActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_mall);

        customCommonActionBar("我的商城");

        initViews();
    }

    private void initViews() {

        // All three entries share the onClick below, which tells them apart by view id.
        findViewById(R.id.myvip).setOnClickListener(this);
        findViewById(R.id.mymallcollection).setOnClickListener(this);
        findViewById(R.id.mycoupon).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myvip:
                startActivity(new Intent(this, MallVipActivity.class));
                break;
            case R.id.mycoupon:
                // Uses the plain start, so the coupon list opens with price 0 and type 0 and
                // expects no result.
                MyCouponActivity.start(this);
                break;
            case R.id.mymallcollection:
                startActivity(new Intent(this, MyGoodsCollectionActivity.class));
                break;
        }
    }
}
