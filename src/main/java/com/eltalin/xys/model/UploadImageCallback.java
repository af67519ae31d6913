package com.eltalin.xys.model;

import com.a.a.r.StringResultCallback;
import com.b.a.JsonBuilder;
import com.eltalin.xys.model.entry.UploadImageResult;

/**
 * Receives the raw upload response as a string and parses it before handing it to the listener.
 */
class UploadImageCallback implements StringResultCallback<String>
{
    final UserProfileModel model;

    UploadImageCallback(UserProfileModel userprofilemodel)
    {
        model = userprofilemodel;
    }

    @Override
    public void onResult(String s)
    {
        // Parses the JSON with a type token so the result comes out as UploadImageResult;
        // malformed JSON fails here, before the listener is reached.
        model.listener.requestSubmitHeadImageResult((UploadImageResult)(new JsonBuilder()).setup().build().fromJson(s, new UploadImageTypeToken2(this).getType()));
    }
}
