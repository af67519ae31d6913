/*
 * Forwards each image file produced by the photo picker to the main activity's data model for
 * album upload.
 */
package com.eltalin.xys.controller;

import java.io.File;

import com.eltalin.xys.call.PhotoPicker;

class MainImageFileListener implements PhotoPicker.OnFileCreatedListener {

	final MainActivity activity;

	MainImageFileListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFileCreated(File file) {
		activity.dataModel.uploadAlbumImage(file);
	}
}
