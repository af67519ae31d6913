/*
 * Pages through a mall product list filtered by category, keyword and sort order. Each reload
 * raises generation and swaps in a new ShopApi whose callback remembers that generation, so
 * results from earlier requests are dropped. Accepted results are appended to mallList, and
 * MSG_REFRESH makes the adapter redraw. PagingScrollListener asks for later pages through
 * MallPageListener, which sets pageNumber and calls requestPage. setCategoryId and setKeyword only
 * store values, which take effect on the next request.
 */
package com.eltalin.xys.controller.circle;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.MallListAdapter;
import com.eltalin.xys.call.PagingScrollListener;
import com.eltalin.xys.controller.base.BaseFragment;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ShopApi;
import com.eltalin.xys.model.adapter.ShopResultAdapter;
import com.eltalin.xys.model.entry.MallListResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MallListFragment extends BaseFragment {

    private ListView listView;
    private MallListAdapter adapter;
    private static final int START_PAGE = 1;
    private static final int PAGE_SIZE = 15;
    int pageNumber = START_PAGE;
    private PagingScrollListener pager;
    private int categoryId;
    private String keyword;
    private String sortOrder = "desc";

    List<MallListResult.MallList> mallList = new ArrayList<>();
    /**
     * volatile, so the increment in reloadSorted is visible to the check in any callback, whatever
     * thread delivers the result.
     */
    private volatile int generation;
    /**
     * A new callback is created with each model, so results can arrive at any time after a request;
     * they are appended to mallList, which the adapter shares.
     */
    private ShopApi mallModel = new ShopApi(new MallListCallback());

    /**
     * Re-sorting always starts again from page 1 with an empty list.
     */
    public void sortBy(String sort) {
        this.reloadSorted(sort);
    }

    private class MallListCallback extends ShopResultAdapter {
        /**
         * Captured when the callback is built. The initial model's callback holds 0; loadDefault
         * raises generation to 1 and builds a new callback holding 1. A late result for the gen-0
         * callback then fails the check below and is ignored.
         */
        private final int gen = generation;

        @Override
        public void onMallList(MallListResult result) {
            if (gen != generation) {
                return;
            }
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    List<MallListResult.MallList> data = result.getData();
                    if (data != null) {
                        mallList.addAll(data);
                    }
                    // The refresh is posted even when data is null, so an empty page still
                    // triggers a redraw.
                    messageHandler.sendEmptyMessage(MSG_REFRESH);
                }
            }
        }
    }

    private static final int MSG_REFRESH = 1;
    private WeakHandler<MallListFragment> messageHandler = new MallListHandler(this);

    private static class MallListHandler extends WeakHandler<MallListFragment> {
        public MallListHandler(MallListFragment parent) {
            super(parent);
        }

        @Override
        protected void dispatchMessage(MallListFragment parent, Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    parent.adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_malllist_page, container, false);
        this.initViews(view);
        this.loadDefault();
        return view;
    }

    private void initViews(View root) {
        listView = (ListView) root.findViewById(R.id.malllist_listview);
        adapter = new MallListAdapter(this.getActivity(), mallList, listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MallItemClickListener(this));
        // The pager uses the same PAGE_SIZE of 15 as requestPage, so its page count lines up with
        // what is requested.
        pager = new PagingScrollListener(adapter, listView, PAGE_SIZE, false, false);
        pager.setPageListener(new MallPageListener(this));
    }

    private void loadDefault() {
        this.reloadSorted("desc");
    }
    /**
     * Order matters here. Generation is raised before the new ShopApi is built, so its callback
     * captures the new value. The list and the pager's loaded pages are cleared before the
     * request, so page 1 is appended to an empty list.
     */
    private void reloadSorted(String sortOrder) {
        this.sortOrder = sortOrder;
        this.generation++;
        this.mallModel = new ShopApi(new MallListCallback());
        this.pageNumber = START_PAGE;
        pager.clearLoadedPages();
        this.mallList.clear();
        this.requestPage();
    }
    /**
     * Sends one request for the current pageNumber; callers must set pageNumber first.
     */
    final void requestPage() {
        this.mallModel.proId(categoryId, keyword, pageNumber, PAGE_SIZE, sortOrder);
    }
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
