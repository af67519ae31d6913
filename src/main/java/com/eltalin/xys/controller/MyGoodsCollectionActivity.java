/*
 * Lists the goods the user has collected, page by page, with a footer under the list and a remove
 * action on each row. CollectionCallback appends each successful page to goods and posts
 * MSG_REFRESH; GoodsHandler then shows or hides the empty view and redraws. A successful removal
 * shows the server's message and calls refresh, which clears the list and reloads it from page 1.
 * The paging helper is built inline and is not kept in a field.
 */
package com.eltalin.xys.controller;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.GoodsCollectionAdapter;
import com.eltalin.xys.call.PagingScrollListener;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ShopApi;
import com.eltalin.xys.model.adapter.ShopResultAdapter;
import com.eltalin.xys.model.entry.CollectionList;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我收藏的商品列表.
 */
public class MyGoodsCollectionActivity extends BaseActivity {

    private static final int PAGE_SIZE = 10;

    private static final int MSG_REFRESH = 1;

    private ListView listView;

    private TextView emptyView;

    private GoodsCollectionAdapter adapter;

    /**
     * Stays 0 until refresh sets it to 1 during onCreate; package-private like repository and
     * goods.
     */
    int currentPage;

    ShopApi repository = new ShopApi(new CollectionCallback());

    List<CollectionList.CollectionGoods> goods = new ArrayList<>();

    private WeakHandler<MyGoodsCollectionActivity> handler = new GoodsHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_commodity_collection);

        customCommonActionBar("商品");

        initViews();

        refresh();
    }

    private void initViews() {

        // Inflated with no parent and added below the list as its footer.
        View footerView = LayoutInflater.from(this).inflate(R.layout.commodity_collection_list_footer_view, null);
        emptyView = (TextView) findViewById(R.id.my_commodity_collection_tv);
        listView = (ListView) findViewById(R.id.mall_good_list);
        adapter = new GoodsCollectionAdapter(this, goods, listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MyGoodsCollectionItemClickListener(this));
        listView.addFooterView(footerView);
        adapter.setActionListener(new GoodsCollectionActionListener(this));
        // The last argument is true here, where the other list screens pass false. The helper is
        // not stored, so refresh has no helper page record to clear.
        new PagingScrollListener(adapter, listView, PAGE_SIZE, false, true).setPageListener(
                new GoodsCollectionTabListener(this));
    }

    /**
     * The list is cleared and redrawn before the request, so a reload after a removal starts from
     * an empty list.
     */
    private void refresh() {
        currentPage = 1;
        goods.clear();
        adapter.notifyDataSetChanged();
        requestPage();
    }

    final void requestPage() {
        // On first load this asks for page 1 with 10 items.
        repository.collectionList(currentPage, PAGE_SIZE);
    }

    private class CollectionCallback extends ShopResultAdapter {
        @Override
        public void onCollections(CollectionList result) {
            super.onCollections(result);
            if (result != null) {
                // A status other than 1 shows the content as a toast; a null result is ignored.
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    List<CollectionList.CollectionGoods> data = result.getData();
                    if (data != null) {
                        goods.addAll(data);
                        // Posted only when data is present, so a page with no item list leaves the
                        // empty view as it was.
                        handler.sendEmptyMessage(MSG_REFRESH);
                    }
                }
            }
        }

        @Override
        public void onCollectionRemoved(StatusResult result) {
            super.onCollectionRemoved(result);
            if (result != null) {
                // Both paths show the server's content; only success reloads the list.
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    ToastUtil.showToast(result.getContent());
                    // Refresh the collection list.
                    refresh();
                }
            }
        }
    }

    private static class GoodsHandler extends WeakHandler<MyGoodsCollectionActivity> {

        public GoodsHandler(MyGoodsCollectionActivity owner) {
            super(owner);
        }

        @Override
        protected void dispatchMessage(MyGoodsCollectionActivity owner, Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    // The empty view is visible only while no goods are loaded.
                    if (owner.goods.isEmpty()) {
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
