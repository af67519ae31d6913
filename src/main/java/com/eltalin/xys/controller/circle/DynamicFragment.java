/*
 * Loads a user's posts in pages of ten through UserCenterApi and shows them in a ListView, one
 * list type per fragment. onCreateView reads the type, wires the adapter and a
 * PagingScrollListener, and asks for the first page. After that, the listener calls onPageRequired
 * with the next page number. Replies reach MinePostCallback, which edits the shared posts list and
 * then sends MSG_LIST_LOADED; the handler turns that into an empty-text toggle and an adapter
 * refresh. Both the request and the callback read the page field, so a reply is treated by
 * whatever page was set last.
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
import com.eltalin.xys.adapter.PersonalPostAdapter;
import com.eltalin.xys.call.PagingScrollListener;
import com.eltalin.xys.controller.base.BaseFragment;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.UserCenterApi;
import com.eltalin.xys.model.adapter.PersonalResultAdapter;
import com.eltalin.xys.model.entry.MinePostResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of my dynamics; the tab's page index is sent as the list type. A row opens its post.
 */
public class DynamicFragment extends BaseFragment implements PagingScrollListener.PageRequestListener {

    /**
     * The only message the handler acts on; a message with any other what value falls through the
     * switch untouched.
     */
    private static final int MSG_LIST_LOADED = 1;
    /**
     * The same size goes to the server request and to the paging listener, so the page boundaries
     * the listener works from match the rows the server returns.
     */
    private static final int PAGE_SIZE = 10;
    private int type;
    /**
     * Page numbers start at 1, so the first reply on a fresh fragment replaces the rows instead of
     * appending to them.
     */
    int page = 1;
    private TextView emptyText;
    private PersonalPostAdapter adapter;
    /**
     * The callback clears and extends this list in place, and the handler reads it for the empty
     * check.
     */
    List<MinePostResult.MinePost> posts = new ArrayList<>();
    /**
     * Built at field initialisation, so the callback is attached before onCreateView makes the
     * first request.
     */
    private UserCenterApi postModel = new UserCenterApi(new MinePostCallback());
    private WeakHandler<DynamicFragment> handler = new DynamicHandler(this);

    /** The fragment manager uses this when it recreates the page; the type is in the arguments. */
    public DynamicFragment() {
    }

    /**
     * The type is kept under the "type" key that onCreateView reads, not in a field, so it
     * survives a rebuild through the empty constructor.
     */
    public DynamicFragment(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read here and not in a constructor, so a page rebuilt by the fragment manager takes its
        // type from the restored arguments.
        type = getArguments().getInt("type");
        View view = inflater.inflate(R.layout.fragment_dynamic, container, false);
        emptyText = (TextView) view.findViewById(R.id.my_dynamic_tv);
        ListView listView = (ListView) view.findViewById(R.id.dynamic_listview);
        adapter = new PersonalPostAdapter(getActivity(), posts, listView);
        listView.setAdapter(adapter);
        // Uses the same PAGE_SIZE as requestPage, and this fragment receives the listener's
        // onPageRequired calls.
        new PagingScrollListener(adapter, listView, PAGE_SIZE, false, false).setPageListener(this);
        // Sends the current page, which is 1 on a fresh fragment, so the first reply clears the
        // list.
        requestPage();
        return view;
    }

    /**
     * Sends the current page, size and type; the reply arrives asynchronously at MinePostCallback.
     */
    final void requestPage() {
        postModel.loadMyPosts(page, PAGE_SIZE, type);
    }

    @Override
    public void onPageRequired(int page) {
        // Stored before the request so the callback sees it: with page set to 2, a reply of ten
        // posts is appended after the first ten, giving 20 rows.
        this.page = page;
        requestPage();
    }

    private class MinePostCallback extends PersonalResultAdapter {
        @Override
        public void onMinePosts(MinePostResult result) {
            // A null result is ignored. A status other than 1 only shows the server's content as a
            // toast and leaves the rows as they were.
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    // Page 1 replaces the rows, later pages append.
                    if (page <= 1) {
                        posts.clear();
                    }
                    // A missing post list still reaches the message below, so a page 1 that
                    // cleared the rows and brought nothing back shows the empty text.
                    if (result.getMythreadInfo() != null) {
                        posts.addAll(result.getMythreadInfo());
                    }
                    // The view changes wait for the handler; this callback only changes the data.
                    handler.sendEmptyMessage(MSG_LIST_LOADED);
                }
            }
        }
    }

    private static class DynamicHandler extends WeakHandler<DynamicFragment> {
        public DynamicHandler(DynamicFragment fragment) {
            super(fragment);
        }

        @Override
        protected void dispatchMessage(DynamicFragment fragment, Message msg) {
            switch (msg.what) {
                case MSG_LIST_LOADED:
                    // For example, a page 1 reply with no posts leaves posts empty, so the empty
                    // text becomes visible while the list shows no rows.
                    fragment.emptyText.setVisibility(fragment.posts.isEmpty() ? View.VISIBLE : View.GONE);
                    fragment.adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
