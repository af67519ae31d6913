/*
 * Delivers the status reply to ContactsModel.operateContacts to the listener's
 * requestDeleteRecentContantResult, unchanged; each call creates a new instance.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;
import com.eltalin.xys.model.entry.StatusResult;

class DeleteRecentContactHandler implements ResultCallback<StatusResult>{

    final ContactsModel owner;

    DeleteRecentContactHandler(ContactsModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusResult result) {
        owner.listener.requestDeleteRecentContantResult(result);
    }
}
