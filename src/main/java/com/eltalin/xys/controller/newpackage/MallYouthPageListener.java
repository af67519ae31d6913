/*
 * Pagination callback for the youth mall list. It stores the requested page on the activity, logs
 * it, and then calls loadGoods.
 */
package com.eltalin.xys.controller.newpackage;

import com.eltalin.xys.call.PagingScrollListener;

import org.litepal.util.LogUtil;

class MallYouthPageListener implements PagingScrollListener.PageRequestListener {
    final MallYouthActivity activity;

    MallYouthPageListener(MallYouthActivity owner) {
        activity = owner;
    }

    @Override
    public void onPageRequired(int page) {
        activity.page = page;
        LogUtil.e("当前列表第 " + activity.page + "页");
        activity.loadGoods();
    }
}
