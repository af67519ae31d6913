/*
 * Shows the shipping progress of one goods order and lets the user confirm receipt. The order
 * arrives as a Serializable extra. onCreate takes its id, builds a goods list from the order and a
 * tracking list backed by logisticsItems, then requests tracking data with orderPost.
 * LogisticsCallback stores the reply, appends its entries to logisticsItems and posts
 * MSG_SHOW_INFO, so the header text and list refresh happen in LogisticsHandler. Confirming
 * receipt calls confirmReceipt, and a status of 1 posts MSG_CONFIRM_DONE, which starts
 * MyOrderActivity.
 */
package com.eltalin.xys.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.GoodsAdapter;
import com.eltalin.xys.adapter.LogisticsAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ShopApi;
import com.eltalin.xys.model.adapter.ShopResultAdapter;
import com.eltalin.xys.model.entry.GoodOrderListResult.GoodsOrder;
import com.eltalin.xys.model.entry.LogisticsInformationResult;
import com.eltalin.xys.model.entry.LogisticsInformationResult.LogisticsInformation;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.view.MultiListView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.util.LogUtil;

public class LogisticsInformationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message codes sent by LogisticsCallback and received by LogisticsHandler; each code maps to
     * one case in dispatchMessage.
     */
    private static final int MSG_SHOW_INFO = 1;
    private static final int MSG_CONFIRM_DONE = 2;
    private TextView backView;
    /**
     * Stays 0 if the intent carries no order. The same id is sent both for the tracking request
     * and for confirming receipt.
     */
    private int orderId;
    private GoodsOrder order;
    private TextView confirmView;

    private ShopApi presenter = new ShopApi(new LogisticsCallback());
    /**
     * logisticsAdapter is given this same list, so entries appended in onLogistics show up once
     * the adapter is notified.
     */
    private List<LogisticsInformation> logisticsItems = new ArrayList<>();
    private MultiListView logisticsList;
    private LogisticsAdapter logisticsAdapter;
    /**
     * Holds the last successful reply. showLogisticsInfo reads it, so it must be set before
     * MSG_SHOW_INFO is handled, which onLogistics does by assigning it before sending.
     */
    private LogisticsInformationResult logisticsInfo;
    private MultiListView goodsList;
    private GoodsAdapter goodsAdapter;
    private TextView orderNumberView;
    private TextView companyView;
    private WeakHandler<LogisticsInformationActivity> handler = new LogisticsHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_information);
        // The key must match the one written by start(Context, GoodsOrder). initViews then reads
        // the order's goods, so this screen expects the extra to be present.
        order = (GoodsOrder) getIntent().getSerializableExtra("GoodInformation");
        if (order != null) {
            LogUtil.e("单号" + order.getOrderId());
            orderId = order.getOrderId();
        }
        // initViews runs before the request so that both adapters exist before any reply leads to
        // notifyDataSetChanged.
        initViews();
        loadLogistics();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_logistics:
                finish();
                break;
            case R.id.logistics_confirm:
                presenter.confirmReceipt(orderId);
                break;
        }
    }

    private void loadLogistics() {
        presenter.orderPost(orderId);
    }

    private void initViews() {
        companyView = (TextView) findViewById(R.id.logistics_company);
        confirmView = (TextView) findViewById(R.id.logistics_confirm);
        orderNumberView = (TextView) findViewById(R.id.logistics_order_number);
        backView = (TextView) findViewById(R.id.back_logistics);
        goodsList = (MultiListView) findViewById(R.id.logistic_good_list);
        logisticsList = (MultiListView) findViewById(R.id.logistics_listview);

        goodsAdapter = new GoodsAdapter(this, order.getGoods());
        goodsList.setAdapter(goodsAdapter);

        logisticsAdapter = new LogisticsAdapter(this, logisticsItems);
        logisticsList.setAdapter(logisticsAdapter);
        backView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    public void showLogisticsInfo() {
        orderNumberView.setText("物流单号:" + logisticsInfo.getInvoice());
        companyView.setText(logisticsInfo.getKuaidi());
    }

    public void backToOrders() {
        MyOrderActivity.start(this, 4);
    }

    public static void start(Context context, GoodsOrder order) {
        Intent intent = new Intent(context, LogisticsInformationActivity.class);
        intent.putExtra("GoodInformation", order);
        context.startActivity(intent);
    }

    static class LogisticsHandler extends WeakHandler<LogisticsInformationActivity> {

        public LogisticsHandler(LogisticsInformationActivity host) {
            super(host);
        }

        @Override
        protected void dispatchMessage(LogisticsInformationActivity host, Message msg) {
            switch (msg.what) {
                case MSG_SHOW_INFO:
                    host.showLogisticsInfo();
                    host.logisticsAdapter.notifyDataSetChanged();
                    break;
                case MSG_CONFIRM_DONE:
                    host.backToOrders();
                    break;
            }
        }
    }

    class LogisticsCallback extends ShopResultAdapter {
        @Override
        public void onLogistics(LogisticsInformationResult result) {
            super.onLogistics(result);
            LogUtil.e("物流信息" + result);
            if (result != null) {
                int status = result.getStatus();
                if (status != 1) {
                    ToastUtil.showToast(result.getContent());
                    return;
                }
                logisticsInfo = result;
                List<LogisticsInformation> data = result.getData();
                if (data != null) {
                    // Appends rather than replaces, so a second successful reply would add to the
                    // existing entries. A null data list still updates the header text through
                    // MSG_SHOW_INFO.
                    logisticsItems.addAll(data);
                }
                handler.sendEmptyMessage(MSG_SHOW_INFO);
            }
        }

        @Override
        public void onStatus(StatusResult result) {
            super.onStatus(result);
            if (result != null) {
                int status = result.getStatus();
                if (status != 1) {
                    ToastUtil.showToast(result.getContent());
                    return;
                }
                handler.sendEmptyMessage(MSG_CONFIRM_DONE);

            }
        }
    }
}
