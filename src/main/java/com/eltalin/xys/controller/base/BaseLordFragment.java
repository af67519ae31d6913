/*
 * Fragment base requiring subclasses to accept an author's int uid and buid string.
 */
package com.eltalin.xys.controller.base;

/**
 * 功能简述：需要设置作者信息的Fragment基类
 */
public abstract class BaseLordFragment extends BaseFragment {

    public abstract void setAuthorInfo(int uid, String buid);
}
