/*
 * Routes the Chat5PriceResult of ContactsModel.confirmChat5Price to
 * requestConfirmChat5PriceResult, so the listener can tell a confirmation from the other price
 * replies.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;
import com.eltalin.xys.model.entry.Chat5PriceResult;

class ConfirmChat5PriceHandler implements ResultCallback<Chat5PriceResult>{

    final ContactsModel owner;

    ConfirmChat5PriceHandler(ContactsModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Chat5PriceResult result) {
        owner.listener.requestConfirmChat5PriceResult(result);
    }
}
