/*
 * Receives page requests from the paging scroll listener. It stores the page number on the
 * goods-details activity, logs it, and then calls requestComments.
 */
package com.eltalin.xys.controller.newpackage;

import com.eltalin.xys.call.PagingScrollListener;

import org.litepal.util.LogUtil;

class MallGoodDetailsPageListener implements
    PagingScrollListener.PageRequestListener {

  final MallGoodDetailsActivity activity;

  MallGoodDetailsPageListener(MallGoodDetailsActivity owner) {
    activity = owner;
  }

  @Override
  public void onPageRequired(int page) {
    activity.page = page;
    LogUtil.e("当前列表第 " + activity.page + "页");
    activity.requestComments();
  }
}
