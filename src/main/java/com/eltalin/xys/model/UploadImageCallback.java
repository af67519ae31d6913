/*
 * Takes the raw Volley response string, parses it with a new Gson and an UploadImageTypeToken2
 * into an UploadImageResult, and gives that to requestSubmitHeadImageResult; malformed JSON makes
 * Gson throw before the listener is reached.
 */
package com.eltalin.xys.model;

import com.android.volley.Response;
import com.eltalin.xys.model.entry.UploadImageResult;
import com.google.gson.Gson;

class UploadImageCallback implements Response.Listener<String>
{
    final UserProfileModel model;

    UploadImageCallback(UserProfileModel userprofilemodel)
    {
        model = userprofilemodel;
    }

    @Override
    public void onResponse(String s)
    {
        model.listener.requestSubmitHeadImageResult((UploadImageResult)new Gson().fromJson(s, new UploadImageTypeToken2(this).getType()));
    }
}
