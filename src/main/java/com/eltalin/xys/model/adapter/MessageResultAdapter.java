/*
 * Gives ContactsModel.ContactsModelListener a base in which every callback is an empty no-op, so a
 * subclass overrides only the contact and message results it uses. @Override on each method ties
 * it to the signatures in the interface.
 */
package com.eltalin.xys.model.adapter;

import com.eltalin.xys.model.ContactsModel;
import com.eltalin.xys.model.entry.Chat5PriceResult;
import com.eltalin.xys.model.entry.ContactsListResult;
import com.eltalin.xys.model.entry.FriendListResult;
import com.eltalin.xys.model.entry.MessageCenterResult;
import com.eltalin.xys.model.entry.StatusResult;

public class MessageResultAdapter implements ContactsModel.ContactsModelListener {

    @Override
    public void requestMessageCenterResult(MessageCenterResult messageCenterResult) {

    }

    @Override
    public void requestFriendListResult(FriendListResult friendListResult) {

    }

    @Override
    public void requestContactsListResult(ContactsListResult contactsListResult) {

    }

    @Override
    public void requestAddRecentContantResult(StatusResult statusResult) {

    }

    @Override
    public void requestDeleteRecentContantResult(StatusResult statusResult) {

    }

    /**
     * The status, order and confirm callbacks all deliver Chat5PriceResult, so a subclass tells
     * the step by which callback fires, not by the payload type.
     */
    @Override
    public void requestChat5PriceStatusResult(Chat5PriceResult chat5PriceResult) {

    }

    @Override
    public void requestChat5PriceOrderResult(Chat5PriceResult chat5PriceResult) {

    }

    @Override
    public void requestConfirmChat5PriceResult(Chat5PriceResult chat5PriceResult) {

    }
}
