/*
 * Shows blocked users as a paged list, with a text view shown instead when the list is empty.
 * reload() sets page 1, resets the paging helper and requests the page. The callback replaces the
 * list for page 1 and appends for later pages, then posts MSG_UPDATE_LIST. The handler switches
 * the empty view and refreshes the adapter. A successful removal reported to onUserBlocked clears
 * the list and reloads from page 1.
 */
package com.eltalin.xys.controller;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.BlackListAdapter;
import com.eltalin.xys.call.PagingScrollListener;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.UserCenterApi;
import com.eltalin.xys.model.adapter.PersonalResultAdapter;
import com.eltalin.xys.model.entry.BlacklistListResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.util.LogUtil;

/****
 * 黑名单页面
 */
public class BlackListActivity extends BaseActivity {

    /**
     * Handler message: the list changed, so redraw it and recheck the empty state.
     */
    private static final int MSG_UPDATE_LIST = 1;
    private ListView blacklistView;
    private TextView emptyView;
    private BlackListAdapter adapter;
    /**
     * The same value is used for each request and by the paging helper.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Kept as a field because reload() resets it together with currentPage.
     */
    private PagingScrollListener pagingHelper;

    /**
     * One-based and package-private; onBlacklistList reads it to choose between replacing and
     * appending.
     */
    int currentPage = 1;
    List<BlacklistListResult.BlackList> blacklist = new ArrayList<>();
    UserCenterApi presenter = new UserCenterApi(new BlackListCallback());
    private WeakHandler<BlackListActivity> handler = new BlackListHandler(this);

    static class BlackListHandler extends WeakHandler<BlackListActivity> {

        public BlackListHandler(BlackListActivity target) {
            super(target);
        }

        @Override
        protected void dispatchMessage(BlackListActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_LIST:
                    // The empty view tracks the list after every update, so clearing the list
                    // shows it right away.
                    if (activity.blacklist.isEmpty()) {
                        activity.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        activity.emptyView.setVisibility(View.GONE);
                    }
                    activity.adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blacklist);
        customCommonActionBar("黑名单");
        initViews();
        reload();
    }

    private void initViews() {
        this.emptyView = (TextView) findViewById(R.id.blacklist_tv);
        this.blacklistView = (ListView) findViewById(R.id.blacklist_listview);
        this.adapter = new BlackListAdapter(this, blacklist);
        this.blacklistView.setAdapter(adapter);
        this.adapter.setDeleteListener(new BlacklistRemoveCallback(BlackListActivity.this));
        this.pagingHelper = new PagingScrollListener(adapter, blacklistView, PAGE_SIZE, false, false);
        this.pagingHelper.setPageListener(new BlacklistPageListener(BlackListActivity.this));
    }

    private void reload() {
        currentPage = 1;
        pagingHelper.clearLoadedPages();
        loadPage();
    }

    final void loadPage() {
        presenter.loadBlacklist(currentPage, PAGE_SIZE);
    }

    class BlackListCallback extends PersonalResultAdapter {
        @Override
        public void onBlacklistList(BlacklistListResult blacklistListResult) {
            if (blacklistListResult != null) {
                if (blacklistListResult.getStatus() != 1) {
                    ToastUtil.showToast(blacklistListResult.getContent());
                } else {
                    List<BlacklistListResult.BlackList> blackList = blacklistListResult.getData();
                    // Example: page 1 replaces the list with its 10 rows, and page 2 adds 10 more
                    // for 20.
                    if (currentPage > 1) {
                        //后续页追加，不清空
                    } else {
                        BlackListActivity.this.blacklist.clear();
                    }
                    // On page 1, null data still clears the list, so the empty text is shown.
                    if (blackList != null) {
                        BlackListActivity.this.blacklist.addAll(blackList);
                    }
                    handler.sendEmptyMessage(MSG_UPDATE_LIST);
                }
            }
        }

        @Override
        public void onUserBlocked(StatusResult statusResult) {

            LogUtil.e("取消" + statusResult);
            if (statusResult.getStatus() == 1) {
                // The list is cleared and redrawn at once, so the empty view shows until the page
                // 1 response refills it.
                BlackListActivity.this.blacklist.clear();
                handler.sendEmptyMessage(MSG_UPDATE_LIST);
                reload();
            } else {
                // On failure the list is left as it was and only the server's text is shown.
                ToastUtil.showToast(statusResult.getContent());
            }
        }
    }
}
