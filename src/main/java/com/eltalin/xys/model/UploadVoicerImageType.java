package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.UploadImageResult;

// Type token carrying the generic type UploadImageResult for JSON parsing.
class UploadVoicerImageType extends com.google.gson.reflect.TypeToken<UploadImageResult> {
    /**
     * Keeps the callback that built this token; a new token is made for every parse.
     */
    final UploadVoicerImageCallback owner;

    UploadVoicerImageType(UploadVoicerImageCallback owner) {
        this.owner = owner;
    }
}
