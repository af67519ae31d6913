/*
 * Passes the parsed fans result to the owning UserCenterApi listener's onMyFans, unchanged, with
 * no checks.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;
import com.eltalin.xys.model.entry.MyFansResult;

class MyFansHandler implements ResultCallback<MyFansResult> {

    final UserCenterApi owner;

    MyFansHandler(UserCenterApi owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(MyFansResult result) {
        owner.listener.onMyFans(result);
    }
}
