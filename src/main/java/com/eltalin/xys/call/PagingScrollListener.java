/*
 * Watches a list's scroll position. When the last data row comes into view, it works out the next
 * page from the adapter's item count and asks the PageRequestListener for it. Each page is asked
 * for only once, tracked in loadedPages. A count that is not a whole multiple of pageSize is taken
 * as the end of the data.
 */
package com.eltalin.xys.call;

import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * 列表分页：滚到最后一条数据时，若已加载的条数正好是整页，就请求下一页。
 * 每一页只请求一次，直到clearLoadedPages清空记录（刷新从第1页重新开始时）
 */
public class PagingScrollListener implements AbsListView.OnScrollListener {

    /**
     * 需要加载某一页时回调，页码从1开始
     */
    public interface PageRequestListener {
        void onPageRequired(int page);
    }

    private final BaseAdapter adapter;

    private final int pageSize;

    /** 列表是否有头部视图 */
    private final boolean hasHeader;

    /** 列表是否有底部视图 */
    private final boolean hasFooter;

    /** 已经请求过的页 */
    private final Set<Integer> loadedPages = new HashSet<Integer>();

    private PageRequestListener pageListener;

    /**
     * 创建后即作为listView的滚动监听
     */
    public PagingScrollListener(BaseAdapter adapter, AbsListView listView, int pageSize,
                                boolean hasHeader, boolean hasFooter) {
        this.adapter = adapter;
        this.pageSize = pageSize;
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
        // Registering here replaces any scroll listener the list already had.
        listView.setOnScrollListener(this);
    }

    public void setPageListener(PageRequestListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * 清空已请求的页
     */
    public void clearLoadedPages() {
        loadedPages.clear();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The header and the footer each count as at most one row.
        int headers = hasHeader ? 1 : 0;
        int footers = hasFooter ? 1 : 0;
        // 最后一条数据（底部视图之前）已经可见
        if (pageListener == null || totalItemCount - headers - footers <= 0
                || firstVisibleItem + visibleItemCount < totalItemCount - footers) {
            return;
        }
        // Example with a header and a footer: 20 data rows give a totalItemCount of 22. The check
        // above passes once firstVisibleItem + visibleItemCount reaches 21, that is, once the last
        // data row at index 20 is on screen.
        int count = adapter.getCount();
        if (count == 0 || count % pageSize != 0) {
            return;
        }
        // Pages start at 1, so 20 items at a pageSize of 10 fill pages 1 and 2, and the next page
        // is 3. With 25 items, the check above stops the request.
        int page = count / pageSize + 1;
        // add returns false for a page already asked for, so repeated scroll events at the bottom
        // request each page only once.
        if (loadedPages.add(page)) {
            pageListener.onPageRequired(page);
        }
    }
}
