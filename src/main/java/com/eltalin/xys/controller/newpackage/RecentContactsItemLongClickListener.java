/*
 * A long press on a recent contact asks for delete confirmation. The row's uid is parked on the
 * activity as pendingDeleteUid, and the confirm listener later reads it from there.
 */
package com.eltalin.xys.controller.newpackage;

import android.view.View;
import android.widget.AdapterView;

import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.notify.UserConfig;
import com.eltalin.xys.model.entry.VoicerListData;

class RecentContactsItemLongClickListener implements AdapterView.OnItemLongClickListener {
	
	
	final RecentContactsActivity activity;
	
	RecentContactsItemLongClickListener(RecentContactsActivity owner) {
		activity = owner;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (UserConfig.getInstance().ensureRegistrationComplete(activity)) {
			if (position < activity.contacts.size()) {
				VoicerListData data = activity.contacts.get(position);
				if (data != null) {
					activity.pendingDeleteUid = data.getUid();
					DialogManager.getInstance().showSimpleConfirm(activity, "您确定要删除该条记录", new RecentContactsDeleteConfirmListener(this));
					// The long press is consumed only when the dialog is shown; any failed check
					// falls through to false.
					return true;
				}
			}
		}
		return false;
	}
}
