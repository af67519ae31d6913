/*
 * Lists the goods of one brand in a paged grid, 10 per page. The brand id and name come from the
 * intent, and the name becomes the action bar title. Each request asks for currentPage of that
 * brand; BrandGoodsCallback appends the returned goods to goodsList, which SearchResultGridAdapter
 * shares, and posts MSG_UPDATE to redraw. Pull-to-refresh and the MSG_RELOAD message both lead to
 * refresh, which empties everything and loads page 1 again. Later pages are requested through
 * PagingScrollListener and MallBrandGoodPageListener.
 */
package com.eltalin.xys.controller.newpackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.GridView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.SearchResultGridAdapter;
import com.eltalin.xys.call.PagingScrollListener;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ShopApi;
import com.eltalin.xys.model.adapter.ShopResultAdapter;
import com.eltalin.xys.model.entry.SearchResult;
import com.eltalin.xys.model.entry.SearchResult.SearchData;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MallBrandGoodActivity extends BaseActivity {
	private static final int PAGE_SIZE = 10;

	private static final int MSG_UPDATE = 1;

	static final int MSG_RELOAD = 2;

	/**
	 * A 1-based page index; it is package-private so other classes in this package can change it
	 * before loadData.
	 */
	int currentPage = 1;

	private GridView goodsGrid;

	private SearchResultGridAdapter adapter;

	private PagingScrollListener pagingController;

	private String brandName;

	private int brandId;

	SwipeRefreshLayout refreshLayout;

	/**
	 * Shared with SearchResultGridAdapter; only refresh empties it, and the callback appends to
	 * it.
	 */
	List<SearchData> goodsList = new ArrayList<SearchData>();

	private ShopApi apiRequest = new ShopApi(new BrandGoodsCallback());

	WeakHandler<MallBrandGoodActivity> handler = new BrandGoodHandler(
			MallBrandGoodActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brand_good);
		readArguments();
		initViews();
		loadData();
	}

	/**
	 * Resets the page, the list and the paging state first, then posts MSG_UPDATE to show the
	 * empty grid, and only then requests page 1. Page 1's reply is therefore appended to an empty
	 * list instead of after the old items.
	 */
	public void refresh() {
		currentPage = 1;
		goodsList.clear();
		pagingController.clearLoadedPages();
		handler.sendEmptyMessage(MSG_UPDATE);
		loadData();
	}

	private void readArguments() {
		Intent intent = getIntent();
		// Defaults to -1 when the extra is missing, and that value is sent as is to getBrandGoods.
		brandId = intent.getIntExtra("brandId", -1);
		brandName = intent.getStringExtra("brandName");
		// Called before initViews, so the title is set as soon as the extras are read.
		customCommonActionBar(brandName);
	}

	public static void start(Context from, int brandId, String brandName) {
		Intent intent = new Intent(from, MallBrandGoodActivity.class);
		intent.putExtra("brandId", brandId);
		intent.putExtra("brandName", brandName);
		from.startActivity(intent);
	}

	private void initViews() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.brand_refresh_view);
		refreshLayout
				.setOnRefreshListener(new MallBrandGoodRefreshListener(this));
		refreshLayout
				.setColorSchemeResources(android.R.color.holo_blue_bright,
						android.R.color.holo_green_light,
						android.R.color.holo_orange_light,
						android.R.color.holo_red_light);

		goodsGrid = (GridView) findViewById(R.id.mall_brand_good_grid);
		adapter = new SearchResultGridAdapter(this, goodsList, goodsGrid);
		goodsGrid.setAdapter(adapter);
		goodsGrid.setOnItemClickListener(new MallBrandGoodItemClickListener(
				MallBrandGoodActivity.this));
		pagingController = new PagingScrollListener(adapter, goodsGrid,
				PAGE_SIZE, false, false);
		pagingController
				.setPageListener(new MallBrandGoodPageListener(MallBrandGoodActivity.this));
	}

	final void loadData() {
		// The reply arrives in BrandGoodsCallback.onBrandGoods.
		apiRequest.getBrandGoods(brandId, currentPage, PAGE_SIZE);
	}

	class BrandGoodsCallback extends ShopResultAdapter {

		@Override
		public void onBrandGoods(SearchResult result) {
			// A status other than 1 shows a toast and leaves the grid as it is. Otherwise the page
			// is appended, so with 10 items already shown page 2 fills positions 10 to 19.
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					List<SearchData> resultList = result.getData();
					goodsList.addAll(resultList);
					handler.sendEmptyMessage(MSG_UPDATE);
				}
			}
		}
	}

	static class BrandGoodHandler extends WeakHandler<MallBrandGoodActivity> {

		public BrandGoodHandler(MallBrandGoodActivity reference) {
			super(reference);
		}

		@Override
		protected void dispatchMessage(MallBrandGoodActivity reference,
				Message msg) {
			// MSG_UPDATE only redraws, while MSG_RELOAD goes through refresh; any other code is
			// ignored.
			switch (msg.what) {
			case MSG_UPDATE:
				reference.adapter.notifyDataSetChanged();
				break;

			case MSG_RELOAD:
				reference.refresh();
				break;
			}
		}
	}

}
