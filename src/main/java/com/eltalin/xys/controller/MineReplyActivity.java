/*
 * Lists the user's own forum replies page by page. reloadData resets the page index, the list and
 * the PagingScrollListener record, and then requestPage asks ForumRequests for a page.
 * ReplyCallback appends the rows to replyList and posts MSG_UPDATE_LIST, and ReplyHandler toggles
 * the empty view and refreshes the adapter. Opening the screen also clears the unread-reply flag
 * in SystemConfig.
 */
package com.eltalin.xys.controller;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.MyReplyAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.call.PagingScrollListener;
import com.eltalin.xys.notify.SystemConfig;
import com.eltalin.xys.model.ForumRequests;
import com.eltalin.xys.model.adapter.CircleResultAdapter;
import com.eltalin.xys.model.entry.MyReplyResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MineReplyActivity extends BaseActivity {

	/**
	 * Rows per request; the same value goes to both the request and PagingScrollListener.
	 */
	private static final int PAGE_SIZE = 10;
    private static final int MSG_UPDATE_LIST = 1;

    private TextView emptyView;

    private ListView listView;

	private PagingScrollListener refreshHelper;

    /**
     * Page number starting at 1; reloadData sets it back to 1.
     */
    int pageIndex = 1;

    private MyReplyAdapter replyAdapter;

    /**
     * MyReplyAdapter is built on this same list, so appended rows show after notifyDataSetChanged.
     */
    List<MyReplyResult.MyReplyInfo> replyList = new ArrayList<>();

    private WeakHandler<MineReplyActivity> handler =
			new ReplyHandler(this);


    private ForumRequests replyModel = new ForumRequests(new ReplyCallback());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reply);
        customCommonActionBar("我的回复");

        initViews();
        reloadData();

		SystemConfig.getInstance().updateUnreadMyReply(false);
	}

    private void initViews() {

        emptyView = (TextView) findViewById(R.id.reply_me_tv);
        listView = (ListView) findViewById(R.id.listview);

        replyAdapter = new MyReplyAdapter(this, replyList, listView);
        listView.setOnItemClickListener(new MineReplyItemClickListener(this));
        listView.setAdapter(replyAdapter);
        // Takes the adapter, the list view and the page size; paging events go to
        // MineReplyTabListener.
        refreshHelper = new PagingScrollListener(replyAdapter, listView, PAGE_SIZE, false, false);
        refreshHelper.setPageListener(new MineReplyTabListener(this));
    }

    private void reloadData() {
        pageIndex = 1;
        // Clearing the rows together with clearLoadedPages keeps the list and the listener's page
        // record in step before page 1 is fetched again.
        replyList.clear();

		refreshHelper.clearLoadedPages();
        requestPage();
    }


    private class ReplyCallback extends CircleResultAdapter {

        @Override
        public void onMyReplyLoaded(MyReplyResult result) {
            super.onMyReplyLoaded(result);

			// A null result does nothing. Rows are appended rather than replaced, and a null row
			// list still posts the update, so the empty view reflects what has been loaded.
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					List<MyReplyResult.MyReplyInfo> list = result.getForumPostInfo();
					if (list != null) {
						replyList.addAll(list);
					}
					handler.sendEmptyMessage(MSG_UPDATE_LIST);
				}
			}
        }
    }




    /**
     * Fetches the page at pageIndex with PAGE_SIZE rows; it does not advance pageIndex itself.
     */
    final void requestPage() {
		replyModel.loadMyReplies(pageIndex, PAGE_SIZE);
	}

    /**
     * A static class, so it holds no implicit reference to the activity; the activity is passed in
     * to dispatchMessage.
     */
    private static class ReplyHandler extends WeakHandler<MineReplyActivity> {

        public ReplyHandler(MineReplyActivity owner) {
            super(owner);
        }

        @Override
        protected void dispatchMessage(MineReplyActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_LIST:
                    // The empty view shows only when no rows have been loaded at all.
                    if (activity.replyList.isEmpty()) {
                        activity.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        activity.emptyView.setVisibility(View.GONE);
                    }
                    activity.replyAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

}
