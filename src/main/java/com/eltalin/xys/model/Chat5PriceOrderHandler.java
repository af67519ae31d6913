/*
 * Routes the Chat5PriceResult of ContactsModel.setChat5Price to requestChat5PriceOrderResult; the
 * other two Chat5Price handlers parse the same type but call different methods.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;
import com.eltalin.xys.model.entry.Chat5PriceResult;

class Chat5PriceOrderHandler implements ResultCallback<Chat5PriceResult>{

    final ContactsModel owner;

    Chat5PriceOrderHandler(ContactsModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Chat5PriceResult result) {
        owner.listener.requestChat5PriceOrderResult(result);
    }
}
