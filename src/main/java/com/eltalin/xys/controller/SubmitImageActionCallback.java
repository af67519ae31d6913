/*
 * Handles the photo grid on the image submit screen: removing, enlarging and adding pictures.
 */
package com.eltalin.xys.controller;

import android.content.Context;

import com.eltalin.xys.adapter.PhotoListAdapter;
import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.call.PhotoPicker;

/**
 * Removing a photo drops it from the list, refreshes via MSG_REFRESH_IMAGES, then tells the post model.
 */
class SubmitImageActionCallback implements PhotoListAdapter.OnPhotoActionListener {
    final SubimtImageActivity activity;

    SubmitImageActionCallback(SubimtImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRemovePhoto(int index) {
        String path = activity.imagePaths.get(index);
        // Removes by path, not by index, so the first entry equal to that path is dropped.
        activity.imagePaths.remove(path);
        activity.handler.sendEmptyMessage(SubimtImageActivity.MSG_REFRESH_IMAGES);
        // The path read before removal is the one deleteImage receives.
        activity.forumRequests.deleteImage(path);
    }

    @Override
    public void onPhotoClick(int index) {
        // Shows the tapped path full size, with null as the second text.
        DialogManager.getInstance().showBigImage((Context) activity, activity.imagePaths.get(index), (String) null);
    }

    @Override
    public void onAddPhoto() {
        PhotoPicker.getInstance().showPickerDialog(activity, 300, 400);
    }
}
