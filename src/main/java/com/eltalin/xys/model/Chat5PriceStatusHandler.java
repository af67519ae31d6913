/*
 * Routes the Chat5PriceResult of ContactsModel.getChat5Price to requestChat5PriceStatusResult;
 * only this choice of handler tells the reply apart from the other price replies.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;
import com.eltalin.xys.model.entry.Chat5PriceResult;

class Chat5PriceStatusHandler implements ResultCallback<Chat5PriceResult>{

    final ContactsModel owner;

    Chat5PriceStatusHandler(ContactsModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Chat5PriceResult result) {
        owner.listener.requestChat5PriceStatusResult(result);
    }
}
