/*
 * Shows the user's withdrawal records in a list. onCreate titles the page, builds the adapter over
 * a shared record list and sends one request. When the callback gets status 1, it replaces the
 * list contents and posts message 0x01 to a handler, which tells the adapter to redraw. Any other
 * status shows the returned content as a toast, and a null result is ignored.
 */
package com.eltalin.xys.controller;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.DepositRecordAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.UserCenterApi;
import com.eltalin.xys.model.adapter.PersonalResultAdapter;
import com.eltalin.xys.model.entry.RechargeRecordsResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 *
 */
public class DepositActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_PAGE_SIZE = 1;
    private ListView recordList;
    /**
     * A single list instance shared with DepositRecordAdapter. It is cleared and refilled in
     * place, so the adapter always points at the current data.
     */
    private List<RechargeRecordsResult.UMessage> records = new ArrayList<>();
    private DepositRecordAdapter recordAdapter;
    /**
     * Built with its callback during field initialization, before onCreate, so it is ready when
     * requestRecords runs.
     */
    private UserCenterApi recordModel = new UserCenterApi(new RecordsCallback());
    private RecordsHandler handler = new RecordsHandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_records);
        customCommonActionBar("提现记录");
        initViews();
        requestRecords();
    }

    private void requestRecords() {
        // Sends one request with the fixed arguments 1 and 10; nothing else on this screen asks
        // for more.
        recordModel.loadDepositRecords(1, 10);
    }


    private void initViews() {
        ((TextView)findViewById(R.id.records_umoney)).setText("提现");
        findViewById(R.id.records_view1).setVisibility(View.GONE);
        findViewById(R.id.records_time).setVisibility(View.GONE);
        recordList = (ListView)findViewById(R.id.listview);
        recordAdapter =  new DepositRecordAdapter(this, records);
        recordList.setAdapter(recordAdapter);
    }

    @Override
    public void onClick(View v) {

    }

    private class RecordsCallback extends PersonalResultAdapter {
        @Override
        public void onDepositRecords(RechargeRecordsResult data) {
            super.onDepositRecords(data);
            if (data != null) {
                if (data.getStatus() != 1) {
                    ToastUtil.showToast(data.getContent());
                } else {
                    if (records != null) {
                        // Clearing first makes a later response replace the list instead of adding
                        // to it.
                        records.clear();
                    }
                    List<RechargeRecordsResult.UMessage> messages = data.getMessage();
                    if (messages != null) {
                        records.addAll(messages);
                    }
                    // The adapter is refreshed through the handler rather than directly from the
                    // callback. 0x01 is the only code the handler acts on.
                    handler.sendEmptyMessage(0x01);
                }
            }
        }
    }

    /**
     * A static nested class, so it holds no implicit reference to the activity; the activity
     * arrives as target in dispatchMessage.
     */
    static class RecordsHandler extends WeakHandler<DepositActivity> {

        public RecordsHandler(DepositActivity target) {
            super(target);
        }

        @Override
        protected void dispatchMessage(DepositActivity target, Message msg) {
            switch (msg.what) {
                case 0x01 :
                    target.recordAdapter.notifyDataSetChanged();
            }
        }
    }

}
