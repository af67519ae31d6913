/*
 * Takes page requests from PagingScrollListener, stores the index in the fragment's page field and
 * requests that page; for any index above 1 the result is appended to the list.
 */
package com.eltalin.xys.controller.circle;

import com.eltalin.xys.call.PagingScrollListener;

import org.litepal.util.LogUtil;

class VoicerPageListener implements PagingScrollListener.PageRequestListener {

    final MainVoicerFragment fragment;

    VoicerPageListener(MainVoicerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageRequired(int pageIndex) {
        fragment.page = pageIndex;
        LogUtil.e((new StringBuilder()).append("声优列表第 ").append(fragment.page)
                .append("页").toString());
        fragment.requestVoicerList();
    }
}
