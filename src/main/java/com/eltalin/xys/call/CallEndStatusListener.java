/*
 * Receives the result of submitting a call-end status and discards it, because the override's body
 * is empty.
 */
package com.eltalin.xys.call;

import com.eltalin.xys.model.adapter.CallInvitationResultAdapter;
import com.eltalin.xys.model.entry.StatusResult;

class CallEndStatusListener extends CallInvitationResultAdapter {

  final CallManager manager;

  CallEndStatusListener(CallManager manager) {
    this.manager = manager;
  }

  @Override
  public void requestSubmitCallEndStatuResult(StatusResult result) {

  }
}
