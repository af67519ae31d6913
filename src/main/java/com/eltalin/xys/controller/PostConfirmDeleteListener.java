/*
 * On confirm, deletes the long-pressed album image by path through the presenter, reached via
 * AlbumActionListener's activity.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.call.DialogManager;

class PostConfirmDeleteListener implements DialogManager.ConfirmListener {

	final AlbumActionListener listener;
	private final String imagePath;

	PostConfirmDeleteListener(AlbumActionListener listener, String albumUrl) {
		this.listener = listener;
		this.imagePath = albumUrl;
	}


	@Override
	public void confirmDialog() {
		listener.activity.presenter.deleteAlbumPhoto(imagePath);
	}
}
