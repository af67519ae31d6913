package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.UploadImageResult;

import org.litepal.util.LogUtil;

class UploadVoicerImageLogCallback implements com.android.volley.Response.Listener<String> {
    final ForumRequests host;

    UploadVoicerImageLogCallback(ForumRequests host) {
        this.host = host;
    }

    @Override
    public void onResponse(String object) {
        // The raw response is logged before parsing, so it still shows up even if parsing then
        // throws.
        LogUtil.d("uploadimage == " + object);
        // Reports through onImageUploaded on the forum listener, not the voicer upload method used
        // elsewhere.
        UploadImageResult result = new com.google.gson.Gson().fromJson(object, new UploadVoicerImageLogType(this).getType());
        host.listener.onImageUploaded(result);
    }
}
