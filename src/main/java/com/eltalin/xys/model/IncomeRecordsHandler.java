/*
 * Passes the parsed income records to the owning UserCenterApi listener's onIncomeRecords
 * unchanged; nothing is checked or stored on the way.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager.ResultCallback;
import com.eltalin.xys.model.entry.IncomeRecordsResult;

class IncomeRecordsHandler implements ResultCallback<IncomeRecordsResult> {

    final UserCenterApi owner;

    IncomeRecordsHandler(UserCenterApi owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(IncomeRecordsResult result) {
        owner.listener.onIncomeRecords(result);
    }
}
