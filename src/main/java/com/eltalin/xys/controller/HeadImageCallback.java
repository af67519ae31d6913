/*
 * Receives the photo file for the head-check screen, stores it on the activity, shows a small
 * preview and switches the screen to its waiting-upload state.
 */
package com.eltalin.xys.controller;

import android.graphics.Bitmap;

import com.eltalin.xys.call.PhotoPicker;
import com.eltalin.xys.util.BitmapUtil;

import java.io.File;

class HeadImageCallback implements PhotoPicker.OnFileCreatedListener {

    final CheckHeadActivity activity;

    HeadImageCallback(CheckHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileCreated(File result) {
        if (result != null) {
            // Only the camera or album source is accepted. A null file or any other source leaves
            // the activity unchanged.
            if (activity.pickSource == activity.SOURCE_CAMERA || activity.pickSource == activity.SOURCE_ALBUM) {
                activity.imageFile = result;
                // The preview is decoded with a requested size of 150 by 150 instead of at full
                // size.
                Bitmap bitmap = BitmapUtil.decodeSampledFromPath(result.getPath(), 150, 150);
                activity.headImage.setImageBitmap(bitmap);
                activity.showWaitingUpload();
            }
        }
    }
}
