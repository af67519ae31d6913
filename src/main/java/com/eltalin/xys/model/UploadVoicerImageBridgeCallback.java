/*
 * Parses a Volley string response with Gson into an UploadImageResult and passes it to
 * requestUploadVoicerImageResult on the VoicerRequest listener.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.UploadImageResult;

class UploadVoicerImageBridgeCallback implements com.android.volley.Response.Listener<String> {
    final VoicerRequest owner;

    UploadVoicerImageBridgeCallback(VoicerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String object) {
        // If the JSON is malformed, Gson throws here and the listener is never called.
        UploadImageResult result = new com.google.gson.Gson().fromJson(object, new UploadVoicerImageBridgeType(this).getType());
        owner.listener.requestUploadVoicerImageResult(result);

    }
}
