/*
 * Handles the post's photo strip: removing drops a path and tells the presenter, adding opens the
 * picker, and tapping shows the photo large.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.adapter.PhotoListAdapter;
import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.call.PhotoPicker;

class PostImageListener implements PhotoListAdapter.OnPhotoActionListener {

	final PostActivity activity;

	PostImageListener(PostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRemovePhoto(int position) {
		String remove = activity.photoPaths.get(position);
		// Removing by value deletes the first entry equal to the path read at position.
		activity.photoPaths.remove(remove);
		// MSG_IMAGE_UPLOADED is sent before the presenter is told of the removal.
		activity.handler.sendEmptyMessage(PostActivity.MSG_IMAGE_UPLOADED);
		activity.presenter.deleteImage(remove);
	}

	@Override
	public void onAddPhoto() {
		// Same 300 by 400 picker request the album screen uses.
		PhotoPicker.getInstance().showPickerDialog(activity, 300, 400);
	}

	@Override
	public void onPhotoClick(int position) {
		String photoPath = activity.photoPaths.get(position);
		DialogManager.getInstance().showBigImage(activity, photoPath, null);
	}
}
