/*
 * Hands the status of a ContactsModel.loadSeiyuuChatsLog request to the model's listener through
 * requestAddRecentContantResult, unchanged; a null listener throws here.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;
import com.eltalin.xys.model.entry.StatusResult;

class AddRecentContactHandler implements ResultCallback<StatusResult>{

    final ContactsModel owner;

    AddRecentContactHandler(ContactsModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult result) {
        owner.listener.requestAddRecentContantResult(result);
    }
}
