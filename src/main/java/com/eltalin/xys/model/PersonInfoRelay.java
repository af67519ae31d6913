/*
 * Delivers the PersonInfoResult from UserCenterApi.loadPersonInfo, the infochange request sent
 * without a type, to the owner's listener through onPersonInfo.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.PersonInfoResult;

class PersonInfoRelay implements NetworkRequestManager.ResultCallback<PersonInfoResult> {
	final UserCenterApi owner;
	PersonInfoRelay(UserCenterApi owner) {
		this.owner=owner;
	}

	@Override
	public void onResult(PersonInfoResult data) {
		owner.listener.onPersonInfo(data);
	}
}
