/*
 * Issues contact, friend, news and Chat5Price requests and routes each reply to one
 * ContactsModelListener method. Each public method builds an ApiRequest whose action string names
 * the server operation, adds its parameters, and submits it through the NetworkRequestManager
 * singleton with the class to parse into and a new handler bound to this model. That handler later
 * reads the listener field and calls its matching method, so results come back by callback, not as
 * return values. No call has to precede another.
 */
package com.eltalin.xys.model;

import app.image.ApiRequest;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.Chat5PriceResult;
import com.eltalin.xys.model.entry.ContactsListResult;
import com.eltalin.xys.model.entry.FriendListResult;
import com.eltalin.xys.model.entry.MessageCenterResult;
import com.eltalin.xys.model.entry.StatusResult;

import java.util.Set;

public class ContactsModel extends ModelStub {

    /**
     * Package-private so the handlers built below can reach it; set only in the constructor, and a
     * null listener makes them throw NullPointerException when a reply arrives.
     */
    ContactsModelListener listener;

    public ContactsModel(ContactsModelListener listener) {
        this.listener = listener;
    }

    /**
     * Sends page and limit as the page and size parameters with no range check; the reply reaches
     * requestMessageCenterResult via MessageCenterHandler.
     */
    public void loadHomeNews(int page, int limit) {
        ApiRequest request = new ApiRequest(ApiRequest.Urls.bbsUrl)
                .put("action", "xys_home_news")
                .put("page", page)
                .put("size", limit);
        NetworkRequestManager.getInstance().requestObject(request,
                MessageCenterResult.class,
                new MessageCenterHandler(this));
    }

    /**
     * Same paging parameters as loadHomeNews under another action; the reply is parsed as
     * FriendListResult for requestFriendListResult.
     */
    public void loadHomeFriends(int page, int limit) {
        ApiRequest request = new ApiRequest(ApiRequest.Urls.bbsUrl)
                .put("action", "xys_home_friends")
                .put("page", page)
                .put("size", limit);
        NetworkRequestManager.getInstance().requestObject(request,
                FriendListResult.class,
                new FriendListHandler(this));
    }

    /**
     * Adds the olduid set alongside page and size; the parsed ContactsListResult reaches
     * requestContactsListResult.
     */
    public void loadLastContacts(int page, int limit, Set<String> olduid) {
        ApiRequest request = new ApiRequest(ApiRequest.Urls.bbsUrl)
                .put("action", "xys_home_lastContacts")
                .put("olduid", olduid)
                .put("page", page)
                .put("size", limit);
        NetworkRequestManager.getInstance().requestObject(request,
                ContactsListResult.class,
                new ContactsListHandler(this));
    }

    /**
     * Sends the uid as buid to cvUrl; the StatusResult returns through AddRecentContactHandler.
     */
    public void loadSeiyuuChatsLog(int uid) {
        ApiRequest request = new ApiRequest(ApiRequest.Urls.cvUrl)
                .put("action", "xys_seiyuu_chats_log")
                .put("buid", uid);
        NetworkRequestManager.getInstance().requestObject(request,
                StatusResult.class,
                new AddRecentContactHandler(this));
    }

    /**
     * Same buid-only shape as loadSeiyuuChatsLog, but the status goes to
     * requestDeleteRecentContantResult.
     */
    public void operateContacts(int uid) {
        ApiRequest request = new ApiRequest(ApiRequest.Urls.cvUrl)
                .put("action", "xys_home_contactsOperation")
                .put("buid", uid);
        NetworkRequestManager.getInstance().requestObject(request,
                StatusResult.class,
                new DeleteRecentContactHandler(this));
    }

    /**
     * All three Chat5Price methods parse Chat5PriceResult, so the handler passed here alone
     * decides the reply reaches requestChat5PriceStatusResult.
     */
    public void getChat5Price(int uid) {
        ApiRequest request = new ApiRequest(ApiRequest.Urls.cvUrl)
                .put("action", "xys_seiyuu_get_chat5price")
                .put("buid", uid);
        NetworkRequestManager.getInstance().requestObject(request,
                Chat5PriceResult.class,
                new Chat5PriceStatusHandler(this));
    }

    public void setChat5Price(int price) {
        ApiRequest request = new ApiRequest(ApiRequest.Urls.cvUrl)
                .put("action", "xys_seiyuu_set_chat5price")
                .put("buid", price);
        NetworkRequestManager.getInstance().requestObject(request,
                Chat5PriceResult.class,
                new Chat5PriceOrderHandler(this));
    }

    /**
     * Sends type and orderId, the latter under the orderid key.
     */
    public void confirmChat5Price(int type, String orderId) {
        ApiRequest request = new ApiRequest(ApiRequest.Urls.cvUrl)
                .put("action", "xys_seiyuu_confirm_chat5price")
                .put("type", type)
                .put("orderid", orderId);
        NetworkRequestManager.getInstance().requestObject(request,
                Chat5PriceResult.class,
                new ConfirmChat5PriceHandler(this));
    }

    /**
     * Two methods take StatusResult and three take Chat5PriceResult, so which method is called,
     * not the argument type, identifies the request.
     */
    public interface ContactsModelListener {

        void requestMessageCenterResult(MessageCenterResult mr);

        void requestFriendListResult(FriendListResult fr);

        void requestContactsListResult(ContactsListResult cr);

        void requestAddRecentContantResult(StatusResult sr);

        void requestDeleteRecentContantResult(StatusResult sr);

        void requestChat5PriceStatusResult(Chat5PriceResult cr);

        void requestChat5PriceOrderResult(Chat5PriceResult cr);

        void requestConfirmChat5PriceResult(Chat5PriceResult cr);
    }
}
