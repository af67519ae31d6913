/*
 * Shows the post-payment screen: one button returns to the home screen, one opens the order list,
 * and a grid with a header lists suggested goods fetched page by page. loadData sends the page,
 * PAGE_SIZE and the screen width through ShopApi. SearchCallback appends each successful page to
 * results, the list behind the grid adapter, and MyHandler refreshes the adapter. Both buttons
 * finish this activity after starting the next one, so back navigation never returns here.
 */
package com.eltalin.xys.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.SearchResultGridAdapter;
import com.eltalin.xys.call.PagingScrollListener;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ShopApi;
import com.eltalin.xys.model.adapter.ShopResultAdapter;
import com.eltalin.xys.model.entry.SearchResult;
import com.eltalin.xys.util.DisplayUtil;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.view.HeaderGridView;

import java.util.ArrayList;
import java.util.List;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

    private HeaderGridView gridView;
    private TextView backHomeView,scanOrderView;
    private SearchResultGridAdapter adapter;
    private PagingScrollListener pageLoader;

    private static final int PAGE_SIZE = 10;
    private static final int MSG_REFRESH = 1;

    /**
     * Page number sent by loadData; it starts at 1 and is not changed within this class.
     */
    int page = 1;
    List<SearchResult.SearchData> results = new ArrayList<SearchResult.SearchData>();

    /**
     * Built at field initialization, so the callback is attached before onCreate triggers the
     * first load.
     */
    private ShopApi searchModel = new ShopApi(new SearchCallback());
    private WeakHandler<PaySuccessActivity> handler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);

        customCommonActionBar("购买成功");
        initViews();
        loadData();
    }
    private void initViews(){
        backHomeView = (TextView)findViewById(R.id.back_homepage);
        scanOrderView = (TextView)findViewById(R.id.scan_order);

        // Inflated with a null parent, so the header root's layout parameters from XML are not
        // applied.
        View view = LayoutInflater.from(this).inflate(R.layout.pay_success_head_view, null);
        gridView = (HeaderGridView)findViewById(R.id.pay_define_gridview);
        gridView.addHeaderView(view);

        adapter = new SearchResultGridAdapter(this, results, gridView);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new PaySuccessItemClickListener(this));
        // The same PAGE_SIZE goes to the pager and to buttonGoodsList in loadData.
        pageLoader = new PagingScrollListener(adapter, gridView, PAGE_SIZE, true, false);
        pageLoader.setPageListener(new PaySuccessTabListener(this));

        backHomeView.setOnClickListener(this);
        scanOrderView.setOnClickListener(this);
    }
    final void loadData(){
        // The screen width is read again on each call and sent with the page and PAGE_SIZE.
        int width = DisplayUtil.getScreenWidth(this);
        searchModel.buttonGoodsList(page, PAGE_SIZE, width);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_homepage:
                /** 返回首页 */
                startActivity(new Intent(this,MainActivity.class));
                // Finishing after starting MainActivity removes this screen, so pressing back from
                // the home screen does not reopen it.
                finish();
                break;
            case R.id.scan_order:
                /** 查看订单 */
                MyOrderActivity.start(this,MyOrderActivity.TAB_DELIVER);
                // MyOrderActivity opens on TAB_DELIVER, which its initTabFromIntent highlights and
                // loads; this screen is then dropped.
                finish();
                break;
        }
    }

    /**
     * Runs the base adapter's handler first. Status 1 appends the page and requests a refresh, any
     * other status toasts the server's content, and a null result does nothing.
     */
    class SearchCallback extends ShopResultAdapter {
        @Override
        public void onSearchResult(SearchResult result) {
            super.onSearchResult(result);
            if (result != null) {
                if (result.getStatus() != 1)
                    ToastUtil.showToast(result.getContent());
                else {
                    List<SearchResult.SearchData> list = result.getData();
                    if (list != null) {
                        results.addAll(list);
                    }

                    // Sent even when the data list is null, in which case it only re-notifies an
                    // unchanged adapter.
                    handler.sendEmptyMessage(MSG_REFRESH);
                }
            }
        }
    }
    /**
     * No empty label is managed here; a refresh only notifies the grid adapter.
     */
    static class MyHandler extends WeakHandler<PaySuccessActivity> {
        public MyHandler(PaySuccessActivity host) {
            super(host);
        }

        @Override
        protected void dispatchMessage(PaySuccessActivity host, Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    host.adapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }
    };
}
