package com.eltalin.xys.model;

import com.google.gson.reflect.TypeToken;
import com.eltalin.xys.model.entry.UploadImageResult;

// Captures the generic result type for JSON parsing of the upload response.
class UploadImageTypeToken2 extends TypeToken<UploadImageResult>
{

    /**
     * Kept only because the constructor takes it; the type is what matters.
     */
    final UploadImageCallback callback;

    UploadImageTypeToken2(UploadImageCallback uploadimagecallback)
    {
        callback = uploadimagecallback;
    }
}
