/*
 * Opens the person center screen when a contact avatar is tapped, passing the adapter's raw list
 * position rather than a user id.
 */
package com.eltalin.xys.controller.newpackage;

import com.eltalin.xys.adapter.VoicerContactAdapter;
import com.eltalin.xys.controller.LordPersonCenterActivity;

class RecentContactsAvatarListener implements VoicerContactAdapter.OnHeadClickListener {
	
	final RecentContactsActivity activity;
	
	RecentContactsAvatarListener(RecentContactsActivity owner) {
		activity = owner;
	}
	
	@Override
	public void onHeadClick(int position) {
		LordPersonCenterActivity.start(activity, position);
	}
}
