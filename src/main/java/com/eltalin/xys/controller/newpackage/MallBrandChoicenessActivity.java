/*
 * Shows a paged grid of brands under a fixed header, 12 per page. onCreate builds the grid and
 * sends the request for page 1. BrandListCallback appends each returned page to brandList, which
 * BrandAdapter shares, and posts MSG_UPDATE so BrandChoicenessHandler redraws the grid. Scrolling
 * to the next page is routed through PagingScrollListener and MallBrandChoicenessPageListener.
 * Pull-to-refresh goes through MallBrandChoicenessRefreshListener, and a MSG_RELOAD message makes
 * the handler call reload, which empties the list and starts again at page 1.
 */
package com.eltalin.xys.controller.newpackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.BrandAdapter;
import com.eltalin.xys.call.PagingScrollListener;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ShopApi;
import com.eltalin.xys.model.adapter.ShopResultAdapter;
import com.eltalin.xys.model.newEntry.BrandListResult;
import com.eltalin.xys.model.newEntry.BrandListResult.BrandDetail;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.view.HeaderGridView;

import java.util.ArrayList;
import java.util.List;

public class MallBrandChoicenessActivity extends BaseActivity {
	/**
	 * Sent with every request as the page size, and also given to PagingScrollListener so that
	 * both use the same page length.
	 */
	private static final int PAGE_SIZE = 12;

	private static final int MSG_UPDATE = 1;

	static final int MSG_RELOAD = 2;

	/**
	 * A 1-based page index. It is package-private, so other classes in this package can read or
	 * change it before loadData is called.
	 */
	int currentPage = 1;

	private TextView backButton;

	private HeaderGridView brandGrid;

	private BrandAdapter adapter;

	private PagingScrollListener pagingController;

	SwipeRefreshLayout refreshLayout;

	private ShopApi apiRequest = new ShopApi(new BrandListCallback());

	/**
	 * Shared with BrandAdapter; the callback only ever appends to it, and reload is the only place
	 * it is emptied.
	 */
	List<BrandDetail> brandList = new ArrayList<BrandDetail>();

	WeakHandler<MallBrandChoicenessActivity> handler = new BrandChoicenessHandler(
			MallBrandChoicenessActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall_brand_choiceness);
		initViews();
		loadData();
	}

	private void initViews() {
		backButton = (TextView) findViewById(R.id.return_back);
		brandGrid = (HeaderGridView) findViewById(R.id.mall_band_grid);

		// The header is inflated without a parent and added to the grid, so it sits above the
		// brand items.
		View view = LayoutInflater.from(this).inflate(
				R.layout.brand_choiceness_headerview, null);
		brandGrid.addHeaderView(view);
		adapter = new BrandAdapter(this, brandList, brandGrid);
		brandGrid.setAdapter(adapter);
		brandGrid
				.setOnItemClickListener(new MallBrandChoicenessItemClickListener(
						this));

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.brand_choiceness_refresh_view);
		refreshLayout
				.setOnRefreshListener(new MallBrandChoicenessRefreshListener(
						this));
		refreshLayout
				.setColorSchemeResources(android.R.color.holo_blue_bright,
						android.R.color.holo_green_light,
						android.R.color.holo_orange_light,
						android.R.color.holo_red_light);
		// Page events from scrolling are handed to MallBrandChoicenessPageListener, set just
		// below.
		pagingController = new PagingScrollListener(adapter, brandGrid,
				PAGE_SIZE, true, false);
		pagingController
		.setPageListener(new MallBrandChoicenessPageListener(this));

		backButton.setOnClickListener(new MallBrandChoicenessBackListener(this));
	}

	/**
	 * Resets the paging state, page number and list before fetching, so page 1 replaces the list.
	 */
	private void reload() {
		pagingController.clearLoadedPages();
		currentPage = 1;
		brandList.clear();
		// Redrawing right after the clear makes the grid show empty while page 1 is still being
		// fetched.
		adapter.notifyDataSetChanged();
		loadData();
	}

	/**
	 * Requests whatever currentPage holds; the reply arrives in BrandListCallback.onBrandList.
	 */
	final void loadData() {
		apiRequest.getBrandList(currentPage, PAGE_SIZE);
	}

	public static void start(Context from) {
		Intent intent = new Intent(from, MallBrandChoicenessActivity.class);
		from.startActivity(intent);
	}

	private static class BrandChoicenessHandler extends
			WeakHandler<MallBrandChoicenessActivity> {

		public BrandChoicenessHandler(MallBrandChoicenessActivity reference) {
			super(reference);
		}

		@Override
		protected void dispatchMessage(MallBrandChoicenessActivity reference,
				Message msg) {
			// MSG_UPDATE only redraws the grid, while MSG_RELOAD resets and refetches; any other
			// code is ignored.
			switch (msg.what) {
			case MSG_UPDATE:
				reference.adapter.notifyDataSetChanged();
				break;

			case MSG_RELOAD:
				reference.reload();
				break;
			}
		}

	}

	private class BrandListCallback extends ShopResultAdapter {
		@Override
		public void onBrandList(BrandListResult result) {
			super.onBrandList(result);
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					List<BrandDetail> list = result.getData();
					brandList.addAll(list);
					handler.sendEmptyMessage(MSG_UPDATE);
				}
			}
		}
	}

}
