/*
 * Shows the user's fans page by page, and lets each row be followed or unfollowed after a confirm
 * dialog. FansCallback appends each successful page to fans and posts MSG_REFRESH, after which
 * FansHandler shows or hides the empty view and redraws. FollowActionListener sends the follow or
 * unfollow call for one fan. A successful answer shows the server's message and calls refresh,
 * which clears the list and reloads it from page 1. The adapter, the handler and the callback all
 * work on the same fans list.
 */
package com.eltalin.xys.controller;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.FansAdapter;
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
 * 我的粉丝.
 */
public class MyFansActivity extends BaseActivity {

    private static final int MSG_REFRESH = 1;

    private static final int PAGE_SIZE = 10;

    private TextView emptyView;

    private ListView listView;

    private FansAdapter adapter;

    private PagingScrollListener pageHelper;

    /**
     * Page for the next request; package-private so other code in this package can change it
     * before calling requestPage.
     */
    int currentPage = 1;

    List<MyFansResult.WeiboInfo> fans = new ArrayList<>();

    /**
     * Results come back to FansCallback, which reads and writes this activity's fields.
     */
    private UserCenterApi repository = new UserCenterApi(new FansCallback());

    /**
     * A static handler class, so it holds no implicit reference to the activity.
     */
    private FansHandler handler = new FansHandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_fans);

        customCommonActionBar("我的粉丝");

        initViews();

        refresh();
    }

    private void initViews() {
        emptyView = (TextView) findViewById(R.id.my_fans_tv);
        listView = (ListView) findViewById(R.id.my_fans_list);
        adapter = new FansAdapter(this, fans, listView);
        listView.setAdapter(adapter);
        adapter.setFansActionListener(new MyFansActionListener(this));
        pageHelper = new PagingScrollListener(adapter, listView, PAGE_SIZE, false, false);
        pageHelper.setPageListener(new MyFansTabListener(this));
    }

    /**
     * The list is cleared and redrawn before the request, so page 1 is not added to stale rows.
     * For example, after an unfollow the screen goes empty and then fills with up to 10 fans.
     */
    private void refresh() {
        currentPage = 1;
        fans.clear();
        adapter.notifyDataSetChanged();
        if (pageHelper != null) {
            pageHelper.clearLoadedPages();
        }
        requestPage();
    }

    public void requestPage() {
        // The follow screen calls this same loader with 1 in place of 2.
        repository.loadFans(currentPage, PAGE_SIZE, 2);
    }


    /**
     * Follow/Unfollow actions.
     * <p/>
     * 关注/取消关注动作.
     */
    class FollowActionListener implements DialogManager.ConfirmListener {

        private int position;

        /**
         * True sends followUser and false sends unfollowUser, both keyed by the fan's getUidRel.
         */
        private boolean follow;

        /**
         * The fan is captured at construction and used later in confirmDialog.
         */
        private MyFansResult.WeiboInfo info;

        /**
         * The row is taken when the dialog is made, because a reload in the meantime can shift the
         * list.
         */
        public FollowActionListener(int position, boolean follow) {
            this.position = position;
            this.follow = follow;
            // The position must be a valid index into fans at this point, or get throws.
            this.info = fans.get(position);
        }

        @Override
        public void confirmDialog() {
            if (follow) {
                repository.followUser(info.getUidRel());
            } else {
                repository.unfollowUser(info.getUidRel());
            }
        }
    }

    private  class FansCallback extends PersonalResultAdapter {
        @Override
        public void onMyFans(MyFansResult result) {
            LogUtil.e("result" + result);
            if (result != null) {
                // A status other than 1 shows the content as a toast; the list is left unchanged
                // and no redraw is posted.
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    List<MyFansResult.WeiboInfo> datas = result.getWeiboInfo();
                    if (datas != null) {
                        fans.addAll(datas);
                    }
                    // Posted even when there is no item list, so the empty view is still updated.
                    handler.sendEmptyMessage(MSG_REFRESH);
                }
            }
        }

        @Override
        public void onFollowed(StatusResult result) {
            // Both success and failure show the server's content; only success reloads the list.
            super.onFollowed(result);
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    ToastUtil.showToast(result.getContent());
                    // Refresh the fans list.
                    refresh();
                }
            }
        }

        @Override
        public void onUnfollowed(StatusResult result) {
            // Handled the same way as onFollowed.
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    ToastUtil.showToast(result.getContent());
                    // Refresh the fans list.
                    refresh();
                }
            }
        }
    }

    private static class FansHandler extends WeakHandler<MyFansActivity> {

        public FansHandler(MyFansActivity owner) {
            super(owner);
        }

        @Override
        protected void dispatchMessage(MyFansActivity owner, Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    // The empty view is visible only while no fan has been loaded.
                    if (owner.fans.isEmpty()) {
                        owner.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        owner.emptyView.setVisibility(View.GONE);
                    }
                    owner.adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
