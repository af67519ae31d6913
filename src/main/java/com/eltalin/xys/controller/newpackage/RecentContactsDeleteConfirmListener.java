/*
 * Runs when the delete dialog is confirmed. It reads the uid that the long-click listener stored
 * on the activity and passes it to operateContacts.
 */
package com.eltalin.xys.controller.newpackage;

import com.eltalin.xys.call.DialogManager;

class RecentContactsDeleteConfirmListener implements DialogManager.ConfirmListener {
	
	final RecentContactsItemLongClickListener owner;
	
	RecentContactsDeleteConfirmListener(RecentContactsItemLongClickListener listener) {
		owner = listener;
	}
	
	@Override
	public void confirmDialog() {
		owner.activity.contactsModel.operateContacts(owner.activity.pendingDeleteUid);
	}
}
