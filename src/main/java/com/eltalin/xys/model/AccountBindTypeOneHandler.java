/*
 * Passes the account-bind result from the network callback straight to the owning UserCenterApi's
 * listener via onAccountBindTypeOne, with no checks or changes.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;
import com.eltalin.xys.model.entry.AccountBindTypeOneResult;

class AccountBindTypeOneHandler implements ResultCallback<AccountBindTypeOneResult> {

    final UserCenterApi owner;

    AccountBindTypeOneHandler(UserCenterApi owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(AccountBindTypeOneResult result) {
        owner.listener.onAccountBindTypeOne(result);
    }
}
