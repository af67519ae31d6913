package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.UploadImageResult;

// Type token carrying the generic type UploadImageResult for JSON parsing.
class UploadVoicerImageLogType extends com.google.gson.reflect.TypeToken<UploadImageResult> {
    /**
     * Holds the logging callback that created it; a fresh token is built for every parse.
     */
    final  UploadVoicerImageLogCallback owner;

    UploadVoicerImageLogType(UploadVoicerImageLogCallback owner) {
        this.owner = owner;
    }
}
