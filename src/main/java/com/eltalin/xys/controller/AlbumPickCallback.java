/*
 * Hands every file the photo picker creates to the album screen's presenter, which uploads it as
 * an album image.
 */
package com.eltalin.xys.controller;

import com.eltalin.xys.call.PhotoPicker;

import java.io.File;

class AlbumPickCallback implements PhotoPicker.OnFileCreatedListener {
    final AlbumActivity activity;

    AlbumPickCallback(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileCreated(File file) {
        activity.presenter.uploadAlbumImage(file);
    }
}
