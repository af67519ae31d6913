/*
 * Routes album grid actions on the album activity: add opens the photo picker, tap shows the image
 * large, and long-press asks to confirm a delete.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.adapter.AlbumAdapter;
import com.eltalin.xys.call.DialogManager;
import com.eltalin.xys.call.PhotoPicker;

class AlbumActionListener implements AlbumAdapter.AlbumActionListener {

	/**
	 * Read by PostConfirmDeleteListener to reach the activity's presenter.
	 */
	final AlbumActivity activity;

	AlbumActionListener(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddClick() {
		PhotoPicker.getInstance().showPickerDialog(activity, 300, 400);
	}

	@Override
	public void onAlbumClick(String albumUrl) {
		DialogManager.getInstance().showBigImage(activity, albumUrl, null);
	}

	@Override
	public void onAlbumLongClick(String albumUrl) {
		DialogManager.getInstance().showSimpleConfirm(activity, "是否删除该图片", new PostConfirmDeleteListener(this, albumUrl));
	}
}
