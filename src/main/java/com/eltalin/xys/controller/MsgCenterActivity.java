/*
 * Shows a paged list of notifications: onCreate lays out the screen, wires the list and its paging
 * helper, requests page 1 and then clears the unread system-message flag. Each page comes back
 * through MessageCenterCallback, which appends the items to the shared notifications list and
 * posts MSG_REFRESH. The handler then shows or hides the empty view and redraws the list. The
 * adapter is built on the same list object, so appending to that list is all that is needed before
 * the redraw.
 */
package com.eltalin.xys.controller;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.MessageCenterAdapter;
import com.eltalin.xys.call.PagingScrollListener;
import com.eltalin.xys.notify.SystemConfig;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ContactsModel;
import com.eltalin.xys.model.adapter.MessageResultAdapter;
import com.eltalin.xys.model.entry.MessageCenterResult;
import com.eltalin.xys.model.entry.NotificationInfo;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the message center.
 * <p/>
 * 消息中心.
 */
public class MsgCenterActivity extends BaseActivity {

    /**
     * Number of items asked for per request; the same value is passed to the paging helper.
     */
    private static final int PAGE_SIZE = 10;

    private static final int MSG_REFRESH = 1;

    private ListView listView;

    private TextView emptyView;

    private MessageCenterAdapter adapter;

    private PagingScrollListener pageHelper;

    /**
     * Page number sent with the next request, starting at 1; package-private so other code in this
     * package can change it before calling requestPage.
     */
    int currentPage = 1;

    /**
     * The model reports results to MessageCenterCallback, an inner class that writes into this
     * activity's notifications list.
     */
    private ContactsModel repository = new ContactsModel(new MessageCenterCallback());

    private List<NotificationInfo> notifications = new ArrayList<>();

    /**
     * A static subclass, so the handler holds no implicit reference to the activity.
     */
    private WeakHandler<MsgCenterActivity> handler = new MessageCenterHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_msg_center);

        customCommonActionBar("消息中心");

        initViews();

        refresh();
        // The flag is cleared right after the request is sent, whether or not that request later
        // succeeds.
        SystemConfig.getInstance().updateUnreadSystemMsg(false);
    }

    private void initViews() {
        emptyView = (TextView) findViewById(R.id.msg_center_tv);
        listView = (ListView) findViewById(R.id.msg_center_list);
        adapter = new MessageCenterAdapter(this, notifications);
        listView.setAdapter(adapter);
        pageHelper = new PagingScrollListener(adapter, listView, PAGE_SIZE, false, false);
        pageHelper.setPageListener(new MsgCenterTabListener(this));
    }

    /**
     * Resets to page 1 and has the helper forget its loaded pages; the notifications list itself
     * is not touched here, so new results are appended to whatever it holds.
     */
    private void refresh() {
        currentPage = 1;
        pageHelper.clearLoadedPages();
        requestPage();
    }

    /**
     * Asks for page currentPage with PAGE_SIZE items, e.g. page 1 with 10 items on first load;
     * results arrive in MessageCenterCallback.
     */
    final void requestPage() {
        repository.loadHomeNews(currentPage, PAGE_SIZE);
    }

    private class MessageCenterCallback extends MessageResultAdapter {

        @Override
        public void requestMessageCenterResult(MessageCenterResult result) {
            super.requestMessageCenterResult(result);
            if (result != null) {
                // Any status other than 1 shows the returned content as a toast and leaves the
                // list unchanged; a null result is ignored entirely.
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    List<NotificationInfo> notificationInfo = result.getNotificationInfo();
                    if (notificationInfo != null) {
                        notifications.addAll(notificationInfo);
                    }
                    // Posted even when the page carries no item list, so the empty view is still
                    // updated.
                    handler.sendEmptyMessage(MSG_REFRESH);
                }
            }
        }
    }

    /**
     * 防止内存泄漏.
     */
    private static class MessageCenterHandler extends WeakHandler<MsgCenterActivity> {

        public MessageCenterHandler(MsgCenterActivity msgCenterActivity) {
            super(msgCenterActivity);
        }

        @Override
        protected void dispatchMessage(MsgCenterActivity msgCenterActivity, Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    // Decided from the whole list, so the empty view shows only when no
                    // notification has been loaded on any page.
                    if (msgCenterActivity.notifications.isEmpty()) {
                        msgCenterActivity.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        msgCenterActivity.emptyView.setVisibility(View.GONE);
                    }
                    msgCenterActivity.adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
