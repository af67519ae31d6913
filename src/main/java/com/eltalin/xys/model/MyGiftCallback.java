/*
 * Delivers the MineGiftResult requested by VoicerRequest.myGift to requestMyGiftResult on that
 * VoicerRequest's listener at reply time.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.MineGiftResult;

class MyGiftCallback implements NetworkRequestManager.ResultCallback<MineGiftResult>
{
    final VoicerRequest request;

    MyGiftCallback(VoicerRequest voicerrequest)
    {
        request = voicerrequest;
    }

    @Override
    public void onResult(MineGiftResult mygiftresult)
    {
        request.listener.requestMyGiftResult(mygiftresult);
    }
}
