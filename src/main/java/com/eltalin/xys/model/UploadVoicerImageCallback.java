package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.UploadImageResult;

class UploadVoicerImageCallback implements com.a.a.r.d<String> {
   final  VoicerRequest owner;

    UploadVoicerImageCallback(VoicerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void a(String object) {
        // The raw response string is parsed into UploadImageResult here, so the listener never
        // sees the text itself.
        UploadImageResult result = new com.b.a.r().d().i().a(object, new UploadVoicerImageType(this).b());
        owner.listener.requestUploadVoicerImageResult(result);

    }
}
