/*
 * Contract for post-list fragments: callers hand in theme info with an int state, an initial list
 * of posts, replacement lists on refresh, and a boolean saying whether a request is needed.
 */
package com.eltalin.xys.controller.base;

import com.eltalin.xys.model.entry.CirclePostListResult;

import java.util.List;

/**
 * 功能简述：贴吧列表声明基础方法 用于主板块使用参数封装
 */
public abstract class BasePostListFragment extends BaseFragment {
    /**
     * 咨询详情传主题界面信息
     */
    public abstract void initThemeData(CirclePostListResult.ThemeInfo themeInfo,int state);

    /**
     * 初始化基本数据
     */
    public abstract void initListData(List<CirclePostListResult.PostList> listData);

    /**
     * 更新列表数据
     */
    public abstract void refreshData(List<CirclePostListResult.PostList> listData);


    public abstract void setTag(boolean needRequest);

}
