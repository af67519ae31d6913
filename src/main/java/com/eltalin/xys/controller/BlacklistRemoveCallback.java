/*
 * Maps the delete action on a blacklist row to a presenter call.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.adapter.BlackListAdapter;
import com.eltalin.xys.model.entry.BlacklistListResult;

class BlacklistRemoveCallback implements BlackListAdapter.RemoveCallback {
    final BlackListActivity activity;

    BlacklistRemoveCallback(BlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(int position) {
        // Looks up the row's buid by adapter position and passes it with flag 1 to setUserBlocked.
        activity.presenter.setUserBlocked(activity.blacklist.get(position).getBuid(), 1);
    }
}
