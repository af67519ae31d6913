/*
 * Shows the user's recent chat contacts in a paged, pull-to-refresh list whose rows can be
 * removed. ContactsModel fetches each page along with the uids that IMMessageDao reports as
 * unread. Its callback edits contacts and posts a message to ContactsHandler, which refreshes the
 * adapter. refresh() starts again from page 1 and runs on restart, on swipe, and for several event
 * codes in onEventMainThread. While the screen exists, the NIM chatting account is set to
 * MSG_CHATTING_ACCOUNT_ALL, and onDestroy sets it back to MSG_CHATTING_ACCOUNT_NONE.
 */
package com.eltalin.xys.controller.newpackage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.eltalin.xys.R;
import com.eltalin.xys.adapter.VoicerContactAdapter;
import com.eltalin.xys.call.PagingScrollListener;
import com.eltalin.xys.controller.MsgCenterActivity;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.data.IMMessageDao;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ContactsModel;
import com.eltalin.xys.model.adapter.MessageResultAdapter;
import com.eltalin.xys.model.entry.ContactsListResult;
import com.eltalin.xys.model.entry.MessageCenterResult;
import com.eltalin.xys.model.entry.NotificationInfo;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.model.entry.VoicerListData;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.util.LogUtil;

public class RecentContactsActivity extends BaseActivity implements View.OnClickListener {

    private static final int PAGE_SIZE = 10;
    private static final int MSG_LIST_LOADED = 1;
    private static final int MSG_LIST_UPDATED = 2;
    private static final int MSG_ITEM_REMOVED = 3;
    /**
     * MSG_RELOAD is package-visible and has two uses: as an event code in onEventMainThread it
     * removes one uid locally, and as a handler message it triggers a full refresh.
     */
    static final int MSG_RELOAD = 4;

    /**
     * 1-based page number. The contacts callback clears the list only while page is 1 or lower, so
     * later pages append.
     */
    int page = 1;
    /**
     * -1 means no delete is pending, and the delete callback ignores a success while it holds -1.
     */
    int pendingDeleteUid = -1;

    private TextView backButton, systemMessageView;
    private ListView recentList;

    List<VoicerListData> contacts = new ArrayList<VoicerListData>();

    private VoicerContactAdapter contactsAdapter;
    private PagingScrollListener listLoader;
    ContactsModel contactsModel = new ContactsModel(new ContactsCallback());
    WeakHandler<RecentContactsActivity> handler = new ContactsHandler(this);
    SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_contacts);
        initViews();
        // refresh requests page 1 of recent contacts, which works here because initViews has
        // already created listLoader. loadContacts then sends a separate loadHomeNews request with
        // the same page and size.
        refresh();
        loadContacts();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_ALL, SessionTypeEnum.None);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        refresh();
    }

    private void loadContacts() {
        contactsModel.loadHomeNews(page, PAGE_SIZE);
    }

    /**
     * Does nothing until initViews has created listLoader. The pager's loaded pages are cleared
     * together with the page reset, so its paging starts over from the first page.
     */
    private void refresh() {
        if (listLoader != null) {
            page = 1;
            listLoader.clearLoadedPages();
            requestRecentPage();
        }
    }

    final void requestRecentPage() {
        // The unread uid set is read at each request, so every page is requested with the current
        // unread state.
        Set<String> unReadMsgUids = IMMessageDao.getInstance().findUnreadUids();
        contactsModel.loadLastContacts(page, PAGE_SIZE, unReadMsgUids);
    }

    private void initViews() {
        recentList = (ListView) findViewById(R.id.recent_list);
        backButton = (TextView) findViewById(R.id.back_recentcontact);
        systemMessageView = (TextView) findViewById(R.id.system_message);
        backButton.setOnClickListener(this);
        systemMessageView.setOnClickListener(this);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.recent_refresh);
        refreshLayout.setOnRefreshListener(new RecentContactsRefreshListener(this));

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        contactsAdapter = new VoicerContactAdapter(this, contacts, recentList);
        contactsAdapter.setListener(new RecentContactsAvatarListener(this));
        recentList.setAdapter(contactsAdapter);

        recentList.setOnItemClickListener(new RecentContactsItemClickListener(this));
        // A long press stores the uid in pendingDeleteUid before the confirm dialog opens; the
        // delete result is matched against that field.
        recentList.setOnItemLongClickListener(new RecentContactsItemLongClickListener(this));

        // The pager gets the same PAGE_SIZE as the requests, and its page callbacks go to
        // RecentContactsIndexListener.
        listLoader = new PagingScrollListener(contactsAdapter, recentList, PAGE_SIZE, false, false);
        listLoader.setPageListener(new RecentContactsIndexListener(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_recentcontact:
                finish();
                break;
            case R.id.system_message:
                startActivity(new Intent(RecentContactsActivity.this, MsgCenterActivity.class));
                break;
        }
    }

    @Override
    public void onEventMainThread(Message msg) {
        super.onEventMainThread(msg);
        // Event codes 494, 498 and 499 each trigger a full refresh. For MSG_RELOAD, msg.obj is
        // JSON text holding a "uid"; matching rows are dropped locally with no server call, and
        // malformed JSON is only printed.
        if (msg.what == 494) {
            refresh();
        } else if (msg.what == MSG_RELOAD) {
            String json = (String) msg.obj;
            try {
                JSONObject jsonObject = new JSONObject(json);
                int uid = jsonObject.getInt("uid");
                for (int i = 0; i < contacts.size(); i++) {
                    if (uid == contacts.get(i).getUid()) {
                        contacts.remove(i);
                    }
                }
                handler.sendEmptyMessage(MSG_LIST_UPDATED);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (msg.what == 498) {
            refresh();
        } else if (msg.what == 499) {
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    private class ContactsCallback extends MessageResultAdapter {
        @Override
        public void requestContactsListResult(ContactsListResult result) {
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    List<VoicerListData> data = result.getData();
                    // Page 1 or lower replaces the list and later pages append; a null data list
                    // on page 1 leaves the list empty.
                    if (page <= 1) {
                        contacts.clear();
                    }
                    if (data != null) {
                        contacts.addAll(data);
                    }
                    handler.sendEmptyMessage(MSG_LIST_LOADED);
                }
            }
        }

        @Override
        public void requestDeleteRecentContantResult(StatusResult result) {
            if (result != null) {
                // Only a status of 1 with a pending uid changes anything: the first row with that
                // uid is removed. A failed status shows nothing.
                if (result.getStatus() == 1 && pendingDeleteUid != -1) {
                    for (int i = 0; i < contacts.size(); i++) {
                        if (contacts.get(i).getUid() == pendingDeleteUid) {
                            LogUtil.d("remove...... " + i);
                            contacts.remove(i);
                            break;
                        }
                    }
                    handler.sendEmptyMessage(MSG_ITEM_REMOVED);
                }
            }
        }

        @Override
        public void requestMessageCenterResult(MessageCenterResult result) {
            super.requestMessageCenterResult(result);
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    // Only the first notification's note is shown; an empty or null list leaves
                    // the label unchanged.
                    List<NotificationInfo> notifications = result.getNotificationInfo();
                    if (notifications != null) {
                        if (notifications.size() > 0)
                            systemMessageView.setText("系统消息：" + notifications.get(0).getNote());
                    }
                }
            }
        }
    }


    private static class ContactsHandler extends WeakHandler<RecentContactsActivity> {
        public ContactsHandler(RecentContactsActivity activity) {
            super(activity);
        }

        @Override
        protected void dispatchMessage(RecentContactsActivity activity, Message msg) {

            switch (msg.what) {
                case MSG_LIST_LOADED:
                    activity.contactsAdapter.notifyDataSetChanged();
                    break;
                case MSG_LIST_UPDATED:
                    // This is the only message that checks for a missing adapter before
                    // refreshing.
                    if (activity.contactsAdapter != null) {
                        activity.contactsAdapter.notifyDataSetChanged();
                    }
                    break;
                case MSG_ITEM_REMOVED:
                    activity.contactsAdapter.notifyDataSetChanged();
                    break;
                // Used as a handler message, MSG_RELOAD reloads from page 1 instead of removing a
                // single row.
                case MSG_RELOAD:
                    activity.refresh();
                    break;
            }

        }
    }

}
