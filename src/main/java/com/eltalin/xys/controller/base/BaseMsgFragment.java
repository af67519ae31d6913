package com.eltalin.xys.controller.base;

import android.os.Message;

/**
 * 消息Fragment的抽象基类
 */
public abstract class BaseMsgFragment extends BaseMainFragment {

    /** 接收EventBus消息 */
	public abstract void onEventMainThread(Message msg);

    /**
     * 当从其他界面跳转到消息界面时通过此方法通知刷新相关数据
     */
    public abstract void onVisibleRefreshed(boolean isDataModified);

}
