package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.UploadImageResult;

/**
 * Gets the raw response string, not a parsed object, so it must build UploadImageResult itself.
 */
class AvatarUploadRelay implements com.a.a.r.d<String>{
	final UserCenterApi owner;
	AvatarUploadRelay(UserCenterApi owner) {
		this.owner=owner;
	}
	@Override
	public void a(String response) {
        // The type token carries the generic type, so the JSON is parsed as UploadImageResult.
        UploadImageResult avatarUploadResult= new com.b.a.r().d().i().a(response, new UploadImageTypeToken(this).b());
        owner.listener.onAvatarUploaded(avatarUploadResult);
	}
}
