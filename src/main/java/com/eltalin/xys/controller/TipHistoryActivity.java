/*
 * Lists the tip records of one thread. onCreate reads the thread id and two other values from the
 * extras written by start, then requests page 1. GiveMoneyListener appends each loaded list to
 * tipList and posts MSG_UPDATE_LIST; TipHistoryHandler then updates the "N人打赏" count and the
 * adapter. A successful tip posts MSG_RESET_LIST, which clears the list and requests the same page
 * again, so the list is rebuilt from the server.
 */
package com.eltalin.xys.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.TipHistoryAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ForumRequests;
import com.eltalin.xys.model.adapter.CircleResultAdapter;
import com.eltalin.xys.model.entry.GiveMonyListResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TipHistoryActivity extends BaseActivity {

    private static final int MSG_UPDATE_LIST = 1;
    private static final int MSG_RESET_LIST = 2;
    private ListView listView;
    private TipHistoryAdapter adapter;
    /**
     * Backing list passed to the adapter. It grows by appends from each load and is emptied before
     * a reload.
     */
    private List<GiveMonyListResult.GiveMoney> tipList = new ArrayList<GiveMonyListResult.GiveMoney>();

    /**
     * Read from the extras, so it is 0 when the activity starts without them or without the "tid"
     * key; requests then use thread id 0.
     */
    int tipId;
    int authorUid;
    int ucoinAmount;
    private int page;
    private TextView countText;
    /**
     * Receives both list-load results and tip-given results.
     */
    ForumRequests historyModel = new ForumRequests(new GiveMoneyListener());
    private WeakHandler<TipHistoryActivity> handler = new TipHistoryHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_history);
        customCommonActionBar("打赏记录");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tipId = bundle.getInt("tid");
            authorUid = bundle.getInt("authorUid");
            ucoinAmount = bundle.getInt("ucoinNum");
        }
        initViews();
        loadFirstPage();
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.tip_history_list);
        adapter = new TipHistoryAdapter(this, tipList);
        listView.setAdapter(adapter);
        countText= (TextView) findViewById(R.id.tip_money_button);
        // The give-tip button is handled by TipHistoryClickListener, which receives this activity.
        findViewById(R.id.give_tip_button).setOnClickListener(new TipHistoryClickListener(this));
    }


    private void loadFirstPage() {
        page = 1;
        requestHistory();
    }

    /**
     * Requests whatever page currently holds. A reset after tipping reuses the same value instead
     * of returning to page 1 itself.
     */
    private void requestHistory() {
        historyModel.loadGiveMoneyList(tipId, page);
    }

    private class GiveMoneyListener extends CircleResultAdapter {

        @Override
        public void onGiveMoneyListLoaded(GiveMonyListResult result) {
            if (result != null) {
                // A status other than 1 shows the server text. With status 1, a null list leaves
                // both the list and the count unchanged.
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    List<GiveMonyListResult.GiveMoney> list = result.getThreadsendList();
                    if (list != null) {
                        // Appends rather than replaces. Duplicates after a tip are avoided only
                        // because MSG_RESET_LIST clears the list before the new request.
                        tipList.addAll(list);
                        handler.sendEmptyMessage(MSG_UPDATE_LIST);
                    }
                }
            }
        }

        @Override
        public void onMoneyGiven(StatusResult result) {
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    handler.sendEmptyMessage(MSG_RESET_LIST);
                }
            }
        }

    }

    /**
     * Static nested class, so it keeps no implicit outer reference; the activity is passed into
     * dispatchMessage.
     */
    static class TipHistoryHandler extends WeakHandler<TipHistoryActivity> {

        public TipHistoryHandler(TipHistoryActivity activity) {
            super(activity);
        }

        @Override
        protected void dispatchMessage(TipHistoryActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_LIST:
                    // Counts the entries loaded so far, not a server total; for example, 5 loaded
                    // records show "5人打赏".
                    activity. countText.setText(activity.tipList.size()+"人打赏");
                    activity.adapter.notifyDataSetChanged();
                    break;
                case MSG_RESET_LIST:
                    // The list is cleared before the new request, but the adapter is not notified
                    // until the reload arrives in MSG_UPDATE_LIST.
                    activity.tipList.clear();
                    activity.requestHistory();
                    break;
            }
        }
    }

    /**
     * Writes the extras under the keys onCreate reads; note that umoneyNum is stored as
     * "ucoinNum".
     */
    public static void start(Context context, int tid, int uid, int umoneyNum) {
        Intent it = new Intent(context, TipHistoryActivity.class);
        it.putExtra("tid", tid);
        it.putExtra("authorUid", uid);
        it.putExtra("ucoinNum", umoneyNum);
        context.startActivity(it);
    }
}
