/*
 * Passes each non-null created image file to the chat activity's handler as message 7, so that the
 * file is processed on the handler's thread. A null result is dropped.
 */
package com.eltalin.xys.controller;

import android.os.Message;

import com.eltalin.xys.call.PhotoPicker;

import java.io.File;

class ImageFileCallback implements PhotoPicker.OnFileCreatedListener {

    final ChatActivity activity;

    ImageFileCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileCreated(File result) {
        if (result != null) {
            Message msg = Message.obtain();
            msg.obj = result;
            msg.what = 7;
            activity.handler.sendMessage(msg);
        }
    }
}
