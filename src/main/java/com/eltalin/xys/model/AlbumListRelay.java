/*
 * Delivers the AlbumListResult requested by UserCenterApi.loadAlbum to the owner's listener
 * through onAlbumList, reading the listener when the reply arrives.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.model.entry.AlbumListResult;

class AlbumListRelay implements NetworkRequestManager.ResultCallback<AlbumListResult> {
	final UserCenterApi owner;
	AlbumListRelay(UserCenterApi owner) {
		this.owner=owner;
	}

	@Override
	public void onResult(AlbumListResult data) {
		owner.listener.onAlbumList(data);
	}
}
