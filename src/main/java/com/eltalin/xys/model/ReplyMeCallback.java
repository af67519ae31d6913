/*
 * Passes the parsed ReplyMeResult unchanged to onReplyMeLoaded on the listener the ForumRequests
 * object holds when the reply arrives.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.ReplyMeResult;

class ReplyMeCallback implements NetworkRequestManager.ResultCallback<ReplyMeResult>
{

    final ForumRequests requests;

    ReplyMeCallback(ForumRequests forumrequests)
    {
        requests = forumrequests;
    }

    @Override
    public void onResult(ReplyMeResult replymeresult)
    {
        requests.listener.onReplyMeLoaded(replymeresult);
    }
}
