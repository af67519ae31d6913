/*
 * Delivers the reply to ContactsModel.loadHomeNews to the listener's requestMessageCenterResult,
 * untouched; each news page request gets a fresh instance.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;
import com.eltalin.xys.model.entry.MessageCenterResult;

class MessageCenterHandler implements ResultCallback<MessageCenterResult>{

    final ContactsModel owner;

    MessageCenterHandler(ContactsModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(MessageCenterResult result) {
        owner.listener.requestMessageCenterResult(result);
    }
}
