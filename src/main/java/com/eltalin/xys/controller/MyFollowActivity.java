/*
 * Shows the users this account follows, page by page, with an unfollow action on each row.
 * FollowCallback appends each successful page to follows and posts MSG_REFRESH, and FollowHandler
 * then shows or hides the empty view and redraws. A successful unfollow posts MSG_RESET instead.
 * The handler then clears the list, redraws and calls refresh, which resets to page 1 and requests
 * it. The adapter, the callback and the handler share the follows list.
 */
package com.eltalin.xys.controller;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.FollowAdapter;
import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.call.PagingScrollListener;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.UserCenterApi;
import com.eltalin.xys.model.adapter.PersonalResultAdapter;
import com.eltalin.xys.model.entry.MyFansResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.util.LogUtil;

/**
 * Show my follow.
 * <p/>
 * 我的关注.
 */
public class MyFollowActivity extends BaseActivity {

    private static final int MSG_REFRESH = 1;

    /**
     * Posted after a successful unfollow to rebuild the list from page 1.
     */
    private static final int MSG_RESET = 2;

    private static final int PAGE_SIZE = 10;

    private ListView listView;

    private TextView emptyView;

    private FollowAdapter adapter;

    private PagingScrollListener pageHelper;

    /**
     * Page for the next request; package-private so other code in this package can change it
     * before calling requestPage.
     */
    int currentPage = 1;

    List<MyFansResult.WeiboInfo> follows = new ArrayList<>();

    private UserCenterApi repository = new UserCenterApi(new FollowCallback());

    /**
     * A static handler class, so it holds no implicit reference to the activity.
     */
    private FollowHandler handler = new FollowHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_myfollow);

        customCommonActionBar("我的关注");

        initViews();

        refresh();
    }

    private void initViews() {
        // Uses the same layout pattern as the fans screen, with FollowAdapter and the follow ids.
        emptyView = (TextView) findViewById(R.id.my_follow_tv);
        listView = (ListView) findViewById(R.id.my_follow_list);
        adapter = new FollowAdapter(this, follows, listView);
        listView.setAdapter(adapter);
        adapter.setActionListener(new MyFollowActionListener(this));
        pageHelper = new PagingScrollListener(adapter, listView, PAGE_SIZE, false, false);
        pageHelper.setPageListener(new MyFollowTabListener(this));
    }

    /**
     * The follows list is not touched here. It is empty on first launch, and the MSG_RESET branch
     * clears it before calling this method.
     */
    private void refresh() {
        currentPage = 1;
        pageHelper.clearLoadedPages();
        requestPage();
    }

    final void requestPage() {
        LogUtil.d("mCurrentPage == " + currentPage);
        // Same loader as the fans screen, with 1 in place of 2; the first call asks for page 1
        // with 10 items.
        repository.loadFans(currentPage, PAGE_SIZE, 1);
    }

    /**
     * Unfollow action.
     * <p/>
     * 取消关注动作.
     */
    class UnfollowListener implements DialogManager.ConfirmListener {
        private int position;

        private MyFansResult.WeiboInfo info;

        public UnfollowListener(int position) {
            // The position must be a valid index into follows when the listener is made, or get
            // throws.
            this.position = position;
            this.info = follows.get(position);
        }

        @Override
        public void confirmDialog() {
            // The row is taken when the dialog is built, because any reload changes the indexes.
            repository.unfollowUser(info.getUidRel());
        }
    }

    private class FollowCallback extends PersonalResultAdapter {

        @Override
        public void onMyFans(MyFansResult result) {
            // A null result is ignored; a status other than 1 shows the content as a toast and
            // leaves the list as it is.
            LogUtil.e("关注" + result);
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    List<MyFansResult.WeiboInfo> weiboInfo = result.getWeiboInfo();
                    if (weiboInfo != null) {
                        follows.addAll(weiboInfo);
                    }
                    // Posted even when there is no item list, so the empty view is still updated.
                    handler.sendEmptyMessage(MSG_REFRESH);
                }
            }
        }

        @Override
        public void onUnfollowed(StatusResult result) {
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    // On success the toast uses fixed text, not the server's content.
                    ToastUtil.showToast("取消关注成功");
                    // The handler clears the list on reset, so the reload starts
                    // from an empty list instead of adding to the old one.
                    handler.sendEmptyMessage(MSG_RESET);
                }
            }
        }
    }

    private static class FollowHandler extends WeakHandler<MyFollowActivity> {

        public FollowHandler(MyFollowActivity owner) {
            super(owner);
        }

        @Override
        protected void dispatchMessage(MyFollowActivity owner, Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    // The empty view is shown only while no followed user is loaded.
                    if (owner.follows.isEmpty()) {
                        owner.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        owner.emptyView.setVisibility(View.GONE);
                    }
                    owner.adapter.notifyDataSetChanged();
                    break;
                // The list is cleared and the reload started from the handler, so both happen on
                // the handler's thread.
                case MSG_RESET:
                    owner.follows.clear();
                    owner.adapter.notifyDataSetChanged();
                    // refresh sets currentPage back to 1 and has the paging helper forget its
                    // loaded pages before it requests.
                    owner.refresh();
                    break;
            }
        }
    }
}
