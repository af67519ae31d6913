/*
 * Lists the user's coupons page by page; the screen can be opened plainly or for a result with an
 * order price. The intent extras totalPrice and type are read once in onCreate and sent with every
 * page request. CouponCallback appends each successful page to coupons and posts MSG_REFRESH, and
 * CouponHandler then shows or hides the bonus view and redraws. The action bar's code button opens
 * InputCouponCodeActivity. A REQUEST_COUPON result with RESULT_OK and data reloads the list from
 * page 1.
 */
package com.eltalin.xys.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.CouponAdapter;
import com.eltalin.xys.call.PagingScrollListener;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.controller.newpackage.InputCouponCodeActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.UserCenterApi;
import com.eltalin.xys.model.adapter.PersonalResultAdapter;
import com.eltalin.xys.model.entry.CouponResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupon list.
 */
public class MyCouponActivity extends BaseActivity implements View.OnClickListener {

    private static final int MSG_REFRESH = 0x1;

    /**
     * Request code used by startForResult and matched again in onActivityResult.
     */
    public static final int REQUEST_COUPON = 2;

    private PagingScrollListener pageHelper;

    private ListView couponList;

    private ImageView backButton;

    private TextView couponCodeView;

    private TextView bonusView;

    private CouponAdapter adapter;

    /**
     * Both stay 0 when the activity starts with no extras.
     */
    private float totalPrice;

    private int couponType;

    /**
     * Shared with the adapter, which is built on this same list object; package-private like
     * currentPage.
     */
    List<CouponResult.Coupon> coupons = new ArrayList<>();

    int currentPage = 1;

    private int pageSize = 10;

    private WeakHandler<MyCouponActivity> handler = new CouponHandler(this);

    private UserCenterApi repository = new UserCenterApi(new CouponCallback());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_coupon);

        customCommonActionBar("我的优惠券");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // When opened through start() this reads 0 and the type reads 0; when opened through
            // startForResult it reads the given price and the type reads 1.
            totalPrice = extras.getFloat("totalPrice");
            couponType = extras.getInt("type");
        }

        initViews();

        refresh();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.actionbar_common_back);
        couponCodeView = (TextView) findViewById(R.id.actionbar_coupon_code);
        bonusView = (TextView) findViewById(R.id.my_bonus);
        couponList = (ListView) findViewById(R.id.coupon_list);
        adapter = new CouponAdapter(this, coupons);
        couponList.setAdapter(adapter);
        couponList.setOnItemClickListener(new MyCouponItemClickListener(this));
        backButton.setOnClickListener(this);
        couponCodeView.setOnClickListener(this);
        pageHelper = new PagingScrollListener(adapter, couponList, pageSize, false, false);
        pageHelper.setPageListener(new MyCouponTabListener(this));
    }

    private void refresh() {
        // The helper's page record and the list are cleared and the list is redrawn, so the old
        // rows disappear at once; only then is page 1 requested.
        pageHelper.clearLoadedPages();
        coupons.clear();
        adapter.notifyDataSetChanged();
        currentPage = 1;
        requestPage();
    }

    final void requestPage() {
        // The filter values go with every page, e.g. page 2, 10 items, type 1 and price 88.5 when
        // the screen was opened for a result with that price.
        repository.loadBonusList(currentPage, pageSize, couponType, totalPrice);
    }

    /**
     * Opens the list with price 0 and type 0 and expects no result.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyCouponActivity.class);
        intent.putExtra("totalPrice", 0);
        intent.putExtra("type", 0);
        context.startActivity(intent);
    }

    /**
     * The context must be an Activity, because it is cast to one to start for a result; type 1
     * marks this mode.
     */
    public static void startForResult(Context context, float totalPrice) {
        Intent intent = new Intent(context, MyCouponActivity.class);
        intent.putExtra("totalPrice", totalPrice);
        intent.putExtra("type", 1);
        ((Activity)context).startActivityForResult(intent, REQUEST_COUPON);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_COUPON:
                // Both RESULT_OK and non-null data are required before the list is reloaded.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // refresh() clears the coupons list and loads it again from page 1.
                        refresh();
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_common_back:
                finish();
                break;
            case R.id.actionbar_coupon_code:
                InputCouponCodeActivity.start(this);
                break;
        }
    }

    private class CouponCallback extends PersonalResultAdapter {

        @Override
        public void onCoupons(CouponResult result) {
            super.onCoupons(result);
            // A null result or a status other than 1 is dropped without a message, and no redraw
            // is posted, so the bonus view keeps its current state.
            if (result != null && result.getStatus() == 1) {
                List<CouponResult.Coupon> data = result.getData();
                if (data != null) {
                    coupons.addAll(data);
                    // Posted only when the page carries data.
                    handler.sendEmptyMessage(MSG_REFRESH);
                }
            }
        }
    }

    private static class CouponHandler extends WeakHandler<MyCouponActivity> {

        public CouponHandler(MyCouponActivity owner) {
            super(owner);
        }

        @Override
        protected void dispatchMessage(MyCouponActivity owner, Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    // The bonus view is shown when the list is empty and hidden as soon as any
                    // coupon is loaded.
                    if (owner.coupons.size() == 0) {
                        owner.bonusView.setVisibility(View.VISIBLE);
                    } else {
                        owner.bonusView.setVisibility(View.GONE);
                    }
                    owner.adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
