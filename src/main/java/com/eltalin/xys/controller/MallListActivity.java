/*
 * Shows the goods of one category across four pages, each a MallListFragment sorted by a different
 * key, with a ViewPagerTab strip bound to the pager. The category id comes from the "typeid" extra
 * written by start and is passed to every page. Page i gets sortKeys[i], so sortKeys and
 * fragmentClasses must keep the same length and order. Page changes from the tab strip go to
 * MallListSortListener.
 */
package com.eltalin.xys.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseFragmentActivity;
import com.eltalin.xys.controller.circle.MallListFragment;
import com.eltalin.xys.view.ViewPagerTab;

import java.util.ArrayList;
import java.util.List;

public class MallListActivity extends BaseFragmentActivity implements View.OnClickListener {

	MallListFragment currentFragment;

	private ViewPager viewPager;
	private MallPagerAdapter pagerAdapter;
	/**
	 * All four entries are the same class; pages differ only by the sort key and category set in
	 * getItem.
	 */
	private Class[] fragmentClasses = {MallListFragment.class, MallListFragment.class, MallListFragment.class, MallListFragment.class};

	/**
	 * Indexed by page position in getItem, so this order is the tab order.
	 */
	String[] sortKeys = {"click_count", "sales_number", "last_update", "shop_price"};
	private static final String SORT_CLICK_COUNT = "click_count";
	private static final String SORT_SALES_NUMBER = "sales_number";
	private static final String SORT_LAST_UPDATE = "last_update";
	private static final String SORT_SHOP_PRICE = "shop_price";

	private List<TextView> tabTextViews;
	private ViewPagerTab viewPagerTab;

	/**
	 * Stays 0 when the launching intent carries no extras.
	 */
	private int typeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_malllist);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			typeId = bundle.getInt("typeid");
		}
		initViews();
	}

	private void initViews() {
		findViewById(R.id.malllist_back).setOnClickListener(this);
		findViewById(R.id.mall_search_layout).setOnClickListener(this);
		pagerAdapter = new MallPagerAdapter(getSupportFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.malllist_viewpager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		tabTextViews = new ArrayList<>();
		tabTextViews.add((TextView) findViewById(R.id.mall_tab_text1));
		tabTextViews.add((TextView) findViewById(R.id.mall_tab_text2));
		tabTextViews.add((TextView) findViewById(R.id.mall_tab_text3));
		tabTextViews.add((TextView) findViewById(R.id.mall_tab_text4));
		viewPagerTab = (ViewPagerTab) findViewById(R.id.viewpager_tab);
		// Binds after the adapter is set, pairing text view i with page i.
		viewPagerTab.bind(viewPager, tabTextViews);
		viewPagerTab.setOnViewPagerChangeListener(new MallListSortListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.malllist_back:
				finish();
				break;
			case R.id.mall_search_layout:
				startActivity(new Intent(MallListActivity.this, GoodsSearchActivity.class));
			default:
				break;
		}
	}

	private class MallPagerAdapter extends FragmentPagerAdapter {
		public MallPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			MallListFragment fragment = null;
			try {
				// Reflection needs a public no-argument constructor; on failure the stack trace is
				// printed and null is returned.
				fragment = (MallListFragment) fragmentClasses[position].newInstance();
				String keyword = sortKeys[position];
				fragment.setKeyword(keyword);
				fragment.setCategoryId(typeId);
				// Only the last page, the shop_price sort, is kept in currentFragment.
				if (position == fragmentClasses.length - 1) {
					currentFragment = fragment;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return fragment;
		}

		@Override
		public int getCount() {
			return fragmentClasses.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object item = super.instantiateItem(container, position);
			// Also records the last page when the FragmentManager supplies an existing fragment
			// without calling getItem, so currentFragment is set in both cases.
			if (position == fragmentClasses.length - 1) {
				currentFragment = (MallListFragment) item;
			}
			return item;
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			super.setPrimaryItem(container, position, object);
		}
	}


	/**
	 * The category id is stored under "typeid", the same key onCreate reads back.
	 */
	public static void start(Context context, int typeid) {
		Intent intent = new Intent(context, MallListActivity.class);
		intent.putExtra("typeid", typeid);
		context.startActivity(intent);
	}
}
