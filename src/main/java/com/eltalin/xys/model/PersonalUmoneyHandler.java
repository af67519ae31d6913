/*
 * Passes the parsed PersonalUmoneyResult to the owning UserCenterApi listener's onPersonalUmoney
 * with no checks, so a null result arrives as null.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;
import com.eltalin.xys.model.entry.PersonalUmoneyResult;

class PersonalUmoneyHandler implements ResultCallback<PersonalUmoneyResult>{

    final UserCenterApi owner;

    PersonalUmoneyHandler(UserCenterApi owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(PersonalUmoneyResult result) {
        owner.listener.onPersonalUmoney(result);
    }
}
