/*
 * Opens the post detail screen for the thread this click listener was built with, passing the
 * thread's tid and fid and the adapter's source value.
 */
package com.eltalin.xys.adapter;

import android.view.View;

import com.eltalin.xys.controller.PostDetailActivity;
import com.eltalin.xys.model.entry.CircleHomeMyThreadResult;

/**
 * 动态深度列表列表项点击事件
 */
class DynamicItemClickListener implements View.OnClickListener {
    final DynamicCardAdapter adapter;
    private final CircleHomeMyThreadResult.MyThreadInfo threadInfo;

    DynamicItemClickListener(DynamicCardAdapter adapter, CircleHomeMyThreadResult.MyThreadInfo info) {
        this.adapter = adapter;
        this.threadInfo = info;
    }

    @Override
    public void onClick(View view) {
        //tid fid source
        PostDetailActivity.start(adapter.context, threadInfo.getTid(), threadInfo.getFid(), adapter.source);
    }
}
