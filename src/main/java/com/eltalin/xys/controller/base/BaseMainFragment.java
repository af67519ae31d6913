/*
 * Fragment base forcing subclasses to implement onEventMainThread for Message objects.
 */
package com.eltalin.xys.controller.base;

import android.os.Message;

/**
 * 功能简述：接收主页的消息统一处理
 */
public abstract class BaseMainFragment extends BaseFragment {

    public abstract void onEventMainThread(Message msg);
}
