/*
 * Lists one user's threads in pages of PAGE_SIZE through ForumRequests. PagingScrollListener calls
 * onPageRequired with the next page number, which is stored in page and then requested. The result
 * callback reads page to decide between replacing and appending rows in threads, which is the same
 * list the adapter shows. It then posts MSG_LIST_LOADED, and the handler updates the empty text
 * and refreshes the adapter. setAuthorInfo must be called before the view is created.
 */
package com.eltalin.xys.controller.circle;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.DynamicCardAdapter;
import com.eltalin.xys.call.PagingScrollListener;
import com.eltalin.xys.controller.base.BaseLordFragment;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ForumRequests;
import com.eltalin.xys.model.adapter.CircleResultAdapter;
import com.eltalin.xys.model.entry.CircleHomeMyThreadResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Dynamics tab of a user's page: that user's threads, paged; a row opens its post.
 */
public class LordDynamicFragment extends BaseLordFragment implements PagingScrollListener.PageRequestListener {

    private static final int MSG_LIST_LOADED = 1;
    private static final int PAGE_SIZE = 10;
    private int uid;
    /**
     * One-based page number. It must be set before each request, because the callback reads it
     * when the reply arrives.
     */
    int page = 1;
    private TextView emptyText;
    private DynamicCardAdapter adapter;
    List<CircleHomeMyThreadResult.MyThreadInfo> threads = new ArrayList<>();
    private ForumRequests dynamicModel = new ForumRequests(new LordDynamicCallback());
    private WeakHandler<LordDynamicFragment> handler = new LordDynamicHandler(this);

    @Override
    public void setAuthorInfo(int uid, String buid) {
        this.uid = uid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lordfragment2_layout, container, false);
        emptyText = (TextView) view.findViewById(R.id.no_dynamic_tv);
        ListView listView = (ListView) view.findViewById(R.id.lordfragment2_listview);
        // The source handed to each opened post is this user's id, as its author.
        adapter = new DynamicCardAdapter(getActivity(), threads, uid, listView);
        listView.setAdapter(adapter);
        new PagingScrollListener(adapter, listView, PAGE_SIZE, false, false).setPageListener(this);
        // The first page is requested as soon as the view exists, with page still 1.
        requestPage();
        return view;
    }

    /**
     * Uses the current page field, so callers set page first.
     */
    final void requestPage() {
        dynamicModel.loadMyThreadsByUser(page, PAGE_SIZE, uid);
    }

    @Override
    public void onPageRequired(int page) {
        this.page = page;
        requestPage();
    }

    private class LordDynamicCallback extends CircleResultAdapter {
        @Override
        public void onMyCardsLoaded(CircleHomeMyThreadResult result) {
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    // Page 1 replaces the rows, later pages append.
                    if (page <= 1) {
                        // For example, a first page of 10 rows replaces the list, and a second
                        // page of 4 then makes it 14 rows.
                        threads.clear();
                    }
                    // A successful reply with no list still posts the message, so an empty first
                    // page shows the empty text.
                    if (result.getMyThreadInfo() != null) {
                        threads.addAll(result.getMyThreadInfo());
                    }
                    handler.sendEmptyMessage(MSG_LIST_LOADED);
                }
            }
        }
    }

    private static class LordDynamicHandler extends WeakHandler<LordDynamicFragment> {
        public LordDynamicHandler(LordDynamicFragment fragment) {
            super(fragment);
        }

        @Override
        protected void dispatchMessage(LordDynamicFragment fragment, Message msg) {
            switch (msg.what) {
                case MSG_LIST_LOADED:
                    // The empty text is shown exactly when no rows are held, after either a
                    // replace or an append.
                    fragment.emptyText.setVisibility(fragment.threads.isEmpty() ? View.VISIBLE : View.GONE);
                    fragment.adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
