/*
 * Watches the external image table of MediaStore and reports screenshots to a ScreenshotCallback.
 * register attaches a ContentObserver whose onChange runs on the main thread through a main-looper
 * Handler and queries the newest image. If that image's path contains "screenshot" in any letter
 * case and its row id differs from the last one reported, the callback gets the image's content
 * Uri. register and unregister both use the single observer field, so they work as a pair.
 */
package com.eltalin.xys.reciver;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.eltalin.xys.controller.CustomeApplication;

/**
 * 截屏监听：相册新增图片时，最新一张图片的路径含有screenshot就回调
 */
public class ScreenshotReceiver {

    /**
     * 检测到截屏时回调，参数为截图的Uri
     */
    public interface ScreenshotCallback {
        void onScreenshot(Uri uri);
    }

    private final ScreenshotCallback callback;

    /**
     * Row id of the last reported screenshot; -1 matches no real row, so the first screenshot
     * found is reported.
     */
    private long lastScreenshotId = -1;

    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            checkLatestImage();
        }
    };

    public ScreenshotReceiver(ScreenshotCallback callback) {
        this.callback = callback;
    }

    public void register() {
        // The true flag also delivers changes made to child Uris, such as a single image row.
        CustomeApplication.getContext().getContentResolver()
                .registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void unregister() {
        CustomeApplication.getContext().getContentResolver().unregisterContentObserver(observer);
    }

    private void checkLatestImage() {
        // Sorting by DATE_ADDED descending puts the newest image first, so only the first row is
        // examined.
        Cursor cursor = CustomeApplication.getContext().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                if (path != null && path.toLowerCase().contains("screenshot")) {
                    long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    // Change notifications may repeat for the same row; comparing ids keeps the
                    // callback to one call per image.
                    if (id == lastScreenshotId) {
                        return;
                    }
                    lastScreenshotId = id;
                    callback.onScreenshot(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id)));
                }
            }
        } finally {
            // Runs on every exit path, including the early return for a repeated id.
            cursor.close();
        }
    }
}
