/*
 * Gson TypeToken capturing UploadImageResult, so AvatarUploadCallback's getType() yields the type
 * to parse responses into.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.UploadImageResult;

class AvatarUploadTypeToken extends com.google.gson.reflect.TypeToken<UploadImageResult> {

    final AvatarUploadCallback owner;

    AvatarUploadTypeToken(AvatarUploadCallback owner) {
        this.owner = owner;
    }
}
