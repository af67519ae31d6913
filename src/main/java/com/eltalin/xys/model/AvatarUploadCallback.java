package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.UploadImageResult;

import java.lang.reflect.Type;

/**
 * Receives the raw response string of an avatar upload and hands the parsed result to the owning
 * api's listener.
 */
class AvatarUploadCallback implements com.a.a.r.d<java.lang.String> {

    final UserCenterApi owner;

    AvatarUploadCallback(UserCenterApi owner) {
        this.owner = owner;
    }

    @Override
    public void a(String s) {
        // The type token subclass captures the generic type at runtime so the parser can build an
        // UploadImageResult.
        Type type = new AvatarUploadTypeToken(this).b();
        UploadImageResult result = (UploadImageResult) new com.b.a.r()
                .d().i()
                .a(s, type);
        owner.listener.onUploadImageResult(result);
    }
}
