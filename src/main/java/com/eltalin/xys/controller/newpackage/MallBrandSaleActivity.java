/*
 * Shows one brand's sale page: a header with banner, logo, name and description, above a paged
 * grid of items, 10 per page. The brand is identified only by the "adLink" extra, which every
 * request carries together with the screen width. BrandDetailCallback keeps the brand, appends the
 * page's items to brandDataList, which BrandGridAdapter shares, and posts MSG_UPDATE. The handler
 * then fills the header once and redraws the grid. MSG_RELOAD clears the list and fetches page 1
 * again.
 */
package com.eltalin.xys.controller.newpackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.BrandGridAdapter;
import com.eltalin.xys.call.PagingScrollListener;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakHandler;
import com.eltalin.xys.model.ShopApi;
import com.eltalin.xys.model.adapter.ShopResultAdapter;
import com.eltalin.xys.model.newEntry.BrandDetailResult;
import com.eltalin.xys.model.newEntry.BrandDetailResult.Brand;
import com.eltalin.xys.model.newEntry.BrandDetailResult.BrandData;
import com.eltalin.xys.util.DisplayUtil;
import com.eltalin.xys.view.HeaderGridView;

import java.util.ArrayList;
import java.util.List;

public class MallBrandSaleActivity extends BaseActivity {
	private static final String EXTRA_AD_LINK = "adLink";

	private static final int PAGE_SIZE = 10;

	private static final int MSG_UPDATE = 1;

	static final int MSG_RELOAD = 2;

	private HeaderGridView brandGrid;

	private BrandGridAdapter adapter;

	private View headerView;

	private ImageView bannerImage;

	private ImageView logoImage;

	private TextView brandNameText;

	private TextView brandIntroText;

	SwipeRefreshLayout refreshLayout;

	private PagingScrollListener pagingController;

	private Brand brand;

	private ShopApi apiRequest = new ShopApi(new BrandDetailCallback());

	/**
	 * Set by bindHeader after it first fills the header; nothing here clears it, so a reload keeps
	 * the header from the first reply.
	 */
	private boolean headerBound = false;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * A 1-based page index; it is package-private, so the handler and other classes in this
	 * package can set it.
	 */
	int page = 1;

	private String adLink;

	/**
	 * Shared with BrandGridAdapter; only MSG_RELOAD empties it, and the callback appends to it.
	 */
	List<BrandData> brandDataList = new ArrayList<BrandData>();

	WeakHandler<MallBrandSaleActivity> handler = new BrandSaleHandler(
			MallBrandSaleActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brand_activities);
		readArguments();
		initViews();
		loadData();
	}

	private void readArguments() {
		Bundle bundle = getIntent().getExtras();
		// getExtras returns null when the intent has no extras, and then adLink stays null.
		if (bundle != null) {
			adLink = bundle.getString(EXTRA_AD_LINK);
		}
	}

	private void initViews() {
		brandGrid = (HeaderGridView) findViewById(R.id.mall_brand_activities_grid);
		headerView = LayoutInflater.from(this).inflate(
				R.layout.brand_activities_headerview, null);
		bannerImage = (ImageView) headerView
				.findViewById(R.id.brand_activities_image);
		logoImage = (ImageView) headerView
				.findViewById(R.id.mall_brand_activities_image);
		brandNameText = (TextView) headerView.findViewById(R.id.brand_name);
		brandIntroText = (TextView) headerView
				.findViewById(R.id.brand_introduce);
		brandGrid.addHeaderView(headerView);
		adapter = new BrandGridAdapter(this, brandDataList, brandGrid);
		brandGrid.setAdapter(adapter);
		brandGrid.setOnItemClickListener(new MallBrandSaleItemClickListener(
				MallBrandSaleActivity.this));

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.brand_refresh_view);
		refreshLayout
				.setOnRefreshListener(new MallBrandSaleRefreshListener(this));
		refreshLayout
				.setColorSchemeResources(android.R.color.holo_blue_bright,
						android.R.color.holo_green_light,
						android.R.color.holo_orange_light,
						android.R.color.holo_red_light);
		pagingController = new PagingScrollListener(adapter, brandGrid,
				PAGE_SIZE, true, false);
		pagingController
				.setPageListener(new MallBrandSalePageListener(MallBrandSaleActivity.this));
	}

	final void loadData() {
		// With a null or empty adLink no request is sent, so the grid and header stay empty.
		if (!TextUtils.isEmpty(adLink)) {
			apiRequest.getBrandDetail(adLink, page, PAGE_SIZE,
					DisplayUtil.getScreenWidth(this));
		}
	}

	private void bindHeader() {
		// Runs only until it succeeds once, and only when a reply has set brand. Later replies,
		// such as page 2, do not rewrite the header or the title.
		if (!headerBound && brand != null) {
			customCommonActionBar(brand.getName());
			brandNameText.setText(brand.getName());
			brandIntroText.setText(brand.getDesc());
			imageLoader.display(bannerImage, brand.getBanner());
			imageLoader.display(logoImage, brand.getLogo());
			headerBound = true;
		}
	}

	public static void start(Context from, String adLink) {
		Intent intent = new Intent(from, MallBrandSaleActivity.class);
		intent.putExtra(EXTRA_AD_LINK, adLink);
		from.startActivity(intent);
	}

	private static class BrandSaleHandler extends
			WeakHandler<MallBrandSaleActivity> {

		public BrandSaleHandler(MallBrandSaleActivity reference) {
			super(reference);
		}

		@Override
		protected void dispatchMessage(MallBrandSaleActivity reference,
				Message msg) {
			switch (msg.what) {
			case MSG_UPDATE:
				reference.bindHeader();
				reference.adapter.notifyDataSetChanged();
				break;

			case MSG_RELOAD:
				// Starts again from the first page with the list cleared.
				reference.page = 1;
				reference.brandDataList.clear();
				reference.adapter.notifyDataSetChanged();
				reference.loadData();
				break;
			}
		}
	}

	private class BrandDetailCallback extends ShopResultAdapter {
		@Override
		public void onBrandDetail(BrandDetailResult result) {
			super.onBrandDetail(result);
			if (result != null && result.getStatus() == 1) {
				brand = result.getBrand();
				List<BrandData> list = result.getData();
				if (list != null) {
					brandDataList.addAll(list);
				}
				handler.sendEmptyMessage(MSG_UPDATE);
			}
		}

	}
}
