/*
 * Same role as BaseActivity for activities that host support fragments. It forwards lifecycle
 * events and EventBus messages to its own BaseController and keeps mIsTop true while it is in
 * front. It offers only the plain back bar, built through BaseActivity.setupActionBar, so it needs
 * setContentView to have run first.
 */
package com.eltalin.xys.controller.base;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

/**
 * 带Fragment的Activity基类，作用同BaseActivity
 */
public class BaseFragmentActivity extends FragmentActivity {

    protected BaseController controller = new BaseController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller.onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.mIsTop = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        controller.mIsTop = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        controller.onDestroy(this);
    }

    /**
     * EventBus消息，子类重写时需调用super
     */
    public void onEventMainThread(Message msg) {
        controller.onEventMainThread(this, msg);
    }

    /**
     * 标题栏：左边是返回（显示标题，点击关闭界面）
     */
    public void customCommonActionBar(String title) {
        BaseActivity.setupActionBar(this, title, null, null);
    }
}
