/*
 * Shows goods that match a keyword in a grid with a header view. The keyword is stripped of
 * punctuation and searched, and matches are appended to results, the list the grid adapter shares.
 * A handler message then refreshes the grid and removes the header. When the search finds nothing,
 * the header stays visible and a general goods list is fetched instead; its items are appended to
 * the same list.
 */
package com.eltalin.xys.controller.newpackage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.SearchResultGridAdapter;
import com.eltalin.xys.call.PagingScrollListener;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ShopApi;
import com.eltalin.xys.model.adapter.ShopResultAdapter;
import com.eltalin.xys.model.entry.SearchResult;
import com.eltalin.xys.util.DisplayUtil;
import com.eltalin.xys.view.HeaderGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class SearchResultActivity extends BaseActivity {

    private static final String GOODS_KEY = "goodstr";
    /**
     * Used as the request size for both searches and as the pager's page size.
     */
    private static final int PAGE_SIZE = 10;
    private static final int MSG_REFRESH_FOOTER = 1;
    private static final int MSG_NOTIFY_DATA = 2;
    private HeaderGridView gridView;
    private View headView;
    private SearchResultGridAdapter adapter;
    private PagingScrollListener pager;
    private String keyword;
    private int regionId;
    /**
     * Starts at 1 and is sent as the page number with each request.
     */
    int pageNo = 1;
    /**
     * Shared with the grid adapter. The callbacks append to it before sending a handler message
     * that notifies the adapter.
     */
    List<SearchResult.SearchData> results = new ArrayList<SearchResult.SearchData>();
    private ShopApi searchModel = new ShopApi(new SearchResultCallback());
    private WeakHandler<SearchResultActivity> handler = new ResultHandler(this);
    boolean hasMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        customCommonActionBar("搜索结果");
        readKeyword();
        initViews();
        // The views must exist before the first search, because the empty-result path makes
        // headView visible.
        searchFirstPage();
    }

    private void readKeyword() {
        Intent intent = getIntent();
        keyword = intent.getStringExtra(GOODS_KEY);
        if (TextUtils.isEmpty(keyword)) {
        }
    }

    private void initViews() {
        gridView = (HeaderGridView) findViewById(R.id.recommend_good_gridview);
        headView = LayoutInflater.from(this).inflate(R.layout.search_result_head_view, null);
        gridView.addHeaderView(headView);
        adapter = new SearchResultGridAdapter(this, results, gridView);
        gridView.setAdapter(adapter);

        pager = new PagingScrollListener(adapter, gridView, PAGE_SIZE, true, false);
        pager.setPageListener(new SearchResultPageListener(this));
        gridView.setOnItemClickListener(new SearchResultItemClickListener(this));
    }

    final void searchFirstPage() {
        keyword = stripSymbols(keyword);
        // The screen width from DisplayUtil is sent as the last request argument.
        regionId = DisplayUtil.getScreenWidth(this);
        searchModel.search(keyword, pageNo, PAGE_SIZE, regionId);
    }

    final void searchNextPage() {
        regionId = DisplayUtil.getScreenWidth(this);
        // This follow-up list request carries no keyword, only the page, the size and the width.
        searchModel.buttonGoodsList(pageNo, PAGE_SIZE, regionId);
    }

    public String stripSymbols(String str) throws PatternSyntaxException {
        // Removes every ASCII or full-width punctuation mark in the class, then trims: "
        // love,toy?  " becomes "lovetoy". Inner spaces and underscores are kept.
        Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    class SearchResultCallback extends ShopResultAdapter {
        @Override
        public void onSearchGoods(SearchResult info) {
            super.onSearchGoods(info);
            if (info != null) {
                List<SearchResult.SearchData> datas = info.getData();
                // Null or empty data means no match: the header is shown and the general list is
                // requested, and its reply arrives in onSearchResult.
                if (datas == null || datas.isEmpty()) {
                    hasMore = false;
                    headView.setVisibility(View.VISIBLE);
                    searchNextPage();
                } else {
                    hasMore = true;
                    results.addAll(datas);
                    // Only this path leads to the header being removed.
                    handler.sendEmptyMessage(MSG_REFRESH_FOOTER);
                }
            }
        }

        @Override
        public void onSearchResult(SearchResult result) {
            if (result != null) {
                List<SearchResult.SearchData> datas = result.getData();
                // Null data appends nothing but still refreshes the grid.
                if (datas != null) {
                    results.addAll(datas);
                }
                handler.sendEmptyMessage(MSG_NOTIFY_DATA);
            }
        }
    }

    static class ResultHandler extends WeakHandler<SearchResultActivity> {

        public ResultHandler(SearchResultActivity owner) {
            super(owner);
        }

        @Override
        protected void dispatchMessage(SearchResultActivity owner, Message msg) {
            // Both messages refresh the adapter; MSG_REFRESH_FOOTER also drops the header view
            // added in initViews.
            switch (msg.what) {
                case MSG_REFRESH_FOOTER:
                    owner.gridView.removeHeaderView(owner.headView);
                    owner.adapter.notifyDataSetChanged();
                    break;
                case MSG_NOTIFY_DATA:
                    owner.adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
