/*
 * Receives the raw string reply of UserCenterApi.uploadAvatar as a Volley listener, parses it with
 * Gson into an UploadImageResult and passes that to onAvatarUploaded.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.UploadImageResult;

class AvatarUploadRelay implements com.android.volley.Response.Listener<String>{
	final UserCenterApi owner;
	AvatarUploadRelay(UserCenterApi owner) {
		this.owner=owner;
	}
	@Override
	public void onResponse(String response) {
        UploadImageResult avatarUploadResult= new com.google.gson.Gson().fromJson(response, new UploadImageTypeToken(this).getType());
        owner.listener.onAvatarUploaded(avatarUploadResult);
	}
}
