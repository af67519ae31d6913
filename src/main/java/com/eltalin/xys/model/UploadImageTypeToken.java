/*
 * A concrete TypeToken subclass, so getType reports UploadImageResult and Gson in
 * AvatarUploadRelay can parse upload replies.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.UploadImageResult;

class UploadImageTypeToken extends com.google.gson.reflect.TypeToken<UploadImageResult> {
	final AvatarUploadRelay outer;
	UploadImageTypeToken(AvatarUploadRelay outer) {
		this.outer=outer;
	}
}
