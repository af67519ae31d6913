package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.UploadImageResult;

// Type token carrying the generic type UploadImageResult for JSON parsing.
class UploadVoicerImageBridgeType extends com.google.gson.reflect.TypeToken<UploadImageResult> {
    /**
     * Holds the bridge callback that created it; a fresh token is built on every parse.
     */
    final UploadVoicerImageBridgeCallback owner;

    UploadVoicerImageBridgeType(UploadVoicerImageBridgeCallback owner) {
        this.owner = owner;
    }
}
