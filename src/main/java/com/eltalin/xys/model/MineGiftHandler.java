/*
 * Passes the parsed gift result to the owning UserCenterApi listener's onMineGift with no
 * inspection or change on the way.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;
import com.eltalin.xys.model.entry.MineGiftResult;

class MineGiftHandler implements ResultCallback<MineGiftResult> {

    final UserCenterApi owner;

    MineGiftHandler(UserCenterApi owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(MineGiftResult result) {
        owner.listener.onMineGift(result);
    }
}
