/*
 * Sends each file the photo picker creates to the post activity's presenter for upload.
 */
package com.eltalin.xys.controller;

import java.io.File;

import com.eltalin.xys.call.PhotoPicker;

class PostImageFileListener implements PhotoPicker.OnFileCreatedListener {
	final PostActivity activity;

	PostImageFileListener(PostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFileCreated(File file) {
		activity.presenter.uploadImage(file);
	}
}
