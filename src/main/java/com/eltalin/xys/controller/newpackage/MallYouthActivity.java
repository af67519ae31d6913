/*
 * Shows a paged grid of shop goods for either a topic type or a numeric tid, whichever the
 * launching intent carries. onCreate sets the title from those extras and loads page 1, and
 * MSG_RESET_PAGE loads page 1 again. Replies arrive in MallYouthCallback, which fills the shared
 * goods list (replacing it for page 1, appending for later pages) before MallYouthHandler notifies
 * the adapter.
 */
package com.eltalin.xys.controller.newpackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.GridView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.YouthGoodAdapter;
import com.eltalin.xys.call.PagingScrollListener;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ShopApi;
import com.eltalin.xys.model.adapter.ShopResultAdapter;
import com.eltalin.xys.model.newEntry.SubjectGoodResult;
import com.eltalin.xys.model.newEntry.SubjectGoodResult.SubjectGood;
import com.eltalin.xys.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城专题商品列表页面
 */
public class MallYouthActivity extends BaseActivity {

    /**
     * Values for the type extra; baoyou and top also pick the title, while others only selects the
     * topic request.
     */
    public static final String TYPE_BAOYOU = "baoyou";
    public static final String TYPE_TOP = "top";
    public static final String TYPE_OTHERS = "others";
    /**
     * Message codes read in MallYouthHandler.dispatchMessage.
     */
    private static final int MSG_REFRESH_GOODS = 1;
    static final int MSG_RESET_PAGE = 2;
    private GridView goodsGrid;
    private YouthGoodAdapter goodsAdapter;
    private String type;
    private int tid;
    private PagingScrollListener pager;
    SwipeRefreshLayout refreshLayout;
    /**
     * Shared by reference with goodsAdapter, so the callback changes it in place and the handler
     * only notifies.
     */
    List<SubjectGood> goods = new ArrayList<>();
    WeakHandler<MallYouthActivity> uiHandler = new MallYouthHandler(this);
    private ShopApi productApi = new ShopApi(new MallYouthCallback());
    /**
     * Page to request next; reloadFirstPage resets it to 1, and a reply while it is 1 or lower
     * replaces the list.
     */
    int page = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_youth);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getString("type");
            tid = extras.getInt("tid");
            // Any other type, including others, falls to the tid check: a non-zero tid gives a
            // category title, and with tid 0 no title is set.
            if (!TextUtils.isEmpty(type) && type.equals(TYPE_BAOYOU)) {//包邮专场
                customCommonActionBar("包邮专场");
            } else if (!TextUtils.isEmpty(type) && type.equals(TYPE_TOP)) {//热卖榜单
                customCommonActionBar("热销榜单");
            } else {
                if (tid != 0) {
                    customCommonActionBar("商品分类");
                }
            }
        }
        initViews();
        // Called after initViews because it uses the pager created there.
        reloadFirstPage();
    }

    private void initViews() {
        goodsGrid = (GridView) findViewById(R.id.mall_youth_grid);
        goodsAdapter = new YouthGoodAdapter(this, goods, goodsGrid);
        goodsGrid.setAdapter(goodsAdapter);
        goodsGrid.setOnItemClickListener(new MallYouthItemClickListener(this));
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.youth_refresh_view);
        refreshLayout.setOnRefreshListener(new MallYouthRefreshListener(this));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R
                .color.holo_red_light);
        // The pager works with the same pageSize used in loadGoods.
        pager = new PagingScrollListener(goodsAdapter, goodsGrid, pageSize, false, false);
        pager.setPageListener(new MallYouthPageListener(this));
    }

    /**
     * The pager is cleared and page reset before the request so the page-1 reply replaces the
     * list.
     */
    private void reloadFirstPage() {
        pager.clearLoadedPages();
        page = 1;
        loadGoods();
    }

    /**
     * A non-empty type takes precedence over tid; with no type and tid 0 no request is sent and
     * the grid stays empty.
     */
    final void loadGoods() {
        if (!TextUtils.isEmpty(type)) {
            productApi.getTopicGoods(type, page, pageSize, DisplayUtil.getScreenWidth(this));
        } else {
            if (tid != 0) {
                productApi.bannerTopicgoods(tid, page, pageSize);
            }
        }
    }

    /**
     * Puts only the type extra, so tid reads back as 0 in onCreate.
     */
    public static void startByType(Context context, String type) {
        Intent intent = new Intent(context, MallYouthActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Puts only the tid extra, so type reads back null and loadGoods sends the tid request.
     */
    public static void startByTid(Context context, int tid) {
        Intent intent = new Intent(context, MallYouthActivity.class);
        intent.putExtra("tid", tid);
        context.startActivity(intent);
    }

    private static class MallYouthHandler extends WeakHandler<MallYouthActivity> {

        public MallYouthHandler(MallYouthActivity owner) {
            super(owner);
        }

        @Override
        protected void dispatchMessage(MallYouthActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_GOODS:
                    activity.goodsAdapter.notifyDataSetChanged();
                    break;
                case MSG_RESET_PAGE:
                    activity.reloadFirstPage();
                    break;
            }
        }
    }

    private class MallYouthCallback extends ShopResultAdapter {

        @Override
        public void onSubjectGoods(SubjectGoodResult response) {
            super.onSubjectGoods(response);
            // Only a non-null reply with status 1 changes the list; others are ignored.
            if (response != null && response.getStatus() == 1) {
                List<SubjectGood> data = response.getData();
                // page 1 or lower means a fresh load, so earlier goods are dropped before the new
                // ones are added.
                if (page <= 1) {
                    goods.clear();
                }
                if (data != null) {
                    goods.addAll(data);
                }
                uiHandler.sendEmptyMessage(MSG_REFRESH_GOODS);
            }
        }
    }

}
