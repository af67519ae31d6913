/*
 * Hands an IncomeRecordResult from NetworkRequestManager to requestIncomeRecordResult on the
 * owning VoicerRequest's listener, passing the object through unchanged from the request layer.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.IncomeRecordResult;

class IncomeRecordCallback implements NetworkRequestManager.ResultCallback<IncomeRecordResult> {
   final  VoicerRequest owner;

    IncomeRecordCallback(VoicerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(IncomeRecordResult object) {
        owner.listener.requestIncomeRecordResult(object);

    }
}
