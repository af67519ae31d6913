package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.UploadImageResult;

import org.litepal.util.LogUtil;

class UploadVoicerImageLogCallback implements com.a.a.r.d<String> {
    final ForumRequests host;

    UploadVoicerImageLogCallback(ForumRequests host) {
        this.host = host;
    }

    @Override
    public void a(String object) {
        // The raw response is logged before parsing, so it still shows up even if parsing then
        // throws.
        LogUtil.d("uploadimage == " + object);
        // Reports through requestUploadImageResult on the forum listener, not the voicer upload
        // method used elsewhere.
        UploadImageResult result = new com.b.a.r().d().i().a(object, new UploadVoicerImageLogType(this).b());
        host.listener.requestUploadImageResult(result);
    }
}
