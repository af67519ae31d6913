/*
 * When the paging scroll listener asks for a page, the number is stored on the activity and
 * logged, and then requestGoods is called.
 */
package com.eltalin.xys.controller.newpackage;

import com.eltalin.xys.call.PagingScrollListener;

import org.litepal.util.LogUtil;

class GoodCategoryPageListener implements PagingScrollListener.PageRequestListener {
	final GoodCategoryListActivity	activity;

	GoodCategoryPageListener(GoodCategoryListActivity goodCategoryListActivity) {
		this.activity = goodCategoryListActivity;
	}

	@Override
	public void onPageRequired(int page) {
		activity.page = page;
		LogUtil.e("当前列表第 " + activity.page + "页");
		activity.requestGoods();
	}

}
