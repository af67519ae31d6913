/*
 * Passes the parsed OrderPayResult unchanged to requestSubmitPayUcoinResult on the listener the
 * UserProfileModel holds when this callback fires.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.OrderPayResult;

class UcoinPayCallback implements NetworkRequestManager.ResultCallback<OrderPayResult>
{
    final UserProfileModel model;

    UcoinPayCallback(UserProfileModel userprofilemodel)
    {
        model = userprofilemodel;
    }

    @Override
    public void onResult(OrderPayResult orderpayresult)
    {
        model.listener.requestSubmitPayUcoinResult(orderpayresult);
    }
}
