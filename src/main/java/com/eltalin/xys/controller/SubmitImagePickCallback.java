/*
 * Sends every file the photo picker creates to the submit screen's forum requests for upload.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.call.PhotoPicker;

import java.io.File;

class SubmitImagePickCallback implements PhotoPicker.OnFileCreatedListener {
    final SubimtImageActivity activity;

    SubmitImagePickCallback(SubimtImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileCreated(File file) {
        activity.forumRequests.uploadImage(file);
    }
}
