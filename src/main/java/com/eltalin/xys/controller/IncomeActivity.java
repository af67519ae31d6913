/*
 * Shows the user's income records as a paged list. onCreate builds the adapter over records,
 * attaches a PagingScrollListener, and loadFirstPage requests page 1; further pages go through the
 * pager's listener, which is given this activity and reaches loadPage. RecordsCallback appends
 * each successful page to records and posts MSG_REFRESH, and RecordsHandler then calls
 * notifyDataSetChanged. A failing status only shows a toast.
 */
package com.eltalin.xys.controller;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.RecordsAdapter;
import com.eltalin.xys.call.PagingScrollListener;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.UserCenterApi;
import com.eltalin.xys.model.adapter.PersonalResultAdapter;
import com.eltalin.xys.model.entry.IncomeRecordsResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述信息：收入记录列表页
 */
public class IncomeActivity extends BaseActivity implements View.OnClickListener {


    // 列表项分页大小
    private static final int PAGE_SIZE = 10;

    /**
     * The only message RecordsHandler acts on.
     */
    private static final int MSG_REFRESH = 1;

    private RecordsAdapter incomeAdapter;
    private ListView listView;

    private PagingScrollListener listPager;// 列表分页器
    /**
     * The list the adapter displays; replies are only appended to it.
     */
    private List<IncomeRecordsResult.UMessage> records = new ArrayList<IncomeRecordsResult.UMessage>();

    /**
     * Page sent by loadPage, starting at 1.
     */
    int currentPage = 1;

    private UserCenterApi dataModel = new UserCenterApi(new RecordsCallback());

    private RecordsHandler handler = new RecordsHandler(this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_records);
        customCommonActionBar("收入记录");
        initViews();
        // Runs after initViews because it calls clearLoadedPages on the pager that initViews
        // creates.
        loadFirstPage();

    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.listview);
        incomeAdapter = new RecordsAdapter(IncomeActivity.this, records);
        listView.setAdapter(incomeAdapter);
        listPager = new PagingScrollListener(incomeAdapter, listView,
                                             PAGE_SIZE, false, false);
        listPager.setPageListener(new IncomeTabListener(this));

    }

    /**
     * Resets the page to 1 and clears the pager's record of loaded pages; records itself is not
     * cleared here.
     */
    private void loadFirstPage() {
        currentPage = 1;
        listPager.clearLoadedPages();
        loadPage();
    }

    final void loadPage() {
        // The reply arrives in RecordsCallback.onIncomeRecords.
        dataModel.loadIncomeRecords(currentPage, PAGE_SIZE);
    }

    @Override
    public void onClick(final View v) {

    }

    private class RecordsCallback extends PersonalResultAdapter {
        @Override
        public void onIncomeRecords(final IncomeRecordsResult result) {
            super.onIncomeRecords(result);
            if (result != null) {
                // Any status other than 1 shows the server's text and adds nothing.
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());

                } else {
                    if (records != null) {
                        List<IncomeRecordsResult.UMessage> recordsytem = result.getMessage();
                        // A null message list adds nothing, but a refresh is still posted.
                        if (recordsytem != null) {
                            records.addAll(recordsytem);
                        }
                        handler.sendEmptyMessage(MSG_REFRESH);
                    }

                }
            }

        }
    }

    /**
     * 数据刷新Handler
     */
    private static class RecordsHandler extends
                                        WeakHandler<IncomeActivity> {

        public RecordsHandler(IncomeActivity act) {
            super(act);
        }

        @Override
        protected void dispatchMessage(final IncomeActivity activity, final Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    // Redraws the list after new records were appended.
                    activity.incomeAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

}
