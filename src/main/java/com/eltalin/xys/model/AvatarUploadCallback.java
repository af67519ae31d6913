package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.UploadImageResult;

import java.lang.reflect.Type;

/**
 * Receives the raw response string of an album photo upload and hands the parsed result to the
 * owning api's listener.
 */
class AvatarUploadCallback implements com.android.volley.Response.Listener<String> {

    final UserCenterApi owner;

    AvatarUploadCallback(UserCenterApi owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String s) {
        // The type token subclass captures the generic type at runtime so the parser can build an
        // UploadImageResult.
        Type type = new AvatarUploadTypeToken(this).getType();
        UploadImageResult result = (UploadImageResult) new com.google.gson.GsonBuilder()
                .create()
                .fromJson(s, type);
        owner.listener.onImageUploaded(result);
    }
}
