/*
 * Delivers the reply to ContactsModel.loadLastContacts to the listener's requestContactsListResult
 * unchanged; each load call builds its own instance of this handler.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;
import com.eltalin.xys.model.entry.ContactsListResult;

class ContactsListHandler implements ResultCallback<ContactsListResult>{

    final ContactsModel owner;

    ContactsListHandler(ContactsModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ContactsListResult result) {
        owner.listener.requestContactsListResult(result);
    }
}
