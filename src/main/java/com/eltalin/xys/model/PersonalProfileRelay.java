/*
 * Passes the PersonalProfileResult from UserCenterApi.loadPersonalProfile, the xys_home_info
 * request, to the owner's listener through onPersonalProfile when it arrives.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.PersonalProfileResult;

class PersonalProfileRelay implements NetworkRequestManager.ResultCallback<PersonalProfileResult> {
	final UserCenterApi owner;
	PersonalProfileRelay(UserCenterApi owner) {
		this.owner=owner;
	}

	@Override
	public void onResult(PersonalProfileResult data) {
		owner.listener.onPersonalProfile(data);
	}
}
