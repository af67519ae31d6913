/*
 * Delivers the reply to ContactsModel.loadHomeFriends to the listener's requestFriendListResult
 * without inspecting it; one instance is created per load call.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;
import com.eltalin.xys.model.entry.FriendListResult;

class FriendListHandler implements ResultCallback<FriendListResult>{

    final ContactsModel owner;

    FriendListHandler(ContactsModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(FriendListResult result) {
        owner.listener.requestFriendListResult(result);
    }
}
