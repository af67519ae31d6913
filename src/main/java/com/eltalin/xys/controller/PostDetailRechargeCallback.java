/*
 * Receives the tip amount chosen in a dialog on the post detail screen.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.util.ToastUtil;

class PostDetailRechargeCallback implements DialogManager.ValueListener {
    final PostDetailActivity activity;

    PostDetailRechargeCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(int value) {
        // Only positive values give money to the thread author; zero or less shows a minimum-one
        // toast instead.
        if (value > 0)
            activity.threadModel.giveMoney(activity.threadInfo.getAuthorid(), activity.threadId, value);
        else
            ToastUtil.showToast("最少需要选择1U币");
    }
}
