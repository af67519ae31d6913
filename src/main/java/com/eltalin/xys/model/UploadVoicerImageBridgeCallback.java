package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.UploadImageResult;

class UploadVoicerImageBridgeCallback implements com.a.a.r.d<String> {
    final VoicerRequest owner;

    UploadVoicerImageBridgeCallback(VoicerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void a(String object) {
        // Parses the raw response string into UploadImageResult, then reports it through the same
        // listener method as UploadVoicerImageCallback.
        UploadImageResult result = new com.b.a.r().d().i().a(object, new UploadVoicerImageBridgeType(this).b());
        owner.listener.requestUploadVoicerImageResult(result);

    }
}
