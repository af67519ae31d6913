package com.eltalin.xys.controller.circle;

import android.view.View;

import com.eltalin.xys.notify.UserConfig;

/**
 * Flips the stored eye switch and the button's state; with the switch on the current tab is
 * emptied, with it off the orders are fetched again.
 */
class EyeClickListener implements View.OnClickListener {
    final MyOrderFragment fragment;
    private final View eye;

    EyeClickListener(MyOrderFragment myOrderFragment, View eye) {
        fragment = myOrderFragment;
        this.eye = eye;
    }

    @Override
    public void onClick(View v) {
        // The new value is the inverse of the stored switch, not of the button's state.
        boolean hide = !UserConfig.getInstance().isSwitchEye();
        UserConfig.getInstance().setSwitchEye(hide);
        eye.setSelected(hide);
        // loggedIn is set to the new switch value.
        fragment.loggedIn = hide;
        if (hide) {
            // With the switch on, the tab is refreshed from what is held locally without a
            // request.
            fragment.sendTabMessage();
        } else {
            fragment.requestOrders();
        }
    }
}
