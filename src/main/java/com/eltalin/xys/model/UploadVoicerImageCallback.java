/*
 * Turns a Volley string response into an UploadImageResult, using Gson with an
 * UploadVoicerImageType token, then calls requestUploadVoicerImageResult on the VoicerRequest
 * listener.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.model.entry.UploadImageResult;

class UploadVoicerImageCallback implements com.android.volley.Response.Listener<String> {
   final  VoicerRequest owner;

    UploadVoicerImageCallback(VoicerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String object) {
        UploadImageResult result = new com.google.gson.Gson().fromJson(object, new UploadVoicerImageType(this).getType());
        owner.listener.requestUploadVoicerImageResult(result);

    }
}
