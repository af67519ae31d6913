/*
 * Relays attachment transfer progress from the messaging SDK to every listener in the manager's
 * listeners list, in list order.
 */
package com.eltalin.xys.call;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;

class AttachmentProgressObserver implements Observer<AttachmentProgress> {

  final CallManager manager;

  AttachmentProgressObserver(CallManager manager) {
    this.manager = manager;
  }

  @Override
  public void onEvent(AttachmentProgress attachmentProgress) {
    this.onAttachmentProgress(attachmentProgress);
  }

  public void onAttachmentProgress(AttachmentProgress progress) {
    // Each listener gets the uuid and the transferred and total counts. An empty list means the
    // event goes nowhere.
    for (int i = 0; i < manager.listeners.size(); i++) {
      manager.listeners.get(i).onAttachmentProgress(progress.getUuid(),
          progress.getTransferred(), progress.getTotal());
    }
  }
}
